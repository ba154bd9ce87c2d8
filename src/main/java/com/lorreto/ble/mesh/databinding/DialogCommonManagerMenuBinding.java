/*
 * Wraps the root of the dialog_common_manager_menu layout and its single RecyclerView, so callers
 * get typed references instead of looking views up by ID. Callers either inflate a new tree
 * through inflate, which always ends in bind, or pass an existing tree straight to bind. bind
 * checks that the required child is present and throws when it is absent.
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

public final class DialogCommonManagerMenuBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final RecyclerView rvFixtureNodeManagerMenuList;

  private DialogCommonManagerMenuBinding(@NonNull RFrameLayout rootView,
      @NonNull RecyclerView rvFixtureNodeManagerMenuList) {
    this.rootView = rootView;
    this.rvFixtureNodeManagerMenuList = rvFixtureNodeManagerMenuList;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonManagerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonManagerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The addView below then attaches the view only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common_manager_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonManagerMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_fixture_node_manager_menu_list;
      RecyclerView rvFixtureNodeManagerMenuList = ViewBindings.findChildViewById(rootView, id);
      if (rvFixtureNodeManagerMenuList == null) {
        break missingId;
      }

      return new DialogCommonManagerMenuBinding((RFrameLayout) rootView,
          rvFixtureNodeManagerMenuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
