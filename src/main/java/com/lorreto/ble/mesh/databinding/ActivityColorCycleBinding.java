/*
 * Binds the views of the activity_color_cycle layout into final, typed fields, including three
 * nested bindings for included layouts. Either inflate overload creates the tree and passes it to
 * bind; bind can also be called on a tree built elsewhere. bind checks each required id in a fixed
 * order, binds each include as soon as it is found, and calls the private constructor only after
 * every lookup succeeds, so no public field of a returned instance is null. A failed lookup exits
 * the labeled block with id still set, and that id is named in the thrown NullPointerException.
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

/**
 * The fields are final and are set once, so later changes to the view tree are not reflected in an
 * existing binding.
 */
public final class ActivityColorCycleBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  /**
   * Like inTitle and intItemPlay, this holds a binding of an included layout, built inside bind by
   * that layout's own bind method.
   */
  @NonNull
  public final ItemBottomBlackBinding intBottomControl;

  @NonNull
  public final ItemImagePlayBinding intItemPlay;

  @NonNull
  public final ImageView ivAddLight;

  @NonNull
  public final ImageView ivAddSaturation;

  @NonNull
  public final ImageView ivAddSpeed;

  @NonNull
  public final ImageView ivLightCheck;

  @NonNull
  public final ImageView ivSubLight;

  @NonNull
  public final ImageView ivSubSaturation;

  @NonNull
  public final ImageView ivSubSpeed;

  @NonNull
  public final SeekBar sbColorSpeed;

  @NonNull
  public final SeekBar sbSaturation;

  @NonNull
  public final SeekBar seekbarLight;

  @NonNull
  public final RTextView tvLightNum;

  @NonNull
  public final RTextView tvSaturation;

  @NonNull
  public final RTextView tvSpeed;

  /**
   * Private, so the only path to an instance is bind, which guarantees each argument was found.
   */
  private ActivityColorCycleBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ItemBottomBlackBinding intBottomControl,
      @NonNull ItemImagePlayBinding intItemPlay, @NonNull ImageView ivAddLight,
      @NonNull ImageView ivAddSaturation, @NonNull ImageView ivAddSpeed,
      @NonNull ImageView ivLightCheck, @NonNull ImageView ivSubLight,
      @NonNull ImageView ivSubSaturation, @NonNull ImageView ivSubSpeed,
      @NonNull SeekBar sbColorSpeed, @NonNull SeekBar sbSaturation, @NonNull SeekBar seekbarLight,
      @NonNull RTextView tvLightNum, @NonNull RTextView tvSaturation,
      @NonNull RTextView tvSpeed) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.intBottomControl = intBottomControl;
    this.intItemPlay = intItemPlay;
    this.ivAddLight = ivAddLight;
    this.ivAddSaturation = ivAddSaturation;
    this.ivAddSpeed = ivAddSpeed;
    this.ivLightCheck = ivLightCheck;
    this.ivSubLight = ivSubLight;
    this.ivSubSaturation = ivSubSaturation;
    this.ivSubSpeed = ivSubSpeed;
    this.sbColorSpeed = sbColorSpeed;
    this.sbSaturation = sbSaturation;
    this.seekbarLight = seekbarLight;
    this.tvLightNum = tvLightNum;
    this.tvSaturation = tvSaturation;
    this.tvSpeed = tvSpeed;
  }

  /**
   * Returns the view bind received, cast to LinearLayout at construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so layout attributes on the root have nothing to be resolved
   * against.
   */
  @NonNull
  public static ActivityColorCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even though parent is passed, so parent only supplies
    // layout parameters and attaching happens separately.
    View root = inflater.inflate(R.layout.activity_color_cycle, parent, false);
    // A true attachToParent needs a non-null parent; otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because binding follows attaching, a missing view throws after the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Stops at the first missing id in lookup order, so when several views are absent only the
   * earliest checked is reported.
   */
  @NonNull
  public static ActivityColorCycleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // Each include is bound right after it is found, so a child missing inside this layout
      // throws from that nested bind before int_bottom_control is looked up.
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

      id = R.id.iv_add_light;
      // findChildViewById infers the declared type, so a view of another class under this id
      // throws ClassCastException here, not the missing-view exception.
      ImageView ivAddLight = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLight == null) {
        break missingId;
      }

      id = R.id.iv_add_saturation;
      ImageView ivAddSaturation = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSaturation == null) {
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

      id = R.id.iv_sub_saturation;
      ImageView ivSubSaturation = ViewBindings.findChildViewById(rootView, id);
      if (ivSubSaturation == null) {
        break missingId;
      }

      id = R.id.iv_sub_speed;
      ImageView ivSubSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSubSpeed == null) {
        break missingId;
      }

      id = R.id.sb_color_speed;
      SeekBar sbColorSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbColorSpeed == null) {
        break missingId;
      }

      id = R.id.sb_saturation;
      SeekBar sbSaturation = ViewBindings.findChildViewById(rootView, id);
      if (sbSaturation == null) {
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

      id = R.id.tv_saturation;
      RTextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturation == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      RTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a LinearLayout; a different root type fails at this
      // cast only after all lookups pass.
      return new ActivityColorCycleBinding((LinearLayout) rootView, binding_inTitle,
          binding_intBottomControl, binding_intItemPlay, ivAddLight, ivAddSaturation, ivAddSpeed,
          ivLightCheck, ivSubLight, ivSubSaturation, ivSubSpeed, sbColorSpeed, sbSaturation,
          seekbarLight, tvLightNum, tvSaturation, tvSpeed);
    }
    // Only reached by breaking out of the block, with id left at the failed lookup;
    // getResourceName gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
