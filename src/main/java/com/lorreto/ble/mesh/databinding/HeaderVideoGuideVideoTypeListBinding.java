/*
 * Binds header_video_guide_video_type_list, a ConstraintLayout root with three required children:
 * a nested ConstraintLayout, a LinearLayout and a RecyclerView. Each inflate path ends in bind.
 * bind looks up the children in field order and stops at the first one it cannot find, throwing a
 * NullPointerException that names its ID. Otherwise it stores all three children in final fields
 * along with the root.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class HeaderVideoGuideVideoTypeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout distinct from the root; it is found by ID, not by casting the root.
   */
  @NonNull
  public final ConstraintLayout clLightingGuideHeader;

  @NonNull
  public final LinearLayout lyMore;

  @NonNull
  public final RecyclerView rvVideoSort;

  private HeaderVideoGuideVideoTypeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLightingGuideHeader, @NonNull LinearLayout lyMore,
      @NonNull RecyclerView rvVideoSort) {
    this.rootView = rootView;
    this.clLightingGuideHeader = clLightingGuideHeader;
    this.lyMore = lyMore;
    this.rvVideoSort = rvVideoSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderVideoGuideVideoTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderVideoGuideVideoTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper LayoutParams; addView
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.header_video_guide_video_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderVideoGuideVideoTypeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if several children are missing, the error names
      // cl_lighting_guide_header.
      id = R.id.cl_lighting_guide_header;
      ConstraintLayout clLightingGuideHeader = ViewBindings.findChildViewById(rootView, id);
      if (clLightingGuideHeader == null) {
        break missingId;
      }

      id = R.id.ly_more;
      LinearLayout lyMore = ViewBindings.findChildViewById(rootView, id);
      if (lyMore == null) {
        break missingId;
      }

      id = R.id.rv_video_sort;
      RecyclerView rvVideoSort = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoSort == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout.
      return new HeaderVideoGuideVideoTypeListBinding((ConstraintLayout) rootView,
          clLightingGuideHeader, lyMore, rvVideoSort);
    }
    // getResourceName throws Resources.NotFoundException for an unknown ID instead of building the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
