/*
 * Binds the activity_login2 layout to thirteen typed fields under a RelativeLayout root, mixing
 * platform widgets with TextViewFontAwesome and WaiterProcess from com.garleza.control. Callers
 * get an instance from an inflate overload, which creates the layout and delegates to bind, or
 * they call bind on a view tree they already hold. bind resolves each id in the order the fields
 * are declared and returns a binding only when all of them are present. The first absent id stops
 * the search and is reported by resource name in a NullPointerException.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;
import com.garleza.control.TextViewFontAwesome;
import com.garleza.control.WaiterProcess;

public final class ActivityLogin2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewFontAwesome btHidePass;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final Button btRegist;

  @NonNull
  public final TextViewFontAwesome btViewPass;

  /**
   * A RelativeLayout nested inside the root and distinct from rootView, found by id like the other
   * children.
   */
  @NonNull
  public final RelativeLayout llImageZone;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final WaiterProcess pbWaiter;

  @NonNull
  public final Button tbForgetPassword;

  @NonNull
  public final EditText tbMatKhau;

  @NonNull
  public final EditText tbSoDienThoai;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Declared as Button, so the view under the tvVersion id must be a Button or a subclass.
   * Otherwise the assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final Button tvVersion;

  private ActivityLogin2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextViewFontAwesome btHidePass, @NonNull Button btLogin, @NonNull Button btRegist,
      @NonNull TextViewFontAwesome btViewPass, @NonNull RelativeLayout llImageZone,
      @NonNull LinearLayout llInput, @NonNull WaiterProcess pbWaiter,
      @NonNull Button tbForgetPassword, @NonNull EditText tbMatKhau,
      @NonNull EditText tbSoDienThoai, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull Button tvVersion) {
    this.rootView = rootView;
    this.btHidePass = btHidePass;
    this.btLogin = btLogin;
    this.btRegist = btRegist;
    this.btViewPass = btViewPass;
    this.llImageZone = llImageZone;
    this.llInput = llInput;
    this.pbWaiter = pbWaiter;
    this.tbForgetPassword = tbForgetPassword;
    this.tbMatKhau = tbMatKhau;
    this.tbSoDienThoai = tbSoDienThoai;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root that has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root. The parent, if
    // given, only supplies layout params until the addView below, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_login2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogin2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btHidePass;
      // Each lookup searches rootView and its descendants. For example, with btRegist absent,
      // btHidePass and btLogin are found, id is set to R.id.btRegist, that lookup returns null,
      // and control jumps past the block carrying that id.
      TextViewFontAwesome btHidePass = rootView.findViewById(id);
      if (btHidePass == null) {
        break missingId;
      }

      id = R.id.btLogin;
      Button btLogin = rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.btRegist;
      Button btRegist = rootView.findViewById(id);
      if (btRegist == null) {
        break missingId;
      }

      id = R.id.btViewPass;
      TextViewFontAwesome btViewPass = rootView.findViewById(id);
      if (btViewPass == null) {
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

      id = R.id.pbWaiter;
      WaiterProcess pbWaiter = rootView.findViewById(id);
      if (pbWaiter == null) {
        break missingId;
      }

      id = R.id.tbForgetPassword;
      Button tbForgetPassword = rootView.findViewById(id);
      if (tbForgetPassword == null) {
        break missingId;
      }

      id = R.id.tbMatKhau;
      EditText tbMatKhau = rootView.findViewById(id);
      if (tbMatKhau == null) {
        break missingId;
      }

      id = R.id.tbSoDienThoai;
      EditText tbSoDienThoai = rootView.findViewById(id);
      if (tbSoDienThoai == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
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

      // Only reached once all thirteen lookups have succeeded, so no field of the new binding is
      // null; the cast still requires a RelativeLayout root.
      return new ActivityLogin2Binding((RelativeLayout) rootView, btHidePass, btLogin, btRegist,
          btViewPass, llImageZone, llInput, pbWaiter, tbForgetPassword, tbMatKhau, tbSoDienThoai,
          textView4, textView5, tvVersion);
    }
    // Only the first missing id is reported, even if later ones are missing too. The message is
    // the fixed prefix followed by the id's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
