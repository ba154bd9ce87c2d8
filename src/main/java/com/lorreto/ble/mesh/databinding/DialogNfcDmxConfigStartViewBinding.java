/*
 * Binds a dialog layout containing a main image with a tip, a ready-block container, a cancel
 * RTextView, a config-count text view and a title, inside an RLinearLayout root. bind resolves the
 * six children in a fixed order and returns an instance holding all of them when each one is
 * present. Otherwise it throws a NullPointerException whose message carries the resource name of
 * the first missing id. Every reference is kept in the final fields of the returned binding.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogNfcDmxConfigStartViewBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivMainImage;

  /**
   * Typed as TextView. A layout that puts another view class at iv_main_image_tip fails the cast
   * in bind.
   */
  @NonNull
  public final TextView ivMainImageTip;

  /**
   * Declared as LinearLayoutCompat, so the view at ll_ready_block must be that class or a subclass
   * of it.
   */
  @NonNull
  public final LinearLayoutCompat llReadyBlock;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final TextView tvConfigCount;

  @NonNull
  public final TextView tvTitle;

  private DialogNfcDmxConfigStartViewBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivMainImage, @NonNull TextView ivMainImageTip,
      @NonNull LinearLayoutCompat llReadyBlock, @NonNull RTextView tvCancel,
      @NonNull TextView tvConfigCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMainImage = ivMainImage;
    this.ivMainImageTip = ivMainImageTip;
    this.llReadyBlock = llReadyBlock;
    this.tvCancel = tvCancel;
    this.tvConfigCount = tvConfigCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNfcDmxConfigStartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNfcDmxConfigStartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_nfc_dmx_config_start_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNfcDmxConfigStartViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view's id. For example, if
    // tv_config_count is missing, the lookups for the image, tip, ready block and cancel views
    // have succeeded, and the error names tv_config_count.
    missingId: {
      id = R.id.iv_main_image;
      ImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImage == null) {
        break missingId;
      }

      id = R.id.iv_main_image_tip;
      TextView ivMainImageTip = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImageTip == null) {
        break missingId;
      }

      id = R.id.ll_ready_block;
      LinearLayoutCompat llReadyBlock = ViewBindings.findChildViewById(rootView, id);
      if (llReadyBlock == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_config_count;
      TextView tvConfigCount = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be an RLinearLayout for the cast
      // to pass.
      return new DialogNfcDmxConfigStartViewBinding((RLinearLayout) rootView, ivMainImage,
          ivMainImageTip, llReadyBlock, tvCancel, tvConfigCount, tvTitle);
    }
    // getResourceName converts the id into its package:type/entry form, which becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
