/*
 * Gives typed access to the root RConstraintLayout of dialog_common_option_check and to its
 * option_list RecyclerView. inflate builds the tree and hands it to bind, which is also the entry
 * point for a tree inflated elsewhere.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class DialogCommonOptionCheckBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final RecyclerView optionList;

  private DialogCommonOptionCheckBinding(@NonNull RConstraintLayout rootView,
      @NonNull RecyclerView optionList) {
    this.rootView = rootView;
    this.optionList = optionList;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonOptionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonOptionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_option_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonOptionCheckBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the exception. id still holds the ID
    // being searched, so the message names the view that was not found.
    missingId: {
      id = R.id.option_list;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be an RConstraintLayout; otherwise a
      // ClassCastException is thrown here instead of the missing-ID exception.
      return new DialogCommonOptionCheckBinding((RConstraintLayout) rootView, optionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
