/*
 * Binds a title bar layout with an ImageView and a TextView under a LinearLayout root. inflate
 * builds the views and bind resolves both ids in order. bind returns a holder with both fields
 * set, or throws naming the first id not found.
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

/**
 * Holds the views of pad_item_title_normal_no_fun; every public field is non-null once bind returns.
 */
public final class PadItemTitleNormalNoFunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from iv_activity_back; a view of another class under that id throws ClassCastException
   * in bind.
   */
  @NonNull
  public final ImageView ivActivityBack;

  @NonNull
  public final TextView tvHeadTitle;

  /**
   * Private; bind supplies both views after its null checks.
   */
  private PadItemTitleNormalNoFunBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActivityBack, @NonNull TextView tvHeadTitle) {
    this.rootView = rootView;
    this.ivActivityBack = ivActivityBack;
    this.tvHeadTitle = tvHeadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemTitleNormalNoFunBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemTitleNormalNoFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params; attaching happens below if asked.
    View root = inflater.inflate(R.layout.pad_item_title_normal_no_fun, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemTitleNormalNoFunBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups, with id reassigned before each so a break reports the right one.
    missingId: {
      id = R.id.iv_activity_back;
      ImageView ivActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityBack == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PadItemTitleNormalNoFunBinding((LinearLayout) rootView, ivActivityBack, tvHeadTitle);
    }
    // Example: if tv_head_title is absent, the message ends with package:id/tv_head_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
