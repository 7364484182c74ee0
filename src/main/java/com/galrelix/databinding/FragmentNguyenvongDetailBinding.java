/*
 * Gives typed, named access to the views of the fragment_nguyenvong_detail layout, so callers
 * never search the tree by id themselves. inflate builds the tree from that layout resource and
 * passes its root to bind. bind looks up every required id in a fixed order that follows the field
 * names sorted alphabetically. The first id that finds no view ends the lookups with a
 * NullPointerException naming that id; otherwise bind hands the root and every view to the private
 * constructor. The constructor only stores them in final fields, so an instance exists only after
 * a complete lookup and its references never change afterward.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;
import com.garleza.control.ProComboBox;
import com.garleza.control.WaiterProcess;

/**
 * Instances come only from inflate or bind, because the constructor is private, and the class is
 * final, so no subclass can add or replace views. Implementing ViewBinding obliges it to expose
 * getRoot, which here narrows the return type from View to FrameLayout.
 */
public final class FragmentNguyenvongDetailBinding implements ViewBinding {
  /**
   * This is the top of the layout, not a view found by id: bind casts the view it is given to
   * FrameLayout and stores it here. It stays private and is reached only through getRoot, while
   * every other field is public.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field holds the view whose layout id matches the field name, found once in bind.
   * The field is final, so the reference cannot be swapped, but the Button itself stays mutable:
   * callers set its text, visibility or listeners through it. If the layout puts this id on a
   * widget that is neither a Button nor a subclass of one, bind fails with ClassCastException
   * instead of the missing-view NullPointerException.
   */
  @NonNull
  public final Button btChuyenDiaPhuong;

  @NonNull
  public final Button btChuyenTP;

  @NonNull
  public final Button btLuuNguyenVong;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btNextChuyen123;

  @NonNull
  public final Button btNextTichHop;

  @NonNull
  public final Button btNextTichHop123;

  @NonNull
  public final Button btNextTichHopNhom2;

  /**
   * btNhom1 and btNhom2 are separate fields with their own ids. This class ties no field to
   * another: each one is stored and returned independently of the rest.
   */
  @NonNull
  public final Button btNhom1;

  @NonNull
  public final Button btNhom2;

  @NonNull
  public final Button btPrevious;

  @NonNull
  public final Button btPreviousChuyen123;

  @NonNull
  public final Button btPreviousTichHop;

  /**
   * The ProComboBox fields use the class from com.garleza.control, so bind needs each of these ids
   * on that class or a subclass of it. Nothing here configures them; they arrive in whatever state
   * inflation left them.
   */
  @NonNull
  public final ProComboBox cbChonNguyenVong;

  @NonNull
  public final ProComboBox cbLopThuongTruongChuyenNV1;

  @NonNull
  public final ProComboBox cbLopThuongTruongChuyenNV2;

  @NonNull
  public final ProComboBox cbMonChuyen;

  @NonNull
  public final ProComboBox cbMonThiChuyen;

  /**
   * cbNguyenVong1 and cbNguyenVong2 correspond to the TextViews lbNguyenVong1 and lbNguyenVong2
   * only by name, and cbNhom1NV1 through cbNhom2NV2 correspond to lbNhom1NV1 through lbNhom2NV2
   * the same way. The binding stores each view with no link to any other.
   */
  @NonNull
  public final ProComboBox cbNguyenVong1;

  @NonNull
  public final ProComboBox cbNguyenVong2;

  @NonNull
  public final ProComboBox cbNguyenVongDiaPhuong;

  @NonNull
  public final ProComboBox cbNhom1NV1;

  @NonNull
  public final ProComboBox cbNhom1NV2;

  @NonNull
  public final ProComboBox cbNhom2NV1;

  @NonNull
  public final ProComboBox cbNhom2NV2;

  /**
   * The nine cbQuanHuyen fields form three parallel sets, each with an unsuffixed member, a 2
   * member and a 3 member. They are plain separate fields with separate ids, not an array, so code
   * that wants the second member of a set must name it, for example cbQuanHuyenTruongThuong2.
   */
  @NonNull
  public final ProComboBox cbQuanHuyenTruongChuyen;

  @NonNull
  public final ProComboBox cbQuanHuyenTruongChuyen2;

  @NonNull
  public final ProComboBox cbQuanHuyenTruongChuyen3;

  @NonNull
  public final ProComboBox cbQuanHuyenTruongThuong;

  @NonNull
  public final ProComboBox cbQuanHuyenTruongThuong2;

  @NonNull
  public final ProComboBox cbQuanHuyenTruongThuong3;

  @NonNull
  public final ProComboBox cbQuanHuyenTruongTichHop;

  @NonNull
  public final ProComboBox cbQuanHuyenTruongTichHop2;

  @NonNull
  public final ProComboBox cbQuanHuyenTruongTichHop3;

  /**
   * cbTruongChuyen, cbTruongThuong and cbTruongTichHop follow the same unsuffixed, 2, 3 pattern as
   * the cbQuanHuyen fields, while cbTruongTuThuc stands alone with no numbered siblings.
   */
  @NonNull
  public final ProComboBox cbTruongChuyen;

  @NonNull
  public final ProComboBox cbTruongChuyen2;

  @NonNull
  public final ProComboBox cbTruongChuyen3;

  @NonNull
  public final ProComboBox cbTruongThuong;

  @NonNull
  public final ProComboBox cbTruongThuong2;

  @NonNull
  public final ProComboBox cbTruongThuong3;

  @NonNull
  public final ProComboBox cbTruongTichHop;

  @NonNull
  public final ProComboBox cbTruongTichHop2;

  @NonNull
  public final ProComboBox cbTruongTichHop3;

  @NonNull
  public final ProComboBox cbTruongTuThuc;

  /**
   * Most lb fields are TextView and are found the same way as the buttons. Four of them,
   * lbHocGDTX, lbHocNghe, lbHocTuThuc and lbKhac, are declared RadioButton instead, so the prefix
   * does not tell the type.
   */
  @NonNull
  public final TextView lbChuThichLo;

  @NonNull
  public final TextView lbChuThichLo2;

  @NonNull
  public final TextView lbChuThichLo3;

  @NonNull
  public final TextView lbChuThichLoChuyen;

  @NonNull
  public final TextView lbChuThichLoChuyen2;

  @NonNull
  public final TextView lbChuThichLoChuyen3;

  /**
   * Letter groups such as LCTC, LCTCDP and LTTC appear exactly as written in both the field name
   * and the layout id. Renaming one of these fields therefore also means renaming the id in the
   * layout and the R.id constant that bind refers to.
   */
  @NonNull
  public final TextView lbChuThichLoChuyenLCTC1;

  @NonNull
  public final TextView lbChuThichLoChuyenLCTC2;

  @NonNull
  public final TextView lbChuThichLoChuyenLCTCDP;

  @NonNull
  public final TextView lbChuThichLoChuyenLTTC1;

  @NonNull
  public final TextView lbChuThichLoChuyenLTTC2;

  @NonNull
  public final TextView lbChuThichLoTichHop;

  @NonNull
  public final TextView lbChuThichLoTichHop2;

  @NonNull
  public final TextView lbChuThichLoTichHop3;

  /**
   * The layout id for this field is lbChuThichNVThuong_Chuyen, and the field name drops that
   * underscore. A search of the layout for the field name will not find it, and renaming the id in
   * the layout also changes the R.id constant used in bind.
   */
  @NonNull
  public final TextView lbChuThichNVThuongChuyen;

  /**
   * Like lbChuThichNVThuongChuyen, this field's layout id carries an underscore,
   * lbChuThichNVThuong_TichHop, which the field name leaves out.
   */
  @NonNull
  public final TextView lbChuThichNVThuongTichHop;

  @NonNull
  public final TextView lbChuThichTichhop;

  @NonNull
  public final TextView lbDKNhom1;

  @NonNull
  public final TextView lbDKNhom2;

  @NonNull
  public final TextView lbHanhKiem;

