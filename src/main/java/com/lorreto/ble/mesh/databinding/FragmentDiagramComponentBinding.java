/*
 * Exposes the two children of the fragment_diagram_component layout, a LinearLayout and a
 * RecyclerView under a ConstraintLayout root, as final typed fields. inflate builds the tree and
 * passes its root to bind, which looks up ll_no_data and then rv_component. It calls the private
 * constructor only when both exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class FragmentDiagramComponentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final RecyclerView rvComponent;

    private FragmentDiagramComponentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llNoData,
            @NonNull RecyclerView rvComponent) {
        this.rootView = rootView;
        this.llNoData = llNoData;
        this.rvComponent = rvComponent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiagramComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiagramComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can give the root fitting LayoutParams. When
        // attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_diagram_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiagramComponentBinding bind(@NonNull View rootView) {
        // Each lookup records its id, so a missing view is reported after the block.
        int id;
        // If both ids are absent, ll_no_data is checked first and is the one named in the message.
        missingId: {
            id = R.id.ll_no_data;
            LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
            if (llNoData == null) {
                break missingId;
            }

            id = R.id.rv_component;
            RecyclerView rvComponent = ViewBindings.findChildViewById(rootView, id);
            if (rvComponent == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails at this cast with ClassCastException,
            // even though both children were found.
            return new FragmentDiagramComponentBinding((ConstraintLayout) rootView, llNoData, rvComponent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
