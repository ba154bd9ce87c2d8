/*
 * Binds the dialog_common_option_hint layout, exposing its root RFrameLayout and four TextViews.
 * bind looks the four children up in a fixed order and stops at the first one missing, so a
 * successfully built instance always holds non-null references to all of them. inflate is a thin
 * front end that creates the tree first.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RFrameLayout;

public final class DialogCommonOptionHintBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final TextView tvDetailTip;

  @NonNull
  public final TextView tvLeftIcon;

  @NonNull
  public final TextView tvRightIcon;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonOptionHintBinding(@NonNull RFrameLayout rootView,
      @NonNull TextView tvDetailTip, @NonNull TextView tvLeftIcon, @NonNull TextView tvRightIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDetailTip = tvDetailTip;
    this.tvLeftIcon = tvLeftIcon;
    this.tvRightIcon = tvRightIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonOptionHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonOptionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_option_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonOptionHintBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order detail tip, left icon, right icon, title. If tv_left_icon is
    // absent, id stays R.id.tv_left_icon, the right icon and title lookups are skipped, and the
    // exception reports that resource's name.
    missingId: {
      id = R.id.tv_detail_tip;
      TextView tvDetailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTip == null) {
        break missingId;
      }

      id = R.id.tv_left_icon;
      TextView tvLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftIcon == null) {
        break missingId;
      }

      id = R.id.tv_right_icon;
      TextView tvRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCommonOptionHintBinding((RFrameLayout) rootView, tvDetailTip, tvLeftIcon,
          tvRightIcon, tvTitle);
    }
    // getResourceName turns the numeric ID left in id into its full resource name, so the message
    // identifies the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
