package standin;

import java.util.HashMap;
import java.util.Map;

import bravovex.prosocket.DataRow;
import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;

import standin.StandInServer.Refusal;

/**
 * ToolsTuyenSinh10, dispatched by the TYPE of its key/value table: the signed-in student's profile,
 * its update, the communes of a district, the home coordinates and the distances to schools; the
 * wish types are in WishProcedures.
 */
class StudentProcedures {
    /** The wish columns that hold a school, each with its coordinates column in the reply. */
    static final String[] SCHOOL_COLUMNS = {"NV1", "NV2", "NV3", "NVTC1", "NVTC2", "NVTC3", "NVTC4", "NVTH1", "NVTH2"};

    interface Type {
        Object call(Call call, Map<String, String> form, DataRow student) throws Refusal;
    }

    static final Map<String, Type> TYPES = new HashMap<>();

    static void register(StandInServer server) {
        TYPES.put("GETTHONGTINHS_v2", StudentProcedures::profile);
        TYPES.put("GETXA", StudentProcedures::communes);
        TYPES.put("CAPNHATTHONGTIN", StudentProcedures::update);
        TYPES.put("UPDATEKHOANGCACH", StudentProcedures::storeDistance);
        WishProcedures.register();
        server.register(Procedures.TUYENSINH, "ToolsTuyenSinh10", StudentProcedures::tools);
        server.register(Procedures.TUYENSINH, "Sp_Luu_ToaDoHS_TS10", StudentProcedures::saveCoordinates);
    }

    static Object tools(Call call) throws Refusal {
        Map<String, String> form = call.keyValues(0);
        Type type = TYPES.get(form.get("TYPE"));
        if (type == null) {
            throw new Refusal(40, "Yêu cầu không hợp lệ: " + form.get("TYPE"));
        }
        return type.call(call, form, student(call));
    }

    /** The signed-in student's row. */
    static DataRow student(Call call) throws Refusal {
        DataRow student = call.store.row("HocSinh", "DinhDanhCaNhan", call.account().getValue("DinhDanhCaNhan"));
        if (student == null) {
            throw new Refusal(41, "Tài khoản không phải là học sinh!");
        }
        return student;
    }

    static Object profile(Call call, Map<String, String> form, DataRow student) throws Refusal {
        Store store = call.store;
        DataSet ds = new DataSet();
        ds.Tables.add(Store.copy("HocSinhLop9", store.table("HocSinh"), new DataRow[]{student}));
        DataRow school = store.row("DonVi", "DonViID", call.account().getValue("DonViID"));
        DataTable truong = Store.newTable("Truong", "TenTruong");
        truong.Rows.add(school.getValue("TenDonVi"));
        ds.Tables.add(truong);
        DataTable pgd = Store.newTable("PGD", "TenPGD");
        pgd.Rows.add(store.row("DonVi", "DonViID", school.getValue("PGDID")).getValue("TenDonVi"));
        ds.Tables.add(pgd);
        DataTable address = Store.newTable("DiaChi", "HKTT", "COHT", "XaID", "TenXa", "HuyenID", "TenHuyen", "TinhID", "TenTinh");
        for (String kind : new String[]{"HKTT", "COHT"}) {
            String xaId = (String) student.getValue(kind + "_XaID");
            if (!xaId.isEmpty()) {
                DataRow xa = store.row("Xa", "XaID", xaId);
                DataRow huyen = store.row("Huyen", "HuyenID", xa.getValue("HuyenID"));
                DataRow tinh = store.row("Tinh", "TinhID", huyen.getValue("TinhID"));
                address.Rows.add("HKTT".equals(kind) ? "1" : "0", "COHT".equals(kind) ? "1" : "0", xa.getValue("XaID"), xa.getValue("TenXa"),
                        huyen.getValue("HuyenID"), huyen.getValue("TenHuyen"), tinh.getValue("TinhID"), tinh.getValue("TenTinh"));
            }
        }
        ds.Tables.add(address);
        ds.Tables.add(Store.copy("Tinh", store.table("Tinh"), store.rows("Tinh", "", "")));
        ds.Tables.add(Store.copy("Huyen", store.table("Huyen"), store.rows("Huyen", "", "")));
        DataRow config = store.table("Config").Rows.get(0);
        DataTable visible = Store.newTable("Visible", "Menu1", "Menu2", "Menu3", "Menu4");
        visible.Rows.add(config.getValue("Menu1"), config.getValue("Menu2"), config.getValue("Menu3"), config.getValue("Menu4"));
        ds.Tables.add(visible);
        return ds;
    }

