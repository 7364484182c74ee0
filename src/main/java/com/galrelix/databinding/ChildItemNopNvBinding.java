/*
 * Wraps the child_item_nop_nv layout as a ViewBinding exposing one Button and five TextViews under
 * a LinearLayout root. Inflation goes through inflate(inflater, parent, attach) into bind, which
 * resolves every child by id. bind either returns a binding with all six fields set or throws
 * NullPointerException naming the first absent id.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;

public final class ChildItemNopNvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bangthongke;

  @NonNull
  public final TextView tonghs;

  @NonNull
  public final TextView tonghsChuyen;

  @NonNull
  public final TextView tonghsKhongdk;

  @NonNull
  public final TextView tonghsThuong;

  @NonNull
  public final TextView tonghsTichhop;

  /**
   * Private; instances exist only after bind has found all six views.
   */
  private ChildItemNopNvBinding(@NonNull LinearLayout rootView, @NonNull Button bangthongke,
      @NonNull TextView tonghs, @NonNull TextView tonghsChuyen, @NonNull TextView tonghsKhongdk,
      @NonNull TextView tonghsThuong, @NonNull TextView tonghsTichhop) {
    this.rootView = rootView;
    this.bangthongke = bangthongke;
    this.tonghs = tonghs;
    this.tonghsChuyen = tonghsChuyen;
    this.tonghsKhongdk = tonghsKhongdk;
    this.tonghsThuong = tonghsThuong;
    this.tonghsTichhop = tonghsTichhop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildItemNopNvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildItemNopNvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; when attachToParent
    // is true the next line adds the view and requires parent to be non-null.
    View root = inflater.inflate(R.layout.child_item_nop_nv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildItemNopNvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bangthongke;
      Button bangthongke = rootView.findViewById(id);
      if (bangthongke == null) {
        break missingId;
      }

      id = R.id.tonghs;
      TextView tonghs = rootView.findViewById(id);
      if (tonghs == null) {
        break missingId;
      }

      // Snake-case ids such as tonghs_chuyen map to camel-case fields such as tonghsChuyen, so
      // error messages show the id name, not the field name.
      id = R.id.tonghs_chuyen;
      TextView tonghsChuyen = rootView.findViewById(id);
      if (tonghsChuyen == null) {
        break missingId;
      }

      id = R.id.tonghs_khongdk;
      TextView tonghsKhongdk = rootView.findViewById(id);
      if (tonghsKhongdk == null) {
        break missingId;
      }

      id = R.id.tonghs_thuong;
      TextView tonghsThuong = rootView.findViewById(id);
      if (tonghsThuong == null) {
        break missingId;
      }

      id = R.id.tonghs_tichhop;
      TextView tonghsTichhop = rootView.findViewById(id);
      if (tonghsTichhop == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root cast needs a LinearLayout.
      return new ChildItemNopNvBinding((LinearLayout) rootView, bangthongke, tonghs, tonghsChuyen,
          tonghsKhongdk, tonghsThuong, tonghsTichhop);
    }
    // For example, if tonghs_khongdk is absent, bangthongke, tonghs and tonghs_chuyen succeed, id
    // stays R.id.tonghs_khongdk and the message ends in id/tonghs_khongdk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
