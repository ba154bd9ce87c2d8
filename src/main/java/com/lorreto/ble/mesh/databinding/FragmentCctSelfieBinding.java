/*
 * Binds the fragment_cct_selfie layout: inflate parses it and always hands the root to bind. bind
 * finds eight ids in alphabetical order under a LinearLayout root and wraps the int_bright include
 * in its own IncludeLightBrightnessBinding. It throws a NullPointerException naming the first id
 * that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.FixSeekBar;

/**
 * The selfie CCT page: brightness, colour temperature and its presets.
 */
public final class FragmentCctSelfieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View, created in bind from the view found under int_bright
   * after its null check.
   */
  @NonNull
  public final IncludeLightBrightnessBinding intBright;

  @NonNull
  public final ImageView ivAddTemp;

  @NonNull
  public final ImageView ivSubTemp;

  @NonNull
  public final LinearLayout lyColorNum;

  @NonNull
  public final RecyclerView rvCct;

  /**
   * Must be a FixSeekBar or subclass in the layout, since the assignment in bind casts to it and
   * throws ClassCastException otherwise.
   */
  @NonNull
  public final FixSeekBar sbTemp;

  @NonNull
  public final TextView tvLightNum;

  @NonNull
  public final TextView tvTemp;

  private FragmentCctSelfieBinding(@NonNull LinearLayout rootView, @NonNull IncludeLightBrightnessBinding intBright, @NonNull ImageView ivAddTemp, @NonNull ImageView ivSubTemp, @NonNull LinearLayout lyColorNum, @NonNull RecyclerView rvCct, @NonNull FixSeekBar sbTemp, @NonNull TextView tvLightNum, @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.intBright = intBright;
    this.ivAddTemp = ivAddTemp;
    this.ivSubTemp = ivSubTemp;
    this.lyColorNum = lyColorNum;
    this.rvCct = rvCct;
    this.sbTemp = sbTemp;
    this.tvLightNum = tvLightNum;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCctSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCctSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, because LayoutInflater would otherwise return parent
    // and bind would receive the wrong view. parent is still passed so the root's layout params
    // fit it.
    View root = inflater.inflate(R.layout.fragment_cct_selfie, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCctSelfieBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the failing view. With
    // tv_light_num and tv_temp both absent, tv_light_num is reported because it is checked first.
    missingId: {
      id = R.id.int_bright;
      View intBright = ViewBindings.findChildViewById(rootView, id);
      if (intBright == null) {
        break missingId;
      }
      IncludeLightBrightnessBinding binding_intBright = IncludeLightBrightnessBinding.bind(intBright);

      id = R.id.iv_add_temp;
      ImageView ivAddTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTemp == null) {
        break missingId;
      }

      id = R.id.iv_sub_temp;
      ImageView ivSubTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivSubTemp == null) {
        break missingId;
      }

      id = R.id.ly_color_num;
      LinearLayout lyColorNum = ViewBindings.findChildViewById(rootView, id);
      if (lyColorNum == null) {
        break missingId;
      }

      id = R.id.rv_cct;
      RecyclerView rvCct = ViewBindings.findChildViewById(rootView, id);
      if (rvCct == null) {
        break missingId;
      }

      id = R.id.sb_temp;
      FixSeekBar sbTemp = ViewBindings.findChildViewById(rootView, id);
      if (sbTemp == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      TextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // Order must match the constructor. ivAddTemp and ivSubTemp are both ImageViews, and
      // tvLightNum and tvTemp are both TextViews, so swapping either pair would compile yet bind
      // the wrong view.
      return new FragmentCctSelfieBinding((LinearLayout) rootView, binding_intBright, ivAddTemp, ivSubTemp, lyColorNum, rvCct, sbTemp, tvLightNum, tvTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
