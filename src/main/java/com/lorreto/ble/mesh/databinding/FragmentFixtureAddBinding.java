/*
 * Binds the fragment_fixture_add layout, a ConstraintLayout root, to typed fields for its ten
 * required children. inflate builds the view tree and passes it to bind, which looks each child up
 * by id in declaration order. bind wraps the common_title child in its own TitleCommonViewBinding
 * and only then calls the private constructor. A single missing view aborts bind with an exception
 * naming it, so every instance holds non-null references.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FragmentFixtureAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included title view, not the view itself; callers reach the
   * title's children through this object.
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
  public final ImageView ivSearchCircle;

  @NonNull
  public final LinearLayout lyDeviceSearch;

  @NonNull
  public final RLinearLayout lySearch;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final ImageView searchDelete;

  @NonNull
  public final TextView tvSearchCount;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private FragmentFixtureAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleCommonViewBinding commonTitle, @NonNull REditText etSearchDevices,
      @NonNull FrameLayout flAllSelect, @NonNull TextView ivAllSelect,
      @NonNull ImageView ivSearchCircle, @NonNull LinearLayout lyDeviceSearch,
      @NonNull RLinearLayout lySearch, @NonNull RecyclerView rvDeviceList,
      @NonNull ImageView searchDelete, @NonNull TextView tvSearchCount) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.etSearchDevices = etSearchDevices;
    this.flAllSelect = flAllSelect;
    this.ivAllSelect = ivAllSelect;
    this.ivSearchCircle = ivSearchCircle;
    this.lyDeviceSearch = lyDeviceSearch;
    this.lySearch = lySearch;
    this.rvDeviceList = rvDeviceList;
    this.searchDelete = searchDelete;
    this.tvSearchCount = tvSearchCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and leaves attaching the root to the caller.
   */
  @NonNull
  public static FragmentFixtureAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixtureAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. attachToRoot stays false so the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_fixture_add, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixtureAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.common_title;
      // Fetched as a plain View because the field type is a binding class. The view is
      // null-checked here before it is wrapped, so a missing common_title is reported like any
      // other missing child.
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The title binding is created before the remaining nine lookups, so it is built even if a
      // later lookup fails and the whole bind throws.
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

      id = R.id.iv_search_circle;
      ImageView ivSearchCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchCircle == null) {
        break missingId;
      }

      id = R.id.ly_device_search;
      LinearLayout lyDeviceSearch = ViewBindings.findChildViewById(rootView, id);
      if (lyDeviceSearch == null) {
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

      id = R.id.tv_search_count;
      TextView tvSearchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentFixtureAddBinding((ConstraintLayout) rootView, binding_commonTitle,
          etSearchDevices, flAllSelect, ivAllSelect, ivSearchCircle, lyDeviceSearch, lySearch,
          rvDeviceList, searchDelete, tvSearchCount);
    }
    // Only the first missing id in lookup order is named. With both et_search_devices and
    // tv_search_count missing, the message names et_search_devices.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
