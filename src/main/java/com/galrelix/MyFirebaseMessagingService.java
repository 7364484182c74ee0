/*
 * Receives Firebase Cloud Messaging pushes and new registration tokens. onMessageReceived works
 * out whether the app process is foreground or visible. It then passes the title, body and data
 * map to sendNotification, or the notification part when the data map is empty. sendNotification
 * copies every data entry into an intent for LoginActivity and badges the notifications tab when
 * the process is in front and the tab bar exists. It then posts a notification whose id comes from
 * TypeToID, so a newer message of the same type replaces the older one.
 */
package com.galrelix;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.material.badge.BadgeDrawable;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galrelix.libs.SystemInfo;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static NotificationManager myNotificationManager;

    private void sendNotification(String title, String Body, Map<String, String> mapData,boolean foregrounded) {
        Intent _actvCalledFromNotification = new Intent(this, LoginActivity.class);
        _actvCalledFromNotification.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        _actvCalledFromNotification.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // With no data map, type stays empty, which TypeToID maps to id 0.
        String type = "";
        if (mapData != null) {
            for (Map.Entry<String, String> entry : mapData.entrySet()) {
                String paramName = entry.getKey();
                String paramValue = entry.getValue();

                // The Type key is matched ignoring case, but every entry, Type included, is copied
                // as an extra under its original key.
                if (paramName.equalsIgnoreCase("Type")) {
                    type = paramValue;
                }
                _actvCalledFromNotification.putExtra(paramName, paramValue);

                Log.d("Key", paramName);
                Log.d("Value", paramValue);
            }
            // Added only when a data map exists.
            _actvCalledFromNotification.putExtra("IsCallFromNotification", "1");
        }

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The request code is the current time masked to 28 bits, which keeps it positive in an
        // int. Each message therefore gets its own PendingIntent instead of overwriting the extras
        // of the previous one; two messages a millisecond apart get codes that differ by 1.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) (System.currentTimeMillis() & 0xfffffff), _actvCalledFromNotification, flags /* Flag indicating that if the described PendingIntent already exists, the current one should be updated */);
        if (foregrounded && GlobalData.bottomNavigationView != null)
        {
            // Only once MainTabViewActivity has set GlobalData.bottomNavigationView. Foreground
            // here means the process is visible, not that this tab is shown. Messages arrive on a
            // worker thread, so the badge is set on the view's own thread.
            GlobalData.bottomNavigationView.post(() -> {
                BadgeDrawable badge = GlobalData.bottomNavigationView.getOrCreateBadge(R.id.navigation_notifications);
                badge.setBackgroundColor(Color.RED);
                badge.setBadgeTextColor(Color.YELLOW);
                badge.setVisible(true);
            });
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This channel id must match the channel created below, because on API 26 and later a
        // notification posted to a missing channel is not shown.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "VietSchool")
                .setSmallIcon(R.drawable.ico_vietschool_logo)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ico_vietschool_logo))
                .setContentTitle(title)
                .setContentText(Body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setNumber(0)
                .addAction(
                        new NotificationCompat.Action(
                                android.R.drawable.sym_call_missed,
                                "Cancel",
                                PendingIntent.getActivity(this, 0, _actvCalledFromNotification, (PendingIntent.FLAG_CANCEL_CURRENT & ~PendingIntent.FLAG_ONE_SHOT) | PendingIntent.FLAG_IMMUTABLE)
                        )
                )
                .addAction(
                        new NotificationCompat.Action(
                                android.R.drawable.sym_call_outgoing,
                                "Xem",
                                PendingIntent.getActivity(this, 0, _actvCalledFromNotification, (PendingIntent.FLAG_CANCEL_CURRENT & ~PendingIntent.FLAG_ONE_SHOT) | PendingIntent.FLAG_IMMUTABLE)
                        )
                );

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps that channel's importance and user
            // settings, so repeating this on every message does not reset them.
            NotificationChannel channel = new NotificationChannel("VietSchool", "VietSchool", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // One id per type means a new Diem notice replaces the previous Diem notice. Every unknown
        // or empty type shares id 0.
        notificationManager.notify(TypeToID(type), notificationBuilder.build());
    }

    /**
     * Matching ignores case; for example, "tkb" gives 3.
     */
    private int TypeToID(String Type) {
        if (Type.equalsIgnoreCase("Diem")) {
            return 1;
        } else if (Type.equalsIgnoreCase("HanhKiem")) {
            return 2;
        } else if (Type.equalsIgnoreCase("TKB")) {
            return 3;
        }
        else if (Type.equalsIgnoreCase("ThongBao")) {
            return 4;
        }
        else {
            return 0;
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.e("NEW_TOKEN", s);
        SharedPreferences preferences = SystemInfo.GetSharedPreferences(this);
        // Saved through StaticInfo, whose getter relogin uses to fill the PushToken row.
        StaticInfo.SET_LASTEST_FIREBASE_INSTANT_ID(preferences.edit(), s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills in this process's importance. Both FOREGROUND and VISIBLE count
        // as in front, so a visible but covered app still gets the badge.
        ActivityManager.getMyMemoryState(myProcess);
        boolean isInForeground = myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        isInForeground = isInForeground || myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;

        Map<String, String> mapData = remoteMessage.getData();
        // Data messages carry title and body as map keys. When the map is empty, getNotification
        // must be non-null for the else branch to read it.
        if (mapData.size() > 0) {
            Log.e("FCM_onMessageReceived", "mapData.size() > 0 ");
            sendNotification(mapData.get("title"), mapData.get("body"), mapData, isInForeground);
        } else {
            Log.e("FCM_onMessageReceived", "mapData.size() <= 0 remoteMessage" + remoteMessage.toString());
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), null, isInForeground);
        }
    }
}
