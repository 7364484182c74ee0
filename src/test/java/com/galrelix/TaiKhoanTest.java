/*
 * Drives the Account tab as a signed-in student and checks changing the password, logging out,
 * deleting the account and showing account info. openAccountTab signs in through StandIn, switches
 * the bottom navigation to the account item and runs the looper so the tab's views exist. Tests
 * click the tab's rows, then read the latest dialog message and the intents the screen started.
 * Form checks show their dialog at once, while answers that need the server are awaited with
 * StandIn.waitFor. A password change is checked end to end: signsIn tries a fresh login and
 * reports whether it got past the login screen.
 */
package com.galrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TaiKhoanTest {

    private MainTabViewActivity openAccountTab(String userName, String password) throws Exception {
        MainTabViewActivity main = StandIn.signInStudent(userName, password);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_taikhoan);
        // Without running the looper the account fragment has not been attached, and the
        // findViewById calls in the tests would return null.
        StandIn.idle();
        return main;
    }

    /**
     * Fills the old, new and repeated password fields and taps the button, without waiting, so the
     * caller decides whether the resulting dialog is shown at once or after a server round trip.
     */
    private void changePassword(MainTabViewActivity main, String old, String pass, String again) {
        ((TextView) main.findViewById(R.id.txtOldPass)).setText(old);
        ((TextView) main.findViewById(R.id.txtNewPass)).setText(pass);
        ((TextView) main.findViewById(R.id.txtReNewPass)).setText(again);
        main.findViewById(R.id.btDoiMatKhau).performClick();
    }

    /**
     * A refused login shows a new dialog and an accepted one starts the next activity, so the wait
     * ends on whichever happens first. The dialog count is taken before typing so that dialogs
     * from earlier steps do not end the wait.
     */
    private static boolean signsIn(String userName, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int dialogs = ShadowDialog.getShownDialogs().size();
        StandIn.typeAndSignIn(login, userName, password);
        StandIn.waitFor(() -> ShadowDialog.getShownDialogs().size() > dialogs || shadowOf(login).peekNextStartedActivity() != null);
        // peekNextStartedActivity leaves the intent queued, so it can be checked again after the
        // wait without being consumed.
        return shadowOf(login).peekNextStartedActivity() != null;
    }

    @Test
    public void changePasswordLogsOutAndOnlyTheNewOneSignsIn() throws Exception {
        // Each test runs in a new application, and StandIn.start reloads the server's tables then,
        // so the password changed here does not carry over into other tests.
        MainTabViewActivity main = openAccountTab("079209000104", "hs0104");
        main.findViewById(R.id.viewDoiMatKhau).performClick();
        StandIn.idle();

        changePassword(main, "hs0104", "moi104", "moi104");
        StandIn.waitFor(() -> "Đổi mật khẩu thành công!".equals(StandIn.dialogMessage()));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The old password is refused and the new one accepted, which shows the change was stored
        // on the server and not only on the device.
        assertEquals(false, signsIn("079209000104", "hs0104"));
        assertEquals(true, signsIn("079209000104", "moi104"));
    }

    @Test
    public void changePasswordChecks() throws Exception {
        MainTabViewActivity main = openAccountTab("079209000102", "hs0102");
        main.findViewById(R.id.viewDoiMatKhau).performClick();
        StandIn.idle();
        assertEquals("Nhập lại mật khẩu mới", ((TextView) main.findViewById(R.id.txtReNewPass)).getHint().toString());

        // Seven characters are one over the six-character limit. These form checks fill the dialog
        // at once, so dialogMessage can be read right after each click without waiting.
        changePassword(main, "hs0102", "1234567", "1234567");
        assertEquals("Mật khẩu tối đa 6 ký tự!", StandIn.dialogMessage());
        changePassword(main, "", "123456", "123456");
        assertEquals("Bạn chưa nhập mật khẩu cũ!", StandIn.dialogMessage());
        changePassword(main, "hs0102", "", "");
        assertEquals("Bạn chưa nhập mật khẩu mới!", StandIn.dialogMessage());
        changePassword(main, "hs0102", "123456", "654321");
        assertEquals("Nhập lại mật khẩu mới chưa chính xác!", StandIn.dialogMessage());
        // Only the server can tell that the old password is wrong, so this message is awaited, and
        // no login screen may have been started after it.
        changePassword(main, "sai", "123456", "123456");
        StandIn.waitFor(() -> "Mật khẩu cũ không đúng!".equals(StandIn.dialogMessage()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void logOutClearsSignInAndNextStartStaysOnLogin() throws Exception {
        MainTabViewActivity main = openAccountTab("079209000102", "hs0102");

        // Logging out starts LoginActivity synchronously with FLAG_ACTIVITY_CLEAR_TASK set and
        // clears the cached DinhDanhCaNhan value.
        main.findViewById(R.id.viewDangXuat).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("", StaticInfo.getCache(main, "DinhDanhCaNhan"));
        // With the cache cleared, a freshly started login screen does not move on by itself.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void deleteAccountIsRefused() throws Exception {
        MainTabViewActivity main = openAccountTab("079209000102", "hs0102");

        // The delete row only answers with a refusal dialog and starts no activity.
        main.findViewById(R.id.viewXoaTaiKhoan).performClick();

        assertEquals("Bạn không thể xóa tài khoản!", StandIn.dialogMessage());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void accountInfoShowsSignedInAccount() throws Exception {
        MainTabViewActivity main = openAccountTab("079209000102", "hs0102");
        assertEquals("Tài khoản", main.getTitle().toString());

        // The info dialog puts the name, the identifier and the account type on three lines.
        main.findViewById(R.id.viewThongTinTaiKhoan).performClick();

        assertEquals("Họ tên: Trần Thị Bích\nMã định danh: 079209000102\nLoại tài khoản: HS", StandIn.dialogMessage());
    }
}
