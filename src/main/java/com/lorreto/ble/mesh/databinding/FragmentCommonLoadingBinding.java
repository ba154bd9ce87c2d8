/*
 * Inflates the fragment_common_loading layout and exposes its ConstraintLayout root plus four
 * child views as final fields: a CircularLoadingView, an RFrameLayout, an ImageView and a
 * TextView. Either inflate overload ends in bind, which finds the four children by ID in order.
 * bind then builds the object through the private constructor, or throws on the first ID it cannot
 * find.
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
import com.lorreto.common.view.CircularLoadingView;
import com.ruffian.library.widget.RFrameLayout;

public final class FragmentCommonLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularLoadingView circularLoadView;

    @NonNull
    public final RFrameLayout flClose;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvDetailTip;

    /**
     * Private, so the only instances come from bind, with all four views already checked non-null.
     */
    private FragmentCommonLoadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircularLoadingView circularLoadView, @NonNull RFrameLayout flClose,
            @NonNull ImageView ivClose, @NonNull TextView tvDetailTip) {
        this.rootView = rootView;
        this.circularLoadView = circularLoadView;
        this.flClose = flClose;
        this.ivClose = ivClose;
        this.tvDetailTip = tvDetailTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false in the inflater even when attachToParent is true; parent only shapes the
        // root's layout params there. The addView below does the attaching, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_common_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonLoadingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups go in field order, with id updated before each one. If tv_detail_tip is the
            // only view absent, the first three lookups succeed and the break leaves id set to
            // tv_detail_tip.
            id = R.id.circularLoadView;
            CircularLoadingView circularLoadView = ViewBindings.findChildViewById(rootView, id);
            if (circularLoadView == null) {
                break missingId;
            }

            id = R.id.fl_close;
            RFrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
            if (flClose == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_detail_tip;
            TextView tvDetailTip = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTip == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all four lookups succeed; a root of
            // another class throws ClassCastException here.
            return new FragmentCommonLoadingBinding((ConstraintLayout) rootView, circularLoadView,
                    flClose, ivClose, tvDetailTip);
        }
        // The message names the missing view by resource name, for example
        // "com.lorreto.ble.mesh:id/iv_close".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
