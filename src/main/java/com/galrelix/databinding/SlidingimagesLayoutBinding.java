/*
 * Binds the slidingimages_layout layout, a FrameLayout root holding a PhotoView and three icon
 * text views, to one object with final fields. inflate creates the tree and calls bind. bind finds
 * the children in order and throws a NullPointerException naming the first id it cannot resolve.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;
import com.photoview.PhotoView;
import com.garleza.control.TextViewFontAwesome;

public final class SlidingimagesLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewFontAwesome btDownLoad;

  @NonNull
  public final TextViewFontAwesome btRotateLeft;

  @NonNull
  public final TextViewFontAwesome btRotateRight;

  @NonNull
  public final PhotoView image;

  private SlidingimagesLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewFontAwesome btDownLoad, @NonNull TextViewFontAwesome btRotateLeft,
      @NonNull TextViewFontAwesome btRotateRight, @NonNull PhotoView image) {
    this.rootView = rootView;
    this.btDownLoad = btDownLoad;
    this.btRotateLeft = btRotateLeft;
    this.btRotateRight = btRotateRight;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingimagesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingimagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params; addView attaches the root
    // afterwards when asked, and that step needs parent non-null.
    View root = inflater.inflate(R.layout.slidingimages_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingimagesLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Each assignment to id comes before its lookup, so a break reports that view. If btRotateLeft
    // is missing, btRotateRight and image are never checked.
    missingId: {
      id = R.id.btDownLoad;
      TextViewFontAwesome btDownLoad = rootView.findViewById(id);
      if (btDownLoad == null) {
        break missingId;
      }

      id = R.id.btRotateLeft;
      TextViewFontAwesome btRotateLeft = rootView.findViewById(id);
      if (btRotateLeft == null) {
        break missingId;
      }

      id = R.id.btRotateRight;
      TextViewFontAwesome btRotateRight = rootView.findViewById(id);
      if (btRotateRight == null) {
        break missingId;
      }

      id = R.id.image;
      PhotoView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child was found, and a root of any other
      // type throws ClassCastException.
      return new SlidingimagesLayoutBinding((FrameLayout) rootView, btDownLoad, btRotateLeft,
          btRotateRight, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
