/*
 * Looks up 16 views by id under a root view and assigns them to fields of LaserLightsActivity,
 * then routes clicks on the back view to pressBack through a debouncing listener. unbind nulls
 * those fields, removes the listener and clears the target, and throws if it is called a second
 * time.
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

public class LaserLightsActivity_ViewBinding implements Unbinder {
    private LaserLightsActivity target;

    private View view7f090146;

    /**
     * Uses the window's decor view as the search root, so the activity's content must be set
     * before this constructor runs.
     */
    public LaserLightsActivity_ViewBinding(LaserLightsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or the wrong view class throws IllegalStateException
     * naming the quoted field, and binding stops there.
     */
    public LaserLightsActivity_ViewBinding(final LaserLightsActivity target, View source) {
        this.target = target;

        // Unqualified R is the imported library R class; the other ids come from
        // com.lorreto.ble.mesh.R, and both must match ids in the inflated layout.
        target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
        target.tv_light_num = Utils.findRequiredViewAsType(source, R.id.tv_light_num, "field 'tv_light_num'", TextView.class);
        target.iv_light_check = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_light_check, "field 'iv_light_check'", ImageView.class);
        target.iv_sub_light = Utils.findRequiredViewAsType(source, R.id.iv_sub_light, "field 'iv_sub_light'", ImageView.class);
        target.seekbar_light = Utils.findRequiredViewAsType(source, R.id.seekbar_light, "field 'seekbar_light'", SeekBar.class);
        target.iv_add_light = Utils.findRequiredViewAsType(source, R.id.iv_add_light, "field 'iv_add_light'", ImageView.class);
        target.tv_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_speed, "field 'tv_speed'", TextView.class);
        target.iv_sub_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_speed, "field 'iv_sub_speed'", ImageView.class);
        target.sb_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.sb_speed, "field 'sb_speed'", SeekBar.class);
        target.iv_add_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_speed, "field 'iv_add_speed'", ImageView.class);
        target.tv_saturation = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_saturation, "field 'tv_saturation'", TextView.class);
        target.iv_sub_saturation = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_saturation, "field 'iv_sub_saturation'", ImageView.class);
        target.sb_saturation = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.sb_saturation, "field 'sb_saturation'", SeekBar.class);
        target.iv_add_saturation = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_saturation, "field 'iv_add_saturation'", ImageView.class);
        target.iv_switch = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_switch, "field 'iv_switch'", ImageView.class);
        target.ly_device_list = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_device_list, "field 'ly_device_list'", LinearLayout.class);
        // This view is kept in a field only so unbind can detach its listener.
        view7f090146 = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.iv_activity_back, "method 'pressBack'");
        // The listener captures the activity through the final constructor parameter and drops
        // repeat clicks until its posted re-enable runs.
        view7f090146.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pressBack();
            }
        });
    }

    @Override
    public void unbind() {
        LaserLightsActivity target = this.target;
        // Clearing target right after this check makes unbind single-use.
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
        target.tv_saturation = null;
        target.iv_sub_saturation = null;
        target.sb_saturation = null;
        target.iv_add_saturation = null;
        target.iv_switch = null;
        target.ly_device_list = null;

        // Removing the listener releases the view's hold on the activity.
        view7f090146.setOnClickListener(null);
        view7f090146 = null;
    }
}
