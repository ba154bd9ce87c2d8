/*
 * Holds the popup_xy_input layout, rooted at a BLLinearLayout, with eight required children: the
 * EditTexts etX and etY, the BLTextViews tvX and tvY, the TextViews tvXPrefix and tvYPrefix, and
 * the TextViews tvCancel and tvOk. inflate builds the tree and passes its root to bind. bind looks
 * each child up by id within that root and throws a NullPointerException naming the first one
 * missing, so no instance has a null field.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class PopupXyInputBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final EditText etX;

  public final EditText etY;

  public final TextView tvCancel;

  public final TextView tvOk;

  public final BLTextView tvX;

  public final TextView tvXPrefix;

  public final BLTextView tvY;

  public final TextView tvYPrefix;

  private PopupXyInputBinding(BLLinearLayout rootView, EditText etX, EditText etY,
      TextView tvCancel, TextView tvOk, BLTextView tvX, TextView tvXPrefix, BLTextView tvY,
      TextView tvYPrefix) {
    this.rootView = rootView;
    this.etX = etX;
    this.etY = etY;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvX = tvX;
    this.tvXPrefix = tvXPrefix;
    this.tvY = tvY;
    this.tvYPrefix = tvYPrefix;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static PopupXyInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupXyInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_xy_input, parent, false);
    // attachToParent true needs a non-null parent; the view is added before bind runs, so it stays
    // attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root, since lookups search only its subtree; the order is et_x,
   * et_y, tv_cancel, tv_ok, tv_x, tv_x_prefix, tv_y, tv_y_prefix.
   */
  public static PopupXyInputBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.et_x;
      EditText etX = ViewBindings.findChildViewById(rootView, id);
      if (etX == null) {
        break missingId;
      }

      id = R.id.et_y;
      EditText etY = ViewBindings.findChildViewById(rootView, id);
      if (etY == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_x;
      // tv_x must hold a BLTextView while tv_x_prefix holds a plain TextView; the assignment
      // casts, so any other view class under either id fails with ClassCastException.
      BLTextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      id = R.id.tv_x_prefix;
      TextView tvXPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvXPrefix == null) {
        break missingId;
      }

      id = R.id.tv_y;
      BLTextView tvY = ViewBindings.findChildViewById(rootView, id);
      if (tvY == null) {
        break missingId;
      }

      id = R.id.tv_y_prefix;
      TextView tvYPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvYPrefix == null) {
        break missingId;
      }

      return new PopupXyInputBinding((BLLinearLayout) rootView, etX, etY, tvCancel, tvOk, tvX,
          tvXPrefix, tvY, tvYPrefix);
    }
    // Reports only the first missing id, in package:type/entry form; with tv_x_prefix and
    // tv_y_prefix both absent, the message ends in id/tv_x_prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
