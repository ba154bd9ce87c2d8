/*
 * Binds the activity_video_guide layout: a title include, a no-network tip include, a RecyclerView
 * and a SmartRefreshLayout, with both includes wrapped in their own bindings. Both inflate
 * overloads end in bind, which checks the four IDs in order and throws a NullPointerException
 * naming the first missing one. A returned binding therefore never has a null field.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A view binding for the {@code R.layout.activity_video_guide} layout.
 */
public final class ActivityVideoGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the nested binding that wraps the root of the included title view.
     */
    @NonNull
    public final TitleCommonViewBinding commonTitle;

    /**
     * Holds the nested binding for the included no-network tip; bind wraps the found root with
     * LayoutNoNetworkTipBinding.bind.
     */
    @NonNull
    public final LayoutNoNetworkTipBinding noNetworkTip;

    @NonNull
    public final RecyclerView rvVideoList;

    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;

    private ActivityVideoGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleCommonViewBinding commonTitle,
            @NonNull LayoutNoNetworkTipBinding noNetworkTip, @NonNull RecyclerView rvVideoList,
            @NonNull SmartRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.commonTitle = commonTitle;
        this.noNetworkTip = noNetworkTip;
        this.rvVideoList = rvVideoList;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false, so inflate returns the layout root itself. When attachToParent
     * is true, the root is added to parent here, and parent must then not be null.
     */
    @NonNull
    public static ActivityVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoGuideBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves this block with id set to the lookup that failed. A null commonTitle
        // skips the if and exits the same way.
        missingId: {
            id = R.id.commonTitle;
            View commonTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonTitle != null) {
                TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);
                id = R.id.noNetworkTip;
                View noNetworkTip = ViewBindings.findChildViewById(rootView, id);
                if (noNetworkTip == null) {
                    break missingId;
                }
                // The tip is wrapped only after the null check above, so the nested bind never
                // receives a missing view.
                LayoutNoNetworkTipBinding binding_noNetworkTip = LayoutNoNetworkTipBinding.bind(noNetworkTip);
                id = R.id.rv_video_list;
                RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
                if (rvVideoList == null) {
                    break missingId;
                }
                id = R.id.swipeRefreshLayout;
                SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (swipeRefreshLayout == null) {
                    break missingId;
                }
                // All four required views were found at this point. The root must be a
                // ConstraintLayout, or this cast throws a ClassCastException.
                return new ActivityVideoGuideBinding((ConstraintLayout) rootView, binding_commonTitle, binding_noNetworkTip, rvVideoList, swipeRefreshLayout);
            }
        }
        // Converts the failing ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
