/*
 * Binds an item layout whose root view is the title text itself, so no child lookup is needed.
 * bind casts the root and stores that one object in both rootView and tvTitleName. The inflate
 * overloads only create the tree before handing it to bind.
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

public final class ItemLogLocShowViewBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView tvTitleName;

  private ItemLogLocShowViewBinding(@NonNull RTextView rootView, @NonNull RTextView tvTitleName) {
    this.rootView = rootView;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogLocShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogLocShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_log_loc_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogLocShowViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated or supplied root is not an RTextView, and
    // no other check runs.
    RTextView tvTitleName = (RTextView) rootView;

    return new ItemLogLocShowViewBinding((RTextView) rootView, tvTitleName);
  }
}
