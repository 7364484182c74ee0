/*
 * Holds typed references to the views of the fragment_chu_thich_dien_uu_tien layout, whose root is
 * a FrameLayout. Both inflate overloads build the view tree and pass it to bind. bind also accepts
 * a tree inflated elsewhere, and it looks up every required child by id in a fixed order, failing
 * on the first one it cannot find. The resulting object never changes: the private constructor
 * sets every field once, and getRoot returns that same root on each call.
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

public final class FragmentChuThichDienUuTienBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView lb1;

  @NonNull
  public final TextView lb12;

  @NonNull
  public final TextView lb2;

  @NonNull
  public final TextView lb22;

  @NonNull
  public final TextView lb3;

  @NonNull
  public final TextView lb32;

  @NonNull
  public final TextView lb4;

  @NonNull
  public final TextView lb42;

  @NonNull
  public final TextView lb5;

  @NonNull
  public final TextView lb52;

  @NonNull
  public final TextView lb6;

  @NonNull
  public final TextView lb62;

  @NonNull
  public final TextView lb7;

  @NonNull
  public final TextView lbGhiChu1;

  @NonNull
  public final TextView lbGhiChu12;

  /**
   * This is the only child here that is not a TextView. bind assigns the lookup result straight to
   * this type, so the layout must declare a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout viewContent;

  private FragmentChuThichDienUuTienBinding(@NonNull FrameLayout rootView, @NonNull TextView lb1,
      @NonNull TextView lb12, @NonNull TextView lb2, @NonNull TextView lb22, @NonNull TextView lb3,
      @NonNull TextView lb32, @NonNull TextView lb4, @NonNull TextView lb42, @NonNull TextView lb5,
      @NonNull TextView lb52, @NonNull TextView lb6, @NonNull TextView lb62, @NonNull TextView lb7,
      @NonNull TextView lbGhiChu1, @NonNull TextView lbGhiChu12,
      @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.lb1 = lb1;
    this.lb12 = lb12;
    this.lb2 = lb2;
    this.lb22 = lb22;
    this.lb3 = lb3;
    this.lb32 = lb32;
    this.lb4 = lb4;
    this.lb42 = lb42;
    this.lb5 = lb5;
    this.lb52 = lb52;
    this.lb6 = lb6;
    this.lb62 = lb62;
    this.lb7 = lb7;
    this.lbGhiChu1 = lbGhiChu1;
    this.lbGhiChu12 = lbGhiChu12;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no layout params from a parent and is not
   * attached anywhere. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentChuThichDienUuTienBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChuThichDienUuTienBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that fit it. Attaching is
    // always left to the step below, never to the inflater.
    View root = inflater.inflate(R.layout.fragment_chu_thich_dien_uu_tien, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and all its descendants. The order of the lookups decides
   * which id is reported when more than one view is missing.
   */
  @NonNull
  public static FragmentChuThichDienUuTienBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lb1;
      TextView lb1 = rootView.findViewById(id);
      if (lb1 == null) {
        break missingId;
      }

      id = R.id.lb12;
      TextView lb12 = rootView.findViewById(id);
      if (lb12 == null) {
        break missingId;
      }

      id = R.id.lb2;
      TextView lb2 = rootView.findViewById(id);
      if (lb2 == null) {
        break missingId;
      }

      id = R.id.lb22;
      TextView lb22 = rootView.findViewById(id);
      if (lb22 == null) {
        break missingId;
      }

      id = R.id.lb3;
      TextView lb3 = rootView.findViewById(id);
      if (lb3 == null) {
        break missingId;
      }

      id = R.id.lb32;
      TextView lb32 = rootView.findViewById(id);
      if (lb32 == null) {
        break missingId;
      }

      id = R.id.lb4;
      TextView lb4 = rootView.findViewById(id);
      if (lb4 == null) {
        break missingId;
      }

      id = R.id.lb42;
      TextView lb42 = rootView.findViewById(id);
      if (lb42 == null) {
        break missingId;
      }

      id = R.id.lb5;
      TextView lb5 = rootView.findViewById(id);
      if (lb5 == null) {
        break missingId;
      }

      id = R.id.lb52;
      TextView lb52 = rootView.findViewById(id);
      if (lb52 == null) {
        break missingId;
      }

      id = R.id.lb6;
      TextView lb6 = rootView.findViewById(id);
      if (lb6 == null) {
        break missingId;
      }

      id = R.id.lb62;
      TextView lb62 = rootView.findViewById(id);
      if (lb62 == null) {
        break missingId;
      }

      id = R.id.lb7;
      TextView lb7 = rootView.findViewById(id);
      if (lb7 == null) {
        break missingId;
      }

      id = R.id.lbGhiChu1;
      TextView lbGhiChu1 = rootView.findViewById(id);
      if (lbGhiChu1 == null) {
        break missingId;
      }

      id = R.id.lbGhiChu12;
      TextView lbGhiChu12 = rootView.findViewById(id);
      if (lbGhiChu12 == null) {
        break missingId;
      }

      id = R.id.viewContent;
      LinearLayout viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new FragmentChuThichDienUuTienBinding((FrameLayout) rootView, lb1, lb12, lb2, lb22,
          lb3, lb32, lb4, lb42, lb5, lb52, lb6, lb62, lb7, lbGhiChu1, lbGhiChu12, viewContent);
    }
    // This line is reached only through a break, so id still holds the lookup that failed. For
    // example, if lb1 and lb12 exist but lb2 does not, id is R.id.lb2, and getResourceName turns
    // it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull contract, so callers never receive a binding with some views
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
