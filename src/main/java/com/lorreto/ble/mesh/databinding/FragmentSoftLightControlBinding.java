/*
 * Binds the fragment_soft_light_control layout, whose root is a NestedScrollView, to six typed
 * child views for the code that inflates it. inflate builds the view tree and delegates to bind.
 * bind checks each required id in turn and only then calls the private constructor, so a returned
 * binding has no null fields. A missing view ends in a NullPointerException naming its resource
 * id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.SelectOptionFitView;
import com.lorreto.ble.mesh.widget2.MotionSlideControlView;
import com.noober.background.view.BLConstraintLayout;

public final class FragmentSoftLightControlBinding implements ViewBinding {
    /**
     * This is the root of the layout as cast in bind. getRoot returns it with the NestedScrollView
     * type so callers need no cast.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final BLConstraintLayout clMainImage;

    @NonNull
    public final ImageView ivMainImage;

    @NonNull
    public final TextView modelName;

    /**
     * Both seekbar fields share the MotionSlideControlView type and differ only by the id each was
     * found under, seekbar_haze or seekbar_reduction.
     */
    @NonNull
    public final MotionSlideControlView seekbarHaze;

    @NonNull
    public final MotionSlideControlView seekbarReduction;

    @NonNull
    public final SelectOptionFitView sofTempOption;

    private FragmentSoftLightControlBinding(@NonNull NestedScrollView rootView,
            @NonNull BLConstraintLayout clMainImage, @NonNull ImageView ivMainImage, @NonNull TextView modelName,
            @NonNull MotionSlideControlView seekbarHaze, @NonNull MotionSlideControlView seekbarReduction,
            @NonNull SelectOptionFitView sofTempOption) {
        this.rootView = rootView;
        this.clMainImage = clMainImage;
        this.ivMainImage = ivMainImage;
        this.modelName = modelName;
        this.seekbarHaze = seekbarHaze;
        this.seekbarReduction = seekbarReduction;
        this.sofTempOption = sofTempOption;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSoftLightControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSoftLightControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. parent only supplies layout
        // parameters here, and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_soft_light_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSoftLightControlBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // Checks follow field order, so the first absent id wins. For example, with model_name
        // missing, cl_main_image and iv_main_image are found, id is left at R.id.model_name, and
        // the later seekbar and option lookups never run.
        missingId: {
            id = R.id.cl_main_image;
            BLConstraintLayout clMainImage = ViewBindings.findChildViewById(rootView, id);
            if (clMainImage == null) {
                break missingId;
            }

            id = R.id.iv_main_image;
            ImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
            if (ivMainImage == null) {
                break missingId;
            }

            id = R.id.model_name;
            TextView modelName = ViewBindings.findChildViewById(rootView, id);
            if (modelName == null) {
                break missingId;
            }

            id = R.id.seekbar_haze;
            MotionSlideControlView seekbarHaze = ViewBindings.findChildViewById(rootView, id);
            if (seekbarHaze == null) {
                break missingId;
            }

            id = R.id.seekbar_reduction;
            MotionSlideControlView seekbarReduction = ViewBindings.findChildViewById(rootView, id);
            if (seekbarReduction == null) {
                break missingId;
            }

            id = R.id.sof_temp_option;
            SelectOptionFitView sofTempOption = ViewBindings.findChildViewById(rootView, id);
            if (sofTempOption == null) {
                break missingId;
            }

            // The cast assumes a NestedScrollView root. Any other root type throws
            // ClassCastException here even though every child was found.
            return new FragmentSoftLightControlBinding((NestedScrollView) rootView, clMainImage, ivMainImage, modelName,
                    seekbarHaze, seekbarReduction, sofTempOption);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // concat appends the resource name from the line above. The exception replaces a null
        // return, so bind keeps its @NonNull contract.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
