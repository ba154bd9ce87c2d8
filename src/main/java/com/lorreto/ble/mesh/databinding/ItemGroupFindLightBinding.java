/*
 * Wraps the item_group_find_light layout: a LinearLayout root holding an RImageView, an ImageView
 * and a TextView. inflate creates the view tree and passes its root to bind. bind looks up the
 * three children in order and returns a binding only when all are present; otherwise it throws
 * with the resource name of the first absent id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RImageView;

public final class ItemGroupFindLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RImageView ivImage;

  @NonNull
  public final ImageView ivLighton;

  @NonNull
  public final TextView tvLightName;

  private ItemGroupFindLightBinding(@NonNull LinearLayout rootView, @NonNull RImageView ivImage,
      @NonNull ImageView ivLighton, @NonNull TextView tvLightName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivLighton = ivLighton;
    this.tvLightName = tvLightName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupFindLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupFindLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent's layout params while
    // still returning the item root itself for bind.
    View root = inflater.inflate(R.layout.item_group_find_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupFindLightBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.iv_image;
      // The generic lookup takes its type from this assignment, so a view with this id that is not
      // an RImageView fails with ClassCastException rather than returning null.
      RImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_lighton;
      ImageView ivLighton = ViewBindings.findChildViewById(rootView, id);
      if (ivLighton == null) {
        break missingId;
      }

      id = R.id.tv_light_name;
      TextView tvLightName = ViewBindings.findChildViewById(rootView, id);
      if (tvLightName == null) {
        break missingId;
      }

      return new ItemGroupFindLightBinding((LinearLayout) rootView, ivImage, ivLighton,
          tvLightName);
    }
    // Reached only through a break, so id holds the lookup that failed; a missing tv_light_name
    // gives "Missing required view with ID: <package>:id/tv_light_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
