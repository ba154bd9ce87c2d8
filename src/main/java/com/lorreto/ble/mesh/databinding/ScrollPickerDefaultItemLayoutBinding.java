/*
 * Holds the scroll_picker_default_item_layout, a LinearLayout root with two required TextViews,
 * tvContent and tvRate. bind finds them by id and throws a NullPointerException naming the first
 * one not found.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ScrollPickerDefaultItemLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvContent;

  public final TextView tvRate;

  private ScrollPickerDefaultItemLayoutBinding(LinearLayout rootView, TextView tvContent,
      TextView tvRate) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvRate = tvRate;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScrollPickerDefaultItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScrollPickerDefaultItemLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so the returned view is
    // this layout's root.
    View root = inflater.inflate(R.layout.scroll_picker_default_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollPickerDefaultItemLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // tv_content is checked before tv_rate, so if both are absent only tv_content is named.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, for example when an inner
      // view is passed to bind.
      return new ScrollPickerDefaultItemLayoutBinding((LinearLayout) rootView, tvContent, tvRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
