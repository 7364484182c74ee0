/*
 * Shared activity helpers: checking whether a service is running, filling spinners from JSON or
 * server data, launching activities with string extras, reacting to empty results, setting titles
 * from the current user, and showing one-button alerts. StartActivity builds a Bundle and
 * delegates to StartActivity_WithBundle, and the one-argument title method delegates to the
 * two-argument one. Several helpers cast the Context to Activity, so they throw ClassCastException
 * when given any other kind of context.
 */
package com.galrelix.libs;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.galrelix.R;
import com.galrelix.ReminderService;
import com.garleza.control.ProBlankData;
import com.garleza.control.ProComboBox;
import com.garleza.type.ComboboxItem;
import com.garleza.utility.CallBackResult;
import com.garleza.utility.NetworkUtil;
import com.garleza.utility.StringUtil;

import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bravovex.prosocket.DataTable;
import bravovex.prosocket.OnMessageReceivedListener;

public class Common {

    /**
     * Walks the running-service list and matches entries by fully qualified class name.
     */
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each array element must be a JSONObject that holds both the value key and the display key. A
     * missing key raises JSONException, which is printed, and because setAdapter runs only after
     * the loop finishes, the spinner keeps its previous adapter. CheckMemberPath must not be null;
     * pass an empty string to skip the current flag.
     */
    public static void BindingCombobox(Spinner ComboBox, Context ct, JSONArray ja, String SelectedValuePath, String DisplayMemberPath, String CheckMemberPath) {
        try {
            java.util.ArrayList<ComboboxItem> arrList = new java.util.ArrayList<ComboboxItem>();
            JSONObject jo;
            for (int i = 0; i < ja.length(); i++) {
                jo = (JSONObject) ja.get(i);
                ComboboxItem newItem = new ComboboxItem(jo.getString(SelectedValuePath), jo.getString(DisplayMemberPath));
                if (!CheckMemberPath.equals(""))
                    newItem.setIsCurrent(jo.getString(CheckMemberPath));
                arrList.add(newItem);
            }
            // The closed spinner uses the app's custom item layout, while the open list uses the
            // platform single-choice row. ArrayAdapter shows each item through its toString.
            ArrayAdapter adapter = new ArrayAdapter(ct, R.layout.spinner_custom_item, arrList);
            adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
            ComboBox.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * When InternetRequired is set and the device is offline, this shows a toast and returns
     * without launching anything. Every extra is flattened to a string, so the receiving activity
     * must read it with getStringExtra whatever its original type was.
     */
    public static void StartActivity_WithBundle(Context ct, Class ActivityClass, Boolean TopMostActivity, Bundle b, boolean InternetRequired) {
        if (InternetRequired) {
            if (!NetworkUtil.IsOnline(ct)) {
                com.garleza.utility.Common.ShowToast(ct, ct.getString(R.string.internet_not_found), 0);
                return;
            }
        }
        Intent intent = new Intent(ct.getApplicationContext(), ActivityClass);
        if (b != null) {
            Iterator keys = b.keySet().iterator();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                intent.putExtra(key, StringUtil.Ex_ToString(b.get(key)));
            }
        }
        // REORDER_TO_FRONT brings an existing instance of the target to the front instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // TopMostActivity starts the target in a fresh task and clears every activity that task
        // held before.
        if (TopMostActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        ct.startActivity(intent);
    }

    /**
     * listBundle is read as alternating key/value pairs. For example, {"id","5","name","A"} gives
     * the extras id=5 and name=A. An odd length throws ArrayIndexOutOfBoundsException on the last
     * key, and a null list still passes an empty Bundle.
     */
    public static void StartActivity(Context ct, Class ActivityClass, Boolean TopMostActivity, String[] listBundle, boolean InternetRequired) {
        Bundle b = new Bundle();
        if (listBundle != null) {
            b = new Bundle();
            for (int i = 0; i < listBundle.length; i += 2)
                b.putString(listBundle[i], listBundle[i + 1]);
        }
        StartActivity_WithBundle(ct, ActivityClass, TopMostActivity, b, InternetRequired);
    }

    /**
     * By default, an empty result closes the activity.
     */
    public static Boolean CheckActivityData(String strResult, Context ct) {
        return CheckActivityData(strResult, ct, true);
    }
    /**
     * Returns true only for a non-empty result other than "[]". An empty string finishes the
     * activity when CloseActivity is set, and "[]" replaces the whole content view with a
     * blank-data view. A null strResult throws.
     */
    public static Boolean CheckActivityData(String strResult, Context ct, boolean CloseActivity ){
        Activity act = (Activity) ct;
        if (strResult.equals("")) {
            if(CloseActivity)
                act.finish();
            return false;
        } else if (strResult.equals("[]")) {
            act.setContentView(new ProBlankData(ct));
            return false;
        }

        return true;
    }

    public static void AutoChangeActionBarTitle(Context ct) {
        // The base text is the title currently shown, including any suffix added by an earlier
        // call.
        AutoChangeActionBarTitle(ct, ((Activity) ct).getTitle().toString());
    }
    public static void CheckToCloseBGNotifiAlertBox(Context ctx){
        // Matches on the text of the runtime class name, so any activity class whose name contains
        // that text is finished.
        if (ctx.getClass().toString().contains("ProNotifyDialogActivity"))
            ((Activity) ctx).finish();
    }
    public static void ChangeActionBarTitle(Context ct, String Title) {
        Activity act = (Activity) ct;
        act.setTitle(Title);
    }
    /**
     * setCancelable(false) stops back presses and outside touches from closing the dialog, so only
     * the single button closes it.
     */
    public static void showAlertDialog(final Context context,String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Thông báo");
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }
    /**
     * Builds the same dialog, but the caller's listener handles the button; AlertDialog still
     * dismisses itself after the click.
     */
    public static void showAlertDialog(final Context context,String msg, DialogInterface.OnClickListener okClick){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Thông báo");
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setNegativeButton("OK", okClick);
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * STUDENT_MODE appends the last two characters of UserName and the ClassName; TEACHER_MODE
     * appends only those characters; any other mode, or no current user, keeps the plain title. Non-Activity
     * contexts are ignored. A missing key is swallowed and leaves the title unchanged.
     */
    public static void AutoChangeActionBarTitle(Context ct, String strTitle) {
        try {
            if (ct instanceof Activity) {
                Activity act = (Activity) ct;
                JSONObject ju = SystemInfo.lstUserInfo.getCurrentUser();
                if (ju != null) {
                    if (SystemInfo.lstUserInfo._Mode == SystemInfo.ListUserInfo.STUDENT_MODE)
                        act.setTitle(strTitle + " - " + StringUtil.GetLastNCharOfString(ju.getString("UserName"), 2) + " - " + ju.getString("ClassName"));
                    else if (SystemInfo.lstUserInfo._Mode == SystemInfo.ListUserInfo.TEACHER_MODE)
                        act.setTitle(strTitle + " - " + StringUtil.GetLastNCharOfString(ju.getString("UserName"), 2));
                    else
                        act.setTitle(strTitle);
                } else {
                    act.setTitle(strTitle);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the list named by Type with an empty token, so GenericMessage adds no user
     * identifiers and the server receives exactly Type, ID, DonViID and ThuPhiID in that order.
     * The DataTable that comes back is bound to the combo box inside the callback.
     */
    public static void AutoBindingCombobox(final Context context, final String Type, String ID, String DonViID, String ThuPhiID,
                                           final ProComboBox cbo, final String SelectedValuePath, final String DisplayMemberPath){
        GenericMessage gm = new GenericMessage("","Login.Core.Login", "Regis_GetDM");
        gm.Parameters.addAll(Arrays.asList(Type, ID, DonViID, ThuPhiID));
        ReminderService.GET_DATA_ASYN_BINARY(gm, new OnMessageReceivedListener() {
            @Override
            public void OnMessageReceived(byte[] b) {
                CallBackResult clb = com.garleza.utility.Common.CheckResult_v1(context, b);
                // A null result from CheckResult_v1 leaves the combo box unchanged.
                if (clb != null) {
                    // Assumes the payload is a DataTable; any other type throws ClassCastException
                    // inside the callback.
                    DataTable tbl = (DataTable) clb.Data;
                    cbo.BindingData(tbl, SelectedValuePath, DisplayMemberPath, "");
                }
            }
        });
    }
}
