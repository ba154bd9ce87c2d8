/*
 * Binds the activity_user_container layout, whose ConstraintLayout root is also exposed as main,
 * alongside a FragmentContainerView child. bind needs only one lookup. It returns the binding when
 * nav_host_fragment is found, or throws a NullPointerException naming that id.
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

public final class ActivityUserContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field rather
   * than searching for a child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityUserContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.main = main;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_user_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserContainerBinding bind(@NonNull View rootView) {
    // Holds the looked-up id for the message after the block.
    int id;
    // Cast done before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when nav_host_fragment exists.
    ConstraintLayout main = (ConstraintLayout) rootView;
    missingId: {
      id = R.id.nav_host_fragment;
      // The typed assignment casts the result, so a view of another class under this id throws
      // ClassCastException.
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and main refer to the
      // same view.
      return new ActivityUserContainerBinding((ConstraintLayout) rootView, main, navHostFragment);
    }
    // The only id that can reach this throw is nav_host_fragment, which is turned into its full
    // resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
