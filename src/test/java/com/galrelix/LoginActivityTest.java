/*
 * Robolectric tests drive the sign-in screen through its widgets and check what it shows, caches
 * and starts. Tests either build the screen with open() or let StandIn sign a student in and hand
 * back the main tab screen. Tests that talk to the server call StandIn.start() before the screen
 * is built. The user name and password land in the StaticInfo cache under fixed keys. Reaching
 * main, or being refused, is asynchronous, so those steps are followed by StandIn.waitFor or
 * StandIn.idle before asserting.
 */
package com.galrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.garleza.control.ProComboBox;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * setup() runs create, start, resume and makes the window visible, so views are laid out and
     * onCreate side effects such as starting services have already happened; no intent is given,
     * so the screen starts as a plain launch.
     */
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void startShowsFormVersionAndStartsService() {
        LoginActivity login = open();

        assertEquals("Phiên bản: 111", ((TextView) login.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("Tài khoản", ((TextView) login.findViewById(R.id.lbUserName)).getText().toString());
        // The password field's label is its hint, so getHint is read rather than getText.
        assertEquals("Mật khẩu", ((TextView) login.findViewById(R.id.tbPassWord)).getHint().toString());
        // getNextStartedService returns the earliest recorded service start; ReminderService must
        // be started by merely opening the screen, before any sign-in.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ReminderService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void studentSignsInToHome() throws Exception {
        MainTabViewActivity main = StandIn.signInStudent("079209000101", "hs0101");

        assertEquals("Nguyễn Minh An", main.getTitle().toString());
        // The cache keys are "DinhDanhCaNhan" for the user name and "passWord" for the password;
        // the failed sign-in test below checks the second key stays empty.
        assertEquals("079209000101", StaticInfo.getCache(main, "DinhDanhCaNhan"));
        assertEquals("hs0101", StaticInfo.getCache(main, "passWord"));
    }

    @Test
    public void signInChecksFieldsAndShowsServerRefusal() throws Exception {
        StandIn.start();
        LoginActivity login = open();
        StandIn.typeAndSignIn(login, "", "x");
        assertEquals("Bạn chưa nhập tên đăng nhập", StandIn.dialogMessage());
        // A password of one space counts as missing, so the screen treats whitespace-only input as
        // empty rather than sending it.
        StandIn.typeAndSignIn(login, "079209000101", " ");
        assertEquals("Bạn chưa nhập mật khẩu", StandIn.dialogMessage());

        // The refusal comes back from the server asynchronously, so the test polls for the dialog;
        // afterwards nothing has been started and no password is cached.
        StandIn.typeAndSignIn(login, "079209000101", "sai");
        StandIn.waitFor(() -> "Tên đăng nhập hoặc mật khẩu không đúng!".equals(StandIn.dialogMessage()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(StaticInfo.getCache(login, "passWord"));
    }

    @Test
    public void staffChoosesLevelOfficeAndSchool() throws Exception {
        StandIn.start();
        LoginActivity login = open();
        // The second login mode swaps the label to "Tên đăng nhập" and fills the level combo from
        // the server, which arrives later, so the test waits for its three entries.
        login.findViewById(R.id.sgLoginMode_Type2).performClick();
        ProComboBox level = login.findViewById(R.id.cbCapDonVi);
        ProComboBox office = login.findViewById(R.id.cbPhong);
        ProComboBox school = login.findViewById(R.id.cbTruong);
        StandIn.waitFor(() -> level.GetCount() == 3);
        assertEquals("Tên đăng nhập", ((TextView) login.findViewById(R.id.lbUserName)).getText().toString());

        // Level "SGD" hides the office combo, while "Trg" shows the school combo; idle() runs the
        // queued selection handlers before visibility is read.
        level.SetSelectedValue("SGD");
        StandIn.idle();
        assertEquals(View.GONE, office.getVisibility());

        level.SetSelectedValue("Trg");
        StandIn.idle();
        assertEquals(View.VISIBLE, school.getVisibility());
        // Choosing office PGD02 loads that office's schools, two in the server data.
        office.SetSelectedValue("PGD02");
        StandIn.waitFor(() -> school.GetCount() == 2);
        school.SetSelectedValue("T0201");
        StandIn.idle();

        StandIn.typeAndSignIn(login, "thcs0201", "trg2024");
        // waitForStarted yields the intent the sign-in screen started, and openMain builds the
        // main screen from it; a staff title is prefixed with "Trường: ".
        MainTabViewActivity main = StandIn.openMain(StandIn.waitForStarted(login));
        assertEquals("Trường: Trường THCS Đồng Lúa", main.getTitle().toString());
    }

    @Test
    public void showAndHidePassword() {
        LoginActivity login = open();
        EditText password = login.findViewById(R.id.tbPassWord);

        login.findViewById(R.id.btViewPass).performClick();
        // TYPE_MASK_VARIATION (0xff0) keeps only the variation bits, e.g.
        // TYPE_CLASS_TEXT|TYPE_TEXT_VARIATION_PASSWORD is 0x81, masked to 0x80, so class and flag
        // bits don't affect the comparison.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btHidePass).getVisibility());

        // Each toggle button hides itself and shows the other, so the pair always offers the
        // opposite action.
        login.findViewById(R.id.btHidePass).performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btViewPass).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void forgotPasswordOpensServerLinkAndBackCloses() throws Exception {
        StandIn.start();
        LoginActivity login = open();
        View panel = login.findViewById(R.id.llQuenMK);
        assertEquals(View.GONE, panel.getVisibility());
        // At the school level the three unit combos lengthen the form.
        login.findViewById(R.id.sgLoginMode_Type2).performClick();
        ProComboBox level = login.findViewById(R.id.cbCapDonVi);
        StandIn.waitFor(() -> level.GetCount() == 3);
        level.SetSelectedValue("Trg");
        StandIn.waitFor(() -> login.findViewById(R.id.cbTruong).isShown());

        // Clicking the forgot-password link shows the panel and loads the recovery page into its
        // WebView; the shadow records the last URL loaded.
        login.findViewById(R.id.tbForgetPassword).performClick();
        StandIn.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        android.webkit.WebView page = login.findViewById(R.id.webViewQuenMK);
        assertEquals("https://recover.example/TuyenSinh/", shadowOf(page).getLastLoadedUrl());
        // The panel lies within the window and holds the whole page below Back, not a sliver of it.
        StandIn.waitFor(() -> panel.getHeight() > 0);
        int[] at = new int[2];
        // getLocationInWindow fills {x, y}, so at[1] is the panel's top; top plus height must not
        // pass the root view's bottom.
        panel.getLocationInWindow(at);
        assertTrue(at[1] + panel.getHeight() <= panel.getRootView().getHeight());
        assertTrue(login.findViewById(R.id.btBack).getHeight() + page.getMeasuredHeight() <= panel.getHeight());
        // More than half the root height, e.g. over 640 pixels of a 1280-pixel root, so the page
        // is not squeezed by the longer school-level form.
        assertTrue(page.getMeasuredHeight() > panel.getRootView().getHeight() / 2);

        // Back hides the panel at once, without waiting for the looper.
        login.findViewById(R.id.btBack).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void cachedSignInGoesStraightToMain() throws Exception {
        // The signed-in student's credentials stay cached, so a newly opened sign-in screen starts
        // MainTabViewActivity itself without any typing.
        StandIn.signInStudent("079209000102", "hs0102");

        LoginActivity again = open();
        Intent started = shadowOf(again).getNextStartedActivity();
        assertEquals(MainTabViewActivity.class.getName(), started.getComponent().getClassName());
    }
}
