/*
 * Builds a home screen of tappable icons and runs the request-then-navigate step for whichever
 * icon is tapped. onCreateView calls setupData, which picks menu keys, labels and images for the
 * signed-in user's type and fills dicPerForUser, then setupIconUI lays those arrays out in a grid
 * sized from the screen's physical size. A tap reads the icon's tag, looks it up in dicPerForUser
 * and, when the entry has no Link, either navigates directly or sends a request through App.get.
 * That request's callback stores the returned tables in GlobalData and then navigates. The print
 * entry first shows a popup for choosing a template and a date.
 */
package com.galrelix.ui.home;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.galrelix.GlobalData;
import com.galrelix.R;
import com.galrelix.StaticInfo;
import com.galrelix.databinding.FragmentHomeBinding;
import com.galrelix.libs.App;
import com.galrelix.libs.AutoGridLayout;
import com.galrelix.libs.EnumUserType;
import com.galrelix.libs.clsPermission;
import com.garleza.control.ProComboBox;
import com.garleza.control.ProDatePicker;
import com.garleza.control.WaiterProcess;
import com.garleza.utility.CallBackResult;
import com.garleza.utility.Common;
import com.garleza.utility.ParamUtil;
import com.garleza.utility.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;
import bravovex.prosocket.DataType;

public class HomeFragment extends Fragment {
    private FragmentHomeBinding binding;
    private clsPermission[] arrPermission = new clsPermission[0];
    private String[] arrPermissionWeblink = new String[0];
    /**
     * Maps a menu key to its entry, which has a "Name" (display title), an "Image" key and an
     * optional "Link"; IconMenuClick looks up the tapped icon's tag here.
     */
    private Map<String, Map<String, String>> dicPerInterview = new HashMap<String, Map<String, String>>();
    private Map<String, Map<String, String>> dicPerForUser = new HashMap<String, Map<String, String>>();
    private String[] arrPerForUser = new String[0];
    private String permissionLink = "";
    private String permissionTitle = "";
    private String LinkTab = "";
    View viewRoot;
    WaiterProcess pbWaiter;
    private Context context;
    View bodyInPhieuPopup;
    PopupWindow popup;
    LinearLayout linearLayout;
    Button xemPopupBtn;
    ProDatePicker txtNgayIn;
    ProComboBox cbMau;
    Button closePopupBtn;
    String MauID;
    /**
     * Template table for the print popup, kept across taps; it is filled by callbackgetMau and
     * bound to cbMau when the popup is first built.
     */
    DataTable dtMau;
    int countCheck = 0;
    /**
     * menus, image and labels are parallel arrays indexed by icon position; setupData may replace
     * all three, and setupIconUI creates icons only for the first image.length positions.
     */
    String[] menus = new String[] {
            "THONG_TIN", "NGUYEN_VONG",
            "KY_THI", "KET_QUA",
            "TIN_NHAN",
            "IN_TAI_DON"
    };
    int[] image = new int[] {
            R.drawable.icots_thong_tin, R.drawable.icots_nguyen_vong,
            R.drawable.icots_ky_thi, R.drawable.icots_ket_qua,
            R.drawable.icots_tin_nhan
    };
    String[] labels = new String[] {
            "1. Thông tin cá nhân", "2. Chọn nguyện vọng",
            "3. Thông tin kỳ thi", "4.Kết quả tuyển sinh",
            "5. Tin nhắn"
    };

    /**
     * Turns the screen's physical size in inches into a grid size: one column per 1.25 inches of
     * width and one row per inch of height, both truncated. For example, 1080 px at 420 dpi is
     * about 2.57 in, so 2 columns; 2340 px at 420 dpi is about 5.57 in, so 5 rows.
     */
    private Point CalColRow() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float wi = dm.widthPixels / dm.xdpi;
        float hi = dm.heightPixels / dm.ydpi;
        return new Point((int) (wi / 1.25), (int) (hi / 1.0f));
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        InTaiDonViewModel homeViewModel =
                new ViewModelProvider(this).get(InTaiDonViewModel.class);
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        viewRoot = root;
        context = binding.getRoot().getContext();
        pbWaiter = root.findViewById(R.id.pbWaiter);
        linearLayout = viewRoot.findViewById(R.id.linearLayout);

