/*
 * statistics and lookup start from schools, which refuses student accounts and keeps the visible
 * DonVi rows of Loai Trg, and students, which collects the HS accounts of those schools.
 * wishCounts counts a wish as submitted when a NguyenVong or KhongThiTuyen row exists, then sorts
 * NguyenVong rows into specialised, integrated or regular; resultCounts counts HoSo rows,
 * admissions to a found school not typed NCL, the three answer states and the TongDiem sum.
 * statistics builds its tables by TYPE, splitting BANG_THONG_KE into a wish table when
 * THONGKE_TYPE is NV and a result table otherwise, whose DTB is score sum over result count;
 * unknown types are refused.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import bravovex.prosocket.DataRow;
import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;

import standin.StandInServer.Refusal;

/**
 * Staff statistics and candidate lookup, limited to what the signed-in account's unit may see: the
 * department all schools, an office its schools, a school itself.
 */
class StaffProcedures {
    static void register(StandInServer server) {
        server.register(Procedures.TUYENSINH, "TS10_P_ThongKe_PhongGalreLix", StaffProcedures::statistics);
        server.register(Procedures.TUYENSINH, "P_Tools_TraCuuTS10_PGD", StaffProcedures::lookup);
    }

    /** The lower secondary schools the account may see. */
    static List<DataRow> schools(Call call) throws Refusal {
        DataRow account = call.account();
        String type = (String) account.getValue("AccountType");
        Object unit = account.getValue("DonViID");
        if ("HS".equals(type)) {
            throw new Refusal(30, "Tài khoản không có quyền xem thông tin này!");
        }
        List<DataRow> schools = new ArrayList<>();
        for (DataRow school : call.store.rows("DonVi", "Loai", "Trg")) {
            if ("SGD".equals(type) || unit.equals(school.getValue("PGDID" )) || unit.equals(school.getValue("DonViID"))) {
                schools.add(school);
            }
        }
        return schools;
    }

    /** The students of these schools. */
    static List<DataRow> students(Store store, List<DataRow> schools) {
        List<DataRow> students = new ArrayList<>();
        for (DataRow school : schools) {
            for (DataRow account : store.rows("TaiKhoan", "DonViID", school.getValue("DonViID"))) {
                if ("HS".equals(account.getValue("AccountType"))) {
                    students.add(account);
                }
            }
        }
        return students;
    }

    /** Submitted, regular, specialised, integrated and not submitted wishes of the students. */
    static int[] wishCounts(Store store, List<DataRow> students) {
        int[] counts = new int[5];
        for (DataRow student : students) {
            Object id = student.getValue("DinhDanhCaNhan");
            DataRow wish = store.row("NguyenVong", "DinhDanhCaNhan", id);
            if (wish == null && store.row("KhongThiTuyen", "DinhDanhCaNhan", id) == null) {
                counts[4]++;
                continue;
            }
            counts[0]++;
            if (wish == null) {
                continue;
            }
            if (!"".equals(wish.getValue("MonChuyen"))) {
                counts[2]++;
            } else if (!"".equals(wish.getValue("LoaiTH"))) {
                counts[3]++;
            } else {
                counts[1]++;
            }
        }
        return counts;
    }

    /** Results, admitted to a public school (not NCL), agreed, disagreed, not answered; and the total score. */
    static double[] resultCounts(Store store, List<DataRow> students) {
        double[] counts = new double[6];
        for (DataRow student : students) {
            DataRow result = store.row("HoSo", "DinhDanhCaNhan", student.getValue("DinhDanhCaNhan"));
            if (result == null) {
                continue;
            }
            counts[0]++;
            DataRow school = store.row("TruongTHPT", "TruongID", result.getValue("TruongID"));
            counts[1] += school == null || "NCL".equals(school.getValue("LoaiTruong")) ? 0 : 1;
            Object answer = result.getValue("KetQuaHoSoID_PH");
            counts["1".equals(answer) ? 2 : "2".equals(answer) ? 3 : 4]++;
            counts[5] += Double.parseDouble((String) result.getValue("TongDiem"));
        }
        return counts;
    }

