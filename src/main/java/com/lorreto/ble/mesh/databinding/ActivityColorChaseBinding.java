/*
 * Gives typed access to the views of the activity_color_chase layout, so calling code can reach
 * them without its own id lookups. The inflate overloads turn the layout resource into a view tree
 * and pass its top view to bind. bind looks up each required child by id, wraps the three included
 * sub-layouts in their own binding objects, and passes everything to the private constructor.
 * Because construction goes only through bind, every public field is final, set once and checked
 * non-null. If any id is missing from the tree, bind stops at that id and throws instead of
 * returning a partly filled object.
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
 * Implementing ViewBinding lets generic code ask any binding for its top view through getRoot. An
 * instance keeps references to every looked-up view, so those views stay reachable as long as the
 * binding is held.
 */
public final class ActivityColorChaseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind fills it by casting the passed view, so it
   * is always the same object that was handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorBarView cbBkColor;

  @NonNull
  public final ColorBarView cbColor;

  /**
   * Unlike the plain view fields, this field and the next two hold binding objects for included
   * layouts. Their inner views are reached through those objects, and the included top view
   * through their getRoot.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ItemBottomBlackBinding intBottomControl;

  @NonNull
  public final ItemImagePlayBinding intItemPlay;

  /**
   * The ivAdd and ivSub fields form seven matched pairs: Bk, Color, Hue, Length, Light, Saturation
   * and Speed. Each half is resolved by its own id, so a layout missing either half of a pair
   * makes bind fail.
   */
  @NonNull
  public final ImageView ivAddBk;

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

  @NonNull
  public final LinearLayout lyColorHue;

  /**
   * These three fields use RLinearLayout from a widget library rather than the platform
   * LinearLayout. The declared type must match the tag in the layout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RLinearLayout lyMode1;

  @NonNull
  public final RLinearLayout lyMode2;

  @NonNull
  public final RLinearLayout lyMode3;

  /**
   * The binding only stores the two RecyclerViews. It attaches no adapter or layout manager, so
   * both must be set before either list can show items.
   */
  @NonNull
  public final RecyclerView rvCct;

  @NonNull
  public final RecyclerView rvColor;

  /**
   * The five SeekBars are stored as found. The binding sets no listener, range or progress on
   * them.
   */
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

  /**
   * tvBkColor, tvDirection and tvModel are plain TextViews, while the other text fields are
   * RTextViews. Moving a view between the two kinds needs the same change in the layout and in
   * this declaration.
   */
  @NonNull
  public final TextView tvBkColor;

  @NonNull
  public final RTextView tvCct;

  @NonNull
  public final RTextView tvColorHue;

  @NonNull
  public final RTextView tvColorLength;

  @NonNull
  public final RTextView tvColorNum;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final RTextView tvHsi;

  @NonNull
  public final RTextView tvLightNum;

  @NonNull
  public final RTextView tvMode1;

  @NonNull
  public final RTextView tvMode2;

  @NonNull
  public final RTextView tvMode3;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final RTextView tvSaturation;

  @NonNull
  public final RTextView tvSpeed;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check. Parameters follow the field order, and bind must pass them in exactly this order.
   * Many parameters share a type, so swapping two ImageViews or two SeekBars would still compile
   * but would connect the wrong view.
   */
  private ActivityColorChaseBinding(@NonNull LinearLayout rootView, @NonNull ColorBarView cbBkColor,
      @NonNull ColorBarView cbColor, @NonNull ItemHeadTilteBlackBinding inTitle,
      @NonNull ItemBottomBlackBinding intBottomControl, @NonNull ItemImagePlayBinding intItemPlay,
      @NonNull ImageView ivAddBk, @NonNull ImageView ivAddColor, @NonNull ImageView ivAddHue,
      @NonNull ImageView ivAddLength, @NonNull ImageView ivAddLight,
      @NonNull ImageView ivAddSaturation, @NonNull ImageView ivAddSpeed, @NonNull ImageView ivExpand,
      @NonNull ImageView ivLightCheck, @NonNull ImageView ivMode1, @NonNull ImageView ivMode2,
      @NonNull ImageView ivMode3, @NonNull ImageView ivSubBk, @NonNull ImageView ivSubColor,
      @NonNull ImageView ivSubHue, @NonNull ImageView ivSubLength, @NonNull ImageView ivSubLight,
      @NonNull ImageView ivSubSaturation, @NonNull ImageView ivSubSpeed,
      @NonNull LinearLayout lyColorHue, @NonNull RLinearLayout lyMode1,
      @NonNull RLinearLayout lyMode2, @NonNull RLinearLayout lyMode3, @NonNull RecyclerView rvCct,
      @NonNull RecyclerView rvColor, @NonNull SeekBar sbColorLength, @NonNull SeekBar sbColorNum,
      @NonNull SeekBar sbSaturation, @NonNull SeekBar sbSpeed, @NonNull SeekBar seekbarLight,
      @NonNull TextView tvBkColor, @NonNull RTextView tvCct, @NonNull RTextView tvColorHue,
      @NonNull RTextView tvColorLength, @NonNull RTextView tvColorNum,
      @NonNull TextView tvDirection, @NonNull RTextView tvHsi, @NonNull RTextView tvLightNum,
      @NonNull RTextView tvMode1, @NonNull RTextView tvMode2, @NonNull RTextView tvMode3,
      @NonNull TextView tvModel, @NonNull RTextView tvSaturation, @NonNull RTextView tvSpeed) {
    // Each field is assigned once here and is final. Inflating the layout again therefore gives a
    // new binding rather than changing this one.
    this.rootView = rootView;
    this.cbBkColor = cbBkColor;
    this.cbColor = cbColor;
    this.inTitle = inTitle;
    this.intBottomControl = intBottomControl;
    this.intItemPlay = intItemPlay;
    this.ivAddBk = ivAddBk;
    this.ivAddColor = ivAddColor;
    this.ivAddHue = ivAddHue;
    this.ivAddLength = ivAddLength;
    this.ivAddLight = ivAddLight;
    this.ivAddSaturation = ivAddSaturation;
    this.ivAddSpeed = ivAddSpeed;
    this.ivExpand = ivExpand;
    this.ivLightCheck = ivLightCheck;
    this.ivMode1 = ivMode1;
    this.ivMode2 = ivMode2;
    this.ivMode3 = ivMode3;
    this.ivSubBk = ivSubBk;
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
    this.rvColor = rvColor;
    this.sbColorLength = sbColorLength;
    this.sbColorNum = sbColorNum;
    this.sbSaturation = sbSaturation;
    this.sbSpeed = sbSpeed;
    this.seekbarLight = seekbarLight;
    this.tvBkColor = tvBkColor;
    this.tvCct = tvCct;
    this.tvColorHue = tvColorHue;
    this.tvColorLength = tvColorLength;
    this.tvColorNum = tvColorNum;
    this.tvDirection = tvDirection;
    this.tvHsi = tvHsi;
    this.tvLightNum = tvLightNum;
    this.tvMode1 = tvMode1;
    this.tvMode2 = tvMode2;
    this.tvMode3 = tvMode3;
    this.tvModel = tvModel;
    this.tvSaturation = tvSaturation;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top LinearLayout of the inflated layout, which is the view a caller adds to a
    // window or parent. The typed return narrows the View declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static ActivityColorChaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the top view's layout parameters are not resolved against any container,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorChaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater would return the parent
    // instead of the layout's own top view, and bind would then search the wrong tree and fail the
    // LinearLayout cast. The parent is still passed so the top view's layout parameters are built
    // for it.
    View root = inflater.inflate(R.layout.activity_color_chase, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. With false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before bind runs, so when bind throws for a missing id, the partly
    // usable view is already in the parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose subtree holds every required id. Normally it is the top
   * view produced by the inflate overloads above.
   */
  @NonNull
  public static ActivityColorChaseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed. The error message is built from that id.
    int id;
    // Each failed lookup breaks to the code after this block. Success returns from inside it, so
    // reaching the code after the block always means a lookup returned null.
    missingId: {
      id = R.id.cb_bk_color;
      // findChildViewById searches the children of rootView and their subtrees, but not rootView
      // itself. It returns null when rootView is not a ViewGroup, so a lone view fails at this
      // first lookup.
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
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The included layout's own bind checks its own ids. If one of those is missing, that call
      // throws with its own message before the later lookups here run.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.int_bottom_control;
      View intBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (intBottomControl == null) {
        break missingId;
      }
      // Same pattern as the title: find the included top view by the include's id, then let the
      // nested binding resolve its children.
      ItemBottomBlackBinding binding_intBottomControl = ItemBottomBlackBinding.bind(intBottomControl);

      id = R.id.int_item_play;
      View intItemPlay = ViewBindings.findChildViewById(rootView, id);
      if (intItemPlay == null) {
        break missingId;
      }
      ItemImagePlayBinding binding_intItemPlay = ItemImagePlayBinding.bind(intItemPlay);

      // Lookups run in a fixed sequence, and only the first missing id is reported. For example,
      // if cb_bk_color is found but cb_color is not, id is left at R.id.cb_color, the break skips
      // every later lookup, and the message names cb_color even if other views are also missing.
      id = R.id.iv_add_bk;
      ImageView ivAddBk = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBk == null) {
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

      // A plain LinearLayout is requested here, while the next three lookups request
      // RLinearLayout. Each result is cast to the type on the left, so a tag mismatch in the
      // layout throws ClassCastException at that assignment.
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

      // Finding the list only confirms that it is present in the tree. Nothing here checks or
      // configures its contents.
      id = R.id.rv_color;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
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
      TextView tvBkColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBkColor == null) {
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

      id = R.id.tv_mode1;
      RTextView tvMode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMode1 == null) {
        break missingId;
      }

      id = R.id.tv_mode2;
      RTextView tvMode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMode2 == null) {
        break missingId;
      }

      id = R.id.tv_mode3;
      RTextView tvMode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMode3 == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_saturation;
      RTextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturation == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, every field value is non-null and the constructor
      // can run.
      id = R.id.tv_speed;
      RTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The cast is the final check. If every id resolves but rootView is not a LinearLayout,
      // ClassCastException is thrown here instead of the missing-view error.
      return new ActivityColorChaseBinding((LinearLayout) rootView, cbBkColor, cbColor, binding_inTitle,
          binding_intBottomControl, binding_intItemPlay, ivAddBk, ivAddColor, ivAddHue,
          ivAddLength, ivAddLight, ivAddSaturation, ivAddSpeed, ivExpand, ivLightCheck, ivMode1,
          ivMode2, ivMode3, ivSubBk, ivSubColor, ivSubHue, ivSubLength, ivSubLight, ivSubSaturation,
          ivSubSpeed, lyColorHue, lyMode1, lyMode2, lyMode3, rvCct, rvColor, sbColorLength,
          sbColorNum, sbSaturation, sbSpeed, seekbarLight, tvBkColor, tvCct, tvColorHue,
          tvColorLength, tvColorNum, tvDirection, tvHsi, tvLightNum, tvMode1, tvMode2, tvMode3,
          tvModel, tvSaturation, tvSpeed);
    }
    // This is reached only through a break. getResourceName gives the full resource name, so a
    // missing tv_speed yields a name ending in ":id/tv_speed".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout that lacks a required view fails at once rather than when a
    // null field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
