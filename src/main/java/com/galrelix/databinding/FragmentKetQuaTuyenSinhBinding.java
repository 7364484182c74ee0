/*
 * Provides typed references to the thirteen required views of the fragment_ket_qua_tuyen_sinh
 * layout under a FrameLayout root: three Buttons, three ProComboBox views, a GridLayout, three
 * TextViews, a WaiterProcess, a LinearLayout and an EditText. Either inflate overload creates the
 * tree and forwards it to bind. bind resolves each view by id in a fixed order and stops at the
 * first missing one. The finished binding is immutable, and getRoot always returns the root that
 * bind was given.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;
import com.garleza.control.ProComboBox;
import com.garleza.control.WaiterProcess;

public final class FragmentKetQuaTuyenSinhBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btDongY;

  @NonNull
  public final Button btKhongDongY;

  @NonNull
  public final Button btLuuKQ;

  @NonNull
  public final ProComboBox cbChuongTrinhHoc;

  @NonNull
  public final ProComboBox cbLoaiHinhLop;

  @NonNull
  public final ProComboBox cbToHop;

  /**
   * This is android.widget.GridLayout, so the layout must declare that class or a subclass. A view
   * of another class with this id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final GridLayout glCommand;

  @NonNull
  public final TextView lbChuThichKQTS;

  @NonNull
  public final TextView lbTimeXacNhan;

  @NonNull
  public final TextView lbTongDiem;

  @NonNull
  public final WaiterProcess pbWaiter;

  /**
   * The field type comes from the lookup in bind, not from the field's name, so this view must be
   * a LinearLayout.
   */
  @NonNull
  public final LinearLayout rlViewDongY;

  @NonNull
  public final EditText txtGhiChuKQTS;

  /**
   * The constructor is private, so the only way to obtain an instance is through bind, which has
   * already verified all fourteen arguments.
   */
  private FragmentKetQuaTuyenSinhBinding(@NonNull FrameLayout rootView, @NonNull Button btDongY,
      @NonNull Button btKhongDongY, @NonNull Button btLuuKQ,
      @NonNull ProComboBox cbChuongTrinhHoc, @NonNull ProComboBox cbLoaiHinhLop,
      @NonNull ProComboBox cbToHop, @NonNull GridLayout glCommand,
      @NonNull TextView lbChuThichKQTS, @NonNull TextView lbTimeXacNhan,
      @NonNull TextView lbTongDiem, @NonNull WaiterProcess pbWaiter,
      @NonNull LinearLayout rlViewDongY, @NonNull EditText txtGhiChuKQTS) {
    this.rootView = rootView;
    this.btDongY = btDongY;
    this.btKhongDongY = btKhongDongY;
    this.btLuuKQ = btLuuKQ;
    this.cbChuongTrinhHoc = cbChuongTrinhHoc;
    this.cbLoaiHinhLop = cbLoaiHinhLop;
    this.cbToHop = cbToHop;
    this.glCommand = glCommand;
    this.lbChuThichKQTS = lbChuThichKQTS;
    this.lbTimeXacNhan = lbTimeXacNhan;
    this.lbTongDiem = lbTongDiem;
    this.pbWaiter = pbWaiter;
    this.rlViewDongY = rlViewDongY;
    this.txtGhiChuKQTS = txtGhiChuKQTS;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root has no parent-derived layout params and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static FragmentKetQuaTuyenSinhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKetQuaTuyenSinhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params. attachToParent is handled separately, and a true
    // value with a null parent ends in addView on null.
    View root = inflater.inflate(R.layout.fragment_ket_qua_tuyen_sinh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order determines the reported id. For example, if the ProComboBox views are absent
   * but every Button is present, cbChuongTrinhHoc is reported, because it is the first one
   * checked.
   */
  @NonNull
  public static FragmentKetQuaTuyenSinhBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btDongY;
      Button btDongY = rootView.findViewById(id);
      if (btDongY == null) {
        break missingId;
      }

      id = R.id.btKhongDongY;
      Button btKhongDongY = rootView.findViewById(id);
      if (btKhongDongY == null) {
        break missingId;
      }

      id = R.id.btLuuKQ;
      Button btLuuKQ = rootView.findViewById(id);
      if (btLuuKQ == null) {
        break missingId;
      }

      id = R.id.cbChuongTrinhHoc;
      ProComboBox cbChuongTrinhHoc = rootView.findViewById(id);
      if (cbChuongTrinhHoc == null) {
        break missingId;
      }

      id = R.id.cbLoaiHinhLop;
      ProComboBox cbLoaiHinhLop = rootView.findViewById(id);
      if (cbLoaiHinhLop == null) {
        break missingId;
      }

      id = R.id.cbToHop;
      ProComboBox cbToHop = rootView.findViewById(id);
      if (cbToHop == null) {
        break missingId;
      }

      id = R.id.glCommand;
      GridLayout glCommand = rootView.findViewById(id);
      if (glCommand == null) {
        break missingId;
      }

      id = R.id.lbChuThichKQTS;
      TextView lbChuThichKQTS = rootView.findViewById(id);
      if (lbChuThichKQTS == null) {
        break missingId;
      }

      id = R.id.lbTimeXacNhan;
      TextView lbTimeXacNhan = rootView.findViewById(id);
      if (lbTimeXacNhan == null) {
        break missingId;
      }

      id = R.id.lbTongDiem;
      TextView lbTongDiem = rootView.findViewById(id);
      if (lbTongDiem == null) {
        break missingId;
      }

      id = R.id.pbWaiter;
      WaiterProcess pbWaiter = rootView.findViewById(id);
      if (pbWaiter == null) {
        break missingId;
      }

      id = R.id.rlViewDongY;
      LinearLayout rlViewDongY = rootView.findViewById(id);
      if (rlViewDongY == null) {
        break missingId;
      }

      id = R.id.txtGhiChuKQTS;
      EditText txtGhiChuKQTS = rootView.findViewById(id);
      if (txtGhiChuKQTS == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only once all thirteen children are confirmed present. A
      // different root type therefore throws ClassCastException instead of the missing-view
      // exception.
      return new FragmentKetQuaTuyenSinhBinding((FrameLayout) rootView, btDongY, btKhongDongY,
          btLuuKQ, cbChuongTrinhHoc, cbLoaiHinhLop, cbToHop, glCommand, lbChuThichKQTS,
          lbTimeXacNhan, lbTongDiem, pbWaiter, rlViewDongY, txtGhiChuKQTS);
    }
    // id holds the resource id of the lookup that broke out of the block, and getResourceName
    // converts it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
