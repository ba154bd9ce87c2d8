/*
 * Binds an item whose ConstraintLayout root holds a nested ConstraintLayout, an ImageView, a
 * LinearLayoutCompat, an RLinearLayout and two TextViews. The inflate overloads build the tree and
 * pass it to bind, which finds six children by ID in field order and then casts the root. The
 * first absent ID stops binding with a NullPointerException that names it. The private constructor
 * only stores references, so each binding is tied to one inflated tree.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class PadItemLargeScenePresetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a separate child from the root even though both are ConstraintLayouts; bind finds it
   * by lookup, not by casting rootView.
   */
  @NonNull
  public final ConstraintLayout clSelectParent;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayoutCompat llAddIcon;

  @NonNull
  public final RLinearLayout lyColor;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSceneName;

  private PadItemLargeScenePresetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectParent, @NonNull ImageView ivSelect,
      @NonNull LinearLayoutCompat llAddIcon, @NonNull RLinearLayout lyColor,
      @NonNull TextView tvNumber, @NonNull TextView tvSceneName) {
    this.rootView = rootView;
    this.clSelectParent = clSelectParent;
    this.ivSelect = ivSelect;
    this.llAddIcon = llAddIcon;
    this.lyColor = lyColor;
    this.tvNumber = tvNumber;
    this.tvSceneName = tvSceneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemLargeScenePresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemLargeScenePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. Attaching through addView only when asked keeps one
    // code path for both cases, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.pad_item_large_scene_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemLargeScenePresetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cl_select_parent;
      // The assignment sets the type of the generic lookup, so a view with this ID but of another
      // class throws ClassCastException instead of breaking out.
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
      LinearLayoutCompat llAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (llAddIcon == null) {
        break missingId;
      }

      id = R.id.ly_color;
      RLinearLayout lyColor = ViewBindings.findChildViewById(rootView, id);
      if (lyColor == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // This is the sixth and final lookup. If it alone is missing, the exception reads "Missing
      // required view with ID:" followed by the full resource name of tv_scene_name.
      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      return new PadItemLargeScenePresetBinding((ConstraintLayout) rootView, clSelectParent,
          ivSelect, llAddIcon, lyColor, tvNumber, tvSceneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
