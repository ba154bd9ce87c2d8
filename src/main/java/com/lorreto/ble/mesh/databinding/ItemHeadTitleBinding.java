/*
 * Binds the item_head_title layout, a LinearLayout root with an ImageView and a TextView. inflate
 * creates the layout and passes its root to bind. bind looks up the two children and takes rlHead
 * as the root itself, then returns a binding or throws naming the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ItemHeadTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityBack;

  /**
   * The same object as the root; bind assigns it from rootView without any id lookup.
   */
  @NonNull
  public final LinearLayout rlHead;

  @NonNull
  public final TextView tvHeadTitle;

  private ItemHeadTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActivityBack, @NonNull LinearLayout rlHead,
      @NonNull TextView tvHeadTitle) {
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
  public static ItemHeadTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the LinearLayout root reaches bind. addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_head_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadTitleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.iv_activity_back;
      ImageView ivActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityBack == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout. id is left
      // unchanged, so the error path still names the lookup that failed.
      LinearLayout rlHead = (LinearLayout) rootView;

      id = R.id.tv_head_title;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      return new ItemHeadTitleBinding((LinearLayout) rootView, ivActivityBack, rlHead, tvHeadTitle);
    }
    // Reached only through a break; with no tv_head_title the message is "Missing required view
    // with ID: <package>:id/tv_head_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
