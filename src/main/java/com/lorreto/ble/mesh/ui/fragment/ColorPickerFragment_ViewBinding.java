/*
 * Wires ColorPickerFragment's view fields to its inflated layout by resource id and sets them back
 * to null in unbind(). Most fields are fetched with a type check, two are fetched as plain views,
 * and two are the app's CustomLinearLayout. The layout must therefore supply those ids with
 * matching classes. unbind() works once, and a second call throws.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CustomLinearLayout;

public class ColorPickerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind(); it is cleared first in unbind() to block a
     * second call.
     */
    private ColorPickerFragment target;

    public ColorPickerFragment_ViewBinding(ColorPickerFragment target, View source) {
        this.target = target;

        // this.target and target refer to the same object here, so these three assignments behave
        // like the rest.
        this.target.mPreviewContainer = Utils.findRequiredViewAsType(source, R.id.camera_container, "field 'mPreviewContainer'", FrameLayout.class);
        // findRequiredView checks only that the id exists and returns a plain View, so these two
        // fields accept any view class.
        this.target.mPointerRing = Utils.findRequiredView(source, R.id.pointer_ring, "field 'mPointerRing'");
        this.target.color_pointer = Utils.findRequiredView(source, R.id.color_pointer, "field 'color_pointer'");
        target.btn_capture = Utils.findRequiredViewAsType(source, R.id.btn_capture, "field 'btn_capture'", TextView.class);
        // The typed lookup fails with IllegalStateException if the view under this id is not a
        // CustomLinearLayout.
        target.ly_function = Utils.findRequiredViewAsType(source, R.id.ly_function, "field 'ly_function'", CustomLinearLayout.class);
        target.ly_mask = Utils.findRequiredViewAsType(source, R.id.ly_mask, "field 'ly_mask'", LinearLayout.class);
        target.iv_sub_light = Utils.findRequiredViewAsType(source, R.id.iv_sub_light, "field 'iv_sub_light'", ImageView.class);
        target.seekbar_light = Utils.findRequiredViewAsType(source, R.id.seekbar_light, "field 'seekbar_light'", SeekBar.class);
        target.iv_add_light = Utils.findRequiredViewAsType(source, R.id.iv_add_light, "field 'iv_add_light'", ImageView.class);
        target.tv_light_num = Utils.findRequiredViewAsType(source, R.id.tv_light_num, "field 'tv_light_num'", TextView.class);
        // Hue and saturation each bind one seek bar and two text views, and all of them are
        // required.
        target.sb_hue = Utils.findRequiredViewAsType(source, R.id.sb_hue, "field 'sb_hue'", SeekBar.class);
        target.tv_adjust_hue = Utils.findRequiredViewAsType(source, R.id.tv_adjust_hue, "field 'tv_adjust_hue'", TextView.class);
        target.sb_saturation = Utils.findRequiredViewAsType(source, R.id.sb_saturation, "field 'sb_saturation'", SeekBar.class);
        target.tv_adjust_saturation = Utils.findRequiredViewAsType(source, R.id.tv_adjust_saturation, "field 'tv_adjust_saturation'", TextView.class);
        target.tv_hue = Utils.findRequiredViewAsType(source, R.id.tv_hue, "field 'tv_hue'", TextView.class);
        target.tv_saturation = Utils.findRequiredViewAsType(source, R.id.tv_saturation, "field 'tv_saturation'", TextView.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
        target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        target.iv_switch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
        target.ly_main = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'ly_main'", CustomLinearLayout.class);
        target.ly_main_mask = Utils.findRequiredViewAsType(source, R.id.ly_main_mask, "field 'ly_main_mask'", LinearLayout.class);
        target.rl_save = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'rl_save'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ColorPickerFragment target = this.target;
        // Throws when target is already null, which is the case on any call after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset here, including the two untyped views, so
        // the fragment keeps nothing from the destroyed layout.
        target.mPreviewContainer = null;
        target.mPointerRing = null;
        target.color_pointer = null;
        target.btn_capture = null;
        target.ly_function = null;
        target.ly_mask = null;
        target.iv_sub_light = null;
        target.seekbar_light = null;
        target.iv_add_light = null;
        target.tv_light_num = null;
        target.sb_hue = null;
        target.tv_adjust_hue = null;
        target.sb_saturation = null;
        target.tv_adjust_saturation = null;
        target.tv_hue = null;
        target.tv_saturation = null;
        target.tv_save = null;
        target.tv_collect = null;
        target.iv_switch = null;
        target.ly_main = null;
        target.ly_main_mask = null;
        target.rl_save = null;
    }
}
