/*
 * Binds the activity_flash_group layout. It holds a LinearLayout root, eighteen ID'd child views
 * of stock, custom and RTextView types, and two included blocks: in_title wrapped in
 * ItemHeadTilteBlackBinding and topBox wrapped in CommonFlashRangeControleBinding. Both inflate
 * overloads create the view tree and pass it to bind, the only caller of the private constructor.
 * bind looks up IDs in a fixed order and builds each nested binding as soon as its block is found.
 * It throws a NullPointerException naming the first missing ID, so no partly filled instance is
 * ever returned.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CustomLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityFlashGroupBinding implements ViewBinding {
    /**
     * Typed LinearLayout to match the cast in bind, and returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout disableLamp;

    @NonNull
    public final LinearLayout disableVoice;

    /**
     * Stores the nested binding built from the in_title view, not the view itself.
     */
    @NonNull
    public final ItemHeadTilteBlackBinding inTitle;

    @NonNull
    public final ImageView lampSwitch;

    @NonNull
    public final LinearLayout lyFree;

    /**
     * CustomLinearLayout is located like any stock layout; bind only checks that the view exists
     * and fits this type.
     */
    @NonNull
    public final CustomLinearLayout lyGroupStatus;

    @NonNull
    public final LinearLayout lyOnStatus;

    @NonNull
    public final LinearLayout lyStandbyGroup;

    @NonNull
    public final RTextView rtAuto;

    @NonNull
    public final RTextView rtFree;

    @NonNull
    public final RTextView rtManual;

    @NonNull
    public final RTextView rtProp;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final ImageView soundSwitch;

    @NonNull
    public final ImageView standbySwitch;

    /**
     * Like inTitle, this is a nested binding, here built from the view under the topBox ID. Unlike
     * the other IDs, that ID name is camel case.
     */
    @NonNull
    public final CommonFlashRangeControleBinding topBox;

    @NonNull
    public final RTextView tvGoNext;

    @NonNull
    public final TextView tvMinPower;

    @NonNull
    public final RTextView tvModifyFlash;

    @NonNull
    public final TextView tvPowerNum;


    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Called only once every lookup in bind has succeeded. Many parameters share the LinearLayout,
     * RTextView or ImageView types, so their order must match the call in bind exactly; a swap
     * would still compile.
     */
    private ActivityFlashGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout disableLamp,
            @NonNull LinearLayout disableVoice, @NonNull ItemHeadTilteBlackBinding inTitle,
            @NonNull ImageView lampSwitch, @NonNull LinearLayout lyFree,
            @NonNull CustomLinearLayout lyGroupStatus, @NonNull LinearLayout lyOnStatus,
            @NonNull LinearLayout lyStandbyGroup, @NonNull RTextView rtAuto, @NonNull RTextView rtFree,
            @NonNull RTextView rtManual, @NonNull RTextView rtProp, @NonNull SeekBar seekbar,
            @NonNull ImageView soundSwitch, @NonNull ImageView standbySwitch,
            @NonNull CommonFlashRangeControleBinding topBox, @NonNull RTextView tvGoNext,
            @NonNull TextView tvMinPower, @NonNull RTextView tvModifyFlash,
            @NonNull TextView tvPowerNum) {
        this.rootView = rootView;
        this.disableLamp = disableLamp;
        this.disableVoice = disableVoice;
        this.inTitle = inTitle;
        this.lampSwitch = lampSwitch;
        this.lyFree = lyFree;
        this.lyGroupStatus = lyGroupStatus;
        this.lyOnStatus = lyOnStatus;
        this.lyStandbyGroup = lyStandbyGroup;
        this.rtAuto = rtAuto;
        this.rtFree = rtFree;
        this.rtManual = rtManual;
        this.rtProp = rtProp;
        this.seekbar = seekbar;
        this.soundSwitch = soundSwitch;
        this.standbySwitch = standbySwitch;
        this.topBox = topBox;
        this.tvGoNext = tvGoNext;
        this.tvMinPower = tvMinPower;
        this.tvModifyFlash = tvModifyFlash;
        this.tvPowerNum = tvPowerNum;
    }

   


    /**
     * Inflates with no parent, so the root view carries no layout params from a container and is
     * returned unattached.
     */
    @NonNull
    public static ActivityFlashGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlashGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps LayoutInflater from attaching, but parent still shapes the root's
        // layout params. addView below attaches only on request and needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_flash_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlashGroupBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the view that was not found.
        int id;
        // Every lookup breaks from this block on null, and the block ends in a return, so it never
        // falls through. For example, with disable_voice absent, the break leaves id at
        // R.id.disable_voice, and in_title is never looked up, so its nested binding is never
        // built.
        missingId: {
            id = R.id.disable_lamp;
            LinearLayout disableLamp = ViewBindings.findChildViewById(rootView, id);
            if (disableLamp == null) {
                break missingId;
            }

            id = R.id.disable_voice;
            LinearLayout disableVoice = ViewBindings.findChildViewById(rootView, id);
            if (disableVoice == null) {
                break missingId;
            }

            id = R.id.in_title;
            // Fetched as a plain View because only the nested binding built from it is stored.
            View inTitle = ViewBindings.findChildViewById(rootView, id);
            if (inTitle == null) {
                break missingId;
            }
            // Built before the lamp_switch lookup, so whatever ItemHeadTilteBlackBinding.bind does
            // with the block happens even if a later view turns out to be missing.
            ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

            id = R.id.lamp_switch;
            ImageView lampSwitch = ViewBindings.findChildViewById(rootView, id);
            if (lampSwitch == null) {
                break missingId;
            }

            id = R.id.ly_free;
            LinearLayout lyFree = ViewBindings.findChildViewById(rootView, id);
            if (lyFree == null) {
                break missingId;
            }

            id = R.id.ly_group_status;
            CustomLinearLayout lyGroupStatus = ViewBindings.findChildViewById(rootView, id);
            if (lyGroupStatus == null) {
                break missingId;
            }

            id = R.id.ly_on_status;
            LinearLayout lyOnStatus = ViewBindings.findChildViewById(rootView, id);
            if (lyOnStatus == null) {
                break missingId;
            }

            id = R.id.ly_standby_group;
            LinearLayout lyStandbyGroup = ViewBindings.findChildViewById(rootView, id);
            if (lyStandbyGroup == null) {
                break missingId;
            }

            id = R.id.rt_auto;
            RTextView rtAuto = ViewBindings.findChildViewById(rootView, id);
            if (rtAuto == null) {
                break missingId;
            }

            id = R.id.rt_free;
            RTextView rtFree = ViewBindings.findChildViewById(rootView, id);
            if (rtFree == null) {
                break missingId;
            }

            id = R.id.rt_manual;
            RTextView rtManual = ViewBindings.findChildViewById(rootView, id);
            if (rtManual == null) {
                break missingId;
            }

            id = R.id.rt_prop;
            RTextView rtProp = ViewBindings.findChildViewById(rootView, id);
            if (rtProp == null) {
                break missingId;
            }

            id = R.id.seekbar;
            SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.sound_switch;
            ImageView soundSwitch = ViewBindings.findChildViewById(rootView, id);
            if (soundSwitch == null) {
                break missingId;
            }

            id = R.id.standby_switch;
            ImageView standbySwitch = ViewBindings.findChildViewById(rootView, id);
            if (standbySwitch == null) {
                break missingId;
            }

            id = R.id.topBox;
            // topBox is found as a plain View and passed on, the same way as in_title.
            View topBox = ViewBindings.findChildViewById(rootView, id);
            if (topBox == null) {
                break missingId;
            }
            // This second nested binding is built after the standby_switch lookup and before
            // tv_go_next. A missing tv_go_next is therefore detected only after this call has
            // already run.
            CommonFlashRangeControleBinding binding_topBox = CommonFlashRangeControleBinding.bind(topBox);

            id = R.id.tv_go_next;
            RTextView tvGoNext = ViewBindings.findChildViewById(rootView, id);
            if (tvGoNext == null) {
                break missingId;
            }

            id = R.id.tv_min_power;
            TextView tvMinPower = ViewBindings.findChildViewById(rootView, id);
            if (tvMinPower == null) {
                break missingId;
            }

            id = R.id.tv_modify_flash;
            RTextView tvModifyFlash = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyFlash == null) {
                break missingId;
            }

            id = R.id.tv_power_num;
            TextView tvPowerNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPowerNum == null) {
                break missingId;
            }

            // The root is cast only after all twenty lookups pass, so a missing child is reported
            // before a wrong root type, which throws ClassCastException here.
            return new ActivityFlashGroupBinding((LinearLayout) rootView, disableLamp, disableVoice,
                    binding_inTitle, lampSwitch, lyFree, lyGroupStatus, lyOnStatus, lyStandbyGroup,
                    rtAuto, rtFree, rtManual, rtProp, seekbar, soundSwitch, standbySwitch,
                    binding_topBox, tvGoNext, tvMinPower, tvModifyFlash, tvPowerNum);
        }
        // Reachable only through a break. getResourceName gives the package:type/entry form of the
        // last id tried, which the message below uses.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as an unchecked NullPointerException from bind and from both
        // inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
