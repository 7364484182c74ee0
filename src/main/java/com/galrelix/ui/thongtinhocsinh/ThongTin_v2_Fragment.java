/*
 * Shows one student's admission record in four tabs (personal info, admission scores, priority
 * categories, and an editable contact and address form), filled from the shared GlobalData tables.
 * onCreateView inflates the layout and runs viewDidLoad, which binds every view, fills the tabs
 * from row 0 of dtHocSinhLop9, and then registers the tab lookup maps. The edit form and the
 * cascading province, district and commune combo boxes send key/value tables to the server through
 * App.get, and each reply comes back to a callback that hides pbWaiter. The save-coordinates
 * button geocodes the current-residence address and posts the coordinates. If the reply asks for
 * it, the code computes the distance to each chosen school on background threads and uploads each
 * one before the map opens.
 */
package com.galrelix.ui.thongtinhocsinh;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.gms.maps.model.LatLng;
import com.galrelix.GlobalData;
import com.galrelix.R;
import com.galrelix.libs.App;
import com.garleza.control.ProComboBox;
import com.garleza.control.WaiterProcess;
import com.garleza.utility.CallBackResult;
import com.garleza.utility.Common;
import com.garleza.utility.NumberUtil;
import com.garleza.utility.ParamUtil;
import com.garleza.utility.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import bravovex.prosocket.DataRow;
import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;
import bravovex.prosocket.DataType;
import bravovex.prosocket.OnMessageReceivedListener;

public class ThongTin_v2_Fragment extends Fragment {

    private ThongTinV2ViewModel mViewModel;
    View view;
    LinearLayout viewThongTin;
    LinearLayout viewDiemXetTuyen;
    LinearLayout viewDienUuTien;
    LinearLayout viewCapNhatThongTin;
    /**
     * Tab key to content panel, using the same keys that actionButtonTab writes into buttonActive:
     * "thongtin", "diemxettuyen", "dienuutien", "capnhatthongtin".
     */
    Map<String, View> viewHash = new HashMap<String, View>();
    Button btThongTin;
    Button btDiemXetTuyen;
    Button btLuuToaDo;
    Button btDienUuTien;
    Button btCapNhatThongTin;
    Context context;
    /**
     * Progress indicator handed to every App.get call; each callback hides it only when it is
     * non-null.
     */
    WaiterProcess pbWaiter;
    /**
     * Tab key to tab button, with the same four keys as viewHash.
     */
    Map<String, Button> buttonHash = new HashMap<String, Button>();

    LinearLayout viewDUT1;
    LinearLayout viewDUT2;

    TextView lbDXTHoTen;
    TextView lbDXTHoTenVal;

    TextView lbDXTMaSo;
    TextView lbDXTMaSoVal;

    TextView lbDXTPhong;
    TextView lbDXTPhongVal;

    TextView lbDXTTruong;

    TextView lbDXTLop;

    TextView lbDXTDiemTBNam;

    TextView lbDXTDiemTBVan;

    TextView lbDXTDiemTBToan;

    TextView lbDXTDiemTBNgoaiNgu;

    TextView lbDXTDiemTBMin;

    TextView lbDXTHanhKiem;

    TextView lbDXTSoBuoiNghiHoc;

    TextView lbDXTLoai;

    TextView lbDUTHoTen;
    TextView lbDUTHoTenVal;

    TextView lbDUTChuThich;

    TextView lbDienUT1;
    TextView lbDienUT1Val;
    TextView lbMUT1;
    TextView lbMUT1Val;
    TextView lbDiemUT1;
    TextView lbDiemUT1Val;

    TextView lbDienUT2;
    TextView lbDienUT2Val;
    TextView lbMUT2;
    TextView lbMUT2Val;
    TextView lbDiemUT2;
    TextView lbDiemUT2Val;

    TextView lbTongDiemUT;

    LinearLayout viewCNTTCha;
    EditText txtCNTTHoTenCha;
    EditText txtCNTTNgheCha;
    EditText txtCNTTNamSinhCha;
    EditText txtCNTTSDTCha;

    LinearLayout viewCNTTMe;
    EditText txtCNTTHoTenMe;
    EditText txtCNTTNgheMe;
    EditText txtCNTTNamSinhMe;
    EditText txtCNTTSDTMe;

    EditText txtCNTTSDTHoSinh;

    ProComboBox cbReceiveR;
    TextView lbCNTTReceiver;

    LinearLayout viewDiaChi;
    ProComboBox cbTinh;
    ProComboBox cbHuyen;
    ProComboBox cbXa;
    TextView lbTTHoTen;
    TextView lbTTMaDinhDanhCaNhan;
    TextView lbTTNgaySinh;
    TextView lbTTGioiTinh;
    TextView lbTTDienThoai;
    TextView lbTTNoisinh;
    TextView lbTTDiaChi;
    TextView lbTTCOHT;
    EditText txtAp;
    EditText txtTo;
    EditText txtDuong;
    EditText txtSoNha;
    Button btLuuThongTinHocSinh;

    String HocSinhMap = "ABCD";
    String keys = "";

    /**
     * Registered-address text built by dataThongTinHocSinh; it stays empty when no dtDiaChi row is
     * flagged HKTT.
     */
    String addressHKTT = "";
    /**
     * Current-residence address used for geocoding; built in dataThongTinHocSinh and read by
     * luuLocation.
     */
    String addressCOHT = "";

    /**
     * Maps a picker number to its combo box: 1 province, 2 district, 3 commune, 4 message
     * receiver; donePicker looks boxes up by this key.
     */
    Map<Integer, ProComboBox> cbArray = new HashMap<Integer, ProComboBox>();

    /**
     * Key of the selected tab, set by actionButtonTab.
     */
    String buttonActive = "thongtin";
    /**
     * Latitude and longitude of the last geocoding result; getAndSaveToaDo sets them before its
     * positivity check, and showMap reads them.
     */
    double lat = 0.0;
    double lon = 0.0;
    TextView lbSoNha;
    TextView lbDuong;
    TextView lbTo;
    TextView lbAp;
    TextView lbAddress;

    TextView lbCNTTCha;
    TextView lbCNTTHoTenCha;
    TextView lbCNTTNgheCha;
    TextView lbCNTTNamSinhCha;
    TextView lbCNTTSDTCha;

    TextView lbCNTTMe;
    TextView lbCNTTHoTenMe;
    TextView lbCNTTNgheMe;
    TextView lbCNTTNamSinhMe;
    TextView lbCNTTSDTMe;

    LatLng coordinateFrom;
    LatLng coordinateTo;
    TextView lbCNTTDiaChi;
    TextView lbCNTTSDTHoSinh;
    TextView lbCNTTTinh;
    TextView lbCNTTHuyen;
    TextView lbCNTTXa;
    Button btChuThichUuTien;


