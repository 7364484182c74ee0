/*
 * Keeps app-wide state in static fields for the life of the process: a default date range,
 * permission arrays for runtime requests, one-shot flags, and a set of values mirrored into
 * SharedPreferences under the ref_ keys. Each mirrored value has a getter that reads only the
 * in-memory field, a two-argument setter that writes the key through the given Editor and then
 * updates the field, and a one-argument setter that changes only the field. Helpers over DataTable
 * rows keyed by DotTraID find the largest id, list ids of rows with an empty DotTraGocID, and
 * merge cached client rows into a server table. The last four methods pack objects with ProPack
 * into files under the external cache directory and unpack them again.
 */
package com.galrelix;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.galrelix.libs.SystemInfo;
import com.garleza.utility.DateUtil;
import com.garleza.utility.FileHelper;
import com.garleza.utility.NumberUtil;
import com.garleza.utility.StringUtil;

import java.io.IOException;
import java.util.Date;

import bravovex.prosocket.DataColumn;
import bravovex.prosocket.DataRow;
import bravovex.prosocket.DataTable;
import bravovex.prosocket.ProPack;

/**
 * Shared values kept for the entire execution time of the app.
 */
public class StaticInfo {

    public static int NewAppVersion;

    /**
     * Both dates are computed once, when the class is first loaded, so fromDate is 367 days before
     * that moment and toDate is that moment; they do not move forward while the process keeps
     * running unless reassigned.
     */
    public static Date fromDate = DateUtil.addDays(new Date(), -367);
    public static Date toDate = new Date();
    public static boolean QC_VIPHAM = false;


    /**
     * 0. Storage Permisions
     */
    public static String[] DATA_STORE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 1. DiemDanh Permission Request
     */
    public static String[] DIEMDANH_PER_REQUEST = {Manifest.permission.CAMERA
            ,Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.ACCESS_COARSE_LOCATION
    };


    /**
     * 2. Camera Request when open Camera
     */
    public static String[] CAMERA = {Manifest.permission.CAMERA
    };

    public static void Reset_VP_Cache() {
    }


    /**
     * Once per APP(Loged In)
     */
    public static boolean isAlreadyLoginSuccess = false;

    /**
     * Once per APP(Opened)
     */
    public static boolean isSlashScreenShowed = false;

    /**
     * Once per APP(Opened)
     */
    public static boolean isFirstTimeAppReloginChecked = false;


    public static boolean isOnDebugMode = false;


    // Previous network state
    public static int PreviousNetworkState = -1;


    //Check smartphone support Firebase or unsupport Firebase
    public static boolean IsUnsupportFireBase = false;

    //Cache Share Preferences References
    public static String ref_LASTEST_FIREBASE_INSTANT_ID = "LASTEST_FIREBASE_INSTANT_ID";

    public static String ref_LASTEST_TOKENID_RECEIVE = "LASTEST_TOKENID_RECEIVE";

    public static String ref_LASTEST_PHONE_NUMBER_INPUT = "LASTEST_PHONE_NUMBER_INPUT";

    public static String ref_LASTEST_PASWORD_INPUT = "LASTEST_PASWORD_INPUT";

    public static String ref_LASTEST_HOCSINHLOPID_LOGIN = "LASTEST_HOCSINHLOPID_LOGIN";

    public static String ref_LASTEST_MODEID_LOGIN = "LASTEST_MODEID_LOGIN";

    public static String ref_LASTEST_SCHOOL_FILTER_INPUT = "LASTEST_SCHOOL_FILTER_INPUT";

    public static String ref_LASTEST_CLASS_ID_INPUT = "LASTEST_CLASS_ID_INPUT";

    public static String ref_LASTEST_SCHOOL_ID_INPUT = "LASTEST_SCHOOL_ID_INPUT";

    public static String ref_LASTEST_SCHOOLID_LOGIN = "LASTEST_SCHOOLID_LOGIN";

    public static String ref_LASTEST_MAPPINGID_LOGIN = "LASTEST_MAPPINGID_LOGIN";

    public static String ref_LASTEST_NGUOIDUNGTAIKHOANID_LOGIN = "LASTEST_NGUOIDUNGTAIKHOANID_LOGIN";

    public static String ref_LASTEST_KEYBOARD_DOCK = "LASTEST_KEYBOARD_DOCK";

    public static String ref_LASTEST_INPUT_TYPE = "LASTEST_INPUT_TYPE";

