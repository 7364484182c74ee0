/*
 * Wraps the activity_main_tab_view layout in typed fields. inflate builds the view tree and hands
 * its root to bind. bind finds each required child by id and returns a binding, or throws an
 * exception naming the first missing id.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galrelix.R;
import com.garleza.control.WaiterProcess;

public final class ActivityMainTabViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final WaiterProcess pbWaiter;

  private ActivityMainTabViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull BottomNavigationView navView,
      @NonNull WaiterProcess pbWaiter) {
    this.rootView = rootView;
    this.container = container;
    this.navView = navView;
    this.pbWaiter = pbWaiter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches afterwards, so root is the layout itself and
    // never the parent. If attachToParent is true and parent is null, this throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the root cast, not a lookup, so container and getRoot() are the same object.
      RelativeLayout container = (RelativeLayout) rootView;

      // id is assigned before each lookup, so a break leaves it holding the absent view's id.
      // nav_view is checked first, so if both views are missing the message names nav_view.
      id = R.id.nav_view;
      BottomNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.pbWaiter;
      WaiterProcess pbWaiter = rootView.findViewById(id);
      if (pbWaiter == null) {
        break missingId;
      }

      return new ActivityMainTabViewBinding((RelativeLayout) rootView, container, navView,
          pbWaiter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
