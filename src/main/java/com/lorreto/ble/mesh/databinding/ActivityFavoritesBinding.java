/*
 * Binds the activity_favorites layout, a ConstraintLayout root holding an included title and a
 * RecyclerView, to final fields. The inflate overloads produce the root and pass it to bind. bind
 * requires both ids, turns the title include into an ItemHeadTilteBlackBinding, then constructs
 * the binding. A missing id stops it with a NullPointerException naming that id.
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

public final class ActivityFavoritesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemHeadTilteBlackBinding inTitle;

    @NonNull
    public final RecyclerView rvColorPicker;

    private ActivityFavoritesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull RecyclerView rvColorPicker) {
        this.rootView = rootView;
        this.inTitle = inTitle;
        this.rvColorPicker = rvColorPicker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done after inflation rather than by the inflater. With attachToParent true,
     * parent must not be null.
     */
    @NonNull
    public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFavoritesBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            id = R.id.in_title;
            View inTitle = ViewBindings.findChildViewById(rootView, id);
            if (inTitle == null) {
                break missingId;
            }
            // The title is bound before rv_color_picker is looked up. A fault inside the included
            // title layout therefore surfaces first, even when the RecyclerView is also missing.
            ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

            id = R.id.rv_color_picker;
            RecyclerView rvColorPicker = ViewBindings.findChildViewById(rootView, id);
            if (rvColorPicker == null) {
                break missingId;
            }

            // Casts to ConstraintLayout, so bind must receive this layout's root, not another
            // container that happens to hold the same ids.
            return new ActivityFavoritesBinding((ConstraintLayout) rootView, binding_inTitle, rvColorPicker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
