/*
 * Shows a two-tab screen whose four numbered buttons each record a choice in GlobalData.ChonNV and
 * then, after checks against the shared GlobalData tables, open the detail destination.
 * onCreateView inflates the layout, looks up every view, enables the options menu and calls
 * viewDidLoad, which sets the title and attaches listeners through setupViews. actionButton reads
 * dtLock, dtNguyenVong and dtHocSinhLop9 to decide whether to stop with a message, ask for
 * confirmation first, or navigate at once. The review button and the reviewDKNV menu handler both
 * lead to reviewNguyenVong.
 */
package com.galrelix.ui.nguyenvong;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.galrelix.GlobalData;
import com.galrelix.R;
import com.garleza.control.WaiterProcess;
import com.garleza.utility.Common;
import com.garleza.utility.StringUtil;

public class NguyenVongFragment extends Fragment {

    private NguyenVongViewModel mViewModel;
    WaiterProcess pbWaiter;
    /**
     * Taken from the inflated view in onCreateView and used as the host for every dialog this
     * fragment shows.
     */
    Context context;

    public static NguyenVongFragment newInstance() {
        return new NguyenVongFragment();
    }

    /**
     * Root of the inflated layout, kept so that navigation calls, including those inside dialog
     * callbacks, can find the NavController after onCreateView returns.
     */
    View view;

