/*
 * Wires StormLightActivity's layout into its view fields and sends back taps to pressBack; unbind
 * undoes both. The constructor runs every lookup as required, so each id must exist in the layout
 * and carry the expected class, including the MyCircleProgress and ColorBarView custom views. The
 * back view is kept in a field so unbind can remove the listener it was given. A binding supports
 * exactly one unbind, and after that the activity's fields must not be read.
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

public class StormLightActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is what makes a later unbind throw.
   */
  private StormLightActivity target;

  /**
   * The only view whose listener is set here, and so the only one unbind has to detach; the
   * listener refers to the activity, so leaving it attached would keep the activity alive while
   * this view is referenced.
   */
  private View view7f090146;

  public StormLightActivity_ViewBinding(StormLightActivity target) {
    // Passes the window's decor view as the root, so setContentView must already have run; calling
    // this earlier makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public StormLightActivity_ViewBinding(final StormLightActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run top to bottom and the first failure throws IllegalStateException with the quoted
    // field name. A layout change that removes or retypes any of these ids therefore breaks the
    // screen when it opens, and any fields assigned before the failure stay set.
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_cct = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_cct, "field 'tv_cct'", TextView.class);
    target.tv_hsi = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_hsi, "field 'tv_hsi'", TextView.class);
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
    target.ly_hue = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_hue, "field 'ly_hue'", LinearLayout.class);
    target.tv_color_hue = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_color_hue, "field 'tv_color_hue'", TextView.class);
    target.iv_sub_hue = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_hue, "field 'iv_sub_hue'", ImageView.class);
    target.cb_color = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.cb_color, "field 'cb_color'", ColorBarView.class);
    target.iv_add_hue = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_hue, "field 'iv_add_hue'", ImageView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.iv_sub_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_speed, "field 'iv_sub_speed'", ImageView.class);
    target.sb_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.sb_speed, "field 'sb_speed'", SeekBar.class);
    target.iv_add_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_speed, "field 'iv_add_speed'", ImageView.class);
    target.ly_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_speed, "field 'ly_speed'", LinearLayout.class);
    target.tv_hand = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_hand, "field 'tv_hand'", TextView.class);
    target.tv_auto = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_auto, "field 'tv_auto'", TextView.class);
    // Despite its prefix, this field is bound with TextView.class, so the view under this id must
    // be a TextView or a subclass of one for the type check to pass.
    target.iv_trigger = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_trigger, "field 'iv_trigger'", TextView.class);
    target.tv_ember = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_ember, "field 'tv_ember'", TextView.class);
    target.iv_sub_ember = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_ember, "field 'iv_sub_ember'", ImageView.class);
    target.sb_ember = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.sb_ember, "field 'sb_ember'", SeekBar.class);
    target.iv_add_ember = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_ember, "field 'iv_add_ember'", ImageView.class);
    target.iv_hue_color = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_hue_color, "field 'iv_hue_color'", ImageView.class);
    // The trigger container is a FrameLayout here; it must not be changed to a different layout
    // class in the XML without changing this type as well.
    target.fl_trigger = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.fl_trigger, "field 'fl_trigger'", FrameLayout.class);
    // Requires the custom MyCircleProgress class at this id; a plain view of another class fails
    // the type check.
    target.circle_progress = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.circle_progress, "field 'circle_progress'", MyCircleProgress.class);
    target.iv_show = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.iv_switch = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    target.ly_light_type = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_light_type, "field 'ly_light_type'", LinearLayout.class);
    target.ly_device_list = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_device_list, "field 'ly_device_list'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.iv_activity_back, "method 'pressBack'");
    view7f090146 = view;
    // Because the listener is debounced, taps that come too close together reach pressBack only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pressBack();
      }
    });
  }

  @Override
  public void unbind() {
    StormLightActivity target = this.target;
    // Guards against double unbinding; once cleared, the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields below, so the binding already counts as cleared while the rest of
    // the method runs.
    this.target = null;

    // Every bound field is nulled so the activity stops holding views from a layout that is being
    // torn down; any code reading these fields after unbind sees null.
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
    target.tv_speed = null;
    target.iv_sub_speed = null;
    target.sb_speed = null;
    target.iv_add_speed = null;
    target.ly_speed = null;
    target.tv_hand = null;
    target.tv_auto = null;
    target.iv_trigger = null;
    target.tv_ember = null;
    target.iv_sub_ember = null;
    target.sb_ember = null;
    target.iv_add_ember = null;
    target.iv_hue_color = null;
    target.fl_trigger = null;
    target.circle_progress = null;
    target.iv_show = null;
    target.iv_switch = null;
    target.ly_light_type = null;
    target.ly_device_list = null;

    // Removing the listener breaks the link from the back view to the activity, and clearing the
    // field releases the view itself.
    view7f090146.setOnClickListener(null);
    view7f090146 = null;
  }
}
