/*
 * Wraps the fragment_in_tai_don layout, whose root is a RelativeLayout, and exposes its single
 * required child, a WebView. inflate builds the tree and calls bind, which returns the binding or
 * throws with the WebView's id when that view is absent.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;

public final class FragmentInTaiDonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is resolved by id alone, so the layout must declare this view as a WebView or a
   * subclass of it.
   */
  @NonNull
  public final WebView webView;

  private FragmentInTaiDonBinding(@NonNull RelativeLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInTaiDonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInTaiDonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the conditional addView below is the only place the root is
    // attached to parent.
    View root = inflater.inflate(R.layout.fragment_in_tai_don, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInTaiDonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only after the WebView lookup succeeds.
      return new FragmentInTaiDonBinding((RelativeLayout) rootView, webView);
    }
    // id can only be R.id.webView here, since this is the sole lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
