/*
 * Binds the hue adjustment layout, where a ColorBarView sits with add and subtract image views
 * under a LinearLayoutCompat root. inflate produces the root view and hands it to bind. bind
 * checks each child in order and either returns a binding with all three references set or throws
 * naming the first missing id.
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
import com.lorreto.ble.mesh.view.ColorBarView;
import com.lorreto.ble.mesh.view2.MultiTapFeedbackImageView;

public final class ViewSlidePlusMinusHueSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ColorBarView cbHueViewProgress;

  @NonNull
  public final MultiTapFeedbackImageView ivAdd;

  @NonNull
  public final MultiTapFeedbackImageView ivSub;

  private ViewSlidePlusMinusHueSeekbarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ColorBarView cbHueViewProgress, @NonNull MultiTapFeedbackImageView ivAdd,
      @NonNull MultiTapFeedbackImageView ivSub) {
    this.rootView = rootView;
    this.cbHueViewProgress = cbHueViewProgress;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSlidePlusMinusHueSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSlidePlusMinusHueSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand. attachToParent true with a null parent
    // therefore fails at addView.
    View root = inflater.inflate(R.layout.view_slide_plus_minus_hue_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSlidePlusMinusHueSeekbarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The lookup order is hue bar, then add, then subtract. If the hue bar is present but iv_add
    // is missing, id is iv_add when the block exits, so the message names iv_add even if iv_sub is
    // missing too.
    missingId: {
      id = R.id.cb_hue_view_progress;
      ColorBarView cbHueViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (cbHueViewProgress == null) {
        break missingId;
      }

      id = R.id.iv_add;
      MultiTapFeedbackImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      MultiTapFeedbackImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      // The unchecked cast means a root of any other type fails with ClassCastException.
      return new ViewSlidePlusMinusHueSeekbarBinding((LinearLayoutCompat) rootView, cbHueViewProgress,
          ivAdd, ivSub);
    }
    // Only reached by a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
