/*
 * Binds the item_fx_mode_view layout, rooted in a ConstraintLayout, to typed references for an
 * icon container, a name label and an icon. inflate builds the tree and passes it to bind. bind
 * resolves the three children by ID in a fixed order and throws on the first one absent, so a
 * returned binding has every field set.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemFxModeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RFrameLayout flIconContainer;

  @NonNull
  public final RTextView fxName;

  @NonNull
  public final ImageView ivFxIcon;

  private ItemFxModeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RFrameLayout flIconContainer, @NonNull RTextView fxName,
      @NonNull ImageView ivFxIcon) {
    this.rootView = rootView;
    this.flIconContainer = flIconContainer;
    this.fxName = fxName;
    this.ivFxIcon = ivFxIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFxModeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFxModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, even with a non-null parent, which only supplies layout params.
    // The attaching step below runs for a true flag and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fx_mode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFxModeViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run container, name, then icon. The first null breaks out with id naming that view;
    // for example, a missing fx_name is reported and iv_fx_icon is never searched.
    missingId: {
      id = R.id.fl_icon_container;
      RFrameLayout flIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (flIconContainer == null) {
        break missingId;
      }

      id = R.id.fx_name;
      RTextView fxName = ViewBindings.findChildViewById(rootView, id);
      if (fxName == null) {
        break missingId;
      }

      id = R.id.iv_fx_icon;
      ImageView ivFxIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFxIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new ItemFxModeViewBinding((ConstraintLayout) rootView, flIconContainer, fxName,
          ivFxIcon);
    }
    // getResourceName turns the numeric ID into a full name, such as package:id/iv_fx_icon, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
