/*
 * Shows the installed version, fills in the latest published version when an asynchronous check
 * returns, and wires labels to a store page, a help page and a terms page. A button posts a local
 * notification from a fixed sample payload: sendNotification copies each payload entry into an
 * extra on a MainActivity intent, and TypeToID turns the payload's Type entry into the
 * notification id. Init_Control binds every view field, so it must run before any of them is used.
 */
package com.galrelix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.galrelix.libs.SystemInfo;
import com.garleza.utility.Common;
import com.garleza.utility.VersionChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * The view fields stay null until Init_Control binds them in onCreate.
 */
public class AppInfoActivity extends Activity {
    Context context;
    TextView tvVersion;
    TextView tvLastestVersion;
    TextView tvHDSD;
    TextView tvDieuKhoanSuDung;
    TextView btSendNotify;
    EditText txtFCMTokenKey;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);
        // The version check answers on the main thread when it is done, so onCreate does not wait
        // for it. Until then the latest-version label keeps its layout text.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Kept so the anonymous listener on the latest-version label can pass the activity, since
        // inside that listener this means the listener.
        context = this;
        Init_Control();
        tvVersion.setText("Phiên bản: " + Common.GetVersion(this));
        VersionChecker verCheck = new VersionChecker() {
            @Override
            protected void onPostExecute(String onlineVersion) {
                tvLastestVersion.setText("Phiên bản mới nhất: " + onlineVersion);
            }
        };
        verCheck.execute();
    }
    /**
     * Builds one text block from Build fields between dashed rules and shows it in a dialog that
     * the back key or an outside tap closes.
     */
    private void ShowInfo() {
        StringBuffer str = new StringBuffer();
        str.append("-------------------------------------\n")
                .append("Model :" + Build.MODEL + "\n")
                .append("Device: " + Build.DEVICE + "\n")
                .append("Manufacturer: " + Build.MANUFACTURER + "\n")
                .append("Board: " + Build.BOARD + "\n")
                .append("Brand: " + Build.BRAND + "\n")
                .append("Serial: " + Build.SERIAL + "\n")
                .append("-------------------------------------\n");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(true);
        alertDialog.setTitle("Device information:");
        alertDialog.setMessage(str);
        alertDialog.show();
    }
    private void sendNotification(String Title, String Body, Map<String, String> pData) {
        // Stays empty when pData is null or has no Type key, which makes TypeToID return 0.
        String Type = "";
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        if (pData != null) {
            for (Map.Entry<String, String> entry : pData.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // The match ignores case, so a key such as type also counts; if several keys
                // match, the one the map iterates last wins.
                if (key.equalsIgnoreCase("Type")) Type = value;
                intent.putExtra(key, value);
                Log.d("Key", key);
                Log.d("Value", value);
            }
            // Added only when pData is non-null, so a null map opens MainActivity without this
            // flag.
            intent.putExtra("IsCallFromNotification", "1");
        }
        // The request code is the current time masked to its low 28 bits, so it is non-negative (0
        // to 268435455) and usually differs per call, which keeps FLAG_UPDATE_CURRENT from
        // overwriting an earlier notification's extras; FLAG_IMMUTABLE is required on Android 12
        // and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) (System.currentTimeMillis() & 0xfffffff), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This channel id must equal the one created below, or Android 8 and later will not show
        // the notification.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "VietSchool")
                .setSmallIcon(R.drawable.ico_vietschool_logo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ico_vietschool_logo))
                .setContentTitle(Title)
                .setContentText(Body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setNumber(0);

        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("VietSchool",
                    "VietSchool",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel whose id already exists changes at most its name, so doing this
            // on every send is harmless.
            mNotifyMgr.createNotificationChannel(channel);
        }
        // The sample payload's ThongBao gives id 4, so a second tap replaces the first
        // notification instead of adding one.
        mNotifyMgr.notify(TypeToID(Type), notificationBuilder.build());
    }

    /**
     * Maps a type name, ignoring case, to an id from 1 to 4; any other text, including the empty
     * default, gives 0. Type must not be null.
     */
    private int TypeToID(String Type) {
        int ret = 0;
        if (Type.equalsIgnoreCase("Diem")) ret = 1;
        else if (Type.equalsIgnoreCase("HanhKiem")) ret = 2;
        else if (Type.equalsIgnoreCase("TKB")) ret = 3;
        else if (Type.equalsIgnoreCase("ThongBao")) ret = 4;
        return ret;
    }

    private void Init_Control() {
        SystemInfo.GetSharedPreferences(AppInfoActivity.this);
        btSendNotify = ((TextView) findViewById(R.id.btSendNotify));
        // Each of the nine sample entries becomes an extra on the MainActivity intent.
        btSendNotify.setOnClickListener(v -> {
            Map<String, String> data = new HashMap<String, String>();
            data.put("SchoolID", "1021309");
            data.put("HocSinhID", "39688");
            data.put("Type", "ThongBao");
            data.put("MappingID", "240");
            data.put("MappingType", "GV");
            data.put("DotTraID", "1509904");
            data.put("NotifyID", "951841");
            data.put("TKBID", "181");
            data.put("DuLieuID", "54");
            sendNotification("Vietschool", "có điểm điểm danh", data);
        });
        tvLastestVersion = (TextView) findViewById(R.id.tvLastestVersion);
        tvVersion = (TextView) findViewById(R.id.tvVersion);
        tvHDSD = (TextView) findViewById(R.id.tvHDSD);
        tvDieuKhoanSuDung = (TextView) findViewById(R.id.tvDieuKhoanSuDung);
        txtFCMTokenKey = (EditText) findViewById(R.id.txtFCMTokenKey);

        // Opens through Common.AutoNavigateCHPLAY with the saved activity context.
        tvLastestVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.AutoNavigateCHPLAY(context);
            }
        });
        tvHDSD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.goToUrl(AppInfoActivity.this, "http://portal.example/app/help");
            }
        });
        tvDieuKhoanSuDung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.goToUrl(AppInfoActivity.this, "http://portal.example/app/quydinh");
            }
        });
    }
}
