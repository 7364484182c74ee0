/*
 * Holds the seven child views of the item_giaovien_contact layout as final fields so callers reach
 * them without repeated lookups. Both inflate overloads create the view tree and then hand it to
 * bind. bind looks up each child by id under the root and either builds the binding or throws a
 * NullPointerException that names the first id it could not find. getRoot returns the root typed
 * as a RelativeLayout, so the layout's root element must be one.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;
import com.garleza.chip.ChipView;

public final class ItemGiaovienContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btCallIcon;

  @NonNull
  public final ImageView btSubject;

  @NonNull
  public final CheckBox cboxChoose;

  @NonNull
  public final ChipView cvNhom;

  @NonNull
  public final TextView tvMonDay;

  @NonNull
  public final TextView tvNoiDung;

  @NonNull
  public final TextView tvSDT;

  private ItemGiaovienContactBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btCallIcon,
      @NonNull ImageView btSubject, @NonNull CheckBox cboxChoose, @NonNull ChipView cvNhom,
      @NonNull TextView tvMonDay, @NonNull TextView tvNoiDung, @NonNull TextView tvSDT) {
    this.rootView = rootView;
    this.btCallIcon = btCallIcon;
    this.btSubject = btSubject;
    this.cboxChoose = cboxChoose;
    this.cvNhom = cvNhom;
    this.tvMonDay = tvMonDay;
    this.tvNoiDung = tvNoiDung;
    this.tvSDT = tvSDT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiaovienContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiaovienContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false lets the inflater build layout params for that
    // parent without adding the view. The addView below then attaches it only on request, so
    // passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_giaovien_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiaovienContactBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Each lookup sets id before it searches, so a break leaves id at the missing view. If
    // cboxChoose and tvSDT are both absent, the message names cboxChoose, and the ids after it are
    // never checked.
    missingId: {
      id = R.id.btCallIcon;
      ImageView btCallIcon = rootView.findViewById(id);
      if (btCallIcon == null) {
        break missingId;
      }

      id = R.id.btSubject;
      ImageView btSubject = rootView.findViewById(id);
      if (btSubject == null) {
        break missingId;
      }

      id = R.id.cboxChoose;
      CheckBox cboxChoose = rootView.findViewById(id);
      if (cboxChoose == null) {
        break missingId;
      }

      id = R.id.cvNhom;
      ChipView cvNhom = rootView.findViewById(id);
      if (cvNhom == null) {
        break missingId;
      }

      id = R.id.tvMonDay;
      TextView tvMonDay = rootView.findViewById(id);
      if (tvMonDay == null) {
        break missingId;
      }

      id = R.id.tvNoiDung;
      TextView tvNoiDung = rootView.findViewById(id);
      if (tvNoiDung == null) {
        break missingId;
      }

      id = R.id.tvSDT;
      TextView tvSDT = rootView.findViewById(id);
      if (tvSDT == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a RelativeLayout, even after
      // every child was found.
      return new ItemGiaovienContactBinding((RelativeLayout) rootView, btCallIcon, btSubject,
          cboxChoose, cvNhom, tvMonDay, tvNoiDung, tvSDT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
