/*
 * Gives typed references to thirteen views beneath the ConstraintLayout root of the
 * fragment_diagram_device_param_hsi layout. inflate turns the layout into views and hands the root
 * to bind. bind fetches the thirteen ids in declaration order and stops at the first missing one,
 * throwing a NullPointerException with its resource name; otherwise it passes every view to the
 * private constructor. Each field's declared class must match the widget the layout puts under
 * that id, or the typed assignment in bind throws ClassCastException.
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
import com.lorreto.ble.mesh.ui.diagrams.view.VerticalDragProgressView2;
import com.lorreto.ble.mesh.view.ColorPickerView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class FragmentDiagramDeviceParamHsiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout with a field of its own. bind searches only the descendants of the
     * root, so this id must not sit on the root itself.
     */
    @NonNull
    public final ConstraintLayout clInt;

    /**
     * The field, its id and the local in bind all use the mixed-case name colorPieView, unlike the
     * snake_case ids beside it.
     */
    @NonNull
    public final ColorPickerView colorPieView;

    @NonNull
    public final BLLinearLayout llHue;

    @NonNull
    public final BLLinearLayout llSat;

    /**
     * tvHue, tvSat and tvTitle are plain TextViews while tvValue is a BLTextView. Changing a
     * widget class in the layout means changing the matching field, parameter and local as well.
     */
    @NonNull
    public final TextView tvHue;

    @NonNull
    public final TextView tvSat;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final BLTextView tvValue;

    /**
     * vBlue, vGreen, vRed and vYellow share the type BLView, so the compiler cannot catch them
     * being passed in a swapped order. bind passes them as blue, green, red, yellow, matching the
     * parameters.
     */
    @NonNull
    public final BLView vBlue;

    @NonNull
    public final BLView vGreen;

    @NonNull
    public final BLView vRed;

    @NonNull
    public final BLView vYellow;

    @NonNull
    public final VerticalDragProgressView2 vdp;

    /**
     * Called only from bind after all thirteen lookups succeeded, so no argument is null.
     */
    private FragmentDiagramDeviceParamHsiBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clInt, @NonNull ColorPickerView colorPieView,
            @NonNull BLLinearLayout llHue, @NonNull BLLinearLayout llSat, @NonNull TextView tvHue,
            @NonNull TextView tvSat, @NonNull TextView tvTitle, @NonNull BLTextView tvValue,
            @NonNull BLView vBlue, @NonNull BLView vGreen, @NonNull BLView vRed, @NonNull BLView vYellow,
            @NonNull VerticalDragProgressView2 vdp) {
        this.rootView = rootView;
        this.clInt = clInt;
        this.colorPieView = colorPieView;
        this.llHue = llHue;
        this.llSat = llSat;
        this.tvHue = tvHue;
        this.tvSat = tvSat;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
        this.vBlue = vBlue;
        this.vGreen = vGreen;
        this.vRed = vRed;
        this.vYellow = vYellow;
        this.vdp = vdp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiagramDeviceParamHsiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiagramDeviceParamHsiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the root to parent itself. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_diagram_device_param_hsi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiagramDeviceParamHsiBinding bind(@NonNull View rootView) {
        // Each lookup records its id, so a missing view is reported after the block.
        int id;
        // For example, if v_red is the only missing id, the ten lookups before it succeed, id is
        // left at R.id.v_red, and the message names v_red. The later ids, v_yellow and vdp, are
        // never looked up.
        missingId: {
            id = R.id.cl_int;
            ConstraintLayout clInt = ViewBindings.findChildViewById(rootView, id);
            if (clInt == null) {
                break missingId;
            }

            id = R.id.colorPieView;
            ColorPickerView colorPieView = ViewBindings.findChildViewById(rootView, id);
            if (colorPieView == null) {
                break missingId;
            }

            id = R.id.ll_hue;
            BLLinearLayout llHue = ViewBindings.findChildViewById(rootView, id);
            if (llHue == null) {
                break missingId;
            }

            id = R.id.ll_sat;
            BLLinearLayout llSat = ViewBindings.findChildViewById(rootView, id);
            if (llSat == null) {
                break missingId;
            }

            id = R.id.tv_hue;
            TextView tvHue = ViewBindings.findChildViewById(rootView, id);
            if (tvHue == null) {
                break missingId;
            }

            id = R.id.tv_sat;
            TextView tvSat = ViewBindings.findChildViewById(rootView, id);
            if (tvSat == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_value;
            BLTextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            id = R.id.v_blue;
            BLView vBlue = ViewBindings.findChildViewById(rootView, id);
            if (vBlue == null) {
                break missingId;
            }

            id = R.id.v_green;
            BLView vGreen = ViewBindings.findChildViewById(rootView, id);
            if (vGreen == null) {
                break missingId;
            }

            id = R.id.v_red;
            BLView vRed = ViewBindings.findChildViewById(rootView, id);
            if (vRed == null) {
                break missingId;
            }

            id = R.id.v_yellow;
            BLView vYellow = ViewBindings.findChildViewById(rootView, id);
            if (vYellow == null) {
                break missingId;
            }

            id = R.id.vdp;
            VerticalDragProgressView2 vdp = ViewBindings.findChildViewById(rootView, id);
            if (vdp == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, so a root of another class fails
            // after every child was found.
            return new FragmentDiagramDeviceParamHsiBinding((ConstraintLayout) rootView, clInt, colorPieView,
                llHue, llSat, tvHue, tvSat, tvTitle, tvValue, vBlue, vGreen, vRed, vYellow, vdp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
