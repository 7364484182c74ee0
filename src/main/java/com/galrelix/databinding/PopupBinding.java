/*
 * Binds the popup layout, whose root is a LinearLayout holding a combo box, a date picker and two
 * buttons, to one object with final fields. inflate builds the tree and calls bind, which finds
 * each child by id in a fixed order. The first child that cannot be found ends the search and is
 * reported by resource name in a NullPointerException.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;
import com.garleza.control.ProComboBox;
import com.garleza.control.ProDatePicker;

public final class PopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProComboBox cbMau;

  @NonNull
  public final Button closePopupBtn;

  @NonNull
  public final ProDatePicker txtNgayIn;

  @NonNull
  public final Button xemPopupBtn;

  private PopupBinding(@NonNull LinearLayout rootView, @NonNull ProComboBox cbMau,
      @NonNull Button closePopupBtn, @NonNull ProDatePicker txtNgayIn,
      @NonNull Button xemPopupBtn) {
    this.rootView = rootView;
    this.cbMau = cbMau;
    this.closePopupBtn = closePopupBtn;
    this.txtNgayIn = txtNgayIn;
    this.xemPopupBtn = xemPopupBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout params; the view is attached solely by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Because id is reassigned before each lookup, the error names the first missing view in this
    // order: cbMau, closePopupBtn, txtNgayIn, xemPopupBtn.
    missingId: {
      id = R.id.cbMau;
      ProComboBox cbMau = rootView.findViewById(id);
      if (cbMau == null) {
        break missingId;
      }

      id = R.id.closePopupBtn;
      Button closePopupBtn = rootView.findViewById(id);
      if (closePopupBtn == null) {
        break missingId;
      }

      id = R.id.txtNgayIn;
      ProDatePicker txtNgayIn = rootView.findViewById(id);
      if (txtNgayIn == null) {
        break missingId;
      }

      id = R.id.xemPopupBtn;
      Button xemPopupBtn = rootView.findViewById(id);
      if (xemPopupBtn == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; any other root type throws ClassCastException
      // after the children were found.
      return new PopupBinding((LinearLayout) rootView, cbMau, closePopupBtn, txtNgayIn, xemPopupBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
