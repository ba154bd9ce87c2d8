/*
 * Binds the item_studio_project layout, a ConstraintLayout holding two image views and a project
 * name text view. inflate builds the view tree and passes it to bind, which resolves each required
 * child by id and either returns a binding holding all of them or throws a NullPointerException
 * naming the first id not found. After construction the fields are never looked up again.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ItemStudioProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivProjectCheck;

  @NonNull
  public final TextView tvStudioProjectName;

  private ItemStudioProjectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivProjectCheck, @NonNull TextView tvStudioProjectName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivProjectCheck = ivProjectCheck;
    this.tvStudioProjectName = tvStudioProjectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudioProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudioProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_studio_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudioProjectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each search, so when a break leaves this block it still holds the id
    // of the view that was not found; later lookups are skipped.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_project_check;
      ImageView ivProjectCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivProjectCheck == null) {
        break missingId;
      }

      id = R.id.tv_studio_project_name;
      TextView tvStudioProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioProjectName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemStudioProjectBinding((ConstraintLayout) rootView, ivIcon, ivProjectCheck,
          tvStudioProjectName);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing check image
    // gives a message ending in <package>:id/iv_project_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
