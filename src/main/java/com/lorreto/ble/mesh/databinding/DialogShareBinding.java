/*
 * Binds the dialog_share layout: four share rows held as LinearLayout and a cancel TextView, under
 * a BLLinearLayout root from the com.noober.background library. inflate builds the tree without
 * attaching it and then calls bind. bind finds the five children in order and throws on the first
 * missing one, so a returned binding has every field set.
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
import com.noober.background.view.BLLinearLayout;

public final class DialogShareBinding implements ViewBinding {
  /**
   * Typed BLLinearLayout, so the cast in bind requires the layout's root to be that class.
   */
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * The share targets are held as LinearLayout rows rather than their inner views, so callers get
   * the whole row.
   */
  @NonNull
  public final LinearLayout lyShareFacebook;

  @NonNull
  public final LinearLayout lyShareQq;

  @NonNull
  public final LinearLayout lyShareWechat;

  @NonNull
  public final LinearLayout lyShareWechatMoments;

  @NonNull
  public final TextView tvCancel;

  private DialogShareBinding(@NonNull BLLinearLayout rootView,
      @NonNull LinearLayout lyShareFacebook, @NonNull LinearLayout lyShareQq,
      @NonNull LinearLayout lyShareWechat, @NonNull LinearLayout lyShareWechatMoments,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.lyShareFacebook = lyShareFacebook;
    this.lyShareQq = lyShareQq;
    this.lyShareWechat = lyShareWechat;
    this.lyShareWechatMoments = lyShareWechatMoments;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the return value is the layout root that bind needs; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if ly_share_qq is absent, ly_share_facebook is found, id becomes ly_share_qq and
    // the break skips the last three lookups.
    missingId: {
      id = R.id.ly_share_facebook;
      LinearLayout lyShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (lyShareFacebook == null) {
        break missingId;
      }

      id = R.id.ly_share_qq;
      LinearLayout lyShareQq = ViewBindings.findChildViewById(rootView, id);
      if (lyShareQq == null) {
        break missingId;
      }

      id = R.id.ly_share_wechat;
      LinearLayout lyShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (lyShareWechat == null) {
        break missingId;
      }

      id = R.id.ly_share_wechat_moments;
      LinearLayout lyShareWechatMoments = ViewBindings.findChildViewById(rootView, id);
      if (lyShareWechatMoments == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogShareBinding((BLLinearLayout) rootView, lyShareFacebook, lyShareQq,
          lyShareWechat, lyShareWechatMoments, tvCancel);
    }
    // Resource name of the failed id, for example package:id/ly_share_qq in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
