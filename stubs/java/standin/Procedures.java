/*
 * register wires sign-in, messages, password change and the exam, staff and student classes into
 * the server. checkLogin keeps the last TaiKhoan row matching the password and the user name or
 * personal id. It refuses a Mode that contradicts the account type or, for staff, another level or
 * unit, though an SGD account skips the unit, then saves the push token and issues a token.
 */
package standin;

import java.util.Map;

import bravovex.prosocket.DataRow;
import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;

import standin.StandInServer.Refusal;

/**
 * The procedures of sign-in and the account, computed from the store; the others register theirs.
 */
class Procedures {
    static final String LOGIN = "TuyenSinh.Core.Login";
    static final String TUYENSINH = "TuyenSinh.Core.TuyenSinh";

    static void register(StandInServer server) {
        server.register(TUYENSINH, "P_User_Logon_Init1", Procedures::logonInit);
        server.register(LOGIN, "CheckLogin_v2", Procedures::checkLogin);
        server.register(TUYENSINH, "P_TS10_SMS", MessageProcedures::sms);
        server.register(LOGIN, "ChangePassword_v1", Procedures::changePassword);
        ExamProcedures.register(server);
        StaffProcedures.register(server);
        StudentProcedures.register(server);
    }

    /** Unit levels, offices, schools and the password-recovery link of the sign-in form. */
    static Object logonInit(Call call) {
        Store store = call.store;
        DataSet ds = new DataSet();
        ds.Tables.add(Store.copy("UserType", store.table("UserType"), store.rows("UserType", "", "")));
        ds.Tables.add(Store.copy("PGD", store.table("DonVi"), store.rows("DonVi", "Loai", "PGD")));
        ds.Tables.add(Store.copy("TruongPGD", store.table("DonVi"), store.rows("DonVi", "Loai", "Trg")));
        DataRow config = store.table("Config").Rows.get(0);
        DataTable recover = Store.newTable("Recover", "HIDE", "LINK");
        recover.Rows.add(config.getValue("HideRecover"), config.getValue("RecoverLink"));
        ds.Tables.add(recover);
        return ds;
    }

    /**
     * Signs in with the key/value table of the form: a student (Mode HS) by personal id, staff
     * (Mode VS) by user name, at the unit level and unit they chose.
     */
    static Object checkLogin(Call call) throws Refusal {
        Map<String, String> form = call.keyValues(0);
        String userName = form.get("UserName");
        DataRow account = null;
        for (DataRow row : call.store.rows("TaiKhoan", "Password", form.get("Password"))) {
            if (row.getValue("UserName").equals(userName) || row.getValue("DinhDanhCaNhan").equals(userName)) {
                account = row;
            }
        }
        if (account == null) {
            throw new Refusal(1, "Tên đăng nhập hoặc mật khẩu không đúng!");
        }
        String type = (String) account.getValue("AccountType");
        boolean staff = "VS".equals(form.get("Mode"));
        if (staff == "HS".equals(type)) {
            throw new Refusal(2, staff ? "Tài khoản học sinh hãy đăng nhập ở mục Học sinh!" : "Tài khoản cán bộ hãy đăng nhập ở mục Cán bộ!");
        }
        if (staff && (!type.equals(form.get("CapDonVi"))
                || !"SGD".equals(type) && !account.getValue("DonViID").equals(form.get("DonViID")))) {
            throw new Refusal(3, "Tài khoản không thuộc đơn vị đã chọn!");
        }
        account.setValue("PushToken", form.get("PushToken"));
        DataTable reply = Store.newTable("Table", "DinhDanhCaNhan", "AccountType", "TokenID", "NewAppVersion", "HoTen");
        reply.Rows.add(account.getValue("DinhDanhCaNhan"), type, Call.newToken(account),
                call.store.table("Config").Rows.get(0).getValue("NewAndroidVersion"), account.getValue("HoTen"));
        return reply;
    }

    /** Stores the new password of the signed-in account when the old one is right. */
    static Object changePassword(Call call) throws Refusal {
        DataRow account = call.account();
        if (!account.getValue("Password").equals(call.text(0))) {
            throw new Refusal(4, "Mật khẩu cũ không đúng!");
        }
        if (call.text(1).isEmpty()) {
            throw new Refusal(5, "Mật khẩu mới không được để trống!");
        }
        account.setValue("Password", call.text(1));
        return "Đổi mật khẩu thành công";
    }
}
