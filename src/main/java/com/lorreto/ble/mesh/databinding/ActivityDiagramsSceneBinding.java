/*
 * Binds the views of the activity_diagrams_scene layout to typed final fields, so callers reach
 * each view without their own id lookups or casts. Either inflate overload inflates that layout
 * and passes its root to bind. bind looks up every required child by id, in order of id name, and
 * throws a NullPointerException naming the first one that is absent. When all are found, the
 * private constructor stores them with the root, which must be a MotionLayout. No field is
 * reassigned after construction, so a binding stays tied to the one view tree it was built from.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasGestureLayout;
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView;
import com.lorreto.ble.mesh.ui.diagrams.view.DiagramFineTuningBar;
import com.lorreto.ui.QShadowLayout;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

/**
 * Holds one reference per required view found under the root, and implements ViewBinding so code
 * that knows only that interface can still get the root through getRoot.
 */
public final class ActivityDiagramsSceneBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind casts the view
   * it is given to MotionLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Found by canvas_gesture_layout; like every public field here it is non-null once a binding
   * exists, because bind throws rather than build a binding with a view missing.
   */
  @NonNull
  public final CanvasGestureLayout canvasGestureLayout;

  @NonNull
  public final CanvasView canvasView;

  @NonNull
  public final ConstraintLayout clDevicePanel;

  @NonNull
  public final ConstraintLayout clDeviceParamsPanelMask;

  @NonNull
  public final ConstraintLayout clFineTuning;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final DiagramFineTuningBar fineTuningBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseDeviceParamsPanel;

  @NonNull
  public final BLImageView ivComponentAccessory;

  @NonNull
  public final BLImageView ivComponentCamera;

  @NonNull
  public final BLImageView ivComponentCharacter;

  @NonNull
  public final BLImageView ivComponentLight;

  @NonNull
  public final BLImageView ivComponentProp;

  @NonNull
  public final BLImageView ivComponentScene;

  @NonNull
  public final ImageFilterView ivExpandComponent;

  @NonNull
  public final ImageView ivFineTuningAdd;

  @NonNull
  public final ImageView ivFineTuningDelete;

  @NonNull
  public final ImageView ivFineTuningReset;

  @NonNull
  public final ImageView ivFineTuningSub;

  @NonNull
  public final BLImageView ivFullScreen;

  @NonNull
  public final BLImageView ivMulti;

  @NonNull
  public final BLImageView ivRedo;

  @NonNull
  public final BLImageView ivSave;

  @NonNull
  public final BLImageView ivShare;

  @NonNull
  public final BLImageView ivStatistics;

  @NonNull
  public final BLImageView ivSwitch;

  @NonNull
  public final BLImageView ivUndo;

  @NonNull
  public final QShadowLayout llDeviceParamsPanel;

  /**
   * A second MotionLayout, found below the root by ml_component_list and distinct from the root
   * MotionLayout returned by getRoot.
   */
  @NonNull
  public final MotionLayout mlComponentList;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TabLayout tabMode;

  @NonNull
  public final TextView tv1DeviceParamsPanelMask;

  @NonNull
  public final TextView tv2DeviceParamsPanelMask;

  @NonNull
  public final TextView tvDevicePanelTitle;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final BLTextView tvSureDeviceParamsPanelMask;

  /**
   * vHideDevicePanel and vShowDevicePanel are separate FrameLayouts under separate ids, and bind
   * requires each of them on its own.
   */
  @NonNull
  public final FrameLayout vHideDevicePanel;

  @NonNull
  public final FrameLayout vShowDevicePanel;

  /**
   * Last field and last lookup in bind; fields, constructor parameters and lookups all follow the
   * same order of id name.
   */
  @NonNull
  public final ViewPager2 vpMode;

  /**
   * Private, so bind is the only way to get an instance; it takes the root first, then each child
   * in field order, and assigns them without checks because bind has already rejected nulls.
   */
  private ActivityDiagramsSceneBinding(@NonNull MotionLayout rootView,
      @NonNull CanvasGestureLayout canvasGestureLayout, @NonNull CanvasView canvasView,
      @NonNull ConstraintLayout clDevicePanel, @NonNull ConstraintLayout clDeviceParamsPanelMask,
      @NonNull ConstraintLayout clFineTuning, @NonNull ConstraintLayout clTitleBar,
      @NonNull DiagramFineTuningBar fineTuningBar, @NonNull ImageView ivBack,
      @NonNull ImageView ivCloseDeviceParamsPanel, @NonNull BLImageView ivComponentAccessory,
      @NonNull BLImageView ivComponentCamera, @NonNull BLImageView ivComponentCharacter,
      @NonNull BLImageView ivComponentLight, @NonNull BLImageView ivComponentProp,
      @NonNull BLImageView ivComponentScene, @NonNull ImageFilterView ivExpandComponent,
      @NonNull ImageView ivFineTuningAdd, @NonNull ImageView ivFineTuningDelete,
      @NonNull ImageView ivFineTuningReset, @NonNull ImageView ivFineTuningSub,
      @NonNull BLImageView ivFullScreen, @NonNull BLImageView ivMulti, @NonNull BLImageView ivRedo,
      @NonNull BLImageView ivSave, @NonNull BLImageView ivShare, @NonNull BLImageView ivStatistics,
      @NonNull BLImageView ivSwitch, @NonNull BLImageView ivUndo,
      @NonNull QShadowLayout llDeviceParamsPanel, @NonNull MotionLayout mlComponentList,
      @NonNull RecyclerView rvDevices, @NonNull TabLayout tabMode,
      @NonNull TextView tv1DeviceParamsPanelMask, @NonNull TextView tv2DeviceParamsPanelMask,
      @NonNull TextView tvDevicePanelTitle, @NonNull TextView tvSceneName,
      @NonNull BLTextView tvSureDeviceParamsPanelMask, @NonNull FrameLayout vHideDevicePanel,
      @NonNull FrameLayout vShowDevicePanel, @NonNull ViewPager2 vpMode) {
    // The root is stored apart from the children so getRoot can return it with its MotionLayout
    // type.
    this.rootView = rootView;
    this.canvasGestureLayout = canvasGestureLayout;
    this.canvasView = canvasView;
    this.clDevicePanel = clDevicePanel;
    this.clDeviceParamsPanelMask = clDeviceParamsPanelMask;
    this.clFineTuning = clFineTuning;
    this.clTitleBar = clTitleBar;
    this.fineTuningBar = fineTuningBar;
    this.ivBack = ivBack;
    this.ivCloseDeviceParamsPanel = ivCloseDeviceParamsPanel;
    this.ivComponentAccessory = ivComponentAccessory;
    this.ivComponentCamera = ivComponentCamera;
    this.ivComponentCharacter = ivComponentCharacter;
    this.ivComponentLight = ivComponentLight;
    this.ivComponentProp = ivComponentProp;
    this.ivComponentScene = ivComponentScene;
    this.ivExpandComponent = ivExpandComponent;
    this.ivFineTuningAdd = ivFineTuningAdd;
    this.ivFineTuningDelete = ivFineTuningDelete;
    this.ivFineTuningReset = ivFineTuningReset;
    this.ivFineTuningSub = ivFineTuningSub;
    this.ivFullScreen = ivFullScreen;
    this.ivMulti = ivMulti;
    this.ivRedo = ivRedo;
    this.ivSave = ivSave;
    this.ivShare = ivShare;
    this.ivStatistics = ivStatistics;
    this.ivSwitch = ivSwitch;
    this.ivUndo = ivUndo;
    this.llDeviceParamsPanel = llDeviceParamsPanel;
    this.mlComponentList = mlComponentList;
    this.rvDevices = rvDevices;
    this.tabMode = tabMode;
    this.tv1DeviceParamsPanelMask = tv1DeviceParamsPanelMask;
    this.tv2DeviceParamsPanelMask = tv2DeviceParamsPanelMask;
    this.tvDevicePanelTitle = tvDevicePanelTitle;
    this.tvSceneName = tvSceneName;
    this.tvSureDeviceParamsPanelMask = tvSureDeviceParamsPanelMask;
    this.vHideDevicePanel = vHideDevicePanel;
    this.vShowDevicePanel = vShowDevicePanel;
    this.vpMode = vpMode;
  }

  /**
   * Narrows the View return type declared by ViewBinding to MotionLayout, so callers can use
   * MotionLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the layout_
   * attributes on the root element are ignored until the root is later added to a parent.
   */
  @NonNull
  public static ActivityDiagramsSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * to add the root.
   */
  @NonNull
  public static ActivityDiagramsSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the inflated root rather than parent,
    // which is the view bind needs; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_diagrams_scene, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws for a missing view, the root is
      // already in parent.
      parent.addView(root);
    }
    // Lookups run the same way whether or not the root was attached, since bind searches only
    // below the root it is given.
    return bind(root);
  }

  /**
   * Checks each required id in turn under rootView and returns a new binding only when every one
   * is found; otherwise it leaves the labeled block and throws. rootView must be this layout's
   * MotionLayout root, because it is cast at the end.
   */
  @NonNull
  public static ActivityDiagramsSceneBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labeled block gives all failures a single exit: each break jumps past the return to the
    // throw below, with id still holding the id that was not found.
    missingId: {
      // id is written before each lookup so it already names the view when the null check breaks
      // out; for example, if both iv_back and iv_undo were absent, the exception names iv_back,
      // because it is checked earlier.
      id = R.id.canvas_gesture_layout;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id; the generic result is assigned to the declared type, so a view of another class under
      // this id fails with a ClassCastException.
      CanvasGestureLayout canvasGestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (canvasGestureLayout == null) {
        break missingId;
      }

      id = R.id.canvas_view;
      CanvasView canvasView = ViewBindings.findChildViewById(rootView, id);
      if (canvasView == null) {
        break missingId;
      }

      id = R.id.cl_device_panel;
      ConstraintLayout clDevicePanel = ViewBindings.findChildViewById(rootView, id);
      if (clDevicePanel == null) {
        break missingId;
      }

      id = R.id.cl_device_params_panel_mask;
      ConstraintLayout clDeviceParamsPanelMask = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceParamsPanelMask == null) {
        break missingId;
      }

      id = R.id.cl_fine_tuning;
      ConstraintLayout clFineTuning = ViewBindings.findChildViewById(rootView, id);
      if (clFineTuning == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.fine_tuning_bar;
      // The declared type must match the class in the layout for each lookup, here
      // DiagramFineTuningBar; a mismatch surfaces as a ClassCastException rather than as a missing
      // view.
      DiagramFineTuningBar fineTuningBar = ViewBindings.findChildViewById(rootView, id);
      if (fineTuningBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close_device_params_panel;
      ImageView ivCloseDeviceParamsPanel = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDeviceParamsPanel == null) {
        break missingId;
      }

      id = R.id.iv_component_accessory;
      BLImageView ivComponentAccessory = ViewBindings.findChildViewById(rootView, id);
      if (ivComponentAccessory == null) {
        break missingId;
      }

      id = R.id.iv_component_camera;
      BLImageView ivComponentCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivComponentCamera == null) {
        break missingId;
      }

      id = R.id.iv_component_character;
      BLImageView ivComponentCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivComponentCharacter == null) {
        break missingId;
      }

      id = R.id.iv_component_light;
      BLImageView ivComponentLight = ViewBindings.findChildViewById(rootView, id);
      if (ivComponentLight == null) {
        break missingId;
      }

      id = R.id.iv_component_prop;
      BLImageView ivComponentProp = ViewBindings.findChildViewById(rootView, id);
      if (ivComponentProp == null) {
        break missingId;
      }

      id = R.id.iv_component_scene;
      BLImageView ivComponentScene = ViewBindings.findChildViewById(rootView, id);
      if (ivComponentScene == null) {
        break missingId;
      }

      id = R.id.iv_expand_component;
      ImageFilterView ivExpandComponent = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandComponent == null) {
        break missingId;
      }

      id = R.id.iv_fine_tuning_add;
      ImageView ivFineTuningAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFineTuningAdd == null) {
        break missingId;
      }

      id = R.id.iv_fine_tuning_delete;
      ImageView ivFineTuningDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivFineTuningDelete == null) {
        break missingId;
      }

      id = R.id.iv_fine_tuning_reset;
      ImageView ivFineTuningReset = ViewBindings.findChildViewById(rootView, id);
      if (ivFineTuningReset == null) {
        break missingId;
      }

      id = R.id.iv_fine_tuning_sub;
      ImageView ivFineTuningSub = ViewBindings.findChildViewById(rootView, id);
      if (ivFineTuningSub == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      BLImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_multi;
      BLImageView ivMulti = ViewBindings.findChildViewById(rootView, id);
      if (ivMulti == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      BLImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_save;
      BLImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_share;
      BLImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_statistics;
      BLImageView ivStatistics = ViewBindings.findChildViewById(rootView, id);
      if (ivStatistics == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      BLImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      BLImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.ll_device_params_panel;
      QShadowLayout llDeviceParamsPanel = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceParamsPanel == null) {
        break missingId;
      }

      // This MotionLayout must sit below the root, because the search does not match rootView
      // itself even though rootView is also a MotionLayout.
      id = R.id.ml_component_list;
      MotionLayout mlComponentList = ViewBindings.findChildViewById(rootView, id);
      if (mlComponentList == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tab_mode;
      TabLayout tabMode = ViewBindings.findChildViewById(rootView, id);
      if (tabMode == null) {
        break missingId;
      }

      id = R.id.tv1_device_params_panel_mask;
      TextView tv1DeviceParamsPanelMask = ViewBindings.findChildViewById(rootView, id);
      if (tv1DeviceParamsPanelMask == null) {
        break missingId;
      }

      id = R.id.tv2_device_params_panel_mask;
      TextView tv2DeviceParamsPanelMask = ViewBindings.findChildViewById(rootView, id);
      if (tv2DeviceParamsPanelMask == null) {
        break missingId;
      }

      id = R.id.tv_device_panel_title;
      TextView tvDevicePanelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePanelTitle == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.tv_sure_device_params_panel_mask;
      BLTextView tvSureDeviceParamsPanelMask = ViewBindings.findChildViewById(rootView, id);
      if (tvSureDeviceParamsPanelMask == null) {
        break missingId;
      }

      id = R.id.v_hide_device_panel;
      FrameLayout vHideDevicePanel = ViewBindings.findChildViewById(rootView, id);
      if (vHideDevicePanel == null) {
        break missingId;
      }

      id = R.id.v_show_device_panel;
      FrameLayout vShowDevicePanel = ViewBindings.findChildViewById(rootView, id);
      if (vShowDevicePanel == null) {
        break missingId;
      }

      // Last check; getting past it means every required id was found under rootView.
      id = R.id.vp_mode;
      ViewPager2 vpMode = ViewBindings.findChildViewById(rootView, id);
      if (vpMode == null) {
        break missingId;
      }

      // The root is cast to MotionLayout only after every child has been found, so a missing view
      // is reported before a wrong root type would be.
      return new ActivityDiagramsSceneBinding((MotionLayout) rootView, canvasGestureLayout,
          canvasView, clDevicePanel, clDeviceParamsPanelMask, clFineTuning, clTitleBar,
          fineTuningBar, ivBack, ivCloseDeviceParamsPanel, ivComponentAccessory, ivComponentCamera,
          ivComponentCharacter, ivComponentLight, ivComponentProp, ivComponentScene,
          ivExpandComponent, ivFineTuningAdd, ivFineTuningDelete, ivFineTuningReset, ivFineTuningSub,
          ivFullScreen, ivMulti, ivRedo, ivSave, ivShare, ivStatistics, ivSwitch, ivUndo,
          llDeviceParamsPanel, mlComponentList, rvDevices, tabMode, tv1DeviceParamsPanelMask,
          tv2DeviceParamsPanelMask, tvDevicePanelTitle, tvSceneName, tvSureDeviceParamsPanelMask,
          vHideDevicePanel, vShowDevicePanel, vpMode);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in this exception rather than in a null field, so no caller ever
    // receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
