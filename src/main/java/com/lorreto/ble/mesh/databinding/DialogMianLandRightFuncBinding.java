/*
 * Binds a layout whose root is a ConstraintLayout holding one FragmentContainerView, and gives
 * typed access to both. Callers either use one of the two inflate overloads, which both end in
 * bind, or call bind on a root that is already inflated. bind finds the single child by id. If the
 * child is absent, bind throws a NullPointerException whose message names that resource.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class DialogMianLandRightFuncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentMainRightFunc;

  private DialogMianLandRightFuncBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentMainRightFunc) {
    this.rootView = rootView;
    this.navHostFragmentMainRightFunc = navHostFragmentMainRightFunc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMianLandRightFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMianLandRightFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_mian_land_right_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMianLandRightFuncBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that after the break it still holds the id that was not
      // found.
      id = R.id.nav_host_fragment_main_right_func;
      FragmentContainerView navHostFragmentMainRightFunc = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentMainRightFunc == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root class fails here
      // with a ClassCastException.
      return new DialogMianLandRightFuncBinding((ConstraintLayout) rootView,
          navHostFragmentMainRightFunc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
