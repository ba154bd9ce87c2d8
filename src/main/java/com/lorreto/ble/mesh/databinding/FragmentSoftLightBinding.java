/*
 * Gives typed access to the nine required children of the fragment_soft_light layout, rooted at a
 * ConstraintLayout. inflate inflates the layout and passes its root to bind. bind looks up each id
 * in turn and either builds the instance or throws a NullPointerException naming the first missing
 * id. Several fields use the app's own view2 widgets, so their lookups also require those exact
 * classes in the layout.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.PatternValueInputView;
import com.lorreto.ble.mesh.view2.SelectOptionFitView;
import com.lorreto.ble.mesh.view2.SlideAndClickPlusMinusSeekBar;

/**
 * 柔光灯
 */
public final class FragmentSoftLightBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind casts the given view to ConstraintLayout
     * before it is stored.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final SelectOptionFitView funTypeOption;

    @NonNull public final ImageView ivMainImage;

    /**
     * Fields paired by name: llHaze, pvHaze and scpHazeSeek share the haze suffix, and
     * llLightReduction, pvLightReduction and scpLightReductionSeek share the light reduction one.
     */
    @NonNull public final LinearLayoutCompat llHaze;

    @NonNull public final LinearLayoutCompat llLightReduction;

    @NonNull public final TextView modelName;

    @NonNull public final PatternValueInputView pvHaze;

    @NonNull public final PatternValueInputView pvLightReduction;

    @NonNull public final SlideAndClickPlusMinusSeekBar scpHazeSeek;

    @NonNull public final SlideAndClickPlusMinusSeekBar scpLightReductionSeek;

    /**
     * Private; called only from bind after all nine lookups succeed, so no field is ever null.
     */
    private FragmentSoftLightBinding(@NonNull ConstraintLayout rootView,
            @NonNull SelectOptionFitView funTypeOption, @NonNull ImageView ivMainImage,
            @NonNull LinearLayoutCompat llHaze, @NonNull LinearLayoutCompat llLightReduction,
            @NonNull TextView modelName, @NonNull PatternValueInputView pvHaze,
            @NonNull PatternValueInputView pvLightReduction,
            @NonNull SlideAndClickPlusMinusSeekBar scpHazeSeek,
            @NonNull SlideAndClickPlusMinusSeekBar scpLightReductionSeek) {
        this.rootView = rootView;
        this.funTypeOption = funTypeOption;
        this.ivMainImage = ivMainImage;
        this.llHaze = llHaze;
        this.llLightReduction = llLightReduction;
        this.modelName = modelName;
        this.pvHaze = pvHaze;
        this.pvLightReduction = pvLightReduction;
        this.scpHazeSeek = scpHazeSeek;
        this.scpLightReductionSeek = scpLightReductionSeek;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSoftLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSoftLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is forced off here and done by hand below, so root is the inflated layout
        // root, which bind and its ConstraintLayout cast need. If attachToParent is true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.fragment_soft_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSoftLightBinding bind(@NonNull View rootView) {
        int id;
        // The block is left on the first null lookup, with id still holding that view's id, so the
        // code after it reports exactly which view is missing.
        missingId: {
            id = R.id.fun_type_option;
            SelectOptionFitView funTypeOption = ViewBindings.findChildViewById(rootView, id);
            if (funTypeOption == null) {
                break missingId;
            }

            id = R.id.iv_main_image;
            ImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
            if (ivMainImage == null) {
                break missingId;
            }

            id = R.id.ll_haze;
            LinearLayoutCompat llHaze = ViewBindings.findChildViewById(rootView, id);
            if (llHaze == null) {
                break missingId;
            }

            id = R.id.ll_light_reduction;
            LinearLayoutCompat llLightReduction = ViewBindings.findChildViewById(rootView, id);
            if (llLightReduction == null) {
                break missingId;
            }

            id = R.id.model_name;
            TextView modelName = ViewBindings.findChildViewById(rootView, id);
            if (modelName == null) {
                break missingId;
            }

            id = R.id.pv_haze;
            PatternValueInputView pvHaze = ViewBindings.findChildViewById(rootView, id);
            if (pvHaze == null) {
                break missingId;
            }

            id = R.id.pv_light_reduction;
            PatternValueInputView pvLightReduction = ViewBindings.findChildViewById(rootView, id);
            if (pvLightReduction == null) {
                break missingId;
            }

            id = R.id.scp_haze_seek;
            // The declared SlideAndClickPlusMinusSeekBar type is enforced through the inferred
            // generic return, so a different widget class under this id causes a
            // ClassCastException rather than the missing-id error.
            SlideAndClickPlusMinusSeekBar scpHazeSeek = ViewBindings.findChildViewById(rootView, id);
            if (scpHazeSeek == null) {
                break missingId;
            }

            id = R.id.scp_light_reduction_seek;
            SlideAndClickPlusMinusSeekBar scpLightReductionSeek = ViewBindings.findChildViewById(rootView, id);
            if (scpLightReductionSeek == null) {
                break missingId;
            }

            // The ConstraintLayout cast is the last check; a root of another type gets through all
            // the lookups and fails only here.
            return new FragmentSoftLightBinding((ConstraintLayout) rootView, funTypeOption,
                    ivMainImage, llHaze, llLightReduction, modelName, pvHaze, pvLightReduction,
                    scpHazeSeek, scpLightReductionSeek);
        }
        // Resolves the numeric id to its resource name so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
