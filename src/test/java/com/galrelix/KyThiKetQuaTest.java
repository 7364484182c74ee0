/*
 * Drives the exam-information and admission-result screens end to end through StandIn. Each test
 * signs in as a seeded student, taps a Home tile by its tag, then reads the views the fragment
 * filled from StandIn's server. The confirmation test also changes that server's Config row to
 * reach the lock message, and restores it in a finally block so that later tests see it unlocked.
 */
package com.galrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.garleza.control.ProComboBox;

import bravovex.prosocket.DataRow;

@RunWith(RobolectricTestRunner.class)
public class KyThiKetQuaTest {


    @Test
    public void examInfoListsTheStudentsSubjects() throws Exception {
        MainTabViewActivity main = StandIn.signInStudent("079209000101", "hs0101");

        // tapHome is given the tile's tag and the destination the tap is expected to reach; idle
        // then lets the replies fill the list.
        StandIn.tapHome(main, "KY_THI", R.id.thongTinKyThiFragment);
        StandIn.idle();

        ExpandableListView list = main.findViewById(R.id.elvMobiles);
        // Three groups means the seeded student has three exam subjects.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Tên môn thi: Ngữ văn", StandIn.text(main, R.id.tenmonthi));
        assertEquals("Số báo danh: 010123", StandIn.text(main, R.id.sobaodanh));
    }

    @Test
    public void noExamShowsMessage() throws Exception {
        MainTabViewActivity main = StandIn.signInStudent("079209000201", "hs0201");

        // The tile is clicked directly, not through tapHome, because no navigation happens here:
        // the app stays on Home and shows a dialog.
        main.findViewById(R.id.mainGrid).findViewWithTag("KY_THI").performClick();

        StandIn.waitFor(() -> "Không tìm thấy thông tin kỳ thi!".equals(StandIn.dialogMessage()));
        assertEquals(R.id.navigation_home, StandIn.destination(main));
    }

    @Test
    public void resultShowsScoreSchoolAndSavedAnswer() throws Exception {
        MainTabViewActivity main = StandIn.signInStudent("079209000101", "hs0101");

        StandIn.tapHome(main, "KET_QUA", R.id.ketQuaTuyenSinh);

        assertEquals("Tổng điểm: 38.5", StandIn.text(main, R.id.lbTongDiem));
        assertEquals(true, StandIn.text(main, R.id.lbChuThichKQTS).contains("Trường THPT Bến Sông"));
        assertEquals("Gia đình đồng ý", StandIn.text(main, R.id.txtGhiChuKQTS));
        assertEquals("PH xác nhận lúc: 20/07/2024 09:15", StandIn.text(main, R.id.lbTimeXacNhan));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlViewDongY).getVisibility());
        // The class-type combo is preset from the saved answer, with value "2".
        assertEquals("2", ((ProComboBox) main.findViewById(R.id.cbLoaiHinhLop)).GetSelectedValue());
    }

    @Test
    public void parentsConfirmTheResult() throws Exception {
        MainTabViewActivity main = StandIn.signInStudent("079209000102", "hs0102");
        StandIn.tapHome(main, "KET_QUA", R.id.ketQuaTuyenSinh);
        // Before any confirmation the time label is hidden; the last assertion checks that it
        // shows after a save.
        assertEquals(View.GONE, main.findViewById(R.id.lbTimeXacNhan).getVisibility());

        // Saving before choosing agree or disagree must stop at the warning.
        main.findViewById(R.id.btLuuKQ).performClick();
        assertEquals("PHHS phải chọn Đồng ý hoặc Không đồng ý", StandIn.dialogMessage());
        assertTrue(StandIn.onScreen(main.findViewById(R.id.btDongY)));
        assertTrue(StandIn.onScreen(main.findViewById(R.id.btKhongDongY)));
        main.findViewById(R.id.btKhongDongY).performClick();
        // Choosing disagree gives the agree button the grey outline, so the background resource
        // shows which choice is active.
        assertEquals(R.drawable.button_gray_outline, StandIn.background(main.findViewById(R.id.btDongY)));

        DataRow config = StandIn.server.store.table("Config").Rows.get(0);
        // With LockXacNhan set to 1 the next save gets the time-over message. The finally block
        // restores 0, so a failed assertion cannot leave the server locked for later tests.
        config.setValue("LockXacNhan", "1");
        try {
            // Going back and opening the tile again rebuilds the screen before the locked save is
            // tried.
            main.onBackPressed();
            StandIn.tapHome(main, "KET_QUA", R.id.ketQuaTuyenSinh);
            main.findViewById(R.id.btDongY).performClick();
            main.findViewById(R.id.btLuuKQ).performClick();
            assertEquals("Đã hết thời gian xác nhận vào học!", StandIn.dialogMessage());
        } finally {
            config.setValue("LockXacNhan", "0");
        }

        main.onBackPressed();
        StandIn.tapHome(main, "KET_QUA", R.id.ketQuaTuyenSinh);
        main.findViewById(R.id.btDongY).performClick();
        ((ProComboBox) main.findViewById(R.id.cbChuongTrinhHoc)).SetSelectedValue("2");
        ((TextView) main.findViewById(R.id.txtGhiChuKQTS)).setText("Con sẽ nhập học");
        main.findViewById(R.id.btLuuKQ).performClick();
        // waitFor is needed because the save reply arrives asynchronously.
        StandIn.waitFor(() -> "Cập nhật Kết quả tuyển sinh thành công!".equals(StandIn.dialogMessage()));

        main.onBackPressed();
        StandIn.tapHome(main, "KET_QUA", R.id.ketQuaTuyenSinh);
        // Reopening the screen must show the saved note and programme, now with the confirmation
        // time visible.
        assertEquals("Con sẽ nhập học", StandIn.text(main, R.id.txtGhiChuKQTS));
        assertEquals("2", ((ProComboBox) main.findViewById(R.id.cbChuongTrinhHoc)).GetSelectedValue());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lbTimeXacNhan).getVisibility());
    }
}
