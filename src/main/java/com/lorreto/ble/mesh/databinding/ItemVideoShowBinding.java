/*
 * Holds typed references to the views of the item_video_show layout so callers can reach them
 * without repeated lookups. Either inflate overload creates the layout and hands the new view to
 * bind, which finds the eight child views by id and stores them in the final fields. bind can also
 * be called directly on a view that was inflated elsewhere. Instances are built only through bind,
 * so every instance has all of its view fields set, and getRoot exposes the top-level container.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.media.view.CustomJzvdStd;
import com.noober.background.view.BLConstraintLayout;

public final class ItemVideoShowBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and reached through getRoot; bind casts it to
   * ConstraintLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clDetail;

  @NonNull
  public final CustomJzvdStd customVideo;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final ImageView ivVideoCollect;

  @NonNull
  public final LinearLayout lyCollect;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCollectNumber;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, which is why each field can be marked
   * non-null.
   */
  private ItemVideoShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clDetail, @NonNull CustomJzvdStd customVideo,
      @NonNull ImageView ivAppLogo, @NonNull ImageView ivVideoCollect,
      @NonNull LinearLayout lyCollect, @NonNull TextView tvAppName,
      @NonNull TextView tvCollectNumber, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.clDetail = clDetail;
    this.customVideo = customVideo;
    this.ivAppLogo = ivAppLogo;
    this.ivVideoCollect = ivVideoCollect;
    this.lyCollect = lyCollect;
    this.tvAppName = tvAppName;
    this.tvCollectNumber = tvCollectNumber;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here, and attaching happens separately below;
    // a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_video_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoShowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a null result breaks out with id naming the
    // missing view; checks run in field order and only the first missing view is reported.
    missingId: {
      id = R.id.cl_detail;
      BLConstraintLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.custom_video;
      CustomJzvdStd customVideo = ViewBindings.findChildViewById(rootView, id);
      if (customVideo == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.iv_video_collect;
      ImageView ivVideoCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCollect == null) {
        break missingId;
      }

      id = R.id.ly_collect;
      LinearLayout lyCollect = ViewBindings.findChildViewById(rootView, id);
      if (lyCollect == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_collect_number;
      TextView tvCollectNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNumber == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      return new ItemVideoShowBinding((ConstraintLayout) rootView, clDetail, customVideo, ivAppLogo,
          ivVideoCollect, lyCollect, tvAppName, tvCollectNumber, tvVideoTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows that name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
