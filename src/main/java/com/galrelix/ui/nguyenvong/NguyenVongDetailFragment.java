/*
 * Runs the registration screen for four types chosen in cbChonNguyenVong: 1 records a reason for
 * not taking the exam, 2 picks up to three regular schools, 3 picks a specialised subject with
 * specialised and regular-class choices before three schools, and 4 picks an integrated group
 * before three schools. setupViews wires the widgets, setupData fills combos from GlobalData and
 * restores a saved registration, and actionScreen shows the panel and step held in
 * dataNVTruongThuong and mapData. Each combo change reaches donePicker, which rebinds dependent
 * lists and fetches a school distance. Saving posts a key/value DataTable through App.get;
 * callbacks refresh GlobalData and open the review screen.
 */
package com.galrelix.ui.nguyenvong;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.galrelix.GlobalData;
import com.galrelix.R;
import com.galrelix.libs.App;
import com.garleza.control.ProComboBox;
import com.garleza.control.WaiterProcess;
import com.garleza.utility.CallBackResult;
import com.garleza.utility.Common;
import com.garleza.utility.NumberUtil;
import com.garleza.utility.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import bravovex.prosocket.DataRow;
import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;
import bravovex.prosocket.DataType;

public class NguyenVongDetailFragment extends Fragment {
    private NguyenVongDetailViewModel mViewModel;
    View view;
    Context context;

    /**
     * Reason code for type 1, kept in step with the radio group: 1 to 4 for the four radio
     * buttons. It stays 0 until a button is checked, and toSaveNguyenVong sends it as LyDo.
     */
    int LyDokhongThiTuyen;
    DataRow dtrowTruong;

    ProComboBox cbChonNguyenVong;

    LinearLayout viewTruongThuong,
            viewTruongChuyen,
    viewLopChuyenTruongChuyen,
    viewBorder,viewBorder0,viewTruongChuyen1,viewTruongChuyen2,viewTruongChuyen3,
    viewLopThuongTruongChuyen,
        viewTruongTichHop,
    viewTruongTichHop123,viewTruongTichHop1,viewTruongTichHop2,viewTruongTichHop3,
            viewTichhopNhom1,viewTichhopNhom2,
    viewKhongThiTuyen;

    WaiterProcess pbWaiter;

    //View Truong thuong
    RelativeLayout viewTruongThuong1,viewTruongThuong2,viewTruongThuong3;
    TextView lbNguyenVongThuong,
    lbLineTruongThuong1,lbLineTruongThuong2,lbLineTruongThuong3;
    ProComboBox cbQuanHuyenTruongThuong,cbTruongThuong,
    cbQuanHuyenTruongThuong2,cbTruongThuong2,
    cbQuanHuyenTruongThuong3,cbTruongThuong3;
    Button btPrevious,btNext;
    TextView lbChuThichLo,
            lbChuThichLo2,
    lbChuThichLo3;


    //View Chuyen
    Button btChuyenTP,btChuyenDiaPhuong,
    btPreviousChuyen123,btNextChuyen123;
    TextView lbLineChuyen1,lbLineChuyen2,
            lbNguyenVongChuyen,lbChuThichNVThuong_Chuyen;
    TextView lbNguyenVongLopChuyenTruongChuyen,
            lbNguyenVongLopThuongTruongChuyen;
    TextView lbMonChuyen,lbMonThiChuyen,
     lbHocLuc,lbHanhKiem,
    lbNguyenVong1,lbNguyenVong2,lbNguyenVongDiaPhuong,lbChuThichLoChuyen,
    lbChuThichLoChuyenLCTC1,lbChuThichLoChuyenLCTC2,lbChuThichLoChuyenLCTCDP,
    lbNguyenVong1LopThuongTruongChuyen,lbNguyenVong2LopThuongTruongChuyen,lbChuThichLoChuyenLTTC1,
    lbChuThichLoChuyenLTTC2,lbChuThichLoChuyen2,lbChuThichLoChuyen3;
    ProComboBox cbMonChuyen,cbMonThiChuyen,cbNguyenVong1,cbNguyenVong2,cbNguyenVongDiaPhuong,
    cbQuanHuyenTruongChuyen,cbTruongChuyen,
    cbQuanHuyenTruongChuyen2,cbTruongChuyen2,
    cbQuanHuyenTruongChuyen3,cbTruongChuyen3,
    cbLopThuongTruongChuyenNV1,cbLopThuongTruongChuyenNV2;


    //View Tich hop
    Button btNhom1,btNhom2;
    Button btNextTichHop,btNextTichHopNhom2,btPreviousTichHop,btNextTichHop123;
    TextView lbLineTichHop1,lbLineTichHop2,lbLineTichHop3,lbChuThichTichhop;
    ProComboBox cbQuanHuyenTruongTichHop,cbTruongTichHop,
    cbQuanHuyenTruongTichHop2,cbTruongTichHop2,
    cbQuanHuyenTruongTichHop3,cbTruongTichHop3;
    TextView lbNguyenVongTichHop;
    TextView lbChuThichLoTichHop,lbChuThichLoTichHop2,lbChuThichLoTichHop3;

    TextView lbDKNhom1,lbNhom1NV1,lbNhom1NV2;
    ProComboBox cbNhom1NV1,cbNhom1NV2;
    TextView lbDKNhom2,lbNhom2NV1,lbNhom2NV2;
    ProComboBox cbNhom2NV1,cbNhom2NV2;

    /**
     * Lookup from combo tag to combo, filled in setupData at positions 1 to 31; position 0 stays
     * null. donePicker and actionDistance index it with tag values, so each combo's GetTagCombo
     * value must equal its position here.
     */
    ProComboBox[] cbArray = new ProComboBox[32];

    //View Khong thi tuyen
    RadioGroup rgKhongThiTuyen;
    RadioButton lbHocGDTX,lbHocNghe, lbHocTuThuc,lbKhac;
    ProComboBox cbTruongTuThuc;
    EditText txtkhac;

    Button btLuuNguyenVong;
    String keys = "";
    /**
     * Wizard state shared by the navigation, screen and save methods. Keys: CHOOSE_NV (last drawn
     * type), CHUYEN ("TP" or "DP" track for type 3), LOP_TRUONGCHUYEN (type 3 step: CHUYEN,
     * THUONG, NV1, NV2, NV3), TICHHOP (type 4 step: NHOM1, NHOM2, NV1, NV2, NV3) and TICHHOP_NHOM
     * (the confirmed group, used to step back and to build the save request). A missing key is
     * drawn as the first step.
     */
    Map<String, String> mapData = new HashMap<>();
    Map<String,Map<Integer,String>> arrTruongChon ;
    /**
     * Type of the registration restored in setupData: "1", "3" or "4", otherwise "". When the user
     * saves as type 2 while this is "3" or "4", toSaveNguyenVong still sends the specialised or
     * integrated fields and reports this type as LoaiNV.
     */
    String ChonVNOld = "";

    /**
     * Current step of the regular-school wizard, "NV1" to "NV3"; nguyenVongTiep and
     * nguyenVongTruoc move it one step and actionScreen shows the matching panel.
     */
    String dataNVTruongThuong = "NV1";
    /**
     * Tag of the last combo whose change donePicker handled; actionDistance reads the school ID
     * from cbArray at this tag when it posts a computed distance.
     */
    int cbTagChoose = 0;

