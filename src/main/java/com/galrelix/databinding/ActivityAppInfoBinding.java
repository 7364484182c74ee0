/*
 * Binds the views of the activity_app_info layout to ten typed final fields, so callers reach them
 * without doing their own lookups. Either inflate overload creates the layout and hands its root
 * to bind. bind resolves the ten child ids in declaration order and builds the instance through
 * the private constructor. It fails fast: the first id it cannot find ends the lookups and goes,
 * by resource name, into a NullPointerException, so it never returns a binding with a null field.
 * The root must be a RelativeLayout, or the cast in bind throws ClassCastException.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;

public final class ActivityAppInfoBinding implements ViewBinding {
  /**
   * The layout root, handed back unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSendNotify;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvDienThoaiHoTro;

  @NonNull
  public final TextView tvDieuKhoanSuDung;

  @NonNull
  public final TextView tvHDSD;

  @NonNull
  public final TextView tvLastestVersion;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWebSite;

  /**
   * Typed EditText because bind asks findViewById for that type; a view of another class under
   * this id fails with ClassCastException inside bind.
   */
  @NonNull
  public final EditText txtFCMTokenKey;

  private ActivityAppInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button btSendNotify,
      @NonNull ProgressBar progressBar2, @NonNull TextView textView3,
      @NonNull TextView tvDienThoaiHoTro, @NonNull TextView tvDieuKhoanSuDung,
      @NonNull TextView tvHDSD, @NonNull TextView tvLastestVersion, @NonNull TextView tvVersion,
      @NonNull TextView tvWebSite, @NonNull EditText txtFCMTokenKey) {
    this.rootView = rootView;
    this.btSendNotify = btSendNotify;
    this.progressBar2 = progressBar2;
    this.textView3 = textView3;
    this.tvDienThoaiHoTro = tvDienThoaiHoTro;
    this.tvDieuKhoanSuDung = tvDieuKhoanSuDung;
    this.tvHDSD = tvHDSD;
    this.tvLastestVersion = tvLastestVersion;
    this.tvVersion = tvVersion;
    this.tvWebSite = tvWebSite;
    this.txtFCMTokenKey = txtFCMTokenKey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching means the root has no parent to resolve its layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, so the call returns the layout root rather than the
    // parent. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if btSendNotify and tvWebSite were both absent, only
      // btSendNotify's id would be reported.
      id = R.id.btSendNotify;
      Button btSendNotify = rootView.findViewById(id);
      if (btSendNotify == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvDienThoaiHoTro;
      TextView tvDienThoaiHoTro = rootView.findViewById(id);
      if (tvDienThoaiHoTro == null) {
        break missingId;
      }

      id = R.id.tvDieuKhoanSuDung;
      TextView tvDieuKhoanSuDung = rootView.findViewById(id);
      if (tvDieuKhoanSuDung == null) {
        break missingId;
      }

      id = R.id.tvHDSD;
      TextView tvHDSD = rootView.findViewById(id);
      if (tvHDSD == null) {
        break missingId;
      }

      id = R.id.tvLastestVersion;
      TextView tvLastestVersion = rootView.findViewById(id);
      if (tvLastestVersion == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvWebSite;
      TextView tvWebSite = rootView.findViewById(id);
      if (tvWebSite == null) {
        break missingId;
      }

      id = R.id.txtFCMTokenKey;
      EditText txtFCMTokenKey = rootView.findViewById(id);
      if (txtFCMTokenKey == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new ActivityAppInfoBinding((RelativeLayout) rootView, btSendNotify, progressBar2,
          textView3, tvDienThoaiHoTro, tvDieuKhoanSuDung, tvHDSD, tvLastestVersion, tvVersion,
          tvWebSite, txtFCMTokenKey);
    }
    // id still holds the id of the failed lookup. getResourceName gives its package:id/entry name,
    // so a missing tvVersion yields a message ending in id/tvVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
