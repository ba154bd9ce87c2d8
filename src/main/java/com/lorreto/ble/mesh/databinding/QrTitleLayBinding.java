/*
 * Binds the qr_title_lay layout: a LinearLayout root holding an ImageView, a RelativeLayout and a
 * TextView, all required. inflate builds the tree and hands the root to bind, which checks the
 * three ids in order and either returns the binding or throws for the first one not found.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class QrTitleLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityBack;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvHeadTitle;

  private QrTitleLayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActivityBack,
      @NonNull RelativeLayout rlHead, @NonNull TextView tvHeadTitle) {
    this.rootView = rootView;
    this.ivActivityBack = ivActivityBack;
    this.rlHead = rlHead;
    this.tvHeadTitle = tvHeadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrTitleLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrTitleLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView does it when asked, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.qr_title_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrTitleLayBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so a failed check leaves the name of the absent view
    // ready for the exception message.
    int id;
    missingId: {
      id = R.id.iv_activity_back;
      ImageView ivActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityBack == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new QrTitleLayBinding((LinearLayout) rootView, ivActivityBack, rlHead, tvHeadTitle);
    }
    // Worked case: if iv_activity_back is found but rl_head is not, id is R.id.rl_head here, and
    // the message ends with that id's id/rl_head entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
