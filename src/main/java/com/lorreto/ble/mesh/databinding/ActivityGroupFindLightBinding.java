/*
 * Gives typed access to four parts of the activity_group_find_light layout: a nested title
 * binding, a RecyclerView and two text views. inflate inflates the layout without attaching it,
 * optionally adds it to parent, then calls bind, which resolves the ids in order and only then
 * builds the instance. A missing id produces a NullPointerException naming it instead of a
 * binding.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityGroupFindLightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemHeadTilteBlackBinding inTitle;

    /**
     * Only the view is bound; no adapter or layout manager is set here, so the caller has to
     * supply both before any items are shown.
     */
    @NonNull
    public final RecyclerView rvLightGroup;

    @NonNull
    public final RTextView tvFindLight;

    @NonNull
    public final TextView tvGroupName;

    private ActivityGroupFindLightBinding(@NonNull ConstraintLayout rootView,
            @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull RecyclerView rvLightGroup,
            @NonNull RTextView tvFindLight, @NonNull TextView tvGroupName) {
        this.rootView = rootView;
        this.inTitle = inTitle;
        this.rvLightGroup = rvLightGroup;
        this.tvFindLight = tvFindLight;
        this.tvGroupName = tvGroupName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupFindLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupFindLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view the layout root rather than parent; parent must be
        // non-null if attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_group_find_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupFindLightBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        missingId: {
            // Order matters for the report: if in_title and tv_group_name were both absent, only
            // in_title would be named.
            id = R.id.in_title;
            View inTitle = ViewBindings.findChildViewById(rootView, id);
            if (inTitle == null) {
                break missingId;
            }
            // Built before rv_light_group is checked, so an exception from this nested bind would
            // propagate ahead of any later missing-id check.
            ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

            id = R.id.rv_light_group;
            RecyclerView rvLightGroup = ViewBindings.findChildViewById(rootView, id);
            if (rvLightGroup == null) {
                break missingId;
            }

            id = R.id.tv_find_light;
            RTextView tvFindLight = ViewBindings.findChildViewById(rootView, id);
            if (tvFindLight == null) {
                break missingId;
            }

            id = R.id.tv_group_name;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs last, so a root of another type holding all four ids
            // fails with ClassCastException here.
            return new ActivityGroupFindLightBinding((ConstraintLayout) rootView, binding_inTitle, rvLightGroup,
                    tvFindLight, tvGroupName);
        }
        // For example, a missing tv_find_light leaves id at R.id.tv_find_light, and the message
        // ends with its <package>:id/tv_find_light name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
