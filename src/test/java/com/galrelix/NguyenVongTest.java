/*
 * Robolectric tests of wish registration: a student opens the wish screen from home, picks one of
 * four registration types (bt1 to bt4), fills combos step by step, saves and lands on the review
 * screen. Each test checks the refusal dialogs, which controls of other steps and types stay
 * hidden, the review labels and the row written to the server's "NguyenVong" table. Combos fill
 * from the server and navigation happens later, so the helpers wait for controls to be on screen
 * and for the NavController destination before acting.
 */
package com.galrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.garleza.control.ProComboBox;

import bravovex.prosocket.DataRow;

@RunWith(RobolectricTestRunner.class)
public class NguyenVongTest {


    private static ProComboBox combo(MainTabViewActivity main, int id) {
        // The generic findViewById infers ProComboBox from the return type, so the cast happens
        // here.
        return main.findViewById(id);
    }

    /** Picks a value on a combo that the form shows, and lets the combo's selection event run. */
    private static void pick(MainTabViewActivity main, int id, String value) throws Exception {
        // Controls of later steps only appear once their step is reached, so the helper waits for
        // the combo to be shown before selecting.
        StandIn.waitFor(() -> StandIn.onScreen(main.findViewById(id)));
        combo(main, id).SetSelectedValue(value);
        // Polling until the combo reads the value back keeps the test from moving on before the
        // selection has applied.
        StandIn.waitFor(() -> value.equals(combo(main, id).GetSelectedValue()));
        // The condition is already true, so this wait only makes one more pass through waitFor
        // after the value is in place.
        StandIn.waitFor(() -> true);
    }

    /** Taps a button that the form shows. */
    private static void tap(MainTabViewActivity main, int id) throws Exception {
        StandIn.waitFor(() -> StandIn.onScreen(main.findViewById(id)));
        main.findViewById(id).performClick();
    }

    /** Asserts that the controls of other types and steps are not on screen. */
    private static void hidden(MainTabViewActivity main, int... ids) {
        for (int id : ids) {
            // The failure message is the resource entry name, so a failing assertion names the
            // control; isShown also checks ancestors, so a control inside a hidden step counts as
            // hidden.
            assertFalse(main.getResources().getResourceEntryName(id), main.findViewById(id).isShown());
        }
    }

    private static MainTabViewActivity openWishes(String userName, String password) throws Exception {
        MainTabViewActivity main = StandIn.signInStudent(userName, password);
        // tapHome taps the "NGUYEN_VONG" home item and expects the wish list fragment; when
        // registration is locked the same call expects the review fragment instead.
        StandIn.tapHome(main, "NGUYEN_VONG", R.id.nguyenVongFragment);
        return main;
    }

    /** Taps a registration type on the wish screen and waits for the form. */
    private static void chooseType(MainTabViewActivity main, int button) throws Exception {
        main.findViewById(button).performClick();
        // The form is a separate destination, so reaching nguyenVongDetailFragment is what marks
        // it as open.
        StandIn.waitFor(() -> StandIn.destination(main) == R.id.nguyenVongDetailFragment);
    }

    private static void saveAndWaitForReview(MainTabViewActivity main) throws Exception {
        tap(main, R.id.btLuuNguyenVong);
        // Saving succeeds only if navigation moves on to the review fragment.
        StandIn.waitFor(() -> StandIn.destination(main) == R.id.reviewDKNVFragment);
    }

