/*
 * Wraps the dialog_fixture_related_add layout. inflate turns the layout into views and passes the
 * root to bind. bind finds the one required child, the RecyclerView at
 * rv_fixture_related_add_list, and returns an object that holds both. A caller can also inflate by
 * hand and call bind directly. Either path ends in bind, so the same lookup and type checks apply.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RFrameLayout;

public final class DialogFixtureRelatedAddBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final RecyclerView rvFixtureRelatedAddList;

  private DialogFixtureRelatedAddBinding(@NonNull RFrameLayout rootView,
      @NonNull RecyclerView rvFixtureRelatedAddList) {
    this.rootView = rootView;
    this.rvFixtureRelatedAddList = rvFixtureRelatedAddList;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFixtureRelatedAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFixtureRelatedAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, while a
    // non-null parent still supplies layout params. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.dialog_fixture_related_add, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFixtureRelatedAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_fixture_related_add_list;
      RecyclerView rvFixtureRelatedAddList = ViewBindings.findChildViewById(rootView, id);
      if (rvFixtureRelatedAddList == null) {
        break missingId;
      }

      // The root must be an RFrameLayout; any other root type throws ClassCastException at this
      // cast.
      return new DialogFixtureRelatedAddBinding((RFrameLayout) rootView, rvFixtureRelatedAddList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
