/*
 * Binds the activity_find_light layout, a ConstraintLayout root, to final view fields: an included
 * title wrapped as ItemHeadTilteBlackBinding, two image views and two text views. inflate produces
 * the root and hands it to bind. bind checks the five ids in declaration order and builds the
 * binding only when all are present; otherwise it throws a NullPointerException with the first
 * missing id's name.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class ActivityFindLightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemHeadTilteBlackBinding inTitle;

    @NonNull
    public final RImageView ivImage;

    @NonNull
    public final ImageView ivLighton;

    @NonNull
    public final RTextView tvFindLight;

    @NonNull
    public final TextView tvLightName;

    /**
     * Private; every argument reaching it has passed a null check in bind.
     */
    private ActivityFindLightBinding(@NonNull ConstraintLayout rootView,
            @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull RImageView ivImage, @NonNull ImageView ivLighton,
            @NonNull RTextView tvFindLight, @NonNull TextView tvLightName) {
        this.rootView = rootView;
        this.inTitle = inTitle;
        this.ivImage = ivImage;
        this.ivLighton = ivLighton;
        this.tvFindLight = tvFindLight;
        this.tvLightName = tvLightName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFindLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, or parent.addView throws. The inflater
     * is always told not to attach, so the root is added exactly once.
     */
    @NonNull
    public static ActivityFindLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_find_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is in_title, iv_image, iv_lighton, tv_find_light, then tv_light_name. If
     * both iv_lighton and tv_light_name are missing, the break at iv_lighton leaves id set to it,
     * so only that name appears in the message.
     */
    @NonNull
    public static ActivityFindLightBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            id = R.id.in_title;
            View inTitle = ViewBindings.findChildViewById(rootView, id);
            if (inTitle == null) {
                break missingId;
            }
            ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

            id = R.id.iv_image;
            RImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_lighton;
            ImageView ivLighton = ViewBindings.findChildViewById(rootView, id);
            if (ivLighton == null) {
                break missingId;
            }

            id = R.id.tv_find_light;
            RTextView tvFindLight = ViewBindings.findChildViewById(rootView, id);
            if (tvFindLight == null) {
                break missingId;
            }

            id = R.id.tv_light_name;
            TextView tvLightName = ViewBindings.findChildViewById(rootView, id);
            if (tvLightName == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every child was found, so a wrong
            // root type shows up as ClassCastException rather than as a missing view.
            return new ActivityFindLightBinding((ConstraintLayout) rootView, binding_inTitle, ivImage, ivLighton,
                    tvFindLight, tvLightName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
