/*
 * Binds the title_common_view layout, a ConstraintLayout root, to four required child views and
 * one optional ConstraintLayout. inflate creates the tree and calls bind. bind looks up the
 * optional view without any check, then checks the required ids in order, returning the binding or
 * throwing for the first one missing. Callers must null-check clParentContainer, but can use the
 * other fields directly.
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
import com.ruffian.library.widget.RTextView;

public final class TitleCommonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only nullable field. It is null when the inflated layout has no cl_parent_container view.
   */
  @Nullable
  public final ConstraintLayout clParentContainer;

  @NonNull
  public final ImageView ivRightFunction;

  /**
   * A TextView here, unlike the ImageView field of the same name in another binding; bind's local
   * type enforces TextView for this layout.
   */
  @NonNull
  public final TextView tvPressBack;

  /**
   * RTextView is the required class; a plain TextView under this id would fail the implicit cast
   * in bind.
   */
  @NonNull
  public final RTextView tvRightFunction;

  @NonNull
  public final TextView tvTitle;

  private TitleCommonViewBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout clParentContainer, @NonNull ImageView ivRightFunction,
      @NonNull TextView tvPressBack, @NonNull RTextView tvRightFunction,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clParentContainer = clParentContainer;
    this.ivRightFunction = ivRightFunction;
    this.tvPressBack = tvPressBack;
    this.tvRightFunction = tvRightFunction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the other bindings, a true attachToParent needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.title_common_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleCommonViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional view: may be absent in some layout variants, so no null check.
      ConstraintLayout clParentContainer = ViewBindings.findChildViewById(rootView,
          R.id.cl_parent_container);

      // The optional lookup above never sets id, so a missing cl_parent_container can never be
      // named in the exception; iv_right_function is the first id that can be reported.
      id = R.id.iv_right_function;
      ImageView ivRightFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivRightFunction == null) {
        break missingId;
      }

      id = R.id.tv_press_back;
      TextView tvPressBack = ViewBindings.findChildViewById(rootView, id);
      if (tvPressBack == null) {
        break missingId;
      }

      id = R.id.tv_right_function;
      RTextView tvRightFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvRightFunction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // clParentContainer is passed through as found, possibly null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new TitleCommonViewBinding((ConstraintLayout) rootView, clParentContainer,
          ivRightFunction, tvPressBack, tvRightFunction, tvTitle);
    }
    // getResourceName yields the package:type/entry name of the required id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
