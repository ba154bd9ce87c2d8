/*
 * Binds the view_degree_point_input_double_box layout, whose root is a LinearLayoutCompat, to two
 * RTextView fields found by id. The inflate overloads create the view tree and hand its root to
 * bind. bind fails with a NullPointerException naming the first id it cannot find.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ViewDegreePointInputDoubleBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RTextView tvDegree;

  @NonNull
  public final RTextView tvPoint;

  private ViewDegreePointInputDoubleBoxBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RTextView tvDegree, @NonNull RTextView tvPoint) {
    this.rootView = rootView;
    this.tvDegree = tvDegree;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDegreePointInputDoubleBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDegreePointInputDoubleBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_degree_point_input_double_box, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDegreePointInputDoubleBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_degree;
      // tv_degree is searched first, so if both children are absent the message names tv_degree,
      // not tv_point.
      RTextView tvDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvDegree == null) {
        break missingId;
      }

      id = R.id.tv_point;
      RTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a LinearLayoutCompat; any other root
      // type throws ClassCastException here.
      return new ViewDegreePointInputDoubleBoxBinding((LinearLayoutCompat) rootView, tvDegree,
          tvPoint);
    }
    // Only reached by a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
