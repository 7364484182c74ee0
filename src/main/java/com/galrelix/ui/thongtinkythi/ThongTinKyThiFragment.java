/*
 * Shows exam details as an expandable list through MyExpandableListAdapter, with one group per row
 * of GlobalData.dtInfo. onCreateView calls createCollection before it builds the adapter, because
 * the adapter keeps whatever table reference it is given. An expand listener keeps at most one
 * group open by collapsing the one opened before. The first group is then expanded at start. A tap
 * on a child shows a short Toast with the row's text.
 */
package com.galrelix.ui.thongtinkythi;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galrelix.GlobalData;
import com.galrelix.R;

import bravovex.prosocket.DataTable;

public class ThongTinKyThiFragment extends Fragment {
    ExpandableListAdapter expandableListAdapter;
    ExpandableListView expandableListView;
    /**
     * Points at GlobalData.dtInfo after createCollection runs.
     */
    DataTable kyThiCollection;
    Context context;
    private ThongTinKyThiViewModel mViewModel;

    public static ThongTinKyThiFragment newInstance() {
        return new ThongTinKyThiFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thong_tin_ky_thi, container, false);
        context = view.getContext();
        getActivity().setTitle("Thông tin kỳ thi");

        // Must run before the adapter is built; otherwise the adapter would get a null table and
        // fail in getGroupCount.
        createCollection();

        expandableListView = (ExpandableListView) view.findViewById(R.id.elvMobiles);
        expandableListAdapter = new MyExpandableListAdapter(context, kyThiCollection);
        expandableListView.setAdapter(expandableListAdapter);


        // "nhom" chi cho mot nhom mo ra
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // -1 means no group has been opened yet; this state lives in this listener instance
            // only.
            int vitriDaMoTruoc = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // If group 0 is open and group 2 is expanded, group 0 collapses and the field
                // becomes 2; expanding the already recorded group skips the collapse.
                if (vitriDaMoTruoc != -1 && groupPosition != vitriDaMoTruoc) {
                    expandableListView.collapseGroup(vitriDaMoTruoc);
                }

                vitriDaMoTruoc = groupPosition;
            }
        });

        // Runs after the listener is set, so the listener records 0 as the open group.
        expandableListView.expandGroup(0);

        // Listview on child click listener
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // getChild returns the row object, so the Toast shows that row's toString.
                final String selected = expandableListAdapter.getChild(groupPosition, childPosition).toString();
                Toast.makeText(context.getApplicationContext(), "Selected: " + selected,
                        Toast.LENGTH_SHORT).show();

                // Returning true marks the click as handled.
                return true;
            }
        });

        return view;
    }

    /**
     * Returns a selection listener whose two callbacks have empty bodies.
     */
    private AdapterView.OnItemSelectedListener setOnItemSelectedListener(final int cbIndex) {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int index, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ViewModel is scoped to this fragment.
        mViewModel = new ViewModelProvider(this).get(ThongTinKyThiViewModel.class);
    }

    /**
     * Wraps val in bold HTML after the title and logs the title when the TextView is null.
     */
    private void setVal(TextView tv, String lbTitle, String val) {
        if (tv != null)
            tv.setText(Html.fromHtml(lbTitle + " <b>" + val + "</b>"));
        else Log.e("GalreLix", " setVal: " + lbTitle);
    }

    // Nhom-ten ky thi
    // Con-Mon thi
    private void createCollection() {
        DataTable dtKyThi;
        dtKyThi = GlobalData.dtKyThi;
        // The list is built from dtInfo, whose rows must carry TenKyThi and the seven columns that
        // the adapter reads.
        kyThiCollection = GlobalData.dtInfo;
    }

}
