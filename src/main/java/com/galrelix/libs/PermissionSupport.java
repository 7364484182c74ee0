/*
 * Checks Android runtime permissions and, when some are missing, can show a confirmation dialog
 * whose Yes button asks the system for them. Both checkAndRequestPermissions overloads return at
 * once and never wait for the user's answer: false means something was missing, even if the user
 * later grants it. The system's reply reaches the activity with request code 1.
 */
package com.galrelix.libs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galrelix.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionSupport {
    //kiểm tra quyền trước khi gọi các hành động. DÙNG CHUNG CHO ALL CÁC THAO TÁC
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context or a null permission array skips the loop and reports true.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                // One denied permission is enough for false; the rest are not checked.
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true only when every permission in PERMISSIONS is already granted. Otherwise it may
     * show the dialog, and it returns false straight away.
     */
    public static boolean checkAndRequestPermissions(final Activity act, final String[] PERMISSIONS, String RequesMessage) {

        if (!hasPermissions(act, PERMISSIONS))
        {
            if (RequesMessage != "") {
                new AlertDialog.Builder(act)
                        .setTitle("Thông báo")
                        .setMessage(RequesMessage)
                        .setPositiveButton(act.getResources().getText(R.string.yes_label), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                //Yes button clicked, do something
                                ActivityCompat.requestPermissions(act, PERMISSIONS, 1);
                            }
                        })
                        .setNegativeButton(act.getResources().getText(R.string.no_label), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
            }
            // When no dialog is shown, nothing is requested at all, but the result is still false.
            return false;
        }
        return true;
    }

    /**
     * Single-permission form. It wraps the one permission in a list so the request call gets an
     * array holding just that permission.
     */
    public static boolean checkAndRequestPermissions(final Activity act, String PermissionRequest, String RequesMessage) {
        try {
            int storagePermission = ContextCompat.checkSelfPermission(act, PermissionRequest);
            List listPermissionsNeeded = new ArrayList<>();
            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(PermissionRequest);
            }
            if (!listPermissionsNeeded.isEmpty()) {
                if (RequesMessage != "") {
                    new AlertDialog.Builder(act)
                            .setTitle("Thông báo")
                            .setMessage(RequesMessage)
                            .setPositiveButton(act.getResources().getText(R.string.yes_label), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    //Yes button clicked, do something
                                    ActivityCompat.requestPermissions(act, (String[]) listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
                                }
                            })
                            .setNegativeButton(act.getResources().getText(R.string.no_label), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();
                }
                return false;
            }
            return true;

        } catch (Exception e) {
            // Any exception thrown while checking or building the dialog is reported as not
            // granted.
            return false;
        }
    }
}