    @Test
    public void regularWishesAreCheckedSavedAndReviewed() throws Exception {
        MainTabViewActivity main = openWishes("079209000103", "hs0103");
        chooseType(main, R.id.bt2);
        assertEquals("Đăng ký vào lớp 10 trường thường", main.getTitle().toString());

        tap(main, R.id.btNext);
        // Next with no first wish is refused, and the form stays on step one, so controls of steps
        // two and three and of other types are hidden.
        assertEquals("Bạn chưa chọn nguyện vọng 1!", StandIn.dialogMessage());
        hidden(main, R.id.cbTruongThuong2, R.id.cbTruongThuong3, R.id.btPrevious, R.id.cbMonChuyen, R.id.btNhom1, R.id.rgKhongThiTuyen);
        pick(main, R.id.cbQuanHuyenTruongThuong, "760");
        // District 760 lists four schools in the server data.
        assertEquals(4, combo(main, R.id.cbTruongThuong).GetCount());
        pick(main, R.id.cbTruongThuong, "H0101");
        tap(main, R.id.btNext);
        // Each Next shows the next wish's combos and hides the others; on step three Next itself
        // is hidden.
        hidden(main, R.id.cbTruongThuong, R.id.cbTruongThuong3);
        tap(main, R.id.btNext);
        hidden(main, R.id.cbTruongThuong2, R.id.btNext);
        pick(main, R.id.cbQuanHuyenTruongThuong3, "7900");
        pick(main, R.id.cbTruongThuong3, "H0201");
        tap(main, R.id.btLuuNguyenVong);
        // A third wish without a second is refused at save, so the test goes back one step to fill
        // wish 2.
        assertEquals("Bạn không thể lưu nguyện vọng 3 khi chưa chọn nguyện vọng 2!", StandIn.dialogMessage());

        tap(main, R.id.btPrevious);
        pick(main, R.id.cbQuanHuyenTruongThuong2, "760");
        pick(main, R.id.cbTruongThuong2, "H0102");
        saveAndWaitForReview(main);

        assertEquals("Đăng ký nguyện vọng thành công!", StandIn.dialogMessage());
        assertTrue(StandIn.text(main, R.id.lbNV1_Thuong).contains("Trường THPT Bến Sông"));
        assertTrue(StandIn.text(main, R.id.lbNV3_Thuong).contains("Trường THPT Đồng Lúa"));
        DataRow saved = StandIn.server.store.row("NguyenVong", "DinhDanhCaNhan", "079209000103");
        // The server row keyed by the student's DinhDanhCaNhan holds each wish, e.g. NV2 is the
        // school picked on step two.
        assertEquals("H0102", saved.getValue("NV2"));
    }

