/*
 * Binds eighteen ColorChipsActivity view fields to views found under a root view, and routes
 * debounced back-arrow clicks to pressBack. Each lookup is required, so a missing id or a view of
 * the wrong type throws during construction rather than later. unbind nulls every bound field and
 * removes the back listener, and it may run only once.
 */
package com.lorreto.ble.mesh.ui.light;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public class ColorChipsActivity_ViewBinding implements Unbinder {
    private ColorChipsActivity target;

    private View backView;

    /**
     * Searches the activity's window decor view, so the content view must already be set when this
     * runs.
     */
    public ColorChipsActivity_ViewBinding(ColorChipsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ColorChipsActivity_ViewBinding(final ColorChipsActivity target, View source) {
        this.target = target;

        View view;
        // The header title id belongs to the country picker library's R class, not this app's, so
        // the layout must include a view with that id.
        target.tv_head_title = Utils.findRequiredViewAsType(source, com.sahooz.library.countrypicker.R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
        target.tv_light_num = Utils.findRequiredViewAsType(source, R.id.tv_light_num, "field 'tv_light_num'", TextView.class);
        target.iv_sub_light = Utils.findRequiredViewAsType(source, R.id.iv_sub_light, "field 'iv_sub_light'", ImageView.class);
        target.seekbar_light = Utils.findRequiredViewAsType(source, R.id.seekbar_light, "field 'seekbar_light'", SeekBar.class);
        target.iv_add_light = Utils.findRequiredViewAsType(source, R.id.iv_add_light, "field 'iv_add_light'", ImageView.class);
        target.tv_3200 = Utils.findRequiredViewAsType(source, R.id.tv_3200, "field 'tv_3200'", TextView.class);
        target.tv_5000 = Utils.findRequiredViewAsType(source, R.id.tv_5000, "field 'tv_5000'", TextView.class);
        target.iv_color = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'iv_color'", ImageView.class);
        target.sb_hue = Utils.findRequiredViewAsType(source, R.id.sb_hue, "field 'sb_hue'", SeekBar.class);
        target.tv_color_hue = Utils.findRequiredViewAsType(source, R.id.tv_color_hue, "field 'tv_color_hue'", TextView.class);
        target.iv_sub_hue = Utils.findRequiredViewAsType(source, R.id.iv_sub_hue, "field 'iv_sub_hue'", ImageView.class);
        target.iv_add_hue = Utils.findRequiredViewAsType(source, R.id.iv_add_hue, "field 'iv_add_hue'", ImageView.class);
        target.tv_saturation = Utils.findRequiredViewAsType(source, R.id.tv_saturation, "field 'tv_saturation'", TextView.class);
        target.iv_sub_saturation = Utils.findRequiredViewAsType(source, R.id.iv_sub_saturation, "field 'iv_sub_saturation'", ImageView.class);
        target.sb_saturation = Utils.findRequiredViewAsType(source, R.id.sb_saturation, "field 'sb_saturation'", SeekBar.class);
        target.iv_add_saturation = Utils.findRequiredViewAsType(source, R.id.iv_add_saturation, "field 'iv_add_saturation'", ImageView.class);
        target.ly_temp = Utils.findRequiredViewAsType(source, R.id.ly_temp, "field 'ly_temp'", LinearLayout.class);
        target.iv_switch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
        // The back arrow is the only click bound here; the activity adds the other controls'
        // listeners itself.
        view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'pressBack'");
        backView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap does not run pressBack
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pressBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled first; a second unbind then finds null and
        // throws.
        ColorChipsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_head_title = null;
        target.tv_light_num = null;
        target.iv_sub_light = null;
        target.seekbar_light = null;
        target.iv_add_light = null;
        target.tv_3200 = null;
        target.tv_5000 = null;
        target.iv_color = null;
        target.sb_hue = null;
        target.tv_color_hue = null;
        target.iv_sub_hue = null;
        target.iv_add_hue = null;
        target.tv_saturation = null;
        target.iv_sub_saturation = null;
        target.sb_saturation = null;
        target.iv_add_saturation = null;
        target.ly_temp = null;
        target.iv_switch = null;

        // Removing the listener stops the view from holding the anonymous class, which captures
        // the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
