/*
 * Connects SOSActivity's layout to its fields, including a ColorBarView, and forwards taps on the
 * back control to pressBack; unbind clears all of this again. Every lookup in the constructor is
 * required, so the activity's layout must contain each listed id with a matching view class. The
 * back view is stored so unbind can remove its listener. Construction and unbind come in pairs:
 * one binding, one unbind, after which the activity's view references are null.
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

import com.lorreto.ble.mesh.view.ColorBarView;
import com.sahooz.library.countrypicker.R;

public class SOSActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to reject a second call.
   */
  private SOSActivity target;

  /**
   * Stored so the back view's listener, which holds the activity, can be detached during unbind.
   */
  private View view7f090146;

  public SOSActivity_ViewBinding(SOSActivity target) {
    // The decor view is the root of the whole window, so the layout must already be inflated
    // through setContentView before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SOSActivity_ViewBinding(final SOSActivity target, View source) {
    this.target = target;

    View view;
    // If an id is absent under source, or the view found is not the named class, the lookup throws
    // IllegalStateException and the quoted description shows which field failed. The remaining
    // assignments then never run.
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_light_num = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_light_num, "field 'tv_light_num'", TextView.class);
    target.iv_light_check = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_light_check, "field 'iv_light_check'", ImageView.class);
    target.iv_sub_light = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_light, "field 'iv_sub_light'", ImageView.class);
    target.seekbar_light = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.seekbar_light, "field 'seekbar_light'", SeekBar.class);
    target.iv_add_light = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_light, "field 'iv_add_light'", ImageView.class);
    target.ly_color_num = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_color_num, "field 'ly_color_num'", LinearLayout.class);
    target.tv_color_num = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_color_num, "field 'tv_color_num'", TextView.class);
    target.iv_sub_color = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_color, "field 'iv_sub_color'", ImageView.class);
    target.sb_color_num = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.sb_color_num, "field 'sb_color_num'", SeekBar.class);
    target.iv_add_color = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_color, "field 'iv_add_color'", ImageView.class);
    target.iv_color = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_color, "field 'iv_color'", ImageView.class);
    target.tv_cct = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_cct, "field 'tv_cct'", TextView.class);
    target.tv_hsi = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_hsi, "field 'tv_hsi'", TextView.class);
    target.ly_hue = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_hue, "field 'ly_hue'", LinearLayout.class);
    target.tv_color_hue = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_color_hue, "field 'tv_color_hue'", TextView.class);
    target.iv_sub_hue = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_hue, "field 'iv_sub_hue'", ImageView.class);
    // The view with this id must be a ColorBarView or a subclass of it; any other class fails the
    // type check inside the lookup.
    target.cb_color = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.cb_color, "field 'cb_color'", ColorBarView.class);
    target.iv_add_hue = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_hue, "field 'iv_add_hue'", ImageView.class);
    target.iv_hue_color = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_hue_color, "field 'iv_hue_color'", ImageView.class);
    target.iv_switch = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    target.ly_light_type = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_light_type, "field 'ly_light_type'", LinearLayout.class);
    target.ly_device_list = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_device_list, "field 'ly_device_list'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.iv_activity_back, "method 'pressBack'");
    view7f090146 = view;
    // Repeated taps in quick succession are dropped before they reach pressBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pressBack();
      }
    });
  }

  @Override
  public void unbind() {
    SOSActivity target = this.target;
    // Unbinding twice is treated as a programming error, not as a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so a second call is rejected even if this one throws partway
    // through.
    this.target = null;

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
    target.tv_cct = null;
    target.tv_hsi = null;
    target.ly_hue = null;
    target.tv_color_hue = null;
    target.iv_sub_hue = null;
    target.cb_color = null;
    target.iv_add_hue = null;
    target.iv_hue_color = null;
    target.iv_switch = null;
    target.ly_light_type = null;
    target.ly_device_list = null;

    // The activity is released by removing this listener and by dropping the stored view
    // reference.
    view7f090146.setOnClickListener(null);
    view7f090146 = null;
  }
}
