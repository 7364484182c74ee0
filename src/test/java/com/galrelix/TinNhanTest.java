/*
 * Checks the messages tab for a signed-in student: the conversation list with its unread badge, a
 * thread's messages and attachments, the image viewer, file downloads and opening a conversation
 * from a notification. openMessages signs in, switches the bottom navigation and waits until the
 * list has an adapter; openThread clicks a row and returns the first message row built by the chat
 * adapter. The unread count is read from GlobalData.SMS_NUMBER, a string, and checked against the
 * badge on the notifications item. Downloads are checked through Robolectric's DownloadManager
 * shadow, reading the last enqueued request.
 */
package com.galrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import com.galrelix.ui.notifications.XemAnhFragment;
import com.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class TinNhanTest {

    private static MainTabViewActivity openMessages() throws Exception {
        MainTabViewActivity main = StandIn.signInStudent("079209000301", "hs0301");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        waitForList(main);
        return main;
    }

    /** Waits until the conversations list shows its loaded rows. */
    private static void waitForList(MainTabViewActivity main) throws Exception {
        // The list view exists only once the fragment is inflated and gets its adapter only after
        // the conversations load, so both must be non-null.
        StandIn.waitFor(() -> main.findViewById(R.id.lvDSTinNhan) != null
                && ((ListView) main.findViewById(R.id.lvDSTinNhan)).getAdapter() != null);
    }

    private static boolean badgeVisible(MainTabViewActivity main) {
        return ((BottomNavigationView) main.findViewById(R.id.nav_view)).getBadge(R.id.navigation_notifications).isVisible();
    }

    /** Opens the first conversation and returns its first message's view. */
    private static View openFirstThread(MainTabViewActivity main) throws Exception {
        return openThread(main, 0);
    }

    /**
     * performItemClick is given no view, with the position also used as the id. The returned row
     * comes from getView with no convertView, so it is a fresh view built by the adapter and not
     * the one on screen.
     */
    private static View openThread(MainTabViewActivity main, int position) throws Exception {
        ListView list = main.findViewById(R.id.lvDSTinNhan);
        list.performItemClick(null, position, position);
        StandIn.waitFor(() -> StandIn.destination(main) == R.id.tinNhanDetailFragment);
        ListView chat = main.findViewById(R.id.lvDSChat);
        return chat.getAdapter().getView(0, null, chat);
    }

    private static DownloadManager.Request lastDownload() {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        // The last request is the newest one, so each test reads the download its own click
        // enqueued.
        return downloads.getRequest(downloads.getRequestCount() - 1);
    }

    @Test
    public void listShowsConversationsAndBadge() throws Exception {
        MainTabViewActivity main = openMessages();
        ListView list = main.findViewById(R.id.lvDSTinNhan);
        ListAdapter adapter = list.getAdapter();

        // Three conversations; the first shows a count of 2 and an attachment marker, the third
        // has none, and 3 unread messages light the badge.
        assertEquals(3, adapter.getCount());
        View first = adapter.getView(0, null, list);
        assertEquals("Sơ đồ phòng thi", ((TextView) first.findViewById(R.id.tvNguoiNhan)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.tvSoLuong)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvFileDinhKem).getVisibility());
        assertEquals(View.GONE, adapter.getView(2, null, list).findViewById(R.id.tvFileDinhKem).getVisibility());
        assertEquals("3", GlobalData.SMS_NUMBER);
        assertTrue(badgeVisible(main));
    }

    @Test
    public void threadShowsMessagesWithAttachmentsAndMarksRead() throws Exception {
        MainTabViewActivity main = openMessages();

        // Opening the first conversation marks its 2 messages read, so SMS_NUMBER falls from 3 to
        // 1 while the badge stays visible.
        View message = openFirstThread(main);

        assertEquals("Trường: Trường THCS Đồi Thông", main.getTitle().toString());
        assertEquals(2, ((ListView) main.findViewById(R.id.lvDSChat)).getAdapter().getCount());
        assertEquals("Gửi em sơ đồ phòng thi và lịch thi.", ((TextView) message.findViewById(R.id.tvTextMessage)).getText().toString());
        // Only rows drawn as the other party's message have the reply button.
        assertNotNull("the school's message is drawn as theirs", message.findViewById(R.id.btTraLoi));
        assertEquals(1, ((ViewGroup) message.findViewById(R.id.glImageDinhKem)).getChildCount());
        assertEquals("lich-thi.pdf", StandIn.findText(message.findViewById(R.id.glFileDinhKem), "lich-thi.pdf").getText().toString());
        assertNotEquals(10, message.findViewById(R.id.tvGioTao).getLayoutParams().height);
        assertEquals("1", GlobalData.SMS_NUMBER);
        assertTrue(badgeVisible(main));

        // The district office's conversation stayed unread, and opens under its own sender.
        main.onBackPressed();
        // Going back recreates the list, so it is awaited again before the third row is opened.
        waitForList(main);
        message = openThread(main, 2);
        assertEquals("Phòng GD & ĐT: Bộ phận tuyển sinh Quận Đồi Thông", main.getTitle().toString());
        assertEquals(1, ((ListView) main.findViewById(R.id.lvDSChat)).getAdapter().getCount());
        assertEquals("Hạn nộp hồ sơ là ngày 30/4.", ((TextView) message.findViewById(R.id.tvTextMessage)).getText().toString());
        // Reading its one message brings the count from 1 to 0, and the badge hides.
        assertEquals("0", GlobalData.SMS_NUMBER);
        assertFalse(badgeVisible(main));
    }

    @Test
    public void imageViewerPagesRotatesAndDownloads() throws Exception {
        MainTabViewActivity main = openMessages();
        View message = openFirstThread(main);

        ((ViewGroup) ((ViewGroup) message.findViewById(R.id.glImageDinhKem)).getChildAt(0)).getChildAt(0).performClick();
        // XemAnhFragment is started as an activity; Robolectric only records the intent, so the
        // test builds it from that intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(XemAnhFragment.class.getName(), started.getComponent().getClassName());
        XemAnhFragment viewer = Robolectric.buildActivity(XemAnhFragment.class, started).setup().get();
        StandIn.idle();

        // One attached image gives one page in the pager and one dot in the indicator.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(1, ((ViewGroup) ((ViewGroup) viewer.findViewById(R.id.indicator)).getChildAt(0)).getChildCount());
        PhotoView photo = viewer.findViewById(R.id.image);
        // The picture loads asynchronously, so the wait is for a drawable before its size is
        // compared.
        StandIn.waitFor(() -> photo.getDrawable() != null);
        // Glide scales the served 320x200 picture to fit the view, keeping its proportions.
        assertEquals(320 / 200f, photo.getDrawable().getIntrinsicWidth() / (float) photo.getDrawable().getIntrinsicHeight(), 0.01f);
        // Each rotate button turns the photo by 90 degrees, right then left, bringing it from 90
        // back to 0.
        viewer.findViewById(R.id.btRotateRight).performClick();
        assertEquals(90f, photo.getRotation(), 0f);
        viewer.findViewById(R.id.btRotateLeft).performClick();
        assertEquals(0f, photo.getRotation(), 0f);
        viewer.findViewById(R.id.btDownLoad).performClick();
        String link = shadowOf(lastDownload()).getUri().toString();
        assertTrue(link.endsWith("/files/so-do-phong-thi.png"));
        // The download link is fetched from the server, and a PNG file starts with the byte 0x89.
        try (InputStream in = new URL(link).openStream()) {
            assertEquals(0x89, in.read());
        }
    }

    @Test
    public void documentIsDownloaded() throws Exception {
        MainTabViewActivity main = openMessages();
        View message = openFirstThread(main);

        // The download control is a text view found by its exact text inside the file row.
        StandIn.findText(message.findViewById(R.id.glFileDinhKem), "\uf019").performClick();

        assertTrue(shadowOf(lastDownload()).getUri().toString().endsWith("/files/lich-thi.pdf"));
    }

    @Test
    public void notificationOpensItsConversation() throws Exception {
        // The student signs in first so that the login screen opened from the notification goes on
        // to the main screen.
        StandIn.signInStudent("079209000301", "hs0301");
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("Type", "ThongBao").putExtra("DotTraID", "602").putExtra("NotifyID", "3002");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, tap).setup().get();

        // The intent the login screen starts is opened as the main screen, which goes on to the
        // conversation's detail by itself.
        MainTabViewActivity main = StandIn.openMain(shadowOf(login).getNextStartedActivity());

        StandIn.waitFor(() -> StandIn.destination(main) == R.id.tinNhanDetailFragment);
        ListView chat = main.findViewById(R.id.lvDSChat);
        // The opened thread holds a single message, and its text is compared to show the notified
        // conversation was the one opened.
        assertEquals(1, chat.getAdapter().getCount());
        View message = chat.getAdapter().getView(0, null, chat);
        assertEquals("Ảnh lễ khai giảng năm học mới.", ((TextView) message.findViewById(R.id.tvTextMessage)).getText().toString());
    }
}
