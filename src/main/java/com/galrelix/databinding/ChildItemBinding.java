/*
 * Wraps the child_item layout, a LinearLayout holding seven TextViews, as a ViewBinding so callers
 * set their text through typed fields. Both inflate overloads end in bind, which finds each view
 * by id and either returns a fully populated binding or throws, so no instance can exist with a
 * null field.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;

public final class ChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView comat;

  @NonNull
  public final TextView diadiemthi;

  @NonNull
  public final TextView ngaythi;

  @NonNull
  public final TextView sobaodanh;

  @NonNull
  public final TextView tenhoidong;

  @NonNull
  public final TextView tenmonthi;

  @NonNull
  public final TextView thoigianthi;

  /**
   * Private; bind is the only caller, and it calls this only after confirming that all seven views
   * were found.
   */
  private ChildItemBinding(@NonNull LinearLayout rootView, @NonNull TextView comat,
      @NonNull TextView diadiemthi, @NonNull TextView ngaythi, @NonNull TextView sobaodanh,
      @NonNull TextView tenhoidong, @NonNull TextView tenmonthi, @NonNull TextView thoigianthi) {
    this.rootView = rootView;
    this.comat = comat;
    this.diadiemthi = diadiemthi;
    this.ngaythi = ngaythi;
    this.sobaodanh = sobaodanh;
    this.tenhoidong = tenhoidong;
    this.tenmonthi = tenmonthi;
    this.thoigianthi = thoigianthi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and the caller is responsible for adding getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent, if given, only shapes the layout params, and
    // attachToParent decides the adding on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, so with several views absent the error names the first one,
      // for example comat before ngaythi.
      id = R.id.comat;
      TextView comat = rootView.findViewById(id);
      if (comat == null) {
        break missingId;
      }

      id = R.id.diadiemthi;
      TextView diadiemthi = rootView.findViewById(id);
      if (diadiemthi == null) {
        break missingId;
      }

      id = R.id.ngaythi;
      TextView ngaythi = rootView.findViewById(id);
      if (ngaythi == null) {
        break missingId;
      }

      id = R.id.sobaodanh;
      TextView sobaodanh = rootView.findViewById(id);
      if (sobaodanh == null) {
        break missingId;
      }

      id = R.id.tenhoidong;
      TextView tenhoidong = rootView.findViewById(id);
      if (tenhoidong == null) {
        break missingId;
      }

      id = R.id.tenmonthi;
      TextView tenmonthi = rootView.findViewById(id);
      if (tenmonthi == null) {
        break missingId;
      }

      id = R.id.thoigianthi;
      TextView thoigianthi = rootView.findViewById(id);
      if (thoigianthi == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ChildItemBinding((LinearLayout) rootView, comat, diadiemthi, ngaythi, sobaodanh,
          tenhoidong, tenmonthi, thoigianthi);
    }
    // If only thoigianthi is missing, six lookups pass, id stays R.id.thoigianthi and the
    // exception message ends in id/thoigianthi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
