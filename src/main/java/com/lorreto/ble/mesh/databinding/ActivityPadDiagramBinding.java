/*
 * Binds a fixed set of views from the activity_pad_diagram layout to typed final fields so callers
 * can reach them without repeated findViewById calls. Callers either inflate the layout through
 * one of the inflate methods, which both end in bind, or call bind directly on a view tree they
 * already inflated. bind looks up each required id under the root, in a fixed order, and stops at
 * the first one that is absent. On success it builds the binding through the private constructor.
 * Otherwise it throws a NullPointerException naming the missing id. The two include ids are not
 * stored as plain views; they are wrapped in their own nested binding objects.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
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
import com.lorreto.ble.mesh.uipad.diagram.view.ChangeChildScaleFrameLayout;
import com.lorreto.ble.mesh.uipad.diagram.view.DragChangeSizeConstraintLayout;
import com.lorreto.ble.mesh.view2.customtablayout.SlidingTabLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

public final class ActivityPadDiagramBinding implements ViewBinding {
    /**
     * The layout's top-level view, kept private and exposed through getRoot. It is typed
     * ConstraintLayout because bind casts the supplied root to that class before constructing the
     * binding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up under R.id.bl_total_switch, the first id bind checks. If it is absent, that is
     * always the id named in the error, whatever else is also missing.
     */
    @NonNull
    public final BLImageView blTotalSwitch;

    @NonNull
    public final CanvasGestureLayout canvasGestureLayout;

    @NonNull
    public final CanvasView canvasView;

    @NonNull
    public final ConstraintLayout clComponentList;

    @NonNull
    public final ConstraintLayout clComponentListContent;

    @NonNull
    public final ConstraintLayout clDeviceMain;

    @NonNull
    public final DragChangeSizeConstraintLayout clDevicePanel;

    @NonNull
    public final ConstraintLayout clDeviceParamsPanelMask;

    @NonNull
    public final ConstraintLayout clFineTuning;

    @NonNull
    public final ConstraintLayout clFxBlock;

    @NonNull
    public final ConstraintLayout clScenePreset;

    @NonNull
    public final ConstraintLayout clTitleBar;

    @NonNull
    public final ConstraintLayout clTitleBarFx;

    @NonNull
    public final QShadowLayout diagramComponentPanel;

    @NonNull
    public final DiagramFineTuningBar fineTuningBar;

    @NonNull
    public final FrameLayout flFoldDevicePanel;

    @NonNull
    public final FrameLayout flParamFx;

    @NonNull
    public final FrameLayout flScenePresetEndFunIcon;

    @NonNull
    public final ChangeChildScaleFrameLayout flSlideChangeWidth;

    /**
     * Not a view but a nested binding. bind finds the include_add_device view and passes it to
     * PadAddDevicesViewBinding.bind, so this object's fields are bound from that included subtree.
     */
    @NonNull
    public final PadAddDevicesViewBinding includeAddDevice;

    /**
     * Nested binding built the same way from the view at include_diagram_component_panel. Reach
     * views inside that include through this object rather than through fields of the outer
     * binding.
     */
    @NonNull
    public final PadLayoutDiagramComponentBinding includeDiagramComponentPanel;

    @NonNull
    public final ImageView ivAddDeviceIcon;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCloseDeviceParamsPanel;

    @NonNull
    public final ImageView ivCloseFxPanel;

    @NonNull
    public final BLImageView ivExpandCollapse;

    @NonNull
    public final ImageView ivFineTuningAdd;

    @NonNull
    public final ImageView ivFineTuningReset;

    @NonNull
    public final ImageView ivFineTuningSub;

    @NonNull
    public final ImageView ivShowDevicePanel;

    @NonNull
    public final ImageView ivSlideChangeWidth;

    @NonNull
    public final BLImageView ivSwitch;

    @NonNull
    public final BLImageView ivSwitchInFx;

    @NonNull
    public final LinearLayout llComponentAccessory;

    @NonNull
    public final LinearLayout llComponentCamera;

    @NonNull
    public final LinearLayout llComponentCharacter;

    @NonNull
    public final LinearLayout llComponentLight;

    @NonNull
    public final LinearLayout llComponentProp;

    @NonNull
    public final LinearLayout llComponentScene;

    /**
     * The declared type of each field must match the class the layout creates at that id. For
     * example, ll_device_params_panel must be a QShadowLayout; a view of another class there makes
     * bind fail with a ClassCastException at the assignment rather than with the missing-view
     * error.
     */
    @NonNull
    public final QShadowLayout llDeviceParamsPanel;

    @NonNull
    public final LinearLayout llExpandCollapse;

    @NonNull
    public final LinearLayout llTotalSwitch;

    @NonNull
    public final LinearLayoutCompat lyAddScenePresetSmall;

    @NonNull
    public final RecyclerView rvDevices;

    @NonNull
    public final RecyclerView rvScenePreset;

    @NonNull
    public final RecyclerView rvTitleMenu;

    @NonNull
    public final SlidingTabLayout tabMode;

    @NonNull
    public final TextView tv1DeviceParamsPanelMask;

    @NonNull
    public final TextView tv2DeviceParamsPanelMask;

    @NonNull
    public final TextView tvExitFullscreen;

    @NonNull
    public final BLTextView tvExpandCollapse;

    @NonNull
    public final TextView tvSceneName;

    @NonNull
    public final BLTextView tvSureDeviceParamsPanelMask;

    @NonNull
    public final TextView tvTitleFx;

    /**
     * Found under R.id.vp_mode, the last id bind checks. A binding therefore exists only after
     * this lookup has also succeeded.
     */
    @NonNull
    public final ViewPager2 vpMode;

    /**
     * Only bind calls this constructor, passing every argument already checked to be non-null. Its
     * parameter order must stay in step with the argument list at the end of bind. Many parameters
     * share a type, such as the ConstraintLayout and ImageView groups, so swapping two of them
     * compiles but binds the wrong view to a field.
     */
    private ActivityPadDiagramBinding(@NonNull ConstraintLayout rootView,
            @NonNull BLImageView blTotalSwitch, @NonNull CanvasGestureLayout canvasGestureLayout,
            @NonNull CanvasView canvasView, @NonNull ConstraintLayout clComponentList,
            @NonNull ConstraintLayout clComponentListContent,
            @NonNull ConstraintLayout clDeviceMain,
            @NonNull DragChangeSizeConstraintLayout clDevicePanel,
            @NonNull ConstraintLayout clDeviceParamsPanelMask,
            @NonNull ConstraintLayout clFineTuning, @NonNull ConstraintLayout clFxBlock,
            @NonNull ConstraintLayout clScenePreset, @NonNull ConstraintLayout clTitleBar,
            @NonNull ConstraintLayout clTitleBarFx, @NonNull QShadowLayout diagramComponentPanel,
            @NonNull DiagramFineTuningBar fineTuningBar, @NonNull FrameLayout flFoldDevicePanel,
            @NonNull FrameLayout flParamFx, @NonNull FrameLayout flScenePresetEndFunIcon,
            @NonNull ChangeChildScaleFrameLayout flSlideChangeWidth,
            @NonNull PadAddDevicesViewBinding includeAddDevice,
            @NonNull PadLayoutDiagramComponentBinding includeDiagramComponentPanel,
            @NonNull ImageView ivAddDeviceIcon, @NonNull ImageView ivBack,
            @NonNull ImageView ivCloseDeviceParamsPanel, @NonNull ImageView ivCloseFxPanel,
            @NonNull BLImageView ivExpandCollapse, @NonNull ImageView ivFineTuningAdd,
            @NonNull ImageView ivFineTuningReset, @NonNull ImageView ivFineTuningSub,
            @NonNull ImageView ivShowDevicePanel, @NonNull ImageView ivSlideChangeWidth,
            @NonNull BLImageView ivSwitch, @NonNull BLImageView ivSwitchInFx,
            @NonNull LinearLayout llComponentAccessory, @NonNull LinearLayout llComponentCamera,
            @NonNull LinearLayout llComponentCharacter, @NonNull LinearLayout llComponentLight,
            @NonNull LinearLayout llComponentProp, @NonNull LinearLayout llComponentScene,
            @NonNull QShadowLayout llDeviceParamsPanel, @NonNull LinearLayout llExpandCollapse,
            @NonNull LinearLayout llTotalSwitch,
            @NonNull LinearLayoutCompat lyAddScenePresetSmall, @NonNull RecyclerView rvDevices,
            @NonNull RecyclerView rvScenePreset, @NonNull RecyclerView rvTitleMenu,
            @NonNull SlidingTabLayout tabMode, @NonNull TextView tv1DeviceParamsPanelMask,
            @NonNull TextView tv2DeviceParamsPanelMask, @NonNull TextView tvExitFullscreen,
            @NonNull BLTextView tvExpandCollapse, @NonNull TextView tvSceneName,
            @NonNull BLTextView tvSureDeviceParamsPanelMask, @NonNull TextView tvTitleFx,
            @NonNull ViewPager2 vpMode) {
        // Each field is assigned exactly once here, which is what lets all of them be final. The
        // class does no other work after construction.
        this.rootView = rootView;
        this.blTotalSwitch = blTotalSwitch;
        this.canvasGestureLayout = canvasGestureLayout;
        this.canvasView = canvasView;
        this.clComponentList = clComponentList;
        this.clComponentListContent = clComponentListContent;
        this.clDeviceMain = clDeviceMain;
        this.clDevicePanel = clDevicePanel;
        this.clDeviceParamsPanelMask = clDeviceParamsPanelMask;
        this.clFineTuning = clFineTuning;
        this.clFxBlock = clFxBlock;
        this.clScenePreset = clScenePreset;
        this.clTitleBar = clTitleBar;
        this.clTitleBarFx = clTitleBarFx;
        this.diagramComponentPanel = diagramComponentPanel;
        this.fineTuningBar = fineTuningBar;
        this.flFoldDevicePanel = flFoldDevicePanel;
        this.flParamFx = flParamFx;
        this.flScenePresetEndFunIcon = flScenePresetEndFunIcon;
        this.flSlideChangeWidth = flSlideChangeWidth;
        this.includeAddDevice = includeAddDevice;
        this.includeDiagramComponentPanel = includeDiagramComponentPanel;
        this.ivAddDeviceIcon = ivAddDeviceIcon;
        this.ivBack = ivBack;
        this.ivCloseDeviceParamsPanel = ivCloseDeviceParamsPanel;
        this.ivCloseFxPanel = ivCloseFxPanel;
        this.ivExpandCollapse = ivExpandCollapse;
        this.ivFineTuningAdd = ivFineTuningAdd;
        this.ivFineTuningReset = ivFineTuningReset;
        this.ivFineTuningSub = ivFineTuningSub;
        this.ivShowDevicePanel = ivShowDevicePanel;
        this.ivSlideChangeWidth = ivSlideChangeWidth;
        this.ivSwitch = ivSwitch;
        this.ivSwitchInFx = ivSwitchInFx;
        this.llComponentAccessory = llComponentAccessory;
        this.llComponentCamera = llComponentCamera;
        this.llComponentCharacter = llComponentCharacter;
        this.llComponentLight = llComponentLight;
        this.llComponentProp = llComponentProp;
        this.llComponentScene = llComponentScene;
        this.llDeviceParamsPanel = llDeviceParamsPanel;
        this.llExpandCollapse = llExpandCollapse;
        this.llTotalSwitch = llTotalSwitch;
        this.lyAddScenePresetSmall = lyAddScenePresetSmall;
        this.rvDevices = rvDevices;
        this.rvScenePreset = rvScenePreset;
        this.rvTitleMenu = rvTitleMenu;
        this.tabMode = tabMode;
        this.tv1DeviceParamsPanelMask = tv1DeviceParamsPanelMask;
        this.tv2DeviceParamsPanelMask = tv2DeviceParamsPanelMask;
        this.tvExitFullscreen = tvExitFullscreen;
        this.tvExpandCollapse = tvExpandCollapse;
        this.tvSceneName = tvSceneName;
        this.tvSureDeviceParamsPanelMask = tvSureDeviceParamsPanelMask;
        this.tvTitleFx = tvTitleFx;
        this.vpMode = vpMode;
    }

    /**
     * Required by the ViewBinding interface. Activities typically pass this value to
     * setContentView, and fragments return it from onCreateView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same instance bind received, so its identity matches the view that was
        // inflated or supplied by the caller.
        return rootView;
    }

    /**
     * Convenience form with no parent and no attaching. The returned root is detached, so it can
     * be handed to an activity's setContentView. Because no parent is given, the inflater has no
     * parent from which to build layout params for the root element.
     */
    @NonNull
    public static ActivityPadDiagramBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false; the null parent is safe here because
        // attachToParent is false, so addView is never reached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. If attachToParent is true, parent must be non-null,
     * because the code calls parent.addView directly.
     */
    @NonNull
    public static ActivityPadDiagramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachRoot false lets the inflater build layout params for the root
        // from the parent, without adding the view yet. The root therefore stays the value that
        // bind receives, rather than the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.activity_pad_diagram, parent, false);
        // Attaching is done by hand after inflation so that the inflated root, not the parent, is
        // what gets bound and returned.
        if (attachToParent) {
            parent.addView(root);
        }
        // All required-view checking happens in bind, so a layout missing an id fails here, after
        // the view may already have been added to parent.
        return bind(root);
    }

    /**
     * Resolves every required child of rootView and returns a binding, or throws if any is absent.
     * rootView must be the root of an inflated activity_pad_diagram tree and must be a
     * ConstraintLayout; otherwise the final cast throws a ClassCastException. Calling bind twice
     * on the same tree gives two bindings that refer to the same view objects.
     */
    @NonNull
    public static ActivityPadDiagramBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its id for the error message.
        int id;
        // Everything that succeeds returns from inside this labelled block. Control only reaches
        // the statements after it through a break, so the code after the block always runs with id
        // set to the lookup that failed.
        missingId: {
            // Ids are checked in alphabetical order of their resource names, and id is reassigned
            // before each lookup. When several views are missing, the error reports the first one
            // in that order. For example, if both iv_back and rv_devices are absent, the message
            // names iv_back, and rv_devices is never looked up.
            id = R.id.bl_total_switch;
            // ViewBindings.findChildViewById searches the children of rootView for the id. The
            // result is cast to the type of the local variable it is assigned to. A match of an
            // incompatible class therefore throws a ClassCastException instead of yielding null.
            BLImageView blTotalSwitch = ViewBindings.findChildViewById(rootView, id);
            if (blTotalSwitch == null) {
                break missingId;
            }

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

            id = R.id.cl_component_list;
            ConstraintLayout clComponentList = ViewBindings.findChildViewById(rootView, id);
            if (clComponentList == null) {
                break missingId;
            }

            id = R.id.cl_component_list_content;
            ConstraintLayout clComponentListContent = ViewBindings.findChildViewById(rootView, id);
            if (clComponentListContent == null) {
                break missingId;
            }

            id = R.id.cl_device_main;
            ConstraintLayout clDeviceMain = ViewBindings.findChildViewById(rootView, id);
            if (clDeviceMain == null) {
                break missingId;
            }

            // DragChangeSizeConstraintLayout comes from this app's own view package, so the layout
            // must declare that exact class, or a subclass, at cl_device_panel for this assignment
            // to succeed.
            id = R.id.cl_device_panel;
            DragChangeSizeConstraintLayout clDevicePanel = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.cl_fx_block;
            ConstraintLayout clFxBlock = ViewBindings.findChildViewById(rootView, id);
            if (clFxBlock == null) {
                break missingId;
            }

            id = R.id.cl_scene_preset;
            ConstraintLayout clScenePreset = ViewBindings.findChildViewById(rootView, id);
            if (clScenePreset == null) {
                break missingId;
            }

            id = R.id.cl_title_bar;
            ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (clTitleBar == null) {
                break missingId;
            }

            id = R.id.cl_title_bar_fx;
            ConstraintLayout clTitleBarFx = ViewBindings.findChildViewById(rootView, id);
            if (clTitleBarFx == null) {
                break missingId;
            }

            // The diagram component panel and the device params panel are both resolved as
            // QShadowLayout from the shared UI library, so both ids must hold that class in the
            // layout.
            id = R.id.diagram_component_panel;
            QShadowLayout diagramComponentPanel = ViewBindings.findChildViewById(rootView, id);
            if (diagramComponentPanel == null) {
                break missingId;
            }

            id = R.id.fine_tuning_bar;
            DiagramFineTuningBar fineTuningBar = ViewBindings.findChildViewById(rootView, id);
            if (fineTuningBar == null) {
                break missingId;
            }

            id = R.id.fl_fold_device_panel;
            FrameLayout flFoldDevicePanel = ViewBindings.findChildViewById(rootView, id);
            if (flFoldDevicePanel == null) {
                break missingId;
            }

            id = R.id.fl_param_fx;
            FrameLayout flParamFx = ViewBindings.findChildViewById(rootView, id);
            if (flParamFx == null) {
                break missingId;
            }

            id = R.id.fl_scene_preset_end_fun_icon;
            FrameLayout flScenePresetEndFunIcon = ViewBindings.findChildViewById(rootView, id);
            if (flScenePresetEndFunIcon == null) {
                break missingId;
            }

            id = R.id.fl_slide_change_width;
            ChangeChildScaleFrameLayout flSlideChangeWidth = ViewBindings.findChildViewById(rootView, id);
            if (flSlideChangeWidth == null) {
                break missingId;
            }

            // An include is first found as a plain View, since its root class is whatever the
            // included layout declares. It is checked for null like any other view.
            id = R.id.include_add_device;
            View includeAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (includeAddDevice == null) {
                break missingId;
            }
            // Only after the include's root is found is it handed to the nested binding's bind,
            // which binds fields from that included subtree. If include_add_device is absent, the
            // break skips this call entirely, and no nested binding is created.
            PadAddDevicesViewBinding binding_includeAddDevice = PadAddDevicesViewBinding.bind(includeAddDevice);

            id = R.id.include_diagram_component_panel;
            View includeDiagramComponentPanel = ViewBindings.findChildViewById(rootView, id);
            if (includeDiagramComponentPanel == null) {
                break missingId;
            }
            // Same two-step handling for the component panel include. Its nested binding is what
            // the constructor receives in place of the raw included view.
            PadLayoutDiagramComponentBinding binding_includeDiagramComponentPanel = PadLayoutDiagramComponentBinding.bind(includeDiagramComponentPanel);

            id = R.id.iv_add_device_icon;
            ImageView ivAddDeviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAddDeviceIcon == null) {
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

            id = R.id.iv_close_fx_panel;
            ImageView ivCloseFxPanel = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseFxPanel == null) {
                break missingId;
            }

            id = R.id.iv_expand_collapse;
            BLImageView ivExpandCollapse = ViewBindings.findChildViewById(rootView, id);
            if (ivExpandCollapse == null) {
                break missingId;
            }

            id = R.id.iv_fine_tuning_add;
            ImageView ivFineTuningAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivFineTuningAdd == null) {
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

            id = R.id.iv_show_device_panel;
            ImageView ivShowDevicePanel = ViewBindings.findChildViewById(rootView, id);
            if (ivShowDevicePanel == null) {
                break missingId;
            }

            id = R.id.iv_slide_change_width;
            ImageView ivSlideChangeWidth = ViewBindings.findChildViewById(rootView, id);
            if (ivSlideChangeWidth == null) {
                break missingId;
            }

            // ivSwitch and ivSwitchInFx are separate ids, each with its own BLImageView field. A
            // missing one is reported on its own and is not covered by the other.
            id = R.id.iv_switch;
            BLImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitch == null) {
                break missingId;
            }

            id = R.id.iv_switch_in_fx;
            BLImageView ivSwitchInFx = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchInFx == null) {
                break missingId;
            }

            id = R.id.ll_component_accessory;
            LinearLayout llComponentAccessory = ViewBindings.findChildViewById(rootView, id);
            if (llComponentAccessory == null) {
                break missingId;
            }

            id = R.id.ll_component_camera;
            LinearLayout llComponentCamera = ViewBindings.findChildViewById(rootView, id);
            if (llComponentCamera == null) {
                break missingId;
            }

            id = R.id.ll_component_character;
            LinearLayout llComponentCharacter = ViewBindings.findChildViewById(rootView, id);
            if (llComponentCharacter == null) {
                break missingId;
            }

            id = R.id.ll_component_light;
            LinearLayout llComponentLight = ViewBindings.findChildViewById(rootView, id);
            if (llComponentLight == null) {
                break missingId;
            }

            id = R.id.ll_component_prop;
            LinearLayout llComponentProp = ViewBindings.findChildViewById(rootView, id);
            if (llComponentProp == null) {
                break missingId;
            }

            id = R.id.ll_component_scene;
            LinearLayout llComponentScene = ViewBindings.findChildViewById(rootView, id);
            if (llComponentScene == null) {
                break missingId;
            }

            id = R.id.ll_device_params_panel;
            QShadowLayout llDeviceParamsPanel = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceParamsPanel == null) {
                break missingId;
            }

            id = R.id.ll_expand_collapse;
            LinearLayout llExpandCollapse = ViewBindings.findChildViewById(rootView, id);
            if (llExpandCollapse == null) {
                break missingId;
            }

            id = R.id.ll_total_switch;
            LinearLayout llTotalSwitch = ViewBindings.findChildViewById(rootView, id);
            if (llTotalSwitch == null) {
                break missingId;
            }

            // Resolved as the appcompat LinearLayoutCompat, not the platform LinearLayout used by
            // the other ll ids. Changing the element in the layout to a plain LinearLayout would
            // fail the cast here.
            id = R.id.ly_add_scene_preset_small;
            LinearLayoutCompat lyAddScenePresetSmall = ViewBindings.findChildViewById(rootView, id);
            if (lyAddScenePresetSmall == null) {
                break missingId;
            }

            id = R.id.rv_devices;
            RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
            if (rvDevices == null) {
                break missingId;
            }

            id = R.id.rv_scene_preset;
            RecyclerView rvScenePreset = ViewBindings.findChildViewById(rootView, id);
            if (rvScenePreset == null) {
                break missingId;
            }

            id = R.id.rv_title_menu;
            RecyclerView rvTitleMenu = ViewBindings.findChildViewById(rootView, id);
            if (rvTitleMenu == null) {
                break missingId;
            }

            // SlidingTabLayout and the ViewPager2 at vp_mode are bound as independent fields. This
            // class does not connect them, so the tabs and pages are presumably linked by whatever
            // uses the binding.
            id = R.id.tab_mode;
            SlidingTabLayout tabMode = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.tv_exit_fullscreen;
            TextView tvExitFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (tvExitFullscreen == null) {
                break missingId;
            }

            id = R.id.tv_expand_collapse;
            BLTextView tvExpandCollapse = ViewBindings.findChildViewById(rootView, id);
            if (tvExpandCollapse == null) {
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

            id = R.id.tv_title_fx;
            TextView tvTitleFx = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleFx == null) {
                break missingId;
            }

            // This is the last required lookup. Reaching the return below means every id in the
            // sequence resolved to a non-null view of the expected class.
            id = R.id.vp_mode;
            ViewPager2 vpMode = ViewBindings.findChildViewById(rootView, id);
            if (vpMode == null) {
                break missingId;
            }

            // The cast of rootView to ConstraintLayout happens only after all children are found.
            // With a valid set of children but a root of another class, the lookups succeed and
            // this cast throws. The arguments follow the constructor's parameter order, with the
            // two nested bindings in place of their include views.
            return new ActivityPadDiagramBinding((ConstraintLayout) rootView, blTotalSwitch,
                    canvasGestureLayout, canvasView, clComponentList, clComponentListContent,
                    clDeviceMain, clDevicePanel, clDeviceParamsPanelMask, clFineTuning, clFxBlock,
                    clScenePreset, clTitleBar, clTitleBarFx, diagramComponentPanel, fineTuningBar,
                    flFoldDevicePanel, flParamFx, flScenePresetEndFunIcon, flSlideChangeWidth,
                    binding_includeAddDevice, binding_includeDiagramComponentPanel, ivAddDeviceIcon,
                    ivBack, ivCloseDeviceParamsPanel, ivCloseFxPanel, ivExpandCollapse,
                    ivFineTuningAdd, ivFineTuningReset, ivFineTuningSub, ivShowDevicePanel,
                    ivSlideChangeWidth, ivSwitch, ivSwitchInFx, llComponentAccessory,
                    llComponentCamera, llComponentCharacter, llComponentLight, llComponentProp,
                    llComponentScene, llDeviceParamsPanel, llExpandCollapse, llTotalSwitch,
                    lyAddScenePresetSmall, rvDevices, rvScenePreset, rvTitleMenu, tabMode,
                    tv1DeviceParamsPanelMask, tv2DeviceParamsPanelMask, tvExitFullscreen,
                    tvExpandCollapse, tvSceneName, tvSureDeviceParamsPanelMask, tvTitleFx, vpMode);
        }
        // Reached only through a break, with id holding the lookup that failed.
        // Resources.getResourceName turns the int into a readable full name of the form
        // package:id/entry, for example ending in id/canvas_view. If the id is not a known
        // resource it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The binding reports absence as a NullPointerException carrying the resource name rather
        // than returning null. Callers therefore never see a partly filled binding; they either
        // get one with every field set or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
