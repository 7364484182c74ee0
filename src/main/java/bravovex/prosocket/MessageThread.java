/*
 * Wraps a ProSocket.ProMessage, given at construction, in a Runnable.
 */
package bravovex.prosocket;

public class MessageThread implements Runnable {

	ProSocket.ProMessage _Message;

	public MessageThread(ProSocket.ProMessage msg) {
		_Message = msg;
	}

	public void run() {
	}
}
