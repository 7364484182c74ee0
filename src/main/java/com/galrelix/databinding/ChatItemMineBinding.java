/*
 * Binds the chat_item_mine layout, collecting seventeen required views from under a RelativeLayout
 * root. These are TextViews, RelativeLayout and LinearLayout containers, an ImageView, a
 * CircleImageView and a plain View. inflate builds the tree and passes the root to bind, which
 * looks up each child in a fixed order and returns a binding only when all seventeen are present.
 * The first absent id ends the search and is reported by resource name in a NullPointerException.
 * The fields are final and set once in the private constructor, so a binding always refers to the
 * views it was built with.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatItemMineBinding implements ViewBinding {
  /**
   * This is the layout's root, returned by getRoot; the casts in bind require it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btChuaXem;

  @NonNull
  public final TextView btDaXem;

  @NonNull
  public final RelativeLayout glFileDinhKem;

  @NonNull
  public final RelativeLayout glImageDinhKem;

  /**
   * Typed as CircleImageView, an ImageView subclass from a library, so the layout must use that
   * class for this id.
   */
  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final ImageView ivShortIcon;

  /**
   * Declared as plain View, so any view type in the layout satisfies this field; only its presence
   * is checked.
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
   * Arguments are positional and many share the TextView type. Their order must match the lookups
   * in bind, or views would be swapped without any error.
   */
  private ChatItemMineBinding(@NonNull RelativeLayout rootView, @NonNull TextView btChuaXem,
      @NonNull TextView btDaXem, @NonNull RelativeLayout glFileDinhKem,
      @NonNull RelativeLayout glImageDinhKem, @NonNull CircleImageView imgProfile,
      @NonNull ImageView ivShortIcon, @NonNull View line1, @NonNull LinearLayout llCommand,
      @NonNull LinearLayout llShortInfo, @NonNull LinearLayout llTKBGridLayout,
      @NonNull RelativeLayout rlReplayForCommentZone, @NonNull RelativeLayout rlTextZone,
      @NonNull TextView tvGioTao, @NonNull TextView tvTenNguoiDung, @NonNull TextView tvTextMessage,
      @NonNull TextView tvTraLoiCho, @NonNull TextView tvTraLoiTextMessage) {
    this.rootView = rootView;
    this.btChuaXem = btChuaXem;
    this.btDaXem = btDaXem;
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
  public static ChatItemMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params here. Attachment is done by addView below,
    // so the inflater always returns the row's own root.
    View root = inflater.inflate(R.layout.chat_item_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Seventeen lookups follow in field order, each storing its id first. For example, if
      // tvGioTao and tvTextMessage are both absent, the break happens with id equal to
      // R.id.tvGioTao, so only that name appears in the message.
      id = R.id.btChuaXem;
      TextView btChuaXem = rootView.findViewById(id);
      if (btChuaXem == null) {
        break missingId;
      }

      id = R.id.btDaXem;
      TextView btDaXem = rootView.findViewById(id);
      if (btDaXem == null) {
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
      // If the layout repeats an id, findViewById returns whichever matching view its search
      // reaches first.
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

      // Every argument is non-null at this point, matching the constructor's @NonNull annotations.
      // The root cast throws ClassCastException if the root is not a RelativeLayout.
      return new ChatItemMineBinding((RelativeLayout) rootView, btChuaXem, btDaXem, glFileDinhKem,
          glImageDinhKem, imgProfile, ivShortIcon, line1, llCommand, llShortInfo, llTKBGridLayout,
          rlReplayForCommentZone, rlTextZone, tvGioTao, tvTenNguoiDung, tvTextMessage, tvTraLoiCho,
          tvTraLoiTextMessage);
    }
    // getResourceName throws Resources.NotFoundException for an unknown id, but id here is always
    // taken from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
