/*
 * Binds the item_light_guide layout, a LinearLayout root holding one image, to a typed field. bind
 * makes a single lookup and throws with that view's resource name if it is missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ItemLightGuideBinding implements ViewBinding {
    public final ImageView ivLightGuide;
    /**
     * Private root, returned by getRoot as a LinearLayout.
     */
    private final LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ItemLightGuideBinding(LinearLayout rootView, ImageView ivLightGuide) {
        this.rootView = rootView;
        this.ivLightGuide = ivLightGuide;
    }

    public static ItemLightGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent without attaching lets parent shape the root's layout params;
     * attachToParent true with a null parent makes addView throw.
     */
    public static ItemLightGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_light_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one child to find, no id variable is needed: the failure can only mean
     * iv_light_guide is absent.
     */
    public static ItemLightGuideBinding bind(View rootView) {
        ImageView ivLightGuide = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_light_guide);
        if (ivLightGuide != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException even though
            // the child was found.
            return new ItemLightGuideBinding((LinearLayout) rootView, ivLightGuide);
        }
        // Resolves the id to its full resource name so the message reads as text, not a number.
        String missingId = rootView.getResources().getResourceName(R.id.iv_light_guide);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
