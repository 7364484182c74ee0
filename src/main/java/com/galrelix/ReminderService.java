/*
 * Keeps a socket connection to a server from an Android Service and sends every request through
 * one of two sockets. Static helpers turn a GenericMessage into bytes, either as JSON or as a
 * ProPack binary package. They tag the bytes with the message's router ID and send them
 * asynchronously, returning the int that getAsyn gives back. Each reply goes through a wrapper:
 * when the reply is null, it restarts the service if the service is not running, then hands the
 * bytes to the caller's listener. The static context is set in onCreate and is read by the
 * wrappers, the EL listeners and REREAD_SERVICE_INFO, so the service must be created before any of
 * them run.
 */
package com.galrelix;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galrelix.libs.Common;
import com.galrelix.libs.GenericMessage;
import com.galrelix.libs.SystemInfo;
import com.garleza.utility.NetworkUtil;

import java.util.concurrent.Callable;

import bravovex.prosocket.HOST;
import bravovex.prosocket.ProPack;
import bravovex.prosocket.ProSocket;

public class ReminderService extends Service {

    /**
     * Created once at class load, so every request method, SocketAlive and onStartCommand share
     * this single socket across all service instances.
     */
    static bravovex.prosocket.ProSocket _newSocket = new ProSocket(30000);
    /**
     * Second socket that every EL_ request method sends on.
     */
    static bravovex.prosocket.ProSocket _newSocketEL ;
    private myReLoginListener listener = null;
    /**
     * Set to the service itself in onCreate; the static members that broadcast, restart the
     * service or read preferences all depend on it.
     */
    static Context context;
    static int CheckNotiTimeCountDown = 10;
    static int CurrentCheckNotiCount = 0;

