/*
 * Binds the item_head_tilte_black layout, a RelativeLayout root holding several image views, a
 * function container and two text views. inflate produces the tree and passes the root to bind.
 * bind resolves nine children by id in a fixed order and takes rlHead as the root itself. It
 * returns a binding only when every lookup succeeds; otherwise it throws a NullPointerException
 * with the resource name of the first id it failed to find.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ItemHeadTilteBlackBinding implements ViewBinding {
  /**
   * After bind this is the same object as rlHead; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flSwitch;

  @NonNull
  public final ImageView ivActivityBack;

  @NonNull
  public final ImageView ivFunction;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout lyFunction;

  /**
   * Not looked up by id: bind assigns the root view here, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvHeadTitle;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, and reached only from bind once all nine lookups have succeeded.
   */
  private ItemHeadTilteBlackBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flSwitch, @NonNull ImageView ivActivityBack,
      @NonNull ImageView ivFunction, @NonNull ImageView ivScan, @NonNull ImageView ivShare,
      @NonNull ImageView ivSwitch, @NonNull LinearLayout lyFunction,
      @NonNull RelativeLayout rlHead, @NonNull TextView tvHeadTitle, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.flSwitch = flSwitch;
    this.ivActivityBack = ivActivityBack;
    this.ivFunction = ivFunction;
    this.ivScan = ivScan;
    this.ivShare = ivShare;
    this.ivSwitch = ivSwitch;
    this.lyFunction = lyFunction;
    this.rlHead = rlHead;
    this.tvHeadTitle = tvHeadTitle;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadTilteBlackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadTilteBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so bind receives the RelativeLayout root rather than parent. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_head_tilte_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadTilteBlackBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Lookups proceed in this order; if iv_scan and tv_save were both absent, the error would
      // name iv_scan.
      id = R.id.fl_switch;
      FrameLayout flSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flSwitch == null) {
        break missingId;
      }

      id = R.id.iv_activity_back;
      ImageView ivActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityBack == null) {
        break missingId;
      }

      id = R.id.iv_function;
      ImageView ivFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivFunction == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ly_function;
      LinearLayout lyFunction = ViewBindings.findChildViewById(rootView, id);
      if (lyFunction == null) {
        break missingId;
      }

      // The root is cast rather than searched for, between the lookups. No id is assigned here, so
      // a later failure still reports the id of the lookup that failed.
      RelativeLayout rlHead = (RelativeLayout) rootView;

      id = R.id.tv_head_title;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as rlHead.
      return new ItemHeadTilteBlackBinding((RelativeLayout) rootView, flSwitch, ivActivityBack,
          ivFunction, ivScan, ivShare, ivSwitch, lyFunction, rlHead, tvHeadTitle, tvSave);
    }
    // When only tv_save is absent, the message is "Missing required view with ID:
    // <package>:id/tv_save".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
