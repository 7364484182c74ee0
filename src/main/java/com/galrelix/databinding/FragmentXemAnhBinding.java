/*
 * Binds the fragment_xem_anh layout, whose two bound views are an IconPageIndicator and a
 * ViewPager. inflate builds the tree and passes the root to bind. bind finds both views by id,
 * failing on the first absent one, and wraps them together with the LinearLayout root.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galrelix.R;
import com.viewpagerindicator.IconPageIndicator;

public final class FragmentXemAnhBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed with IconPageIndicator from com.viewpagerindicator. A view with this id of another class
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final IconPageIndicator indicator;

  @NonNull
  public final ViewPager pager;

  private FragmentXemAnhBinding(@NonNull LinearLayout rootView,
      @NonNull IconPageIndicator indicator, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXemAnhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXemAnhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so the inflated root is returned even when a parent
    // is given.
    View root = inflater.inflate(R.layout.fragment_xem_anh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXemAnhBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // indicator is searched before pager, so if both are missing, the message names indicator.
      id = R.id.indicator;
      IconPageIndicator indicator = (IconPageIndicator) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // Both children are confirmed present before the root is cast to LinearLayout.
      return new FragmentXemAnhBinding((LinearLayout) rootView, indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