    Thread.UncaughtExceptionHandler exceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            ex.printStackTrace();
            // hand on to the default handler, which ends the process
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, ex);
        }
    };

    /**
     * Returns true only when all four checks pass, in this order: network online, main socket
     * connected, stored phone number not empty, and the login flag set. The first failing check
     * returns false at once, so when offline the socket is never queried.
     */
    public static Boolean isServiceReconnectComplete(Context ctx)
    {
        if (!NetworkUtil.IsOnline(ctx))
            return false;
        if (!SocketAlive())
        {
            return false;
        }
        if(StaticInfo.GET_LASTEST_PHONE_NUMBER_INPUT().equals(""))
        {
            return false;
        }
        if(!SystemInfo.IsLoginComplete)
            return false;
        return true;
    }

    /**
     * Runs on every drop of the main socket and clears the StaticInfo login-success flag.
     */
    bravovex.prosocket.OnDisconnectedListener Socket_Disconnected = new bravovex.prosocket.OnDisconnectedListener() {
        @Override
        public void onDisconnected() {
            StaticInfo.isAlreadyLoginSuccess = false;
        }
    };

    /**
     * Sends raw bytes on the main socket under the given route and serialization type. The
     * caller's listener is always called, even if the restart attempt throws, because that attempt
     * sits in a try whose exception is swallowed.
     */
    public static int DO_GET_DATA_ASYN(int routeID, byte serializeType, byte[] arr, final bravovex.prosocket.OnMessageReceivedListener callBack)
    {
        return _newSocket.getAsyn(routeID, arr, new bravovex.prosocket.OnMessageReceivedListener(){
            @Override
            public void OnMessageReceived(byte[] bytes) {
                try {
                    // No response: make sure the service is running again
                    if(bytes==null&&!Common.isMyServiceRunning(context, ReminderService.class))
                    {
                        context.startService(new Intent(context, ReminderService.class));
                    }
                }catch (Exception ex){}
                callBack.OnMessageReceived(bytes);
            }
        }, serializeType);
    }
    public static int GET_DATA_ASYN(GenericMessage gm, boolean isLoginFunction,boolean SilentOnError, final bravovex.prosocket.OnMessageReceivedListener callBack)
    {
        // JSON form: the message serializes itself, and the string becomes bytes in the platform
        // default charset.
        byte[] bytes = gm.toJson(gm).getBytes();
        return DO_GET_DATA_ASYN(gm.getRouterID(), bravovex.prosocket.SerializeType.Json,bytes, callBack);
    }
    public static int GET_DATA_ASYN_BINARY(GenericMessage gm, boolean isLoginFunction,boolean SilentOnError,final bravovex.prosocket.OnMessageReceivedListener callBack) {
        // Binary form: a fresh ProPack packs the message, and the Propack serialize type passed
        // along tells the socket how the payload is encoded.
        ProPack pp = new ProPack();
        byte[] bytes = pp.Pack(gm);
        return DO_GET_DATA_ASYN(gm.getRouterID(), bravovex.prosocket.SerializeType.Propack,bytes, callBack);
    }
    /**
     * Shorthand that logs the router ID and passes false for both flags.
     */
    public static int GET_DATA_ASYN(GenericMessage gm, final bravovex.prosocket.OnMessageReceivedListener callBack)
    {
        Log.d("GET_DATA_ASYN", "routerID=" + gm.getRouterID());
        return GET_DATA_ASYN(gm,false,false, callBack);
    }
    public static int GET_DATA_ASYN_BINARY(GenericMessage gm, final bravovex.prosocket.OnMessageReceivedListener callBack)
    {
        Log.d("GET_DATA_ASYN_BINARY", "routerID=" + gm.getRouterID());
        return GET_DATA_ASYN_BINARY(gm,false,false, callBack);
    }
    //EL_
    public static int EL_DO_GET_DATA_ASYN(int routeID, byte serializeType, byte[] arr, final bravovex.prosocket.OnMessageReceivedListener callBack)
    {
        // Same path as DO_GET_DATA_ASYN but on the EL socket: a null reply restarts the service if
        // it is not running, then the callback runs.
        return _newSocketEL.getAsyn(routeID, arr, new bravovex.prosocket.OnMessageReceivedListener(){
            @Override
            public void OnMessageReceived(byte[] bytes) {
                try {
                    if (bytes == null && !Common.isMyServiceRunning(context, ReminderService.class)) {
                        context.startService(new Intent(context, ReminderService.class));
                    }
                }catch (Exception ex){}
                callBack.OnMessageReceived(bytes);
            }
        }, serializeType);
    }
    public static int EL_GET_DATA_ASYN(GenericMessage gm, boolean isLoginFunction,boolean SilentOnError, final bravovex.prosocket.OnMessageReceivedListener callBack)
    {
        byte[] bytes = gm.toJson(gm).getBytes();
        return EL_DO_GET_DATA_ASYN(gm.getRouterID(), bravovex.prosocket.SerializeType.Json,bytes, callBack);
    }
    public static int EL_GET_DATA_ASYN_BINARY(GenericMessage gm, boolean isLoginFunction,boolean SilentOnError,final bravovex.prosocket.OnMessageReceivedListener callBack) {
        ProPack pp = new ProPack();
        byte[] bytes = pp.Pack(gm);
        return EL_DO_GET_DATA_ASYN(gm.getRouterID(), bravovex.prosocket.SerializeType.Propack,bytes, callBack);
    }
    public static int EL_GET_DATA_ASYN(GenericMessage gm, final bravovex.prosocket.OnMessageReceivedListener callBack)
    {
        Log.d("GET_DATA_ASYN", "routerID=" + gm.getRouterID());
        return EL_GET_DATA_ASYN(gm,false,false, callBack);
    }
    public static int EL_GET_DATA_ASYN_BINARY(GenericMessage gm, final bravovex.prosocket.OnMessageReceivedListener callBack)
    {
        Log.d("GET_DATA_ASYN_BINARY", "routerID=" + gm.getRouterID());
        return EL_GET_DATA_ASYN_BINARY(gm,false,false, callBack);
    }

    bravovex.prosocket.OnConnectedListener Socket_Connected =  new bravovex.prosocket.OnConnectedListener()
    {
        @Override
        public void onConnected()
        {
        }
    };

    bravovex.prosocket.OnMessageReceivedListener Socket_NotifyReceive = new bravovex.prosocket.OnMessageReceivedListener() {
        @Override
        public void OnMessageReceived(byte[] bytes) {

        }
    };
    /**
     * Broadcasts "disconnected" on the local action my-socket-connection-state; receivers read it
     * from the SocketConnectionState extra.
     */
    static bravovex.prosocket.OnDisconnectedListener SocketEL_Disconnected = new bravovex.prosocket.OnDisconnectedListener() {
        @Override
        public void onDisconnected() {
            Log.e("SocketEL", "SocketEL_Disconnected");
            sendMessage(context, "disconnected");
        }
    };

    /**
     * Broadcasts "connected" through the same action and extra as the disconnect listener.
     */
    static bravovex.prosocket.OnConnectedListener SocketEL_Connected = new bravovex.prosocket.OnConnectedListener() {
        @Override
        public void onConnected() {
            Log.e("SocketEL", "SocketEL_Connected");
            sendMessage(context, "connected");
        }
    };

    /**
     * Forwards each notification's raw bytes unchanged, as the SocketReceiveData extra on the
     * my-socket-receive-data action.
     */
    static bravovex.prosocket.OnMessageReceivedListener SocketEL_NotifyReceive = new bravovex.prosocket.OnMessageReceivedListener() {
        @Override
        public void OnMessageReceived(byte[] bytes) {
            receiveMessage(context, bytes);
        }
    };

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("onTaskRemoved: ", "ShutDown APP onTaskRemoved");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try
        {
            // Setup runs only when the main socket is not connected, so a start command that
            // arrives while connected does nothing but return. Listeners are set before start and
            // connect, so events from this attempt reach them.
            if(!_newSocket.isConnected()) {
                _newSocket.setOnMessageReceivedListener(Socket_NotifyReceive);
                _newSocket.setOnConnectedListener(Socket_Connected);
                _newSocket.setOnDisconnectedListener(Socket_Disconnected);
                _newSocket.start();
                // Host and port come from the system properties galrelix.server.host and
                // galrelix.server.port, with the defaults given here used when a property is
                // unset.
                _newSocket.connect(context, new bravovex.prosocket.HOST[]{new HOST(System.getProperty("galrelix.server.host", "server.example"), Integer.getInteger("galrelix.server.port", 4972))});
                Log.i("SOCKET CHECK", "Connect in thread " + Thread.currentThread().getId());
                // onStartCommand runs on the main thread, so this handler is installed there.
                // Exceptions on that thread that nothing catches are printed, then passed to the
                // default handler.
                Thread.currentThread().setUncaughtExceptionHandler(exceptionHandler);
            }
        }catch (Exception ex){ex.printStackTrace();}
        // START_NOT_STICKY: if the system kills the process, the service is not recreated until
        // something starts it again, such as the null-reply restart in the request wrappers.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Publishes this service as the static context; code that reads context before the first
        // onCreate would find it null.
        context = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so callers reach the service through startService and its static
        // members.
        return null;
    }


    /**
     * LocalBroadcastManager delivers the intent only to receivers registered within this app's
     * process.
     */
    private static void sendMessage(final Context ctx, String state) {
        Intent intent = new Intent("my-socket-connection-state");
        intent.putExtra("SocketConnectionState", state);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    private static void receiveMessage(final Context ctx, byte[] data) {
        Intent intent = new Intent("my-socket-receive-data");
        intent.putExtra("SocketReceiveData", data);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    @Override
    public void onDestroy()
    {
        Log.d("VietSchool","ShutDown APP onDestroy");
        super.onDestroy();
    }

    /**
     * Sets five stored login values to empty strings, including the phone number that
     * isServiceReconnectComplete checks.
     */
    public static void RESET_SERVICE_INFO()
    {
        StaticInfo.SET_LASTEST_LOGIN_RESULT("");
        StaticInfo.SET_LASTEST_TOKENID_RECEIVE("");
        StaticInfo.SET_LASTEST_HOCSINHLOPID_LOGIN("");
        StaticInfo.SET_LASTEST_PASWORD_INPUT("");
        StaticInfo.SET_LASTEST_PHONE_NUMBER_INPUT("");
    }

    /**
     * Looks only at the main socket; the EL socket's state plays no part.
     */
    public static boolean SocketAlive()
    {
        return _newSocket.isConnected();
    }

    /**
     * Loads eleven saved values from SystemInfo's shared preferences into StaticInfo. A missing
     * key gives an empty string, or 0 for the mode ID. Returns false if any read throws, and
     * values copied before the failure stay in place.
     */
    public static boolean REREAD_SERVICE_INFO() {
        try
        {
            SharedPreferences prefs = SystemInfo.GetSharedPreferences(context);
            StaticInfo.SET_LASTEST_FIREBASE_INSTANT_ID(prefs.getString(StaticInfo.ref_LASTEST_FIREBASE_INSTANT_ID, ""));
            StaticInfo.SET_LASTEST_TOKENID_RECEIVE(prefs.getString(StaticInfo.ref_LASTEST_TOKENID_RECEIVE, ""));
            StaticInfo.SET_LASTEST_PHONE_NUMBER_INPUT(prefs.getString(StaticInfo.ref_LASTEST_PHONE_NUMBER_INPUT, ""));
            StaticInfo.SET_LASTEST_PASWORD_INPUT(prefs.getString(StaticInfo.ref_LASTEST_PASWORD_INPUT, ""));
            StaticInfo.SET_LASTEST_HOCSINHLOPID_LOGIN(prefs.getString(StaticInfo.ref_LASTEST_HOCSINHLOPID_LOGIN, ""));
            StaticInfo.SET_LASTEST_MODEID_LOGIN(prefs.getInt(StaticInfo.ref_LASTEST_MODEID_LOGIN, 0));
            StaticInfo.SET_LASTEST_MAPPINGID_LOGIN(prefs.getString(StaticInfo.ref_LASTEST_MAPPINGID_LOGIN, ""));
            StaticInfo.SET_LASTEST_NGUOIDUNGTAIKHOANID_LOGIN(prefs.getString(StaticInfo.ref_LASTEST_NGUOIDUNGTAIKHOANID_LOGIN, ""));
            StaticInfo.SET_LASTEST_SCHOOLID_LOGIN(prefs.getString(StaticInfo.ref_LASTEST_SCHOOLID_LOGIN, ""));
            StaticInfo.SET_REQUEST_UPDATE_DATE(prefs.getString(StaticInfo.ref_REQUEST_UPDATE_DATE, ""));
            StaticInfo.SET_LASTEST_LOGIN_RESULT(prefs.getString(StaticInfo.ref_LASTEST_LOGIN_RESULT, ""));
            return true;
        }catch (Exception ex){ex.printStackTrace();return false;}
    }

    /**
     * Reentry guard for RELOGIN, set for the span of the reload.
     */
    private static boolean bReloginWaiting = false;
    public static void  RELOGIN(final Callable<Void> Fn_UnSupportVertionHandle)
    {
        // Returns at once while an earlier call has set the flag and not yet cleared it.
        if(bReloginWaiting) return;
        bReloginWaiting = true;
        REREAD_SERVICE_INFO();
        SystemInfo.strLoginResult = StaticInfo.GET_LASTEST_LOGIN_RESULT();
        bReloginWaiting = false;
        // A stored login result counts as a completed login
        if (!SystemInfo.strLoginResult.equals(""))
            SystemInfo.IsLoginComplete = true;
    }



    /**
     * Stores the listener in the instance field, replacing any earlier one; null is accepted.
     */
    public void setmyReLoginListener(myReLoginListener listener){
        this.listener = listener;
    }

    /**
     * Callback contract with a single Boolean result.
     */
    public interface myReLoginListener {
        void onComplete(Boolean res);
    }

}
