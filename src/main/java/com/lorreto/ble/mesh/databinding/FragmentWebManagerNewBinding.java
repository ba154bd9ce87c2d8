/*
 * Binds the fragment_web_manager_new layout, a LinearLayout root holding one required
 * LinearLayoutCompat container. With a single lookup, bind needs no labeled block and throws
 * directly when ll_container is absent.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class FragmentWebManagerNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayoutCompat llContainer;

    private FragmentWebManagerNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayoutCompat llContainer) {
        this.rootView = rootView;
        this.llContainer = llContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebManagerNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebManagerNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches. parent only supplies layout parameters, and the addView
        // below attaches when asked.
        View root = inflater.inflate(R.layout.fragment_web_manager_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebManagerNewBinding bind(@NonNull View rootView) {
        // findChildViewById searches below rootView, so a root that itself carried the id
        // ll_container would not match.
        int id = R.id.ll_container;
        LinearLayoutCompat llContainer = ViewBindings.findChildViewById(rootView, id);
        if (llContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to LinearLayout while the child is a LinearLayoutCompat. A root of
        // another type throws ClassCastException here.
        return new FragmentWebManagerNewBinding((LinearLayout) rootView, llContainer);
    }
}