  /**
   * This field is typed RadioButton despite the lb prefix. Because RadioButton extends TextView,
   * code may also treat it as a TextView. The layout must still declare a RadioButton, or a
   * subclass of one, for this id, or bind throws ClassCastException.
   */
  @NonNull
  public final RadioButton lbHocGDTX;

  /**
   * lbHocLuc sits between RadioButton fields only because the fields are sorted by name. It is a
   * plain TextView, and nothing ties it to the radio buttons around it.
   */
  @NonNull
  public final TextView lbHocLuc;

  @NonNull
  public final RadioButton lbHocNghe;

  @NonNull
  public final RadioButton lbHocTuThuc;

  @NonNull
  public final RadioButton lbKhac;

  /**
   * lbLineChuyen has only members 1 and 2, while lbLineTichHop and lbLineTruongThuong have members
   * 1 to 3. Code that walks the numbered sets together must allow for the shorter one.
   */
  @NonNull
  public final TextView lbLineChuyen1;

  @NonNull
  public final TextView lbLineChuyen2;

  @NonNull
  public final TextView lbLineTichHop1;

  @NonNull
  public final TextView lbLineTichHop2;

  @NonNull
  public final TextView lbLineTichHop3;

  @NonNull
  public final TextView lbLineTruongThuong1;

  @NonNull
  public final TextView lbLineTruongThuong2;

  @NonNull
  public final TextView lbLineTruongThuong3;

  @NonNull
  public final TextView lbMonChuyen;

  @NonNull
  public final TextView lbMonThiChuyen;

  /**
   * Name order places lbNguyenVong1LopThuongTruongChuyen between lbNguyenVong1 and lbNguyenVong2.
   * The shorter name that is a prefix of the longer one comes first, and the character 1 sorts
   * before 2.
   */
  @NonNull
  public final TextView lbNguyenVong1;

  @NonNull
  public final TextView lbNguyenVong1LopThuongTruongChuyen;

  @NonNull
  public final TextView lbNguyenVong2;

  @NonNull
  public final TextView lbNguyenVong2LopThuongTruongChuyen;

  @NonNull
  public final TextView lbNguyenVongChuyen;

  @NonNull
  public final TextView lbNguyenVongDiaPhuong;

  @NonNull
  public final TextView lbNguyenVongLopChuyenTruongChuyen;

  @NonNull
  public final TextView lbNguyenVongLopThuongTruongChuyen;

  @NonNull
  public final TextView lbNguyenVongThuong;

  @NonNull
  public final TextView lbNguyenVongTichHop;

  @NonNull
  public final TextView lbNhom1NV1;

  @NonNull
  public final TextView lbNhom1NV2;

  @NonNull
  public final TextView lbNhom2NV1;

  @NonNull
  public final TextView lbNhom2NV2;

  /**
   * WaiterProcess comes from com.garleza.control and is used here only as a type. The element
   * with id pbWaiter must be that class or a subclass of it.
   */
  @NonNull
  public final WaiterProcess pbWaiter;

  /**
   * The RadioGroup is looked up like any other view. This class does not record which RadioButton
   * fields, if any, are its children, so matching its checked id to those fields means comparing
   * it against their R.id constants.
   */
  @NonNull
  public final RadioGroup rgKhongThiTuyen;

  /**
   * This is the only EditText. The lowercase k belongs to both the field name and the id
   * R.id.txtkhac, so the two must keep matching exactly.
   */
  @NonNull
  public final EditText txtkhac;

  /**
   * The view fields are LinearLayout or RelativeLayout containers, each typed as its exact layout
   * class so callers can use the class-specific API without casting. Changing a container's class
   * in the layout means changing the field type, the constructor parameter and the local in bind
   * together.
   */
  @NonNull
  public final LinearLayout viewBorder;

  @NonNull
  public final LinearLayout viewBorder0;

  @NonNull
  public final LinearLayout viewBorder1;

  /**
   * The five viewCommand containers are all RelativeLayout. Like every other field, each can sit
   * anywhere under the root, and this class does not record whether one lies inside another view
   * field such as viewLopThuongTruongChuyen.
   */
  @NonNull
  public final RelativeLayout viewCommandLopThuongTruongChuyen;

  @NonNull
  public final RelativeLayout viewCommandTichhopNhom1;

  @NonNull
  public final RelativeLayout viewCommandTichhopNhom2;

  @NonNull
  public final RelativeLayout viewCommandTruongThuong;

  @NonNull
  public final RelativeLayout viewCommandTruongTichHop;

  @NonNull
  public final RelativeLayout viewContent;

  @NonNull
  public final LinearLayout viewKhongThiTuyen;

  @NonNull
  public final LinearLayout viewLineTruongChuyen;

  @NonNull
  public final LinearLayout viewLineTruongThuong;

  @NonNull
  public final LinearLayout viewLineTruongTichHop;

  @NonNull
  public final LinearLayout viewLopChuyenTruongChuyen;

  @NonNull
  public final LinearLayout viewLopThuongTruongChuyen;

  @NonNull
  public final LinearLayout viewTichhopNhom1;

  @NonNull
  public final LinearLayout viewTichhopNhom2;

  @NonNull
  public final LinearLayout viewTruongChuyen;

  @NonNull
  public final LinearLayout viewTruongChuyen1;

  @NonNull
  public final LinearLayout viewTruongChuyen2;

  @NonNull
  public final LinearLayout viewTruongChuyen3;

  @NonNull
  public final LinearLayout viewTruongThuong;

  /**
   * viewTruongThuong1 to 3 are RelativeLayout, while the matching viewTruongChuyen1 to 3 and
   * viewTruongTichHop1 to 3 are LinearLayout. Code that handles the three numbered sets together
   * can only share their common ViewGroup type.
   */
  @NonNull
  public final RelativeLayout viewTruongThuong1;

  @NonNull
  public final RelativeLayout viewTruongThuong2;

  @NonNull
  public final RelativeLayout viewTruongThuong3;

  @NonNull
  public final LinearLayout viewTruongTichHop;

  @NonNull
  public final LinearLayout viewTruongTichHop1;

  /**
   * Name order puts viewTruongTichHop123 between viewTruongTichHop1 and viewTruongTichHop2.
   * Compared character by character, the 1 matches, then the next character 2 sorts before 2 in
   * position... more simply, 12 sorts before 2. The same order governs the constructor parameters
   * and the lookups in bind.
   */
  @NonNull
  public final LinearLayout viewTruongTichHop123;

  @NonNull
  public final LinearLayout viewTruongTichHop2;

  @NonNull
  public final LinearLayout viewTruongTichHop3;

