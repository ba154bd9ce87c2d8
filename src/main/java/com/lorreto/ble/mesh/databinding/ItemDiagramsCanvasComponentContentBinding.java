/*
 * Binds the canvas component content item, a BLConstraintLayout root with a CheckBox, an image
 * container, an ImageView and a name label. inflate builds the tree, and bind looks up cb, cl_img,
 * iv and tv_name in that order. bind throws with the resource name of the first absent ID;
 * otherwise every field is set.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemDiagramsCanvasComponentContentBinding implements ViewBinding {
  /**
   * Typed BLConstraintLayout to match the cast in bind and the narrowed return type of getRoot.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ConstraintLayout clImg;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so a binding is built only once all four children have been found.
   */
  private ItemDiagramsCanvasComponentContentBinding(@NonNull BLConstraintLayout rootView,
      @NonNull CheckBox cb, @NonNull ConstraintLayout clImg, @NonNull ImageView iv,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cb = cb;
    this.clImg = clImg;
    this.iv = iv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiagramsCanvasComponentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiagramsCanvasComponentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. If attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_diagrams_canvas_component_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiagramsCanvasComponentContentBinding bind(@NonNull View rootView) {
    // On leaving the block early, id names the view that was not found.
    int id;
    missingId: {
      id = R.id.cb;
      // A view with ID cb must be a CheckBox, or this assignment throws ClassCastException.
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.cl_img;
      ConstraintLayout clImg = ViewBindings.findChildViewById(rootView, id);
      if (clImg == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a BLConstraintLayout.
      return new ItemDiagramsCanvasComponentContentBinding((BLConstraintLayout) rootView, cb,
          clImg, iv, tvName);
    }
    // For example, if only iv is missing, cb and cl_img have been found, tv_name is never
    // searched, and the message names R.id.iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
