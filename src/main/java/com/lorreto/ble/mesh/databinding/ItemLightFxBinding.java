/*
 * Binds the two child views of the item_light_fx layout, an ImageView and an RTextView under a
 * LinearLayout root. inflate creates the tree and hands the root to bind, which finds both
 * children by id. If either is absent, bind throws a NullPointerException naming that id;
 * otherwise it casts the root and stores all three views in final fields.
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

public final class ItemLightFxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFx;

  @NonNull
  public final RTextView tvFxName;

  /**
   * The constructor is private, so bind is the only way to obtain an instance.
   */
  private ItemLightFxBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFx,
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
  public static ItemLightFxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent fails at addView, so a parent is required
   * in that case.
   */
  @NonNull
  public static ItemLightFxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, which bind needs, instead of
    // the parent.
    View root = inflater.inflate(R.layout.item_light_fx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightFxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it names the missing view. If iv_fx is
    // absent, tv_fx_name is never searched for.
    missingId: {
      id = R.id.iv_fx;
      ImageView ivFx = ViewBindings.findChildViewById(rootView, id);
      if (ivFx == null) {
        break missingId;
      }

      id = R.id.tv_fx_name;
      RTextView tvFxName = ViewBindings.findChildViewById(rootView, id);
      if (tvFxName == null) {
        break missingId;
      }

      return new ItemLightFxBinding((LinearLayout) rootView, ivFx, tvFxName);
    }
    // The message carries the resource name, for example one ending in id/tv_fx_name, rather than
    // the raw id number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
