/*
 * Binds the foot_login_out_view layout: a FrameLayout root holding one required StateButton with
 * id sb_logout. inflate creates the root and delegates to bind, which returns a binding only if
 * that button is found.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.StateButton;

public final class FootLoginOutViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StateButton sbLogout;

  private FootLoginOutViewBinding(@NonNull FrameLayout rootView, @NonNull StateButton sbLogout) {
    this.rootView = rootView;
    this.sbLogout = sbLogout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootLoginOutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootLoginOutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. The parent, if any, only supplies
    // layout params until the optional addView below.
    View root = inflater.inflate(R.layout.foot_login_out_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootLoginOutViewBinding bind(@NonNull View rootView) {
    int id;
    // A missing sb_logout breaks out of this block, leaving id set so the message below names it.
    // Otherwise the return inside the block ends the method.
    missingId: {
      id = R.id.sb_logout;
      StateButton sbLogout = ViewBindings.findChildViewById(rootView, id);
      if (sbLogout == null) {
        break missingId;
      }

      return new FootLoginOutViewBinding((FrameLayout) rootView, sbLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
