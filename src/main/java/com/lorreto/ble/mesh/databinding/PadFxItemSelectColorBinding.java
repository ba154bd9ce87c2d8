/*
 * Binds the pad_fx_item_select_color layout, whose only referenced view is its RLinearLayout root,
 * exposed both through getRoot and as lyColor. bind looks up no children, so it validates only
 * that the view is non-null and of the right class.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class PadFxItemSelectColorBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RLinearLayout lyColor;

  private PadFxItemSelectColorBinding(@NonNull RLinearLayout rootView,
      @NonNull RLinearLayout lyColor) {
    this.rootView = rootView;
    this.lyColor = lyColor;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFxItemSelectColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFxItemSelectColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pad_fx_item_select_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFxItemSelectColorBinding bind(@NonNull View rootView) {
    // With no child to look up, this check is the only validation. A null view fails here with the
    // message "rootView" instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // lyColor and rootView are the same RLinearLayout, so a change made through one shows through
    // the other.
    RLinearLayout lyColor = (RLinearLayout) rootView;

    return new PadFxItemSelectColorBinding((RLinearLayout) rootView, lyColor);
  }
}
