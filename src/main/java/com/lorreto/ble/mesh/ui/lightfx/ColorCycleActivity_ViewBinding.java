/*
 * Binds the view fields and the back button handler of a ColorCycleActivity from its window, then
 * clears them again in unbind. The constructor needs the layout to be inflated already, since any
 * absent or wrongly typed view makes a lookup throw. unbind may run only once, because the null
 * target serves as its already-cleared check.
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

import com.lorreto.ble.mesh.R;

public class ColorCycleActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ColorCycleActivity target;

    /**
     * Held only so unbind can take the click listener off later.
     */
    private View ivActivityBack;

    public ColorCycleActivity_ViewBinding(ColorCycleActivity target) {
        // Uses the decor view as the root, so lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public ColorCycleActivity_ViewBinding(final ColorCycleActivity target, View source) {
        this.target = target;

        // The title id comes from the country picker library's R class, not the app's.
        target.tv_head_title = Utils.findRequiredViewAsType(source, com.sahooz.library.countrypicker.R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
        // A missing id or a view of another class throws IllegalStateException, with the quoted
        // field named in the message.
        target.tv_light_num = Utils.findRequiredViewAsType(source, R.id.tv_light_num, "field 'tv_light_num'", TextView.class);
        target.iv_light_check = Utils.findRequiredViewAsType(source, R.id.iv_light_check, "field 'iv_light_check'", ImageView.class);
        target.iv_sub_light = Utils.findRequiredViewAsType(source, R.id.iv_sub_light, "field 'iv_sub_light'", ImageView.class);
        target.seekbar_light = Utils.findRequiredViewAsType(source, R.id.seekbar_light, "field 'seekbar_light'", SeekBar.class);
        target.iv_add_light = Utils.findRequiredViewAsType(source, R.id.iv_add_light, "field 'iv_add_light'", ImageView.class);
        target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
        target.iv_sub_speed = Utils.findRequiredViewAsType(source, R.id.iv_sub_speed, "field 'iv_sub_speed'", ImageView.class);
        target.sb_color_speed = Utils.findRequiredViewAsType(source, R.id.sb_color_speed, "field 'sb_color_speed'", SeekBar.class);
        target.iv_add_speed = Utils.findRequiredViewAsType(source, R.id.iv_add_speed, "field 'iv_add_speed'", ImageView.class);
        target.tv_saturation = Utils.findRequiredViewAsType(source, R.id.tv_saturation, "field 'tv_saturation'", TextView.class);
        target.iv_sub_saturation = Utils.findRequiredViewAsType(source, R.id.iv_sub_saturation, "field 'iv_sub_saturation'", ImageView.class);
        target.sb_saturation = Utils.findRequiredViewAsType(source, R.id.sb_saturation, "field 'sb_saturation'", SeekBar.class);
        target.iv_add_saturation = Utils.findRequiredViewAsType(source, R.id.iv_add_saturation, "field 'iv_add_saturation'", ImageView.class);
        target.iv_switch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
        target.ly_device_list = Utils.findRequiredViewAsType(source, R.id.ly_device_list, "field 'ly_device_list'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'pressBack'");
        ivActivityBack = view;
        // Debounced, so a second tap arriving before the posted re-enable step has run is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pressBack();
            }
        });
    }

    @Override
    public void unbind() {
        ColorCycleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marks the binding as spent before any view is released.
        this.target = null;

        // Clears all 16 fields set in the constructor, so the activity no longer references the
        // views.
        target.tv_head_title = null;
        target.tv_light_num = null;
        target.iv_light_check = null;
        target.iv_sub_light = null;
        target.seekbar_light = null;
        target.iv_add_light = null;
        target.tv_speed = null;
        target.iv_sub_speed = null;
        target.sb_color_speed = null;
        target.iv_add_speed = null;
        target.tv_saturation = null;
        target.iv_sub_saturation = null;
        target.sb_saturation = null;
        target.iv_add_saturation = null;
        target.iv_switch = null;
        target.ly_device_list = null;

        // The listener captures the activity, so it is removed before the view reference is
        // dropped.
        ivActivityBack.setOnClickListener(null);
        ivActivityBack = null;
    }
}
