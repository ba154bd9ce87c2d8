/*
 * Binds item_select_color, whose root RLinearLayout is also the single bound view lyColor. bind
 * performs no child search: it checks the root for null and wraps it twice, so both fields hold
 * one object.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * {@link ViewBinding} 用于无数据绑定的XML布局
 * 使用ViewBinding遍历视图树并根据ID提取Java代码中的所有视图: item_select_color.xml。
 */
public final class ItemSelectColorBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  /**
   * Identical to rootView, not a child of it.
   */
  @NonNull
  public final RLinearLayout lyColor;

  private ItemSelectColorBinding(@NonNull RLinearLayout rootView,
      @NonNull RLinearLayout lyColor) {
    this.rootView = rootView;
    this.lyColor = lyColor;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

    /**
     * 为给定的LayoutInflater创建和膨胀ItemSelectColorBinding，不附加到父级。
     *
     * @param inflater 用于膨胀布局的布局膨胀器
     */
  @NonNull
  public static ItemSelectColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

    /**
     * 为给定的LayoutInflater创建和膨胀ItemSelectColorBinding。
     *
     * @param inflater 用于膨胀布局的布局膨胀器
     * @param parent   用于膨胀布局的视图组。
     *                 如果不需要，则可能为空
     * @param attachToParent 是否将膨胀的布局附加到提供的父级
     * @return 一个新的ItemSelectColorBinding实例
     */
  @NonNull
  public static ItemSelectColorBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; when attachToParent is true it must be non-null,
    // since addView is called on it afterwards.
    View root = inflater.inflate(R.layout.item_select_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectColorBinding bind(@NonNull View rootView) {
    // A null root would otherwise survive both casts and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an RLinearLayout, or the cast throws ClassCastException.
    return new ItemSelectColorBinding((RLinearLayout) rootView, (RLinearLayout) rootView);
  }
}
