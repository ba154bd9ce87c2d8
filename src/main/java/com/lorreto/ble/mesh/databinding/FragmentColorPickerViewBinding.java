/*
 * Inflates the fragment_color_picker_view layout and exposes its ConstraintLayout root and eleven
 * child views as final fields. Both inflate overloads lead to bind, which looks up the children
 * one by one. bind stops and throws at the first ID not found, and otherwise passes all eleven
 * views to the private constructor. Two of the children, vFocus and vRealTimeColorShow, are kept
 * as plain View, so any view found under their IDs is accepted.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;

public final class FragmentColorPickerViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottomFunc;

    /**
     * Five fields, this one and the four fl fields below, share the RFrameLayout type, so only the
     * IDs in bind tell them apart. Swapping two of those IDs would still compile and bind without
     * error.
     */
    @NonNull
    public final RFrameLayout clCameraContainer;

    @NonNull
    public final RFrameLayout flCamera;

    @NonNull
    public final RFrameLayout flClose;

    @NonNull
    public final RFrameLayout flHueSat;

    @NonNull
    public final RFrameLayout flResetOrAlbum;

    @NonNull
    public final ImageView ivCamera;

    @NonNull
    public final RImageView ivResetOrAlbum;

    @NonNull
    public final AppCompatTextView tvHueSat;

    /**
     * Has the plain View type, so bind accepts any view class under v_focus and no cast can fail
     * for this field or for vRealTimeColorShow.
     */
    @NonNull
    public final View vFocus;

    @NonNull
    public final View vRealTimeColorShow;

    /**
     * Only bind calls this, after all eleven lookups have returned non-null views.
     */
    private FragmentColorPickerViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottomFunc, @NonNull RFrameLayout clCameraContainer,
            @NonNull RFrameLayout flCamera, @NonNull RFrameLayout flClose,
            @NonNull RFrameLayout flHueSat, @NonNull RFrameLayout flResetOrAlbum,
            @NonNull ImageView ivCamera, @NonNull RImageView ivResetOrAlbum,
            @NonNull AppCompatTextView tvHueSat, @NonNull View vFocus,
            @NonNull View vRealTimeColorShow) {
        this.rootView = rootView;
        this.clBottomFunc = clBottomFunc;
        this.clCameraContainer = clCameraContainer;
        this.flCamera = flCamera;
        this.flClose = flClose;
        this.flHueSat = flHueSat;
        this.flResetOrAlbum = flResetOrAlbum;
        this.ivCamera = ivCamera;
        this.ivResetOrAlbum = ivResetOrAlbum;
        this.tvHueSat = tvHueSat;
        this.vFocus = vFocus;
        this.vRealTimeColorShow = vRealTimeColorShow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentColorPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentColorPickerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; passing parent only lets the root's layout params be
        // built for it. A true attachToParent then adds the root by hand and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_color_picker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentColorPickerViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every lookup first stores its ID in id, so after a break id holds the first missing ID.
        // If fl_close were absent, id would be fl_close and the seven lookups after it would be
        // skipped.
        missingId: {
            id = R.id.cl_bottom_func;
            // The result is cast to the declared type on assignment; a view of another class under
            // this ID throws ClassCastException instead of taking the missing-ID path.
            ConstraintLayout clBottomFunc = ViewBindings.findChildViewById(rootView, id);
            if (clBottomFunc == null) {
                break missingId;
            }

            id = R.id.cl_camera_container;
            RFrameLayout clCameraContainer = ViewBindings.findChildViewById(rootView, id);
            if (clCameraContainer == null) {
                break missingId;
            }

            id = R.id.fl_camera;
            RFrameLayout flCamera = ViewBindings.findChildViewById(rootView, id);
            if (flCamera == null) {
                break missingId;
            }

            id = R.id.fl_close;
            RFrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
            if (flClose == null) {
                break missingId;
            }

            id = R.id.fl_hue_sat;
            RFrameLayout flHueSat = ViewBindings.findChildViewById(rootView, id);
            if (flHueSat == null) {
                break missingId;
            }

            id = R.id.fl_reset_or_album;
            RFrameLayout flResetOrAlbum = ViewBindings.findChildViewById(rootView, id);
            if (flResetOrAlbum == null) {
                break missingId;
            }

            id = R.id.iv_camera;
            ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivCamera == null) {
                break missingId;
            }

            id = R.id.iv_reset_or_album;
            RImageView ivResetOrAlbum = ViewBindings.findChildViewById(rootView, id);
            if (ivResetOrAlbum == null) {
                break missingId;
            }

            id = R.id.tv_hue_sat;
            AppCompatTextView tvHueSat = ViewBindings.findChildViewById(rootView, id);
            if (tvHueSat == null) {
                break missingId;
            }

            id = R.id.v_focus;
            View vFocus = ViewBindings.findChildViewById(rootView, id);
            if (vFocus == null) {
                break missingId;
            }

            id = R.id.v_real_time_color_show;
            View vRealTimeColorShow = ViewBindings.findChildViewById(rootView, id);
            if (vRealTimeColorShow == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every child has been found.
            return new FragmentColorPickerViewBinding((ConstraintLayout) rootView, clBottomFunc,
                    clCameraContainer, flCamera, flClose, flHueSat, flResetOrAlbum, ivCamera,
                    ivResetOrAlbum, tvHueSat, vFocus, vRealTimeColorShow);
        }
        // getResourceName turns the int into a package:id/name string, for example one ending in
        // id/fl_close, so the exception names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
