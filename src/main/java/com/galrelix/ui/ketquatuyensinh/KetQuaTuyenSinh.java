/*
 * Shows the admission result held in the first row of GlobalData.dtHSTable and lets the parent
 * agree ("1") or disagree ("2"), then sends that choice to the server. onCreateView finds the
 * views, attaches the listeners and calls initData, which fills the combo boxes, labels and note
 * from the shared GlobalData tables. Button clicks set ketQuaPH and call screenDongYOrKhong to
 * redraw the buttons and the combo panel. save checks the lock flag in dtHSConfig and builds a
 * parameter table, and App.get runs the update procedure and passes the reply to callbackLuu.
 */
package com.galrelix.ui.ketquatuyensinh;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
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

import com.galrelix.GlobalData;
import com.galrelix.R;
import com.galrelix.libs.App;
import com.garleza.control.ProComboBox;
import com.garleza.control.WaiterProcess;
import com.garleza.utility.Common;
import com.garleza.utility.ParamUtil;
import com.garleza.utility.StringUtil;

import bravovex.prosocket.DataTable;
import bravovex.prosocket.DataType;

public class KetQuaTuyenSinh extends Fragment {

    private KetQuaTuyenSinhViewModel mViewModel;
    Context context;
    TextView lbTongDiem;
    TextView lbChuThichKQTS;
    TextView lbTimeXacNhan;
    EditText txtGhiChuKQTS;
    LinearLayout rlViewDongY;
    Button btDongY;
    Button btKhongDongY;
    Button btLuu;
    WaiterProcess pbWaiter;
    ProComboBox cbChuongTrinhHoc;
    ProComboBox cbLoaiHinhLop;
    ProComboBox cbToHop;
    /**
     * Holds the parent's choice: "" means none yet, "1" agree, "2" disagree. Button_Click and
     * initData set it, screenDongYOrKhong draws it, and save sends it.
     */
    String ketQuaPH = "";
    /**
     * Holds the three combo boxes at index 0, 1 and 2. Each selection listener stores one of these
     * indexes and looks its box up here.
     */
    ProComboBox[] cbArray = new ProComboBox[3];

    String old1 = "";
    String old2 = "";
    String old3 = "";

    public static KetQuaTuyenSinh newInstance() {
        return new KetQuaTuyenSinh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The context taken from the root view is used later for the dialogs in save and
        // callbackLuu.
        View root = inflater.inflate(R.layout.fragment_ket_qua_tuyen_sinh, container, false);
        context = root.getContext();

        this.getActivity().setTitle("Kết quả tuyển sinh");
        lbTongDiem = (TextView) root.findViewById(R.id.lbTongDiem);
        lbChuThichKQTS = (TextView) root.findViewById(R.id.lbChuThichKQTS);
        txtGhiChuKQTS = (EditText) root.findViewById(R.id.txtGhiChuKQTS);
        btDongY = (Button) root.findViewById(R.id.btDongY);
        btKhongDongY = (Button) root.findViewById(R.id.btKhongDongY);
        btDongY.setOnClickListener(vw -> Button_Click(vw));
        btKhongDongY.setOnClickListener(vw -> Button_Click(vw));
        rlViewDongY = (LinearLayout) root.findViewById(R.id.rlViewDongY);
        cbChuongTrinhHoc = root.findViewById(R.id.cbChuongTrinhHoc);
        cbLoaiHinhLop = root.findViewById(R.id.cbLoaiHinhLop);
        cbToHop = root.findViewById(R.id.cbToHop);

        // Filled before the listeners are attached, so that an index passed to
        // setOnItemSelectedListener finds its box.
        cbArray[0] = cbChuongTrinhHoc;
        cbArray[1] = cbLoaiHinhLop;
        cbArray[2] = cbToHop;

        cbChuongTrinhHoc.SetOnItemSelectedListener(setOnItemSelectedListener(0));
        cbLoaiHinhLop.SetOnItemSelectedListener(setOnItemSelectedListener(1));
        cbToHop.SetOnItemSelectedListener(setOnItemSelectedListener(2));
        lbTimeXacNhan = (TextView) root.findViewById(R.id.lbTimeXacNhan);

        btLuu = (Button) root.findViewById(R.id.btLuuKQ);
        pbWaiter = root.findViewById(R.id.pbWaiter);
        btLuu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // Runs last, after every view has been found and wired, because it writes to those views
        // and may change combo selections.
        initData();
        return root;
    }

