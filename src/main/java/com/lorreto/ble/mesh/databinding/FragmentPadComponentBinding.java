/*
 * Binds the fragment_pad_component layout and exposes its two RecyclerViews once bind confirms
 * both exist under the ConstraintLayout root. Both inflate overloads follow one path: inflate,
 * optionally attach, then look up by id and construct.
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

public final class FragmentPadComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvSubcategoryContent;

  private FragmentPadComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvSubcategoryContent) {
    this.rootView = rootView;
    this.rvCategory = rvCategory;
    this.rvSubcategoryContent = rvSubcategoryContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; when attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_pad_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      // Checked only after rv_category was found; if both views are absent, the error names
      // rv_category, because the block exits on the first miss.
      id = R.id.rv_subcategory_content;
      RecyclerView rvSubcategoryContent = ViewBindings.findChildViewById(rootView, id);
      if (rvSubcategoryContent == null) {
        break missingId;
      }

      return new FragmentPadComponentBinding((ConstraintLayout) rootView, rvCategory,
          rvSubcategoryContent);
    }
    // Resolves the failing numeric id to its resource name so the exception message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
