/*
 * Shows a list of messages and opens one message's conversation. getDataSMS calls the server
 * procedure P_TS10_SMS with an empty key. Its callback stores the list in GlobalData.dtSMS,
 * refreshes the notifications badge from the COUNT table and binds the rows to the swipe list.
 * Tapping a row, or finding a pending GlobalData._IndexTraTinID after binding, stores that row in
 * GlobalData.drSMS and calls the same procedure with the row's key. That callback stores the
 * detail set in GlobalData and navigates to the detail screen, which reads the set from there.
 */
package com.galrelix.ui.notifications;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.material.badge.BadgeDrawable;
import com.galrelix.GlobalData;
import com.galrelix.R;
import com.galrelix.libs.App;
import com.galrelix.libs.EnumUserType;
import com.galrelix.libs.SystemInfo;
import com.garleza.control.WaiterProcess;
import com.garleza.utility.CallBackResult;
import com.garleza.utility.Common;
import com.garleza.utility.StringUtil;

import bravovex.prosocket.DataRow;
import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;

public class NotificationsFragment extends Fragment {

    View view;
    WaiterProcess pbWaiter;
    Context context;
    SwipeMenuListView lvDSTinNhan;
    /**
     * Created on the first non-empty load and reused by every later reload; until then it is null,
     * so Get_DotTraIDs and Get_IndexTraTinIDs need a load to have happened first.
     */
    Adapter.TinNhanAdapter tnAdapter;
    AlertDialog dlgChangeName;
    EditText txtTenDotTraRename;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    // Reload the list when coming back from a paused state
    boolean _hasPaused = false;
    // Set after a long tap so the following click is ignored
    boolean _hasLongTap = false;

    @Override
    public void onResume() {

        // The first resume after onCreateView skips this because InitControl has already fetched;
        // only a resume that follows onPause reloads.
        if(_hasPaused) {
            _hasPaused = false;
            getDataSMS();
        }

        Log.d("TinNhanActivity", "onResume");

        super.onResume();
    }

    @Override
    public void onPause() {
        _hasPaused = true;
        Log.d("TinNhanActivity", "onPause");
        // Kept in a static field so that a newly created instance of this screen can restore the
        // scroll position in Binding_SMS_Adapter_v1 after its own reload.
        Adapter.lvTinNhanState = lvDSTinNhan.onSaveInstanceState();
        super.onPause();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_tin_nhan, container, false);
        context = view.getContext();

        getActivity().setTitle("Tin nhắn");

        InitControl();

