/*
 * Binds the plus-minus seek bar layout and keeps typed references to the add and subtract image
 * views and the FixSeekBar under a LinearLayoutCompat root. Both inflate overloads inflate without
 * attaching, optionally add the view to the parent, then pass the root to bind. bind resolves the
 * three children in turn and throws, naming the id, if any one is absent.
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
import com.lorreto.ble.mesh.view2.FixSeekBar;
import com.lorreto.ble.mesh.view2.MultiTapFeedbackImageView;

public final class ViewSlideClickPlusMinusSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MultiTapFeedbackImageView ivAdd;

  @NonNull
  public final MultiTapFeedbackImageView ivSub;

  @NonNull
  public final FixSeekBar sbSeekbar;

  private ViewSlideClickPlusMinusSeekbarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MultiTapFeedbackImageView ivAdd, @NonNull MultiTapFeedbackImageView ivSub,
      @NonNull FixSeekBar sbSeekbar) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.sbSeekbar = sbSeekbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSlideClickPlusMinusSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSlideClickPlusMinusSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so when attachToParent is
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.view_slide_click_plus_minus_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSlideClickPlusMinusSeekbarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The lookups run add, then subtract, then seek bar. A break leaves id at the one that failed,
    // and only then is the exception message built below.
    missingId: {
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

      id = R.id.sb_seekbar;
      FixSeekBar sbSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sbSeekbar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayoutCompat throws
      // ClassCastException rather than the missing-view error.
      return new ViewSlideClickPlusMinusSeekbarBinding((LinearLayoutCompat) rootView, ivAdd, ivSub,
          sbSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
