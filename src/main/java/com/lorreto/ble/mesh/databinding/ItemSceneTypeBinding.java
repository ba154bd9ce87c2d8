/*
 * Binds item_scene_type, a layout whose root view, an RTextView, is also the only bound view.
 * inflate creates it and bind wraps it without any child lookup, so rootView and tvSceneType refer
 * to the same object.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

/**
 * {@link ViewBinding} 用于无数据绑定的XML布局
 * 使用ViewBinding遍历视图树并根据ID提取Java代码中的所有视图: item_scene_type.xml。
 */
public final class ItemSceneTypeBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  /**
   * Same instance as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final RTextView tvSceneType;

  private ItemSceneTypeBinding(@NonNull RTextView rootView, @NonNull RTextView tvSceneType) {
    this.rootView = rootView;
    this.tvSceneType = tvSceneType;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

    /**
     * 为给定的LayoutInflater创建和膨胀ItemSceneTypeBinding，不附加到父级。
     *
     * @param inflater 用于膨胀布局的布局膨胀器
     */
  @NonNull
  public static ItemSceneTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

    /**
     * 为给定的LayoutInflater创建和膨胀ItemSceneTypeBinding。
     *
     * @param inflater 用于膨胀布局的布局膨胀器
     * @param parent   用于膨胀布局的视图组。
     *                 如果不需要，则可能为空
     * @param attachToParent 是否将膨胀的布局附加到提供的父级
     * @return 一个新的ItemSceneTypeBinding实例
     */
  @NonNull
  public static ItemSceneTypeBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the view is added to it by hand when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_scene_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneTypeBinding bind(@NonNull View rootView) {
    // Without this check a null argument would pass both casts and produce a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts apply to the one root, so a root of any other type throws ClassCastException.
    return new ItemSceneTypeBinding((RTextView) rootView, (RTextView) rootView);
  }
}
