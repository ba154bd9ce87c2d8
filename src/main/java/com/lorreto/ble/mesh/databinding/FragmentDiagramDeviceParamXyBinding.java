/*
 * Binds the fragment_diagram_device_param_xy layout under a ConstraintLayout root. inflate parses
 * it and always calls bind, which finds seven ids in alphabetical order and keeps them as final
 * fields. Three of them are BLTextViews and two are app-specific views, so the layout must declare
 * those classes or subclasses of them, or bind fails with ClassCastException.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.diagrams.view.VerticalDragProgressView2;
import com.lorreto.ble.mesh.view.CIE1931ColorPickerView;
import com.noober.background.view.BLTextView;

/**
 * Holds the views of fragment_diagram_device_param_xy (the diagram device panel's XY page), as
 * DiagramDeviceParamXYFragment binds them. bind throws if any id is missing.
 */
public final class FragmentDiagramDeviceParamXyBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, so the layout's root must be one; the cast in bind throws
     * ClassCastException otherwise.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout qslModeName;

    @NonNull
    public final TextView tvModeName;

    /**
     * BLTextView, like tvX and tvY, comes from the noober background library, so a plain TextView
     * under tv_value would fail the cast in bind.
     */
    @NonNull
    public final BLTextView tvValue;

    @NonNull
    public final BLTextView tvX;

    @NonNull
    public final BLTextView tvY;

    @NonNull
    public final VerticalDragProgressView2 vdp;

    @NonNull
    public final CIE1931ColorPickerView xy;

    private FragmentDiagramDeviceParamXyBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout qslModeName, @NonNull TextView tvModeName, @NonNull BLTextView tvValue,
            @NonNull BLTextView tvX, @NonNull BLTextView tvY, @NonNull VerticalDragProgressView2 vdp,
            @NonNull CIE1931ColorPickerView xy) {
        this.rootView = rootView;
        this.qslModeName = qslModeName;
        this.tvModeName = tvModeName;
        this.tvValue = tvValue;
        this.tvX = tvX;
        this.tvY = tvY;
        this.vdp = vdp;
        this.xy = xy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiagramDeviceParamXyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiagramDeviceParamXyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the returned view is the layout root, not parent, which is
        // what bind needs; the addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_diagram_device_param_xy, parent, false);
        // Needs a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiagramDeviceParamXyBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the first absent view. If vdp and
        // xy were both missing, only vdp would be reported.
        missingId: {
            id = R.id.qsl_mode_name;
            LinearLayout qslModeName = ViewBindings.findChildViewById(rootView, id);
            if (qslModeName == null) {
                break missingId;
            }

            id = R.id.tv_mode_name;
            TextView tvModeName = ViewBindings.findChildViewById(rootView, id);
            if (tvModeName == null) {
                break missingId;
            }

            id = R.id.tv_value;
            BLTextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            id = R.id.tv_x;
            BLTextView tvX = ViewBindings.findChildViewById(rootView, id);
            if (tvX == null) {
                break missingId;
            }

            id = R.id.tv_y;
            BLTextView tvY = ViewBindings.findChildViewById(rootView, id);
            if (tvY == null) {
                break missingId;
            }

            id = R.id.vdp;
            VerticalDragProgressView2 vdp = ViewBindings.findChildViewById(rootView, id);
            if (vdp == null) {
                break missingId;
            }

            id = R.id.xy;
            CIE1931ColorPickerView xy = ViewBindings.findChildViewById(rootView, id);
            if (xy == null) {
                break missingId;
            }

            // tvValue, tvX and tvY share one type, so the compiler cannot catch them being passed
            // out of order; they must follow the constructor's parameter order.
            return new FragmentDiagramDeviceParamXyBinding((ConstraintLayout) rootView, qslModeName,
                    tvModeName, tvValue, tvX, tvY, vdp, xy);
        }
        // getResourceName turns the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
