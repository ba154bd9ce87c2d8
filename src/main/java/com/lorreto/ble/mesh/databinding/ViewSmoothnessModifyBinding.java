/*
 * Binds the smoothness editing layout. Its RLinearLayout root holds one
 * SlideAndClickPlusMinusSeekBar and four text views for cancel, name, title and value. Callers
 * inflate the layout, or supply an existing root, and end in bind. bind resolves the five children
 * in order and throws on the first one it cannot find, so a returned binding always has every
 * reference set.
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
import com.lorreto.ble.mesh.view2.SlideAndClickPlusMinusSeekBar;
import com.ruffian.library.widget.RLinearLayout;

public final class ViewSmoothnessModifyBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as the RLinearLayout that bind cast it to.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final SlideAndClickPlusMinusSeekBar spSlideSeek;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private ViewSmoothnessModifyBinding(@NonNull RLinearLayout rootView,
      @NonNull SlideAndClickPlusMinusSeekBar spSlideSeek, @NonNull TextView tvCancel,
      @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.spSlideSeek = spSlideSeek;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmoothnessModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmoothnessModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and attaching happens only through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_smoothness_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmoothnessModifyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The five lookups run seek bar, cancel, name, title, value. If, say, tv_title is absent, the
    // first three succeed, the break happens at the fourth, and id stays tv_title for the message.
    missingId: {
      id = R.id.sp_slide_seek;
      SlideAndClickPlusMinusSeekBar spSlideSeek = ViewBindings.findChildViewById(rootView, id);
      if (spSlideSeek == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not an RLinearLayout throws ClassCastException
      // instead of the missing-view error.
      return new ViewSmoothnessModifyBinding((RLinearLayout) rootView, spSlideSeek, tvCancel, tvName,
          tvTitle, tvValue);
    }
    // Only a break reaches here, so id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
