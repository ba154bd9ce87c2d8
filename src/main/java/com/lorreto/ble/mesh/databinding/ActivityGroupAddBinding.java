/*
 * Wraps the activity_group_add layout root in a binding that exposes only that root, with no child
 * lookups. inflate inflates the layout and passes it to bind, which null-checks it and casts it to
 * ConstraintLayout.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;

public final class ActivityGroupAddBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityGroupAddBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_group_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupAddBinding bind(@NonNull View rootView) {
        // Needed here because no child lookup runs: without it a null root would pass the cast
        // below, since casting null succeeds, and getRoot would return null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        return new ActivityGroupAddBinding((ConstraintLayout) rootView);
    }
}
