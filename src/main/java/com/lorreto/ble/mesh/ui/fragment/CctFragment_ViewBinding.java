/*
 * Connects CctFragment's view fields to the views of its inflated layout by resource id, and
 * releases them later. The constructor must be given a root view that holds every listed id.
 * unbind() clears the same fields and may be called only once per binding.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public class CctFragment_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind(); a null value afterwards marks the binding as cleared.
     */
    private CctFragment target;

    /**
     * Each lookup throws IllegalStateException, with the quoted field description in its message,
     * when the id is missing from source. The typed variant also fails when the view is not of the
     * given class, so a layout change shows up here at bind time.
     */
    public CctFragment_ViewBinding(CctFragment target, View source) {
        this.target = target;

        target.tv_light_num = Utils.findRequiredViewAsType(source, R.id.tv_light_num, "field 'tv_light_num'", TextView.class);
        target.iv_sub_light = Utils.findRequiredViewAsType(source, R.id.iv_sub_light, "field 'iv_sub_light'", ImageView.class);
        target.seekbar_light = Utils.findRequiredViewAsType(source, R.id.seekbar_light, "field 'seekbar_light'", SeekBar.class);
        target.iv_add_light = Utils.findRequiredViewAsType(source, R.id.iv_add_light, "field 'iv_add_light'", ImageView.class);
        target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
        target.iv_sub_temp = Utils.findRequiredViewAsType(source, R.id.iv_sub_temp, "field 'iv_sub_temp'", ImageView.class);
        target.sb_temp = Utils.findRequiredViewAsType(source, R.id.sb_temp, "field 'sb_temp'", SeekBar.class);
        target.iv_add_temp = Utils.findRequiredViewAsType(source, R.id.iv_add_temp, "field 'iv_add_temp'", ImageView.class);
        target.tv_gm = Utils.findRequiredViewAsType(source, R.id.tv_gm, "field 'tv_gm'", TextView.class);
        target.iv_sub_gm = Utils.findRequiredViewAsType(source, R.id.iv_sub_gm, "field 'iv_sub_gm'", ImageView.class);
        target.sb_gm = Utils.findRequiredViewAsType(source, R.id.sb_gm, "field 'sb_gm'", SeekBar.class);
        target.iv_add_gm = Utils.findRequiredViewAsType(source, R.id.iv_add_gm, "field 'iv_add_gm'", ImageView.class);
        // The four mode rows each pair a container layout with its icon, and the two are looked up
        // separately.
        target.tv_curve_mode = Utils.findRequiredViewAsType(source, R.id.tv_curve_mode, "field 'tv_curve_mode'", TextView.class);
        target.ly_mode1 = Utils.findRequiredViewAsType(source, R.id.ly_mode1, "field 'ly_mode1'", LinearLayout.class);
        target.iv_mode1 = Utils.findRequiredViewAsType(source, R.id.iv_mode1, "field 'iv_mode1'", ImageView.class);
        target.ly_mode2 = Utils.findRequiredViewAsType(source, R.id.ly_mode2, "field 'ly_mode2'", LinearLayout.class);
        target.iv_mode2 = Utils.findRequiredViewAsType(source, R.id.iv_mode2, "field 'iv_mode2'", ImageView.class);
        target.ly_mode3 = Utils.findRequiredViewAsType(source, R.id.ly_mode3, "field 'ly_mode3'", LinearLayout.class);
        target.iv_mode3 = Utils.findRequiredViewAsType(source, R.id.iv_mode3, "field 'iv_mode3'", ImageView.class);
        target.ly_mode4 = Utils.findRequiredViewAsType(source, R.id.ly_mode4, "field 'ly_mode4'", LinearLayout.class);
        target.iv_mode4 = Utils.findRequiredViewAsType(source, R.id.iv_mode4, "field 'iv_mode4'", ImageView.class);
        // Container layouts are bound the same way, so a missing one fails the whole binding just
        // as a missing control would.
        target.ly_gm = Utils.findRequiredViewAsType(source, R.id.ly_gm, "field 'ly_gm'", LinearLayout.class);
        target.ly_dimmingCurve = Utils.findRequiredViewAsType(source, R.id.ly_dimmingCurve, "field 'ly_dimmingCurve'", LinearLayout.class);
        target.ly_color_num = Utils.findRequiredViewAsType(source, R.id.ly_color_num, "field 'ly_color_num'", LinearLayout.class);
        target.ly_light_seekbar = Utils.findRequiredViewAsType(source, R.id.ly_light_seekbar, "field 'ly_light_seekbar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CctFragment target = this.target;
        // A second unbind() fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the views, so any later call sees the binding as already
        // released.
        this.target = null;

        // Every field bound in the constructor is set back to null, so the fragment holds no
        // reference to the old view hierarchy. A field bound above but left out here would keep
        // its view reachable.
        target.tv_light_num = null;
        target.iv_sub_light = null;
        target.seekbar_light = null;
        target.iv_add_light = null;
        target.tv_temp = null;
        target.iv_sub_temp = null;
        target.sb_temp = null;
        target.iv_add_temp = null;
        target.tv_gm = null;
        target.iv_sub_gm = null;
        target.sb_gm = null;
        target.iv_add_gm = null;
        target.tv_curve_mode = null;
        target.ly_mode1 = null;
        target.iv_mode1 = null;
        target.ly_mode2 = null;
        target.iv_mode2 = null;
        target.ly_mode3 = null;
        target.iv_mode3 = null;
        target.ly_mode4 = null;
        target.iv_mode4 = null;
        target.ly_gm = null;
        target.ly_dimmingCurve = null;
        target.ly_color_num = null;
        target.ly_light_seekbar = null;
    }
}
