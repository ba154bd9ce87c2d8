/*
 * Looks up 36 views by id under a root view and stores each in a field of FlashLightsActivity,
 * then wires the back view's clicks to the activity's pressBack method. The constructor must run
 * once the activity's layout is in place, because every lookup is required and the first one that
 * fails aborts the bind. unbind reverses the work: it nulls every view field, detaches the click
 * listener and clears the target, so it can succeed only once per instance.
 */
package com.lorreto.ble.mesh.ui.lightfx;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.view.ColorBarView;
import com.lorreto.ble.mesh.view.MyCircleProgress;
import com.sahooz.library.countrypicker.R;

/**
 * As an Unbinder, the instance is what the caller keeps to release the views later; each instance
 * binds one activity once.
 */
public class FlashLightsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind tells that the
     * bindings were already released.
     */
    private FlashLightsActivity target;

    /**
     * Holds the back view so that unbind can remove its click listener, which captures the
     * activity.
     */
    private View view7f090146;

    /**
     * Searches from the window's decor view, so the content view must already be set; otherwise
     * the first required lookup throws.
     */
    public FlashLightsActivity_ViewBinding(FlashLightsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup searches the subtree under source by id. A missing id, or a view that cannot be
     * cast to the requested class, makes ButterKnife throw IllegalStateException, and the quoted
     * text names the field in that message. Binding stops at the first failure, leaving the later
     * fields unassigned.
     */
    public FlashLightsActivity_ViewBinding(final FlashLightsActivity target, View source) {
        this.target = target;

        // Plain R here is the imported library R class, while most ids come from
        // com.lorreto.ble.mesh.R; either way the id must exist in the layout under source.
        target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
        target.tv_cct = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_cct, "field 'tv_cct'", TextView.class);
        target.tv_hsi = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_hsi, "field 'tv_hsi'", TextView.class);
        target.tv_light_num = Utils.findRequiredViewAsType(source, R.id.tv_light_num, "field 'tv_light_num'", TextView.class);
        target.iv_light_check = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_light_check, "field 'iv_light_check'", ImageView.class);
        target.iv_sub_light = Utils.findRequiredViewAsType(source, R.id.iv_sub_light, "field 'iv_sub_light'", ImageView.class);
        target.seekbar_light = Utils.findRequiredViewAsType(source, R.id.seekbar_light, "field 'seekbar_light'", SeekBar.class);
        target.iv_add_light = Utils.findRequiredViewAsType(source, R.id.iv_add_light, "field 'iv_add_light'", ImageView.class);
        target.ly_color_num = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_color_num, "field 'ly_color_num'", LinearLayout.class);
        target.tv_color_num = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_color_num, "field 'tv_color_num'", TextView.class);
        target.iv_sub_color = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_color, "field 'iv_sub_color'", ImageView.class);
        target.sb_color_num = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.sb_color_num, "field 'sb_color_num'", SeekBar.class);
        target.iv_add_color = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_color, "field 'iv_add_color'", ImageView.class);
        target.iv_color = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_color, "field 'iv_color'", ImageView.class);
        target.ly_hue = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_hue, "field 'ly_hue'", LinearLayout.class);
        target.tv_color_hue = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_color_hue, "field 'tv_color_hue'", TextView.class);
        target.iv_sub_hue = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_hue, "field 'iv_sub_hue'", ImageView.class);
        target.cb_color = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.cb_color, "field 'cb_color'", ColorBarView.class);
        target.iv_add_hue = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_hue, "field 'iv_add_hue'", ImageView.class);
        target.tv_flash = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_flash, "field 'tv_flash'", TextView.class);
        target.tv_mei_flash = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_mei_flash, "field 'tv_mei_flash'", TextView.class);
        target.tv_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_speed, "field 'tv_speed'", TextView.class);
        target.iv_sub_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_speed, "field 'iv_sub_speed'", ImageView.class);
        target.sb_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.sb_speed, "field 'sb_speed'", SeekBar.class);
        target.iv_add_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_speed, "field 'iv_add_speed'", ImageView.class);
        target.tv_hand = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_hand, "field 'tv_hand'", TextView.class);
        target.tv_auto = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_auto, "field 'tv_auto'", TextView.class);
        // iv_trigger is cast to TextView, so the layout's view with this id must be a TextView or
        // a subclass.
        target.iv_trigger = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_trigger, "field 'iv_trigger'", TextView.class);
        target.iv_hue_color = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_hue_color, "field 'iv_hue_color'", ImageView.class);
        target.fl_trigger = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.fl_trigger, "field 'fl_trigger'", FrameLayout.class);
        target.circle_progress = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.circle_progress, "field 'circle_progress'", MyCircleProgress.class);
        target.iv_show = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_show, "field 'iv_show'", ImageView.class);
        target.iv_switch = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_switch, "field 'iv_switch'", ImageView.class);
        target.ly_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_speed, "field 'ly_speed'", LinearLayout.class);
        target.ly_light_type = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_light_type, "field 'ly_light_type'", LinearLayout.class);
        target.ly_device_list = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_device_list, "field 'ly_device_list'", LinearLayout.class);
        // The view is looked up without a cast; the quoted text names the target method in the
        // error message if the id is missing.
        view7f090146 = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.iv_activity_back, "method 'pressBack'");
        // The debouncing listener ignores further clicks until the re-enable it posts to the main
        // thread has run, so a rapid double tap calls pressBack once.
        view7f090146.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the constructor's final parameter, so the view keeps a reference
                // to the activity until unbind removes this listener.
                target.pressBack();
            }
        });
    }

    @Override
    public void unbind() {
        FlashLightsActivity target = this.target;
        // A second unbind call, or one on an already-cleared binding, fails here because target is
        // nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, activity code that reads any bound field gets null, so nothing
        // may touch the views once unbind has run.
        target.tv_head_title = null;
        target.tv_cct = null;
        target.tv_hsi = null;
        target.tv_light_num = null;
        target.iv_light_check = null;
        target.iv_sub_light = null;
        target.seekbar_light = null;
        target.iv_add_light = null;
        target.ly_color_num = null;
        target.tv_color_num = null;
        target.iv_sub_color = null;
        target.sb_color_num = null;
        target.iv_add_color = null;
        target.iv_color = null;
        target.ly_hue = null;
        target.tv_color_hue = null;
        target.iv_sub_hue = null;
        target.cb_color = null;
        target.iv_add_hue = null;
        target.tv_flash = null;
        target.tv_mei_flash = null;
        target.tv_speed = null;
        target.iv_sub_speed = null;
        target.sb_speed = null;
        target.iv_add_speed = null;
        target.tv_hand = null;
        target.tv_auto = null;
        target.iv_trigger = null;
        target.iv_hue_color = null;
        target.fl_trigger = null;
        target.circle_progress = null;
        target.iv_show = null;
        target.iv_switch = null;
        target.ly_speed = null;
        target.ly_light_type = null;
        target.ly_device_list = null;

        // The listener must be detached before the reference is dropped; otherwise the view would
        // keep calling pressBack on the unbound activity.
        view7f090146.setOnClickListener(null);
        view7f090146 = null;
    }
}
