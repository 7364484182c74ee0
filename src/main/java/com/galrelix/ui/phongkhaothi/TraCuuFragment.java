/*
 * Lets the user search for students by personal ID or name and lists the matches in a grid. A
 * button click runs tracuu, which sends both inputs with TYPE GETDATA to the TuyenSinh procedure
 * through App.get. callbackTraCuu stores the reply's "Header" and "Data" tables and passes them to
 * BindingGridData, which rebuilds the grid. Each row's button column opens the detail screen
 * through the navigation action, carrying that row's personal ID in the bundle that the detail
 * fragment reads.
 */
package com.galrelix.ui.phongkhaothi;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.galrelix.R;
import com.galrelix.libs.App;
import com.garleza.control.FreezableGridView;
import com.garleza.control.FreezableGridViewData;
import com.garleza.control.ProTextView;
import com.garleza.control.WaiterProcess;
import com.garleza.utility.CallBackResult;
import com.garleza.utility.Common;
import com.garleza.utility.ParamUtil;
import com.garleza.utility.StringUtil;

import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;

public class TraCuuFragment extends Fragment {

    private TraCuuViewModel mViewModel;
    /**
     * Kept so that the grid's button handler can find the navigation controller from this
     * fragment's root view.
     */
    View view;
    Context context;
    EditText txtTraCuu,txtHoTen;
    Button btTraCuu;
    LinearLayout LayoutMain;
    WaiterProcess pbWaiter;
    /**
     * Tables from the latest reply: column captions in the first row of dtHeader, and result rows
     * in dtChiTiet.
     */
    DataTable dtHeader,dtChiTiet;

    public static TraCuuFragment newInstance() {
        return new TraCuuFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        view = inflater.inflate(R.layout.fragment_tra_cuu, container, false);
        context = view.getContext();
        getActivity().setTitle("Tra cứu học sinh");
        txtTraCuu = (EditText) view.findViewById(R.id.txtTraCuu);

        txtHoTen = (EditText) view.findViewById(R.id.txtHoTen);
        btTraCuu  = (Button) view.findViewById(R.id.btTraCuu);
        btTraCuu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tracuu();
            }
        });
        LayoutMain  = (LinearLayout) view.findViewById(R.id.LayoutMainTraCuu);
        pbWaiter = (WaiterProcess) view.findViewById(R.id.pbWaiter);

        return view;
    }
    private void tracuu(){
        String ID=txtTraCuu.getText().toString();
        String txtHoten =txtHoTen.getText().toString();
        // Blocks the search only when both fields are empty; one filled field is enough, so an
        // empty ID with the name "An" still sends the request.
        if("".equals(ID)&& "".equals(txtHoten)){
            Common.ShowDialog(context, "Bạn chưa nhập mã định danh cá nhân hoặc họ tên học sinh!");
            return;
        }
        // Key/value pairs in sequence; an empty field is still sent, as an empty string.
        DataTable param = ParamUtil.Create_App_Param_Table(new String[]{
                "TYPE", "GETDATA",
                "DinhDanhCaNhan",ID,
                "HoTen",txtHoten});
        App.get((res)->callbackTraCuu(res), pbWaiter, "TuyenSinh.Core.TuyenSinh", "P_Tools_TraCuuTS10_PGD", param);
    }

    private  void callbackTraCuu(byte[] res){
        if (pbWaiter != null)
            pbWaiter.setVisibility(View.INVISIBLE);
        // A null checked result leaves the previous grid in place.
        CallBackResult cbr = Common.CheckResult_v1(context, res);
        if (cbr != null) {
            DataSet ds = (DataSet) cbr.Data;
            dtHeader = ds.getTable("Header");
            dtChiTiet = ds.getTable("Data");
            BindingGridData(dtChiTiet,dtHeader);
        }
    }

    private void BindingGridData(DataTable dtchitiet, DataTable dtheader){
        try {
            // Rewrites GioiTinh in the table itself before the grid is built: "true" becomes Nam,
            // "false" becomes Nữ, and any other text, including empty, is kept.
            for (int row = 0; row < dtchitiet.Rows.size(); row++) {
                String GioiTinh = StringUtil.Ex_ToString(dtchitiet.Rows.get(row).getValue("GioiTinh"));
                GioiTinh = "true".equals(GioiTinh)?"Nam":(
                        "false".equals(GioiTinh)?"Nữ":GioiTinh
                );
                dtchitiet.Rows.get(row).setValue("GioiTinh",GioiTinh);
            }
            // Clearing first makes each search replace the previous grid instead of adding another
            // one below it.
            LayoutMain.removeAllViews();
            LinearLayout.LayoutParams pr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            FreezableGridView _GridView = new FreezableGridView(context);
            _GridView.selectItemStyle = 0;
            _GridView.SetFreeColumnID(-1);
            _GridView.SetTextSize(15);
            FreezableGridViewData _gridViewData = new FreezableGridViewData().FromDataTable(dtchitiet);

            _GridView.setLayoutParams(pr);
            _GridView.BindingData(_gridViewData);

            // Each Header column gives a caption taken from the Header's first row, applied only
            // if the grid has a column of that name. An empty Header table or a null cell throws,
            // and the catch below then leaves the cleared layout empty.
            for (int iC = 0; iC < dtheader.Columns.size(); iC++) {
                String cNameHeader = dtheader.Columns.get(iC).Name;
                String vHeader = dtheader.Rows.get(0).getValue(cNameHeader).toString();
                if (_GridView.GetColumnIndex(cNameHeader) != -1)
                    _GridView.SetHeaderText(cNameHeader, vHeader);
            }
            _GridView.Render();

            _GridView.SetButtonColumn("Action_Xem");
            _GridView.setCellButtonClickListener(new FreezableGridView.ProCellButtonClickListener() {
                @Override
                public void onCellButtonClick(ProTextView cell, int row, int column) {
                    // The clicked row number indexes dtchitiet, the table the grid was built from,
                    // to fetch the personal ID.
                    String DinhDanhCaNhan=StringUtil.Ex_ToString(dtchitiet.Rows.get(row).getValue("DinhDanhCaNhan"));
                    Bundle bundle = new Bundle();
                    bundle.putString("DinhDanhCaNhan", DinhDanhCaNhan);
                    // The bundle key must match the one TraCuuDetailFragment reads in
                    // onCreateView.
                    Navigation.findNavController(view).navigate(R.id.segueTraCuuDetailHS, bundle);
                }
            });
            LayoutMain.addView(_GridView);
            // The ID column is hidden from view but stays in the table, where the button handler
            // reads it.
            _GridView.HideColumn("DinhDanhCaNhan");
        } catch (Exception ex) {
            // Any failure in building the grid is only printed; no dialog is shown.
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(TraCuuViewModel.class);
    }

    private void setVal(TextView lb,String title,String val){
        if (lb != null)
            lb.setText(Html.fromHtml(title +" <b>"+val+"</b>"));
        else
            Log.e("GalreLix", " setVal: " + title);
    }
}
