/*
 * Shows one of two statistics reports, picked by GlobalData.TenThongKe: "NOP_NV" (wish
 * submissions) or "KET_QUA_TS" (admission results). onCreateView sets the title and the room
 * combo, then setupData sends one request through App.get. Its callback either fills the combo or
 * draws the grid at once. Choosing a combo item sends a second request whose reply also draws the
 * grid. Every callback stores the "Header" and "ChiTiet" tables in fields and hands them to
 * BindingGridData, which rebuilds a FreezableGridView inside LayoutMain.
 */
package com.galrelix.ui.phongkhaothi;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galrelix.GlobalData;
import com.galrelix.R;
import com.galrelix.libs.App;
import com.galrelix.libs.EnumUserType;
import com.garleza.control.FreezableGridView;
import com.garleza.control.FreezableGridViewData;
import com.garleza.control.ProComboBox;
import com.garleza.control.WaiterProcess;
import com.garleza.utility.CallBackResult;
import com.garleza.utility.Common;
import com.garleza.utility.ParamUtil;

import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;

public class BangThongKeFragment extends Fragment {
    Context context;
    WaiterProcess pbWaiter;
    LinearLayout LayoutMain;
    ProComboBox cbPhong;
    DataTable dtHeader, dtChiTiet;
    private BangThongKeViewModel mViewModel;

