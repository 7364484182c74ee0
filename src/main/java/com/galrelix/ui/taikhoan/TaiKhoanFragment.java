/*
 * Builds the account screen by inflating a layout and wiring four clickable rows: change password,
 * log out, delete account and show account info. onCreateView stores the inflated view and its
 * Context in fields, and every click handler reads them, so the handlers depend on onCreateView
 * having run first. Logout and the deletion callback both end in GlobalData.DangXuat, which
 * receives the shared context and the pbWaiter field. Account details come from StaticInfo's cache
 * rather than from a request.
 */
package com.galrelix.ui.taikhoan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.galrelix.GlobalData;
import com.galrelix.R;
import com.galrelix.StaticInfo;
import com.garleza.control.WaiterProcess;
import com.garleza.utility.Common;

public class TaiKhoanFragment extends Fragment {

    private TaiKhoanViewModel mViewModel;


    /**
     * Factory that returns a new fragment with no arguments bundle.
     */
    public static TaiKhoanFragment newInstance() {
        return new TaiKhoanFragment();
    }
    /**
     * Rows looked up by id in onCreateView; each one gets exactly one click handler there.
     */
    LinearLayout viewDoiMatKhau,viewThongTinTaiKhoan,viewDangXuat,viewXoaTaiKhoan;
    View view;
    Context context;
    /**
     * Progress indicator passed to GlobalData.DangXuat and hidden by callbackXoaTaiKhoan when it
     * is non-null.
     */
    WaiterProcess pbWaiter;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_tai_khoan, container, false);
        // Kept in a field so the click handlers can build dialogs and read the cache after this
        // method returns.
        context = view.getContext();
        viewDoiMatKhau = view.findViewById(R.id.viewDoiMatKhau);
        viewDoiMatKhau.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DoiMatKhau();
            }
        });
        viewDangXuat = view.findViewById(R.id.viewDangXuat);
        viewDangXuat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout is delegated entirely to GlobalData, using the stored context and waiter.
                GlobalData.DangXuat(context, pbWaiter);
            }
        });

        viewXoaTaiKhoan = view.findViewById(R.id.viewXoaTaiKhoan);
        viewXoaTaiKhoan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XoaTaiKhoan();
            }
        });

        viewThongTinTaiKhoan = view.findViewById(R.id.viewThongTinTaiKhoan);
        viewThongTinTaiKhoan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThongTinTaiKhoan();
            }
        });


        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        getActivity().setTitle("Tài khoản");
        return view;
    }

    /**
     * Reads three cached values by key and shows them in one dialog, one per line: name, personal
     * identifier and account type.
     */
    private void ThongTinTaiKhoan() {
        Common.ShowDialog(context, "Họ tên: " + StaticInfo.getCache(context, "HoTen")
                + "\nMã định danh: " + StaticInfo.getCache(context, "DinhDanhCaNhan")
                + "\nLoại tài khoản: " + StaticInfo.getCache(context, "AccountType"));
    }

    /**
     * Deletion is refused here: the method only shows a message and sends no request.
     */
    private void XoaTaiKhoan() {
        Common.ShowDialog(context,"Bạn không thể xóa tài khoản!");

    }
    /**
     * The waiter is hidden first, so it clears even if the result check fails; a null from
     * CheckResult_v1 ends the method, otherwise success is shown and the user is logged out.
     */
    private void callbackXoaTaiKhoan(byte[] bytes) {
        if (pbWaiter != null) pbWaiter.setVisibility(View.INVISIBLE);
        if (Common.CheckResult_v1(context, bytes) == null)  return;
        Common.ShowDialog(context,"Xóa tài khoản thành công");
        GlobalData.DangXuat(context,pbWaiter);
    }




    private void DoiMatKhau() {
        // Finds the NavController from the root view, so it needs the view that onCreateView set.
        Navigation.findNavController(view).navigate(R.id.segueTaiKhoanToDoiMatKhau);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ViewModel is scoped to this fragment and survives configuration changes for as long
        // as the fragment does.
        mViewModel = new ViewModelProvider(this).get(TaiKhoanViewModel.class);
    }

}
