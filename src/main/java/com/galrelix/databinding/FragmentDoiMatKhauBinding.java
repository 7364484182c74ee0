/*
 * Gives typed access to the views of the fragment_doi_mat_khau layout under a FrameLayout root:
 * one Button, six TextViewFontAwesome views, one TextView and three EditText fields. Either
 * inflate overload creates the tree and hands it to bind. bind resolves each view by id and either
 * returns a fully populated binding or throws, naming the first id it could not find. Once built,
 * the binding only returns the views it captured; it adds no behaviour to them.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;
import com.garleza.control.TextViewFontAwesome;

public final class FragmentDoiMatKhauBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btDoiMatKhau;

  /**
   * The six TextViewFontAwesome fields are resolved by id only. bind relies on the layout
   * declaring each of them with that class or a subclass; otherwise the assignment from
   * findViewById fails with ClassCastException.
   */
  @NonNull
  public final TextViewFontAwesome btHideNewPass;

  @NonNull
  public final TextViewFontAwesome btHideOldPass;

  @NonNull
  public final TextViewFontAwesome btHideReNewPass;

  @NonNull
  public final TextViewFontAwesome btViewNewPass;

  @NonNull
  public final TextViewFontAwesome btViewOldPass;

  @NonNull
  public final TextViewFontAwesome btViewReNewPass;

  @NonNull
  public final TextView lbYeuCau;

  /**
   * The three EditText fields are the only editable views in this binding, and each is found
   * independently of the others.
   */
  @NonNull
  public final EditText txtNewPass;

  @NonNull
  public final EditText txtOldPass;

  @NonNull
  public final EditText txtReNewPass;

  /**
   * The private constructor accepts only views that bind has already checked against null, so code
   * outside the class cannot build a partial binding.
   */
  private FragmentDoiMatKhauBinding(@NonNull FrameLayout rootView, @NonNull Button btDoiMatKhau,
      @NonNull TextViewFontAwesome btHideNewPass, @NonNull TextViewFontAwesome btHideOldPass,
      @NonNull TextViewFontAwesome btHideReNewPass, @NonNull TextViewFontAwesome btViewNewPass,
      @NonNull TextViewFontAwesome btViewOldPass, @NonNull TextViewFontAwesome btViewReNewPass,
      @NonNull TextView lbYeuCau, @NonNull EditText txtNewPass, @NonNull EditText txtOldPass,
      @NonNull EditText txtReNewPass) {
    this.rootView = rootView;
    this.btDoiMatKhau = btDoiMatKhau;
    this.btHideNewPass = btHideNewPass;
    this.btHideOldPass = btHideOldPass;
    this.btHideReNewPass = btHideReNewPass;
    this.btViewNewPass = btViewNewPass;
    this.btViewOldPass = btViewOldPass;
    this.btViewReNewPass = btViewReNewPass;
    this.lbYeuCau = lbYeuCau;
    this.txtNewPass = txtNewPass;
    this.txtOldPass = txtOldPass;
    this.txtReNewPass = txtReNewPass;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, which produces a detached root without
   * parent layout params.
   */
  @NonNull
  public static FragmentDoiMatKhauBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoiMatKhauBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that attaching happens in one place only, the addView call
    // below. This also means the returned root is the inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_doi_mat_khau, parent, false);
    // A true attachToParent together with a null parent reaches addView on null, so callers must
    // supply a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the views are declared. The first failure stops the search, so later
   * views are not looked up at all.
   */
  @NonNull
  public static FragmentDoiMatKhauBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btDoiMatKhau;
      Button btDoiMatKhau = rootView.findViewById(id);
      if (btDoiMatKhau == null) {
        break missingId;
      }

      id = R.id.btHideNewPass;
      TextViewFontAwesome btHideNewPass = rootView.findViewById(id);
      if (btHideNewPass == null) {
        break missingId;
      }

      id = R.id.btHideOldPass;
      TextViewFontAwesome btHideOldPass = rootView.findViewById(id);
      if (btHideOldPass == null) {
        break missingId;
      }

      id = R.id.btHideReNewPass;
      TextViewFontAwesome btHideReNewPass = rootView.findViewById(id);
      if (btHideReNewPass == null) {
        break missingId;
      }

      id = R.id.btViewNewPass;
      TextViewFontAwesome btViewNewPass = rootView.findViewById(id);
      if (btViewNewPass == null) {
        break missingId;
      }

      id = R.id.btViewOldPass;
      TextViewFontAwesome btViewOldPass = rootView.findViewById(id);
      if (btViewOldPass == null) {
        break missingId;
      }

      id = R.id.btViewReNewPass;
      TextViewFontAwesome btViewReNewPass = rootView.findViewById(id);
      if (btViewReNewPass == null) {
        break missingId;
      }

      id = R.id.lbYeuCau;
      TextView lbYeuCau = rootView.findViewById(id);
      if (lbYeuCau == null) {
        break missingId;
      }

      id = R.id.txtNewPass;
      EditText txtNewPass = rootView.findViewById(id);
      if (txtNewPass == null) {
        break missingId;
      }

      id = R.id.txtOldPass;
      EditText txtOldPass = rootView.findViewById(id);
      if (txtOldPass == null) {
        break missingId;
      }

      id = R.id.txtReNewPass;
      EditText txtReNewPass = rootView.findViewById(id);
      if (txtReNewPass == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all eleven children have been found. A root of
      // another type therefore surfaces as ClassCastException, not as a missing-view error.
      return new FragmentDoiMatKhauBinding((FrameLayout) rootView, btDoiMatKhau, btHideNewPass,
          btHideOldPass, btHideReNewPass, btViewNewPass, btViewOldPass, btViewReNewPass, lbYeuCau,
          txtNewPass, txtOldPass, txtReNewPass);
    }
    // id holds the failing lookup here. For example, if every view up to btViewReNewPass is
    // present but lbYeuCau is absent, the message carries the resource name for R.id.lbYeuCau.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
