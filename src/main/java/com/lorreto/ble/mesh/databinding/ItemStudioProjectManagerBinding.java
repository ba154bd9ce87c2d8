/*
 * Binds the item_studio_project_manager layout: an RConstraintLayout root with name and detail
 * text views, an icon, edit and delete image views, each also with a FrameLayout of its own id,
 * and an RTextView for demo reset. inflate creates the tree and calls bind, which resolves the
 * eight required children in a fixed order and throws a NullPointerException naming the first one
 * missing. Fields are final and set once in the private constructor, so a binding keeps the same
 * views for its whole life.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemStudioProjectManagerBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProjectDelete;

  @NonNull
  public final FrameLayout flProjectEdit;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivProjectDelete;

  @NonNull
  public final ImageView ivProjectEdit;

  @NonNull
  public final RTextView tvDemoReset;

  @NonNull
  public final TextView tvStudioProjectDetail;

  @NonNull
  public final TextView tvStudioProjectName;

  /**
   * Only bind calls this, and only after every lookup returned a view, so none of the fields is
   * ever null.
   */
  private ItemStudioProjectManagerBinding(@NonNull RConstraintLayout rootView,
      @NonNull FrameLayout flProjectDelete, @NonNull FrameLayout flProjectEdit,
      @NonNull ImageView ivIcon, @NonNull ImageView ivProjectDelete,
      @NonNull ImageView ivProjectEdit, @NonNull RTextView tvDemoReset,
      @NonNull TextView tvStudioProjectDetail, @NonNull TextView tvStudioProjectName) {
    this.rootView = rootView;
    this.flProjectDelete = flProjectDelete;
    this.flProjectEdit = flProjectEdit;
    this.ivIcon = ivIcon;
    this.ivProjectDelete = ivProjectDelete;
    this.ivProjectEdit = ivProjectEdit;
    this.tvDemoReset = tvDemoReset;
    this.tvStudioProjectDetail = tvStudioProjectDetail;
    this.tvStudioProjectName = tvStudioProjectName;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudioProjectManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without layout params from a container; a caller that
    // adds it somewhere later supplies them then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudioProjectManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the addView below does the attaching, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_studio_project_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudioProjectManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eight lookups run in alphabetical order of id; if both fl_project_delete and tv_demo_reset
    // are missing, only fl_project_delete is reported, because the first break skips the rest.
    missingId: {
      id = R.id.fl_project_delete;
      FrameLayout flProjectDelete = ViewBindings.findChildViewById(rootView, id);
      if (flProjectDelete == null) {
        break missingId;
      }

      id = R.id.fl_project_edit;
      FrameLayout flProjectEdit = ViewBindings.findChildViewById(rootView, id);
      if (flProjectEdit == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_project_delete;
      ImageView ivProjectDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivProjectDelete == null) {
        break missingId;
      }

      id = R.id.iv_project_edit;
      ImageView ivProjectEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivProjectEdit == null) {
        break missingId;
      }

      id = R.id.tv_demo_reset;
      // The lookup result is cast to the declared variable type on assignment, so a view with this
      // id that is not an RTextView fails with ClassCastException rather than the missing-view
      // error.
      RTextView tvDemoReset = ViewBindings.findChildViewById(rootView, id);
      if (tvDemoReset == null) {
        break missingId;
      }

      id = R.id.tv_studio_project_detail;
      TextView tvStudioProjectDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioProjectDetail == null) {
        break missingId;
      }

      id = R.id.tv_studio_project_name;
      TextView tvStudioProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioProjectName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not an RConstraintLayout;
      // the argument order must follow the constructor's parameter list.
      return new ItemStudioProjectManagerBinding((RConstraintLayout) rootView, flProjectDelete,
          flProjectEdit, ivIcon, ivProjectDelete, ivProjectEdit, tvDemoReset, tvStudioProjectDetail,
          tvStudioProjectName);
    }
    // With tv_demo_reset absent, the message reads Missing required view with ID:
    // <package>:id/tv_demo_reset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
