/*
 * Binds the binder_fx_cloudy_view layout, which holds two CommonSlideControlView sliders under a
 * ConstraintLayout root. Both inflate overloads pass the inflated root to bind. bind looks up
 * seekbar_light_ratio and then seekbar_speed, returns a binding only if both exist, and otherwise
 * throws a NullPointerException naming the first missing ID.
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
 * A view binding for the {@code R.layout.binder_fx_cloudy_view} layout.
 */
public final class BinderFxCloudyViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both sliders share a type, so bind tells them apart only by ID. This one is looked up first,
     * so if both are missing, the error names seekbar_light_ratio.
     */
    @NonNull
    public final CommonSlideControlView seekbarLightRatio;

    @NonNull
    public final CommonSlideControlView seekbarSpeed;

    private BinderFxCloudyViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonSlideControlView seekbarLightRatio,
            @NonNull CommonSlideControlView seekbarSpeed) {
        this.rootView = rootView;
        this.seekbarLightRatio = seekbarLightRatio;
        this.seekbarSpeed = seekbarSpeed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BinderFxCloudyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so that the layout root, not the parent, is bound. Adding it to
     * parent happens explicitly and needs a non-null parent.
     */
    @NonNull
    public static BinderFxCloudyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.binder_fx_cloudy_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BinderFxCloudyViewBinding bind(@NonNull View rootView) {
        int id;
        // Each break exits here with id still set to the ID just searched, which the throw below
        // reports.
        missingId: {
            id = R.id.seekbar_light_ratio;
            CommonSlideControlView seekbarLightRatio = ViewBindings.findChildViewById(rootView, id);
            if (seekbarLightRatio == null) {
                break missingId;
            }
            id = R.id.seekbar_speed;
            CommonSlideControlView seekbarSpeed = ViewBindings.findChildViewById(rootView, id);
            if (seekbarSpeed == null) {
                break missingId;
            }
            // Both sliders were found; the root cast is the only remaining step that can fail.
            return new BinderFxCloudyViewBinding((ConstraintLayout) rootView, seekbarLightRatio, seekbarSpeed);
        }
        // Converts the failing ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