    public static String ref_LASTEST_INPUT_KTTT_TYPE = "LASTEST_INPUT_KTTT_TYPE";

    public static String ref_REQUEST_UPDATE_DATE = "REQUEST_UPDATE_DATE";

    public static String ref_LASTEST_LOGIN_RESULT = "LASTEST_LOGIN_RESULT";

    public static String ref_SMS_DELAY_TIME = "SMS_DELAY_TIME";

    public static String ref_AUTO_COMMIT_CAPTURED_IMG_SECOND = "AUTO_COMMIT_CAPTURED_IMG_SECOND";

    //Cache Share Preferences Variables
    private static String strLASTEST_FIREBASE_INSTANT_ID = "";
    /**
     * Only the in-memory copy is returned; SharedPreferences is never read here, so until a setter
     * runs the result is the initial empty string.
     */
    public static String GET_LASTEST_FIREBASE_INSTANT_ID() {
        return StaticInfo.strLASTEST_FIREBASE_INSTANT_ID;
    }
    /**
     * apply() queues the disk write in the background, while the field is updated right away, so a
     * getter called immediately afterwards already sees the new value.
     */
    public static void SET_LASTEST_FIREBASE_INSTANT_ID(SharedPreferences.Editor Editor, String Value) {
        Editor.putString(ref_LASTEST_FIREBASE_INSTANT_ID, Value).apply();
        StaticInfo.strLASTEST_FIREBASE_INSTANT_ID = Value;
    }
    /**
     * Nothing is persisted here, so a value set this way is gone after the process restarts unless
     * it is also written through the Editor overload.
     */
    public static void SET_LASTEST_FIREBASE_INSTANT_ID(String Value) {
        StaticInfo.strLASTEST_FIREBASE_INSTANT_ID = Value;
    }





    private static String strLASTEST_TOKENID_RECEIVE = "";
    public static String GET_LASTEST_TOKENID_RECEIVE() {
        return strLASTEST_TOKENID_RECEIVE;
    }
    public static void SET_LASTEST_TOKENID_RECEIVE(SharedPreferences.Editor Editor, String Value) {
        Editor.putString(ref_LASTEST_TOKENID_RECEIVE, Value).apply();
        strLASTEST_TOKENID_RECEIVE = Value;
    }
    public static void SET_LASTEST_TOKENID_RECEIVE(String Value) {
        strLASTEST_TOKENID_RECEIVE = Value;
    }






    private static String strLASTEST_PHONE_NUMBER_INPUT = "";
    public static String GET_LASTEST_PHONE_NUMBER_INPUT() {
        return strLASTEST_PHONE_NUMBER_INPUT;
    }
    public static void SET_LASTEST_PHONE_NUMBER_INPUT(SharedPreferences.Editor Editor, String Value) {
        Editor.putString(ref_LASTEST_PHONE_NUMBER_INPUT, Value).apply();
        strLASTEST_PHONE_NUMBER_INPUT = Value;
    }
    public static void SET_LASTEST_PHONE_NUMBER_INPUT(String Value) {
        strLASTEST_PHONE_NUMBER_INPUT = Value;
    }








    private static String strLASTEST_PASWORD_INPUT = "";
    public static String GET_LASTEST_PASWORD_INPUT() {
        return strLASTEST_PASWORD_INPUT;
    }
    public static void SET_LASTEST_PASWORD_INPUT(SharedPreferences.Editor Editor, String Value) {
        Editor.putString(ref_LASTEST_PASWORD_INPUT, Value).apply();
        strLASTEST_PASWORD_INPUT = Value;
    }
    public static void SET_LASTEST_PASWORD_INPUT(String Value) {
        strLASTEST_PASWORD_INPUT = Value;
    }









    private static String strLASTEST_HOCSINHLOPID_LOGIN = "";
    public static String GET_LASTEST_HOCSINHLOPID_LOGIN() {
        return strLASTEST_HOCSINHLOPID_LOGIN;
    }
    public static void SET_LASTEST_HOCSINHLOPID_LOGIN(SharedPreferences.Editor Editor, String Value) {
        Editor.putString(ref_LASTEST_HOCSINHLOPID_LOGIN, Value).apply();
        strLASTEST_HOCSINHLOPID_LOGIN = Value;
    }
    public static void SET_LASTEST_HOCSINHLOPID_LOGIN(String Value) {
        strLASTEST_HOCSINHLOPID_LOGIN = Value;
    }







