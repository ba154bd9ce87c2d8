/*
 * Gives typed access to the activity_motion layout: a FrameLayout child and an included title
 * layout, which is wrapped in its own binding. inflate inflates the layout and calls bind. bind
 * finds both children by id in order and builds the instance, or throws a NullPointerException
 * naming the first id it could not find. getRoot returns the LinearLayout root.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ActivityMotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Held as a nested binding rather than as a View, so callers reach the included title's own
   * views through this field.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  private ActivityMotionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ItemHeadTilteBlackBinding inTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.inTitle = inTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_motion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.in_title;
      // Looked up as a plain View, because here only the included layout's root is needed to
      // create its binding.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The included root is wrapped only after its null check, so on this path the nested bind
      // never receives a missing view.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      return new ActivityMotionBinding((LinearLayout) rootView, flContent, binding_inTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
