/*
 * Binds the fragment_hsi_mode layout, whose root is a NestedScrollView, to typed fields. Four
 * views are required: ivPickIcon, rColorRect, rvHsiColorIcon and seekbarSat. The other three,
 * colorPickerView, phoneLandColorSeekbarHue and seekbarHue, are optional. bind throws a
 * NullPointerException naming the first missing required view, and stores null for optional ones,
 * so callers must null-check those three fields.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.ColorPickerView;
import com.lorreto.ble.mesh.widget2.CommonSlideControlView;
import com.lorreto.ble.mesh.widget2.CommonSlideHueControlView;
import com.ruffian.library.widget.RFrameLayout;

/**
 * getRoot returns the NestedScrollView type, so callers get the narrower type directly.
 */
public final class FragmentHsiModeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This field may be null, because bind never requires color_pickerView.
   */
  @Nullable
  public final ColorPickerView colorPickerView;

  @NonNull
  public final ImageView ivPickIcon;

  /**
   * This field may be null, because bind never requires phone_land_color_seekbar_hue.
   */
  @Nullable
  public final CommonSlideHueControlView phoneLandColorSeekbarHue;

  @NonNull
  public final RFrameLayout rColorRect;

  @NonNull
  public final RecyclerView rvHsiColorIcon;

  /**
   * This field may be null, because bind never requires seekbar_hue.
   */
  @Nullable
  public final CommonSlideControlView seekbarHue;

  @NonNull
  public final CommonSlideControlView seekbarSat;

  private FragmentHsiModeBinding(@NonNull NestedScrollView rootView,
      @Nullable ColorPickerView colorPickerView, @NonNull ImageView ivPickIcon,
      @Nullable CommonSlideHueControlView phoneLandColorSeekbarHue,
      @NonNull RFrameLayout rColorRect, @NonNull RecyclerView rvHsiColorIcon,
      @Nullable CommonSlideControlView seekbarHue, @NonNull CommonSlideControlView seekbarSat) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.ivPickIcon = ivPickIcon;
    this.phoneLandColorSeekbarHue = phoneLandColorSeekbarHue;
    this.rColorRect = rColorRect;
    this.rvHsiColorIcon = rvHsiColorIcon;
    this.seekbarHue = seekbarHue;
    this.seekbarSat = seekbarSat;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHsiModeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHsiModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind always receives the layout root; attaching, if
    // asked for, comes next.
    View root = inflater.inflate(R.layout.fragment_hsi_mode, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHsiModeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the exception below.
    int id;
    missingId: {
      // color_pickerView is optional and has no break. Its id is overwritten by the next required
      // lookup, so it never reaches the exception message.
      id = R.id.color_pickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_pick_icon;
      ImageView ivPickIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPickIcon == null) {
        break missingId;
      }

      // This lookup is optional: a missing phone_land_color_seekbar_hue becomes null, and the
      // following required lookup takes over id.
      id = R.id.phone_land_color_seekbar_hue;
      CommonSlideHueControlView phoneLandColorSeekbarHue = ViewBindings.findChildViewById(rootView, id);

      id = R.id.r_color_rect;
      RFrameLayout rColorRect = ViewBindings.findChildViewById(rootView, id);
      if (rColorRect == null) {
        break missingId;
      }

      id = R.id.rv_hsi_color_icon;
      RecyclerView rvHsiColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (rvHsiColorIcon == null) {
        break missingId;
      }

      // seekbar_hue is optional and is stored as found, which may be null. seekbar_sat next is
      // required.
      id = R.id.seekbar_hue;
      CommonSlideControlView seekbarHue = ViewBindings.findChildViewById(rootView, id);

      id = R.id.seekbar_sat;
      CommonSlideControlView seekbarSat = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSat == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; any other root type throws a
      // ClassCastException.
      return new FragmentHsiModeBinding((NestedScrollView) rootView, colorPickerView, ivPickIcon,
          phoneLandColorSeekbarHue, rColorRect, rvHsiColorIcon, seekbarHue, seekbarSat);
    }
    // Only a required id can be held at this point, because optional lookups never break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
