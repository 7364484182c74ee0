/*
 * Binds the activity_pro_notify_service layout, exposing its TextView textView7 beside the
 * RelativeLayout root. inflate creates the views and bind validates them.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;

public final class ActivityProNotifyServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textView7;

  private ActivityProNotifyServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProNotifyServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProNotifyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater derive layout params from
    // parent without adding the view. Adding happens below, and only when attachToParent asks for
    // it.
    View root = inflater.inflate(R.layout.activity_pro_notify_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProNotifyServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView7;
      // findViewById searches rootView and all its descendants, so a miss means no view in the
      // tree has this id.
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      return new ActivityProNotifyServiceBinding((RelativeLayout) rootView, textView7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, never as a
    // null returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
