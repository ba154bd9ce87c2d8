/*
 * Binds the dialog_loading_progress layout. Inflating passes its RelativeLayout root to bind,
 * which requires a SeekBar with id load_seekbar, a LinearLayout ly_connect and a TextView tv_tip
 * among its descendants, then stores them with the root returned by getRoot.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class DialogLoadingProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar loadSeekbar;

  @NonNull
  public final LinearLayout lyConnect;

  @NonNull
  public final TextView tvTip;

  private DialogLoadingProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar loadSeekbar, @NonNull LinearLayout lyConnect, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.loadSeekbar = loadSeekbar;
    this.lyConnect = lyConnect;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, bind receives the layout root rather than the parent. Asking to
    // attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If load_seekbar exists but ly_connect does not, id is R.id.ly_connect at the break, the
    // exception names it, and tv_tip is never looked up.
    missingId: {
      id = R.id.load_seekbar;
      SeekBar loadSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (loadSeekbar == null) {
        break missingId;
      }

      id = R.id.ly_connect;
      LinearLayout lyConnect = ViewBindings.findChildViewById(rootView, id);
      if (lyConnect == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the layout's root is another type.
      return new DialogLoadingProgressBinding((RelativeLayout) rootView, loadSeekbar, lyConnect,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
