/*
 * Exposes the views of the activity_sos layout as typed fields, so callers reach them without
 * repeated lookups. Each inflate overload builds the view tree and passes its root to bind. bind
 * looks up each required child by id, turns the three included layouts into their own binding
 * objects, and then calls the private constructor. If any id is not found, bind throws instead of
 * returning a partly filled object. So every field of a returned instance is set once and is
 * non-null, and getRoot hands back the same root view that was bound.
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
 * Holds one final reference per required view; an instance can only be obtained through inflate or
 * bind.
 */
public final class ActivitySosBinding implements ViewBinding {
    /**
     * bind casts the view it receives to LinearLayout, so a layout whose root is another type
     * fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ColorBarView cbColor;

    /**
     * Stores the binding of the included layout rather than its View; bind builds it from the view
     * found under id in_title.
     */
    @NonNull
    public final ItemHeadTilteBlackBinding inTitle;

    /**
     * Also an included layout's binding, built from the view with id int_bottom_control.
     */
    @NonNull
    public final ItemBottomBlackBinding intBottomControl;

    @NonNull
    public final ItemImagePlayBinding intItemPlay;

    @NonNull
    public final ImageView ivAddColor;

    @NonNull
    public final ImageView ivAddHue;

    @NonNull
    public final ImageView ivAddLight;

    @NonNull
    public final ImageView ivColor;

    @NonNull
    public final ImageView ivHueColor;

    @NonNull
    public final ImageView ivLightCheck;

    @NonNull
    public final ImageView ivSubColor;

    @NonNull
    public final ImageView ivSubHue;

    @NonNull
    public final ImageView ivSubLight;

    @NonNull
    public final LinearLayout lyColorNum;

    @NonNull
    public final LinearLayout lyHue;

    @NonNull
    public final RLinearLayout lyLightType;

    @NonNull
    public final SeekBar sbColorNum;

    @NonNull
    public final SeekBar seekbarLight;

    @NonNull
    public final RTextView tvCct;

    @NonNull
    public final RTextView tvColorHue;

    @NonNull
    public final RTextView tvColorNum;

    @NonNull
    public final RTextView tvHsi;

    @NonNull
    public final RTextView tvLightNum;

    /**
     * Only bind calls this, and only after every lookup returned non-null, so the constructor just
     * stores its arguments without checks.
     */
    private ActivitySosBinding(@NonNull LinearLayout rootView, @NonNull ColorBarView cbColor,
            @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ItemBottomBlackBinding intBottomControl,
            @NonNull ItemImagePlayBinding intItemPlay, @NonNull ImageView ivAddColor,
            @NonNull ImageView ivAddHue, @NonNull ImageView ivAddLight, @NonNull ImageView ivColor,
            @NonNull ImageView ivHueColor, @NonNull ImageView ivLightCheck, @NonNull ImageView ivSubColor,
            @NonNull ImageView ivSubHue, @NonNull ImageView ivSubLight, @NonNull LinearLayout lyColorNum,
            @NonNull LinearLayout lyHue, @NonNull RLinearLayout lyLightType, @NonNull SeekBar sbColorNum,
            @NonNull SeekBar seekbarLight, @NonNull RTextView tvCct, @NonNull RTextView tvColorHue,
            @NonNull RTextView tvColorNum, @NonNull RTextView tvHsi, @NonNull RTextView tvLightNum) {
        this.rootView = rootView;
        this.cbColor = cbColor;
        this.inTitle = inTitle;
        this.intBottomControl = intBottomControl;
        this.intItemPlay = intItemPlay;
        this.ivAddColor = ivAddColor;
        this.ivAddHue = ivAddHue;
        this.ivAddLight = ivAddLight;
        this.ivColor = ivColor;
        this.ivHueColor = ivHueColor;
        this.ivLightCheck = ivLightCheck;
        this.ivSubColor = ivSubColor;
        this.ivSubHue = ivSubHue;
        this.ivSubLight = ivSubLight;
        this.lyColorNum = lyColorNum;
        this.lyHue = lyHue;
        this.lyLightType = lyLightType;
        this.sbColorNum = sbColorNum;
        this.seekbarLight = seekbarLight;
        this.tvCct = tvCct;
        this.tvColorHue = tvColorHue;
        this.tvColorNum = tvColorNum;
        this.tvHsi = tvHsi;
        this.tvLightNum = tvLightNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no layout params from a parent, and
        // the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The inflater is never asked to attach; the parent is passed only so it can supply layout
        // params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_sos, parent, false);
        if (attachToParent) {
            // The parent is marked @Nullable, but when attachToParent is true a null parent makes
            // this call throw NullPointerException.
            parent.addView(root);
        }
        // Binding happens after attaching, so a failed lookup throws while the root is already a
        // child of the parent.
        return bind(root);
    }

    /**
     * Lookups go through ViewBindings.findChildViewById, which searches below rootView, so
     * rootView itself must be the layout's top view and not one of its children.
     */
    @NonNull
    public static ActivitySosBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The labeled block lets every null check share one throw. The order of lookups decides
        // which id is reported: if both iv_color and tv_hsi are absent, iv_color is checked first
        // and is the one named.
        missingId: {
            // id is set before each lookup so that, after a break, it still holds the id that
            // failed.
            id = R.id.cb_color;
            // The lookup's result is cast to the variable's type, so a view found under this id
            // but of another class throws ClassCastException instead of breaking out.
            ColorBarView cbColor = ViewBindings.findChildViewById(rootView, id);
            if (cbColor == null) {
                break missingId;
            }

            id = R.id.in_title;
            View inTitle = ViewBindings.findChildViewById(rootView, id);
            if (inTitle == null) {
                break missingId;
            }
            // The found view is the root of an included layout and is handed to that layout's own
            // bind; only the resulting binding is kept.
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
            ItemImagePlayBinding binding_intItemPlay = ItemImagePlayBinding.bind(intItemPlay);

            id = R.id.iv_add_color;
            ImageView ivAddColor = ViewBindings.findChildViewById(rootView, id);
            if (ivAddColor == null) {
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

            // Declared as RLinearLayout, not LinearLayout, so the view under ly_light_type must be
            // that widget for the assignment to succeed.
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

            id = R.id.seekbar_light;
            SeekBar seekbarLight = ViewBindings.findChildViewById(rootView, id);
            if (seekbarLight == null) {
                break missingId;
            }

            // The five RTextView lookups below follow the same pattern; any one missing stops the
            // chain at that id.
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

            // Reached only when no lookup broke out, so every argument is non-null. The cast of
            // rootView is the last check and is not covered by the missing-id message.
            return new ActivitySosBinding((LinearLayout) rootView, cbColor, binding_inTitle,
                    binding_intBottomControl, binding_intItemPlay, ivAddColor, ivAddHue, ivAddLight,
                    ivColor, ivHueColor, ivLightCheck, ivSubColor, ivSubHue, ivSubLight, lyColorNum,
                    lyHue, lyLightType, sbColorNum, seekbarLight, tvCct, tvColorHue, tvColorNum,
                    tvHsi, tvLightNum);
        }
        // Converts the failing int id to its full resource name, such as
        // "com.lorreto.ble.mesh:id/tv_hsi", so the message names the view. It throws
        // Resources.NotFoundException if the id is unknown to rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown rather than returning null, which keeps the @NonNull
        // contract on bind and on both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
