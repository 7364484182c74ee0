/*
 * Holds typed references to the eleven child views of the tinnhan_item layout and to its root, so
 * callers need not look them up by id. Both inflate overloads inflate the layout and pass the root
 * to bind. bind resolves every view in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. All fields are final and set once in the private
 * constructor, so a binding stays tied to the one view tree it was built from.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;
import com.garleza.control.TextViewFontAwesome;

public final class TinnhanItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final TextViewFontAwesome tvAvatar;

  @NonNull
  public final TextViewFontAwesome tvFileDinhKem;

  @NonNull
  public final TextView tvNgay;

  @NonNull
  public final TextView tvNguoiNhan;

  @NonNull
  public final TextView tvNoiDung;

  @NonNull
  public final TextView tvSoLuong;

  @NonNull
  public final TextViewFontAwesome tvType;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private TinnhanItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivType,
      @NonNull LinearLayout llInfo, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlType, @NonNull TextViewFontAwesome tvAvatar,
      @NonNull TextViewFontAwesome tvFileDinhKem, @NonNull TextView tvNgay,
      @NonNull TextView tvNguoiNhan, @NonNull TextView tvNoiDung, @NonNull TextView tvSoLuong,
      @NonNull TextViewFontAwesome tvType) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.llInfo = llInfo;
    this.rlContent = rlContent;
    this.rlType = rlType;
    this.tvAvatar = tvAvatar;
    this.tvFileDinhKem = tvFileDinhKem;
    this.tvNgay = tvNgay;
    this.tvNguoiNhan = tvNguoiNhan;
    this.tvNoiDung = tvNoiDung;
    this.tvSoLuong = tvSoLuong;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TinnhanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TinnhanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but never attaches during inflation, so the parent can supply
    // layout params while attaching is left to the explicit addView step below.
    View root = inflater.inflate(R.layout.tinnhan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TinnhanItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is a single exit for failures: a failed lookup breaks out with id still
    // holding the failing view's id, which skips the return.
    missingId: {
      id = R.id.ivType;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlType;
      RelativeLayout rlType = rootView.findViewById(id);
      if (rlType == null) {
        break missingId;
      }

      id = R.id.tvAvatar;
      TextViewFontAwesome tvAvatar = rootView.findViewById(id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tvFileDinhKem;
      TextViewFontAwesome tvFileDinhKem = rootView.findViewById(id);
      if (tvFileDinhKem == null) {
        break missingId;
      }

      id = R.id.tvNgay;
      TextView tvNgay = rootView.findViewById(id);
      if (tvNgay == null) {
        break missingId;
      }

      id = R.id.tvNguoiNhan;
      TextView tvNguoiNhan = rootView.findViewById(id);
      if (tvNguoiNhan == null) {
        break missingId;
      }

      id = R.id.tvNoiDung;
      TextView tvNoiDung = rootView.findViewById(id);
      if (tvNoiDung == null) {
        break missingId;
      }

      id = R.id.tvSoLuong;
      TextView tvSoLuong = rootView.findViewById(id);
      if (tvSoLuong == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextViewFontAwesome tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new TinnhanItemBinding((RelativeLayout) rootView, ivType, llInfo, rlContent, rlType,
          tvAvatar, tvFileDinhKem, tvNgay, tvNguoiNhan, tvNoiDung, tvSoLuong, tvType);
    }
    // Turns the numeric id back into its full resource name, a package:id/name string such as one
    // ending in id/tvNgay, so the exception message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
