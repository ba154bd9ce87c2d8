/*
 * Binds activity_test: a LinearLayout root with one RecyclerView. bind looks up rv_test and throws
 * a NullPointerException naming it if the view is absent.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ActivityTestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only child reference, resolved from rv_test; the view found there must be a
     * RecyclerView.
     */
    @NonNull
    public final RecyclerView rvTest;

    private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTest) {
        this.rootView = rootView;
        this.rvTest = rvTest;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root that bind expects.
        View root = inflater.inflate(R.layout.activity_test, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only lookup, so any error from this method names rv_test.
            id = R.id.rv_test;
            RecyclerView rvTest = ViewBindings.findChildViewById(rootView, id);
            if (rvTest == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root class throws ClassCastException.
            return new ActivityTestBinding((LinearLayout) rootView, rvTest);
        }
        // getResourceName throws Resources.NotFoundException if the id has no name; otherwise it
        // supplies the name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
