/*
 * Resolves a host name to its address strings by running the lookup in an AsyncTask and blocking
 * until it finishes. ResolveIP falls back to a fixed pair of addresses when the lookup fails or
 * when any resolved address contains "127.".
 */
package bravovex.prosocket;

import android.os.AsyncTask;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutionException;

public class Helper {
	public static String[] ResolveIP(String hostname) throws Exception {
		try {
			InetAddress[] lstIP = GetInetAddressByName(hostname);

			String IPReturns[] = new String[lstIP.length];
			int i = 0;
			for (InetAddress ip : lstIP) {
				String s = ip.getHostAddress();
				if (s.contains("127.")) {
					// One such address replaces the whole result, including addresses already
					// collected.
					return new String[] { "203.0.113.10", "203.0.113.20" };
				}
				IPReturns[i++] = s;
			}
			return IPReturns;
		} catch (Exception e) {
			// A failed lookup returns null from GetInetAddressByName, so lstIP.length throws and
			// the code lands here.
			return new String[] { "203.0.113.10", "203.0.113.20" };
		}
	}

	public static InetAddress[] GetInetAddressByName(String hostname) {

		AsyncTask<String, Void, InetAddress[]> task = new AsyncTask<String, Void, InetAddress[]>() {
			protected InetAddress[] doInBackground(String... param) {
				try {
					return InetAddress.getAllByName(param[0]);
				} catch (UnknownHostException uhe) {
					// An unresolvable name yields null, which is passed on to the caller.
					return null;
				}

			}

		};
			// Run task now and do lengthy network operation in background
		try {
			try {
				// get() blocks the calling thread until doInBackground returns.
				return task.execute(hostname).get();
			} catch (ExecutionException ee) {
				ee.printStackTrace();
				return null;
			}
		} catch (InterruptedException ie) {
			return null;
		}
	}
}
