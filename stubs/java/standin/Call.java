package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import bravovex.prosocket.DataRow;
import bravovex.prosocket.DataTable;
import bravovex.prosocket.GenericMessage;

/**
 * One request as a procedure sees it: its parameters and the account its token was given to.
 */
public class Call {
    /** Token -> account row, for the tokens this server gave at sign-in. */
    static final Map<String, DataRow> TOKENS = new ConcurrentHashMap<>();

    final Store store;
    private final StandInServer server;
    private final GenericMessage request;

    Call(StandInServer server, GenericMessage request) {
        this.store = server.store;
        this.server = server;
        this.request = request;
    }

    String fileLink(String name) {
        return server.fileLink(name);
    }

    public String text(int index) {
        Object value = request.Parameters.size() > index ? request.Parameters.get(index) : null;
        return value == null ? "" : value.toString();
    }

    /** A key/value table parameter (first column the key, second the value) as a map. */
    public Map<String, String> keyValues(int index) {
        DataTable table = (DataTable) request.Parameters.get(index);
        Map<String, String> map = new HashMap<>();
        for (DataRow row : table.Rows) {
            map.put(String.valueOf(row.getValue(0)), row.getValue(1) == null ? "" : row.getValue(1).toString());
        }
        return map;
    }

    /** The signed-in account of the request's token; SESSION_EXPIRED when the token is unknown. */
    public DataRow account() throws StandInServer.Refusal {
        DataRow account = request.Token == null ? null : TOKENS.get(request.Token);
        if (account == null) {
            throw new StandInServer.Refusal(StandInServer.SESSION_EXPIRED, "Phiên đăng nhập đã hết hạn.");
        }
        return account;
    }

    static String newToken(DataRow account) {
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, account);
        return token;
    }
}
