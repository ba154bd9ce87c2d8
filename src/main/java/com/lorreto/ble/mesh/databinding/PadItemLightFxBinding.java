/*
 * Binds a LinearLayout item containing an ImageView and an RTextView so callers can set both
 * without lookups. The inflate overloads build the tree and pass it to bind, which finds the two
 * children by ID and throws, naming the first one that is absent.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class PadItemLightFxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFx;

  /**
   * Because it is declared as RTextView, the view under tv_fx_name must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RTextView tvFxName;

  private PadItemLightFxBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFx,
      @NonNull RTextView tvFxName) {
    this.rootView = rootView;
    this.ivFx = ivFx;
    this.tvFxName = tvFxName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemLightFxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemLightFxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent's type shape the root's
    // layout params before the optional addView.
    View root = inflater.inflate(R.layout.pad_item_light_fx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemLightFxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_fx;
      ImageView ivFx = ViewBindings.findChildViewById(rootView, id);
      if (ivFx == null) {
        break missingId;
      }

      // If iv_fx was present but this lookup fails, id now holds tv_fx_name, so the thrown message
      // names it.
      id = R.id.tv_fx_name;
      RTextView tvFxName = ViewBindings.findChildViewById(rootView, id);
      if (tvFxName == null) {
        break missingId;
      }

      return new PadItemLightFxBinding((LinearLayout) rootView, ivFx, tvFxName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
