/*
 * Binds the item_frequency layout, which consists of a single RTextView. That one view is exposed
 * both as the root and as tvItemFrequency. inflate creates the view and passes it to bind, and
 * bind only null-checks and casts it.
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

public final class ItemFrequencyBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  /**
   * This is the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final RTextView tvItemFrequency;

  private ItemFrequencyBinding(@NonNull RTextView rootView, @NonNull RTextView tvItemFrequency) {
    this.rootView = rootView;
    this.tvItemFrequency = tvItemFrequency;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // attachToParent true is applied by hand above and needs a non-null parent. Otherwise the
    // parent, if given, only supplies layout params.
    return bind(root);
  }

  @NonNull
  public static ItemFrequencyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view needs no ID lookup because the root is the text view, so bind can fail only on a
    // null root or a root that is not an RTextView.
    RTextView tvItemFrequency = (RTextView) rootView;

    return new ItemFrequencyBinding((RTextView) rootView, tvItemFrequency);
  }
}
