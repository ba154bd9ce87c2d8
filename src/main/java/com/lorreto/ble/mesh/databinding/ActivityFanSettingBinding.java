/*
 * Binds the activity_fan_setting layout, a ConstraintLayout root whose stored children are an
 * included title block, an RImageView, a LinearLayout, a RecyclerView and two RTextViews. Both
 * inflate overloads pass the new tree to bind. bind looks up each ID in a fixed order, breaks out
 * on the first one missing and throws a NullPointerException naming it. The included block is
 * stored not as a raw view but as an ItemHeadTilteBlackBinding built from it during this bind.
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
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class ActivityFanSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the nested binding built from the in_title view, not the view itself.
     */
    @NonNull
    public final ItemHeadTilteBlackBinding inTitle;

    @NonNull
    public final RImageView ivFanSwitch;

    @NonNull
    public final LinearLayout lySwitch;

    @NonNull
    public final RecyclerView spFanSet;

    @NonNull
    public final RTextView tvAuto;

    @NonNull
    public final RTextView tvHand;


    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ActivityFanSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ItemHeadTilteBlackBinding inTitle,
            @NonNull RImageView ivFanSwitch, @NonNull LinearLayout lySwitch,
            @NonNull RecyclerView spFanSet, @NonNull RTextView tvAuto,
            @NonNull RTextView tvHand) {
        this.rootView = rootView;
        this.inTitle = inTitle;
        this.ivFanSwitch = ivFanSwitch;
        this.lySwitch = lySwitch;
        this.spFanSet = spFanSet;
        this.tvAuto = tvAuto;
        this.tvHand = tvHand;
    }

   

    @NonNull
    public static ActivityFanSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFanSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent only supplying layout params. If attachToParent is true
        // and parent is null, addView throws.
        View root = inflater.inflate(R.layout.activity_fan_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFanSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.in_title;
            // Found as a plain View because it is only passed on to ItemHeadTilteBlackBinding.bind
            // and is never stored.
            View inTitle = ViewBindings.findChildViewById(rootView, id);
            if (inTitle == null) {
                break missingId;
            }
            // Wraps the block before the iv_fan_switch lookup and the lookups after it, so that
            // method's work on the block happens first.
            ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

            id = R.id.iv_fan_switch;
            RImageView ivFanSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivFanSwitch == null) {
                break missingId;
            }

            id = R.id.ly_switch;
            LinearLayout lySwitch = ViewBindings.findChildViewById(rootView, id);
            if (lySwitch == null) {
                break missingId;
            }

            id = R.id.sp_fan_set;
            RecyclerView spFanSet = ViewBindings.findChildViewById(rootView, id);
            if (spFanSet == null) {
                break missingId;
            }

            id = R.id.tv_auto;
            RTextView tvAuto = ViewBindings.findChildViewById(rootView, id);
            if (tvAuto == null) {
                break missingId;
            }

            id = R.id.tv_hand;
            RTextView tvHand = ViewBindings.findChildViewById(rootView, id);
            if (tvHand == null) {
                break missingId;
            }

            // The cast of the root runs last, after every child has been found.
            return new ActivityFanSettingBinding((ConstraintLayout) rootView, binding_inTitle, ivFanSwitch,
                    lySwitch, spFanSet, tvAuto, tvHand);
        }
        // id still holds the ID whose lookup broke out, so the message names the missing view by
        // its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
