/*
 * Connects a BrokenBulbActivity to the views of its layout and later releases them. The
 * constructor finds each view by id under a root view and stores it in a field of the activity. It
 * also wires the back view's clicks to the activity's pressBack, and unbind undoes both steps. The
 * binding holds the activity in target between the two calls. unbind must follow construction and
 * run only once, because a second call finds target null and throws.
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

/**
 * Implements Unbinder so the caller can keep this object and release every binding through the one
 * unbind call.
 */
public class BrokenBulbActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and null afterwards, which marks the
   * bindings as cleared.
   */
  private BrokenBulbActivity target;

  /**
   * Kept only so unbind can remove the click listener, whose anonymous class holds the activity.
   */
  private View backView;

  public BrokenBulbActivity_ViewBinding(BrokenBulbActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // window. The activity's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws an IllegalStateException naming its quoted field or method
   * string when the id is absent. The typed form also throws when the view is of another class. A
   * layout change that drops or retypes a view therefore fails here, not later in the activity.
   */
  public BrokenBulbActivity_ViewBinding(final BrokenBulbActivity target, View source) {
    this.target = target;

    // Only this id is read through the imported countrypicker R class. Every other id names
    // com.lorreto.ble.mesh.R in full, so changing that import affects this lookup alone.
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
    // Typed as the app's own ColorBarView, so the layout must declare that class for cb_color or
    // this lookup throws.
    target.cb_color = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.cb_color, "field 'cb_color'", ColorBarView.class);
    target.iv_add_hue = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_hue, "field 'iv_add_hue'", ImageView.class);
    target.iv_hue_color = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_hue_color, "field 'iv_hue_color'", ImageView.class);
    target.iv_switch = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    target.ly_device_list = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_device_list, "field 'ly_device_list'", LinearLayout.class);
    target.ly_light_type = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_light_type, "field 'ly_light_type'", LinearLayout.class);
    // Looked up as a plain View and kept out of the activity's fields, since the activity needs
    // only its click.
    View view = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.iv_activity_back, "method 'pressBack'");
    backView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // rapid double tap calls pressBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, not the field, so the listener keeps the
        // activity reachable until unbind removes it.
        target.pressBack();
      }
    });
  }

  @Override
  public void unbind() {
    BrokenBulbActivity target = this.target;
    // A second unbind finds the field already null and fails here, instead of clearing a released
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the views are cleared, so any later unbind call hits the check above.
    this.target = null;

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
    target.iv_hue_color = null;
    target.iv_switch = null;
    target.ly_device_list = null;
    target.ly_light_type = null;

    // Removing the listener drops the view's reference to the anonymous class and, through it, to
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
