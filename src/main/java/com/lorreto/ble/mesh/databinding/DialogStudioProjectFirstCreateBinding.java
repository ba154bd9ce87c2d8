/*
 * Binds the dialog_studio_project_first_create layout, resolving its two RFrameLayout containers
 * and two ImageViews once and exposing them as typed final fields. Every creation path ends in
 * bind, which checks each ID in turn and throws a NullPointerException naming the first one that
 * is absent. The constructor therefore only ever receives views that exist.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RFrameLayout;

public final class DialogStudioProjectFirstCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RFrameLayout flDragramMode;

  @NonNull
  public final RFrameLayout flListMode;

  @NonNull
  public final ImageView ivDiagram;

  @NonNull
  public final ImageView ivList;

  private DialogStudioProjectFirstCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RFrameLayout flDragramMode, @NonNull RFrameLayout flListMode,
      @NonNull ImageView ivDiagram, @NonNull ImageView ivList) {
    this.rootView = rootView;
    this.flDragramMode = flDragramMode;
    this.flListMode = flListMode;
    this.ivDiagram = ivDiagram;
    this.ivList = ivList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudioProjectFirstCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudioProjectFirstCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false and adding the view afterwards keeps the return
    // value the layout root. parent is still consulted for layout params and must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_studio_project_first_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudioProjectFirstCreateBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the missing view. For example, if
    // fl_dragram_mode is absent, the message carries that resource name and the later IDs are
    // never checked.
    int id;
    missingId: {
      id = R.id.fl_dragram_mode;
      RFrameLayout flDragramMode = ViewBindings.findChildViewById(rootView, id);
      if (flDragramMode == null) {
        break missingId;
      }

      id = R.id.fl_list_mode;
      RFrameLayout flListMode = ViewBindings.findChildViewById(rootView, id);
      if (flListMode == null) {
        break missingId;
      }

      id = R.id.iv_diagram;
      ImageView ivDiagram = ViewBindings.findChildViewById(rootView, id);
      if (ivDiagram == null) {
        break missingId;
      }

      id = R.id.iv_list;
      ImageView ivList = ViewBindings.findChildViewById(rootView, id);
      if (ivList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which fails with ClassCastException if the layout's
      // top view is of another type.
      return new DialogStudioProjectFirstCreateBinding((ConstraintLayout) rootView, flDragramMode,
          flListMode, ivDiagram, ivList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
