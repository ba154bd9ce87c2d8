/*
 * Gives typed access to the views of the dialog_group_list layout: a LinearLayout root, four
 * TextViews, a GridView and a cancel TextView. Both inflate overloads end in bind, which can also
 * be called on a tree inflated elsewhere. bind resolves each child by resource ID and throws on
 * the first one that is missing, so a returned binding has no null fields.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class DialogGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channel1;

  @NonNull
  public final TextView channel2;

  @NonNull
  public final TextView channel3;

  @NonNull
  public final TextView channel4;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final TextView tvCancel;

  private DialogGroupListBinding(@NonNull LinearLayout rootView, @NonNull TextView channel1,
      @NonNull TextView channel2, @NonNull TextView channel3, @NonNull TextView channel4,
      @NonNull GridView gridview, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.channel1 = channel1;
    this.channel2 = channel2;
    this.channel3 = channel3;
    this.channel4 = channel4;
    this.gridview = gridview;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is inflated without parent layout parameters and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the layout's own root comes back. The parent
    // only supplies layout parameters, and attaching is done by hand below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.channel1;
      TextView channel1 = ViewBindings.findChildViewById(rootView, id);
      if (channel1 == null) {
        break missingId;
      }

      // Lookups run in field order. If channel1 is found but channel2 is not, the block is left
      // with id set to R.id.channel2, and the later views are never searched.
      id = R.id.channel2;
      TextView channel2 = ViewBindings.findChildViewById(rootView, id);
      if (channel2 == null) {
        break missingId;
      }

      id = R.id.channel3;
      TextView channel3 = ViewBindings.findChildViewById(rootView, id);
      if (channel3 == null) {
        break missingId;
      }

      id = R.id.channel4;
      TextView channel4 = ViewBindings.findChildViewById(rootView, id);
      if (channel4 == null) {
        break missingId;
      }

      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when every child was
      // found.
      return new DialogGroupListBinding((LinearLayout) rootView, channel1, channel2, channel3,
          channel4, gridview, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
