/*
 * Binds LightFXFragment's single RecyclerView field from its inflated layout and clears it on
 * unbind.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public class LightFXFragment_ViewBinding implements Unbinder {
  private LightFXFragment target;

  public LightFXFragment_ViewBinding(LightFXFragment target, View source) {
    this.target = target;

    target.rv_light_fx = Utils.findRequiredViewAsType(source, R.id.rv_light_fx, "field 'rv_light_fx'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LightFXFragment target = this.target;
    // Throws on a second unbind; otherwise drops the target and nulls rv_light_fx.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_light_fx = null;
  }
}
