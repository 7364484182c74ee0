/*
 * Uploads one file in the background as a multipart POST to SystemInfo._UrlUploadFile and records
 * where the server stored it on the preview view for that file. doInBackground sends FileID,
 * AccessCode, the optional Custom fields and the file bytes, then parses the JSON reply. The
 * result has three states: true when ErrorNumber is "0", with the reply's Link stored in the
 * view's _serverLink; false for any other ErrorNumber; and null when the reply lacks ErrorNumber,
 * is not JSON, or the request throws.
 */
package com.galrelix.ui.notifications;

import android.os.AsyncTask;

import com.galrelix.libs.SystemInfo;
import com.garleza.control.ProRemovableImageView;
import com.garleza.utility.FileHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadTask extends AsyncTask<String, Void, Boolean> implements iUploadTask {

    File file;
    ProRemovableImageView priv;
    String FileID;
    String AccessCode;

    String Custom_AppID;
    String Custom_Category;
    String Custom_OwnerID;

    /**
     * Writes the file name and FileID onto the view at once, before any upload runs, so
     * GetAttackFile already reports them while the upload is pending; the Custom fields stay null
     * and are not sent.
     */
    public UploadTask(ProRemovableImageView priv, File file, String FileID, String AccessCode){
        this.priv = priv;
        this.file = file;
        priv._fileName = file.getName();
        priv._fileID = FileID;
        this.FileID = FileID;
        this.AccessCode = AccessCode;
    }

    /**
     * Same as the shorter constructor, and also keeps the three Custom values for the request.
     */
    public UploadTask(ProRemovableImageView priv, File file, String FileID, String AccessCode, String Custom_AppID, String Custom_Category, String Custom_OwnerID){
        this.priv = priv;
        this.file = file;
        priv._fileName = file.getName();
        priv._fileID = FileID;
        this.FileID = FileID;
        this.AccessCode = AccessCode;
        this.Custom_AppID = Custom_AppID;
        this.Custom_Category = Custom_Category;
        this.Custom_OwnerID = Custom_OwnerID;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // StringBody and the UTF-8 reader can throw UnsupportedEncodingException, and execute can
        // throw protocol or IO errors; each of these ends in the null return at the bottom.
        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(SystemInfo._UrlUploadFile);

            MultipartEntity entity = new MultipartEntity(
                        HttpMultipartMode.BROWSER_COMPATIBLE
            );

            entity.addPart("FileID", new StringBody(FileID));
            entity.addPart("AccessCode", new StringBody(AccessCode));
            // Custom fields are only sent when all three are set
            if(Custom_AppID != null && Custom_Category != null && Custom_OwnerID != null
                    && !Custom_AppID.equals("") && !Custom_Category.equals("") && !Custom_OwnerID.equals("")){
                entity.addPart("Custom_AppID", new StringBody(Custom_AppID));
                entity.addPart("Custom_Category", new StringBody(Custom_Category));
                entity.addPart("Custom_OwnerID", new StringBody(Custom_OwnerID));
            }

            try {
                // If reading the file fails, an empty text part named file is sent instead, so the
                // request still goes out and the server's reply decides the result.
                byte[] Bytes = FileHelper.fullyReadFileToBytes(file);
                entity.addPart("file", new ByteArrayBody(Bytes, file.getName()));
            }
            catch (Exception ex){
                entity.addPart("file", new StringBody(""));
            }

            post.setEntity(entity);

            HttpResponse response = client.execute(post);

            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));

            String line = null;

            StringBuilder result = new StringBuilder();
            // Lines are joined without their line breaks before parsing.
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            reader.close();
            // Releases the client's connections once the body has been read.
            client.getConnectionManager().shutdown();
            try{
                JSONObject joResult = new JSONObject(String.valueOf(result));
                // E.g. {"ErrorNumber":"0","Link":"..."} gives true, {"ErrorNumber":"5"} gives
                // false, and {"Status":"1"} gives null.
                if(joResult.has("ErrorNumber")) {
                    if(joResult.getString("ErrorNumber").equals("0")) {
                        // Only this path writes _serverLink; on false or null the view's value is
                        // left as it was.
                        priv._serverLink = joResult.getString("Link");
                        return true;
                    }
                    else {
                        return false;
                    }
                }else
                    return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    @Override
    public void onPostExecute(boolean result){
        super.onPostExecute(result);
    }
}
