/*
 * Binds an item layout that has an RLinearLayout root and two LinearLayout children. inflate
 * builds the tree and calls bind, which looks up the two children in order and throws on the first
 * one missing, naming it by resource name. The binding holds only these three references.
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

public final class PadItemSelectSortBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LinearLayout lyColor;

  @NonNull
  public final LinearLayout lyNumber;

  private PadItemSelectSortBinding(@NonNull RLinearLayout rootView, @NonNull LinearLayout lyColor,
      @NonNull LinearLayout lyNumber) {
    this.rootView = rootView;
    this.lyColor = lyColor;
    this.lyNumber = lyNumber;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemSelectSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemSelectSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching happens below if asked.
    View root = inflater.inflate(R.layout.pad_item_select_sort, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemSelectSortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing child breaks out of this block, leaving id set to that child's id for the message
    // below.
    missingId: {
      id = R.id.ly_color;
      LinearLayout lyColor = ViewBindings.findChildViewById(rootView, id);
      if (lyColor == null) {
        break missingId;
      }

      // Reached only if ly_color was found, so a layout missing both children reports ly_color.
      id = R.id.ly_number;
      LinearLayout lyNumber = ViewBindings.findChildViewById(rootView, id);
      if (lyNumber == null) {
        break missingId;
      }

      // The root must be an RLinearLayout; otherwise this cast throws ClassCastException.
      return new PadItemSelectSortBinding((RLinearLayout) rootView, lyColor, lyNumber);
    }
    // Resource name of the first id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