    @Test
    public void entryChecksEligibilityAndConfirmsChangeOfType() throws Exception {
        MainTabViewActivity main = openWishes("079209000102", "hs0102");
        main.findViewById(R.id.bt3).performClick();
        // Student 0102 is not eligible for the specialised type, so bt3 only shows a refusal.
        assertEquals("Bạn không đủ điều kiện để đăng ký trường chuyên!", StandIn.dialogMessage());

        main = openWishes("079209000104", "hs0104");
        // Student 0104 already has wishes, so opening the screen says so, and picking another type
        // asks to confirm the change from Chuyên to Tích hợp.
        assertEquals("Bạn đã đăng ký nguyện vọng!", StandIn.dialogMessage());
        main.findViewById(R.id.bt4).performClick();
        assertEquals("Bạn có muốn thay đổi từ Chuyên sang Tích hợp", StandIn.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // main was reassigned above, so it is not effectively final and the lambda needs this
        // copy.
        MainTabViewActivity tab = main;
        StandIn.waitFor(() -> StandIn.destination(tab) == R.id.nguyenVongDetailFragment);
        assertEquals("Đăng ký vào lớp 10 trường tích hợp", main.getTitle().toString());
    }

    @Test
    public void stageTwoLockRefusesChangeOfType() throws Exception {
        StandIn.start();
        // With LockGiaiDoan2 set, changing the type is refused and the screen stays on the wish
        // list.
        StandIn.server.store.table("Config").Rows.get(0).setValue("LockGiaiDoan2", "true");
        MainTabViewActivity main = openWishes("079209000104", "hs0104");

        main.findViewById(R.id.bt4).performClick();

        assertEquals("Không thể thay đổi loại hình đăng ký ở giai đoạn 2!", StandIn.dialogMessage());
        assertEquals(R.id.nguyenVongFragment, StandIn.destination(main));
    }

    @Test
    public void specialisedWishesAreCheckedSavedAndReviewed() throws Exception {
        MainTabViewActivity main = openWishes("079209000103", "hs0103");
        chooseType(main, R.id.bt3);

        tap(main, R.id.btNextChuyen123);
        assertEquals("Bạn chưa chọn môn chuyên!", StandIn.dialogMessage());
        hidden(main, R.id.cbLopThuongTruongChuyenNV1, R.id.cbNguyenVongDiaPhuong, R.id.cbTruongChuyen, R.id.btPreviousChuyen123, R.id.cbTruongThuong);
        // Picking subject 22 also selects exam subject 1 on its own.
        pick(main, R.id.cbMonChuyen, "22");
        assertEquals("1", combo(main, R.id.cbMonThiChuyen).GetSelectedValue());
        pick(main, R.id.cbNguyenVong1, "C0101");
        tap(main, R.id.btNextChuyen123);
        assertEquals("Bạn chưa chọn nguyện vọng lớp chuyên trường chuyên!", StandIn.dialogMessage());
        // The second-wish combo is expected to hold three entries, written as one more than two.
        assertEquals(1, combo(main, R.id.cbNguyenVong2).GetCount() - 2);
        pick(main, R.id.cbNguyenVong2, "C0101");
        tap(main, R.id.btNextChuyen123);
        // After Next, the step-one controls and the Next button are hidden and the next step's
        // combo is shown.
        hidden(main, R.id.cbMonChuyen, R.id.cbNguyenVong1, R.id.btNextChuyen123);
        pick(main, R.id.cbLopThuongTruongChuyenNV1, "C0101");
        saveAndWaitForReview(main);

        assertTrue(StandIn.text(main, R.id.lbMonChuyen).contains("Tin học"));
        assertTrue(StandIn.text(main, R.id.lbNVTC1).contains("Trường THPT Chuyên Hoa Mai"));
        assertTrue(StandIn.text(main, R.id.lbNVTC3).contains("Trường THPT Chuyên Hoa Mai"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewChuyen).getVisibility());
    }

    @Test
    public void integratedWishesAreCheckedSavedAndReviewed() throws Exception {
        MainTabViewActivity main = openWishes("079209000103", "hs0103");
        chooseType(main, R.id.bt4);

        // Group 2 hides group 1's combos and gets the primary background, which StandIn.background
        // reports as a drawable id; group 1 then hides group 2's combo.
        tap(main, R.id.btNhom2);
        hidden(main, R.id.cbNhom1NV1, R.id.cbTruongTichHop, R.id.cbTruongThuong, R.id.cbMonChuyen);
        assertEquals(R.drawable.button_primary_background, StandIn.background(main.findViewById(R.id.btNhom2)));
        tap(main, R.id.btNhom1);
        hidden(main, R.id.cbNhom2NV1);
        pick(main, R.id.cbNhom1NV1, "I0102");
        saveAndWaitForReview(main);

        assertEquals(View.VISIBLE, main.findViewById(R.id.viewTichHop).getVisibility());
        assertTrue(StandIn.text(main, R.id.lbLoaiTH).contains("Nhóm 1"));
        assertTrue(StandIn.text(main, R.id.lbNVTH1).contains("Trường THPT Tích hợp Sông Xanh"));
        DataRow saved = StandIn.server.store.row("NguyenVong", "DinhDanhCaNhan", "079209000103");
        // Group 1 is stored as LoaiTH "1", with the school in NVTH1.
        assertEquals("1", saved.getValue("LoaiTH"));
        assertEquals("I0102", saved.getValue("NVTH1"));
    }

    @Test
    public void noExamWithPrivateSchoolIsSavedAndReviewed() throws Exception {
        MainTabViewActivity main = openWishes("079209000101", "hs0101");
        chooseType(main, R.id.bt1);

        // The private-school combo and the txtkhac field start hidden; tapping lbHocTuThuc shows
        // the combo while txtkhac stays hidden.
        hidden(main, R.id.cbTruongTuThuc, R.id.txtkhac, R.id.cbTruongThuong, R.id.cbMonChuyen, R.id.btNhom1);
        tap(main, R.id.lbHocTuThuc);
        hidden(main, R.id.txtkhac);
        pick(main, R.id.cbTruongTuThuc, "N0101");
        saveAndWaitForReview(main);

        // This type reports "Cập nhật thành công!" rather than the wish message, and leaves no
        // NguyenVong row for the student.
        assertEquals("Cập nhật thành công!", StandIn.dialogMessage());
        assertEquals("Lý do: Học Tư thục (Trường THPT Tư thục Ánh Dương)", StandIn.text(main, R.id.lblyDo));
        assertEquals(null, StandIn.server.store.row("NguyenVong", "DinhDanhCaNhan", "079209000101"));
    }

    @Test
    public void pickedSchoolShowsItsDistance() throws Exception {
        MainTabViewActivity main = openWishes("079209000101", "hs0101");
        chooseType(main, R.id.bt2);
        // The distance note for the first wish already shows 1.8km when the form opens.
        assertTrue(StandIn.text(main, R.id.lbChuThichLo).contains("Khoảng cách đến trường: 1.8km"));

        tap(main, R.id.btNext);
        tap(main, R.id.btNext);
        pick(main, R.id.cbQuanHuyenTruongThuong3, "761");
        pick(main, R.id.cbTruongThuong3, "H0201");

        // The far-school note appears asynchronously, and StandIn.distance confirms this pair is
        // over 10 km.
        StandIn.waitFor(() -> StandIn.text(main, R.id.lbChuThichLo3).contains("rất xa nên chọn lại"));
        assertTrue(StandIn.distance("079209000101", "H0201") > 10);
    }

    @Test
    public void lockedRegistrationOpensTheReview() throws Exception {
        StandIn.start();
        // With LockNV set, the home item opens the review directly and shows the stored wishes.
        StandIn.server.store.table("Config").Rows.get(0).setValue("LockNV", "true");
        MainTabViewActivity main = StandIn.signInStudent("079209000101", "hs0101");

        StandIn.tapHome(main, "NGUYEN_VONG", R.id.reviewDKNVFragment);

        assertEquals(View.VISIBLE, main.findViewById(R.id.viewThuong).getVisibility());
        assertTrue(StandIn.text(main, R.id.lbNV2_Thuong).contains("Trường THPT Nguyễn Trãi"));
    }

    @Test
    public void specialisedReviewShowsTheStoredDistance() throws Exception {
        StandIn.start();
        StandIn.server.store.table("Config").Rows.get(0).setValue("LockNV", "true");
        // The added KhoangCach row is {student, school, km}; the review shows this stored 2.6km
        // for the first specialised wish.
        StandIn.server.store.table("KhoangCach").Rows.add(new Object[]{"079209000104", "C0101", "2.6"});
        MainTabViewActivity main = StandIn.signInStudent("079209000104", "hs0104");

        StandIn.tapHome(main, "NGUYEN_VONG", R.id.reviewDKNVFragment);

        assertTrue(main.findViewById(R.id.lbChuThichLoChuyen1).isShown());
        assertTrue(StandIn.text(main, R.id.lbChuThichLoChuyen1).contains("2.6km"));
    }

    @Test
    public void reopeningRestoresTheSavedWishes() throws Exception {
        MainTabViewActivity main = openWishes("079209000101", "hs0101");

        chooseType(main, R.id.bt2);
        // One more wait pass before reading the selections the form restores from the saved
        // wishes.
        StandIn.waitFor(() -> true);

        assertEquals("H0101", combo(main, R.id.cbTruongThuong).GetSelectedValue());
        assertEquals("H0102", combo(main, R.id.cbTruongThuong2).GetSelectedValue());
        assertEquals("760", combo(main, R.id.cbQuanHuyenTruongThuong).GetSelectedValue());

        MainTabViewActivity specialised = openWishes("079209000104", "hs0104");
        chooseType(specialised, R.id.bt3);
        StandIn.waitFor(() -> true);
        assertEquals("22", combo(specialised, R.id.cbMonChuyen).GetSelectedValue());
        // The restored exam subject matches the saved subject, 22 for both combos.
        assertEquals("22", combo(specialised, R.id.cbMonThiChuyen).GetSelectedValue());
        assertEquals("C0101", combo(specialised, R.id.cbNguyenVong1).GetSelectedValue());
    }
}
