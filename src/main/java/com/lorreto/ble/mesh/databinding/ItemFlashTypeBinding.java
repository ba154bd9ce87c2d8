/*
 * Binds the item_flash_type layout: a LinearLayout root with a selectedFlag view and a tvTypeName
 * TextView. The inflate overloads inflate the layout and pass its root to bind. bind finds both
 * children by ID and throws a NullPointerException naming the first missing one.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ItemFlashTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so bind accepts any view type under the selected_flag ID.
   */
  @NonNull
  public final View selectedFlag;

  @NonNull
  public final TextView tvTypeName;

  private ItemFlashTypeBinding(@NonNull LinearLayout rootView, @NonNull View selectedFlag,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.selectedFlag = selectedFlag;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned root is this layout's own. The parent only
    // provides layout parameters and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_flash_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.selected_flag;
      View selectedFlag = ViewBindings.findChildViewById(rootView, id);
      if (selectedFlag == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // A ClassCastException results if the root is not a LinearLayout.
      return new ItemFlashTypeBinding((LinearLayout) rootView, selectedFlag, tvTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