    public static BangThongKeFragment newInstance() {
        return new BangThongKeFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_bang_thong_ke, container, false);
        context = root.getContext();
        cbPhong = (ProComboBox) root.findViewById(R.id.cbPhong);
        // The combo is wired only in NOP_NV mode. In KET_QUA_TS mode it is hidden, and in any
        // other mode it keeps the layout's own visibility.
        if ("NOP_NV".equals(GlobalData.TenThongKe)) {
            cbPhong.setVisibility(View.VISIBLE);
            getActivity().setTitle("Thống kê nộp nguyện vọng");
            cbPhong.SetOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The value "-1" means no room filter, so the request omits PGDID. Any other
                    // value is sent as PGDID, which limits the report to that one entry.
                    if ("-1".equals(cbPhong.GetSelectedValue())) {
                        DataTable dtP = ParamUtil.Create_N_Cols_Table(2, new String[]{"TYPE", "BANG_THONG_KE", "THONGKE_TYPE", "NV"});
                        App.get(rs -> callbackThongKeNVPGD(rs), pbWaiter, "TuyenSinh.Core.TuyenSinh", "TS10_P_ThongKe_PhongGalreLix", dtP);
                    } else {
                        DataTable dtP = ParamUtil.Create_N_Cols_Table(2, new String[]{"TYPE", "BANG_THONG_KE", "THONGKE_TYPE", "NV", "PGDID", cbPhong.GetSelectedValue()});
                        App.get(rs -> callbackThongKeNVPGD(rs), pbWaiter, "TuyenSinh.Core.TuyenSinh", "TS10_P_ThongKe_PhongGalreLix", dtP);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else if ("KET_QUA_TS".equals(GlobalData.TenThongKe)) {
            getActivity().setTitle("Thống kê kết quả tuyển sinh");
            cbPhong.setVisibility(View.GONE);
        }
        // pbWaiter must be found before setupData runs, because setupData passes it straight to
        // App.get.
        LayoutMain = root.findViewById(R.id.LayoutMain);
        pbWaiter = root.findViewById(R.id.pbWaiter);
        setupData();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(BangThongKeViewModel.class);
    }

    private void setVal(TextView txt, String label, String value) {
        if (txt != null) {
            txt.setText(Html.fromHtml(label + " <b>" + value + "</b>"));
        } else {
            Log.e("GalreLix", " setVal: " + label);
        }
    }

    /*Thống kê nộp nguyện vọng PGD*/
    private void callbackThongKeNVPGD(byte[] rs) {
        // The waiter is hidden before the result is checked, so it also disappears when the reply
        // is rejected.
        if (pbWaiter != null) {
            pbWaiter.setVisibility(View.INVISIBLE);
        }
        // A null result draws nothing, so the grid from any earlier reply stays on screen.
        CallBackResult cb = Common.CheckResult_v1(context, rs);
        if (cb != null) {
            DataSet ds = (DataSet) cb.Data;
            dtHeader = ds.getTable("Header");
            dtChiTiet = ds.getTable("ChiTiet");
            BindingGridData(dtChiTiet, dtHeader);
        }
    }

    /*Quản lý dữ liệu truyền vào*/
    private void setupData() {
        // When TenThongKe matches neither mode, no request is sent and the screen stays empty.
        if ("NOP_NV".equals(GlobalData.TenThongKe)) {
            DataTable dtP = ParamUtil.Create_N_Cols_Table(2, new String[]{"TYPE", "BANG_THONG_KE", "THONGKE_TYPE", "NV"});
            App.get(rs -> callbackThongKeNV(rs), pbWaiter, "TuyenSinh.Core.TuyenSinh", "TS10_P_ThongKe_PhongGalreLix", dtP);
        } else if ("KET_QUA_TS".equals(GlobalData.TenThongKe)) {
            DataTable dtP = ParamUtil.Create_N_Cols_Table(2, new String[]{"TYPE", "BANG_THONG_KE", "THONGKE_TYPE", "KQ"});
            App.get(rs -> callbackThongKeKQ(rs), pbWaiter, "TuyenSinh.Core.TuyenSinh", "TS10_P_ThongKe_PhongGalreLix", dtP);
        }
    }

    private void callbackThongKeNV(byte[] rs) {
        if (pbWaiter != null) {
            pbWaiter.setVisibility(View.INVISIBLE);
        }
        CallBackResult cb = Common.CheckResult_v1(context, rs);
        if (cb != null) {
            DataSet ds = (DataSet) cb.Data;
            dtHeader = ds.getTable("Header");
            dtChiTiet = ds.getTable("ChiTiet");
            // A teacher sees the grid straight away with the combo hidden. Other users get the
            // ChiTiet rows as combo items with "-1" preselected; their grid is drawn only later,
            // when onItemSelected requests callbackThongKeNVPGD.
            if (App.user.get_UserType().equals(EnumUserType.GiaoVien)) {
                cbPhong.setVisibility(View.GONE);
                BindingGridData(dtChiTiet, dtHeader);
            } else {
                cbPhong.BindingData(dtChiTiet);
                cbPhong.SetSelectedValueWithoutEvent("-1");
            }
        }
    }

    private void callbackThongKeKQ(byte[] rs) {
        if (pbWaiter != null) {
            pbWaiter.setVisibility(View.INVISIBLE);
        }
        CallBackResult cb = Common.CheckResult_v1(context, rs);
        if (cb != null) {
            DataSet ds = (DataSet) cb.Data;
            dtHeader = ds.getTable("Header");
            dtChiTiet = ds.getTable("ChiTiet");
            BindingGridData(dtChiTiet, dtHeader);
        }
    }

    private void BindingGridData(DataTable tblRes, DataTable dtHeader) {
        try {
            // The old grid is removed first, so repeated combo selections replace the table
            // instead of stacking new ones.
            LayoutMain.removeAllViews();
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            FreezableGridView tbControl = new FreezableGridView(context);
            tbControl.selectItemStyle = 0;
            tbControl.SetFreeColumnID(-1);
            int textSize = 15;
            tbControl.SetTextSize(textSize);
            // In KET_QUA_TS mode each DTB value is rounded to two decimals, for example 7.456 →
            // 745.6 → 746 → 7.46. Values that cannot be parsed are left unchanged.
            if ("KET_QUA_TS".equals(GlobalData.TenThongKe)) {
                for (int i = 0; i < tblRes.Rows.size(); i++) {
                    Object obj = tblRes.Rows.get(i).getValue("DTB");
                    if (obj != null) {
                        try {
                            double dtb = Math.round(Double.parseDouble(obj.toString()) * 100) / 100.0;
                            tblRes.Rows.get(i).setValue("DTB", dtb);
                        } catch (Exception ex) {

                        }
                    }
                }
            }
            /*data*/
            FreezableGridViewData data = new FreezableGridViewData().FromDataTable(tblRes);
            tbControl.setLayoutParams(lparams);
            tbControl.BindingData(data);
            // Each column name in dtHeader is a grid column id, and its display text comes from
            // the header's first row. Header columns that the grid lacks (index -1) are skipped.
            for (int i = 0; i < dtHeader.Columns.size(); i++) {
                String Id = dtHeader.Columns.get(i).Name;
                Object obj = dtHeader.Rows.get(0).getValue(Id);
                String Text = obj.toString();

                /*set name header (tên columnn)*/
                int index = tbControl.GetColumnIndex(Id);
                if (index != -1) {
                    tbControl.SetHeaderText(Id, Text);
                }
            }
            // The grid is rendered and attached first. Only then is the PGDID column hidden and
            // column 0 set to width 500.
            tbControl.Render();
            LayoutMain.addView(tbControl);
            tbControl.HideColumn("PGDID");
            tbControl.SetColumnWidth(0,500);
        } catch (Exception ex) {
            // Any failure stops here with only a stack trace. Because removeAllViews has already
            // run, LayoutMain can be left empty.
            ex.printStackTrace();
        }
    }
}
