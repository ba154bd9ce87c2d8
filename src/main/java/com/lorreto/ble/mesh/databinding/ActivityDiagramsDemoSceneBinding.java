/*
 * Holds typed references to the views of the activity_diagrams_demo_scene layout, whose root is a
 * MotionLayout. The views include a canvas with its gesture layout, a title bar, component and
 * toolbar icons, a fine-tuning group, a device list panel, a device-parameters panel with its
 * mask, and a tab strip with a pager. Either inflate overload builds the tree from the layout
 * resource and passes it to bind. bind resolves all 40 child views by id in a fixed order, stops
 * at the first missing one, and only then calls the private constructor, so no field of a returned
 * instance is null.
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

public final class ActivityDiagramsDemoSceneBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * A field's declared type is also the type that bind assigns its lookup result to. If a view's
   * class in the layout changes without the type here changing, bind throws ClassCastException
   * instead of returning a binding.
   */
  @NonNull
  public final CanvasGestureLayout canvasGestureLayout;

  /**
   * Found by its own id, independently of canvasGestureLayout. The binding records only that both
   * exist under the root, not how they are nested.
   */
  @NonNull
  public final CanvasView canvasView;

  /**
   * The four ConstraintLayout fields share a type, so only the id each was found under tells them
   * apart. If two of these ids were swapped in the layout, bind would still succeed.
   */
  @NonNull
  public final ConstraintLayout clDevicePanel;

  @NonNull
  public final ConstraintLayout clDeviceParamsPanelMask;

  @NonNull
  public final ConstraintLayout clFineTuning;

  @NonNull
  public final ConstraintLayout clTitleBar;

  /**
   * Typed as DiagramFineTuningBar, so a view of another class under fine_tuning_bar fails in bind
   * rather than producing a field of the wrong kind.
   */
  @NonNull
  public final DiagramFineTuningBar fineTuningBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseDeviceParamsPanel;

  /**
   * Typed as BLImageView rather than ImageView, so callers can use that class's methods without
   * casting. A plain ImageView under one of these ids fails the assignment in bind.
   */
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

  /**
   * The only ImageFilterView here, so the exact-type rule means the layout must use that class
   * under iv_expand_component.
   */
  @NonNull
  public final ImageFilterView ivExpandComponent;

  /**
   * The four fine-tuning icons are declared as plain ImageView, so any ImageView subclass placed
   * under these ids still binds.
   */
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

  /**
   * Declared as QShadowLayout even though its name starts with ll. The layout must use that class
   * under ll_device_params_panel.
   */
  @NonNull
  public final QShadowLayout llDeviceParamsPanel;

  /**
   * A second MotionLayout inside the root one. rootView comes from a cast and this one from an id
   * lookup, so they are separate objects.
   */
  @NonNull
  public final MotionLayout mlComponentList;

  /**
   * The binding only locates this list. It sets no adapter or layout manager, so the caller must
   * supply both before the list shows items.
   */
  @NonNull
  public final RecyclerView rvDevices;

  /**
   * tabMode and vpMode are bound independently, and nothing in this class connects the tab strip
   * to the pager.
   */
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

  /**
   * A BLTextView, unlike the plain TextView fields around it, so a TextView under
   * tv_sure_device_params_panel_mask fails in bind.
   */
  @NonNull
  public final BLTextView tvSureDeviceParamsPanelMask;

  /**
   * vHideDevicePanel and vShowDevicePanel share the FrameLayout type, so swapping their ids in the
   * layout would bind without error.
   */
  @NonNull
  public final FrameLayout vHideDevicePanel;

  @NonNull
  public final FrameLayout vShowDevicePanel;

  @NonNull
  public final ViewPager2 vpMode;

  /**
   * Takes positional arguments in field order. Many neighbouring parameters share a type, such as
   * the BLImageView icons, so a misordered argument still compiles and puts a view in the wrong
   * field.
   */
  private ActivityDiagramsDemoSceneBinding(@NonNull MotionLayout rootView,
      @NonNull CanvasGestureLayout canvasGestureLayout, @NonNull CanvasView canvasView,
      @NonNull ConstraintLayout clDevicePanel,
      @NonNull ConstraintLayout clDeviceParamsPanelMask, @NonNull ConstraintLayout clFineTuning,
      @NonNull ConstraintLayout clTitleBar, @NonNull DiagramFineTuningBar fineTuningBar,
      @NonNull ImageView ivBack, @NonNull ImageView ivCloseDeviceParamsPanel,
      @NonNull BLImageView ivComponentAccessory, @NonNull BLImageView ivComponentCamera,
      @NonNull BLImageView ivComponentCharacter, @NonNull BLImageView ivComponentLight,
      @NonNull BLImageView ivComponentProp, @NonNull BLImageView ivComponentScene,
      @NonNull ImageFilterView ivExpandComponent, @NonNull ImageView ivFineTuningAdd,
      @NonNull ImageView ivFineTuningDelete, @NonNull ImageView ivFineTuningReset,
      @NonNull ImageView ivFineTuningSub, @NonNull BLImageView ivFullScreen,
      @NonNull BLImageView ivMulti, @NonNull BLImageView ivRedo, @NonNull BLImageView ivSave,
      @NonNull BLImageView ivShare, @NonNull BLImageView ivStatistics,
      @NonNull BLImageView ivSwitch, @NonNull BLImageView ivUndo,
      @NonNull QShadowLayout llDeviceParamsPanel, @NonNull MotionLayout mlComponentList,
      @NonNull RecyclerView rvDevices, @NonNull TabLayout tabMode,
      @NonNull TextView tv1DeviceParamsPanelMask, @NonNull TextView tv2DeviceParamsPanelMask,
      @NonNull TextView tvDevicePanelTitle, @NonNull TextView tvSceneName,
      @NonNull BLTextView tvSureDeviceParamsPanelMask, @NonNull FrameLayout vHideDevicePanel,
      @NonNull FrameLayout vShowDevicePanel, @NonNull ViewPager2 vpMode) {
    // Plain assignment with no checks, because bind has already rejected every null lookup before
    // calling.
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
   * Narrows the return type to MotionLayout so callers can use its methods on the root without a
   * cast. It returns the same object that bind was given.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiagramsDemoSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false. The root is left unattached, and the
    // caller must place it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagramsDemoSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Passing parent still lets it build layout params for the root
    // from that container. When attachToParent is true, addView below attaches the root and needs
    // a non-null parent; a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_diagrams_demo_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the root may already have
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDiagramsDemoSceneBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each failed lookup leaves id set to the view just tried and jumps past the return to the
    // exception. The block cannot finish any other way, because its last statement returns.
    missingId: {
      // The order below decides which id is reported when several are missing. For example, if
      // canvas_view and iv_back are both absent, canvas_view is reported because it is tried
      // second.
      id = R.id.canvas_gesture_layout;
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
      DiagramFineTuningBar fineTuningBar = ViewBindings.findChildViewById(rootView, id);
      if (fineTuningBar == null) {
        break missingId;
      }

      // Example: if the first seven lookups succeed and iv_back is absent, id stays R.id.iv_back,
      // the later lookups are skipped, and the message names iv_back.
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

      // A view that is present but of another class does not take the break path. The assignment
      // throws ClassCastException at once, and the missing-view message is never built.
      id = R.id.ll_device_params_panel;
      QShadowLayout llDeviceParamsPanel = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceParamsPanel == null) {
        break missingId;
      }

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

      // The last lookup. Reaching the return below means every earlier lookup produced a non-null
      // view.
      id = R.id.vp_mode;
      ViewPager2 vpMode = ViewBindings.findChildViewById(rootView, id);
      if (vpMode == null) {
        break missingId;
      }

      // The MotionLayout cast happens only here, after all lookups, so a wrong root type surfaces
      // as ClassCastException rather than as a missing view.
      return new ActivityDiagramsDemoSceneBinding((MotionLayout) rootView, canvasGestureLayout,
          canvasView, clDevicePanel, clDeviceParamsPanelMask, clFineTuning, clTitleBar,
          fineTuningBar, ivBack, ivCloseDeviceParamsPanel, ivComponentAccessory, ivComponentCamera,
          ivComponentCharacter, ivComponentLight, ivComponentProp, ivComponentScene,
          ivExpandComponent, ivFineTuningAdd, ivFineTuningDelete, ivFineTuningReset,
          ivFineTuningSub, ivFullScreen, ivMulti, ivRedo, ivSave, ivShare, ivStatistics, ivSwitch,
          ivUndo, llDeviceParamsPanel, mlComponentList, rvDevices, tabMode,
          tv1DeviceParamsPanelMask, tv2DeviceParamsPanelMask, tvDevicePanelTitle, tvSceneName,
          tvSureDeviceParamsPanelMask, vHideDevicePanel, vShowDevicePanel, vpMode);
    }
    // getResourceName gives the id in package:type/entry form, ending in id/iv_back in the earlier
    // example, and that name is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
