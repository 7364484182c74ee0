/*
 * Shows one student's admission record for the personal ID passed in the fragment arguments.
 * onCreateView binds the labels, reads the ID and then calls tracuu, which sends the ID to the
 * TuyenSinh procedure through App.get. The reply arrives in callbackTraCuu, which takes the first
 * row of the "Data" table and writes each field into its label through setVal. The labels must be
 * bound before tracuu runs, because the callback writes into them.
 */
package com.galrelix.ui.phongkhaothi;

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

import com.galrelix.R;
import com.galrelix.libs.App;
import com.garleza.control.WaiterProcess;
import com.garleza.utility.CallBackResult;
import com.garleza.utility.Common;
import com.garleza.utility.ParamUtil;
import com.garleza.utility.StringUtil;

import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;

public class TraCuuDetailFragment extends Fragment {

    private TraCuuDetailViewModel mViewModel;
    LinearLayout llTraCuuContent;
    TextView lbHoTen,lbSBD,lbDDCN,lbDienThoai,lbNoiSinh,lbDiem,lbHienTrang,NgaySinh;
    WaiterProcess pbWaiter;
    Context context;
    /**
     * Personal ID of the student to look up, replaced in onCreateView by the "DinhDanhCaNhan"
     * argument that TraCuuFragment puts in its navigation bundle.
     */
    String DinhDanhCaNhan="";
    public static TraCuuFragment newInstance() {
        return new TraCuuFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_tra_cuu_detail, container, false);
        context = view.getContext();
        getActivity().setTitle("Tra cứu học sinh");

        llTraCuuContent = view.findViewById(R.id.llTraCuuContent);
        lbHoTen = view.findViewById(R.id.lbHoTen);
        lbSBD = view.findViewById(R.id.lbSBD);

        lbDDCN = view.findViewById(R.id.lbDDCN);
        NgaySinh = view.findViewById(R.id.NgaySinh);
        lbDienThoai = view.findViewById(R.id.lbDienThoai);

        lbNoiSinh = view.findViewById(R.id.lbNoiSinh);
        lbDiem = view.findViewById(R.id.lbDiem);
        lbHienTrang = view.findViewById(R.id.lbHienTrang);
        // getArguments() must be non-null here, since a missing bundle would throw; the search
        // screen navigates here with a bundle holding this key.
        DinhDanhCaNhan = getArguments().getString("DinhDanhCaNhan");
        tracuu();
        return view;

    }
    private void tracuu(){
        // The request carries only the personal ID, without the TYPE entry that the search screen
        // sends to the same procedure.
        DataTable param = ParamUtil.Create_App_Param_Table(new String[]{
                "DinhDanhCaNhan", DinhDanhCaNhan});
        App.get((res)->callbackTraCuu(res), pbWaiter, "TuyenSinh.Core.TuyenSinh", "P_Tools_TraCuuTS10_PGD", param);
    }
    private  void callbackTraCuu(byte[] res){
        if (pbWaiter != null)
            pbWaiter.setVisibility(View.INVISIBLE);
        // A null result from the check leaves every label unchanged.
        CallBackResult cbr = Common.CheckResult_v1(context, res);
        if (cbr != null) {
            DataSet ds = (DataSet) cbr.Data;
            DataTable dt = ds.getTable("Data");
            // An empty table shows a not-found dialog and returns before any row is read; with
            // several rows, only the first is shown.
            if(dt.Rows.size()==0){
                Common.ShowDialog(context, "Không tìm thấy hồ sơ!");
                return;
            }
            String HoTen = StringUtil.Ex_ToString(dt.Rows.get(0).getValue("HoTen"));
            String DDCN = StringUtil.Ex_ToString(dt.Rows.get(0).getValue("DinhDanhCaNhan"));
            String SBD = StringUtil.Ex_ToString(dt.Rows.get(0).getValue("SBD"));
            String NgaySinh= StringUtil.Ex_ToString(dt.Rows.get(0).getValue("NgaySinh"));

            String DienThoai= StringUtil.Ex_ToString(dt.Rows.get(0).getValue("DienThoai"));
            String NoiSinh = StringUtil.Ex_ToString(dt.Rows.get(0).getValue("NoiSinh"));
            String TongDiem = StringUtil.Ex_ToString(dt.Rows.get(0).getValue("TongDiem"));
            String DBQToan = StringUtil.Ex_ToString(dt.Rows.get(0).getValue("DBQToan"));
            String DBQVan = StringUtil.Ex_ToString(dt.Rows.get(0).getValue("DBQVan"));
            String DBQAV = StringUtil.Ex_ToString(dt.Rows.get(0).getValue("DBQAV"));
            String TenTruong = StringUtil.Ex_ToString(dt.Rows.get(0).getValue("TenTruong"));
            String Dau = StringUtil.Ex_ToString(dt.Rows.get(0).getValue("Dau"));

            // Builds the score line from the three subject scores, so 8.5, 7 and 9 give "Toán 8.5;
            // Văn 7; Anh văn 9".
            String Diem = "Toán "+DBQToan+"; Văn "+DBQVan+"; Anh văn " +DBQAV;

            String KhongDau="Không đậu vào trường "+TenTruong;
            String HienTrang = "Đã đậu vào trường "+TenTruong;
            // Only an empty Dau selects the not-passed text; any other value, such as "1", keeps
            // the passed text with the school name.
            HienTrang = "".equals(Dau)?KhongDau:HienTrang;

            setVal(lbHoTen,"Họ và tên:",HoTen);
            setVal(lbSBD,"Số báo danh:",SBD);

            setVal(lbDDCN,"Mã định danh cá nhân:",DDCN);
            // this. is needed because the local string NgaySinh shadows the TextView field of the
            // same name.
            setVal(this.NgaySinh,"Ngày sinh:",NgaySinh);
            setVal(lbDienThoai,"Điện thoại:",DienThoai);

            setVal(lbNoiSinh,"Nơi sinh:",NoiSinh);
            setVal(lbDiem,"Điểm:",Diem);
            setVal(lbHienTrang,"Hiện trạng:",HienTrang);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(TraCuuDetailViewModel.class);
    }
    /**
     * Builds an HTML string with the title followed by the value in bold. The value is inserted as
     * is, so any markup in it is interpreted. A null label is logged with its title instead of
     * throwing.
     */
    private void setVal(TextView lb,String title,String val){
        if (lb != null)
            lb.setText(Html.fromHtml(title +" <b>"+val+"</b>"));
        else
            Log.e("GalreLix", " setVal: " + title);
    }
}
