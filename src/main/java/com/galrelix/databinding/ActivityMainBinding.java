/*
 * Binds the activity_main layout: a GridView and a WaiterProcess found by id, plus rlMain, which
 * is not looked up but is the RelativeLayout root itself. inflate creates the layout and delegates
 * to bind, which throws a NullPointerException naming the first id it cannot find.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;
import com.garleza.control.WaiterProcess;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridView1;

  @NonNull
  public final WaiterProcess pbWaiter;

  /**
   * Refers to the same object as rootView, so getRoot() and rlMain return the same view.
   */
  @NonNull
  public final RelativeLayout rlMain;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull GridView gridView1,
      @NonNull WaiterProcess pbWaiter, @NonNull RelativeLayout rlMain) {
    this.rootView = rootView;
    this.gridView1 = gridView1;
    this.pbWaiter = pbWaiter;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.gridView1;
      GridView gridView1 = rootView.findViewById(id);
      if (gridView1 == null) {
        break missingId;
      }

      id = R.id.pbWaiter;
      WaiterProcess pbWaiter = rootView.findViewById(id);
      if (pbWaiter == null) {
        break missingId;
      }

      // No lookup happens here: the root view itself serves as rlMain, so this step cannot fail on
      // a missing id, only on a root that is not a RelativeLayout.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      return new ActivityMainBinding((RelativeLayout) rootView, gridView1, pbWaiter, rlMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
