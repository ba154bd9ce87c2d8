/*
 * Binds a CandleActivity to twelve views found by id under a root view, writing each into an
 * activity field, and routes clicks on the back view to pressBack. unbind nulls those same twelve
 * fields and detaches the back listener. It must follow construction and run only once, since the
 * target field records whether the bindings are live.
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

public class CandleActivity_ViewBinding implements Unbinder {
  private CandleActivity target;

  private View backView;

  /**
   * Searches the window's decor view, so it must be called after the activity's content view is
   * set.
   */
  public CandleActivity_ViewBinding(CandleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CandleActivity_ViewBinding(final CandleActivity target, View source) {
    this.target = target;

    // Only tv_head_title resolves through the imported countrypicker R. The rest use
    // com.lorreto.ble.mesh.R explicitly.
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    // A missing id, or a view of another class, throws an IllegalStateException carrying the
    // quoted field string.
    target.tv_light_num = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_light_num, "field 'tv_light_num'", TextView.class);
    target.iv_light_check = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_light_check, "field 'iv_light_check'", ImageView.class);
    target.iv_sub_light = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_light, "field 'iv_sub_light'", ImageView.class);
    target.seekbar_light = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.seekbar_light, "field 'seekbar_light'", SeekBar.class);
    target.iv_add_light = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_light, "field 'iv_add_light'", ImageView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.iv_sub_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_sub_speed, "field 'iv_sub_speed'", ImageView.class);
    target.sb_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.sb_speed, "field 'sb_speed'", SeekBar.class);
    target.iv_add_speed = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_add_speed, "field 'iv_add_speed'", ImageView.class);
    target.iv_switch = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    target.ly_device_list = Utils.findRequiredViewAsType(source, com.lorreto.ble.mesh.R.id.ly_device_list, "field 'ly_device_list'", LinearLayout.class);
    // The back view is held only in backView, not in the activity, because the activity needs just
    // its click, which the debouncing listener limits to one per rapid tap.
    View view = Utils.findRequiredView(source, com.lorreto.ble.mesh.R.id.iv_activity_back, "method 'pressBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressBack();
      }
    });
  }

  @Override
  public void unbind() {
    CandleActivity target = this.target;
    // Because target is set to null on the next line, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.iv_switch = null;
    target.ly_device_list = null;

    // Detaching the listener releases the activity captured by the anonymous class.
    backView.setOnClickListener(null);
    backView = null;
  }
}
