/*
 * Holds direct references to the views of the common_flash_range_controle layout so callers reach
 * them without repeated lookups. Instances come only from bind, which both inflate overloads end
 * in: inflate builds the view tree, then bind looks up each required child by id in a fixed order
 * and hands them all to the private constructor. The child with id fraction is wrapped in its own
 * nested binding inside bind. The first id not found stops the lookups and becomes a
 * NullPointerException naming that id, so no binding is returned with a view missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.PowerSeekbar;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Every view field is public, final and set once by the constructor; bind calls the constructor
 * only after all lookups succeed, so none of them is null on a returned instance.
 */
public final class CommonFlashRangeControleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is RLinearLayout because bind casts the
   * passed root to that type.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final View cursorLeft;

  @NonNull
  public final View cursorRight;

  @NonNull
  public final TextView evHint;

  /**
   * Not a view but the nested binding built from the child with id fraction, so that part's views
   * are reached through this field's own members.
   */
  @NonNull
  public final CommonFlashRangeContentBinding fraction;

  @NonNull
  public final ImageView ivPowerFlag;

  @NonNull
  public final LinearLayout lyFlag;

  @NonNull
  public final LinearLayout lyMipowerBox;

  @NonNull
  public final TextView num;

  @NonNull
  public final PowerSeekbar powerSeekbar;

  @NonNull
  public final ImageView sub;

  @NonNull
  public final TextView tvMinPower0;

  @NonNull
  public final TextView tvMinPower1;

  @NonNull
  public final TextView tvMinPower10;

  @NonNull
  public final TextView tvMinPower2;

  @NonNull
  public final TextView tvMinPower3;

  @NonNull
  public final TextView tvMinPower4;

  @NonNull
  public final TextView tvMinPower5;

  @NonNull
  public final TextView tvMinPower6;

  @NonNull
  public final TextView tvMinPower7;

  @NonNull
  public final TextView tvMinPower8;

  @NonNull
  public final TextView tvMinPower9;

  @NonNull
  public final RTextView tvMinpowerDecimal;

  @NonNull
  public final RTextView tvModel;

  /**
   * Called only from bind, with every argument already checked non-null. The parameter order must
   * match the argument order in bind's call, since many parameters share a type and a swapped pair
   * would still compile and silently bind the wrong view.
   */
  private CommonFlashRangeControleBinding(@NonNull RLinearLayout rootView, @NonNull ImageView add,
      @NonNull View cursorLeft, @NonNull View cursorRight, @NonNull TextView evHint,
      @NonNull CommonFlashRangeContentBinding fraction, @NonNull ImageView ivPowerFlag,
      @NonNull LinearLayout lyFlag, @NonNull LinearLayout lyMipowerBox, @NonNull TextView num,
      @NonNull PowerSeekbar powerSeekbar, @NonNull ImageView sub, @NonNull TextView tvMinPower0,
      @NonNull TextView tvMinPower1, @NonNull TextView tvMinPower10, @NonNull TextView tvMinPower2,
      @NonNull TextView tvMinPower3, @NonNull TextView tvMinPower4, @NonNull TextView tvMinPower5,
      @NonNull TextView tvMinPower6, @NonNull TextView tvMinPower7, @NonNull TextView tvMinPower8,
      @NonNull TextView tvMinPower9, @NonNull RTextView tvMinpowerDecimal,
      @NonNull RTextView tvModel) {
    this.rootView = rootView;
    this.add = add;
    this.cursorLeft = cursorLeft;
    this.cursorRight = cursorRight;
    this.evHint = evHint;
    this.fraction = fraction;
    this.ivPowerFlag = ivPowerFlag;
    this.lyFlag = lyFlag;
    this.lyMipowerBox = lyMipowerBox;
    this.num = num;
    this.powerSeekbar = powerSeekbar;
    this.sub = sub;
    this.tvMinPower0 = tvMinPower0;
    this.tvMinPower1 = tvMinPower1;
    this.tvMinPower10 = tvMinPower10;
    this.tvMinPower2 = tvMinPower2;
    this.tvMinPower3 = tvMinPower3;
    this.tvMinPower4 = tvMinPower4;
    this.tvMinPower5 = tvMinPower5;
    this.tvMinPower6 = tvMinPower6;
    this.tvMinPower7 = tvMinPower7;
    this.tvMinPower8 = tvMinPower8;
    this.tvMinPower9 = tvMinPower9;
    this.tvMinpowerDecimal = tvMinpowerDecimal;
    this.tvModel = tvModel;
  }

  /**
   * Narrows ViewBinding's View return type to RLinearLayout so callers can use the root's own type
   * without a cast.
   */
  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching; with a null parent LayoutInflater turns none of the
   * root's layout_ attributes into LayoutParams, so the caller supplies them when adding the view.
   */
  @NonNull
  public static CommonFlashRangeControleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to LayoutInflater only so the root gets LayoutParams generated for that parent;
   * attaching is done separately with addView. When attachToParent is true, parent must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static CommonFlashRangeControleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself instead of the parent, which
    // bind needs in order to search its children and cast it to RLinearLayout.
    View root = inflater.inflate(R.layout.common_flash_range_controle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, for example from an include, but rootView must be an
   * RLinearLayout that contains every required id, or the cast or the missing-id error below ends
   * the call.
   */
  @NonNull
  public static CommonFlashRangeControleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, and the first null stops them; for example,
      // if both add and num are missing, only add is reported because it is checked first.
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.cursorLeft;
      View cursorLeft = ViewBindings.findChildViewById(rootView, id);
      if (cursorLeft == null) {
        break missingId;
      }

      id = R.id.cursorRight;
      View cursorRight = ViewBindings.findChildViewById(rootView, id);
      if (cursorRight == null) {
        break missingId;
      }

      id = R.id.evHint;
      TextView evHint = ViewBindings.findChildViewById(rootView, id);
      if (evHint == null) {
        break missingId;
      }

      id = R.id.fraction;
      View fraction = ViewBindings.findChildViewById(rootView, id);
      if (fraction == null) {
        break missingId;
      }
      // The nested binding is created from the found view before the lookups below run, so its own
      // bind has already run even when a later id in this method turns out to be missing.
      CommonFlashRangeContentBinding binding_fraction = CommonFlashRangeContentBinding.bind(fraction);

      id = R.id.iv_power_flag;
      ImageView ivPowerFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerFlag == null) {
        break missingId;
      }

      id = R.id.ly_flag;
      LinearLayout lyFlag = ViewBindings.findChildViewById(rootView, id);
      if (lyFlag == null) {
        break missingId;
      }

      id = R.id.ly_mipower_box;
      LinearLayout lyMipowerBox = ViewBindings.findChildViewById(rootView, id);
      if (lyMipowerBox == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.power_seekbar;
      PowerSeekbar powerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (powerSeekbar == null) {
        break missingId;
      }

      id = R.id.sub;
      ImageView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.tv_minPower0;
      TextView tvMinPower0 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPower0 == null) {
        break missingId;
      }

      id = R.id.tv_minPower1;
      TextView tvMinPower1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPower1 == null) {
        break missingId;
      }

      // tv_minPower10 is checked between tv_minPower1 and tv_minPower2, so if tv_minPower10 and
      // tv_minPower2 are both missing, the error names tv_minPower10.
      id = R.id.tv_minPower10;
      TextView tvMinPower10 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPower10 == null) {
        break missingId;
      }

      id = R.id.tv_minPower2;
      TextView tvMinPower2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPower2 == null) {
        break missingId;
      }

      id = R.id.tv_minPower3;
      TextView tvMinPower3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPower3 == null) {
        break missingId;
      }

      id = R.id.tv_minPower4;
      TextView tvMinPower4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPower4 == null) {
        break missingId;
      }

      id = R.id.tv_minPower5;
      TextView tvMinPower5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPower5 == null) {
        break missingId;
      }

      id = R.id.tv_minPower6;
      TextView tvMinPower6 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPower6 == null) {
        break missingId;
      }

      id = R.id.tv_minPower7;
      TextView tvMinPower7 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPower7 == null) {
        break missingId;
      }

      id = R.id.tv_minPower8;
      TextView tvMinPower8 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPower8 == null) {
        break missingId;
      }

      id = R.id.tv_minPower9;
      TextView tvMinPower9 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPower9 == null) {
        break missingId;
      }

      id = R.id.tv_minpower_decimal;
      RTextView tvMinpowerDecimal = ViewBindings.findChildViewById(rootView, id);
      if (tvMinpowerDecimal == null) {
        break missingId;
      }

      id = R.id.tv_model;
      RTextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      // The cast assumes the layout root is an RLinearLayout; a tree with another root type throws
      // ClassCastException here even after every child was found.
      return new CommonFlashRangeControleBinding((RLinearLayout) rootView, add, cursorLeft,
          cursorRight, evHint, binding_fraction, ivPowerFlag, lyFlag, lyMipowerBox, num,
          powerSeekbar, sub, tvMinPower0, tvMinPower1, tvMinPower10, tvMinPower2, tvMinPower3,
          tvMinPower4, tvMinPower5, tvMinPower6, tvMinPower7, tvMinPower8, tvMinPower9,
          tvMinpowerDecimal, tvModel);
    }
    // Reached only through a break from the block above, so id still holds the id whose lookup
    // returned null; getResourceName turns it into its full package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
