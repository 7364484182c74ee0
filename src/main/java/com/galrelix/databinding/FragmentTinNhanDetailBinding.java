/*
 * Holds typed references to the views with ids in the fragment_tin_nhan_detail layout, so callers
 * read fields instead of repeating lookups. Either inflate overload inflates the layout and passes
 * its root to bind. bind looks up each id under that root, stops at the first one it cannot find,
 * and otherwise hands every found view to the private constructor. The object keeps no other
 * state: its final fields point at the view instances inside the inflated tree, so it is only as
 * current as that tree.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;
import com.garleza.control.ProComboBox;
import com.garleza.control.ProDatePicker;
import com.garleza.control.TextViewFontAwesome;
import com.garleza.control.WaiterProcess;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class FragmentTinNhanDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot. bind casts the view it receives to
   * RelativeLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewFontAwesome btAttack;

  @NonNull
  public final TextViewFontAwesome btCapture;

  @NonNull
  public final TextViewFontAwesome btCloseReplayForCommentZone;

  @NonNull
  public final TextViewFontAwesome btRefresh;

  @NonNull
  public final TextViewFontAwesome btSend;

  @NonNull
  public final Button btYeuCauTraViPham;

  @NonNull
  public final CheckBox cbDiemTrungBinh;

  @NonNull
  public final CheckBox cbHanhKiem;

  @NonNull
  public final CheckBox cbHocLuc;

  @NonNull
  public final CheckBox cbNgayNghi;

  @NonNull
  public final CheckBox cbXepHang;

  @NonNull
  public final ProComboBox cboDotDiem;

  @NonNull
  public final ProComboBox cboDotDiemHocKy;

  @NonNull
  public final ProComboBox cboDotDiemThang;

  @NonNull
  public final ProComboBox cboDotKTTT;

  @NonNull
  public final ProComboBox cboTKB;

  @NonNull
  public final EditText etChat;

  @NonNull
  public final ImageView ivShortIcon;

  /**
   * Typed as plain View because bind does no cast for it, so a view of any class with this id is
   * accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llCommand;

  @NonNull
  public final LinearLayout llListFile;

  @NonNull
  public final LinearLayout llShortInfo;

  @NonNull
  public final LinearLayout llYeuCauNhanh;

  @NonNull
  public final ListView lvDSChat;

  @NonNull
  public final WaiterProcess pbWaiter;

  @NonNull
  public final ProDatePicker pdpDenNgay;

  @NonNull
  public final RelativeLayout pnDTBConfig;

  /**
   * The field and its id share the spelling rlRefesh, and bind looks it up by that exact id, so
   * renaming one side alone breaks the lookup.
   */
  @NonNull
  public final RelativeLayout rlRefesh;

  @NonNull
  public final RelativeLayout rlReplayForCommentZone;

  /**
   * Looked up under the id rlReplayForCommentZone_Parent. The underscore is dropped in the field
   * name, so a search of the layout for this field's exact name finds nothing.
   */
  @NonNull
  public final RelativeLayout rlReplayForCommentZoneParent;

  @NonNull
  public final HorizontalScrollView svListFile;

  @NonNull
  public final TextView tvPanelHeader;

  @NonNull
  public final TextView tvTraLoiCho;

  @NonNull
  public final TextView tvTraLoiTextMessage;

  /**
   * Private, so every instance passes through bind, which has already checked that each argument
   * is non-null. The constructor only stores references and does no lookups of its own.
   */
  private FragmentTinNhanDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewFontAwesome btAttack, @NonNull TextViewFontAwesome btCapture,
      @NonNull TextViewFontAwesome btCloseReplayForCommentZone,
      @NonNull TextViewFontAwesome btRefresh, @NonNull TextViewFontAwesome btSend,
      @NonNull Button btYeuCauTraViPham, @NonNull CheckBox cbDiemTrungBinh,
      @NonNull CheckBox cbHanhKiem, @NonNull CheckBox cbHocLuc, @NonNull CheckBox cbNgayNghi,
      @NonNull CheckBox cbXepHang, @NonNull ProComboBox cboDotDiem,
      @NonNull ProComboBox cboDotDiemHocKy, @NonNull ProComboBox cboDotDiemThang,
      @NonNull ProComboBox cboDotKTTT, @NonNull ProComboBox cboTKB, @NonNull EditText etChat,
      @NonNull ImageView ivShortIcon, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout llCommand, @NonNull LinearLayout llListFile,
      @NonNull LinearLayout llShortInfo, @NonNull LinearLayout llYeuCauNhanh,
      @NonNull ListView lvDSChat, @NonNull WaiterProcess pbWaiter,
      @NonNull ProDatePicker pdpDenNgay, @NonNull RelativeLayout pnDTBConfig,
      @NonNull RelativeLayout rlRefesh, @NonNull RelativeLayout rlReplayForCommentZone,
      @NonNull RelativeLayout rlReplayForCommentZoneParent,
      @NonNull HorizontalScrollView svListFile, @NonNull TextView tvPanelHeader,
      @NonNull TextView tvTraLoiCho, @NonNull TextView tvTraLoiTextMessage) {
    // Arguments must arrive in this exact order from bind. Several parameters share a type: five
    // TextViewFontAwesome, five CheckBox and five ProComboBox. Two swapped arguments of the same
    // type would still compile and bind the wrong view to a field.
    this.rootView = rootView;
    this.btAttack = btAttack;
    this.btCapture = btCapture;
    this.btCloseReplayForCommentZone = btCloseReplayForCommentZone;
    this.btRefresh = btRefresh;
    this.btSend = btSend;
    this.btYeuCauTraViPham = btYeuCauTraViPham;
    this.cbDiemTrungBinh = cbDiemTrungBinh;
    this.cbHanhKiem = cbHanhKiem;
    this.cbHocLuc = cbHocLuc;
    this.cbNgayNghi = cbNgayNghi;
    this.cbXepHang = cbXepHang;
    this.cboDotDiem = cboDotDiem;
    this.cboDotDiemHocKy = cboDotDiemHocKy;
    this.cboDotDiemThang = cboDotDiemThang;
    this.cboDotKTTT = cboDotKTTT;
    this.cboTKB = cboTKB;
    this.etChat = etChat;
    this.ivShortIcon = ivShortIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.llCommand = llCommand;
    this.llListFile = llListFile;
    this.llShortInfo = llShortInfo;
    this.llYeuCauNhanh = llYeuCauNhanh;
    this.lvDSChat = lvDSChat;
    this.pbWaiter = pbWaiter;
    this.pdpDenNgay = pdpDenNgay;
    this.pnDTBConfig = pnDTBConfig;
    this.rlRefesh = rlRefesh;
    this.rlReplayForCommentZone = rlReplayForCommentZone;
    this.rlReplayForCommentZoneParent = rlReplayForCommentZoneParent;
    this.svListFile = svListFile;
    this.tvPanelHeader = tvPanelHeader;
    this.tvTraLoiCho = tvTraLoiCho;
    this.tvTraLoiTextMessage = tvTraLoiTextMessage;
  }

  /**
   * Returns the view that was given to bind. The return type is narrowed from View to
   * RelativeLayout, so call sites need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching. The root's layout params therefore cannot be
   * resolved against any container, and the caller must add getRoot to a parent itself.
   */
  @NonNull
  public static FragmentTinNhanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTinNhanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when a parent is given. The parent is used only to
    // build the root's layout params. Attaching is done by hand below, because inflating with true
    // would return the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.fragment_tin_nhan_detail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. In that case parent must be non-null, otherwise
      // this call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing, bind throws while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, not only by inflate. findViewById searches rootView
   * and all its descendants, and rootView itself must be a RelativeLayout for the cast at the end
   * to succeed.
   */
  @NonNull
  public static FragmentTinNhanDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value survives the break and identifies the
    // view that was not found.
    int id;
    // Every lookup breaks out of this block on null. The success path returns from inside, so
    // leaving the block always means a view was missing.
    missingId: {
      // id is set before each lookup, so a break leaves it on the failing id. Lookups run in field
      // order, so only the first missing view is reported: if both btSend and etChat are absent,
      // the message names btSend.
      id = R.id.btAttack;
      // When a view with this id exists but is not a TextViewFontAwesome, the cast throws
      // ClassCastException instead of the NullPointerException below. The same holds for every
      // typed lookup that follows.
      TextViewFontAwesome btAttack = (TextViewFontAwesome) rootView.findViewById(id);
      if (btAttack == null) {
        break missingId;
      }

      id = R.id.btCapture;
      TextViewFontAwesome btCapture = (TextViewFontAwesome) rootView.findViewById(id);
      if (btCapture == null) {
        break missingId;
      }

      id = R.id.btCloseReplayForCommentZone;
      TextViewFontAwesome btCloseReplayForCommentZone = (TextViewFontAwesome) rootView.findViewById(id);
      if (btCloseReplayForCommentZone == null) {
        break missingId;
      }

      id = R.id.btRefresh;
      TextViewFontAwesome btRefresh = (TextViewFontAwesome) rootView.findViewById(id);
      if (btRefresh == null) {
        break missingId;
      }

      id = R.id.btSend;
      TextViewFontAwesome btSend = (TextViewFontAwesome) rootView.findViewById(id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.btYeuCauTraViPham;
      Button btYeuCauTraViPham = (Button) rootView.findViewById(id);
      if (btYeuCauTraViPham == null) {
        break missingId;
      }

      id = R.id.cbDiemTrungBinh;
      CheckBox cbDiemTrungBinh = (CheckBox) rootView.findViewById(id);
      if (cbDiemTrungBinh == null) {
        break missingId;
      }

      id = R.id.cbHanhKiem;
      CheckBox cbHanhKiem = (CheckBox) rootView.findViewById(id);
      if (cbHanhKiem == null) {
        break missingId;
      }

      id = R.id.cbHocLuc;
      CheckBox cbHocLuc = (CheckBox) rootView.findViewById(id);
      if (cbHocLuc == null) {
        break missingId;
      }

      id = R.id.cbNgayNghi;
      CheckBox cbNgayNghi = (CheckBox) rootView.findViewById(id);
      if (cbNgayNghi == null) {
        break missingId;
      }

      id = R.id.cbXepHang;
      CheckBox cbXepHang = (CheckBox) rootView.findViewById(id);
      if (cbXepHang == null) {
        break missingId;
      }

      id = R.id.cboDotDiem;
      ProComboBox cboDotDiem = (ProComboBox) rootView.findViewById(id);
      if (cboDotDiem == null) {
        break missingId;
      }

      id = R.id.cboDotDiemHocKy;
      ProComboBox cboDotDiemHocKy = (ProComboBox) rootView.findViewById(id);
      if (cboDotDiemHocKy == null) {
        break missingId;
      }

      id = R.id.cboDotDiemThang;
      ProComboBox cboDotDiemThang = (ProComboBox) rootView.findViewById(id);
      if (cboDotDiemThang == null) {
        break missingId;
      }

      id = R.id.cboDotKTTT;
      ProComboBox cboDotKTTT = (ProComboBox) rootView.findViewById(id);
      if (cboDotKTTT == null) {
        break missingId;
      }

      id = R.id.cboTKB;
      ProComboBox cboTKB = (ProComboBox) rootView.findViewById(id);
      if (cboTKB == null) {
        break missingId;
      }

      id = R.id.etChat;
      EditText etChat = (EditText) rootView.findViewById(id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.ivShortIcon;
      ImageView ivShortIcon = (ImageView) rootView.findViewById(id);
      if (ivShortIcon == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.llCommand;
      LinearLayout llCommand = (LinearLayout) rootView.findViewById(id);
      if (llCommand == null) {
        break missingId;
      }

      id = R.id.llListFile;
      LinearLayout llListFile = (LinearLayout) rootView.findViewById(id);
      if (llListFile == null) {
        break missingId;
      }

      id = R.id.llShortInfo;
      LinearLayout llShortInfo = (LinearLayout) rootView.findViewById(id);
      if (llShortInfo == null) {
        break missingId;
      }

      id = R.id.llYeuCauNhanh;
      LinearLayout llYeuCauNhanh = (LinearLayout) rootView.findViewById(id);
      if (llYeuCauNhanh == null) {
        break missingId;
      }

      id = R.id.lvDSChat;
      ListView lvDSChat = (ListView) rootView.findViewById(id);
      if (lvDSChat == null) {
        break missingId;
      }

      id = R.id.pbWaiter;
      WaiterProcess pbWaiter = (WaiterProcess) rootView.findViewById(id);
      if (pbWaiter == null) {
        break missingId;
      }

      id = R.id.pdpDenNgay;
      ProDatePicker pdpDenNgay = (ProDatePicker) rootView.findViewById(id);
      if (pdpDenNgay == null) {
        break missingId;
      }

      id = R.id.pnDTBConfig;
      RelativeLayout pnDTBConfig = (RelativeLayout) rootView.findViewById(id);
      if (pnDTBConfig == null) {
        break missingId;
      }

      id = R.id.rlRefesh;
      RelativeLayout rlRefesh = (RelativeLayout) rootView.findViewById(id);
      if (rlRefesh == null) {
        break missingId;
      }

      id = R.id.rlReplayForCommentZone;
      RelativeLayout rlReplayForCommentZone = (RelativeLayout) rootView.findViewById(id);
      if (rlReplayForCommentZone == null) {
        break missingId;
      }

      // The id keeps its underscore here, while the local variable and field drop it.
      id = R.id.rlReplayForCommentZone_Parent;
      RelativeLayout rlReplayForCommentZoneParent = (RelativeLayout) rootView.findViewById(id);
      if (rlReplayForCommentZoneParent == null) {
        break missingId;
      }

      id = R.id.svListFile;
      HorizontalScrollView svListFile = (HorizontalScrollView) rootView.findViewById(id);
      if (svListFile == null) {
        break missingId;
      }

      id = R.id.tvPanelHeader;
      TextView tvPanelHeader = (TextView) rootView.findViewById(id);
      if (tvPanelHeader == null) {
        break missingId;
      }

      id = R.id.tvTraLoiCho;
      TextView tvTraLoiCho = (TextView) rootView.findViewById(id);
      if (tvTraLoiCho == null) {
        break missingId;
      }

      id = R.id.tvTraLoiTextMessage;
      TextView tvTraLoiTextMessage = (TextView) rootView.findViewById(id);
      if (tvTraLoiTextMessage == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root is cast to RelativeLayout only here, after
      // every child has been found.
      return new FragmentTinNhanDetailBinding((RelativeLayout) rootView, btAttack, btCapture,
          btCloseReplayForCommentZone, btRefresh, btSend, btYeuCauTraViPham, cbDiemTrungBinh,
          cbHanhKiem, cbHocLuc, cbNgayNghi, cbXepHang, cboDotDiem, cboDotDiemHocKy, cboDotDiemThang,
          cboDotKTTT, cboTKB, etChat, ivShortIcon, line1, line2, llCommand, llListFile, llShortInfo,
          llYeuCauNhanh, lvDSChat, pbWaiter, pdpDenNgay, pnDTBConfig, rlRefesh,
          rlReplayForCommentZone, rlReplayForCommentZoneParent, svListFile, tvPanelHeader,
          tvTraLoiCho, tvTraLoiTextMessage);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the message.
    // This local variable is separate from the block label of the same spelling, because labels
    // and variables live in different namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails the whole bind instead of leaving a null field, which is what lets
    // every field be marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
