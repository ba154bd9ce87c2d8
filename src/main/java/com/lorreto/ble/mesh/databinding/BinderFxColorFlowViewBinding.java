/*
 * Binds the color-flow panel layout, a ConstraintLayout root holding a color-block control, two
 * slide controls and an option grid, to typed final fields. Both inflate overloads delegate to
 * bind, which resolves the four views in a fixed order and refuses to build a binding unless every
 * one is found. getRoot hands back the root for placing in a container.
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
import com.lorreto.ble.mesh.view2.SelectOptionGridView;
import com.lorreto.ble.mesh.widget2.ColorBlockPlusMinusCombView;
import com.lorreto.ble.mesh.widget2.CommonSlideControlView;

public final class BinderFxColorFlowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorBlockPlusMinusCombView cbpColorBlock;

  @NonNull
  public final CommonSlideControlView seekbarColorCount;

  @NonNull
  public final CommonSlideControlView seekbarSpeed;

  @NonNull
  public final SelectOptionGridView sofTypeDire;

  private BinderFxColorFlowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorBlockPlusMinusCombView cbpColorBlock,
      @NonNull CommonSlideControlView seekbarColorCount,
      @NonNull CommonSlideControlView seekbarSpeed, @NonNull SelectOptionGridView sofTypeDire) {
    this.rootView = rootView;
    this.cbpColorBlock = cbpColorBlock;
    this.seekbarColorCount = seekbarColorCount;
    this.seekbarSpeed = seekbarSpeed;
    this.sofTypeDire = sofTypeDire;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BinderFxColorFlowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no container, so the caller must add getRoot() to a parent
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinderFxColorFlowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A given parent only shapes the root's layout params, and
    // addView runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.binder_fx_color_flow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinderFxColorFlowViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Order is cbp_color_block, seekbar_color_count, seekbar_speed, sof_type_dire. If the second
    // and fourth are missing, the break happens after the second lookup, so seekbar_color_count is
    // the name reported.
    missingId: {
      id = R.id.cbp_color_block;
      ColorBlockPlusMinusCombView cbpColorBlock = ViewBindings.findChildViewById(rootView, id);
      if (cbpColorBlock == null) {
        break missingId;
      }

      id = R.id.seekbar_color_count;
      CommonSlideControlView seekbarColorCount = ViewBindings.findChildViewById(rootView, id);
      if (seekbarColorCount == null) {
        break missingId;
      }

      id = R.id.seekbar_speed;
      CommonSlideControlView seekbarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSpeed == null) {
        break missingId;
      }

      id = R.id.sof_type_dire;
      SelectOptionGridView sofTypeDire = ViewBindings.findChildViewById(rootView, id);
      if (sofTypeDire == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new BinderFxColorFlowViewBinding((ConstraintLayout) rootView, cbpColorBlock,
          seekbarColorCount, seekbarSpeed, sofTypeDire);
    }
    // A missing view surfaces as a NullPointerException naming its resource, not as a null return,
    // so callers need not null-check the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