    static Object communes(Call call, Map<String, String> form, DataRow student) {
        DataSet ds = new DataSet();
        ds.Tables.add(Store.copy("Table", call.store.table("Xa"), call.store.rows("Xa", "HuyenID", form.get("HuyenID"))));
        return ds;
    }

    /** Stores the parents, the student's phone and the permanent address. */
    static Object update(Call call, Map<String, String> form, DataRow student) throws Refusal {
        String receiver = form.get("NGUOINHANTIN");
        if ("CH".equals(receiver) && form.get("SDTCHA").isEmpty() || "ME".equals(receiver) && form.get("SDTME").isEmpty()) {
            throw new Refusal(42, "Người nhận tin nhắn phải có số điện thoại!");
        }
        String[][] fields = {{"HOTENCHA", "HoTenCha"}, {"NGHECHA", "NgheCha"}, {"NAMSINHCHA", "NamSinhCha"}, {"SDTCHA", "SDTCha"},
                {"HOTENME", "HoTenMe"}, {"NGHEME", "NgheMe"}, {"NAMSINHME", "NamSinhMe"}, {"SDTME", "SDTMe"},
                {"NGUOINHANTIN", "NguoiNhanTinTuTruong"}, {"SDTHS", "SDTHocSinh"}, {"Ap", "HKTT_Ap"}, {"To", "HKTT_To"},
                {"Duong", "HKTT_Duong"}, {"SoNha", "HKTT_SoNha"}};
        for (String[] field : fields) {
            student.setValue(field[1], form.get(field[0]));
        }
        student.setValue("HKTT_XaID", "0".equals(form.get("XaID")) ? "" : form.get("XaID"));
        return "Cập nhật thành công";
    }

    /** Stores the home coordinates; the schools of the student's wishes, with theirs, when distances are due. */
    static Object saveCoordinates(Call call) throws Refusal {
        Map<String, String> form = call.keyValues(0);
        DataRow student = student(call);
        Store store = call.store;
        String home = form.get("LAT") + "," + form.get("LNG");
        student.setValue("ToaDo", home);
        student.setValue("YeuCauCapNhat", "0");
        DataRow wish = store.row("NguyenVong", "DinhDanhCaNhan", student.getValue("DinhDanhCaNhan"));
        DataSet ds = new DataSet();
        DataTable data = Store.newTable("Data", "MSG", "YeuCauCapNhat");
        data.Rows.add("Đã lưu toạ độ chỗ ở: " + home, wish == null ? "0" : "1");
        ds.Tables.add(data);
        DataTable schools = Store.newTable("NguyenVong", "TD_HS");
        schools.Rows.add(home);
        DataRow row = schools.Rows.get(0);
        for (String column : SCHOOL_COLUMNS) {
            schools.Columns.add(column, bravovex.prosocket.DataType.String);
            schools.Columns.add("TD_" + column, bravovex.prosocket.DataType.String);
            String school = wish == null ? "" : (String) wish.getValue(column);
            row.setValue(column, school);
            row.setValue("TD_" + column, coordinates(store, school));
        }
        ds.Tables.add(schools);
        return ds;
    }

    /** "lat,lng" of a grade-10 school, or "" for none. */
    static String coordinates(Store store, String schoolId) {
        DataRow school = schoolId.isEmpty() ? null : store.row("TruongTHPT", "TruongID", schoolId);
        return school == null ? "" : school.getValue("Lat") + "," + school.getValue("Lng");
    }

    /** Stores the distance the app computed from the student's home to a school. */
    static Object storeDistance(Call call, Map<String, String> form, DataRow student) throws Refusal {
        Store store = call.store;
        Object id = student.getValue("DinhDanhCaNhan");
        String school = form.get("SchoolID_KC");
        if (store.row("TruongTHPT", "TruongID", school) == null) {
            throw new Refusal(43, "Không tìm thấy trường " + school);
        }
        DataRow stored = store.row("KhoangCach", "DinhDanhCaNhan", id, "TruongID", school);
        if (stored == null) {
            store.table("KhoangCach").Rows.add(id, school, form.get("KhoangCach"));
        } else {
            stored.setValue("KhoangCach", form.get("KhoangCach"));
        }
        DataSet ds = new DataSet();
        DataTable distance = Store.newTable("KhoangCach", "Khoangcach", "SoLanConLaiDoKhoangCach");
        distance.Rows.add(form.get("KhoangCach"), String.valueOf(SCHOOL_COLUMNS.length - store.rows("KhoangCach", "DinhDanhCaNhan", id).length));
        ds.Tables.add(distance);
        return ds;
    }
}
