/*
 * sms reads TinNhan by DinhDanhCaNhan: the account's own for a student or an empty key, else the
 * key, and a student's key then keeps only rows of that UserID. A second parameter of COUNT
 * returns the unread count, notices for ALL or the account type, the coordinates flag and newest
 * version without marking anything read. Otherwise a key sets its rows to state 3 and lists each,
 * while no key lists each IndexTraTinID thread once by its first row, with SoLanGui as the thread
 * size and the state of its last unread message.
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import bravovex.prosocket.DataRow;
import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;
import bravovex.prosocket.DataType;

import standin.StandInServer.Refusal;

/**
 * P_TS10_SMS: the unread count with the start-up notices ("COUNT"), the list of the signed-in
 * user's conversations (no key) and one counterpart's messages, which it marks read: the key is the
 * sender's UserID for a student, the student's DinhDanhCaNhan for staff.
 */
class MessageProcedures {
    static final String[] COLUMNS = {"IndexTraTinID", "DotTraID", "DinhDanhCaNhan", "UserID", "NoiDungYeuCau", "NoiDungTra", "NgayGui",
            "TrangThaiAPPID", "SoLanGui", "FileDinhKem", "FullName", "AccountType", "HoTen"};

    static Object sms(Call call) throws Refusal {
        DataRow account = call.account();
        Store store = call.store;
        String key = call.text(0);
        boolean student = "HS".equals(account.getValue("AccountType"));
        Object user = student || key.isEmpty() ? account.getValue("DinhDanhCaNhan") : key;
        DataRow[] messages = store.rows("TinNhan", "DinhDanhCaNhan", user);
        if (student && !key.isEmpty()) {
            messages = Arrays.stream(messages).filter(message -> key.equals(message.getValue("UserID"))).toArray(DataRow[]::new);
        }
        DataSet ds = new DataSet();
        if ("COUNT".equals(call.text(1))) {
            ds.Tables.add(count(store, account));
            startUpNotices(store, account, ds);
            return ds;
        }
        if (!key.isEmpty()) {
            for (DataRow message : messages) {
                message.setValue("TrangThaiAPPID", 3);
            }
        }
        DataTable data = dataTable();
        Map<Object, DataRow> threads = new LinkedHashMap<>();
        for (DataRow message : messages) {
            if (!key.isEmpty()) {
                addMessage(call, data, message, 1);
            } else if (!threads.containsKey(message.getValue("IndexTraTinID"))) {
                threads.put(message.getValue("IndexTraTinID"), message);
            }
        }
        for (DataRow first : threads.values()) {
            DataRow[] thread = store.rows("TinNhan", "IndexTraTinID", first.getValue("IndexTraTinID"));
            DataRow row = addMessage(call, data, first, thread.length);
            for (DataRow message : thread) {
                if (!Integer.valueOf(3).equals(message.getValue("TrangThaiAPPID"))) {
                    row.setValue("TrangThaiAPPID", message.getValue("TrangThaiAPPID"));
                }
            }
        }
        ds.Tables.add(data);
        ds.Tables.add(count(store, account));
        return ds;
    }

    private static DataTable dataTable() {
        DataTable data = Store.newTable("Data");
        for (String column : COLUMNS) {
            data.Columns.add(column, column.equals("IndexTraTinID") || column.equals("DotTraID") || column.equals("TrangThaiAPPID")
                    ? DataType.Int32 : DataType.String);
        }
        return data;
    }

    /** A message as a Data row, its attachments as the app's JSON list with links to the file server. */
    private static DataRow addMessage(Call call, DataTable data, DataRow message, int count) {
        List<Object> values = new ArrayList<>();
        for (String column : COLUMNS) {
            values.add(column.equals("SoLanGui") ? String.valueOf(count)
                    : column.equals("HoTen") ? call.store.row("HocSinh", "DinhDanhCaNhan", message.getValue("DinhDanhCaNhan")).getValue("HoTen")
                    : message.getValue(column));
        }
        String files = (String) message.getValue("FileDinhKem");
        if (!files.isEmpty()) {
            JSONArray list = new JSONArray();
            int id = (Integer) message.getValue("IndexTraTinID") * 10;
            for (String name : files.split(",")) {
                JSONObject file = new JSONObject();
                try {
                    file.put("FileID", ++id).put("FileName", name).put("Link", call.fileLink(name));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                list.put(file);
            }
            values.set(9, list.toString());
        }
        data.Rows.add(values.toArray());
        return data.Rows.get(data.Rows.size() - 1);
    }

    /** The unread messages of the user. */
    private static DataTable count(Store store, DataRow account) {
        DataTable count = Store.newTable("COUNT", "SMS_NUMBER");
        int unread = 0;
        for (DataRow row : store.rows("TinNhan", "DinhDanhCaNhan", account.getValue("DinhDanhCaNhan"))) {
            if (!Integer.valueOf(3).equals(row.getValue("TrangThaiAPPID"))) {
                unread++;
            }
        }
        count.Rows.add(String.valueOf(unread));
        return count;
    }

    /** The notices for the account type, the coordinates request and the newest app version. */
    private static void startUpNotices(Store store, DataRow account, DataSet ds) {
        DataTable notices = Store.newTable("ThongBao", "ThongBao");
        for (DataRow row : store.table("ThongBao").Rows) {
            Object audience = row.getValue("DoiTuong");
            if ("ALL".equals(audience) || account.getValue("AccountType").equals(audience)) {
                notices.Rows.add(row.getValue("ThongBao"));
            }
        }
        ds.Tables.add(notices);
        DataTable coordinates = Store.newTable("YeuCauCapNhatToaDo", "YeuCauCapNhat");
        DataRow student = store.row("HocSinh", "DinhDanhCaNhan", account.getValue("DinhDanhCaNhan"));
        if (student != null) {
            coordinates.Rows.add(student.getValue("YeuCauCapNhat"));
        }
        ds.Tables.add(coordinates);
        DataTable version = Store.newTable("P_App_GetVersionInfo", "NewAndroidVersion");
        version.Rows.add(store.table("Config").Rows.get(0).getValue("NewAndroidVersion"));
        ds.Tables.add(version);
    }
}
