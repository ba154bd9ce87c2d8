/*
 * Looks up 29 views by id under a root view and stores them in fields of LightningActivity, then
 * makes the back view call pressBack through a debouncing click listener. Because every lookup is
 * required, the bind succeeds only if the layout has all these ids with compatible view classes.
 * unbind is the reverse step and may run once: it clears the target, nulls each view field and
 * detaches the listener.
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

import com.lorreto.ble.mesh.view.MyCircleProgress;
import com.sahooz.library.countrypicker.R;

public class LightningActivity_ViewBinding implements Unbinder {
    private LightningActivity target;

    private View view7f090146;

    /**
     * Binds against the window's decor view, so the layout must already be inflated into the
     * activity or the first lookup throws.
     */
    public LightningActivity_ViewBinding(LightningActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each call finds the view by id under source and casts it to the given class; on a missing id
     * or a failed cast ButterKnife throws IllegalStateException whose message uses the quoted
     * field text, and no later field is assigned.
     */
    public LightningActivity_ViewBinding(final LightningActivity target, View source) {
        this.target = target;

        // Plain R is the imported library R class, not the app's; ids taken from it must still
        // match views in this layout.
        target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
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
        target.tv_flicker = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_flicker, "field 'tv_flicker'", TextView.class);
        target.iv_sub_flicker = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_flicker, "field 'iv_sub_flicker'", ImageView.class);
        target.sb_flicker = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.sb_flicker, "field 'sb_flicker'", SeekBar.class);
        target.iv_add_flicker = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_flicker, "field 'iv_add_flicker'", ImageView.class);
        target.tv_hand = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_hand, "field 'tv_hand'", TextView.class);
        target.tv_auto = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_auto, "field 'tv_auto'", TextView.class);
        // iv_trigger is bound as a TextView, so the view with that id in the layout must be a
        // TextView or a subclass.
        target.iv_trigger = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_trigger, "field 'iv_trigger'", TextView.class);
        target.ly_auto_space = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_auto_space, "field 'ly_auto_space'", LinearLayout.class);
        target.tv_space = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_space, "field 'tv_space'", TextView.class);
        target.iv_sub_space = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_space, "field 'iv_sub_space'", ImageView.class);
        target.sb_space_num = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.sb_space_num, "field 'sb_space_num'", SeekBar.class);
        target.iv_add_space = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_space, "field 'iv_add_space'", ImageView.class);
        target.fl_trigger = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.fl_trigger, "field 'fl_trigger'", FrameLayout.class);
        target.circle_progress = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.circle_progress, "field 'circle_progress'", MyCircleProgress.class);
        target.iv_show = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_show, "field 'iv_show'", ImageView.class);
        target.iv_switch = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_switch, "field 'iv_switch'", ImageView.class);
        target.ly_device_list = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_device_list, "field 'ly_device_list'", LinearLayout.class);
        // Stored in a field, not in the activity, so that unbind can reach it to remove the
        // listener.
        view7f090146 = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.iv_activity_back, "method 'pressBack'");
        // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so
        // quick repeated taps reach pressBack once.
        view7f090146.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the captured constructor parameter, so this listener keeps the activity
                // reachable from the view until unbind detaches it.
                target.pressBack();
            }
        });
    }

    @Override
    public void unbind() {
        LightningActivity target = this.target;
        // Because target is nulled next, a repeated unbind call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, activity code that reads these fields gets null, so view access after
        // unbind must be avoided.
        target.tv_head_title = null;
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
        target.tv_flicker = null;
        target.iv_sub_flicker = null;
        target.sb_flicker = null;
        target.iv_add_flicker = null;
        target.tv_hand = null;
        target.tv_auto = null;
        target.iv_trigger = null;
        target.ly_auto_space = null;
        target.tv_space = null;
        target.iv_sub_space = null;
        target.sb_space_num = null;
        target.iv_add_space = null;
        target.fl_trigger = null;
        target.circle_progress = null;
        target.iv_show = null;
        target.iv_switch = null;
        target.ly_device_list = null;

        // Detaching the listener drops the view's reference to the activity; only then is the
        // field cleared.
        view7f090146.setOnClickListener(null);
        view7f090146 = null;
    }
}
