/*
 * Handles a password-change form with three fields: the old password, the new one and a repeat of
 * the new one. Each field has a pair of icons that switch its text between shown and masked.
 * onCreateView binds the widgets and wires every handler, so it must run before any click.
 * Submitting runs actionChangePass, which checks the trimmed inputs and, if they pass, hands them
 * to App.get with callbackChangePass as the callback. A result accepted by Common.CheckResult_v1
 * brings a confirmation dialog and then GlobalData.DangXuat.
 */
package com.galrelix.ui.doimatkhau;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galrelix.GlobalData;
import com.galrelix.R;
import com.galrelix.libs.App;
import com.galrelix.libs.EnumUserType;
import com.garleza.control.TextViewFontAwesome;
import com.garleza.control.WaiterProcess;
import com.garleza.utility.Common;
import com.garleza.utility.StringUtil;

public class DoiMatKhauFragment extends Fragment {

    View view;
    private DoiMatKhauViewModel mViewModel;
    Context context;

    TextView lbYeuCau;
    EditText txtOldPass;
    TextViewFontAwesome btViewOldPass;
    TextViewFontAwesome btHideOldPass;
    EditText txtNewPass;
    TextViewFontAwesome btViewNewPass;
    TextViewFontAwesome btHideNewPass;
    EditText txtReNewPass;
    TextViewFontAwesome btViewReNewPass;
    TextViewFontAwesome btHideReNewPass;
    Button btDoiMatKhau;

    public static DoiMatKhauFragment newInstance() {
        return new DoiMatKhauFragment();
    }

    /**
     * Passed to App.get and GlobalData.DangXuat; callbackChangePass checks it for null before
     * hiding it.
     */
    WaiterProcess pbWaiter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.fragment_doi_mat_khau, container, false);
        context = view.getContext();
        getActivity().setTitle("Đổi mật khẩu");

        lbYeuCau = view.findViewById(R.id.lbYeuCau);
        txtOldPass = view.findViewById(R.id.txtOldPass);
        btViewOldPass = view.findViewById(R.id.btViewOldPass);
        btHideOldPass = view.findViewById(R.id.btHideOldPass);
        txtNewPass = view.findViewById(R.id.txtNewPass);
        btViewNewPass = view.findViewById(R.id.btViewNewPass);
        btHideNewPass = view.findViewById(R.id.btHideNewPass);
        txtReNewPass = view.findViewById(R.id.txtReNewPass);
        btViewReNewPass = view.findViewById(R.id.btViewReNewPass);
        btHideReNewPass = view.findViewById(R.id.btHideReNewPass);
        btDoiMatKhau = view.findViewById(R.id.btDoiMatKhau);
        // Each show/hide pair acts only on its own field, so toggling one field leaves the other
        // two as they were.
        btDoiMatKhau.setOnClickListener(view -> actionChangePass());
        btViewOldPass.setOnClickListener(view -> ShowPassClick(txtOldPass, btViewOldPass, btHideOldPass));
        btHideOldPass.setOnClickListener(view ->HidePassClick(txtOldPass, btViewOldPass, btHideOldPass));

        btViewNewPass.setOnClickListener(view -> ShowPassClick(txtNewPass, btViewNewPass, btHideNewPass));
        btHideNewPass.setOnClickListener(view ->HidePassClick(txtNewPass, btViewNewPass, btHideNewPass));

        btViewReNewPass.setOnClickListener(view -> ShowPassClick(txtReNewPass, btViewReNewPass, btHideReNewPass));
        btHideReNewPass.setOnClickListener(view ->HidePassClick(txtReNewPass, btViewReNewPass, btHideReNewPass));
        return view;
    }
    /**
     * Shows the text by switching the field to a visible-password type, then swaps the icons so
     * only the hide icon of the pair is visible.
     */
    private void ShowPassClick(EditText txtPass, TextViewFontAwesome btShowPass, TextViewFontAwesome btHidePass) {
        txtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Puts the cursor back at the end of the text after the input type changes.
        txtPass.setSelection(txtPass.getText().length());
        btShowPass.setVisibility(View.GONE);
        btHidePass.setVisibility(View.VISIBLE);
    }

    /**
     * Does the reverse of ShowPassClick, restoring the masked password type and showing the show
     * icon again.
     */
    private void HidePassClick(EditText txtPass, TextViewFontAwesome btShowPass, TextViewFontAwesome btHidePass) {
        txtPass.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        txtPass.setSelection(txtPass.getText().length());
        btShowPass.setVisibility(View.VISIBLE);
        btHidePass.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ViewModel is scoped to this fragment, so the same instance comes back after a
        // configuration change.
        mViewModel = new ViewModelProvider(this).get(DoiMatKhauViewModel.class);
    }

    /**
     * Success means Common.CheckResult_v1 returns non-null; on any other result this method does
     * nothing beyond hiding the waiter.
     */
    private void callbackChangePass(byte[] result) {
        if(pbWaiter!=null) pbWaiter.setVisibility(View.INVISIBLE);
        boolean rs= Common.CheckResult_v1(context,result)!=null;
        if(rs){
            Common.ShowDialog(context, "Đổi mật khẩu thành công!");
            GlobalData.DangXuat(context, pbWaiter);
        }
    }
    /**
     * Only the first failing check shows a dialog. For example, an EnumUserType.HocSinh user who
     * leaves the old password empty and types a seven-character new password sees the length
     * message, not the empty-old-password one.
     */
    private void actionChangePass() {
        // Inputs are trimmed, so a field with only spaces counts as empty and outer spaces are
        // never sent.
        String oldPass = StringUtil.Ex_ToString(txtOldPass.getText()).trim();
        String newPass = StringUtil.Ex_ToString(txtNewPass.getText()).trim();
        String reNewPass=StringUtil.Ex_ToString(txtReNewPass.getText()).trim();
        if(App.user.get_UserType().equals(EnumUserType.HocSinh) && newPass.length()>6)
            Common.ShowDialog(context, "Mật khẩu tối đa 6 ký tự!");
        else   if(oldPass.equals("")){
            Common.ShowDialog(context, "Bạn chưa nhập mật khẩu cũ!");
        }
        else if(newPass.equals("")){
            Common.ShowDialog(context, "Bạn chưa nhập mật khẩu mới!");
        }
        else if(!newPass.equals(reNewPass)){
            Common.ShowDialog(context, "Nhập lại mật khẩu mới chưa chính xác!");
        }
        else
            App.get((data) -> callbackChangePass(data), pbWaiter, "TuyenSinh.Core.Login", "ChangePassword_v1", oldPass, newPass);
    }

}
