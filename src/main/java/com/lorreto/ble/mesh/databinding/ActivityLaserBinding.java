/*
 * Binds the activity_laser layout to thirty-one typed view fields plus the root LinearLayout.
 * inflate builds the tree from the layout resource and passes it to bind. bind looks up every view
 * by ID in a fixed order, wraps the three included layouts in their own bindings, and only then
 * calls the constructor. A missing view stops the bind with a NullPointerException naming that ID,
 * so a partly filled binding is never returned.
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
import com.lorreto.ble.mesh.view.ColorBarView;
import com.ruffian.library.widget.RTextView;

/**
 * Every field is final and set once in the constructor, so the binding stays tied to the one view
 * tree passed to bind; inflating again gives a new binding over new views.
 */
public final class ActivityLaserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns this lookup to a ColorBarView, so the cb_color element must be that class or a
   * subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ColorBarView cbColor;

  /**
   * The title bar, bottom control and play item are included layouts, each exposed through its own
   * binding class rather than as a plain View.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ItemBottomBlackBinding intBottomControl;

  @NonNull
  public final ItemImagePlayBinding intItemPlay;

  /**
   * The image views come in add and sub pairs for color, hue, light, saturation and speed, named
   * ivAdd and ivSub with the same suffix.
   */
  @NonNull
  public final ImageView ivAddColor;

  @NonNull
  public final ImageView ivAddHue;

  @NonNull
  public final ImageView ivAddLight;

  @NonNull
  public final ImageView ivAddSaturation;

  @NonNull
  public final ImageView ivAddSpeed;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivLightCheck;

  @NonNull
  public final ImageView ivSubColor;

  @NonNull
  public final ImageView ivSubHue;

  @NonNull
  public final ImageView ivSubLight;

  @NonNull
  public final ImageView ivSubSaturation;

  @NonNull
  public final ImageView ivSubSpeed;

  @NonNull
  public final RecyclerView rvCct;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvColorDefault;

  /**
   * This class sets no range or progress on the four SeekBars; it only holds references to them.
   */
  @NonNull
  public final SeekBar sbColorNum;

  @NonNull
  public final SeekBar sbSaturation;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final SeekBar seekbarLight;

  @NonNull
  public final TextView tvColorDefault;

  @NonNull
  public final TextView tvColorHue;

  @NonNull
  public final TextView tvColorNum;

  /**
   * These five fields are typed as RTextView while the three above are plain TextView. Changing an
   * element's type in the layout therefore requires a matching change to the field type here.
   */
  @NonNull
  public final RTextView tvLightCustom;

  @NonNull
  public final RTextView tvLightDefaut;

  @NonNull
  public final RTextView tvLightNum;

  @NonNull
  public final RTextView tvSaturation;

  @NonNull
  public final RTextView tvSpeed;

  /**
   * Takes all thirty-two views in field order. Many arguments share a type, so swapping two
   * ImageView or SeekBar arguments would still compile but bind the wrong view to a field.
   */
  private ActivityLaserBinding(@NonNull LinearLayout rootView, @NonNull ColorBarView cbColor,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ItemBottomBlackBinding intBottomControl,
      @NonNull ItemImagePlayBinding intItemPlay, @NonNull ImageView ivAddColor,
      @NonNull ImageView ivAddHue, @NonNull ImageView ivAddLight,
      @NonNull ImageView ivAddSaturation, @NonNull ImageView ivAddSpeed,
      @NonNull ImageView ivExpand, @NonNull ImageView ivLightCheck, @NonNull ImageView ivSubColor,
      @NonNull ImageView ivSubHue, @NonNull ImageView ivSubLight,
      @NonNull ImageView ivSubSaturation, @NonNull ImageView ivSubSpeed,
      @NonNull RecyclerView rvCct, @NonNull RecyclerView rvColor,
      @NonNull RecyclerView rvColorDefault, @NonNull SeekBar sbColorNum,
      @NonNull SeekBar sbSaturation, @NonNull SeekBar sbSpeed, @NonNull SeekBar seekbarLight,
      @NonNull TextView tvColorDefault, @NonNull TextView tvColorHue,
      @NonNull TextView tvColorNum, @NonNull RTextView tvLightCustom,
      @NonNull RTextView tvLightDefaut, @NonNull RTextView tvLightNum,
      @NonNull RTextView tvSaturation, @NonNull RTextView tvSpeed) {
    this.rootView = rootView;
    this.cbColor = cbColor;
    this.inTitle = inTitle;
    this.intBottomControl = intBottomControl;
    this.intItemPlay = intItemPlay;
    this.ivAddColor = ivAddColor;
    this.ivAddHue = ivAddHue;
    this.ivAddLight = ivAddLight;
    this.ivAddSaturation = ivAddSaturation;
    this.ivAddSpeed = ivAddSpeed;
    this.ivExpand = ivExpand;
    this.ivLightCheck = ivLightCheck;
    this.ivSubColor = ivSubColor;
    this.ivSubHue = ivSubHue;
    this.ivSubLight = ivSubLight;
    this.ivSubSaturation = ivSubSaturation;
    this.ivSubSpeed = ivSubSpeed;
    this.rvCct = rvCct;
    this.rvColor = rvColor;
    this.rvColorDefault = rvColorDefault;
    this.sbColorNum = sbColorNum;
    this.sbSaturation = sbSaturation;
    this.sbSpeed = sbSpeed;
    this.seekbarLight = seekbarLight;
    this.tvColorDefault = tvColorDefault;
    this.tvColorHue = tvColorHue;
    this.tvColorNum = tvColorNum;
    this.tvLightCustom = tvLightCustom;
    this.tvLightDefaut = tvLightDefaut;
    this.tvLightNum = tvLightNum;
    this.tvSaturation = tvSaturation;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, the top of the bound tree.
    return rootView;
  }

  @NonNull
  public static ActivityLaserBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates without a parent, so the root gets no layout parameters from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root. Passing
    // false keeps inflate returning the root itself rather than the parent, and the explicit
    // addView then attaches it. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_laser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. When a break leaves the block, id
    // therefore names exactly the view that was not found, and the views after it are not looked
    // up.
    missingId: {
      id = R.id.cb_color;
      ColorBarView cbColor = ViewBindings.findChildViewById(rootView, id);
      if (cbColor == null) {
        break missingId;
      }

      // For an include, the root of the included layout is found by the include's ID and then
      // handed to the nested binding's bind.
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

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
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

      id = R.id.rv_cct;
      RecyclerView rvCct = ViewBindings.findChildViewById(rootView, id);
      if (rvCct == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rv_color_default;
      RecyclerView rvColorDefault = ViewBindings.findChildViewById(rootView, id);
      if (rvColorDefault == null) {
        break missingId;
      }

      id = R.id.sb_color_num;
      SeekBar sbColorNum = ViewBindings.findChildViewById(rootView, id);
      if (sbColorNum == null) {
        break missingId;
      }

      id = R.id.sb_saturation;
      SeekBar sbSaturation = ViewBindings.findChildViewById(rootView, id);
      if (sbSaturation == null) {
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

      id = R.id.tv_color_default;
      TextView tvColorDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvColorDefault == null) {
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

      id = R.id.tv_light_custom;
      RTextView tvLightCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvLightCustom == null) {
        break missingId;
      }

      id = R.id.tv_light_defaut;
      RTextView tvLightDefaut = ViewBindings.findChildViewById(rootView, id);
      if (tvLightDefaut == null) {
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

      // The cast assumes the layout's root element is a LinearLayout; any other root throws
      // ClassCastException even after every child lookup has succeeded.
      return new ActivityLaserBinding((LinearLayout) rootView, cbColor, binding_inTitle,
          binding_intBottomControl, binding_intItemPlay, ivAddColor, ivAddHue, ivAddLight,
          ivAddSaturation, ivAddSpeed, ivExpand, ivLightCheck, ivSubColor, ivSubHue, ivSubLight,
          ivSubSaturation, ivSubSpeed, rvCct, rvColor, rvColorDefault, sbColorNum, sbSaturation,
          sbSpeed, seekbarLight, tvColorDefault, tvColorHue, tvColorNum, tvLightCustom,
          tvLightDefaut, tvLightNum, tvSaturation, tvSpeed);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry. A missing
    // iv_expand, for example, gives a message ending in id/iv_expand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
