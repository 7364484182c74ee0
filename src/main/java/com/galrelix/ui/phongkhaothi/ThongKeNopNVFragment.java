/*
 * Shows the summary rows already stored in GlobalData.dtChiTiet, without making any request of its
 * own. The list is an ExpandableListView backed by MyExpandableListAdapter, kept to one open group
 * at a time, with the first group opened on entry. In KET_QUA_TS mode it also shows the total and
 * the not-admitted count, both taken from the first row.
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
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galrelix.GlobalData;
import com.galrelix.R;
import com.garleza.utility.StringUtil;

import bravovex.prosocket.DataTable;

public class ThongKeNopNVFragment extends Fragment {
    Context context;
    LinearLayout llKq;
    TextView lbTongSo, lbKhongDauCL;
    DataTable chiTietCollection;
    ExpandableListView expandableListView;
    ExpandableListAdapter expandableListAdapter;

    public static ThongKeNopNVFragment newInstance() {
        return new ThongKeNopNVFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_thong_ke_nop_n_v, container, false);
        context = root.getContext();
        // The table must already be in GlobalData.dtChiTiet and hold at least one row. Both
        // expandGroup(0) and the totals below read row 0.
        chiTietCollection = GlobalData.dtChiTiet;
        expandableListView = (ExpandableListView) root.findViewById(R.id.elvNopNV);
        expandableListAdapter = new MyExpandableListAdapter(context, chiTietCollection);
        expandableListView.setAdapter(expandableListAdapter);
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // This is the listener's own memory of the open group; -1 means no group has been
            // opened yet.
            int lastExpandedPosition = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Opening a different group closes the previous one. Opening the same group again
                // closes nothing.
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    expandableListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });
        // The expand listener is set before this call, so opening group 0 also records it as
        // lastExpandedPosition.
        expandableListView.expandGroup(0);

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Returning true consumes child-row clicks. The child's own button still handles
                // its own clicks.
                return true;
            }
        });

        llKq = (LinearLayout) root.findViewById(R.id.llKq);
        if ("NOP_NV".equals(GlobalData.TenThongKe)) {
            getActivity().setTitle("Thống kê nộp nguyện vọng");
            llKq.setVisibility(View.GONE);
        } else if ("KET_QUA_TS".equals(GlobalData.TenThongKe)) {
            getActivity().setTitle("Thống kê kết quả tuyển sinh");
            llKq.setVisibility(View.VISIBLE);
            lbKhongDauCL = (TextView) root.findViewById(R.id.lbKhongDauCL);
            lbTongSo = (TextView) root.findViewById(R.id.lbTongSo);
            // Both Tong and DauCongLap must be integer text. For example, Tong 120 and DauCongLap
            // 85 give 120 − 85 = 35 HS not admitted to public schools.
            int tong = Integer.parseInt(StringUtil.Ex_ToString(chiTietCollection.Rows.get(0).getValue("Tong")));
            int khongdaucl = tong - Integer.parseInt(StringUtil.Ex_ToString(chiTietCollection.Rows.get(0).getValue("DauCongLap")));
            setVal(lbKhongDauCL, "Không đậu công lập:", khongdaucl + "HS");
            setVal(lbTongSo, "Tổng số HS:", tong + "HS");
        }

        return root;
    }

    private AdapterView.OnItemSelectedListener setOnItemSelectedListener(final int cbIndex) {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(ThongKeNopNVViewModel.class);
    }

    private void setVal(TextView txt, String label, String value) {
        if (txt != null) {
            txt.setText(Html.fromHtml(label + " <b>" + value + "</b>"));
        } else {
            Log.e("GalreLix", " setVal: " + label);
        }
    }

    private ThongKeNopNVViewModel mViewModel;

}
