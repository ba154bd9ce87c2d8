/*
 * Binds the fragment_pad_main_diagram_project layout and exposes twenty-six of its child views as
 * typed final fields, most of them LorretoImageView buttons. inflate always produces a detached
 * tree and attaches it by hand only when asked, then passes the root to bind. bind walks the
 * twenty-six ids in a fixed order and builds the binding in a single constructor call once every
 * view is found. The first absent id ends the walk through a labelled break and becomes an
 * exception naming that id, and no binding object is created in that case.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasGestureLayout;
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView;
import com.lorreto.ble.mesh.widget.LorretoImageView;
import com.lorreto.ble.mesh.widget.fonts.LorretoTextView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;

public final class FragmentPadMainDiagramProjectBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type fixes it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed with the project's own canvas classes, so the layout must use them or subclasses for
   * these two ids; a stock View there fails bind with ClassCastException.
   */
  @NonNull
  public final CanvasGestureLayout canvasGestureLayout;

  @NonNull
  public final CanvasView canvasView;

  @NonNull
  public final ConstraintLayout clProject;

  @NonNull
  public final BLConstraintLayout clTitleBar;

  @NonNull
  public final CardView cvControlPanel;

  @NonNull
  public final LorretoImageView ivAddFixture;

  @NonNull
  public final LorretoImageView ivCollapseScreen;

  @NonNull
  public final LorretoImageView ivCopy;

  @NonNull
  public final LorretoImageView ivDelete;

  @NonNull
  public final LorretoImageView ivEdit;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LorretoImageView ivExpandScreen;

  @NonNull
  public final LorretoImageView ivIcons;

  /**
   * Unlike its LorretoImageView neighbours this field is a BLImageView, so code that treats every
   * iv field alike must allow for its different type.
   */
  @NonNull
  public final BLImageView ivMultiSelect;

  @NonNull
  public final LorretoImageView ivRedo;

  @NonNull
  public final LorretoImageView ivResetToDefault;

  @NonNull
  public final LorretoImageView ivScenePreset;

  @NonNull
  public final LorretoImageView ivToBottom;

  @NonNull
  public final LorretoImageView ivToTop;

  @NonNull
  public final LorretoImageView ivTotalSwitch;

  @NonNull
  public final LorretoImageView ivUndo;

  @NonNull
  public final LorretoImageView ivUserInfo;

  @NonNull
  public final LinearLayout llElementToolbar;

  @NonNull
  public final LinearLayout llTopPanel;

  /**
   * Only a reference is held; neither bind nor the constructor adds, finds or inspects any
   * fragment inside this container.
   */
  @NonNull
  public final FragmentContainerView navHostFragmentLandDiagram;

  /**
   * fragment_pad_main_project binds tv_cur_project, cl_title_bar, iv_add_fixture and iv_expand
   * with the same types as here. The two classes share no type beyond ViewBinding, though, so code
   * using these fields cannot take either binding interchangeably.
   */
  @NonNull
  public final LorretoTextView tvCurProject;

  /**
   * Fifteen of these parameters share the type LorretoImageView. Swapping two of them, here or in
   * the call in bind, still compiles but wires the wrong view to a field, so match by name, not
   * position.
   */
  private FragmentPadMainDiagramProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasGestureLayout canvasGestureLayout, @NonNull CanvasView canvasView,
      @NonNull ConstraintLayout clProject, @NonNull BLConstraintLayout clTitleBar,
      @NonNull CardView cvControlPanel, @NonNull LorretoImageView ivAddFixture,
      @NonNull LorretoImageView ivCollapseScreen, @NonNull LorretoImageView ivCopy,
      @NonNull LorretoImageView ivDelete, @NonNull LorretoImageView ivEdit,
      @NonNull ImageView ivExpand, @NonNull LorretoImageView ivExpandScreen,
      @NonNull LorretoImageView ivIcons, @NonNull BLImageView ivMultiSelect,
      @NonNull LorretoImageView ivRedo, @NonNull LorretoImageView ivResetToDefault,
      @NonNull LorretoImageView ivScenePreset, @NonNull LorretoImageView ivToBottom,
      @NonNull LorretoImageView ivToTop, @NonNull LorretoImageView ivTotalSwitch,
      @NonNull LorretoImageView ivUndo, @NonNull LorretoImageView ivUserInfo,
      @NonNull LinearLayout llElementToolbar, @NonNull LinearLayout llTopPanel,
      @NonNull FragmentContainerView navHostFragmentLandDiagram,
      @NonNull LorretoTextView tvCurProject) {
    // Plain field copies with no checks; the @NonNull guarantee rests entirely on bind having
    // rejected every null before this call.
    this.rootView = rootView;
    this.canvasGestureLayout = canvasGestureLayout;
    this.canvasView = canvasView;
    this.clProject = clProject;
    this.clTitleBar = clTitleBar;
    this.cvControlPanel = cvControlPanel;
    this.ivAddFixture = ivAddFixture;
    this.ivCollapseScreen = ivCollapseScreen;
    this.ivCopy = ivCopy;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivExpand = ivExpand;
    this.ivExpandScreen = ivExpandScreen;
    this.ivIcons = ivIcons;
    this.ivMultiSelect = ivMultiSelect;
    this.ivRedo = ivRedo;
    this.ivResetToDefault = ivResetToDefault;
    this.ivScenePreset = ivScenePreset;
    this.ivToBottom = ivToBottom;
    this.ivToTop = ivToTop;
    this.ivTotalSwitch = ivTotalSwitch;
    this.ivUndo = ivUndo;
    this.ivUserInfo = ivUserInfo;
    this.llElementToolbar = llElementToolbar;
    this.llTopPanel = llTopPanel;
    this.navHostFragmentLandDiagram = navHostFragmentLandDiagram;
    this.tvCurProject = tvCurProject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadMainDiagramProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadMainDiagramProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater, because with attach true it would return the parent
    // instead of the layout root that bind needs. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_pad_main_diagram_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadMainDiagramProjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the ids, and the order only decides which id is
      // reported when several are missing. With both iv_copy and iv_undo absent, the walk stops at
      // iv_copy.
      id = R.id.canvas_gesture_layout;
      // findChildViewById searches the descendants of rootView and not rootView itself. If
      // rootView is not a ViewGroup, every lookup returns null and canvas_gesture_layout is the id
      // reported.
      CanvasGestureLayout canvasGestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (canvasGestureLayout == null) {
        break missingId;
      }

      id = R.id.canvas_view;
      CanvasView canvasView = ViewBindings.findChildViewById(rootView, id);
      if (canvasView == null) {
        break missingId;
      }

      id = R.id.cl_project;
      ConstraintLayout clProject = ViewBindings.findChildViewById(rootView, id);
      if (clProject == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      BLConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.cv_control_panel;
      CardView cvControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (cvControlPanel == null) {
        break missingId;
      }

      id = R.id.iv_add_fixture;
      LorretoImageView ivAddFixture = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFixture == null) {
        break missingId;
      }

      id = R.id.iv_collapse_screen;
      LorretoImageView ivCollapseScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapseScreen == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      LorretoImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      LorretoImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      LorretoImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      // iv_expand is looked up as a plain ImageView, so any ImageView subclass in the layout
      // satisfies it. The LorretoImageView lookups around it are stricter.
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_expand_screen;
      LorretoImageView ivExpandScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandScreen == null) {
        break missingId;
      }

      id = R.id.iv_icons;
      LorretoImageView ivIcons = ViewBindings.findChildViewById(rootView, id);
      if (ivIcons == null) {
        break missingId;
      }

      id = R.id.iv_multi_select;
      BLImageView ivMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiSelect == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      LorretoImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_reset_to_default;
      LorretoImageView ivResetToDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivResetToDefault == null) {
        break missingId;
      }

      id = R.id.iv_scene_preset;
      LorretoImageView ivScenePreset = ViewBindings.findChildViewById(rootView, id);
      if (ivScenePreset == null) {
        break missingId;
      }

      id = R.id.iv_to_bottom;
      LorretoImageView ivToBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivToBottom == null) {
        break missingId;
      }

      id = R.id.iv_to_top;
      LorretoImageView ivToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivToTop == null) {
        break missingId;
      }

      id = R.id.iv_total_switch;
      LorretoImageView ivTotalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalSwitch == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      LorretoImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.iv_user_info;
      LorretoImageView ivUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_element_toolbar;
      LinearLayout llElementToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llElementToolbar == null) {
        break missingId;
      }

      id = R.id.ll_top_panel;
      LinearLayout llTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (llTopPanel == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_land_diagram;
      // When an id occurs more than once below the root, the first match in child order is the one
      // bound, because the search returns its first non-null hit.
      FragmentContainerView navHostFragmentLandDiagram = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentLandDiagram == null) {
        break missingId;
      }

      id = R.id.tv_cur_project;
      LorretoTextView tvCurProject = ViewBindings.findChildViewById(rootView, id);
      if (tvCurProject == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type throws ClassCastException only after
      // all twenty-six children were found.
      return new FragmentPadMainDiagramProjectBinding((ConstraintLayout) rootView,
          canvasGestureLayout, canvasView, clProject, clTitleBar, cvControlPanel, ivAddFixture,
          ivCollapseScreen, ivCopy, ivDelete, ivEdit, ivExpand, ivExpandScreen, ivIcons,
          ivMultiSelect, ivRedo, ivResetToDefault, ivScenePreset, ivToBottom, ivToTop,
          ivTotalSwitch, ivUndo, ivUserInfo, llElementToolbar, llTopPanel,
          navHostFragmentLandDiagram, tvCurProject);
    }
    // getResourceName returns the package:type/entry form, so a missing iv_user_info yields a
    // message ending in id/iv_user_info. An id unknown to these resources makes getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
