/*
 * Binds the fragment_main_diagram_project layout to typed fields so callers can reach its views
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind, which resolves twenty-six child views by ID and passes them, with the root, to the private
 * constructor. bind can also be called alone on a tree inflated elsewhere. All lookups happen
 * once, so the final fields stay fixed for the life of the binding, and a missing child makes bind
 * throw at once.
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

/**
 * Holds one reference per required view; instances come only from bind, because the constructor is
 * private.
 */
public final class FragmentMainDiagramProjectBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot; it is the view handed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through R.id.canvas_gesture_layout; like every public field here it is set once and is
   * non-null whenever bind returns.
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

  /**
   * Declared as a plain ImageView, while most other icon fields are LorretoImageView, so the
   * layout's view only needs to be an ImageView.
   */
  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LorretoImageView ivExpandScreen;

  @NonNull
  public final LorretoImageView ivIcons;

  /**
   * Declared as BLImageView, so the view with R.id.iv_multi_select must be that class or a
   * subclass.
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

  @NonNull
  public final FragmentContainerView navHostFragmentLandDiagram;

  @NonNull
  public final LorretoTextView tvCurProject;

  /**
   * Only stores the references; bind is its one caller and has already rejected any missing view.
   */
  private FragmentMainDiagramProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasGestureLayout canvasGestureLayout, @NonNull CanvasView canvasView,
      @NonNull ConstraintLayout clProject, @NonNull BLConstraintLayout clTitleBar,
      @NonNull CardView cvControlPanel, @NonNull LorretoImageView ivAddFixture,
      @NonNull LorretoImageView ivCollapseScreen, @NonNull LorretoImageView ivCopy,
      @NonNull LorretoImageView ivDelete, @NonNull LorretoImageView ivEdit, @NonNull ImageView ivExpand,
      @NonNull LorretoImageView ivExpandScreen, @NonNull LorretoImageView ivIcons,
      @NonNull BLImageView ivMultiSelect, @NonNull LorretoImageView ivRedo,
      @NonNull LorretoImageView ivResetToDefault, @NonNull LorretoImageView ivScenePreset,
      @NonNull LorretoImageView ivToBottom, @NonNull LorretoImageView ivToTop,
      @NonNull LorretoImageView ivTotalSwitch, @NonNull LorretoImageView ivUndo,
      @NonNull LorretoImageView ivUserInfo, @NonNull LinearLayout llElementToolbar,
      @NonNull LinearLayout llTopPanel, @NonNull FragmentContainerView navHostFragmentLandDiagram,
      @NonNull LorretoTextView tvCurProject) {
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

  /**
   * Returns the same root passed to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static FragmentMainDiagramProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true flag leads to
   * parent.addView.
   */
  @NonNull
  public static FragmentMainDiagramProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent is used only to build the root's layout
    // params; attaching is done as a separate step below.
    View root = inflater.inflate(R.layout.fragment_main_diagram_project, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, carrying the layout params set during inflation.
      parent.addView(root);
    }
    // bind runs the same way whether or not the root was attached, since it searches from the root
    // downward.
    return bind(root);
  }

  /**
   * Resolves the required children in a fixed sequence and returns a binding only if every one is
   * found; otherwise it throws NullPointerException naming the missing resource.
   */
  @NonNull
  public static FragmentMainDiagramProjectBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that, after a break, it names the view that was not
    // found.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error path; a
    // full run leaves only through the return.
    missingId: {
      // Each step assigns id before searching; swapping those two lines would make the error name
      // the previous view instead of the missing one.
      id = R.id.canvas_gesture_layout;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // ID; a view with the ID but of another class makes this assignment throw ClassCastException
      // instead of breaking out.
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
      FragmentContainerView navHostFragmentLandDiagram = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentLandDiagram == null) {
        break missingId;
      }

      id = R.id.tv_cur_project;
      LorretoTextView tvCurProject = ViewBindings.findChildViewById(rootView, id);
      if (tvCurProject == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException after all twenty-six lookups have succeeded.
      return new FragmentMainDiagramProjectBinding((ConstraintLayout) rootView,
          canvasGestureLayout, canvasView, clProject, clTitleBar, cvControlPanel, ivAddFixture,
          ivCollapseScreen, ivCopy, ivDelete, ivEdit, ivExpand, ivExpandScreen, ivIcons,
          ivMultiSelect, ivRedo, ivResetToDefault, ivScenePreset, ivToBottom, ivToTop,
          ivTotalSwitch, ivUndo, ivUserInfo, llElementToolbar, llTopPanel, navHostFragmentLandDiagram,
          tvCurProject);
    }
    // Reached only by a break; getResourceName turns the failing ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning keeps callers from ever receiving a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
