/*
 * Binds the activity_tin_nhan layout, holding five required children alongside the RelativeLayout
 * root: a RelativeLayout, a SwipeMenuListView, a WaiterProcess and two TextViews. inflate creates
 * the tree and passes it to bind. bind checks the children in declaration order and stops at the
 * first absent one.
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

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.galrelix.R;
import com.garleza.control.WaiterProcess;

public final class ActivityTinNhanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btTaoDotTra;

  @NonNull
  public final SwipeMenuListView lvDSTinNhan;

  @NonNull
  public final WaiterProcess pbWaiter;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView vAlignBottom;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityTinNhanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btTaoDotTra, @NonNull SwipeMenuListView lvDSTinNhan,
      @NonNull WaiterProcess pbWaiter, @NonNull TextView tvPlus, @NonNull TextView vAlignBottom) {
    this.rootView = rootView;
    this.btTaoDotTra = btTaoDotTra;
    this.lvDSTinNhan = lvDSTinNhan;
    this.pbWaiter = pbWaiter;
    this.tvPlus = tvPlus;
    this.vAlignBottom = vAlignBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTinNhanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTinNhanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_tin_nhan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTinNhanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run btTaoDotTra, lvDSTinNhan, pbWaiter, tvPlus, then vAlignBottom. For example, if
      // both tvPlus and vAlignBottom are missing, id still equals R.id.tvPlus at the break, so
      // only tvPlus is reported.
      id = R.id.btTaoDotTra;
      RelativeLayout btTaoDotTra = rootView.findViewById(id);
      if (btTaoDotTra == null) {
        break missingId;
      }

      id = R.id.lvDSTinNhan;
      SwipeMenuListView lvDSTinNhan = rootView.findViewById(id);
      if (lvDSTinNhan == null) {
        break missingId;
      }

      id = R.id.pbWaiter;
      WaiterProcess pbWaiter = rootView.findViewById(id);
      if (pbWaiter == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TextView tvPlus = rootView.findViewById(id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.vAlignBottom;
      // vAlignBottom is typed as TextView here, so the element with this id must be a TextView or
      // a subclass, or the assignment fails with ClassCastException.
      TextView vAlignBottom = rootView.findViewById(id);
      if (vAlignBottom == null) {
        break missingId;
      }

      return new ActivityTinNhanBinding((RelativeLayout) rootView, btTaoDotTra, lvDSTinNhan,
          pbWaiter, tvPlus, vAlignBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
