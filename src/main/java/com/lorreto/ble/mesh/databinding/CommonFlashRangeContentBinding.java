/*
 * Holds typed references to the LinearLayout root of the common_flash_range_content layout and to
 * its two TextViews, denominator and extra. Both inflate overloads inflate the layout and pass it
 * to bind, which finds both children by id and builds the instance; bind also accepts a view that
 * was already inflated.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class CommonFlashRangeContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView denominator;

  @NonNull
  public final TextView extra;

  private CommonFlashRangeContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView denominator, @NonNull TextView extra) {
    this.rootView = rootView;
    this.denominator = denominator;
    this.extra = extra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFlashRangeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFlashRangeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params, and attaching happens just
    // below; a true flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.common_flash_range_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFlashRangeContentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // If both TextViews are absent, only denominator is reported, since its lookup runs first and
    // id still holds its id at the break.
    missingId: {
      id = R.id.denominator;
      TextView denominator = ViewBindings.findChildViewById(rootView, id);
      if (denominator == null) {
        break missingId;
      }

      id = R.id.extra;
      TextView extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new CommonFlashRangeContentBinding((LinearLayout) rootView, denominator, extra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
