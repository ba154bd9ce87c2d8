/*
 * Binds dialog_view_log_overlay, whose root is an RTextView with no child views to resolve, so the
 * binding holds only that root. bind does no ID lookups: it null-checks the view and casts it.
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

public final class DialogViewLogOverlayBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  private DialogViewLogOverlayBinding(@NonNull RTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewLogOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewLogOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_view_log_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewLogOverlayBinding bind(@NonNull View rootView) {
    // Explicit check despite the @NonNull annotation, since annotations are not enforced at run
    // time; a null view fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not an RTextView.
    return new DialogViewLogOverlayBinding((RTextView) rootView);
  }
}
