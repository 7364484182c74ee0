/*
 * Shows the review of one student's wish registration, using only the static GlobalData tables.
 * onCreateView inflates the layout and calls viewDidLoad, which calls setupViews. setupViews hides
 * the four sections and chooses one from the first row of dtNguyenVong, or from dtKhongThiTuyen
 * when dtNguyenVong has no rows. The chosen view method shows its section and binds its TextView
 * fields, and setupViews then looks up names by ID and writes labelled bold values. setupViewNV123
 * fills the three shared NV rows and their distance notes. The lbChuThichLo fields are rebound by
 * each section method, so a section method must run before setupViewNV123.
 */
package com.galrelix.ui.reviewdknv;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galrelix.GlobalData;
import com.galrelix.R;
import com.garleza.control.WaiterProcess;
import com.garleza.utility.NumberUtil;
import com.garleza.utility.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import bravovex.prosocket.DataTable;

/**
 * Keeps no data of its own apart from view references. Everything is read from GlobalData each
 * time the view is created.
 */
public class ReviewDKNVFragment extends Fragment {
    Context context;
    /**
     * Root of the inflated layout. Every findViewById below searches it, so it must be set before
     * viewDidLoad runs.
     */
    View view;
    private ReviewDKNVViewModel mViewModel;
    /**
     * Takes no arguments because the fragment reads its data from GlobalData rather than from a
     * Bundle.
     */
    public static ReviewDKNVFragment newInstance() {
        return new ReviewDKNVFragment();
    }
    WaiterProcess pbWaiter;
    /**
     * Subject table, captured in onCreateView. Its MonID column is turned into a list whose
     * positions are used as row indexes for GetCell.
     */
    DataTable dtMonChuyen;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        view = inflater.inflate(R.layout.fragment_review_dknv, container, false);
        context = view.getContext();
        // Must be assigned before viewDidLoad, because setupViews reads dtMonChuyen while building
        // arrMonID.
        dtMonChuyen= GlobalData.dtMonHoc;
        viewDidLoad();
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so mViewModel is still null while setupViews
        // runs.
        mViewModel = new ViewModelProvider(this).get(ReviewDKNVViewModel.class);
    }
    //region ==== Helper ====
    private void viewDidLoad(){
        // Each section method sets its own title afterwards, so this title remains only when no
        // section is shown, which happens when both dtNguyenVong and dtKhongThiTuyen have no rows.
        getActivity().setTitle("Kết quả đăng ký nguyện vọng");
        setupViews();
    }
    /**
     * Called from two paths: a wish row with no specialized choices and an empty NV1, and a
     * dtKhongThiTuyen row. Only the second path writes lbLyDo.
     */
    private void viewKhongThis(){
        getActivity().setTitle("Không thi tuyển");
        viewKhongThiTuyen.setVisibility(View.VISIBLE);
        lbLyDo=view.findViewById(R.id.lblyDo);
    }
    /**
     * Binds lbChuThichLo1..3 to this section's ids so that setupViewNV123 writes the distance
     * notes into the visible section.
     */
    private void viewThuongs(){
        viewThuong.setVisibility(View.VISIBLE);
        getActivity().setTitle("Đăng ký vào lớp 10 trường thường");
        lbNV1_Thuong=view.findViewById(R.id.lbNV1_Thuong);
        lbNV2_Thuong=view.findViewById(R.id.lbNV2_Thuong);
        lbNV3_Thuong=view.findViewById(R.id.lbNV3_Thuong);
        lbChuThichLo1=view.findViewById(R.id.lbChuThichLo1);
        lbChuThichLo2=view.findViewById(R.id.lbChuThichLo2);
        lbChuThichLo3=view.findViewById(R.id.lbChuThichLo3);
    }
    /**
     * Shows either the four NVTC1..NVTC4 rows or the single NVTC5 row, depending on whether NVTC5
     * is empty. It also rebinds the shared distance labels to this section.
     */
    private void viewChuyens(){
        viewChuyen.setVisibility(View.VISIBLE);
        getActivity().setTitle("Đăng ký vào lớp 10 trường chuyên");
        lbMonChuyen=view.findViewById(R.id.lbMonChuyen);
        lbMonThiChuyen=view.findViewById(R.id.lbMonThiChuyen);
        lbNVTC1=view.findViewById(R.id.lbNVTC1);
        lbNVTC2=view.findViewById(R.id.lbNVTC2);
        lbNVTC3=view.findViewById(R.id.lbNVTC3);
        lbNVTC4=view.findViewById(R.id.lbNVTC4);
        lbNVTC5=view.findViewById(R.id.lbNVTC5);
        // Read from row 0 here, separately from setupViews, only to decide which NVTC rows are
        // visible.
        String NVTC5=StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0,"NVTC5"));
        lbNVTC1.setVisibility(View.GONE);
        lbNVTC2.setVisibility(View.GONE);
        lbNVTC3.setVisibility(View.GONE);
        lbNVTC4.setVisibility(View.GONE);
        lbNVTC5.setVisibility(View.GONE);
        // Ẩn tất cả, rồi hiện NVTC1..NVTC4 nếu không có NVTC5, ngược lại chỉ hiện lbNVTC5 (Nguyện vọng)
        if(NVTC5.equals(""))
        {
            lbNVTC1.setVisibility(View.VISIBLE);
            lbNVTC2.setVisibility(View.VISIBLE);
            lbNVTC3.setVisibility(View.VISIBLE);
            lbNVTC4.setVisibility(View.VISIBLE);
        }
        else
        {
            lbNVTC5.setVisibility(View.VISIBLE);
        }
        // In CHUYEN mode, setupViewNV123 fills these three labels with the NV1..NV3 school names.
        lbNV1_Chuyen=view.findViewById(R.id.lbNV1_Chuyen);
        lbNV2_Chuyen=view.findViewById(R.id.lbNV2_Chuyen);
        lbNV3_Chuyen=view.findViewById(R.id.lbNV3_Chuyen);

        // Replaces whatever the shared lbChuThichLo fields held before, so setupViewNV123 writes
        // into this section's labels.
        lbChuThichLo1=view.findViewById(R.id.lbChuThichLoChuyenT1);
        lbChuThichLo2=view.findViewById(R.id.lbChuThichLoChuyenT2);
        lbChuThichLo3=view.findViewById(R.id.lbChuThichLoChuyenT3);

        lbChuThichLoChuyen1=view.findViewById(R.id.lbChuThichLoChuyen1);
        lbChuThichLoChuyen2=view.findViewById(R.id.lbChuThichLoChuyen2);
        lbChuThichLoChuyen3=view.findViewById(R.id.lbChuThichLoChuyen3);
        lbChuThichLoChuyen4=view.findViewById(R.id.lbChuThichLoChuyen4);

        // Hidden up front. setupViews later shows those that get a distance.
        lbChuThichLoChuyen1.setVisibility(View.GONE);
        lbChuThichLoChuyen2.setVisibility(View.GONE);
        lbChuThichLoChuyen3.setVisibility(View.GONE);
        lbChuThichLoChuyen4.setVisibility(View.GONE);
    }
    /**
     * Binds lbLoaiTH, the two NVTH rows, the three NV rows and this section's lbChuThichLo1..3.
     * setupViews fills them in TICHHOP mode.
     */
    private void viewTichHops(){
        viewTichHop.setVisibility(View.VISIBLE);
        getActivity().setTitle("Đăng ký vào lớp 10 trường tích hợp");
        lbLoaiTH=view.findViewById(R.id.lbLoaiTH);
        lbNVTH1=view.findViewById(R.id.lbNVTH1);
        lbNVTH2=view.findViewById(R.id.lbNVTH2);
        lbNV1_TichHop=view.findViewById(R.id.lbNV1_TichHop);
        lbNV2_TichHop=view.findViewById(R.id.lbNV2_TichHop);
        lbNV3_TichHop=view.findViewById(R.id.lbNV3_TichHop);
        lbChuThichLo1=view.findViewById(R.id.lbChuThichLoTHT1);
        lbChuThichLo2=view.findViewById(R.id.lbChuThichLoTHT2);
        lbChuThichLo3=view.findViewById(R.id.lbChuThichLoTHT3);
    }
    //endregion

    //region ==== View ====
    LinearLayout viewKhongThiTuyen,viewThuong,viewChuyen,viewTichHop;
    TextView lbLyDo;

    /**
     * lbChuThichLo1..3 are shared by the THUONG, CHUYEN and TICHHOP sections. They point at
     * whichever section's views were bound last.
     */
    TextView lbNV1_Thuong,lbNV2_Thuong,lbNV3_Thuong,lbChuThichLo1,lbChuThichLo2,lbChuThichLo3;

    TextView lbMonChuyen,lbMonThiChuyen,lbNVTC1,lbNVTC2,lbNVTC3,lbNVTC4,lbNVTC5,lbNV1_Chuyen,lbNV2_Chuyen,lbNV3_Chuyen,lbChuThichLoChuyen1,lbChuThichLoChuyen2,lbChuThichLoChuyen3,lbChuThichLoChuyen4;

    TextView lbLoaiTH,lbNVTH1,lbNVTH2,lbNV1_TichHop,lbNV2_TichHop,lbNV3_TichHop;
    /**
     * Chooses the mode from row 0. A LoaiTH other than "" or "0" gives TICHHOP. Otherwise, any
     * non-empty NVTC gives CHUYEN, a non-empty NV1 gives THUONG, and with neither the no-exam
     * section is shown. Example: LoaiTH "0", all NVTC empty and NV1 "T01" gives THUONG, and NV1 is
     * then looked up in dtTruong.
     */
    private void setupViews() {
        viewKhongThiTuyen=view.findViewById(R.id.viewKhongThiTuyen);
        viewThuong=view.findViewById(R.id.viewThuong);
        viewChuyen=view.findViewById(R.id.viewChuyen);
        viewTichHop=view.findViewById(R.id.viewTichHop);
        // Hiding every section first guarantees that at most one section is visible after this
        // method finishes.
        viewKhongThiTuyen.setVisibility(View.GONE);
        viewThuong.setVisibility(View.GONE);
        viewChuyen.setVisibility(View.GONE);
        viewTichHop.setVisibility(View.GONE);
        // Only the first row is read. Extra rows are ignored.
        if(GlobalData.dtNguyenVong.Rows.size()>0) {
            // These ID lists map an ID to a row position with indexOf. That position is then
            // passed to GetCell on the same table, which assumes DataTableColToArray keeps the row
            // order.
            ArrayList<String> arrTruongID = GlobalData.dtTruong.DataTableColToArray("TruongID");
            ArrayList<String> arrTruongChuyenID = GlobalData.dtTruongChuyen.DataTableColToArray("TruongID");
            ArrayList<String> arrMonID = dtMonChuyen.DataTableColToArray("MonID");
            String NV1 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NV1"));
            String NV2 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NV2"));
            String NV3 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NV3"));
            String LoaiTH=StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "LoaiTH"));
            // Stays KHONGTHI when the no-exam section is chosen, which makes setupViewNV123 skip
            // this row.
            String Mode="KHONGTHI";
            if (LoaiTH.equals("") || LoaiTH.equals("0")) {
                //Trường chuyên hoặc trường thường
                String MonChuyen = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "MonChuyen"));
                String MonThiChuyen = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "MonThiChuyen"));
                String NVTC1 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NVTC1"));
                String NVTC2 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NVTC2"));
                String NVTC3 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NVTC3"));
                String NVTC4 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NVTC4"));
                String NVTC5 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NVTC5"));
                // The regular or no-exam path is taken only when all five specialized choices are
                // empty strings.
                if (NVTC1.equals("") && NVTC2.equals("") && NVTC3.equals("") && NVTC4.equals("") && NVTC5.equals("")) {
                    //Nếu không có trường chuyên thì vào lớp thường
                    if(!NV1.equals("")){
                        viewThuongs();
                        Mode = "THUONG";
                    }else{
                        // Mode is left at KHONGTHI, so nothing is written to lbLyDo and
                        // setupViewNV123 is skipped.
                        viewKhongThis();
                    }
                } else {
                    Mode = "CHUYEN";
                    viewChuyens();
                    //region Môn chuyên, Môn thi chuyên, LV chuyên
                    int indexMonChuyen = arrMonID.indexOf(MonChuyen);
                    if (indexMonChuyen >= 0) {
                        String tenMonChuyen = StringUtil.Ex_ToString(dtMonChuyen.GetCell(indexMonChuyen, "TenMon"));
                        setVal(lbMonChuyen, "Môn chuyên:", tenMonChuyen);
                    }
                    int indexMonThiChuyen = arrMonID.indexOf(MonThiChuyen);
                    if (indexMonThiChuyen >= 0) {
                        String tenMonThiChuyen = StringUtil.Ex_ToString(dtMonChuyen.GetCell(indexMonThiChuyen, "TenMon"));
                        setVal(lbMonThiChuyen, "Môn thi chuyên:", tenMonThiChuyen);
                    }
                    int indexNVTCT1 = arrTruongChuyenID.indexOf(NVTC1);
                    if (indexNVTCT1 >= 0) {
                        String NVTCT1 = StringUtil.Ex_ToString(GlobalData.dtTruongChuyen.GetCell(indexNVTCT1, "TenTruong"));
                        setVal(lbNVTC1, "NV1 - Lớp chuyên:", NVTCT1);
                    }
                    int indexNVTCT2 = arrTruongChuyenID.indexOf(NVTC2);
                    if (indexNVTCT2 >= 0) {
                        String NVTCT2 = StringUtil.Ex_ToString(GlobalData.dtTruongChuyen.GetCell(indexNVTCT2, "TenTruong"));
                        setVal(lbNVTC2, "NV2 - Lớp chuyên:", NVTCT2);
                    }
                    int indexNVTCT3 = arrTruongChuyenID.indexOf(NVTC3);
                    if (indexNVTCT3 >= 0) {
                        String NVTCT3 = StringUtil.Ex_ToString(GlobalData.dtTruongChuyen.GetCell(indexNVTCT3, "TenTruong"));
                        // Unlike NVTC1 and NVTC2, a miss for NVTC3, NVTC4 or NVTC5 still writes
                        // the label with an empty bold value.
                        setVal(lbNVTC3, "NV3 - Lớp thường:", NVTCT3);
                    }
                    else{
                        setVal(lbNVTC3, "NV3 - Lớp thường:", "");
                    }
                    int indexNVTCT4 = arrTruongChuyenID.indexOf(NVTC4);
                    if (indexNVTCT4 >= 0) {
                        String NVTCT4 = StringUtil.Ex_ToString(GlobalData.dtTruongChuyen.GetCell(indexNVTCT4, "TenTruong"));
                        setVal(lbNVTC4, "NV4- Lớp thường:", NVTCT4);
                    }
                    else {
                        setVal(lbNVTC4, "NV4 - Lớp thường:", "");
                    }
                    int indexNVTCT5 = arrTruongChuyenID.indexOf(NVTC5);
                    if (indexNVTCT5 >= 0) {
                        String NVTCT5 = StringUtil.Ex_ToString(GlobalData.dtTruongChuyen.GetCell(indexNVTCT5, "TenTruong"));
                        setVal(lbNVTC5, "Nguyện vọng:", NVTCT5);
                    }
                    else {
                        setVal(lbNVTC5, "Nguyện vọng:", "");
                    }

                    //endregion

                    //region Khoảng cách chuyên
                    String KhoangCachNVTCT1= StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0,"kcnvc1"));
                    if(!KhoangCachNVTCT1.equals(""))
                    {
                        Double value_kc1=NumberUtil.Ex_ToDouble(KhoangCachNVTCT1,0.0);
                        value_kc1=value_kc1*1000;
                        Map<String,String> rs_kc1=new HashMap<String, String>();
                        rs_kc1.put("value",StringUtil.Ex_ToString(value_kc1));
                        rs_kc1.put("text",StringUtil.Ex_ToString(KhoangCachNVTCT1)+"km");
                        String html_kc1=this.showDistance(rs_kc1);
                        lbChuThichLoChuyen1.setText(Html.fromHtml(html_kc1));
                        lbChuThichLoChuyen1.setVisibility(View.VISIBLE);
                    }
                    else{
                        lbChuThichLoChuyen1.setVisibility(View.GONE);
                    }
                    String KhoangCachNVTCT2= StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0,"kcnvc2"));
                    if(!KhoangCachNVTCT2.equals(""))
                    {
                        Double value_kc2=NumberUtil.Ex_ToDouble(KhoangCachNVTCT2,0.0);
                        value_kc2=value_kc2*1000;
                        Map<String,String> rs_kc2=new HashMap<String, String>();
                        rs_kc2.put("value",StringUtil.Ex_ToString(value_kc2));
                        rs_kc2.put("text",StringUtil.Ex_ToString(KhoangCachNVTCT2)+"km");
                        String html_kc2=this.showDistance(rs_kc2);
                        lbChuThichLoChuyen2.setText(Html.fromHtml(html_kc2));
                        lbChuThichLoChuyen2.setVisibility(View.VISIBLE);
                    }
                    else{
                        lbChuThichLoChuyen2.setVisibility(View.GONE);
                    }
                    String KhoangCachNVTCT3= StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0,"kcnvc3"));
                    if(!KhoangCachNVTCT3.equals(""))
                    {
                        Double value_kc3=NumberUtil.Ex_ToDouble(KhoangCachNVTCT3,0.0);
                        value_kc3=value_kc3*1000;
                        Map<String,String> rs_kc3=new HashMap<String, String>();
                        rs_kc3.put("value",StringUtil.Ex_ToString(value_kc3));
                        rs_kc3.put("text",StringUtil.Ex_ToString(KhoangCachNVTCT3)+"km");
                        String html_kc3=this.showDistance(rs_kc3);
                        lbChuThichLoChuyen3.setText(Html.fromHtml(html_kc3));
                        lbChuThichLoChuyen3.setVisibility(View.VISIBLE);
                    }
                    else{
                        lbChuThichLoChuyen3.setVisibility(View.GONE);
                    }
                    String KhoangCachNVTCT4=StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0,"kcnvc4"));
                    if(!KhoangCachNVTCT4.equals(""))
                    {
                        Double value_kc4=NumberUtil.Ex_ToDouble(KhoangCachNVTCT4,0.0);
                        value_kc4=value_kc4*1000;
                        Map<String,String> rs_kc4=new HashMap<String, String>();
                        rs_kc4.put("value",StringUtil.Ex_ToString(value_kc4));
                        rs_kc4.put("text",StringUtil.Ex_ToString(KhoangCachNVTCT4)+"km");
                        String html_kc4=this.showDistance(rs_kc4);
                        lbChuThichLoChuyen4.setText(Html.fromHtml(html_kc4));
                        lbChuThichLoChuyen4.setVisibility(View.VISIBLE);
                    }
                    else{
                        lbChuThichLoChuyen4.setVisibility(View.GONE);
                    }
                    //endregion

                }
            } else {
                Mode = "TICHHOP";
                viewTichHops();
                // Any LoaiTH other than "1" shows "Nhóm 2". For example, both "2" and "5" take
                // that branch.
                String LoaiTH1=LoaiTH.equals("1")?"Nhóm 1":"Nhóm 2";
                setVal(lbLoaiTH, "Loại tích hợp:",LoaiTH1);

                // The NVTH IDs are looked up in dtTruongChuyen, not dtTruong. An ID that is not
                // found leaves that row's layout text unchanged.
                int indexNVTH1 = arrTruongChuyenID.indexOf(StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NVTH1")));
                if (indexNVTH1 >= 0) {
                    String NVTH1 = StringUtil.Ex_ToString(GlobalData.dtTruongChuyen.GetCell(indexNVTH1, "TenTruong"));
                    setVal(lbNVTH1, "NV1 - Tích hợp:", NVTH1);
                }
                int indexNVTH2 = arrTruongChuyenID.indexOf(StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "NVTH2")));
                if (indexNVTH2 >= 0) {
                    String NVTH2 = StringUtil.Ex_ToString(GlobalData.dtTruongChuyen.GetCell(indexNVTH2, "TenTruong"));
                    setVal(lbNVTH2, "NV2 - Tích hợp:", NVTH2);
                }
            }
            //region Nguyện vọng 1,2,3
            if(!Mode.equals("KHONGTHI")){
                setupViewNV123(Mode,arrTruongID,NV1,NV2,NV3);
            }
            //endregion
        }else {
            //Không thi tuyển
            if(GlobalData.dtKhongThiTuyen.Rows.size()>0){
                viewKhongThis();
                String LyDo = StringUtil.Ex_ToString(GlobalData.dtKhongThiTuyen.Rows.get(0).getValue("LyDo"));
                //Lý do không thi tuyển
                if("1".equals(LyDo)){
                    LyDo="Học GDTX";
                }else if("2".equals(LyDo)){
                    LyDo="Học Nghề";
                }else if("3".equals(LyDo)){
                    LyDo="Học Tư thục";
                    String TruongTuThucID=StringUtil.Ex_ToString(GlobalData.dtKhongThiTuyen.Rows.get(0).getValue("TruongTuThucID"));
                    ArrayList<String>arrTruongTuThucID=GlobalData.dtTruongNCL.DataTableColToArray("TruongID");
                    // The school name from dtTruongNCL is appended only when TruongTuThucID is
                    // found there. Otherwise only the plain label is shown.
                    int index=arrTruongTuThucID.indexOf(TruongTuThucID);
                    if(index>=0){
                        String NCL=StringUtil.Ex_ToString(GlobalData.dtTruongNCL.GetCell(index,"TenTruong"));
                        LyDo="Học Tư thục ("+NCL+")";
                    }
                }else{
                    LyDo=StringUtil.Ex_ToString(GlobalData.dtKhongThiTuyen.Rows.get(0).getValue("Khac"));
                }
                setVal(lbLyDo,"Lý do:",LyDo);
            }
        }
    }
    /**
     * Mode selects one of three label triples, and any other mode returns without changes. arrID
     * comes from dtTruong, so each index it gives is used with dtTruong. If NV1 is not found, its
     * label keeps its layout text. If NV2 or NV3 is not found, the label is written with an empty
     * value.
     */
    private void setupViewNV123(String Mode,ArrayList<String> arrID,String NV1,String NV2,String NV3){
        TextView tabLb_NV1,tabLb_NV2,tabLb_NV3;
        if(Mode.equals("THUONG")){
            tabLb_NV1=lbNV1_Thuong;
            tabLb_NV2=lbNV2_Thuong;
            tabLb_NV3=lbNV3_Thuong;
        }else if(Mode.equals("CHUYEN")){
            tabLb_NV1=lbNV1_Chuyen;
            tabLb_NV2=lbNV2_Chuyen;
            tabLb_NV3=lbNV3_Chuyen;
        }else if(Mode.equals("TICHHOP")){
            tabLb_NV1=lbNV1_TichHop;
            tabLb_NV2=lbNV2_TichHop;
            tabLb_NV3=lbNV3_TichHop;
        }else {
            return;
        }
        //region NV1,2,3

        //region NV1
        int indexNV1 = arrID.indexOf(NV1);
        if (indexNV1 >= 0) {
            String name = StringUtil.Ex_ToString(GlobalData.dtTruong.GetCell(indexNV1, "TenTruong"));
            setVal(tabLb_NV1, "Nguyện vọng 1:", name);
        }
        //endregion

        //region NV2
        int indexNV2 = arrID.indexOf(NV2);
        if (indexNV2 >= 0) {
            String name = StringUtil.Ex_ToString(GlobalData.dtTruong.GetCell(indexNV2, "TenTruong"));
            setVal(tabLb_NV2, "Nguyện vọng 2:", name);
        }else{
            setVal(tabLb_NV2, "Nguyện vọng 2:", "");
        }
        //endregion

        //region NV3
        int indexNV3 = arrID.indexOf(NV3);
        if (indexNV3 >= 0) {
            String name = StringUtil.Ex_ToString(GlobalData.dtTruong.GetCell(indexNV3, "TenTruong"));
            setVal(tabLb_NV3, "Nguyện vọng 3:", name);
        }else{
            setVal(tabLb_NV3, "Nguyện vọng 3:", "");
        }
        //endregion
        //endregion

        //region KhoangCach
        String KhoangCach1 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "kcnv1"));
        if(!KhoangCach1.equals("")){
            Double value_kc1=NumberUtil.Ex_ToDouble(KhoangCach1,0.0);
            value_kc1=value_kc1*1000;
            Map<String,String>rs_khoangcach1=new HashMap<String, String>();
            rs_khoangcach1.put("value",StringUtil.Ex_ToString(value_kc1));
            rs_khoangcach1.put("text",StringUtil.Ex_ToString(KhoangCach1)+"km");
            String html_kc1=this.showDistance(rs_khoangcach1);
            lbChuThichLo1.setText(Html.fromHtml(html_kc1));
        }
        else{
            lbChuThichLo1.setVisibility(View.GONE);
        }
        String KhoangCach2 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "kcnv2"));
        if(!KhoangCach2.equals("")){
            Double value_kc2=NumberUtil.Ex_ToDouble(KhoangCach2,0.0);
            value_kc2=value_kc2*1000;
            Map<String,String>rs_khoangcach2=new HashMap<String, String>();
            rs_khoangcach2.put("value",StringUtil.Ex_ToString(value_kc2));
            rs_khoangcach2.put("text",StringUtil.Ex_ToString(KhoangCach2)+"km");
            String html_kc2=this.showDistance(rs_khoangcach2);
            lbChuThichLo2.setText(Html.fromHtml(html_kc2));
        }
        else{
            lbChuThichLo2.setVisibility(View.GONE);
        }
        String KhoangCach3 = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0, "kcnv3"));
        if(!KhoangCach3.equals("")){
            Double value_kc3=NumberUtil.Ex_ToDouble(KhoangCach3,0.0);
            value_kc3=value_kc3*1000;
            Map<String,String>rs_khoangcach3=new HashMap<String, String>();
            rs_khoangcach3.put("value",StringUtil.Ex_ToString(value_kc3));
            rs_khoangcach3.put("text",StringUtil.Ex_ToString(KhoangCach3)+"km");
            String html_kc3=this.showDistance(rs_khoangcach3);
            lbChuThichLo3.setText(Html.fromHtml(html_kc3));
        }
        else{
            lbChuThichLo3.setVisibility(View.GONE);
        }
        //endregion
    }
    //endregion

    //region ==== Control ====
    private void setVal(TextView tv,String title,String val){
        if(tv!=null){
            tv.setText(Html.fromHtml(title+" <b>"+val+"</b>"));
        }else {
            Log.e("GalreLix", " set "+title);
        }
    }
    //endregion
    private String showDistance(Map<String,String>result){
        Double distance= NumberUtil.Ex_ToDouble(StringUtil.Ex_ToString(result.get("value"),"0"),0.0);
        String KhoangCach="Khoảng cách đến trường: "+StringUtil.Ex_ToString(result.get("text"),"");
        if(distance>5000 && distance<=10000){
            KhoangCach= "Khoảng cách đến trường: "+StringUtil.Ex_ToString(result.get("text"),"");
        }else if(distance>10000){
            KhoangCach= "Khoảng cách đến trường: "+StringUtil.Ex_ToString(result.get("text"),"");
        }
        String html="<span style='font-size: 16; color: red'>"+KhoangCach+"</span>"+
                "<br/><i style='font-size: 16; color: black;'>(Khoảng cách chỉ có tính tương đối và mang giá trị tham khảo)</i>";
        return html;
    }

}
