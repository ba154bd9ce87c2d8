/*
 * Binds the dimming curve row of the more-settings list, a BLConstraintLayout root with a
 * TagFlowLayout of options and a title. inflate creates the tree and bind resolves the two
 * children, flowlayout first and tv_title second. A binding is returned only when both exist.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.flowlayout.TagFlowLayout;
import com.noober.background.view.BLConstraintLayout;

public final class ItemMoreSettingDimingcurveBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final TagFlowLayout flowlayout;

  @NonNull
  public final TextView tvTitle;

  private ItemMoreSettingDimingcurveBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TagFlowLayout flowlayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flowlayout = flowlayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreSettingDimingcurveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreSettingDimingcurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent is used for layout params during inflation, while adding the root to it is
    // left to the flag below.
    View root = inflater.inflate(R.layout.item_more_setting_dimingcurve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreSettingDimingcurveBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the one that failed. A layout lacking
    // only tv_title yields a message ending in id/tv_title.
    missingId: {
      id = R.id.flowlayout;
      TagFlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a BLConstraintLayout.
      return new ItemMoreSettingDimingcurveBinding((BLConstraintLayout) rootView, flowlayout,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
