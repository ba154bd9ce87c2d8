/*
 * Wraps a ConstraintLayout root with a single TextView child so callers get a typed handle to it.
 * The inflate overloads create the tree and pass it to bind, which finds the child by ID or
 * throws.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class PadItemDiagramsCanvasComponentTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private PadItemDiagramsCanvasComponentTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemDiagramsCanvasComponentTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemDiagramsCanvasComponentTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pad_item_diagrams_canvas_component_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemDiagramsCanvasComponentTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_title;
      // The assignment sets the lookup's type, so a child with this ID that is not a TextView
      // raises ClassCastException here instead of a missing-view error.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new PadItemDiagramsCanvasComponentTitleBinding((ConstraintLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
