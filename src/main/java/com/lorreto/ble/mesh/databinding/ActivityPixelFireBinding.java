/*
 * Turns the activity_pixel_fire layout into an object whose public fields point straight at its
 * views, so callers avoid repeated id lookups. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up each required child by id, wraps the three included sections in
 * their own binding classes, and only then calls the private constructor. If any child is absent,
 * bind throws a NullPointerException naming that id, so any instance that exists has every field
 * non-null.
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

public final class ActivityPixelFireBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; bind casts the passed view to
   * LinearLayout, so a layout whose root is another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for the included title section rather than a View, so the views inside
   * it are reached through that object's own fields.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ItemBottomBlackBinding intBottomControl;

  @NonNull
  public final ItemImagePlayBinding intItemPlay;

  @NonNull
  public final ImageView ivAddLight;

  @NonNull
  public final ImageView ivAddSpeed;

  @NonNull
  public final ImageView ivLightCheck;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSubLight;

  @NonNull
  public final ImageView ivSubSpeed;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final SeekBar seekbarLight;

  @NonNull
  public final RTextView tvHueMode1;

  @NonNull
  public final RTextView tvHueMode2;

  @NonNull
  public final RTextView tvHueMode3;

  @NonNull
  public final RTextView tvLightNum;

  @NonNull
  public final RTextView tvSpeed;

  /**
   * Private so instances come only from bind, which has already null-checked every argument in the
   * same order as this parameter list.
   */
  private ActivityPixelFireBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ItemBottomBlackBinding intBottomControl,
      @NonNull ItemImagePlayBinding intItemPlay, @NonNull ImageView ivAddLight,
      @NonNull ImageView ivAddSpeed, @NonNull ImageView ivLightCheck, @NonNull ImageView ivPlay,
      @NonNull ImageView ivSubLight, @NonNull ImageView ivSubSpeed, @NonNull SeekBar sbSpeed,
      @NonNull SeekBar seekbarLight, @NonNull RTextView tvHueMode1, @NonNull RTextView tvHueMode2,
      @NonNull RTextView tvHueMode3, @NonNull RTextView tvLightNum, @NonNull RTextView tvSpeed) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.intBottomControl = intBottomControl;
    this.intItemPlay = intItemPlay;
    this.ivAddLight = ivAddLight;
    this.ivAddSpeed = ivAddSpeed;
    this.ivLightCheck = ivLightCheck;
    this.ivPlay = ivPlay;
    this.ivSubLight = ivSubLight;
    this.ivSubSpeed = ivSubSpeed;
    this.sbSpeed = sbSpeed;
    this.seekbarLight = seekbarLight;
    this.tvHueMode1 = tvHueMode1;
    this.tvHueMode2 = tvHueMode2;
    this.tvHueMode3 = tvHueMode3;
    this.tvLightNum = tvLightNum;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityPixelFireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPixelFireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflating this way returns the
    // layout's own root, which bind needs, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_pixel_fire, parent, false);
    // Callers must pass a non-null parent whenever attachToParent is true, because addView is
    // called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPixelFireBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup first stores its id and then leaves this block on null; falling through to the
    // return means all sixteen lookups succeeded.
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The include is bound at once, so a view missing inside the title layout throws from
      // ItemHeadTilteBlackBinding.bind before the later ids here are checked.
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

      // findChildViewById is generic, so its result is cast to ImageView at this assignment; a
      // view of another class under this id would throw ClassCastException instead of breaking to
      // the error below.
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

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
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

      id = R.id.tv_hue_mode1;
      RTextView tvHueMode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHueMode1 == null) {
        break missingId;
      }

      id = R.id.tv_hue_mode2;
      RTextView tvHueMode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHueMode2 == null) {
        break missingId;
      }

      id = R.id.tv_hue_mode3;
      RTextView tvHueMode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHueMode3 == null) {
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

      // Arguments follow the lookup order above; adding a view takes a new lookup, field and
      // constructor parameter in step.
      return new ActivityPixelFireBinding((LinearLayout) rootView, binding_inTitle,
          binding_intBottomControl, binding_intItemPlay, ivAddLight, ivAddSpeed, ivLightCheck,
          ivPlay, ivSubLight, ivSubSpeed, sbSpeed, seekbarLight, tvHueMode1, tvHueMode2, tvHueMode3,
          tvLightNum, tvSpeed);
    }
    // Example: if every lookup through iv_play succeeds but iv_sub_light is absent, id still
    // equals R.id.iv_sub_light, and getResourceName turns it into a name of the form
    // package:id/iv_sub_light for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
