/*
 * Binds the pad_item_device_fold_title_bar layout: a FrameLayout root containing a
 * LinearLayoutCompat title bar and a TextView title. inflate creates the tree and optionally
 * attaches it before handing it to bind. bind looks up ll_title_bar, then tv_title, and throws a
 * NullPointerException naming the first missing ID.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class PadItemDeviceFoldTitleBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat llTitleBar;

  @NonNull
  public final TextView tvTitle;

  private PadItemDeviceFoldTitleBarBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat llTitleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llTitleBar = llTitleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemDeviceFoldTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemDeviceFoldTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so bind always gets the layout's root; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.pad_item_device_fold_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemDeviceFoldTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id set to the absent view's resource ID; if both views
    // are missing, only ll_title_bar is reported.
    missingId: {
      id = R.id.ll_title_bar;
      LinearLayoutCompat llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException.
      return new PadItemDeviceFoldTitleBarBinding((FrameLayout) rootView, llTitleBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
