/*
 * Shows the conversation of the message picked on the list screen, built from data that screen
 * left in GlobalData. onCreateView sets the title from the first detail row. InitControl then
 * works out the message id, filters the detail rows down to that id and binds them to a
 * ChatAdapter scrolled to its last row. The pending GlobalData._IndexTraTinID is copied to
 * _IndexTraTinID2Detail and then cleared, so a later re-creation of this view still finds the
 * message while the list screen's auto-open check no longer matches it.
 */
package com.galrelix.ui.notifications;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galrelix.GlobalData;
import com.galrelix.StaticInfo;
import com.galrelix.R;
import com.garleza.control.WaiterProcess;
import com.garleza.utility.NumberUtil;
import com.garleza.utility.StringUtil;

import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;

public class TinNhanDetailFragment extends Fragment {

    private static final String TAG = "ChatActivity";
    private TinNhanDetailViewModel mViewModel;

    Adapter.ChatAdapter chatAdapter;

    ListView lvDSChat;
    LinearLayout llCommand;
    LinearLayout llListFile;

    RelativeLayout rlRefesh;
    ListView lvReplayForComment;
    Typeface font;
    Context context;
    String TaiKhoan_NguoiDungID;
    int i100dp = -1;
    WaiterProcess pbWaiter;
    String _IndexTraTinID = "";
    View view;

    public static TinNhanDetailFragment newInstance() {
        return new TinNhanDetailFragment();
    }

    /**
     * Builds the title from the first detail row. A non-empty FullName gets a label prefix when
     * AccountType is "PGD" or "Trg" and no prefix for other types. An empty FullName falls back to
     * HoTen, and having no detail rows gives the fixed default title.
     */
    private void setTitle(){
        String title = "";

        if(GlobalData.dtSourceChiTiet!=null && GlobalData.dtSourceChiTiet.Rows.size() > 0){
            title = StringUtil.Ex_ToString(GlobalData.dtSourceChiTiet.GetCell(0,"FullName"));
            if(!title.equals("")){
                String accountType =  StringUtil.Ex_ToString(GlobalData.dtSourceChiTiet.GetCell(0,"AccountType"));
                if(accountType.equals("PGD"))
                    title = "Phòng GD & ĐT: " + title;
                else if(accountType.equals("Trg"))
                    title = "Trường: " + title;
            }else
                title = StringUtil.Ex_ToString(GlobalData.dtSourceChiTiet.GetCell(0,"HoTen"));
        }else
            title = "Chi Tiết tin nhắn";

        getActivity().setTitle(title);
    }

    private void InitControl(){

        pbWaiter = (WaiterProcess) view.findViewById(R.id.pbWaiter);

        // Pixel size of 100 dp for this screen's density.
        i100dp = NumberUtil.convertDipToPixels(context, 100.0F);

        lvDSChat = view.findViewById(R.id.lvDSChat);
        lvDSChat.setLongClickable(true);

        llCommand = view.findViewById(R.id.llCommand);
        llListFile = view.findViewById(R.id.llListFile);

        rlRefesh = (RelativeLayout) view.findViewById(R.id.rlRefesh);
        // A non-empty id means the list screen has just picked a message; the copy in
        // _IndexTraTinID2Detail lets a re-created view find the same message after the id is
        // cleared below.
        if(!"".equals(GlobalData._IndexTraTinID)) {
            _IndexTraTinID = GlobalData._IndexTraTinID;
            GlobalData._IndexTraTinID2Detail = _IndexTraTinID;
        }
        else
            _IndexTraTinID = GlobalData._IndexTraTinID2Detail;


        // Keeps only the rows whose IndexTraTinID matches, compared as an int. Without
        // dtSourceChiTiet (e.g. after a process restore) the conversation shows empty.
        DataTable tblDataByIndexTraTinID = GlobalData.dtSourceChiTiet == null ? null : GlobalData.dtSourceChiTiet.SelectToTable("IndexTraTinID", NumberUtil.Ex_ToInt(_IndexTraTinID));
        // the signed-in account, which the rows name as their sender (UserID)
        TaiKhoan_NguoiDungID = StaticInfo.getCache(context, "userName");

        // Passes the whole DataSet as well as the filtered rows; a null or empty filter result
        // leaves the list without an adapter.
        Binding_Chat_Adapter(GlobalData.dtsSourceChiTiet, tblDataByIndexTraTinID);
        // Reset the selected IndexTraTinID
        GlobalData._IndexTraTinID = "";


    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_tin_nhan_detail, container, false);
        context= view.getContext();

        setTitle();

        InitControl();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(TinNhanDetailViewModel.class);
    }

    /**
     * Builds a fresh ChatAdapter on each call and jumps to the last item, e.g. a count of 12
     * selects position 11.
     */
    private void Binding_Chat_Adapter(DataSet  joMainData, DataTable jaData) {
        if (jaData == null || jaData.Rows.size() == 0)
            return;

        chatAdapter = new Adapter.ChatAdapter(context, TaiKhoan_NguoiDungID, _IndexTraTinID, joMainData);
        chatAdapter.AddJson(jaData);
        lvDSChat.setAdapter(chatAdapter);
        lvDSChat.setSelection(chatAdapter.getCount() - 1);
    }

}