    /**
     * Stored with putInt, unlike the other values, so it has to be read back with getInt; reading
     * this key with getString would throw ClassCastException.
     */
    private static int iLASTEST_MODEID_LOGIN = 0;
    public static int GET_LASTEST_MODEID_LOGIN() {
        return iLASTEST_MODEID_LOGIN;
    }
    public static void SET_LASTEST_MODEID_LOGIN(SharedPreferences.Editor Editor, int Value) {
        Editor.putInt(ref_LASTEST_MODEID_LOGIN, Value).apply();
        iLASTEST_MODEID_LOGIN = Value;
    }
    public static void SET_LASTEST_MODEID_LOGIN(int Value) {
        iLASTEST_MODEID_LOGIN = Value;
    }






    /**
     * From here on the backing fields are public, so assigning one directly has the same effect as
     * the one-argument setter: the memory copy changes and preferences stay as they were.
     */
    public static String strLASTEST_MAPPINGID_LOGIN = "";
    public static String GET_LASTEST_MAPPINGID_LOGIN() {
        return strLASTEST_MAPPINGID_LOGIN;
    }
    public static void SET_LASTEST_MAPPINGID_LOGIN(SharedPreferences.Editor Editor, String Value) {
        Editor.putString(ref_LASTEST_MAPPINGID_LOGIN, Value).apply();
        strLASTEST_MAPPINGID_LOGIN = Value;
    }
    public static void SET_LASTEST_MAPPINGID_LOGIN(String Value) {
        strLASTEST_MAPPINGID_LOGIN = Value;
    }







    public static String strLASTEST_NGUOIDUNGTAIKHOANID_LOGIN = "";
    public static String GET_LASTEST_NGUOIDUNGTAIKHOANID_LOGIN() {
        return strLASTEST_NGUOIDUNGTAIKHOANID_LOGIN;
    }
    public static void SET_LASTEST_NGUOIDUNGTAIKHOANID_LOGIN(SharedPreferences.Editor Editor, String Value) {
        Editor.putString(ref_LASTEST_NGUOIDUNGTAIKHOANID_LOGIN, Value).apply();
        strLASTEST_NGUOIDUNGTAIKHOANID_LOGIN = Value;
    }
    public static void SET_LASTEST_NGUOIDUNGTAIKHOANID_LOGIN(String Value) {
        strLASTEST_NGUOIDUNGTAIKHOANID_LOGIN = Value;
    }







    public static String strLASTEST_SCHOOLID_LOGIN = "";
    public static String GET_LASTEST_SCHOOLID_LOGIN() {
        return strLASTEST_SCHOOLID_LOGIN;
    }
    public static void SET_LASTEST_SCHOOLID_LOGIN(SharedPreferences.Editor Editor, String Value) {
        Editor.putString(ref_LASTEST_SCHOOLID_LOGIN, Value).apply();
        strLASTEST_SCHOOLID_LOGIN = Value;
    }
    public static void SET_LASTEST_SCHOOLID_LOGIN(String Value) {
        strLASTEST_SCHOOLID_LOGIN = Value;
    }










    /**
     * Kept as an opaque string; no date parsing or formatting is done on it in this class.
     */
    public static String strREQUEST_UPDATE_DATE = "";
    public static String GET_REQUEST_UPDATE_DATE() {
        return strREQUEST_UPDATE_DATE;
    }
    public static void SET_REQUEST_UPDATE_DATE(SharedPreferences.Editor Editor, String Value) {
        Editor.putString(ref_REQUEST_UPDATE_DATE, Value).apply();
        strREQUEST_UPDATE_DATE = Value;
    }
    public static void SET_REQUEST_UPDATE_DATE(String Value) {
        strREQUEST_UPDATE_DATE = Value;
    }




    public static String strLASTEST_LOGIN_RESULT = "";
    public static String GET_LASTEST_LOGIN_RESULT() {
        return strLASTEST_LOGIN_RESULT;
    }
    public static void SET_LASTEST_LOGIN_RESULT(SharedPreferences.Editor Editor, String Value) {
        Editor.putString(ref_LASTEST_LOGIN_RESULT, Value).apply();
        strLASTEST_LOGIN_RESULT = Value;
    }
    public static void SET_LASTEST_LOGIN_RESULT(String Value) {
        strLASTEST_LOGIN_RESULT = Value;
    }







