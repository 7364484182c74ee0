package standin;

import java.util.Map;

import bravovex.prosocket.DataRow;
import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;

import standin.StandInServer.Refusal;

/**
 * The ToolsTuyenSinh10 types of the admission wishes: the lists and the student's registration,
 * saving wishes or "no exam", and a school's distance from the student's home.
 */
class WishProcedures {
    static final String[] WISH_COLUMNS = {"NV1", "NV2", "NV3", "MonChuyen", "MonThiChuyen", "NVTC1", "NVTC2", "NVTC3", "NVTC4", "NVTC5",
            "NVTH1", "NVTH2", "LoaiTH"};
    static final String[][] DISTANCES = {{"kcnv1", "NV1"}, {"kcnv2", "NV2"}, {"kcnv3", "NV3"}, {"kcnvc1", "NVTC1"}, {"kcnvc2", "NVTC2"},
            {"kcnvc3", "NVTC3"}, {"kcnvc4", "NVTC4"}, {"kcnvc5", "NVTC5"}};

    static void register() {
        StudentProcedures.TYPES.put("GETDANGKYNGUYENVONG", WishProcedures::registration);
        StudentProcedures.TYPES.put("SAVE", WishProcedures::save);
        StudentProcedures.TYPES.put("SAVE_KHONGTHITUYEN", WishProcedures::saveNoExam);
        StudentProcedures.TYPES.put("GETLOCATIONTRG", WishProcedures::schoolLocation);
    }

    static Object registration(Call call, Map<String, String> form, DataRow student) {
        Store store = call.store;
        DataRow config = store.table("Config").Rows.get(0);
        DataSet ds = new DataSet();
        DataTable lock = Store.newTable("Lock", "Lock", "LockGiaiDoan2", "ChoPhepSua");
        lock.Rows.add(config.getValue("LockNV"), config.getValue("LockGiaiDoan2"), config.getValue("ChoPhepSua"));
        ds.Tables.add(lock);
        ds.Tables.add(Store.copy("HocSinhLop9", store.table("HocSinh"), new DataRow[]{student}));
        DataTable regular = Store.newTable("Truong", "TruongID", "TenTruong", "HuyenID");
        regular.Rows.add("0", "Không chọn", "");
        DataTable specialised = Store.newTable("TruongChuyen", "TruongID", "TenTruong", "HuyenID", "TruongChuyen", "CoLopThuong", "TruongTichHop");
        specialised.Rows.add("0", "Không chọn", "", "", "", "");
        DataTable privateSchools = Store.newTable("TruongNCL", "TruongID", "TenTruong");
        for (DataRow school : store.table("TruongTHPT").Rows) {
            Object type = school.getValue("LoaiTruong");
            if ("Thuong".equals(type)) {
                regular.Rows.add(school.getValue("TruongID"), school.getValue("TenTruong"), school.getValue("HuyenID"));
            } else if ("NCL".equals(type)) {
                privateSchools.Rows.add(school.getValue("TruongID"), school.getValue("TenTruong"));
            } else {
                specialised.Rows.add(school.getValue("TruongID"), school.getValue("TenTruong"), school.getValue("HuyenID"),
                        school.getValue("LoaiChuyen"), school.getValue("CoLopThuong"), "TichHop".equals(type) ? "1" : "0");
            }
        }
        ds.Tables.add(regular);
        ds.Tables.add(Store.copy("TruongMon", store.table("TruongMon"), store.rows("TruongMon", "", "")));
        DataTable districts = Store.newTable("Huyen", "HuyenID", "TenHuyen");
        districts.Rows.add("7900", "Tất cả quận, huyện");
        for (DataRow district : store.table("Huyen").Rows) {
            districts.Rows.add(district.getValue("HuyenID").toString(), district.getValue("TenHuyen"));
        }
        ds.Tables.add(districts);
        ds.Tables.add(specialised);
        ds.Tables.add(privateSchools);
        ds.Tables.add(Store.copy("MonHoc", store.table("MonHoc"), store.rows("MonHoc", "", "")));
        ds.Tables.add(wishes(store, "NguyenVong", student));
        DataTable noExam = Store.copy("KhongThiTuyen", store.table("KhongThiTuyen"), store.rows("KhongThiTuyen", "DinhDanhCaNhan", student.getValue("DinhDanhCaNhan")));
        ds.Tables.add(noExam);
        return ds;
    }

