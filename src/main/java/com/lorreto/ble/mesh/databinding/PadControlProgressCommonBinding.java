/*
 * Binds the progress-control layout: the root LinearLayout and five children, two ImageViews, an
 * AppCompatSeekBar, a TextView and an RTextView, are exposed as public final fields. Both inflate
 * overloads end in bind, which finds every child by id before it calls the private constructor. A
 * binding therefore exists only when all five children were found with the expected classes, and
 * the class holds no other state.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

/** Handles view binding operations for the pad_control_progress_common.xml layout. */
public final class PadControlProgressCommonBinding implements ViewBinding {
  /**
   * Private and handed out by getRoot; because it is typed LinearLayout, bind has to cast the view
   * it receives.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView ivAdd;

  @NonNull public final ImageView ivSub;

  @NonNull public final AppCompatSeekBar sbProgress;

  @NonNull public final TextView tvTitleName;

  @NonNull public final RTextView tvValue;

  /**
   * Reached only from bind once every lookup has succeeded, so each field is non-null and fixed
   * for the life of the binding.
   */
  private PadControlProgressCommonBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView ivAdd,
      @NonNull ImageView ivSub,
      @NonNull AppCompatSeekBar sbProgress,
      @NonNull TextView tvTitleName,
      @NonNull RTextView tvValue) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.sbProgress = sbProgress;
    this.tvTitleName = tvTitleName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Inflates the layout without a parent and returns a new binding for it. */
  @NonNull
  public static PadControlProgressCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates the layout, optionally attaches it to the parent, and returns a new binding for it. */
  @NonNull
  public static PadControlProgressCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent supplies layout params without the view being added
    // yet; addView attaches it only on request, so parent must be non-null whenever attachToParent
    // is true, or addView throws a NullPointerException.
    View view = inflater.inflate(R.layout.pad_control_progress_common, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Assigning each found view to a typed local casts it, so a child with the right id but another
   * class fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public static PadControlProgressCommonBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      AppCompatSeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      RTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new PadControlProgressCommonBinding((LinearLayout) rootView, ivAdd, ivSub, sbProgress,
          tvTitleName, tvValue);
    }
    // id still holds the lookup that failed: with iv_add and iv_sub present but sb_progress
    // absent, the message ends in that id's resource name, such as package:id/sb_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
