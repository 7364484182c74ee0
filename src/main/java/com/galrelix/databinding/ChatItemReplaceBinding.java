/*
 * Binds the chat_item_replace layout, exposing four required views next to its RelativeLayout
 * root: a plain View, a RelativeLayout and two TextViews. bind checks them in field order and
 * builds the binding only when all are found. Otherwise it throws, naming the first missing id.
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

import com.galrelix.R;

public final class ChatItemReplaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Any View subclass satisfies this field, since only its presence is checked.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final RelativeLayout rleplyForZone;

  @NonNull
  public final TextView tvTraLoiCho;

  @NonNull
  public final TextView tvTraLoiTextMessage;

  private ChatItemReplaceBinding(@NonNull RelativeLayout rootView, @NonNull View line1,
      @NonNull RelativeLayout rleplyForZone, @NonNull TextView tvTraLoiCho,
      @NonNull TextView tvTraLoiTextMessage) {
    this.rootView = rootView;
    this.line1 = line1;
    this.rleplyForZone = rleplyForZone;
    this.tvTraLoiCho = tvTraLoiCho;
    this.tvTraLoiTextMessage = tvTraLoiTextMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, the view is added to parent before
    // bind runs, so a failed bind leaves it attached.
    View root = inflater.inflate(R.layout.chat_item_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemReplaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      // If line1 was found but this view is absent, id now holds R.id.rleplyForZone, and that is
      // the name the exception reports.
      id = R.id.rleplyForZone;
      RelativeLayout rleplyForZone = rootView.findViewById(id);
      if (rleplyForZone == null) {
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

      // Reaching here means all four lookups returned non-null; the only remaining check is the
      // RelativeLayout cast of the root.
      return new ChatItemReplaceBinding((RelativeLayout) rootView, line1, rleplyForZone, tvTraLoiCho,
          tvTraLoiTextMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
