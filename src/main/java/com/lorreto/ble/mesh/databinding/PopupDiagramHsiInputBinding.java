/*
 * Inflates or wraps the popup_diagram_hsi_input layout, exposing two EditText fields with their
 * BLTextView labels and cancel and OK TextViews under a BLLinearLayout root. inflate creates the
 * tree and hands it to bind. bind searches for each child in a fixed order and builds the binding
 * only once all six are found; otherwise it throws with the name of the first absent ID.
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

public final class PopupDiagramHsiInputBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final EditText etH;

  @NonNull
  public final EditText etS;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final BLTextView tvH;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final BLTextView tvS;

  /**
   * Reached only from bind, so every field is non-null and fixed for the binding's lifetime.
   */
  private PopupDiagramHsiInputBinding(@NonNull BLLinearLayout rootView, @NonNull EditText etH,
      @NonNull EditText etS, @NonNull TextView tvCancel, @NonNull BLTextView tvH,
      @NonNull TextView tvOk, @NonNull BLTextView tvS) {
    this.rootView = rootView;
    this.etH = etH;
    this.etS = etS;
    this.tvCancel = tvCancel;
    this.tvH = tvH;
    this.tvOk = tvOk;
    this.tvS = tvS;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDiagramHsiInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDiagramHsiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root correct layout params. attachToParent
    // true then adds it via addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_diagram_hsi_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDiagramHsiInputBinding bind(@NonNull View rootView) {
    int id;
    // The search order decides which ID is reported. With et_s and tv_ok both absent, the break
    // happens at et_s, second in order, so only et_s appears in the message.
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

      // The cast throws ClassCastException if rootView is not a BLLinearLayout.
      return new PopupDiagramHsiInputBinding((BLLinearLayout) rootView, etH, etS, tvCancel, tvH,
          tvOk, tvS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
