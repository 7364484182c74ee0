/*
 * Binds the fragment_home layout, whose root is a ConstraintLayout, to three typed fields: a
 * LinearLayout, an AutoGridLayout and a WaiterProcess. inflate creates the tree and passes it on,
 * while bind finds each view by id and either builds the binding or throws, naming the missing id.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;
import com.galrelix.libs.AutoGridLayout;
import com.garleza.control.WaiterProcess;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AutoGridLayout mainGrid;

  @NonNull
  public final WaiterProcess pbWaiter;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull AutoGridLayout mainGrid,
      @NonNull WaiterProcess pbWaiter) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.mainGrid = mainGrid;
    this.pbWaiter = pbWaiter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. Attachment happens through addView
   * when attachToParent is true, and that path requires a non-null parent.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three lookups run in field order, and a missing one skips the rest.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mainGrid;
      AutoGridLayout mainGrid = rootView.findViewById(id);
      if (mainGrid == null) {
        break missingId;
      }

      id = R.id.pbWaiter;
      WaiterProcess pbWaiter = rootView.findViewById(id);
      if (pbWaiter == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, linearLayout, mainGrid, pbWaiter);
    }
    // Builds the error text from the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
