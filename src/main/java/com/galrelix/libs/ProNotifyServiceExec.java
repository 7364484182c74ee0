/*
 * Handles data bundles from Firebase push messages and shows simple system notice dialogs.
 * HandleNotification pulls the title and body out of the bundle and hands them, along with the
 * whole bundle, to FCMDialogHandle. For a "ThongBao" message, FCMDialogHandle stores an ID in
 * GlobalData and may switch the bottom navigation to the notifications tab. Closing any dialog
 * built by DialogTBHeThong runs Common.CheckToCloseBGNotifiAlertBox.
 */
package com.galrelix.libs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.galrelix.GlobalData;
import com.galrelix.R;

public class ProNotifyServiceExec {
    /**
     * A null bundle does nothing. Missing keys come back as "".
     */
    public static void HandleNotification(Context context, Bundle receiveBundle) {
        if (receiveBundle != null) {
            receiveBundle.getString("IsCallFromNotification", "");

            FCMDialogHandle(context, receiveBundle.getString("title", ""), receiveBundle.getString("body", ""), receiveBundle);
        }
    }

    //region Xử lí tin nhắn Firebase - Phiên bản phần mềm
    public static void FCMDialogHandle(final Context context, String Title, String Message, Bundle FCMBundle) {
        String Type = FCMBundle.getString("Type", "");
        FCMBundle.getString("DotDiemID", "");
        String DotTraID = FCMBundle.getString("DotTraID", "");
        String NotifyID = FCMBundle.getString("NotifyID", "");
        FCMBundle.getString("TKBID", "");
        FCMBundle.getString("DuLieuID", "");

        // The Type match ignores case. Action is taken only when DotTraID is non-empty.
        if (Type.equalsIgnoreCase("ThongBao")) {
            if(!DotTraID.equals("")){
                // The value stored is NotifyID, not DotTraID, and it is kept as shared static
                // state for the messages tab to read.
                GlobalData._IndexTraTinID = NotifyID;
                // Without the main tab screen (e.g. MainActivity on a fresh start) the messages tab
                // opens the conversation when it is next shown.
                if (GlobalData.bottomNavigationView != null)
                    GlobalData.bottomNavigationView.setSelectedItemId(R.id.navigation_notifications);
            }
        }

    }

    /**
     * When displayDialog is false, nothing is shown and the close check does not run.
     */
    public static void DialogTBHeThong(final Context context, Boolean displayDialog, String Title, String Message) {
        if (displayDialog) {
            new AlertDialog.Builder(context)
                    .setTitle(Title)
                    .setMessage(Message)
                    .setNegativeButton("ĐÓNG", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // dialog.cancel() also fires the cancel listener below, so this button
                            // path runs the close check from both places.
                            Common.CheckToCloseBGNotifiAlertBox(context);
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // This covers closing by the back key or by touching outside the dialog, which
                    // never reach the button handler.
                    Common.CheckToCloseBGNotifiAlertBox(context);
                }
            })
                    .show();
        }
    }

    /**
     * The three Dialog* wrappers all pass only the title and message to DialogTBHeThong, so each
     * one looks like a plain system notice.
     */
    public static void DialogDiemMoi(final Context context, final Boolean displayDialog, String Title, String Message, String Params) {
        DialogTBHeThong(context, displayDialog, Title, Message);
    }

    public static void DialogTKBHSMoi(final Context context, Boolean displayDialog, String Title, String Message, String Params) {
        DialogTBHeThong(context, displayDialog, Title, Message);
    }

    public static void DialogViPhamMoi(final Context context, Boolean displayDialog, String Title, String Message, String Params) {
        DialogTBHeThong(context, displayDialog, Title, Message);
    }

    //endregion
}
