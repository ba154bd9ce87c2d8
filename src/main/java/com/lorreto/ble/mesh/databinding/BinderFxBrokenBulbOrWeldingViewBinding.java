/*
 * Binds the binder_fx_broken_bulb_or_welding_view layout, which holds a CommonTempOrHueControlView
 * and a CommonSlideControlView under a ConstraintLayout root. The inflate overloads inflate that
 * layout and pass its root to bind. bind checks cmn_cct_or_hue, then seekbar_speed, and throws a
 * NullPointerException naming the first one that is absent.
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
import com.lorreto.ble.mesh.widget2.CommonTempOrHueControlView;

/**
 * A view binding for the {@code R.layout.binder_fx_broken_bulb_or_welding_view} layout.
 */
public final class BinderFxBrokenBulbOrWeldingViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonTempOrHueControlView cmnCctOrHue;

    @NonNull
    public final CommonSlideControlView seekbarSpeed;

    private BinderFxBrokenBulbOrWeldingViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonTempOrHueControlView cmnCctOrHue,
            @NonNull CommonSlideControlView seekbarSpeed) {
        this.rootView = rootView;
        this.cmnCctOrHue = cmnCctOrHue;
        this.seekbarSpeed = seekbarSpeed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BinderFxBrokenBulbOrWeldingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the layout root itself is returned. A true attachToParent
     * then adds it to parent, which must then be non-null.
     */
    @NonNull
    public static BinderFxBrokenBulbOrWeldingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.binder_fx_broken_bulb_or_welding_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BinderFxBrokenBulbOrWeldingViewBinding bind(@NonNull View rootView) {
        int id;
        // This layout has no include, so both lookups use plain break checks. Either break leaves
        // id holding the ID that was not found.
        missingId: {
            id = R.id.cmn_cct_or_hue;
            CommonTempOrHueControlView cmnCctOrHue = ViewBindings.findChildViewById(rootView, id);
            if (cmnCctOrHue == null) {
                break missingId;
            }
            id = R.id.seekbar_speed;
            CommonSlideControlView seekbarSpeed = ViewBindings.findChildViewById(rootView, id);
            if (seekbarSpeed == null) {
                break missingId;
            }
            // Both controls were found. The root cast throws a ClassCastException if the layout's
            // root is not a ConstraintLayout.
            return new BinderFxBrokenBulbOrWeldingViewBinding((ConstraintLayout) rootView, cmnCctOrHue, seekbarSpeed);
        }
        // Maps the failing ID to its resource name, so the exception message identifies the view
        // by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
