/*
 * Maps eight child views of the fragment_program layout onto public final fields over a
 * ConstraintLayout root; they include an app ColorPickerView and a standard SeekBar. Either
 * inflate overload builds the tree and calls bind. bind resolves the ids one by one and throws on
 * the first absent one, so a binding that is returned never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.ColorPickerView;

public final class FragmentProgramBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as ConstraintLayout, the outermost view of the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final ImageView ivAddLight;

  @NonNull
  public final ImageView ivSubLight;

  @NonNull
  public final LinearLayout lyLight;

  @NonNull
  public final LinearLayout lyLightSeekbar;

  @NonNull
  public final LinearLayout lyProgram;

  @NonNull
  public final SeekBar seekbarLight;

  @NonNull
  public final TextView tvLightNum;

  /**
   * Only bind calls this, after all eight lookups have succeeded; values are stored without
   * further checks.
   */
  private FragmentProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorPickerView colorPickerView, @NonNull ImageView ivAddLight,
      @NonNull ImageView ivSubLight, @NonNull LinearLayout lyLight,
      @NonNull LinearLayout lyLightSeekbar, @NonNull LinearLayout lyProgram,
      @NonNull SeekBar seekbarLight, @NonNull TextView tvLightNum) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.ivAddLight = ivAddLight;
    this.ivSubLight = ivSubLight;
    this.lyLight = lyLight;
    this.lyLightSeekbar = lyLightSeekbar;
    this.lyProgram = lyProgram;
    this.seekbarLight = seekbarLight;
    this.tvLightNum = tvLightNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root; the parent still shapes its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_program, parent, false);
    // A true flag calls addView on parent, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out so its id can be reported.
    int id;
    // Checks follow field order. Say colorPickerView, iv_add_light and iv_sub_light resolve but
    // ly_light does not: id then holds R.id.ly_light, the remaining four ids are never looked up,
    // and the exception names ly_light.
    missingId: {
      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.iv_add_light;
      ImageView ivAddLight = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLight == null) {
        break missingId;
      }

      id = R.id.iv_sub_light;
      ImageView ivSubLight = ViewBindings.findChildViewById(rootView, id);
      if (ivSubLight == null) {
        break missingId;
      }

      id = R.id.ly_light;
      LinearLayout lyLight = ViewBindings.findChildViewById(rootView, id);
      if (lyLight == null) {
        break missingId;
      }

      id = R.id.ly_light_seekbar;
      LinearLayout lyLightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (lyLightSeekbar == null) {
        break missingId;
      }

      id = R.id.ly_program;
      LinearLayout lyProgram = ViewBindings.findChildViewById(rootView, id);
      if (lyProgram == null) {
        break missingId;
      }

      id = R.id.seekbar_light;
      // The SeekBar type is taken from this assignment, so a view of another class under
      // seekbar_light fails with ClassCastException at this line, not with the missing-view
      // message.
      SeekBar seekbarLight = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLight == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      TextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      // Needs a ConstraintLayout at the root of the layout, or the cast throws.
      return new FragmentProgramBinding((ConstraintLayout) rootView, colorPickerView, ivAddLight,
          ivSubLight, lyLight, lyLightSeekbar, lyProgram, seekbarLight, tvLightNum);
    }
    // Converts the int id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
