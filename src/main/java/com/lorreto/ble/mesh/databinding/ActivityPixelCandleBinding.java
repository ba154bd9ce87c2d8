/*
 * Holds typed references to the views of the activity_pixel_candle layout, whose root is a
 * LinearLayout. Besides single widgets it carries three nested bindings for included layouts; each
 * is built by passing the found child view to that binding type's own bind. inflate creates the
 * view tree and hands its root to bind. bind resolves every id in a fixed order and returns an
 * instance only when all are present; otherwise it throws a NullPointerException naming the first
 * missing id.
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

public final class ActivityPixelCandleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * inTitle, intBottomControl and intItemPlay hold binding objects rather than views; the widgets
   * inside each included layout are reached through those objects' own fields.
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

  /**
   * The two SeekBars and the RTextView fields are only handed out here; this class sets no
   * listeners and reads no progress values.
   */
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
   * Private; only bind reaches it, after all 16 references have been resolved and checked for
   * null.
   */
  private ActivityPixelCandleBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle,
      @NonNull ItemBottomBlackBinding intBottomControl, @NonNull ItemImagePlayBinding intItemPlay,
      @NonNull ImageView ivAddLight, @NonNull ImageView ivAddSpeed,
      @NonNull ImageView ivLightCheck, @NonNull ImageView ivPlay, @NonNull ImageView ivSubLight,
      @NonNull ImageView ivSubSpeed, @NonNull SeekBar sbSpeed, @NonNull SeekBar seekbarLight,
      @NonNull RTextView tvHueMode1, @NonNull RTextView tvHueMode2, @NonNull RTextView tvHueMode3,
      @NonNull RTextView tvLightNum, @NonNull RTextView tvSpeed) {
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

  @NonNull
  public static ActivityPixelCandleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and the caller attaches it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPixelCandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own LinearLayout; attaching happens
    // below when asked for.
    View root = inflater.inflate(R.layout.activity_pixel_candle, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPixelCandleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the first missing view; the code
    // after this block runs only on that path.
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The nested binding is created right after its null check and before later ids are looked
      // up, so any exception it raises leaves this call before the remaining checks.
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

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // LinearLayout, and the nested bindings go in place of the raw included views.
      return new ActivityPixelCandleBinding((LinearLayout) rootView, binding_inTitle,
          binding_intBottomControl, binding_intItemPlay, ivAddLight, ivAddSpeed, ivLightCheck,
          ivPlay, ivSubLight, ivSubSpeed, sbSpeed, seekbarLight, tvHueMode1, tvHueMode2, tvHueMode3,
          tvLightNum, tvSpeed);
    }
    // id still holds the first missing id; for example, if the speed SeekBar is absent it is
    // R.id.sb_speed, and getResourceName gives a name of the form package:id/sb_speed.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookups stop at the first gap, so this message names exactly one view even when several
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
