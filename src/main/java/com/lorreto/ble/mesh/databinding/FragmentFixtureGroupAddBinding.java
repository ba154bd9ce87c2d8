/*
 * Holds typed references to the views of the fragment_fixture_group_add layout, so callers can
 * reach those views without looking them up themselves. Both inflate methods create the layout and
 * then call bind. Callers can also pass an existing root straight to bind. bind finds each
 * required child by id, wraps the common_title view in its own TitleCommonViewBinding, and hands
 * everything to the private constructor. If any required child is absent, bind throws instead of
 * returning a partly filled object.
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
import com.lorreto.ble.mesh.view2.SelectOptionFitView;

/**
 * Every public field is non-null once an instance exists, because bind reaches the constructor
 * only after each lookup has passed.
 */
public final class FragmentFixtureGroupAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTip;

  /**
   * This holds the nested binding for the title block, not the raw View found under common_title.
   */
  @NonNull
  public final TitleCommonViewBinding commonTitle;

  @NonNull
  public final FrameLayout flAllSelect;

  @NonNull
  public final TextView ivAllSelect;

  @NonNull
  public final SelectOptionFitView optionType;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor is private, so every instance has to come through bind and its checks.
   */
  private FragmentFixtureGroupAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTip, @NonNull TitleCommonViewBinding commonTitle,
      @NonNull FrameLayout flAllSelect, @NonNull TextView ivAllSelect,
      @NonNull SelectOptionFitView optionType, @NonNull RecyclerView rvDeviceList,
      @NonNull TextView tvEmptyText, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clTip = clTip;
    this.commonTitle = commonTitle;
    this.flAllSelect = flAllSelect;
    this.ivAllSelect = ivAllSelect;
    this.optionType = optionType;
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
  public static FragmentFixtureGroupAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixtureGroupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned View the layout root itself, which is
    // what bind needs; passing true would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.fragment_fixture_group_add, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixtureGroupAddBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the exception below.
    int id;
    // Lookups run in a fixed order and the first missing view wins. For example, if cl_tip is
    // found but common_title is not, id still holds the common_title id at the break, and the
    // message names that view.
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
      // The nested title binding is built only after its root view was found, so a missing
      // common_title is reported by this method rather than from inside the nested bind.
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

      id = R.id.option_type;
      SelectOptionFitView optionType = ViewBindings.findChildViewById(rootView, id);
      if (optionType == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentFixtureGroupAddBinding((ConstraintLayout) rootView, clTip,
          binding_commonTitle, flAllSelect, ivAllSelect, optionType, rvDeviceList, tvEmptyText,
          tvTip);
    }
    // This turns the numeric id that was held at the break into its resource name, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
