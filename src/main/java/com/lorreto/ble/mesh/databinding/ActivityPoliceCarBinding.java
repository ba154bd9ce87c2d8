/*
 * Wraps the activity_police_car layout in an object with one typed field per required view,
 * including a list view, three seek bars and three included sections. inflate reads the layout and
 * passes its root to bind, which checks each child id in a fixed order and builds nested bindings
 * for the includes along the way. Only when all of them resolve does bind call the private
 * constructor; otherwise it throws a NullPointerException naming the first missing id in that
 * order.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityPoliceCarBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; its LinearLayout type depends on the cast in bind
   * succeeding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ItemBottomBlackBinding intBottomControl;

  /**
   * Binding for the included play section, built from the included view's root so its children are
   * checked when this object is built.
   */
  @NonNull
  public final ItemImagePlayBinding intItemPlay;

  @NonNull
  public final ImageView ivAddColor;

  @NonNull
  public final ImageView ivAddLight;

  @NonNull
  public final ImageView ivAddSpeed;

  @NonNull
  public final ImageView ivLightCheck;

  @NonNull
  public final ImageView ivSubColor;

  @NonNull
  public final ImageView ivSubLight;

  @NonNull
  public final ImageView ivSubSpeed;

  /**
   * bind only finds this RecyclerView; no adapter or layout manager is set anywhere in this class.
   */
  @NonNull
  public final RecyclerView rvLight;

  @NonNull
  public final SeekBar sbColor;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final SeekBar seekbarLight;

  /**
   * A plain TextView, unlike the RTextView fields, so the lookup for tv_color is cast to the
   * platform class.
   */
  @NonNull
  public final TextView tvColor;

  @NonNull
  public final RTextView tvLightNum;

  @NonNull
  public final RTextView tvSpeed;

  /**
   * Reachable only through bind, so each argument has passed a null check before it gets here.
   */
  private ActivityPoliceCarBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ItemBottomBlackBinding intBottomControl,
      @NonNull ItemImagePlayBinding intItemPlay, @NonNull ImageView ivAddColor,
      @NonNull ImageView ivAddLight, @NonNull ImageView ivAddSpeed, @NonNull ImageView ivLightCheck,
      @NonNull ImageView ivSubColor, @NonNull ImageView ivSubLight, @NonNull ImageView ivSubSpeed,
      @NonNull RecyclerView rvLight, @NonNull SeekBar sbColor, @NonNull SeekBar sbSpeed,
      @NonNull SeekBar seekbarLight, @NonNull TextView tvColor, @NonNull RTextView tvLightNum,
      @NonNull RTextView tvSpeed) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.intBottomControl = intBottomControl;
    this.intItemPlay = intItemPlay;
    this.ivAddColor = ivAddColor;
    this.ivAddLight = ivAddLight;
    this.ivAddSpeed = ivAddSpeed;
    this.ivLightCheck = ivLightCheck;
    this.ivSubColor = ivSubColor;
    this.ivSubLight = ivSubLight;
    this.ivSubSpeed = ivSubSpeed;
    this.rvLight = rvLight;
    this.sbColor = sbColor;
    this.sbSpeed = sbSpeed;
    this.seekbarLight = seekbarLight;
    this.tvColor = tvColor;
    this.tvLightNum = tvLightNum;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityPoliceCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoliceCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root that bind expects, while a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_police_car, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoliceCarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can name the one that
    // came back null.
    int id;
    // Seventeen lookups run in order; the first null breaks out here, and the later ones never
    // run.
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // Nesting means a title layout lacking one of its own views fails inside
      // ItemHeadTilteBlackBinding.bind, not through this block's break.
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

      id = R.id.iv_sub_color;
      ImageView ivSubColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSubColor == null) {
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

      id = R.id.rv_light;
      // The generic lookup is cast to RecyclerView at this assignment, so a view of another class
      // under rv_light throws ClassCastException instead.
      RecyclerView rvLight = ViewBindings.findChildViewById(rootView, id);
      if (rvLight == null) {
        break missingId;
      }

      id = R.id.sb_color;
      SeekBar sbColor = ViewBindings.findChildViewById(rootView, id);
      if (sbColor == null) {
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

      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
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

      // Casting to LinearLayout throws ClassCastException if bind is handed a view of another
      // class.
      return new ActivityPoliceCarBinding((LinearLayout) rootView, binding_inTitle,
          binding_intBottomControl, binding_intItemPlay, ivAddColor, ivAddLight, ivAddSpeed,
          ivLightCheck, ivSubColor, ivSubLight, ivSubSpeed, rvLight, sbColor, sbSpeed, seekbarLight,
          tvColor, tvLightNum, tvSpeed);
    }
    // Example: when iv_add_color is absent, the four lookups before it have run, id holds
    // R.id.iv_add_color, and the message names that resource in the form package:id/iv_add_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
