/*
 * Binds the fragment_fixture_add_result layout, a ConstraintLayout root, to typed fields for four
 * required children: an image, two text views and a BLTextView. inflate produces the view tree,
 * and bind looks the children up by id in field order. The binding is constructed only when all
 * four exist; otherwise bind throws.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.noober.background.view.BLTextView;

public final class FragmentFixtureAddResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final TextView tvDetailTip;

  @NonNull
  public final BLTextView tvRetry;

  @NonNull
  public final TextView tvTip;

  /**
   * Reachable only through bind, which has already checked that every argument is non-null.
   */
  private FragmentFixtureAddResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShow, @NonNull TextView tvDetailTip, @NonNull BLTextView tvRetry,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivShow = ivShow;
    this.tvDetailTip = tvDetailTip;
    this.tvRetry = tvRetry;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFixtureAddResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixtureAddResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than the parent. Attaching
    // happens below only when asked, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_fixture_add_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixtureAddResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_show;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.tv_detail_tip;
      TextView tvDetailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTip == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      BLTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new FragmentFixtureAddResultBinding((ConstraintLayout) rootView, ivShow, tvDetailTip,
          tvRetry, tvTip);
    }
    // Reports the first id whose lookup returned null, and later ids are not checked. For example,
    // if iv_show and tv_detail_tip were found but tv_retry was not, the message names tv_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
