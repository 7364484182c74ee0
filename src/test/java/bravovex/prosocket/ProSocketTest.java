/*
 * Runs ProSocket against servers on the IPv6 loopback. The StandIn server gives a request and
 * reply round trip, and a bare ServerSocket is used to watch a dropped link and the cleanup done
 * by close. The connect helper starts the socket before connecting it, and each test waits for
 * isConnected before relying on the link.
 */
package bravovex.prosocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.galrelix.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ProSocketTest {
    private final Application context = RuntimeEnvironment.getApplication();

    private ProSocket connect(int port) {
        ProSocket socket = new ProSocket(30000);
        socket.start();
        socket.connect(context, new HOST[]{new HOST("::1", port)});
        return socket;
    }

    @Test
    public void blockingGetReturnsTheReply() throws Exception {
        ProSocket socket = connect(StandIn.start().getPort());
        // The request is sent only once the link is up, so it cannot race the connection.
        StandIn.waitFor(socket::isConnected);

        byte[] reply = socket.get(1, SerializeType.Propack,
                new ProPack().Pack(new GenericMessage("TuyenSinh.Core.TuyenSinh", "P_User_Logon_Init1")));

        // An ErrorNumber of 0 in the unpacked reply map is what the app's callers read as success.
        assertEquals(0, ((Map<?, ?>) new ProPack().Unpack(reply)).get("ErrorNumber"));
        socket.close();
    }

    @Test
    public void serverClosingTheConnectionIsNoticedAndReconnected() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 1 is enough for one client.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("::1"))) {
            ProSocket socket = connect(server.getLocalPort());
            boolean[] dropped = {false};
            socket.setOnDisconnectedListener(() -> dropped[0] = true);
            // Accepting and closing at once makes the server drop the link, which must fire the
            // disconnect listener. The second accept then shows that the socket dials again by
            // itself.
            server.accept().close();

            StandIn.waitFor(() -> dropped[0]);
            Socket again = server.accept();
            StandIn.waitFor(socket::isConnected);
            socket.close();
            again.close();
        }
    }

    @Test
    public void closeReleasesWhatConnectTook() throws Exception {
        // Closing a socket that was never started or connected must not throw.
        new ProSocket(30000).close();

        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("::1"))) {
            ProSocket socket = connect(server.getLocalPort());
            StandIn.waitFor(socket::isConnected);
            // Connecting registers exactly one broadcast receiver of a ProSocket class, and
            // closing must unregister it.
            assertEquals(1, networkReceivers());
            socket.close();

            assertFalse(socket.isConnected());
            assertEquals(0, networkReceivers());
        }
    }

    /**
     * Matches on the class-name prefix, so receivers that are nested or anonymous classes of
     * ProSocket are counted too.
     */
    private long networkReceivers() {
        return shadowOf(context).getRegisteredReceivers().stream()
                .filter(r -> r.broadcastReceiver.getClass().getName().startsWith(ProSocket.class.getName())).count();
    }
}
