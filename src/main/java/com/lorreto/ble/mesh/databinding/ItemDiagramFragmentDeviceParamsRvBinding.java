/*
 * Binds the device parameter row, a ConstraintLayout holding a title, a value label and a
 * VerticalDragProgressView2. inflate builds the tree and passes it to bind. bind looks up
 * tv_title, tv_value and vdp in that order and throws on the first absent one, so a returned
 * binding has all three.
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
import com.lorreto.ble.mesh.ui.diagrams.view.VerticalDragProgressView2;
import com.noober.background.view.BLTextView;

public final class ItemDiagramFragmentDeviceParamsRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLTextView tvValue;

  @NonNull
  public final VerticalDragProgressView2 vdp;

  /**
   * Private, so a binding exists only after bind has found all three views.
   */
  private ItemDiagramFragmentDeviceParamsRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle, @NonNull BLTextView tvValue,
      @NonNull VerticalDragProgressView2 vdp) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.vdp = vdp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiagramFragmentDeviceParamsRvBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiagramFragmentDeviceParamsRvBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the inflater layout parameters. If attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_diagram_fragment_device_params_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiagramFragmentDeviceParamsRvBinding bind(@NonNull View rootView) {
    // On leaving the block early, id names the view that was not found.
    int id;
    missingId: {
      id = R.id.tv_title;
      // Null if no descendant of the root has this ID.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      BLTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.vdp;
      // findChildViewById returns a generic type, so a view with ID vdp of any other class makes
      // this assignment throw ClassCastException.
      VerticalDragProgressView2 vdp = ViewBindings.findChildViewById(rootView, id);
      if (vdp == null) {
        break missingId;
      }

      return new ItemDiagramFragmentDeviceParamsRvBinding((ConstraintLayout) rootView, tvTitle,
          tvValue, vdp);
    }
    // For example, with tv_title present and tv_value missing, vdp is never looked up and the
    // message names R.id.tv_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
