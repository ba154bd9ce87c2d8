/*
 * Binds the mode control tab item, whose whole layout is one RTextView. bind takes the root as it
 * is and exposes it through both getRoot and tvModeTab. The one-argument inflate is the same as
 * passing a null parent with no attachment.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ItemModeControlTabBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView tvModeTab;

  private ItemModeControlTabBinding(@NonNull RTextView rootView, @NonNull RTextView tvModeTab) {
    this.rootView = rootView;
    this.tvModeTab = tvModeTab;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModeControlTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModeControlTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mode_control_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModeControlTabBinding bind(@NonNull View rootView) {
    // The null check runs before the cast, so a null argument fails with a NullPointerException
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException for any other root type.
    RTextView tvModeTab = (RTextView) rootView;

    return new ItemModeControlTabBinding((RTextView) rootView, tvModeTab);
  }
}
