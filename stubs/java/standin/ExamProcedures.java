/*
 * register ties three TUYENSINH names to these methods, which read the Store for the token's
 * account. examInfo lists each ThiSinh row's exam once in KyThi; result adds school names to the
 * student's HoSo rows. answer refuses a missing HoSo row, a lock of "1" or a reply other than "1"
 * or "2", else writes the form values and current time into that row.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import bravovex.prosocket.DataRow;
import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;

import standin.StandInServer.Refusal;

/**
 * Exam information and the admission result with the parents' answer, for the signed-in student.
 */
class ExamProcedures {
    static void register(StandInServer server) {
        server.register(Procedures.TUYENSINH, "P_TS10_InfoKyThi", ExamProcedures::examInfo);
        server.register(Procedures.TUYENSINH, "P_TS10_Get_HoSo", ExamProcedures::result);
        server.register(Procedures.TUYENSINH, "Sp_CapNhat_HoSoTS10_PHHS", ExamProcedures::answer);
    }

    /** KyThi: the exams the student sits; Info: one row per subject, with its exam's name. */
    static Object examInfo(Call call) throws Refusal {
        Store store = call.store;
        DataTable exams = Store.newTable("KyThi", "KyThiID", "TenKyThi");
        DataTable info = Store.newTable("Info", "TenKyThi", "TenMonThi", "SBD", "NgayCoMatThi", "GioThi", "GioCoMatThi", "TenPhongThi", "TenHoiDong");
        for (DataRow row : store.rows("ThiSinh", "DinhDanhCaNhan", call.account().getValue("DinhDanhCaNhan"))) {
            DataRow exam = store.row("KyThi", "KyThiID", row.getValue("KyThiID"));
            if (exams.Select("KyThiID", exam.getValue("KyThiID").toString()).length == 0) {
                exams.Rows.add(exam.getValue("KyThiID"), exam.getValue("TenKyThi"));
            }
            info.Rows.add(exam.getValue("TenKyThi"), row.getValue("TenMonThi"), row.getValue("SBD"), row.getValue("NgayCoMatThi"),
                    row.getValue("GioThi"), row.getValue("GioCoMatThi"), row.getValue("TenPhongThi"), row.getValue("TenHoiDong"));
        }
        DataSet ds = new DataSet();
        ds.Tables.add(exams);
        ds.Tables.add(info);
        return ds;
    }

    /** Config (the lock), the student's result with the school admitted to, and the three choice lists. */
    static Object result(Call call) throws Refusal {
        Store store = call.store;
        DataSet ds = new DataSet();
        DataTable config = Store.newTable("Config", "Lock");
        config.Rows.add(store.table("Config").Rows.get(0).getValue("LockXacNhan"));
        ds.Tables.add(config);
        DataRow[] rows = store.rows("HoSo", "DinhDanhCaNhan", call.account().getValue("DinhDanhCaNhan"));
        DataTable table = Store.copy("Table", store.table("HoSo"), rows);
        table.Columns.add("TenTruong", bravovex.prosocket.DataType.String);
        for (DataRow row : table.Rows) {
            row.setValue("TenTruong", store.row("TruongTHPT", "TruongID", row.getValue("TruongID")).getValue("TenTruong"));
        }
        ds.Tables.add(table);
        for (String list : new String[]{"LoaiHinhLop", "ChuongTrinhHoc", "ToHopTC"}) {
            ds.Tables.add(Store.copy(list, store.table(list), store.rows(list, "", "")));
        }
        return ds;
    }

    /** Stores the parents' answer to the result, with the time it was given. */
    static Object answer(Call call) throws Refusal {
        DataRow result = call.store.row("HoSo", "DinhDanhCaNhan", call.account().getValue("DinhDanhCaNhan"));
        if (result == null) {
            throw new Refusal(20, "Không tìm thấy kết quả tuyển sinh của học sinh!");
        }
        if ("1".equals(call.store.table("Config").Rows.get(0).getValue("LockXacNhan"))) {
            throw new Refusal(21, "Đã hết thời gian xác nhận vào học!");
        }
        Map<String, String> form = call.keyValues(0);
        if (!"1".equals(form.get("KetQuaHoSoID_PH")) && !"2".equals(form.get("KetQuaHoSoID_PH"))) {
            throw new Refusal(22, "PHHS phải chọn Đồng ý hoặc Không đồng ý");
        }
        result.setValue("KetQuaHoSoID_PH", form.get("KetQuaHoSoID_PH"));
        result.setValue("GhiChu_PH", form.get("GhiChu_PH"));
        result.setValue("DangKyVaoChuongTrinhHocID", form.get("ChuongTrinhHoc"));
        result.setValue("DangKyVaoLoaiHinhLopID", form.get("LoaiHinhLop"));
        result.setValue("ToHopTuChonID", form.get("ToHopMonTuChonID"));
        result.setValue("ThoiGianCapNhat_Show_PH", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
        return "Cập nhật thành công";
    }
}
