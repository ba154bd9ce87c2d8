/*
 * Binds item_small_scene_preset, a ConstraintLayout root that holds an RLinearLayout and a
 * TextView. bind searches below the root for ly_color and then tv_scene_name, and returns the
 * holder when both exist. Otherwise it throws a NullPointerException whose message gives the
 * resource name of the first absent ID. inflate only creates the tree and forwards its root to
 * bind.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * {@link ViewBinding} 用于无数据绑定的XML布局
 * 使用ViewBinding遍历视图树并根据ID提取Java代码中的所有视图: item_small_scene_preset.xml。
 */
public final class ItemSmallScenePresetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed RLinearLayout, so the ly_color view in this layout must be one; a plain LinearLayout
     * there would make the lookup's assignment throw ClassCastException.
     */
    @NonNull
    public final RLinearLayout lyColor;

    @NonNull
    public final TextView tvSceneName;

    private ItemSmallScenePresetBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull RLinearLayout lyColor, @NonNull TextView tvSceneName) {
        this.rootView = rootView;
        this.lyColor = lyColor;
        this.tvSceneName = tvSceneName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * 为给定的LayoutInflater创建和膨胀ItemSmallScenePresetBinding，不附加到父级。
     *
     * @param inflater 用于膨胀布局的布局膨胀器
     */
    @NonNull
    public static ItemSmallScenePresetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 为给定的LayoutInflater创建和膨胀ItemSmallScenePresetBinding。
     *
     * @param inflater       用于膨胀布局的布局膨胀器
     * @param parent         用于膨胀布局的视图组。
     *                       如果不需要，则可能为空
     * @param attachToParent 是否将膨胀的布局附加到提供的父级
     * @return 一个新的ItemSmallScenePresetBinding实例
     */
    @NonNull
    public static ItemSmallScenePresetBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater only takes layout parameters from parent;
        // attaching is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_small_scene_preset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSmallScenePresetBinding bind(@NonNull View rootView) {
        int id;
        // The label lets either failed lookup jump past the return to the shared error code, with
        // id still holding the failing ID.
        missingId:
        {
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

            // Reached only with both views non-null; the root itself must be a ConstraintLayout or
            // the cast throws.
            return new ItemSmallScenePresetBinding((ConstraintLayout) rootView, lyColor, tvSceneName);
        }
        // For example, a missing tv_scene_name gives a message ending in id/tv_scene_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
