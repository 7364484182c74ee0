/*
 * Binds the activity_nguyenvong layout, whose RelativeLayout root must contain a WaiterProcess
 * with id pbWaiter. inflate builds the tree, and bind checks for that child, returning the binding
 * or throwing.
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
import com.garleza.control.WaiterProcess;

public final class ActivityNguyenvongBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WaiterProcess pbWaiter;

  private ActivityNguyenvongBinding(@NonNull RelativeLayout rootView,
      @NonNull WaiterProcess pbWaiter) {
    this.rootView = rootView;
    this.pbWaiter = pbWaiter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNguyenvongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNguyenvongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nguyenvong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNguyenvongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pbWaiter;
      WaiterProcess pbWaiter = rootView.findViewById(id);
      if (pbWaiter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // pbWaiter was found.
      return new ActivityNguyenvongBinding((RelativeLayout) rootView, pbWaiter);
    }
    // Reached only through the break; getResourceName turns the stored id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
