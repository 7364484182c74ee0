/*
 * Signs in as staff at different levels through StandIn.signInStaff and checks the statistics
 * screens and the candidate lookup opened from Home tiles. Data comes from the server's tables for
 * the chosen office or school, so tests wait on labels, table rows or dialogs before asserting.
 * Tables are built at run time, so rows are found by their text with StandIn.findText. Both
 * statistics tiles land on the same fragment id, while the lookup has a list and a detail
 * destination of its own.
 */
package com.galrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.garleza.control.ProComboBox;

@RunWith(RobolectricTestRunner.class)
public class ThongKeTraCuuTest {


    @Test
    public void wishStatisticsAndTableWithOfficeFilter() throws Exception {
        // Office-level login: level PGD with office PGD01 and no school chosen.
        MainTabViewActivity main = StandIn.signInStaff("PGD", "PGD01", null, "pgd01", "pgd2024");
        StandIn.tapHome(main, "THONG_KE_NOP_NV", R.id.thongKeNopNVFragment);
        // Running the looper after navigation lets the fragment fill its summary labels before
        // they are read.
        StandIn.idle();
        assertEquals("Tổng trường: 3", StandIn.text(main, R.id.item));
        assertEquals("Tổng HS không đăng ký NV: 2", StandIn.text(main, R.id.tonghs_khongdk));

        main.findViewById(R.id.bangthongke).performClick();
        StandIn.waitFor(() -> StandIn.destination(main) == R.id.bangThongKeFragment);
        // The table is rebuilt on every load, so it is looked up once as a container and searched
        // by text after each wait.
        ViewGroup table = main.findViewById(R.id.LayoutMain);
        StandIn.waitFor(() -> StandIn.findText(table, "Tất cả") != null);
        assertNotNull(StandIn.findText(table, "Phòng GD&ĐT Quận Bến Sông"));

        ((ProComboBox) main.findViewById(R.id.cbPhong)).SetSelectedValue("PGD01");
        // Choosing an office reloads the table asynchronously, so the wait is on a school row that
        // only the filtered table has; the Tất cả row must be gone afterwards.
        StandIn.waitFor(() -> StandIn.findText(table, "Trường THCS Hồ Sen") != null);
        assertEquals(null, StandIn.findText(table, "Tất cả"));
    }

    @Test
    public void resultStatisticsAndNoData() throws Exception {
        MainTabViewActivity main = StandIn.signInStaff("PGD", "PGD02", null, "pgd02", "pgd2024");
        // The result statistics use the same fragment id as the wish statistics, so tapHome waits
        // on thongKeNopNVFragment here too.
        StandIn.tapHome(main, "THONG_KE_KQ_TS", R.id.thongKeNopNVFragment);
        // The two totals are already set when tapHome returns, while tonghs_chuyen is read only
        // after the looper has run what was posted.
        assertEquals("Tổng số HS: 1HS", StandIn.text(main, R.id.lbTongSo));
        assertEquals("Không đậu công lập: 0HS", StandIn.text(main, R.id.lbKhongDauCL));
        StandIn.idle();
        assertEquals("Không xác nhận vào học: 1", StandIn.text(main, R.id.tonghs_chuyen));

        // A student admitted to a private school is not admitted to a public one.
        MainTabViewActivity office = StandIn.signInStaff("PGD", "PGD01", null, "pgd01", "pgd2024");
        StandIn.tapHome(office, "THONG_KE_KQ_TS", R.id.thongKeNopNVFragment);
        assertEquals("Tổng số HS: 3HS", StandIn.text(office, R.id.lbTongSo));
        assertEquals("Không đậu công lập: 1HS", StandIn.text(office, R.id.lbKhongDauCL));

        // For an office with no data the screen never navigates, so tapHome would time out; the
        // tile is clicked directly, the no-data dialog awaited, and the tab must stay on Home.
        MainTabViewActivity empty = StandIn.signInStaff("PGD", "PGD03", null, "pgd03", "pgd2024");
        empty.findViewById(R.id.mainGrid).findViewWithTag("THONG_KE_KQ_TS").performClick();
        StandIn.waitFor(() -> "Không có dữ liệu cho yêu cầu xem của bạn!".equals(StandIn.dialogMessage()));
        assertEquals(R.id.navigation_home, StandIn.destination(empty));
    }

    @Test
    public void lookUpCandidateAndOpenDetail() throws Exception {
        // School-level login: level Trg with an office and a school both chosen.
        MainTabViewActivity main = StandIn.signInStaff("Trg", "PGD01", "T0101", "thcs0101", "trg2024");
        StandIn.tapHome(main, "TRA_CUU_HS", R.id.traCuuFragment);

        ((TextView) main.findViewById(R.id.txtHoTen)).setText("bích");
        // The lower-case name fragment matches the candidate's full name, and the grid is filled
        // asynchronously, so the wait is on that row.
        main.findViewById(R.id.btTraCuu).performClick();
        ViewGroup grid = main.findViewById(R.id.LayoutMainTraCuu);
        StandIn.waitFor(() -> StandIn.findText(grid, "Trần Thị Bích") != null);
        assertNotNull(StandIn.findText(grid, "Nữ"));
        // The search fields stand above their button.
        assertTrue(main.findViewById(R.id.txtHoTen).getBottom() <= main.findViewById(R.id.btTraCuu).getTop());

        // The Xem cell opens the detail destination, whose labels load after navigation, hence the
        // second wait before the other labels are read.
        StandIn.findText(grid, "Xem").performClick();
        StandIn.waitFor(() -> StandIn.destination(main) == R.id.traCuuDetailFragment);
        StandIn.waitFor(() -> StandIn.text(main, R.id.lbHoTen).equals("Họ và tên: Trần Thị Bích"));
        assertEquals("Số báo danh: 010124", StandIn.text(main, R.id.lbSBD));
        assertEquals("Hiện trạng: Đã đậu vào trường Trường THPT Nguyễn Trãi", StandIn.text(main, R.id.lbHienTrang));
    }

    @Test
    public void lookUpChecksInputAndNothingFound() throws Exception {
        MainTabViewActivity main = StandIn.signInStaff("Trg", "PGD01", "T0101", "thcs0101", "trg2024");
        StandIn.tapHome(main, "TRA_CUU_HS", R.id.traCuuFragment);

        // With both search fields empty the check runs on the device and the dialog shows at once;
        // a name with no match needs the server's answer, so that dialog is awaited.
        main.findViewById(R.id.btTraCuu).performClick();
        assertEquals("Bạn chưa nhập mã định danh cá nhân hoặc họ tên học sinh!", StandIn.dialogMessage());

        ((TextView) main.findViewById(R.id.txtHoTen)).setText("Dung");
        main.findViewById(R.id.btTraCuu).performClick();
        StandIn.waitFor(() -> "Không tìm thấy học sinh phù hợp!".equals(StandIn.dialogMessage()));
    }
}
