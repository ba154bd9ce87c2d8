/*
 * Binds the firework effect screen's views to fields of a FireworkActivity and forwards back-icon
 * clicks to pressBack. Besides brightness and speed, it binds an ember control made of a value
 * label, minus icon, SeekBar and plus icon. The constructor stores each typed view on the
 * activity; unbind clears the same fields and the back listener, and throws if the bindings were
 * already cleared.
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

public class FireworkActivity_ViewBinding implements Unbinder {
    private FireworkActivity target;

    private View ivActivityBack;

    /**
     * The decor view is the search root, so this form works only after the activity's content view
     * is set.
     */
    public FireworkActivity_ViewBinding(FireworkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException naming the field when the id is absent or
     * its view does not match the requested class.
     */
    public FireworkActivity_ViewBinding(final FireworkActivity target, View source) {
        this.target = target;

        // Unqualified R is the country-picker library's R class, used only for the header title;
        // the rest use the app's R explicitly.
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
        // Ember controls follow the same label, minus, SeekBar, plus layout as brightness and
        // speed.
        target.tv_ember = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_ember, "field 'tv_ember'", TextView.class);
        target.iv_sub_ember = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_ember, "field 'iv_sub_ember'", ImageView.class);
        target.sb_ember = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.sb_ember, "field 'sb_ember'", SeekBar.class);
        target.iv_add_ember = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_ember, "field 'iv_add_ember'", ImageView.class);
        target.iv_switch = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_switch, "field 'iv_switch'", ImageView.class);
        target.ly_device_list = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_device_list, "field 'ly_device_list'", LinearLayout.class);


        // Looked up as a plain View because only a click listener is attached to it.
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
        FireworkActivity target = this.target;
        // Because target is nulled right after this check, a second call always reaches the
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set by the constructor is nulled here, including the four ember views.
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
        target.tv_ember = null;
        target.iv_sub_ember = null;
        target.sb_ember = null;
        target.iv_add_ember = null;
        target.iv_switch = null;
        target.ly_device_list = null;



        // Detaching the listener ends its hold on the activity, so no further pressBack calls come
        // from this binding.
        ivActivityBack.setOnClickListener(null);
        ivActivityBack = null;
    }
}
