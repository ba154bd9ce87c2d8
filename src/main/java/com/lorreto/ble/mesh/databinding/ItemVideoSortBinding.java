/*
 * Binds the item_video_sort layout, whose root is an RFrameLayout, to typed references for its
 * image view and name view. The inflate overloads create the layout and pass it to bind, which
 * looks up both children and throws with the missing view's resource name if either is absent.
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
import com.ruffian.library.widget.RImageView;

public final class ItemVideoSortBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final RImageView ivSortImg;

  @NonNull
  public final TextView tvSortName;

  /**
   * Reached only from bind, once both children have been found.
   */
  private ItemVideoSortBinding(@NonNull RFrameLayout rootView, @NonNull RImageView ivSortImg,
      @NonNull TextView tvSortName) {
    this.rootView = rootView;
    this.ivSortImg = ivSortImg;
    this.tvSortName = tvSortName;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_video_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSortBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error below names whichever view is missing first;
    // the image is checked before the name.
    missingId: {
      id = R.id.iv_sort_img;
      RImageView ivSortImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSortImg == null) {
        break missingId;
      }

      id = R.id.tv_sort_name;
      TextView tvSortName = ViewBindings.findChildViewById(rootView, id);
      if (tvSortName == null) {
        break missingId;
      }

      return new ItemVideoSortBinding((RFrameLayout) rootView, ivSortImg, tvSortName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
