/*
 * Binds the fragment_fixture_add_status layout, a ConstraintLayout root, to typed fields for a
 * CircularProgressView, a FrameLayout, an RConstraintLayout and a TextView. inflate creates the
 * tree, bind resolves the four children by id in order, and the private constructor stores them.
 * One absent child makes bind throw, so no partly filled binding is returned.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.common.view.CircularProgressView;
import com.ruffian.library.widget.RConstraintLayout;

public final class FragmentFixtureAddStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressView circularProgress;

  @NonNull
  public final FrameLayout flShow;

  @NonNull
  public final RConstraintLayout lyShow;

  @NonNull
  public final TextView tvShow;

  /**
   * Called only from bind, once all four lookups have succeeded.
   */
  private FragmentFixtureAddStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressView circularProgress, @NonNull FrameLayout flShow,
      @NonNull RConstraintLayout lyShow, @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.flShow = flShow;
    this.lyShow = lyShow;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the result unattached.
   */
  @NonNull
  public static FragmentFixtureAddStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixtureAddStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, whatever parent is given; the parent
    // only affects the root's layout params.
    View root = inflater.inflate(R.layout.fragment_fixture_add_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixtureAddStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves id set to the failing lookup; reaching the return means all four views were
    // found.
    missingId: {
      id = R.id.circular_progress;
      CircularProgressView circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.fl_show;
      FrameLayout flShow = ViewBindings.findChildViewById(rootView, id);
      if (flShow == null) {
        break missingId;
      }

      id = R.id.ly_show;
      RConstraintLayout lyShow = ViewBindings.findChildViewById(rootView, id);
      if (lyShow == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentFixtureAddStatusBinding((ConstraintLayout) rootView, circularProgress,
          flShow, lyShow, tvShow);
    }
    // Resolves the numeric id to its package:id/name form so the message is readable, for example
    // one ending in id/ly_show when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
