/*
 * Binds the fragment_dimming_mode layout under a LinearLayout root. inflate parses it and always
 * calls bind, which finds thirty-three ids in alphabetical order and keeps each view as a final
 * field. The views fall into a few groups: paired add and sub ImageViews beside six SeekBars and
 * eight TextViews, plus play ImageViews, a CustomLinearLayout, a mask LinearLayout and an RView.
 * Any absent id stops bind with a NullPointerException naming the first one checked, so the layout
 * and this class must keep the same ids and classes.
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
import com.lorreto.ble.mesh.view.CustomLinearLayout;
import com.ruffian.library.widget.RView;

/**
 * The dimming mode page: start, duration and end brightness with their times, play controls and the colour swatch.
 */
public final class FragmentDimmingModeBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; its LinearLayout type matches the cast bind applies to
   * the root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Six ivAdd and six ivSub ImageViews are bound, their names sharing the suffixes of the six
   * SeekBars below: Duration, DurationTime, End, EndTime, Start and StartTime.
   */
  @NonNull
  public final ImageView ivAddDuration;

  @NonNull
  public final ImageView ivAddDurationTime;

  @NonNull
  public final ImageView ivAddEnd;

  @NonNull
  public final ImageView ivAddEndTime;

  @NonNull
  public final ImageView ivAddStart;

  @NonNull
  public final ImageView ivAddStartTime;

  @NonNull
  public final ImageView ivLightSetting;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayOnce;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final ImageView ivSubDuration;

  @NonNull
  public final ImageView ivSubDurationTime;

  @NonNull
  public final ImageView ivSubEnd;

  @NonNull
  public final ImageView ivSubEndTime;

  @NonNull
  public final ImageView ivSubStart;

  @NonNull
  public final ImageView ivSubStartTime;

  /**
   * Declared as the app's CustomLinearLayout, so the view under ly_content must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CustomLinearLayout lyContent;

  @NonNull
  public final LinearLayout lyMask;

  /**
   * All six SeekBars are plain SeekBar, so any SeekBar subclass in the layout binds without a cast
   * failure.
   */
  @NonNull
  public final SeekBar sbDuration;

  @NonNull
  public final SeekBar sbDurationTime;

  @NonNull
  public final SeekBar sbEnd;

  @NonNull
  public final SeekBar sbEndTime;

  @NonNull
  public final SeekBar sbStart;

  @NonNull
  public final SeekBar sbStartTime;

  @NonNull
  public final TextView tvDurationBrightness;

  @NonNull
  public final TextView tvDurationTime;

  @NonNull
  public final TextView tvEndBrightness;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvStartBrightness;

  @NonNull
  public final TextView tvStartDuration;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * RView comes from the ruffian widget library; the view under view_color must be an RView or
   * subclass.
   */
  @NonNull
  public final RView viewColor;

  /**
   * Takes thirty-four arguments, the root plus one per field, assigned in the same order the
   * fields are declared.
   */
  private FragmentDimmingModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddDuration, @NonNull ImageView ivAddDurationTime, @NonNull ImageView ivAddEnd, @NonNull ImageView ivAddEndTime, @NonNull ImageView ivAddStart, @NonNull ImageView ivAddStartTime, @NonNull ImageView ivLightSetting, @NonNull ImageView ivPlay, @NonNull ImageView ivPlayOnce, @NonNull ImageView ivRetry, @NonNull ImageView ivSubDuration, @NonNull ImageView ivSubDurationTime, @NonNull ImageView ivSubEnd, @NonNull ImageView ivSubEndTime, @NonNull ImageView ivSubStart, @NonNull ImageView ivSubStartTime, @NonNull CustomLinearLayout lyContent, @NonNull LinearLayout lyMask, @NonNull SeekBar sbDuration, @NonNull SeekBar sbDurationTime, @NonNull SeekBar sbEnd, @NonNull SeekBar sbEndTime, @NonNull SeekBar sbStart, @NonNull SeekBar sbStartTime, @NonNull TextView tvDurationBrightness, @NonNull TextView tvDurationTime, @NonNull TextView tvEndBrightness, @NonNull TextView tvEndTime, @NonNull TextView tvPlayTime, @NonNull TextView tvStartBrightness, @NonNull TextView tvStartDuration, @NonNull TextView tvTotalTime, @NonNull RView viewColor) {
    this.rootView = rootView;
    this.ivAddDuration = ivAddDuration;
    this.ivAddDurationTime = ivAddDurationTime;
    this.ivAddEnd = ivAddEnd;
    this.ivAddEndTime = ivAddEndTime;
    this.ivAddStart = ivAddStart;
    this.ivAddStartTime = ivAddStartTime;
    this.ivLightSetting = ivLightSetting;
    this.ivPlay = ivPlay;
    this.ivPlayOnce = ivPlayOnce;
    this.ivRetry = ivRetry;
    this.ivSubDuration = ivSubDuration;
    this.ivSubDurationTime = ivSubDurationTime;
    this.ivSubEnd = ivSubEnd;
    this.ivSubEndTime = ivSubEndTime;
    this.ivSubStart = ivSubStart;
    this.ivSubStartTime = ivSubStartTime;
    this.lyContent = lyContent;
    this.lyMask = lyMask;
    this.sbDuration = sbDuration;
    this.sbDurationTime = sbDurationTime;
    this.sbEnd = sbEnd;
    this.sbEndTime = sbEndTime;
    this.sbStart = sbStart;
    this.sbStartTime = sbStartTime;
    this.tvDurationBrightness = tvDurationBrightness;
    this.tvDurationTime = tvDurationTime;
    this.tvEndBrightness = tvEndBrightness;
    this.tvEndTime = tvEndTime;
    this.tvPlayTime = tvPlayTime;
    this.tvStartBrightness = tvStartBrightness;
    this.tvStartDuration = tvStartDuration;
    this.tvTotalTime = tvTotalTime;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDimmingModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDimmingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would then return parent
    // instead of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_dimming_mode, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDimmingModeBinding bind(@NonNull View rootView) {
    int id;
    // Each check stores its id before the lookup and breaks on null, so after a break, id names
    // the first missing view in alphabetical order. For example, with iv_play and sb_end both
    // missing, iv_play is reported and sb_end is never looked up.
    missingId: {
      id = R.id.iv_add_duration;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // under this id of an unrelated class throws ClassCastException instead of reaching the
      // break.
      ImageView ivAddDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDuration == null) {
        break missingId;
      }

      id = R.id.iv_add_duration_time;
      ImageView ivAddDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDurationTime == null) {
        break missingId;
      }

      id = R.id.iv_add_end;
      ImageView ivAddEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivAddEnd == null) {
        break missingId;
      }

      id = R.id.iv_add_end_time;
      ImageView ivAddEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ivAddEndTime == null) {
        break missingId;
      }

      id = R.id.iv_add_start;
      ImageView ivAddStart = ViewBindings.findChildViewById(rootView, id);
      if (ivAddStart == null) {
        break missingId;
      }

      id = R.id.iv_add_start_time;
      ImageView ivAddStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ivAddStartTime == null) {
        break missingId;
      }

      id = R.id.iv_light_setting;
      ImageView ivLightSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSetting == null) {
        break missingId;
      }

      // iv_play, iv_play_once and iv_retry are bound as plain ImageViews. A layout that turns any
      // of them into another widget type must also change these declarations.
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_once;
      ImageView ivPlayOnce = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOnce == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.iv_sub_duration;
      ImageView ivSubDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivSubDuration == null) {
        break missingId;
      }

      id = R.id.iv_sub_duration_time;
      ImageView ivSubDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSubDurationTime == null) {
        break missingId;
      }

      id = R.id.iv_sub_end;
      ImageView ivSubEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivSubEnd == null) {
        break missingId;
      }

      id = R.id.iv_sub_end_time;
      ImageView ivSubEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSubEndTime == null) {
        break missingId;
      }

      id = R.id.iv_sub_start;
      ImageView ivSubStart = ViewBindings.findChildViewById(rootView, id);
      if (ivSubStart == null) {
        break missingId;
      }

      id = R.id.iv_sub_start_time;
      ImageView ivSubStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSubStartTime == null) {
        break missingId;
      }

      id = R.id.ly_content;
      CustomLinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.ly_mask;
      // lyMask is checked like any other view; being hidden at runtime does not matter, since
      // views that are not visible are still found by id.
      LinearLayout lyMask = ViewBindings.findChildViewById(rootView, id);
      if (lyMask == null) {
        break missingId;
      }

      id = R.id.sb_duration;
      SeekBar sbDuration = ViewBindings.findChildViewById(rootView, id);
      if (sbDuration == null) {
        break missingId;
      }

      id = R.id.sb_duration_time;
      SeekBar sbDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (sbDurationTime == null) {
        break missingId;
      }

      id = R.id.sb_end;
      SeekBar sbEnd = ViewBindings.findChildViewById(rootView, id);
      if (sbEnd == null) {
        break missingId;
      }

      id = R.id.sb_end_time;
      SeekBar sbEndTime = ViewBindings.findChildViewById(rootView, id);
      if (sbEndTime == null) {
        break missingId;
      }

      id = R.id.sb_start;
      SeekBar sbStart = ViewBindings.findChildViewById(rootView, id);
      if (sbStart == null) {
        break missingId;
      }

      id = R.id.sb_start_time;
      SeekBar sbStartTime = ViewBindings.findChildViewById(rootView, id);
      if (sbStartTime == null) {
        break missingId;
      }

      // The TextViews are bound like the rest; a view under tv_duration_brightness that is not a
      // TextView or subclass fails at this assignment.
      id = R.id.tv_duration_brightness;
      TextView tvDurationBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationBrightness == null) {
        break missingId;
      }

      id = R.id.tv_duration_time;
      TextView tvDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTime == null) {
        break missingId;
      }

      id = R.id.tv_end_brightness;
      TextView tvEndBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvEndBrightness == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_start_brightness;
      TextView tvStartBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBrightness == null) {
        break missingId;
      }

      id = R.id.tv_start_duration;
      TextView tvStartDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDuration == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.view_color;
      // This is the last lookup; reaching the return below means all thirty-three views were
      // found.
      RView viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // The argument list mirrors the constructor. Sixteen ImageViews, six SeekBars and eight
      // TextViews sit in same-type runs, so a misplaced argument would compile yet bind a field to
      // the wrong view.
      return new FragmentDimmingModeBinding((LinearLayout) rootView, ivAddDuration, ivAddDurationTime, ivAddEnd, ivAddEndTime, ivAddStart, ivAddStartTime, ivLightSetting, ivPlay, ivPlayOnce, ivRetry, ivSubDuration, ivSubDurationTime, ivSubEnd, ivSubEndTime, ivSubStart, ivSubStartTime, lyContent, lyMask, sbDuration, sbDurationTime, sbEnd, sbEndTime, sbStart, sbStartTime, tvDurationBrightness, tvDurationTime, tvEndBrightness, tvEndTime, tvPlayTime, tvStartBrightness, tvStartDuration, tvTotalTime, viewColor);
    }
    // Reached only through a break. getResourceName turns the failing id into its full
    // package:type/entry name, for example one ending in id/tv_total_time when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
