/*
 * Binds seventeen views of SmartLightCaptureFragment's layout to its fields and clears them in
 * unbind. Most are checked against a class, but two are taken as plain View. One field name does
 * not match its id: mPreviewContainer comes from camera_container.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CustomLinearLayout;

public class SmartLightCaptureFragment_ViewBinding implements Unbinder {
  private SmartLightCaptureFragment target;

  public SmartLightCaptureFragment_ViewBinding(SmartLightCaptureFragment target, View source) {
    this.target = target;

    // The field name and the id differ here; the quoted text "field 'mPreviewContainer'" only
    // feeds the exception message, so renaming the id in the layout means updating
    // R.id.camera_container, not the string.
    target.mPreviewContainer = Utils.findRequiredViewAsType(source, R.id.camera_container, "field 'mPreviewContainer'", FrameLayout.class);
    // findRequiredView checks only that the id exists and returns a View, so mPointerRing and
    // color_pointer need no particular class in the layout.
    target.mPointerRing = Utils.findRequiredView(source, R.id.pointer_ring, "field 'mPointerRing'");
    target.color_pointer = Utils.findRequiredView(source, R.id.color_pointer, "field 'color_pointer'");
    target.tv_cct = Utils.findRequiredViewAsType(source, R.id.tv_cct, "field 'tv_cct'", TextView.class);
    target.btn_capture = Utils.findRequiredViewAsType(source, R.id.btn_capture, "field 'btn_capture'", TextView.class);
    // ly_function and ly_main are the app's CustomLinearLayout; a plain LinearLayout with these
    // ids would fail the cast check and throw IllegalStateException.
    target.ly_function = Utils.findRequiredViewAsType(source, R.id.ly_function, "field 'ly_function'", CustomLinearLayout.class);
    target.ly_mask = Utils.findRequiredViewAsType(source, R.id.ly_mask, "field 'ly_mask'", LinearLayout.class);
    target.seekbar_light = Utils.findRequiredViewAsType(source, R.id.seekbar_light, "field 'seekbar_light'", SeekBar.class);
    target.tv_light_num = Utils.findRequiredViewAsType(source, R.id.tv_light_num, "field 'tv_light_num'", TextView.class);
    target.sb_color_num = Utils.findRequiredViewAsType(source, R.id.sb_color_num, "field 'sb_color_num'", SeekBar.class);
    target.tv_color_num = Utils.findRequiredViewAsType(source, R.id.tv_color_num, "field 'tv_color_num'", TextView.class);
    target.sb_gm = Utils.findRequiredViewAsType(source, R.id.sb_gm, "field 'sb_gm'", SeekBar.class);
    target.tv_gm = Utils.findRequiredViewAsType(source, R.id.tv_gm, "field 'tv_gm'", TextView.class);
    target.ly_main = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'ly_main'", CustomLinearLayout.class);
    target.ly_main_mask = Utils.findRequiredViewAsType(source, R.id.ly_main_mask, "field 'ly_main_mask'", LinearLayout.class);
    target.iv_switch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    target.ly_gm = Utils.findRequiredViewAsType(source, R.id.ly_gm, "field 'ly_gm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // unbind works once: this.target is cleared before the fields, so a later call throws
    // "Bindings already cleared."
    SmartLightCaptureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets the same seventeen fields in constructor order, including the two plain View fields.
    target.mPreviewContainer = null;
    target.mPointerRing = null;
    target.color_pointer = null;
    target.tv_cct = null;
    target.btn_capture = null;
    target.ly_function = null;
    target.ly_mask = null;
    target.seekbar_light = null;
    target.tv_light_num = null;
    target.sb_color_num = null;
    target.tv_color_num = null;
    target.sb_gm = null;
    target.tv_gm = null;
    target.ly_main = null;
    target.ly_main_mask = null;
    target.iv_switch = null;
    target.ly_gm = null;
  }
}
