/*
 * Binds the activity_lighting_guide layout: a title include, two LinearLayouts, a TabLayout, a
 * retry RTextView and a ViewPager2. inflate creates the tree and bind resolves each ID in turn,
 * throwing a NullPointerException that names the first ID it cannot find.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorreto.ble.mesh.R;
import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityLightingGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  /**
   * lyDetailMain and lyNoNetwork must both exist in the layout for bind to succeed; this class
   * does not set their visibility.
   */
  @NonNull
  public final LinearLayout lyDetailMain;

  @NonNull
  public final LinearLayout lyNoNetwork;

  /**
   * tabLayout and viewPage are held as separate fields. This class does not connect them, so any
   * link between tabs and pages has to be made elsewhere.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RTextView tvRetry;

  @NonNull
  public final ViewPager2 viewPage;

  private ActivityLightingGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull LinearLayout lyDetailMain,
      @NonNull LinearLayout lyNoNetwork, @NonNull TabLayout tabLayout, @NonNull RTextView tvRetry,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.lyDetailMain = lyDetailMain;
    this.lyNoNetwork = lyNoNetwork;
    this.tabLayout = tabLayout;
    this.tvRetry = tvRetry;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters, while false keeps the
    // return value as the root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_lighting_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightingGuideBinding bind(@NonNull View rootView) {
    int id;
    // A break from the labeled block skips the constructor and leaves id set to the ID whose
    // lookup returned null. A layout without tab_layout, for example, is reported by that name,
    // and tv_retry and view_page are never looked up.
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The include's root is found by in_title and wrapped by the nested binding, so its children
      // are reached through inTitle.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.ly_detail_main;
      LinearLayout lyDetailMain = ViewBindings.findChildViewById(rootView, id);
      if (lyDetailMain == null) {
        break missingId;
      }

      id = R.id.ly_no_network;
      LinearLayout lyNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (lyNoNetwork == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      RTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityLightingGuideBinding((LinearLayout) rootView, binding_inTitle, lyDetailMain,
          lyNoNetwork, tabLayout, tvRetry, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
