/*
 * Extends the socket library's message with a token, automatic user-context parameters, JSON
 * serialization through Gson, and a route number chosen from the target class name.
 */
package com.galrelix.libs;

import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class GenericMessage extends bravovex.prosocket.GenericMessage {
    public GenericMessage() {
    }

    public GenericMessage(String fullclassname, String methodname) {
        super(fullclassname, methodname);
    }

    /**
     * When the token is non-empty and the class name is non-empty and does not mention elearning,
     * the current user's SchoolID, MappingID and MappingType are added first, so caller arguments
     * come after these three. A missing key throws partway through, leaving only the values added
     * before it. Having no current user adds nothing, and a null token or class name throws.
     */
    public GenericMessage(String token, String fullclassname, String methodname) {
        super(fullclassname, methodname);
        this.Token = token;
        if (!token.equals("") && !fullclassname.equals("") && ( !fullclassname.toLowerCase().contains("elearning"))){
            try{
                Log.i("VietSchool",methodname);
                JSONObject jo = SystemInfo.lstUserInfo.getCurrentUser();
                if(jo != null){
                    Parameters.add(jo.getInt("SchoolID"));
                    Parameters.add( jo.getInt("MappingID"));
                    Parameters.add( jo.getString("MappingType"));
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String toJson(Object obj) {
        return new Gson().toJson(obj);
    }

    /**
     * Substrings are tested in order and the first match wins. For example, "x.login.core" gives
     * 1000, and "x.sms.report" gives 1001 because .report is tested before .sms. Names that match
     * nothing give 0.
     */
    public int getRouterID() {
        int rID = 0;

        String fn = this.FullClassName.toLowerCase();
        if(fn.contains("elearning.")){
            rID = 1003;
        }else if(fn.contains(".login"))
            rID = 1000;
        else if(fn.contains(".tracuu") || fn.contains(".nhapdiem") || fn.contains(".nhandang" ) || fn.contains(".nhapvipham" )
                 || fn.contains(".nhaphsvang") || fn.contains(".nhapngaynghi") || fn.contains(".nhaphanhkiem") || fn.contains(".report") || fn.contains(".tkb"))
            rID = 1001;
        else if(fn.contains(".sms"))
            rID = 1002;
        else if(fn.contains(".tuyensinh"))
            rID = 1003;

        return rID;
    }
}
