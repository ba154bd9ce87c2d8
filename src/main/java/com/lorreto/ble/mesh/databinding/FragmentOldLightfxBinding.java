/*
 * Binds the fragment_old_lightfx layout, whose root is a LinearLayout, to typed fields. inflate
 * loads the layout and passes the root to bind, which finds nine children by id and passes them to
 * the private constructor. The int_bright child is not stored as a raw view. It is wrapped in an
 * IncludeLightBrightnessBinding built from the found view, so callers reach that sub-layout
 * through intBright. Any missing id stops bind with an exception naming it.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class FragmentOldLightfxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included layout at R.id.int_bright; it is stored in place of the include root
   * as a plain View.
   */
  @NonNull
  public final IncludeLightBrightnessBinding intBright;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RLinearLayout lyFxGear;

  @NonNull
  public final LinearLayout lyLightSeekbar;

  @NonNull
  public final RecyclerView rvLightFx;

  @NonNull
  public final RTextView tvGear1;

  @NonNull
  public final RTextView tvGear2;

  @NonNull
  public final RTextView tvGear3;

  @NonNull
  public final RTextView tvLightNum;

  private FragmentOldLightfxBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeLightBrightnessBinding intBright, @NonNull ImageView ivPlay,
      @NonNull RLinearLayout lyFxGear, @NonNull LinearLayout lyLightSeekbar,
      @NonNull RecyclerView rvLightFx, @NonNull RTextView tvGear1, @NonNull RTextView tvGear2,
      @NonNull RTextView tvGear3, @NonNull RTextView tvLightNum) {
    this.rootView = rootView;
    this.intBright = intBright;
    this.ivPlay = ivPlay;
    this.lyFxGear = lyFxGear;
    this.lyLightSeekbar = lyLightSeekbar;
    this.rvLightFx = rvLightFx;
    this.tvGear1 = tvGear1;
    this.tvGear2 = tvGear2;
    this.tvGear3 = tvGear3;
    this.tvLightNum = tvLightNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOldLightfxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOldLightfxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching is left to the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_old_lightfx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOldLightfxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.int_bright;
      // Looked up as a plain View because it is only handed on to the include's own bind and is
      // not stored.
      View intBright = ViewBindings.findChildViewById(rootView, id);
      if (intBright == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so if a later id is missing, this
      // nested binding is discarded when the exception is thrown.
      IncludeLightBrightnessBinding binding_intBright = IncludeLightBrightnessBinding.bind(intBright);

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ly_fx_gear;
      RLinearLayout lyFxGear = ViewBindings.findChildViewById(rootView, id);
      if (lyFxGear == null) {
        break missingId;
      }

      id = R.id.ly_light_seekbar;
      LinearLayout lyLightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (lyLightSeekbar == null) {
        break missingId;
      }

      id = R.id.rv_light_fx;
      RecyclerView rvLightFx = ViewBindings.findChildViewById(rootView, id);
      if (rvLightFx == null) {
        break missingId;
      }

      id = R.id.tv_gear1;
      RTextView tvGear1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGear1 == null) {
        break missingId;
      }

      id = R.id.tv_gear2;
      RTextView tvGear2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGear2 == null) {
        break missingId;
      }

      id = R.id.tv_gear3;
      RTextView tvGear3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGear3 == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      RTextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a rootView that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new FragmentOldLightfxBinding((LinearLayout) rootView, binding_intBright, ivPlay,
          lyFxGear, lyLightSeekbar, rvLightFx, tvGear1, tvGear2, tvGear3, tvLightNum);
    }
    // Example: with rv_light_fx absent, id still holds R.id.rv_light_fx, so the message ends with
    // that entry's resource name and the tv_gear lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
