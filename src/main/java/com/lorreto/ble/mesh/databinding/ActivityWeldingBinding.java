/*
 * Binds the activity_welding layout, whose root is a LinearLayout, to typed references for its
 * colour bar, seek bars, add/sub image buttons, layout rows and RTextView labels. The layout
 * includes three other layouts, and each gets its own nested binding: a title header, a bottom
 * control bar and an image-play item. inflate builds the tree and passes it to bind. bind resolves
 * every id in a fixed order, binding each included layout as soon as its root is found. It returns
 * an instance only when all views are present and throws NullPointerException naming the first
 * missing one.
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

/**
 * The private constructor means bind is the only way to get an instance, so every field points
 * into the same inflated tree, is non-null, and stays fixed.
 */
public final class ActivityWeldingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorBarView cbColor;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  /**
   * Nested binding for the included bottom control bar. Its children are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final ItemBottomBlackBinding intBottomControl;

  /**
   * Nested binding for the included image-play item, bound in the same way as the header and
   * bottom bar.
   */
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
   * Stores the references unchecked. bind passes them only after each one has been found non-null
   * and, where needed, bound as an included layout.
   */
  private ActivityWeldingBinding(@NonNull LinearLayout rootView, @NonNull ColorBarView cbColor,
      @NonNull ItemHeadTilteBlackBinding inTitle,
      @NonNull ItemBottomBlackBinding intBottomControl, @NonNull ItemImagePlayBinding intItemPlay,
      @NonNull ImageView ivAddColor, @NonNull ImageView ivAddHue, @NonNull ImageView ivAddLight,
      @NonNull ImageView ivAddSpeed, @NonNull ImageView ivColor, @NonNull ImageView ivHueColor,
      @NonNull ImageView ivLightCheck, @NonNull ImageView ivSubColor, @NonNull ImageView ivSubHue,
      @NonNull ImageView ivSubLight, @NonNull ImageView ivSubSpeed,
      @NonNull LinearLayout lyColorNum, @NonNull LinearLayout lyHue,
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
  public static ActivityWeldingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeldingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters. Attaching happens below
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_welding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeldingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block, leaving its id in "id" for the error message.
    int id;
    // Lookups run top to bottom and stop at the first missing id, whose value stays in id. For
    // example, if cb_color is absent, the search ends on the first check and nothing else,
    // including the included layouts, is looked up or bound.
    missingId: {
      id = R.id.cb_color;
      // findChildViewById is generic, so assigning its result to a ColorBarView local casts it. A
      // view of another class under cb_color throws ClassCastException here rather than a
      // missing-view error.
      ColorBarView cbColor = ViewBindings.findChildViewById(rootView, id);
      if (cbColor == null) {
        break missingId;
      }

      id = R.id.in_title;
      // Included layouts are found as plain View because only their root is needed. The nested
      // bind call then resolves their inner ids.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The header binding runs before the bottom bar and play item are searched, so a missing
      // view inside the header is reported by its own bind first.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.int_bottom_control;
      View intBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (intBottomControl == null) {
        break missingId;
      }
      // Same pattern for the bottom control bar. A failure inside it throws from
      // ItemBottomBlackBinding.bind before any image views below are checked.
      ItemBottomBlackBinding binding_intBottomControl = ItemBottomBlackBinding.bind(intBottomControl);

      id = R.id.int_item_play;
      View intItemPlay = ViewBindings.findChildViewById(rootView, id);
      if (intItemPlay == null) {
        break missingId;
      }
      // The image-play include is the last nested binding. After it, only direct children of this
      // layout remain to be resolved.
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
      // Although named like the other ly rows, this one must be an RLinearLayout, and the
      // assignment cast enforces that type.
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
      // Each SeekBar must be present even if a screen hides it, because a null at any of these ids
      // aborts the whole bind.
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

      // The cast relies on the precondition that the root passed in is a LinearLayout. The order
      // of arguments must match the constructor parameters exactly, since several share the same
      // type and a swap would still compile.
      return new ActivityWeldingBinding((LinearLayout) rootView, cbColor, binding_inTitle,
          binding_intBottomControl, binding_intItemPlay, ivAddColor, ivAddHue, ivAddLight,
          ivAddSpeed, ivColor, ivHueColor, ivLightCheck, ivSubColor, ivSubHue, ivSubLight,
          ivSubSpeed, lyColorNum, lyHue, lyLightType, sbColorNum, sbSpeed, seekbarLight, tvCct,
          tvColorHue, tvColorNum, tvHsi, tvLightNum, tvSpeed);
    }
    // Converts the id left by the failed lookup into its resource name, so the exception message
    // identifies the absent view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