  private FragmentNguyenvongDetailBinding(@NonNull FrameLayout rootView,
      @NonNull Button btChuyenDiaPhuong, @NonNull Button btChuyenTP, @NonNull Button btLuuNguyenVong,
      @NonNull Button btNext, @NonNull Button btNextChuyen123, @NonNull Button btNextTichHop,
      @NonNull Button btNextTichHop123, @NonNull Button btNextTichHopNhom2,
      @NonNull Button btNhom1, @NonNull Button btNhom2, @NonNull Button btPrevious,
      @NonNull Button btPreviousChuyen123, @NonNull Button btPreviousTichHop,
      @NonNull ProComboBox cbChonNguyenVong, @NonNull ProComboBox cbLopThuongTruongChuyenNV1,
      @NonNull ProComboBox cbLopThuongTruongChuyenNV2, @NonNull ProComboBox cbMonChuyen,
      @NonNull ProComboBox cbMonThiChuyen, @NonNull ProComboBox cbNguyenVong1,
      @NonNull ProComboBox cbNguyenVong2, @NonNull ProComboBox cbNguyenVongDiaPhuong,
      @NonNull ProComboBox cbNhom1NV1, @NonNull ProComboBox cbNhom1NV2,
      @NonNull ProComboBox cbNhom2NV1, @NonNull ProComboBox cbNhom2NV2,
      @NonNull ProComboBox cbQuanHuyenTruongChuyen, @NonNull ProComboBox cbQuanHuyenTruongChuyen2,
      @NonNull ProComboBox cbQuanHuyenTruongChuyen3, @NonNull ProComboBox cbQuanHuyenTruongThuong,
      @NonNull ProComboBox cbQuanHuyenTruongThuong2, @NonNull ProComboBox cbQuanHuyenTruongThuong3,
      @NonNull ProComboBox cbQuanHuyenTruongTichHop, @NonNull ProComboBox cbQuanHuyenTruongTichHop2,
      @NonNull ProComboBox cbQuanHuyenTruongTichHop3, @NonNull ProComboBox cbTruongChuyen,
      @NonNull ProComboBox cbTruongChuyen2, @NonNull ProComboBox cbTruongChuyen3,
      @NonNull ProComboBox cbTruongThuong, @NonNull ProComboBox cbTruongThuong2,
      @NonNull ProComboBox cbTruongThuong3, @NonNull ProComboBox cbTruongTichHop,
      @NonNull ProComboBox cbTruongTichHop2, @NonNull ProComboBox cbTruongTichHop3,
      @NonNull ProComboBox cbTruongTuThuc, @NonNull TextView lbChuThichLo,
      @NonNull TextView lbChuThichLo2, @NonNull TextView lbChuThichLo3,
      @NonNull TextView lbChuThichLoChuyen, @NonNull TextView lbChuThichLoChuyen2,
      @NonNull TextView lbChuThichLoChuyen3, @NonNull TextView lbChuThichLoChuyenLCTC1,
      @NonNull TextView lbChuThichLoChuyenLCTC2, @NonNull TextView lbChuThichLoChuyenLCTCDP,
      @NonNull TextView lbChuThichLoChuyenLTTC1, @NonNull TextView lbChuThichLoChuyenLTTC2,
      @NonNull TextView lbChuThichLoTichHop, @NonNull TextView lbChuThichLoTichHop2,
      @NonNull TextView lbChuThichLoTichHop3, @NonNull TextView lbChuThichNVThuongChuyen,
      @NonNull TextView lbChuThichNVThuongTichHop, @NonNull TextView lbChuThichTichhop,
      @NonNull TextView lbDKNhom1, @NonNull TextView lbDKNhom2, @NonNull TextView lbHanhKiem,
      @NonNull RadioButton lbHocGDTX, @NonNull TextView lbHocLuc, @NonNull RadioButton lbHocNghe,
      @NonNull RadioButton lbHocTuThuc, @NonNull RadioButton lbKhac, @NonNull TextView lbLineChuyen1,
      @NonNull TextView lbLineChuyen2, @NonNull TextView lbLineTichHop1,
      @NonNull TextView lbLineTichHop2, @NonNull TextView lbLineTichHop3,
      @NonNull TextView lbLineTruongThuong1, @NonNull TextView lbLineTruongThuong2,
      @NonNull TextView lbLineTruongThuong3, @NonNull TextView lbMonChuyen,
      @NonNull TextView lbMonThiChuyen, @NonNull TextView lbNguyenVong1,
      @NonNull TextView lbNguyenVong1LopThuongTruongChuyen, @NonNull TextView lbNguyenVong2,
      @NonNull TextView lbNguyenVong2LopThuongTruongChuyen, @NonNull TextView lbNguyenVongChuyen,
      @NonNull TextView lbNguyenVongDiaPhuong, @NonNull TextView lbNguyenVongLopChuyenTruongChuyen,
      @NonNull TextView lbNguyenVongLopThuongTruongChuyen, @NonNull TextView lbNguyenVongThuong,
      @NonNull TextView lbNguyenVongTichHop, @NonNull TextView lbNhom1NV1,
      @NonNull TextView lbNhom1NV2, @NonNull TextView lbNhom2NV1, @NonNull TextView lbNhom2NV2,
      @NonNull WaiterProcess pbWaiter, @NonNull RadioGroup rgKhongThiTuyen,
      @NonNull EditText txtkhac, @NonNull LinearLayout viewBorder,
      @NonNull LinearLayout viewBorder0, @NonNull LinearLayout viewBorder1,
      @NonNull RelativeLayout viewCommandLopThuongTruongChuyen,
      @NonNull RelativeLayout viewCommandTichhopNhom1,
      @NonNull RelativeLayout viewCommandTichhopNhom2,
      @NonNull RelativeLayout viewCommandTruongThuong,
      @NonNull RelativeLayout viewCommandTruongTichHop, @NonNull RelativeLayout viewContent,
      @NonNull LinearLayout viewKhongThiTuyen, @NonNull LinearLayout viewLineTruongChuyen,
      @NonNull LinearLayout viewLineTruongThuong, @NonNull LinearLayout viewLineTruongTichHop,
      @NonNull LinearLayout viewLopChuyenTruongChuyen,
      @NonNull LinearLayout viewLopThuongTruongChuyen, @NonNull LinearLayout viewTichhopNhom1,
      @NonNull LinearLayout viewTichhopNhom2, @NonNull LinearLayout viewTruongChuyen,
      @NonNull LinearLayout viewTruongChuyen1, @NonNull LinearLayout viewTruongChuyen2,
      @NonNull LinearLayout viewTruongChuyen3, @NonNull LinearLayout viewTruongThuong,
      @NonNull RelativeLayout viewTruongThuong1, @NonNull RelativeLayout viewTruongThuong2,
      @NonNull RelativeLayout viewTruongThuong3, @NonNull LinearLayout viewTruongTichHop,
      @NonNull LinearLayout viewTruongTichHop1, @NonNull LinearLayout viewTruongTichHop123,
      @NonNull LinearLayout viewTruongTichHop2, @NonNull LinearLayout viewTruongTichHop3) {
    // Every assignment needs the this. prefix because each parameter has its field's name and
    // shadows it. Without the prefix, the parameter would be assigned to itself and the final
    // field would stay unassigned, which javac rejects.
    this.rootView = rootView;
    this.btChuyenDiaPhuong = btChuyenDiaPhuong;
    this.btChuyenTP = btChuyenTP;
    this.btLuuNguyenVong = btLuuNguyenVong;
    this.btNext = btNext;
    this.btNextChuyen123 = btNextChuyen123;
    this.btNextTichHop = btNextTichHop;
    this.btNextTichHop123 = btNextTichHop123;
    this.btNextTichHopNhom2 = btNextTichHopNhom2;
    this.btNhom1 = btNhom1;
    this.btNhom2 = btNhom2;
    this.btPrevious = btPrevious;
    this.btPreviousChuyen123 = btPreviousChuyen123;
    this.btPreviousTichHop = btPreviousTichHop;
    this.cbChonNguyenVong = cbChonNguyenVong;
    this.cbLopThuongTruongChuyenNV1 = cbLopThuongTruongChuyenNV1;
    this.cbLopThuongTruongChuyenNV2 = cbLopThuongTruongChuyenNV2;
    this.cbMonChuyen = cbMonChuyen;
    this.cbMonThiChuyen = cbMonThiChuyen;
    this.cbNguyenVong1 = cbNguyenVong1;
    this.cbNguyenVong2 = cbNguyenVong2;
    this.cbNguyenVongDiaPhuong = cbNguyenVongDiaPhuong;
    this.cbNhom1NV1 = cbNhom1NV1;
    this.cbNhom1NV2 = cbNhom1NV2;
    this.cbNhom2NV1 = cbNhom2NV1;
    this.cbNhom2NV2 = cbNhom2NV2;
    this.cbQuanHuyenTruongChuyen = cbQuanHuyenTruongChuyen;
    this.cbQuanHuyenTruongChuyen2 = cbQuanHuyenTruongChuyen2;
    this.cbQuanHuyenTruongChuyen3 = cbQuanHuyenTruongChuyen3;
    this.cbQuanHuyenTruongThuong = cbQuanHuyenTruongThuong;
    this.cbQuanHuyenTruongThuong2 = cbQuanHuyenTruongThuong2;
    this.cbQuanHuyenTruongThuong3 = cbQuanHuyenTruongThuong3;
    this.cbQuanHuyenTruongTichHop = cbQuanHuyenTruongTichHop;
    this.cbQuanHuyenTruongTichHop2 = cbQuanHuyenTruongTichHop2;
    this.cbQuanHuyenTruongTichHop3 = cbQuanHuyenTruongTichHop3;
    this.cbTruongChuyen = cbTruongChuyen;
    this.cbTruongChuyen2 = cbTruongChuyen2;
    this.cbTruongChuyen3 = cbTruongChuyen3;
    this.cbTruongThuong = cbTruongThuong;
    this.cbTruongThuong2 = cbTruongThuong2;
    this.cbTruongThuong3 = cbTruongThuong3;
    this.cbTruongTichHop = cbTruongTichHop;
    this.cbTruongTichHop2 = cbTruongTichHop2;
    this.cbTruongTichHop3 = cbTruongTichHop3;
    this.cbTruongTuThuc = cbTruongTuThuc;
    this.lbChuThichLo = lbChuThichLo;
    this.lbChuThichLo2 = lbChuThichLo2;
    this.lbChuThichLo3 = lbChuThichLo3;
    this.lbChuThichLoChuyen = lbChuThichLoChuyen;
    this.lbChuThichLoChuyen2 = lbChuThichLoChuyen2;
    this.lbChuThichLoChuyen3 = lbChuThichLoChuyen3;
    this.lbChuThichLoChuyenLCTC1 = lbChuThichLoChuyenLCTC1;
    this.lbChuThichLoChuyenLCTC2 = lbChuThichLoChuyenLCTC2;
    this.lbChuThichLoChuyenLCTCDP = lbChuThichLoChuyenLCTCDP;
    this.lbChuThichLoChuyenLTTC1 = lbChuThichLoChuyenLTTC1;
    this.lbChuThichLoChuyenLTTC2 = lbChuThichLoChuyenLTTC2;
    this.lbChuThichLoTichHop = lbChuThichLoTichHop;
    this.lbChuThichLoTichHop2 = lbChuThichLoTichHop2;
    this.lbChuThichLoTichHop3 = lbChuThichLoTichHop3;
    this.lbChuThichNVThuongChuyen = lbChuThichNVThuongChuyen;
    this.lbChuThichNVThuongTichHop = lbChuThichNVThuongTichHop;
    this.lbChuThichTichhop = lbChuThichTichhop;
    this.lbDKNhom1 = lbDKNhom1;
    this.lbDKNhom2 = lbDKNhom2;
    this.lbHanhKiem = lbHanhKiem;
    this.lbHocGDTX = lbHocGDTX;
    this.lbHocLuc = lbHocLuc;
    this.lbHocNghe = lbHocNghe;
    this.lbHocTuThuc = lbHocTuThuc;
    this.lbKhac = lbKhac;
    this.lbLineChuyen1 = lbLineChuyen1;
    this.lbLineChuyen2 = lbLineChuyen2;
    this.lbLineTichHop1 = lbLineTichHop1;
    this.lbLineTichHop2 = lbLineTichHop2;
    this.lbLineTichHop3 = lbLineTichHop3;
    this.lbLineTruongThuong1 = lbLineTruongThuong1;
    this.lbLineTruongThuong2 = lbLineTruongThuong2;
    this.lbLineTruongThuong3 = lbLineTruongThuong3;
    this.lbMonChuyen = lbMonChuyen;
    this.lbMonThiChuyen = lbMonThiChuyen;
    this.lbNguyenVong1 = lbNguyenVong1;
    this.lbNguyenVong1LopThuongTruongChuyen = lbNguyenVong1LopThuongTruongChuyen;
    this.lbNguyenVong2 = lbNguyenVong2;
    this.lbNguyenVong2LopThuongTruongChuyen = lbNguyenVong2LopThuongTruongChuyen;
    this.lbNguyenVongChuyen = lbNguyenVongChuyen;
    this.lbNguyenVongDiaPhuong = lbNguyenVongDiaPhuong;
    this.lbNguyenVongLopChuyenTruongChuyen = lbNguyenVongLopChuyenTruongChuyen;
    this.lbNguyenVongLopThuongTruongChuyen = lbNguyenVongLopThuongTruongChuyen;
    this.lbNguyenVongThuong = lbNguyenVongThuong;
    this.lbNguyenVongTichHop = lbNguyenVongTichHop;
    this.lbNhom1NV1 = lbNhom1NV1;
    this.lbNhom1NV2 = lbNhom1NV2;
    this.lbNhom2NV1 = lbNhom2NV1;
    this.lbNhom2NV2 = lbNhom2NV2;
    this.pbWaiter = pbWaiter;
    this.rgKhongThiTuyen = rgKhongThiTuyen;
    this.txtkhac = txtkhac;
    this.viewBorder = viewBorder;
    this.viewBorder0 = viewBorder0;
    this.viewBorder1 = viewBorder1;
    this.viewCommandLopThuongTruongChuyen = viewCommandLopThuongTruongChuyen;
    this.viewCommandTichhopNhom1 = viewCommandTichhopNhom1;
    this.viewCommandTichhopNhom2 = viewCommandTichhopNhom2;
    this.viewCommandTruongThuong = viewCommandTruongThuong;
    this.viewCommandTruongTichHop = viewCommandTruongTichHop;
    this.viewContent = viewContent;
    this.viewKhongThiTuyen = viewKhongThiTuyen;
    this.viewLineTruongChuyen = viewLineTruongChuyen;
    this.viewLineTruongThuong = viewLineTruongThuong;
    this.viewLineTruongTichHop = viewLineTruongTichHop;
    this.viewLopChuyenTruongChuyen = viewLopChuyenTruongChuyen;
    this.viewLopThuongTruongChuyen = viewLopThuongTruongChuyen;
    this.viewTichhopNhom1 = viewTichhopNhom1;
    this.viewTichhopNhom2 = viewTichhopNhom2;
    this.viewTruongChuyen = viewTruongChuyen;
    this.viewTruongChuyen1 = viewTruongChuyen1;
    this.viewTruongChuyen2 = viewTruongChuyen2;
    this.viewTruongChuyen3 = viewTruongChuyen3;
    this.viewTruongThuong = viewTruongThuong;
    this.viewTruongThuong1 = viewTruongThuong1;
    this.viewTruongThuong2 = viewTruongThuong2;
    this.viewTruongThuong3 = viewTruongThuong3;
    this.viewTruongTichHop = viewTruongTichHop;
    this.viewTruongTichHop1 = viewTruongTichHop1;
    this.viewTruongTichHop123 = viewTruongTichHop123;
    this.viewTruongTichHop2 = viewTruongTichHop2;
    // This last assignment completes the object. Every field is final and the constructor lets no
    // reference to the object escape, so any thread that later obtains the finished instance sees
    // all these fields set.
    this.viewTruongTichHop3 = viewTruongTichHop3;
  }

