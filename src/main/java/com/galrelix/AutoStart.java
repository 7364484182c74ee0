package com.galrelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoStart extends BroadcastReceiver {
    @Override
    public void onReceive(Context arg0, Intent arg1) {
        // Starts ReminderService for any broadcast received, without checking the intent's action.
        Intent startServiceIntent = new Intent(arg0, ReminderService.class);
        arg0.startService(startServiceIntent);
    }
}
