/*
 * Binds the lightning panel layout, a ConstraintLayout root holding three slide controls
 * (seekbar_freq, seekbar_temp, seekbar_twinkling), to typed final fields. inflate builds the tree
 * and bind resolves the three controls in that order. A binding is created only when all three are
 * found, otherwise a NullPointerException names the first one missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget2.CommonSlideControlView;

public final class BinderFxLightNingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonSlideControlView seekbarFreq;

  @NonNull
  public final CommonSlideControlView seekbarTemp;

  @NonNull
  public final CommonSlideControlView seekbarTwinkling;

  private BinderFxLightNingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonSlideControlView seekbarFreq, @NonNull CommonSlideControlView seekbarTemp,
      @NonNull CommonSlideControlView seekbarTwinkling) {
    this.rootView = rootView;
    this.seekbarFreq = seekbarFreq;
    this.seekbarTemp = seekbarTemp;
    this.seekbarTwinkling = seekbarTwinkling;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BinderFxLightNingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinderFxLightNingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is left to the addView below,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.binder_fx_light_ning_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinderFxLightNingViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // With seekbar_temp absent, the seekbar_freq lookup succeeds and the block breaks at the
    // second step with id at seekbar_temp. seekbar_twinkling is then never searched.
    missingId: {
      id = R.id.seekbar_freq;
      CommonSlideControlView seekbarFreq = ViewBindings.findChildViewById(rootView, id);
      if (seekbarFreq == null) {
        break missingId;
      }

      id = R.id.seekbar_temp;
      CommonSlideControlView seekbarTemp = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTemp == null) {
        break missingId;
      }

      id = R.id.seekbar_twinkling;
      CommonSlideControlView seekbarTwinkling = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTwinkling == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new BinderFxLightNingViewBinding((ConstraintLayout) rootView, seekbarFreq,
          seekbarTemp, seekbarTwinkling);
    }
    // The numeric id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
