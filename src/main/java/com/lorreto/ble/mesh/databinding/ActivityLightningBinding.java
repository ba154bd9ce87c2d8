/*
 * Holds direct, typed references to the views of the activity_lightning layout, so callers read
 * them as fields instead of searching by id. Both inflate overloads build the tree from
 * R.layout.activity_lightning and pass its root to bind, and bind can also be called on a tree
 * that already exists. bind resolves 33 ids in a fixed order and turns two included layouts into
 * nested bindings. Only when every lookup succeeds does it call the private constructor, so a
 * finished object has no null field. The fields are final and set once, and no method looks them
 * up again if the hierarchy changes later.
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
import com.lorreto.ble.mesh.view.MyCircleProgress;
import com.ruffian.library.widget.RTextView;

/**
 * Implements ViewBinding so generic code can reach the layout's root through getRoot. Every other
 * member is a reference captured at bind time.
 */
public final class ActivityLightningBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as LinearLayout because bind casts the view it receives to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyCircleProgress circleProgress;

  @NonNull
  public final FrameLayout flTrigger;

  /**
   * Binding of the layout included under in_title. bind builds it from that included view instead
   * of keeping a plain view reference.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  /**
   * Nested binding for the include under int_bottom_control, built the same way as inTitle.
   */
  @NonNull
  public final ItemBottomBlackBinding intBottomControl;

  @NonNull
  public final ImageView ivAddColor;

  @NonNull
  public final ImageView ivAddFlicker;

  @NonNull
  public final ImageView ivAddGm;

  @NonNull
  public final ImageView ivAddLight;

  @NonNull
  public final ImageView ivAddSpace;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivLightCheck;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final ImageView ivShowAuto;

  @NonNull
  public final ImageView ivSubColor;

  @NonNull
  public final ImageView ivSubFlicker;

  @NonNull
  public final ImageView ivSubGm;

  @NonNull
  public final ImageView ivSubLight;

  @NonNull
  public final ImageView ivSubSpace;

  /**
   * Declared as RTextView rather than ImageView, matching the class bind assigns it from, so code
   * using it works with that type's API.
   */
  @NonNull
  public final RTextView ivTrigger;

  @NonNull
  public final LinearLayout lyAutoSpace;

  @NonNull
  public final LinearLayout lyColorNum;

  @NonNull
  public final SeekBar sbColorNum;

  @NonNull
  public final SeekBar sbFlicker;

  @NonNull
  public final SeekBar sbGm;

  @NonNull
  public final SeekBar sbSpaceNum;

  @NonNull
  public final SeekBar seekbarLight;

  @NonNull
  public final RTextView tvAuto;

  @NonNull
  public final RTextView tvColorNum;

  @NonNull
  public final RTextView tvFlicker;

  /**
   * The only text field typed as plain TextView while those beside it are RTextView, so
   * RTextView-specific calls need a cast here.
   */
  @NonNull
  public final TextView tvGm;

  @NonNull
  public final RTextView tvHand;

  @NonNull
  public final RTextView tvLightNum;

  @NonNull
  public final RTextView tvSpace;

  /**
   * Private so that instances come only from bind, which passes every argument already checked for
   * null. The order of the assignments carries no meaning.
   */
  private ActivityLightningBinding(@NonNull LinearLayout rootView,
      @NonNull MyCircleProgress circleProgress, @NonNull FrameLayout flTrigger,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ItemBottomBlackBinding intBottomControl,
      @NonNull ImageView ivAddColor, @NonNull ImageView ivAddFlicker, @NonNull ImageView ivAddGm,
      @NonNull ImageView ivAddLight, @NonNull ImageView ivAddSpace, @NonNull ImageView ivColor,
      @NonNull ImageView ivLightCheck, @NonNull ImageView ivShow, @NonNull ImageView ivShowAuto,
      @NonNull ImageView ivSubColor, @NonNull ImageView ivSubFlicker, @NonNull ImageView ivSubGm,
      @NonNull ImageView ivSubLight, @NonNull ImageView ivSubSpace, @NonNull RTextView ivTrigger,
      @NonNull LinearLayout lyAutoSpace, @NonNull LinearLayout lyColorNum,
      @NonNull SeekBar sbColorNum, @NonNull SeekBar sbFlicker, @NonNull SeekBar sbGm,
      @NonNull SeekBar sbSpaceNum, @NonNull SeekBar seekbarLight, @NonNull RTextView tvAuto,
      @NonNull RTextView tvColorNum, @NonNull RTextView tvFlicker, @NonNull TextView tvGm,
      @NonNull RTextView tvHand, @NonNull RTextView tvLightNum, @NonNull RTextView tvSpace) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.flTrigger = flTrigger;
    this.inTitle = inTitle;
    this.intBottomControl = intBottomControl;
    this.ivAddColor = ivAddColor;
    this.ivAddFlicker = ivAddFlicker;
    this.ivAddGm = ivAddGm;
    this.ivAddLight = ivAddLight;
    this.ivAddSpace = ivAddSpace;
    this.ivColor = ivColor;
    this.ivLightCheck = ivLightCheck;
    this.ivShow = ivShow;
    this.ivShowAuto = ivShowAuto;
    this.ivSubColor = ivSubColor;
    this.ivSubFlicker = ivSubFlicker;
    this.ivSubGm = ivSubGm;
    this.ivSubLight = ivSubLight;
    this.ivSubSpace = ivSubSpace;
    this.ivTrigger = ivTrigger;
    this.lyAutoSpace = lyAutoSpace;
    this.lyColorNum = lyColorNum;
    this.sbColorNum = sbColorNum;
    this.sbFlicker = sbFlicker;
    this.sbGm = sbGm;
    this.sbSpaceNum = sbSpaceNum;
    this.seekbarLight = seekbarLight;
    this.tvAuto = tvAuto;
    this.tvColorNum = tvColorNum;
    this.tvFlicker = tvFlicker;
    this.tvGm = tvGm;
    this.tvHand = tvHand;
    this.tvLightNum = tvLightNum;
    this.tvSpace = tvSpace;
  }

  /**
   * Returns the same view that bind received, which after inflate is the freshly inflated root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from. The caller supplies them when adding the view somewhere.
   */
  @NonNull
  public static ActivityLightningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it only to generate LayoutParams for the root, and
   * attaching is done by hand afterward. Passing attachToParent true with a null parent fails at
   * parent.addView.
   */
  @NonNull
  public static ActivityLightningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the call returns the layout's own top
    // view rather than the parent, and that top view is what bind casts.
    View root = inflater.inflate(R.layout.activity_lightning, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a lookup fails, the exception comes after the
      // root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout holding all 33 ids, and does no inflation
   * itself. Each lookup searches below rootView, and its generic result is cast to the declared
   * local type. A view found under an expected id but of another class therefore fails with
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static ActivityLightningBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are absent the earliest one is
      // reported. If both iv_add_color and tv_space are missing, id holds iv_add_color's id at the
      // break, and tv_space is never searched.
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
      // Found as a plain View because the nested binding, not this one, deals with the included
      // layout's own root class.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so its bind call runs even when
      // a later id is missing and this method then throws.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.int_bottom_control;
      View intBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (intBottomControl == null) {
        break missingId;
      }
      ItemBottomBlackBinding binding_intBottomControl = ItemBottomBlackBinding.bind(intBottomControl);

      id = R.id.iv_add_color;
      ImageView ivAddColor = ViewBindings.findChildViewById(rootView, id);
      if (ivAddColor == null) {
        break missingId;
      }

      id = R.id.iv_add_flicker;
      ImageView ivAddFlicker = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFlicker == null) {
        break missingId;
      }

      id = R.id.iv_add_gm;
      ImageView ivAddGm = ViewBindings.findChildViewById(rootView, id);
      if (ivAddGm == null) {
        break missingId;
      }

      id = R.id.iv_add_light;
      ImageView ivAddLight = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLight == null) {
        break missingId;
      }

      id = R.id.iv_add_space;
      ImageView ivAddSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSpace == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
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

      id = R.id.iv_sub_flicker;
      ImageView ivSubFlicker = ViewBindings.findChildViewById(rootView, id);
      if (ivSubFlicker == null) {
        break missingId;
      }

      id = R.id.iv_sub_gm;
      ImageView ivSubGm = ViewBindings.findChildViewById(rootView, id);
      if (ivSubGm == null) {
        break missingId;
      }

      id = R.id.iv_sub_light;
      ImageView ivSubLight = ViewBindings.findChildViewById(rootView, id);
      if (ivSubLight == null) {
        break missingId;
      }

      id = R.id.iv_sub_space;
      ImageView ivSubSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSubSpace == null) {
        break missingId;
      }

      id = R.id.iv_trigger;
      RTextView ivTrigger = ViewBindings.findChildViewById(rootView, id);
      if (ivTrigger == null) {
        break missingId;
      }

      id = R.id.ly_auto_space;
      LinearLayout lyAutoSpace = ViewBindings.findChildViewById(rootView, id);
      if (lyAutoSpace == null) {
        break missingId;
      }

      id = R.id.ly_color_num;
      LinearLayout lyColorNum = ViewBindings.findChildViewById(rootView, id);
      if (lyColorNum == null) {
        break missingId;
      }

      id = R.id.sb_color_num;
      SeekBar sbColorNum = ViewBindings.findChildViewById(rootView, id);
      if (sbColorNum == null) {
        break missingId;
      }

      id = R.id.sb_flicker;
      SeekBar sbFlicker = ViewBindings.findChildViewById(rootView, id);
      if (sbFlicker == null) {
        break missingId;
      }

      id = R.id.sb_gm;
      SeekBar sbGm = ViewBindings.findChildViewById(rootView, id);
      if (sbGm == null) {
        break missingId;
      }

      id = R.id.sb_space_num;
      SeekBar sbSpaceNum = ViewBindings.findChildViewById(rootView, id);
      if (sbSpaceNum == null) {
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

      id = R.id.tv_color_num;
      RTextView tvColorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvColorNum == null) {
        break missingId;
      }

      id = R.id.tv_flicker;
      RTextView tvFlicker = ViewBindings.findChildViewById(rootView, id);
      if (tvFlicker == null) {
        break missingId;
      }

      id = R.id.tv_gm;
      TextView tvGm = ViewBindings.findChildViewById(rootView, id);
      if (tvGm == null) {
        break missingId;
      }

      id = R.id.tv_hand;
      RTextView tvHand = ViewBindings.findChildViewById(rootView, id);
      if (tvHand == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      RTextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      id = R.id.tv_space;
      RTextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. The cast throws ClassCastException if the
      // tree's root is not a LinearLayout.
      return new ActivityLightningBinding((LinearLayout) rootView, circleProgress, flTrigger,
          binding_inTitle, binding_intBottomControl, ivAddColor, ivAddFlicker, ivAddGm, ivAddLight,
          ivAddSpace, ivColor, ivLightCheck, ivShow, ivShowAuto, ivSubColor, ivSubFlicker, ivSubGm,
          ivSubLight, ivSubSpace, ivTrigger, lyAutoSpace, lyColorNum, sbColorNum, sbFlicker, sbGm,
          sbSpaceNum, seekbarLight, tvAuto, tvColorNum, tvFlicker, tvGm, tvHand, tvLightNum,
          tvSpace);
    }
    // Reached only through a break, so id is the first missing one. getResourceName turns it into
    // a package:id/entry string, for example one ending in id/tv_space, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so callers that catch by type must
    // expect that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
