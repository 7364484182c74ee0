/*
 * Shows one grade-9 student's record from shared GlobalData tables across four tab panels, and
 * lets the user edit parent, phone and address details and send them to the server. onCreateView
 * binds every view, wires the tab buttons and the four combo boxes, then calls InitData, which
 * fills each panel from row 0 of dtHocSinhLop9. The province, district and commune combos form a
 * cascade: choosing a province rebinds districts from a local table, and choosing a district
 * fetches communes from the server. The cascade relies on the fields _oldTinh and cbHuyen.valold
 * to skip reloading a list that is already current. The save button checks that the chosen message
 * recipient has a phone number before posting every edited field in one request.
 */
package com.galrelix.ui.thongtinhocsinh;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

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

import bravovex.prosocket.DataRow;
import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;
import bravovex.prosocket.DataType;

public class ThongTinHocSinhFragment extends Fragment {
	
	/**
	 * Obtained in onActivityCreated from a ViewModelProvider scoped to this fragment.
	 */
	private ThongTinHocSinhViewModel mViewModel;
	
	/**
	 * Factory with no arguments; the fragment reads all its data from GlobalData rather than from
	 * a Bundle.
	 */
	public static ThongTinHocSinhFragment newInstance() {
		return new ThongTinHocSinhFragment();
	}
	
	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState
	) {
		// The root is inflated with attachToRoot false because the fragment manager attaches it;
		// its context is kept for dialogs and server calls.
		View root = inflater.inflate(R.layout.fragment_thong_tin_hoc_sinh, container, false);
		context = root.getContext();
		// Tab
		btThongTin = (Button) root.findViewById(R.id.btThongTin);
		btDiemXetTuyen = (Button) root.findViewById(R.id.btDiemXetTuyen);
		btDienUuTien = (Button) root.findViewById(R.id.btDienUuTien);
		btCapNhatThongTin = (Button) root.findViewById(R.id.btCapNhatThongTin);
		// All four tab buttons share Button_Click, which tells them apart by view id.
		btThongTin.setOnClickListener(view -> Button_Click(view));
		btDiemXetTuyen.setOnClickListener(view -> Button_Click(view));
		btDienUuTien.setOnClickListener(view -> Button_Click(view));
		btCapNhatThongTin.setOnClickListener(view -> Button_Click(view));
		// Thông tin học sinh
		rlThongTin = (LinearLayout) root.findViewById(R.id.rlThongTin);
		rlDiemXetTuyen = (LinearLayout) root.findViewById(R.id.rlDiemXetTuyen);
		rlDienUuTien = (LinearLayout) root.findViewById(R.id.rlDienUuTien);
		rlCapNhatThongTin = (LinearLayout) root.findViewById(R.id.rlCapNhatThongTin);
		// Tab 1
		lbTTHoTen = (TextView) root.findViewById(R.id.lbTTHoTen);
		lbTTMaDinhDanhCaNhan = (TextView) root.findViewById(R.id.lbTTMaDinhDanhCaNhan);
		lbTTNgaySinh = (TextView) root.findViewById(R.id.lbTTNgaySinh);
		lbTTGioiTinh = (TextView) root.findViewById(R.id.lbTTGioiTinh);
		lbTTDienThoai = (TextView) root.findViewById(R.id.lbTTDienThoai);
		lbTTNoisinh = (TextView) root.findViewById(R.id.lbTTNoisinh);
		lbTTDiaChi = (TextView) root.findViewById(R.id.lbTTDiaChi);
		lbTTCOHT = (TextView) root.findViewById(R.id.lbTTCOHT);
		// Tab 2
		lbDXTHoTen = (TextView) root.findViewById(R.id.lbDXTHoTen);
		lbDXTPhong = (TextView) root.findViewById(R.id.lbDXTPhong);
		lbDXTTruong = (TextView) root.findViewById(R.id.lbDXTTruong);
		lbDXTMaSo = (TextView) root.findViewById(R.id.lbDXTMaSo);
		lbDXTLop = (TextView) root.findViewById(R.id.lbDXTLop);
		lbDXTDiemTBNam = (TextView) root.findViewById(R.id.lbDXTDiemTBNam);
		lbDXTDiemTBVan = (TextView) root.findViewById(R.id.lbDXTDiemTBVan);
		lbDXTDiemTBToan = (TextView) root.findViewById(R.id.lbDXTDiemTBToan);
		lbDXTDiemTBMin = (TextView) root.findViewById(R.id.lbDXTDiemTBMin);
		lbDXTHanhKiem = (TextView) root.findViewById(R.id.lbDXTHanhKiem);
		lbDXTSoBuoiNghiHoc = (TextView) root.findViewById(R.id.lbDXTSoBuoiNghiHoc);
		lbDXTLoai = (TextView) root.findViewById(R.id.lbDXTLoai);
		// Tab 3
		lbDUTHoTen = (TextView) root.findViewById(R.id.lbDUTHoTen);
		lbDUTChuThich = (TextView) root.findViewById(R.id.lbDUTChuThich);
		lbDienUT1 = (TextView) root.findViewById(R.id.lbDienUT1);
		lbMUT1 = (TextView) root.findViewById(R.id.lbMUT1);
		lbDiemUT1 = (TextView) root.findViewById(R.id.lbDiemUT1);
		lbDienUT2 = (TextView) root.findViewById(R.id.lbDienUT2);
		lbMUT2 = (TextView) root.findViewById(R.id.lbMUT2);
		lbDiemUT2 = (TextView) root.findViewById(R.id.lbDiemUT2);
		lbTongDiemUT = (TextView) root.findViewById(R.id.lbTongDiemUT);
		// Tab 4
		txtCNTTHoTenCha = (TextView) root.findViewById(R.id.txtCNTTHoTenCha);
		txtCNTTNgheCha = (TextView) root.findViewById(R.id.txtCNTTNgheCha);
		txtCNTTNamSinhCha = (TextView) root.findViewById(R.id.txtCNTTNamSinhCha);
		txtCNTTSDTCha = (TextView) root.findViewById(R.id.txtCNTTSDTCha);
		
		txtCNTTHoTenMe = (TextView) root.findViewById(R.id.txtCNTTHoTenMe);
		txtCNTTNgheMe = (TextView) root.findViewById(R.id.txtCNTTNgheMe);
		txtCNTTNamSinhMe = (TextView) root.findViewById(R.id.txtCNTTNamSinhMe);
		txtCNTTSDTMe = (TextView) root.findViewById(R.id.txtCNTTSDTMe);
		
		txtCNTTSDTHoSinh = (TextView) root.findViewById(R.id.txtCNTTSDTHoSinh);
		
		txtAp = (TextView) root.findViewById(R.id.txtAp);
		txtTo = (TextView) root.findViewById(R.id.txtTo);
		txtDuong = (TextView) root.findViewById(R.id.txtDuong);
		txtSoNha = (TextView) root.findViewById(R.id.txtSoNha);
		
		btLuu = (Button) root.findViewById(R.id.btLuu);
		btLuu.setOnClickListener(view -> capNhatThongTin());
		
		cbReceiveR = (ProComboBox) root.findViewById(R.id.cbReceiveR);
		// cbArray slots match the index given to each listener, so donePicker can find the combo
		// that fired; slot 0 is never filled and stays null.
		cbArray[4] = cbReceiveR;
		cbReceiveR.SetOnItemSelectedListener(setOnItemSelectedListener(4));
		
		cbTinh = (ProComboBox) root.findViewById(R.id.cbTinh);
		cbArray[1] = cbTinh;
		cbTinh.SetOnItemSelectedListener(setOnItemSelectedListener(1));
		
		cbHuyen = (ProComboBox) root.findViewById(R.id.cbHuyen);
		cbArray[2] = cbHuyen;
		cbHuyen.SetOnItemSelectedListener(setOnItemSelectedListener(2));
		
		cbXa = (ProComboBox) root.findViewById(R.id.cbXa);
		cbArray[3] = cbXa;
		cbXa.SetOnItemSelectedListener(setOnItemSelectedListener(3));
		
		
		// The recipient combo gets a fixed two-row table in which the ID column holds the code
		// saved to the server ("CH" or "ME") and Ten holds the label shown.
		DataTable dtInfo = new DataTable("dtInfo");
		dtInfo.Columns.add("ID", DataType.String);
		dtInfo.Columns.add("Ten", DataType.String);
		
		dtInfo.Rows.add(new Object[]{"CH", "Cha"});
		dtInfo.Rows.add(new Object[]{"ME", "Mẹ"});
		
		cbReceiveR.BindingData(dtInfo);
		// Provinces must be bound before InitData, because dataCapNhatThongTin selects the
		// student's saved province in this list.
		cbTinh.BindingData(GlobalData.dtTinh);
		
		// Gán mặc định thông tin điền
		InitData();
		
		
		return root;
	}
	
	/**
	 * Builds one listener per combo that forwards any selection to donePicker with that combo's
	 * slot number; clearing the selection does nothing.
	 */
	private AdapterView.OnItemSelectedListener setOnItemSelectedListener(int cbIndex) {
		return new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				donePicker(cbIndex);
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			
			}
		};
	}
	
	Context context;
	Button btThongTin, btDiemXetTuyen, btDienUuTien, btCapNhatThongTin;
	/**
	 * Acts as a tab bar: it hides all four panels first and then shows only the panel that matches
	 * the clicked button, so exactly one panel is visible after a click on any tab.
	 */
	private void Button_Click(View view) {
		rlThongTin.setVisibility(View.GONE);
		rlDiemXetTuyen.setVisibility(View.GONE);
		rlDienUuTien.setVisibility(View.GONE);
		rlCapNhatThongTin.setVisibility(View.GONE);
		int id = ((Button) view).getId();
		if (id == btThongTin.getId()) {
			rlThongTin.setVisibility(View.VISIBLE);
		} else if (id == btDiemXetTuyen.getId()) {
			rlDiemXetTuyen.setVisibility(View.VISIBLE);
		} else if (id == btDienUuTien.getId()) {
			rlDienUuTien.setVisibility(View.VISIBLE);
		} else if (id == btCapNhatThongTin.getId()) {
			rlCapNhatThongTin.setVisibility(View.VISIBLE);
		}
	}
	
	LinearLayout rlThongTin, rlDiemXetTuyen, rlDienUuTien, rlCapNhatThongTin;
	TextView lbTTHoTen, lbTTMaDinhDanhCaNhan, lbTTNgaySinh, lbTTGioiTinh, lbTTDienThoai, lbTTNoisinh, lbTTDiaChi, lbTTCOHT;
	TextView lbDXTHoTen, lbDXTPhong, lbDXTTruong, lbDXTMaSo, lbDXTLop, lbDXTDiemTBNam, lbDXTDiemTBVan, lbDXTDiemTBToan, lbDXTDiemTBMin, lbDXTHanhKiem, lbDXTSoBuoiNghiHoc, lbDXTLoai;
	TextView lbDUTHoTen, lbDUTChuThich, lbDienUT1, lbMUT1, lbDiemUT1, lbDienUT2, lbMUT2, lbDiemUT2, lbTongDiemUT;
	TextView txtCNTTHoTenCha, txtCNTTNamSinhCha, txtCNTTNgheCha, txtCNTTSDTCha, txtCNTTNgheMe, txtCNTTHoTenMe, txtCNTTNamSinhMe, txtCNTTSDTMe, txtCNTTSDTHoSinh;
	TextView txtAp, txtTo, txtDuong, txtSoNha;
	ProComboBox cbReceiveR, cbTinh, cbHuyen, cbXa;
	Button btLuu;
	
	/**
	 * These hold the formatted permanent and current addresses built by dataThongTinHocSinh; each
	 * stays empty when dtDiaChi has no row flagged for it.
	 */
	String addressHKTT = "";
	String addressCOHT = "";
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mViewModel = new ViewModelProvider(this).get(ThongTinHocSinhViewModel.class);
	}
	
	/**
	 * Renders the label as plain text followed by the value in bold through Html.fromHtml; a
	 * missing view is logged with its label instead of throwing.
	 */
	private void setVal(TextView tv, String path, String val) {
		if (tv != null) {
			tv.setText(Html.fromHtml(path + " <b>" + val + "</b>"));
		} else {
			Log.e("GalreLix", " setVal: " + path);
		}
	}
	
	/**
	 * Fills the panels only when dtHocSinhLop9 holds exactly one row, since every data method
	 * below reads row 0; with zero rows or several rows the views keep their layout defaults.
	 */
	private void InitData() {
		if (GlobalData.dtHocSinhLop9.Rows.size() != 1) return;
		dataThongTinHocSinh();
		
		dataDiemXetTuyen();
		
		dataDienUuTien();
		
		dataCapNhatThongTin();
	}
	
	/**
	 * Fills the first tab: basic identity fields plus two addresses, each built from house-number,
	 * group, hamlet and street columns and then extended with the commune, district and province
	 * names from dtDiaChi.
	 */
	private void dataThongTinHocSinh() {
		String HoTen = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HoTen")); // Họ và tên:
		String DinhDanhCaNhan = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DinhDanhCaNhan")); // Định danh cá nhân:
		String NgaySinh = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "NgaySinh")); // Ngày sinh:
		// Only the exact string "true" in GioiTinh gives "Nam"; false, empty or any other value
		// shows "Nữ".
		String GioiTinh = "Nữ";
		if (StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "GioiTinh")).equals("true"))
			GioiTinh = "Nam"; // Giới tính:
		String DienThoai = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DienThoai")); // Điện thoại:
		String NoiSinh = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "NoiSinh")); // Nơi sinh:
		
		Integer hktt = null, coht = null;
		// Each row is tested for both flags, so one row can supply both addresses; when several
		// rows carry a flag, the later row wins because the index is overwritten.
		for (int i = 0; i < GlobalData.dtDiaChi.Rows.size(); i++) {
			DataRow row = GlobalData.dtDiaChi.Rows.get(i);
			if (StringUtil.Ex_ToString(row.getValue("HKTT")).equals("1"))
				hktt = i;
			if (StringUtil.Ex_ToString(row.getValue("COHT")).equals("1"))
				coht = i;
		}
		
		// Address
		String soNha = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HKTT_SoNha"));
		String duong = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HKTT_Duong"));
		String to = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HKTT_To"));
		String ap = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HKTT_Ap"));
		String strDiaChi = "";
		
		// Parts are joined with ", " in the order house number, group, hamlet, street. A word
		// prefix such as "Tổ" is added only to the first non-empty part that follows an empty
		// result. Example: soNha "", to "3", ap "5" gives "Tổ 3, 5"; with soNha "12" the same
		// parts give "12, 3, 5".
		if (!soNha.trim().equals("")) {
			strDiaChi = strDiaChi + soNha.trim();
		}
		if (!to.trim().equals("")) {
			if (strDiaChi.equals("")) {
				to = "Tổ " + to;
			}
			strDiaChi = strDiaChi + (strDiaChi.equals("") ? to : ", " + to);
		}
		strDiaChi = strDiaChi.trim();
		if (!ap.trim().equals("")) {
			if (strDiaChi.equals("")) {
				ap = "Ấp " + ap;
			}
			strDiaChi = strDiaChi + (strDiaChi.equals("") ? ap : ", " + ap);
		}
		strDiaChi = strDiaChi.trim();
		if (!duong.trim().equals("")) {
			if (strDiaChi.equals("")) {
				duong = "Đường " + duong;
			}
			strDiaChi = strDiaChi + (strDiaChi.equals("") ? duong : ", " + duong);
		}
		strDiaChi = strDiaChi.trim();
		
		String sTenXa = "";
		String sHuyen = "";
		String sTinh = "";
		String address;
		// The commune, district and province names are appended only when the commune name is
		// non-blank; the district and province are not checked on their own.
		if (hktt != null) {
			address = strDiaChi;
			sTenXa = StringUtil.Ex_ToString(GlobalData.dtDiaChi.GetCell(hktt, "TenXa"));
			sHuyen = StringUtil.Ex_ToString(GlobalData.dtDiaChi.GetCell(hktt, "TenHuyen"));
			sTinh = StringUtil.Ex_ToString(GlobalData.dtDiaChi.GetCell(hktt, "TenTinh"));
			if (!sTenXa.trim().equals("")) {
				address = address + ", " + sTenXa + ", " + sHuyen + ", " + sTinh;
			}
			setVal(lbTTDiaChi, "Hộ khẩu:", address);
			addressHKTT = address;
		}
		
		// COHT
		soNha = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "COHT_SoNha"));
		duong = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "COHT_Duong"));
		to = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "COHT_To"));
		ap = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "COHT_Ap"));
		strDiaChi = "";
		if (!soNha.trim().equals("")) {
			strDiaChi = strDiaChi + soNha.trim();
		}
		if (!to.trim().equals("")) {
			if (strDiaChi.equals("")) {
				to = "Tổ " + to;
			}
			strDiaChi = strDiaChi + (strDiaChi.equals("") ? to : ", " + to);
		}
		strDiaChi = strDiaChi.trim();
		if (!ap.trim().equals("")) {
			if (strDiaChi.equals("")) {
				ap = "Ấp " + ap;
			}
			strDiaChi = strDiaChi + (strDiaChi.equals("") ? ap : ", " + ap);
		}
		strDiaChi = strDiaChi.trim();
		if (!duong.trim().equals("")) {
			if (strDiaChi.equals("")) {
				duong = "Đường " + duong;
			}
			strDiaChi = strDiaChi + (strDiaChi.equals("") ? duong : ", " + duong);
		}
		strDiaChi = strDiaChi.trim();
		
		if (coht != null) {
			address = strDiaChi;
			sTenXa = StringUtil.Ex_ToString(GlobalData.dtDiaChi.GetCell(coht, "TenXa"));
			sHuyen = StringUtil.Ex_ToString(GlobalData.dtDiaChi.GetCell(coht, "TenHuyen"));
			sTinh = StringUtil.Ex_ToString(GlobalData.dtDiaChi.GetCell(coht, "TenTinh"));
			if (!sTenXa.trim().equals("")) {
				address = address + ", " + sTenXa + ", " + sHuyen + ", " + sTinh;
			}
			setVal(lbTTCOHT, "Chỗ ở hiện tại:", address);
			addressCOHT = address;
		}
		
		setVal(lbTTHoTen, "Họ và tên:", HoTen);
		setVal(lbTTMaDinhDanhCaNhan, "Định danh cá nhân:", DinhDanhCaNhan);
		setVal(lbTTNgaySinh, "Ngày sinh:", NgaySinh);
		setVal(lbTTGioiTinh, "Giới tính:", GioiTinh);
		setVal(lbTTDienThoai, "Điện thoại:", DienThoai);
		setVal(lbTTNoisinh, "Nơi sinh:", NoiSinh);
	}
	
	/**
	 * Fills the second tab. The department and school names come from row 0 of their own
	 * GlobalData tables, and the remaining values come from the student row.
	 */
	private void dataDiemXetTuyen() {
		String HoTen = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HoTen"));
		String Phong = StringUtil.Ex_ToString(GlobalData.dtPGD.GetCell(0, "TenPGD"));
		String Truong = StringUtil.Ex_ToString(GlobalData.dtTruong.GetCell(0, "TenTruong"));
		String MaSo = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HocSinhID_MaSo"));
		String Lop = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "TenLop"));
		String DiemTBNamLop9 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HocLuc9"));
		String DiemTBVanLop9 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DBQLop9NguVan"));
		String DiemTBToanLop9 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DBQLop9Toan"));
		String DiemTBThapNhatDiem = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DBQMonThapNhat"));
		String DiemTBThapNhatTen = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "TenMonDBQThapNhat"));
		// The lowest subject is shown as "name (score)", but only when a name exists; a score
		// without a name shows nothing.
		if (!DiemTBThapNhatTen.equals("")) DiemTBThapNhatTen = DiemTBThapNhatTen + " (" + DiemTBThapNhatDiem + ")";
		String HanhKiemNamLop9 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HanhKiem9"));
		String SoBuoiNghiHocLop9 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "SoBuoiNghiLop9"));
		String Loai = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "LoaiXetTotNghiep"));
		
		setVal(lbDXTHoTen, "Họ và tên: ", HoTen);
		setVal(lbDXTPhong, "Phòng: ", Phong);
		setVal(lbDXTTruong, "Trường:", Truong);
		setVal(lbDXTMaSo, "Mã số học sinh: ", MaSo);
		setVal(lbDXTLop, "Lớp:", Lop);
		setVal(lbDXTDiemTBNam, "Điểm trung bình môn cả năm lớp 9:", DiemTBNamLop9);
		setVal(lbDXTDiemTBVan, "ĐTB môn ngữ văn lớp 9:", DiemTBVanLop9);
		setVal(lbDXTDiemTBToan, "ĐTB môn toán lớp 9:", DiemTBToanLop9);
		setVal(lbDXTDiemTBMin, "Môn và ĐTB thấp nhất lớp 9:", DiemTBThapNhatTen);
		setVal(lbDXTHanhKiem, "Hạnh kiểm:", HanhKiemNamLop9);
		setVal(lbDXTSoBuoiNghiHoc, "Số buổi nghỉ học trong năm lớp 9:", SoBuoiNghiHocLop9);
		setVal(lbDXTLoai, "Học sinh thuộc loại xét tốt nghiệp:", Loai);
	}
	
	/**
	 * Fills the third tab with up to two priority categories and then shows their summed bonus
	 * points.
	 */
	private void dataDienUuTien() {
		String HoTen = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HoTen"));
		String DienUuTienXetTN = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DienUuTienXetTN"));
		String DienUT1 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DienUuTienTS10_1"));
		String MaUT1 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "MaUuTienTS10_1"));
		String DiemUT1 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DiemUuTienTS10_1"));
		String DienUT2 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DienUuTienTS10_2"));
		String MaUT2 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "MaUuTienTS10_2"));
		String DiemUT2 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "DiemUuTienTS10_2"));
		
		setVal(lbDUTHoTen, "Học và tên:", HoTen);
		setVal(lbDUTChuThich, "Diện ưu tiên, khuyến khích xét tốt nghiệp (từ 0 tới 6):", DienUuTienXetTN);
		setVal(lbDienUT1, "Diện ưu tiên TS10: ", DienUT1);
		setVal(lbMUT1, "Mã ưu tiên TS10: ", MaUT1);
		setVal(lbDiemUT1, "Điểm ưu tiên TS10: ", DiemUT1);
		setVal(lbDienUT2, "Diện ưu tiên TS10: ", DienUT2);
		setVal(lbMUT2, "Mã ưu tiên TS10: ", MaUT2);
		setVal(lbDiemUT2, "Điểm ưu tiên TS10: ", DiemUT2);
		
		// Blank point strings stay 0; the others are converted to doubles. The sum is capped at 3,
		// so 2.0 + 1.5 = 3.5 is shown as 3.0, while 1.0 + 0.5 is shown as 1.5.
		Double d1 = 0.0d, d2 = 0.0d, d3 = 0.0d;
		if (!DiemUT1.equals(""))
			d1 = NumberUtil.Ex_ToDouble(DiemUT1, 0d);
		if (!DiemUT2.equals(""))
			d2 = NumberUtil.Ex_ToDouble(DiemUT2, 0d);
		d3 = d1 + d2;
		// Tổng điểm ưu tiên tối đa 3 điểm
		if (d3 > 3d) d3 = 3d;
		
		// Written with setText rather than setVal, so the total is not bolded and no check for a
		// null view is made.
		lbTongDiemUT.setText("Tổng số điểm được cộng thêm: " + d3 + " điểm (không quá 3 điểm)");
	}
	
	/**
	 * Fills the fourth, editable tab with the saved parent and student details and selects the
	 * saved permanent address in the three cascading combos.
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
		
		String SDTHocSinh = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "SDTHocSinh"));
		String NguoiNhanTin = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "NguoiNhanTinTuTruong"));
		
		String To = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HKTT_To"));
		String Ap = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HKTT_Ap"));
		String Duong = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HKTT_Duong"));
		String SoNha = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.GetCell(0, "HKTT_SoNha"));
		String Xa = "";
		String Huyen = "";
		String Tinh = "";
		
		// Uses the ID columns of the first row flagged HKTT and stops there. The province is
		// selected first, customHuyen then rebinds the district list, and only after that can the
		// saved district be selected in the new list. customXa then loads communes and selects the
		// saved commune once the server answers.
		for (int i = 0; i < GlobalData.dtDiaChi.Rows.size(); i++) {
			DataRow row = GlobalData.dtDiaChi.Rows.get(i);
			if (StringUtil.Ex_ToString(row.getValue("HKTT")).equals("1")) {
				Xa = StringUtil.Ex_ToString(GlobalData.dtDiaChi.GetCell(i, "XaID"));
				Huyen = StringUtil.Ex_ToString(GlobalData.dtDiaChi.GetCell(i, "HuyenID"));
				Tinh = StringUtil.Ex_ToString(GlobalData.dtDiaChi.GetCell(i, "TinhID"));
				cbTinh.SetSelectedValue(Tinh);
				customHuyen(Tinh);
				cbHuyen.SetSelectedValue(Huyen);
				customXa(Huyen, Xa);
				break;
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
		
		// The recipient code must match an ID in the two-row table ("CH" or "ME") for a row to be
		// selected.
		cbReceiveR.SetSelectedValue(NguoiNhanTin);
		txtCNTTSDTHoSinh.setText(SDTHocSinh);
		
		txtAp.setText(Ap);
		txtTo.setText(To);
		txtDuong.setText(Duong);
		txtSoNha.setText(SoNha);
	}
	
	/**
	 * Indexed by the slot numbers used in onCreateView: 1 province, 2 district, 3 commune, 4
	 * recipient.
	 */
	ProComboBox[] cbArray = new ProComboBox[5];
	/**
	 * Handles a selection in any registered combo. A province change rebuilds districts, a
	 * district change fetches communes with no preselection, a commune change does nothing, and a
	 * recipient change is checked against the matching phone field.
	 */
	private void donePicker(int cbID) {
		ProComboBox cb = cbArray[cbID];
		if (cb == null) return;
		DataTable dt = new DataTable("dtInfo");
		dt.Columns.add("Column1", DataType.String);
		dt.Columns.add("Column2", DataType.String);
		String value = cb.GetSelectedValue();
		if (cbID == 1) {
			// Skips the reload when the province equals the one last loaded, so re-selecting the
			// same province keeps the current district list.
			if (!value.equals(_oldTinh))
				customHuyen(value);
		} else if (cbID == 2) {
			customXa(value, "");
		} else if (cbID == 3) { // Xã/Phường
		
		} else if (cbID == 4) { // Người nhận tin cha mẹ
			// Choosing a parent whose phone box is empty shows a warning and resets the recipient
			// combo; the father case calls ClearData while the mother case selects "".
			if (value.equals("CH")) {
				if (txtCNTTSDTCha.getText().toString().equals("")) {
					Common.ShowDialog(context, "Chưa nhập số điện thoại cha!");
					cbReceiveR.ClearData();
				}
			} else if (value.equals("ME")) {
				if (txtCNTTSDTMe.getText().toString().equals("")) {
					Common.ShowDialog(context, "Chưa nhập số điện thoại mẹ!");
					cbReceiveR.SetSelectedValue("");
				}
			}
		}
	}
	
	/**
	 * _oldTinh records the province whose districts are bound; customHuyen updates it.
	 */
	String _oldTinh = "", _oldHuyen = "", _oldXa = "";
	
	/**
	 * Rebinds the district combo to the rows of dtHuyen whose TinhID equals the selected province
	 * id, converted with -1 as the fallback argument, and then clears both the district and
	 * commune selections. The commune list itself is not rebound here, so it keeps the previous
	 * district's rows until a district is chosen.
	 */
	private void customHuyen(String selected) {
		if (selected.equals(_oldTinh)) return;
		
		_oldTinh = selected;
		int id = NumberUtil.Ex_ToInt(selected, -1);
		DataTable dt = GlobalData.dtHuyen.SelectToTable("TinhID", id);
		cbHuyen.BindingData(dt);
		cbHuyen.SetSelectedValue("");
		cbXa.SetSelectedValue("");
	}
	
	private void customXa(String huyenID, String xaID) {
		if (cbXa == null) return;
		String value = huyenID;
		// cbHuyen.valold holds the district whose communes were last loaded, so choosing the same
		// district again sends no request.
		if (!value.equals(cbHuyen.valold)) {
			// The parameter array alternates names and values; the extra row adds a HocSinhMap
			// entry with an empty value.
			DataTable dParam = ParamUtil.Create_App_Param_Table(new String[]{"TYPE", "GETXA", "HuyenID", value});
			dParam.Rows.add(new Object[]{"HocSinhMap", ""});
			
			// The request is asynchronous. The callback hides the waiter, and only a result that
			// passes CheckResult_v1 rebinds the commune list and records the district in valold,
			// so after a failed call the same district will be requested again.
			App.get(bs -> {
				if (pbWaiter != null) pbWaiter.setVisibility(View.INVISIBLE);
				CallBackResult rs = Common.CheckResult_v1(this.context, bs);
				if (rs != null) {
					DataSet ds = (DataSet) rs.Data;
					DataTable dataTable = ds.getTable("Table");
					cbHuyen.valold = value;
					cbXa.BindingData(dataTable);
					String finalXaID = xaID;
					// The commune selection is applied inside the callback because the list only
					// exists once the server has answered; user-driven district changes pass ""
					// here.
					cbXa.SetSelectedValue(finalXaID);
				}
			}, pbWaiter, "TuyenSinh.Core.TuyenSinh", "ToolsTuyenSinh10", dParam);
		}
	}
	
	/**
	 * Collects every editable field on the fourth tab and sends them in one CAPNHATTHONGTIN
	 * request, after confirming that the chosen recipient has a phone number.
	 */
	private void capNhatThongTin() {
		// Thông tin cha, mẹ, học sinh
		String HoTenCha = txtCNTTHoTenCha.getText().toString();
		String NgheCha = txtCNTTNgheCha.getText().toString();
		String NamSinhCha = txtCNTTNamSinhCha.getText().toString();
		String SDTCha = txtCNTTSDTCha.getText().toString();
		
		String HoTenMe = txtCNTTHoTenMe.getText().toString();
		String NgheMe = txtCNTTNgheMe.getText().toString();
		String NamSinhMe = txtCNTTNamSinhMe.getText().toString();
		String SDTMe = txtCNTTSDTMe.getText().toString();
		
		String NguoiNhanTin = cbReceiveR.GetSelectedValue();
		String SDTHS = txtCNTTSDTHoSinh.getText().toString();
		
		// Địa chỉ
		String TinhID = StringUtil.Ex_ToString(cbTinh.GetSelectedValue(), "0");
		String HuyenID = StringUtil.Ex_ToString(cbHuyen.GetSelectedValue(), "0");
		String XaID = StringUtil.Ex_ToString(cbXa.GetSelectedValue(), "0");

		String Ap = txtAp.getText().toString();
		String To = txtTo.getText().toString();
		String Duong = txtDuong.getText().toString();
		String SoNha = txtSoNha.getText().toString();
		
		// Repeats the recipient check from donePicker at save time, since the phone box can be
		// cleared after the recipient was chosen; when the check fails, nothing is sent.
		if (NguoiNhanTin.equals("CH")) {
			if (SDTCha.equals("")) {
				Common.ShowDialog(context, "Chưa nhập số điện thoại cha!");
				return;
			}
		} else if (NguoiNhanTin.equals("ME")) {
			if (SDTMe.equals("")) {
				Common.ShowDialog(context, "Chưa nhập số điện thoại mẹ!");
				return;
			}
		}
		
		
		// Pairs of server field names and values; the address part carries the three combo IDs
		// followed by the four free-text parts.
		DataTable param = ParamUtil.Create_App_Param_Table(new String[]{"TYPE", "CAPNHATTHONGTIN",
				"HOTENCHA", HoTenCha,
				"NGHECHA", NgheCha,
				"NAMSINHCHA", NamSinhCha,
				"SDTCHA", SDTCha,
				"HOTENME", HoTenMe,
				"NGHEME", NgheMe,
				"NAMSINHME", NamSinhMe,
				"SDTME", SDTMe,
				"NGUOINHANTIN", NguoiNhanTin,
				"SDTHS", SDTHS,
				"TinhID", TinhID,
				"HuyenID", HuyenID,
				"XaID", XaID,
				"Ap", Ap,
				"To", To,
				"Duong", Duong,
				"SoNha", SoNha});
		
		App.get(bs -> {
			callbackCapNhatThongTin(bs);
		}, pbWaiter, "TuyenSinh.Core.TuyenSinh", "ToolsTuyenSinh10", param);
	}
	
	/**
	 * Hides the waiter and shows a success dialog only when CheckResult_v1 returns a non-null
	 * result; otherwise the outcome is left to that helper.
	 */
	private void callbackCapNhatThongTin(byte[] bs) {
		if (pbWaiter != null) pbWaiter.setVisibility(View.INVISIBLE);
		CallBackResult rs = Common.CheckResult_v1(this.context, bs);
		if (rs != null) {
			Common.ShowDialog(context, "Cập nhật thông tin thành công!");
		}
	}
	
	/**
	 * Passed to App.get and hidden by each callback; every use checks it for null first.
	 */
	WaiterProcess pbWaiter;
}
