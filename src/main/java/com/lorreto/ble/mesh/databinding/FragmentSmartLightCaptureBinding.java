/*
 * Binds the fragment_smart_light_capture layout to typed fields, so the fragment can reach its
 * views without its own id lookups. Both inflate overloads end in bind. bind looks up each
 * required child by id, wraps the included int_bright view in an IncludeLightBrightnessBinding and
 * passes everything to the private constructor. The instance holds only the final view references
 * set there and keeps no other state. If any required view is absent, bind throws instead of
 * returning a partly filled binding, so every public field of a returned instance is non-null.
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
import com.lorreto.ble.mesh.view.CustomLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class FragmentSmartLightCaptureBinding implements ViewBinding {
    /**
     * This is the layout's top-level view, cast to FrameLayout in bind. getRoot hands it out so
     * the caller can place it in its own hierarchy.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RTextView btnCapture;

    @NonNull
    public final FrameLayout cameraContainer;

    @NonNull
    public final View colorPointer;

    /**
     * This holds the binding of the included layout found under int_bright, not a plain view, so
     * that layout's children are reached through this object's own fields.
     */
    @NonNull
    public final IncludeLightBrightnessBinding intBright;

    @NonNull
    public final ImageView ivSwitch;

    @NonNull
    public final LinearLayout lyColorNum;

    @NonNull
    public final CustomLinearLayout lyFunction;

    @NonNull
    public final LinearLayout lyGm;

    @NonNull
    public final LinearLayout lyLightSeekbar;

    @NonNull
    public final CustomLinearLayout lyMain;

    @NonNull
    public final LinearLayout lyMainMask;

    @NonNull
    public final LinearLayout lyMask;

    @NonNull
    public final View pointerRing;

    @NonNull
    public final SeekBar sbColorNum;

    @NonNull
    public final SeekBar sbGm;

    @NonNull
    public final RTextView tvCct;

    @NonNull
    public final TextView tvColorNum;

    @NonNull
    public final TextView tvGm;

    @NonNull
    public final TextView tvLightNum;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument for null. The assignments store references to views that already exist in the
     * inflated tree.
     */
    private FragmentSmartLightCaptureBinding(@NonNull FrameLayout rootView, @NonNull RTextView btnCapture,
            @NonNull FrameLayout cameraContainer, @NonNull View colorPointer,
            @NonNull IncludeLightBrightnessBinding intBright, @NonNull ImageView ivSwitch,
            @NonNull LinearLayout lyColorNum, @NonNull CustomLinearLayout lyFunction, @NonNull LinearLayout lyGm,
            @NonNull LinearLayout lyLightSeekbar, @NonNull CustomLinearLayout lyMain,
            @NonNull LinearLayout lyMainMask, @NonNull LinearLayout lyMask, @NonNull View pointerRing,
            @NonNull SeekBar sbColorNum, @NonNull SeekBar sbGm, @NonNull RTextView tvCct,
            @NonNull TextView tvColorNum, @NonNull TextView tvGm, @NonNull TextView tvLightNum) {
        this.rootView = rootView;
        this.btnCapture = btnCapture;
        this.cameraContainer = cameraContainer;
        this.colorPointer = colorPointer;
        this.intBright = intBright;
        this.ivSwitch = ivSwitch;
        this.lyColorNum = lyColorNum;
        this.lyFunction = lyFunction;
        this.lyGm = lyGm;
        this.lyLightSeekbar = lyLightSeekbar;
        this.lyMain = lyMain;
        this.lyMainMask = lyMainMask;
        this.lyMask = lyMask;
        this.pointerRing = pointerRing;
        this.sbColorNum = sbColorNum;
        this.sbGm = sbGm;
        this.tvCct = tvCct;
        this.tvColorNum = tvColorNum;
        this.tvGm = tvGm;
        this.tvLightNum = tvLightNum;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * This overload inflates with no parent, so the root gets no layout parameters from a
     * container until the caller adds it somewhere.
     */
    @NonNull
    public static FragmentSmartLightCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSmartLightCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. parent is still passed so the root's layout
        // attributes become layout parameters suited to that parent. Attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.fragment_smart_light_capture, parent, false);
        // Passing true with a null parent fails here with a NullPointerException from addView,
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching. If bind throws for a missing view, the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentSmartLightCaptureBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // Lookups run in a fixed order and stop at the first failure, so only that id is reported.
        // For example, if ly_gm and tv_gm are both absent, id still holds R.id.ly_gm at the break
        // and the message names ly_gm only.
        missingId: {
            id = R.id.btn_capture;
            // findChildViewById searches the views under rootView. Its generic result is assigned
            // to the declared type, so a view of the wrong class under this id fails with a
            // ClassCastException rather than counting as missing.
            RTextView btnCapture = ViewBindings.findChildViewById(rootView, id);
            if (btnCapture == null) {
                break missingId;
            }

            id = R.id.camera_container;
            FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
            if (cameraContainer == null) {
                break missingId;
            }

            id = R.id.color_pointer;
            View colorPointer = ViewBindings.findChildViewById(rootView, id);
            if (colorPointer == null) {
                break missingId;
            }

            // The included layout is fetched as a plain View first. Only after the null check is
            // it handed to IncludeLightBrightnessBinding.bind, which therefore never receives
            // null.
            id = R.id.int_bright;
            View intBright = ViewBindings.findChildViewById(rootView, id);
            if (intBright == null) {
                break missingId;
            }
            IncludeLightBrightnessBinding binding_intBright = IncludeLightBrightnessBinding.bind(intBright);

            id = R.id.iv_switch;
            ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitch == null) {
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

            id = R.id.ly_light_seekbar;
            LinearLayout lyLightSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (lyLightSeekbar == null) {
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

            id = R.id.pointer_ring;
            View pointerRing = ViewBindings.findChildViewById(rootView, id);
            if (pointerRing == null) {
                break missingId;
            }

            id = R.id.sb_color_num;
            SeekBar sbColorNum = ViewBindings.findChildViewById(rootView, id);
            if (sbColorNum == null) {
                break missingId;
            }

            id = R.id.sb_gm;
            SeekBar sbGm = ViewBindings.findChildViewById(rootView, id);
            if (sbGm == null) {
                break missingId;
            }

            id = R.id.tv_cct;
            RTextView tvCct = ViewBindings.findChildViewById(rootView, id);
            if (tvCct == null) {
                break missingId;
            }

            id = R.id.tv_color_num;
            TextView tvColorNum = ViewBindings.findChildViewById(rootView, id);
            if (tvColorNum == null) {
                break missingId;
            }

            id = R.id.tv_gm;
            TextView tvGm = ViewBindings.findChildViewById(rootView, id);
            if (tvGm == null) {
                break missingId;
            }

            id = R.id.tv_light_num;
            TextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLightNum == null) {
                break missingId;
            }

            // This is reached only when all nineteen lookups succeed. The cast assumes the
            // layout's root is a FrameLayout; a root of another type throws ClassCastException
            // here instead of the missing-view error.
            return new FragmentSmartLightCaptureBinding((FrameLayout) rootView, btnCapture, cameraContainer,
                    colorPointer, binding_intBright, ivSwitch, lyColorNum, lyFunction, lyGm, lyLightSeekbar, lyMain,
                    lyMainMask, lyMask, pointerRing, sbColorNum, sbGm, tvCct, tvColorNum, tvGm, tvLightNum);
        }
        // id holds whichever lookup failed. getResourceName turns it into the package:type/entry
        // form, a name ending in id/btn_capture for the first lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull promise on bind's result, so code
        // binding a layout that lacks one of these ids fails at once.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
