/*
 * Adapts the rows of a DataTable to an ExpandableListView, with each row as one group holding
 * exactly one child. The group header text depends on the report mode and the user type. The child
 * lists count lines taken from that row's columns, plus a button that navigates to the statistics
 * table. The mode is read from GlobalData.TenThongKe on every call, so the labels follow its
 * current value whenever views are rebound.
 */
package com.galrelix.ui.phongkhaothi;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.galrelix.GlobalData;
import com.galrelix.R;
import com.galrelix.libs.App;
import com.galrelix.libs.EnumUserType;
import com.garleza.control.WaiterProcess;
import com.garleza.utility.Common;
import com.garleza.utility.StringUtil;

import bravovex.prosocket.DataTable;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private DataTable chiTietCollection;
    /**
     * This field holds the button of whichever child view was inflated last. It is overwritten on
     * each inflation.
     */
    Button btBangThongKe;
    WaiterProcess pbWaiter;

    public MyExpandableListAdapter(Context context,
                                   DataTable chiTietCollection) {
        this.context = context;
        this.chiTietCollection = chiTietCollection;
    }

    @Override
    public int getGroupCount() {
        return chiTietCollection.Rows.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The value used for the header is TongTruong in NOP_NV mode, DauCongLap in KET_QUA_TS
        // mode, and TongTruong in any other mode.
        if ("NOP_NV".equals(GlobalData.TenThongKe)) {
            return chiTietCollection.Rows.get(groupPosition).getValue("TongTruong");
        } else if ("KET_QUA_TS".equals(GlobalData.TenThongKe)) {
            return chiTietCollection.Rows.get(groupPosition).getValue("DauCongLap");
        }
        return chiTietCollection.Rows.get(groupPosition).getValue("TongTruong");
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The whole row is returned whatever the childPosition, which matches the single child per
        // group.
        return chiTietCollection.Rows.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // This default text is kept for non-teacher users in NOP_NV mode. KET_QUA_TS mode replaces
        // it with the admitted count, and teachers see the school name instead.
        String groupText = "Tổng trường: " + getGroup(groupPosition).toString();
        if ("KET_QUA_TS".equals(GlobalData.TenThongKe)) {
            groupText = "Số HS đậu công lập: " + getGroup(groupPosition).toString() + "HS";
        } else if (App.user.get_UserType().equals(EnumUserType.GiaoVien)) {
            groupText = StringUtil.Ex_ToString(chiTietCollection.Rows.get(groupPosition).getValue("TenTruong"));
            // told once, when the row is first built; the row itself shows empty
            if ("".equals(groupText) && convertView == null) {
                Common.ShowDialog(context, "Không có dữ liệu cho yêu cầu xem của bạn!");
            }
        }

        // A recycled view is reused as it is. Its text and drawable are set again below, so no
        // state from an earlier group is left showing.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.group_item, null);
        }
        TextView item = convertView.findViewById(R.id.item);
        item.setTypeface(null, Typeface.BOLD);
        item.setText(groupText);
        if (isExpanded) {
            item.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.combo_down_button, 0);
        } else {
            item.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.combo_down_button, 0);
        }

        return convertView;
    }

    /**
     * Returns "" for a missing value, so the toString calls in getChildView always get an object.
     */
    public Object getChildCus(int groupPosition, String col) {
        Object re = chiTietCollection.Rows.get(groupPosition).getValue(col);

        return re == null ? "" : re;
    }

    private void setVal(TextView txt, String label, String value) {
        if (txt != null) {
            txt.setText(Html.fromHtml(label + " <b>" + value + "</b>"));
        } else {
            Log.e("GalreLix", " setVal: " + label);
        }
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // The click listener is attached only when a view is inflated, and recycled views keep it.
        // It captures that view so the NavController is found from the child's own view tree.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.child_item_nop_nv, null);

            View finalConvertView = convertView;
            btBangThongKe = convertView.findViewById(R.id.bangthongke);
            btBangThongKe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavController navController = Navigation.findNavController(finalConvertView);
                    navController.navigate(R.id.segueBangThongKe);
                }
            });
        }

        // Both modes share the same five TextViews. KET_QUA_TS relabels the first three as
        // enrolment-confirmation counts and hides the last two.
        if ("NOP_NV".equals(GlobalData.TenThongKe)) {
            setVal((TextView) convertView.findViewById(R.id.tonghs), "Tổng HS nộp NV:", getChildCus(groupPosition, "TongNop").toString());
            setVal((TextView) convertView.findViewById(R.id.tonghs_chuyen), "Tổng HS nộp trường chuyên:", getChildCus(groupPosition, "TongChuyen").toString());
            setVal((TextView) convertView.findViewById(R.id.tonghs_tichhop), "Tổng HS nộp trường tích hợp:", getChildCus(groupPosition, "TongTH").toString());
            setVal((TextView) convertView.findViewById(R.id.tonghs_thuong), "Tổng HS nộp trường thường:", getChildCus(groupPosition, "TongThuong").toString());
            setVal((TextView) convertView.findViewById(R.id.tonghs_khongdk), "Tổng HS không đăng ký NV:", getChildCus(groupPosition, "TongKhongNop").toString());
        } else if ("KET_QUA_TS".equals(GlobalData.TenThongKe)) {
            setVal((TextView) convertView.findViewById(R.id.tonghs), "Đã xác nhận vào học:", getChildCus(groupPosition, "XacNhan").toString());
            setVal((TextView) convertView.findViewById(R.id.tonghs_chuyen), "Không xác nhận vào học:", getChildCus(groupPosition, "KhongXacNhan").toString());
            setVal((TextView) convertView.findViewById(R.id.tonghs_tichhop), "Chưa xác nhận vào học:", getChildCus(groupPosition, "ChuaXacNhan").toString());

            TextView tv = (TextView) convertView.findViewById(R.id.tonghs_thuong);
            TextView tv2 = (TextView) convertView.findViewById(R.id.tonghs_khongdk);
            tv.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Every group has exactly one child, which shows the whole row.
        return 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The row reports itself selectable, but ThongKeNopNVFragment's child-click listener
        // consumes the click.
        return true;
    }
}
