/*
 * Wraps the chat_item_their layout as a ViewBinding whose public final fields hold each required
 * child view, so callers read views without their own findViewById calls. Both inflate overloads
 * lead into inflate(inflater, parent, attach), which inflates the layout and hands its root to
 * bind. bind looks up every child by id and is the only path to the private constructor. A binding
 * never holds a null field: bind either finds all sixteen views or throws before any object
 * exists. The root must be a RelativeLayout, since bind casts to it.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;
import com.garleza.control.TextViewFontAwesome;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatItemTheirBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot(), which returns it already typed as
   * a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewFontAwesome btTraLoi;

  @NonNull
  public final RelativeLayout glFileDinhKem;

  @NonNull
  public final RelativeLayout glImageDinhKem;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final ImageView ivShortIcon;

  /**
   * Declared as a plain View, so bind accepts any view type under the line1 id.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llCommand;

  @NonNull
  public final LinearLayout llShortInfo;

  @NonNull
  public final LinearLayout llTKBGridLayout;

  @NonNull
  public final RelativeLayout rlReplayForCommentZone;

  @NonNull
  public final RelativeLayout rlTextZone;

  @NonNull
  public final TextView tvGioTao;

  @NonNull
  public final TextView tvTenNguoiDung;

  @NonNull
  public final TextView tvTextMessage;

  @NonNull
  public final TextView tvTraLoiCho;

  @NonNull
  public final TextView tvTraLoiTextMessage;

  /**
   * Private so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ChatItemTheirBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewFontAwesome btTraLoi, @NonNull RelativeLayout glFileDinhKem,
      @NonNull RelativeLayout glImageDinhKem, @NonNull CircleImageView imgProfile,
      @NonNull ImageView ivShortIcon, @NonNull View line1, @NonNull LinearLayout llCommand,
      @NonNull LinearLayout llShortInfo, @NonNull LinearLayout llTKBGridLayout,
      @NonNull RelativeLayout rlReplayForCommentZone, @NonNull RelativeLayout rlTextZone,
      @NonNull TextView tvGioTao, @NonNull TextView tvTenNguoiDung, @NonNull TextView tvTextMessage,
      @NonNull TextView tvTraLoiCho, @NonNull TextView tvTraLoiTextMessage) {
    this.rootView = rootView;
    this.btTraLoi = btTraLoi;
    this.glFileDinhKem = glFileDinhKem;
    this.glImageDinhKem = glImageDinhKem;
    this.imgProfile = imgProfile;
    this.ivShortIcon = ivShortIcon;
    this.line1 = line1;
    this.llCommand = llCommand;
    this.llShortInfo = llShortInfo;
    this.llTKBGridLayout = llTKBGridLayout;
    this.rlReplayForCommentZone = rlReplayForCommentZone;
    this.rlTextZone = rlTextZone;
    this.tvGioTao = tvGioTao;
    this.tvTenNguoiDung = tvTenNguoiDung;
    this.tvTextMessage = tvTextMessage;
    this.tvTraLoiCho = tvTraLoiCho;
    this.tvTraLoiTextMessage = tvTraLoiTextMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemTheirBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached and the caller must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemTheirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for it
    // without adding the view; any attaching happens on the next step.
    View root = inflater.inflate(R.layout.chat_item_their, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemTheirBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still set to the id that failed.
    missingId: {
      // id is assigned before each lookup so that, on a break, it names the missing view; lookups
      // run in field order, so the first missing one is the one reported.
      id = R.id.btTraLoi;
      TextViewFontAwesome btTraLoi = rootView.findViewById(id);
      if (btTraLoi == null) {
        break missingId;
      }

      id = R.id.glFileDinhKem;
      RelativeLayout glFileDinhKem = rootView.findViewById(id);
      if (glFileDinhKem == null) {
        break missingId;
      }

      id = R.id.glImageDinhKem;
      RelativeLayout glImageDinhKem = rootView.findViewById(id);
      if (glImageDinhKem == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.ivShortIcon;
      ImageView ivShortIcon = rootView.findViewById(id);
      if (ivShortIcon == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.llCommand;
      LinearLayout llCommand = rootView.findViewById(id);
      if (llCommand == null) {
        break missingId;
      }

      id = R.id.llShortInfo;
      LinearLayout llShortInfo = rootView.findViewById(id);
      if (llShortInfo == null) {
        break missingId;
      }

      id = R.id.llTKBGridLayout;
      LinearLayout llTKBGridLayout = rootView.findViewById(id);
      if (llTKBGridLayout == null) {
        break missingId;
      }

      id = R.id.rlReplayForCommentZone;
      RelativeLayout rlReplayForCommentZone = rootView.findViewById(id);
      if (rlReplayForCommentZone == null) {
        break missingId;
      }

      id = R.id.rlTextZone;
      RelativeLayout rlTextZone = rootView.findViewById(id);
      if (rlTextZone == null) {
        break missingId;
      }

      id = R.id.tvGioTao;
      TextView tvGioTao = rootView.findViewById(id);
      if (tvGioTao == null) {
        break missingId;
      }

      id = R.id.tvTenNguoiDung;
      TextView tvTenNguoiDung = rootView.findViewById(id);
      if (tvTenNguoiDung == null) {
        break missingId;
      }

      id = R.id.tvTextMessage;
      TextView tvTextMessage = rootView.findViewById(id);
      if (tvTextMessage == null) {
        break missingId;
      }

      id = R.id.tvTraLoiCho;
      TextView tvTraLoiCho = rootView.findViewById(id);
      if (tvTraLoiCho == null) {
        break missingId;
      }

      id = R.id.tvTraLoiTextMessage;
      TextView tvTraLoiTextMessage = rootView.findViewById(id);
      if (tvTraLoiTextMessage == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ChatItemTheirBinding((RelativeLayout) rootView, btTraLoi, glFileDinhKem,
          glImageDinhKem, imgProfile, ivShortIcon, line1, llCommand, llShortInfo, llTKBGridLayout,
          rlReplayForCommentZone, rlTextZone, tvGioTao, tvTenNguoiDung, tvTextMessage, tvTraLoiCho,
          tvTraLoiTextMessage);
    }
    // Turns the failing id into its package:type/entry resource name; for example, if only
    // tvGioTao is absent, the first eleven lookups succeed, id is R.id.tvGioTao and the name ends
    // in id/tvGioTao.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time rather than as a later null
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
