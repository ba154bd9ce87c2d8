/*
 * Gives typed access to dialog_fragment_main_diagram, whose ConstraintLayout root holds one
 * FragmentContainerView at nav_host_fragment_main_diagram. Both inflate overloads end in bind. The
 * one-argument form inflates with no parent and no attachment, so the root gets no layout params
 * from a parent.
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

public final class DialogFragmentMainDiagramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentMainDiagram;

  private DialogFragmentMainDiagramBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentMainDiagram) {
    this.rootView = rootView;
    this.navHostFragmentMainDiagram = navHostFragmentMainDiagram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMainDiagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMainDiagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_main_diagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMainDiagramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_host_fragment_main_diagram;
      // findChildViewById searches the views below rootView, not rootView itself, so the container
      // must be a descendant of the root.
      FragmentContainerView navHostFragmentMainDiagram = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentMainDiagram == null) {
        break missingId;
      }

      return new DialogFragmentMainDiagramBinding((ConstraintLayout) rootView,
          navHostFragmentMainDiagram);
    }
    // Reached only through the break. getResourceName turns the numeric id into its resource name,
    // so the NullPointerException message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
