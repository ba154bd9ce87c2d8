/*
 * Binds a manager menu row: a ConstraintLayout root holding a title and a detail text found by id.
 * inflate passes the new view to bind. bind looks up tv_detail, then tv_title, and builds the
 * instance only if both exist. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ItemFixtureManagerMoreBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvDetail;

  public final TextView tvTitle;

  private ItemFixtureManagerMoreBinding(ConstraintLayout rootView, TextView tvDetail,
      TextView tvTitle) {
    this.rootView = rootView;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemFixtureManagerMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFixtureManagerMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fixture_manager_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFixtureManagerMoreBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // tv_detail is checked before tv_title, so if both are missing the message names tv_detail.
    missingId: {
      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after both lookups, so a wrong root type shows up
      // only once the children are found.
      return new ItemFixtureManagerMoreBinding((ConstraintLayout) rootView, tvDetail, tvTitle);
    }
    // The error path reads the id left by the lookup that failed and turns it into a resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
