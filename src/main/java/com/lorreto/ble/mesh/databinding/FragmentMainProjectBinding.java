/*
 * Binds the fragment_main_project layout, whose root is a DrawerLayout, to typed fields. Either
 * inflate overload builds the tree and passes its root to bind, which looks up sixteen child views
 * by ID, takes the drawer from the root itself and hands everything to the private constructor.
 * getRoot and the drawerLayout field return the same object. A missing child stops bind with an
 * exception that names the missing ID.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget.LorretoImageView;
import com.lorreto.ble.mesh.widget.fonts.LorretoTextView;
import com.lorreto.common.kdtablayout.KDTabLayout;
import com.google.android.material.navigation.NavigationView;
import com.ruffian.library.widget.RConstraintLayout;

public final class FragmentMainProjectBinding implements ViewBinding {
  /**
   * Root handed to bind, cast to DrawerLayout; private and reachable only through getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LorretoTextView changeColor;

  @NonNull
  public final RConstraintLayout clAddFixtureWhenEmpty;

  @NonNull
  public final ConstraintLayout clProject;

  @NonNull
  public final FrameLayout dragConstraint;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this field and getRoot return one
   * instance.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LorretoImageView ivAddFixture;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LorretoImageView ivRightFun;

  @NonNull
  public final ConstraintLayout llMainTitle;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final NavigationView mainNavigation;

  @NonNull
  public final KDTabLayout tabClassMode;

  /**
   * Declared as a plain TextView while tvCurProject and changeColor use LorretoTextView; the
   * layout's view must be at least a TextView or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final TextView tvBleAddFixture;

  @NonNull
  public final LorretoTextView tvCurProject;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvNfcAddFixture;

  @NonNull
  public final ViewPager2 vpMode;

  /**
   * Stores the references only; bind is its one caller and has already rejected any missing view.
   */
  private FragmentMainProjectBinding(@NonNull DrawerLayout rootView,
      @NonNull LorretoTextView changeColor,
      @NonNull RConstraintLayout clAddFixtureWhenEmpty, @NonNull ConstraintLayout clProject,
      @NonNull FrameLayout dragConstraint, @NonNull DrawerLayout drawerLayout,
      @NonNull LorretoImageView ivAddFixture, @NonNull ImageView ivExpand,
      @NonNull LorretoImageView ivRightFun, @NonNull ConstraintLayout llMainTitle,
      @NonNull ConstraintLayout mainContent, @NonNull NavigationView mainNavigation,
      @NonNull KDTabLayout tabClassMode, @NonNull TextView tvBleAddFixture,
      @NonNull LorretoTextView tvCurProject, @NonNull TextView tvDescribe,
      @NonNull TextView tvNfcAddFixture, @NonNull ViewPager2 vpMode) {
    this.rootView = rootView;
    this.changeColor = changeColor;
    this.clAddFixtureWhenEmpty = clAddFixtureWhenEmpty;
    this.clProject = clProject;
    this.dragConstraint = dragConstraint;
    this.drawerLayout = drawerLayout;
    this.ivAddFixture = ivAddFixture;
    this.ivExpand = ivExpand;
    this.ivRightFun = ivRightFun;
    this.llMainTitle = llMainTitle;
    this.mainContent = mainContent;
    this.mainNavigation = mainNavigation;
    this.tabClassMode = tabClassMode;
    this.tvBleAddFixture = tvBleAddFixture;
    this.tvCurProject = tvCurProject;
    this.tvDescribe = tvDescribe;
    this.tvNfcAddFixture = tvNfcAddFixture;
    this.vpMode = vpMode;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since a true flag calls parent.addView.
   */
  @NonNull
  public static FragmentMainProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is requested, so parent supplies layout params only and
    // the attach happens below.
    View root = inflater.inflate(R.layout.fragment_main_project, parent, false);
    if (attachToParent) {
      // The lookups in bind work on the detached or attached root alike.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a full binding or throws; it never returns one with a null field.
   */
  @NonNull
  public static FragmentMainProjectBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched so the error path can name it.
    int id;
    // A break anywhere in this block abandons the binding and drops to the exception below.
    missingId: {
      // id is assigned before each search so that, on a break, it still holds the ID that failed.
      id = R.id.change_color;
      LorretoTextView changeColor = ViewBindings.findChildViewById(rootView, id);
      if (changeColor == null) {
        break missingId;
      }

      id = R.id.cl_add_fixture_when_empty;
      RConstraintLayout clAddFixtureWhenEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clAddFixtureWhenEmpty == null) {
        break missingId;
      }

      id = R.id.cl_project;
      ConstraintLayout clProject = ViewBindings.findChildViewById(rootView, id);
      if (clProject == null) {
        break missingId;
      }

      id = R.id.drag_constraint;
      FrameLayout dragConstraint = ViewBindings.findChildViewById(rootView, id);
      if (dragConstraint == null) {
        break missingId;
      }

      // The drawer is the root view itself, so it needs no lookup or null check; a root that is
      // not a DrawerLayout throws ClassCastException here, after the first four lookups have
      // already succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.iv_add_fixture;
      LorretoImageView ivAddFixture = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFixture == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_right_fun;
      LorretoImageView ivRightFun = ViewBindings.findChildViewById(rootView, id);
      if (ivRightFun == null) {
        break missingId;
      }

      id = R.id.ll_main_title;
      ConstraintLayout llMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMainTitle == null) {
        break missingId;
      }

      id = R.id.main_content;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.main_navigation;
      NavigationView mainNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigation == null) {
        break missingId;
      }

      id = R.id.tab_class_mode;
      KDTabLayout tabClassMode = ViewBindings.findChildViewById(rootView, id);
      if (tabClassMode == null) {
        break missingId;
      }

      id = R.id.tv_ble_add_fixture;
      TextView tvBleAddFixture = ViewBindings.findChildViewById(rootView, id);
      if (tvBleAddFixture == null) {
        break missingId;
      }

      id = R.id.tv_cur_project;
      LorretoTextView tvCurProject = ViewBindings.findChildViewById(rootView, id);
      if (tvCurProject == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_nfc_add_fixture;
      TextView tvNfcAddFixture = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcAddFixture == null) {
        break missingId;
      }

      id = R.id.vp_mode;
      ViewPager2 vpMode = ViewBindings.findChildViewById(rootView, id);
      if (vpMode == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts give the same object as
      // drawerLayout.
      return new FragmentMainProjectBinding((DrawerLayout) rootView, changeColor,
          clAddFixtureWhenEmpty, clProject, dragConstraint, drawerLayout, ivAddFixture, ivExpand,
          ivRightFun, llMainTitle, mainContent, mainNavigation, tabClassMode, tvBleAddFixture,
          tvCurProject, tvDescribe, tvNfcAddFixture, vpMode);
    }
    // Builds the message from the resource name of the last ID assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