    /**
     * Returns a listener that passes the fixed index cb on to cbSelectionChange for any selection
     * made in that box.
     */
    private AdapterView.OnItemSelectedListener setOnItemSelectedListener(final int cb) {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                cbSelectionChange(cb);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        };

    }

    private void cbSelectionChange(final int i) {
        ProComboBox cbBox = cbArray[i];
        if (cbBox == null) return;
        DataTable dt = new DataTable("dtInfo");
        dt.Columns.add("Column1", DataType.String);
        dt.Columns.add("Column2", DataType.String);
        String pID = cbBox.GetSelectedValue().toString();
        if ("".equals(pID)) {
        }
    }

    /**
     * Any other button id leaves ketQuaPH as it was but still redraws the screen.
     */
    private void Button_Click(View sender) {
        int _id = ((Button) sender).getId();
        if (_id == btDongY.getId()) {
            ketQuaPH = "1";
        } else if (_id == btKhongDongY.getId()) {
            ketQuaPH = "2";
        }
        screenDongYOrKhong();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment through ViewModelProvider.
        mViewModel = new ViewModelProvider(this).get(KetQuaTuyenSinhViewModel.class);
    }

    private void initData() {
        // Does nothing when dtHSTable has no rows. The views then keep their layout defaults and
        // ketQuaPH stays "".
        if (GlobalData.dtHSTable.Rows.size() > 0) {
            // Each combo is bound to its data table before its stored ID is selected, so the value
            // is there to select.
            cbChuongTrinhHoc.BindingData(GlobalData.dtHSChuongTrinhHoc);
            cbLoaiHinhLop.BindingData(GlobalData.dtHSLoaiHinhLop);
            cbToHop.BindingData(GlobalData.dtHSToHopTC);
            String cbCTHID = StringUtil.Ex_ToString(GlobalData.dtHSTable.Rows.get(0).getValue("DangKyVaoChuongTrinhHocID"));
            String cbLHLID = StringUtil.Ex_ToString(GlobalData.dtHSTable.Rows.get(0).getValue("DangKyVaoLoaiHinhLopID"));
            String cbTHTCID = StringUtil.Ex_ToString(GlobalData.dtHSTable.Rows.get(0).getValue("ToHopTuChonID"));
            cbChuongTrinhHoc.SetSelectedValue(cbCTHID);
            cbLoaiHinhLop.SetSelectedValue(cbLHLID);
            cbToHop.SetSelectedValue(cbTHTCID);

            String TongDiem = StringUtil.Ex_ToString(GlobalData.dtHSTable.Rows.get(0).getValue("TongDiem"));
            String TenTruong = StringUtil.Ex_ToString(GlobalData.dtHSTable.Rows.get(0).getValue("TenTruong"));
            String GhiChu = StringUtil.Ex_ToString(GlobalData.dtHSTable.Rows.get(0).getValue("GhiChu_PH"));
            String KetQuaHSID = StringUtil.Ex_ToString(GlobalData.dtHSTable.Rows.get(0).getValue("KetQuaHoSoID_PH"));
            setVal(lbTongDiem, "Tổng điểm:", TongDiem);
            setVaoTruong(TenTruong);
            txtGhiChuKQTS.setText(GhiChu);
            txtGhiChuKQTS.setHint("Ghi chú (nếu có)");
            String TGCapNhat = StringUtil.Ex_ToString(GlobalData.dtHSTable.Rows.get(0).getValue("ThoiGianCapNhat_Show_PH"));
            // Both empty means no choice yet. "true" or "1" means agree, and any other value means
            // disagree. For example, an empty ID with a non-empty time gives "2", and "0" gives
            // "2".
            if ("".equals(KetQuaHSID) && "".equals(TGCapNhat)) ketQuaPH = "";
            else if ("true".equals(KetQuaHSID) || "1".equals(KetQuaHSID)) ketQuaPH = "1";
            else ketQuaPH = "2";
            screenDongYOrKhong();
            // The confirmation time label is shown only when a time is stored.
            if (!"".equals(TGCapNhat)) {
                lbTimeXacNhan.setVisibility(View.VISIBLE);
                setVal(lbTimeXacNhan, "PH xác nhận lúc:", TGCapNhat);
            } else {
                lbTimeXacNhan.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Puts val in bold after the title and parses the result with Html.fromHtml. val goes into the
     * markup as it is. A null view only logs the title.
     */
    private void setVal(TextView tv, String title, String val) {
        if (tv != null)
            tv.setText(Html.fromHtml(title + " <b>" + val + "</b>"));
        else Log.e("GalreLix", " setVal: " + title);
    }

    /**
     * Builds the instruction sentence as HTML. The school name and the button names are teal and
     * bold, and the rest is red. TenTruong goes into the markup as it is.
     */
    private void setVaoTruong(String TenTruong) {
        StringBuilder sbHtml = new StringBuilder();
        sbHtml.append("<font color='red'>");
        sbHtml.append("Học sinh đã trúng tuyển vào");
        sbHtml.append("</font>");
        sbHtml.append(" ");
        sbHtml.append("<font color='#277582'><b>");
        sbHtml.append(TenTruong);
        sbHtml.append("</b></font>");
        sbHtml.append("<font color='red'>");
        sbHtml.append(". PHHS xác nhận ");
        sbHtml.append("</font>");
        sbHtml.append("<font color='#277582'><b>");
        sbHtml.append("Đồng ý");
        sbHtml.append("</b></font>");
        sbHtml.append("<font color='red'>");
        sbHtml.append(" hoặc ");
        sbHtml.append("</font>");
        sbHtml.append("<font color='#277582'><b>");
        sbHtml.append("Không đồng ý");
        sbHtml.append("</b></font>");
        sbHtml.append("<font color='red'>");
        sbHtml.append(" bên dưới và chọn ");
        sbHtml.append("</font>");
        sbHtml.append("<font color='#277582'><b>");
        sbHtml.append("Lưu");
        sbHtml.append("</b></font></font>");
        lbChuThichKQTS.setText(Html.fromHtml(sbHtml.toString()));
    }

    private void screenDongYOrKhong() {//1: đồng ý, 2: không đồng ý
        // "" and "2" share this branch: the agree button goes back to the grey outline and the
        // combo panel is hidden. Only "2" puts the filled circle on the disagree button.
        if ("".equals(ketQuaPH) || "2".equals(ketQuaPH)) {
            if ("2".equals(ketQuaPH)) {
                btKhongDongY.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle, 0, 0, 0);
            } else {
                btKhongDongY.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_none, 0, 0, 0);
            }
            btDongY.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_none, 0, 0, 0);
            btDongY.setBackgroundResource(R.drawable.button_gray_outline);
            btDongY.setTextColor(Color.rgb(39, 117, 130));
            rlViewDongY.setVisibility(View.GONE);
        } else if ("1".equals(ketQuaPH)) {
            btDongY.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle, 0, 0, 0);
            btKhongDongY.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_none, 0, 0, 0);
            // After agreeing, the combo panel appears only if the programme table has rows. Any
            // value other than "", "1" or "2" changes nothing.
            if (GlobalData.dtHSChuongTrinhHoc.Rows.size() == 0) {
                rlViewDongY.setVisibility(View.GONE);
            } else {
                rlViewDongY.setVisibility(View.VISIBLE);
            }
            btDongY.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle, 0, 0, 0);
            btDongY.setBackgroundResource(R.drawable.button_info_background);
            btDongY.setTextColor(Color.WHITE);
        }
    }

    private void save() {
        //Kiểm tra khóa trước khi lưu
        Object objLock = GlobalData.dtHSConfig.Rows.get(0).getValue("Lock");
        String lockVal = "";
        if (objLock == null)
            lockVal = "";
        else
            lockVal = objLock.toString();

        if ("1".equals(lockVal) || "true".equals(lockVal)) {
            Common.ShowDialog(context, "Đã hết thời gian xác nhận vào học!");
            return;
        }

        String ghiChu = txtGhiChuKQTS.getText().toString();
        if (ketQuaPH == "") {
            Common.ShowDialog(context, "PHHS phải chọn Đồng ý hoặc Không đồng ý");
            return;
        }
        String maCThoc = "";
        String loaiHLop = "";
        String MCThoc = "";
        // The combo values are read only for an agreement. A disagreement sends empty strings for
        // the programme, class type and subject group.
        if ("1".equals(ketQuaPH)) {
            maCThoc = cbChuongTrinhHoc.GetSelectedValue().toString();
            loaiHLop = cbLoaiHinhLop.GetSelectedValue().toString();
            MCThoc = cbToHop.GetSelectedValue().toString();
        }
        // The array holds name/value pairs in turn. The second and third subject group IDs are
        // always sent as "0".
        DataTable pm = ParamUtil.Create_App_Param_Table(new String[]{
                "GhiChu_PH", ghiChu, "KetQuaHoSoID_PH", ketQuaPH,
                "ChuongTrinhHoc", maCThoc,
                "LoaiHinhLop", loaiHLop,
                "ToHopMonTuChonID", MCThoc,
                "ToHopMonTuChonID2", "0",
                "ToHopMonTuChonID3", "0"
        });

        // Runs the stored procedure with pbWaiter as the progress view. The reply bytes go to
        // callbackLuu.
        App.get(reply -> callbackLuu(reply), pbWaiter, "TuyenSinh.Core.TuyenSinh", "Sp_CapNhat_HoSoTS10_PHHS", pm);
    }

    private void callbackLuu(byte[] reply) {
        // The progress view is hidden before the reply is checked, whatever the result.
        if (pbWaiter != null) {
            pbWaiter.setVisibility(View.INVISIBLE);
        }
        com.garleza.utility.CallBackResult dt = Common.CheckResult_v1(context, reply);

        // The success dialog is shown only when CheckResult_v1 returns a non-null result.
        if (dt != null) {
            Common.ShowDialog(context, "Cập nhật Kết quả tuyển sinh thành công!");
        }
    }
}
