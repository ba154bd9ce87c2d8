/*
 * Holds typed references to the views of the fragment_fixture_group_manager layout. It has the
 * same view set as the add-screen binding, but without an option view. The inflate methods create
 * the layout and delegate to bind. bind checks each required child in turn, wraps the title view
 * in a TitleCommonViewBinding, and builds one immutable instance. If any view is missing, it
 * throws rather than returning an object with gaps.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

/**
 * All fields are final and are set once, so the references stay fixed for the life of the
 * instance.
 */
public final class FragmentFixtureGroupManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final TitleCommonViewBinding commonTitle;

  @NonNull
  public final FrameLayout flAllSelect;

  @NonNull
  public final TextView ivAllSelect;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor is reachable only from bind, which guarantees that none of its arguments is
   * null.
   */
  private FragmentFixtureGroupManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTip, @NonNull TitleCommonViewBinding commonTitle,
      @NonNull FrameLayout flAllSelect, @NonNull TextView ivAllSelect,
      @NonNull RecyclerView rvDeviceList, @NonNull TextView tvEmptyText,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clTip = clTip;
    this.commonTitle = commonTitle;
    this.flAllSelect = flAllSelect;
    this.ivAllSelect = ivAllSelect;
    this.rvDeviceList = rvDeviceList;
    this.tvEmptyText = tvEmptyText;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFixtureGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixtureGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached by hand afterwards, so root is the
    // layout's own top view in both cases.
    View root = inflater.inflate(R.layout.fragment_fixture_group_manager, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixtureGroupManagerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the exception below.
    int id;
    // Each failed lookup leaves its own id in id before breaking, so only the first missing view
    // in this order is named, even if several are absent.
    missingId: {
      id = R.id.cl_tip;
      ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
      if (clTip == null) {
        break missingId;
      }

      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The inner binding is created from the found title view before the remaining lookups run.
      TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);

      id = R.id.fl_all_select;
      FrameLayout flAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (flAllSelect == null) {
        break missingId;
      }

      id = R.id.iv_all_select;
      TextView ivAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSelect == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentFixtureGroupManagerBinding((ConstraintLayout) rootView, clTip,
          binding_commonTitle, flAllSelect, ivAllSelect, rvDeviceList, tvEmptyText, tvTip);
    }
    // The resource name of the failing id is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
