/*
 * Binds the binder_fx_color_chase_view layout: a ColorBlockPlusMinusCombView, two
 * CommonSlideControlView sliders and two SelectOptionGridView grids under a ConstraintLayout root.
 * Inflation runs through bind, which checks the five IDs in a fixed order. It either builds the
 * binding with all of them or throws a NullPointerException naming the first missing ID.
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
import com.lorreto.ble.mesh.view2.SelectOptionGridView;
import com.lorreto.ble.mesh.widget2.ColorBlockPlusMinusCombView;
import com.lorreto.ble.mesh.widget2.CommonSlideControlView;

/**
 * A view binding for the {@code R.layout.binder_fx_color_chase_view} layout.
 */
public final class BinderFxColorChaseViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ColorBlockPlusMinusCombView cbpColorBlock;

    /**
     * seekbarColorCount and seekbarSpeed share a type and are told apart only by ID. Swapping
     * those IDs in the layout would swap the fields without any error.
     */
    @NonNull
    public final CommonSlideControlView seekbarColorCount;

    @NonNull
    public final CommonSlideControlView seekbarSpeed;

    /**
     * The two SelectOptionGridView fields are likewise distinguished only by R.id.sof_type_dire
     * and R.id.sof_type_mode.
     */
    @NonNull
    public final SelectOptionGridView sofTypeDire;

    @NonNull
    public final SelectOptionGridView sofTypeMode;

    /**
     * Only bind calls this constructor, after all five lookups have returned non-null views.
     */
    private BinderFxColorChaseViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ColorBlockPlusMinusCombView cbpColorBlock,
            @NonNull CommonSlideControlView seekbarColorCount,
            @NonNull CommonSlideControlView seekbarSpeed,
            @NonNull SelectOptionGridView sofTypeDire,
            @NonNull SelectOptionGridView sofTypeMode) {
        this.rootView = rootView;
        this.cbpColorBlock = cbpColorBlock;
        this.seekbarColorCount = seekbarColorCount;
        this.seekbarSpeed = seekbarSpeed;
        this.sofTypeDire = sofTypeDire;
        this.sofTypeMode = sofTypeMode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BinderFxColorChaseViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Keeps attachToRoot false so the layout root is returned and bound. When attachToParent is
     * true, the root is added to parent afterwards, which then must not be null.
     */
    @NonNull
    public static BinderFxColorChaseViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.binder_fx_color_chase_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BinderFxColorChaseViewBinding bind(@NonNull View rootView) {
        // id holds the ID of the current lookup, so after a break it names the view that was
        // missing.
        int id;
        // The lookup order is cbp_color_block, seekbar_color_count, seekbar_speed, sof_type_dire,
        // sof_type_mode. For example, with only sof_type_dire and sof_type_mode absent, the break
        // at sof_type_dire ends the search and that ID is reported.
        missingId: {
            id = R.id.cbp_color_block;
            ColorBlockPlusMinusCombView cbpColorBlock = ViewBindings.findChildViewById(rootView, id);
            if (cbpColorBlock == null) {
                break missingId;
            }
            id = R.id.seekbar_color_count;
            CommonSlideControlView seekbarColorCount = ViewBindings.findChildViewById(rootView, id);
            if (seekbarColorCount == null) {
                break missingId;
            }
            id = R.id.seekbar_speed;
            CommonSlideControlView seekbarSpeed = ViewBindings.findChildViewById(rootView, id);
            if (seekbarSpeed == null) {
                break missingId;
            }
            id = R.id.sof_type_dire;
            SelectOptionGridView sofTypeDire = ViewBindings.findChildViewById(rootView, id);
            if (sofTypeDire == null) {
                break missingId;
            }
            id = R.id.sof_type_mode;
            SelectOptionGridView sofTypeMode = ViewBindings.findChildViewById(rootView, id);
            if (sofTypeMode == null) {
                break missingId;
            }
            // All five views were found. The root must be a ConstraintLayout, or this cast throws
            // a ClassCastException.
            return new BinderFxColorChaseViewBinding((ConstraintLayout) rootView, cbpColorBlock, seekbarColorCount, seekbarSpeed, sofTypeDire, sofTypeMode);
        }
        // Maps the missing ID to its resource name so the exception message identifies the view by
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