        return view;
    }

    /**
     * Hides the spinner first; a null result from Common.CheckResult_v1 stops here, leaving
     * GlobalData and the screen unchanged.
     */
    private void callback_getDataSMSDetail(byte[] bytesResult){
        pbWaiter.setVisibility(View.GONE);

        CallBackResult result = Common.CheckResult_v1(context, bytesResult);

        if (result != null) {
            DataSet dtsSource = (DataSet) result.Data;

            GlobalData.dtsSourceChiTiet = dtsSource;
            GlobalData.dtSourceChiTiet = dtsSource.getTable("Data");

            DataTable dtCount = dtsSource.getTable("COUNT");


            // The badge is only touched when COUNT has a row: SMS_NUMBER "0" hides it, and any
            // other text, e.g. "3", shows it red with yellow text.
            if (dtCount.Rows.size() > 0) {
                GlobalData.SMS_NUMBER = StringUtil.Ex_ToString(dtCount.Rows.get(0).getValue("SMS_NUMBER"));

                BadgeDrawable badge = GlobalData.bottomNavigationView.getOrCreateBadge(R.id.navigation_notifications);

                if(!"0".equals(GlobalData.SMS_NUMBER)) {
                    badge.setBackgroundColor(Color.RED);
                    badge.setBadgeTextColor(Color.YELLOW);
                    badge.setVisible(true);
                }else{
                    badge.setVisible(false);
                }
            }
            // Navigation comes last because TinNhanDetailFragment reads the GlobalData fields set
            // above in its onCreateView.
            Navigation.findNavController(view).navigate(R.id.segueTinNhanDetail);
        }
    }

    private void GetDataChiTietSMS() {

        // When the user type is EnumUserType.HocSinh the request is keyed on the row's UserID; for
        // every other type it is keyed on the row's DinhDanhCaNhan.
        String keyCode = App.user.get_UserType().equals(EnumUserType.HocSinh)? StringUtil.Ex_ToString(GlobalData.drSMS.getValue("UserID")):StringUtil.Ex_ToString(GlobalData.drSMS.getValue("DinhDanhCaNhan"));

        // Same procedure as the list load but with a non-empty key; pbWaiter is passed in and the
        // callback hides it again.
        App.get(bytesResult -> {
            callback_getDataSMSDetail(bytesResult);
        }, pbWaiter, "TuyenSinh.Core.TuyenSinh"
                , "P_TS10_SMS"
                ,keyCode
                ,"");

    }

    private void InitControl(){

        txtTenDotTraRename = new EditText(context);

        pbWaiter = (WaiterProcess) view.findViewById(R.id.pbWaiter);

        preferences = SystemInfo.GetSharedPreferences(context);
        editor = preferences.edit();

        lvDSTinNhan = (SwipeMenuListView)view.findViewById(R.id.lvDSTinNhan);

        // Bind onclick swipe item
        lvDSTinNhan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    final int position, final long id) {
                // A click that follows a long tap is swallowed once: the flag is cleared instead
                // of opening the row.
                if(!_hasLongTap){
                    Log.d("VietSchool:Tin", "setOnItemClickListener: ");
                    DataRow row;
                    row = (DataRow) tnAdapter.getItem(position);
                    // The row and its IndexTraTinID go into GlobalData, where GetDataChiTietSMS,
                    // Binding_SMS_Adapter_v1 and TinNhanDetailFragment read them.
                    GlobalData.drSMS = row;
                    GlobalData._IndexTraTinID =  row.getValue("IndexTraTinID").toString();
                    GetDataChiTietSMS();
                }
                else{
                    _hasLongTap = false;
                }
            }
        });

        getDataSMS();

    }

    /**
     * Collects, in row order and comma-separated, the DotTraID of each row in the adapter's
     * original table whose DotTraID or DotTraGocID equals the given id, skipping rows with
     * TrangThaiAPPID "3". E.g. rows (DotTraID 5, Goc 2), (7, Goc 2, status 3) and (2, Goc 0) with
     * id "2" give "5,2"; no match gives "".
     */
    private String Get_DotTraIDs(String DotTraID){
        String DotTraIDs = "";

        String _DotTraID, _TrangThaiAPPID;
        for(int i=0; i< tnAdapter.tblTinNhanOriginalData.Rows.size(); i++){
            _DotTraID =  StringUtil.Ex_ToString( tnAdapter.tblTinNhanOriginalData.GetCell(i,"DotTraID"));
            _TrangThaiAPPID =  StringUtil.Ex_ToString(tnAdapter.tblTinNhanOriginalData.GetCell(i,"TrangThaiAPPID"));
            if(!_TrangThaiAPPID.equals("3"))
                if(StringUtil.Ex_ToString(tnAdapter.tblTinNhanOriginalData.GetCell(i,"DotTraGocID")).equals(DotTraID) ||
                        StringUtil.Ex_ToString(tnAdapter.tblTinNhanOriginalData.GetCell(i,"DotTraID")).equals(DotTraID))
                    DotTraIDs +=  (!DotTraIDs.equals("") ? ",":"") + _DotTraID;
        }

        return DotTraIDs;
    }

    /**
     * Same matching as Get_DotTraIDs but collects IndexTraTinID values instead; with an empty
     * DotTraID the given IndexTraTinID is returned unchanged, e.g. ("", "9") gives "9".
     */
    private String Get_IndexTraTinIDs(String DotTraID, String IndexTraTinID){
        String IndexTraTinIDs = "";

        if(!DotTraID.equals("")){
            String _IndexTraTinID, _TrangThaiAPPID;
            for(int i=0; i< tnAdapter.tblTinNhanOriginalData.Rows.size(); i++){
                _IndexTraTinID =  StringUtil.Ex_ToString( tnAdapter.tblTinNhanOriginalData.GetCell(i,"IndexTraTinID"));
                // Messages without an IndexTraTinID are skipped
                if(!_IndexTraTinID.equals("0")){
                    _TrangThaiAPPID =  StringUtil.Ex_ToString(tnAdapter.tblTinNhanOriginalData.GetCell(i,"TrangThaiAPPID"));
                    if(!_TrangThaiAPPID.equals("3"))
                        if(StringUtil.Ex_ToString(tnAdapter.tblTinNhanOriginalData.GetCell(i,"DotTraGocID")).equals(DotTraID) ||
                                StringUtil.Ex_ToString(tnAdapter.tblTinNhanOriginalData.GetCell(i,"DotTraID")).equals(DotTraID))
                            IndexTraTinIDs +=  (!IndexTraTinIDs.equals("") ? ",":"") + _IndexTraTinID;
                }
            }
        }else
            IndexTraTinIDs = IndexTraTinID;

        return IndexTraTinIDs;
    }

    private void callback_getDataSMS(byte[] bytesResult){
        pbWaiter.setVisibility(View.GONE);

        CallBackResult result = Common.CheckResult_v1(context, bytesResult);

        if (result != null) {
            DataSet dtsSource = (DataSet) result.Data;

            GlobalData.dtSMS = dtsSource.getTable("Data");
            DataTable dtCount = dtsSource.getTable("COUNT");

            // Same badge rule as in callback_getDataSMSDetail.
            if (dtCount.Rows.size() > 0) {
                GlobalData.SMS_NUMBER = StringUtil.Ex_ToString(dtCount.Rows.get(0).getValue("SMS_NUMBER"));
                BadgeDrawable badge = GlobalData.bottomNavigationView.getOrCreateBadge(R.id.navigation_notifications);

                if(!"0".equals(GlobalData.SMS_NUMBER)) {
                    badge.setBackgroundColor(Color.RED);
                    badge.setBadgeTextColor(Color.YELLOW);
                    badge.setVisible(true);
                }else{
                    badge.setVisible(false);
                }
            }

            // An empty Data table skips binding, so the list keeps what it showed before and no
            // pending message is opened.
            if(GlobalData.dtSMS.Rows.size()>0)
                Binding_SMS_Adapter_v1(GlobalData.dtSMS);
        }
    }

    private void getDataSMS() {

        App.get(bytesResult -> {
            callback_getDataSMS(bytesResult);
        }, pbWaiter, "TuyenSinh.Core.TuyenSinh"
                , "P_TS10_SMS"
                ,""
                ,"");

    }

    /**
     * The single adapter is fed the new table and reattached to the list.
     */
    private void Binding_SMS_Adapter_v1(DataTable tblCombineResult) {
        if (tblCombineResult == null)
            return;

        if (tnAdapter == null)
            tnAdapter =  new Adapter.TinNhanAdapter(context) ;

        tnAdapter.AddTable(tblCombineResult);
        lvDSTinNhan.setAdapter(tnAdapter);

        // create a SwipeMenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator()
        {

            @Override
            public void create(SwipeMenu menu) {

                menu.getViewType();

            }

        };
        // set creator
        lvDSTinNhan.setMenuCreator(creator);

        // Restoring after setAdapter lets the saved position apply to the newly bound rows.
        if(Adapter.lvTinNhanState != null){
            Log.d("TinNhanActivity", "trying to restore listview state");
            lvDSTinNhan.onRestoreInstanceState(Adapter.lvTinNhanState);
        }

        // TinNhanDetailFragment clears GlobalData._IndexTraTinID once it has read it, so this only
        // matches an id set since then; only the first matching row is opened.
        if(!"".equals(StringUtil.Ex_ToString(GlobalData._IndexTraTinID))) {
            for (int i = 0; i < GlobalData.dtSMS.Rows.size(); i++) {
                if (GlobalData._IndexTraTinID.equals(StringUtil.Ex_ToString(GlobalData.dtSMS.Rows.get(i).getValue("IndexTraTinID")))) {
                    GlobalData.drSMS = GlobalData.dtSMS.Rows.get(i);
                    GetDataChiTietSMS();
                    break;
                }
            }
        }

    }

}
