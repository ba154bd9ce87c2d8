/*
 * Binds the view_hand_white_bar layout, whose FrameLayout root is exposed both through getRoot and
 * as flWhiteSlide, plus one RView child found by id. inflate creates the tree, and bind returns
 * the binding or throws naming r_white_slide.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RView;

public final class ViewHandWhiteBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWhiteSlide;

  @NonNull
  public final RView rWhiteSlide;

  private ViewHandWhiteBarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flWhiteSlide, @NonNull RView rWhiteSlide) {
    this.rootView = rootView;
    this.flWhiteSlide = flWhiteSlide;
    this.rWhiteSlide = rWhiteSlide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHandWhiteBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHandWhiteBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_hand_white_bar, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHandWhiteBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // flWhiteSlide is the root itself, taken by cast instead of a lookup, so it cannot be
      // missing and id is never set for it. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout flWhiteSlide = (FrameLayout) rootView;

      id = R.id.r_white_slide;
      // The only lookup, so a failure always reports r_white_slide.
      RView rWhiteSlide = ViewBindings.findChildViewById(rootView, id);
      if (rWhiteSlide == null) {
        break missingId;
      }

      return new ViewHandWhiteBarBinding((FrameLayout) rootView, flWhiteSlide, rWhiteSlide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
