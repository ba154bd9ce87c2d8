/*
 * Binds the controls of the dialog_program_set layout to typed, final fields so callers reach each
 * view without their own id lookups. Control flows one way: an inflate overload inflates the
 * layout and hands its root to bind, or a caller passes an already inflated root to bind directly.
 * bind looks up every required child in a fixed order and calls the private constructor only when
 * all are found; the first id not found stops the lookups and is reported in a
 * NullPointerException. Instances hold nothing but these view references, so a binding is tied to
 * the one view tree it was built from.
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
import com.lorreto.ble.mesh.view.ColorBarView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Implements ViewBinding so code that handles any binding can get its root view through getRoot.
 */
public final class DialogProgramSetBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; typed as LinearLayout because bind casts the root
     * to that class before construction.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * ColorBarView is this app's own view class; if the layout gives cb_color a view of another
     * class, the assignment in bind fails with a ClassCastException rather than the missing-view
     * exception.
     */
    @NonNull
    public final ColorBarView cbColor;

    /**
     * Each ivAdd* field has an ivSub* counterpart with the same suffix (Color, Flicker, Hue,
     * Light, Saturation, Space); this class looks each one up separately and wires nothing between
     * them.
     */
    @NonNull
    public final ImageView ivAddColor;

    @NonNull
    public final ImageView ivAddFlicker;

    @NonNull
    public final ImageView ivAddHue;

    @NonNull
    public final ImageView ivAddLight;

    @NonNull
    public final ImageView ivAddSaturation;

    @NonNull
    public final ImageView ivAddSpace;

    /**
     * ivColor, ivHueColor and ivLightCheck have no add/sub partner; like every field here they are
     * bound only by id.
     */
    @NonNull
    public final ImageView ivColor;

    @NonNull
    public final ImageView ivHueColor;

    @NonNull
    public final ImageView ivLightCheck;

    @NonNull
    public final ImageView ivSubColor;

    @NonNull
    public final ImageView ivSubFlicker;

    @NonNull
    public final ImageView ivSubHue;

    @NonNull
    public final ImageView ivSubLight;

    @NonNull
    public final ImageView ivSubSaturation;

    @NonNull
    public final ImageView ivSubSpace;

    /**
     * Plain LinearLayout containers, unlike lyLightType below, which uses the ruffian
     * RLinearLayout subclass; changing either class in the layout means changing the declared type
     * here and in bind.
     */
    @NonNull
    public final LinearLayout lyAutoSpace;

    @NonNull
    public final LinearLayout lyColorNum;

    @NonNull
    public final LinearLayout lyHue;

    @NonNull
    public final RLinearLayout lyLightType;

    /**
     * Five SeekBars; nothing in this class sets their range, progress or listeners, so those come
     * from the layout or from the code holding the binding.
     */
    @NonNull
    public final SeekBar sbColorNum;

    @NonNull
    public final SeekBar sbFlicker;

    @NonNull
    public final SeekBar sbSaturation;

    @NonNull
    public final SeekBar sbSpaceNum;

    @NonNull
    public final SeekBar seekbarLight;

    /**
     * Every tv* field is an RTextView from the ruffian widget library, not a plain TextView, so
     * the layout must use that class for these ids.
     */
    @NonNull
    public final RTextView tvCct;

    @NonNull
    public final RTextView tvColorHue;

    @NonNull
    public final RTextView tvColorNum;

    @NonNull
    public final RTextView tvFlicker;

    @NonNull
    public final RTextView tvHsi;

    @NonNull
    public final RTextView tvLightNum;

    @NonNull
    public final RTextView tvSaturation;

    @NonNull
    public final RTextView tvSpace;

    private DialogProgramSetBinding(@NonNull LinearLayout rootView, @NonNull ColorBarView cbColor,
            @NonNull ImageView ivAddColor, @NonNull ImageView ivAddFlicker, @NonNull ImageView ivAddHue,
            @NonNull ImageView ivAddLight, @NonNull ImageView ivAddSaturation, @NonNull ImageView ivAddSpace,
            @NonNull ImageView ivColor, @NonNull ImageView ivHueColor, @NonNull ImageView ivLightCheck,
            @NonNull ImageView ivSubColor, @NonNull ImageView ivSubFlicker, @NonNull ImageView ivSubHue,
            @NonNull ImageView ivSubLight, @NonNull ImageView ivSubSaturation, @NonNull ImageView ivSubSpace,
            @NonNull LinearLayout lyAutoSpace, @NonNull LinearLayout lyColorNum, @NonNull LinearLayout lyHue,
            @NonNull RLinearLayout lyLightType, @NonNull SeekBar sbColorNum, @NonNull SeekBar sbFlicker,
            @NonNull SeekBar sbSaturation, @NonNull SeekBar sbSpaceNum, @NonNull SeekBar seekbarLight,
            @NonNull RTextView tvCct, @NonNull RTextView tvColorHue, @NonNull RTextView tvColorNum,
            @NonNull RTextView tvFlicker, @NonNull RTextView tvHsi, @NonNull RTextView tvLightNum,
            @NonNull RTextView tvSaturation, @NonNull RTextView tvSpace) {
        this.rootView = rootView;
        this.cbColor = cbColor;
        this.ivAddColor = ivAddColor;
        this.ivAddFlicker = ivAddFlicker;
        this.ivAddHue = ivAddHue;
        this.ivAddLight = ivAddLight;
        this.ivAddSaturation = ivAddSaturation;
        this.ivAddSpace = ivAddSpace;
        this.ivColor = ivColor;
        this.ivHueColor = ivHueColor;
        this.ivLightCheck = ivLightCheck;
        this.ivSubColor = ivSubColor;
        this.ivSubFlicker = ivSubFlicker;
        this.ivSubHue = ivSubHue;
        this.ivSubLight = ivSubLight;
        this.ivSubSaturation = ivSubSaturation;
        this.ivSubSpace = ivSubSpace;
        this.lyAutoSpace = lyAutoSpace;
        this.lyColorNum = lyColorNum;
        this.lyHue = lyHue;
        this.lyLightType = lyLightType;
        this.sbColorNum = sbColorNum;
        this.sbFlicker = sbFlicker;
        this.sbSaturation = sbSaturation;
        this.sbSpaceNum = sbSpaceNum;
        this.seekbarLight = seekbarLight;
        this.tvCct = tvCct;
        this.tvColorHue = tvColorHue;
        this.tvColorNum = tvColorNum;
        this.tvFlicker = tvFlicker;
        this.tvHsi = tvHsi;
        this.tvLightNum = tvLightNum;
        this.tvSaturation = tvSaturation;
        this.tvSpace = tvSpace;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout so callers can use LinearLayout
     * methods without a cast; it returns the same object that was passed to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_ attributes have no parent
     * to be resolved against; the three-argument overload lets a parent supply them.
     */
    @NonNull
    public static DialogProgramSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
     * view.
     */
    @NonNull
    public static DialogProgramSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false even when attaching makes inflate return the layout root itself rather
        // than parent, which is what bind needs; parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.dialog_program_set, parent, false);
        if (attachToParent) {
            // Added after inflation, so the root joins parent as its last child, keeping the
            // params produced above.
            parent.addView(root);
        }
        // bind runs after the addView, so if a required view is missing the root is already
        // attached to parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Accepts any root, freshly inflated or obtained elsewhere, but it must be a LinearLayout and
     * contain all 33 ids looked up below.
     */
    @NonNull
    public static DialogProgramSetBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; it is set before each lookup so that, after a break, it
        // still names the view that was missing.
        int id;
        // Labelled block used as an early exit: any failed lookup breaks to the code after it,
        // which builds the error message, while the success path returns from inside.
        missingId: {
            // Lookups run in this fixed order; with two views missing, say iv_add_hue and
            // tv_space, only iv_add_hue is reported because the break happens at the first null.
            id = R.id.cb_color;
            ColorBarView cbColor = ViewBindings.findChildViewById(rootView, id);
            if (cbColor == null) {
                break missingId;
            }

            id = R.id.iv_add_color;
            ImageView ivAddColor = ViewBindings.findChildViewById(rootView, id);
            if (ivAddColor == null) {
                break missingId;
            }

            id = R.id.iv_add_flicker;
            ImageView ivAddFlicker = ViewBindings.findChildViewById(rootView, id);
            if (ivAddFlicker == null) {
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

            id = R.id.iv_add_space;
            ImageView ivAddSpace = ViewBindings.findChildViewById(rootView, id);
            if (ivAddSpace == null) {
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

            id = R.id.iv_sub_color;
            ImageView ivSubColor = ViewBindings.findChildViewById(rootView, id);
            if (ivSubColor == null) {
                break missingId;
            }

            id = R.id.iv_sub_flicker;
            ImageView ivSubFlicker = ViewBindings.findChildViewById(rootView, id);
            if (ivSubFlicker == null) {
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

            id = R.id.iv_sub_space;
            ImageView ivSubSpace = ViewBindings.findChildViewById(rootView, id);
            if (ivSubSpace == null) {
                break missingId;
            }

            id = R.id.ly_auto_space;
            LinearLayout lyAutoSpace = ViewBindings.findChildViewById(rootView, id);
            if (lyAutoSpace == null) {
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

            id = R.id.sb_color_num;
            SeekBar sbColorNum = ViewBindings.findChildViewById(rootView, id);
            if (sbColorNum == null) {
                break missingId;
            }

            id = R.id.sb_flicker;
            SeekBar sbFlicker = ViewBindings.findChildViewById(rootView, id);
            if (sbFlicker == null) {
                break missingId;
            }

            id = R.id.sb_saturation;
            SeekBar sbSaturation = ViewBindings.findChildViewById(rootView, id);
            if (sbSaturation == null) {
                break missingId;
            }

            id = R.id.sb_space_num;
            SeekBar sbSpaceNum = ViewBindings.findChildViewById(rootView, id);
            if (sbSpaceNum == null) {
                break missingId;
            }

            id = R.id.seekbar_light;
            SeekBar seekbarLight = ViewBindings.findChildViewById(rootView, id);
            if (seekbarLight == null) {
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

            id = R.id.tv_flicker;
            RTextView tvFlicker = ViewBindings.findChildViewById(rootView, id);
            if (tvFlicker == null) {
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

            id = R.id.tv_saturation;
            RTextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
            if (tvSaturation == null) {
                break missingId;
            }

            id = R.id.tv_space;
            RTextView tvSpace = ViewBindings.findChildViewById(rootView, id);
            if (tvSpace == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with a ClassCastException, and only
            // after all 33 child lookups have succeeded.
            return new DialogProgramSetBinding((LinearLayout) rootView, cbColor, ivAddColor, ivAddFlicker,
                    ivAddHue, ivAddLight, ivAddSaturation, ivAddSpace, ivColor, ivHueColor, ivLightCheck,
                    ivSubColor, ivSubFlicker, ivSubHue, ivSubLight, ivSubSaturation, ivSubSpace, lyAutoSpace,
                    lyColorNum, lyHue, lyLightType, sbColorNum, sbFlicker, sbSaturation, sbSpaceNum, seekbarLight,
                    tvCct, tvColorHue, tvColorNum, tvFlicker, tvHsi, tvLightNum, tvSaturation, tvSpace);
        }
        // Converts the numeric id to its resource name in package:type/entry form, so the message
        // shows a readable name, such as one ending in id/tv_space, rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
