/*
 * Gives typed access to the views of the scene control layout, so callers need no lookups of their
 * own. Both inflate overloads end in bind, which checks seven children in a fixed order and wraps
 * the title view in its own TitleCommonViewBinding. bind returns a holder only when every one of
 * them is present. All fields are final and set once by the private constructor, so a holder never
 * exists with a required view missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget2.IntensitySlideControlView;
import com.lorreto.common.kdtablayout.KDTabLayout;
import com.ruffian.library.widget.RFrameLayout;

public final class FragmentSceneControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a looked-up child: bind stores the root here as well, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clControlParent;

  /**
   * A nested binding rather than a View; reach the title's own views through it.
   */
  @NonNull
  public final TitleCommonViewBinding commonTitle;

  @NonNull
  public final ConstraintLayout flIconFixtureList;

  @NonNull
  public final IntensitySlideControlView lightSeekbar;

  @NonNull
  public final RFrameLayout rfLightSeekbar;

  @NonNull
  public final RecyclerView rvIconFixtureList;

  @NonNull
  public final KDTabLayout tabTitleModeMenu;

  @NonNull
  public final ViewPager2 vpModePage;

  private FragmentSceneControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clControlParent, @NonNull TitleCommonViewBinding commonTitle,
      @NonNull ConstraintLayout flIconFixtureList, @NonNull IntensitySlideControlView lightSeekbar,
      @NonNull RFrameLayout rfLightSeekbar, @NonNull RecyclerView rvIconFixtureList,
      @NonNull KDTabLayout tabTitleModeMenu, @NonNull ViewPager2 vpModePage) {
    this.rootView = rootView;
    this.clControlParent = clControlParent;
    this.commonTitle = commonTitle;
    this.flIconFixtureList = flIconFixtureList;
    this.lightSeekbar = lightSeekbar;
    this.rfLightSeekbar = rfLightSeekbar;
    this.rvIconFixtureList = rvIconFixtureList;
    this.tabTitleModeMenu = tabTitleModeMenu;
    this.vpModePage = vpModePage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to turn them into
    // LayoutParams until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView separately keeps the returned view as
    // the inflated root. attachToParent true with a null parent throws a NullPointerException on
    // addView.
    View root = inflater.inflate(R.layout.fragment_scene_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneControlBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing child is reported.
      ConstraintLayout clControlParent = (ConstraintLayout) rootView;

      // Each step sets id before its lookup, so when several views are absent only the first in
      // this order is named, with the title first and the pager last.
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The title binding is built before the other lookups, so anything
      // TitleCommonViewBinding.bind throws surfaces here first.
      TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);

      id = R.id.fl_icon_fixture_list;
      ConstraintLayout flIconFixtureList = ViewBindings.findChildViewById(rootView, id);
      if (flIconFixtureList == null) {
        break missingId;
      }

      id = R.id.light_seekbar;
      IntensitySlideControlView lightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (lightSeekbar == null) {
        break missingId;
      }

      id = R.id.rf_light_seekbar;
      RFrameLayout rfLightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rfLightSeekbar == null) {
        break missingId;
      }

      id = R.id.rv_icon_fixture_list;
      RecyclerView rvIconFixtureList = ViewBindings.findChildViewById(rootView, id);
      if (rvIconFixtureList == null) {
        break missingId;
      }

      id = R.id.tab_title_mode_menu;
      KDTabLayout tabTitleModeMenu = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleModeMenu == null) {
        break missingId;
      }

      id = R.id.vp_mode_page;
      ViewPager2 vpModePage = ViewBindings.findChildViewById(rootView, id);
      if (vpModePage == null) {
        break missingId;
      }

      return new FragmentSceneControlBinding((ConstraintLayout) rootView, clControlParent,
          binding_commonTitle, flIconFixtureList, lightSeekbar, rfLightSeekbar, rvIconFixtureList,
          tabTitleModeMenu, vpModePage);
    }
    // For example, with only vp_mode_page absent, id was last set to R.id.vp_mode_page and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
