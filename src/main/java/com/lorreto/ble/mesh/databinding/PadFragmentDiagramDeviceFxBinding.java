/*
 * Binds the single RecyclerView of the fx layout, using the same inflate-then-bind path and the
 * same missing-view check as the other bindings.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class PadFragmentDiagramDeviceFxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only the reference is kept. Adapter and layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView rvLightFx;

  private PadFragmentDiagramDeviceFxBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvLightFx) {
    this.rootView = rootView;
    this.rvLightFx = rvLightFx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFragmentDiagramDeviceFxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFragmentDiagramDeviceFxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the new root, and not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.pad_fragment_diagram_device_fx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFragmentDiagramDeviceFxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break here always means rv_light_fx was not found below rootView.
    missingId: {
      id = R.id.rv_light_fx;
      RecyclerView rvLightFx = ViewBindings.findChildViewById(rootView, id);
      if (rvLightFx == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new PadFragmentDiagramDeviceFxBinding((FrameLayout) rootView, rvLightFx);
    }
    // Produces the resource name for the message. The exception is unchecked, so callers need no
    // try block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
