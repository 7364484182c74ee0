/*
 * Robolectric tests of screens and services outside the main flows: the push messaging service,
 * the boot broadcast, the app info screen, the older main screen, the notice dialog activity, the
 * image gallery and the home grid adapter. Posted notifications are read back from the shadow
 * NotificationManager by id, and a notification's tap target is read from its PendingIntent's
 * saved intent. Tests that need a signed-in student go through StandIn first.
 */
package com.galrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import com.galrelix.imagegallery.GalleryActivity;

@RunWith(RobolectricTestRunner.class)
public class NotifyAndScreensTest {
    /**
     * The application context, shared by all tests for system services.
     */
    private static final Context APP = RuntimeEnvironment.getApplication();

    private static Notification posted(int id) {
        // The shadow returns the notification last posted with that id; the tests expect id 4 for
        // "ThongBao" and for the info screen's test notification, and id 1 for "Diem".
        return shadowOf((NotificationManager) APP.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void pushMessageShowsNotificationAndBadgeInForeground() throws Exception {
        MainTabViewActivity main = StandIn.signInStudent("079209000102", "hs0102");
        ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo();
        me.pid = Process.myPid();
        me.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // Listing this process as foreground makes the app count as visible, so the incoming
        // message also updates the badge on the main screen.
        shadowOf((ActivityManager) APP.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(me));

        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Thông báo mới").addData("body", "Có tin nhắn từ trường")
                .addData("Type", "ThongBao").addData("DotTraID", "501").addData("NotifyID", "1001").build());

        Notification notification = posted(4);
        assertEquals("Thông báo mới", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Có tin nhắn từ trường", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("1001", tap.getStringExtra("NotifyID"));
        // The badge update is posted to the main looper, so idle() runs it before the check.
        StandIn.idle();
        assertTrue(((BottomNavigationView) main.findViewById(R.id.nav_view)).getBadge(R.id.navigation_notifications).isVisible());

        // With no nav view stored and the message handled on a worker thread, a notification must
        // still be posted; join() makes sure it is done before posted(1) is read.
        GlobalData.bottomNavigationView = null;
        Thread worker = new Thread(() -> service.onMessageReceived(new RemoteMessage.Builder("app")
                .addData("title", "Điểm mới").addData("body", "Đã có điểm").addData("Type", "Diem").build()));
        worker.start();
        worker.join();
        assertEquals("Điểm mới", posted(1).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void newPushTokenIsSentAtNextSignIn() throws Exception {
        // A token received before sign-in is sent during the next sign-in and lands in the
        // student's TaiKhoan row as PushToken.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("push-token-42");

        StandIn.signInStudent("079209000102", "hs0102");

        assertEquals("push-token-42", StandIn.server.store.row("TaiKhoan", "UserName", "079209000102").getValue("PushToken"));
    }

    @Test
    public void bootStartsTheSocketService() {
        APP.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // idle() delivers the broadcast, and the receiver starts ReminderService.
        StandIn.idle();

        assertEquals(ReminderService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void appInfoShowsVersionsOpensPagesAndSendsTestNotification() throws Exception {
        StandIn.signInStudent("079209000102", "hs0102");
        // another background task (a lookup, an upload) is still running
        CountDownLatch busy = new CountDownLatch(1);
        boolean[] busyDone = {false};
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... none) {
                try {
                    // The wait is bounded at 10 seconds, so a missing countDown cannot hang the
                    // test.
                    busy.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that catching the exception cleared.
                    Thread.currentThread().interrupt();
                }
                busyDone[0] = true;
                return null;
            }
        }.execute();
        AppInfoActivity info = Robolectric.buildActivity(AppInfoActivity.class).setup().get();
        assertFalse("the screen opened without waiting for it", busyDone[0]);
        busy.countDown();

        assertEquals("Phiên bản: 111", ((TextView) info.findViewById(R.id.tvVersion)).getText().toString());
        // The latest-version text arrives asynchronously once the task is released, so the test
        // polls for it.
        StandIn.waitFor(() -> "Phiên bản mới nhất: 111".equals(((TextView) info.findViewById(R.id.tvLastestVersion)).getText().toString()));
        info.findViewById(R.id.tvHDSD).performClick();
        // Each link starts a view intent whose data is the matching portal page.
        assertEquals("http://portal.example/app/help", shadowOf(info).getNextStartedActivity().getDataString());
        info.findViewById(R.id.tvDieuKhoanSuDung).performClick();
        assertEquals("http://portal.example/app/quydinh", shadowOf(info).getNextStartedActivity().getDataString());

        // The test notification uses id 4, and its tap opens MainActivity rather than the sign-in
        // screen.
        info.findViewById(R.id.btSendNotify).performClick();
        Intent tap = shadowOf(posted(4).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void legacyMainScreenTitleMenuAndNotification() throws Exception {
        // IsCallFromNotification "1" with a NotifyID makes the screen store that id in
        // GlobalData._IndexTraTinID.
        Intent intent = new Intent(APP, MainActivity.class).putExtra("IsCallFromNotification", "1")
                .putExtra("Type", "ThongBao").putExtra("DotTraID", "1509904").putExtra("NotifyID", "951841");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertEquals("Tuyển sinh 10", main.getTitle().toString());
        assertTrue(main.getActionBar().isShowing());
        assertEquals("951841", GlobalData._IndexTraTinID);
        // RoboMenu collects the inflated items, so their visibility can be read without an action
        // bar: only ChangePassword is shown.
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.ChangePassword).isVisible());
        assertFalse(menu.findItem(R.id.CreatePassword).isVisible());
        assertFalse(menu.findItem(R.id.ChangeUser).isVisible());
    }

    @Test
    public void noticeDialogShowsAndClosingFinishes() {
        Intent intent = new Intent(APP, ProNotifyDialogActivity.class).putExtra("TYPE", "Notify").putExtra("METHOD", "ThongBaoHeThong")
                .putExtra("TITLE", "Thông báo hệ thống").putExtra("MESSAGE", "Hệ thống bảo trì lúc 22 giờ.");
        ProNotifyDialogActivity activity = Robolectric.buildActivity(ProNotifyDialogActivity.class, intent).setup().get();

        assertEquals("Hệ thống bảo trì lúc 22 giờ.", StandIn.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandIn.idle();
        assertTrue(activity.isFinishing());

        assertTrue(Robolectric.buildActivity(ProNotifyDialogActivity.class).setup().get().isFinishing());
    }

    @Test
    public void markNoticeShowsTitleAndMessageAndNewVersionOffersUpdate() {
        Intent intent = new Intent(APP, ProNotifyDialogActivity.class).putExtra("TYPE", "Notify").putExtra("METHOD", "Diem")
                .putExtra("TITLE", "Điểm mới").putExtra("MESSAGE", "Đã có điểm thi môn Toán.");
        ProNotifyDialogActivity activity = Robolectric.buildActivity(ProNotifyDialogActivity.class, intent).setup().get();

        // For method "Diem" the title extra becomes the dialog title.
        assertEquals("Điểm mới", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        assertEquals("Đã có điểm thi môn Toán.", StandIn.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandIn.idle();
        assertTrue(activity.isFinishing());

        intent = new Intent(APP, ProNotifyDialogActivity.class).putExtra("TYPE", "Command").putExtra("METHOD", "NewVersion")
                .putExtra("TITLE", "Phiên bản mới").putExtra("MESSAGE", "Vui lòng cập nhật.");
        // A "Command" with method "NewVersion" labels its positive button "Cập nhật".
        Robolectric.buildActivity(ProNotifyDialogActivity.class, intent).setup();
        assertEquals("Cập nhật", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void galleryOpensImagesAtTheSelectedOne() {
        // Four attached files; the test expects three pages, and page 1 to hold b.jpg, the third
        // entry, when SelectedIndex is "3".
        String files = "[{\"FileID\":1,\"FileName\":\"a.png\",\"Link\":\"http://[::1]:1/files/a.png\"},"
                + "{\"FileID\":2,\"FileName\":\"lich.pdf\",\"Link\":\"http://[::1]:1/files/lich.pdf\"},"
                + "{\"FileID\":3,\"FileName\":\"b.jpg\",\"Link\":\"http://[::1]:1/files/b.jpg\"},"
                + "{\"FileID\":4,\"FileName\":\"anh\",\"Link\":\"http://[::1]:1/files/anh\"}]";
        Intent intent = new Intent(APP, GalleryActivity.class).putExtra("FileDinhKem", files).putExtra("SelectedIndex", "3");
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class, intent).setup();
        GalleryActivity gallery = controller.get();

        ViewPager pager = gallery.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The indicator's first child holds one dot per page, three here.
        assertEquals(3, ((ViewGroup) ((ViewGroup) gallery.findViewById(R.id.indicator)).getChildAt(0)).getChildCount());

        // recreate() rebuilds the activity, and its fragments come back under the tag
        // FragmentPagerAdapter gives, "android:switcher:" plus the pager id and position.
        gallery = controller.recreate().get();
        StandIn.idle();
        Fragment page = gallery.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
        page.getView().findViewById(R.id.btDownLoad).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) APP.getSystemService(Context.DOWNLOAD_SERVICE));
        // The newest queued download request must point at page 1's link.
        assertEquals("http://[::1]:1/files/b.jpg", shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getUri().toString());
    }

    @Test
    public void mainGridCellIsBuiltWithItsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter takes parallel lists, one element per cell, so every list has exactly one
        // entry here.
        MainGridviewAdapter adapter = new MainGridviewAdapter(activity, activity, new ArrayList<>(Arrays.asList("Diem")),
                new ArrayList<>(Arrays.asList("Điểm")), new ArrayList<>(Arrays.asList(R.drawable.icosms)),
                new ArrayList<>(Arrays.asList("")), new ArrayList<>(Arrays.asList("")));

        // A null convertView makes the adapter inflate a new cell rather than reuse one.
        View cell = adapter.getView(0, null, new GridView(activity));

        assertEquals("Điểm", ((TextView) cell.findViewById(R.id.tvText)).getText().toString());
    }
}