    public static ThongTin_v2_Fragment newInstance() {
        return new ThongTin_v2_Fragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_thong_tin_v2, container, false);
        // Kept for dialogs and for the Geocoder, which are created later in callbacks and click
        // handlers.
        context = view.getContext();
        // Runs before the view is returned, so every findViewById lookup and all data filling
        // finish inside onCreateView.
        viewDidLoad();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ViewModel is scoped to this fragment, so it lives on across configuration changes of
        // the same fragment.
        mViewModel = new ViewModelProvider(this).get(ThongTinV2ViewModel.class);
    }

    private void viewDidLoad() {
        getActivity().setTitle("Thông tin học sinh");
        // Order matters: setupView must find the views before InitData writes into them, and
        // testData runs last to reset the panels to the first tab and register the tab maps.
        setupScrollView();
        setupView();
        InitData();
        testData();
    }

    private void setupScrollView() {
    }

    private void setupView() {
        btThongTin = (Button) view.findViewById(R.id.btThongTin);
        // Each tab button passes itself to actionButtonTab, which maps its id to a tab key and
        // restyles all four buttons.
        btThongTin.setOnClickListener(view -> actionButtonTab((Button) view));
        btDiemXetTuyen = (Button) view.findViewById(R.id.btDiemXetTuyen);
        btDiemXetTuyen.setOnClickListener(view -> actionButtonTab((Button) view));
        btDienUuTien = (Button) view.findViewById(R.id.btDienUuTien);
        btDienUuTien.setOnClickListener(view -> actionButtonTab((Button) view));
        btCapNhatThongTin = (Button) view.findViewById(R.id.btCapNhatThongTin);
        btCapNhatThongTin.setOnClickListener(view -> actionButtonTab((Button) view));
        setupViewThongTin();
        setupViewDiemXetTuyen();
        setupViewDienUuTien();
        setupViewCapNhatThongTin();
        // The info panel starts visible and the other three start hidden; activeButton changes
        // this on each tab click.
        viewThongTin.setVisibility(View.VISIBLE);
        viewDiemXetTuyen.setVisibility(View.GONE);
        viewDienUuTien.setVisibility(View.GONE);
        viewCapNhatThongTin.setVisibility(View.GONE);
    }

    private void setupViewThongTin() {
        viewThongTin = (LinearLayout) view.findViewById(R.id.viewThongTin);
        lbTTHoTen = (TextView) view.findViewById(R.id.lbTTHoTen);
        lbTTMaDinhDanhCaNhan = (TextView) view.findViewById(R.id.lbTTMaDinhDanhCaNhan);
        lbTTNgaySinh = (TextView) view.findViewById(R.id.lbTTNgaySinh);
        lbTTGioiTinh = (TextView) view.findViewById(R.id.lbTTGioiTinh);
        lbTTDienThoai = (TextView) view.findViewById(R.id.lbTTDienThoai);
        lbTTNoisinh = (TextView) view.findViewById(R.id.lbTTNoisinh);
        lbTTDiaChi = (TextView) view.findViewById(R.id.lbTTDiaChi);
        lbTTCOHT = (TextView) view.findViewById(R.id.lbTTCOHT);
        btLuuToaDo = (Button) view.findViewById(R.id.btLuuToaDo);
        btLuuToaDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // luuLocation can throw IOException from the Geocoder; it is only printed here, so
                // the user sees no dialog for that failure.
                try {
                    luuLocation();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setupViewDiemXetTuyen() {
        viewDiemXetTuyen = (LinearLayout) view.findViewById(R.id.viewDiemXetTuyen);
        lbDXTHoTen = (TextView) view.findViewById(R.id.lbDXTHoTen);
        lbDXTMaSo = (TextView) view.findViewById(R.id.lbDXTMaSo);
        lbDXTPhong = (TextView) view.findViewById(R.id.lbDXTPhong);
        lbDXTTruong = (TextView) view.findViewById(R.id.lbDXTTruong);
        lbDXTLop = (TextView) view.findViewById(R.id.lbDXTLop);
        lbDXTDiemTBNam = (TextView) view.findViewById(R.id.lbDXTDiemTBNam);
        lbDXTDiemTBVan = (TextView) view.findViewById(R.id.lbDXTDiemTBVan);
        lbDXTDiemTBToan = (TextView) view.findViewById(R.id.lbDXTDiemTBToan);
        lbDXTDiemTBNgoaiNgu = (TextView) view.findViewById(R.id.lbDXTDiemTBNgoaiNgu);
        lbDXTDiemTBMin = (TextView) view.findViewById(R.id.lbDXTDiemTBMin);
        lbDXTHanhKiem = (TextView) view.findViewById(R.id.lbDXTHanhKiem);
        lbDXTSoBuoiNghiHoc = (TextView) view.findViewById(R.id.lbDXTSoBuoiNghiHoc);
        lbDXTLoai = (TextView) view.findViewById(R.id.lbDXTLoai);
        // These two labels stay hidden even though dataDiemXetTuyen still fills their text.
        lbDXTSoBuoiNghiHoc.setVisibility(View.GONE);
        lbDXTLoai.setVisibility(View.GONE);
    }

    private void setupViewDienUuTien() {
        viewDienUuTien = (LinearLayout) view.findViewById(R.id.viewDienUuTien);
        lbDUTHoTen = (TextView) view.findViewById(R.id.lbDUTHoTen);
        lbDUTChuThich = (TextView) view.findViewById(R.id.lbDUTChuThich);
        viewDUT1 = (LinearLayout) view.findViewById(R.id.viewDUT1);
        lbDienUT1 = (TextView) view.findViewById(R.id.lbDienUT1);
        lbMUT1 = (TextView) view.findViewById(R.id.lbMUT1);
        lbDiemUT1 = (TextView) view.findViewById(R.id.lbDiemUT1);
        viewDUT2 = (LinearLayout) view.findViewById(R.id.viewDUT2);
        lbDienUT2 = (TextView) view.findViewById(R.id.lbDienUT2);
        lbMUT2 = (TextView) view.findViewById(R.id.lbMUT2);
        lbDiemUT2 = (TextView) view.findViewById(R.id.lbDiemUT2);
        lbTongDiemUT = (TextView) view.findViewById(R.id.lbTongDiemUT);
        btChuThichUuTien = (Button) view.findViewById(R.id.btChuThichUuTien);
        // Opens the priority-category explanation screen through the navigation graph.
        btChuThichUuTien.setOnClickListener(view -> showChuThich());
    }

    private void setupViewCapNhatThongTin() {
        viewCapNhatThongTin = (LinearLayout) view.findViewById(R.id.viewCapNhatThongTin);
        viewCNTTCha = (LinearLayout) view.findViewById(R.id.viewCNTTCha);
        txtCNTTHoTenCha = (EditText) view.findViewById(R.id.txtCNTTHoTenCha);
        txtCNTTNgheCha = (EditText) view.findViewById(R.id.txtCNTTNgheCha);
        txtCNTTNamSinhCha = (EditText) view.findViewById(R.id.txtCNTTNamSinhCha);
        txtCNTTSDTCha = (EditText) view.findViewById(R.id.txtCNTTSDTCha);
        viewCNTTMe = (LinearLayout) view.findViewById(R.id.viewCNTTMe);
        txtCNTTHoTenMe = (EditText) view.findViewById(R.id.txtCNTTHoTenMe);
        txtCNTTNgheMe = (EditText) view.findViewById(R.id.txtCNTTNgheMe);
        txtCNTTNamSinhMe = (EditText) view.findViewById(R.id.txtCNTTNamSinhMe);
        txtCNTTSDTMe = (EditText) view.findViewById(R.id.txtCNTTSDTMe);
        txtCNTTSDTHoSinh = (EditText) view.findViewById(R.id.txtCNTTSDTHoSinh);
        cbReceiveR = (ProComboBox) view.findViewById(R.id.cbReceiveR);

        // Two-row lookup for the receiver combo: column ID holds the codes "CH" and "ME" that
        // capNhatThongTin and donePicker compare against, and column Ten holds the display text.
        DataTable dtData = new DataTable("dtInfo");
        dtData.Columns.add("ID", DataType.String);
        dtData.Columns.add("Ten", DataType.String);

        Object[] arrObj = new Object[]{"CH", "Cha"};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"ME", "Mẹ"};
        dtData.Rows.add(arrObj);
        cbReceiveR.BindingData(dtData);
        cbArray.put(4, cbReceiveR);
        viewDiaChi = (LinearLayout) view.findViewById(R.id.viewDiaChi);
        cbTinh = (ProComboBox) view.findViewById(R.id.cbTinh);
        cbHuyen = (ProComboBox) view.findViewById(R.id.cbHuyen);
        cbXa = (ProComboBox) view.findViewById(R.id.cbXa);
        cbArray.put(1, cbTinh);
        // Selecting a province calls donePicker(1), which rebinds the district list only when the
        // value differs from cbTinh.valold.
        cbTinh.SetOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                donePicker(1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        cbHuyen = (ProComboBox) view.findViewById(R.id.cbHuyen);
        cbArray.put(2, cbHuyen);
        // Selecting a district calls donePicker(2), which requests that district's communes from
        // the server.
        cbHuyen.SetOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                donePicker(2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        cbXa = (ProComboBox) view.findViewById(R.id.cbXa);
        cbArray.put(3, cbXa);
        // Commune selection goes to donePicker(3), which takes no action for that key.
        cbXa.SetOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                donePicker(3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        txtAp = (EditText) view.findViewById(R.id.txtAp);
        txtTo = (EditText) view.findViewById(R.id.txtTo);
        txtDuong = (EditText) view.findViewById(R.id.txtDuong);
        txtSoNha = (EditText) view.findViewById(R.id.txtSoNha);
        btLuuThongTinHocSinh = (Button) view.findViewById(R.id.btLuuThongTinHocSinh);
        // The save button validates the receiver choice and then sends the whole form in one
        // request.
        btLuuThongTinHocSinh.setOnClickListener(view -> capNhatThongTin());
        // Only the province list comes from a local table; the district list is filled by
        // customHuyen and the commune list by a server reply in customXa.
        cbTinh.BindingData(GlobalData.dtTinh);
    }

    /**
     * Runs after InitData, so the panel reset and the map registrations come after all data
     * filling.
     */
    private void testData() {
        viewThongTin.setVisibility(View.VISIBLE);
        viewDiemXetTuyen.setVisibility(View.GONE);
        viewDienUuTien.setVisibility(View.GONE);
        viewCapNhatThongTin.setVisibility(View.GONE);
        viewHash.put("thongtin", viewThongTin);
        viewHash.put("diemxettuyen", viewDiemXetTuyen);
        viewHash.put("dienuutien", viewDienUuTien);
        viewHash.put("capnhatthongtin", viewCapNhatThongTin);
        buttonHash.put("thongtin", btThongTin);
        buttonHash.put("diemxettuyen", btDiemXetTuyen);
        buttonHash.put("dienuutien", btDienUuTien);
        buttonHash.put("capnhatthongtin", btCapNhatThongTin);
    }

    /**
     * Buttons are compared by reference: the matching button gets the filled background and its
     * panel is shown, and the other three get the outline background and their panels are hidden.
     */
    private void activeButton(Button activeButton) {
        btThongTin.setBackgroundResource(activeButton == btThongTin ? R.drawable.button_primary_background : R.drawable.button_primary_outline_background);
        btDiemXetTuyen.setBackgroundResource(activeButton == btDiemXetTuyen ? R.drawable.button_primary_background : R.drawable.button_primary_outline_background);
        btDienUuTien.setBackgroundResource(activeButton == btDienUuTien ? R.drawable.button_primary_background : R.drawable.button_primary_outline_background);
        btCapNhatThongTin.setBackgroundResource(activeButton == btCapNhatThongTin ? R.drawable.button_primary_background : R.drawable.button_primary_outline_background);
        viewThongTin.setVisibility(activeButton == btThongTin ? View.VISIBLE : View.GONE);
        viewDiemXetTuyen.setVisibility(activeButton == btDiemXetTuyen ? View.VISIBLE : View.GONE);
        viewDienUuTien.setVisibility(activeButton == btDienUuTien ? View.VISIBLE : View.GONE);
        viewCapNhatThongTin.setVisibility(activeButton == btCapNhatThongTin ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads row 0 of dtHocSinhLop9; InitData calls this only when the table has exactly one row.
     */
    private void dataThongTinHocSinh() {

        GlobalData.setVal(lbTTHoTen, "Họ và tên:", StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HoTen")));
        GlobalData.setVal(lbTTMaDinhDanhCaNhan, "Định danh cá nhân:", StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DinhDanhCaNhan")));
        GlobalData.setVal(lbTTNgaySinh, "Ngày sinh:", StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "NgaySinh")));
        // Only the exact text "true" gives "Nam"; any other value, including an empty cell, shows
        // "Nữ".
        String gioiTinh = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "GioiTinh")).equals("true") ? "Nam" : "Nữ";
        GlobalData.setVal(lbTTGioiTinh, "Giới tính:", gioiTinh);
        GlobalData.setVal(lbTTDienThoai, "Điện thoại:", StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DienThoai")));
        GlobalData.setVal(lbTTNoisinh, "Nơi sinh:", StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "NoiSinh")));
        int HKTT_row = -1;
        int COHT_row = -1;
        // Finds the address rows flagged "1" for registered address (HKTT) and current residence
        // (COHT); if several rows carry a flag, the last one wins, and -1 means none.
        for (int i = 0;i< GlobalData.dtDiaChi.Rows.size();i++) {
            DataRow dr = GlobalData.dtDiaChi.Rows.get(i);
            if (StringUtil.Ex_ToString(dr.getValue("HKTT")).equals("1")) {
                HKTT_row = i;
            }
            if (StringUtil.Ex_ToString(dr.getValue("COHT")).equals("1")) {
                COHT_row = i;
            }
        }

        String HKTT_SoNha = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HKTT_SoNha"));
        String HKTT_Duong = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HKTT_Duong"));
        String HKTT_To = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HKTT_To"));
        String HKTT_Ap = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HKTT_Ap"));
        // Joins the non-blank parts with ", " and adds the prefixes Đường, Tổ and Ấp; for example
        // SoNha "12", Duong "A", To blank and Ap "3" give "12, Đường A, Ấp 3".
        String showHKTT = "";
        if (!HKTT_SoNha.trim().equals("")) {
            showHKTT += HKTT_SoNha.trim();
        }
        if (!HKTT_Duong.trim().equals("")) {
            HKTT_Duong = "Đường " + HKTT_Duong;
            showHKTT += (!showHKTT.equals("")) ? ", " + HKTT_Duong : HKTT_Duong;
        }
        showHKTT = showHKTT.trim();
        if (!HKTT_To.trim().equals("")) {
            HKTT_To = "Tổ " + HKTT_To;
            showHKTT += (!showHKTT.equals("")) ? ", " + HKTT_To : HKTT_To;
        }
        showHKTT = showHKTT.trim();
        if (!HKTT_Ap.trim().equals("")) {
            HKTT_Ap = "Ấp " + HKTT_Ap;
            showHKTT += (!showHKTT.equals("")) ? ", " + HKTT_Ap : HKTT_Ap;
        }
        showHKTT = showHKTT.trim();
        // Commune, district and province names are appended only when a flagged row exists and its
        // commune name is non-blank, for example "12, Đường A, Ấp 3, X, H, T"; without a flagged
        // row, neither the label nor addressHKTT is set.
        if (HKTT_row != -1) {
            String TenXa = StringUtil.Ex_ToString(GlobalData.dtDiaChi.GetCell(HKTT_row, "TenXa"));
            String TenHuyen = StringUtil.Ex_ToString(GlobalData.dtDiaChi.GetCell(HKTT_row, "TenHuyen"));
            String TenTinh = StringUtil.Ex_ToString(GlobalData.dtDiaChi.GetCell(HKTT_row, "TenTinh"));
            if (!TenXa.trim().equals("")) {
                showHKTT += ", " + TenXa + ", " + TenHuyen + ", " + TenTinh;
            }
            GlobalData.setVal(lbTTDiaChi, "Hộ khẩu:", showHKTT);
            addressHKTT = showHKTT;
        }
        // The registered-address label is hidden in every case, while addressHKTT keeps the built
        // text.
        lbTTDiaChi.setVisibility(View.GONE);

        // Builds two strings: showCOHT for display and addressCOHT for geocoding, which leaves out
        // Tổ and Ấp; for example SoNha "12", Duong "A" and To "5" give showCOHT "12, Đường A, Tổ
        // 5" but addressCOHT "12, Đường A".
        String COHT_SoNha = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "COHT_SoNha"));
        String COHT_Duong = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "COHT_Duong"));
        String COHT_To = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "COHT_To"));
        String COHT_Ap = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "COHT_Ap"));
        String showCOHT = "";
        if (!COHT_SoNha.trim().equals("")) {
            showCOHT += COHT_SoNha.trim();
            addressCOHT = showCOHT;
        }
        if (!COHT_Duong.trim().equals("")) {
            COHT_Duong = "Đường " + COHT_Duong;
            showCOHT += (showCOHT.equals("")) ? COHT_Duong : ", " + COHT_Duong;
            addressCOHT += (!showCOHT.equals("")) ? ", " + COHT_Duong : COHT_Duong;
        }
        showCOHT = showCOHT.trim();
        if (!COHT_To.trim().equals("")) {
            COHT_To = "Tổ " + COHT_To;
            showCOHT += (!showCOHT.equals("")) ? ", " + COHT_To : COHT_To;
        }
        showCOHT = showCOHT.trim();
        if (!COHT_Ap.trim().equals("")) {
            COHT_Ap = "Ấp " + COHT_Ap;
            showCOHT += (!showCOHT.equals("")) ? ", " + COHT_Ap : COHT_Ap;
        }
        showCOHT = showCOHT.trim();
        // The label and the administrative names in addressCOHT depend on a dtDiaChi row flagged
        // COHT; without one, the label keeps its layout text.
        if (COHT_row != -1) {
            String TenXa = StringUtil.Ex_ToString(GlobalData.dtDiaChi.GetCell(COHT_row, "TenXa"));
            String TenHuyen = StringUtil.Ex_ToString(GlobalData.dtDiaChi.GetCell(COHT_row, "TenHuyen"));
            String TenTinh = StringUtil.Ex_ToString(GlobalData.dtDiaChi.GetCell(COHT_row, "TenTinh"));
            if (!TenXa.trim().equals("")) {
                showCOHT += ", " + TenXa + ", " + TenHuyen + ", " + TenTinh;
                addressCOHT += ", " + TenXa + ", " + TenHuyen + ", " + TenTinh;
            }

            GlobalData.setVal(lbTTCOHT, "Chỗ ở hiện tại:", showCOHT);
        }
    }

    /**
     * Scores, conduct and graduation type that are blank become "Chưa có"; name, department,
     * school, student code, class and absences are shown as read, blank or not.
     */
    private void dataDiemXetTuyen() {
        String HoTen = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HoTen"));
        // Department and school names come from row 0 of their own GlobalData tables, not from the
        // student row.
        String Phong = StringUtil.Ex_ToString(GlobalData.dtPGD.GetCell(0, "TenPGD"));
        String Truong = StringUtil.Ex_ToString(GlobalData.dtTruong.GetCell(0, "TenTruong"));
        String MaSo = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HocSinhID_MaSo"));
        String TenLop = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "TenLop"));
        String DiemTrungBinhNam = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DTBCaNamlop9"));
        String DiemTrungBinhVan = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DBQLop9NguVan"));
        String DiemTrungBinhTOan = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DBQLop9Toan"));
        String DiemTrungBinhNgoaiNgu = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DBQLop9NgoaiNgu"));
        String DiemTrungBinhMin = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DBQMonThapNhat"));
        String LoaiXetDBQThapNhat = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "TenMonDBQThapNhat"));
        // The lowest subject is shown as name plus score, for example "Toán" and "5.5" give "Toán
        // (5.5)"; a blank name shows "Chưa có" whatever the score is.
        if (!LoaiXetDBQThapNhat.equals("")) {
            LoaiXetDBQThapNhat += " (" + DiemTrungBinhMin + ")";
        } else {
            LoaiXetDBQThapNhat = "Chưa có";
        }
        String HanhKiem = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HanhKiem9"));
        String SoBuoiNghiHoc = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "SoBuoiNghiLop9"));
        String LoaiXetTotNghiep = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "LoaiXetTotNghiep"));
        DiemTrungBinhNam = ("".equals(DiemTrungBinhNam)) ? "Chưa có" : DiemTrungBinhNam;
        DiemTrungBinhVan = ("".equals(DiemTrungBinhVan)) ? "Chưa có" : DiemTrungBinhVan;
        DiemTrungBinhTOan = ("".equals(DiemTrungBinhTOan)) ? "Chưa có" : DiemTrungBinhTOan;
        DiemTrungBinhNgoaiNgu = ("".equals(DiemTrungBinhNgoaiNgu)) ? "Chưa có" : DiemTrungBinhNgoaiNgu;
        HanhKiem = ("".equals(HanhKiem)) ? "Chưa có" : HanhKiem;
        LoaiXetTotNghiep = ("".equals(LoaiXetTotNghiep)) ? "Chưa có" : LoaiXetTotNghiep;
        GlobalData.setVal(lbDXTHoTen, "Họ và tên: ", HoTen);
        GlobalData.setVal(lbDXTPhong, "Phòng: ", Phong);
        GlobalData.setVal(lbDXTTruong, "Trường:", Truong);
        GlobalData.setVal(lbDXTMaSo, "Mã sở học sinh: ", MaSo);
        GlobalData.setVal(lbDXTLop, "Lớp:", TenLop);
        GlobalData.setVal(lbDXTDiemTBNam, "Điểm trung bình môn cả năm lớp 9:", DiemTrungBinhNam);
        GlobalData.setVal(lbDXTDiemTBVan, "ĐTB môn Ngữ văn lớp 9:", DiemTrungBinhVan);
        GlobalData.setVal(lbDXTDiemTBToan, "ĐTB môn Toán lớp 9:", DiemTrungBinhTOan);
        GlobalData.setVal(lbDXTDiemTBNgoaiNgu, "ĐTB môn Ngoại ngữ lớp 9:", DiemTrungBinhNgoaiNgu);
        GlobalData.setVal(lbDXTDiemTBMin, "Môn và ĐTB thấp nhất lớp 9:", LoaiXetDBQThapNhat);
        GlobalData.setVal(lbDXTHanhKiem, "Hạnh kiểm:", HanhKiem);
        GlobalData.setVal(lbDXTSoBuoiNghiHoc, "Số buổi nghỉ học trong năm lớp 9:", SoBuoiNghiHoc);
        GlobalData.setVal(lbDXTLoai, "Học sinh thuộc loại xét tốt nghiệp:", LoaiXetTotNghiep);
    }

    /**
     * Fills two priority slots, each with a category, a code and a bonus, plus the
     * graduation-priority category, all read from row 0 of dtHocSinhLop9.
     */
    private void dataDienUuTien() {
        String HoTen = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HoTen"));
        String dienUuTienXetTN = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DienUuTienXetTN"));
        String dienUuTienTS10_1 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DienUuTienTS10_1"));
        String maUuTienTS10_1 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "MaUuTienTS10_1"));
        String diemUuTienTS10_1 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DiemUuTienTS10_1"));
        String dienUuTienTS10_2 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DienUuTienTS10_2"));
        String maUuTienTS10_2 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "MaUuTienTS10_2"));
        String diemUuTienTS10_2 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DiemUuTienTS10_2"));
        GlobalData.setVal(lbDUTHoTen, "Học và tên:", HoTen);
        GlobalData.setVal(lbDUTChuThich, "Diện ưu tiên, khuyến khích xét tốt nghiệp (từ 0 tới 6):", dienUuTienXetTN);
        GlobalData.setVal(lbDienUT1, "Diện ưu tiên TS10: ", dienUuTienTS10_1);
        GlobalData.setVal(lbMUT1, "Mã ưu tiên TS10: ", maUuTienTS10_1);
        GlobalData.setVal(lbDiemUT1, "Điểm ưu tiên TS10: ", diemUuTienTS10_1);
        GlobalData.setVal(lbDienUT2, "Diện ưu tiên TS10: ", dienUuTienTS10_2);
        GlobalData.setVal(lbMUT2, "Mã ưu tiên TS10: ", maUuTienTS10_2);
        GlobalData.setVal(lbDiemUT2, "Điểm ưu tiên TS10: ", diemUuTienTS10_2);
        // A blank score counts as 0.0 and is not parsed; a non-blank one is parsed with 0.0 passed
        // as the second argument of Ex_ToDouble.
        Double diemUT1 = 0.0, diemUT2 = 0.0;
        diemUT1 = !diemUuTienTS10_1.equals("") ? NumberUtil.Ex_ToDouble(diemUuTienTS10_1,diemUT1) : diemUT1;
        diemUT2 = !diemUuTienTS10_2.equals("") ? NumberUtil.Ex_ToDouble(diemUuTienTS10_2,diemUT2) : diemUT2;
        // For example 1.5 + 2.0 = 3.5 is shown as 3.0, and 1.0 + 1.0 = 2.0 is shown unchanged.
        Double diemTong = diemUT1 + diemUT2;
        // total bonus is capped at 3 points
        diemTong = (diemTong > 3.0) ? 3.0 : diemTong;
        lbTongDiemUT.setText("Tổng số điểm được cộng thêm: " + StringUtil.Ex_ToString(diemTong) + " điểm (không quá 3 điểm)");
    }

    /**
     * Loads parents' details, the student's phone, the receiver choice and the registered address
     * into the editable form.
     */
    private void dataCapNhatThongTin() {
        String HoTenCha = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HoTenCha"));
        String NgheCha = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "NgheCha"));
        String NamSinhCha = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "NamSinhCha"));
        String SDTCha = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "SDTCha"));
        String HoTenMe = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HoTenMe"));
        String NgheMe = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "NgheMe"));
        String NamSinhMe = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "NamSinhMe"));
        String SDTMe = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "SDTMe"));
        String SDTHS = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "SDTHocSinh"));
        String NguoiNhanTinTuTruong = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "NguoiNhanTinTuTruong"));

        String HKTT_To = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HKTT_To"));
        String HKTT_Ap = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HKTT_Ap"));
        String HKTT_Duong = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HKTT_Duong"));
        String HKTT_SoNha = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HKTT_SoNha"));

        // For each dtDiaChi row flagged HKTT, the boxes are set in cascade order: select the
        // province, rebind districts for it, select the district, then request communes with XaID
        // passed as the value to select once they arrive.
        for (int i = 0;i< GlobalData.dtDiaChi.Rows.size();i++) {
            DataRow dr = GlobalData.dtDiaChi.Rows.get(i);
            if (StringUtil.Ex_ToString(dr.getValue("HKTT")).equals("1")) {
                String XaID = StringUtil.Ex_ToString(GlobalData.dtDiaChi.GetCell(i, "XaID"));
                String HuyenID = StringUtil.Ex_ToString(GlobalData.dtDiaChi.GetCell(i, "HuyenID"));
                String TinhID = StringUtil.Ex_ToString(GlobalData.dtDiaChi.GetCell(i, "TinhID"));

                cbTinh.SetSelectedValue(TinhID);
                customHuyen(TinhID);

                // cbHuyen must be bound by customHuyen first, or SetSelectedValue would search the
                // previous province's districts.
                cbHuyen.SetSelectedValue(HuyenID);
                customXa(HuyenID, XaID);

                // The commune list comes from a server reply, so customXa's callback selects XaID
                // again after binding that list.
                cbXa.SetSelectedValue(XaID);

            }
        }

        txtCNTTHoTenCha.setText(HoTenCha);
        txtCNTTNgheCha.setText(NgheCha);
        txtCNTTNamSinhCha.setText(NamSinhCha);
        txtCNTTSDTCha.setText(SDTCha);

        txtCNTTHoTenMe.setText(HoTenMe);
        txtCNTTNgheMe.setText(NgheMe);
        txtCNTTNamSinhMe.setText(NamSinhMe);
        txtCNTTSDTMe.setText(SDTMe);
        // valold records the stored receiver so capNhatThongTin can put it back when its phone
        // check fails.
        cbReceiveR.SetSelectedValue(NguoiNhanTinTuTruong);
        cbReceiveR.valold = NguoiNhanTinTuTruong;

        txtCNTTSDTHoSinh.setText(SDTHS);

        // The street fields show the registered-address (HKTT) columns, so saving the form writes
        // back over those values.
        txtAp.setText(HKTT_Ap);
        txtTo.setText(HKTT_To);
        txtDuong.setText(HKTT_Duong);
        txtSoNha.setText(HKTT_SoNha);
    }

    /**
     * Nothing is filled unless dtHocSinhLop9 holds exactly one row; with zero rows or several
     * rows, every label and field keeps its layout text.
     */
    private void InitData() {
        if (GlobalData.dtHocSinhLop9.Rows.size() == 1) {
            // A menu flag of exactly "0" hides its tab button, and any other value, including
            // blank, leaves it visible; Menu3 controls the update tab and Menu4 the priority tab,
            // so their order differs from the tab order.
            if (GlobalData.dtThongTinVisible.Rows.size() > 0) {
                String menu1 = StringUtil.Ex_ToString(GlobalData.dtThongTinVisible.Rows.get(0).getValue("Menu1"));
                String menu2 = StringUtil.Ex_ToString(GlobalData.dtThongTinVisible.Rows.get(0).getValue("Menu2"));
                String menu3 = StringUtil.Ex_ToString(GlobalData.dtThongTinVisible.Rows.get(0).getValue("Menu3"));
                String menu4 = StringUtil.Ex_ToString(GlobalData.dtThongTinVisible.Rows.get(0).getValue("Menu4"));
                // Only the button is hidden; the panel visibility still comes from setupView and
                // activeButton.
                if ("0".equals(menu1)) {
                    btThongTin.setVisibility(View.GONE);
                }
                if ("0".equals(menu2)) {
                    btDiemXetTuyen.setVisibility(View.GONE);
                }
                if ("0".equals(menu3)) {
                    btCapNhatThongTin.setVisibility(View.GONE);
                }
                if ("0".equals(menu4)) {
                    btDienUuTien.setVisibility(View.GONE);
                }
            }
            dataThongTinHocSinh();
            dataDiemXetTuyen();
            dataDienUuTien();
            dataCapNhatThongTin();
        }
    }

    private void showChuThich() {
        // Uses the nav controller that owns this fragment's view and follows the action defined in
        // the navigation graph.
        Navigation.findNavController(view).navigate(R.id.segueThongTinHocSinhToChuThichDienUuTien);
    }

    private void showMap() {
        // Locale.ENGLISH keeps a dot as the decimal separator on every device locale, and %f
        // prints six decimals, so lat 10.8 and lon 106.7 give "q=loc:10.800000,106.700000".
        String strUri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?q=loc:%f,%f", lat, lon);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri));
        startActivity(intent);
    }

    /**
     * Maps the clicked button's id to its tab key; for an id outside the four tabs, buttonActive
     * keeps its old value, but activeButton still runs with that button.
     */
    private void actionButtonTab(Button btnsendtag) {
        if (btnsendtag.getId() == R.id.btThongTin) {
            buttonActive = "thongtin";
        } else if (btnsendtag.getId() == R.id.btDiemXetTuyen) {
            buttonActive = "diemxettuyen";
        } else if (btnsendtag.getId() == R.id.btDienUuTien) {
            buttonActive.equals("capnhatthongtin");
            buttonActive = "dienuutien";
        } else if (btnsendtag.getId() == R.id.btCapNhatThongTin) {
            buttonActive = "capnhatthongtin";
        }

        activeButton(btnsendtag);
    }

    /**
     * Reads every form field first; combo ids go through Ex_ToInt with 0 as the second argument,
     * so an unselected or non-numeric box is sent as 0.
     */
    private void capNhatThongTin() {
        String TenCha = StringUtil.Ex_ToString(this.txtCNTTHoTenCha.getText());
        String NgheCha = StringUtil.Ex_ToString(this.txtCNTTNgheCha.getText());
        String NamSinhCha = StringUtil.Ex_ToString(this.txtCNTTNamSinhCha.getText());
        String SDTCha = StringUtil.Ex_ToString(txtCNTTSDTCha.getText());
        String TenMe = StringUtil.Ex_ToString(txtCNTTHoTenMe.getText());
        String NgheMe = StringUtil.Ex_ToString(txtCNTTNgheMe.getText());
        String NamSinhMe = StringUtil.Ex_ToString(txtCNTTNamSinhMe.getText());
        String SDTMe = StringUtil.Ex_ToString(txtCNTTSDTMe.getText());
        String NguoiNhanTin = StringUtil.Ex_ToString(this.cbReceiveR.GetSelectedValue());
        String SDTHS = StringUtil.Ex_ToString(txtCNTTSDTHoSinh.getText());
        int TinhID = NumberUtil.Ex_ToInt(this.cbTinh.GetSelectedValue(), 0);
        int HuyenID = NumberUtil.Ex_ToInt(this.cbHuyen.GetSelectedValue(), 0);
        int XaID = NumberUtil.Ex_ToInt(this.cbXa.GetSelectedValue(), 0);
        String Ap = StringUtil.Ex_ToString(txtAp.getText());
        String To = StringUtil.Ex_ToString(txtTo.getText());
        String Duong = StringUtil.Ex_ToString(txtDuong.getText());
        String SoNha = StringUtil.Ex_ToString(txtSoNha.getText());

        // Receiver "CH" needs the father's phone and "ME" needs the mother's; when it is missing,
        // a dialog is shown, the combo returns to valold, and nothing is sent.
        if (this.cbReceiveR.GetSelectedValue().equals("CH")) {
            if (StringUtil.Ex_ToString(txtCNTTSDTCha.getText()).equals("")) {
                Common.ShowDialog(context, "Chưa nhập số điện thoại cha!");
                cbReceiveR.SetSelectedValue(cbReceiveR.valold);
                return;
            }
        } else if (this.cbReceiveR.GetSelectedValue().equals("ME")) {
            if (StringUtil.Ex_ToString(txtCNTTSDTMe.getText()).equals("")) {
                Common.ShowDialog(context, "Chưa nhập số điện thoại mẹ!");
                cbReceiveR.SetSelectedValue(cbReceiveR.valold);
                return;
            }
        }
        // The request is a two-column key/value table, and its first row, TYPE = CAPNHATTHONGTIN,
        // selects the server operation; the ids are added as Integer values in a String-typed
        // column.
        DataTable dtData = new DataTable("dtInfo");
        dtData.Columns.add("Column1", DataType.String);
        dtData.Columns.add("Column2", DataType.String);

        Object[] arrObj = new Object[]{"TYPE", "CAPNHATTHONGTIN"};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"HOTENCHA", TenCha};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"NGHECHA", NgheCha};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"NAMSINHCHA", NamSinhCha};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"SDTCHA", SDTCha};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"HOTENME", TenMe};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"NGHEME", NgheMe};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"NAMSINHME", NamSinhMe};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"SDTME", SDTMe};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"NGUOINHANTIN", NguoiNhanTin};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"SDTHS", SDTHS};
        dtData.Rows.add(arrObj);

        arrObj = new Object[]{"TinhID", TinhID};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"HuyenID", HuyenID};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"XaID", XaID};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"Ap", Ap};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"To", To};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"Duong", Duong};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"SoNha", SoNha};
        dtData.Rows.add(arrObj);

        // Sends the table to the TuyenSinh.Core.TuyenSinh service's ToolsTuyenSinh10 handler; the
        // reply goes to callbackCapNhatThongTin.
        App.get((bytes) -> callbackCapNhatThongTin(bytes), pbWaiter, "TuyenSinh.Core.TuyenSinh", "ToolsTuyenSinh10", dtData);


    }

    /**
     * A non-null result from CheckResult_v1 shows the success dialog; the GlobalData tables are
     * not changed here, so the other tabs keep the values they were loaded with.
     */
    private void callbackCapNhatThongTin(byte[] result) {

        if (pbWaiter != null) pbWaiter.setVisibility(View.INVISIBLE);

        CallBackResult callback = Common.CheckResult_v1(context, result);

        if (callback != null) {
            Common.ShowDialog(context, "Cập nhật thông tin thành công!");
        }

    }

    /**
     * Handles a selection in one of the combos registered in cbArray; an unknown picker number
     * returns at the null check.
     */
    private void donePicker(int picker) {
        ProComboBox cb = cbArray.get(picker);
        if (cb == null) return;
        DataTable dtData = new DataTable("dtInfo");
        dtData.Columns.add("Column1", DataType.String);
        dtData.Columns.add("Column2", DataType.String);
        String select = cb.GetSelectedValue();
        // Province: rebuilds districts only when the value differs from cbTinh.valold, and
        // customHuyen repeats that same check.
        if (picker == 1) {
            if (!select.equals(cbTinh.valold)) {
                customHuyen(select);
            }
        } else if (picker == 2) {
            customXa(select, "");
        } else if (picker == 3) {
        } else if (picker == 4) {
            if (select.equals("CH")) {
                if (StringUtil.Ex_ToString(txtCNTTSDTCha.getText()).equals("")) {
                    Common.ShowDialog(context, "Chưa nhập số điện thoại cha!");
                    cbReceiveR.ClearData();
                }
            } else if (select.equals("ME")) {
                if (StringUtil.Ex_ToString(txtCNTTSDTMe.getText()).equals("")) {
                    Common.ShowDialog(context, "Chưa nhập số điện thoại mẹ!");
                    cbReceiveR.SetSelectedValue("");
                }
            }
        }

    }

    /**
     * Filters dtHuyen locally by the integer province id; a non-numeric id becomes -1, which
     * matches only rows whose TinhID is -1.
     */
    private void customHuyen(String select) {
        if (!select.equals(cbTinh.valold)) {
            // valold is updated before rebinding, so selecting the same province again does
            // nothing.
            cbTinh.valold = select;
            int TinhID = NumberUtil.Ex_ToInt(select, -1);
            DataTable dt = GlobalData.dtHuyen.SelectToTable("TinhID", TinhID);
            cbHuyen.BindingData(dt);
            // Clears the district and commune selections after the rebind; the commune list itself
            // stays bound until the next customXa reply.
            cbHuyen.SetSelectedValue("");
            cbXa.SetSelectedValue("");
        }
    }

    /**
     * Requests the communes of a district from the server, then binds them and selects
     * SetSelected.
     */
    private void customXa(String select, String SetSelected) {
        if (cbXa == null) return;
        String HuyenID = select;
        // cbHuyen.valold is updated only in the success callback, so a failed request leaves it
        // unchanged and choosing the same district again sends a new request.
        if (!HuyenID.equals(cbHuyen.valold)) {
            // Params are TYPE = GETXA and HuyenID, plus a HocSinhMap row with an empty value, all
            // sent to the same ToolsTuyenSinh10 handler.
            DataTable dtData = ParamUtil.Create_App_Param_Table(new String[]{"TYPE", "GETXA", "HuyenID", HuyenID});
            Object[] arrObj = new Object[]{"HocSinhMap", ""};
            dtData.Rows.add(arrObj);
            App.get(new OnMessageReceivedListener() {
                @Override
                public void OnMessageReceived(byte[] result) {
                    if (pbWaiter != null) pbWaiter.setVisibility(View.INVISIBLE);

                    CallBackResult callback = Common.CheckResult_v1(context, result);

                    if (callback != null) {
                        // The commune list is expected in the table named "Table" of the returned
                        // DataSet.
                        DataSet dt2 = (DataSet) callback.Data;
                        DataTable dt = dt2.getTable("Table");
                        cbHuyen.valold = select;
                        cbXa.BindingData(dt);
                        cbXa.SetSelectedValue(SetSelected);
                    }
                }
            }, pbWaiter, "TuyenSinh.Core.TuyenSinh", "ToolsTuyenSinh10", dtData);
        }
    }

    /**
     * Handles the reply to the coordinate save: row 0 of table "Data" holds the message (MSG) and
     * the update flag YeuCauCapNhat.
     */
    private void callbackLocation(byte[] result) {
        if (pbWaiter != null) pbWaiter.setVisibility(View.INVISIBLE);

        CallBackResult callback = Common.CheckResult_v1(context, result);

        if (callback != null) {
            DataSet dt2 = (DataSet) callback.Data;
            DataTable dt = dt2.getTable("Data");
            String info = StringUtil.Ex_ToString(dt.GetCell(0, "MSG"));
            String updateInfo = StringUtil.Ex_ToString(dt.GetCell(0, "YeuCauCapNhat"));
            // The update flag counts as set only for "1" or "true"; any other value skips the
            // distance uploads, but the message and the map are still shown.
            boolean isUpdate = "1".equals(updateInfo) || "true".equals(updateInfo);
            if (isUpdate) {
                DataTable dtNV = dt2.getTable("NguyenVong");
                // Nine preference slots are checked (NV1 to NV3, NVTC1 to NVTC4, NVTH1 and NVTH2);
                // each one with a non-empty name starts its own distance thread, passing the name
                // as SchoolID_KC and its TD_ column as the school coordinates.
                if (dtNV.Rows.size() > 0) {
                    // compute the distance from the student to each chosen school
                    String ToaDoHS = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("TD_HS"));
                    String TenTruongNV1 = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("NV1"));
                    if (!"".equals(TenTruongNV1)) {
                        String ToaDoTruong = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("TD_NV1"));
                        getToaDo(ToaDoHS, ToaDoTruong, TenTruongNV1);
                    }
                    String TenTruongNV2 = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("NV2"));
                    if (!"".equals(TenTruongNV2)) {
                        String ToaDoTruong = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("TD_NV2"));
                        getToaDo(ToaDoHS, ToaDoTruong, TenTruongNV2);
                    }
                    String TenTruongNV3 = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("NV3"));
                    if (!"".equals(TenTruongNV3)) {
                        String ToaDoTruong = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("TD_NV3"));
                        getToaDo(ToaDoHS, ToaDoTruong, TenTruongNV3);
                    }
                    String TenLopChuyen1 = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("NVTC1"));
                    if (!"".equals(TenLopChuyen1)) {
                        String ToaDoTruong = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("TD_NVTC1"));
                        getToaDo(ToaDoHS, ToaDoTruong, TenLopChuyen1);
                    }
                    String TenLopChuyen2 = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("NVTC2"));
                    if (!"".equals(TenLopChuyen2)) {
                        String ToaDoTruong = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("TD_NVTC2"));
                        getToaDo(ToaDoHS, ToaDoTruong, TenLopChuyen2);
                    }
                    String TenLopChuyen3 = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("NVTC3"));
                    if (!"".equals(TenLopChuyen3)) {
                        String ToaDoTruong = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("TD_NVTC3"));
                        getToaDo(ToaDoHS, ToaDoTruong, TenLopChuyen3);
                    }
                    String TenLopChuyen4 = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("NVTC4"));
                    if (!"".equals(TenLopChuyen4)) {
                        String ToaDoTruong = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("TD_NVTC4"));
                        getToaDo(ToaDoHS, ToaDoTruong, TenLopChuyen4);
                    }
                    String TenNV_THPT_1 = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("NVTH1"));
                    if (!"".equals(TenNV_THPT_1)) {
                        String ToaDoTruong = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("TD_NVTH1"));
                        getToaDo(ToaDoHS, ToaDoTruong, TenNV_THPT_1);
                    }
                    String TenNV_THPT_2 = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("NVTH2"));
                    if (!"".equals(TenNV_THPT_2)) {
                        String ToaDoTruong = StringUtil.Ex_ToString(dtNV.Rows.get(0).getValue("TD_NVTH2"));
                        getToaDo(ToaDoHS, ToaDoTruong, TenNV_THPT_2);
                    }
                }
            }
            // The dialog and the map open right away, without waiting for the distance threads
            // started above.
            Common.ShowDialog(context, info);

            showMap();
        }
    }

    /**
     * Parses two "latitude, longitude" strings; for example "10.8, 106.7" gives valY 10.8 and valX
     * 106.7.
     */
    private void getToaDo(String ToaDoHS, String ToaDoTruong, String SchoolID_KC) {
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    // Runs on a new thread for each school, so the distance uploads can reach the
                    // server in any order.
                    if (ToaDoHS != "" && ToaDoTruong != "") {
                        String[] hsToado_arr = ToaDoHS.split(",");
                        String[] truongToado_arr = ToaDoTruong.split(",");

                        double valY = NumberUtil.Ex_ToDouble(hsToado_arr[0].trim());
                        double valX = NumberUtil.Ex_ToDouble(hsToado_arr[1].trim());

                        double valY_ = NumberUtil.Ex_ToDouble(truongToado_arr[0].trim());
                        double valX_ = NumberUtil.Ex_ToDouble(truongToado_arr[1].trim());

                        // Distance in kilometres from GlobalData.callKhoangCachInKM, computed from
                        // the student's and the school's coordinates.
                        double khoangCach = GlobalData.callKhoangCachInKM(valY, valX, valY_, valX_);
                        // App.get needs a Looper: the request is sent from the UI thread
                        view.post(() -> actionDistance(khoangCach, SchoolID_KC));
                    }
                } catch (Exception ex) {

                }
            }
        };
        t.start();
    }

    /**
     * Uploads one distance with TYPE = UPDATEKHOANGCACH, the distance as text, and the school name
     * passed in as SchoolID_KC.
     */
    private void actionDistance(Double KhoangCach, String SchoolID_KC) {
        DataTable dtData = new DataTable("dtInfo");
        dtData.Columns.add("Column1", DataType.String);
        dtData.Columns.add("Column2", DataType.String);

        Object[] arrObj = new Object[]{"TYPE", "UPDATEKHOANGCACH"};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"KhoangCach", StringUtil.Ex_ToString(KhoangCach)};
        dtData.Rows.add(arrObj);
        arrObj = new Object[]{"SchoolID_KC", SchoolID_KC};
        dtData.Rows.add(arrObj);

        // The reply goes to callbacupdateKhoangCach.
        App.get((bytes) -> callbacupdateKhoangCach(bytes), pbWaiter, "TuyenSinh.Core.TuyenSinh", "ToolsTuyenSinh10", dtData);
    }

    private void callbacupdateKhoangCach(byte[] result) {
    }

    /**
     * Looks up at most one match for the address inside the given box, then posts its coordinates
     * to the server.
     */
    private void getAndSaveToaDo(String address) throws IOException {
        String locationName = address;
        Geocoder geocoder = new Geocoder(context);
        // search bounds: lower-left latitude/longitude, upper-right latitude/longitude
        List<Address> addressList = geocoder.getFromLocationName(locationName, 1,
                10.375,
                106.3531,
                11.171,
                107.0676
        );

        // No match, or a null list, shows a dialog and sends nothing.
        if (addressList == null || addressList.size() == 0) {
            Common.ShowDialog(context, "Không xác định được toạ độ. Vui lòng kiểm tra lại địa chỉ!");
            return;
        }
        double latitude = addressList.get(0).getLatitude();
        double longitude = addressList.get(0).getLongitude();
        // lat and lon are stored before the check below, so showMap uses the latest lookup even
        // when it is rejected.
        this.lat = latitude;
        this.lon = longitude;

        // Both values must be strictly positive; a result at 0.0, or a negative latitude or
        // longitude, gets the same "cannot determine coordinates" message.
        if (!(latitude > 0.0 && longitude > 0.0)) {
            Common.ShowDialog(context, "Không xác định được toạ độ. Vui lòng kiểm tra lại địa chỉ!");
            return;
        }

        DataTable dtData = new DataTable("dtInfo");
        dtData.Columns.add("Column1", DataType.String);
        dtData.Columns.add("Column2", DataType.String);
        dtData.Rows.add(new Object[]{"LAT", StringUtil.Ex_ToString(latitude)});
        dtData.Rows.add(new Object[]{"LNG", StringUtil.Ex_ToString(longitude)});
        dtData.Rows.add(new Object[]{"Address", address});
        // Sends LAT, LNG and the address text to Sp_Luu_ToaDoHS_TS10; the reply goes to
        // callbackLocation.
        App.get((bytes) -> callbackLocation(bytes), pbWaiter, "TuyenSinh.Core.TuyenSinh", "Sp_Luu_ToaDoHS_TS10", dtData);
    }

    /**
     * Requires a non-blank COHT_XaID in the student row before geocoding.
     */
    private void luuLocation() throws IOException {
        String COHT_XaID = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "COHT_XaID"));
        if (COHT_XaID.equals("")) {
            Common.ShowDialog(context, "Không xác định được toạ độ. Vui lòng kiểm tra lại địa chỉ!");
            return;
        }
        // Geocodes the addressCOHT text built when the tabs were filled, not the street fields
        // edited on the form.
        getAndSaveToaDo(addressCOHT);
    }

}
