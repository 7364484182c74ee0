/*
 * Builds TreeViewData hierarchies from JSONArray rows and shows each one by binding it to the
 * given TreeView, sizing the view and adding it to the RelativeLayout. Each loader reads fixed
 * JSON keys and marks the items it shows as non-checkable. On a JSONException it prints the stack
 * trace and does not add the TreeView. LoadNhomPhongKTTT and LoadKhoiLop group child rows under
 * one item per group id, LoadMonHoc builds a flat list with an optional LopID filter, and
 * LoadDotDiem places entries under semester roots found in a first pass.
 */
package com.garleza.utility;

import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.garleza.control.TreeView;
import com.garleza.control.TreeViewData;
import com.garleza.control.TreeViewItem;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
	Các ham Load dung cho mac dinh cua TreeView
	De co the dung tam duoc cac ham tren, ta cung can dung cung RelativeLayout

*/
public class TreeViewSupport {

	public static void LoadNhomPhongKTTT(RelativeLayout layout, TreeView treeview, JSONArray jaNhomPhongData){
		layout.removeAllViews();
		// The layout is already cleared at this point, so a null array leaves it empty.
		if (jaNhomPhongData==null) return;
		
		TreeViewItem rootitem = new TreeViewItem("Toàn trường");
		rootitem.SetIsExpandable(false);
		rootitem.SetIsCheckable(false);
		
		TreeViewData root = new TreeViewData(rootitem);

		// Maps each KTTTNhomID to its group item, so rows of the same group attach to one parent
		// in any order.
		Map<String,TreeViewItem> nhomphongs = new HashMap<String,TreeViewItem>();
		
		try {
			String nhomphongid, tennhomphong, phongid, tenphong;
			TreeViewItem itemnhomphong;
			TreeViewItem itemphong;

			for (int i = 0, ni = jaNhomPhongData.length(); i < ni; i++) {
				nhomphongid = jaNhomPhongData.getJSONObject(i).getString("KTTTNhomID");
				// optString lets the room fields be absent: a row with no TenPhong creates or
				// reuses its group but adds no room child.
				tenphong = jaNhomPhongData.getJSONObject(i).optString("TenPhong","");
				phongid = jaNhomPhongData.getJSONObject(i).optString("KTTTPhongID","");

				if (nhomphongs.get(nhomphongid) == null) {
					// TenNhom is read only from the first row of each group; later rows of that
					// group are not checked.
					tennhomphong = jaNhomPhongData.getJSONObject(i).getString("TenNhom");
					// The prefix is skipped when the lowercased name already contains it, so "A"
					// becomes "Nhóm A" while "Nhóm B" is kept as it is.
					itemnhomphong = new TreeViewItem((tennhomphong.toLowerCase().contains("nhóm") ? "" : "Nhóm ") + tennhomphong, nhomphongid);
					itemnhomphong.SetIsCheckable(false);

					nhomphongs.put(nhomphongid, itemnhomphong);
				}
				
				if (!tenphong.equals("")){
					// The same prefix rule applies with "Phòng ", and the room id is KTTTPhongID,
					// or "" when that key is absent.
					itemphong = new TreeViewItem((tenphong.toLowerCase().contains("phòng") ? "" : "Phòng ") + tenphong, phongid);
					itemphong.SetIsCheckable(false);

					nhomphongs.get(nhomphongid).Add(itemphong);
				}		
			}
			// Groups are attached in HashMap key order, which need not follow the order of the
			// input rows.
			Object nhomphongkeys[] = nhomphongs.keySet().toArray();
			for (int i = 0; i < nhomphongkeys.length; i++) {
				rootitem.Add(nhomphongs.get(nhomphongkeys[i]));
			}

			treeview.BindingData(root);
			RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			treeview.setLayoutParams(lp);

			layout.addView(treeview);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void LoadKhoiLop(RelativeLayout layout, TreeView treeview, JSONArray jaKhoiLopData){
		layout.removeAllViews();
		if (jaKhoiLopData==null) return;

		TreeViewItem rootitem = new TreeViewItem("Toàn trường");
		rootitem.SetIsExpandable(false);
		rootitem.SetIsCheckable(false);
		TreeViewData root = new TreeViewData(rootitem);

		try {
			// There are twelve slots, one for each KhoiID from 1 to 12 at index KhoiID - 1. A
			// KhoiID outside that range throws ArrayIndexOutOfBoundsException, which the
			// JSONException handler does not catch.
			Integer initial[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

			TreeViewItem khoisitem[] = { null, null, null, null, null, null,
					null, null, null, null, null, null };

			int nKhoi;
			String tenlop, lopid;
			TreeViewItem itemkhoi, itemlop;

			for (int i = 0, ni = jaKhoiLopData.length(); i < ni; i++) {
				nKhoi = jaKhoiLopData.getJSONObject(i).getInt("KhoiID");
				tenlop =  jaKhoiLopData.getJSONObject(i).getString("TenLop");
				lopid = jaKhoiLopData.getJSONObject(i).getString("LopID");
				// Danh dau khoi da ton tai
				initial[nKhoi - 1] = 1;

				// Neu khoi[i] chua duoc tao thi tien hanh tao
				if (khoisitem[nKhoi - 1] == null) {
					// For example, KhoiID 10 uses slot 9 and is labelled "Khối 10" with id "10".
					itemkhoi = new TreeViewItem("Khối " + nKhoi, String.valueOf(nKhoi));
					itemkhoi.SetIsCheckable(false);

					if (khoisitem[nKhoi - 1] == null) {
						khoisitem[nKhoi - 1] = itemkhoi;
					} else {
						khoisitem[nKhoi - 1] = itemkhoi;
					}
				}

				itemlop = new TreeViewItem(tenlop, lopid);
				itemlop.SetIsCheckable(false);

				// Classes keep their input order within each grade.
				khoisitem[nKhoi - 1].Add(itemlop);
			}

			// Grades are attached in ascending KhoiID order whatever the input order, and slots
			// that were never seen are skipped.
			for (int i = 0; i < 12; i++) {
				if (initial[i] != 0) {
					rootitem.Add(khoisitem[i]);
				}
			}

			treeview.BindingData(root);
			RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			treeview.setLayoutParams(lp);

			layout.addView(treeview);

			} catch (JSONException e) {
			e.printStackTrace();
			}
	}

	/**
	 * Shows every subject, because an empty FilterByLopID turns the filter off.
	 */
	public static void LoadMonHoc(RelativeLayout layout, TreeView treeview,
			JSONArray jaMonHocData ){
		LoadMonHoc(layout,treeview, jaMonHocData,"");			
	}

	public static void LoadMonHoc(RelativeLayout layout, TreeView treeview,
			JSONArray jaMonHocData, String FilterByLopID) {
		try {
			JSONObject jaSubjectData_r = null;
			// Unlike the other roots, this one is not set non-expandable.
			TreeViewItem rootitem = new TreeViewItem("Môn");
			rootitem.SetIsCheckable(false);
			TreeViewData root = new TreeViewData(rootitem);
			TreeViewItem monhocitem;
			String monhocid, tenmon;

			// A null jaMonHocData throws here inside the try and is caught by the general
			// Exception handler, so nothing is bound.
			for (int i = 0; i < jaMonHocData.length(); i++) {
				jaSubjectData_r = jaMonHocData.getJSONObject(i);

				// With an empty filter the LopID key is never read, so rows without it are
				// accepted. Otherwise a missing LopID throws JSONException and stops the load.
				if (FilterByLopID.equals("") || jaSubjectData_r.getString("LopID").equals(FilterByLopID)) {
					tenmon = jaSubjectData_r.getString("TenMonHoc");
					monhocid = jaSubjectData_r.getString("MonHocID");

					monhocitem = new TreeViewItem(tenmon, monhocid);
					monhocitem.SetIsCheckable(false);
					rootitem.Add(monhocitem);
				}
			}

			treeview.BindingData(root);
			RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			treeview.setLayoutParams(lp);

			layout.addView(treeview);

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		}	
	}

	/**
	 * The defaults show both the exam children and the whole-year root.
	 */
	public static void LoadDotDiem(RelativeLayout layout, TreeView treeview,
			JSONArray jaDotDiemData) {
		LoadDotDiem(layout, treeview, jaDotDiemData, true, true);
	}

	public static void LoadDotDiem(RelativeLayout layout, TreeView treeView,
			final JSONArray jaDotDiemData, Boolean ShowThi, boolean ShowCaNam) {
		TreeViewData treeViewData = new TreeViewData();

		TreeViewItem rootKTThiHK1 = null;
		TreeViewItem rootKTThiHK2 = null;
		TreeViewItem rootKTCaNam = null;
		TreeViewItem itemdotdiem = null;
		String KTThiHK1 = "";
		String KTThiHK2 = "";

		try {
			JSONObject dotdiem_r = null;

			// First pass: an entry with LoaiDotDiemID 2 and HocKy 1 or 2 becomes that semester's
			// root, and one with LoaiDotDiemID 3 and HocKy 3 becomes the whole-year root. When
			// several entries match, the last one wins.
			for (int i = 0; i < jaDotDiemData.length(); i++) {
				dotdiem_r = jaDotDiemData.getJSONObject(i);

				if (dotdiem_r.getInt("LoaiDotDiemID") == 2
						&& dotdiem_r.getInt("HocKy") == 1) {
					rootKTThiHK1 = new TreeViewItem(dotdiem_r.get("TenDotDiem")
							.toString(), dotdiem_r.getString("DotDiemID"));

					KTThiHK1 = dotdiem_r.getString("DotDiemID");
				} else if (dotdiem_r.getInt("LoaiDotDiemID") == 2
						&& dotdiem_r.getInt("HocKy") == 2) {
					rootKTThiHK2 = new TreeViewItem(dotdiem_r.get("TenDotDiem")
							.toString(), dotdiem_r.getString("DotDiemID"));

					KTThiHK2 = dotdiem_r.getString("DotDiemID");
				} else if (dotdiem_r.getInt("LoaiDotDiemID") == 3 && dotdiem_r.getInt("HocKy") == 3) {
					rootKTCaNam = new TreeViewItem(dotdiem_r.get("TenDotDiem").toString(), dotdiem_r.getString("DotDiemID"));
				}
			}

			// Both semester roots are dereferenced below with no null check, so the data must hold
			// a LoaiDotDiemID 2 entry for HocKy 1 and one for HocKy 2. Otherwise a
			// NullPointerException escapes the JSONException handler.
			treeViewData.Add(rootKTThiHK1);
			treeViewData.Add(rootKTThiHK2);
			
			// The whole-year root comes after the two semester roots and is added only when it is
			// requested and was found.
			if (ShowCaNam && rootKTCaNam != null) {
				treeViewData.Add(rootKTCaNam);
				rootKTCaNam.SetIsCheckable(false);
			}
			
			rootKTThiHK1.SetIsCheckable(false);
			rootKTThiHK2.SetIsCheckable(false);

			// Second pass: LoaiDotDiemID 1 entries go under the HocKy 1 root when HocKy is 1 and
			// under the HocKy 2 root for any other HocKy. Types 2 and 3 are skipped because they
			// are already roots, and any other type becomes a top-level item placed after the
			// roots.
			for (int i = 0; i < jaDotDiemData.length(); i++) {
				dotdiem_r = jaDotDiemData.getJSONObject(i);

				if (dotdiem_r.getInt("LoaiDotDiemID") == 1) {
					itemdotdiem = new TreeViewItem(dotdiem_r.get("TenDotDiem").toString(), dotdiem_r.getString("DotDiemID"));

					itemdotdiem.SetIsCheckable(false);

					if (dotdiem_r.getInt("HocKy") == 1) {
						rootKTThiHK1.Add(itemdotdiem);
					} else {
						rootKTThiHK2.Add(itemdotdiem);
					}
				} else if (dotdiem_r.getInt("LoaiDotDiemID") == 2 || dotdiem_r.getInt("LoaiDotDiemID") == 3 ) {

				} else {
					itemdotdiem = new TreeViewItem(dotdiem_r
							.get("TenDotDiem").toString(), dotdiem_r
							.getString("DotDiemID"));

					itemdotdiem.SetIsCheckable(false);

					treeViewData.Add(itemdotdiem);
				}
			}

			// Each exam child reuses its semester root's DotDiemID and is appended after that
			// semester's type 1 entries.
			if (ShowThi) {
				if (!KTThiHK1.equals("")) {
					TreeViewItem itemdotdiemthiHK1 = new TreeViewItem("THI HK1", KTThiHK1);
					itemdotdiemthiHK1.SetIsCheckable(false);

					rootKTThiHK1.Add(itemdotdiemthiHK1);
				}

				if (!KTThiHK2.equals("")) {
					TreeViewItem itemdotdiemthiHK2 = new TreeViewItem("THI HK2", KTThiHK2);
					itemdotdiemthiHK2.SetIsCheckable(false);

					rootKTThiHK2.Add(itemdotdiemthiHK2);
				}
			}

			treeView.BindingData(treeViewData);
			// Here the width wraps the content, while the other loaders fill the parent's width.
			RelativeLayout.LayoutParams lp = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			treeView.setLayoutParams(lp);

			// as in the other loaders, a second load replaces the tree
			layout.removeAllViews();
			// The layout is cleared only after the tree is built, so a JSONException leaves the
			// previous content in place.
			layout.addView(treeView);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