    public static NguyenVongFragment newInstance() {
        return new NguyenVongFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The inflated root is kept in view because every findViewById and the navigation call in
        // reviewNguyenVong use it, so viewDidLoad must run after it is assigned.
        view = inflater.inflate(R.layout.fragment_nguyenvong_detail, container, false);
        context = view.getContext();
        // Lets this fragment receive onCreateOptionsMenu and onOptionsItemSelected calls.
        setHasOptionsMenu(true);

        viewDidLoad();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item already in the menu, so this screen adds none of its own.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the reviewDKNV item navigates; true is returned for every item, which marks the
        // selection as handled.
        if (id == R.id.reviewDKNV) {
            reviewNguyenVong();
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment instance.
        mViewModel = new ViewModelProvider(this).get(NguyenVongDetailViewModel.class);
    }


    /**
     * Mới tạo Layout xong
     * **/
    private void viewDidLoad(){
        // cbChonNguyenVong is looked up here before setupViews, which binds it, and setupData runs
        // last because it reads every field the setup methods assign.
        getActivity().setTitle("Đăng ký nguyện vọng");

        cbChonNguyenVong  = view.findViewById(R.id.cbChonNguyenVong);
        viewTruongTichHop = view.findViewById(R.id.viewTruongTichHop);

        setupViews();
        setupData();
    }


    private void setupViews(){

        // Fixed list of the four registration types; the string IDs "1" to "4" are what
        // actionScreen, nguyenVongTiep, nguyenVongTruoc and toSaveNguyenVong compare against.
        DataTable dtCham = new DataTable("dt");
        dtCham.Columns.add("NguyenVongID", DataType.String);
        dtCham.Columns.add("LoaiNguyenVong", DataType.String);

        dtCham.Rows.add(new Object[]{"1", "Không thi tuyển"});
        dtCham.Rows.add(new Object[]{"2", "Đăng ký vào lớp 10 trường thường"});
        dtCham.Rows.add(new Object[]{"3", "Đăng ký vào lớp 10 trường chuyên"});
        dtCham.Rows.add(new Object[]{"4", "Đăng ký vào lớp 10 trường tích hợp"});

        cbChonNguyenVong.BindingData(dtCham);
        // A type change goes through donePicker with tag 1, which only redraws; mapData and
        // dataNVTruongThuong are not reset, so switching back to a type resumes at the step it was
        // on.
        cbChonNguyenVong.SetOnItemSelectedListener(setOnItemSelectedListener(cbChonNguyenVong));

        setupViewKhongthiTuyen();
        setupTruongThuong();
        setupTruongChuyen();
        setupTruongTichHop();

        btLuuNguyenVong = view.findViewById(R.id.btLuuNguyenVong);
        // Saving first checks the lock flags in saveNguyenVong, then validates and posts in
        // toSaveNguyenVong.
        btLuuNguyenVong.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                saveNguyenVong((Button) v);
            }
        });
    }

    private void setupViewKhongthiTuyen(){
        viewKhongThiTuyen = view.findViewById(R.id.viewKhongThiTuyen);
        cbTruongTuThuc = view.findViewById(R.id.cbTruongTuThuc);


        rgKhongThiTuyen = view.findViewById(R.id.rgKhongThiTuyen);
        // Both optional inputs are hidden first so only the one for the new choice is visible:
        // cbTruongTuThuc for reason 3, txtkhac for reason 4. txtkhac is assigned at the end of
        // this method, which works because the listener first runs after setup, when setupData
        // checks a restored reason or the user taps a button.
        rgKhongThiTuyen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                cbTruongTuThuc.setVisibility(View.GONE);
                txtkhac.setVisibility(View.GONE);

                if(checkedId == R.id.lbHocGDTX){
                    LyDokhongThiTuyen = 1;
                }else if(checkedId == R.id.lbHocNghe){
                    LyDokhongThiTuyen = 2;
                }else if(checkedId == R.id.lbHocTuThuc){
                    LyDokhongThiTuyen = 3;
                    cbTruongTuThuc.setVisibility(View.VISIBLE);
                }else if(checkedId == R.id.lbKhac){
                    LyDokhongThiTuyen = 4;
                    txtkhac.setVisibility(View.VISIBLE);
                }
            }
        });
        lbHocGDTX = view.findViewById(R.id.lbHocGDTX);
        lbHocNghe = view.findViewById(R.id.lbHocNghe);
        lbHocTuThuc= view.findViewById(R.id.lbHocTuThuc);
        lbKhac = view.findViewById(R.id.lbKhac);
        txtkhac = view.findViewById(R.id.txtkhac);
    }

    private void setupTruongThuong(){
        viewTruongThuong = view.findViewById(R.id.viewTruongThuong);
        lbNguyenVongThuong = view.findViewById(R.id.lbNguyenVongThuong);

        viewTruongThuong1 = view.findViewById(R.id.viewTruongThuong1);
        viewTruongThuong2= view.findViewById(R.id.viewTruongThuong2);
        viewTruongThuong3= view.findViewById(R.id.viewTruongThuong3);
        lbLineTruongThuong1= view.findViewById(R.id.lbLineTruongThuong1);
        lbLineTruongThuong2 = view.findViewById(R.id.lbLineTruongThuong2);
        lbLineTruongThuong3 = view.findViewById(R.id.lbLineTruongThuong3);

        cbQuanHuyenTruongThuong = view.findViewById(R.id.cbQuanHuyenTruongThuong);
        // Each district combo (tags 2, 4, 6) makes donePicker rebind the regular-school lists by
        // district; each school combo (tags 3, 5, 7) rebinds the other two lists and fetches its
        // distance into the lbChuThichLo label that getLobyTag pairs with it.
        cbQuanHuyenTruongThuong.SetOnItemSelectedListener(setOnItemSelectedListener(cbQuanHuyenTruongThuong));

        cbTruongThuong= view.findViewById(R.id.cbTruongThuong);
        cbTruongThuong.SetOnItemSelectedListener(setOnItemSelectedListener(cbTruongThuong));
        lbChuThichLo = view.findViewById(R.id.lbChuThichLo);

        cbQuanHuyenTruongThuong2 = view.findViewById(R.id.cbQuanHuyenTruongThuong2);
        cbQuanHuyenTruongThuong2.SetOnItemSelectedListener(setOnItemSelectedListener(cbQuanHuyenTruongThuong2));

        cbTruongThuong2= view.findViewById(R.id.cbTruongThuong2);
        cbTruongThuong2.SetOnItemSelectedListener(setOnItemSelectedListener(cbTruongThuong2));
        lbChuThichLo2 = view.findViewById(R.id.lbChuThichLo2);

        cbQuanHuyenTruongThuong3 = view.findViewById(R.id.cbQuanHuyenTruongThuong3);
        cbQuanHuyenTruongThuong3.SetOnItemSelectedListener(setOnItemSelectedListener(cbQuanHuyenTruongThuong3));

        cbTruongThuong3= view.findViewById(R.id.cbTruongThuong3);
        cbTruongThuong3.SetOnItemSelectedListener(setOnItemSelectedListener(cbTruongThuong3));
        lbChuThichLo3 = view.findViewById(R.id.lbChuThichLo3);

        btPrevious = view.findViewById(R.id.btPrevious);
        // Previous and Next share nguyenVongTruoc and nguyenVongTiep with the other two wizards;
        // those methods branch on the selected type, not on which button was pressed.
        btPrevious.setOnClickListener((View view)->{
            nguyenVongTruoc();
        });
        btNext = view.findViewById(R.id.btNext);
        btNext.setOnClickListener((View view)->{
            nguyenVongTiep(btNext);
        });
    }

    private void setupTruongChuyen(){
        viewTruongChuyen = view.findViewById(R.id.viewTruongChuyen);
        lbLineChuyen1= view.findViewById(R.id.lbLineChuyen1);
        lbLineChuyen2= view.findViewById(R.id.lbLineChuyen2);
        lbNguyenVongChuyen= view.findViewById(R.id.lbNguyenVongChuyen);
        lbChuThichNVThuong_Chuyen= view.findViewById(R.id.lbChuThichNVThuong_Chuyen);
        viewLopChuyenTruongChuyen= view.findViewById(R.id.viewLopChuyenTruongChuyen);
        viewLopThuongTruongChuyen= view.findViewById(R.id.viewLopThuongTruongChuyen);
        viewTruongChuyen1 = view.findViewById(R.id.viewTruongChuyen1);
        viewTruongChuyen2= view.findViewById(R.id.viewTruongChuyen2);
        viewTruongChuyen3= view.findViewById(R.id.viewTruongChuyen3);

        btChuyenTP= view.findViewById(R.id.btChuyenTP);
        btChuyenTP.setOnClickListener((View view)->{
            chuyenTP();
        });
        btChuyenDiaPhuong= view.findViewById(R.id.btChuyenDiaPhuong);
        btChuyenDiaPhuong.setOnClickListener((View view)->{
            chuyenDiaPhuong();
        });
        // The TP and DP track buttons start hidden; actionScreen restyles them for the current
        // CHUYEN value but does not change their visibility.
        btChuyenTP.setVisibility(View.GONE);
        btChuyenDiaPhuong.setVisibility(View.GONE);


        viewBorder= view.findViewById(R.id.viewBorder);
        viewBorder0= view.findViewById(R.id.viewBorder0);

        lbNguyenVongLopChuyenTruongChuyen= view.findViewById(R.id.lbNguyenVongLopChuyenTruongChuyen);
        lbNguyenVongLopThuongTruongChuyen= view.findViewById(R.id.lbNguyenVongLopThuongTruongChuyen);

        btPreviousChuyen123= view.findViewById(R.id.btPreviousChuyen123);
        btPreviousChuyen123.setOnClickListener((View view)->{
            nguyenVongTruoc();
        });
        btNextChuyen123= view.findViewById(R.id.btNextChuyen123);
        btNextChuyen123.setOnClickListener((View view)->{
            nguyenVongTiep(btNextChuyen123);
        });

        lbMonChuyen= view.findViewById(R.id.lbMonChuyen);
        lbMonThiChuyen= view.findViewById(R.id.lbMonThiChuyen);
        cbMonChuyen= view.findViewById(R.id.cbMonChuyen);
        cbMonChuyen.SetOnItemSelectedListener(setOnItemSelectedListener(cbMonChuyen));
        cbMonThiChuyen= view.findViewById(R.id.cbMonThiChuyen);
        cbMonThiChuyen.SetOnItemSelectedListener(setOnItemSelectedListener(cbMonThiChuyen));

        lbHocLuc= view.findViewById(R.id.lbHocLuc);
        lbHanhKiem= view.findViewById(R.id.lbHanhKiem);


        lbNguyenVong1= view.findViewById(R.id.lbNguyenVong1);
        cbNguyenVong1= view.findViewById(R.id.cbNguyenVong1);
        cbNguyenVong1.SetOnItemSelectedListener(setOnItemSelectedListener(cbNguyenVong1));
        lbChuThichLoChuyenLCTC1 = view.findViewById(R.id.lbChuThichLoChuyenLCTC1);
        lbNguyenVong2= view.findViewById(R.id.lbNguyenVong2);
        cbNguyenVong2= view.findViewById(R.id.cbNguyenVong2);
        cbNguyenVong2.SetOnItemSelectedListener(setOnItemSelectedListener(cbNguyenVong2));
        lbChuThichLoChuyenLCTC2 = view.findViewById(R.id.lbChuThichLoChuyenLCTC2);
        lbNguyenVongDiaPhuong= view.findViewById(R.id.lbNguyenVongDiaPhuong);
        cbNguyenVongDiaPhuong= view.findViewById(R.id.cbNguyenVongDiaPhuong);
        cbNguyenVongDiaPhuong.SetOnItemSelectedListener(setOnItemSelectedListener(cbNguyenVongDiaPhuong));
        lbChuThichLoChuyenLCTCDP = view.findViewById(R.id.lbChuThichLoChuyenLCTCDP);

        lbChuThichLoChuyen= view.findViewById(R.id.lbChuThichLoChuyen);
        cbQuanHuyenTruongChuyen= view.findViewById(R.id.cbQuanHuyenTruongChuyen);
        cbQuanHuyenTruongChuyen.SetOnItemSelectedListener(setOnItemSelectedListener(cbQuanHuyenTruongChuyen));
        cbTruongChuyen= view.findViewById(R.id.cbTruongChuyen);
        cbTruongChuyen.SetOnItemSelectedListener(setOnItemSelectedListener(cbTruongChuyen));
        lbChuThichLoChuyen2= view.findViewById(R.id.lbChuThichLoChuyen2);
        cbQuanHuyenTruongChuyen2= view.findViewById(R.id.cbQuanHuyenTruongChuyen2);
        cbQuanHuyenTruongChuyen2.SetOnItemSelectedListener(setOnItemSelectedListener(cbQuanHuyenTruongChuyen2));
        cbTruongChuyen2= view.findViewById(R.id.cbTruongChuyen2);
        cbTruongChuyen2.SetOnItemSelectedListener(setOnItemSelectedListener(cbTruongChuyen2));
        lbChuThichLoChuyen3= view.findViewById(R.id.lbChuThichLoChuyen3);
        cbQuanHuyenTruongChuyen3= view.findViewById(R.id.cbQuanHuyenTruongChuyen3);
        cbQuanHuyenTruongChuyen3.SetOnItemSelectedListener(setOnItemSelectedListener(cbQuanHuyenTruongChuyen3));
        cbTruongChuyen3= view.findViewById(R.id.cbTruongChuyen3);
        cbTruongChuyen3.SetOnItemSelectedListener(setOnItemSelectedListener(cbTruongChuyen3));


        lbNguyenVong1LopThuongTruongChuyen= view.findViewById(R.id.lbNguyenVong1LopThuongTruongChuyen);
        lbNguyenVong2LopThuongTruongChuyen= view.findViewById(R.id.lbNguyenVong2LopThuongTruongChuyen);

        cbLopThuongTruongChuyenNV1= view.findViewById(R.id.cbLopThuongTruongChuyenNV1);
        cbLopThuongTruongChuyenNV1.SetOnItemSelectedListener(setOnItemSelectedListener(cbLopThuongTruongChuyenNV1));
        cbLopThuongTruongChuyenNV2= view.findViewById(R.id.cbLopThuongTruongChuyenNV2);
        cbLopThuongTruongChuyenNV2.SetOnItemSelectedListener(setOnItemSelectedListener(cbLopThuongTruongChuyenNV2));
        lbChuThichLoChuyenLTTC1 = view.findViewById(R.id.lbChuThichLoChuyenLTTC1);
        lbChuThichLoChuyenLTTC2 = view.findViewById(R.id.lbChuThichLoChuyenLTTC2);

        // The distance labels of the specialised, regular-class and DP combos start hidden;
        // setupData and the distance callbacks still write their text.
        lbChuThichLoChuyenLCTC1.setVisibility(View.GONE);
        lbChuThichLoChuyenLCTC2.setVisibility(View.GONE);
        lbChuThichLoChuyenLTTC1.setVisibility(View.GONE);
        lbChuThichLoChuyenLTTC2.setVisibility(View.GONE);
        lbChuThichLoChuyenLCTCDP.setVisibility(View.GONE);
    }

    private void setupTruongTichHop() {
        viewTruongTichHop = view.findViewById(R.id.viewTruongTichHop);

        lbLineTichHop1 = view.findViewById(R.id.lbLineTichHop1);
        lbLineTichHop2 = view.findViewById(R.id.lbLineTichHop2);
        lbLineTichHop3 = view.findViewById(R.id.lbLineTichHop3);
        lbChuThichTichhop = view.findViewById(R.id.lbChuThichTichhop);

        // The group buttons only record the group in TICHHOP and TICHHOP_NHOM and redraw; the
        // group's choices are validated by nguyenVongTiep.
        btNhom1 = view.findViewById(R.id.btNhom1);
        btNhom1.setOnClickListener((View view) -> {
            nhom1();
        });
        btNhom2 = view.findViewById(R.id.btNhom2);
        btNhom2.setOnClickListener((View view) -> {
            nhom2();
        });

        viewTichhopNhom1 = view.findViewById(R.id.viewTichhopNhom1);
        lbDKNhom1 = view.findViewById(R.id.lbDKNhom1);
        lbNhom1NV1 = view.findViewById(R.id.lbNhom1NV1);
        lbNhom1NV2 = view.findViewById(R.id.lbNhom1NV2);
        cbNhom1NV1 = view.findViewById(R.id.cbNhom1NV1);
        cbNhom1NV1.SetOnItemSelectedListener(setOnItemSelectedListener(cbNhom1NV1));
        cbNhom1NV2 = view.findViewById(R.id.cbNhom1NV2);
        cbNhom1NV2.SetOnItemSelectedListener(setOnItemSelectedListener(cbNhom1NV2));
        // The three Next buttons of the integrated panel all call nguyenVongTiep, which reads
        // TICHHOP rather than the button passed in.
        btNextTichHop = view.findViewById(R.id.btNextTichHop);
        btNextTichHop.setOnClickListener((View view) -> {
            nguyenVongTiep(btNextTichHop);
        });

        viewTichhopNhom2 = view.findViewById(R.id.viewTichhopNhom2);
        lbDKNhom2 = view.findViewById(R.id.lbDKNhom2);
        lbNhom2NV1 = view.findViewById(R.id.lbNhom2NV1);
        lbNhom2NV2 = view.findViewById(R.id.lbNhom2NV2);
        cbNhom2NV1 = view.findViewById(R.id.cbNhom2NV1);
        cbNhom2NV1.SetOnItemSelectedListener(setOnItemSelectedListener(cbNhom2NV1));
        cbNhom2NV2 = view.findViewById(R.id.cbNhom2NV2);
        cbNhom2NV2.SetOnItemSelectedListener(setOnItemSelectedListener(cbNhom2NV2));

        viewTruongTichHop123 = view.findViewById(R.id.viewTruongTichHop123);
        lbNguyenVongTichHop = view.findViewById(R.id.lbNguyenVongTichHop);
        viewTruongTichHop1 = view.findViewById(R.id.viewTruongTichHop1);
        viewTruongTichHop2 = view.findViewById(R.id.viewTruongTichHop2);
        viewTruongTichHop3 = view.findViewById(R.id.viewTruongTichHop3);
        cbQuanHuyenTruongTichHop = view.findViewById(R.id.cbQuanHuyenTruongTichHop);
        cbQuanHuyenTruongTichHop.SetOnItemSelectedListener(setOnItemSelectedListener(cbQuanHuyenTruongTichHop));
        cbQuanHuyenTruongTichHop2 = view.findViewById(R.id.cbQuanHuyenTruongTichHop2);
        cbQuanHuyenTruongTichHop2.SetOnItemSelectedListener(setOnItemSelectedListener(cbQuanHuyenTruongTichHop2));
        cbQuanHuyenTruongTichHop3 = view.findViewById(R.id.cbQuanHuyenTruongTichHop3);
        cbQuanHuyenTruongTichHop3.SetOnItemSelectedListener(setOnItemSelectedListener(cbQuanHuyenTruongTichHop3));
        cbTruongTichHop = view.findViewById(R.id.cbTruongTichHop);
        cbTruongTichHop.SetOnItemSelectedListener(setOnItemSelectedListener(cbTruongTichHop));
        cbTruongTichHop2 = view.findViewById(R.id.cbTruongTichHop2);
        cbTruongTichHop2.SetOnItemSelectedListener(setOnItemSelectedListener(cbTruongTichHop2));
        cbTruongTichHop3 = view.findViewById(R.id.cbTruongTichHop3);
        cbTruongTichHop3.SetOnItemSelectedListener(setOnItemSelectedListener(cbTruongTichHop3));

        lbChuThichLoTichHop = view.findViewById(R.id.lbChuThichLoTichHop);
        lbChuThichLoTichHop2 = view.findViewById(R.id.lbChuThichLoTichHop2);
        lbChuThichLoTichHop3 = view.findViewById(R.id.lbChuThichLoTichHop3);

        btPreviousTichHop = view.findViewById(R.id.btPreviousTichHop);
        btPreviousTichHop.setOnClickListener((View view) -> {
            nguyenVongTruoc();
        });
        btNextTichHop123 = view.findViewById(R.id.btNextTichHop123);
        btNextTichHop123.setOnClickListener((View view) -> {
            nguyenVongTiep(btNextTichHop123);
        });
        btNextTichHopNhom2 = view.findViewById(R.id.btNextTichHopNhom2);
        btNextTichHopNhom2.setOnClickListener((View view) -> {
            nguyenVongTiep(btNextTichHopNhom2);
        });
    }

    private void setupData(){
        // Positions match the tag numbers donePicker dispatches on: 1 type, 2 to 7 regular
        // district/school pairs, 8 and 9 subject combos, 10 to 13 specialised and regular-class
        // choices, 14 to 19 specialised district/school pairs, 20 to 23 integrated group choices,
        // 24 to 29 integrated district/school pairs, 30 DP choice, 31 private school.
        cbArray[1] = cbChonNguyenVong;
        cbArray[2] = cbQuanHuyenTruongThuong;
        cbArray[3] = cbTruongThuong;
        cbArray[4] = cbQuanHuyenTruongThuong2;
        cbArray[5] = cbTruongThuong2;
        cbArray[6] = cbQuanHuyenTruongThuong3;
        cbArray[7] = cbTruongThuong3;
        cbArray[8] = cbMonChuyen;
        cbArray[9] = cbMonThiChuyen;
        cbArray[10] = cbNguyenVong1;
        cbArray[11] = cbNguyenVong2;
        cbArray[12] = cbLopThuongTruongChuyenNV1;
        cbArray[13] = cbLopThuongTruongChuyenNV2;
        cbArray[14] = cbQuanHuyenTruongChuyen;
        cbArray[15] = cbTruongChuyen;
        cbArray[16] = cbQuanHuyenTruongChuyen2;
        cbArray[17] = cbTruongChuyen2;
        cbArray[18] = cbQuanHuyenTruongChuyen3;
        cbArray[19] = cbTruongChuyen3;
        cbArray[20] = cbNhom1NV1;
        cbArray[21] = cbNhom1NV2;
        cbArray[22] = cbNhom2NV1;
        cbArray[23] = cbNhom2NV2;
        cbArray[24] = cbQuanHuyenTruongTichHop;
        cbArray[25] = cbTruongTichHop;
        cbArray[26] = cbQuanHuyenTruongTichHop2;
        cbArray[27] = cbTruongTichHop2;
        cbArray[28] = cbQuanHuyenTruongTichHop3;
        cbArray[29] = cbTruongTichHop3;
        cbArray[30] = cbNguyenVongDiaPhuong;
        cbArray[31] = cbTruongTuThuc;


        // District and school combos start with the full GlobalData lists; changeNV123 later
        // narrows each school list to the district selected beside it.
        cbQuanHuyenTruongThuong.BindingData(GlobalData.dtHuyen);
        cbQuanHuyenTruongThuong2.BindingData(GlobalData.dtHuyen);
        cbQuanHuyenTruongThuong3.BindingData(GlobalData.dtHuyen);
        cbTruongThuong.BindingData(GlobalData.dtTruong);
        cbTruongThuong2.BindingData(GlobalData.dtTruong);
        cbTruongThuong3.BindingData(GlobalData.dtTruong);
        cbMonChuyen.BindingData(GlobalData.dtMonHoc);
        cbQuanHuyenTruongChuyen.BindingData(GlobalData.dtHuyen);
        cbQuanHuyenTruongChuyen2.BindingData(GlobalData.dtHuyen);
        cbQuanHuyenTruongChuyen3.BindingData(GlobalData.dtHuyen);
        cbQuanHuyenTruongTichHop.BindingData(GlobalData.dtHuyen);
        cbQuanHuyenTruongTichHop2.BindingData(GlobalData.dtHuyen);
        cbQuanHuyenTruongTichHop3.BindingData(GlobalData.dtHuyen);
        cbTruongTichHop.BindingData(GlobalData.dtTruong);
        cbTruongTichHop2.BindingData(GlobalData.dtTruong);
        cbTruongTichHop3.BindingData(GlobalData.dtTruong);
        cbTruongTuThuc.BindingData(GlobalData.dtTruongNCL);


        //Lấy danh sách trường tích hợp
        DataTable dtCham = new DataTable("dtInfo");
        // Builds the integrated-school choices from dtTruongChuyen: rows whose TruongTichHop is
        // "1" or "true", plus any row with TruongID "0", which is kept whatever its flag.
        dtCham.Columns.add("TruongID", DataType.String);
        dtCham.Columns.add("TenTruong", DataType.String);

        String truongID ="", truongTichHop = "";
        for(int i = 0; i < GlobalData.dtTruongChuyen.Rows.size(); i++){
            DataRow dtrow = GlobalData.dtTruongChuyen.Rows.get(i);
            truongID        = StringUtil.Ex_ToString(dtrow.getValue("TruongID"));
            truongTichHop   = StringUtil.Ex_ToString(dtrow.getValue("TruongTichHop"));

            if(truongTichHop.equals("1") || truongTichHop.equals("true") || "0".equals(truongID)){
                String TenTruong   = StringUtil.Ex_ToString(dtrow.getValue("TenTruong"));
                dtCham.Rows.add(new Object[] {truongID,TenTruong});
            }
        }

        // All four group combos are bound to the same table instance.
        cbNhom1NV1.BindingData(dtCham);
        cbNhom1NV2.BindingData(dtCham);
        cbNhom2NV1.BindingData(dtCham);
        cbNhom2NV2.BindingData(dtCham);


        // A saved registration is restored only when dtNguyenVong has exactly one row; otherwise
        // the type-1 table dtKhongThiTuyen is tried. Integrated data (non-empty LoaiTH) wins over
        // specialised data (non-empty MonChuyen), and the regular combos are filled from NV1 to
        // NV3 whenever NV1 is set, whatever the type.
        if(GlobalData.dtNguyenVong.Rows.size() == 1){
            String NV1  = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NV1"));
            String NV2  = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NV2"));
            String NV3  = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NV3"));

            String MonChuyen     = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "MonChuyen"));
            String MonThiChuyen  = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "MonThiChuyen"));

            String NVTC1     = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NVTC1"));
            String NVTC2     = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NVTC2"));
            String NVTC3     = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NVTC3"));
            String NVTC4     = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NVTC4"));
            // The DP choice is read from the NVTC5 column.
            String NVTCDP     = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NVTC5"));
            String NVTH1     = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NVTH1"));
            String NVTH2     = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NVTH2"));
            String LoaiTH     = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "LoaiTH"));

            // Stored distances are in kilometres while showDistance bands on metres, so each is
            // multiplied by 1000 and the text keeps the stored figure. Example: kcnv1 "7.5" gives
            // value 7500.0 and text "7.5km", which falls in the 5000-to-10000 warning band. An
            // empty column leaves the text "", which blanks the label.
            String kcnv1 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "kcnv1"));
            String kcnv1text = "";
            if(!kcnv1.equals("")){
                Double kilomater = (Double) (NumberUtil.Ex_ToDouble(kcnv1, 0) * 1000) ;

                Map<String, String> _result = new HashMap<String, String>();
                _result.put("value", StringUtil.Ex_ToString(kilomater) );
                _result.put("text", StringUtil.Ex_ToString(kcnv1) + "km" );
                kcnv1text = showDistance(_result);
            }
            String kcnv2 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "kcnv2"));
            String kcnv2text = "";
            if(!kcnv2.equals("")){
                Double kilomater = (Double) (NumberUtil.Ex_ToDouble(kcnv2, 0) * 1000) ;

                Map<String, String> result2 = new HashMap<String, String>();
                result2.put("value", StringUtil.Ex_ToString(kilomater) );
                result2.put("text", StringUtil.Ex_ToString(kcnv2) + "km" );
                kcnv2text = showDistance(result2);
            }
            String kcnv3 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "kcnv3"));
            String kcnv3text = "";
            if(!kcnv3.equals("")){
                Double kilomater = (Double) (NumberUtil.Ex_ToDouble(kcnv3, 0) * 1000) ;

                Map<String, String> result3 = new HashMap<String, String>();
                result3.put("value", StringUtil.Ex_ToString(kilomater) );
                result3.put("text", StringUtil.Ex_ToString(kcnv3) + "km" );
                kcnv3text = showDistance(result3);
            }

            // Group 2 is chosen only for LoaiTH "2"; any other non-empty value restores group 1.
            // TICHHOP is set to the group, so the screen reopens on the group step rather than a
            // school step.
            if(!LoaiTH.equals("")){
                ChonVNOld = "4";
                if(LoaiTH.equals("2")){
                    mapData.put("TICHHOP", "NHOM2");
                    mapData.put("TICHHOP_NHOM", "NHOM2");

                    cbNhom2NV1.SetSelectedValueWithoutEvent(NVTH1);
                    cbNhom2NV2.SetSelectedValueWithoutEvent(NVTH2);
                }else{
                    mapData.put("TICHHOP", "NHOM1");
                    mapData.put("TICHHOP_NHOM", "NHOM1");
                    cbNhom1NV1.SetSelectedValueWithoutEvent(NVTH1);
                    cbNhom1NV2.SetSelectedValueWithoutEvent(NVTH2);
                }


                // DataTableColToArray gives the TruongID column in row order, so indexOf yields
                // the dtTruong row whose HuyenID preselects the district; an ID that is not found
                // (-1) leaves the district as it is.
                ArrayList<String> arrayTruongID = GlobalData.dtTruong.DataTableColToArray("TruongID");
                int index = arrayTruongID.indexOf(NV1);
                if(index >= 0){
                    String HuyenID = StringUtil.Ex_ToString(GlobalData.dtTruong.GetCell(index, "HuyenID"));
                    cbQuanHuyenTruongTichHop.SetSelectedValueWithoutEvent(HuyenID);
                }

                index = arrayTruongID.indexOf(NV2);
                if(index >= 0){
                    String HuyenID = StringUtil.Ex_ToString(GlobalData.dtTruong.GetCell(index, "HuyenID"));
                    cbQuanHuyenTruongTichHop2.SetSelectedValueWithoutEvent(HuyenID);
                }

                index = arrayTruongID.indexOf(NV3);
                if(index >= 0){
                    String HuyenID = StringUtil.Ex_ToString(GlobalData.dtTruong.GetCell(index, "HuyenID"));
                    cbQuanHuyenTruongTichHop3.SetSelectedValueWithoutEvent(HuyenID);
                }

                // changeNV123 rebinds the school combos of the type currently selected in
                // cbChonNguyenVong to each one's district; passing cbLopThuongTruongChuyenNV1,
                // which is not a school combo, rebinds all three. The schools are selected after
                // this so their values exist in the narrowed lists.
                changeNV123(cbLopThuongTruongChuyenNV1);

                cbTruongTichHop.SetSelectedValueWithoutEvent(NV1);
                cbTruongTichHop2.SetSelectedValueWithoutEvent(NV2);
                cbTruongTichHop3.SetSelectedValueWithoutEvent(NV3);

                // The three integrated-school notes use the same kcnv1 to kcnv3 texts as the
                // regular and specialised school notes.
                lbChuThichLoTichHop.setText(Html.fromHtml(kcnv1text));
                lbChuThichLoTichHop2.setText(Html.fromHtml(kcnv2text));
                lbChuThichLoTichHop3.setText(Html.fromHtml(kcnv3text));

            }else if(!MonChuyen.equals("")){
                // Restores the specialised registration with the subject first, because
                // changeCBByMon builds the specialised, DP and regular-class lists from it, and
                // those lists must exist before NVTC1 to NVTC4 and the DP choice are selected.
                ChonVNOld = "3";
                cbMonChuyen.SetSelectedValueWithoutEvent(MonChuyen);
                // the selection event comes on the next layout: with valold set it keeps the restored picks
                cbMonChuyen.valold = MonChuyen;
                changeCBByMon(cbMonChuyen);

                // Subject ID "22" offers two exam subjects, "1" and "22", preselecting "1"; every
                // other subject offers only itself. The saved MonThiChuyen is selected on top of
                // this default afterwards, and donePicker builds the same list for tag 8.
                if(MonChuyen.equals("22")){
                    //Thi chuyen toan
                    DataTable dtCham1 = new DataTable("dtInfo");
                    dtCham1.Columns.add("MonID", DataType.String);
                    dtCham1.Columns.add("TenMon", DataType.String);
                    dtCham1.Rows.add(new Object[] {"1", "Toán"});
                    dtCham1.Rows.add(new Object[] {"22", "Tin học"});

                    cbMonThiChuyen.BindingData(dtCham1);
                    cbMonThiChuyen.SetSelectedValueWithoutEvent("1");
                }else{
                    //Thi chuyen cung nang khieu
                    DataTable dtCham1 = new DataTable("dtInfo");
                    dtCham1.Columns.add("MonID", DataType.String);
                    dtCham1.Columns.add("TenMon", DataType.String);
                    // GetSelectedText is read after the restored subject was selected, so the
                    // single exam-subject row carries that subject's name.
                    dtCham1.Rows.add(new Object[] {MonChuyen, cbMonChuyen.GetSelectedText()});

                    cbMonThiChuyen.BindingData(dtCham1);
                    cbMonThiChuyen.SetSelectedValueWithoutEvent(MonChuyen);
                }


                //Set thi chuyen
                cbMonThiChuyen.SetSelectedValueWithoutEvent(MonThiChuyen);

                // NVTC1 and NVTC2 go to cbNguyenVong1 and cbNguyenVong2, NVTC3 and NVTC4 to the
                // two cbLopThuongTruongChuyen combos, the same pairing toSaveNguyenVong uses when
                // it writes them back.
                cbNguyenVong1.SetSelectedValueWithoutEvent(NVTC1);
                cbNguyenVong2.SetSelectedValueWithoutEvent(NVTC2);
                cbLopThuongTruongChuyenNV1.SetSelectedValueWithoutEvent(NVTC3);
                cbLopThuongTruongChuyenNV2.SetSelectedValueWithoutEvent(NVTC4);
                // A saved DP choice switches the type-3 wizard to the DP track, which skips the
                // THUONG step and makes the save send LoaiChuyen "2".
                if(!NVTCDP.equals("")){
                    mapData.put("CHUYEN", "DP");
                    cbNguyenVongDiaPhuong.SetSelectedValueWithoutEvent(NVTCDP);
                }

                ArrayList<String> arrayTruongID = GlobalData.dtTruong.DataTableColToArray("TruongID");
                int index = arrayTruongID.indexOf(NV1);
                if(index >= 0){
                    String HuyenID = StringUtil.Ex_ToString(GlobalData.dtTruong.GetCell(index, "HuyenID"));
                    cbQuanHuyenTruongChuyen.SetSelectedValueWithoutEvent(HuyenID);
                }

                index = arrayTruongID.indexOf(NV2);
                if(index >= 0){
                    String HuyenID = StringUtil.Ex_ToString(GlobalData.dtTruong.GetCell(index, "HuyenID"));
                    cbQuanHuyenTruongChuyen2.SetSelectedValueWithoutEvent(HuyenID);
                }

                index = arrayTruongID.indexOf(NV3);
                if(index >= 0){
                    String HuyenID = StringUtil.Ex_ToString(GlobalData.dtTruong.GetCell(index, "HuyenID"));
                    cbQuanHuyenTruongChuyen3.SetSelectedValueWithoutEvent(HuyenID);
                }

                changeNV123(cbLopThuongTruongChuyenNV1);

                cbTruongChuyen.SetSelectedValueWithoutEvent(NV1);
                cbTruongChuyen2.SetSelectedValueWithoutEvent(NV2);
                cbTruongChuyen3.SetSelectedValueWithoutEvent(NV3);



                //get KhoangCach
                String kcnvc1 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "kcnvc1"));
                // kcnvc1 to kcnvc5 feed the notes under cbNguyenVong1, cbNguyenVong2, the two
                // regular-class combos and the DP combo, in that order, with the same
                // kilometre-to-metre conversion as above.
                if(!kcnvc1.equals("")){
                    Double kilomater = (Double) (NumberUtil.Ex_ToDouble(kcnvc1, 0) * 1000) ;

                    Map<String, String> _result = new HashMap<String, String>();
                    _result.put("value", StringUtil.Ex_ToString(kilomater) );
                    _result.put("text", StringUtil.Ex_ToString(kcnvc1) + "km" );
                    String kcnvc1text = showDistance(_result);
                    lbChuThichLoChuyenLCTC1.setText(Html.fromHtml(kcnvc1text));
                }
                String kcnvc2 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "kcnvc2"));
                if(!kcnvc2.equals("")){
                    Double kilomater = (Double) (NumberUtil.Ex_ToDouble(kcnvc2, 0) * 1000) ;

                    Map<String, String> _result = new HashMap<String, String>();
                    _result.put("value", StringUtil.Ex_ToString(kilomater) );
                    _result.put("text", StringUtil.Ex_ToString(kcnvc2) + "km" );
                    String kcnvc2text = showDistance(_result);
                    lbChuThichLoChuyenLCTC2.setText(Html.fromHtml(kcnvc2text));
                }

                String kcnvc3 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "kcnvc3"));
                if(!kcnvc3.equals("")){
                    Double kilomater = (Double) (NumberUtil.Ex_ToDouble(kcnvc3, 0) * 1000) ;

                    Map<String, String> _result = new HashMap<String, String>();
                    _result.put("value", StringUtil.Ex_ToString(kilomater) );
                    _result.put("text", StringUtil.Ex_ToString(kcnvc3) + "km" );
                    String kcnvc3text = showDistance(_result);
                    lbChuThichLoChuyenLTTC1.setText(Html.fromHtml(kcnvc3text));
                }

                String kcnvc4 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "kcnvc4"));
                if(!kcnvc4.equals("")){
                    Double kilomater = (Double) (NumberUtil.Ex_ToDouble(kcnvc4, 0) * 1000) ;

                    Map<String, String> _result = new HashMap<String, String>();
                    _result.put("value", StringUtil.Ex_ToString(kilomater) );
                    _result.put("text", StringUtil.Ex_ToString(kcnvc4) + "km" );
                    String kcnvc4text = showDistance(_result);
                    lbChuThichLoChuyenLTTC2.setText(Html.fromHtml(kcnvc4text));

                }

                String kcnvc5 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "kcnvc5"));
                if(!kcnvc5.equals("")){
                    Double kilomater = (Double) (NumberUtil.Ex_ToDouble(kcnvc5, 0) * 1000) ;

                    Map<String, String> _result = new HashMap<String, String>();
                    _result.put("value", StringUtil.Ex_ToString(kilomater) );
                    _result.put("text", StringUtil.Ex_ToString(kcnvc5) + "km" );
                    String kcnvc5text = showDistance(_result);
                    lbChuThichLoChuyenLCTCDP.setText(Html.fromHtml(kcnvc5text));
                }


                // The three specialised-school steps reuse the kcnv1 to kcnv3 notes.
                lbChuThichLoChuyen.setText(Html.fromHtml(kcnv1text));
                lbChuThichLoChuyen2.setText(Html.fromHtml(kcnv2text));
                lbChuThichLoChuyen3.setText(Html.fromHtml(kcnv3text));

            }

            //set truong thuong
            if(!NV1.equals("")){
                // Runs for any restored type, so switching to type 2 shows the saved NV1 to NV3;
                // the same district, rebind, then school order as above applies.
                ArrayList<String> arrayTruongID = GlobalData.dtTruong.DataTableColToArray("TruongID");
                int index = arrayTruongID.indexOf(NV1);
                if(index >= 0){
                    String HuyenID = StringUtil.Ex_ToString(GlobalData.dtTruong.GetCell(index, "HuyenID"));
                    cbQuanHuyenTruongThuong.SetSelectedValueWithoutEvent(HuyenID);
                }

                index = arrayTruongID.indexOf(NV2);
                if(index >= 0){
                    String HuyenID = StringUtil.Ex_ToString(GlobalData.dtTruong.GetCell(index, "HuyenID"));
                    cbQuanHuyenTruongThuong2.SetSelectedValueWithoutEvent(HuyenID);
                }

                index = arrayTruongID.indexOf(NV3);
                if(index >= 0){
                    String HuyenID = StringUtil.Ex_ToString(GlobalData.dtTruong.GetCell(index, "HuyenID"));
                    cbQuanHuyenTruongThuong3.SetSelectedValueWithoutEvent(HuyenID);
                }

                changeNV123(cbLopThuongTruongChuyenNV1);

                cbTruongThuong.SetSelectedValueWithoutEvent(NV1);
                cbTruongThuong2.SetSelectedValueWithoutEvent(NV2);
                cbTruongThuong3.SetSelectedValueWithoutEvent(NV3);

                lbChuThichLo.setText(Html.fromHtml(kcnv1text));
                lbChuThichLo2.setText(Html.fromHtml(kcnv2text));
                lbChuThichLo3.setText(Html.fromHtml(kcnv3text));
            }


        }else if(GlobalData.dtKhongThiTuyen.Rows.size() > 0){
            // Type-1 data is used only when there is no single-row dtNguyenVong.
            ChonVNOld = "1";

            String LyDo  = StringUtil.Ex_ToString(GlobalData.dtKhongThiTuyen.GetCell(0, "LyDo"));
            // Checking a radio button also runs the listener from setupViewKhongthiTuyen, which
            // shows the input for reasons 3 and 4; a LyDo outside "1" to "4" checks nothing and
            // leaves the reason at 0.
            if(LyDo.equals("1")){
                LyDokhongThiTuyen = 1;
                rgKhongThiTuyen.check(R.id.lbHocGDTX);
            }else if(LyDo.equals("2")){
                LyDokhongThiTuyen = 2;
                rgKhongThiTuyen.check(R.id.lbHocNghe);
            }else if(LyDo.equals("3")){
                LyDokhongThiTuyen = 3;
                rgKhongThiTuyen.check(R.id.lbHocTuThuc);
            }else if(LyDo.equals("4")){
                LyDokhongThiTuyen = 4;
                rgKhongThiTuyen.check(R.id.lbKhac);
            }

            // The private-school pick and the free text are restored whatever the reason, even
            // when their inputs stay hidden.
            String TruongTuThucID  = StringUtil.Ex_ToString(GlobalData.dtKhongThiTuyen.GetCell(0, "TruongTuThucID"));
            cbTruongTuThuc.SetSelectedValue(TruongTuThucID);
            String Khac  = StringUtil.Ex_ToString(GlobalData.dtKhongThiTuyen.GetCell(0, "Khac"));
            txtkhac.setText(Khac);
        }



        //Get hoc lưc
        if(GlobalData.dtHocSinhLop9.Rows.size() > 0){
            // Reads the HocLuc6..8 and HanhKiem6..8 columns of the first dtHocSinhLop9 row; when
            // that table is empty lbHocLuc and lbHanhKiem keep their inflated text.
            String KQHT6  = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.Rows.get(0).getValue("HocLuc6"));
            String KQHT7  = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.Rows.get(0).getValue("HocLuc7"));
            String KQHT8  = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.Rows.get(0).getValue("HocLuc8"));

            String KQRL6  = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.Rows.get(0).getValue("HanhKiem6"));
            String KQRL7  = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.Rows.get(0).getValue("HanhKiem7"));
            String KQRL8  = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.Rows.get(0).getValue("HanhKiem8"));

            GlobalData.setVal(lbHocLuc, "Học lực:", "HL6("+KQHT6+"), HL7("+KQHT7+"), HL8("+KQHT8+")");
            GlobalData.setVal(lbHanhKiem, "Hạnh kiểm:", "HK6("+KQRL6+"), HK7("+KQRL7+"), HK8("+KQRL8+")");
        }

        // The type comes from GlobalData.ChonNV, not from the restored data, and is set without an
        // event, so actionScreen is called directly to draw the first screen.
        cbChonNguyenVong.SetSelectedValueWithoutEvent(GlobalData.ChonNV);
        getActivity().setTitle(cbChonNguyenVong.GetSelectedText());
        actionScreen();
    }

    //----------------------------------------------------------------------------------------------
    // Action Next And Previous
    //-----------------------------------------------------------------------------------------------
    private void nguyenVongTruoc(){
        // Steps back one page and redraws. Types 3 and 4 read LOP_TRUONGCHUYEN or TICHHOP with
        // equals, which needs the key present; their Previous buttons are visible only on steps
        // reached after Next has stored the key. Type 1 and the group steps change nothing.
        String choose = cbChonNguyenVong.GetSelectedValue();
        if(!choose.equals("1")){
            if(choose.equals("2")){
                if(dataNVTruongThuong.equals("NV2")){
                    dataNVTruongThuong = "NV1";
                }else if(dataNVTruongThuong.equals("NV3")){
                    dataNVTruongThuong = "NV2";
                }
            }else if(choose.equals("3")){
                // Back from THUONG always returns to the CHUYEN step.
                if(mapData.get("LOP_TRUONGCHUYEN").equals("THUONG")){
                    mapData.put("LOP_TRUONGCHUYEN", "CHUYEN");
                }else if(mapData.get("LOP_TRUONGCHUYEN").equals("NV1")){
                    // From NV1 the back step depends on the track: a non-TP track returns straight
                    // to CHUYEN because DP skips THUONG on the way forward, while TP or no track
                    // returns to THUONG.
                    if(mapData.get("CHUYEN") != null && !mapData.get("CHUYEN").equals("TP")){
                        mapData.put("LOP_TRUONGCHUYEN", "CHUYEN");
                    }else{
                        mapData.put("LOP_TRUONGCHUYEN", "THUONG");
                    }
                }else if(mapData.get("LOP_TRUONGCHUYEN").equals("NV2")){
                    mapData.put("LOP_TRUONGCHUYEN", "NV1");
                }else if(mapData.get("LOP_TRUONGCHUYEN").equals("NV3")){
                    mapData.put("LOP_TRUONGCHUYEN", "NV2");
                }
            }else if(choose.equals("4")){
                String tichhopNhom = mapData.get("TICHHOP");
                if(tichhopNhom.equals("NV3")){
                    mapData.put("TICHHOP", "NV2");
                }else if(tichhopNhom.equals("NV2")){
                    mapData.put("TICHHOP", "NV1");
                }else if(tichhopNhom.equals("NV1")){
                    // From the first school step it returns to whichever group was last confirmed,
                    // stored in TICHHOP_NHOM.
                    mapData.put("TICHHOP", mapData.get("TICHHOP_NHOM"));
                }
            }
        }
        actionScreen();
    }


    private void nguyenVongTiep(Button sender){
        // Validates the current step and only if it passes moves on and redraws; a failed check
        // shows a dialog and keeps the step. Type 2 stops at NV3, type 3 runs CHUYEN, THUONG (TP
        // only), NV1, NV2, NV3, and type 4 runs group, NV1, NV2, NV3.
        String choose = cbChonNguyenVong.GetSelectedValue();

        if(!choose.equals("1")){
            if(choose.equals("2")){
                // An empty step is treated like NV1, and only the first school is mandatory; NV2
                // moves to NV3 with no check.
                if(dataNVTruongThuong.equals("") || dataNVTruongThuong.equals("NV1")){
                    if(cbTruongThuong.GetSelectedValue().equals("")){
                        Common.ShowDialog(context, "Bạn chưa chọn nguyện vọng 1!");
                        return;
                    }
                    dataNVTruongThuong = "NV2";
                }else if(dataNVTruongThuong.equals("NV2")){
                    dataNVTruongThuong = "NV3";
                }
            }else if(choose.equals("3")){
                // First type-3 step: subject and exam subject must be set, then both specialised
                // choices on the TP track or the DP choice on the DP track. Example: TP with
                // cbNguyenVong2 empty shows the dialog and stays; DP with cbNguyenVongDiaPhuong
                // set moves straight to NV1.
                if(mapData.get("LOP_TRUONGCHUYEN") == null || mapData.get("LOP_TRUONGCHUYEN").equals("CHUYEN")){
                    //Neu chon mon chuyen
                    if(cbMonChuyen.GetSelectedValue().equals("")){
                        Common.ShowDialog(context, "Bạn chưa chọn môn chuyên!");
                        return;
                    }
                    if(cbMonThiChuyen.GetSelectedValue().equals("")){
                        Common.ShowDialog(context, "Bạn chưa chọn môn thi chuyên!");
                        return;
                    }

                    if(mapData.get("CHUYEN") == null || mapData.get("CHUYEN").equals("TP")){
                        if(cbNguyenVong1.GetSelectedValue().equals("") || cbNguyenVong2.GetSelectedValue().equals("")){
                            Common.ShowDialog(context, "Bạn chưa chọn nguyện vọng lớp chuyên trường chuyên!");
                            return;
                        }
                    }else{
                        if(cbNguyenVongDiaPhuong.GetSelectedValue().equals("")){
                            Common.ShowDialog(context, "Bạn chưa chọn nguyện vọng trường chuyên địa phương!");
                            return;
                        }
                    }

                    // The first step leads to THUONG on the TP track and to NV1 on the DP track,
                    // which has no regular-class step.
                    if(mapData.get("CHUYEN") == null || mapData.get("CHUYEN").equals("TP")){
                        mapData.put("LOP_TRUONGCHUYEN", "THUONG");
                    }else{
                        mapData.put("LOP_TRUONGCHUYEN", "NV1");
                    }
                }else if(mapData.get("LOP_TRUONGCHUYEN").equals("THUONG")){
                    mapData.put("LOP_TRUONGCHUYEN", "NV1");
                }else if(mapData.get("LOP_TRUONGCHUYEN").equals("NV1")){
                    // Only the first specialised-school step is mandatory; NV2 moves to NV3
                    // without a check.
                    if(cbTruongChuyen.GetSelectedValue().equals("")){
                        Common.ShowDialog(context, "Bạn chưa chọn nguyện vọng 1!");
                        return;
                    }
                    mapData.put("LOP_TRUONGCHUYEN", "NV2");
                }else if(mapData.get("LOP_TRUONGCHUYEN").equals("NV2")){
                    mapData.put("LOP_TRUONGCHUYEN", "NV3");
                }
            }else if(choose.equals("4")){
                // A missing TICHHOP is treated as the group-1 step, matching how actionScreen
                // draws a null key.
                String tichhop = mapData.get("TICHHOP");
                if(tichhop == null){
                    mapData.put("TICHHOP", "NHOM1");
                    mapData.put("TICHHOP_NHOM", "NHOM1");
                    tichhop = "NHOM1";
                }
                if(tichhop.equals("NHOM1") || tichhop.equals("NHOM2")){
                    if(tichhop.equals("NHOM1")){
                        // Group 1 needs at least one choice: it is refused when both values are ""
                        // or both are "0".
                        if(cbNhom1NV1.GetSelectedValue().equals("") && cbNhom1NV2.GetSelectedValue().equals("")
                                || cbNhom1NV1.GetSelectedValue().equals("0") && cbNhom1NV2.GetSelectedValue().equals("0")){
                            Common.ShowDialog(context, "Bạn phải chọn ít nhất 1 nguyện vọng tích hợp của nhóm 1!");
                            return;
                        }

                    }
                    else if(tichhop.equals("NHOM2")){
                        // Group 2 needs both choices set and neither may be "0".
                        if(cbNhom2NV1.GetSelectedValue().equals("") || cbNhom2NV2.GetSelectedValue().equals("") || cbNhom2NV1.GetSelectedValue().equals("0") || cbNhom2NV2.GetSelectedValue().equals("0")){

                            Common.ShowDialog(context, "Bạn chưa chọn nguyện vọng tích hợp của nhóm 2!");
                            return;
                        }
                    }

                    // TICHHOP_NHOM records the confirmed group so nguyenVongTruoc can return to it
                    // and toSaveNguyenVong knows which pair to send.
                    mapData.put("TICHHOP", "NV1");
                    mapData.put("TICHHOP_NHOM", tichhop);
                }else if(tichhop.equals("NV1")){
                    // As with the other wizards, only the first integrated school is required.
                    if(cbTruongTichHop.GetSelectedValue().equals("")){
                        Common.ShowDialog(context, "Bạn chưa chọn nguyện vọng 1!");
                        return;
                    }
                    mapData.put("TICHHOP", "NV2");
                }else if(tichhop.equals("NV2")){
                    mapData.put("TICHHOP", "NV3");
                }
            }
        }
        actionScreen();
    }

    //----------------------------------------------------------------------------------------------
    // Action UI
    //-----------------------------------------------------------------------------------------------
    private void actionScreen(){
        // Redraws from state only: the type picks the visible panel and the stored step picks the
        // sub-panel, step bar and buttons. A type other than "" and "1" to "4" leaves every panel
        // as it was.
        String choose = cbChonNguyenVong.GetSelectedValue();
        mapData.put("CHOOSE_NV", choose);
        if(choose.equals("")){
            viewTruongThuong.setVisibility(View.GONE);
            viewTruongChuyen.setVisibility(View.GONE);
            viewTruongTichHop.setVisibility(View.GONE);
            viewKhongThiTuyen.setVisibility(View.GONE);
        }else if(choose.equals("1")){
            viewTruongThuong.setVisibility(View.GONE);
            viewTruongChuyen.setVisibility(View.GONE);
            viewTruongTichHop.setVisibility(View.GONE);
            viewKhongThiTuyen.setVisibility(View.VISIBLE);
        }

        if(choose.equals("2")){
            viewTruongThuong.setVisibility(View.VISIBLE);
            viewTruongChuyen.setVisibility(View.GONE);
            viewTruongTichHop.setVisibility(View.GONE);
            viewKhongThiTuyen.setVisibility(View.GONE);

            /**
             * Check data trường thường
             * **/
            if(dataNVTruongThuong.equals("") || dataNVTruongThuong.equals("NV1")){
                // The danger background marks the current step on the three-segment bar and the
                // primary background the others; the type-3 and type-4 branches use the same
                // scheme.
                lbLineTruongThuong2.setBackgroundResource(R.drawable.button_primary_background);
                lbLineTruongThuong3.setBackgroundResource(R.drawable.button_primary_background);
                lbLineTruongThuong1.setBackgroundResource(R.drawable.button_danger_background);

                btPrevious.setVisibility(View.GONE);
                btNext.setVisibility(View.VISIBLE);
                btNext.setTag(1);

                viewTruongThuong1.setVisibility(View.VISIBLE);
                viewTruongThuong2.setVisibility(View.GONE);
                viewTruongThuong3.setVisibility(View.GONE);

                lbNguyenVongThuong.setText("Nguyện vọng 1");
            }else if(dataNVTruongThuong.equals("NV2")){
                lbLineTruongThuong1.setBackgroundResource(R.drawable.button_primary_background);
                lbLineTruongThuong3.setBackgroundResource(R.drawable.button_primary_background);
                lbLineTruongThuong2.setBackgroundResource(R.drawable.button_danger_background);

                btPrevious.setVisibility(View.VISIBLE);
                btNext.setVisibility(View.VISIBLE);
                btNext.setTag(2);

                viewTruongThuong1.setVisibility(View.GONE);
                viewTruongThuong2.setVisibility(View.VISIBLE);
                viewTruongThuong3.setVisibility(View.GONE);

                lbNguyenVongThuong.setText("Nguyện vọng 2");
            }else if(dataNVTruongThuong.equals("NV3")){
                lbLineTruongThuong1.setBackgroundResource(R.drawable.button_primary_background);
                lbLineTruongThuong2.setBackgroundResource(R.drawable.button_primary_background);
                lbLineTruongThuong3.setBackgroundResource(R.drawable.button_danger_background);

                btPrevious.setVisibility(View.VISIBLE);
                btNext.setVisibility(View.GONE);
                btPrevious.setTag(1);

                viewTruongThuong1.setVisibility(View.GONE);
                viewTruongThuong2.setVisibility(View.GONE);
                viewTruongThuong3.setVisibility(View.VISIBLE);

                lbNguyenVongThuong.setText("Nguyện vọng 3");
            }

        }else if(choose.equals("3")){
            viewTruongThuong.setVisibility(View.GONE);
            viewTruongChuyen.setVisibility(View.VISIBLE);
            viewTruongTichHop.setVisibility(View.GONE);
            viewKhongThiTuyen.setVisibility(View.GONE);

            String lopTruongchuyen = mapData.get("LOP_TRUONGCHUYEN");
            // A null LOP_TRUONGCHUYEN is drawn as the CHUYEN step, where a fresh or restored
            // type-3 registration starts.
            if(lopTruongchuyen == null || lopTruongchuyen.equals("CHUYEN")){
                lbLineChuyen1.setBackgroundResource(R.drawable.button_danger_background);
                lbLineChuyen2.setBackgroundResource(R.drawable.button_primary_background);

                lbNguyenVongChuyen.setVisibility(View.GONE);
                lbChuThichNVThuong_Chuyen.setVisibility(View.GONE);

                viewLopChuyenTruongChuyen.setVisibility(View.VISIBLE);
                viewLopThuongTruongChuyen.setVisibility(View.GONE);
                viewTruongChuyen1.setVisibility(View.GONE);
                viewTruongChuyen2.setVisibility(View.GONE);
                viewTruongChuyen3.setVisibility(View.GONE);

                btPreviousChuyen123.setVisibility(View.GONE);
                btNextChuyen123.setVisibility(View.VISIBLE);

                String chuyen_TPDP = mapData.get("CHUYEN");
                // The filled background marks the active track. On TP the specialised-class
                // heading and viewBorder are shown; on DP they give way to viewBorder0.
                if(chuyen_TPDP == null || chuyen_TPDP.equals("TP")){
                    btChuyenDiaPhuong.setBackgroundResource(R.drawable.button_primary_outline_background);
                    btChuyenTP.setBackgroundResource(R.drawable.button_primary_background);

                    lbNguyenVongLopChuyenTruongChuyen.setVisibility(View.VISIBLE);
                    viewBorder.setVisibility(View.VISIBLE);
                    viewBorder0.setVisibility(View.GONE);
                }else{
                    btChuyenTP.setBackgroundResource(R.drawable.button_primary_outline_background);
                    btChuyenDiaPhuong.setBackgroundResource(R.drawable.button_primary_background);

                    lbNguyenVongLopChuyenTruongChuyen.setVisibility(View.GONE);
                    viewBorder.setVisibility(View.GONE);
                    viewBorder0.setVisibility(View.VISIBLE);
                }
            }else if(lopTruongchuyen.equals("THUONG")){
                // THUONG step, reached from CHUYEN only on the TP track: shows
                // viewLopThuongTruongChuyen with Previous visible and Next hidden.
                lbLineChuyen1.setBackgroundResource(R.drawable.button_primary_background);
                lbLineChuyen2.setBackgroundResource(R.drawable.button_danger_background);

                lbNguyenVongChuyen.setVisibility(View.GONE);
                lbChuThichNVThuong_Chuyen.setVisibility(View.GONE);

                viewLopChuyenTruongChuyen.setVisibility(View.GONE);
                viewLopThuongTruongChuyen.setVisibility(View.VISIBLE);
                viewTruongChuyen1.setVisibility(View.GONE);
                viewTruongChuyen2.setVisibility(View.GONE);
                viewTruongChuyen3.setVisibility(View.GONE);

                btPreviousChuyen123.setVisibility(View.VISIBLE);
                btNextChuyen123.setVisibility(View.GONE);
            }else if(lopTruongchuyen.equals("NV1")){
                // School steps NV1 to NV3 show one school panel each under a shared heading;
                // neither segment of the two-part bar is highlighted on them.
                lbLineChuyen1.setBackgroundResource(R.drawable.button_primary_background);
                lbLineChuyen2.setBackgroundResource(R.drawable.button_primary_background);

                lbNguyenVongChuyen.setVisibility(View.VISIBLE);
                lbChuThichNVThuong_Chuyen.setVisibility(View.VISIBLE);
                lbNguyenVongChuyen.setText("Nguyện vọng 1");

                viewLopChuyenTruongChuyen.setVisibility(View.GONE);
                viewLopThuongTruongChuyen.setVisibility(View.GONE);
                viewTruongChuyen1.setVisibility(View.VISIBLE);
                viewTruongChuyen2.setVisibility(View.GONE);
                viewTruongChuyen3.setVisibility(View.GONE);

                btPreviousChuyen123.setVisibility(View.VISIBLE);
                btNextChuyen123.setVisibility(View.VISIBLE);
            }else if(lopTruongchuyen.equals("NV2")){
                lbLineChuyen1.setBackgroundResource(R.drawable.button_primary_background);
                lbLineChuyen2.setBackgroundResource(R.drawable.button_primary_background);

                lbNguyenVongChuyen.setVisibility(View.VISIBLE);
                lbNguyenVongChuyen.setText("Nguyện vọng 2");

                viewLopChuyenTruongChuyen.setVisibility(View.GONE);
                viewLopThuongTruongChuyen.setVisibility(View.GONE);
                viewTruongChuyen1.setVisibility(View.GONE);
                viewTruongChuyen2.setVisibility(View.VISIBLE);
                viewTruongChuyen3.setVisibility(View.GONE);

                btPreviousChuyen123.setVisibility(View.VISIBLE);
                btNextChuyen123.setVisibility(View.VISIBLE);
            }else if(lopTruongchuyen.equals("NV3")){
                lbLineChuyen1.setBackgroundResource(R.drawable.button_primary_background);
                lbLineChuyen2.setBackgroundResource(R.drawable.button_primary_background);

                lbNguyenVongChuyen.setVisibility(View.VISIBLE);
                lbNguyenVongChuyen.setText("Nguyện vọng 3");

                viewLopChuyenTruongChuyen.setVisibility(View.GONE);
                viewLopThuongTruongChuyen.setVisibility(View.GONE);
                viewTruongChuyen1.setVisibility(View.GONE);
                viewTruongChuyen2.setVisibility(View.GONE);
                viewTruongChuyen3.setVisibility(View.VISIBLE);

                btNextChuyen123.setVisibility(View.GONE);
            }
        }else if(choose.equals("4")){
            viewTruongThuong.setVisibility(View.GONE);
            viewTruongChuyen.setVisibility(View.GONE);
            viewTruongTichHop.setVisibility(View.VISIBLE);
            viewKhongThiTuyen.setVisibility(View.GONE);

            String tichhopNhom = mapData.get("TICHHOP");
            // A null TICHHOP is drawn as the group-1 step. On both group steps the group buttons
            // and note are shown and every Previous/Next button of this panel is hidden.
            if(tichhopNhom == null || tichhopNhom.equals("NHOM1")){
                //nhom 1
                btNhom2.setBackgroundResource(R.drawable.button_primary_outline_background);
                btNhom1.setBackgroundResource(R.drawable.button_primary_background);

                lbChuThichTichhop.setVisibility(View.VISIBLE);
                btNhom1.setVisibility(View.VISIBLE);
                btNhom2.setVisibility(View.VISIBLE);

                viewTichhopNhom1.setVisibility(View.VISIBLE);
                viewTichhopNhom2.setVisibility(View.GONE);
                viewTruongTichHop123.setVisibility(View.GONE);
                btPreviousTichHop.setVisibility(View.GONE);
                btNextTichHop.setVisibility(View.GONE);
                btNextTichHopNhom2.setVisibility(View.GONE);
                btNextTichHop123.setVisibility(View.GONE);
            }else if(tichhopNhom.equals("NHOM2")){
                btNhom1.setBackgroundResource(R.drawable.button_primary_outline_background);
                btNhom2.setBackgroundResource(R.drawable.button_primary_background);

                lbChuThichTichhop.setVisibility(View.VISIBLE);
                btNhom1.setVisibility(View.VISIBLE);
                btNhom2.setVisibility(View.VISIBLE);

                viewTichhopNhom1.setVisibility(View.GONE);
                viewTichhopNhom2.setVisibility(View.VISIBLE);
                viewTruongTichHop123.setVisibility(View.GONE);
                btPreviousTichHop.setVisibility(View.GONE);
                btNextTichHop.setVisibility(View.GONE);
                btNextTichHopNhom2.setVisibility(View.GONE);
                btNextTichHop123.setVisibility(View.GONE);
            }
            else if(tichhopNhom.equals("NV1")){
                // School steps hide the group selector and show viewTruongTichHop123 with only the
                // panel for the current choice.
                lbChuThichTichhop.setVisibility(View.GONE);
                btNhom1.setVisibility(View.GONE);
                btNhom2.setVisibility(View.GONE);

                lbLineTichHop1.setBackgroundResource(R.drawable.button_danger_background);
                lbLineTichHop2.setBackgroundResource(R.drawable.button_primary_background);
                lbLineTichHop3.setBackgroundResource(R.drawable.button_primary_background);

                lbNguyenVongTichHop.setText("Nguyện vọng 1");

                viewTichhopNhom1.setVisibility(View.GONE);
                viewTichhopNhom2.setVisibility(View.GONE);

                viewTruongTichHop123.setVisibility(View.VISIBLE);
                viewTruongTichHop1.setVisibility(View.VISIBLE);
                viewTruongTichHop2.setVisibility(View.GONE);
                viewTruongTichHop3.setVisibility(View.GONE);


                btPreviousTichHop.setVisibility(View.VISIBLE);
                btNextTichHop.setVisibility(View.GONE);
                btNextTichHopNhom2.setVisibility(View.GONE);
                btNextTichHop123.setVisibility(View.VISIBLE);
            }else if(tichhopNhom.equals("NV2")){
                lbChuThichTichhop.setVisibility(View.GONE);
                btNhom1.setVisibility(View.GONE);
                btNhom2.setVisibility(View.GONE);

                lbLineTichHop1.setBackgroundResource(R.drawable.button_primary_background);
                lbLineTichHop2.setBackgroundResource(R.drawable.button_danger_background);
                lbLineTichHop3.setBackgroundResource(R.drawable.button_primary_background);

                lbNguyenVongTichHop.setText("Nguyện vọng 2");

                viewTichhopNhom1.setVisibility(View.GONE);
                viewTichhopNhom2.setVisibility(View.GONE);

                viewTruongTichHop123.setVisibility(View.VISIBLE);
                viewTruongTichHop1.setVisibility(View.GONE);
                viewTruongTichHop2.setVisibility(View.VISIBLE);
                viewTruongTichHop3.setVisibility(View.GONE);


                btPreviousTichHop.setVisibility(View.VISIBLE);
                btNextTichHop.setVisibility(View.GONE);
                btNextTichHopNhom2.setVisibility(View.GONE);
                btNextTichHop123.setVisibility(View.VISIBLE);
            }else if(tichhopNhom.equals("NV3")){
                lbChuThichTichhop.setVisibility(View.GONE);
                btNhom1.setVisibility(View.GONE);
                btNhom2.setVisibility(View.GONE);

                lbLineTichHop1.setBackgroundResource(R.drawable.button_primary_background);
                lbLineTichHop2.setBackgroundResource(R.drawable.button_primary_background);
                lbLineTichHop3.setBackgroundResource(R.drawable.button_danger_background);

                lbNguyenVongTichHop.setText("Nguyện vọng 3");

                viewTichhopNhom1.setVisibility(View.GONE);
                viewTichhopNhom2.setVisibility(View.GONE);

                viewTruongTichHop123.setVisibility(View.VISIBLE);
                viewTruongTichHop1.setVisibility(View.GONE);
                viewTruongTichHop2.setVisibility(View.GONE);
                viewTruongTichHop3.setVisibility(View.VISIBLE);


                btPreviousTichHop.setVisibility(View.VISIBLE);
                btNextTichHop.setVisibility(View.GONE);
                btNextTichHopNhom2.setVisibility(View.GONE);
                btNextTichHop123.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sự kiện thay đổi item
     **/
    private AdapterView.OnItemSelectedListener setOnItemSelectedListener(ProComboBox cb){
        // Each combo gets its own listener that forwards that combo to donePicker; a
        // ClassCastException thrown inside is caught and dropped, and onNothingSelected does
        // nothing.
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    donePicker(cb);
                }catch (ClassCastException ex){

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    private void donePicker(ProComboBox sender){
        // Central change handler. The combo is fetched again through cbArray by its tag, and a
        // value equal to valold returns at once, which filters repeated events and restores made
        // with valold preset. Otherwise the tag goes to cbTagChoose, valold is updated, dependent
        // lists are rebuilt by tag, and the distance note for the tag is refreshed.
        int tag = sender.GetTagCombo();
        Log.d("GalreLix", "donePicker: ComboTag" + tag);
        ProComboBox cb = cbArray[tag];
        String value = cb.GetSelectedValue();
        String SelectedText = cb.GetSelectedText();

        if(value.equals(cb.valold)){
            return;
        }

        cbTagChoose = tag;
        cb.valold   = value;

        /**
         * Action Screen
         */
        if(tag == 1){
            //Chon. Nguyen vong
            actionScreen();
        }else if(tag == 2 || tag == 4 || tag == 6 || tag == 14 || tag == 16 ||tag == 18 ||tag == 24 ||tag == 26 ||tag == 28){
            //Khi doi quan huyen thi custom lai danh sach truong
            changeNV123(cb);
        }else if(tag == 3 || tag == 5 || tag == 7 || tag == 15 || tag == 17 || tag == 19 || tag == 25 || tag == 27 || tag == 29){
            //Khi doi truong thi custom lai danh sach truong con lai
            changeNV123(cb);
        }else if(tag == 8 ){
            //Mon chuyen
            DataTable dtMon = new DataTable("dtInfo");
            // A subject change first binds cbMonThiChuyen to an empty two-column table, then to
            // the exam-subject list for the new subject, and finally rebuilds the specialised
            // lists; tag 9 needs no follow-up.
            dtMon.Columns.add("MonID", DataType.String);
            dtMon.Columns.add("tenMon", DataType.String);
            cbMonThiChuyen.BindingData(dtMon);

            if(value.equals("22")) {
                //Thi chuyen toan
                DataTable dtCham1 = new DataTable("dtInfo");
                dtCham1.Columns.add("MonID", DataType.String);
                dtCham1.Columns.add("TenMon", DataType.String);
                dtCham1.Rows.add(new Object[] {"1", "Toán"});
                dtCham1.Rows.add(new Object[] {"22", "Tin học"});

                cbMonThiChuyen.BindingData(dtCham1);
                cbMonThiChuyen.SetSelectedValueWithoutEvent("1");
            }else{
                //Thi chuyen cung nang khieu
                DataTable dtCham1 = new DataTable("dtInfo");
                dtCham1.Columns.add("MonID", DataType.String);
                dtCham1.Columns.add("TenMon", DataType.String);
                dtCham1.Rows.add(new Object[] {value, SelectedText});

                cbMonThiChuyen.BindingData(dtCham1);
                cbMonThiChuyen.SetSelectedValueWithoutEvent(value);
            }

            // cbMonChuyen is passed as thisCB, so changeCBByMon rebinds all five choice combos,
            // restoring the four previous picks and clearing only the DP combo.
            changeCBByMon(cb);
        }else if(tag == 9){
            //Mon thi chuyen
        }else if(tag == 10 || tag == 12){
            //Nguyen vong lop chuyen / lop thuong truong chuyen
            changeCBByMon(cb);
        }
        //------------------------
        // Check distance
        //------------------------
        HashMap<String, Object> _valLobyTag  = getLobyTag(tag);
        // getLobyTag maps only school tags to an ID and label; others, such as district tag 2 or
        // subject tag 8, get "" and null, and then nothing below has any effect.
        TextView lbLocation = null; String loTruongID = "";
        try {
            lbLocation = (TextView) _valLobyTag.get("lbLocation");
        }catch (Exception ex){}

        try {
            loTruongID = StringUtil.Ex_ToString(_valLobyTag.get("loTruongID"));
        }catch (Exception ex){}

        // An empty or "0" choice blanks its note instead of querying the server. Example: picking
        // "0" in cbTruongThuong2 (tag 5) clears lbChuThichLo2, while a real school ID starts
        // getLocationTruong for it.
        if("".equals(value) || "0".equals(value)) {
            if (lbLocation != null) {
                lbLocation.setText("");
            }
        }else{
            // For school tags the ID from getLobyTag is read from the same combo that produced
            // value.
            checkAPI(loTruongID, lbLocation);
        }
    }


    /**
     * Custom lai CB theo tag change
     * val: gia tri can loai khoi danh sach
     * cbTagSource: Vi tri combobox lay du lieu binding lai
     * cbTagTaget: Vi tri combobox duoc binding lai
     * fieldID (FIELD)
     **/
    private void customCombobox(String val, int cbTagSource, int cbTagTaget, String fieldID){
        // Rebinds the target combo with the source combo's rows minus the first row whose fieldID
        // equals val, then clears the target's selection and valold. When val is "" or "0" the
        // target gets the source's Clone() instead of a filtered Copy().
        ProComboBox cbSource = cbArray[cbTagSource];
        DataTable dt = cbSource.GetDataSource().Clone();

        if(!val.equals("") && !val.equals("0")){
            dt = cbSource.GetDataSource().Copy();
            // Only the first matching row is removed, so a duplicated value keeps its other rows.
            for(int i = 0; i < dt.Rows.size(); i++){
                DataRow dtrow = dt.Rows.get(i);
                String valTemp = StringUtil.Ex_ToString(dtrow.getValue(fieldID));
                if(val.equals(valTemp)){
                    dt.Rows.remove(i);
                    break;
                }
            }
        }

        cbArray[cbTagTaget].BindingData(dt);
        cbArray[cbTagTaget].SetSelectedValueWithoutEvent("");
        // Clearing valold keeps donePicker from ignoring the first pick in the rebuilt list when
        // it equals the old value.
        cbArray[cbTagTaget].valold = "";
    }

    private DataTable getTruongByHuyen(String HuyenID, DataTable dt){
        // Returns a copy of dt keeping the rows of HuyenID plus any row with TruongID "0"; HuyenID
        // "7900" returns the whole copy. The loop runs from the end down to index 1, so removals
        // never shift unvisited rows and row 0 is never examined. Example: HuyenID "12" with rows
        // {0}, {A, 12}, {B, 15} keeps the first two. An empty HuyenID keeps row 0, "0" rows and
        // rows whose HuyenID is empty.
        DataTable _dt = dt.Copy();
        if(!HuyenID.equals("7900")){
            for(int i = _dt.Rows.size()-1; i > 0; i--){
                DataRow dtrow = _dt.Rows.get(i);
                String TruongIDTmp = StringUtil.Ex_ToString(dtrow.getValue("TruongID"));
                String HuyenIDTmp = StringUtil.Ex_ToString(dtrow.getValue("HuyenID"));

                if(!TruongIDTmp.equals("0") && !HuyenID.equals(HuyenIDTmp)) {
                    _dt.Rows.remove(i);
                }
            }
        }

        return _dt;
    }

    private void customComboboxByHuyen(String val, DataTable dtSource, int cbTagTaget, Map<Integer,String> arrTruong){
        // Builds the target list from dtSource: rows outside district val are dropped, and so is
        // any row whose TruongID, parsed as an int, is a key of arrTruong. When val is "" or "0"
        // the target gets dtSource.Clone() instead.
        DataTable dt = dtSource.Clone();
        if(!val.equals("") && !val.equals("0")){
            dt = dtSource.Copy();
            boolean check = true;
            // Restart-scan filter: each removal breaks out and rescans from index 0, and the loop
            // ends when a pass reaches the last row without removing anything or the table is
            // empty. It takes up to one pass per removal but never skips a row after a removal;
            // changeCBByMon and the getTruongChuyen methods use the same pattern.
            while(check && dt.Rows.size() != 0){
                for(int i = 0; i < dt.Rows.size(); i++){
                    DataRow dtrow = dt.Rows.get(i);

                    String TruongID = StringUtil.Ex_ToString(dtrow.getValue("TruongID"));
                    String HuyenID = StringUtil.Ex_ToString(dtrow.getValue("HuyenID"));
                    if(!val.equals(HuyenID)){
                        dt.Rows.remove(i);
                        break;
                    }else{
                        if(arrTruong.size() > 0 && arrTruong.containsKey(NumberUtil.Ex_ToInt(TruongID))){
                            dt.Rows.remove(i);
                            break;
                        }else if(i == dt.Rows.size() -1){
                            check = false;
                        }
                    }
                }
            }
        }

        cbArray[cbTagTaget].BindingData(dt);
        cbArray[cbTagTaget].SetSelectedValueWithoutEvent("");
        // As in customCombobox, clearing valold lets the first pick in the rebuilt list through
        // donePicker.
        cbArray[cbTagTaget].valold = "";
    }


    private void changeCBByMon(ProComboBox thisCB){
        // Rebuilds the choice combos that depend on the specialised subject. The current picks are
        // read first because each rebinding replaces the list, then reapplied without events; the
        // combo that raised the change (thisCB) is not rebound, so the user's new pick survives.
        String monID = StringUtil.Ex_ToString(cbMonChuyen.GetSelectedValue());
        String NV1 = StringUtil.Ex_ToString(cbNguyenVong1.GetSelectedValue());
        String NV2 = StringUtil.Ex_ToString(cbNguyenVong2.GetSelectedValue());
        String NV3 = StringUtil.Ex_ToString(cbLopThuongTruongChuyenNV1.GetSelectedValue());
        String NV4 = StringUtil.Ex_ToString(cbLopThuongTruongChuyenNV2.GetSelectedValue());
        /**
         * Khi đổi môn chuyên thì giao diện nguyện vọng chuyên bị reload -> cần binding lại nguyện vọng cũ
         * **/

            DataTable dtTruongMon = GlobalData.dtTruongMon.Copy();

            // Keeps only the dtTruongMon rows whose MonID equals monID; their TruongIDs limit both
            // the specialised and the DP school lists.
            boolean check = true;
            while(check && dtTruongMon.Rows.size() != 0){
                for(int i = 0; i < dtTruongMon.Rows.size(); i++){
                    DataRow dtrow = dtTruongMon.Rows.get(i);

                    String MonIDTmp = StringUtil.Ex_ToString(dtrow.getValue("MonID"));
                    if(!monID.equals(MonIDTmp)){
                        dtTruongMon.Rows.remove(i);
                        break;
                    }else if(i == dtTruongMon.Rows.size() -1){
                        check = false;
                    }
                }
            }


            // With no rows left for the subject, arrayTruongID is empty and getTruongChuyen keeps
            // only the "0" row.
            ArrayList<String> arrayTruongID = dtTruongMon.DataTableColToArray("TruongID");
            DataTable _dtTruong = this.getTruongChuyen(arrayTruongID);

            if(thisCB.getId() != cbNguyenVong1.getId()){
                cbNguyenVong1.BindingData(_dtTruong);
                cbNguyenVong1.SetSelectedValueWithoutEvent(NV1);
            }
            // The NV2 combo is bound to its own copy of the table, not the instance bound to NV1.
            DataTable _dtTruongChuyen1 = _dtTruong.Copy();
            if(thisCB.getId() != cbNguyenVong2.getId()){
                cbNguyenVong2.BindingData(_dtTruongChuyen1);
                cbNguyenVong2.SetSelectedValueWithoutEvent(NV2);
            }
            // The DP list uses the same subject-filtered IDs but always starts with no selection,
            // so a restored DP pick has to be selected after this call, as setupData does.
            DataTable _dtTruongCD = getTruongChuyenDP(arrayTruongID);
            if(thisCB.getId() != cbNguyenVongDiaPhuong.getId()){
                cbNguyenVongDiaPhuong.BindingData(_dtTruongCD);
                cbNguyenVongDiaPhuong.SetSelectedValueWithoutEvent("");
            }

            // Regular-class choices are not limited by subject: the IDs come from every
            // dtTruongMon row and are filtered only by getTruongChuyenCoLopThuong.
            DataTable dtTruongChuyenMon = GlobalData.dtTruongMon.Copy();
            arrayTruongID = dtTruongChuyenMon.DataTableColToArray("TruongID");
            DataTable _dtTruongChuyen = getTruongChuyenCoLopThuong(arrayTruongID);

            // Rebound like the specialised pair, each with its own copy and its previous pick.
            if(thisCB.getId() != cbLopThuongTruongChuyenNV1.getId()){
                cbLopThuongTruongChuyenNV1.BindingData(_dtTruongChuyen);
                cbLopThuongTruongChuyenNV1.SetSelectedValueWithoutEvent(NV3);
            }
            DataTable _dtTruongChuyen2 = _dtTruongChuyen.Copy();
            if(thisCB.getId() != cbLopThuongTruongChuyenNV2.getId()){
                cbLopThuongTruongChuyenNV2.BindingData(_dtTruongChuyen2);
                cbLopThuongTruongChuyenNV2.SetSelectedValueWithoutEvent(NV4);
            }

    }

    //Truong chuyen (TruongChuyen = 1) co mon chuyen da chon
    private  DataTable getTruongChuyen(ArrayList<String> arr){
        // Copies dtTruongChuyen and keeps the "0" row plus rows whose TruongID is in arr and whose
        // TruongChuyen is "1". Example: arr ["5","9"] with rows {0}, {5, TruongChuyen 1}, {9,
        // TruongChuyen 2}, {11, TruongChuyen 1} keeps {0} and {5}.
        DataTable dtTruong = GlobalData.dtTruongChuyen.Copy();

        boolean check = true;
        while(check && dtTruong.Rows.size() != 0){
            for(int i = 0; i < dtTruong.Rows.size(); i++){
                DataRow dtrow = dtTruong.Rows.get(i);

                String TruongIDTmp = StringUtil.Ex_ToString(dtrow.getValue("TruongID"));
                if(!TruongIDTmp.equals("0") && !arr.contains(TruongIDTmp)){
                    dtTruong.Rows.remove(i);
                    break;
                }else  if(!TruongIDTmp.equals("0") && !StringUtil.Ex_ToString(dtrow.getValue("TruongChuyen")).equals("1")){
                    dtTruong.Rows.remove(i);
                    break;
                }else if(i == dtTruong.Rows.size() -1){
                    check = false;
                }
            }
        }
        return dtTruong;
    }

    //Truong chuyen dia phuong (TruongChuyen = 2) co mon chuyen da chon
    private  DataTable getTruongChuyenDP(ArrayList<String> arr){
        // Same filter as getTruongChuyen but keeping TruongChuyen "2"; on the example there it
        // keeps {0} and {9}.
        DataTable dtTruong = GlobalData.dtTruongChuyen.Copy();

        boolean check = true;
        while(check && dtTruong.Rows.size() != 0){
            for(int i = 0; i < dtTruong.Rows.size(); i++){
                DataRow dtrow = dtTruong.Rows.get(i);

                String TruongIDTmp = StringUtil.Ex_ToString(dtrow.getValue("TruongID"));
                if(!TruongIDTmp.equals("0") && !arr.contains(TruongIDTmp)){
                    dtTruong.Rows.remove(i);
                    break;
                }else  if(!TruongIDTmp.equals("0") && !StringUtil.Ex_ToString(dtrow.getValue("TruongChuyen")).equals("2")){
                    dtTruong.Rows.remove(i);
                    break;
                }else if(i == dtTruong.Rows.size() -1){
                    check = false;
                }
            }
        }
        return dtTruong;
    }

    //Custom truong chuyen co lop thuong
    private DataTable getTruongChuyenCoLopThuong(ArrayList<String> arr){
        // Keeps the "0" row and the rows in arr unless CoLopThuong reads exactly "false"; an empty
        // or any other value keeps the row.
        DataTable dtTruong = GlobalData.dtTruongChuyen.Copy();

        boolean check = true;
        while(check && dtTruong.Rows.size() != 0){
            for(int i = 0; i < dtTruong.Rows.size(); i++){
                DataRow dtrow = dtTruong.Rows.get(i);

                String TruongIDTmp = StringUtil.Ex_ToString(dtrow.getValue("TruongID"));
                if(!TruongIDTmp.equals("0") && !arr.contains(TruongIDTmp)){
                    dtTruong.Rows.remove(i);
                    break;
                }else if(!TruongIDTmp.equals("0") && StringUtil.Ex_ToString(dtrow.getValue("CoLopThuong")).equals("false")){
                    dtTruong.Rows.remove(i);
                    break;
                }else if(i == dtTruong.Rows.size() -1){
                    check = false;
                }
            }
        }

        return dtTruong;
    }

    /** The NV1..NV3 school combos of a registration type: specialised, integrated or regular. */
    private ProComboBox[] truongNV123(String chonNV) {
        // Any type other than "3" and "4", including "1" and "", maps to the regular combos.
        return chonNV.equals("3") ? new ProComboBox[]{cbTruongChuyen, cbTruongChuyen2, cbTruongChuyen3}
                : chonNV.equals("4") ? new ProComboBox[]{cbTruongTichHop, cbTruongTichHop2, cbTruongTichHop3}
                : new ProComboBox[]{cbTruongThuong, cbTruongThuong2, cbTruongThuong3};
    }

    //change nguyen vong
    private void changeNV123(ProComboBox thisCombo){
        // Rebinds each school combo of the current type to the schools of its own district combo,
        // keeping its previous pick, and leaves thisCombo alone. Types other than "2" to "4"
        // return without changes. Example: type 2 after a change in cbQuanHuyenTruongThuong2
        // rebinds all three school combos, each to its own district.
        String chonNV = cbChonNguyenVong.GetSelectedValue();

        ProComboBox cbHuyen1, cbHuyen2, cbHuyen3;
        if(chonNV.equals("2")){
            //truong thuong
            cbHuyen1 = cbQuanHuyenTruongThuong;
            cbHuyen2 = cbQuanHuyenTruongThuong2;
            cbHuyen3 = cbQuanHuyenTruongThuong3;
        }else if(chonNV.equals("3")){
            //truong chuyen
            cbHuyen1 = cbQuanHuyenTruongChuyen;
            cbHuyen2 = cbQuanHuyenTruongChuyen2;
            cbHuyen3 = cbQuanHuyenTruongChuyen3;
        }else if(chonNV.equals("4")){
            //tich hop
            cbHuyen1 = cbQuanHuyenTruongTichHop;
            cbHuyen2 = cbQuanHuyenTruongTichHop2;
            cbHuyen3 = cbQuanHuyenTruongTichHop3;
        }
        else{
            return;
        }

        ProComboBox cbTruong1, cbTruong2, cbTruong3;
        ProComboBox[] truongNV = truongNV123(chonNV);
        cbTruong1 = truongNV[0];
        cbTruong2 = truongNV[1];
        cbTruong3 = truongNV[2];


        String truongIDc ="";
        // Each pick is read before BindingData replaces the list, then reapplied without an event
        // so donePicker does not run again for it.
        truongIDc = cbTruong1.GetSelectedValue();
        if(thisCombo.getId() != cbTruong1.getId()) {
            cbTruong1.BindingData(getTruongByHuyen(cbHuyen1.GetSelectedValue(), GlobalData.dtTruong));
            cbTruong1.SetSelectedValueWithoutEvent(truongIDc);
        }

        truongIDc = cbTruong2.GetSelectedValue();
        if(thisCombo.getId() != cbTruong2.getId()) {
            cbTruong2.BindingData(getTruongByHuyen(cbHuyen2.GetSelectedValue(), GlobalData.dtTruong));
            cbTruong2.SetSelectedValueWithoutEvent(truongIDc);
        }

        if(thisCombo.getId() != cbTruong3.getId()) {
            truongIDc = cbTruong3.GetSelectedValue();
            cbTruong3.BindingData(getTruongByHuyen(cbHuyen3.GetSelectedValue(), GlobalData.dtTruong));
            cbTruong3.SetSelectedValueWithoutEvent(truongIDc);
        }
    }

    //------------------------------------------------------------------------------------------
    // Action Chuyen Dia Phuong
    //------------------------------------------------------------------------------------------
    private void chuyenTP(){
        // Switching track only updates CHUYEN and redraws; picks made on the other track stay in
        // their combos, and toSaveNguyenVong chooses the fields to send by CHUYEN.
        mapData.put("CHUYEN", "TP");
        actionScreen();
    }

    private void chuyenDiaPhuong(){
        mapData.put("CHUYEN", "DP");
        actionScreen();
    }

    //Nhom 1
    private void nhom1(){
        // Picking a group sets both keys, making it the group that Next validates and Previous
        // returns to.
        mapData.put("TICHHOP", "NHOM1");
        mapData.put("TICHHOP_NHOM", "NHOM1");
        actionScreen();
    }

    //Nhom 2
    private void nhom2(){
        mapData.put("TICHHOP", "NHOM2");
        mapData.put("TICHHOP_NHOM", "NHOM2");
        actionScreen();
    }

    /**
     * Checked nguyện vọng khi đã đăng ký và save nguyện vọng
     **/
    private void checkChangeChuyenTichHop(){
        cbChonNguyenVong.GetSelectedValue();

        toSaveNguyenVong();
    }

    /**
     *Save nguyện vọng
     **/
    private void saveNguyenVong(Button sender){
        // Reads the lock flags from the first dtLock row; only the exact string "true" counts as
        // set. Saving is refused when Lock is true and ChoPhepSua is not: Lock "true" with
        // ChoPhepSua "" shows the dialog, while Lock "false" proceeds whatever ChoPhepSua holds.
        String lbLock = StringUtil.Ex_ToString(GlobalData.dtLock.GetCell(0, "Lock"));
        String lbChoPhepSua = StringUtil.Ex_ToString(GlobalData.dtLock.GetCell(0, "ChoPhepSua"));

        String lock = lbLock.equals("true") ? "true" : "false";
        String chophepSua = lbChoPhepSua.equals("true") ? "true" : "false";

        if(lock.equals("true") && !chophepSua.equals("true")){
            String thongbao = "Bạn không được phép sửa nguyện vọng đã đăng ký!";
            Common.ShowDialog(context, thongbao);
            return;
        }

        this.checkChangeChuyenTichHop();
    }

    //Tıếp tục save
    private void toSaveNguyenVong(){
        // Request body is a two-column key/value table: the first row names the server action and
        // each later row carries one field.
        DataTable dt = new DataTable("dtInfo");
        dt.Columns.add("Column1", DataType.String);
        dt.Columns.add("Column2", DataType.String);
        dt.Rows.add(new Object[] {"TYPE","SAVE"});

        // The checks repeat the per-step checks of nguyenVongTiep for the whole type, so saving
        // from any step is validated against every required choice.
        String choose = cbChonNguyenVong.GetSelectedValue();
        if(!choose.equals("1")) {
            if (choose.equals("2")) {
                if (cbTruongThuong.GetSelectedValue().equals("")) {
                    Common.ShowDialog(context, "Bạn chưa chọn nguyện vọng 1!");
                    return;
                }

                // Gaps are refused only between NV2 and NV3; NV2 without NV3 is allowed.
                if (cbTruongThuong2.GetSelectedValue().equals("") && !cbTruongThuong3.GetSelectedValue().equals("")) {
                    Common.ShowDialog(context, "Bạn không thể lưu nguyện vọng 3 khi chưa chọn nguyện vọng 2!");
                    return;
                }


            } else if (choose.equals("3")) {
                if (cbMonChuyen.GetSelectedValue().equals("")) {
                    Common.ShowDialog(context, "Bạn chưa chọn môn chuyên!");
                    return;
                }
                if (cbMonThiChuyen.GetSelectedValue().equals("")) {
                    Common.ShowDialog(context, "Bạn chưa chọn môn thi chuyên!");
                    return;
                }


                if (mapData.get("CHUYEN") == null || mapData.get("CHUYEN").equals("TP")) {
                    if (cbNguyenVong1.GetSelectedValue().equals("") || cbNguyenVong2.GetSelectedValue().equals("")) {
                        Common.ShowDialog(context, "Bạn chưa chọn nguyện vọng lớp chuyên trường chuyên!");
                        return;
                    }
                } else {
                    if (cbNguyenVongDiaPhuong.GetSelectedValue().equals("")) {
                        Common.ShowDialog(context, "Bạn chưa chọn nguyện vọng trường chuyên địa phương!");
                        return;
                    }
                }


            } else if (choose.equals("4")) {
                // Both keys are set so the integrated branch below finds a group in TICHHOP_NHOM.
                String tichhopNhom = mapData.get("TICHHOP");
                if (tichhopNhom == null) {
                    mapData.put("TICHHOP", "NHOM1");
                    mapData.put("TICHHOP_NHOM", "NHOM1");
                  }
               }
        }


        // Type 1 sends its own SAVE_KHONGTHITUYEN request and returns before any school field is
        // built; LyDo goes as the int code, TruongTuThucID and Khac as whatever their inputs hold,
        // shown or hidden.
        if(choose.equals("1")){
            DataTable dt2 = new DataTable("dtInfo");
            dt2.Columns.add("Column1", DataType.String);
            dt2.Columns.add("Column2", DataType.String);

            dt2.Rows.add(new Object[] {"TYPE","SAVE_KHONGTHITUYEN"});

            dt2.Rows.add(new Object[] {"LyDo",LyDokhongThiTuyen});
            String TruongTuThucID  = cbTruongTuThuc.GetSelectedValue();
            String khac  = StringUtil.Ex_ToString(this.txtkhac.getText());

            dt2.Rows.add(new Object[] {"TruongTuThucID", TruongTuThucID});
            dt2.Rows.add(new Object[] {"Khac", khac});

            // The response is handled by callbackSaveKhongThiTuyen.
            App.get((bs) -> this.callbackSaveKhongThiTuyen(bs), pbWaiter, "TuyenSinh.Core.TuyenSinh", "ToolsTuyenSinh10", dt2);

            return;
        }

        // School choices of the selected type, with an empty pick sent as "0". On type 2 they come
        // from the regular combos even when the specialised or integrated fields are added below.
        ProComboBox[] truongNV = truongNV123(choose);
        String TruongThuong1 = truongNV[0].GetSelectedValue();
        TruongThuong1 = "".equals(TruongThuong1) ? "0" : TruongThuong1;
        String TruongThuong2 = truongNV[1].GetSelectedValue();
        TruongThuong2 = "".equals(TruongThuong2) ? "0" : TruongThuong2;
        String TruongThuong3 = truongNV[2].GetSelectedValue();
        TruongThuong3 = "".equals(TruongThuong3) ? "0" : TruongThuong3;

        String MonChuyen = "", MonThiChuyen= "",NV1 = "",NV2= "",NV3= "",NV4= "", LoaiChuyen="0";
        String LoaiTH= "", NVTH1= "",NVTH2= "",NVTHDP= "";
        // Specialised fields go out for type 3, and for type 2 when the restored registration was
        // type 3. Example: restored "3", user switches to type 2 and saves: NV1 to NV3 come from
        // the regular combos, MonChuyen and NVTC1 to NVTC4 from the specialised combos, and LoaiNV
        // is sent as "3". LoaiChuyen is "1" on TP and "2" on DP.
        if(choose.equals("3") || (choose.equals("2") && ChonVNOld.equals("3"))){
            MonChuyen = cbMonChuyen.GetSelectedValue();
            MonThiChuyen = cbMonThiChuyen.GetSelectedValue();

            NV1 = cbNguyenVong1.GetSelectedValue();
            NV1 = "".equals(NV1) ? "0" : NV1;
            NV2 = cbNguyenVong2.GetSelectedValue();
            NV2 = "".equals(NV2) ? "0" : NV2;
            NV3 = cbLopThuongTruongChuyenNV1.GetSelectedValue();
            NV3 = "".equals(NV3) ? "0" : NV3;
            NV4 = cbLopThuongTruongChuyenNV2.GetSelectedValue();
            NV4 = "".equals(NV4) ? "0" : NV4;
            LoaiChuyen = "1";

            // NVTCDP stays "" on the TP track; on DP it is sent as picked, without the "0"
            // substitution.
            if(StringUtil.Ex_ToString(mapData.get("CHUYEN")).equals("DP")){
                NVTHDP = cbNguyenVongDiaPhuong.GetSelectedValue();
                LoaiChuyen = "2";
            }
        }else if(choose.equals("4") || (choose.equals("2") && ChonVNOld.equals("4"))){
            // Group 2 sends the cbNhom2 pair with LoaiTH "2"; any other group value sends the
            // cbNhom1 pair with LoaiTH "1". Empty picks become "0".
            String tichhop = mapData.get("TICHHOP_NHOM");
            if(tichhop.equals("NHOM2")){
                LoaiTH ="2";
                NVTH1 = cbNhom2NV1.GetSelectedValue();
                NVTH1 = "".equals(NVTH1) ? "0" : NVTH1;
                NVTH2 = cbNhom2NV2.GetSelectedValue();
                NVTH2 = "".equals(NVTH2) ? "0" : NVTH2;
            }else{
                LoaiTH ="1";
                NVTH1 = cbNhom1NV1.GetSelectedValue();
                NVTH1 = "".equals(NVTH1) ? "0" : NVTH1;
                NVTH2 = cbNhom1NV2.GetSelectedValue();
                NVTH2 = "".equals(NVTH2) ? "0" : NVTH2;
            }

        }

        // LoaiNV is rewritten only after all fields are gathered, so the branches above still see
        // type "2".
        if(choose.equals("2") && (ChonVNOld.equals("3") || ChonVNOld.equals("4") )){
            choose = ChonVNOld;
        }

        // Row order: LoaiNV, school NV1 to NV3, specialised fields, integrated fields, LoaiChuyen
        // last; fields of other types go out as "", and LoaiChuyen as "0".
        dt.Rows.add(new Object[] {"LoaiNV",choose});
        dt.Rows.add(new Object[] {"NV1", TruongThuong1});
        dt.Rows.add(new Object[] {"NV2", TruongThuong2});
        dt.Rows.add(new Object[] {"NV3", TruongThuong3});
        dt.Rows.add(new Object[] {"MonChuyen", MonChuyen});
        dt.Rows.add(new Object[] {"MonThiChuyen", MonThiChuyen});
        dt.Rows.add(new Object[] {"NVTC1", NV1});
        dt.Rows.add(new Object[] {"NVTC2", NV2});
        dt.Rows.add(new Object[] {"NVTC3", NV3});
        dt.Rows.add(new Object[] {"NVTC4", NV4});
        dt.Rows.add(new Object[] {"NVTCDP", NVTHDP});
        dt.Rows.add(new Object[] {"NVTH1", NVTH1});
        dt.Rows.add(new Object[] {"NVTH2", NVTH2});
        dt.Rows.add(new Object[] {"LoaiTH", LoaiTH});
        // The chosen pair is also sent under group-specific keys; with no integrated data LoaiTH
        // is "" and neither pair is added.
        if(LoaiTH.equals("1")) {
            dt.Rows.add(new Object[]{"NVTH1_TH1", NVTH1});
            dt.Rows.add(new Object[]{"NVTH2_TH1", NVTH2});
        }else if(LoaiTH.equals("2")){
            dt.Rows.add(new Object[]{"NVTH1_TH2", NVTH1});
            dt.Rows.add(new Object[]{"NVTH2_TH2", NVTH2});
        }
        dt.Rows.add(new Object[] {"LoaiChuyen",LoaiChuyen});


        App.get((bs) -> this.callbackSaveNguyenVong(bs), pbWaiter, "TuyenSinh.Core.TuyenSinh", "ToolsTuyenSinh10", dt);
    }


    private void callbackSaveKhongThiTuyen(byte[] bs){
        // The waiter is hidden before the result is checked, so it goes away on a failed call too;
        // only a non-null result from CheckResult_v1 is processed.
        if(pbWaiter != null){
            pbWaiter.setVisibility(View.INVISIBLE);
        }

        CallBackResult callback = Common.CheckResult_v1(context, bs);
        if(callback != null) {
            if (pbWaiter != null) {
                pbWaiter.setVisibility(View.INVISIBLE);
            }

            DataSet dataSet     = (DataSet) callback.Data;
            // After a type-1 save the school registration is replaced with an empty table and
            // dtKhongThiTuyen with the returned "Table", so the review screen reads the new state.
            GlobalData.dtNguyenVong     = new DataTable("Info");
            GlobalData.dtKhongThiTuyen     = dataSet.getTable("Table");

            reviewNguyenVong();
            Common.ShowDialog(context, "Cập nhật thành công!");
        }

    }

    private void callbackSaveNguyenVong(byte[] bs){
        if(pbWaiter != null){
            pbWaiter.setVisibility(View.INVISIBLE);
        }

        CallBackResult callback = Common.CheckResult_v1(context, bs);
        if(callback != null) {
            DataSet dataSet     = (DataSet) callback.Data;
            // dtNguyenVong is replaced with the returned "Data" table before navigating, so the
            // review screen reads the saved choices.
            GlobalData.dtNguyenVong     = dataSet.getTable("Data");

            reviewNguyenVong();
            Common.ShowDialog(context, "Đăng ký nguyện vọng thành công!");
        }

    }

    //------------------------------------------------------------------------------------------
    //          Next màn hình review đăng ký
    //----------------------------------------------------------------------------------------------
    private void reviewNguyenVong(){
        // Navigates along the segueNVongToReviewDKNV action from this fragment's view.
        Navigation.findNavController(view).navigate(R.id.segueNVongToReviewDKNV);
    }

    //------------------------------------------------------------------------------------------
    //          Go location truong
    //----------------------------------------------------------------------------------------------
    private HashMap<String, Object> getLobyTag(int tag){
        // Maps a combo tag to the school ID whose distance to look up and the label for its note:
        // regular 3, 5, 7; specialised and regular-class 10 to 13 and DP 30; specialised schools
        // 15, 17, 19; integrated 25, 27, 29. Any other tag, group tags 20 to 22 included, gets ""
        // and null.
        TextView lbLocation = null; String loTruongID = "";
        if (tag == 3) {
            loTruongID  = cbTruongThuong.GetSelectedValue();
            lbLocation = lbChuThichLo;
        }else if (tag == 5) {
            loTruongID  = cbTruongThuong2.GetSelectedValue();
            lbLocation = lbChuThichLo2;
        }else if (tag == 7) {
            loTruongID  = cbTruongThuong3.GetSelectedValue();
            lbLocation = lbChuThichLo3;
        }else if (tag == 10) {
            loTruongID  = cbNguyenVong1.GetSelectedValue();
            lbLocation = lbChuThichLoChuyenLCTC1;
        }else if (tag == 11) {
            loTruongID  = cbNguyenVong2.GetSelectedValue();
            lbLocation = lbChuThichLoChuyenLCTC2;
        }else if (tag == 12) {
            loTruongID  = cbLopThuongTruongChuyenNV1.GetSelectedValue();
            lbLocation = lbChuThichLoChuyenLTTC1;
        }else if (tag == 13) {
            loTruongID  = cbLopThuongTruongChuyenNV2.GetSelectedValue();
            lbLocation = lbChuThichLoChuyenLTTC2;
        }else if (tag == 30) {
            loTruongID  = cbNguyenVongDiaPhuong.GetSelectedValue();
            lbLocation = lbChuThichLoChuyenLCTCDP;
        }
        else if (tag == 15) {
            loTruongID  = cbTruongChuyen.GetSelectedValue();
            lbLocation = lbChuThichLoChuyen;
        }else if (tag == 17) {
            loTruongID  = cbTruongChuyen2.GetSelectedValue();
            lbLocation = lbChuThichLoChuyen2;
        }else if (tag == 19) {
            loTruongID  = cbTruongChuyen3.GetSelectedValue();
            lbLocation = lbChuThichLoChuyen3;
        }
        else if (tag == 20 || tag == 21 || tag == 22 ) {

        }else if (tag == 25) {
            loTruongID  = cbTruongTichHop.GetSelectedValue();
            lbLocation = lbChuThichLoTichHop;
        }else if (tag == 27) {
            loTruongID  = cbTruongTichHop2.GetSelectedValue();
            lbLocation = lbChuThichLoTichHop2;
        }else if (tag == 29) {
            loTruongID  = cbTruongTichHop3.GetSelectedValue();
            lbLocation = lbChuThichLoTichHop3;
        }

        // Returned as a map so donePicker can read each part under its own try block.
        HashMap<String, Object> _value = new HashMap<String, Object>();
        _value.put("loTruongID", loTruongID);
        _value.put("lbLocation", lbLocation);

        return _value;
    }

    private void checkAPI(String loTruongID, TextView lbLocation){
        // The lookup runs only for a non-empty ID other than "0"; since getLobyTag pairs every
        // non-empty ID with a label, lbLocation is non-null whenever the request is sent.
        if(!loTruongID.equals("")){
            if(!loTruongID.equals("") && !"0".equals(loTruongID)) {
                getLocationTruong(loTruongID, lbLocation);
            }
        }

    }


    /**
     *Call api lay lai thong tin sau
     **/
    private void getLocationTruong (String loTruongID, TextView lbLocation){
        // Sends GETLOCATIONTRG with the school ID; the callback captures both the ID and the
        // label, so the answer lands under the combo that asked.
        DataTable dtCham = new DataTable("dtInfo");
        dtCham.Columns.add("Column1", DataType.String);
        dtCham.Columns.add("Column2", DataType.String);

        dtCham.Rows.add(new Object[]{"TYPE", "GETLOCATIONTRG"});
        dtCham.Rows.add(new Object[]{"SchoolID_Choice", loTruongID});

        App.get((bs) -> this.callbacklocationTruong(bs, loTruongID, lbLocation), pbWaiter, "TuyenSinh.Core.TuyenSinh", "ToolsTuyenSinh10", dtCham);
    }

    private void callbacklocationTruong(byte[] kq, String loTruongID, TextView lbLocation) {
        if(pbWaiter != null){
            pbWaiter.setVisibility(View.INVISIBLE);
        }

        // Three outcomes: an "Error" table with rows shows its error text; otherwise a
        // "KhoangCach" row shows the stored distance; otherwise the distance is computed from the
        // two ToaDoBanDo values and posted back.
        CallBackResult callback = Common.CheckResult_v1(context, kq);
        if(callback != null){
            String textShow = "";

            DataSet ds = (DataSet) callback.Data;
            DataTable dterro = ds.getTable("Error");
            if(dterro.Rows.size() > 0) {
                textShow = StringUtil.Ex_ToString(dterro.GetCell(0, "error"));
            }
            else{
                DataTable dtkc = ds.getTable("KhoangCach");
                if(dtkc.Rows.size() > 0) {
                    // Khoangcach is handled like the stored distances: times 1000 for the warning
                    // bands, raw figure plus "km" as text. Example: "12" gives 12000.0 and the
                    // strongest warning.
                    Double kilomater = (Double) (NumberUtil.Ex_ToDouble(StringUtil.Ex_ToString(dtkc.GetCell(0, "Khoangcach")), 0) * 1000) ;
                    String kilomaterText = StringUtil.Ex_ToString(dtkc.GetCell(0, "Khoangcach"));

                    Map<String, String> result = new HashMap<String, String>();
                    result.put("value", StringUtil.Ex_ToString(kilomater) );
                    result.put("text", StringUtil.Ex_ToString(kilomaterText) + "km" );
                    textShow = showDistance(result);
                }
                else {
                    // Each ToaDoBanDo value is a comma-separated pair whose parts [0] and [1] go
                    // to callKhoangCachInKM in that order, the ToaDoHS pair first and then the
                    // ToaDoTruong pair; the computation runs only when both values are present.
                    DataTable dtkckc            = ds.getTable("ToaDoHS");
                    DataTable dtkckcTruong      = ds.getTable("ToaDoTruong");
                    String ToaDoBanDoHS         = "";
                    String ToaDoBanDoTruong     = "";
                    if(dtkckc.Rows.size() > 0) {
                        ToaDoBanDoHS         = StringUtil.Ex_ToString(dtkckc.GetCell(0, "ToaDoBanDo"));
                    }
                    if(dtkckcTruong.Rows.size() > 0) {
                        ToaDoBanDoTruong         = StringUtil.Ex_ToString(dtkckcTruong.GetCell(0, "ToaDoBanDo"));
                    }

                    if(!ToaDoBanDoHS.equals("") && !ToaDoBanDoTruong.equals("")){
                        Double khoangcach = GlobalData.callKhoangCachInKM(
                                NumberUtil.Ex_ToDouble(ToaDoBanDoHS.split(",")[0], 0),
                                NumberUtil.Ex_ToDouble(ToaDoBanDoHS.split(",")[1], 0),
                                NumberUtil.Ex_ToDouble(ToaDoBanDoTruong.split(",")[0], 0),
                                NumberUtil.Ex_ToDouble(ToaDoBanDoTruong.split(",")[1], 0)
                        );
                        // On this path textShow stays "", so the setText below writes an empty
                        // note; the distance text is written by callbacupdateKhoangCach. When a
                        // coordinate is missing the note is left empty.
                        actionDistance(khoangcach, lbLocation);
                    }
                }
            }
            if(lbLocation != null) {
                lbLocation.setText(Html.fromHtml(textShow));
            }
        }
    }

    /**
     * Call api tính khoảng cách
     * **/
    private void actionDistance(Double km, TextView lbLocation){
        // Sends UPDATEKHOANGCACH with the computed distance and the school ID of the combo
        // recorded in cbTagChoose by donePicker.
        DataTable dtCham = new DataTable("dtInfo");
        dtCham.Columns.add("Column1", DataType.String);
        dtCham.Columns.add("Column2", DataType.String);

        dtCham.Rows.add(new Object[]{"TYPE", "UPDATEKHOANGCACH"});
        dtCham.Rows.add(new Object[]{"KhoangCach", StringUtil.Ex_ToString(km)});

        ProComboBox cb = cbArray[cbTagChoose];
        dtCham.Rows.add(new Object[]{"SchoolID_KC", cb.GetSelectedValue()});

        App.get((bs) -> this.callbacupdateKhoangCach(bs,lbLocation), pbWaiter, "TuyenSinh.Core.TuyenSinh", "ToolsTuyenSinh10", dtCham);
    }

    private String showDistance(Map<String, String> thuthach){
        // Formats a distance note as HTML. The "value" entry is in metres and picks the wording:
        // up to 5000 plain, above 5000 up to 10000 one warning suffix, above 10000 a stronger one;
        // the "text" entry is shown as given. Example: "5000.0" gets no suffix and "5000.1" gets
        // the first.
        Double value = NumberUtil.Ex_ToDouble(StringUtil.Ex_ToString(thuthach.get("value"), "0"), 0);

        String kilomater = "Khoảng cách đến trường: " + StringUtil.Ex_ToString(thuthach.get("text"), "");

        if(value > 5000 && value <= 10000){
            kilomater = "Khoảng cách đến trường: " + StringUtil.Ex_ToString(thuthach.get("text"), "") + " -- xa cần xem xét lại";
        }else if(value > 10000){
            kilomater = "Khoảng cách đến trường: " + StringUtil.Ex_ToString(thuthach.get("text"), "") + " -- rất xa nên chọn lại";
        }

        // The string is meant for Html.fromHtml: a red line with the distance followed by an
        // italic notice line.
        return "<span style='font-size: 16; color: red'>" + kilomater +"</span><br/><i style='font-size: 16; color: black;'>(Khoảng cách chỉ có tính tương đối và mang giá trị tham khảo)</i>";
    }

    private void callbacupdateKhoangCach(byte[] bs, TextView lbLocation){
        // Like the other callbacks it hides the waiter first and acts only on a non-null result;
        // the returned Khoangcach is converted to metres and the shown text comes from
        // GlobalData.distanceConverter applied to those metres.
        if(pbWaiter != null){
            pbWaiter.setVisibility(View.INVISIBLE);
        }

        CallBackResult callback = Common.CheckResult_v1(context, bs);
        if(callback != null) {
            DataSet df = (DataSet) callback.Data;
            DataTable dt = df.getTable("KhoangCach");

            // Row 0 of the "KhoangCach" table is read directly, so the response must contain that
            // row.
            Double kilomater = (Double) (NumberUtil.Ex_ToDouble(StringUtil.Ex_ToString(dt.GetCell(0, "Khoangcach")), 0) * 1000) ;
            String ConLai = StringUtil.Ex_ToString(dt.GetCell(0, "SoLanConLaiDoKhoangCach"));

            Map<String, String> result = new HashMap<String, String>();
            result.put("value", StringUtil.Ex_ToString(kilomater) );
            result.put("text", GlobalData.distanceConverter(kilomater) + "km" );
            result.put("conlai", ConLai);

            String kc = showDistance(result);
            lbLocation.setText(Html.fromHtml(kc));
        }
    }
}
