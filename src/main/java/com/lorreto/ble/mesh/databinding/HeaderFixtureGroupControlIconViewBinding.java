/*
 * Binds header_fixture_group_control_icon_view, whose root RConstraintLayout is also exposed as
 * rclGroupIcon, together with two required children, tvFixtureCount and vSelect. inflate builds
 * the view tree and passes it to bind. bind casts the root, looks up the two children in order,
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class HeaderFixtureGroupControlIconViewBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  /**
   * The same object that getRoot returns; it is obtained by casting the root, not by searching its
   * children.
   */
  @NonNull
  public final RConstraintLayout rclGroupIcon;

  @NonNull
  public final RTextView tvFixtureCount;

  @NonNull
  public final RView vSelect;

  private HeaderFixtureGroupControlIconViewBinding(@NonNull RConstraintLayout rootView,
      @NonNull RConstraintLayout rclGroupIcon, @NonNull RTextView tvFixtureCount,
      @NonNull RView vSelect) {
    this.rootView = rootView;
    this.rclGroupIcon = rclGroupIcon;
    this.tvFixtureCount = tvFixtureCount;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFixtureGroupControlIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFixtureGroupControlIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching happens in the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_fixture_group_control_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFixtureGroupControlIconViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any ID is assigned, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      RConstraintLayout rclGroupIcon = (RConstraintLayout) rootView;

      // Lookup order decides the error message: if both children are missing, the message names
      // tv_fixture_count.
      id = R.id.tv_fixture_count;
      RTextView tvFixtureCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureCount == null) {
        break missingId;
      }

      id = R.id.v_select;
      RView vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      return new HeaderFixtureGroupControlIconViewBinding((RConstraintLayout) rootView, rclGroupIcon,
          tvFixtureCount, vSelect);
    }
    // Reached only by a break, when id still holds the ID that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
