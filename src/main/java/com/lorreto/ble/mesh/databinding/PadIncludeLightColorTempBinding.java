/*
 * Binds the pad_include_light_color_temp layout: two image views, a FixSeekBar and an RTextView
 * found by ID, plus the LinearLayout root. The root is stored twice, as rootView and as
 * lyColorNum. inflate creates the tree, optionally adds it to a parent, and calls bind. bind
 * builds an instance only after every lookup succeeds and throws on the first miss.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.FixSeekBar;
import com.ruffian.library.widget.RTextView;

public final class PadIncludeLightColorTempBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddTemp;

  @NonNull
  public final ImageView ivSubTemp;

  /**
   * Refers to the root itself, so anything done through this field also affects the view returned
   * by getRoot.
   */
  @NonNull
  public final LinearLayout lyColorNum;

  @NonNull
  public final FixSeekBar sbTemp;

  @NonNull
  public final RTextView tvTemp;

  private PadIncludeLightColorTempBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddTemp, @NonNull ImageView ivSubTemp,
      @NonNull LinearLayout lyColorNum, @NonNull FixSeekBar sbTemp, @NonNull RTextView tvTemp) {
    this.rootView = rootView;
    this.ivAddTemp = ivAddTemp;
    this.ivSubTemp = ivSubTemp;
    this.lyColorNum = lyColorNum;
    this.sbTemp = sbTemp;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadIncludeLightColorTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadIncludeLightColorTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the add below dereferences it. With
    // false, parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.pad_include_light_color_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadIncludeLightColorTempBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // No ID is looked up for this field; the cast root is reused. id still holds the ID of
      // iv_sub_temp at this point, and the next lookup overwrites it.
      LinearLayout lyColorNum = (LinearLayout) rootView;

      id = R.id.sb_temp;
      // The generic lookup takes its type from this declaration. A view of another class under
      // sb_temp fails with ClassCastException rather than yielding null.
      FixSeekBar sbTemp = ViewBindings.findChildViewById(rootView, id);
      if (sbTemp == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      RTextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, giving the same object as lyColorNum.
      return new PadIncludeLightColorTempBinding((LinearLayout) rootView, ivAddTemp, ivSubTemp,
          lyColorNum, sbTemp, tvTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
