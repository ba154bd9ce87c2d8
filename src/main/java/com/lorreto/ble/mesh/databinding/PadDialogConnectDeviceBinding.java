/*
 * Binds the views of the pad_dialog_connect_device layout to typed fields under a RelativeLayout
 * root: a SeekBar, a close icon, a LinearLayout, an RTextView and a tip label. Both inflate
 * methods create the tree and pass its root to bind. bind resolves the five ids in order and
 * returns a binding only if all are found; otherwise it throws, naming the first missing one.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class PadDialogConnectDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar connectSeekbar;

  @NonNull
  public final ImageView ivCloseConnect;

  @NonNull
  public final LinearLayout lyConnect;

  @NonNull
  public final RTextView tvClose;

  @NonNull
  public final TextView tvTip;

  private PadDialogConnectDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar connectSeekbar, @NonNull ImageView ivCloseConnect,
      @NonNull LinearLayout lyConnect, @NonNull RTextView tvClose, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.connectSeekbar = connectSeekbar;
    this.ivCloseConnect = ivCloseConnect;
    this.lyConnect = lyConnect;
    this.tvClose = tvClose;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadDialogConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is created detached and without parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadDialogConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the value handed to bind, while a
    // supplied parent still provides layout params.
    View root = inflater.inflate(R.layout.pad_dialog_connect_device, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, since addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadDialogConnectDeviceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each check breaks out at the first null, so ids later in the order are not searched once one
    // fails.
    missingId: {
      id = R.id.connect_seekbar;
      SeekBar connectSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (connectSeekbar == null) {
        break missingId;
      }

      id = R.id.iv_close_connect;
      ImageView ivCloseConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseConnect == null) {
        break missingId;
      }

      id = R.id.ly_connect;
      LinearLayout lyConnect = ViewBindings.findChildViewById(rootView, id);
      if (lyConnect == null) {
        break missingId;
      }

      id = R.id.tv_close;
      RTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The bound root must be a RelativeLayout; a root of another type fails this cast with a
      // ClassCastException.
      return new PadDialogConnectDeviceBinding((RelativeLayout) rootView, connectSeekbar,
          ivCloseConnect, lyConnect, tvClose, tvTip);
    }
    // Uses the id from the failed lookup. For example, if connect_seekbar and iv_close_connect
    // resolve but ly_connect does not, ly_connect is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
