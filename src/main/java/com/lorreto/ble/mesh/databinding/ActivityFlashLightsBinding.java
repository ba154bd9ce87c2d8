/*
 * Turns the activity_flash_lights layout into one object of typed, final references to its
 * controls, so callers reach them without their own id lookups. Either inflate overload inflates
 * the layout and hands its root to bind; bind can also be called on a view tree inflated
 * elsewhere. bind resolves each required child id in a fixed order, wraps the two included
 * sub-layouts in their own binding classes, and only then calls the private constructor. If any id
 * is absent, nothing is constructed and a NullPointerException naming that id is thrown, so a
 * returned binding has every field assigned.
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
import com.lorreto.ble.mesh.view.ColorBarView;
import com.lorreto.ble.mesh.view.MyCircleProgress;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * All references are fixed when bind builds the instance, so a binding stays tied to the one view
 * tree it was made from; binding a newly inflated tree needs another call to bind or inflate.
 */
public final class ActivityFlashLightsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it as LinearLayout, the type bind
     * casts the root to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ColorBarView cbColor;

    @NonNull
    public final MyCircleProgress circleProgress;

    @NonNull
    public final FrameLayout flTrigger;

    /**
     * Holds a nested binding for an included layout rather than a view; views inside that included
     * layout are reached through the nested binding's fields, not through fields of this class.
     */
    @NonNull
    public final ItemHeadTilteBlackBinding inTitle;

    /**
     * Also a nested binding, built by ItemBottomBlackBinding.bind from the view with id
     * int_bottom_control.
     */
    @NonNull
    public final ItemBottomBlackBinding intBottomControl;

    @NonNull
    public final ImageView ivAddColor;

    @NonNull
    public final ImageView ivAddGm;

    @NonNull
    public final ImageView ivAddHue;

    @NonNull
    public final ImageView ivAddLight;

    @NonNull
    public final ImageView ivAddSaturation;

    @NonNull
    public final ImageView ivAddSpeed;

    @NonNull
    public final ImageView ivColor;

    @NonNull
    public final ImageView ivHueColor;

    @NonNull
    public final ImageView ivLightCheck;

    @NonNull
    public final ImageView ivShow;

    @NonNull
    public final ImageView ivShowAuto;

    @NonNull
    public final ImageView ivSubColor;

    @NonNull
    public final ImageView ivSubGm;

    @NonNull
    public final ImageView ivSubHue;

    @NonNull
    public final ImageView ivSubLight;

    @NonNull
    public final ImageView ivSubSaturation;

    @NonNull
    public final ImageView ivSubSpeed;

    /**
     * Declared as RTextView, so the view carrying id iv_trigger in the layout has to be an
     * RTextView or a subclass for bind to succeed.
     */
    @NonNull
    public final RTextView ivTrigger;

    @NonNull
    public final LinearLayout lyColorNum;

    @NonNull
    public final LinearLayout lyHue;

    @NonNull
    public final RLinearLayout lyLightType;

    @NonNull
    public final LinearLayout lySpeed;

    @NonNull
    public final SeekBar sbColorNum;

    @NonNull
    public final SeekBar sbGm;

    @NonNull
    public final SeekBar sbSaturation;

    @NonNull
    public final SeekBar sbSpeed;

    @NonNull
    public final SeekBar seekbarLight;

    @NonNull
    public final RTextView tvAuto;

    @NonNull
    public final RTextView tvCct;

    @NonNull
    public final RTextView tvColorHue;

    @NonNull
    public final RTextView tvColorNum;

    @NonNull
    public final RTextView tvFlash;

    /**
     * One of only two plain TextView fields among the RTextView ones, the other being
     * tvSaturation; code holding it can use only TextView methods unless it casts.
     */
    @NonNull
    public final TextView tvGm;

    @NonNull
    public final RTextView tvHand;

    @NonNull
    public final RTextView tvHsi;

    @NonNull
    public final RTextView tvLightNum;

    @NonNull
    public final RTextView tvMeiFlash;

    @NonNull
    public final TextView tvSaturation;

    @NonNull
    public final RTextView tvSpeed;

    private ActivityFlashLightsBinding(@NonNull LinearLayout rootView, @NonNull ColorBarView cbColor,
            @NonNull MyCircleProgress circleProgress, @NonNull FrameLayout flTrigger,
            @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ItemBottomBlackBinding intBottomControl,
            @NonNull ImageView ivAddColor, @NonNull ImageView ivAddGm, @NonNull ImageView ivAddHue,
            @NonNull ImageView ivAddLight, @NonNull ImageView ivAddSaturation, @NonNull ImageView ivAddSpeed,
            @NonNull ImageView ivColor, @NonNull ImageView ivHueColor, @NonNull ImageView ivLightCheck,
            @NonNull ImageView ivShow, @NonNull ImageView ivShowAuto, @NonNull ImageView ivSubColor,
            @NonNull ImageView ivSubGm, @NonNull ImageView ivSubHue, @NonNull ImageView ivSubLight,
            @NonNull ImageView ivSubSaturation, @NonNull ImageView ivSubSpeed, @NonNull RTextView ivTrigger,
            @NonNull LinearLayout lyColorNum, @NonNull LinearLayout lyHue, @NonNull RLinearLayout lyLightType,
            @NonNull LinearLayout lySpeed, @NonNull SeekBar sbColorNum, @NonNull SeekBar sbGm,
            @NonNull SeekBar sbSaturation, @NonNull SeekBar sbSpeed, @NonNull SeekBar seekbarLight,
            @NonNull RTextView tvAuto, @NonNull RTextView tvCct, @NonNull RTextView tvColorHue,
            @NonNull RTextView tvColorNum, @NonNull RTextView tvFlash, @NonNull TextView tvGm,
            @NonNull RTextView tvHand, @NonNull RTextView tvHsi, @NonNull RTextView tvLightNum,
            @NonNull RTextView tvMeiFlash, @NonNull TextView tvSaturation, @NonNull RTextView tvSpeed) {
        // Plain assignments with no checks; nothing reads the fields during construction, so their
        // order has no effect.
        this.rootView = rootView;
        this.cbColor = cbColor;
        this.circleProgress = circleProgress;
        this.flTrigger = flTrigger;
        this.inTitle = inTitle;
        this.intBottomControl = intBottomControl;
        this.ivAddColor = ivAddColor;
        this.ivAddGm = ivAddGm;
        this.ivAddHue = ivAddHue;
        this.ivAddLight = ivAddLight;
        this.ivAddSaturation = ivAddSaturation;
        this.ivAddSpeed = ivAddSpeed;
        this.ivColor = ivColor;
        this.ivHueColor = ivHueColor;
        this.ivLightCheck = ivLightCheck;
        this.ivShow = ivShow;
        this.ivShowAuto = ivShowAuto;
        this.ivSubColor = ivSubColor;
        this.ivSubGm = ivSubGm;
        this.ivSubHue = ivSubHue;
        this.ivSubLight = ivSubLight;
        this.ivSubSaturation = ivSubSaturation;
        this.ivSubSpeed = ivSubSpeed;
        this.ivTrigger = ivTrigger;
        this.lyColorNum = lyColorNum;
        this.lyHue = lyHue;
        this.lyLightType = lyLightType;
        this.lySpeed = lySpeed;
        this.sbColorNum = sbColorNum;
        this.sbGm = sbGm;
        this.sbSaturation = sbSaturation;
        this.sbSpeed = sbSpeed;
        this.seekbarLight = seekbarLight;
        this.tvAuto = tvAuto;
        this.tvCct = tvCct;
        this.tvColorHue = tvColorHue;
        this.tvColorNum = tvColorNum;
        this.tvFlash = tvFlash;
        this.tvGm = tvGm;
        this.tvHand = tvHand;
        this.tvHsi = tvHsi;
        this.tvLightNum = tvLightNum;
        this.tvMeiFlash = tvMeiFlash;
        this.tvSaturation = tvSaturation;
        this.tvSpeed = tvSpeed;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the layout's own top view, the one bind received, not the parent it may have
        // been added to.
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false): with no parent, the root's layout attributes
     * have no container to be resolved against and the root is attached nowhere, so the caller
     * places getRoot() itself.
     */
    @NonNull
    public static ActivityFlashLightsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because it is
     * dereferenced through parent.addView; when false, parent may be null and serves only during
     * inflation.
     */
    @NonNull
    public static ActivityFlashLightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout's own root; with true it
        // would return parent, and bind would then search and cast that container instead. parent
        // is still passed so the root's layout params are built for that container type.
        View root = inflater.inflate(R.layout.activity_flash_lights, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if bind then throws for a missing id, root stays
            // added to parent.
            parent.addView(root);
        }
        // bind performs every lookup, so a missing-view exception can surface from either inflate
        // overload as well.
        return bind(root);
    }

    /**
     * Works on any view whose descendants carry every required id, not only on the output of
     * inflate; the root itself has to be a LinearLayout for the final cast.
     */
    @NonNull
    public static ActivityFlashLightsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // A break from this labeled block skips the return and lands on the error path, with id
        // still holding the id whose lookup failed.
        missingId: {
            // Lookups run in constructor-parameter order and stop at the first gap, so if both
            // cb_color and tv_speed are missing, only cb_color is reported.
            id = R.id.cb_color;
            // findChildViewById searches the descendants of rootView, not rootView itself, and its
            // generic result is cast to the declared local type, so a view of the wrong class
            // under this id throws ClassCastException instead of yielding null.
            ColorBarView cbColor = ViewBindings.findChildViewById(rootView, id);
            if (cbColor == null) {
                break missingId;
            }

            id = R.id.circle_progress;
            MyCircleProgress circleProgress = ViewBindings.findChildViewById(rootView, id);
            if (circleProgress == null) {
                break missingId;
            }

            id = R.id.fl_trigger;
            FrameLayout flTrigger = ViewBindings.findChildViewById(rootView, id);
            if (flTrigger == null) {
                break missingId;
            }

            id = R.id.in_title;
            // Fetched as a plain View because only the binding wrapped around it is stored, not
            // the view.
            View inTitle = ViewBindings.findChildViewById(rootView, id);
            if (inTitle == null) {
                break missingId;
            }
            // The nested binding is built straight away, before the next lookup; if
            // ItemHeadTilteBlackBinding.bind throws, that exception leaves bind in place of the
            // missing-id one and no later ids are checked.
            ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

            id = R.id.int_bottom_control;
            View intBottomControl = ViewBindings.findChildViewById(rootView, id);
            if (intBottomControl == null) {
                break missingId;
            }
            // Same pattern for the second include: its binding is made before iv_add_color is
            // looked up.
            ItemBottomBlackBinding binding_intBottomControl = ItemBottomBlackBinding.bind(intBottomControl);

            id = R.id.iv_add_color;
            ImageView ivAddColor = ViewBindings.findChildViewById(rootView, id);
            if (ivAddColor == null) {
                break missingId;
            }

            id = R.id.iv_add_gm;
            ImageView ivAddGm = ViewBindings.findChildViewById(rootView, id);
            if (ivAddGm == null) {
                break missingId;
            }

            id = R.id.iv_add_hue;
            ImageView ivAddHue = ViewBindings.findChildViewById(rootView, id);
            if (ivAddHue == null) {
                break missingId;
            }

            id = R.id.iv_add_light;
            ImageView ivAddLight = ViewBindings.findChildViewById(rootView, id);
            if (ivAddLight == null) {
                break missingId;
            }

            id = R.id.iv_add_saturation;
            ImageView ivAddSaturation = ViewBindings.findChildViewById(rootView, id);
            if (ivAddSaturation == null) {
                break missingId;
            }

            id = R.id.iv_add_speed;
            ImageView ivAddSpeed = ViewBindings.findChildViewById(rootView, id);
            if (ivAddSpeed == null) {
                break missingId;
            }

            id = R.id.iv_color;
            ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
            if (ivColor == null) {
                break missingId;
            }

            id = R.id.iv_hue_color;
            ImageView ivHueColor = ViewBindings.findChildViewById(rootView, id);
            if (ivHueColor == null) {
                break missingId;
            }

            id = R.id.iv_light_check;
            ImageView ivLightCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivLightCheck == null) {
                break missingId;
            }

            id = R.id.iv_show;
            ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
            if (ivShow == null) {
                break missingId;
            }

            id = R.id.iv_show_auto;
            ImageView ivShowAuto = ViewBindings.findChildViewById(rootView, id);
            if (ivShowAuto == null) {
                break missingId;
            }

            id = R.id.iv_sub_color;
            ImageView ivSubColor = ViewBindings.findChildViewById(rootView, id);
            if (ivSubColor == null) {
                break missingId;
            }

            id = R.id.iv_sub_gm;
            ImageView ivSubGm = ViewBindings.findChildViewById(rootView, id);
            if (ivSubGm == null) {
                break missingId;
            }

            id = R.id.iv_sub_hue;
            ImageView ivSubHue = ViewBindings.findChildViewById(rootView, id);
            if (ivSubHue == null) {
                break missingId;
            }

            id = R.id.iv_sub_light;
            ImageView ivSubLight = ViewBindings.findChildViewById(rootView, id);
            if (ivSubLight == null) {
                break missingId;
            }

            id = R.id.iv_sub_saturation;
            ImageView ivSubSaturation = ViewBindings.findChildViewById(rootView, id);
            if (ivSubSaturation == null) {
                break missingId;
            }

            id = R.id.iv_sub_speed;
            ImageView ivSubSpeed = ViewBindings.findChildViewById(rootView, id);
            if (ivSubSpeed == null) {
                break missingId;
            }

            id = R.id.iv_trigger;
            RTextView ivTrigger = ViewBindings.findChildViewById(rootView, id);
            if (ivTrigger == null) {
                break missingId;
            }

            id = R.id.ly_color_num;
            LinearLayout lyColorNum = ViewBindings.findChildViewById(rootView, id);
            if (lyColorNum == null) {
                break missingId;
            }

            id = R.id.ly_hue;
            LinearLayout lyHue = ViewBindings.findChildViewById(rootView, id);
            if (lyHue == null) {
                break missingId;
            }

            id = R.id.ly_light_type;
            RLinearLayout lyLightType = ViewBindings.findChildViewById(rootView, id);
            if (lyLightType == null) {
                break missingId;
            }

            id = R.id.ly_speed;
            LinearLayout lySpeed = ViewBindings.findChildViewById(rootView, id);
            if (lySpeed == null) {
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

            id = R.id.sb_saturation;
            SeekBar sbSaturation = ViewBindings.findChildViewById(rootView, id);
            if (sbSaturation == null) {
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

            id = R.id.tv_auto;
            RTextView tvAuto = ViewBindings.findChildViewById(rootView, id);
            if (tvAuto == null) {
                break missingId;
            }

            id = R.id.tv_cct;
            RTextView tvCct = ViewBindings.findChildViewById(rootView, id);
            if (tvCct == null) {
                break missingId;
            }

            id = R.id.tv_color_hue;
            RTextView tvColorHue = ViewBindings.findChildViewById(rootView, id);
            if (tvColorHue == null) {
                break missingId;
            }

            id = R.id.tv_color_num;
            RTextView tvColorNum = ViewBindings.findChildViewById(rootView, id);
            if (tvColorNum == null) {
                break missingId;
            }

            id = R.id.tv_flash;
            RTextView tvFlash = ViewBindings.findChildViewById(rootView, id);
            if (tvFlash == null) {
                break missingId;
            }

            id = R.id.tv_gm;
            TextView tvGm = ViewBindings.findChildViewById(rootView, id);
            if (tvGm == null) {
                break missingId;
            }

            id = R.id.tv_hand;
            RTextView tvHand = ViewBindings.findChildViewById(rootView, id);
            if (tvHand == null) {
                break missingId;
            }

            id = R.id.tv_hsi;
            RTextView tvHsi = ViewBindings.findChildViewById(rootView, id);
            if (tvHsi == null) {
                break missingId;
            }

            id = R.id.tv_light_num;
            RTextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLightNum == null) {
                break missingId;
            }

            id = R.id.tv_mei_flash;
            RTextView tvMeiFlash = ViewBindings.findChildViewById(rootView, id);
            if (tvMeiFlash == null) {
                break missingId;
            }

            id = R.id.tv_saturation;
            TextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
            if (tvSaturation == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            RTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all lookups pass, so a root of another
            // type that still holds every id fails here with ClassCastException, not with the
            // missing-view message.
            return new ActivityFlashLightsBinding((LinearLayout) rootView, cbColor, circleProgress, flTrigger,
                    binding_inTitle, binding_intBottomControl, ivAddColor, ivAddGm, ivAddHue, ivAddLight,
                    ivAddSaturation, ivAddSpeed, ivColor, ivHueColor, ivLightCheck, ivShow, ivShowAuto, ivSubColor,
                    ivSubGm, ivSubHue, ivSubLight, ivSubSaturation, ivSubSpeed, ivTrigger, lyColorNum, lyHue,
                    lyLightType, lySpeed, sbColorNum, sbGm, sbSaturation, sbSpeed, seekbarLight, tvAuto, tvCct,
                    tvColorHue, tvColorNum, tvFlash, tvGm, tvHand, tvHsi, tvLightNum, tvMeiFlash, tvSaturation,
                    tvSpeed);
        }
        // Worked case: if every id up to iv_add_gm is found but iv_add_hue is not, id still equals
        // R.id.iv_add_hue, getResourceName turns it into a name of the form
        // <package>:id/iv_add_hue, and that full name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException with no partial binding returned, so callers get either
        // a complete binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
