/*
 * Binds the item_frequency_soft_light layout, which consists of a single RTextView. That view is
 * exposed both as the root and as rName. inflate builds the view and hands it to bind, which
 * checks for null and casts the view.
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

public final class ItemFrequencySoftLightBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  /**
   * This is the same object returned by getRoot; the layout has no separate child for it.
   */
  @NonNull
  public final RTextView rName;

  private ItemFrequencySoftLightBinding(@NonNull RTextView rootView, @NonNull RTextView rName) {
    this.rootView = rootView;
    this.rName = rName;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrequencySoftLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrequencySoftLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching is applied separately when the
    // flag is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_frequency_soft_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrequencySoftLightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is needed because the root itself is the text view. bind therefore fails only
    // on a null root or on a root that is not an RTextView.
    RTextView rName = (RTextView) rootView;

    return new ItemFrequencySoftLightBinding((RTextView) rootView, rName);
  }
}
