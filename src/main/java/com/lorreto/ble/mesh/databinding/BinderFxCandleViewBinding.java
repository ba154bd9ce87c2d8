/*
 * Binds the binder_fx_candle_view layout, whose only required child is a CommonSlideControlView
 * slider, under a ConstraintLayout root. Both inflate overloads end in bind, which throws a
 * NullPointerException when the slider is absent.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget2.CommonSlideControlView;

/**
 * A view binding for the {@code R.layout.binder_fx_candle_view} layout.
 */
public final class BinderFxCandleViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonSlideControlView seekbarSpeed;

    private BinderFxCandleViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonSlideControlView seekbarSpeed) {
        this.rootView = rootView;
        this.seekbarSpeed = seekbarSpeed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BinderFxCandleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the layout root is what gets bound. A true
     * attachToParent then adds it to parent, which must be non-null.
     */
    @NonNull
    public static BinderFxCandleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.binder_fx_candle_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BinderFxCandleViewBinding bind(@NonNull View rootView) {
        final CommonSlideControlView seekbarSpeed;
        // With a single lookup there is no labeled block; the missing-view case is handled inline
        // right after the search.
        int id = R.id.seekbar_speed;
        seekbarSpeed = ViewBindings.findChildViewById(rootView, id);
        if (seekbarSpeed == null) {
            // getResourceName gives the ID in package:type/entry form, so the message names
            // seekbar_speed instead of a bare number.
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Reached only when the slider exists. The cast fails with a ClassCastException if the
        // root is not a ConstraintLayout.
        return new BinderFxCandleViewBinding((ConstraintLayout) rootView, seekbarSpeed);
    }
}
