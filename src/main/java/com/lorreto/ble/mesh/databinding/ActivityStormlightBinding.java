/*
 * Builds a typed holder for the activity_stormlight layout: it looks up 46 child views by id and
 * keeps direct references to them. Callers either inflate the layout through one of the inflate
 * methods or hand an already inflated root to bind. Both paths end in bind, which checks every
 * child in a fixed order and stops at the first one that is missing. Two included sub-layouts are
 * wrapped in their own binding objects, so their children are reached through inTitle and
 * intBottomControl rather than through fields here. After construction every field is final and
 * non-null, so callers never need null checks.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.lorreto.ble.mesh.view.MyCircleProgress;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Instances can only come from bind, which fills every reference before construction. A binding
 * therefore either holds every required view or is never created at all.
 */
public final class ActivityStormlightBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorBarView cbColor;

  @NonNull
  public final MyCircleProgress circleProgress;

  @NonNull
  public final FrameLayout flTrigger;

  /**
   * Wraps the view with id in_title. The nested binding owns the lookups for that included
   * layout's children, so a missing child there fails inside ItemHeadTilteBlackBinding.bind, not
   * in this class.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  /**
   * Wraps the view with id int_bottom_control in the same way as inTitle, so its children are
   * reached through this object.
   */
  @NonNull
  public final ItemBottomBlackBinding intBottomControl;

  @NonNull
  public final ImageView ivAddColor;

  @NonNull
  public final ImageView ivAddEmber;

  @NonNull
  public final ImageView ivAddHue;

  @NonNull
  public final ImageView ivAddLight;

  @NonNull
  public final ImageView ivAddSaturation;

  @NonNull
  public final ImageView ivAddSpace;

  @NonNull
  public final ImageView ivAddSpeed;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivHueColor;

  @NonNull
  public final ImageView ivLightCheck;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final ImageView ivShowAuto;

  @NonNull
  public final ImageView ivSubColor;

  @NonNull
  public final ImageView ivSubEmber;

  @NonNull
  public final ImageView ivSubHue;

  @NonNull
  public final ImageView ivSubLight;

  @NonNull
  public final ImageView ivSubSaturation;

  @NonNull
  public final ImageView ivSubSpace;

  @NonNull
  public final ImageView ivSubSpeed;

  /**
   * Holds an RTextView even though its name starts with iv. bind finds it under R.id.iv_trigger,
   * and the lookup's generic return type is assigned to RTextView, so the layout must declare a
   * matching view type.
   */
  @NonNull
  public final RTextView ivTrigger;

  @NonNull
  public final LinearLayout lyColorNum;

  @NonNull
  public final LinearLayout lyHue;

  /**
   * The only field typed as RLinearLayout. The other three ly fields are plain LinearLayouts, so
   * the layout must keep this distinction for the assignment in bind to succeed.
   */
  @NonNull
  public final RLinearLayout lyLightType;

  @NonNull
  public final LinearLayout lySpeed;

  @NonNull
  public final SeekBar sbColorNum;

  @NonNull
  public final SeekBar sbEmber;

  @NonNull
  public final SeekBar sbSaturation;

  @NonNull
  public final SeekBar sbSpaceNum;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final SeekBar seekbarLight;

  @NonNull
  public final RTextView tvAuto;

  @NonNull
  public final RTextView tvCct;

  @NonNull
  public final RTextView tvColorHue;

  @NonNull
  public final RTextView tvColorNum;

  @NonNull
  public final RTextView tvEmber;

  @NonNull
  public final RTextView tvHand;

  @NonNull
  public final RTextView tvHsi;

  @NonNull
  public final RTextView tvLightNum;

  /**
   * Typed as a plain TextView, as is tvSpace, while the other tv fields are RTextView. Changing
   * the view class in the layout means changing the field type here as well.
   */
  @NonNull
  public final TextView tvSaturation;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final RTextView tvSpeed;

  /**
   * Private, so code outside the class cannot build a binding with missing or mismatched views.
   * Parameters follow the field order, and bind passes them positionally in that same order.
   */
  private ActivityStormlightBinding(@NonNull LinearLayout rootView, @NonNull ColorBarView cbColor,
      @NonNull MyCircleProgress circleProgress, @NonNull FrameLayout flTrigger,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ItemBottomBlackBinding intBottomControl,
      @NonNull ImageView ivAddColor, @NonNull ImageView ivAddEmber, @NonNull ImageView ivAddHue,
      @NonNull ImageView ivAddLight, @NonNull ImageView ivAddSaturation,
      @NonNull ImageView ivAddSpace, @NonNull ImageView ivAddSpeed, @NonNull ImageView ivColor,
      @NonNull ImageView ivHueColor, @NonNull ImageView ivLightCheck, @NonNull ImageView ivShow,
      @NonNull ImageView ivShowAuto, @NonNull ImageView ivSubColor, @NonNull ImageView ivSubEmber,
      @NonNull ImageView ivSubHue, @NonNull ImageView ivSubLight,
      @NonNull ImageView ivSubSaturation, @NonNull ImageView ivSubSpace,
      @NonNull ImageView ivSubSpeed, @NonNull RTextView ivTrigger,
      @NonNull LinearLayout lyColorNum, @NonNull LinearLayout lyHue,
      @NonNull RLinearLayout lyLightType, @NonNull LinearLayout lySpeed,
      @NonNull SeekBar sbColorNum, @NonNull SeekBar sbEmber, @NonNull SeekBar sbSaturation,
      @NonNull SeekBar sbSpaceNum, @NonNull SeekBar sbSpeed, @NonNull SeekBar seekbarLight,
      @NonNull RTextView tvAuto, @NonNull RTextView tvCct, @NonNull RTextView tvColorHue,
      @NonNull RTextView tvColorNum, @NonNull RTextView tvEmber, @NonNull RTextView tvHand,
      @NonNull RTextView tvHsi, @NonNull RTextView tvLightNum, @NonNull TextView tvSaturation,
      @NonNull TextView tvSpace, @NonNull RTextView tvSpeed) {
    // Plain assignments with no checks, because bind has already rejected any null reference
    // before calling this.
    this.rootView = rootView;
    this.cbColor = cbColor;
    this.circleProgress = circleProgress;
    this.flTrigger = flTrigger;
    this.inTitle = inTitle;
    this.intBottomControl = intBottomControl;
    this.ivAddColor = ivAddColor;
    this.ivAddEmber = ivAddEmber;
    this.ivAddHue = ivAddHue;
    this.ivAddLight = ivAddLight;
    this.ivAddSaturation = ivAddSaturation;
    this.ivAddSpace = ivAddSpace;
    this.ivAddSpeed = ivAddSpeed;
    this.ivColor = ivColor;
    this.ivHueColor = ivHueColor;
    this.ivLightCheck = ivLightCheck;
    this.ivShow = ivShow;
    this.ivShowAuto = ivShowAuto;
    this.ivSubColor = ivSubColor;
    this.ivSubEmber = ivSubEmber;
    this.ivSubHue = ivSubHue;
    this.ivSubLight = ivSubLight;
    this.ivSubSaturation = ivSubSaturation;
    this.ivSubSpace = ivSubSpace;
    this.ivSubSpeed = ivSubSpeed;
    this.ivTrigger = ivTrigger;
    this.lyColorNum = lyColorNum;
    this.lyHue = lyHue;
    this.lyLightType = lyLightType;
    this.lySpeed = lySpeed;
    this.sbColorNum = sbColorNum;
    this.sbEmber = sbEmber;
    this.sbSaturation = sbSaturation;
    this.sbSpaceNum = sbSpaceNum;
    this.sbSpeed = sbSpeed;
    this.seekbarLight = seekbarLight;
    this.tvAuto = tvAuto;
    this.tvCct = tvCct;
    this.tvColorHue = tvColorHue;
    this.tvColorNum = tvColorNum;
    this.tvEmber = tvEmber;
    this.tvHand = tvHand;
    this.tvHsi = tvHsi;
    this.tvLightNum = tvLightNum;
    this.tvSaturation = tvSaturation;
    this.tvSpace = tvSpace;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityStormlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated without parent layout params and
    // is not attached anywhere. The caller must add or set the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStormlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attachToParent is true. The parent is still
    // given so the root gets layout params suited to that parent, and attaching is done by hand on
    // the next lines.
    View root = inflater.inflate(R.layout.activity_stormlight, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly. Attaching
    // happens before bind, so if bind then throws, the root has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Reuses the same lookup and validation path as callers that inflate the layout themselves.
    return bind(root);
  }

  @NonNull
  public static ActivityStormlightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // A labeled block rather than a loop. Any break jumps past the return straight to the error
    // code below, carrying whatever id was last stored.
    missingId: {
      // The id is stored before every lookup so that, after a break, it names exactly the view
      // that failed. For example, if iv_show is absent, the fifteen earlier lookups succeed, id
      // ends as R.id.iv_show, and the message names iv_show.
      id = R.id.cb_color;
      ColorBarView cbColor = ViewBindings.findChildViewById(rootView, id);
      if (cbColor == null) {
        break missingId;
      }

      id = R.id.circle_progress;
      MyCircleProgress circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.fl_trigger;
      FrameLayout flTrigger = ViewBindings.findChildViewById(rootView, id);
      if (flTrigger == null) {
        break missingId;
      }

      id = R.id.in_title;
      // Included layouts are fetched as plain View because only their root is needed here. The
      // matching binding class then resolves their children.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // Binding the included layout here, in the middle of the sequence, means an exception from
      // inside it stops the outer lookups before int_bottom_control and later ids are tried.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.int_bottom_control;
      View intBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (intBottomControl == null) {
        break missingId;
      }
      // Same pattern as inTitle. A failure inside this nested bind stops the outer method before
      // iv_add_color is looked up.
      ItemBottomBlackBinding binding_intBottomControl = ItemBottomBlackBinding.bind(intBottomControl);

      id = R.id.iv_add_color;
      ImageView ivAddColor = ViewBindings.findChildViewById(rootView, id);
      if (ivAddColor == null) {
        break missingId;
      }

      id = R.id.iv_add_ember;
      ImageView ivAddEmber = ViewBindings.findChildViewById(rootView, id);
      if (ivAddEmber == null) {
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

      id = R.id.iv_add_space;
      ImageView ivAddSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSpace == null) {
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

      id = R.id.iv_show;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.iv_show_auto;
      ImageView ivShowAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivShowAuto == null) {
        break missingId;
      }

      id = R.id.iv_sub_color;
      ImageView ivSubColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSubColor == null) {
        break missingId;
      }

      id = R.id.iv_sub_ember;
      ImageView ivSubEmber = ViewBindings.findChildViewById(rootView, id);
      if (ivSubEmber == null) {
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

      id = R.id.iv_sub_space;
      ImageView ivSubSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSubSpace == null) {
        break missingId;
      }

      id = R.id.iv_sub_speed;
      ImageView ivSubSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSubSpeed == null) {
        break missingId;
      }

      id = R.id.iv_trigger;
      // The lookup's type comes from the variable it is assigned to. If the layout declares
      // another widget class under this id, the assignment throws ClassCastException instead of
      // reaching the missing-id path.
      RTextView ivTrigger = ViewBindings.findChildViewById(rootView, id);
      if (ivTrigger == null) {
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

      id = R.id.ly_speed;
      LinearLayout lySpeed = ViewBindings.findChildViewById(rootView, id);
      if (lySpeed == null) {
        break missingId;
      }

      id = R.id.sb_color_num;
      SeekBar sbColorNum = ViewBindings.findChildViewById(rootView, id);
      if (sbColorNum == null) {
        break missingId;
      }

      id = R.id.sb_ember;
      SeekBar sbEmber = ViewBindings.findChildViewById(rootView, id);
      if (sbEmber == null) {
        break missingId;
      }

      id = R.id.sb_saturation;
      SeekBar sbSaturation = ViewBindings.findChildViewById(rootView, id);
      if (sbSaturation == null) {
        break missingId;
      }

      id = R.id.sb_space_num;
      SeekBar sbSpaceNum = ViewBindings.findChildViewById(rootView, id);
      if (sbSpaceNum == null) {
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

      id = R.id.tv_auto;
      RTextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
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

      id = R.id.tv_ember;
      RTextView tvEmber = ViewBindings.findChildViewById(rootView, id);
      if (tvEmber == null) {
        break missingId;
      }

      id = R.id.tv_hand;
      RTextView tvHand = ViewBindings.findChildViewById(rootView, id);
      if (tvHand == null) {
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

      id = R.id.tv_saturation;
      TextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturation == null) {
        break missingId;
      }

      id = R.id.tv_space;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      RTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout. A different root type throws
      // ClassCastException here, after all lookups have already succeeded.
      return new ActivityStormlightBinding((LinearLayout) rootView, cbColor, circleProgress,
          flTrigger, binding_inTitle, binding_intBottomControl, ivAddColor, ivAddEmber, ivAddHue,
          ivAddLight, ivAddSaturation, ivAddSpace, ivAddSpeed, ivColor, ivHueColor, ivLightCheck,
          ivShow, ivShowAuto, ivSubColor, ivSubEmber, ivSubHue, ivSubLight, ivSubSaturation,
          ivSubSpace, ivSubSpeed, ivTrigger, lyColorNum, lyHue, lyLightType, lySpeed, sbColorNum,
          sbEmber, sbSaturation, sbSpaceNum, sbSpeed, seekbarLight, tvAuto, tvCct, tvColorHue,
          tvColorNum, tvEmber, tvHand, tvHsi, tvLightNum, tvSaturation, tvSpace, tvSpeed);
    }
    // Reached only through a break, so id holds the failed lookup. getResourceName turns it into
    // the full package:id/entry form for the message, and it throws Resources.NotFoundException if
    // the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding. The message ends with the resolved
    // resource name, for example the entry iv_show in the case traced above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
