/*
 * Gives typed access to the six views this layout binds from fragment_tra_cuu. inflate builds the
 * tree and passes its root to bind. bind finds each view by id and builds the holder, or throws
 * with the name of the first id it could not find.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;
import com.garleza.control.WaiterProcess;

public final class FragmentTraCuuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Spelled exactly like its id R.id.LayoutMainTraCuu, capital first letter included, since bind
   * pairs each field with the id of the same name.
   */
  @NonNull
  public final LinearLayout LayoutMainTraCuu;

  @NonNull
  public final Button btTraCuu;

  @NonNull
  public final TextView lbHelpTraCuu;

  @NonNull
  public final WaiterProcess pbWaiter;

  @NonNull
  public final EditText txtHoTen;

  @NonNull
  public final EditText txtTraCuu;

  private FragmentTraCuuBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout LayoutMainTraCuu, @NonNull Button btTraCuu,
      @NonNull TextView lbHelpTraCuu, @NonNull WaiterProcess pbWaiter, @NonNull EditText txtHoTen,
      @NonNull EditText txtTraCuu) {
    this.rootView = rootView;
    this.LayoutMainTraCuu = LayoutMainTraCuu;
    this.btTraCuu = btTraCuu;
    this.lbHelpTraCuu = lbHelpTraCuu;
    this.pbWaiter = pbWaiter;
    this.txtHoTen = txtHoTen;
    this.txtTraCuu = txtTraCuu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTraCuuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTraCuuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params. Attaching is done by hand below, so the
    // view passed to bind is the inflated root rather than parent.
    View root = inflater.inflate(R.layout.fragment_tra_cuu, parent, false);
    // parent may be null only when attachToParent is false. With true and a null parent, this call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTraCuuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id tracks the current one. A layout missing both
    // btTraCuu and txtHoTen therefore reports btTraCuu.
    missingId: {
      id = R.id.LayoutMainTraCuu;
      LinearLayout LayoutMainTraCuu = (LinearLayout) rootView.findViewById(id);
      if (LayoutMainTraCuu == null) {
        break missingId;
      }

      id = R.id.btTraCuu;
      Button btTraCuu = (Button) rootView.findViewById(id);
      if (btTraCuu == null) {
        break missingId;
      }

      id = R.id.lbHelpTraCuu;
      TextView lbHelpTraCuu = (TextView) rootView.findViewById(id);
      if (lbHelpTraCuu == null) {
        break missingId;
      }

      id = R.id.pbWaiter;
      WaiterProcess pbWaiter = (WaiterProcess) rootView.findViewById(id);
      if (pbWaiter == null) {
        break missingId;
      }

      id = R.id.txtHoTen;
      EditText txtHoTen = (EditText) rootView.findViewById(id);
      if (txtHoTen == null) {
        break missingId;
      }

      id = R.id.txtTraCuu;
      EditText txtTraCuu = (EditText) rootView.findViewById(id);
      if (txtTraCuu == null) {
        break missingId;
      }

      // The root is cast to FrameLayout last, after every child has been found. A root of another
      // type throws ClassCastException here.
      return new FragmentTraCuuBinding((FrameLayout) rootView, LayoutMainTraCuu, btTraCuu,
          lbHelpTraCuu, pbWaiter, txtHoTen, txtTraCuu);
    }
    // Converts the int id held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
