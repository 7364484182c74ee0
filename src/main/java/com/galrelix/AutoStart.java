/*
 * Starts ReminderService on every broadcast it receives, whatever the intent's action, using the
 * receiving context.
 */
package com.galrelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoStart extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent startServiceIntent = new Intent(context, ReminderService.class);
        context.startService(startServiceIntent);
    }
}
