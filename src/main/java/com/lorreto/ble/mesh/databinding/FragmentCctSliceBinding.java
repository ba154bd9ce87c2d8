/*
 * Gives typed access to the views of the fragment_cct_slice layout, whose root must be a
 * RelativeLayout. inflate passes the root to bind. bind first wraps the included block under
 * int_bright in an IncludeLightBrightnessBinding, then resolves the remaining children in order.
 * The private constructor runs only when every lookup succeeded, so no field is ever null.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class FragmentCctSliceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included block rather than a view. Views inside the include are
   * reached through it.
   */
  @NonNull
  public final IncludeLightBrightnessBinding intBright;

  @NonNull
  public final RLinearLayout lyLamp;

  @NonNull
  public final LinearLayout lyLightSeekbar;

  @NonNull
  public final RecyclerView rvLamp;

  @NonNull
  public final TextView tvLamp;

  @NonNull
  public final RTextView tvLampDysprosium;

  @NonNull
  public final RTextView tvLampTungsten;

  @NonNull
  public final RTextView tvLightNum;

  private FragmentCctSliceBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeLightBrightnessBinding intBright, @NonNull RLinearLayout lyLamp,
      @NonNull LinearLayout lyLightSeekbar, @NonNull RecyclerView rvLamp,
      @NonNull TextView tvLamp, @NonNull RTextView tvLampDysprosium,
      @NonNull RTextView tvLampTungsten, @NonNull RTextView tvLightNum) {
    this.rootView = rootView;
    this.intBright = intBright;
    this.lyLamp = lyLamp;
    this.lyLightSeekbar = lyLightSeekbar;
    this.rvLamp = rvLamp;
    this.tvLamp = tvLamp;
    this.tvLampDysprosium = tvLampDysprosium;
    this.tvLampTungsten = tvLampTungsten;
    this.tvLightNum = tvLightNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCctSliceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCctSliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, not the parent. The parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_cct_slice, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCctSliceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.int_bright;
      View intBright = ViewBindings.findChildViewById(rootView, id);
      if (intBright == null) {
        break missingId;
      }
      // Built before the other lookups, so a failure inside IncludeLightBrightnessBinding.bind is
      // thrown ahead of any later missing id.
      IncludeLightBrightnessBinding binding_intBright = IncludeLightBrightnessBinding.bind(intBright);

      id = R.id.ly_lamp;
      // The RLinearLayout and RTextView variables force those exact widget types; a view of
      // another class with the same id throws ClassCastException here and in the lookups that
      // follow.
      RLinearLayout lyLamp = ViewBindings.findChildViewById(rootView, id);
      if (lyLamp == null) {
        break missingId;
      }

      id = R.id.ly_light_seekbar;
      LinearLayout lyLightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (lyLightSeekbar == null) {
        break missingId;
      }

      id = R.id.rv_lamp;
      RecyclerView rvLamp = ViewBindings.findChildViewById(rootView, id);
      if (rvLamp == null) {
        break missingId;
      }

      id = R.id.tv_lamp;
      TextView tvLamp = ViewBindings.findChildViewById(rootView, id);
      if (tvLamp == null) {
        break missingId;
      }

      id = R.id.tv_lamp_dysprosium;
      RTextView tvLampDysprosium = ViewBindings.findChildViewById(rootView, id);
      if (tvLampDysprosium == null) {
        break missingId;
      }

      id = R.id.tv_lamp_tungsten;
      RTextView tvLampTungsten = ViewBindings.findChildViewById(rootView, id);
      if (tvLampTungsten == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      RTextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      // Runs only when no lookup broke out. The cast to RelativeLayout is the last check.
      return new FragmentCctSliceBinding((RelativeLayout) rootView, binding_intBright, lyLamp,
          lyLightSeekbar, rvLamp, tvLamp, tvLampDysprosium, tvLampTungsten, tvLightNum);
    }
    // Names just the first absent view. If tv_lamp were the first missing one, the message would
    // end with its full name in the form package:id/tv_lamp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
