/*
 * Wraps the activity_main_project layout, whose root is a FragmentContainerView that also serves
 * as the binding's only exposed view. The inflate methods inflate the layout and delegate to bind.
 * bind checks for null, casts the root, and stores it twice.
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

public final class ActivityMainProjectBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * The same instance as rootView, so changes through either field affect one view.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerViewByNavHost;

  private ActivityMainProjectBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerViewByNavHost) {
    this.rootView = rootView;
    this.fragmentContainerViewByNavHost = fragmentContainerViewByNavHost;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the caller must add getRoot() to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a given parent only shapes the layout params. The manual addView
    // below needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainProjectBinding bind(@NonNull View rootView) {
    // An explicit null check, so a null argument is reported as rootView rather than as a failed
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast succeeds only when the layout's root is a FragmentContainerView; otherwise
    // ClassCastException.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new ActivityMainProjectBinding((FragmentContainerView) rootView,
        fragmentContainerView);
  }
}
