/*
 * Binds the frame_nomore_data layout, a LinearLayout that holds one required TextView, tvNoMsg.
 * Each inflate overload inflates the layout and hands the root to bind. bind finds tvNoMsg by ID
 * and throws a NullPointerException naming that ID when it is absent.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class FrameNomoreDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNoMsg;

  private FrameNomoreDataBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNoMsg) {
    this.rootView = rootView;
    this.tvNoMsg = tvNoMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameNomoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameNomoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams here; addView below does the attaching, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.frame_nomore_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameNomoreDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one required lookup, but the labelled block still lets the failure path
      // below report which ID was missing.
      id = R.id.tvNoMsg;
      TextView tvNoMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMsg == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed in is not a LinearLayout.
      return new FrameNomoreDataBinding((LinearLayout) rootView, tvNoMsg);
    }
    // getResourceName turns the numeric ID into its resource name for the message and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
