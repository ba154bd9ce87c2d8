/*
 * Binds the fragment_diagram_device_param layout, a ConstraintLayout root with one RecyclerView
 * under the id rv. inflate delegates to bind, which fetches rv and passes it, together with the
 * cast root, to the private constructor. If rv is absent, bind throws a NullPointerException
 * carrying that id's resource name.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class FragmentDiagramDeviceParamBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rv;

    private FragmentDiagramDeviceParamBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.rv = rv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiagramDeviceParamBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given LayoutParams
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiagramDeviceParamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_diagram_device_param, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiagramDeviceParamBinding bind(@NonNull View rootView) {
        // Each lookup records its id, so a missing view is reported after the block.
        int id;
        // With a single lookup there is only one break, so when the throw is reached id can only
        // be R.id.rv.
        missingId: {
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            return new FragmentDiagramDeviceParamBinding((ConstraintLayout) rootView, rv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
