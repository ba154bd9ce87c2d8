/*
 * Holds typed references to the views of the fragment_hsi layout, so callers can reach them
 * without repeated id lookups. Either inflate overload inflates that layout and passes the new
 * root to bind. bind looks up each required child by id in a fixed order and hands them all to the
 * private constructor. The first id that matches no view stops the lookups and is reported by
 * resource name in a NullPointerException, so a binding object exists only when every view was
 * found. All fields are final and point into the same view tree that getRoot returns.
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
import com.lorreto.ble.mesh.view.ColorPickerView;
import com.noober.background.view.BLView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Implements ViewBinding, so getRoot returns the top of the bound tree; that root must be a
 * LinearLayout, because bind casts it to one.
 */
public final class FragmentHsiBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorPickerView colorPickerView;

  /**
   * Holds the binding of an included layout, not a plain view, so that layout's own children are
   * reached through this object.
   */
  @NonNull
  public final IncludeLightBrightnessBinding intBright;

  @NonNull
  public final ImageView ivAddSaturation;

  @NonNull
  public final BLView ivColor;

  @NonNull
  public final ImageView ivSubSaturation;

  @NonNull
  public final RLinearLayout lyHue;

  @NonNull
  public final LinearLayout lyLightSeekbar;

  @NonNull
  public final RLinearLayout lySat;

  @NonNull
  public final RecyclerView rvColorPicker;

  @NonNull
  public final SeekBar sbSaturation;

  @NonNull
  public final TextView tvHue;

  @NonNull
  public final RTextView tvLightNum;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final TextView tvSaturation;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentHsiBinding(@NonNull LinearLayout rootView, @NonNull ColorPickerView colorPickerView,
      @NonNull IncludeLightBrightnessBinding intBright, @NonNull ImageView ivAddSaturation,
      @NonNull BLView ivColor, @NonNull ImageView ivSubSaturation, @NonNull RLinearLayout lyHue,
      @NonNull LinearLayout lyLightSeekbar, @NonNull RLinearLayout lySat,
      @NonNull RecyclerView rvColorPicker, @NonNull SeekBar sbSaturation, @NonNull TextView tvHue,
      @NonNull RTextView tvLightNum, @NonNull TextView tvSat, @NonNull TextView tvSaturation) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.intBright = intBright;
    this.ivAddSaturation = ivAddSaturation;
    this.ivColor = ivColor;
    this.ivSubSaturation = ivSubSaturation;
    this.lyHue = lyHue;
    this.lyLightSeekbar = lyLightSeekbar;
    this.lySat = lySat;
    this.rvColorPicker = rvColorPicker;
    this.sbSaturation = sbSaturation;
    this.tvHue = tvHue;
    this.tvLightNum = tvLightNum;
    this.tvSat = tvSat;
    this.tvSaturation = tvSaturation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHsiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHsiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become params of the parent's
    // type; attaching is always false here and is done by hand below.
    View root = inflater.inflate(R.layout.fragment_hsi, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHsiBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path,
    // while id still holds the id that failed.
    missingId: {
      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      // For this include the view is found first and then passed to
      // IncludeLightBrightnessBinding.bind, so the field holds that nested binding.
      id = R.id.int_bright;
      View intBright = ViewBindings.findChildViewById(rootView, id);
      if (intBright == null) {
        break missingId;
      }
      IncludeLightBrightnessBinding binding_intBright = IncludeLightBrightnessBinding.bind(intBright);

      id = R.id.iv_add_saturation;
      ImageView ivAddSaturation = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSaturation == null) {
        break missingId;
      }

      id = R.id.iv_color;
      BLView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_sub_saturation;
      ImageView ivSubSaturation = ViewBindings.findChildViewById(rootView, id);
      if (ivSubSaturation == null) {
        break missingId;
      }

      id = R.id.ly_hue;
      RLinearLayout lyHue = ViewBindings.findChildViewById(rootView, id);
      if (lyHue == null) {
        break missingId;
      }

      id = R.id.ly_light_seekbar;
      LinearLayout lyLightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (lyLightSeekbar == null) {
        break missingId;
      }

      id = R.id.ly_sat;
      RLinearLayout lySat = ViewBindings.findChildViewById(rootView, id);
      if (lySat == null) {
        break missingId;
      }

      id = R.id.rv_color_picker;
      RecyclerView rvColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (rvColorPicker == null) {
        break missingId;
      }

      id = R.id.sb_saturation;
      SeekBar sbSaturation = ViewBindings.findChildViewById(rootView, id);
      if (sbSaturation == null) {
        break missingId;
      }

      id = R.id.tv_hue;
      TextView tvHue = ViewBindings.findChildViewById(rootView, id);
      if (tvHue == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      RTextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      id = R.id.tv_sat;
      TextView tvSat = ViewBindings.findChildViewById(rootView, id);
      if (tvSat == null) {
        break missingId;
      }

      id = R.id.tv_saturation;
      TextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturation == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the argument order must match the
      // constructor's parameter order.
      return new FragmentHsiBinding((LinearLayout) rootView, colorPickerView, binding_intBright,
          ivAddSaturation, ivColor, ivSubSaturation, lyHue, lyLightSeekbar, lySat, rvColorPicker,
          sbSaturation, tvHue, tvLightNum, tvSat, tvSaturation);
    }
    // getResourceName gives the full resource name of the failed id for the message, so only the
    // first missing view in lookup order is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