  /**
   * getRoot returns the same FrameLayout on every call: the view that bind was given, not a new
   * lookup. Only the reference is held, so if that view is later moved to another parent or
   * removed, the result still points to it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams for the layout's root, so the root's
   * layout_ attributes are not applied. The caller must attach the result, for example with
   * addView, before it is shown. Any missing id still ends in the NullPointerException from bind.
   */
  @NonNull
  public static FragmentNguyenvongDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This call passes a null parent together with attachToParent false, the only combination in
    // which a null parent is valid.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced for addView. With attachToParent false, parent may be null and is used only to
   * read layout parameters during inflation.
   */
  @NonNull
  public static FragmentNguyenvongDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, whatever attachToParent says, because with true
    // LayoutInflater returns the parent instead of the inflated root, and bind needs the root.
    // Passing parent still lets the inflater build LayoutParams of the parent's type from the
    // root's layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_nguyenvong_detail, parent, false);
    // Attaching afterwards with addView gives the same end state as inflating with attachToRoot
    // true, while root still points at the layout's own top view. addView appends it after any
    // children the parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. When a required view is missing and bind throws, root
    // has therefore already been added to parent. With attachToParent false, nothing outside this
    // call holds root.
    return bind(root);
  }

  /**
   * bind accepts any view whose subtree holds all the required ids, not only one produced by
   * inflate. The view itself must be a FrameLayout. That cast happens only after every lookup, so
   * a missing id is reported first, and a root of another type fails with ClassCastException at
   * the very end.
   */
  @NonNull
  public static FragmentNguyenvongDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // id is declared before this block because the views found inside go out of scope at its end,
    // while id must survive a break so it can be named in the exception. Java keeps labels and
    // variables in separate namespaces, so the label missingId and the String missingId below do
    // not clash.
    missingId: {
      // Each step writes id before searching, so after a break id holds exactly the id that
      // failed. For example, if only btChuyenTP is absent, btChuyenDiaPhuong is found, id becomes
      // R.id.btChuyenTP, the lookup returns null, and the break leaves id at that value.
      id = R.id.btChuyenDiaPhuong;
      // findViewById is generic and takes its return type from the variable, so the cast to Button
      // happens on this line. A view with this id of an unrelated class raises ClassCastException,
      // which bypasses the missing-view report. The search includes rootView itself, and if ids
      // are duplicated it returns the first match the framework's traversal reaches.
      Button btChuyenDiaPhuong = rootView.findViewById(id);
      if (btChuyenDiaPhuong == null) {
        break missingId;
      }

      id = R.id.btChuyenTP;
      Button btChuyenTP = rootView.findViewById(id);
      if (btChuyenTP == null) {
        break missingId;
      }

      id = R.id.btLuuNguyenVong;
      Button btLuuNguyenVong = rootView.findViewById(id);
      if (btLuuNguyenVong == null) {
        break missingId;
      }

      id = R.id.btNext;
      Button btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.btNextChuyen123;
      Button btNextChuyen123 = rootView.findViewById(id);
      if (btNextChuyen123 == null) {
        break missingId;
      }

      id = R.id.btNextTichHop;
      Button btNextTichHop = rootView.findViewById(id);
      if (btNextTichHop == null) {
        break missingId;
      }

      id = R.id.btNextTichHop123;
      Button btNextTichHop123 = rootView.findViewById(id);
      if (btNextTichHop123 == null) {
        break missingId;
      }

      id = R.id.btNextTichHopNhom2;
      Button btNextTichHopNhom2 = rootView.findViewById(id);
      if (btNextTichHopNhom2 == null) {
        break missingId;
      }

      id = R.id.btNhom1;
      Button btNhom1 = rootView.findViewById(id);
      if (btNhom1 == null) {
        break missingId;
      }

      id = R.id.btNhom2;
      Button btNhom2 = rootView.findViewById(id);
      if (btNhom2 == null) {
        break missingId;
      }

      id = R.id.btPrevious;
      Button btPrevious = rootView.findViewById(id);
      if (btPrevious == null) {
        break missingId;
      }

      id = R.id.btPreviousChuyen123;
      Button btPreviousChuyen123 = rootView.findViewById(id);
      if (btPreviousChuyen123 == null) {
        break missingId;
      }

      id = R.id.btPreviousTichHop;
      Button btPreviousTichHop = rootView.findViewById(id);
      if (btPreviousTichHop == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several are missing. If both
      // cbChonNguyenVong and viewContent were absent, only cbChonNguyenVong would appear in the
      // exception, because the break happens here first.
      id = R.id.cbChonNguyenVong;
      ProComboBox cbChonNguyenVong = rootView.findViewById(id);
      if (cbChonNguyenVong == null) {
        break missingId;
      }

      id = R.id.cbLopThuongTruongChuyenNV1;
      ProComboBox cbLopThuongTruongChuyenNV1 = rootView.findViewById(id);
      if (cbLopThuongTruongChuyenNV1 == null) {
        break missingId;
      }

      id = R.id.cbLopThuongTruongChuyenNV2;
      ProComboBox cbLopThuongTruongChuyenNV2 = rootView.findViewById(id);
      if (cbLopThuongTruongChuyenNV2 == null) {
        break missingId;
      }

      id = R.id.cbMonChuyen;
      ProComboBox cbMonChuyen = rootView.findViewById(id);
      if (cbMonChuyen == null) {
        break missingId;
      }

      id = R.id.cbMonThiChuyen;
      ProComboBox cbMonThiChuyen = rootView.findViewById(id);
      if (cbMonThiChuyen == null) {
        break missingId;
      }

      id = R.id.cbNguyenVong1;
      ProComboBox cbNguyenVong1 = rootView.findViewById(id);
      if (cbNguyenVong1 == null) {
        break missingId;
      }

      id = R.id.cbNguyenVong2;
      ProComboBox cbNguyenVong2 = rootView.findViewById(id);
      if (cbNguyenVong2 == null) {
        break missingId;
      }

      id = R.id.cbNguyenVongDiaPhuong;
      ProComboBox cbNguyenVongDiaPhuong = rootView.findViewById(id);
      if (cbNguyenVongDiaPhuong == null) {
        break missingId;
      }

      id = R.id.cbNhom1NV1;
      ProComboBox cbNhom1NV1 = rootView.findViewById(id);
      if (cbNhom1NV1 == null) {
        break missingId;
      }

      id = R.id.cbNhom1NV2;
      ProComboBox cbNhom1NV2 = rootView.findViewById(id);
      if (cbNhom1NV2 == null) {
        break missingId;
      }

      id = R.id.cbNhom2NV1;
      ProComboBox cbNhom2NV1 = rootView.findViewById(id);
      if (cbNhom2NV1 == null) {
        break missingId;
      }

      id = R.id.cbNhom2NV2;
      ProComboBox cbNhom2NV2 = rootView.findViewById(id);
      if (cbNhom2NV2 == null) {
        break missingId;
      }

      id = R.id.cbQuanHuyenTruongChuyen;
      ProComboBox cbQuanHuyenTruongChuyen = rootView.findViewById(id);
      if (cbQuanHuyenTruongChuyen == null) {
        break missingId;
      }

      id = R.id.cbQuanHuyenTruongChuyen2;
      ProComboBox cbQuanHuyenTruongChuyen2 = rootView.findViewById(id);
      if (cbQuanHuyenTruongChuyen2 == null) {
        break missingId;
      }

      id = R.id.cbQuanHuyenTruongChuyen3;
      ProComboBox cbQuanHuyenTruongChuyen3 = rootView.findViewById(id);
      if (cbQuanHuyenTruongChuyen3 == null) {
        break missingId;
      }

      id = R.id.cbQuanHuyenTruongThuong;
      ProComboBox cbQuanHuyenTruongThuong = rootView.findViewById(id);
      if (cbQuanHuyenTruongThuong == null) {
        break missingId;
      }

      id = R.id.cbQuanHuyenTruongThuong2;
      ProComboBox cbQuanHuyenTruongThuong2 = rootView.findViewById(id);
      if (cbQuanHuyenTruongThuong2 == null) {
        break missingId;
      }

      id = R.id.cbQuanHuyenTruongThuong3;
      ProComboBox cbQuanHuyenTruongThuong3 = rootView.findViewById(id);
      if (cbQuanHuyenTruongThuong3 == null) {
        break missingId;
      }

      id = R.id.cbQuanHuyenTruongTichHop;
      ProComboBox cbQuanHuyenTruongTichHop = rootView.findViewById(id);
      if (cbQuanHuyenTruongTichHop == null) {
        break missingId;
      }

      id = R.id.cbQuanHuyenTruongTichHop2;
      ProComboBox cbQuanHuyenTruongTichHop2 = rootView.findViewById(id);
      if (cbQuanHuyenTruongTichHop2 == null) {
        break missingId;
      }

      id = R.id.cbQuanHuyenTruongTichHop3;
      ProComboBox cbQuanHuyenTruongTichHop3 = rootView.findViewById(id);
      if (cbQuanHuyenTruongTichHop3 == null) {
        break missingId;
      }

      id = R.id.cbTruongChuyen;
      ProComboBox cbTruongChuyen = rootView.findViewById(id);
      if (cbTruongChuyen == null) {
        break missingId;
      }

      id = R.id.cbTruongChuyen2;
      ProComboBox cbTruongChuyen2 = rootView.findViewById(id);
      if (cbTruongChuyen2 == null) {
        break missingId;
      }

      id = R.id.cbTruongChuyen3;
      ProComboBox cbTruongChuyen3 = rootView.findViewById(id);
      if (cbTruongChuyen3 == null) {
        break missingId;
      }

      id = R.id.cbTruongThuong;
      ProComboBox cbTruongThuong = rootView.findViewById(id);
      if (cbTruongThuong == null) {
        break missingId;
      }

      id = R.id.cbTruongThuong2;
      ProComboBox cbTruongThuong2 = rootView.findViewById(id);
      if (cbTruongThuong2 == null) {
        break missingId;
      }

      id = R.id.cbTruongThuong3;
      ProComboBox cbTruongThuong3 = rootView.findViewById(id);
      if (cbTruongThuong3 == null) {
        break missingId;
      }

      id = R.id.cbTruongTichHop;
      ProComboBox cbTruongTichHop = rootView.findViewById(id);
      if (cbTruongTichHop == null) {
        break missingId;
      }

      id = R.id.cbTruongTichHop2;
      ProComboBox cbTruongTichHop2 = rootView.findViewById(id);
      if (cbTruongTichHop2 == null) {
        break missingId;
      }

      id = R.id.cbTruongTichHop3;
      ProComboBox cbTruongTichHop3 = rootView.findViewById(id);
      if (cbTruongTichHop3 == null) {
        break missingId;
      }

      id = R.id.cbTruongTuThuc;
      ProComboBox cbTruongTuThuc = rootView.findViewById(id);
      if (cbTruongTuThuc == null) {
        break missingId;
      }

      // A TextView lookup also accepts any subclass. If the layout turned one of these labels into
      // a Button or an EditText, the lookup would still succeed and the field would see that view
      // only as a TextView.
      id = R.id.lbChuThichLo;
      TextView lbChuThichLo = rootView.findViewById(id);
      if (lbChuThichLo == null) {
        break missingId;
      }

      id = R.id.lbChuThichLo2;
      TextView lbChuThichLo2 = rootView.findViewById(id);
      if (lbChuThichLo2 == null) {
        break missingId;
      }

      id = R.id.lbChuThichLo3;
      TextView lbChuThichLo3 = rootView.findViewById(id);
      if (lbChuThichLo3 == null) {
        break missingId;
      }

      id = R.id.lbChuThichLoChuyen;
      TextView lbChuThichLoChuyen = rootView.findViewById(id);
      if (lbChuThichLoChuyen == null) {
        break missingId;
      }

      id = R.id.lbChuThichLoChuyen2;
      TextView lbChuThichLoChuyen2 = rootView.findViewById(id);
      if (lbChuThichLoChuyen2 == null) {
        break missingId;
      }

      id = R.id.lbChuThichLoChuyen3;
      TextView lbChuThichLoChuyen3 = rootView.findViewById(id);
      if (lbChuThichLoChuyen3 == null) {
        break missingId;
      }

      id = R.id.lbChuThichLoChuyenLCTC1;
      TextView lbChuThichLoChuyenLCTC1 = rootView.findViewById(id);
      if (lbChuThichLoChuyenLCTC1 == null) {
        break missingId;
      }

      id = R.id.lbChuThichLoChuyenLCTC2;
      TextView lbChuThichLoChuyenLCTC2 = rootView.findViewById(id);
      if (lbChuThichLoChuyenLCTC2 == null) {
        break missingId;
      }

      id = R.id.lbChuThichLoChuyenLCTCDP;
      TextView lbChuThichLoChuyenLCTCDP = rootView.findViewById(id);
      if (lbChuThichLoChuyenLCTCDP == null) {
        break missingId;
      }

      id = R.id.lbChuThichLoChuyenLTTC1;
      TextView lbChuThichLoChuyenLTTC1 = rootView.findViewById(id);
      if (lbChuThichLoChuyenLTTC1 == null) {
        break missingId;
      }

      id = R.id.lbChuThichLoChuyenLTTC2;
      TextView lbChuThichLoChuyenLTTC2 = rootView.findViewById(id);
      if (lbChuThichLoChuyenLTTC2 == null) {
        break missingId;
      }

      id = R.id.lbChuThichLoTichHop;
      TextView lbChuThichLoTichHop = rootView.findViewById(id);
      if (lbChuThichLoTichHop == null) {
        break missingId;
      }

      id = R.id.lbChuThichLoTichHop2;
      TextView lbChuThichLoTichHop2 = rootView.findViewById(id);
      if (lbChuThichLoTichHop2 == null) {
        break missingId;
      }

      id = R.id.lbChuThichLoTichHop3;
      TextView lbChuThichLoTichHop3 = rootView.findViewById(id);
      if (lbChuThichLoTichHop3 == null) {
        break missingId;
      }

      // The R.id constant here keeps the underscore, lbChuThichNVThuong_Chuyen, while the local
      // and the field drop it. If this step fails, the exception shows the underscore form, not
      // the field name.
      id = R.id.lbChuThichNVThuong_Chuyen;
      TextView lbChuThichNVThuongChuyen = rootView.findViewById(id);
      if (lbChuThichNVThuongChuyen == null) {
        break missingId;
      }

      // This step uses the same underscore form as the previous one, here
      // lbChuThichNVThuong_TichHop.
      id = R.id.lbChuThichNVThuong_TichHop;
      TextView lbChuThichNVThuongTichHop = rootView.findViewById(id);
      if (lbChuThichNVThuongTichHop == null) {
        break missingId;
      }

      id = R.id.lbChuThichTichhop;
      TextView lbChuThichTichhop = rootView.findViewById(id);
      if (lbChuThichTichhop == null) {
        break missingId;
      }

      id = R.id.lbDKNhom1;
      TextView lbDKNhom1 = rootView.findViewById(id);
      if (lbDKNhom1 == null) {
        break missingId;
      }

      id = R.id.lbDKNhom2;
      TextView lbDKNhom2 = rootView.findViewById(id);
      if (lbDKNhom2 == null) {
        break missingId;
      }

      id = R.id.lbHanhKiem;
      TextView lbHanhKiem = rootView.findViewById(id);
      if (lbHanhKiem == null) {
        break missingId;
      }

      // This is the first RadioButton lookup. A layout that declared lbHocGDTX as a plain TextView
      // would pass the null check and then fail at this line's cast.
      id = R.id.lbHocGDTX;
      RadioButton lbHocGDTX = rootView.findViewById(id);
      if (lbHocGDTX == null) {
        break missingId;
      }

      id = R.id.lbHocLuc;
      TextView lbHocLuc = rootView.findViewById(id);
      if (lbHocLuc == null) {
        break missingId;
      }

      id = R.id.lbHocNghe;
      RadioButton lbHocNghe = rootView.findViewById(id);
      if (lbHocNghe == null) {
        break missingId;
      }

      id = R.id.lbHocTuThuc;
      RadioButton lbHocTuThuc = rootView.findViewById(id);
      if (lbHocTuThuc == null) {
        break missingId;
      }

      id = R.id.lbKhac;
      RadioButton lbKhac = rootView.findViewById(id);
      if (lbKhac == null) {
        break missingId;
      }

      id = R.id.lbLineChuyen1;
      TextView lbLineChuyen1 = rootView.findViewById(id);
      if (lbLineChuyen1 == null) {
        break missingId;
      }

      id = R.id.lbLineChuyen2;
      TextView lbLineChuyen2 = rootView.findViewById(id);
      if (lbLineChuyen2 == null) {
        break missingId;
      }

      id = R.id.lbLineTichHop1;
      TextView lbLineTichHop1 = rootView.findViewById(id);
      if (lbLineTichHop1 == null) {
        break missingId;
      }

      id = R.id.lbLineTichHop2;
      TextView lbLineTichHop2 = rootView.findViewById(id);
      if (lbLineTichHop2 == null) {
        break missingId;
      }

      id = R.id.lbLineTichHop3;
      TextView lbLineTichHop3 = rootView.findViewById(id);
      if (lbLineTichHop3 == null) {
        break missingId;
      }

      id = R.id.lbLineTruongThuong1;
      TextView lbLineTruongThuong1 = rootView.findViewById(id);
      if (lbLineTruongThuong1 == null) {
        break missingId;
      }

      id = R.id.lbLineTruongThuong2;
      TextView lbLineTruongThuong2 = rootView.findViewById(id);
      if (lbLineTruongThuong2 == null) {
        break missingId;
      }

      id = R.id.lbLineTruongThuong3;
      TextView lbLineTruongThuong3 = rootView.findViewById(id);
      if (lbLineTruongThuong3 == null) {
        break missingId;
      }

      id = R.id.lbMonChuyen;
      TextView lbMonChuyen = rootView.findViewById(id);
      if (lbMonChuyen == null) {
        break missingId;
      }

      id = R.id.lbMonThiChuyen;
      TextView lbMonThiChuyen = rootView.findViewById(id);
      if (lbMonThiChuyen == null) {
        break missingId;
      }

      id = R.id.lbNguyenVong1;
      TextView lbNguyenVong1 = rootView.findViewById(id);
      if (lbNguyenVong1 == null) {
        break missingId;
      }

      id = R.id.lbNguyenVong1LopThuongTruongChuyen;
      TextView lbNguyenVong1LopThuongTruongChuyen = rootView.findViewById(id);
      if (lbNguyenVong1LopThuongTruongChuyen == null) {
        break missingId;
      }

      id = R.id.lbNguyenVong2;
      TextView lbNguyenVong2 = rootView.findViewById(id);
      if (lbNguyenVong2 == null) {
        break missingId;
      }

      id = R.id.lbNguyenVong2LopThuongTruongChuyen;
      TextView lbNguyenVong2LopThuongTruongChuyen = rootView.findViewById(id);
      if (lbNguyenVong2LopThuongTruongChuyen == null) {
        break missingId;
      }

      id = R.id.lbNguyenVongChuyen;
      TextView lbNguyenVongChuyen = rootView.findViewById(id);
      if (lbNguyenVongChuyen == null) {
        break missingId;
      }

      id = R.id.lbNguyenVongDiaPhuong;
      TextView lbNguyenVongDiaPhuong = rootView.findViewById(id);
      if (lbNguyenVongDiaPhuong == null) {
        break missingId;
      }

      id = R.id.lbNguyenVongLopChuyenTruongChuyen;
      TextView lbNguyenVongLopChuyenTruongChuyen = rootView.findViewById(id);
      if (lbNguyenVongLopChuyenTruongChuyen == null) {
        break missingId;
      }

      id = R.id.lbNguyenVongLopThuongTruongChuyen;
      TextView lbNguyenVongLopThuongTruongChuyen = rootView.findViewById(id);
      if (lbNguyenVongLopThuongTruongChuyen == null) {
        break missingId;
      }

      id = R.id.lbNguyenVongThuong;
      TextView lbNguyenVongThuong = rootView.findViewById(id);
      if (lbNguyenVongThuong == null) {
        break missingId;
      }

      id = R.id.lbNguyenVongTichHop;
      TextView lbNguyenVongTichHop = rootView.findViewById(id);
      if (lbNguyenVongTichHop == null) {
        break missingId;
      }

      id = R.id.lbNhom1NV1;
      TextView lbNhom1NV1 = rootView.findViewById(id);
      if (lbNhom1NV1 == null) {
        break missingId;
      }

      id = R.id.lbNhom1NV2;
      TextView lbNhom1NV2 = rootView.findViewById(id);
      if (lbNhom1NV2 == null) {
        break missingId;
      }

      id = R.id.lbNhom2NV1;
      TextView lbNhom2NV1 = rootView.findViewById(id);
      if (lbNhom2NV1 == null) {
        break missingId;
      }

      id = R.id.lbNhom2NV2;
      TextView lbNhom2NV2 = rootView.findViewById(id);
      if (lbNhom2NV2 == null) {
        break missingId;
      }

      id = R.id.pbWaiter;
      WaiterProcess pbWaiter = rootView.findViewById(id);
      if (pbWaiter == null) {
        break missingId;
      }

      // rgKhongThiTuyen is looked up on its own, after the RadioButtons. bind does not check that
      // those buttons sit inside it, only that each id exists somewhere under rootView.
      id = R.id.rgKhongThiTuyen;
      RadioGroup rgKhongThiTuyen = rootView.findViewById(id);
      if (rgKhongThiTuyen == null) {
        break missingId;
      }

      id = R.id.txtkhac;
      EditText txtkhac = rootView.findViewById(id);
      if (txtkhac == null) {
        break missingId;
      }

      id = R.id.viewBorder;
      LinearLayout viewBorder = rootView.findViewById(id);
      if (viewBorder == null) {
        break missingId;
      }

      id = R.id.viewBorder0;
      LinearLayout viewBorder0 = rootView.findViewById(id);
      if (viewBorder0 == null) {
        break missingId;
      }

      id = R.id.viewBorder1;
      LinearLayout viewBorder1 = rootView.findViewById(id);
      if (viewBorder1 == null) {
        break missingId;
      }

      id = R.id.viewCommandLopThuongTruongChuyen;
      RelativeLayout viewCommandLopThuongTruongChuyen = rootView.findViewById(id);
      if (viewCommandLopThuongTruongChuyen == null) {
        break missingId;
      }

      id = R.id.viewCommandTichhopNhom1;
      RelativeLayout viewCommandTichhopNhom1 = rootView.findViewById(id);
      if (viewCommandTichhopNhom1 == null) {
        break missingId;
      }

      id = R.id.viewCommandTichhopNhom2;
      RelativeLayout viewCommandTichhopNhom2 = rootView.findViewById(id);
      if (viewCommandTichhopNhom2 == null) {
        break missingId;
      }

      id = R.id.viewCommandTruongThuong;
      RelativeLayout viewCommandTruongThuong = rootView.findViewById(id);
      if (viewCommandTruongThuong == null) {
        break missingId;
      }

      id = R.id.viewCommandTruongTichHop;
      RelativeLayout viewCommandTruongTichHop = rootView.findViewById(id);
      if (viewCommandTruongTichHop == null) {
        break missingId;
      }

      // viewContent must be a RelativeLayout while the root is a FrameLayout, so it can never be
      // rootView itself. If the root carried this id, findViewById would return the root and this
      // line would throw ClassCastException.
      id = R.id.viewContent;
      RelativeLayout viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewKhongThiTuyen;
      LinearLayout viewKhongThiTuyen = rootView.findViewById(id);
      if (viewKhongThiTuyen == null) {
        break missingId;
      }

      id = R.id.viewLineTruongChuyen;
      LinearLayout viewLineTruongChuyen = rootView.findViewById(id);
      if (viewLineTruongChuyen == null) {
        break missingId;
      }

      id = R.id.viewLineTruongThuong;
      LinearLayout viewLineTruongThuong = rootView.findViewById(id);
      if (viewLineTruongThuong == null) {
        break missingId;
      }

      id = R.id.viewLineTruongTichHop;
      LinearLayout viewLineTruongTichHop = rootView.findViewById(id);
      if (viewLineTruongTichHop == null) {
        break missingId;
      }

      id = R.id.viewLopChuyenTruongChuyen;
      LinearLayout viewLopChuyenTruongChuyen = rootView.findViewById(id);
      if (viewLopChuyenTruongChuyen == null) {
        break missingId;
      }

      id = R.id.viewLopThuongTruongChuyen;
      LinearLayout viewLopThuongTruongChuyen = rootView.findViewById(id);
      if (viewLopThuongTruongChuyen == null) {
        break missingId;
      }

      id = R.id.viewTichhopNhom1;
      LinearLayout viewTichhopNhom1 = rootView.findViewById(id);
      if (viewTichhopNhom1 == null) {
        break missingId;
      }

      id = R.id.viewTichhopNhom2;
      LinearLayout viewTichhopNhom2 = rootView.findViewById(id);
      if (viewTichhopNhom2 == null) {
        break missingId;
      }

      id = R.id.viewTruongChuyen;
      LinearLayout viewTruongChuyen = rootView.findViewById(id);
      if (viewTruongChuyen == null) {
        break missingId;
      }

      id = R.id.viewTruongChuyen1;
      LinearLayout viewTruongChuyen1 = rootView.findViewById(id);
      if (viewTruongChuyen1 == null) {
        break missingId;
      }

      id = R.id.viewTruongChuyen2;
      LinearLayout viewTruongChuyen2 = rootView.findViewById(id);
      if (viewTruongChuyen2 == null) {
        break missingId;
      }

      id = R.id.viewTruongChuyen3;
      LinearLayout viewTruongChuyen3 = rootView.findViewById(id);
      if (viewTruongChuyen3 == null) {
        break missingId;
      }

      id = R.id.viewTruongThuong;
      LinearLayout viewTruongThuong = rootView.findViewById(id);
      if (viewTruongThuong == null) {
        break missingId;
      }

      id = R.id.viewTruongThuong1;
      RelativeLayout viewTruongThuong1 = rootView.findViewById(id);
      if (viewTruongThuong1 == null) {
        break missingId;
      }

      id = R.id.viewTruongThuong2;
      RelativeLayout viewTruongThuong2 = rootView.findViewById(id);
      if (viewTruongThuong2 == null) {
        break missingId;
      }

      id = R.id.viewTruongThuong3;
      RelativeLayout viewTruongThuong3 = rootView.findViewById(id);
      if (viewTruongThuong3 == null) {
        break missingId;
      }

      id = R.id.viewTruongTichHop;
      LinearLayout viewTruongTichHop = rootView.findViewById(id);
      if (viewTruongTichHop == null) {
        break missingId;
      }

      id = R.id.viewTruongTichHop1;
      LinearLayout viewTruongTichHop1 = rootView.findViewById(id);
      if (viewTruongTichHop1 == null) {
        break missingId;
      }

      // If viewTruongTichHop123 and viewTruongTichHop2 were both missing, viewTruongTichHop123
      // would be reported, because it is searched first.
      id = R.id.viewTruongTichHop123;
      LinearLayout viewTruongTichHop123 = rootView.findViewById(id);
      if (viewTruongTichHop123 == null) {
        break missingId;
      }

      id = R.id.viewTruongTichHop2;
      LinearLayout viewTruongTichHop2 = rootView.findViewById(id);
      if (viewTruongTichHop2 == null) {
        break missingId;
      }

      // This is the final lookup. Passing this check is the only way to reach the constructor call
      // below, so every returned binding has every field non-null.
      id = R.id.viewTruongTichHop3;
      LinearLayout viewTruongTichHop3 = rootView.findViewById(id);
      if (viewTruongTichHop3 == null) {
        break missingId;
      }

      // The cast to FrameLayout is the last step that can fail, and it runs only after all lookups
      // succeed. Arguments go in the same name order as the constructor's parameters. No lookup
      // reads another, so reordering the lookups would change only which missing id gets reported,
      // not the result.
      return new FragmentNguyenvongDetailBinding((FrameLayout) rootView, btChuyenDiaPhuong,
          btChuyenTP, btLuuNguyenVong, btNext, btNextChuyen123, btNextTichHop, btNextTichHop123,
          btNextTichHopNhom2, btNhom1, btNhom2, btPrevious, btPreviousChuyen123, btPreviousTichHop,
          cbChonNguyenVong, cbLopThuongTruongChuyenNV1, cbLopThuongTruongChuyenNV2, cbMonChuyen,
          cbMonThiChuyen, cbNguyenVong1, cbNguyenVong2, cbNguyenVongDiaPhuong, cbNhom1NV1,
          cbNhom1NV2, cbNhom2NV1, cbNhom2NV2, cbQuanHuyenTruongChuyen, cbQuanHuyenTruongChuyen2,
          cbQuanHuyenTruongChuyen3, cbQuanHuyenTruongThuong, cbQuanHuyenTruongThuong2,
          cbQuanHuyenTruongThuong3, cbQuanHuyenTruongTichHop, cbQuanHuyenTruongTichHop2,
          cbQuanHuyenTruongTichHop3, cbTruongChuyen, cbTruongChuyen2, cbTruongChuyen3,
          cbTruongThuong, cbTruongThuong2, cbTruongThuong3, cbTruongTichHop, cbTruongTichHop2,
          cbTruongTichHop3, cbTruongTuThuc, lbChuThichLo, lbChuThichLo2, lbChuThichLo3,
          lbChuThichLoChuyen, lbChuThichLoChuyen2, lbChuThichLoChuyen3, lbChuThichLoChuyenLCTC1,
          lbChuThichLoChuyenLCTC2, lbChuThichLoChuyenLCTCDP, lbChuThichLoChuyenLTTC1,
          lbChuThichLoChuyenLTTC2, lbChuThichLoTichHop, lbChuThichLoTichHop2, lbChuThichLoTichHop3,
          lbChuThichNVThuongChuyen, lbChuThichNVThuongTichHop, lbChuThichTichhop, lbDKNhom1,
          lbDKNhom2, lbHanhKiem, lbHocGDTX, lbHocLuc, lbHocNghe, lbHocTuThuc, lbKhac, lbLineChuyen1,
          lbLineChuyen2, lbLineTichHop1, lbLineTichHop2, lbLineTichHop3, lbLineTruongThuong1,
          lbLineTruongThuong2, lbLineTruongThuong3, lbMonChuyen, lbMonThiChuyen, lbNguyenVong1,
          lbNguyenVong1LopThuongTruongChuyen, lbNguyenVong2,
          lbNguyenVong2LopThuongTruongChuyen, lbNguyenVongChuyen, lbNguyenVongDiaPhuong,
          lbNguyenVongLopChuyenTruongChuyen, lbNguyenVongLopThuongTruongChuyen,
          lbNguyenVongThuong, lbNguyenVongTichHop, lbNhom1NV1, lbNhom1NV2, lbNhom2NV1, lbNhom2NV2,
          pbWaiter, rgKhongThiTuyen, txtkhac, viewBorder, viewBorder0, viewBorder1,
          viewCommandLopThuongTruongChuyen, viewCommandTichhopNhom1, viewCommandTichhopNhom2,
          viewCommandTruongThuong, viewCommandTruongTichHop, viewContent, viewKhongThiTuyen,
          viewLineTruongChuyen, viewLineTruongThuong, viewLineTruongTichHop,
          viewLopChuyenTruongChuyen, viewLopThuongTruongChuyen, viewTichhopNhom1, viewTichhopNhom2,
          viewTruongChuyen, viewTruongChuyen1, viewTruongChuyen2, viewTruongChuyen3,
          viewTruongThuong, viewTruongThuong1, viewTruongThuong2, viewTruongThuong3,
          viewTruongTichHop, viewTruongTichHop1, viewTruongTichHop123, viewTruongTichHop2,
          viewTruongTichHop3);
    }
    // This point is reached only through a break, with id holding the lookup that failed.
    // getResourceName returns the full package:type/entry form, so a missing btNext yields a
    // message ending in :id/btNext.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it. When it is thrown, no binding is created, and no field of any earlier binding changes,
    // since those fields are final.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
