/*
 * Binds the fragment_fx_old_mode layout to a SensitivityRecyclerView and a SelectOptionFitView,
 * both required. The inflate methods create the root detached, optionally add it to a parent, and
 * call bind. bind throws a NullPointerException naming the first missing view, checking rv_fx_list
 * before sof_type_option.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.SelectOptionFitView;
import com.lorreto.common.view.SensitivityRecyclerView;

/**
 * Both fields are final and non-null once an instance has been built.
 */
public final class FragmentFxOldModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SensitivityRecyclerView rvFxList;

  @NonNull
  public final SelectOptionFitView sofTypeOption;

  private FragmentFxOldModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SensitivityRecyclerView rvFxList, @NonNull SelectOptionFitView sofTypeOption) {
    this.rootView = rootView;
    this.rvFxList = rvFxList;
    this.sofTypeOption = sofTypeOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFxOldModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFxOldModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_fx_old_mode, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFxOldModeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the exception below.
    int id;
    // If rv_fx_list is missing, the method breaks before sof_type_option is checked, so only the
    // first absent view is named.
    missingId: {
      id = R.id.rv_fx_list;
      SensitivityRecyclerView rvFxList = ViewBindings.findChildViewById(rootView, id);
      if (rvFxList == null) {
        break missingId;
      }

      id = R.id.sof_type_option;
      SelectOptionFitView sofTypeOption = ViewBindings.findChildViewById(rootView, id);
      if (sofTypeOption == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws a
      // ClassCastException.
      return new FragmentFxOldModeBinding((ConstraintLayout) rootView, rvFxList, sofTypeOption);
    }
    // The numeric id held at the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
