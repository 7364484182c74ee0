/*
 * Binds the item_group_contact layout to an object with five typed child fields and its
 * RelativeLayout root. Either inflate overload inflates the layout and passes the result to bind.
 * bind resolves the children in a fixed order and stops at the first missing one, reporting that
 * id by its resource name.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;
import com.garleza.control.TextViewFontAwesome;

public final class ItemGroupContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewFontAwesome btThemThanhVien;

  @NonNull
  public final TextViewFontAwesome btXoaNhom;

  @NonNull
  public final CheckBox cboxChoose;

  @NonNull
  public final TextView tvCustomAttr;

  @NonNull
  public final TextView tvNoiDung;

  private ItemGroupContactBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewFontAwesome btThemThanhVien, @NonNull TextViewFontAwesome btXoaNhom,
      @NonNull CheckBox cboxChoose, @NonNull TextView tvCustomAttr, @NonNull TextView tvNoiDung) {
    this.rootView = rootView;
    this.btThemThanhVien = btThemThanhVien;
    this.btXoaNhom = btXoaNhom;
    this.cboxChoose = cboxChoose;
    this.tvCustomAttr = tvCustomAttr;
    this.tvNoiDung = tvNoiDung;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so the inflater only uses parent to size the
    // root. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupContactBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // id tracks the lookup in progress, so the error after the block reports whichever view broke
    // out first. With btXoaNhom and tvNoiDung both missing, only btXoaNhom is reported.
    missingId: {
      id = R.id.btThemThanhVien;
      TextViewFontAwesome btThemThanhVien = rootView.findViewById(id);
      if (btThemThanhVien == null) {
        break missingId;
      }

      id = R.id.btXoaNhom;
      TextViewFontAwesome btXoaNhom = rootView.findViewById(id);
      if (btXoaNhom == null) {
        break missingId;
      }

      id = R.id.cboxChoose;
      CheckBox cboxChoose = rootView.findViewById(id);
      if (cboxChoose == null) {
        break missingId;
      }

      id = R.id.tvCustomAttr;
      TextView tvCustomAttr = rootView.findViewById(id);
      if (tvCustomAttr == null) {
        break missingId;
      }

      id = R.id.tvNoiDung;
      TextView tvNoiDung = rootView.findViewById(id);
      if (tvNoiDung == null) {
        break missingId;
      }

      // Every child must be found before this line runs, and the root must also be a
      // RelativeLayout or the cast throws.
      return new ItemGroupContactBinding((RelativeLayout) rootView, btThemThanhVien, btXoaNhom,
          cboxChoose, tvCustomAttr, tvNoiDung);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
