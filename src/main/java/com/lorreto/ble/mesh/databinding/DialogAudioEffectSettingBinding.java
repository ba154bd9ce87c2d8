/*
 * Wraps an inflated dialog_audio_effect_setting layout, whose root must be a LinearLayout, in an
 * object that holds a typed, final, non-null reference to each child view with an id in that
 * layout. Callers either pass a LayoutInflater to inflate, which builds the view tree and hands
 * its root to bind, or pass an existing root straight to bind. bind looks every id up in turn and
 * stops at the first one that is absent, throwing with that id's resource name. Only when all are
 * found does it call the private constructor, so a binding never exists with a field unset. Once
 * built, the object holds no other state and only exposes the views.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.ColorBarView;
import com.lorreto.ble.mesh.view2.DoubleSlideColorBarView;
import com.lorreto.ble.mesh.view2.DoubleSlideSeekBar;
import com.lorreto.ble.mesh.view2.FixSeekBar;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Instances come only from bind because the constructor is private. Each field is assigned once
 * there and, being final, cannot be swapped for another view later.
 */
public final class DialogAudioEffectSettingBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot. It is the same object that was passed to bind,
     * cast to LinearLayout, so a root of any other type fails inside bind rather than here.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under the root by R.id.cb_color and declared as the project's ColorBarView. If the
     * layout puts a view of another class at that id, the lookup in bind throws ClassCastException
     * instead of reporting a missing view.
     */
    @NonNull
    public final ColorBarView cbColor;

    /**
     * Same rule as cbColor, but for R.id.cb_color_double and the DoubleSlideColorBarView type.
     */
    @NonNull
    public final DoubleSlideColorBarView cbColorDouble;

    /**
     * The binding sets no listeners and no links between views. Any pairing of this add image with
     * ivSubColor, or with a seek bar, is left to the caller that wires them up.
     */
    @NonNull
    public final ImageView ivAddColor;

    @NonNull
    public final ImageView ivAddGm;

    @NonNull
    public final ImageView ivAddHue;

    /**
     * ivAddHueDouble, ivAddSatDouble and ivAddTempDouble each have a Sub counterpart further down.
     * bind fetches every one independently, so a single absent image fails the whole binding.
     */
    @NonNull
    public final ImageView ivAddHueDouble;

    @NonNull
    public final ImageView ivAddSatDouble;

    @NonNull
    public final ImageView ivAddSaturation;

    @NonNull
    public final ImageView ivAddTempDouble;

    @NonNull
    public final ImageView ivColor;

    @NonNull
    public final ImageView ivHueColor;

    @NonNull
    public final ImageView ivSubColor;

    @NonNull
    public final ImageView ivSubGm;

    @NonNull
    public final ImageView ivSubHue;

    @NonNull
    public final ImageView ivSubHueDouble;

    @NonNull
    public final ImageView ivSubSatDouble;

    @NonNull
    public final ImageView ivSubSaturation;

    @NonNull
    public final ImageView ivSubTempDouble;

    /**
     * The LinearLayout fields from here through lySingleTemp are only held. The binding never
     * changes their visibility, so choosing between the single and double variants is the caller's
     * job.
     */
    @NonNull
    public final LinearLayout lyColorNum;

    @NonNull
    public final LinearLayout lyComplete;

    @NonNull
    public final LinearLayout lyDoubleHue;

    @NonNull
    public final LinearLayout lyDoubleSat;

    @NonNull
    public final LinearLayout lyDoubleTemp;

    @NonNull
    public final LinearLayout lyGm;

    @NonNull
    public final LinearLayout lyHue;

    /**
     * Declared as RelativeLayout, unlike its LinearLayout neighbours. The layout must use that
     * class or a subclass at R.id.ly_light_parameter, or bind fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout lyLightParameter;

    /**
     * Typed as RLinearLayout from com.ruffian.library.widget, the same package as the RTextView
     * fields further down.
     */
    @NonNull
    public final RLinearLayout lyLightType;

    @NonNull
    public final LinearLayout lySingleHue;

    @NonNull
    public final LinearLayout lySingleSat;

    @NonNull
    public final LinearLayout lySingleTemp;

    /**
     * Typed as the project's FixSeekBar rather than the platform SeekBar used by sbGm and
     * sbSaturation. Callers can therefore reach FixSeekBar members here without a cast.
     */
    @NonNull
    public final FixSeekBar sbColorNum;

    @NonNull
    public final SeekBar sbGm;

    /**
     * sbSatDouble and sbTempDouble share the DoubleSlideSeekBar type, but each is bound through
     * its own id.
     */
    @NonNull
    public final DoubleSlideSeekBar sbSatDouble;

    @NonNull
    public final SeekBar sbSaturation;

    @NonNull
    public final DoubleSlideSeekBar sbTempDouble;

    /**
     * Every text field from here to tvSaturation is an RTextView. If the layout switches one of
     * them to a plain TextView, bind throws ClassCastException, because the declared type is
     * checked when the lookup result is assigned.
     */
    @NonNull
    public final RTextView tvCct;

    @NonNull
    public final RTextView tvCctChange;

    @NonNull
    public final RTextView tvCctLock;

    @NonNull
    public final RTextView tvColorHue;

    @NonNull
    public final RTextView tvColorHueDouble;

    @NonNull
    public final RTextView tvColorNum;

    @NonNull
    public final RTextView tvColorNumDouble;

    @NonNull
    public final RTextView tvGm;

    @NonNull
    public final RTextView tvHsi;

    @NonNull
    public final RTextView tvHueChange;

    @NonNull
    public final RTextView tvHueLock;

    @NonNull
    public final RTextView tvSatChange;

    @NonNull
    public final RTextView tvSatDouble;

    @NonNull
    public final RTextView tvSatLock;

    @NonNull
    public final RTextView tvSaturation;

    private DialogAudioEffectSettingBinding(@NonNull LinearLayout rootView,
            @NonNull ColorBarView cbColor, @NonNull DoubleSlideColorBarView cbColorDouble,
            @NonNull ImageView ivAddColor, @NonNull ImageView ivAddGm, @NonNull ImageView ivAddHue,
            @NonNull ImageView ivAddHueDouble, @NonNull ImageView ivAddSatDouble,
            @NonNull ImageView ivAddSaturation, @NonNull ImageView ivAddTempDouble,
            @NonNull ImageView ivColor, @NonNull ImageView ivHueColor, @NonNull ImageView ivSubColor,
            @NonNull ImageView ivSubGm, @NonNull ImageView ivSubHue, @NonNull ImageView ivSubHueDouble,
            @NonNull ImageView ivSubSatDouble, @NonNull ImageView ivSubSaturation,
            @NonNull ImageView ivSubTempDouble, @NonNull LinearLayout lyColorNum,
            @NonNull LinearLayout lyComplete, @NonNull LinearLayout lyDoubleHue,
            @NonNull LinearLayout lyDoubleSat, @NonNull LinearLayout lyDoubleTemp,
            @NonNull LinearLayout lyGm, @NonNull LinearLayout lyHue,
            @NonNull RelativeLayout lyLightParameter, @NonNull RLinearLayout lyLightType,
            @NonNull LinearLayout lySingleHue, @NonNull LinearLayout lySingleSat,
            @NonNull LinearLayout lySingleTemp, @NonNull FixSeekBar sbColorNum,
            @NonNull SeekBar sbGm, @NonNull DoubleSlideSeekBar sbSatDouble,
            @NonNull SeekBar sbSaturation, @NonNull DoubleSlideSeekBar sbTempDouble,
            @NonNull RTextView tvCct, @NonNull RTextView tvCctChange, @NonNull RTextView tvCctLock,
            @NonNull RTextView tvColorHue, @NonNull RTextView tvColorHueDouble,
            @NonNull RTextView tvColorNum, @NonNull RTextView tvColorNumDouble,
            @NonNull RTextView tvGm, @NonNull RTextView tvHsi, @NonNull RTextView tvHueChange,
            @NonNull RTextView tvHueLock, @NonNull RTextView tvSatChange,
            @NonNull RTextView tvSatDouble, @NonNull RTextView tvSatLock,
            @NonNull RTextView tvSaturation) {
        this.rootView = rootView;
        this.cbColor = cbColor;
        this.cbColorDouble = cbColorDouble;
        this.ivAddColor = ivAddColor;
        this.ivAddGm = ivAddGm;
        this.ivAddHue = ivAddHue;
        this.ivAddHueDouble = ivAddHueDouble;
        this.ivAddSatDouble = ivAddSatDouble;
        this.ivAddSaturation = ivAddSaturation;
        this.ivAddTempDouble = ivAddTempDouble;
        this.ivColor = ivColor;
        this.ivHueColor = ivHueColor;
        this.ivSubColor = ivSubColor;
        this.ivSubGm = ivSubGm;
        this.ivSubHue = ivSubHue;
        this.ivSubHueDouble = ivSubHueDouble;
        this.ivSubSatDouble = ivSubSatDouble;
        this.ivSubSaturation = ivSubSaturation;
        this.ivSubTempDouble = ivSubTempDouble;
        this.lyColorNum = lyColorNum;
        this.lyComplete = lyComplete;
        this.lyDoubleHue = lyDoubleHue;
        this.lyDoubleSat = lyDoubleSat;
        this.lyDoubleTemp = lyDoubleTemp;
        this.lyGm = lyGm;
        this.lyHue = lyHue;
        this.lyLightParameter = lyLightParameter;
        this.lyLightType = lyLightType;
        this.lySingleHue = lySingleHue;
        this.lySingleSat = lySingleSat;
        this.lySingleTemp = lySingleTemp;
        this.sbColorNum = sbColorNum;
        this.sbGm = sbGm;
        this.sbSatDouble = sbSatDouble;
        this.sbSaturation = sbSaturation;
        this.sbTempDouble = sbTempDouble;
        this.tvCct = tvCct;
        this.tvCctChange = tvCctChange;
        this.tvCctLock = tvCctLock;
        this.tvColorHue = tvColorHue;
        this.tvColorHueDouble = tvColorHueDouble;
        this.tvColorNum = tvColorNum;
        this.tvColorNumDouble = tvColorNumDouble;
        this.tvGm = tvGm;
        this.tvHsi = tvHsi;
        this.tvHueChange = tvHueChange;
        this.tvHueLock = tvHueLock;
        this.tvSatChange = tvSatChange;
        this.tvSatDouble = tvSatDouble;
        this.tvSatLock = tvSatLock;
        this.tvSaturation = tvSaturation;
    }

    /**
     * Satisfies ViewBinding by returning the same root that bind received, typed narrowly as
     * LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attaches nothing. With a null parent, the root's layout
     * attributes get no LayoutParams from a container.
     */
    @NonNull
    public static DialogAudioEffectSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attachment, so the returned view is the layout's own root
     * and not the parent. When attachToParent is true, parent must be non-null, or parent.addView
     * throws NullPointerException.
     */
    @NonNull
    public static DialogAudioEffectSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here, even without attaching, lets the inflater build LayoutParams for
        // the root from that parent's type.
        View root = inflater.inflate(R.layout.dialog_audio_effect_setting, parent, false);
        // Adding the root after inflation gives the same tree as attaching during inflation, while
        // root keeps pointing at the layout's root instead of at parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment. If an id is missing, the root has already been added to
        // parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Accepts an already inflated tree. The argument must be the layout's root LinearLayout
     * itself, not one of its children, since lookups search only below it.
     */
    @NonNull
    public static DialogAudioEffectSettingBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id for the error below.
        int id;
        // Worked case: if cb_color is found but cb_color_double is not, the break happens with id
        // equal to R.id.cb_color_double, and that name is the one reported.
        missingId: {
            id = R.id.cb_color;
            // findChildViewById searches the views under rootView. A null result means the id is
            // absent from the tree, while a view of the wrong class throws ClassCastException on
            // assignment and skips the missing-id report.
            ColorBarView cbColor = ViewBindings.findChildViewById(rootView, id);
            if (cbColor == null) {
                break missingId;
            }

            // Lookups run in field order. That order does not affect the result when every view
            // exists; it only decides which id is reported when several are absent.
            id = R.id.cb_color_double;
            DoubleSlideColorBarView cbColorDouble = ViewBindings.findChildViewById(rootView, id);
            if (cbColorDouble == null) {
                break missingId;
            }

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

            id = R.id.iv_add_hue_double;
            ImageView ivAddHueDouble = ViewBindings.findChildViewById(rootView, id);
            if (ivAddHueDouble == null) {
                break missingId;
            }

            id = R.id.iv_add_sat_double;
            ImageView ivAddSatDouble = ViewBindings.findChildViewById(rootView, id);
            if (ivAddSatDouble == null) {
                break missingId;
            }

            id = R.id.iv_add_saturation;
            ImageView ivAddSaturation = ViewBindings.findChildViewById(rootView, id);
            if (ivAddSaturation == null) {
                break missingId;
            }

            id = R.id.iv_add_temp_double;
            ImageView ivAddTempDouble = ViewBindings.findChildViewById(rootView, id);
            if (ivAddTempDouble == null) {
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

            id = R.id.iv_sub_hue_double;
            ImageView ivSubHueDouble = ViewBindings.findChildViewById(rootView, id);
            if (ivSubHueDouble == null) {
                break missingId;
            }

            id = R.id.iv_sub_sat_double;
            ImageView ivSubSatDouble = ViewBindings.findChildViewById(rootView, id);
            if (ivSubSatDouble == null) {
                break missingId;
            }

            id = R.id.iv_sub_saturation;
            ImageView ivSubSaturation = ViewBindings.findChildViewById(rootView, id);
            if (ivSubSaturation == null) {
                break missingId;
            }

            id = R.id.iv_sub_temp_double;
            ImageView ivSubTempDouble = ViewBindings.findChildViewById(rootView, id);
            if (ivSubTempDouble == null) {
                break missingId;
            }

            id = R.id.ly_color_num;
            LinearLayout lyColorNum = ViewBindings.findChildViewById(rootView, id);
            if (lyColorNum == null) {
                break missingId;
            }

            id = R.id.ly_complete;
            LinearLayout lyComplete = ViewBindings.findChildViewById(rootView, id);
            if (lyComplete == null) {
                break missingId;
            }

            id = R.id.ly_double_hue;
            LinearLayout lyDoubleHue = ViewBindings.findChildViewById(rootView, id);
            if (lyDoubleHue == null) {
                break missingId;
            }

            id = R.id.ly_double_sat;
            LinearLayout lyDoubleSat = ViewBindings.findChildViewById(rootView, id);
            if (lyDoubleSat == null) {
                break missingId;
            }

            id = R.id.ly_double_temp;
            LinearLayout lyDoubleTemp = ViewBindings.findChildViewById(rootView, id);
            if (lyDoubleTemp == null) {
                break missingId;
            }

            id = R.id.ly_gm;
            LinearLayout lyGm = ViewBindings.findChildViewById(rootView, id);
            if (lyGm == null) {
                break missingId;
            }

            id = R.id.ly_hue;
            LinearLayout lyHue = ViewBindings.findChildViewById(rootView, id);
            if (lyHue == null) {
                break missingId;
            }

            id = R.id.ly_light_parameter;
            // Each local's type must match its field: a RelativeLayout here, and an RLinearLayout
            // for ly_light_type just below.
            RelativeLayout lyLightParameter = ViewBindings.findChildViewById(rootView, id);
            if (lyLightParameter == null) {
                break missingId;
            }

            id = R.id.ly_light_type;
            RLinearLayout lyLightType = ViewBindings.findChildViewById(rootView, id);
            if (lyLightType == null) {
                break missingId;
            }

            id = R.id.ly_single_hue;
            LinearLayout lySingleHue = ViewBindings.findChildViewById(rootView, id);
            if (lySingleHue == null) {
                break missingId;
            }

            id = R.id.ly_single_sat;
            LinearLayout lySingleSat = ViewBindings.findChildViewById(rootView, id);
            if (lySingleSat == null) {
                break missingId;
            }

            id = R.id.ly_single_temp;
            LinearLayout lySingleTemp = ViewBindings.findChildViewById(rootView, id);
            if (lySingleTemp == null) {
                break missingId;
            }

            // sb_color_num is read as FixSeekBar, while sb_gm and sb_saturation are read as the
            // platform SeekBar. A type swapped in the layout surfaces as ClassCastException at the
            // matching line.
            id = R.id.sb_color_num;
            FixSeekBar sbColorNum = ViewBindings.findChildViewById(rootView, id);
            if (sbColorNum == null) {
                break missingId;
            }

            id = R.id.sb_gm;
            SeekBar sbGm = ViewBindings.findChildViewById(rootView, id);
            if (sbGm == null) {
                break missingId;
            }

            id = R.id.sb_sat_double;
            DoubleSlideSeekBar sbSatDouble = ViewBindings.findChildViewById(rootView, id);
            if (sbSatDouble == null) {
                break missingId;
            }

            id = R.id.sb_saturation;
            SeekBar sbSaturation = ViewBindings.findChildViewById(rootView, id);
            if (sbSaturation == null) {
                break missingId;
            }

            id = R.id.sb_temp_double;
            DoubleSlideSeekBar sbTempDouble = ViewBindings.findChildViewById(rootView, id);
            if (sbTempDouble == null) {
                break missingId;
            }

            id = R.id.tv_cct;
            RTextView tvCct = ViewBindings.findChildViewById(rootView, id);
            if (tvCct == null) {
                break missingId;
            }

            id = R.id.tv_cct_change;
            RTextView tvCctChange = ViewBindings.findChildViewById(rootView, id);
            if (tvCctChange == null) {
                break missingId;
            }

            id = R.id.tv_cct_lock;
            RTextView tvCctLock = ViewBindings.findChildViewById(rootView, id);
            if (tvCctLock == null) {
                break missingId;
            }

            id = R.id.tv_color_hue;
            RTextView tvColorHue = ViewBindings.findChildViewById(rootView, id);
            if (tvColorHue == null) {
                break missingId;
            }

            id = R.id.tv_color_hue_double;
            RTextView tvColorHueDouble = ViewBindings.findChildViewById(rootView, id);
            if (tvColorHueDouble == null) {
                break missingId;
            }

            id = R.id.tv_color_num;
            RTextView tvColorNum = ViewBindings.findChildViewById(rootView, id);
            if (tvColorNum == null) {
                break missingId;
            }

            id = R.id.tv_color_num_double;
            RTextView tvColorNumDouble = ViewBindings.findChildViewById(rootView, id);
            if (tvColorNumDouble == null) {
                break missingId;
            }

            id = R.id.tv_gm;
            RTextView tvGm = ViewBindings.findChildViewById(rootView, id);
            if (tvGm == null) {
                break missingId;
            }

            id = R.id.tv_hsi;
            RTextView tvHsi = ViewBindings.findChildViewById(rootView, id);
            if (tvHsi == null) {
                break missingId;
            }

            id = R.id.tv_hue_change;
            RTextView tvHueChange = ViewBindings.findChildViewById(rootView, id);
            if (tvHueChange == null) {
                break missingId;
            }

            id = R.id.tv_hue_lock;
            RTextView tvHueLock = ViewBindings.findChildViewById(rootView, id);
            if (tvHueLock == null) {
                break missingId;
            }

            id = R.id.tv_sat_change;
            RTextView tvSatChange = ViewBindings.findChildViewById(rootView, id);
            if (tvSatChange == null) {
                break missingId;
            }

            id = R.id.tv_sat_double;
            RTextView tvSatDouble = ViewBindings.findChildViewById(rootView, id);
            if (tvSatDouble == null) {
                break missingId;
            }

            id = R.id.tv_sat_lock;
            RTextView tvSatLock = ViewBindings.findChildViewById(rootView, id);
            if (tvSatLock == null) {
                break missingId;
            }

            // This is the last lookup. Passing this check means every id was found, so the
            // constructor call below cannot receive null.
            id = R.id.tv_saturation;
            RTextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
            if (tvSaturation == null) {
                break missingId;
            }

            // The cast of rootView to LinearLayout happens only here, after all children are
            // found. A root that is not a ViewGroup makes the first lookup return null and is
            // reported as a missing view instead.
            return new DialogAudioEffectSettingBinding((LinearLayout) rootView, cbColor,
                    cbColorDouble, ivAddColor, ivAddGm, ivAddHue, ivAddHueDouble, ivAddSatDouble,
                    ivAddSaturation, ivAddTempDouble, ivColor, ivHueColor, ivSubColor, ivSubGm,
                    ivSubHue, ivSubHueDouble, ivSubSatDouble, ivSubSaturation, ivSubTempDouble,
                    lyColorNum, lyComplete, lyDoubleHue, lyDoubleSat, lyDoubleTemp, lyGm, lyHue,
                    lyLightParameter, lyLightType, lySingleHue, lySingleSat, lySingleTemp,
                    sbColorNum, sbGm, sbSatDouble, sbSaturation, sbTempDouble, tvCct, tvCctChange,
                    tvCctLock, tvColorHue, tvColorHueDouble, tvColorNum, tvColorNumDouble, tvGm,
                    tvHsi, tvHueChange, tvHueLock, tvSatChange, tvSatDouble, tvSatLock, tvSaturation);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full name in
        // the form package:type/entry, and it throws Resources.NotFoundException itself if
        // rootView's resources have no name for that id.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that full name, for example one ending in
        // :id/cb_color_double for the case traced above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