    static Object statistics(Call call) throws Refusal {
        Map<String, String> form = call.keyValues(0);
        Store store = call.store;
        List<DataRow> schools = schools(call);
        DataSet ds = new DataSet();
        String type = form.get("TYPE");
        if ("NOP_NV".equals(type)) {
            int[] c = wishCounts(store, students(store, schools));
            DataTable detail = Store.newTable("ChiTiet", "TongTruong", "TenTruong", "TongNop", "TongChuyen", "TongTH", "TongThuong", "TongKhongNop");
            detail.Rows.add(String.valueOf(schools.size()), schools.size() == 1 ? schools.get(0).getValue("TenDonVi") : "",
                    String.valueOf(c[0]), String.valueOf(c[2]), String.valueOf(c[3]), String.valueOf(c[1]), String.valueOf(c[4]));
            ds.Tables.add(detail);
            ds.Tables.add(offices(store, schools));
        } else if ("KET_QUA_TS".equals(type)) {
            double[] c = resultCounts(store, students(store, schools));
            DataTable detail = Store.newTable("ChiTiet", "DauCongLap", "Tong", "XacNhan", "KhongXacNhan", "ChuaXacNhan");
            detail.Rows.add(count(c[1]), count(c[0]), count(c[2]), count(c[3]), count(c[4]));
            ds.Tables.add(detail);
            ds.Tables.add(Store.copy("Truong", store.table("DonVi"), schools.toArray(new DataRow[0])));
        } else if ("BANG_THONG_KE".equals(type) && "NV".equals(form.get("THONGKE_TYPE"))) {
            DataTable header = Store.newTable("Header", "TenPGD", "TongHS", "TongNop", "TongThuong", "TongChuyen", "TongTH", "TongKhongNop");
            header.Rows.add("Đơn vị", "Tổng HS", "Đã nộp NV", "Trường thường", "Trường chuyên", "Tích hợp", "Chưa nộp NV");
            ds.Tables.add(header);
            DataTable detail = Store.newTable("ChiTiet", "PGDID", "TenPGD", "TongHS", "TongNop", "TongThuong", "TongChuyen", "TongTH", "TongKhongNop");
            String office = form.get("PGDID");
            if (office != null) {
                for (DataRow school : schools) {
                    if (office.equals(school.getValue("PGDID"))) {
                        addWishRow(store, detail, office, (String) school.getValue("TenDonVi"), single(school));
                    }
                }
            } else if (schools.size() == 1) {
                addWishRow(store, detail, (String) schools.get(0).getValue("PGDID"), (String) schools.get(0).getValue("TenDonVi"), schools);
            } else {
                addWishRow(store, detail, "-1", "Tất cả", schools);
                for (DataRow row : offices(store, schools).Rows) {
                    List<DataRow> ofOffice = new ArrayList<>();
                    for (DataRow school : schools) {
                        if (row.getValue("DonViID").equals(school.getValue("PGDID"))) {
                            ofOffice.add(school);
                        }
                    }
                    addWishRow(store, detail, (String) row.getValue("DonViID"), (String) row.getValue("TenDonVi"), ofOffice);
                }
            }
            ds.Tables.add(detail);
        } else if ("BANG_THONG_KE".equals(type)) {
            DataTable header = Store.newTable("Header", "TenTruong", "Tong", "DauCongLap", "DTB", "XacNhan", "KhongXacNhan", "ChuaXacNhan");
            header.Rows.add("Trường", "Tổng HS", "Đậu công lập", "Điểm TB", "Đã xác nhận", "Không xác nhận", "Chưa xác nhận");
            ds.Tables.add(header);
            DataTable detail = Store.newTable("ChiTiet", "PGDID", "TenTruong", "Tong", "DauCongLap", "DTB", "XacNhan", "KhongXacNhan", "ChuaXacNhan");
            for (DataRow school : schools) {
                double[] c = resultCounts(store, students(store, single(school)));
                detail.Rows.add(school.getValue("PGDID"), school.getValue("TenDonVi"), count(c[0]), count(c[1]),
                        c[0] == 0 ? "" : String.valueOf(c[5] / c[0]), count(c[2]), count(c[3]), count(c[4]));
            }
            ds.Tables.add(detail);
        } else {
            throw new Refusal(32, "Loại thống kê không hợp lệ!");
        }
        return ds;
    }

    private static List<DataRow> single(DataRow school) {
        List<DataRow> list = new ArrayList<>();
        list.add(school);
        return list;
    }

