/*
 * Checks the student profile screen opened from the Home tile: its tab buttons and panels, editing
 * and saving contact and address data, receiver validation, saving home coordinates and opening
 * the priority legend. The GeocoderAnswer shadow replaces address lookup, so a test sets the
 * coordinates the geocoder returns before tapping save. Saved values are checked in the server's
 * tables through StandIn.server.store, which a test can also change to alter what the next screen
 * load returns. Reopening the screen means going back and tapping the tile again, which fetches
 * the data anew.
 */
package com.galrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.maps.android.SphericalUtil;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.garleza.control.ProComboBox;


@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderAnswer.class)
public class ThongTinHocSinhTest {


    private static MainTabViewActivity openProfile(String userName, String password) throws Exception {
        MainTabViewActivity main = StandIn.signInStudent(userName, password);
        StandIn.tapHome(main, "THONG_TIN", R.id.thongTinV2Fragment);
        return main;
    }

    @Test
    public void profileShowsItsFourTabsAndVisibleFlags() throws Exception {
        MainTabViewActivity main = openProfile("079209000101", "hs0101");

        assertEquals("Họ và tên: Nguyễn Minh An", StandIn.text(main, R.id.lbTTHoTen));
        assertTrue(StandIn.text(main, R.id.lbTTCOHT).contains("Phường Bến Nghé, Quận Bến Sông, Thành phố Hoa Mai"));
        // Tapping a tab button shows its panel, hides the info panel and gives that button the
        // primary background; StandIn.background returns 0 for a tinted background, so the check
        // also requires it to be untinted.
        main.findViewById(R.id.btDiemXetTuyen).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewDiemXetTuyen).getVisibility());
        assertEquals(R.drawable.button_primary_background, StandIn.background(main.findViewById(R.id.btDiemXetTuyen)));
        assertEquals(View.GONE, main.findViewById(R.id.viewThongTin).getVisibility());
        assertTrue(StandIn.text(main, R.id.lbDXTTruong).contains("Trường THCS Lê Văn Tám"));
        assertEquals("Họ và tên: Nguyễn Minh An", StandIn.text(main, R.id.lbDXTHoTen));
        main.findViewById(R.id.btDienUuTien).performClick();
        assertTrue(StandIn.text(main, R.id.lbDUTHoTen).endsWith(": Nguyễn Minh An"));
        assertEquals("Tổng số điểm được cộng thêm: 3.0 điểm (không quá 3 điểm)", StandIn.text(main, R.id.lbTongDiemUT));

        // The Config row is changed in the server's table, and the screen is left and reopened so
        // that it reloads; with Menu4 set to "0" the priority tab button is hidden.
        StandIn.server.store.table("Config").Rows.get(0).setValue("Menu4", "0");
        main.onBackPressed();
        StandIn.tapHome(main, "THONG_TIN", R.id.thongTinV2Fragment);
        assertEquals(View.GONE, main.findViewById(R.id.btDienUuTien).getVisibility());
    }

    @Test
    public void editAndSaveContactAndAddress() throws Exception {
        MainTabViewActivity main = openProfile("079209000101", "hs0101");
        main.findViewById(R.id.btCapNhatThongTin).performClick();
        ProComboBox district = main.findViewById(R.id.cbHuyen);
        ProComboBox commune = main.findViewById(R.id.cbXa);
        // The commune list for the current district first holds 3 entries; after choosing district
        // 761 it reloads to 2, and only then is 26803 chosen, so it is picked from the reloaded
        // list.
        StandIn.waitFor(() -> commune.GetCount() == 3);
        assertEquals("Họ tên cha", StandIn.text(main, R.id.lbCNTTHoTenCha));
        assertTrue(main.findViewById(R.id.lbCNTTXa).isShown());

        ((TextView) main.findViewById(R.id.txtCNTTHoTenCha)).setText("Nguyễn Văn Bảo");
        ((TextView) main.findViewById(R.id.txtSoNha)).setText("99");
        district.SetSelectedValue("761");
        StandIn.waitFor(() -> commune.GetCount() == 2);
        commune.SetSelectedValue("26803");
        main.findViewById(R.id.btLuuThongTinHocSinh).performClick();
        StandIn.waitFor(() -> "Cập nhật thông tin thành công!".equals(StandIn.dialogMessage()));
        // The commune id is read back from the student's row in the server's HocSinh table, which
        // shows the save reached the server.
        assertEquals("26803", StandIn.server.store.row("HocSinh", "DinhDanhCaNhan", "079209000101").getValue("HKTT_XaID"));

        // Reopened, the saved values show. Robolectric's spinner fires the district listener at
        // once, so two commune requests go out; they are sent and answered in order, and the
        // saved commune's comes last.
        main.onBackPressed();
        StandIn.tapHome(main, "THONG_TIN", R.id.thongTinV2Fragment);
        assertEquals("Nguyễn Văn Bảo", StandIn.text(main, R.id.txtCNTTHoTenCha));
        assertEquals("99", StandIn.text(main, R.id.txtSoNha));
        assertEquals("761", ((ProComboBox) main.findViewById(R.id.cbHuyen)).GetSelectedValue());
        StandIn.waitFor(() -> "26803".equals(((ProComboBox) main.findViewById(R.id.cbXa)).GetSelectedValue()));
    }

    @Test
    public void receiverWithoutPhoneIsRefused() throws Exception {
        MainTabViewActivity main = openProfile("079209000102", "hs0102");
        main.findViewById(R.id.btCapNhatThongTin).performClick();

        ((ProComboBox) main.findViewById(R.id.cbReceiveR)).SetSelectedValue("CH");
        // With CH chosen as the receiver and no father's phone entered, the form check refuses at
        // once with a dialog.
        main.findViewById(R.id.btLuuThongTinHocSinh).performClick();

        assertEquals("Chưa nhập số điện thoại cha!", StandIn.dialogMessage());
        // After running the looper the stored receiver is still ME, which shows that no save
        // request went out.
        StandIn.idle();
        assertEquals("ME", StandIn.server.store.row("HocSinh", "DinhDanhCaNhan", "079209000102").getValue("NguoiNhanTinTuTruong"));
    }

    @Test
    public void saveHomeCoordinatesSendsDistancesAndOpensMap() throws Exception {
        MainTabViewActivity main = openProfile("079209000301", "hs0301");
        // The geocoder answer is set after the profile has opened and before the save tap that
        // geocodes the address.
        GeocoderAnswer.answer(10.83, 106.63);

        main.findViewById(R.id.btLuuToaDo).performClick();

        StandIn.waitFor(() -> StandIn.dialogMessage() != null && StandIn.dialogMessage().startsWith("Đã lưu toạ độ"));
        // The map link formats each coordinate with six decimals, so 10.83 appears as 10.830000.
        assertEquals("http://maps.google.com/maps?q=loc:10.830000,106.630000", shadowOf(main).getNextStartedActivity().getDataString());
        LatLng home = new LatLng(10.83, 106.63);
        // The expected value is the spherical distance in metres divided by 1000, giving km; the
        // stored value must match it within 0.01 km.
        double expected = SphericalUtil.computeDistanceBetween(home, new LatLng(10.95, 106.60)) / 1000;
        // Distances are written to the server after the dialog, and StandIn.distance returns -1
        // while the row is missing, so the wait is for a positive value.
        StandIn.waitFor(() -> StandIn.distance("079209000301", "I0102") > 0);
        assertEquals(expected, StandIn.distance("079209000301", "I0102"), 0.01);
        assertNotEquals(4.2, StandIn.distance("079209000301", "H0301"), 0.001);
    }

    @Test
    public void addressWithoutCommuneHasNoCoordinates() throws Exception {
        // This student's address has no commune, so no coordinates can be found.
        MainTabViewActivity main = openProfile("079209000103", "hs0103");
        int dialogs = ShadowDialog.getShownDialogs().size();

        main.findViewById(R.id.btLuuToaDo).performClick();

        assertEquals("Không xác định được toạ độ. Vui lòng kiểm tra lại địa chỉ!", StandIn.dialogMessage());
        // Exactly one dialog is added, so no success dialog follows the error.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void priorityLegendOpens() throws Exception {
        MainTabViewActivity main = openProfile("079209000101", "hs0101");
        main.findViewById(R.id.btDienUuTien).performClick();

        // Navigation to the legend is posted, so the looper runs before the destination and title
        // are read.
        main.findViewById(R.id.btChuThichUuTien).performClick();
        StandIn.idle();

        assertEquals(R.id.chuThichDienUuTienFragment, StandIn.destination(main));
        assertEquals("Ghi chú", main.getTitle().toString());
    }
}
