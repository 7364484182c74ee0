/*
 * Holds app-wide static settings and login state: debug flags, server host and port, upload URLs,
 * and the current user's student and teacher records. ListUserInfo keeps one ListJsonInfo for
 * students and one for teachers, and _Mode picks which of them getCurrentUser reads. ListJsonInfo
 * wraps a list of JSONObject with a CurrentID cursor, lookups by a field's value, and bulk loading
 * from a JSONArray. All of these fields are mutable statics shared by every caller, with no
 * synchronization.
 */
package com.galrelix.libs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemInfo {

    /**
     * Static, so it keeps its value for as long as the process lives and resets only when the
     * process restarts.
     */
    public static boolean IsAdsClicked4ThisSession = false;
    // SYSTEM SETTING
    //region
    public static final boolean IS_DEBUG_SERVER = false;
    public static final boolean IS_DEBUG_FUNCTION = false;
    /**
     * The plain and EL host and port pairs hold the same values here.
     */
    public static final String ELHOST = "192.168.1.135";
    public static final String HOST = "192.168.1.135";
    public static final int ELPORT = 4982;
    public static final int PORT = 4982;


    /**
     * These are non-final statics, so the code can change them at runtime.
     */
    public static String _UrlUploadFile = "http://files.example/file/uploadfile";
    public static String _UrlUploadTracNghiemFile = "https://exam.example/ChamBai/ImportBaiCham";
    public static String _UrlUploadAnhDiemDanh = "https://exam.example/CauHinh/ImportAnhDiemDanh";
    public static String _UrlUploadAnhNhanDang = "https://exam.example/CauHinh/ImportAnhNhanDang";


    public static String sLastestDotDiemID = "";
    //endregion

    //Sporadic function
    public static SharedPreferences GetSharedPreferences(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    //region LOGIN INFORMATION
    public static Boolean IsLoginWithoutServerCall = true;
    public static Boolean IsLoginComplete = false;
    public static String strLoginResult = "";
    public static ListUserInfo lstUserInfo = new ListUserInfo();
    public static JSONArray sPermission = null;
    /**
     * _Mode decides which list getCurrentUser reads; other mode values make it return null.
     */
    public static class ListUserInfo{
        public static final int UNKNOW_MODE = 0;
        public static final int TEACHER_MODE = 1;
        public static final int STUDENT_MODE = 2;
        /**
         * The constructor overwrites this STUDENT_MODE default with UNKNOW_MODE, so a new instance
         * returns null from getCurrentUser until _Mode is set.
         */
        public int _Mode = STUDENT_MODE; // 1: Thầy, 2: Trò
        public ListJsonInfo lstStudentInfo;
        public ListJsonInfo lstTeacherInfo;
        public ListUserInfo(){
            _Mode = UNKNOW_MODE;
            lstStudentInfo = new ListJsonInfo();
            lstTeacherInfo = new ListJsonInfo();
        }

        /**
         * Replaces the list, so any previous entries are dropped and CurrentID goes back to -1.
         */
        public void StudentFromJsonArray(JSONArray jaData){
            lstStudentInfo = new ListJsonInfo();
            lstStudentInfo.addRanger(jaData);
        }

        public void TeacherFromJsonArray(JSONArray jaData){
            lstTeacherInfo = new ListJsonInfo();
            lstTeacherInfo.addRanger(jaData);
        }

        /**
         * Appends to the existing list without moving its CurrentID.
         */
        public void StudentFromJO(JSONObject jo){
            lstStudentInfo.add(jo);
        }

        public void TeacherFromJO(JSONObject jo){
            lstTeacherInfo.add(jo);
        }

        public JSONObject getCurrentUser(){
            if(_Mode == TEACHER_MODE)
                return lstTeacherInfo.getCurrent();
            else if(_Mode == STUDENT_MODE)
                return lstStudentInfo.getCurrent();
            return null;
        }

    }

    /**
     * CurrentID is an index into listData. -1, or any negative value, means no entry is selected.
     */
    public static class ListJsonInfo{
        public Integer CurrentID = -1;
        public List<JSONObject> listData = new ArrayList<JSONObject>();

        public ListJsonInfo(){
            CurrentID = -1;
            listData = new ArrayList<JSONObject>();
        }

        public boolean isEmpty(){
            return listData.size()==0;
        }

        public int size(){
            return listData.size();
        }

        /**
         * An index outside the list, negative ones included, prints the stack trace and returns
         * null instead of throwing.
         */
        public JSONObject get(int cur){
            try {
                return listData.get(cur);
            }
            catch (IndexOutOfBoundsException ex)
            {
                ex.printStackTrace();
                return null;
            }
        }

        public JSONObject getCurrent(){
            try {
                // Unless CurrentID is moved, getCurrent returns null even when the list has
                // entries.
                if(CurrentID<0)
                    return null;
                return get(CurrentID);
            }
            catch (IndexOutOfBoundsException ex)
            {
                ex.printStackTrace();
                return null;
            }
        }

        public void add(JSONObject jo){
            listData.add(jo);
        }

        /**
         * Matches on the field's toString(), so a numeric 5 matches "5". One entry without the
         * field throws JSONException, which ends the whole search with -1 even if a later entry
         * would match.
         */
        public int GetFirstIndexOf(String Field, String Value){
            try {
                for (Integer i = 0; i < listData.size(); i++) {
                    if (listData.get(i).get(Field).toString().equals(Value)) {
                        return i;
                    }
                }
                return -1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return -1;
        }

        /**
         * A missing field on any entry stops the scan, and the indexes found up to that point are
         * returned.
         */
        public ArrayList<Integer> GetIndexOf(String Field, String Value) {
            ArrayList<Integer> listIndex = new ArrayList<>();
            try {
                for (Integer i = 0; i < listData.size(); i++) {
                    if (listData.get(i).get(Field).toString().equals(Value)) {
                        listIndex.add(i);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return listIndex;
        }

        public void addRanger(JSONArray jaData){
            try{
                for(Integer i = 0; i< jaData.length(); i++){
                    // An element that is not a JSONObject throws ClassCastException, which is not
                    // caught here. A JSONException stops the loop, and the entries added before it
                    // stay in the list.
                    JSONObject jo = (JSONObject) jaData.get(i);
                    listData.add(jo);
                }
            }
            catch (JSONException ex)
            {
                ex.printStackTrace();
            }

        }

        /**
         * Adds each incoming object unless an entry with the same HocSinhLopID, HocSinhID and
         * SchoolID is already present. Example: with {HocSinhLopID:"7",HocSinhID:"3",SchoolID:"1"}
         * stored, an incoming object with SchoolID "2" gets arli=[0], the loop ends with
         * j=1=arli.size(), and the object is added.
         */
        public void AppenData(JSONArray jaData){
            try{
                for(Integer i = 0; i< jaData.length(); i++){

                    JSONObject jo = jaData.getJSONObject(i);

                    // HocSinhLopID only narrows the candidates; all three fields must match before
                    // an entry counts as a duplicate.
                    ArrayList<Integer> arli = this.GetIndexOf("HocSinhLopID", jo.getString("HocSinhLopID"));

                    if(arli.size()==0) {
                        listData.add(jo);
                    }
                    else{
                        Integer j = 0;
                        for(; j< arli.size(); j++){
                            JSONObject jot = this.get(arli.get(j));
                            if(jo.getString("HocSinhLopID").equals(jot.getString("HocSinhLopID"))
                                    && jo.getString("HocSinhID").equals(jot.getString("HocSinhID"))
                                    && jo.getString("SchoolID").equals(jot.getString("SchoolID"))){
                                 break;
                            }
                        }
                        // appended once, and only when no entry is the same
                        if (j == arli.size())
                            listData.add(jo);

                    }




                }
            }
            catch (JSONException ex)
            {
                // An incoming object missing any of the three keys throws here and ends the whole
                // batch, and objects already added are kept.
                ex.printStackTrace();
            }

        }

    }

    //endregion


}
