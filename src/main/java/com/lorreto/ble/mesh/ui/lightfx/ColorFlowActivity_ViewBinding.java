/*
 * Connects a ColorFlowActivity to the views in its window. The constructor finds each required
 * view by id, casts it to the field's type and stores it on the activity, then makes the back
 * button call pressBack. unbind nulls those same fields and detaches the listener. Construction
 * must follow layout inflation, because a missing or mistyped view throws right away. Calling
 * unbind a second time throws, because the first call cleared target.
 */
package com.lorreto.ble.mesh.ui.lightfx;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.ColorBarView;

public class ColorFlowActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is cleared in unbind, and a null value here is what makes a later
     * unbind throw.
     */
    private ColorFlowActivity target;

    /**
     * Back button view, stored only so its click listener can be removed in unbind.
     */
    private View ivActivityBack;

    /**
     * The decor view is the root of the whole window, so every id in the activity's layout can be
     * found from it once the content view is set.
     */
    public ColorFlowActivity_ViewBinding(ColorFlowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Searches below source only. target is final so the anonymous listener can capture it.
     */
    public ColorFlowActivity_ViewBinding(final ColorFlowActivity target, View source) {
        this.target = target;

        // A lookup fails with IllegalStateException if the id is absent under source or the view
        // is not an instance of the given class. The quoted text names the field in that error.
        target.ly_color_hue = Utils.findRequiredViewAsType(source, R.id.ly_color_hue, "field 'ly_color_hue'", LinearLayout.class);
        // Both colour lists must be RecyclerViews, and ColorBarView for cb_color must be that app
        // class or a subclass, for the casts to pass.
        target.rv_color = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'rv_color'", RecyclerView.class);
        target.rv_cct = Utils.findRequiredViewAsType(source, R.id.rv_cct, "field 'rv_cct'", RecyclerView.class);
        target.cb_color = Utils.findRequiredViewAsType(source, R.id.cb_color, "field 'cb_color'", ColorBarView.class);
        target.iv_expand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'iv_expand'", ImageView.class);
        target.tv_light_num = Utils.findRequiredViewAsType(source, R.id.tv_light_num, "field 'tv_light_num'", TextView.class);
        target.iv_light_check = Utils.findRequiredViewAsType(source, R.id.iv_light_check, "field 'iv_light_check'", ImageView.class);
        target.iv_sub_light = Utils.findRequiredViewAsType(source, R.id.iv_sub_light, "field 'iv_sub_light'", ImageView.class);
        target.seekbar_light = Utils.findRequiredViewAsType(source, R.id.seekbar_light, "field 'seekbar_light'", SeekBar.class);
        target.iv_add_light = Utils.findRequiredViewAsType(source, R.id.iv_add_light, "field 'iv_add_light'", ImageView.class);
        target.tv_color_num = Utils.findRequiredViewAsType(source, R.id.tv_color_num, "field 'tv_color_num'", TextView.class);
        target.iv_sub_color = Utils.findRequiredViewAsType(source, R.id.iv_sub_color, "field 'iv_sub_color'", ImageView.class);
        target.sb_color_num = Utils.findRequiredViewAsType(source, R.id.sb_color_num, "field 'sb_color_num'", SeekBar.class);
        target.iv_add_color = Utils.findRequiredViewAsType(source, R.id.iv_add_color, "field 'iv_add_color'", ImageView.class);
        target.tv_color_length = Utils.findRequiredViewAsType(source, R.id.tv_color_length, "field 'tv_color_length'", TextView.class);
        target.iv_sub_length = Utils.findRequiredViewAsType(source, R.id.iv_sub_length, "field 'iv_sub_length'", ImageView.class);
        target.sb_color_length = Utils.findRequiredViewAsType(source, R.id.sb_color_length, "field 'sb_color_length'", SeekBar.class);
        target.iv_add_length = Utils.findRequiredViewAsType(source, R.id.iv_add_length, "field 'iv_add_length'", ImageView.class);
        target.tv_color_hue = Utils.findRequiredViewAsType(source, R.id.tv_color_hue, "field 'tv_color_hue'", TextView.class);
        target.iv_sub_hue = Utils.findRequiredViewAsType(source, R.id.iv_sub_hue, "field 'iv_sub_hue'", ImageView.class);
        target.iv_add_hue = Utils.findRequiredViewAsType(source, R.id.iv_add_hue, "field 'iv_add_hue'", ImageView.class);
        target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
        target.iv_sub_speed = Utils.findRequiredViewAsType(source, R.id.iv_sub_speed, "field 'iv_sub_speed'", ImageView.class);
        target.sb_speed = Utils.findRequiredViewAsType(source, R.id.sb_speed, "field 'sb_speed'", SeekBar.class);
        target.iv_add_speed = Utils.findRequiredViewAsType(source, R.id.iv_add_speed, "field 'iv_add_speed'", ImageView.class);
        target.tv_direction = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tv_direction'", TextView.class);
        target.ly_mode1 = Utils.findRequiredViewAsType(source, R.id.ly_mode1, "field 'ly_mode1'", LinearLayout.class);
        target.iv_mode1 = Utils.findRequiredViewAsType(source, R.id.iv_mode1, "field 'iv_mode1'", ImageView.class);
        target.ly_mode2 = Utils.findRequiredViewAsType(source, R.id.ly_mode2, "field 'ly_mode2'", LinearLayout.class);
        target.iv_mode2 = Utils.findRequiredViewAsType(source, R.id.iv_mode2, "field 'iv_mode2'", ImageView.class);
        target.ly_mode3 = Utils.findRequiredViewAsType(source, R.id.ly_mode3, "field 'ly_mode3'", LinearLayout.class);
        target.iv_mode3 = Utils.findRequiredViewAsType(source, R.id.iv_mode3, "field 'iv_mode3'", ImageView.class);
        target.tv_saturation = Utils.findRequiredViewAsType(source, R.id.tv_saturation, "field 'tv_saturation'", TextView.class);
        target.iv_sub_saturation = Utils.findRequiredViewAsType(source, R.id.iv_sub_saturation, "field 'iv_sub_saturation'", ImageView.class);
        target.sb_saturation = Utils.findRequiredViewAsType(source, R.id.sb_saturation, "field 'sb_saturation'", SeekBar.class);
        target.iv_add_saturation = Utils.findRequiredViewAsType(source, R.id.iv_add_saturation, "field 'iv_add_saturation'", ImageView.class);
        // This id is taken from the country picker library's R class instead of the app's, so the
        // layout must use that library id for the title view.
        target.tv_head_title = Utils.findRequiredViewAsType(source, com.sahooz.library.countrypicker.R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
        target.tv_hsi = Utils.findRequiredViewAsType(source, R.id.tv_hsi, "field 'tv_hsi'", TextView.class);
        target.tv_cct = Utils.findRequiredViewAsType(source, R.id.tv_cct, "field 'tv_cct'", TextView.class);
        target.iv_switch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
        target.ly_device_list = Utils.findRequiredViewAsType(source, R.id.ly_device_list, "field 'ly_device_list'", LinearLayout.class);
        View view;
        // No type is needed because only a listener is set. The description names the target
        // method so that a failed lookup reports it.
        view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'pressBack'");
        ivActivityBack = view;
        // Clicks arriving before the main thread has run the re-enable step posted by the previous
        // click are dropped, so a very fast double tap calls pressBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view passed in is ignored and pressBack is called with no arguments.
                target.pressBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local so the field can be nulled immediately while the activity is still
        // reachable for the steps below.
        ColorFlowActivity target = this.target;
        // Guards against a second call: after the first unbind, target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this before anything else means the binding counts as spent from here on.
        this.target = null;

        // Releases the same 41 fields the constructor assigned, in the same order, so the activity
        // holds no views after unbinding.
        target.ly_color_hue = null;
        target.rv_color = null;
        target.rv_cct = null;
        target.cb_color = null;
        target.iv_expand = null;
        target.tv_light_num = null;
        target.iv_light_check = null;
        target.iv_sub_light = null;
        target.seekbar_light = null;
        target.iv_add_light = null;
        target.tv_color_num = null;
        target.iv_sub_color = null;
        target.sb_color_num = null;
        target.iv_add_color = null;
        target.tv_color_length = null;
        target.iv_sub_length = null;
        target.sb_color_length = null;
        target.iv_add_length = null;
        target.tv_color_hue = null;
        target.iv_sub_hue = null;
        target.iv_add_hue = null;
        target.tv_speed = null;
        target.iv_sub_speed = null;
        target.sb_speed = null;
        target.iv_add_speed = null;
        target.tv_direction = null;
        target.ly_mode1 = null;
        target.iv_mode1 = null;
        target.ly_mode2 = null;
        target.iv_mode2 = null;
        target.ly_mode3 = null;
        target.iv_mode3 = null;
        target.tv_saturation = null;
        target.iv_sub_saturation = null;
        target.sb_saturation = null;
        target.iv_add_saturation = null;
        target.tv_head_title = null;
        target.tv_hsi = null;
        target.tv_cct = null;
        target.iv_switch = null;
        target.ly_device_list = null;

        // The anonymous listener keeps a reference to the activity, so it is removed from the back
        // button before the field is cleared; otherwise the view would still reach the activity.
        ivActivityBack.setOnClickListener(null);
        ivActivityBack = null;
    }
}
