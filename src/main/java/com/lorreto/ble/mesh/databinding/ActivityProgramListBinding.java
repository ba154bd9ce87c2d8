/*
 * Binds the activity_program_list layout, a FrameLayout root with a title include, an add image, a
 * list and a tip text, to typed fields. inflate reads the layout and passes its root to bind,
 * which looks up the four ids in order and wraps the title include in its own binding. The first
 * id that resolves to no view ends bind with a NullPointerException naming it.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ActivityProgramListBinding implements ViewBinding {
  /**
   * FrameLayout to match the cast in bind; a root of another class fails there with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivAddProgram;

  @NonNull
  public final RecyclerView rvProgram;

  @NonNull
  public final TextView tvTip;

  private ActivityProgramListBinding(@NonNull FrameLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ImageView ivAddProgram,
      @NonNull RecyclerView rvProgram, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.ivAddProgram = ivAddProgram;
    this.rvProgram = rvProgram;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root for bind; the parent, if any, only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.activity_program_list, parent, false);
    // A true flag needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgramListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id on the failed one.
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.iv_add_program;
      ImageView ivAddProgram = ViewBindings.findChildViewById(rootView, id);
      if (ivAddProgram == null) {
        break missingId;
      }

      id = R.id.rv_program;
      // Only looked up; no adapter or layout manager is set on it in this class.
      RecyclerView rvProgram = ViewBindings.findChildViewById(rootView, id);
      if (rvProgram == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Arguments follow the lookup order above, and the root cast throws ClassCastException if
      // bind got a view that is not a FrameLayout.
      return new ActivityProgramListBinding((FrameLayout) rootView, binding_inTitle, ivAddProgram,
          rvProgram, tvTip);
    }
    // Example: if tv_tip is the only absent view, the three lookups before it succeed and the
    // message names R.id.tv_tip in the form package:id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
