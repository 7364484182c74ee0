/*
 * Holds direct references to the views of the fragment_nguyenvong layout, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind resolves fifteen child views by id and only then calls the private constructor, which
 * just stores them. If any id is not found, binding stops with a NullPointerException naming that
 * resource, so a returned binding never holds a null view.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;

/**
 * Instances come only from bind, because the constructor is private, and every public view field
 * is final and set once.
 */
public final class FragmentNguyenvongBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button bt1;

  @NonNull
  public final Button bt2;

  @NonNull
  public final Button bt3;

  @NonNull
  public final Button bt4;

  @NonNull
  public final Button btChuyenTichHop;

  @NonNull
  public final Button btThuong;

  @NonNull
  public final Button btXemDKNV;

  @NonNull
  public final GridLayout glCommand;

  @NonNull
  public final RadioButton lbRGChuyen;

  @NonNull
  public final RadioButton lbRGTichHop;

  @NonNull
  public final RadioGroup rgDaDangKy;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final LinearLayout viewDaDangKyTab2;

  @NonNull
  public final LinearLayout viewTab1;

  @NonNull
  public final LinearLayout viewTab2;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, so bind must verify
   * each one before calling it.
   */
  private FragmentNguyenvongBinding(@NonNull FrameLayout rootView, @NonNull Button bt1,
      @NonNull Button bt2, @NonNull Button bt3, @NonNull Button bt4,
      @NonNull Button btChuyenTichHop, @NonNull Button btThuong, @NonNull Button btXemDKNV,
      @NonNull GridLayout glCommand, @NonNull RadioButton lbRGChuyen,
      @NonNull RadioButton lbRGTichHop, @NonNull RadioGroup rgDaDangKy,
      @NonNull LinearLayout viewContent, @NonNull LinearLayout viewDaDangKyTab2,
      @NonNull LinearLayout viewTab1, @NonNull LinearLayout viewTab2) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.bt4 = bt4;
    this.btChuyenTichHop = btChuyenTichHop;
    this.btThuong = btThuong;
    this.btXemDKNV = btXemDKNV;
    this.glCommand = glCommand;
    this.lbRGChuyen = lbRGChuyen;
    this.lbRGTichHop = lbRGTichHop;
    this.rgDaDangKy = rgDaDangKy;
    this.viewContent = viewContent;
    this.viewDaDangKyTab2 = viewDaDangKyTab2;
    this.viewTab1 = viewTab1;
    this.viewTab2 = viewTab2;
  }

  /**
   * Narrows the View return type of the ViewBinding contract to FrameLayout, which holds because
   * bind cast the root before construction.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the layout params of the XML root.
   */
  @NonNull
  public static FragmentNguyenvongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNguyenvongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout root rather than the parent,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_nguyenvong, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNguyenvongBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path while
    // id still holds the failing id. For example, if viewTab1 is absent, id equals R.id.viewTab1
    // at the break and the message names it.
    missingId: {
      id = R.id.bt1;
      Button bt1 = rootView.findViewById(id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.bt2;
      Button bt2 = rootView.findViewById(id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.bt3;
      Button bt3 = rootView.findViewById(id);
      if (bt3 == null) {
        break missingId;
      }

      id = R.id.bt4;
      Button bt4 = rootView.findViewById(id);
      if (bt4 == null) {
        break missingId;
      }

      id = R.id.btChuyenTichHop;
      Button btChuyenTichHop = rootView.findViewById(id);
      if (btChuyenTichHop == null) {
        break missingId;
      }

      id = R.id.btThuong;
      Button btThuong = rootView.findViewById(id);
      if (btThuong == null) {
        break missingId;
      }

      id = R.id.btXemDKNV;
      Button btXemDKNV = rootView.findViewById(id);
      if (btXemDKNV == null) {
        break missingId;
      }

      id = R.id.glCommand;
      GridLayout glCommand = rootView.findViewById(id);
      if (glCommand == null) {
        break missingId;
      }

      id = R.id.lbRGChuyen;
      RadioButton lbRGChuyen = rootView.findViewById(id);
      if (lbRGChuyen == null) {
        break missingId;
      }

      id = R.id.lbRGTichHop;
      RadioButton lbRGTichHop = rootView.findViewById(id);
      if (lbRGTichHop == null) {
        break missingId;
      }

      id = R.id.rgDaDangKy;
      RadioGroup rgDaDangKy = rootView.findViewById(id);
      if (rgDaDangKy == null) {
        break missingId;
      }

      id = R.id.viewContent;
      LinearLayout viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewDaDangKyTab2;
      LinearLayout viewDaDangKyTab2 = rootView.findViewById(id);
      if (viewDaDangKyTab2 == null) {
        break missingId;
      }

      id = R.id.viewTab1;
      LinearLayout viewTab1 = rootView.findViewById(id);
      if (viewTab1 == null) {
        break missingId;
      }

      id = R.id.viewTab2;
      LinearLayout viewTab2 = rootView.findViewById(id);
      if (viewTab2 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new FragmentNguyenvongBinding((FrameLayout) rootView, bt1, bt2, bt3, bt4,
          btChuyenTichHop, btThuong, btXemDKNV, glCommand, lbRGChuyen, lbRGTichHop, rgDaDangKy,
          viewContent, viewDaDangKyTab2, viewTab1, viewTab2);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so only the first absent view is reported even when several are
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
