/*
 * Wraps the fragment_bang_thong_ke layout as a ViewBinding over a FrameLayout root holding a
 * LinearLayout, a ProComboBox and a WaiterProcess. Both inflate overloads go through bind, which
 * finds the three views in order. bind either builds the binding or throws NullPointerException
 * naming the first absent id.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;
import com.garleza.control.ProComboBox;
import com.garleza.control.WaiterProcess;

public final class FragmentBangThongKeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout LayoutMain;

  @NonNull
  public final ProComboBox cbPhong;

  @NonNull
  public final WaiterProcess pbWaiter;

  /**
   * Private; bind is its only caller, after all three lookups succeed.
   */
  private FragmentBangThongKeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout LayoutMain, @NonNull ProComboBox cbPhong,
      @NonNull WaiterProcess pbWaiter) {
    this.rootView = rootView;
    this.LayoutMain = LayoutMain;
    this.cbPhong = cbPhong;
    this.pbWaiter = pbWaiter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBangThongKeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBangThongKeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attachToParent true adds the view on the next line and then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_bang_thong_ke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBangThongKeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order matters for errors: if both LayoutMain and pbWaiter are absent, only LayoutMain is
      // reported.
      id = R.id.LayoutMain;
      LinearLayout LayoutMain = rootView.findViewById(id);
      if (LayoutMain == null) {
        break missingId;
      }

      id = R.id.cbPhong;
      ProComboBox cbPhong = rootView.findViewById(id);
      if (cbPhong == null) {
        break missingId;
      }

      id = R.id.pbWaiter;
      WaiterProcess pbWaiter = rootView.findViewById(id);
      if (pbWaiter == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast needs a FrameLayout root.
      return new FragmentBangThongKeBinding((FrameLayout) rootView, LayoutMain, cbPhong, pbWaiter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