    private static String count(double value) {
        return String.valueOf((int) value);
    }

    /** The offices of these schools. */
    private static DataTable offices(Store store, List<DataRow> schools) {
        List<DataRow> offices = new ArrayList<>();
        for (DataRow office : store.rows("DonVi", "Loai", "PGD")) {
            for (DataRow school : schools) {
                if (office.getValue("DonViID").equals(school.getValue("PGDID")) && !offices.contains(office)) {
                    offices.add(office);
                }
            }
        }
        return Store.copy("PGD", store.table("DonVi"), offices.toArray(new DataRow[0]));
    }

    private static void addWishRow(Store store, DataTable detail, String office, String name, List<DataRow> schools) {
        List<DataRow> students = students(store, schools);
        int[] c = wishCounts(store, students);
        detail.Rows.add(office, name, String.valueOf(students.size()), String.valueOf(c[0]), String.valueOf(c[1]),
                String.valueOf(c[2]), String.valueOf(c[3]), String.valueOf(c[4]));
    }

    /**
     * With TYPE=GETDATA: the students whose personal id and name contain what was typed; without
     * it: the details of one student.
     */
    static Object lookup(Call call) throws Refusal {
        Map<String, String> form = call.keyValues(0);
        Store store = call.store;
        List<DataRow> students = students(store, schools(call));
        DataSet ds = new DataSet();
        if ("GETDATA".equals(form.get("TYPE"))) {
            String id = form.get("DinhDanhCaNhan");
            String name = form.get("HoTen").toLowerCase(Locale.ROOT);
            DataTable header = Store.newTable("Header", "HoTen", "DinhDanhCaNhan", "NgaySinh", "GioiTinh", "TenTruong", "Action_Xem");
            header.Rows.add("Họ và tên", "Mã định danh", "Ngày sinh", "Giới tính", "Trường THCS", "");
            DataTable data = Store.newTable("Data", "HoTen", "DinhDanhCaNhan", "NgaySinh", "GioiTinh", "TenTruong", "Action_Xem");
            for (DataRow student : students) {
                DataRow person = store.row("HocSinh", "DinhDanhCaNhan", student.getValue("DinhDanhCaNhan"));
                if (((String) person.getValue("DinhDanhCaNhan")).contains(id)
                        && ((String) person.getValue("HoTen")).toLowerCase(Locale.ROOT).contains(name)) {
                    data.Rows.add(person.getValue("HoTen"), person.getValue("DinhDanhCaNhan"), person.getValue("NgaySinh"),
                            person.getValue("GioiTinh"), store.row("DonVi", "DonViID", student.getValue("DonViID")).getValue("TenDonVi"), "Xem");
                }
            }
            if (data.Rows.isEmpty()) {
                throw new Refusal(31, "Không tìm thấy học sinh phù hợp!");
            }
            ds.Tables.add(header);
            ds.Tables.add(data);
            return ds;
        }
        DataTable data = Store.newTable("Data", "HoTen", "DinhDanhCaNhan", "SBD", "NgaySinh", "DienThoai", "NoiSinh", "TongDiem",
                "DBQToan", "DBQVan", "DBQAV", "TenTruong", "Dau");
        for (DataRow student : students) {
            if (student.getValue("DinhDanhCaNhan").equals(form.get("DinhDanhCaNhan"))) {
                DataRow person = store.row("HocSinh", "DinhDanhCaNhan", student.getValue("DinhDanhCaNhan"));
                DataRow result = store.row("HoSo", "DinhDanhCaNhan", student.getValue("DinhDanhCaNhan"));
                DataRow school = result == null ? null : store.row("TruongTHPT", "TruongID", result.getValue("TruongID"));
                data.Rows.add(person.getValue("HoTen"), person.getValue("DinhDanhCaNhan"), person.getValue("SBD"), person.getValue("NgaySinh"),
                        person.getValue("DienThoai"), person.getValue("NoiSinh"), result == null ? "" : result.getValue("TongDiem"),
                        person.getValue("DBQToan"), person.getValue("DBQVan"), person.getValue("DBQAV"),
                        school == null ? "" : school.getValue("TenTruong"), school == null ? "" : "1");
            }
        }
        ds.Tables.add(data);
        return ds;
    }
}
