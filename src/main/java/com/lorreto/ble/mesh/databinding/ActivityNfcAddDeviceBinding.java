/*
 * Gives typed access to the activity_nfc_add_device layout: a FrameLayout, an included title
 * layout held as a nested binding, a RecyclerView, a StateButton, three TextViews and an
 * ImageView. inflate inflates the layout and calls bind. bind looks up all eight children by id in
 * a fixed order and builds the immutable instance, or throws naming the first id that is missing.
 * getRoot returns the LinearLayout root.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.StateButton;

public final class ActivityNfcAddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final RecyclerView rvNfcLights;

  /**
   * The sb_confirm child must be a StateButton; otherwise the typed assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final StateButton sbConfirm;

  @NonNull
  public final TextView tvAddDeviceStatus;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvEmptyContent;

  /**
   * Typed as ImageView, so the view with id tv_right_top_tips must be one, or the assignment in
   * bind throws a ClassCastException.
   */
  @NonNull
  public final ImageView tvRightTopTips;

  private ActivityNfcAddDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ItemHeadTilteBlackBinding inTitle,
      @NonNull RecyclerView rvNfcLights, @NonNull StateButton sbConfirm,
      @NonNull TextView tvAddDeviceStatus, @NonNull TextView tvBottomTips,
      @NonNull TextView tvEmptyContent, @NonNull ImageView tvRightTopTips) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.inTitle = inTitle;
    this.rvNfcLights = rvNfcLights;
    this.sbConfirm = sbConfirm;
    this.tvAddDeviceStatus = tvAddDeviceStatus;
    this.tvBottomTips = tvBottomTips;
    this.tvEmptyContent = tvEmptyContent;
    this.tvRightTopTips = tvRightTopTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout params, and attachToRoot false makes inflate
    // return the root itself rather than the parent. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_nfc_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcAddDeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // The lookups stop at the first null. For example, if fl_content, in_title and rv_nfc_lights
    // exist but sb_confirm does not, id is R.id.sb_confirm on exit and the four remaining views
    // are never checked.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The title root is wrapped right after its null check, so the nested bind here is given a
      // view that was found.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.rv_nfc_lights;
      RecyclerView rvNfcLights = ViewBindings.findChildViewById(rootView, id);
      if (rvNfcLights == null) {
        break missingId;
      }

      id = R.id.sb_confirm;
      StateButton sbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (sbConfirm == null) {
        break missingId;
      }

      id = R.id.tv_add_device_status;
      TextView tvAddDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_empty_content;
      TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = R.id.tv_right_top_tips;
      ImageView tvRightTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTopTips == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ActivityNfcAddDeviceBinding((LinearLayout) rootView, flContent, binding_inTitle,
          rvNfcLights, sbConfirm, tvAddDeviceStatus, tvBottomTips, tvEmptyContent, tvRightTopTips);
    }
    // Turns the numeric id into its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
