/*
 * Binds the dialog_smoothness_modify layout: an RLinearLayout root holding a SelectOptionFitView
 * with id sof_type_option and two text views, tv_cancel and tv_tip. Inflating passes the root to
 * bind, which looks the three up in that order and throws naming the first absent id, so a
 * returned instance has all fields set.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.SelectOptionFitView;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogSmoothnessModifyBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final SelectOptionFitView sofTypeOption;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTip;

  private DialogSmoothnessModifyBinding(@NonNull RLinearLayout rootView,
      @NonNull SelectOptionFitView sofTypeOption, @NonNull TextView tvCancel,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.sofTypeOption = sofTypeOption;
    this.tvCancel = tvCancel;
    this.tvTip = tvTip;
  }

  /**
   * Returns the root as RLinearLayout rather than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmoothnessModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmoothnessModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is what bind receives. Attaching is done
    // by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_smoothness_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmoothnessModifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If sof_type_option is found but tv_cancel is missing, id is R.id.tv_cancel at the break, and
    // tv_tip is not searched.
    missingId: {
      id = R.id.sof_type_option;
      SelectOptionFitView sofTypeOption = ViewBindings.findChildViewById(rootView, id);
      if (sofTypeOption == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not an RLinearLayout.
      return new DialogSmoothnessModifyBinding((RLinearLayout) rootView, sofTypeOption, tvCancel,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
