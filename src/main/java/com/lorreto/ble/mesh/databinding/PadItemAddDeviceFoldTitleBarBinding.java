/*
 * Wraps the pad_item_add_device_fold_title_bar layout in typed references to its title bar, the
 * all-select and load-search controls, the select count, the title and an empty-search tip.
 * Callers either inflate the layout, which then binds it, or pass an already inflated root to
 * bind. bind looks up each child by resource ID and throws a NullPointerException naming the first
 * ID it cannot find.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class PadItemAddDeviceFoldTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivAllSelect;

  @NonNull
  public final ImageView ivLoadSearch;

  @NonNull
  public final LinearLayoutCompat llAllSelect;

  @NonNull
  public final LinearLayoutCompat llLoadSearch;

  @NonNull
  public final LinearLayoutCompat llTitleBar;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvEmptySearchTip;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvTitle;

  private PadItemAddDeviceFoldTitleBarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivAllSelect, @NonNull ImageView ivLoadSearch,
      @NonNull LinearLayoutCompat llAllSelect, @NonNull LinearLayoutCompat llLoadSearch,
      @NonNull LinearLayoutCompat llTitleBar, @NonNull TextView tvAllSelect,
      @NonNull TextView tvEmptySearchTip, @NonNull TextView tvSelectCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAllSelect = ivAllSelect;
    this.ivLoadSearch = ivLoadSearch;
    this.llAllSelect = llAllSelect;
    this.llLoadSearch = llLoadSearch;
    this.llTitleBar = llTitleBar;
    this.tvAllSelect = tvAllSelect;
    this.tvEmptySearchTip = tvEmptySearchTip;
    this.tvSelectCount = tvSelectCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemAddDeviceFoldTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemAddDeviceFoldTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params are built for it, but attaching happens only in the
    // addView call below, so bind always receives the layout's own top view. With attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pad_item_add_device_fold_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemAddDeviceFoldTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // resource ID, so later lookups are skipped and the code after the block reports that one ID.
    missingId: {
      id = R.id.iv_all_select;
      // findChildViewById searches the root's descendants, not the root itself, so a null here
      // means no child carries this ID.
      ImageView ivAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSelect == null) {
        break missingId;
      }

      id = R.id.iv_load_search;
      ImageView ivLoadSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadSearch == null) {
        break missingId;
      }

      id = R.id.ll_all_select;
      LinearLayoutCompat llAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (llAllSelect == null) {
        break missingId;
      }

      id = R.id.ll_load_search;
      LinearLayoutCompat llLoadSearch = ViewBindings.findChildViewById(rootView, id);
      if (llLoadSearch == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayoutCompat llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_all_select;
      TextView tvAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tv_empty_search_tip;
      TextView tvEmptySearchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySearchTip == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // layout's top view is not a LinearLayoutCompat.
      return new PadItemAddDeviceFoldTitleBarBinding((LinearLayoutCompat) rootView, ivAllSelect,
          ivLoadSearch, llAllSelect, llLoadSearch, llTitleBar, tvAllSelect, tvEmptySearchTip,
          tvSelectCount, tvTitle);
    }
    // Turns the numeric ID into its full resource name for the message. For example, if
    // ll_load_search is absent, the message names that ID even when later views are also missing,
    // because checks stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
