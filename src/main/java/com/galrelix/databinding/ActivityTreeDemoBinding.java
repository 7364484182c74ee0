/*
 * Binds the activity_tree_demo layout, exposing a RelativeLayout named LayoutMain found by id
 * within the RelativeLayout root's tree; bind is where both are checked.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;

public final class ActivityTreeDemoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout LayoutMain;

  private ActivityTreeDemoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LayoutMain) {
    this.rootView = rootView;
    this.LayoutMain = LayoutMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreeDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so attachment never happens and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTreeDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tree_demo, parent, false);
    // addView runs before bind, so if bind throws, the inflated view is left attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTreeDemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.LayoutMain;
      // LayoutMain can be found anywhere in rootView's tree, including rootView itself if it
      // carries that id.
      RelativeLayout LayoutMain = rootView.findViewById(id);
      if (LayoutMain == null) {
        break missingId;
      }

      return new ActivityTreeDemoBinding((RelativeLayout) rootView, LayoutMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
