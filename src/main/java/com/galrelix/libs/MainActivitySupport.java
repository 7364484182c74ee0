/*
 * Builds the parallel lists behind the main menu from the permission array in
 * SystemInfo.sPermission, and looks up drawable resources by name. Both Prepare methods run the
 * same steps: they clear the caller's lists and refill them in step, so index i in each filled
 * list describes the same entry, while the badge list is cleared and left empty. Entries without a
 * link get an icon resource ID derived from the lowercased permission code, and linked entries
 * keep the Icon name string.
 */
package com.galrelix.libs;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivitySupport {

    /**
     * getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
     * Resources.NotFoundException.
     */
    public static Drawable getDrawable(Context ct, String drawableName) {
        int imageResource = ct.getResources().getIdentifier(drawableName, "drawable", ct.getPackageName());
        return ct.getResources().getDrawable(imageResource);
    }

    /**
     * Returns 0 when the name matches no drawable, so callers must treat 0 as not found.
     */
    public static int getDrawableResID(Context ct, String drawableName) {
        return ct.getResources().getIdentifier(drawableName, "drawable", ct.getPackageName());
    }

    /**
     * Returns the Value of the first entry whose Type equals Key ignoring case; for example, Type
     * "SMS" matches key "sms". An entry that fails to read is printed and skipped, and no match or
     * a null array gives an empty string.
     */
    private static String FilterAndGetNewSummary(JSONArray jaNewNotifySumary, String Key) {
        if (jaNewNotifySumary != null) {
            int jaL = jaNewNotifySumary.length();
            for (int i = 0; i < jaL; i++) {
                try {
                    if (jaNewNotifySumary.getJSONObject(i).getString("Type").equalsIgnoreCase(Key))
                        return jaNewNotifySumary.getJSONObject(i).getString("Value");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Walks the current user's WebLinks array and reads each entry's Permission. Errors, including
     * a null current user, are printed and swallowed.
     */
    private static void WebLinkPrepare(ArrayList<String> listText, ArrayList<Integer> listIcon, ArrayList<String> listBadge, ArrayList<Integer> listLockWhenNFUser, ArrayList<String> listWebLink, JSONArray jaNewNotifySumary) {
        try {
            JSONArray arr = SystemInfo.lstUserInfo.getCurrentUser().optJSONArray("WebLinks");
            if (arr != null) {

                for (int i = 0; i < arr.length(); i++) {
                    arr.getJSONObject(i).getString("Permission");
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Elements that are not JSON objects are skipped. Quyen is lowercased, so a code such as Abc_X
     * becomes abc_x, and that lowercased code is also used as the drawable name.
     */
    public static void PrepareStudentList(Context ct, ArrayList<String> listPermistion, ArrayList<String> listText, ArrayList<Object> listIcon,
                                          ArrayList<String> listBadge, ArrayList<String> listWebLink, JSONArray jaNewNotifySumary) {
        // { "Quyen": "Parent_TuyenSinh_","Ten":"Đăng ký tuyển sinh","Icon":"tuyensinh","Link":""}

        JSONObject joItem;
        String quyen = "", ten = "", icon = "", link = "";
        listPermistion.clear();
        listText.clear();
        listIcon.clear();
        listBadge.clear();
        listWebLink.clear();
        if (SystemInfo.sPermission != null && SystemInfo.sPermission.length() > 0) {
            for (int i = 0; i < SystemInfo.sPermission.length(); i++) {
                joItem = SystemInfo.sPermission.optJSONObject(i);
                if (joItem != null) {
                    quyen = joItem.optString("Quyen").toLowerCase();
                    ten = joItem.optString("Ten");
                    icon = joItem.optString("Icon");
                    link = joItem.optString("Link");
                    // optString yields the text null for a JSON null, so both "" and "null" count
                    // as having no link.
                    if (link.equals("") || link.equals("null")) {
                        listPermistion.add(quyen);
                        listText.add(ten);
                        // Local entries store an int resource ID, which is 0 when no drawable
                        // matches, while linked entries store the Icon string; that mix is why
                        // listIcon holds Object.
                        listIcon.add(getDrawableResID(ct, quyen));
                        listWebLink.add("");
                    } else {
                        listPermistion.add(quyen);
                        listText.add(ten);
                        listIcon.add(icon);
                        listWebLink.add(link);
                    }
                }
            }
        }

        SystemInfo.lstUserInfo.lstStudentInfo.size();
        SystemInfo.lstUserInfo.lstTeacherInfo.size();
    }

    /**
     * Reads the same permission array as PrepareStudentList, so the teacher version produces the
     * same entries.
     */
    public static void PrepareTeacherList(Context ct, ArrayList<String> listPermistion, ArrayList<String> listText, ArrayList<Object> listIcon,
                                          ArrayList<String> listBadge, ArrayList<String> listWebLink, JSONArray jaNewNotifySumary) {
        // { "Quyen": "Parent_TuyenSinh_","Ten":"Đăng ký tuyển sinh","Icon":"tuyensinh","Link":""}

        JSONObject joItem;
        String quyen = "", ten = "", icon = "", link = "";
        listPermistion.clear();
        listText.clear();
        listIcon.clear();
        listBadge.clear();
        listWebLink.clear();
        if (SystemInfo.sPermission != null && SystemInfo.sPermission.length() > 0) {
            for (int i = 0; i < SystemInfo.sPermission.length(); i++) {
                joItem = SystemInfo.sPermission.optJSONObject(i);
                if (joItem != null) {
                    quyen = joItem.optString("Quyen").toLowerCase();
                    ten = joItem.optString("Ten");
                    icon = joItem.optString("Icon");
                    link = joItem.optString("Link");
                    if (link.equals("") || link.equals("null")) {
                        listPermistion.add(quyen);
                        listText.add(ten);
                        listIcon.add(getDrawableResID(ct, quyen));
                        listWebLink.add("");
                    } else {
                        listPermistion.add(quyen);
                        listText.add(ten);
                        listIcon.add(icon);
                        listWebLink.add(link);
                    }
                }
            }
        }

        SystemInfo.lstUserInfo.lstStudentInfo.size();
        SystemInfo.lstUserInfo.lstTeacherInfo.size();
    }
}
