/*
 * Binds the dialog_connect_device layout, a RelativeLayout holding a SeekBar, an ImageView, a
 * LinearLayout, an RTextView and a TextView, to typed final fields. inflate builds the tree and
 * calls bind. bind can also be pointed at an existing tree. bind returns an instance only when all
 * five views exist, and otherwise throws naming the first one missing.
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

public final class DialogConnectDeviceBinding implements ViewBinding {
  /**
   * Private root returned by getRoot as a RelativeLayout.
   */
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

  private DialogConnectDeviceBinding(@NonNull RelativeLayout rootView,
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
  public static DialogConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_connect_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so a break leaves it pointing at the view that was not
    // found. Lookups search only beneath rootView, so an id such as tv_close that other layouts
    // also use resolves to this dialog's view.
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

      // All five views exist here. The cast requires the layout root to be a RelativeLayout.
      return new DialogConnectDeviceBinding((RelativeLayout) rootView, connectSeekbar,
          ivCloseConnect, lyConnect, tvClose, tvTip);
    }
    // Converts the failing id to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
