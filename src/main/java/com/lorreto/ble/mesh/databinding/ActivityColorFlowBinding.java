/*
 * Binds the views of the activity_color_flow layout into one object whose fields are typed view
 * references. inflate builds the layout through a LayoutInflater and, if asked, adds it to a
 * parent, then hands the root to bind. bind looks up each child id in a fixed order and returns a
 * fully populated instance. If any id is absent it stops at the first one and throws a
 * NullPointerException naming that id. Three of the fields are nested bindings built from included
 * layouts.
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

public final class ActivityColorFlowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view passed to bind, cast to
   * LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the child found under cb_bk_color; the generic lookup in bind casts whatever view
   * carries that id to ColorBarView, so a different view type under that id fails with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final ColorBarView cbBkColor;

  @NonNull
  public final ColorBarView cbColor;

  /**
   * A nested binding rather than a View: its root is the view found under in_title, and its own
   * fields come from that view's subtree.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  /**
   * Nested binding over the view found under int_bottom_control.
   */
  @NonNull
  public final ItemBottomBlackBinding intBottomControl;

  /**
   * Nested binding over the view found under int_item_play.
   */
  @NonNull
  public final ItemImagePlayBinding intItemPlay;

  /**
   * This field and the ImageView fields after it, through ivSubSpeed, are each filled by one id
   * lookup in bind and can never be null in a returned instance.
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

  /**
   * Typed as a plain LinearLayout, while the three lyMode fields below are RLinearLayout; the
   * declared type decides the cast applied in bind.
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
   * bind only finds the two RecyclerViews; no adapter or layout manager is set here, so the caller
   * must supply both before items show.
   */
  @NonNull
  public final RecyclerView rvCct;

  @NonNull
  public final RecyclerView rvColor;

  /**
   * The five SeekBar fields are found but not configured: range, progress and listeners are left
   * as the layout defines them.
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
   * tvBkColor and tvDirection are plain TextView, the other text fields RTextView, matching the
   * types the lookups cast to.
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
  public final RTextView tvSaturation;

  @NonNull
  public final RTextView tvSpeed;

  /**
   * Private, so the only way to get an instance is through bind, which passes views it has already
   * checked for null.
   */
  private ActivityColorFlowBinding(@NonNull LinearLayout rootView, @NonNull ColorBarView cbBkColor,
      @NonNull ColorBarView cbColor, @NonNull ItemHeadTilteBlackBinding inTitle,
      @NonNull ItemBottomBlackBinding intBottomControl, @NonNull ItemImagePlayBinding intItemPlay,
      @NonNull ImageView ivAddBk, @NonNull ImageView ivAddColor, @NonNull ImageView ivAddHue,
      @NonNull ImageView ivAddLength, @NonNull ImageView ivAddLight,
      @NonNull ImageView ivAddSaturation, @NonNull ImageView ivAddSpeed,
      @NonNull ImageView ivExpand, @NonNull ImageView ivLightCheck, @NonNull ImageView ivMode1,
      @NonNull ImageView ivMode2, @NonNull ImageView ivMode3, @NonNull ImageView ivSubBk,
      @NonNull ImageView ivSubColor, @NonNull ImageView ivSubHue, @NonNull ImageView ivSubLength,
      @NonNull ImageView ivSubLight, @NonNull ImageView ivSubSaturation,
      @NonNull ImageView ivSubSpeed, @NonNull LinearLayout lyColorHue, @NonNull RLinearLayout lyMode1,
      @NonNull RLinearLayout lyMode2, @NonNull RLinearLayout lyMode3, @NonNull RecyclerView rvCct,
      @NonNull RecyclerView rvColor, @NonNull SeekBar sbColorLength, @NonNull SeekBar sbColorNum,
      @NonNull SeekBar sbSaturation, @NonNull SeekBar sbSpeed, @NonNull SeekBar seekbarLight,
      @NonNull TextView tvBkColor, @NonNull RTextView tvCct, @NonNull RTextView tvColorHue,
      @NonNull RTextView tvColorLength, @NonNull RTextView tvColorNum, @NonNull TextView tvDirection,
      @NonNull RTextView tvHsi, @NonNull RTextView tvLightNum, @NonNull RTextView tvSaturation,
      @NonNull RTextView tvSpeed) {
    // Plain field copies in parameter order; many parameters share a type, so swapping two
    // ImageView arguments in bind's call would still compile yet wire the wrong views.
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
    this.tvSaturation = tvSaturation;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColorFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root itself; a non-null parent is still
    // used to build the root's layout params, and attaching is done just below.
    View root = inflater.inflate(R.layout.activity_color_flow, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so getRoot returns a view that is already in the parent's
    // hierarchy when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static ActivityColorFlowBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each failed lookup breaks out of this block to the error path below; falling through to the
    // return means every id was found.
    missingId: {
      // The id is stored before each lookup, which is what lets the error path name the exact
      // missing view.
      id = R.id.cb_bk_color;
      // The lookup searches rootView's descendants for the id and returns null when none matches.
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
      // Included layouts are looked up as plain View because only their root is needed here; the
      // nested binding takes the typed lookups from there.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // Builds the nested binding from the included root; it runs only after the null check, so it
      // never receives null.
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

      // Lookups go in a fixed order, so when several ids are absent the one reported is the first
      // in this sequence, e.g. a layout lacking both ly_color_hue and tv_speed reports
      // ly_color_hue.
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

      // The RecyclerView lookups follow the layout ids, not view position; moving a view in the
      // layout leaves this order and its error reporting unchanged.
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

      // Declared as TextView, so a view under tv_bk_color may be any TextView subclass without a
      // cast failure.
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

      // Reached only when every lookup succeeded; the cast requires the layout's root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new ActivityColorFlowBinding((LinearLayout) rootView, cbBkColor, cbColor,
          binding_inTitle, binding_intBottomControl, binding_intItemPlay, ivAddBk, ivAddColor,
          ivAddHue, ivAddLength, ivAddLight, ivAddSaturation, ivAddSpeed, ivExpand, ivLightCheck,
          ivMode1, ivMode2, ivMode3, ivSubBk, ivSubColor, ivSubHue, ivSubLength, ivSubLight,
          ivSubSaturation, ivSubSpeed, lyColorHue, lyMode1, lyMode2, lyMode3, rvCct, rvColor,
          sbColorLength, sbColorNum, sbSaturation, sbSpeed, seekbarLight, tvBkColor, tvCct,
          tvColorHue, tvColorLength, tvColorNum, tvDirection, tvHsi, tvLightNum, tvSaturation,
          tvSpeed);
    }
    // Reached only through a break; getResourceName gives the id in package:type/entry form, e.g.
    // one ending in id/tv_speed when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast instead of returning a partly filled binding, so no caller ever sees a null
    // field; the message is the fixed prefix plus the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
