/*
 * Binds a fixture control item: an RConstraintLayout root holding an icon, a name, a selection
 * view and an included sub-layout. The sub-layout is wrapped in its own
 * LayoutPowerBlockViewBinding. inflate produces the view, then bind resolves each child by id in a
 * fixed order, binding the include as soon as its view is found. The instance is built only when
 * every lookup succeeds. A missing view ends in a NullPointerException that names that id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.common.view.GlowShadowImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class ItemFixtureControlIconViewBinding implements ViewBinding {
  private final RConstraintLayout rootView;

  public final LayoutPowerBlockViewBinding includeBlock;

  public final GlowShadowImageView ivImageFixture;

  public final RTextView tvFixtureName;

  public final RView vSelect;

  private ItemFixtureControlIconViewBinding(RConstraintLayout rootView,
      LayoutPowerBlockViewBinding includeBlock, GlowShadowImageView ivImageFixture,
      RTextView tvFixtureName, RView vSelect) {
    this.rootView = rootView;
    this.includeBlock = includeBlock;
    this.ivImageFixture = ivImageFixture;
    this.tvFixtureName = tvFixtureName;
    this.vSelect = vSelect;
  }

  @Override
  public RConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemFixtureControlIconViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFixtureControlIconViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent adds the root through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fixture_control_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFixtureControlIconViewBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The include is looked up as a plain View and then wrapped by
      // LayoutPowerBlockViewBinding.bind, so callers reach its inner views through includeBlock.
      id = R.id.include_block;
      View includeBlock = ViewBindings.findChildViewById(rootView, id);
      if (includeBlock == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so anything it throws surfaces before
      // iv_image_fixture is checked.
      LayoutPowerBlockViewBinding binding_includeBlock = LayoutPowerBlockViewBinding.bind(includeBlock);

      id = R.id.iv_image_fixture;
      GlowShadowImageView ivImageFixture = ViewBindings.findChildViewById(rootView, id);
      if (ivImageFixture == null) {
        break missingId;
      }

      id = R.id.tv_fixture_name;
      RTextView tvFixtureName = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureName == null) {
        break missingId;
      }

      // v_select is checked last. The error names it only when every earlier view, the include
      // among them, was found.
      id = R.id.v_select;
      RView vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      // The root is cast to RConstraintLayout only here, after every lookup has succeeded.
      return new ItemFixtureControlIconViewBinding((RConstraintLayout) rootView,
          binding_includeBlock, ivImageFixture, tvFixtureName, vSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
