/*
 * Binds the canvas-component content layout, rooted in a ConstraintLayout, to a RecyclerView and a
 * KDTabLayout. Either inflate method hands the inflated root to bind. bind looks up the list first
 * and the tab layout second, and throws a NullPointerException naming the first id it cannot find.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.common.kdtablayout.KDTabLayout;

public final class FragmentCanvasComponentContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final KDTabLayout tabLayout;

  private FragmentCanvasComponentContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rv, @NonNull KDTabLayout tabLayout) {
    this.rootView = rootView;
    this.rv = rv;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCanvasComponentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCanvasComponentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater return the layout root itself, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_canvas_component_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCanvasComponentContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Reached only after rv was found, so a message naming tabLayout means the list exists but
      // the tabs do not.
      id = R.id.tabLayout;
      KDTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException here.
      return new FragmentCanvasComponentContentBinding((ConstraintLayout) rootView, rv, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
