/*
 * Keeps a row of removable attachment previews inside a LinearLayout and turns that row back into
 * JSON. AddItemToListChoosedFile appends one square preview per chosen Uri. GetAttackFile writes
 * each preview's _fileName, _serverLink and _fileID, which UploadTask fills in, into a JSON array
 * string.
 */
package com.galrelix.ui.notifications;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorbera.utils.FileUtils;
import com.garleza.control.ProRemovableImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadSupport {

    /**
     * The preview is _100dp pixels on each side, and the mime type from FileUtils is passed to the
     * view along with the Uri.
     */
    public static void AddItemToListChoosedFile(Context context, LinearLayout llListFile, Uri FileUri, int _100dp){
        String mimeType = FileUtils.getMimeType(context, FileUri);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(_100dp,_100dp);
        ProRemovableImageView priv = new ProRemovableImageView(context);
        priv.setImageURI(FileUri, mimeType);
        priv.setLayoutParams(params);
        llListFile.addView(priv);


    }

    public static String GetAttackFile(LinearLayout llListFile){
        JSONArray ja = GetJSonArrayAttackFile(llListFile);

        if(ja==null)
            return "";
        else
            return ja.toString();

    }

    /**
     * Each child is cast to ProRemovableImageView, so the layout must hold only those views.
     * putOpt leaves out any key whose value is null, so a preview without _serverLink yields an
     * object with no Link. No children gives null, which GetAttackFile turns into "".
     */
    public static JSONArray GetJSonArrayAttackFile(LinearLayout llListFile){
        if(llListFile.getChildCount()==0)
            return  null;
        else{


            JSONArray ja = new JSONArray();
            for(int i=0; i< llListFile.getChildCount(); i++){

                ProRemovableImageView priv = (ProRemovableImageView) llListFile.getChildAt(i);
                JSONObject jo = new JSONObject();

                try {
                    jo.putOpt("FileName", priv._fileName);
                    jo.putOpt("Link", priv._serverLink);
                    jo.putOpt("FileID", priv._fileID);
                    ja.put(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            return ja;
        }
    }


}