    /**
     * Tab header buttons; actionButtonTab gives the pressed one the filled background and the
     * other one the outline background.
     */
    Button btThuong,btChuyenTichHop;
    /**
     * Content panels for the two tabs: viewTab2 goes with btChuyenTichHop and viewTab1 with
     * btThuong.
     */
    LinearLayout viewTab1,viewTab2;
    /**
     * Set in actionButtonTab from the saved MonChuyen and LoaiTH cells, so they reflect the
     * existing registration.
     */
    RadioButton lbRGChuyen,lbRGTichHop;
    Button btXemDKNV;
    /**
     * setupViews tags these buttons 1 to 4, and actionButton turns the tag into the string stored
     * in GlobalData.ChonNV; its checks compare that string against "3" and "4".
     */
    Button bt1,bt2,bt3,bt4;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_nguyenvong, container, false);
        context = view.getContext();

        btThuong = (Button)view.findViewById(R.id.btThuong);
        btChuyenTichHop = (Button)view.findViewById(R.id.btChuyenTichHop);
        viewTab1 = (LinearLayout)view.findViewById(R.id.viewTab1);
        viewTab2 = (LinearLayout)view.findViewById(R.id.viewTab2);

        lbRGChuyen = (RadioButton)view.findViewById(R.id.lbRGChuyen);
        lbRGTichHop = (RadioButton)view.findViewById(R.id.lbRGTichHop);
        btXemDKNV = (Button)view.findViewById(R.id.btXemDKNV);


        bt1 = (Button)view.findViewById(R.id.bt1);
        bt2 = (Button)view.findViewById(R.id.bt2);
        bt3 = (Button)view.findViewById(R.id.bt3);
        bt4 = (Button)view.findViewById(R.id.bt4);

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        // Must run after all the lookups above, because setupViews uses those fields.
        viewDidLoad();
        return view;
    }

    //region Functions


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item already in the menu, so this screen shows an empty options menu.
        menu.clear();//remove all menu items
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int idx=item.getItemId();
        // True is returned for every item, not only reviewDKNV, so the framework treats any
        // selection as handled here.
        if (idx == R.id.reviewDKNV)
        {
            reviewNguyenVong();
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(NguyenVongViewModel.class);
    }

    private void viewDidLoad(){
        getActivity().setTitle("Đăng ký nguyện vọng");
        setupViews();
    }

    private void setupViews(){
        btThuong.setOnClickListener((v)->{
            actionButtonTab(btThuong);
        });
        btChuyenTichHop.setOnClickListener((v)->{
            actionButtonTab(btChuyenTichHop);
        });
        btXemDKNV.setOnClickListener((v)->{
            actionReview();
        });


        bt1.setTag(1);
        bt1.setOnClickListener((v)->{
            actionButton(bt1);
        });

        bt2.setTag(2);
        bt2.setOnClickListener((v)->{
            actionButton(bt2);
        });

        bt3.setTag(3);
        bt3.setOnClickListener((v)->{
            actionButton(bt3);
        });

        bt4.setTag(4);
        bt4.setOnClickListener((v)->{
            actionButton(bt4);
        });
        // Exactly one row in dtNguyenVong counts as an existing registration; with zero or several
        // rows no notice is shown.
        if(GlobalData.dtNguyenVong.Rows.size() == 1){
            Common.ShowDialog(context,"Bạn đã đăng ký nguyện vọng!");
        }
    }

    /**
     * Stores the tag in GlobalData.ChonNV before any check, so the value stays set even when the
     * method returns early. If LockGiaiDoan2 is "true", switching a saved registration between the
     * MonChuyen and LoaiTH kinds is refused. Otherwise such a switch needs confirmation first.
     * Paths that pass go on to the choice-3 check and the final navigation.
     */
    private void actionButton(Button bt){
        GlobalData.ChonNV= StringUtil.Ex_ToString(bt.getTag());
        // The cell is compared as text, so only the exact string "true" locks; an empty or other
        // value takes the else branch.
        if(StringUtil.Ex_ToString(GlobalData.dtLock.GetCell(0,"LockGiaiDoan2")).equals("true")){
            if(GlobalData.dtNguyenVong.Rows.size() ==1){
                String monChuyen = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0,"MonChuyen"));
                String loaiTH = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0,"LoaiTH"));
                // A saved MonChuyen other than empty or "0" marks a registration of that kind, and
                // choice 4 would switch away from it. For example, MonChuyen "5" with ChonNV "4"
                // shows the message and stops.
                if(!"".equals(monChuyen) && !"0".equals(monChuyen) && "4".equals(GlobalData.ChonNV)){
                    Common.ShowDialog(context,"Không thể thay đổi loại hình đăng ký ở giai đoạn 2!");
                    return;
                }
                // The mirror rule: a saved LoaiTH combined with choice 3 is blocked.
                if(!"".equals(loaiTH) && !"0".equals(loaiTH) && "3".equals(GlobalData.ChonNV)){
                    Common.ShowDialog(context,"Không thể thay đổi loại hình đăng ký ở giai đoạn 2!");
                    return;
                }
            }
        }else{
            // Unlocked, a switch is allowed but must be confirmed; with no single saved row this
            // block is skipped and the final checks decide.
            if(GlobalData.dtNguyenVong.Rows.size() ==1){
                String monChuyen = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0,"MonChuyen"));
                String loaiTH = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0,"LoaiTH"));
                if(!"".equals(monChuyen) && !"0".equals(monChuyen) && "4".equals(GlobalData.ChonNV)){
                    // Navigation happens only in the positive callback; the return below keeps the
                    // direct navigation at the end of the method from also running.
                    Common.ShowConfirmDialog(context,
                            "Bạn có muốn thay đổi từ Chuyên sang Tích hợp",
                            "Có", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Navigation.findNavController(view).navigate(R.id.segueNVongToDKNVDetail);
                        }
                    },"Không", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    return;
                }
                if(!"".equals(loaiTH) && !"0".equals(loaiTH) && "3".equals(GlobalData.ChonNV)){
                    // Eligibility is checked before the switch is offered. With no dtHocSinhLop9
                    // rows the check is skipped and the confirmation appears anyway.
                    if(GlobalData.dtHocSinhLop9.Rows.size() > 0){
                        String hl6 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.Rows.get(0).getValue("HocLuc6"));
                        String hl7 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.Rows.get(0).getValue("HocLuc7"));
                        String hl8 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.Rows.get(0).getValue("HocLuc8"));
                        String rl6 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.Rows.get(0).getValue("HanhKiem6"));
                        String rl7 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.Rows.get(0).getValue("HanhKiem7"));
                        String rl8 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.Rows.get(0).getValue("HanhKiem8"));
                        // All six values must pass: each HocLuc value must be "Kha" or "G" and
                        // each HanhKiem value "K" or "T". For example, an empty HocLuc7 alone
                        // fails the whole test.
                        if(!("Kha".equals(hl6) || "G".equals(hl6)) || !("Kha".equals(hl7) || "G".equals(hl7)) || !("Kha".equals(hl8) || "G".equals(hl8)) || !("K".equals(rl6) || "T".equals(rl6)) || !("K".equals(rl7) || "T".equals(rl7)) || !("K".equals(rl8) || "T".equals(rl8))){
                            Common.ShowDialog(context,"Bạn không đủ điều kiện để đăng ký trường chuyên!");
                            return;
                        }
                    }
                    Common.ShowConfirmDialog(context,
                            "Bạn có muốn thay đổi từ Tích hợp sang Chuyên",
                            "Có", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Navigation.findNavController(view).navigate(R.id.segueNVongToDKNVDetail);
                        }
                    },"Không", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Prevents falling through to the unconditional navigation while the dialog is
                    // still open.
                    return;
                }
            }
        }

        // Reached by new registrations, by choices that keep the same kind, and by allowed choices
        // under the lock. Only choice 3 is tested, with the same six-value rule, and it passes
        // unchecked when dtHocSinhLop9 is empty.
        if("3".equals(GlobalData.ChonNV) && GlobalData.dtHocSinhLop9.Rows.size() > 0){
            String hl6 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.Rows.get(0).getValue("HocLuc6"));
            String hl7 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.Rows.get(0).getValue("HocLuc7"));
            String hl8 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.Rows.get(0).getValue("HocLuc8"));
            String rl6 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.Rows.get(0).getValue("HanhKiem6"));
            String rl7 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.Rows.get(0).getValue("HanhKiem7"));
            String rl8 = StringUtil.Ex_ToString(GlobalData.dtHocSinhLop9.Rows.get(0).getValue("HanhKiem8"));
            if(!("Kha".equals(hl6) || "G".equals(hl6)) || !("Kha".equals(hl7) || "G".equals(hl7)) || !("Kha".equals(hl8) || "G".equals(hl8)) || !("K".equals(rl6) || "T".equals(rl6)) || !("K".equals(rl7) || "T".equals(rl7)) || !("K".equals(rl8) || "T".equals(rl8))){
                Common.ShowDialog(context,"Bạn không đủ điều kiện để đăng ký trường chuyên!");
                return;
            }
        }
        // Choices 1, 2 and 4, and a choice 3 that passes, all end at the same detail destination.
        Navigation.findNavController(view).navigate(R.id.segueNVongToDKNVDetail);
    }

    /**
     * Picks the tab by button identity: btChuyenTichHop shows viewTab2, any other button shows
     * viewTab1, and the other header gets the outline style.
     */
    private void actionButtonTab(Button bt){
        Button btOld;
        if(bt == btChuyenTichHop){
            btOld = btThuong;
            viewTab1.setVisibility(View.GONE);
            viewTab2.setVisibility(View.VISIBLE);

            // Mirrors the saved row. A set MonChuyen checks lbRGChuyen, otherwise a set LoaiTH
            // checks lbRGTichHop, otherwise neither is checked. MonChuyen wins when both are set.
            if(GlobalData.dtNguyenVong.Rows.size() == 1){
                String  monChuyen = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0,"MonChuyen"));
                String  loaiTH = StringUtil.Ex_ToString(GlobalData.dtNguyenVong.GetCell(0,"LoaiTH"));
                if("".equals(monChuyen) || "0".equals(monChuyen)){
                    if("".equals(loaiTH) || "0".equals(loaiTH)){
                        lbRGChuyen.setChecked(false);
                        lbRGTichHop.setChecked(false);
                    }else{
                        lbRGChuyen.setChecked(false);
                        lbRGTichHop.setChecked(true);
                    }
                }else{
                    lbRGChuyen.setChecked(true);
                    lbRGTichHop.setChecked(false);
                }
            }else{
                // Zero or several rows clear both indicators.
                lbRGChuyen.setChecked(false);
                lbRGTichHop.setChecked(false);
            }


        }else{
            // Returning to the first tab leaves the radio states untouched.
            btOld = btChuyenTichHop;
            viewTab2.setVisibility(View.GONE);
            viewTab1.setVisibility(View.VISIBLE);
        }
        bt.setBackgroundResource(R.drawable.button_primary_background);
        btOld.setBackgroundResource(R.drawable.button_primary_outline_background);

    }

    private void actionReview(){
        reviewNguyenVong();
    }

    private void reviewNguyenVong(){
        // Uses the stored root view, so it works only after onCreateView has run.
        Navigation.findNavController(view).navigate(R.id.segueNVongToReviewDKNV);
    }
    //endregion

}
