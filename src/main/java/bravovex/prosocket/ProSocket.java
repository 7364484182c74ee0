/*
 * A TCP client thread for Android that frames byte payloads with a 33-byte header, writes them on
 * a single-thread executor, and reads framed replies and event messages back. run() starts a
 * connect/receive thread and a watchdog thread, then turns its own thread into a Looper thread
 * whose handler performs connects and sends. Requests that expect a reply are stored in
 * _WaitingMessages under their outgoing message ID, and the reader either wakes a blocked get() or
 * posts the reply to a callback Handler; messages matching no entry go to every message listener.
 * start() must have run before any send or connect request, because sureHandler spins until that
 * thread has created _InputHandler, and connect() must be called to supply the Context and hosts.
 * Listener callbacks run through Handlers created on the thread that registered them.
 */
package bravovex.prosocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public class ProSocket extends Thread {

	private Object lock = new Object();
	/**
	 * A single worker thread runs the write tasks in the order doSend submits them, so two frames
	 * never interleave on the output stream; close() shuts it down.
	 */
	private final ExecutorService _Sender = Executors.newSingleThreadExecutor();
	private InputStream Inputstream;
	private OutputStream Outputstream;
	private int _PingInterval;
	/**
	 * Assigned on the Looper thread inside dorun and read by other threads spinning in
	 * sureHandler; volatile lets that spin see the assignment.
	 */
	private volatile Handler _InputHandler;
	/**
	 * Set on every byte read and on each connect; the watchdog reconnects when it is older than
	 * three ping intervals, and 0 (never connected) disables that check.
	 */
	private long _LastReceiveTime;
	private boolean _IsConnected;
	/**
	 * True while doConnect's retry loop runs, so calls arriving from the handler, the connect
	 * thread, the watchdog or doSend return at once.
	 */
	private boolean _IsConnecting;
	private Socket _Socket;

	/**
	 * Each callback is paired with the Handler that delivers it on the registering thread's
	 * Looper.
	 */
	private ArrayList<ProKeyPair<OnConnectedListener, Handler>> _ConnectedListeners;
	private ArrayList<ProKeyPair<OnDisconnectedListener, Handler>> _DisconnectedListeners;
	private ArrayList<ProKeyPair<OnMessageReceivedListener, Handler>> _MessageReceivedListeners;
	private boolean _Disposed;

	/**
	 * Keyed by outgoing message ID; entries are added by doget and doGetAsyn and removed on reply,
	 * on watchdog timeout or on shutdown.
	 */
	private Hashtable<Integer, WaitingMessage> _WaitingMessages;
	// event message
	// come from GUI, when they get message, that sent before disconnected
	private ArrayList<DelayMessage> _DelayMessages;

	private byte[] _AliveBuffer = new byte[] { (byte) 0xfd, 0x00, (byte) 0xfe, 0x01,
			(byte) 0xfb, 0x03, (byte) 0xfc, 0x64,

			0x21, 0x00, 0x00, 0x00, (byte) 0x80, (byte) 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00,

			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,

			0x00, 0x00, 0x00, 0x00, 0x00 };

	Random random = new Random(3);

	private Context _Context;
	/**
	 * Resolved addresses built by doconnect; _RemoteHostIndex points at the one tried next and
	 * advances, wrapping to 0, after each failed attempt.
	 */
	private HOST[] _RemoteHosts;
	private int _RemoteHostIndex;
	private int _CheckIdleCounter;
	private BroadcastReceiver _InternetBroadcastReceiver;
	/**
	 * Updated by the connectivity receiver, by doconnect and at the end of each doConnect loop; it
	 * gates the retry loop and decides whether getAsyn queues a request or answers null.
	 */
	private boolean _IsInternetOn;

	private int _connectDelay;
	/**
	 * Age in ms after which the watchdog drops a waiting message: 30000 at start, raised to 40000
	 * when a request is queued offline, set to 10000 on each connect.
	 */
	private int _MsgTimeout = 30000;
	private int _minConnectDelay = 500;

	private StringBuffer _Log = new StringBuffer();

	/**
	 * Only allocates the listener lists, the waiting and delayed-message collections and the ID
	 * counter; the socket and hosts come later from connect().
	 */
	public ProSocket(int pingInterval) {
		_PingInterval = pingInterval;
		_PingInterval = 60000;
		_ConnectedListeners = new ArrayList<ProKeyPair<OnConnectedListener, Handler>>();
		_DisconnectedListeners = new ArrayList<ProKeyPair<OnDisconnectedListener, Handler>>();
		_MessageReceivedListeners = new ArrayList<ProKeyPair<OnMessageReceivedListener, Handler>>();
		_Disposed = false;
		_WaitingMessages = new Hashtable<Integer, WaitingMessage>();
		_DelayMessages = new ArrayList<ProSocket.DelayMessage>();
		_LockMsgIDObj = new SynchronizedCounter();
	}

	private void TestTable() {
		DataTable t1 = new DataTable("T1");
		t1.Columns.add("ID", DataType.Int32);
		t1.Columns.add("Name", DataType.String);
		t1.Rows.add(new Object[] { 1, "lan" });
		t1.Rows.add(2, "ca", "gal");
		t1.Rows.add(new Object[] { 3 });

		DataTable t2 = new DataTable("T2");
		t2.Columns.add("Ten", DataType.Boolean);
		t2.Rows.add(new Object[] { true });

		DataSet ds = new DataSet("DS1");
		ds.Tables.add(t1);
		ds.Tables.add(t2);

		GenericMessage srcObj = new GenericMessage();
		srcObj.FullClassName = "class1";
		srcObj.MethodName = "Method1";
		srcObj.Token = "Token1";
		srcObj.Parameters = new ArrayList<Object>();
		srcObj.Parameters.add(ds);

		ProPack propack = new ProPack();
		byte[] d = propack.Pack(srcObj);

		try {
			propack.Unpack(d);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		// Runs on this object's own thread, which dorun turns into a Looper thread and never
		// returns from.
		dorun();
	}

	private void dorun() {
		Log.i("ProSocket", "Start thread " + Thread.currentThread().getId());
		// Polls every 500 ms: when connected it calls indicateIncomeData, which blocks reading
		// until the stream ends, a frame fails its checks or an error occurs; when not connected
		// and no attempt is running it runs doConnect on this thread.
		Thread threadConnect = new Thread() {
			@Override
			public void run() {
				Log.i("ProSocket",
						"Start thread " + Thread.currentThread().getId());
				// wait until connected, then receive data
				while (true) {
					// close() sets _Disposed, so this loop ends within one 500 ms sleep, or after
					// indicateIncomeData returns.
					if (_Disposed)
						return;
					if (_IsConnected) {
						indicateIncomeData();
					} else if (_IsConnecting == false) {
						doConnect();
					}

					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		threadConnect.start();

		// watchdog: message timeouts and receive idle check
		Thread threadWatchdog = new Thread() {
			@Override
			public void run() {
				int counter = 0;
				while (true) {
					if (_Disposed)
						return;
					if (counter >= _PingInterval) {
						counter = 0;
					}
					// check timeout
					if (_WaitingMessages.size() > 0) {
						// Iterating a snapshot of the keys allows entries to be removed inside the
						// loop; get may then return null if the reader removed an entry after the
						// snapshot.
						Object[] vals = _WaitingMessages.keySet().toArray();
						for (Object val : vals) {
							Integer k = (Integer) val;
							WaitingMessage w = _WaitingMessages.get(k);
							if (w != null) {
								if (System.currentTimeMillis() - w.Start > _MsgTimeout) {
									Log.i("ProSocket", "getAsyn msg " + k
											+ " timeout!");
									// delete item
									_WaitingMessages.remove(k);
									// Wakes a blocked get() or posts the async callback, with Data
									// still null.
									release(w);
								}
							}
						}
					}

					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					counter += 200;

					// disconnect if no receive data...
					if (_IsConnected && _LastReceiveTime > 0
							&& System.currentTimeMillis() - _LastReceiveTime > 3 * _PingInterval) {
						// With _PingInterval at 60000, a connection that has received nothing for
						// over 180000 ms is shut down and reconnected on this watchdog thread.
						doReconnect();
					}
				}
			}
		};
		threadWatchdog.start();

		// prepare attaches a message queue to this thread so the Handler created next runs
		// handleMessage here; Looper.loop then blocks for the life of the thread, processing
		// connect and send requests one at a time.
		Looper.prepare();

		_InputHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				Log.i("ProSocket",
						String.format(
								"Thread %d Handler.handleMessage(): msg=%s",
								Thread.currentThread().getId(), msg));
				// process incoming messages here
				super.handleMessage(msg);
				MessageProtocol messagetype = new MessageProtocol();
				// arg2 carries the action byte; dosend stores just the serializer type there,
				// which Parse recovers from the low four bits, and IsGet is then set explicitly
				// per case.
				messagetype.Parse((byte) msg.arg2);
				switch (msg.what) {
				case 0:
					// Runs the blocking connect loop on this thread, so sends queued behind it
					// wait until it finishes.
					doConnect();
					break;
				case 1:
					// normal message
					messagetype.IsGet = false;
					// Reply ID 0 marks the frame as not being a reply; the returned message ID is
					// not recorded, so any answer reaches the message listeners.
					doSend(msg.arg1, (byte[]) msg.obj, 0, messagetype);
					break;
				case 2:
					messagetype.IsGet = true;
					doSend(msg.arg1, (byte[]) msg.obj, 0, messagetype);
					break;
				default:
					break;
				}
			}
		};

		Looper.loop();
	}

	// Non-blocking sender
	public void send(int route, byte[] data) {
		// Sends the payload with the Raw serializer type and expects no reply.
		send(route, data, SerializeType.Raw);
	}

	public void send(int route, byte[] data, byte serializertype) {
		dosend(route, data, serializertype);
	}

	private void dosend(int route, byte[] data, byte serializertype) {
		// Dropped without notice when disconnected; otherwise the frame is built and queued on the
		// Looper thread, so the caller never blocks on the socket.
		if (_IsConnected == false)
			return;
		android.os.Message msg = new android.os.Message();
		msg.what = 1;
		msg.obj = data;
		msg.arg1 = route;
		msg.arg2 = serializertype;
		sureHandler();
		_InputHandler.sendMessage(msg);
	}

	// get return byte[]
	// use default serialize type : JSON
	public byte[] get(int route, byte[] data) {
		// Blocks the calling thread until a reply, a timeout or a shutdown; the overload below
		// differs only in taking the serializer type.
		MessageProtocol mess = new MessageProtocol();
		mess.SerializeType = SerializeType.Json;
		return doget(route, data, mess);
	}

	public byte[] get(int route, byte serialize, byte[] data) {
		MessageProtocol messagetype = new MessageProtocol();
		messagetype.SerializeType = serialize;
		return doget(route, data, messagetype);
	}

	private byte[] doget(int route, byte[] data, MessageProtocol messagetype) {
		if (!_IsConnected) {
			// Connects on the caller's thread, which blocks until connected or the network is off,
			// and then returns null without sending.
			doConnect();
			return null;// unconnect not support
		}
		messagetype.IsGet = true;
		// No callback or handler, so release and onMessageReceived wake LockObj instead of
		// posting.
		WaitingMessage wait = new ProSocket.WaitingMessage();
		int msgID;
		// as in doGetAsyn: the reply can come back before put
		synchronized (_WaitingMessages) {
			// Hashtable methods lock the same monitor, so the reader's containsKey and get for
			// this ID wait until the put finishes.
			msgID = doSend(route, data, 0, messagetype);
			_WaitingMessages.put(msgID, wait);
		}

		Log.i("ProSocket", "Get in thread " + Thread.currentThread().getId()
				+ " msgID " + msgID);

		// lock current thread
		try {
			// Waits at most 20 s; once connected the watchdog's 10 s timeout normally removes the
			// entry and signals first.
			await(wait.LockObj);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// thread will be continued at here when someone signals
		// check timeout
		if (_WaitingMessages.containsKey(msgID)) {
			// The entry is still present when a reply arrived (onMessageReceived leaves blocking
			// entries in place) or when the 20 s wait ran out first, leaving Data null; timeouts
			// and shutdown remove the entry before signalling and lead to the else branch.
			WaitingMessage w = _WaitingMessages.get(msgID);
			// Remove the message from waiting list
			_WaitingMessages.remove(msgID);

			Log.i("ProSocket",
					"Return of Get in thread " + Thread.currentThread().getId()
							+ " msgID " + msgID);
			return w.Data;
		} else {
			// Remove the message from waiting list
			_WaitingMessages.remove(msgID);

			Log.i("ProSocket", "Time out of Get in thread "
					+ Thread.currentThread().getId() + " msgID " + msgID);
			return null;
		}
	}

	// non-blocking getter
	public void getAsyn(int route, byte[] data, OnMessageReceivedListener callback) {
		getAsyn(route, data, callback, SerializeType.Json);
	}

	public void ShowToast(String Message) {
		try {
			// Uses the Context stored by connect(); any exception is printed and swallowed.
			Toast toast = Toast.makeText(_Context, Message, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	public int getAsyn(int route, byte[] data, OnMessageReceivedListener callback,
			byte serializetype) {

		// Returns the message ID when connected, otherwise -1; the callback always gets exactly
		// one answer only if the entry later receives a reply, timeout or shutdown.
		MessageProtocol messtype = new MessageProtocol();
		messtype.SerializeType = serializetype;

		// if not connected, skip
		if (!_IsConnected) {
			// internet OFF
			if (!_IsInternetOn) {
				// Offline: the callback runs at once on the caller's thread with null.
				callback.OnMessageReceived(null);
				return -1;
			} else {
				// internet ON
				// Reconnect here...
				_MsgTimeout = 40000;
				// Network on but not connected: the request is kept and replayed by onConnected;
				// DelayMessage builds its callback Handler on this caller's thread, and doConnect
				// below blocks this thread until connected or offline.
				_DelayMessages.add(new DelayMessage(route, data, callback,
						messtype));
				doConnect();
				return -1;
			}
		} else {
			return doGetAsyn(route, data, callback, messtype, null);
		}
	}

	// create non-blocking getter
	private int doGetAsyn(int route, byte[] data,
			OnMessageReceivedListener callback, MessageProtocol messtype,
			Handler handler) {
		// A null handler means a new Handler is created on the calling thread's Looper, so that
		// thread must have one; replies and timeouts are later posted to it.
		messtype.IsGet = true;
		Handler hand = handler;
		if (hand == null) {
			hand = new Handler() {
				@Override
				public void handleMessage(android.os.Message msg) {
					Log.i("ProSocket", "getAsyn callback");
					super.handleMessage(msg);
					WaitingMessage wm = (WaitingMessage) msg.obj;
					// Data is null when the message was released by timeout or shutdown instead of
					// a reply.
					wm.Callback.OnMessageReceived(wm.Data);
				}
			};
		}
		WaitingMessage wait = new WaitingMessage(callback, hand, route, null);
		int msgID;
		// The reply can come back before put: holding the table's lock keeps the reader waiting.
		synchronized (_WaitingMessages) {
			msgID = doSend(route, data, 0, messtype);
			_WaitingMessages.put(msgID, wait);
		}

		Log.i("ProSocket", "GetAsyn in thread " + Thread.currentThread().getId()
				+ " msgID " + msgID);
		return msgID;
	}

	public void close() {
		// Shutdown comes first so waiting requests are released before _Disposed stops the connect
		// and watchdog loops.
		shutdown();
		_Disposed = true;
		if (_InternetBroadcastReceiver != null)
			_Context.unregisterReceiver(_InternetBroadcastReceiver);
		_Sender.shutdown();
	}

	public void shutdown() {
		Log.i("ProSocket", "shutdown socket");
		doshutdown();
	}

	private void doshutdown() {
		// the connection being shut: once it counts as disconnected, the connect thread may open
		// the next one in _Socket
		Socket socket = _Socket;
		try {
			// Marking disconnected first makes doSend stop queuing frames for the socket being
			// closed.
			setConnected(false);
			if (socket != null) {
				socket.shutdownOutput();
				socket.shutdownInput();
				socket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// release waiting messages
		try {
			// Every pending request is released without data; the catch swallows any exception so
			// the method returns normally.
			Object[] vals = _WaitingMessages.keySet().toArray();
			for (Object val : vals) {
				Integer k = (Integer) val;
				WaitingMessage w = _WaitingMessages.get(k);
				// delete item
				Log.i("ProSocket", "getAsyn msg " + k + " timeout!");
				// Remove the message from waiting list
				_WaitingMessages.remove(k);
				release(w);
			}
		} catch (Exception e) {
		}
	}

	public void connect(Context context, HOST[] hosts) {
		// Runs on the caller's thread: stores the Context, registers the connectivity receiver,
		// resolves hosts (retrying, so it may block) and, if a network is up, posts a connect to
		// the Looper thread.
		doconnect(context, hosts);
	}

	private void doconnect(Context context, HOST[] hosts) {
		_Context = context;

		registerInternetReceiver();
		// resolve all hostnames
		ArrayList<HOST> arhosts = new ArrayList<HOST>();
		boolean resolved = false;
		// A resolve failure sleeps 200 ms and breaks out of the pass; another pass starts from the
		// first host only if no host in this pass has resolved yet, so the loop can end holding
		// only the hosts resolved before the failure.
		while (resolved == false) {
			for (HOST ho : hosts) {
				String[] ips;
				try {
					ips = Helper.ResolveIP(ho.Host);
				} catch (Exception e) {
					e.printStackTrace();
					try {
						Thread.sleep(200);
						break;
					} catch (InterruptedException e1) {
						e1.printStackTrace();
						break;
					}

				}
				for (String ip : ips) {
					arhosts.add(new HOST(ip, ho.Port));
				}
				resolved = true;
			}
		}

		Log.i("ProSocket", "Request connect in thread " + Thread.currentThread().getId());
		// Each resolved IP keeps its host's port; the starting index is the current time modulo
		// the count, e.g. 1001 ms with 3 addresses gives index 2.
		_RemoteHosts = arhosts.toArray(new HOST[arhosts.size()]);
		// pick the starting host from the current time
		_RemoteHostIndex = (int) (System.currentTimeMillis() % (long) _RemoteHosts.length);
		_IsInternetOn = isNetworkAvailable();
		if (_IsInternetOn) {
			networkOn();
		}
	}

	private void networkOn() {
		// Resets the retry delay and posts a connect request to the Looper thread.
		_IsInternetOn = true;
		createConnect();
	}

	private void networkOff() {
		// Closing the socket makes the reader's blocked read fail, and onDisconnected then posts
		// no reconnect because _IsInternetOn is now false.
		_IsInternetOn = false;
		setConnected(false);
		if (_Socket != null) {
			try {
				_Socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void registerInternetReceiver() {
		// Registers at most once; the receiver stays registered until close().
		if (_InternetBroadcastReceiver == null) {
			_InternetBroadcastReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					Bundle extras = intent.getExtras();

					// Reads the NetworkInfo extra of the CONNECTIVITY_ACTION broadcast; any state
					// other than CONNECTED is handled as offline.
					NetworkInfo info = (NetworkInfo) extras
							.getParcelable("networkInfo");

					NetworkInfo.State state = info.getState();
					Log.d("TEST Internet", info.toString() + " "
							+ state.toString());

					if (state == NetworkInfo.State.CONNECTED) {
						networkOn();
						Log.i("ProSocket", "Internet on");
					} else {
						networkOff();
						Log.i("ProSocket", "Internet off");
					}
				}
			};
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			_Context.registerReceiver(_InternetBroadcastReceiver, intentFilter);
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) _Context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// True only when an active network exists and reports itself connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	public boolean isConnected() {
		return _IsConnected;
	}

	public void setOnConnectedListener(OnConnectedListener callback) {
		dosetOnConnectedListener(callback);
	}

	public void dosetOnConnectedListener(OnConnectedListener callback) {
		// Created on the registering thread, so onConnected runs on that thread's Looper rather
		// than the socket threads.
		Handler handler = new Handler() {

			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				OnConnectedListener c = (OnConnectedListener) msg.obj;
				c.onConnected();
			}

		};
		_ConnectedListeners.add(new ProKeyPair<OnConnectedListener, Handler>(
				callback, handler));
	}

	public void setOnDisconnectedListener(final OnDisconnectedListener callback) {
		dosetOnDisconnectedListener(callback);
	}

	private void dosetOnDisconnectedListener(
			final OnDisconnectedListener callback) {
		// Created on the registering thread; a null callback is skipped when delivered.
		Handler handler = new Handler() {

			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				OnDisconnectedListener c = (OnDisconnectedListener) msg.obj;
				if (c != null)
					c.onDisconnected();
			}

		};
		_DisconnectedListeners
				.add(new ProKeyPair<OnDisconnectedListener, Handler>(callback,
						handler));
	}

	public void setOnMessageReceivedListener(
			OnMessageReceivedListener callback) {
		dosetOnMessageReceivedListener(callback);
	}

	private void dosetOnMessageReceivedListener(
			OnMessageReceivedListener callback) {
		// Created on the registering thread; each event delivers a pair of this listener and the
		// received payload.
		Handler handler = new Handler() {

			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				ProKeyPair<OnMessageReceivedListener, byte[]> c = (ProKeyPair<OnMessageReceivedListener, byte[]>) msg.obj;
				c.Key.OnMessageReceived(c.Value);
			}

		};
		_MessageReceivedListeners
				.add(new ProKeyPair<OnMessageReceivedListener, Handler>(
						callback, handler));
	}

	private void sureHandler() {
		// Busy-waits without sleeping until dorun has created the handler; if start() was never
		// called the calling thread stays in this loop.
		while (_InputHandler == null) {
			// wait until handler is created
		}
	}

	private void createConnect() {
		// The connect itself runs later on the Looper thread, via the what=0 case in
		// _InputHandler.
		_connectDelay = _minConnectDelay;
		android.os.Message msg = new android.os.Message();
		msg.what = 0;
		sureHandler();
		_InputHandler.sendMessage(msg);
	}

	private void doConnect() {
		// Runs on whichever thread calls it: the Looper thread, the connect thread, the watchdog,
		// or an API caller.
		if (_Disposed)
			return;

		if (_IsConnecting)
			return;

		if (_RemoteHosts == null)
			return;

		_IsConnecting = true;
		_connectDelay = _minConnectDelay;
		int counter = 0;
		// With 3 hosts, counter is bumped in the catch and again after it, so it reaches 3 on the
		// second failure and a _connectDelay pause (500 ms) follows every second failed attempt
		// after that; the loop also ends if the network goes off.
		while (_IsConnected == false && _IsInternetOn) {
			try {
				InetSocketAddress address = new InetSocketAddress(
						_RemoteHosts[_RemoteHostIndex].Host,
						_RemoteHosts[_RemoteHostIndex].Port);
				Log.i("ProSocket", "Create socket in thread "
						+ Thread.currentThread().getId() + " " + "ip: "
						+ _RemoteHosts[_RemoteHostIndex].Host + ":"
						+ _RemoteHosts[_RemoteHostIndex].Port);
				// A fresh Socket per attempt; connect throws if the address is not reached within
				// 1000 ms, which sends control to the catch.
				_Socket = new Socket();

				// connect to address in 1s
				_Socket.connect(address, 1000);

				boolean isConneted = _Socket.isConnected();
				if (isConneted) {
					Inputstream = _Socket.getInputStream();
					Outputstream = _Socket.getOutputStream();
				}
				// Once connected, the connect thread starts reading on its next poll.
				setConnected(isConneted);
				Log.i("ProSocket",
						"doConnect after get inputStream in thread "
								+ Thread.currentThread().getId());
			} catch (Exception e) {
				counter++;
				e.printStackTrace();
				if (counter >= _RemoteHosts.length) {
					try {
						Thread.sleep(_connectDelay);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					counter = 0;
				}
				if (++_RemoteHostIndex >= _RemoteHosts.length) {
					_RemoteHostIndex = 0;
				}
			}

			if (_IsConnected) {
				onConnected();
			}
			counter++;
		}
		_IsConnecting = false;
		// Re-reads the network state, since the loop may have ended because a broadcast switched
		// it off.
		_IsInternetOn = isNetworkAvailable();
		Log.i("ProSocket", "Connect complete in thread "
				+ Thread.currentThread().getId() + ". Connected is "
				+ _IsConnected);
	}

	private void setConnected(boolean isconnected) {
		_IsConnected = isconnected;
	}

	private void doReconnect() {
		shutdown();
		// Runs on the calling thread: shutdown releases every pending request and closes the
		// socket before a new connect loop starts.
		doConnect();
	}

	/**
	 * Runs on the thread that completed doConnect, before doConnect's loop ends.
	 */
	private void onConnected() {
		// shorter timeout once connected
		_MsgTimeout = 10000;
		_LastReceiveTime = System.currentTimeMillis();
		Log.i("ProSocket", "Socket is connected. Delay message counter : "
				+ _DelayMessages.size());
		// send messages queued while disconnected
		for (DelayMessage mess : _DelayMessages) {
			// Each replay reuses the handler created when the request was queued, so its callback
			// still runs on the original thread.
			doGetAsyn(mess.Route, mess.Data, mess.Callback, mess.MessageType,
					mess.CallbackHandler);
		}
		// doGetAsyn never adds to _DelayMessages, so the iteration above is not disturbed on this
		// thread.
		_DelayMessages.clear();
		// inform listeners
		for (ProKeyPair<OnConnectedListener, Handler> lis : _ConnectedListeners) {
			try {
				android.os.Message msg = new android.os.Message();
				msg.obj = lis.Key;
				lis.Value.sendMessage(msg);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Called by the reader on end of stream or a SocketException; listeners are notified first,
	 * then a reconnect is posted if the network is on.
	 */
	private void onDisconnected() {
		setConnected(false);
		for (ProKeyPair<OnDisconnectedListener, Handler> lis : _DisconnectedListeners) {
			try {
				android.os.Message msg = new android.os.Message();
				msg.obj = lis.Key;
				lis.Value.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (_IsInternetOn) {
			createConnect();
		}
	}

	private void onMessageReceived(ProMessage promsg) {
		Log.i("ProSocket", "Message Received. ID: " + promsg.ReplyForID
				+ ". Len: " + promsg.Data.length);
		// A message counts as a reply only when ReplyForID is non-zero and still waiting;
		// otherwise, including replies that already timed out, it is delivered to every message
		// listener.
		if (promsg.ReplyForID != 0
				&& _WaitingMessages.containsKey(promsg.ReplyForID)) {
			// got reply
			WaitingMessage w = _WaitingMessages.get(promsg.ReplyForID);
			// Data is stored before either path so a woken get() reads it; an async entry is
			// removed and posted to its handler, a blocking entry stays in the table and only its
			// LockObj is signalled.
			w.Data = promsg.Data;

			if (w.Callback != null) {
				try {
					// RUN IN OTHER UI THREAD
					// 1st thread receive
					// 2nd thread handler event
					// 3rd process

					// Remove the message from waiting list
					_WaitingMessages.remove(promsg.ReplyForID);

					// callback and release thread share
					android.os.Message msg = new android.os.Message();
					// Posting moves the callback off the reader thread onto the requester's
					// Looper.
					msg.obj = w;
					w.MessageReceivedCallbackHandler.sendMessage(msg);
				} catch (Exception e) {
				}
			} else {
				// inform waiting process
				signal(w.LockObj);
			}
		} else {
			// event message
			// inform listeners

			for (ProKeyPair<OnMessageReceivedListener, Handler> lis : _MessageReceivedListeners) {
				try {
					android.os.Message msg = new android.os.Message();
					msg.obj = new ProKeyPair<OnMessageReceivedListener, byte[]>(
							lis.Key, promsg.Data);
					lis.Value.sendMessage(msg);
				} catch (Exception e) {
				}
			}
			Log.e("ProSocket", "Message received");
		}
	}

	/*
	 * Message buffer (33-byte header, integers little-endian):
	 * - Start flag: fd 00 fe 01 fb 03 fc 64 (bytes 0-7)
	 * - Len: total length incl. header (bytes 8-11)
	 * - ActionCtrl: 1 byte (12); bits 0-3 SerializeType, 4 IsCompress,
	 *   5 IsReply, 6 IsGet, 7 IsPing
	 * - ID (13-16), ReplyID (17-20), Route (21-24)
	 * - Reserve (25-32)
	 * - Data
	 */
	private SynchronizedCounter _LockMsgIDObj;
	/**
	 * Holds the last allocated message ID, written inside the synchronized block below.
	 */
	private int _MessageCounter;

	private ProMessage createMessageBuffer(int route, byte[] data,
			int ReplyForID, MessageProtocol messagetype) {
		ProMessage proMess = new ProMessage();
		// The block keeps the increment and the read of the counter together, so frames built on
		// different threads at once get different IDs.
		synchronized (_LockMsgIDObj) {
			_LockMsgIDObj.increment();
			Log.d("Campus Socket _MessageCounter", String.valueOf(_MessageCounter = _LockMsgIDObj.value()));
			if (_MessageCounter == Short.MAX_VALUE) {
				_MessageCounter = 0;
			}
			proMess.ID = _MessageCounter;// each message has an ID
		}

		int headLen = 33;
		ByteArrayOutputStream outPutStream = new ByteArrayOutputStream();

		byte[] buffer = new byte[headLen];
		buffer[0] = (byte) 0xfd;
		buffer[1] = 0x00;
		buffer[2] = (byte) 0xfe;
		buffer[3] = 0x01;
		buffer[4] = (byte) 0xfb;
		buffer[5] = 0x03;
		buffer[6] = (byte) 0xfc;
		buffer[7] = 0x64;

		// A 10-byte payload gives MessageLen 43, written little-endian at offset 8 as 2b 00 00 00.
		int MessageLen = data.length + headLen;
		writeIntToBuffer(buffer, 8, MessageLen);
		// ProtocolArch
		buffer[12] = messagetype.ToByte();
		// Reply ID 0 at offset 17 marks an ordinary message, since onMessageReceived treats 0 as
		// no reply.
		writeIntToBuffer(buffer, 13, proMess.ID);
		writeIntToBuffer(buffer, 17, ReplyForID);
		writeIntToBuffer(buffer, 21, route);

		try {
			outPutStream.write(buffer);
			outPutStream.write(data);

			byte[] byteArray = outPutStream.toByteArray();
			outPutStream.close();
			proMess.Data = byteArray;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return proMess;
	}

	private int doSend(int route, byte[] data, int ReplyForID,
			MessageProtocol messagetype) {
		// Returns the new message ID, or -1 when disconnected, in which case a reconnect starts on
		// the calling thread unless one is already running.
		if (_IsConnected) {
			ProMessage promess = createMessageBuffer(route, data, ReplyForID,
					messagetype);
			Log.i("ProSocket", "DoSend in thread "
					+ Thread.currentThread().getId() + " msgID : " + promess.ID);
			// The task writes and flushes the whole frame; an IOException is only printed.
			MessageThread runnable = new MessageThread(promess) {
				@Override
				public void run() {
					try {
						Outputstream.write(_Message.Data);
						Outputstream.flush();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			};
			// write on the sender thread, one message after another
			_Sender.execute(runnable);
			// Returned as soon as the write is queued, before it happens.
			return promess.ID;
		} else {
			if (!_IsConnecting) {
				doReconnect();
			}
			return -1;
		}
	}

	private void doGet(int route, byte[] data, MessageProtocol messagetype) {
		Log.i("ProSocket", "DoGet in thread "
				+ Thread.currentThread().getId());
		doSend(route, data, 1, messagetype);
	}

	// reads incoming data and splits it into messages (header layout above)
	private void indicateIncomeData() {
		// sourcebuffer holds bytes read but not yet parsed; readData says whether to read before
		// parsing, and readOnly skips the start-flag check, set while a frame is incomplete and
		// for bytes left over after a frame.
		try {
			byte[] sourcebuffer = null;
			int res = 0;
			boolean readData = true;
			int counter = 0;
			boolean readOnly = false;
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			while (true) {
				if (readData) {
					try {
						// block to read here
						res = Inputstream.read();

						// read() blocks for the first byte; available() then reports how many more
						// can be read without blocking, and those are read as one chunk.
						if (res >= 0) {
							_CheckIdleCounter = 0;
							_LastReceiveTime = System.currentTimeMillis();
							counter++; // counter for timecheck
							Log.i("ProSocket", "Data arrival");

							// available 1st byte and count stream
							int avail = Inputstream.available();
							byte[] buffer = new byte[1 + avail];

							buffer[0] = (byte) res;

							// read all data and continue to pro packs
							int chunksize = Inputstream.read(buffer, 1, avail);

							// A new chunk is appended to any unparsed bytes, e.g. 20 buffered plus
							// 15 read give a 35-byte buffer.
							Log.i("ProSocket", "Read " + (1 + chunksize)
									+ " bytes");

							// append buffer;
							if (sourcebuffer != null) {
								byte[] totalbuffer = new byte[sourcebuffer.length
										+ buffer.length];
								blockCopy(sourcebuffer, 0, sourcebuffer.length,
										totalbuffer, 0);
								blockCopy(buffer, 0, buffer.length, totalbuffer,
										sourcebuffer.length);
								buffer = totalbuffer;
							}

							sourcebuffer = buffer;
							buffer = null;
						} else
							throw new SocketException("end of stream");
					} catch (Exception e) {
						// An end of stream (-1) or any read error is treated as the server closing
						// the connection.
						Log.e("ProSocket", "!!!!!!!!!!!!! Socket server side closed");
						onDisconnected();
						return;
					}
				}

				if (sourcebuffer == null)
					return;

				// wait for the complete 33-byte header
				if (sourcebuffer.length < 33) {
					// Fewer than 33 bytes cannot hold the header, so more data is read before
					// parsing.
					readData = true;
					continue;
				}

				MessageProtocol messageprotol;
				// A mismatch in any of the eight flag bytes returns and drops the buffered bytes;
				// the connect thread calls this method again while still connected.
				if (readOnly == false) {
					// check start flag fd 00 fe 01 fb 03 fc 64
					if (sourcebuffer[0] != (byte) 0xfd)
						return;
					if (sourcebuffer[1] != 0x00)
						return;
					if (sourcebuffer[2] != (byte) 0xfe)
						return;
					if (sourcebuffer[3] != 0x01)
						return;
					if (sourcebuffer[4] != (byte) 0xfb)
						return;
					if (sourcebuffer[5] != 0x03)
						return;
					if (sourcebuffer[6] != (byte) 0xfc)
						return;
					if (sourcebuffer[7] != (byte) 0x64)
						return;
				}
				// check len
				int len = byteArrayToInt(sourcebuffer, 8);
				// A length below the header size returns the same way.
				if (len < 33)
					return;
				byte actionctrl = sourcebuffer[12];
				int msgid = byteArrayToInt(sourcebuffer, 13);
				int replyforid = byteArrayToInt(sourcebuffer, 17);
				Log.i("ProSocket", "MSG full len is " + len);
				// With len 43 and a 50-byte buffer, bytes 33 to 42 (10 bytes) form the payload and
				// the remaining 7 are parsed next without another read.
				if (sourcebuffer.length >= len) {
					// a complete message is available
					Log.i("ProSocket",
							"Continue split package. Full size "
									+ sourcebuffer.length + " part2 size "
									+ len + " begin " + 33);
					outputStream.write(sourcebuffer, 33, len - 33);
					byte[] msgbuffer = outputStream.toByteArray();
					outputStream.reset();
					messageprotol = new MessageProtocol();
					messageprotol.Parse(actionctrl);
					if (messageprotol.IsCompress) {
						// uncompress
						msgbuffer = decompress(msgbuffer);
					}
					// Only an empty payload with the ping bit set is dropped; an empty non-ping
					// message is still delivered.
					if (msgbuffer.length > 0 || !messageprotol.IsPing) {
						ProMessage promsg = new ProMessage(msgbuffer, msgid, replyforid);
						// đẩy sự kiện
						onMessageReceived(promsg);
					}
					if (sourcebuffer.length > len) {
						readData = false;
						readOnly = true;
						int len2 = sourcebuffer.length - len;
						byte[] buffsource = new byte[len2];
						blockCopy(sourcebuffer, len, len2, buffsource, 0);
						Log.i("ProSocket", "Next package " + len2
								+ " part2 size " + len + " begin " + 33);
						sourcebuffer = buffsource;
					} else {
						readData = true;
						readOnly = false;
						counter = 0;
						sourcebuffer = null;
					}
				} else {
					// The frame is incomplete: read more, then check the header again against the
					// larger buffer.
					readData = true;
					readOnly = true;
				}
				// counter counts reads since the buffer was last emptied; reaching 10,000,000 ends
				// the method and the connect thread re-enters it.
				if (counter >= 10000000)
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Only a SocketException counts as a disconnect; other IOExceptions, such as a payload
			// that fails gzip decoding, are printed and the method returns.
			if (e instanceof SocketException) {
				onDisconnected();
			}
		}
	}

	// a message given up on: its callback gets no data, or a blocking get wakes and finds none
	private void release(WaitingMessage w) {
		// Blocking get entries have no handler and are woken; async entries are posted to their
		// handler with whatever Data holds, null unless a reply was stored.
		if (w.MessageReceivedCallbackHandler == null) {
			signal(w.LockObj);
		} else {
			android.os.Message msg = new android.os.Message();
			msg.obj = w;
			w.MessageReceivedCallbackHandler.sendMessage(msg);
		}
	}

	private void signal(Object lock) {
		// Each LockObj belongs to one request, so notify wakes its single waiting thread; a signal
		// sent before the wait starts is not kept.
		synchronized (lock) {
			lock.notify();
		}
	}

	private void await(Object lock) throws InterruptedException {
		synchronized (lock) {
			// The 20000 ms limit bounds how long a blocking get() can wait even if nothing
			// signals.
			lock.wait(20000);
		}
	}

	// ! decompress gzip
	// data - input gzip data
	// using algorithm gzip
	private byte[] decompress(byte[] data) throws IOException {
		// The GZIPInputStream constructor throws an IOException when the data is not gzip;
		// otherwise bytes are copied one at a time until read() returns -1.
		GZIPInputStream gzipInputStream = new GZIPInputStream(
				new ByteArrayInputStream(data));
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		int unreadByte = 0;
		while (true) {
			unreadByte = gzipInputStream.read();
			if (unreadByte != -1) {
				outputStream.write(unreadByte);
			} else
				break;
		}

		gzipInputStream.close();
		outputStream.close();
		return outputStream.toByteArray();
	}

	private int byteArrayToInt(byte[] b, int offset) {
		// Little-endian: bytes 2b 00 00 00 give 43, and ff ff ff ff give -1 because the top byte
		// shifted by 24 sets the sign bit.
		int value = 0;
		for (int i = 0; i < 4; i++) {
			int shift = i * 8;
			value += (b[i + offset] & 0x000000FF) << shift;
		}
		return value;
	}

	private int byteArrayToInt(byte[] b) {
		return byteArrayToInt(b, 0);
	}

	private short bytesToShort(byte[] b, int offset) {
		int i = 0;
		i |= b[0 + offset] & 0xFF; // set the low byte
		i |= (b[1 + offset] & 0xFF) << 8; // set the second byte
		i = i & 0xFFFF;
		return (short) i;
	}

	private short bytesToShort(byte[] b) {
		return bytesToShort(b, 0);
	}

	private byte[] shortToBytes(short value) {
		return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
				.putShort(value).array();
	}

	private void blockCopy(byte[] src, int srcOffset, int count,
			byte[] destination, int destOffset) {
		// Copies count bytes one by one; an index outside either array throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < count; i++) {
			destination[destOffset + i] = src[srcOffset + i];
		}
	}

	private void writeIntToBuffer(byte[] buffer, int offsetNewElement, int i) {
		// Writes the four little-endian bytes of i at offsetNewElement to offsetNewElement+3.
		byte[] intToByteArray = IntToByteArray(i);
		blockCopy(intToByteArray, 0, 4, buffer, offsetNewElement);
	}

	private byte[] IntToByteArray(int data) {
		byte[] result = new byte[4];
		// Each byte is masked then shifted; the byte cast keeps only the low 8 bits, so -1 becomes
		// ff ff ff ff and 43 becomes 2b 00 00 00 with result[0] lowest.
		result[3] = (byte) ((data & 0xFF000000) >> 24);
		result[2] = (byte) ((data & 0x00FF0000) >> 16);
		result[1] = (byte) ((data & 0x0000FF00) >> 8);
		result[0] = (byte) ((data & 0x000000FF) >> 0);
		return result;
	}

	private void ping() {
		
	}

	/**
	 * One pending request: the no-argument form serves blocking get() through LockObj, the other
	 * form async requests through the handler; Start is what the watchdog compares with
	 * _MsgTimeout.
	 */
	private class WaitingMessage {
		public OnMessageReceivedListener Callback;
		public byte[] Data;
		public Object LockObj;
		public int Route;
		public long Start;
		public Handler MessageReceivedCallbackHandler;

		public WaitingMessage() {
			LockObj = new Object();
			Start = System.currentTimeMillis();
		}

		public WaitingMessage(OnMessageReceivedListener callback, Handler h, int route,
				byte[] data) {
			Callback = callback;
			Data = data;
			LockObj = new Object();
			MessageReceivedCallbackHandler = h;
			Start = System.currentTimeMillis();
		}
	}

	private class WaitingMessage2 {
		public OnMessageReceivedListener Callback;
		public byte MessageType;
		public byte[] Data;
		public Handler Handler;

		public WaitingMessage2(byte[] data, OnMessageReceivedListener callback, byte messageType, Handler handler) {
			Data = data;
			Callback = callback;
			MessageType = messageType;
			Handler = handler;
		}
	}

	/**
	 * A request made while disconnected with the network on, replayed by onConnected; the Handler
	 * made in the constructor belongs to the thread that queued it.
	 */
	private class DelayMessage {

		public int Route;
		public byte[] Data;

		public Handler CallbackHandler;
		public OnMessageReceivedListener Callback;
		public MessageProtocol MessageType;

		public DelayMessage(int route, byte[] data,
				OnMessageReceivedListener callback, MessageProtocol messageType) {
			Route = route;
			Data = data;
			Callback = callback;
			MessageType = messageType;
			CallbackHandler = new Handler() {
				@Override
				public void handleMessage(android.os.Message msg) {
					Log.i("ProSocket", "getAsyn callback");
					super.handleMessage(msg);
					WaitingMessage wm = (WaitingMessage) msg.obj;
					wm.Callback.OnMessageReceived(wm.Data);
				}
			};
		}
	}

	public class MessageProtocol {
		public byte SerializeType;
		public boolean IsCompress;
		public boolean IsReply;
		public boolean IsGet;
		public boolean IsPing;

		/**
		 * SerializeType is ORed in unmasked, so a value above 15 would also set flag bits;
		 * SerializeType 1 with IsGet gives 0x41.
		 */
		public byte ToByte() {
			byte result = SerializeType;
			if (IsPing)
				result = (byte) (result | 0x80);
			if (IsGet)
				result = (byte) (result | 0x40);
			if (IsReply)
				result = (byte) (result | 0x20);
			if (IsCompress)
				result = (byte) (result | 0x10);
			return result;
		}

		/**
		 * Reverses ToByte: 0x41 parses to IsGet true, the other flags false and SerializeType 1.
		 */
		public void Parse(byte actionCtrl) {
			IsPing = (actionCtrl & 0x80) > 0;
			IsGet = (actionCtrl & 0x40) > 0;
			IsReply = (actionCtrl & 0x20) > 0;
			IsCompress = (actionCtrl & 0x10) > 0;
			SerializeType = (byte) (actionCtrl & 0x0f);
		}
	}

	/**
	 * For outgoing frames Data holds the whole frame including the header; for received messages
	 * it holds only the payload, decompressed when flagged.
	 */
	public class ProMessage {
		public byte[] Data;
		public int ID;
		public int ReplyForID;
		public int Reserve1;
		public long Reserve2;

		public ProMessage() {
		}

		public ProMessage(byte[] data, int id,
				int replyForID) {
			Data = data;
			ID = id;
			ReplyForID = replyForID;
		}
	}

	/**
	 * A plain mutable pair, used to tie a listener to its Handler or to its payload.
	 */
	private class ProKeyPair<K, V> {
		public K Key;
		public V Value;

		public ProKeyPair() {
		}

		public ProKeyPair(K key, V value) {
			Key = key;
			Value = value;
		}
	}
}
