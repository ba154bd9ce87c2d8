/*
 * Binds the fragment_fixture_batch_disconnect layout, a ConstraintLayout root, to typed fields for
 * nine required children. One of them is the common_title include, wrapped in a
 * TitleCommonViewBinding. inflate builds the tree and calls bind, which checks each child in
 * declaration order and hands them all to the private constructor. bind throws at the first
 * missing child, so an instance exists only for a complete layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;

public final class FragmentFixtureBatchDisconnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTip;

  /**
   * Nested binding for the included title; use its fields to reach the title's own views.
   */
  @NonNull
  public final TitleCommonViewBinding commonTitle;

  @NonNull
  public final REditText etSearchDevices;

  @NonNull
  public final FrameLayout flAllSelect;

  @NonNull
  public final TextView ivAllSelect;

  @NonNull
  public final RLinearLayout lySearch;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final ImageView searchDelete;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind constructs this, after every lookup has returned non-null.
   */
  private FragmentFixtureBatchDisconnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTip, @NonNull TitleCommonViewBinding commonTitle,
      @NonNull REditText etSearchDevices, @NonNull FrameLayout flAllSelect,
      @NonNull TextView ivAllSelect, @NonNull RLinearLayout lySearch,
      @NonNull RecyclerView rvDeviceList, @NonNull ImageView searchDelete,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clTip = clTip;
    this.commonTitle = commonTitle;
    this.etSearchDevices = etSearchDevices;
    this.flAllSelect = flAllSelect;
    this.ivAllSelect = ivAllSelect;
    this.lySearch = lySearch;
    this.rvDeviceList = rvDeviceList;
    this.searchDelete = searchDelete;
    this.tvTip = tvTip;
  }

  /**
   * Returns the root with its ConstraintLayout type, narrowing ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFixtureBatchDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixtureBatchDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, so bind always gets the layout root; the
    // parent contributes only layout params.
    View root = inflater.inflate(R.layout.fragment_fixture_batch_disconnect, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixtureBatchDisconnectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break exits with id still naming the view that was not found; the return is reached
    // only after all nine lookups succeed.
    missingId: {
      id = R.id.cl_tip;
      ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
      if (clTip == null) {
        break missingId;
      }

      id = R.id.common_title;
      // Looked up as a plain View and null-checked before wrapping, so a missing include fails
      // here with its own id.
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // Wrapped immediately, before the remaining seven lookups, so a later failure discards this
      // nested binding along with everything else.
      TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);

      id = R.id.et_search_devices;
      REditText etSearchDevices = ViewBindings.findChildViewById(rootView, id);
      if (etSearchDevices == null) {
        break missingId;
      }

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

      id = R.id.ly_search;
      RLinearLayout lySearch = ViewBindings.findChildViewById(rootView, id);
      if (lySearch == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.search_delete;
      ImageView searchDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchDelete == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new FragmentFixtureBatchDisconnectBinding((ConstraintLayout) rootView, clTip,
          binding_commonTitle, etSearchDevices, flAllSelect, ivAllSelect, lySearch, rvDeviceList,
          searchDelete, tvTip);
    }
    // Only the first failure is named. With cl_tip present but common_title and tv_tip missing,
    // the message names common_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