        // Inflated once with no parent so showInPhieu can reuse the same view each time it opens
        // the popup.
        bodyInPhieuPopup = inflater.inflate(R.layout.popup, null);

        AutoGridLayout container_grid = root.findViewById(R.id.mainGrid);

        // setupData must run first because it may replace the menus, labels and image arrays that
        // setupIconUI reads.
        setupData();
        setupIconUI(container_grid);

        return root;
    }

    /**
     * Fills every cell of a ColSize by (rows - 1) grid, plus one extra declared row. Positions
     * below image.length get a real icon and the rest get blank cells. With 2 columns and 5 rows
     * there are 2 * 4 = 8 cells, so five menu items leave three blanks. Menu items beyond the cell
     * count get no icon.
     */
    private void setupIconUI(AutoGridLayout GridContainer) {
        GridContainer.removeAllViews();
        Point PointColRow  = CalColRow();
        int MenuSize = image.length;
        int ColSize = PointColRow.x;
        int RowSize = PointColRow.y - 1;
        int IconSize = ColSize * RowSize;
        GridContainer.setColumnCount(ColSize);
        GridContainer.setRowCount(RowSize + 1);
        // i counts cells, and _col wraps to the next row at ColSize. With 2 columns, i = 0, 1, 2
        // map to (row 0, col 0), (0, 1) and (1, 0).
        for (int i = 0, _col = 0, _row = 0; i < IconSize; i++, _col++) {
            if (_col == ColSize) {
                _row++;
                _col = 0;
            }

            LinearLayout ly = CreateOneDesktopIcon(i, _row, _col, i < MenuSize ? false : true);
            GridContainer.addView(ly);
            // Blank cells carry no tag, so the null-tag check makes taps on them do nothing.
            ly.setOnClickListener(view -> {
                if (view != null && view.getTag() != null) {
                    Log.d("onClick: ", (String) view.getTag());
                    IconMenuClick(view);
                }
            });
        }
    }

    /**
     * Creates one grid cell. Zero width and height, together with a weight of 1 on the row and
     * column specs, make the cells share the grid's space evenly. A non-blank cell stacks an image
     * over a label at a 0.7 to 0.3 height split and is tagged with its menu key.
     */
    private LinearLayout CreateOneDesktopIcon(int index, int _row, int _col , boolean isBlank) {
        int margin = 5;
        GridLayout.LayoutParams param = new GridLayout.LayoutParams();
        param.height = 0;
        param.width = 0;
        param.rightMargin = margin;
        param.topMargin = margin;
        param.setGravity(Gravity.CENTER);
        param.columnSpec = GridLayout.spec(_col, 1f);
        param.rowSpec = GridLayout.spec(_row, 1f);

        LinearLayout ly = new LinearLayout(context);
        ly.setOrientation(LinearLayout.VERTICAL);
        ly.setLayoutParams(param);

        if(!isBlank) {
            // menu key read by the click handler
            ly.setTag(menus[index]);
            // Create Image
            ImageView iv = new ImageView(context);
            LinearLayout.LayoutParams c_iv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0.7f);
            c_iv.gravity = Gravity.CENTER;
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setImageResource(image[index]);
            ly.addView(iv, c_iv);
            //create title
            TextView tv = new TextView(context);
            LinearLayout.LayoutParams c_tv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0.3f);
            c_tv.gravity = Gravity.CENTER;
            tv.setText(labels[index]);
            tv.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            ly.addView(tv, c_tv);
        }

        return ly;
    }

    /**
     * Returns the permissions ordered by ascending get_STT; a null input gives an empty array. For
     * each sorted STT value, it takes the first permission with that value that is not already in
     * the result. For example, STTs [3, 1, 3] sort to [1, 3, 3], which picks per[1], then per[0],
     * then per[2], because per[0] is already present. The nested scan is quadratic in the array
     * length.
     */
    private clsPermission[] sortPermission(clsPermission[] per) {
        clsPermission[] result = null;
        if(per != null) {
            List<clsPermission> listPermission = null;
            List<Integer> listInt = new ArrayList<Integer>(per.length);
            List<Integer> listSort = new ArrayList<Integer>(per.length);
            listPermission = new ArrayList<clsPermission>(per.length);
            for (int i = 0; i < per.length; i++) {
                listInt.add(per[i].get_STT());
                listSort.add(per[i].get_STT());
            }
            Collections.sort(listSort);
            for (int i = 0; i < listSort.size(); i++) {
                int item = listSort.get(i);
                for (int j = 0; j < listInt.size(); j++) {
                    if (item == listInt.get(j) && !listPermission.contains(per[j])) {
                        listPermission.add(per[j]);
                        break;
                    }
                }
            }
            result = listPermission.toArray(new clsPermission[0]);
        } else {
            result = new clsPermission[0];
        }
        return result;
    }

    /**
     * Sets the activity title to the user name with a prefix for each user type. Then, for a
     * non-empty user name, it rebuilds dicPerForUser from the sorted permissions and the user-type
     * menu. If the name is empty, the map stays empty.
     */
    private void setupData() {

        String ProfileName = App.user.get_UserName();
        if(App.user.get_UserType().equals(EnumUserType.GiaoVien)) {
            ProfileName = "Trường: " + ProfileName;
        } else if(App.user.get_UserType().equals(EnumUserType.PGD)) {
            ProfileName = "Phòng GD & ĐT: " + ProfileName;
        } else if(App.user.get_UserType().equals(EnumUserType.SGD)) {
            ProfileName = "Sở GD & ĐT: " + ProfileName;
        }
        getActivity().setTitle(ProfileName);

        dicPerForUser = new HashMap<String, Map<String, String>>();
        arrPerForUser = new String[0];
        if(!"".equals(App.user.get_UserName())) {
            arrPermission = sortPermission(App.user.get_Permission());
            //sắp xếp theo STT

            if(arrPermission.length > 0) {
                for (int i = 0; i < arrPermission.length; i++) {
                    clsPermission item = arrPermission[i];
                    Map<String, String> jCount = new HashMap<String, String>();
                    jCount.put("Name", item.get_Ten());
                    jCount.put("Image", item.get_Quyen());
                    item.get_Icon();
                    if (item.get_Link() != null) {
                        jCount.put("Link", item.get_Link());
                    }
                    // Entries are keyed by get_Quyen, so a later permission with the same key
                    // replaces an earlier one.
                    dicPerForUser.put(item.get_Quyen(), jCount);
                }
            }
            EnumUserType userType = App.user.get_UserType();
            // SGD, PGD and GiaoVien users get only the three statistics and lookup items.
            if (userType == EnumUserType.SGD || userType == EnumUserType.PGD || userType == EnumUserType.GiaoVien) {
                menus = new String[]{
                        "THONG_KE_NOP_NV",
                        "THONG_KE_KQ_TS",
                        "TRA_CUU_HS",
                };
                labels = new String[]{
                        "Thống kê nộp NV",
                        "Thống kê kết quả TS",
                        "Tra cứu HS"
                };
                image = new int[] {
                        R.drawable.icots_tk_nop_nv,
                        R.drawable.icots_tk_kqts,
                        R.drawable.icots_tra_cuu,
                };
            } else {
                if (userType != EnumUserType.GiaoVien) {
                    // HocSinh users get the five student items and keep the image array already in
                    // place. Any other type gets all eight items.
                    if (userType != EnumUserType.HocSinh) {
                        menus = new String[]{
                                "THONG_TIN", "NGUYEN_VONG",
                                "KY_THI", "KET_QUA",
                                "TIN_NHAN",
                                "THONG_KE_NOP_NV",
                                "THONG_KE_KQ_TS",
                                "TRA_CUU_HS"
                        };
                        labels = new String[]{
                                "1. Thông tin cá nhân", "2. Chọn nguyện vọng",
                                "3. Thông tin kỳ thi", "4.Kết quả tuyển sinh",
                                "5. Tin nhắn", "Thống kê nộp NV", "Thống kê kết quả TS", "Tra cứu HS"
                        };
                        image = new int[] {
                                R.drawable.icots_thong_tin, R.drawable.icots_nguyen_vong,
                                R.drawable.icots_ky_thi, R.drawable.icots_ket_qua,
                                R.drawable.icots_tin_nhan,
                                R.drawable.icots_tk_nop_nv, R.drawable.icots_tk_kqts, R.drawable.icots_tra_cuu
                        };
                    } else {
                        menus = new String[]{
                                "THONG_TIN", "NGUYEN_VONG",
                                "KY_THI", "KET_QUA",
                                "TIN_NHAN",
                        };
                        labels = new String[]{
                                "1. Thông tin cá nhân", "2. Chọn nguyện vọng",
                                "3. Thông tin kỳ thi", "4.Kết quả tuyển sinh",
                                "5. Tin nhắn"
                        };
                    }
                }
            }
            // Walks i downward, but the index menus.length - i - 1 visits the keys in forward
            // order. With 3 keys, i = 2, 1, 0 gives indexes 0, 1, 2. Each entry has no "Link" and
            // replaces any permission entry with the same key, so IconMenuClick takes the switch
            // path for these keys.
            for (int i = menus.length - 1; i >= 0; i--) {
                Map<String, String> jCount = new HashMap<String, String>();
                jCount.put("Name", labels[(menus.length - i - 1)]);
                jCount.put("Image", menus[(menus.length - i - 1)]);
                this.dicPerForUser.put(menus[(menus.length - i - 1)], jCount);
            }
        }
    }
    private void CreateTableParam() {
        DataTable dtInfo = new DataTable("dtInfo");
        dtInfo.Columns.add("Column1", DataType.String);
        dtInfo.Columns.add("Column2", DataType.String);
    }
    DataTable dtInfo;
    /**
     * Response handler for the wish-registration request. A null result from CheckResult_v1 leaves
     * the screen unchanged. Otherwise it copies the returned tables into GlobalData and reads the
     * lock flags from row 0 of the Lock table as strings.
     */
    private void callbackDangKyNguyenVong(byte[] data) {
        if(pbWaiter != null) pbWaiter.setVisibility(View.INVISIBLE);
        CallBackResult result = Common.CheckResult_v1(context, data);
        if(result != null) {
            DataSet dsInfo = (DataSet) result.Data;
            GlobalData.dtLock = dsInfo.getTable("Lock");
            GlobalData.dtHocSinhLop9 = dsInfo.getTable("HocSinhLop9");
            GlobalData.dtTruong = dsInfo.getTable("Truong");
            GlobalData.dtTruongMon = dsInfo.getTable("TruongMon");
            GlobalData.dtHuyen = dsInfo.getTable("Huyen");
            GlobalData.dtTruongChuyen = dsInfo.getTable("TruongChuyen");
            GlobalData.dtTruongNCL = dsInfo.getTable("TruongNCL");
            GlobalData.dtMonHoc = dsInfo.getTable("MonHoc");
            GlobalData.dtNguyenVong = dsInfo.getTable("NguyenVong");
            GlobalData.dtKhongThiTuyen = dsInfo.getTable("KhongThiTuyen");

            String sLockTime = StringUtil.Ex_ToString(GlobalData.dtLock.GetCell(0, "Lock"));
            String sLockGiaiDoan2 = StringUtil.Ex_ToString(GlobalData.dtLock.GetCell(0, "LockGiaiDoan2"));
            String sChoPhepSua = StringUtil.Ex_ToString(GlobalData.dtLock.GetCell(0, "ChoPhepSua"));

            //nếu chưa có nguyện vọng mà khóa gđ2 thì thông báo kết thúc nộp nv
            if(GlobalData.dtNguyenVong.Rows.size() == 0 && sLockGiaiDoan2.equals("true")) {
                Common.ShowDialog(context, "Đã khóa đăng ký giai đoạn 1. Bạn không thể đăng ký mới!"); return;
            }

            //nếu chưa khóa nộp nv hoặc cho phép sửa thì cho gọi nộp nv
            if(sLockTime.equals("false") || sChoPhepSua.equals("true")) {
                //gọi nộp nv
                Navigation.findNavController(viewRoot).navigate(R.id.segueNguyenVong);
            } else {
                //gọi xem lại nộp nv
                Navigation.findNavController(viewRoot).navigate(R.id.segueHomeToReviewDKNV);
            }
        }
    }
    /**
     * Response handler for the student-info request; it stores the returned tables in GlobalData
     * before it opens the student information screen.
     */
    private void callbackThongTinHS(byte[] data) {
        if(pbWaiter != null) pbWaiter.setVisibility(View.INVISIBLE);
        CallBackResult result = Common.CheckResult_v1(context, data);
        if(result != null) {
            DataSet dsInfo = (DataSet) result.Data;
            GlobalData.dtHocSinhLop9 = dsInfo.getTable("HocSinhLop9");
            GlobalData.dtTruong = dsInfo.getTable("Truong");
            GlobalData.dtPGD = dsInfo.getTable("PGD");
            GlobalData.dtDiaChi = dsInfo.getTable("DiaChi");
            GlobalData.dtTinh = dsInfo.getTable("Tinh");
            GlobalData.dtHuyen = dsInfo.getTable("Huyen");
            GlobalData.dtThongTinVisible = dsInfo.getTable("Visible");
            //goi trang thong tin hoc sinh
            Navigation.findNavController(viewRoot).navigate(R.id.segueThongTinHocSinh);
        }
    }
    /**
     * Stores the exam tables, but does not navigate when both the Info table and the KyThi table
     * are empty; it shows a message instead.
     */
    private void callbackThongTinKyThi(byte[] data) {
        if(pbWaiter != null) pbWaiter.setVisibility(View.INVISIBLE);
        CallBackResult result = Common.CheckResult_v1(context, data);
        if(result != null) {
            DataSet dsInfo = (DataSet) result.Data;
            GlobalData.dtKyThi = dsInfo.getTable("KyThi");
            GlobalData.dtInfo = dsInfo.getTable("Info");
            if(GlobalData.dtInfo.Rows.size() == 0 && GlobalData.dtKyThi.Rows.size() == 0) {
                Common.ShowDialog(context, "Không tìm thấy thông tin kỳ thi!");
                return;
            }
            //qua trang thong tin ky thi
            Navigation.findNavController(viewRoot).navigate(R.id.segueThongTinKyThi);
        }
    }
    /**
     * Stores the admission-result tables in GlobalData, then opens the results screen.
     */
    private void callbackHoSo(byte[] data) {
        if(pbWaiter != null) pbWaiter.setVisibility(View.INVISIBLE);
        CallBackResult result = Common.CheckResult_v1(context, data);
        if(result != null) {
            DataSet dsInfo = (DataSet) result.Data;
            GlobalData.dtHSConfig = dsInfo.getTable("Config");
            GlobalData.dtHSTable = dsInfo.getTable("Table");
            GlobalData.dtHSLoaiHinhLop = dsInfo.getTable("LoaiHinhLop");
            GlobalData.dtHSChuongTrinhHoc = dsInfo.getTable("ChuongTrinhHoc");
            GlobalData.dtHSToHopTC = dsInfo.getTable("ToHopTC");
            //qua trang ket qua tuyen sinh
            Navigation.findNavController(viewRoot).navigate(R.id.segueKetQuaTuyenSinh);
        }
    }
    /**
     * Shared handler for both statistics requests. GlobalData.TenThongKe, set in IconMenuClick
     * before the request, decides which extra table is kept. For KET_QUA_TS, a "Tong" of "0" in
     * the first detail row stops with a message. Both kinds of statistics open the same
     * destination.
     */
    private void callbackThongKe(byte[] data) {
        if(pbWaiter != null) pbWaiter.setVisibility(View.INVISIBLE);
        CallBackResult result = Common.CheckResult_v1(context, data);
        if(result != null) {
            DataSet dsInfo = (DataSet) result.Data;
            GlobalData.dtChiTiet = dsInfo.getTable("ChiTiet");
            if("NOP_NV".equals(GlobalData.TenThongKe)) {
                GlobalData.dtPhong = dsInfo.getTable("PGD");
            } else if("KET_QUA_TS".equals(GlobalData.TenThongKe)) {
                GlobalData.dtTruong = dsInfo.getTable("Truong");
                if("0".equals(GlobalData.dtChiTiet.Rows.get(0).getValue("Tong").toString())){
                    Common.ShowDialog(context, "Không có dữ liệu cho yêu cầu xem của bạn!");
                    return;
                }
            }
            //qua trang thong ke
            Navigation.findNavController(viewRoot).navigate(R.id.segueThongKeNopNV);
        }
    }
    /**
     * Dispatches a tap by the icon's menu key. Before the lookup it records the entry's title in
     * permissionTitle. Only entries without a Link run the switch. Every request case passes
     * pbWaiter and a callback that receives the raw response bytes.
     */
    private void IconMenuClick(View view) {
        String sTag = String.valueOf(view.getTag());
        Map<String, String> info = dicPerForUser.get(sTag);
        permissionTitle = info.get("Name");
        String link = info.get("Link");
        if (link == null) {
            switch(sTag) {
                case "THONG_TIN": {
                    dtInfo = ParamUtil.Create_App_Param_Table("TYPE", "GETTHONGTINHS_v2");
                    dtInfo.Rows.add(new Object[] { "HocSinhMap", "" });
                    App.get(count -> callbackThongTinHS(count), pbWaiter, "TuyenSinh.Core.TuyenSinh", "ToolsTuyenSinh10", dtInfo);
                    break;
                }
                case "NGUYEN_VONG": {
                    dtInfo = ParamUtil.Create_App_Param_Table("TYPE", "GETDANGKYNGUYENVONG");
                    App.get(count -> callbackDangKyNguyenVong(count), pbWaiter, "TuyenSinh.Core.TuyenSinh", "ToolsTuyenSinh10", dtInfo);
                    break;
                }
                case "KY_THI": {
                    App.get(count -> callbackThongTinKyThi(count), pbWaiter, "TuyenSinh.Core.TuyenSinh", "P_TS10_InfoKyThi");
                    break;
                }
                case "KET_QUA": {
                    dtInfo = ParamUtil.Create_N_Cols_Table(2);
                    App.get(count -> callbackHoSo(count), pbWaiter, "TuyenSinh.Core.TuyenSinh", "P_TS10_Get_HoSo", dtInfo);
                    break;
                }
                case "TIN_NHAN": {
                    // Switches the bottom navigation tab instead of sending a request.
                    GlobalData.bottomNavigationView.setSelectedItemId(R.id.navigation_notifications);
                    break;
                }
                case "THONG_KE_NOP_NV": {
                    // Set before the request so callbackThongKe can tell the two statistics kinds
                    // apart.
                    GlobalData.TenThongKe = "NOP_NV";
                    dtInfo = ParamUtil.Create_N_Cols_Table(2, "TYPE", GlobalData.TenThongKe);
                    App.get(count -> callbackThongKe(count), pbWaiter, "TuyenSinh.Core.TuyenSinh", "TS10_P_ThongKe_PhongGalreLix", dtInfo);
                    break;
                }
                case "THONG_KE_KQ_TS": {
                    GlobalData.TenThongKe = "KET_QUA_TS";
                    dtInfo = ParamUtil.Create_N_Cols_Table(2, "TYPE", GlobalData.TenThongKe);
                    App.get(count -> callbackThongKe(count), pbWaiter, "TuyenSinh.Core.TuyenSinh", "TS10_P_ThongKe_PhongGalreLix", dtInfo);
                    break;
                }
                case "TRA_CUU_HS": {
                    Navigation.findNavController(viewRoot).navigate(R.id.segueTraCuuHS);
                    break;
                }
                case "IN_TAI_DON" : {
                    printPhieu();
                    break;
                }
            }
        }
    }
    /**
     * Shows the popup at once if templates are already cached, then always requests the template
     * list again. The response shows the popup through callbackgetMau.
     */
    private void printPhieu() {
        if(!"".equals(dtMau) && dtMau != null) {
            showInPhieu();
        }
        DataTable dtInfo = ParamUtil.Create_App_Param_Table("TYPE", "INITMAU");
        App.get(res -> callbackgetMau(res), pbWaiter, "TuyenSinh.Core.TuyenSinh", "InitDataMau", dtInfo);
    }
    private void callbackgetMau(byte[] data) {
        if(pbWaiter != null) pbWaiter.setVisibility(View.INVISIBLE);
        CallBackResult result = Common.CheckResult_v1(context, data);
        if(result != null) {
            DataSet ds = (DataSet) result.Data;
            dtMau = ds.getTable("Table");
            showInPhieu();
        }
    }
    /**
     * Builds the popup only the first time it is needed. That first build needs dtMau to be
     * filled: it binds dtMau to the combo, preselects the first template's MauID and sets today's
     * date in dd/MM/yyyy format. Later calls only show the existing popup, so the combo keeps the
     * data bound the first time.
     */
    private void showInPhieu() {
        if(popup == null) {
            closePopupBtn = bodyInPhieuPopup.findViewById(R.id.closePopupBtn);
            cbMau = bodyInPhieuPopup.findViewById(R.id.cbMau);
            txtNgayIn = bodyInPhieuPopup.findViewById(R.id.txtNgayIn);
            xemPopupBtn = bodyInPhieuPopup.findViewById(R.id.xemPopupBtn);
            cbMau.BindingData(dtMau);
            if(dtMau.Rows.size() > 0){
                MauID = dtMau.Rows.get(0).getValue("MauID").toString();
                cbMau.SetSelectedValue(MauID);
            }
            //ngày hiện tai
            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            String ngayInitReal = df.format(c);
            txtNgayIn.SetValue(ngayInitReal);
            popup = new PopupWindow(bodyInPhieuPopup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            closePopupBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup.dismiss();
                }
            });
            xemPopupBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is dismissed before the document request, so it is not left open
                    // behind the waiter.
                    popup.dismiss();
                    actionInPhieu();
                }
            });
        }
        popup.showAtLocation(linearLayout, Gravity.CENTER, 0, 0);
    }
    /**
     * Reads the chosen template and the print date, and stops if either is empty. A date split on
     * "/" into day, month and year parts is rejoined as year-month-day, and text with fewer than
     * three parts is sent unchanged. The cached "DinhDanhCaNhan" value goes into the HoSoLop9IDs
     * column, with an empty TenLops.
     */
    private void actionInPhieu() {
        //infos
        String MauID = cbMau.GetSelectedValue();
        if(MauID == "" || MauID == null) return;
        DataTable dtInfo = new DataTable("Info");
        dtInfo.Columns.add("MauID", DataType.String);
        dtInfo.Columns.add("NgayIn", DataType.String);
        dtInfo.Columns.add("HoSoLop9IDs", DataType.String);
        dtInfo.Columns.add("TenLops", DataType.String);

        String NgayIn = txtNgayIn.GetValue();
        if("".equals(NgayIn)) return;
        String[] arr = NgayIn.split("/");
        if (arr.length > 2)
            NgayIn = arr[2] + "-" + arr[1] + "-" + arr[0];
        String DinhDanhCaNhan = StaticInfo.getCache(context, "DinhDanhCaNhan");
        dtInfo.Rows.add(MauID, NgayIn,DinhDanhCaNhan, "");

        App.get(res -> callbackDocument(res), pbWaiter, "TuyenSinh.Core.TuyenSinh", "CreateWebDocument", dtInfo);
    }
    /**
     * The document response carries a string, which is stored in GlobalData.DataFile before the
     * print screen opens.
     */
    private void callbackDocument(byte[] data) {
        if(pbWaiter != null) pbWaiter.setVisibility(View.INVISIBLE);
        CallBackResult result = Common.CheckResult_v1(context, data);
        if(result != null) {
            String DataFile = (String) result.Data;
            GlobalData.DataFile = DataFile;
            Navigation.findNavController(viewRoot).navigate(R.id.segueInTaiDon);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding so the fragment does not keep the destroyed view hierarchy through
        // it.
        binding = null;
    }
}
