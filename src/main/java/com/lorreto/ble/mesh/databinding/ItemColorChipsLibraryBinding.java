/*
 * Binds the item_color_chips_library layout: an RLinearLayout root containing an RFrameLayout
 * (fl_color_rect), a TextView (tv_color_number) and an RTextView (tv_color_rect). Both inflate
 * overloads end in bind, which checks the children in that order and reports the first absent ID.
 * ivColorChips is not a child but the root itself, so it and getRoot return the same view.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemColorChipsLibraryBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RFrameLayout flColorRect;

  @NonNull
  public final RLinearLayout ivColorChips;

  @NonNull
  public final TextView tvColorNumber;

  @NonNull
  public final RTextView tvColorRect;

  private ItemColorChipsLibraryBinding(@NonNull RLinearLayout rootView,
      @NonNull RFrameLayout flColorRect, @NonNull RLinearLayout ivColorChips,
      @NonNull TextView tvColorNumber, @NonNull RTextView tvColorRect) {
    this.rootView = rootView;
    this.flColorRect = flColorRect;
    this.ivColorChips = ivColorChips;
    this.tvColorNumber = tvColorNumber;
    this.tvColorRect = tvColorRect;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorChipsLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorChipsLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; attachToParent true adds the view afterwards and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_color_chips_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorChipsLibraryBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // A missing child breaks out here with id still set to that child's ID; the return below is
    // reached only when all three lookups succeed.
    missingId: {
      id = R.id.fl_color_rect;
      RFrameLayout flColorRect = ViewBindings.findChildViewById(rootView, id);
      if (flColorRect == null) {
        break missingId;
      }

      // ivColorChips is the root cast to RLinearLayout; this cast runs after fl_color_rect is
      // found and before the other lookups.
      RLinearLayout ivColorChips = (RLinearLayout) rootView;

      id = R.id.tv_color_number;
      TextView tvColorNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvColorNumber == null) {
        break missingId;
      }

      // If tv_color_number and fl_color_rect are present but tv_color_rect is not, id ends here
      // and the message names tv_color_rect.
      id = R.id.tv_color_rect;
      RTextView tvColorRect = ViewBindings.findChildViewById(rootView, id);
      if (tvColorRect == null) {
        break missingId;
      }

      return new ItemColorChipsLibraryBinding((RLinearLayout) rootView, flColorRect, ivColorChips,
          tvColorNumber, tvColorRect);
    }
    // getResourceName yields the full name of the missing ID, which is more readable than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
