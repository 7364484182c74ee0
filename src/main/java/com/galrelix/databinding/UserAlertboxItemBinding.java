/*
 * Gives typed access to the two child views of the user_alertbox_item layout, a selection image
 * and a text label, with the layout root as a RelativeLayout. The inflate overloads inflate the
 * layout detached, optionally add it to the parent, and pass it to bind. bind looks up both views
 * in order and throws, naming the first missing id.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;

public final class UserAlertboxItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIsSelected;

  @NonNull
  public final TextView tvItemText;

  private UserAlertboxItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIsSelected, @NonNull TextView tvItemText) {
    this.rootView = rootView;
    this.ivIsSelected = ivIsSelected;
    this.tvItemText = tvItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAlertboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAlertboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attaching, so the parent only supplies layout
    // params here and addView does the attaching.
    View root = inflater.inflate(R.layout.user_alertbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAlertboxItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id set to the missing view's id; the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.ivIsSelected;
      ImageView ivIsSelected = rootView.findViewById(id);
      if (ivIsSelected == null) {
        break missingId;
      }

      id = R.id.tvItemText;
      TextView tvItemText = rootView.findViewById(id);
      if (tvItemText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout.
      return new UserAlertboxItemBinding((RelativeLayout) rootView, ivIsSelected, tvItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
