/*
 * Holds typed references to the views of the activity_tv layout, so callers reach each view
 * through a field instead of looking it up again. Both inflate overloads build the view tree and
 * pass its root to bind. bind resolves 26 children by id in a fixed order, turns the three
 * included sub-layouts into their own binding objects, and hands everything to the private
 * constructor. Every field is final, so one instance stays tied to the single tree it was bound
 * from, and getRoot returns that tree's LinearLayout root.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.ColorBarView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityTvBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; its LinearLayout type is enforced by the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorBarView cbColor;

  /**
   * A nested binding rather than a View, so the included title layout's children are reached
   * through this object's own fields.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  /**
   * Also a nested binding, built in bind from the included view with this id; intItemPlay below
   * works the same way.
   */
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
  public final TextView tvColorHue;

  @NonNull
  public final TextView tvColorNum;

  @NonNull
  public final RTextView tvHsi;

  @NonNull
  public final RTextView tvLightNum;

  @NonNull
  public final RTextView tvSpeed;

  /**
   * Private so that instances come only from bind, which has already rejected a null for every one
   * of these arguments.
   */
  private ActivityTvBinding(@NonNull LinearLayout rootView, @NonNull ColorBarView cbColor,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ItemBottomBlackBinding intBottomControl,
      @NonNull ItemImagePlayBinding intItemPlay, @NonNull ImageView ivAddColor,
      @NonNull ImageView ivAddHue, @NonNull ImageView ivAddLight, @NonNull ImageView ivAddSpeed,
      @NonNull ImageView ivColor, @NonNull ImageView ivLightCheck, @NonNull ImageView ivSubColor,
      @NonNull ImageView ivSubHue, @NonNull ImageView ivSubLight, @NonNull ImageView ivSubSpeed,
      @NonNull LinearLayout lyColorNum, @NonNull LinearLayout lyHue,
      @NonNull RLinearLayout lyLightType, @NonNull SeekBar sbColorNum, @NonNull SeekBar sbSpeed,
      @NonNull SeekBar seekbarLight, @NonNull RTextView tvCct, @NonNull TextView tvColorHue,
      @NonNull TextView tvColorNum, @NonNull RTextView tvHsi, @NonNull RTextView tvLightNum,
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
  public static ActivityTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind always receives the right view; a given parent only supplies layout params,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_tv, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step stores its id before the lookup and breaks on null. Reaching the return means all
    // 26 views were found; leaving the block early means id holds the first absent one in this
    // order.
    missingId: {
      id = R.id.cb_color;
      ColorBarView cbColor = ViewBindings.findChildViewById(rootView, id);
      if (cbColor == null) {
        break missingId;
      }

      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The included view is wrapped at once through that class's bind, before the remaining
      // lookups run.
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
      TextView tvColorHue = ViewBindings.findChildViewById(rootView, id);
      if (tvColorHue == null) {
        break missingId;
      }

      id = R.id.tv_color_num;
      TextView tvColorNum = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTvBinding((LinearLayout) rootView, cbColor, binding_inTitle,
          binding_intBottomControl, binding_intItemPlay, ivAddColor, ivAddHue, ivAddLight,
          ivAddSpeed, ivColor, ivLightCheck, ivSubColor, ivSubHue, ivSubLight, ivSubSpeed,
          lyColorNum, lyHue, lyLightType, sbColorNum, sbSpeed, seekbarLight, tvCct, tvColorHue,
          tvColorNum, tvHsi, tvLightNum, tvSpeed);
    }
    // Example: if every view up to seekbar_light is found but tv_cct is absent, id still holds
    // R.id.tv_cct and getResourceName returns the full package:type/entry name ending in
    // id/tv_cct. Only this first gap is reported, even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
