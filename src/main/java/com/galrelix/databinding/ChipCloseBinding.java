/*
 * Wraps the chip_close layout, a FrameLayout root holding a TextViewFontAwesome, a LinearLayout
 * and a TextView, as a ViewBinding. Unlike the other bindings here, all three child ids come from
 * the platform's android.R.id, not the app's R. Inflation passes through bind, which returns a
 * complete binding or throws for the first missing view.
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
import com.garleza.control.TextViewFontAwesome;

public final class ChipCloseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewFontAwesome closeButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView text1;

  /**
   * Private; only bind constructs it, after all three lookups succeed.
   */
  private ChipCloseBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewFontAwesome closeButton, @NonNull LinearLayout content,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.content = content;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given; the view is only added on the next
    // line, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.chip_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipCloseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Because these are android.R.id values, getResourceName on a failure yields a name in the
      // android package, for example one ending in id/closeButton.
      id = android.R.id.closeButton;
      TextViewFontAwesome closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = android.R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new ChipCloseBinding((FrameLayout) rootView, closeButton, content, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
