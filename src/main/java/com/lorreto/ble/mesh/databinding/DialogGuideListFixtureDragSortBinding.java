/*
 * Binds dialog_guide_list_fixture_drag_sort, an RConstraintLayout root with an ImageView, an
 * RFrameLayout, a confirm TextView, a title and a title hint. bind resolves the five ids in order,
 * and each view must exist and have the declared type. A missing id throws NullPointerException; a
 * wrong type throws ClassCastException. tvTitle is a LorretoTextView and tvTitleHint an
 * AppCompatTextView, so callers can use those subclasses' methods without casting.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget.fonts.LorretoTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;

public final class DialogGuideListFixtureDragSortBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuideImg;

  @NonNull
  public final RFrameLayout rfGuideImg;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final LorretoTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleHint;

  private DialogGuideListFixtureDragSortBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView ivGuideImg, @NonNull RFrameLayout rfGuideImg, @NonNull TextView tvConfirm,
      @NonNull LorretoTextView tvTitle, @NonNull AppCompatTextView tvTitleHint) {
    this.rootView = rootView;
    this.ivGuideImg = ivGuideImg;
    this.rfGuideImg = rfGuideImg;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvTitleHint = tvTitleHint;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideListFixtureDragSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideListFixtureDragSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_guide_list_fixture_drag_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideListFixtureDragSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_guide_img;
      // findChildViewById is generic, so the target type comes from the variable. Declaring
      // ImageView here is what checks the type of iv_guide_img.
      ImageView ivGuideImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideImg == null) {
        break missingId;
      }

      id = R.id.rf_guide_img;
      RFrameLayout rfGuideImg = ViewBindings.findChildViewById(rootView, id);
      if (rfGuideImg == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title must be a LorretoTextView here, not just any TextView. Another type at this id
      // throws ClassCastException on assignment.
      LorretoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_hint;
      // Like tv_title, tv_title_hint is typed by its variable, so a plain TextView at this id
      // would fail the cast to AppCompatTextView.
      AppCompatTextView tvTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHint == null) {
        break missingId;
      }

      return new DialogGuideListFixtureDragSortBinding((RConstraintLayout) rootView, ivGuideImg,
          rfGuideImg, tvConfirm, tvTitle, tvTitleHint);
    }
    // Reached only when a lookup breaks, with id still holding that lookup's id. For example, it
    // holds R.id.tv_confirm if the first two views exist and tv_confirm does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
