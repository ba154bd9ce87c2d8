/*
 * Binds the common type-1 row of the more-settings list: a BLConstraintLayout root with an arrow
 * icon, a content container and three text views. The inflate overloads create the tree and defer
 * to bind, which resolves the five children in a fixed order. It either returns a binding whose
 * fields are all non-null or throws naming the first child it could not find.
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
import com.noober.background.view.BLConstraintLayout;

public final class ItemMoreSettingCommonType1Binding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  private ItemMoreSettingCommonType1Binding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llContent, @NonNull TextView tvDescribe,
      @NonNull TextView tvRightText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llContent = llContent;
    this.tvDescribe = tvDescribe;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreSettingCommonType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreSettingCommonType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still shapes the root's layout params here, even though attaching is left
    // to the addView below.
    View root = inflater.inflate(R.layout.item_more_setting_common_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreSettingCommonType1Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared failure exit. Each null result breaks to the code after
    // the block, where id still holds the id just searched, such as R.id.tv_describe when only
    // that view is absent.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMoreSettingCommonType1Binding((BLConstraintLayout) rootView, ivArrow,
          llContent, tvDescribe, tvRightText, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the error text
    // reads like Missing required view with ID: <package>:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
