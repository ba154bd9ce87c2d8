/*
 * Wraps the view_empty_place_holder_text layout, whose root is itself a single TextView, so the
 * binding holds one view under two names. inflate creates that TextView and bind casts it, with no
 * child lookup.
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

public final class ViewEmptyPlaceHolderTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvEmptyText;

  private ViewEmptyPlaceHolderTextBinding(@NonNull TextView rootView,
      @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyPlaceHolderTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyPlaceHolderTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_place_holder_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyPlaceHolderTextBinding bind(@NonNull View rootView) {
    // There is no child to search for, so an explicit check stands in for the id lookup; a null
    // root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvEmptyText and the root are the same object, so text set through either field changes the
    // one TextView. A root of another type throws ClassCastException.
    TextView tvEmptyText = (TextView) rootView;

    return new ViewEmptyPlaceHolderTextBinding((TextView) rootView, tvEmptyText);
  }
}
