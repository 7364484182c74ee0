/*
 * Wraps the custom_action_item_layout layout, a FrameLayout root with one TextView under the
 * tinnhan_badge id, as a ViewBinding. Both inflate overloads end in bind, which finds that single
 * view or throws NullPointerException naming the id.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;

public final class CustomActionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field name is the camel-case form of the tinnhan_badge id.
   */
  @NonNull
  public final TextView tinnhanBadge;

  private CustomActionItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tinnhanBadge) {
    this.rootView = rootView;
    this.tinnhanBadge = tinnhanBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attachToParent true adds the view on the next line and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.custom_action_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tinnhan_badge;
      TextView tinnhanBadge = rootView.findViewById(id);
      if (tinnhanBadge == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout.
      return new CustomActionItemLayoutBinding((FrameLayout) rootView, tinnhanBadge);
    }
    // With only one lookup, a failure always names tinnhan_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
