/*
 * Fills PoliceCarActivity's view fields from its layout and sends taps on the back control to the
 * activity's pressBack method; unbind later reverses both. The constructor looks up every required
 * view by id and stops at the first one that is missing or of the wrong class. The back view is
 * also kept in a field so unbind can detach its listener. unbind may run only once per binding,
 * and afterwards the activity's view fields are null and must not be touched.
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

import com.sahooz.library.countrypicker.R;

public class PoliceCarActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here is how a repeated unbind call is detected.
   */
  private PoliceCarActivity target;

  /**
   * Kept only so unbind can remove the click listener. That anonymous listener captures the
   * activity, so leaving it attached would keep the activity reachable through this view.
   */
  private View view7f090146;

  /**
   * Searches from the window's decor view, so the activity must already have set its content view;
   * otherwise every required lookup below throws.
   */
  public PoliceCarActivity_ViewBinding(PoliceCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PoliceCarActivity_ViewBinding(final PoliceCarActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is not
    // found under source or the view is not of the requested class. A layout that lacks any of
    // these ids therefore fails here, not later with a NullPointerException.
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_light_num = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_light_num, "field 'tv_light_num'", TextView.class);
    target.iv_light_check = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_light_check, "field 'iv_light_check'", ImageView.class);
    target.iv_sub_light = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_light, "field 'iv_sub_light'", ImageView.class);
    target.seekbar_light = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.seekbar_light, "field 'seekbar_light'", SeekBar.class);
    target.iv_add_light = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_light, "field 'iv_add_light'", ImageView.class);
    target.tv_color = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_color, "field 'tv_color'", TextView.class);
    target.iv_sub_color = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_color, "field 'iv_sub_color'", ImageView.class);
    target.sb_color = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.sb_color, "field 'sb_color'", SeekBar.class);
    target.iv_add_color = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_color, "field 'iv_add_color'", ImageView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.iv_sub_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_speed, "field 'iv_sub_speed'", ImageView.class);
    target.sb_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.sb_speed, "field 'sb_speed'", SeekBar.class);
    target.iv_add_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_speed, "field 'iv_add_speed'", ImageView.class);
    target.rv_light = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.rv_light, "field 'rv_light'", RecyclerView.class);
    target.iv_switch = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    target.ly_device_list = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_device_list, "field 'ly_device_list'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.iv_activity_back, "method 'pressBack'");
    view7f090146 = view;
    // The debouncing listener drops taps that follow one another too quickly, so a fast double tap
    // calls pressBack once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pressBack();
      }
    });
  }

  @Override
  public void unbind() {
    PoliceCarActivity target = this.target;
    // A second call fails loudly here instead of silently clearing an activity that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_title = null;
    target.tv_light_num = null;
    target.iv_light_check = null;
    target.iv_sub_light = null;
    target.seekbar_light = null;
    target.iv_add_light = null;
    target.tv_color = null;
    target.iv_sub_color = null;
    target.sb_color = null;
    target.iv_add_color = null;
    target.tv_speed = null;
    target.iv_sub_speed = null;
    target.sb_speed = null;
    target.iv_add_speed = null;
    target.rv_light = null;
    target.iv_switch = null;
    target.ly_device_list = null;

    view7f090146.setOnClickListener(null);
    view7f090146 = null;
  }
}
