/*
 * Holds typed references to the views of the popup_diagram_xy_input layout: a BLLinearLayout root
 * and eight required children, two of them EditTexts. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up each child by id in a fixed order and creates the
 * binding only when all eight are found. Otherwise it throws, naming the first id it could not
 * find. The public fields are final and set once in the private constructor, so callers can read
 * them at any time after bind returns.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class PopupDiagramXyInputBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the return type to BLLinearLayout so callers need
   * no cast.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final EditText etX;

  @NonNull
  public final EditText etY;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final BLTextView tvX;

  @NonNull
  public final TextView tvXPrefix;

  @NonNull
  public final BLTextView tvY;

  @NonNull
  public final TextView tvYPrefix;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * bind's null check.
   */
  private PopupDiagramXyInputBinding(@NonNull BLLinearLayout rootView, @NonNull EditText etX,
      @NonNull EditText etY, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull BLTextView tvX, @NonNull TextView tvXPrefix, @NonNull BLTextView tvY,
      @NonNull TextView tvYPrefix) {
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
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDiagramXyInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false, so parent only supplies layout
   * parameters. The root is added by addView afterwards, which means parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static PopupDiagramXyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_diagram_xy_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDiagramXyInputBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a break out of the labeled block leaves
    // it naming the view that was absent. For example, if et_x is found but et_y is not, id equals
    // R.id.et_y at the break.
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

      // The cast throws ClassCastException if the layout's root is not a BLLinearLayout, even when
      // every child was found.
      return new PopupDiagramXyInputBinding((BLLinearLayout) rootView, etX, etY, tvCancel, tvOk,
          tvX, tvXPrefix, tvY, tvYPrefix);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