    /**
     * The delay is stored as text, and converting it to a number is left to whoever reads it.
     */
    public static String strSMS_DELAY_TIME = "";
    public static String GET_SMS_DELAY_TIME() {
        return strSMS_DELAY_TIME;
    }
    public static void SET_SMS_DELAY_TIME(SharedPreferences.Editor Editor, String Value) {
        Editor.putString(ref_SMS_DELAY_TIME, Value).apply();
        strSMS_DELAY_TIME = Value;
    }
    public static void SET_SMS_DELAY_TIME(String Value) {
        strSMS_DELAY_TIME = Value;
    }


    /**
     * Stored as text like the SMS delay; an empty string is what callers see before anything is
     * set.
     */
    public static String strAUTO_COMMIT_CAPTURED_IMG_SECOND = "";
    public static String GET_AUTO_COMMIT_CAPTURED_IMG_SECOND() {
        return strAUTO_COMMIT_CAPTURED_IMG_SECOND;
    }
    public static void SET_AUTO_COMMIT_CAPTURED_IMG_SECOND(SharedPreferences.Editor Editor, String Value) {
        Editor.putString(ref_AUTO_COMMIT_CAPTURED_IMG_SECOND, Value).apply();
        strAUTO_COMMIT_CAPTURED_IMG_SECOND = Value;
    }
    public static void SET_AUTO_COMMIT_CAPTURED_IMG_SECOND(String Value) {
        strAUTO_COMMIT_CAPTURED_IMG_SECOND = Value;
    }




    /**
     * GetMaxSMSID_v3
     */
    public static int GetMaxSMSID_v3(DataTable tblClientData) {
        // Starts at -1, so the result is -1 for a null table, an empty table, or a table in which
        // no row yields a readable id.
        int MaxId = -1;
        if (tblClientData != null) {

            int clientCount = tblClientData.Rows.size();
            for (int j = 0; j < clientCount; j++) {
                // The cast throws for a null or non-Integer DotTraID; the exception is caught per
                // row and logged, so that row is skipped and the scan goes on. Example: ids 5,
                // null, 9 give 9.
                try {

                    int iValue = (Integer) tblClientData.Rows.get(j).getValue("DotTraID");
                    if (iValue > MaxId) {
                        MaxId = iValue;
                    }
                } catch (Exception e) {
                    Log.e("VietSchool: ", "GetMaxSMSID_v3: " + e.getMessage());
                }
            }
        }
        return MaxId;
    }

    /**
     * Get_Cache_DotTraIDs
     */
    public static String Get_Cache_DotTraIDs(DataTable tblClientData) {
        // Builds a comma-separated list of the DotTraID of every row whose DotTraGocID converts to
        // an empty string. Example: rows (DotTraGocID "", DotTraID 3), ("7", 4), ("", 8) give
        // "3,8".
        String strCacheDotTraIDs = "";
        if (tblClientData != null) {

            int clientCount = tblClientData.Rows.size();

            for (int j = 0; j < clientCount; j++) {
                try {
                    String strValue1 = StringUtil.Ex_ToString(tblClientData.Rows.get(j).getValue("DotTraGocID"));

                    if (strValue1.equals("")) {
                        String strValue2 = StringUtil.Ex_ToString(tblClientData.Rows.get(j).getValue("DotTraID"));
                        // No comma is placed before the first id, because the accumulated string
                        // is still empty at that point.
                        String strSeparator = strCacheDotTraIDs.equals("") == true ? "" : ",";
                        strCacheDotTraIDs = strCacheDotTraIDs + strSeparator + strValue2;
                    }
                } catch (Exception e) {
                    Log.e("VietSchool: ", "Get_Cache_DotTraIDs: " + e.getMessage());
                }
            }
        }
        return strCacheDotTraIDs;
    }

