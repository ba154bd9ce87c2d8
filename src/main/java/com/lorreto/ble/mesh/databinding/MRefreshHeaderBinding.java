/*
 * Inflates or wraps the m_refresh_header layout and exposes its LinearLayout root and the single
 * ImageView child iv_refresh_header as typed fields. Both inflate overloads lead into bind, which
 * looks the child up and fails fast if the view tree lacks it.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class MRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefreshHeader;

  private MRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRefreshHeader) {
    this.rootView = rootView;
    this.ivRefreshHeader = ivRefreshHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. Attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.m_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MRefreshHeaderBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup stores the resource name and breaks out of this block, skipping the
    // constructor and reaching the throw.
    missingId:  {
      ImageView ivRefreshHeader = ViewBindings.findChildViewById(rootView, R.id.iv_refresh_header);
      if (ivRefreshHeader == null) {
        missingId = rootView.getResources().getResourceName(R.id.iv_refresh_header);
        break missingId;
      }
      return new MRefreshHeaderBinding((LinearLayout) rootView, ivRefreshHeader);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
