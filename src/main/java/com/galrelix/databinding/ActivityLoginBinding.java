/*
 * Binds the activity_login layout's twenty-five child views to typed final fields under a
 * RelativeLayout root. The views include ProComboBox, SegmentedGroup, TextViewFontAwesome and
 * WaiterProcess controls, a WebView and two RadioButtons. inflate creates the layout, optionally
 * adds it to a parent, then hands the root to bind; bind can also be called directly on an
 * existing tree. bind looks up the ids one by one in declaration order and calls the private
 * constructor only when every lookup succeeds, so a returned binding has no null fields. On the
 * first miss it stops and throws a NullPointerException naming that id's resource.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;
import com.garleza.control.ProComboBox;
import com.garleza.control.SegmentedGroup;
import com.garleza.control.TextViewFontAwesome;
import com.garleza.control.WaiterProcess;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The first view bind looks up, so a layout without btBack reports it before anything else is
   * checked.
   */
  @NonNull
  public final Button btBack;

  @NonNull
  public final TextViewFontAwesome btHidePass;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final TextViewFontAwesome btViewPass;

  /**
   * cbCapDonVi, cbPhong and cbTruong have matching lb-prefixed TextView fields. bind resolves all
   * three combo boxes before any of the labels, so a layout missing both kinds reports a combo box
   * first.
   */
  @NonNull
  public final ProComboBox cbCapDonVi;

  @NonNull
  public final ProComboBox cbPhong;

  @NonNull
  public final ProComboBox cbTruong;

  @NonNull
  public final TextView lbCapDonVi;

  @NonNull
  public final TextView lbPhong;

  @NonNull
  public final TextView lbTruong;

  @NonNull
  public final TextView lbUserName;

  @NonNull
  public final RelativeLayout llImageZone;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llQuenMK;

  @NonNull
  public final WaiterProcess pbWaiter;

  @NonNull
  public final RelativeLayout rlLoginMode;

  @NonNull
  public final SegmentedGroup sgLoginMode;

  /**
   * Field names drop the underscore of their ids: this field comes from R.id.sgLoginMode_Type1 and
   * the next from R.id.sgLoginMode_Type2.
   */
  @NonNull
  public final RadioButton sgLoginModeType1;

  @NonNull
  public final RadioButton sgLoginModeType2;

  @NonNull
  public final Button tbForgetPassword;

  @NonNull
  public final EditText tbPassWord;

  @NonNull
  public final EditText tbUserName;

  @NonNull
  public final TextView textView5;

  /**
   * Typed Button, so the layout view with this id must be a Button or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final Button tvVersion;

  /**
   * bind only locates this WebView; it does not load or configure anything in it.
   */
  @NonNull
  public final WebView webViewQuenMK;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the argument order matches the field order.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btBack,
      @NonNull TextViewFontAwesome btHidePass, @NonNull Button btLogin,
      @NonNull TextViewFontAwesome btViewPass, @NonNull ProComboBox cbCapDonVi,
      @NonNull ProComboBox cbPhong, @NonNull ProComboBox cbTruong, @NonNull TextView lbCapDonVi,
      @NonNull TextView lbPhong, @NonNull TextView lbTruong, @NonNull TextView lbUserName,
      @NonNull RelativeLayout llImageZone, @NonNull LinearLayout llInput,
      @NonNull LinearLayout llQuenMK, @NonNull WaiterProcess pbWaiter,
      @NonNull RelativeLayout rlLoginMode, @NonNull SegmentedGroup sgLoginMode,
      @NonNull RadioButton sgLoginModeType1, @NonNull RadioButton sgLoginModeType2,
      @NonNull Button tbForgetPassword, @NonNull EditText tbPassWord,
      @NonNull EditText tbUserName, @NonNull TextView textView5, @NonNull Button tvVersion,
      @NonNull WebView webViewQuenMK) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btHidePass = btHidePass;
    this.btLogin = btLogin;
    this.btViewPass = btViewPass;
    this.cbCapDonVi = cbCapDonVi;
    this.cbPhong = cbPhong;
    this.cbTruong = cbTruong;
    this.lbCapDonVi = lbCapDonVi;
    this.lbPhong = lbPhong;
    this.lbTruong = lbTruong;
    this.lbUserName = lbUserName;
    this.llImageZone = llImageZone;
    this.llInput = llInput;
    this.llQuenMK = llQuenMK;
    this.pbWaiter = pbWaiter;
    this.rlLoginMode = rlLoginMode;
    this.sgLoginMode = sgLoginMode;
    this.sgLoginModeType1 = sgLoginModeType1;
    this.sgLoginModeType2 = sgLoginModeType2;
    this.tbForgetPassword = tbForgetPassword;
    this.tbPassWord = tbPassWord;
    this.tbUserName = tbUserName;
    this.textView5 = textView5;
    this.tvVersion = tvVersion;
    this.webViewQuenMK = webViewQuenMK;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout attributes have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value as the layout root. When attachToParent is true,
    // the root is added to parent by hand afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so on a break, id names the missing view. For
      // example, if only tbUserName were absent, the twenty-one lookups before it succeed, id
      // becomes R.id.tbUserName, and the break leaves with that value.
      id = R.id.btBack;
      Button btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btHidePass;
      TextViewFontAwesome btHidePass = rootView.findViewById(id);
      if (btHidePass == null) {
        break missingId;
      }

      id = R.id.btLogin;
      Button btLogin = rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.btViewPass;
      TextViewFontAwesome btViewPass = rootView.findViewById(id);
      if (btViewPass == null) {
        break missingId;
      }

      id = R.id.cbCapDonVi;
      ProComboBox cbCapDonVi = rootView.findViewById(id);
      if (cbCapDonVi == null) {
        break missingId;
      }

      id = R.id.cbPhong;
      ProComboBox cbPhong = rootView.findViewById(id);
      if (cbPhong == null) {
        break missingId;
      }

      id = R.id.cbTruong;
      ProComboBox cbTruong = rootView.findViewById(id);
      if (cbTruong == null) {
        break missingId;
      }

      id = R.id.lbCapDonVi;
      TextView lbCapDonVi = rootView.findViewById(id);
      if (lbCapDonVi == null) {
        break missingId;
      }

      id = R.id.lbPhong;
      TextView lbPhong = rootView.findViewById(id);
      if (lbPhong == null) {
        break missingId;
      }

      id = R.id.lbTruong;
      TextView lbTruong = rootView.findViewById(id);
      if (lbTruong == null) {
        break missingId;
      }

      id = R.id.lbUserName;
      TextView lbUserName = rootView.findViewById(id);
      if (lbUserName == null) {
        break missingId;
      }

      id = R.id.llImageZone;
      RelativeLayout llImageZone = rootView.findViewById(id);
      if (llImageZone == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.llQuenMK;
      LinearLayout llQuenMK = rootView.findViewById(id);
      if (llQuenMK == null) {
        break missingId;
      }

      id = R.id.pbWaiter;
      WaiterProcess pbWaiter = rootView.findViewById(id);
      if (pbWaiter == null) {
        break missingId;
      }

      id = R.id.rlLoginMode;
      RelativeLayout rlLoginMode = rootView.findViewById(id);
      if (rlLoginMode == null) {
        break missingId;
      }

      id = R.id.sgLoginMode;
      SegmentedGroup sgLoginMode = rootView.findViewById(id);
      if (sgLoginMode == null) {
        break missingId;
      }

      id = R.id.sgLoginMode_Type1;
      RadioButton sgLoginModeType1 = rootView.findViewById(id);
      if (sgLoginModeType1 == null) {
        break missingId;
      }

      id = R.id.sgLoginMode_Type2;
      RadioButton sgLoginModeType2 = rootView.findViewById(id);
      if (sgLoginModeType2 == null) {
        break missingId;
      }

      id = R.id.tbForgetPassword;
      Button tbForgetPassword = rootView.findViewById(id);
      if (tbForgetPassword == null) {
        break missingId;
      }

      id = R.id.tbPassWord;
      EditText tbPassWord = rootView.findViewById(id);
      if (tbPassWord == null) {
        break missingId;
      }

      id = R.id.tbUserName;
      EditText tbUserName = rootView.findViewById(id);
      if (tbUserName == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      Button tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.webViewQuenMK;
      // The last lookup; getting past it means all twenty-five views were found.
      WebView webViewQuenMK = rootView.findViewById(id);
      if (webViewQuenMK == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; a different root type throws
      // ClassCastException here, after every lookup has already passed.
      return new ActivityLoginBinding((RelativeLayout) rootView, btBack, btHidePass, btLogin,
          btViewPass, cbCapDonVi, cbPhong, cbTruong, lbCapDonVi, lbPhong, lbTruong, lbUserName,
          llImageZone, llInput, llQuenMK, pbWaiter, rlLoginMode, sgLoginMode, sgLoginModeType1,
          sgLoginModeType2, tbForgetPassword, tbPassWord, tbUserName, textView5, tvVersion,
          webViewQuenMK);
    }
    // The message uses the resource name of the failing id, in package:id/entry form, so the error
    // names the view rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
