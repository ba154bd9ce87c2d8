/*
 * Inflates or wraps the dialog_canvas_component layout and keeps direct references to its title
 * bar, close icon, tab strip, two multi-select labels and pager, so callers do not repeat view
 * lookups. Both inflate overloads end in bind. bind looks up each child by id and builds the
 * instance only when all six are found. Otherwise it throws, naming the first id it could not
 * find.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorreto.ble.mesh.R;
import com.lorreto.common.kdtablayout.KDTabLayout;
import com.noober.background.view.BLTextView;

public final class DialogCanvasComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final KDTabLayout tabClassMode;

  @NonNull
  public final BLTextView tvCancelMultiSelect;

  @NonNull
  public final TextView tvMultiSelect;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogCanvasComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleBar, @NonNull ImageView ivClose,
      @NonNull KDTabLayout tabClassMode, @NonNull BLTextView tvCancelMultiSelect,
      @NonNull TextView tvMultiSelect, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.ivClose = ivClose;
    this.tabClassMode = tabClassMode;
    this.tvCancelMultiSelect = tvCancelMultiSelect;
    this.tvMultiSelect = tvMultiSelect;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCanvasComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCanvasComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater take layout params from it
    // without adding the view. Attaching happens separately below, and a null parent with
    // attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_canvas_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCanvasComponentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the missing view,
    // so the code after the block can report it. A full run returns from inside the block and
    // never reaches the throw.
    missingId: {
      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // The cast fails with ClassCastException if bind gets a root that is not a ConstraintLayout,
      // even when every child was found.
      return new DialogCanvasComponentBinding((ConstraintLayout) rootView, clTitleBar, ivClose,
          tabClassMode, tvCancelMultiSelect, tvMultiSelect, viewPager);
    }
    // For example, if iv_close is absent, the cl_title_bar lookup has already passed and id holds
    // R.id.iv_close, so the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
