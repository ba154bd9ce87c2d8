/*
 * Binds the title_common_close_and_title layout, a ConstraintLayout root, to an ImageView and a
 * TextView. inflate builds the tree and bind checks both ids in order, returning the binding or
 * throwing a NullPointerException naming the first id not found.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class TitleCommonCloseAndTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so the view with id tv_press_back in this layout must be an ImageView
   * or a subclass of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvPressBack;

  @NonNull
  public final TextView tvTitle;

  private TitleCommonCloseAndTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tvPressBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvPressBack = tvPressBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleCommonCloseAndTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleCommonCloseAndTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attachment is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.title_common_close_and_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleCommonCloseAndTitleBinding bind(@NonNull View rootView) {
    // Holds the id under lookup; if tv_press_back is found and tv_title is not, it equals
    // R.id.tv_title at the break.
    int id;
    missingId: {
      id = R.id.tv_press_back;
      ImageView tvPressBack = ViewBindings.findChildViewById(rootView, id);
      if (tvPressBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new TitleCommonCloseAndTitleBinding((ConstraintLayout) rootView, tvPressBack,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
