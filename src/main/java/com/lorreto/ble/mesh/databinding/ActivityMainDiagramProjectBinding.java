/*
 * Wraps the activity_main_diagram_project layout, whose root view is itself the
 * FragmentContainerView, so binding needs no child lookups. Both inflate methods inflate the
 * layout and end in bind; bind can also be called directly on a view that has already been
 * inflated.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;

public final class ActivityMainDiagramProjectBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Holds the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final FragmentContainerView fragmentDiagramContainerViewByNavHost;

  private ActivityMainDiagramProjectBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentDiagramContainerViewByNavHost) {
    this.rootView = rootView;
    this.fragmentDiagramContainerViewByNavHost = fragmentDiagramContainerViewByNavHost;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainDiagramProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDiagramProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params
    // here. Attaching happens by hand on the next lines, which means attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main_diagram_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainDiagramProjectBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException that names rootView up front, since the casts below would
    // otherwise fail less clearly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a FragmentContainerView, for example
    // a view from a different layout.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new ActivityMainDiagramProjectBinding((FragmentContainerView) rootView,
        fragmentContainerView);
  }
}
