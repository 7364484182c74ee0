/*
 * Robolectric tests of the main tab screen reached by signing a student in: the unread badge,
 * startup dialogs chosen from server data, the version check, silent re-sign-in and tab
 * navigation. Tests change rows in StandIn.server.store, such as the Config table, before signing
 * in, so the screen reads the edited values during its startup requests.
 */
package com.galrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.galrelix.libs.App;

import bravovex.prosocket.DataRow;

@RunWith(RobolectricTestRunner.class)
public class MainTabViewActivityTest {

    /**
     * getBadge returns null until a badge has been created, so a missing badge counts as hidden;
     * the null check avoids calling isVisible on null for a student with no unread items.
     */
    private static boolean badgeVisible(MainTabViewActivity main) {
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        return nav.getBadge(R.id.navigation_notifications) != null && nav.getBadge(R.id.navigation_notifications).isVisible();
    }

    @Test
    public void startUpShowsBadgeAndNotice() throws Exception {
        MainTabViewActivity main = StandIn.signInStudent("079209000101", "hs0101");

        assertTrue(badgeVisible(main));
        // The unread count is kept as text in GlobalData.SMS_NUMBER.
        assertEquals("1", GlobalData.SMS_NUMBER);
        assertEquals("Hạn chót đăng ký nguyện vọng là 17 giờ ngày 20/5.", StandIn.dialogMessage());
    }

    @Test
    public void noUnreadHidesBadge() throws Exception {
        assertFalse(badgeVisible(StandIn.signInStudent("079209000102", "hs0102")));
    }

    @Test
    public void newerVersionAsksToUpdateAndEqualDoesNot() throws Exception {
        StandIn.start();
        // The first Config row holds the server's newest version; "112" is above the app's 111, so
        // sign-in shows the update prompt.
        DataRow config = StandIn.server.store.table("Config").Rows.get(0);
        config.setValue("NewAndroidVersion", "112");
        try {
            StandIn.signInStudent("079209000102", "hs0102");
            assertEquals("Đã có phiên bản mới, vui lòng cập nhật để tiếp tục sử dụng.", StandIn.dialogMessage());
        } finally {
            // The finally block restores "111" even if the assertion fails, so the second sign-in
            // below runs against an equal version and must not prompt.
            config.setValue("NewAndroidVersion", "111");
        }
        StandIn.signInStudent("079209000102", "hs0102");
        assertNotEquals("Đã có phiên bản mới, vui lòng cập nhật để tiếp tục sử dụng.", StandIn.dialogMessage());
    }

    @Test
    public void changedAddressAsksForCoordinates() throws Exception {
        StandIn.signInStudent("079209000103", "hs0103");

        assertEquals("Địa chỉ chỗ ở hiện tại đã bị thay đổi. Vào Thông tin cá nhân để cập nhật lại tọa độ!", StandIn.dialogMessage());
    }

    @Test
    public void expiredSessionSignsInAgainQuietly() throws Exception {
        MainTabViewActivity first = StandIn.signInStudent("079209000102", "hs0102");
        // The token is replaced by one the server rejects; reopening main with an empty intent
        // must then sign in again from the cached credentials.
        App.user.set_Token(first, "expired-token");
        int dialogs = ShadowDialog.getShownDialogs().size();

        StandIn.openMain(new Intent());

        String token = StaticInfo.getCache(first, "TokenID");
        assertNotEquals("expired-token", token);
        assertEquals(token, App.user.get_Token());
        // A new token in both the cache and App.user, with no extra dialog, shows the re-sign-in
        // happened quietly.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void bottomTabsAndUp() throws Exception {
        MainTabViewActivity main = StandIn.signInStudent("079209000102", "hs0102");
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment_activity_main_tab_view);
        BottomNavigationView tabs = main.findViewById(R.id.nav_view);

        tabs.setSelectedItemId(R.id.navigation_taikhoan);
        StandIn.idle();
        assertEquals(R.id.navigation_taikhoan, nav.getCurrentDestination().getId());
        main.findViewById(R.id.viewDoiMatKhau).performClick();
        StandIn.idle();
        assertEquals(R.id.doiMatKhauFragment, nav.getCurrentDestination().getId());
        // The home menu item acts as Up, popping the change-password fragment back to the account
        // tab.
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertEquals(R.id.navigation_taikhoan, nav.getCurrentDestination().getId());

        tabs.setSelectedItemId(R.id.navigation_home);
        assertEquals(R.id.navigation_home, nav.getCurrentDestination().getId());
    }
}
