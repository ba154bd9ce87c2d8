/*
 * Binds the twelve required children of the activity_candle layout to final fields, three of them
 * nested bindings for included layouts and the rest image views, seek bars and RTextViews. The
 * inflate overloads inflate the layout, optionally add it to a parent, then call bind, which
 * checks each child in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first missing id.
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
import com.ruffian.library.widget.RTextView;

public final class ActivityCandleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ItemBottomBlackBinding intBottomControl;

  @NonNull
  public final ItemImagePlayBinding intImagePlay;

  @NonNull
  public final ImageView ivAddLight;

  @NonNull
  public final ImageView ivAddSpeed;

  @NonNull
  public final ImageView ivLightCheck;

  @NonNull
  public final ImageView ivSubLight;

  @NonNull
  public final ImageView ivSubSpeed;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final SeekBar seekbarLight;

  @NonNull
  public final RTextView tvLightNum;

  @NonNull
  public final RTextView tvSpeed;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityCandleBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ItemBottomBlackBinding intBottomControl,
      @NonNull ItemImagePlayBinding intImagePlay, @NonNull ImageView ivAddLight,
      @NonNull ImageView ivAddSpeed, @NonNull ImageView ivLightCheck,
      @NonNull ImageView ivSubLight, @NonNull ImageView ivSubSpeed, @NonNull SeekBar sbSpeed,
      @NonNull SeekBar seekbarLight, @NonNull RTextView tvLightNum, @NonNull RTextView tvSpeed) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.intBottomControl = intBottomControl;
    this.intImagePlay = intImagePlay;
    this.ivAddLight = ivAddLight;
    this.ivAddSpeed = ivAddSpeed;
    this.ivLightCheck = ivLightCheck;
    this.ivSubLight = ivSubLight;
    this.ivSubSpeed = ivSubSpeed;
    this.sbSpeed = sbSpeed;
    this.seekbarLight = seekbarLight;
    this.tvLightNum = tvLightNum;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent; attaching is done manually
    // next, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_candle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCandleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id assignment precedes its lookup so that, after a break, id identifies the missing
    // view; e.g. if int_image_play is absent, the break leaves id as R.id.int_image_play.
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.int_bottom_control;
      View intBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (intBottomControl == null) {
        break missingId;
      }
      ItemBottomBlackBinding binding_intBottomControl = ItemBottomBlackBinding.bind(intBottomControl);

      // The included layout is checked as a plain View before its nested binding is built from it.
      id = R.id.int_image_play;
      View intImagePlay = ViewBindings.findChildViewById(rootView, id);
      if (intImagePlay == null) {
        break missingId;
      }
      ItemImagePlayBinding binding_intImagePlay = ItemImagePlayBinding.bind(intImagePlay);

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

      id = R.id.iv_light_check;
      ImageView ivLightCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivLightCheck == null) {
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

      // All twelve lookups succeeded; the cast throws ClassCastException if the layout root is not
      // a LinearLayout.
      return new ActivityCandleBinding((LinearLayout) rootView, binding_inTitle,
          binding_intBottomControl, binding_intImagePlay, ivAddLight, ivAddSpeed, ivLightCheck,
          ivSubLight, ivSubSpeed, sbSpeed, seekbarLight, tvLightNum, tvSpeed);
    }
    // getResourceName gives the package:id/entry form, so the exception message names the view
    // rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
