/*
 * Looks up CctLibraryFragment's view fields in its inflated layout by resource id and assigns
 * them, and unbind() sets the same fields back to null. Binding happens once, in the constructor.
 * After that the object only waits for a single unbind() call, and it refuses any call after that.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public class CctLibraryFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value is how a repeated unbind is
     * detected.
     */
    private CctLibraryFragment target;

    /**
     * source must be the layout root that contains every id below. findRequiredViewAsType throws
     * IllegalStateException naming the field when an id is absent or the view's class does not
     * match, so a layout mismatch surfaces at bind time.
     */
    public CctLibraryFragment_ViewBinding(CctLibraryFragment target, View source) {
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
        // The light-source list is bound as a RecyclerView only; its layout manager and adapter
        // are not set here.
        target.rv_light_source = Utils.findRequiredViewAsType(source, R.id.rv_light_source, "field 'rv_light_source'", RecyclerView.class);
        target.tv_curve_mode = Utils.findRequiredViewAsType(source, R.id.tv_curve_mode, "field 'tv_curve_mode'", TextView.class);
        // Mode rows come in container and icon pairs, and both halves of each pair must be present
        // in the layout.
        target.ly_mode1 = Utils.findRequiredViewAsType(source, R.id.ly_mode1, "field 'ly_mode1'", LinearLayout.class);
        target.iv_mode1 = Utils.findRequiredViewAsType(source, R.id.iv_mode1, "field 'iv_mode1'", ImageView.class);
        target.ly_mode2 = Utils.findRequiredViewAsType(source, R.id.ly_mode2, "field 'ly_mode2'", LinearLayout.class);
        target.iv_mode2 = Utils.findRequiredViewAsType(source, R.id.iv_mode2, "field 'iv_mode2'", ImageView.class);
        target.ly_mode3 = Utils.findRequiredViewAsType(source, R.id.ly_mode3, "field 'ly_mode3'", LinearLayout.class);
        target.iv_mode3 = Utils.findRequiredViewAsType(source, R.id.iv_mode3, "field 'iv_mode3'", ImageView.class);
        target.ly_mode4 = Utils.findRequiredViewAsType(source, R.id.ly_mode4, "field 'ly_mode4'", LinearLayout.class);
        target.iv_mode4 = Utils.findRequiredViewAsType(source, R.id.iv_mode4, "field 'iv_mode4'", ImageView.class);
        // The container sections are required as well, so removing one from the layout breaks
        // binding for the whole fragment.
        target.ly_gm = Utils.findRequiredViewAsType(source, R.id.ly_gm, "field 'ly_gm'", LinearLayout.class);
        target.ly_dimmingCurve = Utils.findRequiredViewAsType(source, R.id.ly_dimmingCurve, "field 'ly_dimmingCurve'", LinearLayout.class);
        target.ly_color_num = Utils.findRequiredViewAsType(source, R.id.ly_color_num, "field 'ly_color_num'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CctLibraryFragment target = this.target;
        // Throws on a second call, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the order they were bound. Keeping this list matched with the
        // constructor ensures no view stays referenced by the fragment after unbind.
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
        target.rv_light_source = null;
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
    }
}
