/*
 * Binds the fragment_fixture_group_more layout to typed fields: a title block and the rv
 * RecyclerView. The inflate methods create the root detached, optionally add it to the parent, and
 * then call bind. bind requires both views and throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

/**
 * An instance exists only when both child views were found.
 */
public final class FragmentFixtureGroupMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleCommonViewBinding commonTitle;

  @NonNull
  public final RecyclerView rv;

  private FragmentFixtureGroupMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleCommonViewBinding commonTitle, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFixtureGroupMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixtureGroupMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fixture_group_more, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixtureGroupMoreBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the exception below.
    int id;
    // common_title is checked before rv, so when both are missing the message names common_title.
    missingId: {
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The title view is wrapped in its own binding, so callers reach its children through
      // commonTitle.
      TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws a ClassCastException.
      return new FragmentFixtureGroupMoreBinding((ConstraintLayout) rootView, binding_commonTitle,
          rv);
    }
    // The id held at the break is turned into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
