/*
 * Binds eight views of OldLightFXFragment's layout to the fragment's fields by id: a RecyclerView,
 * three TextViews, and a TextView, ImageView, SeekBar and ImageView row. unbind nulls them all
 * again.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public class OldLightFXFragment_ViewBinding implements Unbinder {
  private OldLightFXFragment target;

  /**
   * Every lookup is required: a missing id or a view of another class makes findRequiredViewAsType
   * throw IllegalStateException, and the constructor does not complete.
   */
  public OldLightFXFragment_ViewBinding(OldLightFXFragment target, View source) {
    this.target = target;

    target.rv_light_fx = Utils.findRequiredViewAsType(source, R.id.rv_light_fx, "field 'rv_light_fx'", RecyclerView.class);
    target.tv_gear1 = Utils.findRequiredViewAsType(source, R.id.tv_gear1, "field 'tv_gear1'", TextView.class);
    target.tv_gear2 = Utils.findRequiredViewAsType(source, R.id.tv_gear2, "field 'tv_gear2'", TextView.class);
    target.tv_gear3 = Utils.findRequiredViewAsType(source, R.id.tv_gear3, "field 'tv_gear3'", TextView.class);
    target.tv_light_num = Utils.findRequiredViewAsType(source, R.id.tv_light_num, "field 'tv_light_num'", TextView.class);
    target.iv_sub_light = Utils.findRequiredViewAsType(source, R.id.iv_sub_light, "field 'iv_sub_light'", ImageView.class);
    target.seekbar_light = Utils.findRequiredViewAsType(source, R.id.seekbar_light, "field 'seekbar_light'", SeekBar.class);
    target.iv_add_light = Utils.findRequiredViewAsType(source, R.id.iv_add_light, "field 'iv_add_light'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a repeated unbind throw "Bindings already cleared." instead
    // of nulling the fields a second time.
    OldLightFXFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field order matches the constructor; a field added there needs a matching reset here.
    target.rv_light_fx = null;
    target.tv_gear1 = null;
    target.tv_gear2 = null;
    target.tv_gear3 = null;
    target.tv_light_num = null;
    target.iv_sub_light = null;
    target.seekbar_light = null;
    target.iv_add_light = null;
  }
}
