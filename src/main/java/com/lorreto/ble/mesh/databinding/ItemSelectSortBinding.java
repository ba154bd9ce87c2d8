/*
 * Binds item_select_sort: an RLinearLayout root that holds two LinearLayouts found by ID. inflate
 * builds the tree and calls bind. bind looks up ly_color, then ly_number. It either constructs the
 * holder or throws a NullPointerException naming the first ID it could not find.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * {@link ViewBinding} 用于无数据绑定的XML布局
 * 使用ViewBinding遍历视图树并根据ID提取Java代码中的所有视图: item_select_sort.xml。
 */
public final class ItemSelectSortBinding implements ViewBinding {

  @NonNull
  private final RLinearLayout rootView;

  /**
   * Resolved from ly_color below the root; it and lyNumber are both required, and neither may be
   * absent.
   */
  @NonNull
  public final LinearLayout lyColor;

  @NonNull
  public final LinearLayout lyNumber;

  private ItemSelectSortBinding(@NonNull RLinearLayout rootView, @NonNull LinearLayout lyColor,
      @NonNull LinearLayout lyNumber) {
    this.rootView = rootView;
    this.lyColor = lyColor;
    this.lyNumber = lyNumber;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

    /**
     * 为给定的LayoutInflater创建和膨胀ItemSelectSortBinding，不附加到父级。
     *
     * @param inflater 用于膨胀布局的布局膨胀器
     */
  @NonNull
  public static ItemSelectSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

    /**
     * 为给定的LayoutInflater创建和膨胀ItemSelectSortBinding。
     *
     * @param inflater 用于膨胀布局的布局膨胀器
     * @param parent   用于膨胀布局的视图组。
     *                 如果不需要，则可能为空
     * @param attachToParent 是否将膨胀的布局附加到提供的父级
     * @return 一个新的ItemSelectSortBinding实例
     */
  @NonNull
  public static ItemSelectSortBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only; attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_select_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSortBinding bind(@NonNull View rootView) {
    int id;
    // If ly_color is missing, the block exits at the first check with id still set to
    // R.id.ly_color, so ly_number is never searched.
    missingId: {
      id = R.id.ly_color;
        LinearLayout lyColor = ViewBindings.findChildViewById(rootView, id);
      if (lyColor == null) {
        break missingId;
      }

      id = R.id.ly_number;
        LinearLayout lyNumber = ViewBindings.findChildViewById(rootView, id);
      if (lyNumber == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not an RLinearLayout.
      return new ItemSelectSortBinding((RLinearLayout) rootView, lyColor, lyNumber);
    }
    // Maps the failed ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
