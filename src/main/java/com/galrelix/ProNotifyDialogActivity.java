/*
 * Shows a dialog chosen by the TYPE and METHOD extras of its launching intent, and finishes at
 * once when the intent has no extras. Command with NewVersion reuses
 * MainTabViewActivity.NewVersionDialog. Notify sends Diem, ViPham, TKB and ThongBaoHeThong to the
 * matching ProNotifyServiceExec dialog with TITLE and MESSAGE, plus PARAMS for every one but
 * ThongBaoHeThong.
 */
package com.galrelix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.galrelix.libs.ProNotifyServiceExec;

public class ProNotifyDialogActivity extends Activity {

    String TYPE;
    String METHOD;
    String PARAMS;
    String TITLE;
    String MESSAGE;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        Bundle extras = getIntent().getExtras();
        if(extras==null) {
            finish();
        } else {
            // Missing keys default to empty strings, so the equals checks below never see null,
            // and an unmatched TYPE or METHOD shows no dialog.
            this.TYPE  = extras.getString("TYPE", "");
            this.METHOD= extras.getString("METHOD", "");
            this.PARAMS= extras.getString("PARAMS", "");
            this.TITLE = extras.getString("TITLE", "");
            this.MESSAGE = extras.getString("MESSAGE", "");

            if(TYPE.equals("Command"))
            {
                if(METHOD.equals("NewVersion"))
                {
                    NewVersion(TITLE, MESSAGE);
                }
            }
            else if(TYPE.equals("Notify"))
            {
                if (METHOD.equals("Diem")) {
                    ProNotifyServiceExec.DialogDiemMoi(context, true, TITLE, MESSAGE, PARAMS);
                } else if (METHOD.equals("ViPham")) {
                    ProNotifyServiceExec.DialogViPhamMoi(context, true, TITLE, MESSAGE, PARAMS);
                } else if (METHOD.equals("TKB")) {
                    ProNotifyServiceExec.DialogTKBHSMoi(context,  true, TITLE, MESSAGE, PARAMS);
                }
                else if (METHOD.equals("ThongBaoGV")) {

                }
                else if (METHOD.equals("ThongBaoHS")) {

                }
                else if (METHOD.equals("ThongBaoHeThong")) {
                    ProNotifyServiceExec.DialogTBHeThong(context,  true, TITLE, MESSAGE);
                }
            }
        }
    }

    private void NewVersion(String TITLE, String MESSAGE) {
        // The activity's own context is passed, so the dialog is attached to this activity.
        MainTabViewActivity.NewVersionDialog(context, TITLE, MESSAGE);
    }

}
