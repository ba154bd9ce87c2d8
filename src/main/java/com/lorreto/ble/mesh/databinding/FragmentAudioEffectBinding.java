/*
 * Binds the audio-effect screen, whose root is a LinearLayout, to its nine required children: a
 * wave view, four image views, a seek bar, a text view, a colour view and a colour bar. Callers
 * inflate the layout with one of the inflate overloads or hand an inflated root to bind. bind
 * looks up each child in declaration order, storing the id it tries in id. On the first failure it
 * leaves the labelled block and throws a NullPointerException naming that id; only when all nine
 * are found does it call the private constructor.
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
import com.lorreto.ble.mesh.view.FFTWaveView;
import com.lorreto.ble.mesh.view.NoThumbColorBarView;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class FragmentAudioEffectBinding implements ViewBinding {
  /**
   * The root type here is LinearLayout, so getRoot returns that type and bind casts to it; binding
   * a layout with any other root type fails in that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FFTWaveView audioFftWaveView;

  @NonNull
  public final ImageView ivAddLightFactor;

  @NonNull
  public final ImageView ivLightSetting;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSubLightFactor;

  @NonNull
  public final SeekBar sbLightFactor;

  @NonNull
  public final RTextView tvLightFactor;

  @NonNull
  public final RView viewColor;

  @NonNull
  public final NoThumbColorBarView viewColorBarNoThumb;

  /**
   * Private, with bind as its only caller, which passes views already checked to be non-null.
   */
  private FragmentAudioEffectBinding(@NonNull LinearLayout rootView,
      @NonNull FFTWaveView audioFftWaveView, @NonNull ImageView ivAddLightFactor,
      @NonNull ImageView ivLightSetting, @NonNull ImageView ivPlay,
      @NonNull ImageView ivSubLightFactor, @NonNull SeekBar sbLightFactor,
      @NonNull RTextView tvLightFactor, @NonNull RView viewColor,
      @NonNull NoThumbColorBarView viewColorBarNoThumb) {
    this.rootView = rootView;
    this.audioFftWaveView = audioFftWaveView;
    this.ivAddLightFactor = ivAddLightFactor;
    this.ivLightSetting = ivLightSetting;
    this.ivPlay = ivPlay;
    this.ivSubLightFactor = ivSubLightFactor;
    this.sbLightFactor = sbLightFactor;
    this.tvLightFactor = tvLightFactor;
    this.viewColor = viewColor;
    this.viewColorBarNoThumb = viewColorBarNoThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the inflated root is added to it
   * directly.
   */
  @NonNull
  public static FragmentAudioEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than parent, so bind
    // receives the LinearLayout it later casts.
    View root = inflater.inflate(R.layout.fragment_audio_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioEffectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor and leaving id set to the
    // view that was not found.
    missingId: {
      id = R.id.audio_fft_wave_view;
      FFTWaveView audioFftWaveView = ViewBindings.findChildViewById(rootView, id);
      if (audioFftWaveView == null) {
        break missingId;
      }

      id = R.id.iv_add_light_factor;
      ImageView ivAddLightFactor = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLightFactor == null) {
        break missingId;
      }

      id = R.id.iv_light_setting;
      ImageView ivLightSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSetting == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_sub_light_factor;
      ImageView ivSubLightFactor = ViewBindings.findChildViewById(rootView, id);
      if (ivSubLightFactor == null) {
        break missingId;
      }

      id = R.id.sb_light_factor;
      SeekBar sbLightFactor = ViewBindings.findChildViewById(rootView, id);
      if (sbLightFactor == null) {
        break missingId;
      }

      id = R.id.tv_light_factor;
      RTextView tvLightFactor = ViewBindings.findChildViewById(rootView, id);
      if (tvLightFactor == null) {
        break missingId;
      }

      id = R.id.view_color;
      RView viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // Last lookup: if only view_color_bar_no_thumb is missing, every earlier lookup still runs
      // before the failure is reported for this id.
      id = R.id.view_color_bar_no_thumb;
      NoThumbColorBarView viewColorBarNoThumb = ViewBindings.findChildViewById(rootView, id);
      if (viewColorBarNoThumb == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; a different root type throws
      // ClassCastException here, after all nine children were found.
      return new FragmentAudioEffectBinding((LinearLayout) rootView, audioFftWaveView,
          ivAddLightFactor, ivLightSetting, ivPlay, ivSubLightFactor, sbLightFactor, tvLightFactor,
          viewColor, viewColorBarNoThumb);
    }
    // The name is looked up only on failure, so converting the id to a name costs nothing on the
    // normal path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
