/*
 * Binds the activity_fire layout, a LinearLayout root, to final fields. These are three includes
 * wrapped in their own bindings (title, bottom control and image play), five image views, two
 * SeekBars and two RTextViews. Both inflate overloads lead to bind, which finds the twelve ids one
 * at a time in a fixed order and binds each include as soon as it is found. The object is created
 * only when every lookup succeeds; otherwise a NullPointerException names the first missing id, so
 * no instance ever has a null field.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityFireBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ItemHeadTilteBlackBinding inTitle;

    /**
     * Nested binding for the view found under int_bottom_control; its children are reached through
     * this object, not through fields of this class.
     */
    @NonNull
    public final ItemBottomBlackBinding intBottomControl;

    @NonNull
    public final ItemImagePlayBinding intItemPlay;

    @NonNull
    public final ImageView ivAddLight;

    @NonNull
    public final ImageView ivAddSpeed;

    @NonNull
    public final ImageView ivLightCheck;

    @NonNull
    public final ImageView ivSubLight;

    @NonNull
    public final ImageView ivSubSpeed;

    /**
     * The SeekBars are exposed as bare widgets; this class sets no range, progress or listener on
     * them.
     */
    @NonNull
    public final SeekBar sbSpeed;

    @NonNull
    public final SeekBar seekbarLight;

    @NonNull
    public final RTextView tvLightNum;

    @NonNull
    public final RTextView tvSpeed;

    /**
     * Argument order must match the order bind passes them in. Several arguments share a type, so
     * swapping two ImageView or SeekBar arguments would still compile but would mix up the fields.
     */
    private ActivityFireBinding(@NonNull LinearLayout rootView, @NonNull ItemHeadTilteBlackBinding inTitle,
            @NonNull ItemBottomBlackBinding intBottomControl, @NonNull ItemImagePlayBinding intItemPlay,
            @NonNull ImageView ivAddLight, @NonNull ImageView ivAddSpeed, @NonNull ImageView ivLightCheck,
            @NonNull ImageView ivSubLight, @NonNull ImageView ivSubSpeed, @NonNull SeekBar sbSpeed,
            @NonNull SeekBar seekbarLight, @NonNull RTextView tvLightNum, @NonNull RTextView tvSpeed) {
        this.rootView = rootView;
        this.inTitle = inTitle;
        this.intBottomControl = intBottomControl;
        this.intItemPlay = intItemPlay;
        this.ivAddLight = ivAddLight;
        this.ivAddSpeed = ivAddSpeed;
        this.ivLightCheck = ivLightCheck;
        this.ivSubLight = ivSubLight;
        this.ivSubSpeed = ivSubSpeed;
        this.sbSpeed = sbSpeed;
        this.seekbarLight = seekbarLight;
        this.tvLightNum = tvLightNum;
        this.tvSpeed = tvSpeed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then calls parent.addView itself when attachToParent is true,
     * which requires a non-null parent in that case.
     */
    @NonNull
    public static ActivityFireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fire, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The three include ids are checked first. A layout missing both int_item_play and tv_speed
     * therefore fails at int_item_play, and the ids after the first miss are never looked up.
     */
    @NonNull
    public static ActivityFireBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            id = R.id.in_title;
            View inTitle = ViewBindings.findChildViewById(rootView, id);
            if (inTitle == null) {
                break missingId;
            }
            ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

            id = R.id.int_bottom_control;
            View intBottomControl = ViewBindings.findChildViewById(rootView, id);
            if (intBottomControl == null) {
                break missingId;
            }
            // The include is bound only after its null check passes, so the nested bind never
            // receives null. It may still throw for views missing inside the included layout.
            ItemBottomBlackBinding binding_intBottomControl = ItemBottomBlackBinding.bind(intBottomControl);

            id = R.id.int_item_play;
            View intItemPlay = ViewBindings.findChildViewById(rootView, id);
            if (intItemPlay == null) {
                break missingId;
            }
            ItemImagePlayBinding binding_intItemPlay = ItemImagePlayBinding.bind(intItemPlay);

            id = R.id.iv_add_light;
            ImageView ivAddLight = ViewBindings.findChildViewById(rootView, id);
            if (ivAddLight == null) {
                break missingId;
            }

            id = R.id.iv_add_speed;
            ImageView ivAddSpeed = ViewBindings.findChildViewById(rootView, id);
            if (ivAddSpeed == null) {
                break missingId;
            }

            id = R.id.iv_light_check;
            ImageView ivLightCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivLightCheck == null) {
                break missingId;
            }

            id = R.id.iv_sub_light;
            ImageView ivSubLight = ViewBindings.findChildViewById(rootView, id);
            if (ivSubLight == null) {
                break missingId;
            }

            id = R.id.iv_sub_speed;
            ImageView ivSubSpeed = ViewBindings.findChildViewById(rootView, id);
            if (ivSubSpeed == null) {
                break missingId;
            }

            id = R.id.sb_speed;
            SeekBar sbSpeed = ViewBindings.findChildViewById(rootView, id);
            if (sbSpeed == null) {
                break missingId;
            }

            id = R.id.seekbar_light;
            SeekBar seekbarLight = ViewBindings.findChildViewById(rootView, id);
            if (seekbarLight == null) {
                break missingId;
            }

            id = R.id.tv_light_num;
            RTextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLightNum == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            RTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            // The LinearLayout cast requires bind to be given the activity_fire root.
            return new ActivityFireBinding((LinearLayout) rootView, binding_inTitle, binding_intBottomControl,
                    binding_intItemPlay, ivAddLight, ivAddSpeed, ivLightCheck, ivSubLight, ivSubSpeed, sbSpeed,
                    seekbarLight, tvLightNum, tvSpeed);
        }
        // Reached only by a break, with id holding the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
