/*
 * Adapts a DataTable of exams into an expandable list. Each table row is one group, titled by its
 * TenKyThi column, and has exactly one child that shows seven columns of the same row. Because the
 * child count is fixed at 1, child lookups go by group position alone. getChildCus turns null
 * column values into "", so the toString calls in getChildView do not fail on missing data. Views
 * are recycled through convertView, and every call rewrites all texts, so a reused view shows no
 * stale values.
 */
package com.galrelix.ui.thongtinkythi;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galrelix.R;

import bravovex.prosocket.DataTable;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The table reference is stored exactly as the constructor receives it; it must be non-null,
     * because getGroupCount reads its Rows directly.
     */
    private DataTable kyThiCollection;

    public MyExpandableListAdapter(Context context, DataTable dtInfo) {
        this.context = context;
        this.kyThiCollection = dtInfo;
    }

    @Override
    public int getGroupCount() {
        // One group per row, so an empty table yields an empty list.
        return kyThiCollection.Rows.size();
    }

    // So list con cua group
    @Override
    public int getChildrenCount(int groupPosition) {
        // The single child is the details panel for the group's row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the raw TenKyThi value; getGroupView calls toString on it with no null
        // substitution, unlike getChildCus.
        return kyThiCollection.Rows.get(groupPosition).getValue("TenKyThi");
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole row, and the fragment's Toast prints the row's toString.
        return kyThiCollection.Rows.get(groupPosition);
    }

    /**
     * Looks up colName in the row for groupPosition and maps null to "", so a missing SBD renders
     * as "Số báo danh: <b></b>".
     */
    public Object getChildCus(int groupPosition, String colName) {
        Object value = kyThiCollection.Rows.get(groupPosition).getValue(colName);
        return value == null ? "" : value;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds returns false.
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the fragment's child click listener receive taps.
        return true;
    }

    //Header cac row group
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        String groupName = getGroup(groupPosition).toString();
        // Inflates only when there is no recycled view; with a null parent, the root's layout
        // params are not resolved against the list.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.group_item, null);
        }

        TextView item = (TextView) convertView.findViewById(R.id.item);

        item.setTypeface(null, Typeface.BOLD);
        item.setText(groupName);

        if (isExpanded)
            item.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.combo_down_button, 0);
        else
            item.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.combo_down_button, 0);

        return convertView;
    }

    /**
     * Puts the value in bold after the title, so "Số báo danh:" and "A1" give "Số báo danh:
     * <b>A1</b>"; a missing TextView is logged with its title instead of throwing.
     */
    private void setVal(TextView tv, String lbTitle, String val) {
        if (tv != null)
            tv.setText(Html.fromHtml(lbTitle + " <b>" + val + "</b>"));
        else Log.e("GalreLix", " setVal: " + lbTitle);
    }

    // Danh sach con cua moi group
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The same recycling rule as getGroupView, using the child layout.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.child_item, null);
        }

        TextView tv;

        tv = (TextView) convertView.findViewById(R.id.tenmonthi);
        // childPosition is not needed here, because all seven fields come from the group's row.
        setVal(tv, "Tên môn thi:", getChildCus(groupPosition, "TenMonThi").toString());

        tv = (TextView) convertView.findViewById(R.id.sobaodanh);
        setVal(tv, "Số báo danh:", getChildCus(groupPosition, "SBD").toString());

        tv = (TextView) convertView.findViewById(R.id.ngaythi);
        setVal(tv, "Ngày thi:", getChildCus(groupPosition, "NgayCoMatThi").toString());

        tv = (TextView) convertView.findViewById(R.id.thoigianthi);
        setVal(tv, "Thời gian thi:", getChildCus(groupPosition, "GioThi").toString());

        tv = (TextView) convertView.findViewById(R.id.comat);
        setVal(tv, "Học sinh phải có mặt trước:", getChildCus(groupPosition, "GioCoMatThi").toString());

        tv = (TextView) convertView.findViewById(R.id.diadiemthi);
        setVal(tv, "Địa điểm thi:", getChildCus(groupPosition, "TenPhongThi").toString());

        tv = (TextView) convertView.findViewById(R.id.tenhoidong);
        setVal(tv, "Tên hội đồng thi:", getChildCus(groupPosition, "TenHoiDong").toString());

        return convertView;
    }
}
