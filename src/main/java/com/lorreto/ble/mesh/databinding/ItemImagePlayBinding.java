/*
 * Binds the item_image_play layout, a LinearLayout root with a MyCircleProgress, a FrameLayout and
 * two ImageViews. inflate builds the tree and passes its root to bind. bind checks the four
 * children in order and either returns the full binding or throws with the resource name of the
 * first missing id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.MyCircleProgress;

public final class ItemImagePlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyCircleProgress circleProgress;

  @NonNull
  public final FrameLayout flTrigger;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivShow;

  private ItemImagePlayBinding(@NonNull LinearLayout rootView,
      @NonNull MyCircleProgress circleProgress, @NonNull FrameLayout flTrigger,
      @NonNull ImageView ivPlay, @NonNull ImageView ivShow) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.flTrigger = flTrigger;
    this.ivPlay = ivPlay;
    this.ivShow = ivShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root carries only its own layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the LinearLayout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_image_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePlayBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.circle_progress;
      // The assignment fixes the expected type, so a view with this id that is not a
      // MyCircleProgress throws ClassCastException rather than counting as missing.
      MyCircleProgress circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.fl_trigger;
      FrameLayout flTrigger = ViewBindings.findChildViewById(rootView, id);
      if (flTrigger == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // Checked last, so it is reported only if the three earlier children were all found.
      id = R.id.iv_show;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ItemImagePlayBinding((LinearLayout) rootView, circleProgress, flTrigger, ivPlay,
          ivShow);
    }
    // getResourceName returns the package:type/entry form, giving "<package>:id/fl_trigger" when
    // fl_trigger is the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
