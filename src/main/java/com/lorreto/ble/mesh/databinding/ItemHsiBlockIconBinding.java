/*
 * Binds the item_hsi_block_icon layout, a root frame holding an add icon and a colour rectangle,
 * to typed fields. bind finds both children in turn and throws with the resource name of the first
 * one missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RView;

public final class ItemHsiBlockIconBinding implements ViewBinding {
    public final ImageView ivAddIcon;
    /**
     * Same object as rootView; bind casts the root once and passes it for both.
     */
    public final RFrameLayout rfParent;
    private final RFrameLayout rootView;
    public final RView vColorRect;

    @Override // androidx.viewbinding.ViewBinding
    public RFrameLayout getRoot() {
        return this.rootView;
    }

    private ItemHsiBlockIconBinding(RFrameLayout rootView, ImageView ivAddIcon, RFrameLayout rfParent, RView vColorRect) {
        this.rootView = rootView;
        this.ivAddIcon = ivAddIcon;
        this.rfParent = rfParent;
        this.vColorRect = vColorRect;
    }

    public static ItemHsiBlockIconBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHsiBlockIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hsi_block_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id records the lookup in progress, so if v_color_rect is missing, the message names
     * v_color_rect rather than iv_add_icon.
     */
    public static ItemHsiBlockIconBinding bind(View rootView) {
        int id = R.id.iv_add_icon;
        ImageView ivAddIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_add_icon);
        if (ivAddIcon != null) {
            // The root must be an RFrameLayout, or this cast throws ClassCastException before the
            // second lookup.
            RFrameLayout rfParent = (RFrameLayout) rootView;
            id = R.id.v_color_rect;
            RView vColorRect = (RView) ViewBindings.findChildViewById(rootView, R.id.v_color_rect);
            if (vColorRect != null) {
                // Reached only when both children are present; rfParent fills both the root and
                // the rfParent slots.
                return new ItemHsiBlockIconBinding(rfParent, ivAddIcon, rfParent, vColorRect);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
