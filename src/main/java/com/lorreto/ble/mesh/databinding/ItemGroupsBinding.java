/*
 * Binds the item_groups layout, a FrameLayout root with an ImageView and a TextView below it.
 * inflate builds the tree and hands its root to bind. bind resolves the two children by id and
 * returns a binding, or throws naming the first missing one. flGroup is not looked up at all; it
 * is taken as the root view itself.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ItemGroupsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flGroup;

  @NonNull
  public final ImageView ivLights;

  @NonNull
  public final TextView name;

  private ItemGroupsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flGroup,
      @NonNull ImageView ivLights, @NonNull TextView name) {
    this.rootView = rootView;
    this.flGroup = flGroup;
    this.ivLights = ivLights;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attach false returns the FrameLayout root, which bind needs. Attaching, if
    // requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      // The root view serves as flGroup, so flGroup and getRoot() return the same object. No id is
      // assigned for it, which is fine because the error path is reached only through a break that
      // follows an assignment.
      FrameLayout flGroup = (FrameLayout) rootView;

      id = R.id.iv_lights;
      ImageView ivLights = ViewBindings.findChildViewById(rootView, id);
      if (ivLights == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root field and flGroup both receive the same view, cast to FrameLayout.
      return new ItemGroupsBinding((FrameLayout) rootView, flGroup, ivLights, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
