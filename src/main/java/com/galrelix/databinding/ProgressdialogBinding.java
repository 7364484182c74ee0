/*
 * Binds the progressdialog layout: a progress bar and a description text inside a RelativeLayout
 * root. The inflate overloads build the tree and pass it to bind. bind looks up the two children
 * by id and throws naming the first one missing.
 */
package com.galrelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelix.R;

public final class ProgressdialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RelativeLayout rlLoaderBackground;

  @NonNull
  public final TextView tvProgressDesc;

  private ProgressdialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar1, @NonNull RelativeLayout rlLoaderBackground,
      @NonNull TextView tvProgressDesc) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.rlLoaderBackground = rlLoaderBackground;
    this.tvProgressDesc = tvProgressDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, is used for layout params only; attaching happens through addView and
    // needs parent non-null.
    View root = inflater.inflate(R.layout.progressdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressdialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.progressBar1;
      ProgressBar progressBar1 = rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      // The background field takes the root view itself rather than a looked-up child, so it
      // cannot trigger the missing-id error. rootView and rlLoaderBackground end up as the same
      // object.
      RelativeLayout rlLoaderBackground = (RelativeLayout) rootView;

      // id moves on from progressBar1 only after that lookup succeeded, so the error names
      // tvProgressDesc only when the bar was present.
      id = R.id.tvProgressDesc;
      TextView tvProgressDesc = rootView.findViewById(id);
      if (tvProgressDesc == null) {
        break missingId;
      }

      // Both RelativeLayout arguments come from the same root cast, so a root of another type
      // throws ClassCastException.
      return new ProgressdialogBinding((RelativeLayout) rootView, progressBar1, rlLoaderBackground,
          tvProgressDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
