/*
 * Binds the pad_item_cct_select_mode layout: an RFrameLayout root holding one RTextView, tvCct.
 * rfParent is the root itself. bind throws a NullPointerException naming tv_cct if that child is
 * absent.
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

public final class PadItemCctSelectModeBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final RFrameLayout rfParent;

  @NonNull
  public final RTextView tvCct;

  private PadItemCctSelectModeBinding(@NonNull RFrameLayout rootView,
      @NonNull RFrameLayout rfParent, @NonNull RTextView tvCct) {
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
  public static PadItemCctSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemCctSelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pad_item_cct_select_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemCctSelectModeBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another type throws ClassCastException even
    // when tv_cct exists. rfParent and rootView end up as the same object.
    RFrameLayout rfParent = (RFrameLayout) rootView;

    int id;
    missingId: {
      // findChildViewById searches only descendants, so tv_cct must sit below the root, not on it.
      id = R.id.tv_cct;
      RTextView tvCct = ViewBindings.findChildViewById(rootView, id);
      if (tvCct == null) {
        break missingId;
      }

      return new PadItemCctSelectModeBinding((RFrameLayout) rootView, rfParent, tvCct);
    }
    // Runs only after the single lookup failed, with id still holding tv_cct's resource ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
