/*
 * Binds the dialog_nfc_use_remind layout to typed fields: its root, the ivGifHolder image and the
 * tvGoNfcAdd text. Inflating and binding an existing view both end in bind. bind checks the two
 * children in order and throws, naming the first absent one, rather than returning a partial
 * binding.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogNfcUseRemindBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivGifHolder;

  @NonNull
  public final TextView tvGoNfcAdd;

  private DialogNfcUseRemindBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivGifHolder, @NonNull TextView tvGoNfcAdd) {
    this.rootView = rootView;
    this.ivGifHolder = ivGifHolder;
    this.tvGoNfcAdd = tvGoNfcAdd;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNfcUseRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to build the root's layout params from,
    // and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNfcUseRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_nfc_use_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNfcUseRemindBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_gif_holder;
      // findChildViewById searches only below rootView, so the root view itself cannot satisfy
      // this id.
      ImageView ivGifHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivGifHolder == null) {
        break missingId;
      }

      id = R.id.tv_go_nfc_add;
      TextView tvGoNfcAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvGoNfcAdd == null) {
        break missingId;
      }

      // The cast requires the inflated root to be an RLinearLayout; any other root class fails
      // here with ClassCastException.
      return new DialogNfcUseRemindBinding((RLinearLayout) rootView, ivGifHolder, tvGoNfcAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
