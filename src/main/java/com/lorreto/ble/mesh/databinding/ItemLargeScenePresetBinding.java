/*
 * Binds the views of the item_large_scene_preset layout, whose root is a ConstraintLayout. inflate
 * builds the tree from the layout and passes its root to bind, which finds five descendants by id
 * and keeps them, with the root, in final fields. The lookups run in a fixed order and stop at the
 * first absent view, throwing a NullPointerException that names its id, so a returned binding
 * never holds a null view. The root is cast to ConstraintLayout only after all five lookups
 * succeed.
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
import com.lorreto.ble.mesh.widget.LorretoLinearLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemLargeScenePresetBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same view that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectParent;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LorretoLinearLayout llAddIcon;

  @NonNull
  public final RLinearLayout lyColor;

  @NonNull
  public final TextView tvSceneName;

  /**
   * The constructor is private, so fields are only ever filled by bind, after all five views have
   * been found.
   */
  private ItemLargeScenePresetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectParent, @NonNull ImageView ivSelect,
      @NonNull LorretoLinearLayout llAddIcon, @NonNull RLinearLayout lyColor,
      @NonNull TextView tvSceneName) {
    this.rootView = rootView;
    this.clSelectParent = clSelectParent;
    this.ivSelect = ivSelect;
    this.llAddIcon = llAddIcon;
    this.lyColor = lyColor;
    this.tvSceneName = tvSceneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root has no container layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemLargeScenePresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static ItemLargeScenePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than the parent, while
    // parent is still used to create layout parameters for it.
    View root = inflater.inflate(R.layout.item_large_scene_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLargeScenePresetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search so that, after a break, it identifies the missing view for
    // the error below.
    missingId: {
      id = R.id.cl_select_parent;
      ConstraintLayout clSelectParent = ViewBindings.findChildViewById(rootView, id);
      if (clSelectParent == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_add_icon;
      LorretoLinearLayout llAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (llAddIcon == null) {
        break missingId;
      }

      id = R.id.ly_color;
      RLinearLayout lyColor = ViewBindings.findChildViewById(rootView, id);
      if (lyColor == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, even when every
      // child was found.
      return new ItemLargeScenePresetBinding((ConstraintLayout) rootView, clSelectParent, ivSelect,
          llAddIcon, lyColor, tvSceneName);
    }
    // The message holds the full resource name, so a missing ly_color gives one ending in
    // id/ly_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
