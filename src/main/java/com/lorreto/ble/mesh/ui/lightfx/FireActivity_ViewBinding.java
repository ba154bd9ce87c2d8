/*
 * Binds the fire effect screen's views to fields of a FireActivity and sends back-icon clicks to
 * its pressBack method. The constructor resolves each id and stores the typed view on the
 * activity; unbind nulls those fields and detaches the click listener, and may be called only
 * once.
 */
package com.lorreto.ble.mesh.ui.lightfx;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sahooz.library.countrypicker.R;

public class FireActivity_ViewBinding implements Unbinder {
    private FireActivity target;

    private View ivActivityBack;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run.
     */
    public FireActivity_ViewBinding(FireActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of the wrong class makes the matching lookup throw
     * IllegalStateException, which ends construction.
     */
    public FireActivity_ViewBinding(final FireActivity target, View source) {
        this.target = target;

        // The unqualified R imported here is the country-picker library's, so only this id comes
        // from it; every other id is fully qualified to the app's R.
        target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
        target.tv_light_num = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_light_num, "field 'tv_light_num'", TextView.class);
        target.iv_light_check = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_light_check, "field 'iv_light_check'", ImageView.class);
        target.iv_sub_light = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_light, "field 'iv_sub_light'", ImageView.class);
        target.seekbar_light = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.seekbar_light, "field 'seekbar_light'", SeekBar.class);
        target.iv_add_light = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_light, "field 'iv_add_light'", ImageView.class);
        target.tv_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_speed, "field 'tv_speed'", TextView.class);
        target.iv_sub_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_speed, "field 'iv_sub_speed'", ImageView.class);
        target.sb_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.sb_speed, "field 'sb_speed'", SeekBar.class);
        target.iv_add_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_speed, "field 'iv_add_speed'", ImageView.class);
        target.iv_switch = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_switch, "field 'iv_switch'", ImageView.class);
        target.ly_device_list = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_device_list, "field 'ly_device_list'", LinearLayout.class);


        // Clicks go through a debouncing listener that calls pressBack on the constructor's target
        // parameter.
        View view = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.iv_activity_back, "method 'pressBack'");
        ivActivityBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pressBack();
            }
        });
    }

    @Override
    public void unbind() {
        FireActivity target = this.target;
        // The local copy plus clearing the field make a repeated unbind throw rather than run
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_head_title = null;
        target.tv_light_num = null;
        target.iv_light_check = null;
        target.iv_sub_light = null;
        target.seekbar_light = null;
        target.iv_add_light = null;
        target.tv_speed = null;
        target.iv_sub_speed = null;
        target.sb_speed = null;
        target.iv_add_speed = null;
        target.iv_switch = null;
        target.ly_device_list = null;


        // Removing the listener drops its reference to the activity before the view reference
        // itself is released.
        ivActivityBack.setOnClickListener(null);
        ivActivityBack = null;
    }
}