    /**
     * CombineServerAndClientData_v3
     */
    public static DataTable CombineServerAndClientData_v3(Context context, DataTable tblServerData, bravovex.prosocket.DataTable tblClientData) {
        // With no client rows, the server table is returned as it is, which may be null.
        if (tblClientData == null || tblClientData.Rows.size() == 0) {
            return tblServerData;
        }

        /* Trường hợp Server Dotba không trả về hàng */
        if (tblServerData == null || tblServerData.Rows.size() == 0) {
            return tblClientData;
        }

        /* Trường hợp có dữ liệu tại cả 2 thì trả về dữ liệu tại Server. Cần bổ sung các trường ở Server Data vào Client Data */
        for (int i = 0; i < tblServerData.Columns.size(); i++) {
            DataColumn column_i = tblServerData.Columns.get(i);
            if (tblClientData.Columns.indexOf(column_i.Name) < 0) {
                tblClientData.Columns.add(column_i.Name, column_i.Type);
            }
        }

        /* Xác định MaxValue của Server Data */
        int MaxServerValue = (Integer) tblServerData.Rows.get(tblServerData.Rows.size() - 1).getValue("DotTraID");

        // The last server row's DotTraID is taken as the server maximum, so server rows are
        // expected in ascending DotTraID order. Only client rows below that value are appended.
        // Example: server maximum 12 and client ids 10, 12, 15 append only 10.
        for (int i = 0; i < tblClientData.Rows.size(); i ++) {
            // a client row from the server's newest range is already in the server data
            if (NumberUtil.Ex_ToInt(tblClientData.Rows.get(i).getValue("DotTraID")) >= MaxServerValue)
                continue;
            // Rows.add() appends an empty row, and the row is then fetched back as the last
            // element to be filled.
            tblServerData.Rows.add();

            DataRow row = tblServerData.Rows.get(tblServerData.Rows.size() - 1);
            // Values are copied by column name rather than by position, so the two tables may
            // order their columns differently. Appended rows come after all server rows, and the
            // server table itself is what gets returned.
            for (int ServerDataRowIndex = 0; ServerDataRowIndex < tblServerData.Columns.size(); ServerDataRowIndex ++) {
                String columnName = tblServerData.Columns.get(ServerDataRowIndex).Name;
                if (tblClientData.Columns.indexOf(columnName) >= 0) {
                    row.setValue(columnName, tblClientData.Rows.get(i).getValue(columnName));
                }
            }
        }

        return tblServerData;
    }


    /**
     * Save TKB Cache
     */
    public static void SetCacheTKB(Context context, String DotTraID, String NguoiDungTaiKhoanID, DataTable tblTKB, String TKBID) {
        // The cache file name joins DotTraID, NguoiDungTaiKhoanID and TKBID with underscores after
        // "tkb_". GetCacheTKB builds the same name, so both methods must be changed together.
        SystemInfo.lstUserInfo.getCurrentUser();
        ProPack propak = new ProPack();
        byte[] bytTKB = propak.Pack(tblTKB);
        // getExternalCacheDir() returns null when external storage is unavailable, and getPath()
        // would then throw, so this relies on mounted storage.
        FileHelper.writeByteArray(context.getExternalCacheDir().getPath(), "tkb_" + DotTraID + "_" + NguoiDungTaiKhoanID + "_" + TKBID, bytTKB);
    }


    /**
     * Get Cache TKB
     * @return DataTable
     */
    public static DataTable GetCacheTKB(Context context, String DotTraID, String NguoiDungTaiKhoanID, String TKBID) {
        // Returns null when the read throws IOException, for example when no file exists for this
        // key. Other exceptions, such as a failed cast, reach the caller.
        try {
            byte[] bytTKB = FileHelper.readByteArray(context.getExternalCacheDir().getPath(), "tkb_" + DotTraID + "_" + NguoiDungTaiKhoanID + "_" + TKBID);
            ProPack propak = new ProPack();
            return (DataTable)propak.Unpack(bytTKB);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Save Cache Data
     * @param CacheKey
     * @param CacheValue
     */
    public static void setCache(Context context, String CacheKey, String CacheValue) {

        // The "galrelix_" prefix keeps these files apart from the "tkb_" timetable files in the
        // same directory.
        bravovex.prosocket.ProPack propak = new bravovex.prosocket.ProPack();
        byte[] bytTKB = propak.Pack(CacheValue);
        FileHelper.writeByteArray(context.getExternalCacheDir().getPath(), "galrelix_" + CacheKey, bytTKB);
    }


    /**
     * Get Cache Data
     * @return String
     */
    public static String getCache(Context context, String CacheKey) {
        // Returns null on IOException. The cast assumes the file was written by setCache with a
        // String value.
        try {
            byte[] CacheValue = FileHelper.readByteArray(context.getExternalCacheDir().getPath(), "galrelix_" + CacheKey);
            ProPack propack = new ProPack();
            return (String) propack.Unpack(CacheValue);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
