/*
 * Binds activity_group_list: a LinearLayout root holding a GridView, a title include wrapped as an
 * ItemHeadTilteBlackBinding, and an RTextView. inflate creates the tree and calls bind. bind
 * checks gridview, in_title and tv_group_ok in that order, then builds the binding. The first
 * absent id raises a NullPointerException that names its resource.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityGroupListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GridView gridview;

    /**
     * Holds the include's binding object, built from the view found under in_title.
     */
    @NonNull
    public final ItemHeadTilteBlackBinding inTitle;

    @NonNull
    public final RTextView tvGroupOk;

    private ActivityGroupListBinding(@NonNull LinearLayout rootView, @NonNull GridView gridview,
            @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull RTextView tvGroupOk) {
        this.rootView = rootView;
        this.gridview = gridview;
        this.inTitle = inTitle;
        this.tvGroupOk = tvGroupOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_group_list, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.gridview;
            GridView gridview = ViewBindings.findChildViewById(rootView, id);
            if (gridview == null) {
                break missingId;
            }

            id = R.id.in_title;
            View inTitle = ViewBindings.findChildViewById(rootView, id);
            if (inTitle == null) {
                break missingId;
            }
            // Runs before tv_group_ok is looked up, so a failure inside the nested bind hides
            // whether tv_group_ok is present.
            ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

            id = R.id.tv_group_ok;
            RTextView tvGroupOk = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupOk == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ActivityGroupListBinding((LinearLayout) rootView, gridview, binding_inTitle, tvGroupOk);
        }
        // Reached only via a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
