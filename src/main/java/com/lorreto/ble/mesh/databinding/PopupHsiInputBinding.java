/*
 * Holds the popup_hsi_input layout, rooted at a BLLinearLayout, with six required children: the
 * EditTexts etH and etS, the BLTextViews tvH and tvS, and the TextViews tvCancel and tvOk. inflate
 * builds the tree and passes its root to bind, which looks up each child by id and throws a
 * NullPointerException naming the first id not found, so no instance has a null field.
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

public final class PopupHsiInputBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final EditText etH;

  public final EditText etS;

  public final TextView tvCancel;

  public final BLTextView tvH;

  public final TextView tvOk;

  public final BLTextView tvS;

  private PopupHsiInputBinding(BLLinearLayout rootView, EditText etH, EditText etS,
      TextView tvCancel, BLTextView tvH, TextView tvOk, BLTextView tvS) {
    this.rootView = rootView;
    this.etH = etH;
    this.etS = etS;
    this.tvCancel = tvCancel;
    this.tvH = tvH;
    this.tvOk = tvOk;
    this.tvS = tvS;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static PopupHsiInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupHsiInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching happens separately below, so the view
    // returned here is this layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.popup_hsi_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks et_h, et_s, tv_cancel, tv_h, tv_ok and tv_s in that order and stops at the first miss:
   * if et_s and tv_ok are both absent, only et_s is reported.
   */
  public static PopupHsiInputBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.et_h;
      EditText etH = ViewBindings.findChildViewById(rootView, id);
      if (etH == null) {
        break missingId;
      }

      id = R.id.et_s;
      EditText etS = ViewBindings.findChildViewById(rootView, id);
      if (etS == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_h;
      BLTextView tvH = ViewBindings.findChildViewById(rootView, id);
      if (tvH == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_s;
      BLTextView tvS = ViewBindings.findChildViewById(rootView, id);
      if (tvS == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a BLLinearLayout.
      return new PopupHsiInputBinding((BLLinearLayout) rootView, etH, etS, tvCancel, tvH, tvOk,
          tvS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
