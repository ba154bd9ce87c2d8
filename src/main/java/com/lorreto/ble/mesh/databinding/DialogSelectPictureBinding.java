/*
 * Binds the picture-source dialog layout, holding two choice views and a cancel view under a plain
 * LinearLayout root. bind resolves the three ids in order and returns a binding only when all are
 * present. inflate just builds the tree and passes it to bind.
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
import com.ruffian.library.widget.RTextView;

public final class DialogSelectPictureBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rtCancel;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final RTextView tvPhoto;

  private DialogSelectPictureBinding(@NonNull LinearLayout rootView, @NonNull TextView rtCancel,
      @NonNull TextView tvCamera, @NonNull RTextView tvPhoto) {
    this.rootView = rootView;
    this.rtCancel = rtCancel;
    this.tvCamera = tvCamera;
    this.tvPhoto = tvPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root, which bind needs; the
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.dialog_select_picture, parent, false);
    // parent must be non-null on this branch, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with tv_camera missing, rt_cancel is found, id becomes tv_camera and the break
    // fires, so tv_photo is never looked up.
    missingId: {
      id = R.id.rt_cancel;
      TextView rtCancel = ViewBindings.findChildViewById(rootView, id);
      if (rtCancel == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      RTextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; a root of a different class throws
      // ClassCastException here.
      return new DialogSelectPictureBinding((LinearLayout) rootView, rtCancel, tvCamera, tvPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
