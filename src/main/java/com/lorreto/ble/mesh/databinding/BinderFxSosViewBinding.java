/*
 * Inflates or binds the binder_fx_sos_view layout, whose only bound child is a temperature-or-hue
 * control. Both inflate overloads lead to bind. Bind returns a binding only when that child
 * exists, and otherwise throws with its resource name.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget2.CommonTempOrHueControlView;

public final class BinderFxSosViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTempOrHueControlView cmnCctOrHue;

  private BinderFxSosViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTempOrHueControlView cmnCctOrHue) {
    this.rootView = rootView;
    this.cmnCctOrHue = cmnCctOrHue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BinderFxSosViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinderFxSosViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; a true flag needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.binder_fx_sos_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinderFxSosViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, any break means cmn_cct_or_hue was not found, and id already holds
    // that value for the message.
    missingId: {
      id = R.id.cmn_cct_or_hue;
      CommonTempOrHueControlView cmnCctOrHue = ViewBindings.findChildViewById(rootView, id);
      if (cmnCctOrHue == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new BinderFxSosViewBinding((ConstraintLayout) rootView, cmnCctOrHue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
