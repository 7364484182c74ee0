/*
 * Binds the nine text and layout views of the fragment_tra_cuu_detail layout so callers can fill
 * them through fields. inflate produces the tree and forwards its root to bind. bind checks each
 * id in turn and either constructs the holder or throws with the resource name of the first id
 * that is absent. Apart from the root, the binding holds only final references into that one tree.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;

public final class FragmentTraCuuDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Unlike the other labels, this field and its id have no lb prefix. bind looks it up as
   * R.id.NgaySinh exactly.
   */
  @NonNull
  public final TextView NgaySinh;

  @NonNull
  public final TextView lbDDCN;

  @NonNull
  public final TextView lbDiem;

  @NonNull
  public final TextView lbDienThoai;

  @NonNull
  public final TextView lbHienTrang;

  @NonNull
  public final TextView lbHoTen;

  @NonNull
  public final TextView lbNoiSinh;

  @NonNull
  public final TextView lbSBD;

  @NonNull
  public final LinearLayout llTraCuuContent;

  /**
   * Private, so only bind creates instances, after confirming that all nine views exist. The order
   * of parameters here must match the argument order in bind. Eight of them are TextView, so a
   * swap would still compile.
   */
  private FragmentTraCuuDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView NgaySinh,
      @NonNull TextView lbDDCN, @NonNull TextView lbDiem, @NonNull TextView lbDienThoai,
      @NonNull TextView lbHienTrang, @NonNull TextView lbHoTen, @NonNull TextView lbNoiSinh,
      @NonNull TextView lbSBD, @NonNull LinearLayout llTraCuuContent) {
    this.rootView = rootView;
    this.NgaySinh = NgaySinh;
    this.lbDDCN = lbDDCN;
    this.lbDiem = lbDiem;
    this.lbDienThoai = lbDienThoai;
    this.lbHienTrang = lbHienTrang;
    this.lbHoTen = lbHoTen;
    this.lbNoiSinh = lbNoiSinh;
    this.lbSBD = lbSBD;
    this.llTraCuuContent = llTraCuuContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTraCuuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTraCuuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When a parent is given, it only shapes the root's layout params,
    // and the root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.fragment_tra_cuu_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTraCuuDetailBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block without returning means a lookup returned null. id then still
    // holds the id of that lookup.
    missingId: {
      // Assigned before the search so that a break here reports NgaySinh. Every later step follows
      // the same assign-then-search order.
      id = R.id.NgaySinh;
      TextView NgaySinh = (TextView) rootView.findViewById(id);
      if (NgaySinh == null) {
        break missingId;
      }

      id = R.id.lbDDCN;
      TextView lbDDCN = (TextView) rootView.findViewById(id);
      if (lbDDCN == null) {
        break missingId;
      }

      id = R.id.lbDiem;
      TextView lbDiem = (TextView) rootView.findViewById(id);
      if (lbDiem == null) {
        break missingId;
      }

      id = R.id.lbDienThoai;
      TextView lbDienThoai = (TextView) rootView.findViewById(id);
      if (lbDienThoai == null) {
        break missingId;
      }

      id = R.id.lbHienTrang;
      TextView lbHienTrang = (TextView) rootView.findViewById(id);
      if (lbHienTrang == null) {
        break missingId;
      }

      id = R.id.lbHoTen;
      TextView lbHoTen = (TextView) rootView.findViewById(id);
      if (lbHoTen == null) {
        break missingId;
      }

      id = R.id.lbNoiSinh;
      TextView lbNoiSinh = (TextView) rootView.findViewById(id);
      if (lbNoiSinh == null) {
        break missingId;
      }

      id = R.id.lbSBD;
      TextView lbSBD = (TextView) rootView.findViewById(id);
      if (lbSBD == null) {
        break missingId;
      }

      id = R.id.llTraCuuContent;
      LinearLayout llTraCuuContent = (LinearLayout) rootView.findViewById(id);
      if (llTraCuuContent == null) {
        break missingId;
      }

      // Only reached once every lookup has found its view. The cast of rootView to FrameLayout
      // throws ClassCastException if the root is of another type.
      return new FragmentTraCuuDetailBinding((FrameLayout) rootView, NgaySinh, lbDDCN, lbDiem,
          lbDienThoai, lbHienTrang, lbHoTen, lbNoiSinh, lbSBD, llTraCuuContent);
    }
    // For example, a layout lacking lbDiem, with all views before it present, fails here with that
    // id's package:type/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
