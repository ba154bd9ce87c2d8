/*
 * Binds the four TextViews of the dialog_edit_color_paper layout, under a LinearLayout root, to
 * typed final fields. inflate builds the layout and hands its root to bind, which finds each view
 * by id and throws naming the first one that is absent.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class DialogEditColorPaperBinding implements ViewBinding {
  /**
   * Private root exposed as LinearLayout through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvApplyData;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeletePaper;

  @NonNull
  public final TextView tvShare;

  private DialogEditColorPaperBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvApplyData, @NonNull TextView tvCancel, @NonNull TextView tvDeletePaper,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.tvApplyData = tvApplyData;
    this.tvCancel = tvCancel;
    this.tvDeletePaper = tvDeletePaper;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditColorPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditColorPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attachToParent is honoured by addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_color_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditColorPaperBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, a break leaves it equal to the first missing
    // view. For example, if tv_apply_data and tv_cancel are found but tv_delete_paper is not,
    // tv_delete_paper is reported and tv_share is not searched.
    missingId: {
      id = R.id.tv_apply_data;
      TextView tvApplyData = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyData == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete_paper;
      TextView tvDeletePaper = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletePaper == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a LinearLayout for the cast.
      return new DialogEditColorPaperBinding((LinearLayout) rootView, tvApplyData, tvCancel,
          tvDeletePaper, tvShare);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
