/*
 * Connects forty-three views of RgbFragment's layout to its fields and releases them in unbind.
 * Thirty-six come in rows of four named per channel (a TextView, an ImageView, a SeekBar and a
 * second ImageView) for light, red, green, blue, white, warm white, amber, cyan and lime green.
 * The rest are three type TextViews, three LinearLayouts and one RTextView from an external widget
 * library. The constructor must find every id with the expected class or it throws, and unbind
 * then clears the same fields once.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public class RgbFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; null afterwards.
   */
  private RgbFragment target;

  /**
   * source must contain each id below; lookups run in order, so the first id missing from the
   * inflated layout is the one named in the thrown IllegalStateException.
   */
  public RgbFragment_ViewBinding(RgbFragment target, View source) {
    this.target = target;

    // Light row: count text, the two ImageViews and the SeekBar, in the same per-row order used
    // for every channel below.
    target.tv_light_num = Utils.findRequiredViewAsType(source, R.id.tv_light_num, "field 'tv_light_num'", TextView.class);
    target.iv_sub_light = Utils.findRequiredViewAsType(source, R.id.iv_sub_light, "field 'iv_sub_light'", ImageView.class);
    target.seekbar_light = Utils.findRequiredViewAsType(source, R.id.seekbar_light, "field 'seekbar_light'", SeekBar.class);
    target.iv_add_light = Utils.findRequiredViewAsType(source, R.id.iv_add_light, "field 'iv_add_light'", ImageView.class);
    // The three type labels are bound as TextView and ly_rgb_type as LinearLayout; changing any of
    // them to an unrelated class in the layout makes the cast check fail.
    target.tv_RGBW = Utils.findRequiredViewAsType(source, R.id.tv_RGBW, "field 'tv_RGBW'", TextView.class);
    target.tv_RGBWW = Utils.findRequiredViewAsType(source, R.id.tv_RGBWW, "field 'tv_RGBWW'", TextView.class);
    target.tv_RGBACL = Utils.findRequiredViewAsType(source, R.id.tv_RGBACL, "field 'tv_RGBACL'", TextView.class);
    target.ly_rgb_type = Utils.findRequiredViewAsType(source, R.id.ly_rgb_type, "field 'ly_rgb_type'", LinearLayout.class);
    // Red, green, blue and white rows follow the same four-view pattern; for example, giving
    // seekbar_red a view that is not a SeekBar makes this constructor throw.
    target.tv_red_num = Utils.findRequiredViewAsType(source, R.id.tv_red_num, "field 'tv_red_num'", TextView.class);
    target.iv_sub_red = Utils.findRequiredViewAsType(source, R.id.iv_sub_red, "field 'iv_sub_red'", ImageView.class);
    target.seekbar_red = Utils.findRequiredViewAsType(source, R.id.seekbar_red, "field 'seekbar_red'", SeekBar.class);
    target.iv_add_red = Utils.findRequiredViewAsType(source, R.id.iv_add_red, "field 'iv_add_red'", ImageView.class);
    target.tv_green_num = Utils.findRequiredViewAsType(source, R.id.tv_green_num, "field 'tv_green_num'", TextView.class);
    target.iv_sub_green = Utils.findRequiredViewAsType(source, R.id.iv_sub_green, "field 'iv_sub_green'", ImageView.class);
    target.seekbar_green = Utils.findRequiredViewAsType(source, R.id.seekbar_green, "field 'seekbar_green'", SeekBar.class);
    target.iv_add_green = Utils.findRequiredViewAsType(source, R.id.iv_add_green, "field 'iv_add_green'", ImageView.class);
    target.tv_blue_num = Utils.findRequiredViewAsType(source, R.id.tv_blue_num, "field 'tv_blue_num'", TextView.class);
    target.iv_sub_blue = Utils.findRequiredViewAsType(source, R.id.iv_sub_blue, "field 'iv_sub_blue'", ImageView.class);
    target.seekbar_blue = Utils.findRequiredViewAsType(source, R.id.seekbar_blue, "field 'seekbar_blue'", SeekBar.class);
    target.iv_add_blue = Utils.findRequiredViewAsType(source, R.id.iv_add_blue, "field 'iv_add_blue'", ImageView.class);
    target.tv_white_num = Utils.findRequiredViewAsType(source, R.id.tv_white_num, "field 'tv_white_num'", TextView.class);
    target.iv_sub_white = Utils.findRequiredViewAsType(source, R.id.iv_sub_white, "field 'iv_sub_white'", ImageView.class);
    target.seekbar_white = Utils.findRequiredViewAsType(source, R.id.seekbar_white, "field 'seekbar_white'", SeekBar.class);
    target.iv_add_white = Utils.findRequiredViewAsType(source, R.id.iv_add_white, "field 'iv_add_white'", ImageView.class);
    // ly_warm_white is bound just before its row and ly_rgb_acl before the amber, cyan and lime
    // green rows; all of these are required whatever their runtime visibility, because
    // findRequiredViewAsType only checks that the id exists and matches the class.
    target.ly_warm_white = Utils.findRequiredViewAsType(source, R.id.ly_warm_white, "field 'ly_warm_white'", LinearLayout.class);
    target.tv_warm_white_num = Utils.findRequiredViewAsType(source, R.id.tv_warm_white_num, "field 'tv_warm_white_num'", TextView.class);
    target.iv_sub_warm_white = Utils.findRequiredViewAsType(source, R.id.iv_sub_warm_white, "field 'iv_sub_warm_white'", ImageView.class);
    target.seekbar_warm_white = Utils.findRequiredViewAsType(source, R.id.seekbar_warm_white, "field 'seekbar_warm_white'", SeekBar.class);
    target.iv_add_warm_white = Utils.findRequiredViewAsType(source, R.id.iv_add_warm_white, "field 'iv_add_warm_white'", ImageView.class);
    target.ly_rgb_acl = Utils.findRequiredViewAsType(source, R.id.ly_rgb_acl, "field 'ly_rgb_acl'", LinearLayout.class);
    target.tv_amber_num = Utils.findRequiredViewAsType(source, R.id.tv_amber_num, "field 'tv_amber_num'", TextView.class);
    target.iv_sub_amber = Utils.findRequiredViewAsType(source, R.id.iv_sub_amber, "field 'iv_sub_amber'", ImageView.class);
    target.seekbar_amber = Utils.findRequiredViewAsType(source, R.id.seekbar_amber, "field 'seekbar_amber'", SeekBar.class);
    target.iv_add_amber = Utils.findRequiredViewAsType(source, R.id.iv_add_amber, "field 'iv_add_amber'", ImageView.class);
    target.tv_cyan_num = Utils.findRequiredViewAsType(source, R.id.tv_cyan_num, "field 'tv_cyan_num'", TextView.class);
    target.iv_sub_cyan = Utils.findRequiredViewAsType(source, R.id.iv_sub_cyan, "field 'iv_sub_cyan'", ImageView.class);
    target.seekbar_cyan = Utils.findRequiredViewAsType(source, R.id.seekbar_cyan, "field 'seekbar_cyan'", SeekBar.class);
    target.iv_add_cyan = Utils.findRequiredViewAsType(source, R.id.iv_add_cyan, "field 'iv_add_cyan'", ImageView.class);
    target.tv_lime_green_num = Utils.findRequiredViewAsType(source, R.id.tv_lime_green_num, "field 'tv_lime_green_num'", TextView.class);
    target.iv_sub_lime_green = Utils.findRequiredViewAsType(source, R.id.iv_sub_lime_green, "field 'iv_sub_lime_green'", ImageView.class);
    target.seekbar_lime_green = Utils.findRequiredViewAsType(source, R.id.seekbar_lime_green, "field 'seekbar_lime_green'", SeekBar.class);
    target.iv_add_lime_green = Utils.findRequiredViewAsType(source, R.id.iv_add_lime_green, "field 'iv_add_lime_green'", ImageView.class);
    // view_color is the one field typed RTextView from the external widget library; the layout
    // view with this id must be that class or a subclass.
    target.view_color = Utils.findRequiredViewAsType(source, R.id.view_color, "field 'view_color'", RTextView.class);
  }

  @Override
  public void unbind() {
    // The local copy plus clearing this.target first makes this method run once; a second call
    // throws "Bindings already cleared."
    RgbFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All forty-three fields set in the constructor are nulled in the same order, so the fragment
    // keeps no view references after unbind; a field added to the constructor needs a matching
    // line here.
    target.tv_light_num = null;
    target.iv_sub_light = null;
    target.seekbar_light = null;
    target.iv_add_light = null;
    target.tv_RGBW = null;
    target.tv_RGBWW = null;
    target.tv_RGBACL = null;
    target.ly_rgb_type = null;
    target.tv_red_num = null;
    target.iv_sub_red = null;
    target.seekbar_red = null;
    target.iv_add_red = null;
    target.tv_green_num = null;
    target.iv_sub_green = null;
    target.seekbar_green = null;
    target.iv_add_green = null;
    target.tv_blue_num = null;
    target.iv_sub_blue = null;
    target.seekbar_blue = null;
    target.iv_add_blue = null;
    target.tv_white_num = null;
    target.iv_sub_white = null;
    target.seekbar_white = null;
    target.iv_add_white = null;
    target.ly_warm_white = null;
    target.tv_warm_white_num = null;
    target.iv_sub_warm_white = null;
    target.seekbar_warm_white = null;
    target.iv_add_warm_white = null;
    target.ly_rgb_acl = null;
    target.tv_amber_num = null;
    target.iv_sub_amber = null;
    target.seekbar_amber = null;
    target.iv_add_amber = null;
    target.tv_cyan_num = null;
    target.iv_sub_cyan = null;
    target.seekbar_cyan = null;
    target.iv_add_cyan = null;
    target.tv_lime_green_num = null;
    target.iv_sub_lime_green = null;
    target.seekbar_lime_green = null;
    target.iv_add_lime_green = null;
    target.view_color = null;
  }
}
