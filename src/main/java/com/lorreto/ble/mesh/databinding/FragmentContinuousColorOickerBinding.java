/*
 * Gives typed, non-null references to the views of the fragment_continuous_color_oicker layout, so
 * callers need no id lookups or casts of their own. Instances come only from inflate or bind.
 * inflate builds the view tree and hands its root to bind, which looks up each required id in a
 * fixed order, wraps the included brightness layout in its own binding and passes everything to
 * the private constructor. Every field is final and set once there, so a binding either holds all
 * thirty-seven child views plus the nested binding or is never created. The first absent id ends
 * in an exception that names it.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CircleImageView;
import com.lorreto.ble.mesh.view.CustomLinearLayout;
import com.lorreto.ble.mesh.view2.BreathingView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot. Being final with a
 * private constructor, it can be built only through bind, either directly or by way of inflate.
 */
public final class FragmentContinuousColorOickerBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the view it was given to
     * FrameLayout before storing it here, so a root of another class never reaches this field.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BreathingView breathView;

    @NonNull
    public final RTextView btnCapture;

    @NonNull
    public final FrameLayout cameraContainer;

    @NonNull
    public final CircleImageView circleView;

    /**
     * colorPointer and pointerRing are typed as plain View, so bind accepts any widget class under
     * those ids, and callers get only View methods on them unless they cast.
     */
    @NonNull
    public final View colorPointer;

    /**
     * Holds the binding of the included layout, not a View. The include's contents are reached
     * through IncludeLightBrightnessBinding rather than through fields of this class, and the
     * include's root view is not kept here separately.
     */
    @NonNull
    public final IncludeLightBrightnessBinding intBright;

    @NonNull
    public final ImageView ivFocus;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivSwitch;

    @NonNull
    public final LinearLayout lyCct;

    @NonNull
    public final LinearLayout lyColorNum;

    @NonNull
    public final CustomLinearLayout lyFunction;

    @NonNull
    public final LinearLayout lyGm;

    @NonNull
    public final LinearLayout lyHsi;

    @NonNull
    public final LinearLayout lyLightAdjust;

    @NonNull
    public final LinearLayout lyLightSeekbar;

    @NonNull
    public final RLinearLayout lyLightType;

    @NonNull
    public final CustomLinearLayout lyMain;

    @NonNull
    public final LinearLayout lyMainMask;

    @NonNull
    public final LinearLayout lyMask;

    @NonNull
    public final LinearLayout lyTemp;

    @NonNull
    public final View pointerRing;

    /**
     * sbGm through sbTemp are five SeekBars that bind requires. This class sets no range, progress
     * or listener on any of them; it only stores the references bind found.
     */
    @NonNull
    public final SeekBar sbGm;

    @NonNull
    public final SeekBar sbHue;

    @NonNull
    public final SeekBar sbLightValue;

    @NonNull
    public final SeekBar sbSaturation;

    @NonNull
    public final SeekBar sbTemp;

    @NonNull
    public final TextView tvAdjustHue;

    @NonNull
    public final TextView tvAdjustSaturation;

    @NonNull
    public final RTextView tvCct;

    @NonNull
    public final TextView tvGm;

    @NonNull
    public final RTextView tvHsi;

    @NonNull
    public final RTextView tvHue;

    @NonNull
    public final RTextView tvLightNum;

    @NonNull
    public final TextView tvLightValue;

    @NonNull
    public final RTextView tvSaturation;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final RView viewColor;

    /**
     * Only bind calls this, and only after every lookup succeeded, so each argument is non-null.
     * Parameters follow field order, and many share a type (nine LinearLayouts, five SeekBars, six
     * RTextViews), so passing two of them in swapped order would compile yet wire the wrong view.
     */
    private FragmentContinuousColorOickerBinding(@NonNull FrameLayout rootView, @NonNull BreathingView breathView,
            @NonNull RTextView btnCapture, @NonNull FrameLayout cameraContainer, @NonNull CircleImageView circleView,
            @NonNull View colorPointer, @NonNull IncludeLightBrightnessBinding intBright, @NonNull ImageView ivFocus,
            @NonNull ImageView ivPlay, @NonNull ImageView ivSwitch, @NonNull LinearLayout lyCct,
            @NonNull LinearLayout lyColorNum, @NonNull CustomLinearLayout lyFunction, @NonNull LinearLayout lyGm,
            @NonNull LinearLayout lyHsi, @NonNull LinearLayout lyLightAdjust, @NonNull LinearLayout lyLightSeekbar,
            @NonNull RLinearLayout lyLightType, @NonNull CustomLinearLayout lyMain, @NonNull LinearLayout lyMainMask,
            @NonNull LinearLayout lyMask, @NonNull LinearLayout lyTemp, @NonNull View pointerRing,
            @NonNull SeekBar sbGm, @NonNull SeekBar sbHue, @NonNull SeekBar sbLightValue,
            @NonNull SeekBar sbSaturation, @NonNull SeekBar sbTemp, @NonNull TextView tvAdjustHue,
            @NonNull TextView tvAdjustSaturation, @NonNull RTextView tvCct, @NonNull TextView tvGm,
            @NonNull RTextView tvHsi, @NonNull RTextView tvHue, @NonNull RTextView tvLightNum,
            @NonNull TextView tvLightValue, @NonNull RTextView tvSaturation, @NonNull TextView tvTemp,
            @NonNull RView viewColor) {
        this.rootView = rootView;
        this.breathView = breathView;
        this.btnCapture = btnCapture;
        this.cameraContainer = cameraContainer;
        this.circleView = circleView;
        this.colorPointer = colorPointer;
        // Stores the nested binding built in bind, not the include's raw View that was looked up.
        this.intBright = intBright;
        this.ivFocus = ivFocus;
        this.ivPlay = ivPlay;
        this.ivSwitch = ivSwitch;
        this.lyCct = lyCct;
        this.lyColorNum = lyColorNum;
        this.lyFunction = lyFunction;
        this.lyGm = lyGm;
        this.lyHsi = lyHsi;
        this.lyLightAdjust = lyLightAdjust;
        this.lyLightSeekbar = lyLightSeekbar;
        this.lyLightType = lyLightType;
        this.lyMain = lyMain;
        this.lyMainMask = lyMainMask;
        this.lyMask = lyMask;
        this.lyTemp = lyTemp;
        this.pointerRing = pointerRing;
        this.sbGm = sbGm;
        this.sbHue = sbHue;
        this.sbLightValue = sbLightValue;
        this.sbSaturation = sbSaturation;
        this.sbTemp = sbTemp;
        this.tvAdjustHue = tvAdjustHue;
        this.tvAdjustSaturation = tvAdjustSaturation;
        this.tvCct = tvCct;
        this.tvGm = tvGm;
        this.tvHsi = tvHsi;
        this.tvHue = tvHue;
        this.tvLightNum = tvLightNum;
        this.tvLightValue = tvLightValue;
        this.tvSaturation = tvSaturation;
        this.tvTemp = tvTemp;
        this.viewColor = viewColor;
    }

    /**
     * Returns the very view given to bind, not a copy, so identity checks against the inflated
     * root hold.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the inflater gets no parent to derive LayoutParams for the root,
     * and the view is left detached, so the caller must attach it.
     */
    @NonNull
    public static FragmentContinuousColorOickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContinuousColorOickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, yet it still receives parent so it can
        // generate LayoutParams suited to that parent for the root. Attaching, when requested,
        // happens in the next step.
        View root = inflater.inflate(R.layout.fragment_continuous_color_oicker, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if an id is missing, the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentContinuousColorOickerBinding bind(@NonNull View rootView) {
        // Each lookup records its id, so a missing view is reported after the block.
        int id;
        // The labeled block gives failures a single exit: every break skips the return and falls
        // through to the throw, with id holding the id that failed. Lookups run in this fixed
        // order, so when several ids are absent only the first is named. For example, with ly_cct
        // and sb_hue both missing, the nine lookups before ly_cct succeed and the exception names
        // ly_cct.
        missingId: {
            id = R.id.breathView;
            // findChildViewById searches the descendants of rootView and returns null rather than
            // throwing when no view has the id. Its result is generic, so the cast happens at this
            // assignment: a view of another class under breathView fails with ClassCastException,
            // not through missingId.
            BreathingView breathView = ViewBindings.findChildViewById(rootView, id);
            if (breathView == null) {
                break missingId;
            }

            id = R.id.btn_capture;
            RTextView btnCapture = ViewBindings.findChildViewById(rootView, id);
            if (btnCapture == null) {
                break missingId;
            }

            id = R.id.camera_container;
            FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
            if (cameraContainer == null) {
                break missingId;
            }

            id = R.id.circle_view;
            CircleImageView circleView = ViewBindings.findChildViewById(rootView, id);
            if (circleView == null) {
                break missingId;
            }

            id = R.id.color_pointer;
            View colorPointer = ViewBindings.findChildViewById(rootView, id);
            if (colorPointer == null) {
                break missingId;
            }

            id = R.id.int_bright;
            // Looked up as a plain View, since only the include's root is needed here; its
            // children are resolved by IncludeLightBrightnessBinding.
            View intBright = ViewBindings.findChildViewById(rootView, id);
            if (intBright == null) {
                break missingId;
            }
            // Built only after the include root was found. Any exception thrown by
            // IncludeLightBrightnessBinding.bind propagates unchanged instead of taking the
            // missingId path.
            IncludeLightBrightnessBinding binding_intBright = IncludeLightBrightnessBinding.bind(intBright);

            id = R.id.iv_focus;
            ImageView ivFocus = ViewBindings.findChildViewById(rootView, id);
            if (ivFocus == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_switch;
            ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitch == null) {
                break missingId;
            }

            id = R.id.ly_cct;
            LinearLayout lyCct = ViewBindings.findChildViewById(rootView, id);
            if (lyCct == null) {
                break missingId;
            }

            id = R.id.ly_color_num;
            LinearLayout lyColorNum = ViewBindings.findChildViewById(rootView, id);
            if (lyColorNum == null) {
                break missingId;
            }

            id = R.id.ly_function;
            CustomLinearLayout lyFunction = ViewBindings.findChildViewById(rootView, id);
            if (lyFunction == null) {
                break missingId;
            }

            id = R.id.ly_gm;
            LinearLayout lyGm = ViewBindings.findChildViewById(rootView, id);
            if (lyGm == null) {
                break missingId;
            }

            id = R.id.ly_hsi;
            LinearLayout lyHsi = ViewBindings.findChildViewById(rootView, id);
            if (lyHsi == null) {
                break missingId;
            }

            id = R.id.ly_light_adjust;
            LinearLayout lyLightAdjust = ViewBindings.findChildViewById(rootView, id);
            if (lyLightAdjust == null) {
                break missingId;
            }

            id = R.id.ly_light_seekbar;
            LinearLayout lyLightSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (lyLightSeekbar == null) {
                break missingId;
            }

            id = R.id.ly_light_type;
            RLinearLayout lyLightType = ViewBindings.findChildViewById(rootView, id);
            if (lyLightType == null) {
                break missingId;
            }

            id = R.id.ly_main;
            CustomLinearLayout lyMain = ViewBindings.findChildViewById(rootView, id);
            if (lyMain == null) {
                break missingId;
            }

            id = R.id.ly_main_mask;
            LinearLayout lyMainMask = ViewBindings.findChildViewById(rootView, id);
            if (lyMainMask == null) {
                break missingId;
            }

            id = R.id.ly_mask;
            LinearLayout lyMask = ViewBindings.findChildViewById(rootView, id);
            if (lyMask == null) {
                break missingId;
            }

            id = R.id.ly_temp;
            LinearLayout lyTemp = ViewBindings.findChildViewById(rootView, id);
            if (lyTemp == null) {
                break missingId;
            }

            id = R.id.pointer_ring;
            View pointerRing = ViewBindings.findChildViewById(rootView, id);
            if (pointerRing == null) {
                break missingId;
            }

            id = R.id.sb_gm;
            SeekBar sbGm = ViewBindings.findChildViewById(rootView, id);
            if (sbGm == null) {
                break missingId;
            }

            id = R.id.sb_hue;
            SeekBar sbHue = ViewBindings.findChildViewById(rootView, id);
            if (sbHue == null) {
                break missingId;
            }

            id = R.id.sb_light_value;
            SeekBar sbLightValue = ViewBindings.findChildViewById(rootView, id);
            if (sbLightValue == null) {
                break missingId;
            }

            id = R.id.sb_saturation;
            SeekBar sbSaturation = ViewBindings.findChildViewById(rootView, id);
            if (sbSaturation == null) {
                break missingId;
            }

            id = R.id.sb_temp;
            SeekBar sbTemp = ViewBindings.findChildViewById(rootView, id);
            if (sbTemp == null) {
                break missingId;
            }

            id = R.id.tv_adjust_hue;
            TextView tvAdjustHue = ViewBindings.findChildViewById(rootView, id);
            if (tvAdjustHue == null) {
                break missingId;
            }

            id = R.id.tv_adjust_saturation;
            TextView tvAdjustSaturation = ViewBindings.findChildViewById(rootView, id);
            if (tvAdjustSaturation == null) {
                break missingId;
            }

            id = R.id.tv_cct;
            RTextView tvCct = ViewBindings.findChildViewById(rootView, id);
            if (tvCct == null) {
                break missingId;
            }

            id = R.id.tv_gm;
            TextView tvGm = ViewBindings.findChildViewById(rootView, id);
            if (tvGm == null) {
                break missingId;
            }

            id = R.id.tv_hsi;
            RTextView tvHsi = ViewBindings.findChildViewById(rootView, id);
            if (tvHsi == null) {
                break missingId;
            }

            id = R.id.tv_hue;
            RTextView tvHue = ViewBindings.findChildViewById(rootView, id);
            if (tvHue == null) {
                break missingId;
            }

            id = R.id.tv_light_num;
            RTextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLightNum == null) {
                break missingId;
            }

            id = R.id.tv_light_value;
            TextView tvLightValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLightValue == null) {
                break missingId;
            }

            id = R.id.tv_saturation;
            RTextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
            if (tvSaturation == null) {
                break missingId;
            }

            id = R.id.tv_temp;
            TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) {
                break missingId;
            }

            id = R.id.view_color;
            RView viewColor = ViewBindings.findChildViewById(rootView, id);
            if (viewColor == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. None of the lookups checks the class of
            // rootView, so a root that is not a FrameLayout fails here with ClassCastException
            // after all children were found.
            return new FragmentContinuousColorOickerBinding((FrameLayout) rootView, breathView, btnCapture,
                cameraContainer, circleView, colorPointer, binding_intBright, ivFocus, ivPlay, ivSwitch, lyCct,
                lyColorNum, lyFunction, lyGm, lyHsi, lyLightAdjust, lyLightSeekbar, lyLightType, lyMain, lyMainMask,
                lyMask, lyTemp, pointerRing, sbGm, sbHue, sbLightValue, sbSaturation, sbTemp, tvAdjustHue,
                tvAdjustSaturation, tvCct, tvGm, tvHsi, tvHue, tvLightNum, tvLightValue, tvSaturation, tvTemp,
                viewColor);
        }
        // getResourceName turns the recorded id into its full name in package:type/entry form, so
        // in the ly_cct example the message ends with id/ly_cct.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException, so callers handling a missing view must
        // catch that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
