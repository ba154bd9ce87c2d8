/*
 * Binds twelve views of XYFragment's layout to fields and clears them in unbind: custom views from
 * the app's view package, BLView and BLTextView from an external library, and a TextView,
 * ImageView, SeekBar and ImageView row. Field names are camelCase while ids are snake_case, for
 * example tvX for tv_x.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CIE1931ColorPickerView;
import com.lorreto.ble.mesh.view.CoordinateView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public class XYFragment_ViewBinding implements Unbinder {
  private XYFragment target;

  public XYFragment_ViewBinding(XYFragment target, View source) {
    this.target = target;

    // vC is bound from R.id.v_c and must be a BLView; the quoted text only appears in the
    // IllegalStateException message when the lookup fails.
    target.vC = Utils.findRequiredViewAsType(source, R.id.v_c, "field 'vC'", BLView.class);
    // xy and coordinateView must be the app's CIE1931ColorPickerView and CoordinateView, or
    // subclasses of them.
    target.xy = Utils.findRequiredViewAsType(source, R.id.xy, "field 'xy'", CIE1931ColorPickerView.class);
    target.coordinateView = Utils.findRequiredViewAsType(source, R.id.coordinate_view, "field 'coordinateView'", CoordinateView.class);
    target.tvX = Utils.findRequiredViewAsType(source, R.id.tv_x, "field 'tvX'", BLTextView.class);
    target.tvY = Utils.findRequiredViewAsType(source, R.id.tv_y, "field 'tvY'", BLTextView.class);
    // tv709, tvP3 and tv2020 map to tv_709, tv_p3 and tv_2020, and each must be a BLTextView.
    target.tv709 = Utils.findRequiredViewAsType(source, R.id.tv_709, "field 'tv709'", BLTextView.class);
    target.tvP3 = Utils.findRequiredViewAsType(source, R.id.tv_p3, "field 'tvP3'", BLTextView.class);
    target.tv2020 = Utils.findRequiredViewAsType(source, R.id.tv_2020, "field 'tv2020'", BLTextView.class);
    target.tv_light_num = Utils.findRequiredViewAsType(source, R.id.tv_light_num, "field 'tv_light_num'", TextView.class);
    target.iv_sub_light = Utils.findRequiredViewAsType(source, R.id.iv_sub_light, "field 'iv_sub_light'", ImageView.class);
    target.seekbar_light = Utils.findRequiredViewAsType(source, R.id.seekbar_light, "field 'seekbar_light'", SeekBar.class);
    target.iv_add_light = Utils.findRequiredViewAsType(source, R.id.iv_add_light, "field 'iv_add_light'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first means only the first unbind runs; repeated calls throw
    // IllegalStateException.
    XYFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the twelve fields set in the constructor, in the same order.
    target.vC = null;
    target.xy = null;
    target.coordinateView = null;
    target.tvX = null;
    target.tvY = null;
    target.tv709 = null;
    target.tvP3 = null;
    target.tv2020 = null;
    target.tv_light_num = null;
    target.iv_sub_light = null;
    target.seekbar_light = null;
    target.iv_add_light = null;
  }
}
