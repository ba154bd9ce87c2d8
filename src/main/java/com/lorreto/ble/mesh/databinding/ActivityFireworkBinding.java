/*
 * Binds the activity_firework layout, a LinearLayout root, to final fields: three includes wrapped
 * as title, bottom control and image play bindings, seven image views, three SeekBars and three
 * RTextViews. The fields match ActivityFireBinding plus an ember group of ivAddEmber, ivSubEmber,
 * sbEmber and tvEmber. Both inflate overloads hand the root to bind. bind checks all sixteen ids
 * in a fixed order, binds each include when found, and constructs the binding only if every lookup
 * succeeds. The first missing id is named in a NullPointerException.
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

/**
 * Implements ViewBinding with getRoot narrowed to LinearLayout. Every field is final and set once
 * by the private constructor.
 */
public final class ActivityFireworkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ItemHeadTilteBlackBinding inTitle;

    @NonNull
    public final ItemBottomBlackBinding intBottomControl;

    @NonNull
    public final ItemImagePlayBinding intItemPlay;

    /**
     * The ember fields exist here but not in ActivityFireBinding, so code written against one
     * binding cannot assume them on the other.
     */
    @NonNull
    public final ImageView ivAddEmber;

    @NonNull
    public final ImageView ivAddLight;

    @NonNull
    public final ImageView ivAddSpeed;

    @NonNull
    public final ImageView ivLightCheck;

    @NonNull
    public final ImageView ivSubEmber;

    @NonNull
    public final ImageView ivSubLight;

    @NonNull
    public final ImageView ivSubSpeed;

    /**
     * Three SeekBars are exposed as bare widgets; this class sets no range, progress or listener
     * on them.
     */
    @NonNull
    public final SeekBar sbEmber;

    @NonNull
    public final SeekBar sbSpeed;

    @NonNull
    public final SeekBar seekbarLight;

    @NonNull
    public final RTextView tvEmber;

    @NonNull
    public final RTextView tvLightNum;

    @NonNull
    public final RTextView tvSpeed;

    /**
     * The constructor takes seventeen arguments, many of the same type, so their order must match
     * the call in bind exactly. A swap between two ImageView or SeekBar arguments would compile
     * and silently misassign fields.
     */
    private ActivityFireworkBinding(@NonNull LinearLayout rootView, @NonNull ItemHeadTilteBlackBinding inTitle,
            @NonNull ItemBottomBlackBinding intBottomControl, @NonNull ItemImagePlayBinding intItemPlay,
            @NonNull ImageView ivAddEmber, @NonNull ImageView ivAddLight, @NonNull ImageView ivAddSpeed,
            @NonNull ImageView ivLightCheck, @NonNull ImageView ivSubEmber, @NonNull ImageView ivSubLight,
            @NonNull ImageView ivSubSpeed, @NonNull SeekBar sbEmber, @NonNull SeekBar sbSpeed,
            @NonNull SeekBar seekbarLight, @NonNull RTextView tvEmber, @NonNull RTextView tvLightNum,
            @NonNull RTextView tvSpeed) {
        this.rootView = rootView;
        this.inTitle = inTitle;
        this.intBottomControl = intBottomControl;
        this.intItemPlay = intItemPlay;
        this.ivAddEmber = ivAddEmber;
        this.ivAddLight = ivAddLight;
        this.ivAddSpeed = ivAddSpeed;
        this.ivLightCheck = ivLightCheck;
        this.ivSubEmber = ivSubEmber;
        this.ivSubLight = ivSubLight;
        this.ivSubSpeed = ivSubSpeed;
        this.sbEmber = sbEmber;
        this.sbSpeed = sbSpeed;
        this.seekbarLight = seekbarLight;
        this.tvEmber = tvEmber;
        this.tvLightNum = tvLightNum;
        this.tvSpeed = tvSpeed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFireworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root itself; when attachToParent is true the root is added
     * by hand, so parent must be non-null then.
     */
    @NonNull
    public static ActivityFireworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_firework, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ember lookups are interleaved by id name rather than grouped: iv_add_ember is checked
     * before iv_add_light, and sb_ember before sb_speed. So if iv_add_light and sb_ember are both
     * missing, the exception names iv_add_light, and sb_ember is never looked up.
     */
    @NonNull
    public static ActivityFireworkBinding bind(@NonNull View rootView) {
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
            ItemBottomBlackBinding binding_intBottomControl = ItemBottomBlackBinding.bind(intBottomControl);

            id = R.id.int_item_play;
            View intItemPlay = ViewBindings.findChildViewById(rootView, id);
            if (intItemPlay == null) {
                break missingId;
            }
            // Each include is bound right after its null check. A failure inside the image play
            // layout therefore surfaces before any of the image views or SeekBars are looked up.
            ItemImagePlayBinding binding_intItemPlay = ItemImagePlayBinding.bind(intItemPlay);

            id = R.id.iv_add_ember;
            ImageView ivAddEmber = ViewBindings.findChildViewById(rootView, id);
            if (ivAddEmber == null) {
                break missingId;
            }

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

            id = R.id.iv_sub_ember;
            ImageView ivSubEmber = ViewBindings.findChildViewById(rootView, id);
            if (ivSubEmber == null) {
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

            id = R.id.sb_ember;
            SeekBar sbEmber = ViewBindings.findChildViewById(rootView, id);
            if (sbEmber == null) {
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

            id = R.id.tv_ember;
            RTextView tvEmber = ViewBindings.findChildViewById(rootView, id);
            if (tvEmber == null) {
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

            // Reached only when all sixteen lookups returned non-null; the LinearLayout cast
            // requires bind to be given the activity_firework root.
            return new ActivityFireworkBinding((LinearLayout) rootView, binding_inTitle, binding_intBottomControl,
                    binding_intItemPlay, ivAddEmber, ivAddLight, ivAddSpeed, ivLightCheck, ivSubEmber, ivSubLight,
                    ivSubSpeed, sbEmber, sbSpeed, seekbarLight, tvEmber, tvLightNum, tvSpeed);
        }
        // Reached only by a break. Because id was assigned just before the failed lookup, the
        // message names that exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
