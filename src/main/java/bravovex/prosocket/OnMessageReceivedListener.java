/*
 * Declares a callback that receives one message as a byte array.
 */
package bravovex.prosocket;

public interface OnMessageReceivedListener {
	public void OnMessageReceived(byte message[]);
}
