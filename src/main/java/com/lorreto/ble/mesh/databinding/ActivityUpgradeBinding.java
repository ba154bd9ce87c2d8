/*
 * Gives typed access to the views of the activity_upgrade layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and delegate to bind. bind looks up nine
 * children by id, wraps the included title in its own binding, and fills the final fields through
 * the private constructor. If any view is absent, binding stops with a NullPointerException that
 * names the first one missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for the included title, not the included View itself; its children are reached
   * through that object.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final LinearLayout lyAppVersion;

  @NonNull
  public final LinearLayout lyFirmwareVersion;

  @NonNull
  public final RTextView tvAppUpdate;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final RTextView tvFirmwareUpdate;

  @NonNull
  public final TextView tvFirmwareVersion;

  /**
   * view0 and view1 are typed as plain View, so anything beyond View methods needs a cast by the
   * caller.
   */
  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  /**
   * Reached only from bind, after each argument has been checked for null.
   */
  private ActivityUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull LinearLayout lyAppVersion,
      @NonNull LinearLayout lyFirmwareVersion, @NonNull RTextView tvAppUpdate,
      @NonNull TextView tvAppVersion, @NonNull RTextView tvFirmwareUpdate,
      @NonNull TextView tvFirmwareVersion, @NonNull View view0, @NonNull View view1) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.lyAppVersion = lyAppVersion;
    this.lyFirmwareVersion = lyFirmwareVersion;
    this.tvAppUpdate = tvAppUpdate;
    this.tvAppVersion = tvAppVersion;
    this.tvFirmwareUpdate = tvFirmwareUpdate;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.view0 = view0;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which is what bind
    // expects; the optional parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    // The parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run in a fixed order and the first null exits the block with id still set, so
    // the exception names the earliest missing view.
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.ly_app_version;
      LinearLayout lyAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (lyAppVersion == null) {
        break missingId;
      }

      id = R.id.ly_firmware_version;
      LinearLayout lyFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (lyFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_app_update;
      RTextView tvAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUpdate == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_firmware_update;
      RTextView tvFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be the layout's ConstraintLayout; a different root type throws
      // ClassCastException at this cast.
      return new ActivityUpgradeBinding((ConstraintLayout) rootView, binding_inTitle, lyAppVersion,
          lyFirmwareVersion, tvAppUpdate, tvAppVersion, tvFirmwareUpdate, tvFirmwareVersion, view0,
          view1);
    }
    // Example: with in_title through tv_app_version found but tv_firmware_update absent, id equals
    // R.id.tv_firmware_update and the message ends with its id/tv_firmware_update resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
