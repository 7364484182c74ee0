/*
 * Builds a server request that carries the current user's token and the caller's arguments,
 * optionally shows a progress view, and sends the request asynchronously so the reply reaches the
 * given callback.
 */
package com.galrelix.libs;

import android.view.View;

import com.galrelix.ReminderService;
import com.garleza.control.WaiterProcess;
import com.garleza.utility.StringUtil;

import bravovex.prosocket.OnMessageReceivedListener;

public class App {
    public static clsUser user = new clsUser();

    private int routeID = 1003;

    public static void get(OnMessageReceivedListener callback, WaiterProcess pbWaiter, String className, String methodName, Object... list) {
        GenericMessage gen = new GenericMessage(StringUtil.Ex_ToString(user.get_Token()), className, methodName);
        // Arguments are appended after any parameters the GenericMessage constructor already
        // added, keeping the caller's order.
        for (int i = 0; i < list.length; i++) {
            gen.Parameters.add(list[i]);
        }
        // Nothing in this method hides the waiter again.
        if (pbWaiter != null) {
            pbWaiter.setVisibility(View.VISIBLE);
        }
        ReminderService.GET_DATA_ASYN_BINARY(gen, true, false, callback);
    }

}
