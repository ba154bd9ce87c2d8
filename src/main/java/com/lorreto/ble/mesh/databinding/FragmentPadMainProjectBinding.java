/*
 * Binds the fragment_pad_main_project layout and exposes thirteen of its child views, three of
 * them fragment containers, as typed final fields. inflate produces the tree without letting the
 * inflater attach it, adds it to the parent only on request, and passes the root to bind. bind
 * resolves the thirteen ids in alphabetical order and stops at the first one that is missing. It
 * then throws with that id's resource name, so a binding exists only when the full set of views
 * was found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget.LorretoImageView;
import com.lorreto.ble.mesh.widget.fonts.LorretoTextView;
import com.noober.background.view.BLConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class FragmentPadMainProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmptyView;

  @NonNull
  public final BLConstraintLayout clTitleBar;

  @NonNull
  public final LorretoImageView ivAddFixture;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivLightIcon;

  @NonNull
  public final LorretoImageView ivShowControlPanel;

  /**
   * LinearLayoutCompat does not extend LinearLayout, so a plain LinearLayout under ll_project
   * would fail the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llProject;

  /**
   * Neither bind nor the constructor touches the contents of the three containers; only the
   * container views themselves are held.
   */
  @NonNull
  public final FragmentContainerView navHostFixtureControl;

  @NonNull
  public final FragmentContainerView navHostFixtureList;

  @NonNull
  public final FragmentContainerView navHostFixtureScenePreset;

  @NonNull
  public final LorretoTextView tvCurProject;

  /**
   * This is an RTextView, a different text class from tvCurProject and tvLightTip, so each text
   * field must match its own declared type in the layout.
   */
  @NonNull
  public final RTextView tvEmptyAddIcon;

  @NonNull
  public final TextView tvLightTip;

  /**
   * Three parameters are FragmentContainerView and several are LorretoImageView or ImageView.
   * Swapped arguments of the same type compile silently and misassign views.
   */
  private FragmentPadMainProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmptyView, @NonNull BLConstraintLayout clTitleBar,
      @NonNull LorretoImageView ivAddFixture, @NonNull ImageView ivExpand,
      @NonNull ImageView ivLightIcon, @NonNull LorretoImageView ivShowControlPanel,
      @NonNull LinearLayoutCompat llProject, @NonNull FragmentContainerView navHostFixtureControl,
      @NonNull FragmentContainerView navHostFixtureList,
      @NonNull FragmentContainerView navHostFixtureScenePreset,
      @NonNull LorretoTextView tvCurProject, @NonNull RTextView tvEmptyAddIcon,
      @NonNull TextView tvLightTip) {
    this.rootView = rootView;
    this.clEmptyView = clEmptyView;
    this.clTitleBar = clTitleBar;
    this.ivAddFixture = ivAddFixture;
    this.ivExpand = ivExpand;
    this.ivLightIcon = ivLightIcon;
    this.ivShowControlPanel = ivShowControlPanel;
    this.llProject = llProject;
    this.navHostFixtureControl = navHostFixtureControl;
    this.navHostFixtureList = navHostFixtureList;
    this.navHostFixtureScenePreset = navHostFixtureScenePreset;
    this.tvCurProject = tvCurProject;
    this.tvEmptyAddIcon = tvEmptyAddIcon;
    this.tvLightTip = tvLightTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadMainProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the top element's layout_ attributes produce no LayoutParams and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadMainProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root rather than the parent; addView
    // then attaches that root when requested. A true attachToParent with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_pad_main_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadMainProjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_empty_view;
      ConstraintLayout clEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyView == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      BLConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_add_fixture;
      LorretoImageView ivAddFixture = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFixture == null) {
        break missingId;
      }

      // iv_expand and iv_light_icon accept any ImageView, while iv_add_fixture and
      // iv_show_control_panel require the narrower LorretoImageView type.
      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_light_icon;
      ImageView ivLightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLightIcon == null) {
        break missingId;
      }

      id = R.id.iv_show_control_panel;
      LorretoImageView ivShowControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (ivShowControlPanel == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayoutCompat llProject = ViewBindings.findChildViewById(rootView, id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.nav_host_fixture_control;
      // All three of these lookups return FragmentContainerView, so the compiler cannot catch two
      // ids swapped among them; each id must stay paired with its own variable.
      FragmentContainerView navHostFixtureControl = ViewBindings.findChildViewById(rootView, id);
      if (navHostFixtureControl == null) {
        break missingId;
      }

      id = R.id.nav_host_fixture_list;
      FragmentContainerView navHostFixtureList = ViewBindings.findChildViewById(rootView, id);
      if (navHostFixtureList == null) {
        break missingId;
      }

      id = R.id.nav_host_fixture_scene_preset;
      FragmentContainerView navHostFixtureScenePreset = ViewBindings.findChildViewById(rootView, id);
      if (navHostFixtureScenePreset == null) {
        break missingId;
      }

      id = R.id.tv_cur_project;
      LorretoTextView tvCurProject = ViewBindings.findChildViewById(rootView, id);
      if (tvCurProject == null) {
        break missingId;
      }

      id = R.id.tv_empty_add_icon;
      RTextView tvEmptyAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyAddIcon == null) {
        break missingId;
      }

      id = R.id.tv_light_tip;
      TextView tvLightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTip == null) {
        break missingId;
      }

      // If every child exists but the root is another ViewGroup, the cast throws
      // ClassCastException here, after all thirteen lookups.
      return new FragmentPadMainProjectBinding((ConstraintLayout) rootView, clEmptyView, clTitleBar,
          ivAddFixture, ivExpand, ivLightIcon, ivShowControlPanel, llProject, navHostFixtureControl,
          navHostFixtureList, navHostFixtureScenePreset, tvCurProject, tvEmptyAddIcon, tvLightTip);
    }
    // With only tv_light_tip absent, twelve lookups pass and id still holds R.id.tv_light_tip at
    // the break, so the message ends in id/tv_light_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
