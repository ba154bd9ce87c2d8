/*
 * Collects typed references to the twenty-three ID'd child views of the activity_dev_control
 * layout under its LinearLayout root: fifteen Buttons, four TextViews, a SeekBar, and the custom
 * CircleBar, CircleSeekbar and RoundBreatheView. Callers either use an inflate overload, which
 * creates the view tree and passes it to bind, or call bind on an existing tree. bind looks up
 * each ID in a fixed order and stops at the first missing one, throwing a NullPointerException
 * that names it. Only when all are found does it call the private constructor, so every final
 * field of a built instance is set.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CircleBar;
import com.lorreto.ble.mesh.view.CircleSeekbar;
import com.lorreto.ble.mesh.view.RoundBreatheView;

public final class ActivityDevControlBinding implements ViewBinding {
    /**
     * getRoot returns this typed as LinearLayout, so callers need no cast; the type is fixed by
     * the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBreathe;

    @NonNull
    public final Button btnColorBlue;

    @NonNull
    public final Button btnColorCyanBlue;

    @NonNull
    public final Button btnColorCyle;

    @NonNull
    public final Button btnColorGreen;

    @NonNull
    public final Button btnColorMegenta;

    @NonNull
    public final Button btnColorRed;

    @NonNull
    public final Button btnColorWhite;

    @NonNull
    public final Button btnColorYellow;

    @NonNull
    public final Button btnGradenti;

    @NonNull
    public final Button btnLightSwitchOff;

    @NonNull
    public final Button btnLightSwitchOn;

    @NonNull
    public final Button btnSingle;

    @NonNull
    public final Button btnSoundEffect;

    @NonNull
    public final CircleBar circlebar;

    @NonNull
    public final CircleSeekbar circleseekbar;

    @NonNull
    public final RoundBreatheView roundview;

    @NonNull
    public final SeekBar seekbar;

    /**
     * Typed Button despite its tv_ prefix, because bind assigns the view under tv_bluetooth to a
     * Button variable. Callers get Button methods, and a view of an unrelated class at that ID
     * would make bind throw ClassCastException.
     */
    @NonNull
    public final Button tvBluetooth;

    @NonNull
    public final TextView tvBluetoothInfo;

    @NonNull
    public final TextView tvLight;

    @NonNull
    public final TextView tvMicdevStatus;

    @NonNull
    public final TextView tvProgress;


    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private ActivityDevControlBinding(@NonNull LinearLayout rootView
            , @NonNull Button btnBreathe, @NonNull Button btnColorBlue,
            @NonNull Button btnColorCyanBlue, @NonNull Button btnColorCyle,
            @NonNull Button btnColorGreen, @NonNull Button btnColorMegenta,
            @NonNull Button btnColorRed, @NonNull Button btnColorWhite,
            @NonNull Button btnColorYellow, @NonNull Button btnGradenti,
            @NonNull Button btnLightSwitchOff, @NonNull Button btnLightSwitchOn,
            @NonNull Button btnSingle, @NonNull Button btnSoundEffect,
            @NonNull CircleBar circlebar, @NonNull CircleSeekbar circleseekbar,
            @NonNull RoundBreatheView roundview, @NonNull SeekBar seekbar, @NonNull Button tvBluetooth,
            @NonNull TextView tvBluetoothInfo, @NonNull TextView tvLight,
            @NonNull TextView tvMicdevStatus, @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.btnBreathe = btnBreathe;
        this.btnColorBlue = btnColorBlue;
        this.btnColorCyanBlue = btnColorCyanBlue;
        this.btnColorCyle = btnColorCyle;
        this.btnColorGreen = btnColorGreen;
        this.btnColorMegenta = btnColorMegenta;
        this.btnColorRed = btnColorRed;
        this.btnColorWhite = btnColorWhite;
        this.btnColorYellow = btnColorYellow;
        this.btnGradenti = btnGradenti;
        this.btnLightSwitchOff = btnLightSwitchOff;
        this.btnLightSwitchOn = btnLightSwitchOn;
        this.btnSingle = btnSingle;
        this.btnSoundEffect = btnSoundEffect;
        this.circlebar = circlebar;
        this.circleseekbar = circleseekbar;
        this.roundview = roundview;
        this.seekbar = seekbar;
        this.tvBluetooth = tvBluetooth;
        this.tvBluetoothInfo = tvBluetoothInfo;
        this.tvLight = tvLight;
        this.tvMicdevStatus = tvMicdevStatus;
        this.tvProgress = tvProgress;
    }

   


    /**
     * Inflates with no parent, so LayoutInflater has no container to build the root's layout
     * params from, and the view is returned unattached.
     */
    @NonNull
    public static ActivityDevControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDevControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets LayoutInflater build layout params suited to it, while false keeps
        // it from attaching. Attachment is left to addView below, which throws if attachToParent
        // is true and parent is null.
        View root = inflater.inflate(R.layout.activity_dev_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The child lookups in bind run the same way whether or not the root was just added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityDevControlBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block; only the return at its end builds a
        // binding. For example, if btn_color_blue is absent, the break happens with id equal to
        // R.id.btn_color_blue, the remaining twenty-one lookups are skipped, and the code after
        // the block reports that ID.
        missingId: {
            id = R.id.btn_breathe;
            // A null result means no view with this ID was found under rootView. The result is
            // assigned to a Button variable, so a view of another class at this ID throws
            // ClassCastException rather than breaking.
            Button btnBreathe = ViewBindings.findChildViewById(rootView, id);
            if (btnBreathe == null) {
                break missingId;
            }

            id = R.id.btn_color_blue;
            Button btnColorBlue = ViewBindings.findChildViewById(rootView, id);
            if (btnColorBlue == null) {
                break missingId;
            }

            id = R.id.btn_color_cyan_blue;
            Button btnColorCyanBlue = ViewBindings.findChildViewById(rootView, id);
            if (btnColorCyanBlue == null) {
                break missingId;
            }

            id = R.id.btn_color_cyle;
            Button btnColorCyle = ViewBindings.findChildViewById(rootView, id);
            if (btnColorCyle == null) {
                break missingId;
            }

            id = R.id.btn_color_green;
            Button btnColorGreen = ViewBindings.findChildViewById(rootView, id);
            if (btnColorGreen == null) {
                break missingId;
            }

            id = R.id.btn_color_megenta;
            Button btnColorMegenta = ViewBindings.findChildViewById(rootView, id);
            if (btnColorMegenta == null) {
                break missingId;
            }

            id = R.id.btn_color_red;
            Button btnColorRed = ViewBindings.findChildViewById(rootView, id);
            if (btnColorRed == null) {
                break missingId;
            }

            id = R.id.btn_color_white;
            Button btnColorWhite = ViewBindings.findChildViewById(rootView, id);
            if (btnColorWhite == null) {
                break missingId;
            }

            id = R.id.btn_color_yellow;
            Button btnColorYellow = ViewBindings.findChildViewById(rootView, id);
            if (btnColorYellow == null) {
                break missingId;
            }

            id = R.id.btn_gradenti;
            Button btnGradenti = ViewBindings.findChildViewById(rootView, id);
            if (btnGradenti == null) {
                break missingId;
            }

            id = R.id.btn_light_switch_off;
            Button btnLightSwitchOff = ViewBindings.findChildViewById(rootView, id);
            if (btnLightSwitchOff == null) {
                break missingId;
            }

            id = R.id.btn_light_switch_on;
            Button btnLightSwitchOn = ViewBindings.findChildViewById(rootView, id);
            if (btnLightSwitchOn == null) {
                break missingId;
            }

            id = R.id.btn_single;
            Button btnSingle = ViewBindings.findChildViewById(rootView, id);
            if (btnSingle == null) {
                break missingId;
            }

            id = R.id.btn_sound_effect;
            Button btnSoundEffect = ViewBindings.findChildViewById(rootView, id);
            if (btnSoundEffect == null) {
                break missingId;
            }

            // The custom views are found the same way as stock widgets. The only check is that a
            // view with the ID exists and fits the variable's type.
            id = R.id.circlebar;
            CircleBar circlebar = ViewBindings.findChildViewById(rootView, id);
            if (circlebar == null) {
                break missingId;
            }

            id = R.id.circleseekbar;
            CircleSeekbar circleseekbar = ViewBindings.findChildViewById(rootView, id);
            if (circleseekbar == null) {
                break missingId;
            }

            id = R.id.roundview;
            RoundBreatheView roundview = ViewBindings.findChildViewById(rootView, id);
            if (roundview == null) {
                break missingId;
            }

            id = R.id.seekbar;
            SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.tv_bluetooth;
            Button tvBluetooth = ViewBindings.findChildViewById(rootView, id);
            if (tvBluetooth == null) {
                break missingId;
            }

            id = R.id.tv_bluetooth_info;
            TextView tvBluetoothInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvBluetoothInfo == null) {
                break missingId;
            }

            id = R.id.tv_light;
            TextView tvLight = ViewBindings.findChildViewById(rootView, id);
            if (tvLight == null) {
                break missingId;
            }

            id = R.id.tv_micdev_status;
            TextView tvMicdevStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvMicdevStatus == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // The root is cast only after all lookups pass, so a missing child is reported before
            // a wrong root type, which throws ClassCastException here.
            return new ActivityDevControlBinding((LinearLayout) rootView
                    , btnBreathe, btnColorBlue, btnColorCyanBlue, btnColorCyle,
                    btnColorGreen, btnColorMegenta, btnColorRed, btnColorWhite,
                    btnColorYellow, btnGradenti, btnLightSwitchOff, btnLightSwitchOn,
                    btnSingle, btnSoundEffect, circlebar, circleseekbar, roundview, seekbar,
                    tvBluetooth, tvBluetoothInfo, tvLight, tvMicdevStatus, tvProgress);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers of bind or inflate get an unchecked NullPointerException when the layout lacks
        // any of these views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
