/*
 * Binds the activity_more_videos layout: a ConstraintLayout root holding two included layouts, a
 * KDTabLayout and a ViewPager2. The included layouts are commonTitle and noNetworkTip, each
 * wrapped in its own nested binding. bind looks the views up in a fixed order and returns a
 * binding only when all four are found. Otherwise it throws a NullPointerException naming the
 * first id that had no view.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorreto.ble.mesh.R;
import com.lorreto.common.kdtablayout.KDTabLayout;

public final class ActivityMoreVideosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built by TitleCommonViewBinding.bind from the included layout's root view,
   * not the raw view.
   */
  @NonNull
  public final TitleCommonViewBinding commonTitle;

  @NonNull
  public final LayoutNoNetworkTipBinding noNetworkTip;

  @NonNull
  public final KDTabLayout tabClassMode;

  @NonNull
  public final ViewPager2 viewPage;

  private ActivityMoreVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleCommonViewBinding commonTitle, @NonNull LayoutNoNetworkTipBinding noNetworkTip,
      @NonNull KDTabLayout tabClassMode, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.noNetworkTip = noNetworkTip;
    this.tabClassMode = tabClassMode;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only provides layout params, and attaching with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_more_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreVideosBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so whichever way the missingId block is left,
    // it names the view that was not found.
    int id;
    missingId: {
      View commonTitle;
      id = R.id.commonTitle;
      commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle != null) {
        // Any exception from the nested bind propagates from here, before noNetworkTip,
        // tab_class_mode or view_page are looked up.
        TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);
        id = R.id.noNetworkTip;
        View noNetworkTip = ViewBindings.findChildViewById(rootView, id);
        // A null here, like a null commonTitle above, skips the return and falls out of the block
        // to the throw. For example, if noNetworkTip is missing, id is still R.id.noNetworkTip, so
        // the message names noNetworkTip.
        if (noNetworkTip != null) {
          LayoutNoNetworkTipBinding binding_noNetworkTip = LayoutNoNetworkTipBinding.bind(noNetworkTip);
          id = R.id.tab_class_mode;
          // The assignment casts to KDTabLayout, so a view of another class under this id throws
          // ClassCastException instead of being treated as missing.
          KDTabLayout tabClassMode = ViewBindings.findChildViewById(rootView, id);
          if (tabClassMode == null) {
            break missingId;
          }

          id = R.id.view_page;
          ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
          if (viewPage == null) {
            break missingId;
          }

          // Throws ClassCastException if the layout's root is not a ConstraintLayout.
          return new ActivityMoreVideosBinding((ConstraintLayout) rootView, binding_commonTitle,
              binding_noNetworkTip, tabClassMode, viewPage);
        }
      }
    }
    // Turns the numeric id into its full resource name, in the form package:id/name, so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
