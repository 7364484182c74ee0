/*
 * Binds the slider_viewer layout to an object exposing two arrow buttons, a radio-group indicator
 * and a ViewPager2 under a RelativeLayout root. Either inflate overload inflates the layout and
 * passes it to bind. bind resolves the four children by id in order, and the first missing one
 * ends the search with a NullPointerException naming it.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galrelix.R;

public final class SliderViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSliderLeft;

  @NonNull
  public final ImageButton btnSliderRight;

  @NonNull
  public final RadioGroup rbgIndicator;

  @NonNull
  public final ViewPager2 vpSliderView;

  private SliderViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnSliderLeft, @NonNull ImageButton btnSliderRight,
      @NonNull RadioGroup rbgIndicator, @NonNull ViewPager2 vpSliderView) {
    this.rootView = rootView;
    this.btnSliderLeft = btnSliderLeft;
    this.btnSliderRight = btnSliderRight;
    this.rbgIndicator = rbgIndicator;
    this.vpSliderView = vpSliderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The explicit addView, not the inflater, attaches the root, and only when attachToParent is
    // true with a non-null parent.
    View root = inflater.inflate(R.layout.slider_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderViewerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // The layout's ids use underscores, such as btn_slider_left, while the fields use camel case,
    // such as btnSliderLeft. Renaming an id in the layout means changing the matching R.id
    // reference here.
    missingId: {
      id = R.id.btn_slider_left;
      ImageButton btnSliderLeft = rootView.findViewById(id);
      if (btnSliderLeft == null) {
        break missingId;
      }

      id = R.id.btn_slider_right;
      ImageButton btnSliderRight = rootView.findViewById(id);
      if (btnSliderRight == null) {
        break missingId;
      }

      id = R.id.rbg_indicator;
      RadioGroup rbgIndicator = rootView.findViewById(id);
      if (rbgIndicator == null) {
        break missingId;
      }

      id = R.id.vp_slider_view;
      ViewPager2 vpSliderView = rootView.findViewById(id);
      if (vpSliderView == null) {
        break missingId;
      }

      // After all four lookups succeed, the root must still be a RelativeLayout or this cast
      // throws.
      return new SliderViewerBinding((RelativeLayout) rootView, btnSliderLeft, btnSliderRight,
          rbgIndicator, vpSliderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
