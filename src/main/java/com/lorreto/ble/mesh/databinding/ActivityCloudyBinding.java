/*
 * Builds typed references to the views of the activity_cloudy layout so callers can reach them
 * without repeated lookups. The inflate methods build the view tree from that layout and pass its
 * root to bind. bind looks up each required child by ID and wraps the three included layouts in
 * their own binding objects. Every lookup must succeed before the constructor runs, so a returned
 * instance has all fields non-null. getRoot returns the LinearLayout that bind was given.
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
 * Instances are immutable: every field is assigned once in the private constructor, and only bind
 * creates one.
 */
public final class ActivityCloudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the next two are nested bindings for included layouts, not Views; reach their
   * child views through those bindings' own fields.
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
  public final ImageView ivAddLightDark;

  @NonNull
  public final ImageView ivAddSpeed;

  @NonNull
  public final ImageView ivLightCheck;

  @NonNull
  public final ImageView ivSubLight;

  @NonNull
  public final ImageView ivSubLightDark;

  @NonNull
  public final ImageView ivSubSpeed;

  /**
   * The three seek bars sit alongside matching add and sub image views and text views; this class
   * only holds the references and attaches no listeners.
   */
  @NonNull
  public final SeekBar sbLightDark;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final SeekBar seekbarLight;

  @NonNull
  public final RTextView tvLightDark;

  @NonNull
  public final RTextView tvLightNum;

  @NonNull
  public final RTextView tvSpeed;

  /**
   * Private, so callers must go through bind or inflate, which pass a non-null value for every
   * argument.
   */
  private ActivityCloudyBinding(@NonNull LinearLayout rootView, @NonNull ItemHeadTilteBlackBinding inTitle,
      @NonNull ItemBottomBlackBinding intBottomControl, @NonNull ItemImagePlayBinding intItemPlay,
      @NonNull ImageView ivAddLight, @NonNull ImageView ivAddLightDark, @NonNull ImageView ivAddSpeed,
      @NonNull ImageView ivLightCheck, @NonNull ImageView ivSubLight,
      @NonNull ImageView ivSubLightDark, @NonNull ImageView ivSubSpeed,
      @NonNull SeekBar sbLightDark, @NonNull SeekBar sbSpeed, @NonNull SeekBar seekbarLight,
      @NonNull RTextView tvLightDark, @NonNull RTextView tvLightNum, @NonNull RTextView tvSpeed) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.intBottomControl = intBottomControl;
    this.intItemPlay = intItemPlay;
    this.ivAddLight = ivAddLight;
    this.ivAddLightDark = ivAddLightDark;
    this.ivAddSpeed = ivAddSpeed;
    this.ivLightCheck = ivLightCheck;
    this.ivSubLight = ivSubLight;
    this.ivSubLightDark = ivSubLightDark;
    this.ivSubSpeed = ivSubSpeed;
    this.sbLightDark = sbLightDark;
    this.sbSpeed = sbSpeed;
    this.seekbarLight = seekbarLight;
    this.tvLightDark = tvLightDark;
    this.tvLightNum = tvLightNum;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached to anything and no parent layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed at false so the call returns the layout's own root rather than
    // the parent, which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_cloudy, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Any break from this block skips the constructor and falls through to the exception below.
    missingId: {
      id = R.id.in_title;
      // findChildViewById searches rootView's descendants and returns null when no view has this
      // ID.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // Binding the include here means a missing view inside the included layout fails inside that
      // binding's own bind call.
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
      ImageView ivAddLight = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLight == null) {
        break missingId;
      }

      id = R.id.iv_add_light_dark;
      ImageView ivAddLightDark = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLightDark == null) {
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

      id = R.id.iv_sub_light_dark;
      ImageView ivSubLightDark = ViewBindings.findChildViewById(rootView, id);
      if (ivSubLightDark == null) {
        break missingId;
      }

      id = R.id.iv_sub_speed;
      ImageView ivSubSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSubSpeed == null) {
        break missingId;
      }

      id = R.id.sb_light_dark;
      SeekBar sbLightDark = ViewBindings.findChildViewById(rootView, id);
      if (sbLightDark == null) {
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

      id = R.id.tv_light_dark;
      RTextView tvLightDark = ViewBindings.findChildViewById(rootView, id);
      if (tvLightDark == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityCloudyBinding((LinearLayout) rootView, binding_inTitle,
          binding_intBottomControl, binding_intItemPlay, ivAddLight, ivAddLightDark, ivAddSpeed,
          ivLightCheck, ivSubLight, ivSubLightDark, ivSubSpeed, sbLightDark, sbSpeed, seekbarLight,
          tvLightDark, tvLightNum, tvSpeed);
    }
    // Turns the numeric ID into its resource name for the message; for example, if the sb_speed
    // lookup returned null, id still holds R.id.sb_speed and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
