/*
 * Binds the item_save_color_picker layout, whose root is a ConstraintLayout, to four typed fields:
 * an ImageView, a LinearLayout and two TextViews. inflate creates the tree and delegates to bind.
 * bind checks the IDs in the order iv_color, iv_setting, tv_create_time, tv_name and stops at the
 * first one absent, throwing a NullPointerException that names it. Only a fully resolved tree
 * produces an instance.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

/**
 * {@link ViewBinding} 用于无数据绑定的XML布局
 * 使用ViewBinding遍历视图树并根据ID提取Java代码中的所有视图: item_save_color_picker.xml。
 */
public final class ItemSaveColorPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivColor;

  /**
   * Typed LinearLayout; bind assigns the iv_setting lookup to it, so the layout must declare that
   * ID on a LinearLayout or the assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout ivSetting;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvName;

  private ItemSaveColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivColor, @NonNull LinearLayout ivSetting,
      @NonNull TextView tvCreateTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivColor = ivColor;
    this.ivSetting = ivSetting;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    /**
     * 用给定的LayoutInflater膨胀该布局的新实例，不附加到父级。
     */
  @NonNull
  public static ItemSaveColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

    /**
     * 用给定的LayoutInflater膨胀该布局的新实例。
     *
     * @param parent         膨胀时使用的父视图，可为null
     * @param attachToParent 是否将膨胀出的视图添加到parent
     */
  @NonNull
  public static ItemSaveColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without adding the view; addView below does the attaching.
    View root = inflater.inflate(R.layout.item_save_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaveColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so a break leaves it pointing at the missing view; for example, a
    // layout without tv_name breaks at the fourth check with id equal to R.id.tv_name.
    missingId: {
      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      LinearLayout ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemSaveColorPickerBinding((ConstraintLayout) rootView, ivColor, ivSetting,
          tvCreateTime, tvName);
    }
    // Resolves the remembered ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
