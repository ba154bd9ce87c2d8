/*
 * Connects a TVActivity to the views in its layout. The constructor looks up each required view by
 * id, checks its type and stores it in the matching field of the activity. It also attaches a
 * click handler to the back button that calls pressBack. unbind undoes all of this, clearing every
 * stored view and the back-button listener so the activity no longer holds onto views. Construct
 * the binding once the layout is in place, and call unbind at most once.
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
import com.lorreto.ble.mesh.view.ColorBarView;

public class TVActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value is how a repeated
   * unbind call is detected.
   */
  private TVActivity target;

  /**
   * Kept only so unbind can remove the back-button listener, since that listener refers to the
   * target activity through its captured variable.
   */
  private View backView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups fail with an exception.
   */
  public TVActivity_ViewBinding(TVActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TVActivity_ViewBinding(final TVActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not found or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.tv_head_title = Utils.findRequiredViewAsType(source, com.sahooz.library.countrypicker.R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_light_num = Utils.findRequiredViewAsType(source, R.id.tv_light_num, "field 'tv_light_num'", TextView.class);
    target.iv_light_check = Utils.findRequiredViewAsType(source, R.id.iv_light_check, "field 'iv_light_check'", ImageView.class);
    target.iv_sub_light = Utils.findRequiredViewAsType(source, R.id.iv_sub_light, "field 'iv_sub_light'", ImageView.class);
    target.seekbar_light = Utils.findRequiredViewAsType(source, R.id.seekbar_light, "field 'seekbar_light'", SeekBar.class);
    target.iv_add_light = Utils.findRequiredViewAsType(source, R.id.iv_add_light, "field 'iv_add_light'", ImageView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.iv_sub_speed = Utils.findRequiredViewAsType(source, R.id.iv_sub_speed, "field 'iv_sub_speed'", ImageView.class);
    target.sb_speed = Utils.findRequiredViewAsType(source, R.id.sb_speed, "field 'sb_speed'", SeekBar.class);
    target.iv_add_speed = Utils.findRequiredViewAsType(source, R.id.iv_add_speed, "field 'iv_add_speed'", ImageView.class);
    target.ly_color_num = Utils.findRequiredViewAsType(source, R.id.ly_color_num, "field 'ly_color_num'", LinearLayout.class);
    target.tv_color_num = Utils.findRequiredViewAsType(source, R.id.tv_color_num, "field 'tv_color_num'", TextView.class);
    target.iv_sub_color = Utils.findRequiredViewAsType(source, R.id.iv_sub_color, "field 'iv_sub_color'", ImageView.class);
    target.sb_color_num = Utils.findRequiredViewAsType(source, R.id.sb_color_num, "field 'sb_color_num'", SeekBar.class);
    target.iv_add_color = Utils.findRequiredViewAsType(source, R.id.iv_add_color, "field 'iv_add_color'", ImageView.class);
    target.iv_color = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'iv_color'", ImageView.class);
    target.tv_cct = Utils.findRequiredViewAsType(source, R.id.tv_cct, "field 'tv_cct'", TextView.class);
    target.tv_hsi = Utils.findRequiredViewAsType(source, R.id.tv_hsi, "field 'tv_hsi'", TextView.class);
    target.ly_hue = Utils.findRequiredViewAsType(source, R.id.ly_hue, "field 'ly_hue'", LinearLayout.class);
    target.tv_color_hue = Utils.findRequiredViewAsType(source, R.id.tv_color_hue, "field 'tv_color_hue'", TextView.class);
    target.iv_sub_hue = Utils.findRequiredViewAsType(source, R.id.iv_sub_hue, "field 'iv_sub_hue'", ImageView.class);
    target.cb_color = Utils.findRequiredViewAsType(source, R.id.cb_color, "field 'cb_color'", ColorBarView.class);
    target.iv_add_hue = Utils.findRequiredViewAsType(source, R.id.iv_add_hue, "field 'iv_add_hue'", ImageView.class);
    target.iv_switch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    target.ly_light_type = Utils.findRequiredViewAsType(source, R.id.ly_light_type, "field 'ly_light_type'", LinearLayout.class);
    target.ly_device_list = Utils.findRequiredViewAsType(source, R.id.ly_device_list, "field 'ly_device_list'", LinearLayout.class);
    // Looked up as a plain View with no typed field on the activity, because only its click
    // listener is needed.
    View view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'pressBack'");
    backView = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself, so
    // a fast double tap calls pressBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressBack();
      }
    });
  }

  @Override
  public void unbind() {
    TVActivity target = this.target;
    // A second unbind call fails here with an exception instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referring to the activity even if a later
    // step throws.
    this.target = null;

    // Nulling each field lets the views be garbage-collected while the activity object itself may
    // still be alive.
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
    target.iv_switch = null;
    target.ly_light_type = null;
    target.ly_device_list = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, and
    // clearing backView leaves nothing behind in the binding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
