/*
 * Finds each child view that the activtiy_fadein layout declares, by resource ID, and keeps them
 * as final fields so callers reach them without repeated lookups. Control runs from inflate to
 * bind to the private constructor: inflate builds the view tree, bind searches it for each ID in a
 * fixed sequence, and the constructor only stores what bind found. Three of the IDs are wrapped in
 * their own binding classes rather than kept as raw views. If any lookup returns null, bind stops
 * at that ID and throws an exception naming the resource, so no binding is ever built with a view
 * missing.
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
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Every reference is final and assigned once, in the constructor, so a binding reflects the view
 * tree as it was when bind ran; views added to or replaced in that tree later are not picked up by
 * this object.
 */
public final class ActivtiyFadeinBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout before storing it here, so the layout's root
   * element has to be a LinearLayout or a subclass, or bind fails with a ClassCastException even
   * after every child lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields run in alphabetical order of name, not grouped by type, and the constructor parameters
   * and the lookups in bind follow the same order; keeping the three in step matters because many
   * neighbours share a type.
   */
  @NonNull
  public final ColorBarView cbBkColor;

  @NonNull
  public final ColorBarView cbColor;

  /**
   * Held as a nested binding rather than a raw view: bind finds the included view by in_title and
   * passes it to ItemHeadTilteBlackBinding.bind, so that layout's children are reached through
   * this field, and its root through inTitle.getRoot().
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  /**
   * Built the same way as inTitle, from the view found under int_bottom_control.
   */
  @NonNull
  public final ItemBottomBlackBinding intBottomControl;

  /**
   * Built the same way as inTitle, from the view found under int_item_play.
   */
  @NonNull
  public final ItemImagePlayBinding intItemPlay;

  /**
   * The ImageViews from ivAddBk to ivSubSpeed are passed to the constructor as a long run of
   * same-typed arguments, so a positional swap there would still compile but store the wrong view
   * in a field.
   */
  @NonNull
  public final ImageView ivAddBk;

  @NonNull
  public final ImageView ivAddBkSaturation;

  @NonNull
  public final ImageView ivAddColor;

  @NonNull
  public final ImageView ivAddHue;

  @NonNull
  public final ImageView ivAddLength;

  @NonNull
  public final ImageView ivAddLight;

  @NonNull
  public final ImageView ivAddSaturation;

  @NonNull
  public final ImageView ivAddSpeed;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivHueBkColor;

  @NonNull
  public final ImageView ivHueColor;

  @NonNull
  public final ImageView ivLightCheck;

  @NonNull
  public final ImageView ivMode1;

  @NonNull
  public final ImageView ivMode2;

  @NonNull
  public final ImageView ivMode3;

  @NonNull
  public final ImageView ivSubBk;

  @NonNull
  public final ImageView ivSubBkSaturation;

  @NonNull
  public final ImageView ivSubColor;

  @NonNull
  public final ImageView ivSubHue;

  @NonNull
  public final ImageView ivSubLength;

  @NonNull
  public final ImageView ivSubLight;

  @NonNull
  public final ImageView ivSubSaturation;

  @NonNull
  public final ImageView ivSubSpeed;

  /**
   * lyColorHue is a plain LinearLayout while lyMode1 to lyMode3 are RLinearLayout;
   * findChildViewById's result is cast to the declared type, so the element in the XML must match
   * or bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout lyColorHue;

  @NonNull
  public final RLinearLayout lyMode1;

  @NonNull
  public final RLinearLayout lyMode2;

  @NonNull
  public final RLinearLayout lyMode3;

  /**
   * Only the references are kept; nothing here sets an adapter or layout manager on the three
   * RecyclerViews, so the caller must do that before they show items.
   */
  @NonNull
  public final RecyclerView rvCct;

  @NonNull
  public final RecyclerView rvCctBk;

  @NonNull
  public final RecyclerView rvColor;

  /**
   * Stored as found: no range, progress or listener is set here, so each SeekBar starts with
   * whatever the layout gives it.
   */
  @NonNull
  public final SeekBar sbBkSaturation;

  @NonNull
  public final SeekBar sbColorLength;

  @NonNull
  public final SeekBar sbColorNum;

  @NonNull
  public final SeekBar sbSaturation;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final SeekBar seekbarLight;

  @NonNull
  public final RTextView tvBkColor;

  @NonNull
  public final RTextView tvBkSaturation;

  @NonNull
  public final RTextView tvCct;

  @NonNull
  public final RTextView tvColorHue;

  @NonNull
  public final RTextView tvColorLength;

  @NonNull
  public final RTextView tvColorNum;

  /**
   * tvDirection is the only plain TextView among the text fields; the rest are RTextView, each
   * matching the element type declared for its ID.
   */
  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final RTextView tvHsi;

  @NonNull
  public final RTextView tvLightNum;

  @NonNull
  public final RTextView tvSaturation;

  @NonNull
  public final RTextView tvSpeed;

  /**
   * Private so that instances come only from bind, directly or through inflate, which checks each
   * looked-up view for null before calling it.
   */
  private ActivtiyFadeinBinding(@NonNull LinearLayout rootView, @NonNull ColorBarView cbBkColor,
      @NonNull ColorBarView cbColor, @NonNull ItemHeadTilteBlackBinding inTitle,
      @NonNull ItemBottomBlackBinding intBottomControl, @NonNull ItemImagePlayBinding intItemPlay,
      @NonNull ImageView ivAddBk, @NonNull ImageView ivAddBkSaturation,
      @NonNull ImageView ivAddColor, @NonNull ImageView ivAddHue, @NonNull ImageView ivAddLength,
      @NonNull ImageView ivAddLight, @NonNull ImageView ivAddSaturation,
      @NonNull ImageView ivAddSpeed, @NonNull ImageView ivExpand, @NonNull ImageView ivHueBkColor,
      @NonNull ImageView ivHueColor, @NonNull ImageView ivLightCheck, @NonNull ImageView ivMode1,
      @NonNull ImageView ivMode2, @NonNull ImageView ivMode3, @NonNull ImageView ivSubBk,
      @NonNull ImageView ivSubBkSaturation, @NonNull ImageView ivSubColor,
      @NonNull ImageView ivSubHue, @NonNull ImageView ivSubLength, @NonNull ImageView ivSubLight,
      @NonNull ImageView ivSubSaturation, @NonNull ImageView ivSubSpeed,
      @NonNull LinearLayout lyColorHue, @NonNull RLinearLayout lyMode1,
      @NonNull RLinearLayout lyMode2, @NonNull RLinearLayout lyMode3, @NonNull RecyclerView rvCct,
      @NonNull RecyclerView rvCctBk, @NonNull RecyclerView rvColor, @NonNull SeekBar sbBkSaturation,
      @NonNull SeekBar sbColorLength, @NonNull SeekBar sbColorNum, @NonNull SeekBar sbSaturation,
      @NonNull SeekBar sbSpeed, @NonNull SeekBar seekbarLight, @NonNull RTextView tvBkColor,
      @NonNull RTextView tvBkSaturation, @NonNull RTextView tvCct, @NonNull RTextView tvColorHue,
      @NonNull RTextView tvColorLength, @NonNull RTextView tvColorNum,
      @NonNull TextView tvDirection, @NonNull RTextView tvHsi, @NonNull RTextView tvLightNum,
      @NonNull RTextView tvSaturation, @NonNull RTextView tvSpeed) {
    // Plain assignments with no lookups, listeners or state changes; the argument order here and
    // in bind's call must stay aligned with the field order.
    this.rootView = rootView;
    this.cbBkColor = cbBkColor;
    this.cbColor = cbColor;
    this.inTitle = inTitle;
    this.intBottomControl = intBottomControl;
    this.intItemPlay = intItemPlay;
    this.ivAddBk = ivAddBk;
    this.ivAddBkSaturation = ivAddBkSaturation;
    this.ivAddColor = ivAddColor;
    this.ivAddHue = ivAddHue;
    this.ivAddLength = ivAddLength;
    this.ivAddLight = ivAddLight;
    this.ivAddSaturation = ivAddSaturation;
    this.ivAddSpeed = ivAddSpeed;
    this.ivExpand = ivExpand;
    this.ivHueBkColor = ivHueBkColor;
    this.ivHueColor = ivHueColor;
    this.ivLightCheck = ivLightCheck;
    this.ivMode1 = ivMode1;
    this.ivMode2 = ivMode2;
    this.ivMode3 = ivMode3;
    this.ivSubBk = ivSubBk;
    this.ivSubBkSaturation = ivSubBkSaturation;
    this.ivSubColor = ivSubColor;
    this.ivSubHue = ivSubHue;
    this.ivSubLength = ivSubLength;
    this.ivSubLight = ivSubLight;
    this.ivSubSaturation = ivSubSaturation;
    this.ivSubSpeed = ivSubSpeed;
    this.lyColorHue = lyColorHue;
    this.lyMode1 = lyMode1;
    this.lyMode2 = lyMode2;
    this.lyMode3 = lyMode3;
    this.rvCct = rvCct;
    this.rvCctBk = rvCctBk;
    this.rvColor = rvColor;
    this.sbBkSaturation = sbBkSaturation;
    this.sbColorLength = sbColorLength;
    this.sbColorNum = sbColorNum;
    this.sbSaturation = sbSaturation;
    this.sbSpeed = sbSpeed;
    this.seekbarLight = seekbarLight;
    this.tvBkColor = tvBkColor;
    this.tvBkSaturation = tvBkSaturation;
    this.tvCct = tvCct;
    this.tvColorHue = tvColorHue;
    this.tvColorLength = tvColorLength;
    this.tvColorNum = tvColorNum;
    this.tvDirection = tvDirection;
    this.tvHsi = tvHsi;
    this.tvLightNum = tvLightNum;
    this.tvSaturation = tvSaturation;
    this.tvSpeed = tvSpeed;
  }

  /**
   * Returns the narrowed LinearLayout type, so callers can hand it to setContentView or add it to
   * a parent without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so layout_* attributes on the root element are not resolved
   * against any parent.
   */
  @NonNull
  public static ActivtiyFadeinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivtiyFadeinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, because inflate with true returns the parent
    // instead of the layout root, and bind must receive the layout root; attaching is done by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activtiy_fadein, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the view stays attached to parent although no
    // binding is returned.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, for example by an activity's setContentView, provided
   * it is this layout's root.
   */
  @NonNull
  public static ActivtiyFadeinBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed, which the exception message then names.
    int id;
    // The labelled block is the single failure exit: each null lookup breaks out to the throw
    // below, while the success path returns from inside, so reaching the code after the block
    // always means a lookup failed.
    missingId: {
      // Lookups stop at the first miss, so if two views are absent only the earlier one in this
      // sequence is reported.
      id = R.id.cb_bk_color;
      // findChildViewById searches the descendants of rootView for the ID; the type it returns is
      // inferred from the declared local.
      ColorBarView cbBkColor = ViewBindings.findChildViewById(rootView, id);
      if (cbBkColor == null) {
        break missingId;
      }

      id = R.id.cb_color;
      ColorBarView cbColor = ViewBindings.findChildViewById(rootView, id);
      if (cbColor == null) {
        break missingId;
      }

      id = R.id.in_title;
      // Included layouts are fetched as a plain View, checked for null, then wrapped before the
      // next lookup; if the nested bind throws, that exception leaves this method before any later
      // ID is checked.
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

      id = R.id.iv_add_bk;
      ImageView ivAddBk = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBk == null) {
        break missingId;
      }

      id = R.id.iv_add_bk_saturation;
      ImageView ivAddBkSaturation = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBkSaturation == null) {
        break missingId;
      }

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

      id = R.id.iv_add_length;
      ImageView ivAddLength = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLength == null) {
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

      id = R.id.iv_hue_bk_color;
      ImageView ivHueBkColor = ViewBindings.findChildViewById(rootView, id);
      if (ivHueBkColor == null) {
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

      id = R.id.iv_mode1;
      ImageView ivMode1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMode1 == null) {
        break missingId;
      }

      id = R.id.iv_mode2;
      ImageView ivMode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMode2 == null) {
        break missingId;
      }

      id = R.id.iv_mode3;
      ImageView ivMode3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMode3 == null) {
        break missingId;
      }

      id = R.id.iv_sub_bk;
      ImageView ivSubBk = ViewBindings.findChildViewById(rootView, id);
      if (ivSubBk == null) {
        break missingId;
      }

      id = R.id.iv_sub_bk_saturation;
      ImageView ivSubBkSaturation = ViewBindings.findChildViewById(rootView, id);
      if (ivSubBkSaturation == null) {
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

      id = R.id.iv_sub_length;
      ImageView ivSubLength = ViewBindings.findChildViewById(rootView, id);
      if (ivSubLength == null) {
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

      id = R.id.ly_color_hue;
      LinearLayout lyColorHue = ViewBindings.findChildViewById(rootView, id);
      if (lyColorHue == null) {
        break missingId;
      }

      id = R.id.ly_mode1;
      RLinearLayout lyMode1 = ViewBindings.findChildViewById(rootView, id);
      if (lyMode1 == null) {
        break missingId;
      }

      id = R.id.ly_mode2;
      RLinearLayout lyMode2 = ViewBindings.findChildViewById(rootView, id);
      if (lyMode2 == null) {
        break missingId;
      }

      id = R.id.ly_mode3;
      RLinearLayout lyMode3 = ViewBindings.findChildViewById(rootView, id);
      if (lyMode3 == null) {
        break missingId;
      }

      id = R.id.rv_cct;
      RecyclerView rvCct = ViewBindings.findChildViewById(rootView, id);
      if (rvCct == null) {
        break missingId;
      }

      id = R.id.rv_cct_bk;
      RecyclerView rvCctBk = ViewBindings.findChildViewById(rootView, id);
      if (rvCctBk == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.sb_bk_saturation;
      SeekBar sbBkSaturation = ViewBindings.findChildViewById(rootView, id);
      if (sbBkSaturation == null) {
        break missingId;
      }

      id = R.id.sb_color_length;
      SeekBar sbColorLength = ViewBindings.findChildViewById(rootView, id);
      if (sbColorLength == null) {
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

      id = R.id.tv_bk_color;
      RTextView tvBkColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBkColor == null) {
        break missingId;
      }

      id = R.id.tv_bk_saturation;
      RTextView tvBkSaturation = ViewBindings.findChildViewById(rootView, id);
      if (tvBkSaturation == null) {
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

      id = R.id.tv_color_length;
      RTextView tvColorLength = ViewBindings.findChildViewById(rootView, id);
      if (tvColorLength == null) {
        break missingId;
      }

      id = R.id.tv_color_num;
      RTextView tvColorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvColorNum == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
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
      RTextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturation == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      RTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root cast is done here, after all
      // child checks, so a root of the wrong type surfaces as a ClassCastException, not as a
      // missing-ID error.
      return new ActivtiyFadeinBinding((LinearLayout) rootView, cbBkColor, cbColor,
          binding_inTitle, binding_intBottomControl, binding_intItemPlay, ivAddBk,
          ivAddBkSaturation, ivAddColor, ivAddHue, ivAddLength, ivAddLight, ivAddSaturation,
          ivAddSpeed, ivExpand, ivHueBkColor, ivHueColor, ivLightCheck, ivMode1, ivMode2, ivMode3,
          ivSubBk, ivSubBkSaturation, ivSubColor, ivSubHue, ivSubLength, ivSubLight,
          ivSubSaturation, ivSubSpeed, lyColorHue, lyMode1, lyMode2, lyMode3, rvCct, rvCctBk,
          rvColor, sbBkSaturation, sbColorLength, sbColorNum, sbSaturation, sbSpeed, seekbarLight,
          tvBkColor, tvBkSaturation, tvCct, tvColorHue, tvColorLength, tvColorNum, tvDirection,
          tvHsi, tvLightNum, tvSaturation, tvSpeed);
    }
    // getResourceName gives the full package:type/entry form of the failing ID, so a miss on
    // tv_speed names that entry together with its package.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try/catch; a layout out of step with
    // these fields fails at the first bind or inflate, not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
