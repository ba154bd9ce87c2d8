/*
 * Looks up the fan switch image and the fan settings list in FanSettingActivity's layout and
 * stores them in the activity's fields; unbind clears both fields.
 */
package com.lorreto.ble.mesh.ui.light;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public class FanSettingActivity_ViewBinding implements Unbinder {
  private FanSettingActivity target;

  public FanSettingActivity_ViewBinding(FanSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FanSettingActivity_ViewBinding(FanSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and names
    // the field in the message.
    target.iv_fan_switch = Utils.findRequiredViewAsType(source, R.id.iv_fan_switch, "field 'iv_fan_switch'", ImageView.class);
    target.sp_fan_set = Utils.findRequiredViewAsType(source, R.id.sp_fan_set, "field 'sp_fan_set'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FanSettingActivity target = this.target;
    // Unbinding is allowed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_fan_switch = null;
    target.sp_fan_set = null;
  }
}
