/*
 * Binds item_cct_temp_icon, whose root RFrameLayout is also exposed as rfParent, along with one
 * required RTextView, tvCct. inflate hands the inflated root to bind. bind casts the root and then
 * looks up tvCct, throwing a NullPointerException naming tv_cct if it is missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemCctTempIconBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  /**
   * The same object as getRoot(), taken by casting the root rather than by a child lookup.
   */
  @NonNull
  public final RFrameLayout rfParent;

  @NonNull
  public final RTextView tvCct;

  private ItemCctTempIconBinding(@NonNull RFrameLayout rootView, @NonNull RFrameLayout rfParent,
      @NonNull RTextView tvCct) {
    this.rootView = rootView;
    this.rfParent = rfParent;
    this.tvCct = tvCct;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCctTempIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCctTempIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams; addView below attaches the root and fails if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_cct_temp_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCctTempIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before id is set, so a root of the wrong type throws ClassCastException,
      // not the missing-view error.
      RFrameLayout rfParent = (RFrameLayout) rootView;

      id = R.id.tv_cct;
      RTextView tvCct = ViewBindings.findChildViewById(rootView, id);
      if (tvCct == null) {
        break missingId;
      }

      return new ItemCctTempIconBinding((RFrameLayout) rootView, rfParent, tvCct);
    }
    // Reached only when tvCct is null, with id still holding tv_cct.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
