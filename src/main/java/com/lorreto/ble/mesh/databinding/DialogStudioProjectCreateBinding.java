/*
 * Wraps the inflated dialog_studio_project_create layout so callers reach its twelve required
 * child views through typed final fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind resolves each child by ID in a fixed order and
 * constructs the instance only when every one is found. A missing child stops the search at the
 * first absent ID and raises a NullPointerException naming that resource, so a layout edit that
 * drops or renames a view fails at bind time rather than at first use.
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
import com.lorreto.ble.mesh.widget.DeleteIconRightEditText;
import com.ruffian.library.widget.RConstraintLayout;

public final class DialogStudioProjectCreateBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot, which returns it typed as
   * RConstraintLayout.
   */
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout clDiagramStyle;

  @NonNull
  public final RConstraintLayout clNormalStyle;

  @NonNull
  public final DeleteIconRightEditText etInput;

  @NonNull
  public final ImageView ivIconDiagramStyle;

  @NonNull
  public final ImageView ivIconNormalStyle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescribeDiagramStyle;

  @NonNull
  public final TextView tvDescribeNormalStyle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDiagramStyle;

  @NonNull
  public final TextView tvTitleNormalStyle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found in the tree.
   */
  private DialogStudioProjectCreateBinding(@NonNull RConstraintLayout rootView,
      @NonNull RConstraintLayout clDiagramStyle, @NonNull RConstraintLayout clNormalStyle,
      @NonNull DeleteIconRightEditText etInput, @NonNull ImageView ivIconDiagramStyle,
      @NonNull ImageView ivIconNormalStyle, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDescribeDiagramStyle, @NonNull TextView tvDescribeNormalStyle,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleDiagramStyle,
      @NonNull TextView tvTitleNormalStyle) {
    this.rootView = rootView;
    this.clDiagramStyle = clDiagramStyle;
    this.clNormalStyle = clNormalStyle;
    this.etInput = etInput;
    this.ivIconDiagramStyle = ivIconDiagramStyle;
    this.ivIconNormalStyle = ivIconNormalStyle;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDescribeDiagramStyle = tvDescribeDiagramStyle;
    this.tvDescribeNormalStyle = tvDescribeNormalStyle;
    this.tvTitle = tvTitle;
    this.tvTitleDiagramStyle = tvTitleDiagramStyle;
    this.tvTitleNormalStyle = tvTitleNormalStyle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudioProjectCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes have no container to resolve against and
    // the returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudioProjectCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only supplies the root's layout
    // params. Attachment is done by hand below so that root stays the inflated layout itself, not
    // the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.dialog_studio_project_create, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudioProjectCreateBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the ID that was not found.
    int id;
    // Breaking out of this labeled block is the single failure path; reaching the return inside it
    // means every view resolved.
    missingId: {
      // Lookups run in the order below, so if several views are missing, only the first in this
      // order is reported.
      id = R.id.cl_diagram_style;
      // findChildViewById searches the views beneath rootView, so an ID on the root itself does
      // not count as a match.
      RConstraintLayout clDiagramStyle = ViewBindings.findChildViewById(rootView, id);
      if (clDiagramStyle == null) {
        break missingId;
      }

      id = R.id.cl_normal_style;
      RConstraintLayout clNormalStyle = ViewBindings.findChildViewById(rootView, id);
      if (clNormalStyle == null) {
        break missingId;
      }

      id = R.id.et_input;
      DeleteIconRightEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_icon_diagram_style;
      ImageView ivIconDiagramStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDiagramStyle == null) {
        break missingId;
      }

      id = R.id.iv_icon_normal_style;
      ImageView ivIconNormalStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivIconNormalStyle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_describe_diagram_style;
      TextView tvDescribeDiagramStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeDiagramStyle == null) {
        break missingId;
      }

      id = R.id.tv_describe_normal_style;
      TextView tvDescribeNormalStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeNormalStyle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_diagram_style;
      TextView tvTitleDiagramStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDiagramStyle == null) {
        break missingId;
      }

      id = R.id.tv_title_normal_style;
      TextView tvTitleNormalStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNormalStyle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not an RConstraintLayout,
      // even when all children were found.
      return new DialogStudioProjectCreateBinding((RConstraintLayout) rootView, clDiagramStyle,
          clNormalStyle, etInput, ivIconDiagramStyle, ivIconNormalStyle, tvCancel, tvConfirm,
          tvDescribeDiagramStyle, tvDescribeNormalStyle, tvTitle, tvTitleDiagramStyle,
          tvTitleNormalStyle);
    }
    // Turns the numeric ID into its full resource name, such as com.lorreto.ble.mesh:id/tv_confirm
    // when tv_confirm was the first missing view, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
