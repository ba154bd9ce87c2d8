/*
 * Inflates or binds the pad_dialog_canvas_component layout and hands callers typed references to
 * its ID'd children under a BLConstraintLayout root. inflate creates the view tree and delegates
 * to bind, and bind can also be called directly on a tree inflated elsewhere. Either way, every
 * child must be present or construction fails.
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
import androidx.viewpager2.widget.ViewPager2;

import com.lorreto.ble.mesh.R;
import com.lorreto.common.kdtablayout.KDTabLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class PadDialogCanvasComponentBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot so callers can add it to a window or
   * container.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clTitleBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final KDTabLayout tabClassMode;

  @NonNull
  public final BLTextView tvCancelMultiSelect;

  @NonNull
  public final TextView tvMultiSelect;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which checks that every argument was found and is
   * non-null.
   */
  private PadDialogCanvasComponentBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clTitleBar, @NonNull ImageView ivClose,
      @NonNull LinearLayout llTip, @NonNull KDTabLayout tabClassMode,
      @NonNull BLTextView tvCancelMultiSelect, @NonNull TextView tvMultiSelect,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.ivClose = ivClose;
    this.llTip = llTip;
    this.tabClassMode = tabClassMode;
    this.tvCancelMultiSelect = tvCancelMultiSelect;
    this.tvMultiSelect = tvMultiSelect;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadDialogCanvasComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadDialogCanvasComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater. The parent only supplies layout params, and
    // attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pad_dialog_canvas_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadDialogCanvasComponentBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, if tab_class_mode
    // is absent, id is R.id.tab_class_mode at the break, the three later views are never searched,
    // and only that name is reported.
    missingId: {
      id = R.id.cl_title_bar;
      BLConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.tab_class_mode;
      KDTabLayout tabClassMode = ViewBindings.findChildViewById(rootView, id);
      if (tabClassMode == null) {
        break missingId;
      }

      id = R.id.tv_cancel_multi_select;
      BLTextView tvCancelMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelMultiSelect == null) {
        break missingId;
      }

      id = R.id.tv_multi_select;
      TextView tvMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiSelect == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is handed a view that is not a
      // BLConstraintLayout.
      return new PadDialogCanvasComponentBinding((BLConstraintLayout) rootView, clTitleBar, ivClose,
          llTip, tabClassMode, tvCancelMultiSelect, tvMultiSelect, viewPager);
    }
    // getResourceName turns the numeric ID back into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
