/*
 * Binds the views of the activity_brokenbulb layout to typed final fields so callers can reach
 * them without repeated id lookups. Both inflate overloads end in bind, which looks up each
 * required child by id, wraps each of the three included sub-layouts in its own binding, and
 * passes the results to the private constructor. If any lookup returns null, bind stops at that
 * view and throws a NullPointerException naming its resource, so a returned instance has every
 * field set. getRoot exposes the layout's root LinearLayout.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.ColorBarView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityBrokenbulbBinding implements ViewBinding {
  /**
   * Same object bind received as rootView, cast to LinearLayout, so it is the top of the inflated
   * layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and is set only by the constructor from a lookup that bind has
   * already null-checked; the three fields typed as Item...Binding hold nested bindings for
   * included layouts rather than views.
   */
  @NonNull
  public final ColorBarView cbColor;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ItemBottomBlackBinding intBottomControl;

  @NonNull
  public final ItemImagePlayBinding intItemPlay;

  @NonNull
  public final ImageView ivAddColor;

  @NonNull
  public final ImageView ivAddHue;

  @NonNull
  public final ImageView ivAddLight;

  @NonNull
  public final ImageView ivAddSpeed;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivHueColor;

  @NonNull
  public final ImageView ivLightCheck;

  @NonNull
  public final ImageView ivSubColor;

  @NonNull
  public final ImageView ivSubHue;

  @NonNull
  public final ImageView ivSubLight;

  @NonNull
  public final ImageView ivSubSpeed;

  @NonNull
  public final LinearLayout lyColorNum;

  @NonNull
  public final LinearLayout lyHue;

  @NonNull
  public final RLinearLayout lyLightType;

  @NonNull
  public final SeekBar sbColorNum;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final SeekBar seekbarLight;

  @NonNull
  public final RTextView tvCct;

  @NonNull
  public final RTextView tvColorHue;

  @NonNull
  public final RTextView tvColorNum;

  @NonNull
  public final RTextView tvHsi;

  @NonNull
  public final RTextView tvLightNum;

  @NonNull
  public final RTextView tvSpeed;

  /**
   * Private so instances come only from bind, which has checked every argument for null; it stores
   * references and does no lookups of its own.
   */
  private ActivityBrokenbulbBinding(@NonNull LinearLayout rootView, @NonNull ColorBarView cbColor,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ItemBottomBlackBinding intBottomControl,
      @NonNull ItemImagePlayBinding intItemPlay, @NonNull ImageView ivAddColor,
      @NonNull ImageView ivAddHue, @NonNull ImageView ivAddLight, @NonNull ImageView ivAddSpeed,
      @NonNull ImageView ivColor, @NonNull ImageView ivHueColor, @NonNull ImageView ivLightCheck,
      @NonNull ImageView ivSubColor, @NonNull ImageView ivSubHue, @NonNull ImageView ivSubLight,
      @NonNull ImageView ivSubSpeed, @NonNull LinearLayout lyColorNum, @NonNull LinearLayout lyHue,
      @NonNull RLinearLayout lyLightType, @NonNull SeekBar sbColorNum, @NonNull SeekBar sbSpeed,
      @NonNull SeekBar seekbarLight, @NonNull RTextView tvCct, @NonNull RTextView tvColorHue,
      @NonNull RTextView tvColorNum, @NonNull RTextView tvHsi, @NonNull RTextView tvLightNum,
      @NonNull RTextView tvSpeed) {
    this.rootView = rootView;
    this.cbColor = cbColor;
    this.inTitle = inTitle;
    this.intBottomControl = intBottomControl;
    this.intItemPlay = intItemPlay;
    this.ivAddColor = ivAddColor;
    this.ivAddHue = ivAddHue;
    this.ivAddLight = ivAddLight;
    this.ivAddSpeed = ivAddSpeed;
    this.ivColor = ivColor;
    this.ivHueColor = ivHueColor;
    this.ivLightCheck = ivLightCheck;
    this.ivSubColor = ivSubColor;
    this.ivSubHue = ivSubHue;
    this.ivSubLight = ivSubLight;
    this.ivSubSpeed = ivSubSpeed;
    this.lyColorNum = lyColorNum;
    this.lyHue = lyHue;
    this.lyLightType = lyLightType;
    this.sbColorNum = sbColorNum;
    this.sbSpeed = sbSpeed;
    this.seekbarLight = seekbarLight;
    this.tvCct = tvCct;
    this.tvColorHue = tvColorHue;
    this.tvColorNum = tvColorNum;
    this.tvHsi = tvHsi;
    this.tvLightNum = tvLightNum;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrokenbulbBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is attached nowhere; the
    // caller has to add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrokenbulbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so LayoutInflater.inflate returns the layout's own root instead of
    // parent, while parent, if given, still supplies the root's layout params; attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_brokenbulb, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBrokenbulbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup so that on break it still names the view that failed; lookups
    // run in this fixed order, so with several views absent the message reports only the first one
    // checked.
    missingId: {
      id = R.id.cb_color;
      // findChildViewById searches below rootView, not rootView itself, and its generic result is
      // cast to the declared type on assignment, so a view of another class under this id fails
      // with ClassCastException.
      ColorBarView cbColor = ViewBindings.findChildViewById(rootView, id);
      if (cbColor == null) {
        break missingId;
      }

      id = R.id.in_title;
      // An included layout is first found as a plain View so the null check covers the include
      // itself; only then is its nested binding built.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any failure inside the nested bind propagates straight
      // out of this method.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.int_bottom_control;
      View intBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (intBottomControl == null) {
        break missingId;
      }
      ItemBottomBlackBinding binding_intBottomControl = ItemBottomBlackBinding.bind(intBottomControl);

      id = R.id.int_item_play;
      View intItemPlay = ViewBindings.findChildViewById(rootView, id);
      if (intItemPlay == null) {
        break missingId;
      }
      ItemImagePlayBinding binding_intItemPlay = ItemImagePlayBinding.bind(intItemPlay);

      id = R.id.iv_add_color;
      ImageView ivAddColor = ViewBindings.findChildViewById(rootView, id);
      if (ivAddColor == null) {
        break missingId;
      }

      id = R.id.iv_add_hue;
      ImageView ivAddHue = ViewBindings.findChildViewById(rootView, id);
      if (ivAddHue == null) {
        break missingId;
      }

      id = R.id.iv_add_light;
      ImageView ivAddLight = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLight == null) {
        break missingId;
      }

      id = R.id.iv_add_speed;
      ImageView ivAddSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSpeed == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_hue_color;
      ImageView ivHueColor = ViewBindings.findChildViewById(rootView, id);
      if (ivHueColor == null) {
        break missingId;
      }

      id = R.id.iv_light_check;
      ImageView ivLightCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivLightCheck == null) {
        break missingId;
      }

      id = R.id.iv_sub_color;
      ImageView ivSubColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSubColor == null) {
        break missingId;
      }

      id = R.id.iv_sub_hue;
      ImageView ivSubHue = ViewBindings.findChildViewById(rootView, id);
      if (ivSubHue == null) {
        break missingId;
      }

      id = R.id.iv_sub_light;
      ImageView ivSubLight = ViewBindings.findChildViewById(rootView, id);
      if (ivSubLight == null) {
        break missingId;
      }

      id = R.id.iv_sub_speed;
      ImageView ivSubSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSubSpeed == null) {
        break missingId;
      }

      id = R.id.ly_color_num;
      LinearLayout lyColorNum = ViewBindings.findChildViewById(rootView, id);
      if (lyColorNum == null) {
        break missingId;
      }

      id = R.id.ly_hue;
      LinearLayout lyHue = ViewBindings.findChildViewById(rootView, id);
      if (lyHue == null) {
        break missingId;
      }

      id = R.id.ly_light_type;
      RLinearLayout lyLightType = ViewBindings.findChildViewById(rootView, id);
      if (lyLightType == null) {
        break missingId;
      }

      id = R.id.sb_color_num;
      SeekBar sbColorNum = ViewBindings.findChildViewById(rootView, id);
      if (sbColorNum == null) {
        break missingId;
      }

      id = R.id.sb_speed;
      SeekBar sbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.seekbar_light;
      SeekBar seekbarLight = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLight == null) {
        break missingId;
      }

      id = R.id.tv_cct;
      RTextView tvCct = ViewBindings.findChildViewById(rootView, id);
      if (tvCct == null) {
        break missingId;
      }

      id = R.id.tv_color_hue;
      RTextView tvColorHue = ViewBindings.findChildViewById(rootView, id);
      if (tvColorHue == null) {
        break missingId;
      }

      id = R.id.tv_color_num;
      RTextView tvColorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvColorNum == null) {
        break missingId;
      }

      id = R.id.tv_hsi;
      RTextView tvHsi = ViewBindings.findChildViewById(rootView, id);
      if (tvHsi == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      RTextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      RTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityBrokenbulbBinding((LinearLayout) rootView, cbColor, binding_inTitle,
          binding_intBottomControl, binding_intItemPlay, ivAddColor, ivAddHue, ivAddLight,
          ivAddSpeed, ivColor, ivHueColor, ivLightCheck, ivSubColor, ivSubHue, ivSubLight,
          ivSubSpeed, lyColorNum, lyHue, lyLightType, sbColorNum, sbSpeed, seekbarLight, tvCct,
          tvColorHue, tvColorNum, tvHsi, tvLightNum, tvSpeed);
    }
    // Converts the int id into its full resource name in package:id/entry form; e.g. if only
    // tv_speed is absent, id holds R.id.tv_speed here and the message ends in id/tv_speed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind never check its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