    /** The student's wishes (no row when none), with the stored distance to each school in km. */
    static DataTable wishes(Store store, String name, DataRow student) {
        Object id = student.getValue("DinhDanhCaNhan");
        DataTable table = Store.copy(name, store.table("NguyenVong"), store.rows("NguyenVong", "DinhDanhCaNhan", id));
        for (String[] distance : DISTANCES) {
            table.Columns.add(distance[0], bravovex.prosocket.DataType.String);
        }
        for (DataRow row : table.Rows) {
            for (String[] distance : DISTANCES) {
                row.setValue(distance[0], storedDistance(store, id, (String) row.getValue(distance[1])));
            }
        }
        return table;
    }

    static String storedDistance(Store store, Object student, String school) {
        DataRow row = store.row("KhoangCach", "DinhDanhCaNhan", student, "TruongID", school);
        return row == null ? "" : (String) row.getValue("KhoangCach");
    }

    private static void checkOpen(Store store) throws Refusal {
        DataRow config = store.table("Config").Rows.get(0);
        if ("true".equals(config.getValue("LockNV")) && !"true".equals(config.getValue("ChoPhepSua"))) {
            throw new Refusal(50, "Đã hết thời gian đăng ký nguyện vọng!");
        }
    }

    /** Stores the wishes of the form ("0" for none) in place of the student's earlier registration. */
    static Object save(Call call, Map<String, String> form, DataRow student) throws Refusal {
        Store store = call.store;
        checkOpen(store);
        Object id = student.getValue("DinhDanhCaNhan");
        if (form.get("NV1").equals("0") && form.get("NVTC1").isEmpty() && form.get("NVTCDP").isEmpty() && form.get("NVTH1").isEmpty()) {
            throw new Refusal(51, "Chưa chọn nguyện vọng nào!");
        }
        remove(store, "NguyenVong", id);
        remove(store, "KhongThiTuyen", id);
        Object[] values = new Object[WISH_COLUMNS.length + 1];
        values[0] = id;
        for (int i = 0; i < WISH_COLUMNS.length; i++) {
            String value = form.get(WISH_COLUMNS[i].equals("NVTC5") ? "NVTCDP" : WISH_COLUMNS[i]);
            values[i + 1] = value == null || value.equals("0") ? "" : value;
        }
        store.table("NguyenVong").Rows.add(values);
        DataSet ds = new DataSet();
        ds.Tables.add(wishes(store, "Data", student));
        return ds;
    }

    /** Registers the student for no entrance exam, in place of any wishes. */
    static Object saveNoExam(Call call, Map<String, String> form, DataRow student) throws Refusal {
        Store store = call.store;
        checkOpen(store);
        Object id = student.getValue("DinhDanhCaNhan");
        remove(store, "NguyenVong", id);
        remove(store, "KhongThiTuyen", id);
        store.table("KhongThiTuyen").Rows.add(id, form.get("LyDo"), form.get("TruongTuThucID"), form.get("Khac"));
        DataSet ds = new DataSet();
        ds.Tables.add(Store.copy("Table", store.table("KhongThiTuyen"), store.rows("KhongThiTuyen", "DinhDanhCaNhan", id)));
        return ds;
    }

    private static void remove(Store store, String table, Object student) {
        for (DataRow row : store.rows(table, "DinhDanhCaNhan", student)) {
            store.table(table).Rows.remove(row);
        }
    }

    /** The stored distance to a school, or both coordinates for the app to compute it. */
    static Object schoolLocation(Call call, Map<String, String> form, DataRow student) {
        Store store = call.store;
        String school = form.get("SchoolID_Choice");
        DataSet ds = new DataSet();
        DataTable error = Store.newTable("Error", "error");
        String home = (String) student.getValue("ToaDo");
        if (home.isEmpty()) {
            error.Rows.add("Chưa có toạ độ chỗ ở. Vào Thông tin cá nhân để lưu toạ độ!");
        }
        ds.Tables.add(error);
        DataTable distance = Store.newTable("KhoangCach", "Khoangcach");
        String stored = storedDistance(store, student.getValue("DinhDanhCaNhan"), school);
        if (!stored.isEmpty()) {
            distance.Rows.add(stored);
        }
        ds.Tables.add(distance);
        DataTable homeTable = Store.newTable("ToaDoHS", "ToaDoBanDo");
        homeTable.Rows.add(home);
        ds.Tables.add(homeTable);
        DataTable schoolTable = Store.newTable("ToaDoTruong", "ToaDoBanDo");
        schoolTable.Rows.add(StudentProcedures.coordinates(store, school));
        ds.Tables.add(schoolTable);
        return ds;
    }
}
