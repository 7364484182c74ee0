/*
 * Reads three facts about the device from the platform: the secure Android ID, a local IPv4
 * address found by walking the network interfaces, and the SDK level. Each method is a static call
 * with no shared state.
 */
package com.galrelix.libs;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceInfo {
    public static String Get_DeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The first IPv4 address that is not loopback, or "" when there is none. */
    public static String Get_IPAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    // Loopback and IPv6 addresses are skipped, and interfaces are visited in the
                    // order the platform lists them, so the first match found wins.
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            // A failure while listing interfaces falls through to the empty result.
            ex.printStackTrace();
        }
        return "";
    }

    public static int GetOSVersion() {
        return Build.VERSION.SDK_INT;
    }
}
