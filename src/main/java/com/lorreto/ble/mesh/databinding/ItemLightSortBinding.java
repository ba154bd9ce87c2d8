/*
 * Binds the item_light_sort layout, a LinearLayout root holding a list and a type label, to typed
 * fields. inflate builds the tree and hands it to bind. bind finds each child in turn and throws
 * with the resource name of the first one that is missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ItemLightSortBinding implements ViewBinding {
    /**
     * The RecyclerView is only exposed here; setting its adapter and layout manager is left to the
     * caller.
     */
    public final RecyclerView rvLightDevice;
    private final LinearLayout rootView;
    public final TextView tvTypeName;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ItemLightSortBinding(LinearLayout rootView, RecyclerView rvLightDevice, TextView tvTypeName) {
        this.rootView = rootView;
        this.rvLightDevice = rvLightDevice;
        this.tvTypeName = tvTypeName;
    }

    public static ItemLightSortBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so parent only shapes the root's layout params; when
     * attachToParent is true, parent must be non-null.
     */
    public static ItemLightSortBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_light_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the current lookup. For example, if rv_light_device is found but tv_type_name is
     * not, id has moved on to tv_type_name and the message names it.
     */
    public static ItemLightSortBinding bind(View rootView) {
        int id = R.id.rv_light_device;
        RecyclerView rvLightDevice = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_light_device);
        if (rvLightDevice != null) {
            id = R.id.tv_type_name;
            TextView tvTypeName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_type_name);
            if (tvTypeName != null) {
                // Reached only when both children exist; the root must be a LinearLayout for this
                // cast to succeed.
                return new ItemLightSortBinding((LinearLayout) rootView, rvLightDevice, tvTypeName);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown only after a lookup returned null, with the resource name of the first missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
