/*
 * Binds the item_common_option_view layout: an RLinearLayout root with a GlowShadowImageView
 * (iv_image) and a TextView (tv_name). Both inflate overloads feed bind, which looks up iv_image
 * and then tv_name and throws with the resource name of the first one absent. rLinerContainer is
 * the root itself, not a separate child.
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
import com.lorreto.common.view.GlowShadowImageView;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemCommonOptionViewBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final GlowShadowImageView ivImage;

  @NonNull
  public final RLinearLayout rLinerContainer;

  @NonNull
  public final TextView tvName;

  private ItemCommonOptionViewBinding(@NonNull RLinearLayout rootView,
      @NonNull GlowShadowImageView ivImage, @NonNull RLinearLayout rLinerContainer,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rLinerContainer = rLinerContainer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params during inflation; the add below runs for attachToParent
    // true and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_common_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonOptionViewBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // Every failed lookup breaks here with id holding the child's ID, so the single throw below
    // serves both children.
    missingId: {
      id = R.id.iv_image;
      GlowShadowImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // rLinerContainer is the root cast to RLinearLayout; this runs after iv_image is found, so a
      // wrong root type then throws ClassCastException.
      RLinearLayout rLinerContainer = (RLinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCommonOptionViewBinding((RLinearLayout) rootView, ivImage, rLinerContainer,
          tvName);
    }
    // Reached only via a break; for example, a missing tv_name with iv_image present yields the
    // resource name of tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
