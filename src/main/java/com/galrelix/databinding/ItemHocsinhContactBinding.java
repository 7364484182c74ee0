/*
 * Gives typed access to the checkbox, chip and text view of the item_hocsinh_contact layout, with
 * the root as a RelativeLayout. The inflate overloads build the view tree and delegate to bind.
 * bind checks the three children in order and builds the binding or throws naming the missing id.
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
import com.garleza.chip.ChipView;

public final class ItemHocsinhContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cboxChoose;

  @NonNull
  public final ChipView cvNhom;

  @NonNull
  public final TextView tvNoiDung;

  private ItemHocsinhContactBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cboxChoose,
      @NonNull ChipView cvNhom, @NonNull TextView tvNoiDung) {
    this.rootView = rootView;
    this.cboxChoose = cboxChoose;
    this.cvNhom = cvNhom;
    this.tvNoiDung = tvNoiDung;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHocsinhContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHocsinhContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; the view joins parent only through
    // addView, which needs parent non-null.
    View root = inflater.inflate(R.layout.item_hocsinh_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHocsinhContactBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // A break from this block skips straight to the error, with id still set to the child that was
    // not found; if cvNhom is absent, tvNoiDung is never looked up.
    missingId: {
      id = R.id.cboxChoose;
      CheckBox cboxChoose = rootView.findViewById(id);
      if (cboxChoose == null) {
        break missingId;
      }

      id = R.id.cvNhom;
      ChipView cvNhom = rootView.findViewById(id);
      if (cvNhom == null) {
        break missingId;
      }

      id = R.id.tvNoiDung;
      TextView tvNoiDung = rootView.findViewById(id);
      if (tvNoiDung == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemHocsinhContactBinding((RelativeLayout) rootView, cboxChoose, cvNhom,
          tvNoiDung);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
