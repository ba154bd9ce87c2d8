/*
 * Binds the FX parameter layout, a FrameLayout root holding one RecyclerView. inflate loads the
 * layout and passes its root to bind, which either returns the binding or throws a
 * NullPointerException naming the missing id.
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

public final class PadFragmentFxParamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvFxView;

  private PadFragmentFxParamBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvFxView) {
    this.rootView = rootView;
    this.rvFxView = rvFxView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFragmentFxParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFragmentFxParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; attachToParent true adds it afterwards and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.pad_fragment_fx_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFragmentFxParamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id always holds rv_fx_view when the block is left by break.
    missingId: {
      id = R.id.rv_fx_view;
      RecyclerView rvFxView = ViewBindings.findChildViewById(rootView, id);
      if (rvFxView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new PadFragmentFxParamBinding((FrameLayout) rootView, rvFxView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
