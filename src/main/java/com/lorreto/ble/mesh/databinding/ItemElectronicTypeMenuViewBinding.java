/*
 * Binds a menu item whose ConstraintLayout root also serves as clSelectMenu and holds an icon and
 * a name found by id. inflate creates the view and passes it to bind. bind looks up the two
 * children in order and builds the instance only if both exist. Otherwise it throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class ItemElectronicTypeMenuViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clSelectMenu;

  public final RImageView ivElectronicIcon;

  public final RTextView tvElectronicName;

  private ItemElectronicTypeMenuViewBinding(ConstraintLayout rootView,
      ConstraintLayout clSelectMenu, RImageView ivElectronicIcon, RTextView tvElectronicName) {
    this.rootView = rootView;
    this.clSelectMenu = clSelectMenu;
    this.ivElectronicIcon = ivElectronicIcon;
    this.tvElectronicName = tvElectronicName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemElectronicTypeMenuViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemElectronicTypeMenuViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. A true attachToParent adds the root through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_electronic_type_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to clSelectMenu before any lookup, so a root that is not a ConstraintLayout
   * throws ClassCastException even when both children exist.
   */
  public static ItemElectronicTypeMenuViewBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.

    ConstraintLayout clSelectMenu = (ConstraintLayout) rootView;

    int id;
    // If both children are missing, the error names iv_electronic_icon, because it is checked
    // first and break leaves the block at once.
    missingId: {
      id = R.id.iv_electronic_icon;
      RImageView ivElectronicIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivElectronicIcon == null) {
        break missingId;
      }

      id = R.id.tv_electronic_name;
      RTextView tvElectronicName = ViewBindings.findChildViewById(rootView, id);
      if (tvElectronicName == null) {
        break missingId;
      }

      // The root is passed both as rootView and as clSelectMenu, so the two fields refer to the
      // same view.
      return new ItemElectronicTypeMenuViewBinding((ConstraintLayout) rootView, clSelectMenu,
          ivElectronicIcon, tvElectronicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
