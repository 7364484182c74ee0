/*
 * Declares a no-argument onDisconnected callback for implementers to supply.
 */
package bravovex.prosocket;

public interface OnDisconnectedListener {
	public void onDisconnected();
}
