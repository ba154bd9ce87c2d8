/*
 * Binds the switch row of the more-settings list, where the switch is an AppCompatImageView shown
 * beside a title and a detail tip under a BLConstraintLayout root. Both inflate overloads create
 * the tree and pass it to bind. bind resolves sb_check, tv_detail_tip and tv_title in that order
 * and throws for the first one missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemMoreSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView sbCheck;

  @NonNull
  public final TextView tvDetailTip;

  @NonNull
  public final TextView tvTitle;

  private ItemMoreSettingSwitchBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AppCompatImageView sbCheck, @NonNull TextView tvDetailTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sbCheck = sbCheck;
    this.tvDetailTip = tvDetailTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a non-null parent supply layout params. The root joins
    // parent only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_more_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreSettingSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so the error path reports whichever child stopped the chain.
    // If sb_check is absent, the later lookups never run.
    missingId: {
      id = R.id.sb_check;
      AppCompatImageView sbCheck = ViewBindings.findChildViewById(rootView, id);
      if (sbCheck == null) {
        break missingId;
      }

      id = R.id.tv_detail_tip;
      TextView tvDetailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMoreSettingSwitchBinding((BLConstraintLayout) rootView, sbCheck, tvDetailTip,
          tvTitle);
    }
    // getResourceName yields the full package:id/name string used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
