/*
 * Binds the header_project_group_title layout, whose root is itself a TextView. No child lookup is
 * needed, so bind only checks for null and casts.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;

public final class HeaderProjectGroupTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvGroupTitle;

  private HeaderProjectGroupTitleBinding(@NonNull TextView rootView,
      @NonNull TextView tvGroupTitle) {
    this.rootView = rootView;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderProjectGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderProjectGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.header_project_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderProjectGroupTitleBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, a null rootView is the only case reported, as a
    // NullPointerException carrying the text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvGroupTitle and rootView are the same object. Any root that is not a TextView throws
    // ClassCastException here.
    TextView tvGroupTitle = (TextView) rootView;

    return new HeaderProjectGroupTitleBinding((TextView) rootView, tvGroupTitle);
  }
}
