/*
 * Checks the request and reply path between the app's socket client and the StandIn server,
 * including reconnecting after the connection drops. setUp starts the server and the socket
 * service the requests go out on, then builds a bare Activity for CheckResult_v1 to show alerts
 * in. The call helper sends a named procedure through App.get and runs the main looper until the
 * reply callback fires. Each test decodes the raw reply with Common.CheckResult_v1 and asserts on
 * the tables or the alert it produces.
 */
package com.galrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import bravovex.prosocket.DataSet;

import com.galrelix.libs.App;
import com.garleza.utility.CallBackResult;
import com.garleza.utility.Common;

@RunWith(RobolectricTestRunner.class)
public class ServerCallTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The reply arrives asynchronously, so the callback stores the bytes and raises a flag, and
     * StandIn.waitFor runs the main looper until the flag is set. The flag is a one-element array
     * because a lambda can only capture effectively final locals.
     */
    private byte[] call(String method) throws Exception {
        AtomicReference<byte[]> reply = new AtomicReference<>();
        boolean[] done = {false};
        // The server joins the class path and the method name into the procedure it looks up, as
        // the message asserted for P_Khong_Co shows.
        App.get(bs -> { reply.set(bs); done[0] = true; }, null, "TuyenSinh.Core.TuyenSinh", method, "");
        StandIn.waitFor(() -> done[0]);
        return reply.get();
    }

    @Test
    public void requestReachesServerAndReplyReachesCaller() throws Exception {
        // CheckResult_v1 turns the reply bytes into a CallBackResult whose Data is a DataSet of
        // named tables.
        CallBackResult rs = Common.CheckResult_v1(activity, call("P_User_Logon_Init1"));

        DataSet ds = (DataSet) rs.Data;
        assertEquals(3, ds.getTable("PGD").Rows.size());
        assertEquals("Trường THCS Lê Văn Tám", ds.getTable("TruongPGD").Rows.get(0).getValue("TenDonVi"));
        assertEquals("https://recover.example/TuyenSinh/", ds.getTable("Recover").GetCell(0, "LINK"));
    }

    @Test
    public void unknownProcedureIsReportedAsNull() throws Exception {
        // For an unknown procedure CheckResult_v1 returns null and shows an alert whose message
        // names the full procedure path.
        assertNull(Common.CheckResult_v1(activity, call("P_Khong_Co")));
        assertEquals("Không có thủ tục TuyenSinh.Core.TuyenSinh.P_Khong_Co",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void droppedConnectionClearsTheLoginFlagAndReconnects() throws Exception {
        // The flag is set first so that the wait below can only pass if the disconnect handling
        // clears it.
        StaticInfo.isAlreadyLoginSuccess = true;
        ReminderService._newSocket.shutdown();

        StandIn.waitFor(() -> !StaticInfo.isAlreadyLoginSuccess);
        // The call is made only after the service reports a live socket again, so the reply shows
        // that requests work over the new connection.
        StandIn.waitFor(ReminderService::SocketAlive);
        assertEquals(3, ((DataSet) Common.CheckResult_v1(activity, call("P_User_Logon_Init1")).Data).getTable("PGD").Rows.size());
    }
}
