/*
 * Declares a no-argument onConnected callback for implementers to supply.
 */
package bravovex.prosocket;

public interface OnConnectedListener {
	public void onConnected();
}
