/*
 * Wraps the item_brand layout, whose root is an RLinearLayout holding two LinearLayout children.
 * bind finds ly_l_gel and then ly_r_gel by ID, and either returns the binding or throws naming the
 * first absent ID. The inflate methods only load the layout and delegate to bind.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemBrandBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LinearLayout lyLGel;

  @NonNull
  public final LinearLayout lyRGel;

  private ItemBrandBinding(@NonNull RLinearLayout rootView, @NonNull LinearLayout lyLGel,
      @NonNull LinearLayout lyRGel) {
    this.rootView = rootView;
    this.lyLGel = lyLGel;
    this.lyRGel = lyRGel;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so that bind gets the item root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id always holds the ID currently being searched, so an early exit keeps the failing one for
    // the message.
    missingId: {
      id = R.id.ly_l_gel;
      LinearLayout lyLGel = ViewBindings.findChildViewById(rootView, id);
      if (lyLGel == null) {
        break missingId;
      }

      id = R.id.ly_r_gel;
      LinearLayout lyRGel = ViewBindings.findChildViewById(rootView, id);
      if (lyRGel == null) {
        break missingId;
      }

      return new ItemBrandBinding((RLinearLayout) rootView, lyLGel, lyRGel);
    }
    // This is reached only by a break. For example, if ly_l_gel is found but ly_r_gel is not, the
    // message ends in id/ly_r_gel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
