/*
 * Binds the item_program layout, rooted at an RLinearLayout, to nine typed child fields, one of
 * them a SeekBar. The inflate overloads create the view tree and defer to bind, which searches the
 * tree for each id in a fixed order. bind stops at the first missing id and throws a
 * NullPointerException with that id's resource name. The constructor is private, so inflate and
 * bind are the only ways to get an instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemProgramBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  /**
   * Typed as LinearLayout, so the layout must declare iv_edit_program as a LinearLayout or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout ivEditProgram;

  @NonNull
  public final ImageView ivProgramPlay;

  @NonNull
  public final ImageView ivProgramRetry;

  @NonNull
  public final LinearLayout lyMask;

  /**
   * A plain android.widget.SeekBar. Nothing here sets its range or listener, so callers configure
   * both.
   */
  @NonNull
  public final SeekBar programSeekbar;

  @NonNull
  public final TextView tvEndTime;

  /**
   * R.id.tv_light_num is also used by other layouts. Lookups are scoped to this rootView, so only
   * this item's view is found.
   */
  @NonNull
  public final TextView tvLightNum;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvStartTime;

  private ItemProgramBinding(@NonNull RLinearLayout rootView, @NonNull LinearLayout ivEditProgram,
      @NonNull ImageView ivProgramPlay, @NonNull ImageView ivProgramRetry,
      @NonNull LinearLayout lyMask, @NonNull SeekBar programSeekbar, @NonNull TextView tvEndTime,
      @NonNull TextView tvLightNum, @NonNull TextView tvProgramName, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.ivEditProgram = ivEditProgram;
    this.ivProgramPlay = ivProgramPlay;
    this.ivProgramRetry = ivProgramRetry;
    this.lyMask = lyMask;
    this.programSeekbar = programSeekbar;
    this.tvEndTime = tvEndTime;
    this.tvLightNum = tvLightNum;
    this.tvProgramName = tvProgramName;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root's layout_ attributes produce no LayoutParams
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups follow the field order. When several views are missing, only the first of them in
      // this order is reported.
      id = R.id.iv_edit_program;
      LinearLayout ivEditProgram = ViewBindings.findChildViewById(rootView, id);
      if (ivEditProgram == null) {
        break missingId;
      }

      id = R.id.iv_program_play;
      ImageView ivProgramPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivProgramPlay == null) {
        break missingId;
      }

      id = R.id.iv_program_retry;
      ImageView ivProgramRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivProgramRetry == null) {
        break missingId;
      }

      id = R.id.ly_mask;
      LinearLayout lyMask = ViewBindings.findChildViewById(rootView, id);
      if (lyMask == null) {
        break missingId;
      }

      id = R.id.program_seekbar;
      SeekBar programSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (programSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      TextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      id = R.id.tv_program_name;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root cast comes after all lookups. A wrong root class therefore surfaces as
      // ClassCastException only when every child is present.
      return new ItemProgramBinding((RLinearLayout) rootView, ivEditProgram, ivProgramPlay,
          ivProgramRetry, lyMask, programSeekbar, tvEndTime, tvLightNum, tvProgramName,
          tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
