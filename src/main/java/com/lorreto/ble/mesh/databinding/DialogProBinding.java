/*
 * Gives typed access to the small dialog_pro layout: its root, the ivCircle image and the tvShow
 * text. inflate produces the root, and bind checks both children before building the binding,
 * throwing with the absent id's name otherwise.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogProBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final TextView tvShow;

  /**
   * Private, so every instance has passed both null checks in bind.
   */
  private DialogProBinding(@NonNull RLinearLayout rootView, @NonNull ImageView ivCircle,
      @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When attachToParent is true it is added to parent afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // ivCircle is checked first, so if both children are absent the error names iv_circle.
      id = R.id.iv_circle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      // This cast succeeds only if the root is an RLinearLayout.
      return new DialogProBinding((RLinearLayout) rootView, ivCircle, tvShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
