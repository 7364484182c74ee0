package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.sun.net.httpserver.HttpServer;

import bravovex.prosocket.GenericMessage;
import bravovex.prosocket.ProPack;
import bravovex.prosocket.ResponsePara;

/**
 * Stand-in for the admissions server, which can't be had: it speaks the app's socket protocol
 * (33-byte frame header, ProPack payload) and answers each procedure from the tables of
 * stubs/data.txt and the request, through the project's own ProPack and Data* classes. Sign-in
 * tokens are held in memory; a request with a token it did not give gets SESSION_EXPIRED. The
 * files attached to messages (stubs/files) are served over HTTP on the next port of 127.0.0.1,
 * so that a link names its host without the brackets of an IPv6 address.
 */
public class StandInServer {
    public static final int SESSION_EXPIRED = 999999999;
    private static final byte[] FLAG = {(byte) 0xfd, 0x00, (byte) 0xfe, 0x01, (byte) 0xfb, 0x03, (byte) 0xfc, 0x64};
    private static final int HEADER = 33;
    private static StandInServer shared;

    public final Store store;
    private final ServerSocket serverSocket;
    private final HttpServer fileServer;
    private final Map<String, Procedure> procedures = new HashMap<>();
    private int messageId;

    /** A procedure's answer: the reply's Data, or a Refusal. */
    public interface Procedure {
        Object call(Call call) throws Refusal;
    }

    /** An answer with ErrorNumber and ErrorMessage instead of data. */
    public static class Refusal extends Exception {
        final int number;

        public Refusal(int number, String message) {
            super(message);
            this.number = number;
        }
    }

    public StandInServer(int port, String dataFile) throws IOException {
        store = new Store(dataFile);
        Procedures.register(this);
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("::1"));
        Path files = Paths.get(dataFile).resolveSibling("files");
        fileServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port == 0 ? 0 : port + 1), 0);
        fileServer.createContext("/files/", exchange -> {
            Path file = files.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
            boolean found = file.startsWith(files) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fileServer.start();
        Thread acceptor = new Thread(this::acceptLoop, "standin-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * The one server of this JVM, started on a free port; the app is pointed at it through the
     * system properties that ReminderService reads.
     */
    public static synchronized StandInServer startShared() throws IOException {
        if (shared == null) {
            shared = new StandInServer(0, "stubs/data.txt");
            System.setProperty("galrelix.server.host", "::1");
            System.setProperty("galrelix.server.port", String.valueOf(shared.getPort()));
        }
        return shared;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** The address at which the file server serves an attached file. */
    String fileLink(String name) {
        return "http://127.0.0.1:" + fileServer.getAddress().getPort() + "/files/" + name;
    }

    void register(String fullClassName, String methodName, Procedure procedure) {
        procedures.put(fullClassName + "." + methodName, procedure);
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                Thread reader = new Thread(() -> serve(socket), "standin-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Timer pinger = new Timer(true);
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            pinger.schedule(new TimerTask() {
                @Override
                public void run() {
                    send(out, (byte) 0x80, 0, 0, new byte[0]);
                }
            }, 30000, 30000);
            byte[] header = new byte[HEADER];
            while (true) {
                in.readFully(header);
                int length = readInt(header, 8);
                byte[] payload = new byte[length - HEADER];
                in.readFully(payload);
                if ((header[12] & 0x80) != 0) {
                    continue;
                }
                int id = readInt(header, 13);
                int route = readInt(header, 21);
                send(out, (byte) 0x22, id, route, new ProPack().Pack(answer(id, payload)));
            }
        } catch (IOException e) {
            pinger.cancel();
        }
    }

    /** The ResponsePara for one request. */
    ResponsePara answer(int id, byte[] payload) {
        ResponsePara reply = new ResponsePara();
        reply.CallID = id;
        reply.ErrorMessage = "";
        try {
            GenericMessage request = (GenericMessage) new ProPack().Unpack(payload);
            Procedure procedure = procedures.get(request.FullClassName + "." + request.MethodName);
            if (procedure == null) {
                throw new Refusal(404, "Không có thủ tục " + request.FullClassName + "." + request.MethodName);
            }
            reply.Data = procedure.call(new Call(this, request));
        } catch (Refusal r) {
            reply.ErrorNumber = r.number;
            reply.ErrorMessage = r.getMessage();
        } catch (RuntimeException | IOException e) {
            reply.ErrorNumber = 500;
            reply.ErrorMessage = "Lỗi máy chủ: " + e;
        }
        return reply;
    }

    private synchronized void send(OutputStream out, byte actionCtrl, int replyFor, int route, byte[] body) {
        byte[] frame = new byte[HEADER + body.length];
        System.arraycopy(FLAG, 0, frame, 0, FLAG.length);
        writeInt(frame, 8, frame.length);
        frame[12] = actionCtrl;
        writeInt(frame, 13, ++messageId);
        writeInt(frame, 17, replyFor);
        writeInt(frame, 21, route);
        System.arraycopy(body, 0, frame, HEADER, body.length);
        try {
            out.write(frame);
            out.flush();
        } catch (IOException e) {
            // the app has gone; its reader ends the connection
        }
    }

    private static int readInt(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }

    private static void writeInt(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (v >>> (8 * i));
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 4972;
        StandInServer server = new StandInServer(port, args.length > 1 ? args[1] : "stubs/data.txt");
        System.out.println("Stand-in server listening on [::1]:" + server.getPort() + ", files on " + server.fileLink(""));
        Thread.currentThread().join();
    }
}
