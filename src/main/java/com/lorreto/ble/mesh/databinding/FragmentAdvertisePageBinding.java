/*
 * Binds the advertisement page's layout, whose root is a ConstraintLayout, to four required
 * children: an inner ConstraintLayout, an image, a StateButton and an RTextView. The inflate
 * methods inflate the layout and pass its root to bind. bind searches for the children in
 * declaration order and builds the object only if all four exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.StateButton;
import com.ruffian.library.widget.RTextView;

public final class FragmentAdvertisePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate container inside the root, distinct from rootView even though both are
   * ConstraintLayouts; getRoot returns the outer one.
   */
  @NonNull
  public final ConstraintLayout clAdvertise;

  @NonNull
  public final AppCompatImageView ivAdvertise;

  @NonNull
  public final StateButton sbSkip;

  @NonNull
  public final RTextView tvLookDetail;

  private FragmentAdvertisePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdvertise, @NonNull AppCompatImageView ivAdvertise,
      @NonNull StateButton sbSkip, @NonNull RTextView tvLookDetail) {
    this.rootView = rootView;
    this.clAdvertise = clAdvertise;
    this.ivAdvertise = ivAdvertise;
    this.sbSkip = sbSkip;
    this.tvLookDetail = tvLookDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvertisePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes have no container to build
    // parameters from until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvertisePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_advertise_page, parent, false);
    // attachToParent true requires a non-null parent, since the root is added to it directly
    // before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvertisePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // If cl_advertise is missing, the method fails here without checking the image, button or
      // text view.
      id = R.id.cl_advertise;
      ConstraintLayout clAdvertise = ViewBindings.findChildViewById(rootView, id);
      if (clAdvertise == null) {
        break missingId;
      }

      id = R.id.iv_advertise;
      AppCompatImageView ivAdvertise = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertise == null) {
        break missingId;
      }

      id = R.id.sb_skip;
      StateButton sbSkip = ViewBindings.findChildViewById(rootView, id);
      if (sbSkip == null) {
        break missingId;
      }

      id = R.id.tv_look_detail;
      RTextView tvLookDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLookDetail == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException here,
      // after all four children were found.
      return new FragmentAdvertisePageBinding((ConstraintLayout) rootView, clAdvertise, ivAdvertise,
          sbSkip, tvLookDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
