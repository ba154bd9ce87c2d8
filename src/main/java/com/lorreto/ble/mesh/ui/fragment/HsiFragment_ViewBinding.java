/*
 * Fills HsiFragment's eleven view fields from its inflated layout and clears them on unbind. The
 * fields include a SeekBar, a RecyclerView and two of the project's own view classes. Every lookup
 * searches the given source view, so the layout must already be inflated when the constructor
 * runs.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.ColorPieView;
import com.noober.background.view.BLView;

public class HsiFragment_ViewBinding implements Unbinder {
  private HsiFragment target;

  public HsiFragment_ViewBinding(HsiFragment target, View source) {
    this.target = target;

    // Lookups run in field order and stop at the first missing or wrongly typed view. That view
    // throws and leaves the later fields unset.
    target.tv_light_num = Utils.findRequiredViewAsType(source, R.id.tv_light_num, "field 'tv_light_num'", TextView.class);
    target.iv_sub_light = Utils.findRequiredViewAsType(source, R.id.iv_sub_light, "field 'iv_sub_light'", ImageView.class);
    target.seekbar_light = Utils.findRequiredViewAsType(source, R.id.seekbar_light, "field 'seekbar_light'", SeekBar.class);
    target.iv_add_light = Utils.findRequiredViewAsType(source, R.id.iv_add_light, "field 'iv_add_light'", ImageView.class);
    target.tv_hue = Utils.findRequiredViewAsType(source, R.id.tv_hue, "field 'tv_hue'", TextView.class);
    target.tv_sat = Utils.findRequiredViewAsType(source, R.id.tv_sat, "field 'tv_sat'", TextView.class);
    // iv_color and colorPickerView are cast to BLView and ColorPieView, so the layout must use
    // those types, or subclasses of them, for these ids.
    target.iv_color = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'iv_color'", BLView.class);
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPieView.class);
    target.rv_color_picker = Utils.findRequiredViewAsType(source, R.id.rv_color_picker, "field 'rv_color_picker'", RecyclerView.class);
    target.ly_sat = Utils.findRequiredViewAsType(source, R.id.ly_sat, "field 'ly_sat'", LinearLayout.class);
    target.ly_hue = Utils.findRequiredViewAsType(source, R.id.ly_hue, "field 'ly_hue'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HsiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of clearing twice.
    this.target = null;

    // Nulls every field bound in the constructor so the fragment keeps no view references; a field
    // added to the constructor must also be cleared here.
    target.tv_light_num = null;
    target.iv_sub_light = null;
    target.seekbar_light = null;
    target.iv_add_light = null;
    target.tv_hue = null;
    target.tv_sat = null;
    target.iv_color = null;
    target.colorPickerView = null;
    target.rv_color_picker = null;
    target.ly_sat = null;
    target.ly_hue = null;
  }
}
