/*
 * Binds a list-title item made of one TextView that is both the root and tvTitle. bind checks for
 * null and casts, and each inflate call ends in bind.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;

public final class ItemFixtureMainListTitleBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView tvTitle;

  private ItemFixtureMainListTitleBinding(TextView rootView, TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemFixtureMainListTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFixtureMainListTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, the root is added through parent.addView, so parent must not be
    // null then.
    View root = inflater.inflate(R.layout.item_fixture_main_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFixtureMainListTitleBinding bind(View rootView) {
    // Null is rejected here, because the cast below would pass it through and leave both fields
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTitle is the root itself, cast to TextView. Any other root type throws ClassCastException.
    TextView tvTitle = (TextView) rootView;

    return new ItemFixtureMainListTitleBinding((TextView) rootView, tvTitle);
  }
}
