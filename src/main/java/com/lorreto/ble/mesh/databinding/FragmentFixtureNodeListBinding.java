/*
 * Binds the fragment_fixture_node_list layout, whose root is a FrameLayout holding one required
 * SensitivityRecyclerView. The inflate methods create the root detached, optionally add it to a
 * parent, and pass it to bind. bind throws a NullPointerException naming rv_fixture_list if that
 * child is absent.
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
import com.lorreto.common.view.SensitivityRecyclerView;

/**
 * getRoot returns the FrameLayout type rather than plain View, so callers get the narrower type.
 */
public final class FragmentFixtureNodeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SensitivityRecyclerView rvFixtureList;

  private FragmentFixtureNodeListBinding(@NonNull FrameLayout rootView,
      @NonNull SensitivityRecyclerView rvFixtureList) {
    this.rootView = rootView;
    this.rvFixtureList = rvFixtureList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFixtureNodeListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixtureNodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that root stays the FrameLayout itself; the optional attach happens
    // next.
    View root = inflater.inflate(R.layout.fragment_fixture_node_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixtureNodeListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the exception below.
    int id;
    // With only one lookup, the only id that can reach the exception is rv_fixture_list.
    missingId: {
      id = R.id.rv_fixture_list;
      SensitivityRecyclerView rvFixtureList = ViewBindings.findChildViewById(rootView, id);
      if (rvFixtureList == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws a ClassCastException at this cast.
      return new FragmentFixtureNodeListBinding((FrameLayout) rootView, rvFixtureList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
