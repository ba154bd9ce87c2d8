/*
 * Runs the tablet lighting-diagram editor. It loads one scene from a project JSON, draws it on a
 * canvas view, and lists mesh groups and devices (or demo devices) in a side tree. From there the
 * user drags devices onto the canvas, edits elements through a title menu, and controls lights
 * through a mode-tab parameter panel. initView drives setup in a fixed order: canvas style, base
 * data from the intent, mesh listeners, menus and listeners, then either the demo list or the real
 * list, then the drag listener. Scene JSON lives in PadDiagramViewModel and is written back by
 * saveCanvasData; PadLightControlViewModel holds whichever group or node the parameter panel
 * controls. Mesh status callbacks are throttled before reaching the canvas and lists, and applying
 * a scene preset removes canvas elements for devices that are no longer present.
 */
package com.lorreto.ble.mesh.uipad.diagram

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_ADVERTISE
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.content.pm.ActivityInfo
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.blankj.utilcode.util.AppUtils
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityPadDiagramBinding
import com.lorreto.ble.mesh.dialog.CommonDialogs
import com.lorreto.ble.mesh.dialog.ConnectDeviceDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.diagrams.bean.RealDeviceState
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.uipad.diagram.base.PadBaseDiagramActivity
import com.lorreto.ble.mesh.uipad.diagram.bean.DragItemInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadBaseInfo
import com.lorreto.ble.mesh.uipad.diagram.canvascomponent.PadAddCanvasComponentManager
import com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeNode
import com.lorreto.ble.mesh.uipad.diagram.device.PadDeviceMeshManager
import com.lorreto.ble.mesh.uipad.diagram.device.PadDevicesAdapter
import com.lorreto.ble.mesh.uipad.diagram.device.PadGroupManager
import com.lorreto.ble.mesh.uipad.diagram.device.demo.PadDemoDeviceManager
import com.lorreto.ble.mesh.uipad.diagram.deviceadd.PadAddDeviceManager
import com.lorreto.ble.mesh.uipad.diagram.scenepreset.PadScenePresetListDialog
import com.lorreto.ble.mesh.uipad.diagram.scenepreset.PadSmallScenePresetAdapter
import com.lorreto.ble.mesh.uipad.diagram.titlemenu.TitleMenuAdapter
import com.lorreto.ble.mesh.uipad.diagram.util.DeviceAssistUtil
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadLightControlViewModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadScenePresetVM
import com.lorreto.ble.mesh.util.PermissionsUtils
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.model.FDSNodeInfo
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Job
import java.util.concurrent.ScheduledThreadPoolExecutor
import com.lorreto.ble.mesh.ui.diagrams.data.JsonKey
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.uipad.diagram.bean.PadDeviceFoldTitleInfo
import com.lorreto.ble.mesh.uipad.util.DiagramHelper
import android.view.DragEvent
import android.view.WindowManager
import com.base.mesh.api.main.MeshLogin
import com.blankj.utilcode.util.LogUtils
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView
import com.lorreto.ble.mesh.ui.diagrams.canvas.config.TabletCanvasStyle
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.bean.PendingRealLightElementInfo
import com.lorreto.sdk.api.FDSMeshApi
import java.util.concurrent.TimeUnit
import android.text.TextUtils
import com.lorreto.ble.mesh.bean.diagrams.LanguageBean
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean
import com.lorreto.ble.mesh.ui.diagrams.canvas.config.DeviceState
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.ble.mesh.ktx.last4StringNoneColon
import com.lorreto.ble.mesh.uipad.diagram.bean.PadTitleMenuBean
import com.lorreto.ble.mesh.uipad.util.PadDiagramPopupStyle1
import com.lorreto.ble.mesh.ui.diagrams.view.DiagramPopupStyle2
import com.lorreto.ble.mesh.ui.diagrams.view.SceneLabelPopup
import java.util.regex.Pattern
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.mesh.ui.light_api.LightBgControlApi
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.uipad.diagram.bean.PadGroupInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.common.impl.OnTreeNodeClickListener
import android.bluetooth.BluetoothAdapter
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.lorreto.ble.mesh.uipad.diagram.param.fx.PadFxParamFragment
import com.telink.ble.mesh.core.networking.ExtendBearerMode
import com.lorreto.ble.mesh.ktx.setSafeListener
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasGestureLayout
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneCanvasTouchModeChangeListener
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneGroupSelectListener
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneMultiSelectListener
import com.lorreto.ble.mesh.ui.diagrams.view.DiagramFineTuningBar
import com.lorreto.ble.mesh.uipad.diagram.view.DragChangeSizeConstraintLayout
import kotlin.math.max
import kotlin.math.min
import com.lorreto.ble.mesh.ui.scene_preset.model.ScenePresetModel
import com.lorreto.ble.mesh.uipad.diagram.bean.PadAddedNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.scenepreset.PadScenePresetCreateDialog
import com.alibaba.fastjson2.JSONArray
import com.alibaba.fastjson2.JSONObject
import com.lorreto.ble.mesh.ktx.getCanvasSetting
import com.lorreto.ble.mesh.ktx.getFloatValue
import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil
import com.lorreto.ble.mesh.util2.SystemUtil
import androidx.lifecycle.lifecycleScope
import com.lorreto.ble.mesh.ui.diagrams.bean.DeleteElementIndex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lorreto.ble.mesh.ui.diagrams.adapter.FragmentViewPagerAdapter
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramCctSelfieFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceCctFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceCctLibraryFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceCctSliceFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceColorChipsFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceColorPickerFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceFxFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceHsiFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceOldFxFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceRgbFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceXYFragment
import com.lorreto.ble.mesh.view2.customtablayout.OnTabSelectListener
import android.graphics.Rect
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.TransitionManager
import com.lorreto.ble.mesh.ktx.dp2px
import kotlin.jvm.internal.Ref
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.Layout
import android.text.TextPaint
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.util.BleUtils

/**
 * The node-status and login listeners are registered only outside demo mode (see initView).
 * onFinishBeforeDoThing removes them when the activity finishes, and onDestroy removes them again
 * unconditionally, so they are also released on paths that never call finish.
 */
class PadDiagramActivity : PadBaseDiagramActivity<ActivityPadDiagramBinding>(), NodeStatusChangeListener, MeshLoginListener {
    /**
     * Kept so showManagerScenePresetDialog can refuse to open a second list while one is showing,
     * and so onChangeScenePresetData can push a refreshed list into a dialog that is still open.
     */
    private var scenePresetDialog: PadScenePresetListDialog.Builder? = null
    /**
     * Created by the first onChangeScenePresetData call and reused afterwards. While it is still
     * null, the add-preset button proposes name number 1.
     */
    private var mSmallScenePresetAdapter: PadSmallScenePresetAdapter? = null
    /**
     * Set only by showLoadingDeviceConnectDialog. onPause dismisses the dialog and clears this
     * field, so delayed status updates that fire after a pause find null and do nothing.
     */
    private var connectDialog : ConnectDeviceDialog? = null
    internal val viewModelScenePreset: PadScenePresetVM by viewModels()
    internal val viewModelLightControl: PadLightControlViewModel by viewModels()
    /**
     * Reused for every width change of the component panel. It is cloned from the root layout
     * right before the panel width is set, so each change starts from the current constraints.
     */
    private val constraintSet = ConstraintSet()

    val TAG = "PadDiagramActivity"
    internal val viewModel: PadDiagramViewModel by viewModels()
    /**
     * Created on first access with the component panel binding and the view model. onDestroy calls
     * destroy on it, and that access creates it if nothing used it earlier.
     */
    internal val canvasComponentManager: PadAddCanvasComponentManager by lazy {
        PadAddCanvasComponentManager(
            this,
            VBind.includeDiagramComponentPanel,
            viewModel
        ) { }
    }
    /**
     * Null until showAddedDeviceViewAndStart builds it. Most uses go through safe calls; the
     * non-null assertions sit inside callbacks the manager itself receives, or directly after it
     * is created. onDestroy destroys it and clears the field.
     */
    var deviceAddManager: PadAddDeviceManager? = null
    /**
     * Reads viewModel.projectId when first accessed. It must therefore not be touched before
     * initDiagramBaseData has copied the project id from the intent, or it keeps the default id 0.
     */
    internal val groupMeshAndFunManager: PadGroupManager by lazy {
        PadGroupManager(this, viewModel.projectId)
    }
    internal val deviceMeshManager: PadDeviceMeshManager by lazy {
        PadDeviceMeshManager(this)
    }
    /**
     * Built with no-op callbacks. The callbacks this activity needs in demo mode are passed later,
     * through initDemoInfoList in initView.
     */
    internal val demoDeviceManager: PadDemoDeviceManager by lazy {
        PadDemoDeviceManager(this, viewModel, { _ -> },
            { _, _, _ -> false }, { _ -> }, { _, _, _ -> }
        )
    }

    /**
     * 是否点了体验 demo
     */
    var isClickDemo = false

    // The helper classes call these in getter form.
    fun getViewModel() = viewModel
    fun getViewModelLightControl() = viewModelLightControl
    fun getGroupMeshAndFunManager() = groupMeshAndFunManager
    fun getDeviceMeshManager() = deviceMeshManager
    fun getDemoDeviceManager() = demoDeviceManager

    /**
     * Current element fine-tuning scale shown on the bar. The plus and minus buttons keep it
     * between 0.5 and 3 in steps of 0.1; the reset button sets 1; the bar listener overwrites it
     * with whatever ratio the bar reports.
     */
    var mElementScale: Float = 1f
    /**
     * Seconds to wait before the connect dialog status is switched. The switch itself is posted
     * one second after that, so with 12 the dialog changes state about 13 seconds after it opens.
     */
    private var timeoutLoading = 12


    /**
     * Mesh设备列表
     */
    private var mRealDeviceStateList: MutableList<RealDeviceState>? = null


    /**
     * 是否正在展示组参面板
     */
    var isGroupParamsPanelShowing = false

    /**
     * Null until the first connect report finishes. onConnectReportMeshDevice2HereFinish uses that
     * null to tell the battery observer whether this is its first start.
     */
    private var batteryPowerJob: Job? = null
    /**
     * Created and registered in onResume outside demo mode, then unregistered and cleared in
     * onPause. The null checks on both sides keep registration and unregistration paired across
     * repeated resume and pause cycles.
     */
    private var bluetoothStateReceiver: BluetoothStateReceiver? = null
    /**
     * Together with lastStatusChangedNodeStr, throttles onNodeStatusChange. The same address list
     * arriving within 1000 ms of the last accepted one is dropped.
     */
    private var lastStatusChangeTimestamp = 0L
    /**
     * Tree node most recently selected in the real device list. Selecting a different node cancels
     * this one first; cancelSelectedItemInDevicesAdapter cancels it and sets it to null.
     */
    var mLightDeviceLastSelect: TreeNode<PadBaseInfo>? = null
    /**
     * Built only by loadDeviceInfo, which initView calls outside demo mode. In demo mode it stays
     * null, so every safe call on it does nothing.
     */
    var mLightDevicesAdapter: PadDevicesAdapter? = null
    /**
     * Lighting element under the drag point, found during ACTION_DRAG_LOCATION. A drop onto it
     * associates the dragged device with it instead of adding a new element. It is reset at the
     * start of each location event and after a drop that used it.
     */
    private var pendingAssociateCanvasElement: CanvasElement? = null
    /**
     * Total size of the address lists accepted by onNodeStatusChange. The connect dialog timeout
     * only checks whether this total is still zero.
     */
    var reportMeshDevice2HereCount = 0
    /**
     * First is the mesh node info and second is the stored node bean. The add-device state
     * callback reloads the second from the database and reads the first's type, so the first is
     * expected to be non-null there.
     */
    var selectedNodePair: Pair<FDSNodeInfo?, NodeBean>? = null
    /**
     * Assigned in initTitleMenu, which initView calls before the canvas listeners that read it.
     * Any access before that assignment fails.
     */
    lateinit var titleMenuAdapter: TitleMenuAdapter
    /**
     * Item currently being dragged. It is set on long-press in the device tree, or on a multi-item
     * drag from the add-device panel. The canvas drag listener reads it on every event, and
     * nothing here clears it after a drop.
     */
    var tmpDragItem: DragItemInfo? = null
    /**
     * Position of pendingAssociateCanvasElement within canvasView.itemList at the moment it was
     * found; -1 until the first match. The association calls on a drop pass this index.
     */
    private var pendingAssociateCanvasElementIndex = -1
    /**
     * MAC of the in-canvas device whose find-light was last started from the add-device panel. A
     * repeated click on that same in-canvas device returns early. An empty string means no device
     * is remembered.
     */
    var isFindLightInCanvasDeviceLastMacAddress = ""
    /**
     * Comma-joined text of the last accepted address list. For example, [3, 5] is stored as "3,5"
     * and compared as text on the next callback.
     */
    private var lastStatusChangedNodeStr = ""
    /**
     * Pages for the mode ViewPager. They are rebuilt on every initModeData call and stay
     * index-aligned with showModeTypeOfLight.
     */
    private val mFragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Titles of every mode the light declares that initModeData records, including modes that get
     * no page. A stored modeIndex is a position in this list.
     */
    private val allModeTypeOfLight: MutableList<String> = ArrayList()
    /**
     * Titles of the modes that received a page. Tab positions index into this list, in the same
     * order as mFragmentList.
     */
    private val showModeTypeOfLight: MutableList<String> = ArrayList()
    /**
     * -1 means no tab has been selected since the panel was last built or closed. The first tab
     * selection after that does not set the resend flag.
     */
    private var currentLightModeTabIndex = -1
    /**
     * Whether the component list content is shown. The expand/collapse control flips it and
     * animates the list to match.
     */
    private var showXX = true

    /**
     * Sets the orientation request from the current configuration before the base setup runs. A
     * landscape start is locked to landscape, a portrait start is left unspecified, and any other
     * value leaves the request unchanged.
     */
    override fun initDefault() {
        // 设置屏幕方向
        when (resources.configuration.orientation) {
            ORIENTATION_PORTRAIT -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            ORIENTATION_LANDSCAPE -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        super.initDefault()
    }

    /**
     * Saves the canvas when there are undo steps, unregisters the Bluetooth receiver, and
     * dismisses the connect dialog. onResume re-creates the receiver outside demo mode.
     */
    override fun onPause() {
        super.onPause()


        // A save runs only when the undo stack is not empty; with no undo steps the stored JSON is
        // left as it is.
        if(!VBind.canvasView.isEmptyUndoStack()) {
            saveCanvasData()
        }
        if(bluetoothStateReceiver != null){
            unregisterReceiver(bluetoothStateReceiver)
            bluetoothStateReceiver = null
        }
        connectDialog?.dismiss()
        connectDialog = null
    }

    /**
     * Remote-help cleanup runs only when the app-wide flag is set, and the flag is then reset to
     * false. After that, the listeners are removed, the auto-save executor is shut down, every
     * manager is destroyed, and the mesh data is saved into the project.
     */
    override fun onDestroy() {
        if (MineApp.isSupportRemoteHelp) {
            deleteRemoteProject()
            OperateRemoteController.instants.onCloseRemoteHelp()
            MineApp.isSupportRemoteHelp = false
            logD("remoteHelp", "OperateRemoteController 关闭释放了")
        }
        FDSMeshApi.getInstance().removeFDSNodeStatusChangeCallBack(this)
        MeshLogin.getInstance().removeLoginListener(this)
        super.onDestroy()
        mAutoSaveExecutor?.shutdown()
        mAutoSaveExecutor = null
        deviceAddManager?.destroy()
        deviceAddManager = null
        // These lazy managers are created on this access if they were never used, only to be
        // destroyed straight away.
        canvasComponentManager.destroy()
        groupMeshAndFunManager.destroy()
        deviceMeshManager.destroy()
        demoDeviceManager.destroy()
        // Runs after the managers are destroyed. It takes the project id from the view model,
        // which is still reachable at this point.
        DeviceAssistUtil.instance.saveMeshData2Project(viewModel.projectId)
        batteryPowerJob?.cancel()
        logD(TAG, "onDestroy")
    }


    /**
     * Repeats the remote-help check, so a call made outside remote help deletes nothing.
     */
    private fun deleteRemoteProject() {
        if (MineApp.isSupportRemoteHelp) {
            BoxMultiHelper.deleteRemoteByProjectId(viewModel.projectId, true)
            logD("remoteHelp", "删除了远程协助项目，id:"+viewModel.projectId)
        }
    }


    /**
     * 申请相关权限
     */
    private fun onPermissionRequest() {
        // In demo mode no permission request is made at all.
        if (isClickDemo) return
        // The three trailing lambdas are handed to PermissionsUtils. The first opens a
        // close-or-settings dialog and the second shows a short toast; when each one runs is
        // decided inside PermissionsUtils.
        PermissionsUtils.onRelevantPermissions(
            this,
            true,
            getString(R.string.permission_dialog_tip),
            object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                    logD(TAG, "所有权限已同意")
                }

                override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    // Only a permanent denial leads to a dialog. Location permissions are checked
                    // before the Bluetooth ones, so when both groups are denied only the location
                    // dialog appears.
                    if (doNotAskAgain) {
                        if (permissions.contains(ACCESS_FINE_LOCATION) || permissions.contains(
                                ACCESS_COARSE_LOCATION
                            )
                        ) {
                            CommonDialogs.showCloseOrSettingDialog(
                                this@PadDiagramActivity,
                                getString(R.string.notifyTitle),
                                getString(R.string.location_permission_only),
                                { },
                                { XXPermissions.startPermissionActivity(this@PadDiagramActivity) }
                            )
                        } else if (permissions.contains(BLUETOOTH_SCAN) || permissions.contains(
                                BLUETOOTH_CONNECT
                            ) || permissions.contains(BLUETOOTH_ADVERTISE)
                        ) {
                            CommonDialogs.showCancelOrOpenByNewTitleTipDialog(
                                this@PadDiagramActivity,
                                getString(R.string.text_authorization),
                                getString(R.string.text_bluetooth_permission_tip)
                            ) { XXPermissions.startPermissionActivity(this@PadDiagramActivity) }
                        }
                    }
                    logD(TAG, "必须同意这些权限才可以正常使用App")
                }
            },
            {
                CommonDialogs.showCloseOrSettingDialog(
                    this,
                    AppUtils.getAppName() + getString(R.string.scene_word113),
                    getString(R.string.scene_word111),
                    { },
                    { XXPermissions.startPermissionActivity(this) }
                )
            },
            { ToolUtil.getInstance().showShort(mContext, getString(R.string.bluetooth_location)) })
    }




    private var mAutoSaveExecutor: ScheduledThreadPoolExecutor? = null     //自动保存线程池
    private val mBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            saveCanvasData()
            finishAfterTransition()
        }

    }


    /**
     * Must run before anything reads the view model's project or scene fields. It copies the
     * intent extras, loads the project JSON by UUID, requests permissions, and picks the working
     * scene and its index.
     */
    private fun initDiagramBaseData() {
        // The string template turns a missing extra into the text "null", and that text is then
        // used as the UUID.
        getViewModel().diagramProjectUUID = "${intent.getStringExtra("projectUUID")}"
        // Defaults to 0 when the extra is absent.
        getViewModel().projectId = intent.getLongExtra("projectId", 0)
        getViewModel().hasUseMultiSelect = intent.getBooleanExtra("hasUseMultiSelect", false)
        isClickDemo = intent.getBooleanExtra("isClickDemo", false)

        // Loaded before any scene lookup; the scenes array read below comes from this object.
        getViewModel().currentProjectJsonObject = DiagramUtils.getDiagramProjectJson(getViewModel().diagramProjectUUID)

        onPermissionRequest()

        val projectScenesJsonArray = getViewModel().currentProjectJsonObject.getJSONArray(JsonKey.project_scenes)

        // When the project has fewer than two scenes, exactly one new diagram is appended, titled
        // from the project bean or empty. For example, a project with one scene gets a second one,
        // so index 1 exists for a real project.
        if (projectScenesJsonArray.size < 2) {
            projectScenesJsonArray.add(DiagramHelper.createDiagram(getViewModel().curProjectBean?.title.orEmpty()))
        }
        // Demo projects work on the first scene and real projects on the second. The chosen index
        // is saved, and saveCanvasData writes the scene back to that position.
        val sceneIndex = if (isClickDemo) 0 else 1
        val sceneJsonObject = projectScenesJsonArray.getJSONObject(sceneIndex)

        val currentSceneUUID = sceneJsonObject.getString(JsonKey.scene_uuid)
        getViewModel().let {
            it.currentSceneJsonObject = sceneJsonObject
            it.currentSceneUUID = currentSceneUUID
            it.currentSceneIndexInProjectJson = sceneIndex
        }
        // The floating remote-help window opens only when the intent asks for it and remote help
        // is active.
        if (intent.getBooleanExtra("receiveRemoteMeshNet2StartWindow", false)) {
            if (MineApp.isSupportRemoteHelp) openFloatWindow()
        }

        // Fills the preset strip during base setup, using the project id just copied from the
        // intent.
        onChangeScenePresetData()
    }

    /**
     * The lambda shows a toast; when OperateRemoteController calls it is decided inside that
     * controller.
     */
    private fun openFloatWindow() {
        OperateRemoteController.getInstants().startCreateWindow(this) {
            ToolUtil.getInstance()
                .showShort(this@PadDiagramActivity, getString(R.string.remote_help_word31))
        }
    }

    /**
     * Builds the two-section tree for the real device list: a groups section and an
     * ungrouped-nodes section, both expanded and not collapsible by click. It starts a new
     * mRealDeviceStateList, because createPadNodeInfo appends one entry per node and
     * initCanvasData later consumes and clears the list.
     */
    private fun getDeviceList(): TreeNode<PadBaseInfo> {
        mRealDeviceStateList = ArrayList()
        val rootNode = TreeNode(PadBaseInfo())
        rootNode.isExpand = true
        rootNode.children.add(TreeNode<PadBaseInfo>(PadDeviceFoldTitleInfo(getString(R.string.light_word7)).apply {
            belongTitleType = "TITLE"
        }).apply {
            isExpand = true
            isCanClickItemExpand = false
            // The groups section is filled before the ungrouped section, so state entries for
            // group members are appended first.
            children.addAll(getPadGroupInfoList())
        })
        rootNode.children.add(TreeNode<PadBaseInfo>(PadDeviceFoldTitleInfo(getString(R.string.light_word8)).apply {
            belongTitleType = "TITLE"
        }).apply {
            isExpand = true
            isCanClickItemExpand = false
            children.addAll(getPadNodeInfoList())
        })
        return rootNode
    }











    /**
     * Order matters here. The canvas style is set first. initDiagramBaseData then sets isClickDemo
     * before the listener registration checks it. titleMenuAdapter is built before the canvas
     * listeners that read it. Finally, the demo or real device list is built before the drag
     * listener and the connect dialog.
     */
    override fun initView() {
        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        //设置画布样式
        VBind.canvasView.canvasConfig =
            TabletCanvasStyle(
                this,
                { macAddress ->
                    //设备的风扇档位是否大于1
                    var hasFanGear = false
                    // For each MAC, the style asks whether the device has more than one fan gear.
                    // Demo mode finds the node in the project database by MAC and uses its symbol;
                    // real mode asks the mesh for the node and uses its type. A null MAC or any
                    // failed lookup yields false.
                    if (macAddress != null) {
                        val lightParam: LightDeviceBean? = if (isClickDemo) {
                            BoxMultiHelper.queryNodeByProjectIdAndMacAddress(viewModel.projectId, macAddress)
                                ?.let { BoxMultiHelper.getLightParam(it.symbol) }
                        } else {
                            FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(macAddress)
                                ?.let { BoxMultiHelper.getLightParam(it.type) }
                        }
                        // A fan gear of exactly 1 counts as none. For example, fanGear 2 gives
                        // true, while fanGear 1 or 0 gives false.
                        hasFanGear = lightParam != null && lightParam.fanGear > 1
                    }
                    hasFanGear
                },
                this::getDeviceState
            )

        // Must come before the registration just below, which reads the isClickDemo flag set here.
        initDiagramBaseData()
        if (!isClickDemo) {
            MeshLogin.getInstance().addLoginListener(this)
            FDSMeshApi.getInstance().addFDSNodeStatusChangeCallBack(this)
        }
        initTitleMenu()
        initListener()
        initComponentPanelListener()
        initCanvasListener()
        loadSceneCanvasData()
        //定时自动保存画布
        mAutoSaveExecutor = ScheduledThreadPoolExecutor(1)
        // The first save runs after 60,000 ms, and later saves run 120,000 ms after each previous
        // one. The task runs on the executor thread, and the launch inside saveCanvasData moves
        // the JSON work onto the main thread.
        mAutoSaveExecutor!!.scheduleWithFixedDelay({
            saveCanvasData()
        }, 1000 * 60, (1000 * 60 * 2).toLong(), TimeUnit.MILLISECONDS)

        //方便调用时快速获取类型文件
        viewModel.allModeTypeArr = resources.getStringArray(R.array.scene_type)

        // Demo mode fills the list from demoDeviceManager and hides the add-device button. The
        // first callback replaces mRealDeviceStateList with the demo states; the second mirrors a
        // demo on/off change into the open parameter panel.
        if (isClickDemo) {
            demoDeviceManager.initDemoInfoList(
                VBind.rvDevices,
                {
                    mRealDeviceStateList = mutableListOf()
                    mRealDeviceStateList!!.addAll(it)
                },
                { isGroup, groupBean, nodeBean, onOffState ->
                    if (VBind.llDeviceParamsPanel.isVisible()) {
                        //如果控制面板展示的就是当前改变了的状态的设备则刷新开关同步设备状态
                        if (((isGroup && (groupBean != null && viewModelLightControl.isCurrentControlModelById(
                                groupBean.id
                            )))
                                    || (!isGroup && (nodeBean != null && viewModelLightControl.isCurrentControlModelById(
                                nodeBean.id
                            ))))
                        ) {
                            // Both switches change only when the changed group or node is the one
                            // the panel controls. The Fx switch changes only while its block is
                            // visible.
                            VBind.ivSwitch.isSelected = onOffState
                            if (VBind.clFxBlock.isVisible()) {
                                VBind.ivSwitchInFx.isSelected = onOffState
                            }
                        }
                    }
                })

            VBind.ivAddDeviceIcon.gone()
        } else {
            // Real mode builds the tree adapter, which also fills mRealDeviceStateList through
            // createPadNodeInfo.
            loadDeviceInfo()
            VBind.ivAddDeviceIcon.visible()
        }

        // Three actions are handled. Every other action falls through to the log and returns true,
        // so the view keeps receiving drag events.
        VBind.canvasView.setOnDragListener { _, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_EXITED -> {
                    //拖出画布时恢复设备图标
                    tmpDragItem?.let {
                        onRefreshDragging2Original(it)
                    }
                }
                DragEvent.ACTION_DROP -> {
                    // The drop point is in canvas coordinates, so the device panel width and the
                    // gesture layout scroll are divided by the canvas scale before comparing.
                    // Example: panel width 300, scale 1.5 and scrollX 150 give 200 + 100 = 300, so
                    // a drop at x 250 lies under the panel and is ignored.
                    if (event.x < (VBind.clDevicePanel.width / VBind.canvasView.scaleX) + (VBind.canvasGestureLayout.scrollX / VBind.canvasView.scaleX)) {
                        //此时表示event.x < distance，不在作用区域事件不处理,除了真实设备的拖拽中状态

                        //把可能展示了动画效果的设备图标效果去除
                        tmpDragItem?.let {
                            onRefreshDragging2Original(it)
                        }
                        logD(TAG, "event.x < distance，不在作用区域事件不处理,除了真实设备的拖拽中状态")
                        return@setOnDragListener true
                    }
                    // Every drop that passes the panel test leaves the canvas in single-select
                    // mode, whatever mode was active before.
                    VBind.canvasView.setTouchMode(CanvasView.TOUCH_MODE_SINGLE_SELECT)

                    //拖拽到覆盖的灯光元素上时，型号匹配才进行关联
                    if (null != pendingAssociateCanvasElement) {
                        tmpDragItem?.let {
                            // Association requires the element code to equal the dragged item's
                            // product name exactly. On a mismatch the list row is restored and a
                            // toast is shown, with nothing changed on the canvas.
                            if (pendingAssociateCanvasElement!!.elementCode != it.productName) {
                                //型号不匹配，恢复设备图标并提示
                                onRefreshDragging2Original(it)
                                ToolUtil.getInstance().showShort(
                                    this,
                                    getString(R.string.pad_light_word31)
                                )
                            } else {
                                // -1 marks an element not yet tied to a device. An element that
                                // already has a device is not replaced; the dragged device is
                                // added as a new element at the drop point instead.
                                if (pendingAssociateCanvasElement!!.associateNumber == -1) {
                                    val deviceName: String =
                                        ToolUtil.getInstance().getDeviceName(
                                            it.fdsNodeInfo!!.name,
                                            it.fdsNodeInfo!!.macAddress
                                        )
                                    val modelName =
                                        BoxMultiHelper.getDeviceName(it.fdsNodeInfo!!.type)
                                    //添加设备面板展示时以隐藏方式关联
                                    if (VBind.includeAddDevice.clAddDevices.isVisible()) {
                                        // associateElementByHideWay returns the associated index,
                                        // or -1 on failure. Only a success is reported to the
                                        // add-device panel, together with that index.
                                        val associatedIndex =
                                            VBind.canvasView.canvasController.associateElementByHideWay(
                                                pendingAssociateCanvasElementIndex,
                                                getComponentBeanOfRealLightType(
                                                    modelName,
                                                    deviceName
                                                ),
                                                deviceName,
                                                it.fdsNodeInfo!!.macAddress,
                                                it.fdsNodeInfo!!.fdsNodeState == -1,//添加就根据灯是否在线设置状态
                                                getDeviceLightColor(it.fdsNodeInfo!!)
                                            )
                                        if (associatedIndex != -1) {
                                            //添加成功则要处理item的设备的关联元素
                                            deviceAddManager?.findItemAssociation(
                                                it.fdsNodeInfo!!.macAddress,
                                                associatedIndex
                                            )
                                        }
                                    } else {
                                        //以替换方式关联
                                        val isAssociateSuccess =
                                            VBind.canvasView.canvasController.associateElementByReplaceWay(
                                                pendingAssociateCanvasElementIndex,
                                                getComponentBeanOfRealLightType(
                                                    modelName,
                                                    deviceName
                                                ),
                                                deviceName,
                                                it.fdsNodeInfo!!.macAddress,
                                                it.fdsNodeInfo!!.fdsNodeState == -1,//添加就根据灯是否在线设置状态
                                                getDeviceLightColor(it.fdsNodeInfo!!)
                                            )
                                        // The replace way reports only success or failure. On
                                        // success the tree row is marked as in the canvas and no
                                        // longer dragging, then refreshed at its list position.
                                        if (isAssociateSuccess) {
                                            it.padNodeInfo?.isInCanvas = true
                                            it.padNodeInfo?.isDragging = false
                                            mLightDevicesAdapter?.notifyItemChanged(it.positionInList)
                                        }
                                    }
                                } else {
                                    putAnLightOnTheCanvas(it, event)
                                }
                            }
                        }

                        //清除覆盖效果
                        for (element in VBind.canvasView.itemList) {
                            if (element.type?.value == ComponentModel.ELEMENT_TYPE_LIGHTING) {
                                element.setAllCovered(false)
                            }
                        }
                        // The redraw and the reset run whether or not association succeeded, so no
                        // covered highlight remains after the drop.
                        VBind.canvasView.invalidate()
                        pendingAssociateCanvasElement = null
                        return@setOnDragListener true
                    } else {
                        // With no covered element, the drop adds new elements. A group of more
                        // than one add-panel item is added as a batch; a single item goes through
                        // putAnLightOnTheCanvas.
                        tmpDragItem?.let {
                            if (it.padAddNodeInfos != null && it.padAddNodeInfos!!.size > 1)//要把多背添加到画布
                            {
                                // Each selected node becomes a pending element with its own
                                // component bean, MAC, state flag, color and display name, in the
                                // order of the selection.
                                val infos = mutableListOf<PendingRealLightElementInfo>()
                                it.padAddNodeInfos!!.forEach { node ->
                                    val deviceName = ToolUtil.getInstance()
                                        .getDeviceName(node.fdsNodeInfo!!.name, node.fdsNodeInfo!!.macAddress)
                                    val modelName = BoxMultiHelper.getDeviceName(node.fdsNodeInfo!!.type)
                                    infos.add(
                                        PendingRealLightElementInfo(
                                            getComponentBeanOfRealLightType(modelName, deviceName),
                                            node.fdsNodeInfo!!.macAddress,
                                            node.fdsNodeInfo!!.fdsNodeState == -1,
                                            lightColor = getDeviceLightColor(node.fdsNodeInfo!!),
                                            name = deviceName
                                        )
                                    )
                                }
                                // addRealLightElements returns 0 on success. Any other value shows
                                // the failure toast, and the add-device panel is not told about
                                // the items.
                                val type = VBind.canvasView.canvasController.addRealLightElements(event.x, event.y, infos)
                                if (type == 0) {
                                    //添加成功后通知设备添加面板
                                    deviceAddManager?.onAddedItemListInCanvas(it.padAddNodeInfos!!)
                                } else {
                                    ToolUtil.getInstance()
                                        .showShort(this, getString(R.string.pad_diagram_act_word10))
                                }
                                return@setOnDragListener true
                            }
                            else putAnLightOnTheCanvas(it, event)
                        }
                    }
                }
                DragEvent.ACTION_DRAG_LOCATION -> {
                    //拖拽位置变化时重新查找覆盖的灯光元素
                    pendingAssociateCanvasElement = null
                    if (null != tmpDragItem && tmpDragItem!!.padAddNodeInfos != null && tmpDragItem!!.padAddNodeInfos!!.size > 1)//要把多背添加到画布
                    {
                        //多背的拖拽跳过关联操作
                        return@setOnDragListener true
                    }

                    LogUtils.e("drag-location: x=" + event.x + ",y=" + event.y)
                    // Same panel-edge test as in the drop branch, scaled the same way. Because
                    // pendingAssociateCanvasElement was already reset above, a point over the
                    // panel leaves nothing to associate.
                    if (event.x < (VBind.clDevicePanel.width / VBind.canvasView.scaleX) + (VBind.canvasGestureLayout.scrollX / VBind.canvasView.scaleX)) {
                        //此时表示event.x < distance，不在作用区域事件不处理
                        return@setOnDragListener true
                    }
                    // Only the first lighting element that contains the point is covered and
                    // remembered. Every later lighting element, and every one that misses the
                    // point, is set back to uncovered.
                    var isFind = false
                    for ((i, item) in VBind.canvasView.itemList.withIndex()) {
                        //  判断类型
                        if (item.type?.value == ComponentModel.ELEMENT_TYPE_LIGHTING) {
                            if (isFind) {
                                //只关联一个元素，已找到后其余元素取消覆盖
                                item.setAllCovered(false)
                                continue
                            }
                            // inItemContent returns -1 when the point misses the element. Any
                            // other value is passed to setCovered as the covered part.
                            val type =
                                VBind.canvasView.inItemContent(item, event.x, event.y)
                            if (type != -1) {
                                //拖拽位置落在该元素上，记为待关联元素
                                isFind = true
                                pendingAssociateCanvasElementIndex = i
                                pendingAssociateCanvasElement = item

                                //显示覆盖效果
                                item.setCovered(type, true)
                                continue
                            }

                            //不等于就设置为默认没在里面的类型，便于恢复
                            item.setAllCovered(false)
                        }
                    }
                    // One redraw per location event, after all cover flags have been updated.
                    VBind.canvasView.invalidate()
                }
            }
            logD(TAG, "拖拽事件Action：${event.action}")
            return@setOnDragListener true
        }

        // The dialog is requested after all setup; the method itself returns without showing in
        // the cases it checks.
        showLoadingDeviceConnectDialog()
    }








    /**
     * The canvas style calls this to learn whether a MAC belongs to a known device. A null MAC
     * counts as in the list. Demo mode checks only the demo devices. Real mode checks the
     * add-device panel first and then the tree adapter; a null manager or adapter counts as not
     * found.
     */
    private fun getDeviceState(macAddress: String?): DeviceState {
        macAddress ?: return DeviceState.InList

        return if (isClickDemo) {
            //当前点击了 demo，则查找 demo 虚拟设备管理里是否包含该设备
            val result = demoDeviceManager.findNodeItemAndIndexByMacAddress(macAddress)
            if (result != null) DeviceState.InList else DeviceState.NotInList
        } else {
            //当前没有选中演示模式，则查找设备添加管理器和灯光列表
            val result = deviceAddManager?.findAddedNodeInfoByMacAddress(macAddress)
            if (result != null) {
                DeviceState.InList
            } else if (mLightDevicesAdapter?.findNodeItemByMacAddress(macAddress) != null) {
                DeviceState.InList
            } else {
                DeviceState.NotInList
            }
        }
    }

    /**
     * 灯组件拖拽到画布中
     */
    private fun putAnLightOnTheCanvas(dragInfo: DragItemInfo, event: DragEvent) {
        // Demo items take the MAC, color, name and model symbol from the demo node bean; real
        // items take them from the mesh node info. Both assume the matching field of the drag info
        // is non-null.
        val finalMacAddress = if (isClickDemo) {
            //获取到唯一的项目Mac
            dragInfo.padDemoNodeInfo!!.nodeBean!!.macAddress
        } else {
            //获取到唯一的项目Mac
            dragInfo.fdsNodeInfo!!.macAddress
        }

        // Demo elements are always added with false. Real devices pass true when the mesh state is
        // -1, the same test used on the add-panel paths.
        val isConnect = if (isClickDemo) false else dragInfo.fdsNodeInfo!!.fdsNodeState == -1
        val lightColor = if (isClickDemo) {
            getDeviceLightColorByNodeBean(dragInfo.padDemoNodeInfo!!.nodeBean)
        } else {
            getDeviceLightColor(dragInfo.fdsNodeInfo!!)
        }

        // A demo name is the product name, or the group name when the product name is empty,
        // joined to the MAC with a dash. For example, product name P and MAC M give "P-M".
        val mName = if (isClickDemo) {
            "${dragInfo.padDemoNodeInfo!!.nodeBean!!.run {
                if (!TextUtils.isEmpty(productName)) {
                    productName
                } else {
                    groupName
                }
            }}-${dragInfo.padDemoNodeInfo!!.nodeBean!!.macAddress}"
        } else {
            ToolUtil.getInstance().getDeviceName(dragInfo.fdsNodeInfo!!.name, dragInfo.fdsNodeInfo!!.macAddress)
        }
        val modelName = BoxMultiHelper.getDeviceName(if (isClickDemo) {
            dragInfo.padDemoNodeInfo!!.nodeBean!!.symbol
        } else {
            dragInfo.fdsNodeInfo!!.type
        })

        // The component bean is handed to the canvas as pending info before the add call at the
        // drop point.
        VBind.canvasView.addPendingElementInfo(getComponentBeanOfRealLightType(modelName, mName!!))
        if (VBind.canvasView.canvasController.addRealLightElement(event.x, event.y, finalMacAddress,
                isConnect, lightColor, name = mName)
        ) {
            // When the add-device panel is visible, only real devices notify it and the side list
            // row is left untouched. Otherwise the demo or tree row is marked as in the canvas and
            // refreshed.
            if (VBind.includeAddDevice.clAddDevices.isVisible) {
                if (!isClickDemo) {
                    deviceAddManager?.onAddedItemInCanvasByMacAddress(dragInfo.fdsNodeInfo!!.macAddress)
                }
            } else {
                if (isClickDemo) {
                    //添加画布成功后，标记为已在画布中并取消拖拽状态
                    dragInfo.padDemoNodeInfo?.run {
                        isInCanvas = true
                        isDragging = false
                        demoDeviceManager.onNotifyItem(dragInfo.positionInList)
                    }
                } else {
                    //添加画布成功后，标记为已在画布中并取消拖拽状态
                    dragInfo.padNodeInfo?.run {
                        isInCanvas = true
                        isDragging = false
                        mLightDevicesAdapter?.notifyItemChanged(dragInfo.positionInList)
                    }
                }
            }
        }
    }

    /**
     * 展示加载连接组网框
     */
    private fun showLoadingDeviceConnectDialog() {
        //只有在有设备、非演示模式、不是远程求助模式并且还没展示过时 才展示组网框
        if (FDSMeshApi.instance.getFDSNodes().isEmpty() || MineApp.isDemo || MineApp.isSupportRemoteHelp || viewModel.hasInitLoading) {
            logD(TAG, "场景无数据或者已经展示过，不展示加载连接组网框")
            return
        }

        // Any earlier dialog is dismissed first, so only one is shown. The new one cannot be
        // cancelled by touch or back; it closes through its close callback or a timed dismiss.
        connectDialog?.dismiss()
        connectDialog = ConnectDeviceDialog().apply {
            show(this@PadDiagramActivity.supportFragmentManager, "ConnectDeviceDialog")
            isCancelable = false
        }

        //延迟启动加载动画
        mHandler.postDelayed({
            connectDialog?.startAnimation()
        }, 200)

        //超时后根据是否收到上报切换组网框状态
        mHandler.postDelayed({
            // Timeline: the animation starts at 200 ms. The outer post fires after timeoutLoading
            // seconds and schedules this one a second later, so with 12 the switch runs at 13,000
            // ms. Zero reports selects status 4; any report selects status 3.
            // onConnectReportMeshDevice2HereFinish removes these posts if it runs first.
            mHandler.postDelayed({
                connectDialog?.clearAnimation()
                if (reportMeshDevice2HereCount == 0) {
                    connectDialog?.switchStatus(getString(R.string.scene_word52), 4)
                } else {
                    connectDialog?.switchStatus(getString(R.string.scene_word53), 3)
                }
            }, 1000)
        }, timeoutLoading * 1000L)

        connectDialog!!.setOnCloseDialog {
            connectDialog?.dismiss()
        }
        // Set once the dialog has been shown. Because it lives in the view model, an activity
        // re-created while the view model lives does not show the dialog again.
        viewModel.hasInitLoading = true
    }

    /**
     * 连接上报完成后，切换组网框状态并关闭
     */
    fun onConnectReportMeshDevice2HereFinish() {
        // Called when the report of mesh devices completes. It switches the dialog to status 2,
        // dismisses it after 300 ms, and starts the battery observer unless remote help is active.
        connectDialog?.clearAnimation()
        connectDialog?.switchStatus(getString(R.string.scene_word51), 2)

        // Removes every pending post and message on mHandler, not only the dialog ones. This stops
        // the 13-second status switch, and it also drops other work still pending on the same
        // handler, such as the Bluetooth receiver's 300 ms posts or the preset result post.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({
            connectDialog?.dismiss()
        }, 300)

        if (!MineApp.isSupportRemoteHelp) {
            // The job is null only before the first call, so the observer learns whether this is
            // its first start. Each later call cancels the running job and replaces it.
            val isFirstTime = batteryPowerJob == null
            batteryPowerJob?.cancel()
            batteryPowerJob = MineApp.appViewModel().startBatteryPowerObserver(isFirstTime)
        }

        logD(TAG, "onNodeStatusChange() ==> onStatusChangeLoadConnect，刷新了一遍，触发了加载框的展示")
    }

    /**
     * 把拖拽中的设备还原为原始状态
     */
    private fun onRefreshDragging2Original(dragInfo: DragItemInfo) {
        // Clears the dragging mark on whichever list the drag came from: the demo list, the
        // add-device panel, or the real device tree. The add-panel branch is chosen by the panel's
        // visibility at call time, not by where the drag started.
        if (isClickDemo) {
            //当前是虚拟设备，取消拖拽状态并刷新该项
            dragInfo.padDemoNodeInfo?.run {
                isDragging = false
            }
            demoDeviceManager.onNotifyItem(dragInfo.positionInList)
        } else if (VBind.includeAddDevice.clAddDevices.isVisible) {
            //添加设备列表中的设备，取消拖拽状态并刷新该项
            if (dragInfo.padAddNodeInfos.isNullOrEmpty()) {
                dragInfo.padNodeInfo?.run { isDragging = false }
                deviceAddManager?.onNotifyItem(dragInfo.positionInList)
            } else {
                //拖拽的是多个已添加设备时，逐个还原其画布状态
                dragInfo.padAddNodeInfos!!.forEach {
                    deviceAddManager?.findItemRefreshInCanvasState(it.fdsNodeInfo!!.macAddress, false)
                }
            }
        } else {
            //当前是拖动的普通设备，取消拖拽状态并刷新该项
            dragInfo.padNodeInfo?.run { isDragging = false }
            mLightDevicesAdapter?.notifyItemChanged(dragInfo.positionInList)
        }
    }

    /**
     * Looks up the lighting component whose code equals the model name and copies it with the
     * real-light type. When none matches, a new bean is built with the model name as its code
     * (empty when null) and the device name in both fields of its language bean.
     */
    private fun getComponentBeanOfRealLightType(modelName: String?, name: String): DiagramsComponentBean {
        //先通过型号取到组件Bean，再将其类型替换成真实灯光类型，找不到时新建一个
        val component = ComponentModel.lightingComponents.firstOrNull { it.code == modelName }
        return component?.copy(ComponentModel.ELEMENT_TYPE_REAL_LIGHT) ?: DiagramsComponentBean(
            ComponentModel.ELEMENT_TYPE_REAL_LIGHT, modelName ?: "", LanguageBean(name, name))
    }



    /**
     * Builds the ten entries in a fixed order: Save, FullScreen, MultiSelect, Undo, Redo, Copy,
     * Delete, Edit, ToTop, ToBottom. updateTitleMenuState refreshes positions 5 to 9 by index, so
     * this order must stay in step with it.
     */
    private fun initTitleMenu() {
        val titleMenuList = arrayListOf<PadTitleMenuBean>()
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu1),
                TitleMenuAdapter.MenuType.Save,
                R.drawable.pad_save_enable,
                R.dimen.size_p44
            )
        )
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu2),
                TitleMenuAdapter.MenuType.FullScreen,
                R.drawable.pad_enter_full_screen,
                R.dimen.size_p24,
                isEnable = true
            )
        )
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu3),
                TitleMenuAdapter.MenuType.MultiSelect,
                R.drawable.pad_multi_select_enable,
                R.dimen.size_p24,
                iconBResId = R.drawable.pad_multi_select_selected
            )
        )
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu4),
                TitleMenuAdapter.MenuType.Undo,
                R.drawable.pad_undo_enable,
                R.dimen.size_p24
            )
        )
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu5),
                TitleMenuAdapter.MenuType.Redo,
                R.drawable.pad_redo_enable,
                R.dimen.size_p44
            )
        )
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu6),
                TitleMenuAdapter.MenuType.Copy,
                R.drawable.pad_copy_enable,
                R.dimen.size_p24
            )
        )
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu7),
                TitleMenuAdapter.MenuType.Delete,
                R.drawable.pad_delete_enable,
                R.dimen.size_p24
            )
        )
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu8),
                TitleMenuAdapter.MenuType.Edit,
                R.drawable.pad_edit_enable,
                R.dimen.size_p44
            )
        )
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu9),
                TitleMenuAdapter.MenuType.ToTop,
                R.drawable.pad_totop_enable,
                R.dimen.size_p24
            )
        )
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu10),
                TitleMenuAdapter.MenuType.ToBottom,
                R.drawable.pad_tobottom_enable,
                R.dimen.size_p40
            )
        )

        // Clicks are dispatched by menu type, not by list position, so reordering entries does not
        // change their actions.
        titleMenuAdapter = TitleMenuAdapter(titleMenuList) { position, padTitleMenuBean ->
            when (padTitleMenuBean.menuType) {
                TitleMenuAdapter.MenuType.FullScreen -> {
                    switchFullScreen(true)
                }

                TitleMenuAdapter.MenuType.Save -> {
                    saveCanvasData()
                }
                TitleMenuAdapter.MenuType.MultiSelect -> {
                    // The first use of multi-select is stored on the view model and in the saved
                    // project bean, so the tip dialog appears only once per project.
                    if (!viewModel.hasUseMultiSelect) {
                        viewModel.hasUseMultiSelect = true
                        viewModel.curProjectBean?.apply {
                            this.hasUseMultiSelect = true
                            BoxMultiHelper.saveProject(this)
                        }
                        CommonDialogs.showNewTitleTipDialog(
                            this,
                            getString(R.string.notifyTitle),
                            getString(R.string.pad_light_word17)
                        ) { }
                    }
                    // Flips the MultiSelect entry's selected state and moves the canvas to the
                    // matching touch mode: multi-select when selected, single-select otherwise.
                    titleMenuAdapter.data.forEachIndexed { index, bean ->
                        if (bean.menuType == TitleMenuAdapter.MenuType.MultiSelect) {
                            bean.isSelected = !bean.isSelected
                            titleMenuAdapter.notifyItemChanged(index)
                            VBind.canvasView.setTouchMode(
                                if (bean.isSelected)
                                    CanvasView.TOUCH_MODE_MULTIPLIE_SELECT
                                else
                                    CanvasView.TOUCH_MODE_SINGLE_SELECT
                            )
                        }
                    }

                }

                TitleMenuAdapter.MenuType.Undo -> {
                    // Undo and redo first disable the five selection-dependent entries, then
                    // enable Save and stop at it. After the canvas step they hide the fine-tuning
                    // bar.
                    updateTitleMenuState(0)
                    run loop@{
                        titleMenuAdapter.data.forEachIndexed { index, padTitleMenuBean ->
                            if (padTitleMenuBean.menuType == TitleMenuAdapter.MenuType.Save) {
                                padTitleMenuBean.isEnable = true
                                titleMenuAdapter.notifyItemChanged(index)
                                return@loop
                            }
                        }
                    }
                    VBind.canvasView.undo()
                    VBind.clFineTuning.visibility = View.GONE
                }

                TitleMenuAdapter.MenuType.Redo -> {
                    updateTitleMenuState(0)
                    run loop@{
                        titleMenuAdapter.data.forEachIndexed { index, padTitleMenuBean ->
                            if (padTitleMenuBean.menuType == TitleMenuAdapter.MenuType.Save) {
                                padTitleMenuBean.isEnable = true
                                titleMenuAdapter.notifyItemChanged(index)
                                return@loop
                            }
                        }
                    }
                    VBind.canvasView.redo()
                    VBind.clFineTuning.visibility = View.GONE
                }

                TitleMenuAdapter.MenuType.Copy -> {
                    // Copy works only outside multi-select and only with a current element. The
                    // popup accepts one digit, starts at "1", and CopyElementAction performs the
                    // copy on confirm.
                    if (VBind.canvasView.touchMode == CanvasView.TOUCH_MODE_MULTIPLIE_SELECT) return@TitleMenuAdapter
                    val element = VBind.canvasView.currentItem
                    if (element != null) {
                        val copyPopup = DiagramPopupStyle2(this, 2)
                        copyPopup.setPopupGravity(Gravity.CENTER)
                        copyPopup.bindLifecycleOwner(this)
                        copyPopup.initData(
                            this.getString(R.string.act_diagram_scene_word1),
                            "1",
                            getString(R.string.act_diagram_scene_word2),
                            maxLength = 1,
                            inputFilter = DigitsOnlyInputFilter(),
                            sureListener = CopyElementAction(this, element)
                        )
                        copyPopup.showPopupWindow()
                    }

                }

                TitleMenuAdapter.MenuType.Delete -> {
                    // In single-select mode the current element is required, and its label appears
                    // in the title. In any other mode a generic title is used, and
                    // DeleteSelectionAction acts on the selection.
                    val title: String
                    if (VBind.canvasView.touchMode == CanvasView.TOUCH_MODE_SINGLE_SELECT) {
                        if (VBind.canvasView.currentItem == null) return@TitleMenuAdapter
                        title =
                            getString(R.string.pad_light_word22) + "[${VBind.canvasView.currentItem!!.labelText}]?"
                    } else
                        title = getString(R.string.diagram_scene_word2)
                    val deletePopup = PadDiagramPopupStyle1(this)
                    deletePopup.setPopupGravity(Gravity.CENTER)
                    deletePopup.bindLifecycleOwner(this)
                    deletePopup.initData(
                        title,
                        onConfirm = DeleteSelectionAction(this)
                    )
                    deletePopup.showPopupWindow()
                }

                TitleMenuAdapter.MenuType.Edit -> {
                    // Edit works only outside multi-select and only with a current element. The
                    // index is the element's current path index, which is used for the remind flag
                    // and handed to LabelUpdateAction.
                    if (VBind.canvasView.touchMode == CanvasView.TOUCH_MODE_MULTIPLIE_SELECT) return@TitleMenuAdapter
                    val canvasElement = VBind.canvasView.currentItem ?: return@TitleMenuAdapter
                    val index = VBind.canvasView.getCurrentPathIndex()
                    var labelText = canvasElement.labelText
                    // True for real-light elements only. Other element types never split their
                    // label and get an empty suffix; a real-light element is expected to carry a
                    // MAC here.
                    val isMainAt = canvasElement.type?.value == ComponentModel.ELEMENT_TYPE_REAL_LIGHT
                    var last4 = if (isMainAt) canvasElement.deviceMacAddress?.let {
                        it.last4StringNoneColon()
                    }!! else
                        ""
                    // 实灯名称带 "-MAC后四位" 后缀时，拆成名称和后缀分开编辑
                    if (isMainAt && labelText.contains("-$last4")) {
                        // The name is split at the last dash. For example, "Key-1A2B" gives the
                        // name "Key" and the suffix "1A2B". The suffix is edited separately and
                        // put back when the popup confirms.
                        last4 = labelText.substringAfterLast("-")
                        labelText = labelText.substringBeforeLast("-")
                    } else {
                        last4 = ""
                    }
                    // The suffix travels in a Ref so LabelUpdateAction can read it when the popup
                    // confirms. The popup opens with the element's label color, size, remind flag
                    // and image alpha.
                    val editPopup = SceneLabelPopup(
                        this,
                        labelText,
                        canvasElement.labelTextColor,
                        canvasElement.labelTextSize,
                        canvasElement.isRemind(index),
                        canvasElement.getSrcImgAlpha(),
                        LabelUpdateAction(Ref.ObjectRef<String>().apply { element = last4 }, this, index, isMainAt, canvasElement)
                    )
                    editPopup.setPopupGravity(Gravity.CENTER)
                    editPopup.bindLifecycleOwner(this)
                    editPopup.showPopupWindow()

                }
                TitleMenuAdapter.MenuType.ToTop -> {
                    // In single-select mode one element moves; in other modes the framed selection
                    // moves as a whole. Afterwards only the opposite entry stays enabled, so after
                    // ToTop the ToBottom entry is on and ToTop is off.
                    if (VBind.canvasView.touchMode == CanvasView.TOUCH_MODE_SINGLE_SELECT) {
                        VBind.canvasView.toTop()
                    } else {
                        VBind.canvasView.frameTopBottom(true)
                    }
                    enableToBottomOrTop(true, false)
                }
                TitleMenuAdapter.MenuType.ToBottom -> {

                    if (VBind.canvasView.touchMode == CanvasView.TOUCH_MODE_SINGLE_SELECT) {
                        VBind.canvasView.toBottom()
                    } else {
                        VBind.canvasView.frameTopBottom(false)
                    }
                    enableToBottomOrTop(false, true)
                }
            }
        }

        // Without an item animator, enable and select changes redraw immediately. Stacking from
        // the end lines the entries up against the end of the bar.
        VBind.rvTitleMenu.itemAnimator = null
        VBind.rvTitleMenu.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false).apply {
                stackFromEnd = true
            }
        VBind.rvTitleMenu.adapter = titleMenuAdapter
        // The total switch starts in the selected state.
        VBind.blTotalSwitch.isSelected = true
    }









    /**
     * Builds the real device tree adapter with four callbacks: group-manager dialog requests,
     * selection sync to the control model and database, switch changes, and refresh of the node
     * currently shown in the panel.
     */
    private fun loadDeviceInfo() {
        mLightDevicesAdapter = PadDevicesAdapter(
            this, getDeviceList(),
            { tag, item, id ->
                getGroupMeshAndFunManager().showGroupManagerDialog(
                    item,
                    tag,
                    id
                ) { _, _, _ -> onRefreshDeviceAndGroupList() }
            },
            { isGroup, groupBean, nodeBean ->
                //同步当前控制模型并保存到数据库
                if (isGroup) {
                    //改变数据库保持最新
                    getViewModelLightControl().onSyncControlModelInstance(true, groupBean)
                    //群组点击
                    BoxMultiHelper.putGroup(groupBean!!)
                } else {
                    //改变数据库保持最新
                    getViewModelLightControl().onSyncControlModelInstance(false, null, nodeBean)
                    //设备点击
                    BoxMultiHelper.putDevice(nodeBean!!)
                }
            },
            { isGroup, groupBean, nodeBean, switch, groupInfo ->
                //设备switch被改变了，根据设备List对设备颜色赋值,将背景也赋值
                val macAddress = if (isGroup) {
                    // Groups use the group address and nodes the node address. That value is then
                    // matched against the control model's mesh address in
                    // changeSelectDeviceSwitchInParamPanel.
                    groupBean!!.address
                } else {
                    nodeBean!!.address
                }
                //如果启用控制的对象与改变的对象是同一个，那么参数面板中的Switch应该被改变
                changeSelectDeviceSwitchInParamPanel(macAddress, switch)
                //针对用户没有选中设备但设备参与了圈选也就是画布的颜色需要被修改
                onNotSelectDevicesButSyncSwitchLightColor(isGroup, groupBean, nodeBean, switch)
                //判断是否需要更新参数面板数据
                if (VBind.llDeviceParamsPanel.visibility == View.VISIBLE && isGroupParamsPanelShowing) {
                    // The group panel is rebuilt only while it is open in group mode and the
                    // callback carried group info.
                    if (groupInfo != null) {
                        initGroupModeData(groupInfo)
                    }
                }
            },
            { isGroup, groupBean, nodeInfo ->
                //面板收缩显示设备参数内容，若收缩显示群组参数则调用此回调不需要
                if (VBind.llDeviceParamsPanel.visibility == View.VISIBLE && !isGroupParamsPanelShowing) {
                    //同ID下操作
                    if (selectedNodePair != null && nodeInfo != null &&
                        nodeInfo.nodeBean!!.id == selectedNodePair!!.second.id
                    ) {
                        initDeviceModeData(nodeInfo)
                    }
                }
            }
        )
        // A click selects the row, opens the matching parameter panel, and selects the light on
        // the canvas. A long click starts a drag.
        mLightDevicesAdapter!!.setOnTreeNodeClickListener(object : OnTreeNodeClickListener<PadBaseInfo> {
            override fun onNodeItemClick(
                node: TreeNode<PadBaseInfo>?,
                item: PadBaseInfo?,
                view: View?,
                position: Int,
            ) {
                //点击后item被选中
                if (item is PadNodeInfo) {
                    val nodeInfo = item
                    //如果当前设备未处于选中状态再更新
                    if (!nodeInfo.isSelect) {
                        nodeInfo.isSelect = true
                        //更新适配器中位置
                        mLightDevicesAdapter!!.notifyItemChanged(position)
                    }
                    //设备处于离线状态下不能打开参数页面
                    val deviceDynamicState =
                        nodeInfo.fdsNodeInfo?.getFDSNodeState()
                    if (deviceDynamicState == -1) {
                        VBind.llDeviceParamsPanel.gone()
                        logD(TAG, "设备处于离线状态,不再展开参数页")
                    } else {
                        initDeviceModeData(nodeInfo)
                    }
                    nodeInfo.fdsNodeInfo?.let {
                        // Canvas selection by MAC runs even when the panel was hidden because the
                        // state is -1.
                        VBind.canvasView.selectElement(it.macAddress) //画布灯选中
                    }
                } else if (item is PadGroupInfo) {
                    val groupInfo = item
                    // An empty group only shows a toast and returns. The selection bookkeeping at
                    // the end of this method is skipped too.
                    if (groupInfo.deviceNum == 0) {
                        ToolUtil.getInstance().showShort(this@PadDiagramActivity, getString(R.string.pad_light_word12))
                        return
                    }
                    //如果当前群组未处于选中状态再更新
                    if (!groupInfo.isSelect) {
                        groupInfo.isSelect = true
                        //更新适配器中位置
                        mLightDevicesAdapter!!.notifyItemChanged(position)
                    }
                    //尝试展开群组参数
                    initGroupModeData(groupInfo)
                    //撤销多选
                    cancelMultiSelectState()
                    //群组展开
                    isGroupParamsPanelShowing = true
                    /**
                     * 添加整个群组进行控制
                     */
                    VBind.canvasView.switchTouchMode(
                        CanvasView.TOUCH_MODE_GROUP_SELECT,
                        FDSMeshApi.getInstance()
                            .getGroupFDSNodes(groupInfo.fdsGroupInfo!!.address)
                            .map { it.getMacAddress() },  //选中灯的地址列表
                        null, 0, false
                    )
                }
                // Runs for both item kinds. A selected item cancels the previous selection only
                // when it is a different tree node, and then becomes the remembered selection.
                if (item != null) {
                    if (item.isSelect) { //被选中的item
                        //不是同一个才取消
                        if (mLightDeviceLastSelect != null && mLightDeviceLastSelect != node) {
                            //当前点击的灯和前一个item是不同item则取消掉以前选中的
                            if (mLightDevicesAdapter != null) {
                                mLightDevicesAdapter!!.cancelSelectedItem(mLightDeviceLastSelect!!)
                            }
                        }
                        mLightDeviceLastSelect = node
                    }
                }
            }

            override fun onNodeItemLongClick(
                node: TreeNode<PadBaseInfo>?,
                item: PadBaseInfo?,
                view: View?,
                position: Int,
            ) {
                if (item is PadNodeInfo) {
                    val nodeInfo = item
                    // Rows already on the canvas cannot be dragged again.
                    if (nodeInfo.isInCanvas) {
                        return
                    }
                    // The drag info carries the node info and list position, so the drop and exit
                    // handlers can reset the right row.
                    tmpDragItem = DragItemInfo(
                        nodeInfo.productName, nodeInfo.fdsNodeInfo,
                        nodeInfo, null, position
                    )
                    val shadowBuilder: MyDragShadowBuilder = MyDragShadowBuilder(this@PadDiagramActivity)
                    // The dragging mark follows the result of startDragAndDrop; a null view gives
                    // false.
                    nodeInfo.isDragging = view?.startDragAndDrop(null, shadowBuilder, null, 0) ?: false
                    mLightDevicesAdapter!!.notifyItemChanged(position)
                }
            }
        })
        //支持长按拖动 只能设备拖动
        VBind.rvDevices.layoutManager = LinearLayoutManager(this)
        VBind.rvDevices.adapter = mLightDevicesAdapter
    }


    /**
     * 将菜单栏中的多选按钮激活状态去掉
     */
    fun cancelMultiSelectState() {
        // Clears only the first MultiSelect entry and returns. The canvas touch mode is not
        // changed here.
        titleMenuAdapter.data.forEachIndexed { index, titleMenuBean ->
            if (titleMenuBean.menuType == TitleMenuAdapter.MenuType.MultiSelect) {
                titleMenuBean.isSelected = false
                //通知适配器中的数据发生改变
                titleMenuAdapter.notifyItemChanged(index)
                return
            }
        }
    }


    /**
     * 如果开关改变的对象是当前操作对象，则同步修改参数面板与控制模型中的开关状态
     */
    private fun changeSelectDeviceSwitchInParamPanel(keyWord: Int, isSwitch: Boolean) {
        // The key is a bean id in demo mode and a mesh address otherwise, so callers must pass the
        // matching kind of value. When it matches the controlled object, the visible switches and
        // the model's group or node bean take the new state.
        val isThisOpt = if (isClickDemo) { //参数面板中的对象是否是当前控制中的灯对象
            getViewModelLightControl().isCurrentControlModelById(keyWord.toLong())
        } else {
            getViewModelLightControl().isCurrentControlModelByMeshAddress(keyWord)
        }
        if (isThisOpt) {
            //同时更改参数面板中 Switch 状态
            if (VBind.llDeviceParamsPanel.isVisible) {
                VBind.ivSwitch.isSelected = isSwitch
                if (VBind.clFxBlock.isVisible)
                    VBind.ivSwitchInFx.isSelected = isSwitch
            }
        }
        // 操作对象发生改变时当前控制模型的数据发生了改变
        if (getViewModelLightControl().isHasCurrentControlModel() &&
            isThisOpt
        ) {
            // The model's own isGroup flag decides which bean is updated, not the caller's data.
            if (getViewModelLightControl().isGroup) {
                getViewModelLightControl().groupBean.isSwitch = isSwitch
            } else {
                getViewModelLightControl().nodeBean.isSwitch = isSwitch
            }
        }
    }

    /**
     * 设置多选设备对应灯的Switch状态并同步画布状态
     */
    private fun onNotSelectDevicesButSyncSwitchLightColor(
        isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?,
        switch: Boolean,
    ) {
        // A group recolors every member on the canvas; a node recolors only itself. The background
        // light call runs only when stored light parameters exist, while the canvas update and the
        // single mesh command to the group or node address always run.
        val address: Int = if (isGroup) groupBean!!.address else nodeBean!!.address
        if (isGroup) {
            //需要将群组中的所有灯点亮
            val groupFDSNodes: List<FDSNodeInfo> = FDSMeshApi.getInstance().getGroupFDSNodes(address)
            // Group parameters are the ones the members share. Null means none are shared; then
            // only the canvas and the mesh command change.
            val lightDeviceBean: LightDeviceBean? = ContentCoverUtil.getLightGroupSameParamFDS(groupFDSNodes)
            if (lightDeviceBean != null) {
                LightBgControlApi.switchLightControl(this@PadDiagramActivity, address, lightDeviceBean, true, groupBean)
            } else {
                logD("LightBgControlApi", "没有上次操作的lightParam数据，所以不执行")
            }
            //灯画布点亮
            for (fds in groupFDSNodes) {
                onSyncLightColorInCanvas(
                    fds.getMacAddress(),
                    switch,
                    getDeviceLightColor(fds)
                )
            }
        } else {
            //查询数据库中设备上次操作的灯参数
            val lightDeviceBean: LightDeviceBean? = BoxMultiHelper.getLightParam(nodeBean!!.symbol)
            if (lightDeviceBean != null) {
                LightBgControlApi.switchLightControl(this@PadDiagramActivity, address, lightDeviceBean, false, null, nodeBean)
            } else {
                logD("LightBgControlApi", "没有上次操作的lightParam数据，所以不执行")
            }
            //灯画布点亮
            onSyncLightColorInCanvas(
                nodeBean.macAddress,
                switch,
                getDeviceLightColorByNodeBean(nodeBean)
            )
        }

        //发送mesh开关指令,群组只需要发送一次
        LorretoCommandApi.getInstance().changeLightSwitch(address, switch)
    }


    /**
     * 刷新设备与群组列表的Adapter
     */
    fun onRefreshDeviceAndGroupList() {
        // Rebuilds the whole tree. This also starts a new mRealDeviceStateList and pushes every
        // group and node into the control model again.
        if (mLightDevicesAdapter != null) {
            mLightDevicesAdapter!!.setList(getDeviceList())
        }
        if (mLightDevicesAdapter != null) {
            mLightDevicesAdapter!!.notifyDataSetChanged()
        }
    }









    /**
     * For each group stored for the project, looks the group up in the mesh and builds a group row
     * whose children are its mesh members. Stored groups missing from the mesh are skipped with a
     * log.
     */
    private fun getPadGroupInfoList(): MutableList<TreeNode<PadBaseInfo>> {
        val groupListTree = mutableListOf<TreeNode<PadBaseInfo>>()

        val groupList = BoxMultiHelper.queryGroupListByProjectId(viewModel.projectId)
        groupList.forEachIndexed { index, thisGroupBean ->

            //1. 先拿到Group,通过Group找到节点
            val fdsGroupInfo = FDSMeshApi.getInstance().getGroupByAddress(thisGroupBean.address)
            fdsGroupInfo?.apply {
                //2. 找到Group下的node
                val fdsNodeInfoList = FDSMeshApi.getInstance().getGroupFDSNodes(thisGroupBean.address)

                //2. 找到Group下的节点
                val nodeListTree = mutableListOf<TreeNode<PadBaseInfo>>()
                // Read once per group; createPadNodeInfo uses it to mark members that are already
                // on the canvas.
                val thisElementCodesInCanvas = viewModel.elementCodesInCanvas
                fdsNodeInfoList.forEach { nodeInfo ->
                    val padNodeInfo = createPadNodeInfo(nodeInfo,thisElementCodesInCanvas)
                    val nodeTreeList  = TreeNode<PadBaseInfo>(padNodeInfo)
                    // Member rows sit one level deeper, and their expand flag follows the node
                    // bean's isShow.
                    nodeTreeList.depth = 1
                    nodeTreeList.isExpand = padNodeInfo.nodeBean!!.isShow
                    nodeListTree.add(nodeTreeList)
                }
                //创建一个group树条目
                val padGroup = PadGroupInfo().apply {
                    this.fdsGroupInfo = fdsGroupInfo
                    this.groupBean = thisGroupBean
                    // This member count is what onNodeItemClick checks before refusing to open an
                    // empty group.
                    this.deviceNum = fdsNodeInfoList.size
                    this.belongTitleType = "ABOVE_GROUP"
                }
                val treeGroup = TreeNode<PadBaseInfo>(padGroup)
                treeGroup.isExpand = thisGroupBean.isShow
                //3. 填充到tree中
                treeGroup.children.addAll(nodeListTree)
                groupListTree.add(treeGroup)

                // Each group is pushed into the control model as its row is built.
                viewModelLightControl.onSyncControlModelInstance(true,thisGroupBean)
            } ?: run {
                logD(TAG, "组网中找不到组${thisGroupBean.address}")
            }
        }

        return groupListTree
    }

    //未分组内的节点
    private fun getPadNodeInfoList(): MutableList<TreeNode<PadBaseInfo>> {
        // Ungrouped nodes come already sorted from ContentCoverUtil, and that order is kept in the
        // tree.
        val sameTypeNodeList = ContentCoverUtil.getFDSNodeInfoListNotInGroupAfterSort(this.viewModel.projectId)

        val tempTreeList = mutableListOf<TreeNode<PadBaseInfo>>()
        val thisElementCodesInCanvas = viewModel.elementCodesInCanvas
        sameTypeNodeList.forEach {
            val padNodeInfo = createPadNodeInfo(it,thisElementCodesInCanvas)
            val temp = TreeNode<PadBaseInfo>(padNodeInfo)
            tempTreeList.add(temp)
        }

        return tempTreeList
    }

    /**
     * Builds one list row from a mesh node. It appends a state entry to mRealDeviceStateList, so
     * that list must be non-null; getDeviceList creates it before any call reaches here.
     */
    private fun createPadNodeInfo(fromFdsNodeInfo:FDSNodeInfo,elementCodesInCanvas:MutableList<Pair<String, String?>>): PadNodeInfo {
        return PadNodeInfo().apply {
            this.belongTitleType = "BOTTOM_NODE"
            this.fdsNodeInfo = fromFdsNodeInfo
            this.localFdsNodeState = fromFdsNodeInfo.fdsNodeState

            val porductName = fromFdsNodeInfo.name
            // A blank mesh name falls back to the model name from the type. A non-blank stored
            // product name, found below, overrides both.
            this.productName =
                if (porductName.isNullOrBlank()) BoxMultiHelper.getDeviceName(fromFdsNodeInfo.type) else porductName

            // The MAC lookup runs only when the mesh-address lookup returns null. The log inside
            // apply runs whatever that second lookup returns.
            val thisDeviceNodeBean = BoxMultiHelper.getDevice(fromFdsNodeInfo.meshAddress)
                ?: BoxMultiHelper.getDeviceMac(fromFdsNodeInfo.macAddress).apply {
                    logD(
                        TAG,
                        "thisDeviceNodeBean用meshAddress找不到，又用MacAddress找了一遍"
                    )
                }
            if (thisDeviceNodeBean != null) {
                this.nodeBean = thisDeviceNodeBean
                this.isTop = thisDeviceNodeBean.isTop
                this.priority = thisDeviceNodeBean.priority
                this.sourceType = thisDeviceNodeBean.sourceType
                this.productName = if(thisDeviceNodeBean.productName.isNullOrBlank()) this.productName else thisDeviceNodeBean.productName
            } else {
                this.nodeBean = BoxMultiHelper.newNodeBean(
                    viewModel.projectId,
                    fromFdsNodeInfo.type,
                    fromFdsNodeInfo.macAddress,
                    fromFdsNodeInfo.meshAddress,
                    fromFdsNodeInfo.name
                ).apply {
                    logD(
                        TAG,
                        "thisDeviceNodeBean 寻找不到对应设备,数据有误(一般都是组内节点找不到)，可能会导致崩溃,为了不崩溃，补充一个新NodeBean实例,但数据都会被重置为默认"
                    )
                }
            }

            //标记元素否在画布中
            elementCodesInCanvas.forEach {
                // Any pair whose second value equals this node's MAC sets isInCanvas;
                // return@forEach only moves on to the next pair.
                if (it.second == fromFdsNodeInfo.macAddress) {
                    this.isInCanvas = true
                    return@forEach
                }
            }


            //同步状态用的节点状态列表
            mRealDeviceStateList!!.add(
                RealDeviceState(
                    fromFdsNodeInfo.macAddress,
                    this.localFdsNodeState == -1,
                    getDeviceLightColor(this.fdsNodeInfo!!),
                    showPower = false
                )
            )
            // Each node row is also pushed into the control model as a node.
            viewModelLightControl.onSyncControlModelInstance(false, newNodeBean = this.nodeBean)
        }
    }



    /**
     * The color is built from the model's light parameters, looked up by type, and the stored
     * node, looked up by mesh address. Either lookup may return null, and both results are passed
     * on as they are.
     */
    private fun getDeviceLightColor(fdsNodeInfo: FDSNodeInfo): Int {
        val lightParam = BoxMultiHelper.getLightParam(fdsNodeInfo.type)
        val node = BoxMultiHelper.getDevice(fdsNodeInfo.meshAddress)
        //算出颜色
        return viewModel.createDeviceLightColor(this,node, lightParam)
    }

    private fun getDeviceLightColorByNodeBean(nodeBean: NodeBean?): Int {
        // The symbol is asserted non-null, so a null node bean is not accepted here.
        val lightParam = BoxMultiHelper.getLightParam(nodeBean?.symbol!!)
        //算出颜色
        return viewModel.createDeviceLightColor(this,nodeBean, lightParam)
    }



    /**
     * 初始化观察者
     */
    override fun initObserver() {
        // Three observers: pending element info for the canvas, light color changes for the
        // canvas, and the Fx parameter page.
        super.initObserver()
        viewModel.run {
            // A null bean removes the pending info; any other value sets it.
            updatePendingElementInfoLiveData.observe(this@PadDiagramActivity) { componentBean ->
                if (null != componentBean) {
                    VBind.canvasView.addPendingElementInfo(componentBean)
                } else {
                    VBind.canvasView.removePendingElementInfo()
                }
            }
            changeLightColorLiveData.observe(this@PadDiagramActivity) { newColor ->
                if (viewModelLightControl.isGroup){
                    // A group recolors every member on the canvas. The switch value is the global
                    // MineApp.isSwitch, so the -1 that the panel switch posts when turning off is
                    // painted gray.
                    val fdsNodeInfoList = FDSMeshApi.getInstance().getGroupFDSNodes(viewModelLightControl.meshAddress)
                    if (fdsNodeInfoList.isNullOrEmpty()){
                        logD(TAG, "当前组内的灯具空，无法同步颜色给画布")
                    }else{
                        fdsNodeInfoList.forEach {
                            onSyncLightColorInCanvas(it.macAddress,MineApp.isSwitch,newColor)
                        }
                    }
                }else{
                    //当前选择中的节点
                    selectedNodePair?.let { pair ->
                        onSyncLightColorInCanvas(pair.first?.macAddress ?: pair.second.macAddress,MineApp.isSwitch,newColor)
                    }?: run{
                        logD(TAG, "当前选中的灯具空，无法同步颜色给画布")
                    }
                }

            }

            // Each page request replaces the fragment in the Fx container, sets the title, shows
            // the Fx block and copies the global switch state.
            fxParamPageShowLiveData.observe(this@PadDiagramActivity) {
                val title = it.first
                VBind.tvTitleFx.text = title.toString()

                val fxType = it.second
                supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.anim_fragment_right_in_fast,0)
                    .replace(
                        VBind.flParamFx.id,
                        PadFxParamFragment.newInstance(fxType)
                    )
                    .commit()
                val clFxBlock = VBind.clFxBlock
                clFxBlock.visible()
                VBind.ivSwitchInFx.isSelected = MineApp.isSwitch
            }
        }
    }

    /**
     * Lights that are off get the fixed gray resource instead of the given color. The add-panel
     * number color is synced only while that panel is visible.
     */
    private fun onSyncLightColorInCanvas(macAddress: String, switch: Boolean, color: Int) {
        //同步颜色到画布
        VBind.canvasView.canvasController.updateLightColorOfRealTypeElement(macAddress,if(!switch){ContextCompat.getColor(this@PadDiagramActivity,R.color.color_666666)}else{
            color})
        //同步颜色到侧边栏
        if (VBind.includeAddDevice.clAddDevices.isVisible()){
            deviceAddManager?.findItemSyncNumberColor(macAddress,if(!switch){ContextCompat.getColor(this@PadDiagramActivity,R.color.color_666666)}else{
                color})
        }
    }

    /**
     * Outside demo mode, each resume re-applies the extended bearer setting, registers the
     * receiver if onPause removed it, and auto-connects unless remote help is active.
     */
    override fun onResume() {
        super.onResume()
        if (!isClickDemo) {
            resetExtendBearerMode()
            if (bluetoothStateReceiver == null) {
                bluetoothStateReceiver = BluetoothStateReceiver()
                val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
                registerReceiver(bluetoothStateReceiver, filter)
            }
            if(!MineApp.isSupportRemoteHelp){
                MeshLogin.getInstance().autoConnect()
            }
        }

    }

    /**
     * resetExtendBearerMode is applied again for the node that is now connected.
     */
    override fun onMeshConnected() {
        super<MeshLoginListener>.onMeshConnected()
        resetExtendBearerMode()
        logD(TAG, "mesh组网,连接上了-----> onMeshConnected")
    }

    /**
     * Does nothing when no node is connected.
     */
    private fun resetExtendBearerMode() {
        FDSMeshApi.getInstance().connectedFDSNodeInfo?.apply {
            //有这个连接设备并且固件版本不低于0x29，打开扩展通道，否则关闭
            if (firmwareVersion >= 0x29) {
                FDSMeshApi.getInstance().resetExtendBearerMode(ExtendBearerMode.GATT_ADV)
            } else {
                FDSMeshApi.getInstance().resetExtendBearerMode(ExtendBearerMode.NONE)
            }
        }
    }

    /**
     * Reconnects unless remote help is active or an MCU OTA is running.
     */
    override fun onMeshDisconnect() {
        super<MeshLoginListener>.onMeshDisconnect()
        logD(TAG, "onNodeStatusChange() ====> onMeshDisconnect")
        if(MineApp.isSupportRemoteHelp){
            return
        }
        //Mcu升级不能执行自动连接
        if (!FDSMeshApi.getInstance().isMcuOtaIng) {
            MeshLogin.getInstance().autoConnect()
            logD(TAG, "mesh组网断开了，执行了重连autoConnect")
        }
    }

    /**
     * finish and finishAfterTransition run the same cleanup before the base method.
     */
    override fun finish() {
        onFinishBeforeDoThing()
        super.finish()
    }

    override fun finishAfterTransition() {
        onFinishBeforeDoThing()
        super.finishAfterTransition()
    }

    /**
     * Outside demo mode, removes both listeners and disconnects the mesh. In remote help it only
     * adds a log line.
     */
    private fun onFinishBeforeDoThing() {
        if(MineApp.isSupportRemoteHelp){
            logD("remoteHelp","remote project in doFinish delete")
        }
        if (!isClickDemo) {
            FDSMeshApi.getInstance().removeFDSNodeStatusChangeCallBack(this)
            MeshLogin.getInstance().removeLoginListener(this)
            MeshLogin.getInstance().disconnect()
        }
    }








    /**
     * 加载场景画布数据
     */
    private fun loadSceneCanvasData() {
        // Sets only the scene title and the demo flag; the elements are loaded later by
        // initCanvasData from the layout callback.
        VBind.tvSceneName.text = viewModel.currentSceneJsonObject.getString(JsonKey.scene_name)
        // Scene type 0 marks the canvas as a demo.
        VBind.canvasView.setIsDemo(viewModel.currentSceneJsonObject.getIntValue(JsonKey.scene_type) == 0)
        logD(TAG, "场景类型：${viewModel.currentSceneJsonObject.getIntValue(JsonKey.scene_type)}")
    }

    private fun initCanvasListener() {
        //初始化画布
        VBind.canvasView.setOnLayoutListener(object : CanvasView.OnLayoutListener {
            // Each layout change reloads the canvas from the scene JSON with the default
            // arguments, which clears the undo steps.
            override fun onLayoutChange() {
                initCanvasData()
            }

            override fun onInterceptGestureLayoutEvent(isTouch: Boolean) {
                VBind.canvasGestureLayout.setChildTouchEvent(isTouch)
            }

            override fun onContentScroll(dx: Float, dy: Float) {
                VBind.canvasGestureLayout.setScrollTo(dx, dy)
            }

            override fun onStatisticsEnable(hasElementInCanvas: Boolean) {
            }
        })

        VBind.canvasView.setOnSceneCanvasTouchModeChangeListener(object : OnSceneCanvasTouchModeChangeListener {
            override fun onChange(touchMode: Int) {
                // Returning to single-select sets both gesture flags to true and clears the first
                // selected MultiSelect entry.
                if (touchMode == CanvasView.TOUCH_MODE_SINGLE_SELECT) {
                    VBind.canvasGestureLayout.setEnabled(true, true)
                    //还原多选
                    titleMenuAdapter.data.forEachIndexed { index, iMenuData ->
                        iMenuData as PadTitleMenuBean
                        if (iMenuData.menuType == TitleMenuAdapter.MenuType.MultiSelect) {
                            if (iMenuData.isSelected) {
                                iMenuData.isSelected = false
                                titleMenuAdapter.notifyItemChanged(index)
                                return
                            }
                        }
                    }
                } else {
                    // Any other mode passes false for the first gesture flag and true for the
                    // second.
                    VBind.canvasGestureLayout.setEnabled(false, true)
                }
            }
        })

        VBind.canvasView.setOnSceneCanvasEditListener(CanvasEditListener(this))
        VBind.canvasView.setOnElementMissListener(ElementMissListener())

        VBind.canvasView.setOnSceneMultiSelectListener(object : OnSceneMultiSelectListener {
            override fun onEnd(hasElementSelected: Boolean) {

                // With a selection, only Delete, ToBottom and ToTop are enabled, because the flag
                // is the OR of just their values; Copy and Edit stay disabled during frame
                // selection.
                if (hasElementSelected) {
                    updateTitleMenuState(
                        TitleMenuAdapter.MenuType.Delete.value
                                or TitleMenuAdapter.MenuType.ToBottom.value
                                or TitleMenuAdapter.MenuType.ToTop.value
                    )
                    VBind.clFineTuning.visible()
                } else {
                    updateTitleMenuState(0)
                    VBind.clFineTuning.gone()
                }
            }
        })

        VBind.canvasView.setOnSceneGroupSelectListener(object : OnSceneGroupSelectListener {
            override fun onEnd(hasElementSelected: Boolean) {
                if (hasElementSelected) {
                    updateTitleMenuState(
                        TitleMenuAdapter.MenuType.Delete.value
                                or TitleMenuAdapter.MenuType.ToBottom.value
                                or TitleMenuAdapter.MenuType.ToTop.value
                    )
                    VBind.clFineTuning.visible()
                } else {
                    updateTitleMenuState(0)
                    VBind.clFineTuning.gone()
                }
            }
        })

        VBind.canvasGestureLayout.setOnViewDragListener(object : CanvasGestureLayout.OnViewDragListener {
            override fun onDrag(offsetX: Float, offsetY: Float) {

                // The canvas offset follows the gesture layout scroll on every drag step.
                VBind.canvasView.setOffset(VBind.canvasGestureLayout.scrollX.toFloat(), VBind.canvasGestureLayout.scrollY.toFloat())
                //启用手势移动
                VBind.canvasView.setCurrentStatus(CanvasView.STATUS_NORMAL_DRAG)
            }
        })
        VBind.canvasGestureLayout.setOnViewScaleListener(object : CanvasGestureLayout.OnViewScaleListener {
            override fun onScale(scale: Float) {
                VBind.canvasView.setScale(scale)
            }
        })
    }

    private fun initListener() {
        // Same save-then-finish sequence as the back-press callback.
        VBind.ivBack.setOnClickListener {
            saveCanvasData()
            finishAfterTransition()
        }

        // Each throttled listener gets its own last-click holder, so clicks on one control do not
        // block another.
        VBind.llTotalSwitch.setOnClickListener(TotalSwitchClickListener(Ref.LongRef(), ToolUtil.CLICK_SPACE_TIME, this))

        VBind.tvExitFullscreen.setOnClickListener(FullScreenExitListener(Ref.LongRef(), this))

        VBind.ivShowDevicePanel.setOnClickListener(ShowDevicePanelClickListener(Ref.LongRef(), ToolUtil.CLICK_SPACE_TIME, this))

        VBind.flFoldDevicePanel.setOnClickListener(HideDevicePanelClickListener(Ref.LongRef(), ToolUtil.CLICK_SPACE_TIME, this))

        VBind.clDevicePanel.setOnChildTouchChange()

        VBind.clDevicePanel.setOnSlideChangeListener(object : DragChangeSizeConstraintLayout.OnSlideChangeListener {
            override fun onSizeChangeLevel(level: DragChangeSizeConstraintLayout.WidthLevel) {
                when (level) {
                    DragChangeSizeConstraintLayout.WidthLevel.MIN -> {
                        VBind.ivSlideChangeWidth.setImageResource(R.drawable.iv_slide_change_width_min)
                    }

                    DragChangeSizeConstraintLayout.WidthLevel.MIDDLE -> {
                        VBind.ivSlideChangeWidth.setImageResource(R.drawable.iv_slide_change_width_middle)
                    }

                    else -> {
                        VBind.ivSlideChangeWidth.setImageResource(R.drawable.iv_slide_change_width_max)
                    }
                }
            }
        })

        // Bound to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, mBackPressedCallback)

        VBind.ivAddDeviceIcon.setOnClickListener(DoClickAnimatorListener(Ref.LongRef(), this))

        VBind.includeAddDevice.ivAddBack.setOnClickListener(AddDevicesBottomListener(Ref.LongRef(), this))

        VBind.ivCloseFxPanel.setOnClickListener {
            destroyFxPanel()
        }

        VBind.ivFineTuningAdd.setOnClickListener {
            // Plus and minus move by 0.1 and clamp at the bounds. For example, 2.95 + 0.1 becomes
            // 3, and 0.55 - 0.1 becomes 0.5.
            if (mElementScale < 3f) {
                mElementScale = min(mElementScale + 0.1f, 3f)
                VBind.fineTuningBar.setRadio(mElementScale)
            }
        }

        VBind.ivFineTuningSub.setOnClickListener {
            if (mElementScale > 0.5f) {
                mElementScale = max(mElementScale - 0.1f, 0.5f)
                VBind.fineTuningBar.setRadio(mElementScale)
            }
        }

        VBind.ivFineTuningReset.setOnClickListener {
            mElementScale = 1f
            VBind.fineTuningBar.setRadio(mElementScale)
        }

        VBind.fineTuningBar.setOnScaleRadioSelectedListener(object : DiagramFineTuningBar.OnScaleRadioSelectedListener {
            // The ratio goes to the scale method for the current touch mode. Any other mode only
            // stores the ratio.
            override fun onRadioChanged(radio: Float, isScaleEnd: Boolean, isUserTouch: Boolean) {
                DiagramUtils.log("缩放：${radio}")
                mElementScale = radio
                when (VBind.canvasView.touchMode) {
                    CanvasView.TOUCH_MODE_MULTIPLIE_SELECT -> {
                        VBind.canvasView.scaleMultiSelectFrameElement(radio, isScaleEnd)
                    }
                    CanvasView.TOUCH_MODE_GROUP_SELECT -> {
                        VBind.canvasView.scaleGroupSelectFrameElement(radio, isScaleEnd)
                    }
                    CanvasView.TOUCH_MODE_SINGLE_SELECT -> {
                        VBind.canvasView.scaleElement(radio, isScaleEnd)
                    }
                }
            }
        })

        VBind.ivCloseDeviceParamsPanel.setOnClickListener {
            destroyDeviceParamsPanel()
        }

        VBind.lyAddScenePresetSmall.setOnClickListener {
            //总数量+1
            val canUseNameCursor = if (mSmallScenePresetAdapter == null) {
                1
            } else {
                var index = mSmallScenePresetAdapter!!.data.size + 1
                while (mSmallScenePresetAdapter!!.data.any {
                        it.projectScenePreset?.sceneName?.contains(index.toString()) == true
                    }) {
                    index++
                }
                index
            }

            showCreateScenePresetDialog(canUseNameCursor)
        }

        VBind.flScenePresetEndFunIcon.setOnClickListener {
            showManagerScenePresetDialog()

        }
    }







    /**
     * 获取画布上所有真实设备的macAddress列表
     */
    private fun getInCanvasRealDeviceMacAddressList(): MutableList<String> {
        // Collects the MACs of real-light elements only. Elements without a MAC are left out.
        val inCanvasRealDeviceMacList = mutableListOf<String>()
        VBind.canvasView.getItemList().forEach { model ->
            if (model.type?.value == ComponentModel.ELEMENT_TYPE_REAL_LIGHT) {
                model.deviceMacAddress?.let {
                    inCanvasRealDeviceMacList.add(it)
                }
            }
        }
        return inCanvasRealDeviceMacList
    }


    /**
     * 展示扫描到的设备列表，并开始扫描
     */
    fun showAddedDeviceViewAndStart() {
        // Builds a new add-device manager and wires its callbacks: in-canvas MACs, find-light
        // clicks, multi-item drags, node state updates, and a finish action. It then starts a
        // search and checks that Bluetooth is on.
        deviceAddManager = PadAddDeviceManager(this,
            VBind.includeAddDevice,
            viewModel.projectId,
            { getInCanvasRealDeviceMacAddressList() },
            { nodeInfo, _ ->
                //闪灯:1.画布上已经添加过的真实灯点击闪灯 2.添加流程中设备闪灯

                //选中当前当前节点灯
                VBind.canvasView.selectElement(nodeInfo.fdsNodeInfo!!.getMacAddress())
                // A state of -1 stops all find-light blinking, stops it for this MAC on the
                // canvas, and shows a toast.
                if (nodeInfo.localFdsNodeState == -1) {
                    //设备离线的
                    deviceAddManager!!.stopFindLightState()//停止所有设备闪灯
                    VBind.canvasView.canvasController.stopFindLightCurrent(nodeInfo.fdsNodeInfo!!.getMacAddress())
                    ToolUtil.getInstance()
                        .showShort(this, getString(R.string.pad_light_word24))
                } else {
                    // A second click on the in-canvas device that last started find-light is
                    // ignored.
                    if (nodeInfo.isInCanvas && isFindLightInCanvasDeviceLastMacAddress == nodeInfo.fdsNodeInfo!!.getMacAddress()) return@PadAddDeviceManager
                    val startFindLight: () -> Unit = {
                        isFindLightInCanvasDeviceLastMacAddress =
                            nodeInfo.fdsNodeInfo!!.getMacAddress()
                    }
                    // For in-canvas devices, only the remembered MAC is toggled. Off-canvas
                    // devices that are blinking stop on the canvas, in the mesh manager and in the
                    // panel; ones that are not blinking become the remembered MAC.
                    if (nodeInfo.isInCanvas) {
                        if (nodeInfo.isFindLightState) {
                            //设备之前是闪灯状态,则停止闪灯
                            isFindLightInCanvasDeviceLastMacAddress = ""
                        } else {
                            //设备之前是不是闪灯状态,则使用新的列表开始闪灯,停止其他闪灯
                            startFindLight()
                        }
                    } else {
                        if (nodeInfo.isFindLightState) {
                            //设备已经搜索到,是闪灯状态,则停止闪灯
                            VBind.canvasView.canvasController.stopFindLightCurrent(nodeInfo.fdsNodeInfo!!.getMacAddress())
                            deviceMeshManager.finishFindLight()
                            deviceAddManager!!.stopFindLightState()//停止所有设备闪灯
                        } else {
                            //设备搜索到的,不是闪灯状态的,则使用新的列表开始闪灯,停止其他闪灯
                            startFindLight()
                        }
                    }
                }
            },
            { touchView, touchItems ->
                val selectedNodeInfoList = mutableListOf<PadAddedNodeInfo>()
                // Only items not yet on the canvas are dragged. The first of them supplies the
                // product name and node info, and all of them travel as padAddNodeInfos.
                touchItems.forEachIndexed { _, pair ->
                    val data = pair.first
                    val adapterPosition = pair.second
                    if (!data.isInCanvas) selectedNodeInfoList.add(data)
                    logD(TAG, "\u62d6\u62fd\u7684\uff1a${data.fdsNodeInfo!!.getMacAddress()},position:$adapterPosition")
                }
                if (selectedNodeInfoList.isNotEmpty()) {

                    val tmpDeviceInfo1 = selectedNodeInfoList[0]
                    tmpDragItem = DragItemInfo(
                        tmpDeviceInfo1.productName,
                        tmpDeviceInfo1.fdsNodeInfo,
                        null,
                        null,
                        0,
                        selectedNodeInfoList
                    )
                    // The shadow shows the item count. The lambda's result is the drag start
                    // result, or false when no item qualifies.
                    touchView.startDragAndDrop(
                        null,
                        MyDragShadowBuilder(this, selectedNodeInfoList.size),
                        null,
                        0
                    )
                } else {
                    false
                }
            },
            fun(nodes: List<FDSNodeInfo>) {
                //补充设备的在线状态(离线数量或者在线)
                val updateDeviceList = mutableListOf<Pair<String, Boolean>>()
                nodes.forEach { node ->
                    updateDeviceList.add(Pair(node.getMacAddress(), node.getFDSNodeState() == -1))
                }
                // Each pair holds the MAC and whether that node's state is -1.
                VBind.canvasView.canvasController.bathUpdateRealDeviceStateAndDeviceOffLineState(updateDeviceList)

                // When the panel shows a device, its stored bean is reloaded by project and MAC.
                // Outside group mode the panel is then rebuilt with the light parameters for the
                // type in the first half of the pair.
                if (VBind.llDeviceParamsPanel.isVisible()
                    && selectedNodePair != null
                ) {
                    val filterNodeList = nodes.filter {
                        it.getMacAddress() ==
                        selectedNodePair!!.second.macAddress
                    }
                    filterNodeList.forEachIndexed { _, node ->
                        val updatedNodeInfo = BoxMultiHelper.queryNodeByProjectIdAndMacAddress(
                            selectedNodePair!!.second.projectId, selectedNodePair!!.second.macAddress
                        )//更新当前选中节点灯最新设备信息
                        updatedNodeInfo?.let {
                            selectedNodePair = Pair(selectedNodePair!!.first, updatedNodeInfo)
                        }
                        if (!isGroupParamsPanelShowing) {//多选组合模式下只传坐标变更,不传节点信息数据
                            initDeviceCommonModeData(
                                updatedNodeInfo, BoxMultiHelper.getLightParam(selectedNodePair!!.first!!.type)
                            )
                        }
                    }
                }
            }) {
            // Final callback given to the manager. It saves, then stops find-light in the mesh
            // manager right after the save is launched, without waiting for the write.
            saveCanvasData {
            }
            deviceMeshManager.finishFindLight()
        }
        deviceAddManager!!.searchDevice()
        // If Bluetooth is off, the check stops the search that was just started and shows the
        // dialog.
        checkBleOpen()
    }


    //创建场景预设
    private fun showCreateScenePresetDialog(canUseNameCursor: Int) {
        // Refuses during remote help outside demo, and while the add panel is open. Otherwise it
        // saves first, so the element count read below comes from the saved scene.
        if (!MineApp.isDemo && MineApp.isSupportRemoteHelp) {
            ToolUtil.getInstance().showShort(this, getString(R.string.scene_preset_word25))
            return
        }
        if (VBind.includeAddDevice.clAddDevices.isVisible()) {
            ToolUtil.getInstance().showShort(this, getString(R.string.pad_light_word21))
            return
        }
        saveCanvasData {
            val elements = viewModel.currentSceneJsonObject.getJSONArray(JsonKey.scene_elements)
            val mashDeviceCount = FDSMeshApi.getInstance().fdsNodes.size
            // Outside demo mode, the dialog needs at least one mesh node or one canvas element.
            if (!MineApp.isDemo && mashDeviceCount <= 0 && elements.size <= 0) {
                ToolUtil.getInstance().showShort(this, getString(R.string.scene_preset_word16))
                return@saveCanvasData
            }
            PadScenePresetCreateDialog(this,
                canUseNameCursor,
                SceneNameSameCheck(this),
                ScenePresetCreateAction(this)
            ).show()
        }
    }

    private fun showManagerScenePresetDialog(checkEditPosition: Int? = null) {
        // Opens only when no list dialog is showing. checkEditPosition comes from a long press and
        // is passed to the dialog.
        if (scenePresetDialog != null && scenePresetDialog!!.isShowing()) return
        if (VBind.includeAddDevice.clAddDevices.isVisible()) {
            ToolUtil.getInstance().showShort(this, getString(R.string.pad_light_word21))
            return
        }
        scenePresetDialog = PadScenePresetListDialog.Builder(this)
            .setList(
                viewModelScenePreset.getScenePresetList(viewModel.projectId).toMutableList(),
                viewModelScenePreset.getProjectScenePresetSelectIndex(viewModel.projectId),
                checkEditPosition
            )
            .setOnSceneIconListener(object : PadScenePresetListDialog.SceneIconListener {
                override fun onSceneIconClick(scene: ScenePresetModel, selectedSceneIndex: Int) {
                    onSelectSmallScenePresetItemAndDoScenePresetApply(scene, selectedSceneIndex)
                }

                override fun onAddScenePreset(canUseNameCursor: Int) {
                    showCreateScenePresetDialog(canUseNameCursor)
                }

                // Deleting all presets, or the selected one, resets the project's selected index
                // to -1 before the reload.
                override fun onSceneDeleteFinish(isAllDelete: Boolean, isDeleteCurrentSelect: Boolean) {
                    if (isAllDelete || isDeleteCurrentSelect) {
                        viewModelScenePreset.onChangeSelectIndexInProject(-1, viewModel.projectId)
                    }
                    onChangeScenePresetData()
                    ToolUtil.getInstance().showShort(this@PadDiagramActivity, getString(R.string.scene_preset_word12))
                }

                override fun onSceneRenameFinish() {
                    onChangeScenePresetData()
                    ToolUtil.getInstance().showShort(this@PadDiagramActivity, getString(R.string.scene_preset_word13))
                }
            }).show()
    }

    /**
     * The adapter moves the selection in the UI from the old index to the new one. The lambda then
     * stores the index in the view model and the project before applying the preset.
     */
    private fun onSelectSmallScenePresetItemAndDoScenePresetApply(scene: ScenePresetModel, selectedSceneIndex: Int) {
        mSmallScenePresetAdapter!!.selectSceneIndexUI(
            selectedSceneIndex, viewModelScenePreset.curSelectScenePresetIndex
        ) {
            viewModelScenePreset.curSelectScenePresetIndex = selectedSceneIndex
            viewModelScenePreset.onChangeSelectIndexInProject(selectedSceneIndex, viewModel.projectId)
            onScenePresetApply(scene)
        }
    }






    /**================================================场景预设功能================================================ */
    internal fun onChangeScenePresetData() {
        /*1.判断当前项目有没有选中的场景预设*/
        viewModelScenePreset.curSelectScenePresetIndex =
            viewModelScenePreset.getProjectScenePresetSelectIndex(viewModel.projectId)
        /*其次查询出当前项目的预设数据并且全部加载出来*/
        val scenePresetList = viewModelScenePreset.getScenePresetList(viewModel.projectId)
        //往适配器添加数据并且更新UI
        if (mSmallScenePresetAdapter == null) {
            // First call only: the strip adapter is created with a fixed size and a horizontal
            // layout, then reused by later calls.
            mSmallScenePresetAdapter = PadSmallScenePresetAdapter()
            VBind.rvScenePreset.setHasFixedSize(true)
            VBind.rvScenePreset.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            VBind.rvScenePreset.adapter = mSmallScenePresetAdapter
        }
        // The click handler captures this call's list, so it is set again on every reload;
        // out-of-range positions are ignored.
        mSmallScenePresetAdapter!!.setOnItemClickListener { _, _, i ->
            if (VBind.includeAddDevice.clAddDevices.isVisible) {
                ToolUtil.getInstance().showShort(this, getString(R.string.pad_light_word21))
                return@setOnItemClickListener
            }
            //点击列表中的某一个item
            if (i in 0..<scenePresetList.size) {
                onSelectSmallScenePresetItemAndDoScenePresetApply(scenePresetList[i], i)
            }
        }
        mSmallScenePresetAdapter!!.setOnItemLongClickListener { _, _, position ->
            //真机震动一下
            SystemUtil.vibrate(200)
            showManagerScenePresetDialog(position)
            true
        }
        /*更新当前为选中的item*/
        if (viewModelScenePreset.curSelectScenePresetIndex != -1 && viewModelScenePreset.curSelectScenePresetIndex >= 0) {
            // A selected index at or beyond the list end is ignored, and -1 means nothing is
            // selected.
            if (viewModelScenePreset.curSelectScenePresetIndex < scenePresetList.size) {
                scenePresetList[viewModelScenePreset.curSelectScenePresetIndex].isUseSelect = true
            }
        }
        // The strip always receives the new list; an open list dialog gets the same data and
        // selected index.
        mSmallScenePresetAdapter!!.setList(scenePresetList)
        //判断预设列表是否在显示状态,需要刷新数据
        scenePresetDialog?.setList(scenePresetList.toMutableList(), viewModelScenePreset.curSelectScenePresetIndex)
    }

    private fun onScenePresetApply(sceneModel: ScenePresetModel) {
        // Rejects a repeat within 500 ms, remote help, an open add panel, and presets without
        // project data. It then closes the panel, shows loading, and lets the view model apply the
        // preset.
        if (ToolUtil.getInstance().isFastClick(500)) return
        if (MineApp.isSupportRemoteHelp) return
        if (VBind.includeAddDevice.clAddDevices.isVisible) {
            ToolUtil.getInstance().showShort(this, getString(R.string.pad_light_word21))
            return
        }
        if (sceneModel.projectScenePreset == null) return
        destroyDeviceParamsPanelAndUnSelectInList()
        //应用场景,显示加载状态
        showStatusLoading(R.string.scene_preset_word23)
        val projectScenePresetModel = sceneModel.projectScenePreset!!
        viewModelScenePreset.onScenePresetApply(
            this,
            projectScenePresetModel,
        ) { success, canvas, isOpenErrorProtectSwitch, deleteDeviceCount ->
            var reDrawCanvas = false
            //画布中剩余的元素个数
            var elementCount = 0
            //回调中的画布有可能没有当前的灯具:
            // 1.灯具已经被删除  2.更换了新的画布
            if (canvas != null) {
                // The callback's canvas JSON is parsed. A canvas whose UUID matches the open scene
                // loses its real-light elements whose MAC is no longer in the current list, then
                // becomes the scene and is counted. Parse errors and other UUIDs are only logged.
                runCatching {
                    JSONObject.parseObject(canvas.canvasJson)
                }.onSuccess { sceneJsonObject ->
                    if (canvas.canvasJsonUuid == viewModel.currentSceneUUID) {
                        //场景中反序列化之后,保存的场景设备已经被删除了
                        val sceneElementArray = sceneJsonObject.getJSONArray(JsonKey.scene_elements)
                        val deleteElementArray = mutableListOf<JSONObject>()
                        // Matching elements are collected first and removed after the scan, so the
                        // indices used by the scan do not shift.
                        repeat(sceneElementArray.size) {
                            if (sceneElementArray.getJSONObject(it).getIntValue(JsonKey.element_type)
                                == ComponentModel.ELEMENT_TYPE_REAL_LIGHT
                            ) {
                                //布光图中灯具
                                val macAddress = sceneElementArray.getJSONObject(it)
                                    .getString(JsonKey.element_light_mac)
                                val item = if (isClickDemo) {
                                    demoDeviceManager.findNodeItemAndIndexByMacAddress(macAddress!!)
                                } else {
                                    mLightDevicesAdapter?.findNodeItemByMacAddress(macAddress)
                                }
                                if (item == null) {
                                    //当前设备与分组数据库中已经不存在了,需要从当前的场景中删除
                                    deleteElementArray.add(sceneElementArray.getJSONObject(it))
                                }
                            }
                        }
                        deleteElementArray.forEach {
                            sceneElementArray.remove(it)
                        }
                        sceneJsonObject.put(JsonKey.scene_elements, sceneElementArray)
                        //更新当前的sceneJsonObject
                        viewModel.currentSceneJsonObject = sceneJsonObject
                        elementCount = sceneElementArray.size
                        //是否重绘画布
                        reDrawCanvas = true
                    } else {
                        //预设中的布光图uuid和场景中的不一致
                        logD(TAG, "场景预设应用时,预设中的布光图uuid和场景中的不一致")
                    }
                }.onFailure { ex ->
                    //json反序列化错误,读取失败
                    logD(TAG, "场景预设应用时，图标的读取出错：${ex.message}")
                }
            }
            val allCount = deleteDeviceCount
            //拼接保存结果
            val detailSB = java.lang.StringBuilder()
            // Success always reports "applied", and adds the count of deleted devices when it is
            // above zero; for example, 2 appends ",2 " and the fixtures and no-response texts.
            // Failure with a canvas reports applied only if elements remain. Failure without a
            // canvas depends on the error-protect switch.
            val allResult = if (success) {
                onRefreshDeviceAndGroupList()
                if (allCount > 0) {
                    val appliedText = getString(R.string.scene_preset_word18)
                    val noResponseText = getString(R.string.scene_preset_word19)
                    val fixturesText = getString(R.string.scene_preset_word20)
                    detailSB.append(appliedText).append(",").append(allCount).append(" ").append(fixturesText).append(noResponseText)
                } else {
                    detailSB.append(getString(R.string.scene_preset_word18))
                }
                true
            } else {
                if (canvas != null) {
                    //需要保存到画布中的设备是否存在
                    if (elementCount > 0) {
                        detailSB.append(getString(R.string.scene_preset_word18))
                        true
                    } else {
                        detailSB.append(getString(R.string.scene_preset_word17))
                        false
                    }
                } else {
                    if (isOpenErrorProtectSwitch) {
                        detailSB.append(getString(R.string.scene_preset_word24))
                    } else {
                        detailSB.append(getString(R.string.scene_preset_word17))
                    }
                    false
                }
            }
            // A pruned canvas is reloaded without clearing undo steps and without live device
            // states, then saved.
            if (reDrawCanvas) {
                //重新加载画布
                initCanvasData(clearStep = false, useRealDeviceState = false)
                //保存画布数据
                saveCanvasData()
            }
            // The result appears 50 ms later, and the scene queue is cleared at the same time.
            mHandler.postDelayed({
                showSuccessAndHideLoading(allResult, detailSB.toString())
                //清除所有的场景队列
                viewModelScenePreset.onSceneQueueClear()
            }, 50)
        }
    }

    /**
     * Demo mode hands off to the demo manager. Real mode updates every visible group and every
     * node whose state is not -1, stores them, recolors their canvas elements, syncs the panel,
     * and sends one command for all devices.
     */
    internal fun onTotalSwitchChange(isSwitch: Boolean) {
        if (isClickDemo) {
            demoDeviceManager.onDemoTotalSwitchChange(isSwitch)
            // Demo passes the bean id as the key, matching the demo branch of
            // changeSelectDeviceSwitchInParamPanel.
            changeSelectDeviceSwitchInParamPanel(viewModelLightControl.curBeanId.toInt(), isSwitch)
            return
        }
        mLightDevicesAdapter?.allNodesContainInVisible?.forEach { item ->
            if (item.item is PadGroupInfo) {
                val groupInfo = item.item as PadGroupInfo
                groupInfo.groupBean!!.isSwitch = isSwitch
                BoxMultiHelper.putGroup(groupInfo.groupBean!!)
            }
            if (item.item is PadNodeInfo) {
                val nodeInfo = item.item as PadNodeInfo
                if (nodeInfo.localFdsNodeState != -1) {
                    nodeInfo.nodeBean!!.isSwitch = isSwitch
                    BoxMultiHelper.putDevice(nodeInfo.nodeBean!!)
                    //画布同步灯具开关状态
                    val deviceMacAddress = nodeInfo.nodeBean!!.macAddress
                    onSyncLightColorInCanvas(deviceMacAddress, isSwitch, getDeviceLightColor(nodeInfo.fdsNodeInfo!!))
                }
            }
        }
        mLightDevicesAdapter?.notifyDataSetChanged()
        //灯具参数面板的
        changeSelectDeviceSwitchInParamPanel(viewModelLightControl.meshAddress, isSwitch)
        //这个是对SDK的操作,0xFFFF 为全部设备的地址
        LorretoCommandApi.getInstance().changeLightSwitch(0xFFFF, isSwitch)
        // The global switch is set last, after the list updates and the command.
        MineApp.isSwitch = isSwitch
    }

    /**画布初始化方法*/
    private fun initCanvasData(clearStep: Boolean = true, useRealDeviceState: Boolean = true) {
        // Loads the scene elements (an empty array when absent), records an undo step, restores
        // zoom and offset, and hands any pending device states to the canvas once.
        val sceneElementArray = viewModel.currentSceneJsonObject.getJSONArray(JsonKey.scene_elements) ?: JSONArray()
        if (clearStep) {
            VBind.canvasView.clearStep()
        }
        // 加载新画布,如果不是复制来的场景,则根据设备当前真实状态渲染元素样式
        VBind.canvasView.load(elementsJson = sceneElementArray, useRealDeviceState = useRealDeviceState)
        VBind.canvasView.saveStep()
        //计算画布缩放系数和坐标系偏移位置
        val screenSize = DisplayUtil.getScreenSize(this)
        val interfaceWidthCenter: Int = VBind.canvasView.width / 2
        val interfaceHeightCenter: Int = VBind.canvasView.height / 2
        val newJsonObject = viewModel.currentSceneJsonObject
        // The defaults passed here are canvas center minus screen center. For example, a canvas
        // 1600 wide on a screen 2000 wide gives 800 - 1000 = -200 for X.
        val jsonObject = getCanvasSetting(
            sceneJsonObject = newJsonObject,
            //让画布的中心成为缩放的中心
            defaultTranX = interfaceWidthCenter - screenSize.x / 2f,
            defaultTranY = interfaceHeightCenter - screenSize.y / 2f
        )
        val scale = jsonObject.getFloatValue(JsonKey.canvas_setting_scale, 1.0f)
        val transX = jsonObject.getFloatValue(JsonKey.canvas_setting_offsetX)
        val transY = jsonObject.getFloatValue(JsonKey.canvas_setting_offsetY)

        val touchPivotX = interfaceWidthCenter
        val touchPivotY = interfaceHeightCenter
        VBind.canvasView.setScale(scale)
        VBind.canvasGestureLayout.doZoom(scale, touchPivotX, touchPivotY, transX.toInt(), transY.toInt())
        // 向画布更新设备实时状态
        val mRealDeviceStateList = mRealDeviceStateList
        // States are sent 200 ms later while the field is cleared at once. Only the first load
        // after a list build uses them; the local copy keeps them for the delayed call.
        if (mRealDeviceStateList != null) {
            VBind.canvasView.postDelayed({
                VBind.canvasView.canvasController.batchUpdateRealDeviceState(mRealDeviceStateList)
            }, 200)
            this.mRealDeviceStateList = null
        }
    }


    /** 删除指定元素 */
    fun deleteElement(elements: List<DeleteElementIndex>) {
        // Only real-light elements with a MAC matter. When none are present, the method returns
        // before any list update or save.
        val needOffline =
            elements.filter { it.elementType?.value == ComponentModel.ELEMENT_TYPE_REAL_LIGHT }
                .mapNotNull { it.macAddress }
        if (needOffline.isEmpty()) return
        VBind.canvasView.canvasController.deleteRealDeviceState(needOffline.toMutableList())

        // Demo mode only updates the demo list and returns without saving.
        if(isClickDemo){
            getDemoDeviceManager().onDemoChangeNodeInCanvasState(needOffline.toMutableList())
            return
        }

        mLightDevicesAdapter?.getAllNodesContainInVisible()?.forEach {
            if (it.item is PadNodeInfo) {
                val item = it.item as PadNodeInfo
                if (needOffline.contains(item.fdsNodeInfo!!.macAddress)) {
                    item.isInCanvas = false
                }
            }
        }
        mLightDevicesAdapter?.notifyDataSetChanged()

        //推荐添加控件逻辑
        if (VBind.includeAddDevice.clAddDevices.isVisible()) {
            needOffline.forEach {
                if (it != null) {
                    deviceAddManager?.findItemRefreshInCanvasState(it, false, true)
                }
            }
        }
        saveCanvasData()
    }

    /*********************************canvasView逻辑***********************************/
    fun saveCanvasData(doSomethingAfterSave: (() -> Unit)? = null) {
        // The JSON is built on the main thread and written on the IO dispatcher. The follow-up
        // work runs on the main thread.
        lifecycleScope.launch(Dispatchers.Main.immediate) {

            // The scene's elements and canvas settings are replaced, and the scene is put back at
            // its index in the project scenes array, so the write below stores the whole project.
            getViewModel().currentSceneJsonObject[JsonKey.scene_elements] = VBind.canvasView.save()
            getViewModel().currentSceneJsonObject[JsonKey.scene_canvas_setting] =
                VBind.canvasView.saveCanvasSetting()

            getViewModel().currentProjectJsonObject.getJSONArray(JsonKey.project_scenes)
                .set(getViewModel().currentSceneIndexInProjectJson, getViewModel().currentSceneJsonObject)
            //TODO 当场景比较多，修改不多时，此处可以检测数据是否相同
            withContext(Dispatchers.IO) {
                DiagramUtils.saveDiagramProjectJson(
                    getViewModel().currentProjectJsonObject.getString(JsonKey.project_uuid),
                    getViewModel().currentProjectJsonObject
                )
            }
            // Runs on the main thread after the IO write returns, with the optional follow-up
            // action.
            disableSaveMenuItem(doSomethingAfterSave)
        }

    }

    /** 切换全屏或非全屏 */
    fun switchFullScreen(toFullScreen: Boolean) {
        // Full screen hides every panel and shows the exit button. Leaving it shows the device
        // panel only when it is not shifted left (translationX >= 0), otherwise its reopen button;
        // the parameter panel stays hidden.
        if (toFullScreen) {
            VBind.llTotalSwitch.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.transparent
                )
            )
            VBind.tvExitFullscreen.visible()
            VBind.clTitleBar.gone()
            VBind.clDevicePanel.gone()
            VBind.ivShowDevicePanel.gone()
            VBind.llExpandCollapse.gone()
            VBind.clComponentList.gone()
            VBind.llDeviceParamsPanel.gone()
            VBind.clScenePreset.gone()
        } else {
            VBind.llTotalSwitch.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.top_bg
                )
            )
            VBind.tvExitFullscreen.gone()
            VBind.clTitleBar.visible()
            if (VBind.clDevicePanel.translationX >= 0f) {
                VBind.clDevicePanel.visible()
                VBind.ivShowDevicePanel.gone()
            } else {
                VBind.ivShowDevicePanel.visible()
            }
            VBind.llExpandCollapse.visible()
            VBind.clComponentList.visible()
            VBind.clScenePreset.visible()
        }
    }


    /** 刷新实体灯列表 */
    fun refreshRealLightList(canvasElements: JSONArray?) {


        // Derives the in-canvas state from element JSON, such as after undo or redo. Each
        // real-light element gives a (code, MAC) pair, and while the add panel is visible also a
        // (MAC, associate number) pair whose number defaults to -1.
        val addDeviceState = VBind.includeAddDevice.clAddDevices.isVisible()
        val allDeviceInCanvasState =
            mutableListOf<Pair<String, String>>()//所有控件code，lightMac对   //TODO light_mac 后续改一下
        val redoUndoStateNeed =
            if (addDeviceState) mutableListOf<Pair<String, Int>>() else null//控件推荐功能 撤销重做情况，所有控件mac，相连的light_mac 其实用的是associatedLightNumber
        if (!canvasElements.isNullOrEmpty()) {
            for (index in 0 until canvasElements.size) {
                val element = canvasElements.getJSONObject(index)
                val type = element.getIntValue(JsonKey.element_type)
                if (type == ComponentModel.ELEMENT_TYPE_REAL_LIGHT) {
                    allDeviceInCanvasState.add(
                        Pair(
                            element.getString(JsonKey.element_code),
                            element.getString(JsonKey.element_light_mac)
                        )
                    )
                    redoUndoStateNeed?.add(
                        Pair(
                            element.getString(JsonKey.element_light_mac),
                            element.getIntValue(JsonKey.element_associate_number, -1)
                        )
                    )
                }
            }
        }
        if (addDeviceState) deviceAddManager?.onRedoOrUndoStateCanvasChange(redoUndoStateNeed!!)

        mLightDevicesAdapter?.getAllNodesContainInVisible()?.forEach {
            if (it.item is PadNodeInfo) {
                val item = it.item as PadNodeInfo
                // A row counts as on the canvas when any pair's MAC equals its node MAC. Rows with
                // no match are reset to false.
                val inCanvas = allDeviceInCanvasState.any { pair ->
                    pair.second == item.fdsNodeInfo!!.macAddress
                }
                item.isInCanvas = inCanvas
            }
        }
        mLightDevicesAdapter?.notifyDataSetChanged()

    }


    /** 更新灯状态 */
    override fun onNodeStatusChange(meshAddressList: MutableList<Int>) {
        // Drops repeated address lists, then applies the change on the main thread. Example: [3,5]
        // at t=0 is accepted, [3,5] at 600 ms is dropped, and [3,5] at 1200 ms is accepted. [5,3]
        // is always accepted, because its joined text differs.
        val logStr = "本次通知到的节点更新：${meshAddressList.joinToString(",")}"
        logD(TAG,logStr)
        com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils.log(meshAddressList.joinToString(","))
        val currentTimeMillis = System.currentTimeMillis()
        val logE = meshAddressList.joinToString(",")
        //如果同一批节点1秒之内再次发来通知就节流
        if (lastStatusChangedNodeStr == logE &&(currentTimeMillis - lastStatusChangeTimestamp < 1000L)) {
            logD(TAG,"mesh节点状态更新,被lastStatusChangedNodeStr拦截,不再刷新下去")
            return
        }
        lastStatusChangeTimestamp = currentTimeMillis
        lastStatusChangedNodeStr = logE

        // Counts addresses, not callbacks, and only for accepted lists.
        reportMeshDevice2HereCount += meshAddressList.size

        com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils.log("mesh节点状态更新")
        logD(TAG,"mesh节点状态更新,没被lastStatusChangedNodeStr时间间隙拦截")
        lifecycleScope.launch(Dispatchers.Main) {
            applyNodeStatusChange(meshAddressList)
        }
    }

    /** 初始化模式跟色温调色 */
    fun initDeviceModeData(bean: PadNodeInfo) {
        // Needs the mesh node info to find the light parameters by type; without it nothing
        // changes.
        val nodeBean = bean.nodeBean
        if (bean.fdsNodeInfo == null) {
            logD(TAG,"initDeviceModeData-->bean.fdsNodeInfo == null")
            return
        }
        val type = bean.fdsNodeInfo!!.type
        val lightDeviceBean = BoxMultiHelper.getLightParam(type)
        initDeviceCommonModeData(nodeBean, lightDeviceBean)
    }




    /**
     * 适配组模式界面
     */
    fun initGroupModeData(bean: PadGroupInfo) {
        // Uses the parameters the group's mesh members share. When none are shared,
        // initGroupCommonModeData stops at its null check.
        if (bean.fdsGroupInfo == null) {
            logD(TAG, "initGroupModeData-->bean.fdsGroupInfo == null")
            return
        }
        val groupFDSNodes =
            FDSMeshApi.getInstance().getGroupFDSNodes(bean.fdsGroupInfo!!.address)
        // 从组内设备中遍历,返回组内相同的设备参数
        val fdsNodeInfo =
            ContentCoverUtil.getLightGroupSameParamFDS(groupFDSNodes)
        // 以组为单位大范围初始化
        initGroupCommonModeData(bean.groupBean, fdsNodeInfo)
    }

    /**
     * 设备影响界面
     */
    fun initDeviceCommonModeData(
        nodeBean: NodeBean?,
        lightDeviceBean: LightDeviceBean?
    ) {
        // Stops unless both beans exist and the light declares modes. It then fills the control
        // model as a node before initModeData reads it.
        logD(TAG, "设备触发选中模式页展示一遍，是：${nodeBean?.macAddress}")
        if (lightDeviceBean == null || nodeBean == null) {
            logD(
                TAG,
                "initDeviceCommonModeData--bean.nodeBean == null||lightDeviceBean == null"
            )
            return
        }
        val modeTypeArr = lightDeviceBean.modeType
        if (modeTypeArr.isNullOrEmpty()) {
            logD(TAG, "设备触发选中模式页,但lightDeviceBean.modeType是空集合")
            return
        }
        // The global switch takes the node's stored state, so the panel switch opens in that
        // state.
        MineApp.isSwitch = nodeBean.isSwitch
        viewModelLightControl.nodeBean = nodeBean
        viewModelLightControl.isGroup =
            false
        viewModelLightControl.lightDeviceBean = lightDeviceBean
        viewModelLightControl.GMVersion = lightDeviceBean.gmVersion
        viewModelLightControl.meshAddress = nodeBean.address
        viewModelLightControl.curBeanId = (nodeBean.id)
        initModeData(
            viewModelLightControl.lightDeviceBean,
            viewModelLightControl.isGroup
        )
    }

    /**
     * 组影响界面
     */
    fun initGroupCommonModeData(groupBean: GroupBean?, lightDeviceBean: LightDeviceBean?) {
        // Same as the node version, but fills the control model as a group, so initModeData reads
        // the group's modeIndex.
        logD(TAG, "组触发选中模式页展示一遍，是：${groupBean?.groupName}")
        if (lightDeviceBean == null || groupBean == null) {
            logD(
                TAG,
                "initGroupCommonModeData--bean.groupBean == null||lightDeviceBean == null"
            )
            return
        }
        val modeTypeArr = lightDeviceBean.modeType
        if (modeTypeArr.isNullOrEmpty()) {
            logD(TAG, "组触发选中模式页,但lightDeviceBean.modeType是空集合")
            return
        }
        // The global switch takes the group's stored state.
        MineApp.isSwitch = groupBean.isSwitch
        viewModelLightControl.groupBean = groupBean
        viewModelLightControl.isGroup = true
        viewModelLightControl.lightDeviceBean = lightDeviceBean
        viewModelLightControl.GMVersion =
            lightDeviceBean.gmVersion
        viewModelLightControl.meshAddress =
            groupBean.address
        viewModelLightControl.curBeanId = (groupBean.id)
        initModeData(
            viewModelLightControl.lightDeviceBean,
            viewModelLightControl.isGroup
        )
    }

    /**
     * 只适配设备参数板块
     */
    private fun initModeData(lightDeviceBean: LightDeviceBean, isGroup: Boolean) {
        // Rebuilds the mode panel. Pages and tab titles come from the light's mode list, the
        // stored modeIndex picks a tab, and a mask covers the panel when that mode has no page.
        destroyDeviceParamsPanel()
        viewModel.deviceParamsPanelMaskVisible = false
        VBind.clDeviceParamsPanelMask.visibility = View.GONE
        VBind.llDeviceParamsPanel.visibility = View.VISIBLE
        mFragmentList.clear()
        showModeTypeOfLight.clear()
        allModeTypeOfLight.clear()
        var curModeIndex = 0//默认0，即CCT模式
        // modeIndex indexes allModeTypeOfLight, not the tab list.
        if (isGroup) curModeIndex = viewModelLightControl.groupBean.modeIndex
        else curModeIndex = viewModelLightControl.nodeBean.modeIndex
        val allModeTypeArr = viewModel.allModeTypeArr
        val modeTypeArr = lightDeviceBean.modeType
        // Both callers stop on an empty mode list before reaching here. For such a list this
        // branch gives a single CctFragment page titled from slot 0 and leaves allModeTypeOfLight
        // empty.
        if (modeTypeArr.isNullOrEmpty()) {
            mFragmentList.add(PadDiagramDeviceCctFragment.newInstance(1))
            showModeTypeOfLight.add(allModeTypeArr[0])
        } else
            for ((index, modeTypeStr) in modeTypeArr.withIndex())//从数据库读取到的模式参数类型
            {
                // Each mode number maps to a fixed slot of allModeTypeArr. Some modes only add a
                // title to allModeTypeOfLight and get no page; others are skipped entirely when
                // the light lacks the feature. Numbers not listed are ignored.
                when (modeTypeStr.toInt()) {
                    0x01 -> {
                        mFragmentList.add(PadDiagramDeviceCctFragment.newInstance(modeTypeStr.toInt()))
                        showModeTypeOfLight.add(allModeTypeArr[0])
                        allModeTypeOfLight.add(allModeTypeArr[0])
                    }
                    0x02 -> {
                        // The library page is skipped when the color-temperature range is a single
                        // value or its maximum is below 2200. The mode then gets no title in
                        // either list, which shifts the positions of later modes in
                        // allModeTypeOfLight.
                        if (lightDeviceBean.colorTemp!!.min == lightDeviceBean.colorTemp!!.max || lightDeviceBean.colorTemp!!.max < 2200) {
                        } else {
                            mFragmentList.add(
                                PadDiagramDeviceCctLibraryFragment.newInstance(
                                    modeTypeStr.toInt()
                                )
                            )
                            showModeTypeOfLight.add(allModeTypeArr[1])
                            allModeTypeOfLight.add(allModeTypeArr[1])
                        }
                    }
                    // Declared but without a page: the title goes only into allModeTypeOfLight, so
                    // a stored index pointing here opens the mask.
                    0x03 -> {
                        allModeTypeOfLight.add(allModeTypeArr[2])
                    }
                    0x04 -> {
                        mFragmentList.add(PadDiagramDeviceHsiFragment.newInstance(modeTypeStr.toInt()))
                        showModeTypeOfLight.add(allModeTypeArr[3])
                        allModeTypeOfLight.add(allModeTypeArr[3])
                    }
                    0x05 -> {
                        if (lightDeviceBean.isNoRgb) {
                        } else {
                            mFragmentList.add(
                                PadDiagramDeviceRgbFragment.newInstance(
                                    modeTypeStr.toInt()
                                )
                            )
                            showModeTypeOfLight.add(allModeTypeArr[4])
                            allModeTypeOfLight.add(allModeTypeArr[4])
                        }

                    }
                    0x06 -> {
                        if (lightDeviceBean.isNoColorChip) {
                        } else {
                            mFragmentList.add(
                                PadDiagramDeviceColorChipsFragment.newInstance(
                                    modeTypeStr.toInt()
                                )
                            )
                            showModeTypeOfLight.add(allModeTypeArr[5])
                            allModeTypeOfLight.add(allModeTypeArr[5])
                        }
                    }
                    0x07 -> {
                        mFragmentList.add(PadDiagramDeviceXYFragment.newInstance(modeTypeStr.toInt()))
                        showModeTypeOfLight.add(allModeTypeArr[6])
                        allModeTypeOfLight.add(allModeTypeArr[6])
                    }
                    0x08 -> {
                        mFragmentList.add(
                            PadDiagramDeviceColorPickerFragment.newInstance(
                                modeTypeStr.toInt()
                            )
                        )
                        showModeTypeOfLight.add(allModeTypeArr[7])
                        allModeTypeOfLight.add(allModeTypeArr[7])
                    }
                    0x09 -> {
                        if (lightDeviceBean.isNoEffect) {
                        } else {
                            // effectVersion 0 selects the older Fx page; any other value selects
                            // the newer one.
                            if (lightDeviceBean.effectVersion != 0)
                                mFragmentList.add(
                                    PadDiagramDeviceFxFragment.newInstance(
                                        modeTypeStr.toInt()
                                    )
                                )
                            else
                                mFragmentList.add(
                                    PadDiagramDeviceOldFxFragment.newInstance(
                                        modeTypeStr.toInt()
                                    )
                                )
                            showModeTypeOfLight.add(allModeTypeArr[8])
                            allModeTypeOfLight.add(allModeTypeArr[8])
                        }
                    }
                    0x0a -> {
                        allModeTypeOfLight.add(allModeTypeArr[9])
                    }
                    0x0c -> {
                        allModeTypeOfLight.add(allModeTypeArr[11])
                    }
                    0x0e -> {
                        allModeTypeOfLight.add(allModeTypeArr[13])
                    }
                    0xF -> {
                        mFragmentList.add(
                            PadDiagramDeviceCctSliceFragment.newInstance(
                                modeTypeStr.toInt()
                            )
                        )
                        showModeTypeOfLight.add(allModeTypeArr[14])
                        allModeTypeOfLight.add(allModeTypeArr[14])
                    }
                    0x10 -> {
                        if (lightDeviceBean.colorTemp!!.selfieMin == lightDeviceBean.colorTemp!!.selfieMax) {
                        } else {
                            mFragmentList.add(
                                PadDiagramCctSelfieFragment.newInstance(
                                    modeTypeStr.toInt()
                                )
                            )
                            showModeTypeOfLight.add(allModeTypeArr[15])
                            allModeTypeOfLight.add(allModeTypeArr[15])
                        }
                    }
                }
            }
        // Worked example: modes 1, 3, 4 give allModeTypeOfLight [t0, t2, t3] and tabs [t0, t3].
        // Stored index 2 gives t3, which is tab 1. Stored index 1 gives t2, which has no tab, so
        // the index is -1, the mask shows and tab 0 is used. An out-of-range index uses t0.
        val curAboutModeTypeValue =
            if (curModeIndex in 0..allModeTypeOfLight.lastIndex) allModeTypeOfLight[curModeIndex] else allModeTypeArr[0]
        var index = showModeTypeOfLight.indexOf(curAboutModeTypeValue)//兼容处理
        // The resend flag is set only when the stored mode has a tab.
        viewModel.isNeedSendDataDueToTheToggleLightModeTab = index != -1
        if (index == -1) {
            index = 0//从头开始
            VBind.tv1DeviceParamsPanelMask.text = String.format(
                getString(R.string.act_diagram_scene_word4), (curAboutModeTypeValue)
            )
            // Confirming the mask hides it and posts the open-light event before the current tab's
            // mode is stored.
            VBind.tvSureDeviceParamsPanelMask.setOnClickListener {
                viewModel.deviceParamsPanelMaskVisible = false
                VBind.clDeviceParamsPanelMask.visibility = View.GONE
                viewModel.openLightSwitchLiveData.value = Unit
                // The current tab is written back to the group or node as its position in
                // allModeTypeOfLight, so the next load finds it directly.
                showModeTypeOfLight.getOrNull(VBind.vpMode.currentItem)?.let { mode ->
                    if (isGroup) {
                        viewModelLightControl.groupBean.modeIndex = allModeTypeOfLight.indexOf(mode)
                        BoxMultiHelper.putGroup(viewModelLightControl.groupBean)
                    } else {
                        viewModelLightControl.nodeBean.modeIndex = allModeTypeOfLight.indexOf(mode)
                        BoxMultiHelper.putDevice(viewModelLightControl.nodeBean)
                    }
                }
            }
            VBind.clDeviceParamsPanelMask.visibility = View.VISIBLE
            viewModel.deviceParamsPanelMaskVisible = true
            logD(TAG, "position == -1,开始恢复了默认参数的0下标，也就是cct模式")
        }
        // Tabs are the only way to change pages.
        VBind.vpMode.setUserInputEnabled(false)//禁止手动 滑动
        VBind.vpMode.setAdapter(FragmentViewPagerAdapter(this@PadDiagramActivity, mFragmentList))
        // The cast relies on showModeTypeOfLight being an ArrayList, which its initializer
        // provides.
        VBind.tabMode.setViewPagerByListTitle(
            VBind.vpMode,
            showModeTypeOfLight as ArrayList<String>
        )
        VBind.tabMode.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                onParamViewPageChange(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        // Selects the computed tab without animation; snapping on tab click is enabled right
        // after.
        VBind.tabMode.setCurrentTab(index, false)
        VBind.tabMode.setSnapOnTabClick(true)
        VBind.ivSwitch.isSelected = MineApp.isSwitch
        // Flips both switches. The new state is stored on the group, and on every stored member
        // node with sourceType 1, or on the node with sourceType 0. It then posts the open-light
        // event or color -1, mirrors the state in the device list, and sends the mesh command to
        // the group or node address.
        VBind.ivSwitch.setOnClickListener {

            it.isSelected = !it.isSelected
            VBind.ivSwitchInFx.isSelected = !VBind.ivSwitchInFx.isSelected
            MineApp.isSwitch = it.isSelected
            var address = 0
            if (isGroup) {
                viewModelLightControl.groupBean.isSwitch = MineApp.isSwitch
                BoxMultiHelper.putGroup(viewModelLightControl.groupBean)
                FDSMeshApi.getInstance()
                    .getGroupFDSNodes(viewModelLightControl.groupBean.address).apply {
                        if (this.isEmpty()) return@apply
                        forEach {
                            BoxMultiHelper.getDevice(it.meshAddress)?.let { node ->
                                node.isSwitch = MineApp.isSwitch
                                node.sourceType = 1
                                BoxMultiHelper.putDevice(node)
                            }
                        }
                    }
                address = viewModelLightControl.groupBean.address
            } else {
                viewModelLightControl.nodeBean.isSwitch = MineApp.isSwitch
                viewModelLightControl.nodeBean.sourceType = 0
                BoxMultiHelper.putDevice(viewModelLightControl.nodeBean)
                address = viewModelLightControl.nodeBean.address
            }
            if (MineApp.isSwitch) {
                viewModel.openLightSwitchLiveData.value = Unit
            } else {
                // -1, with the global switch now off, makes the color observer paint the light
                // gray.
                viewModel.changeLightColorLiveData.value = -1
            }
            if (VBind.clDeviceMain.isVisible()) {
                if (isClickDemo) {
                    val lightId: Long
                    if (isGroup) {
                        lightId = viewModelLightControl.groupBean.id
                    } else {
                        lightId = viewModelLightControl.nodeBean.id
                    }
                    demoDeviceManager.onSyncChangeSomeOneSwitchInDemoDeviceList(
                        isGroup,
                        lightId, MineApp.isSwitch
                    )
                } else onSyncChangeSomeOneSwitchInDeviceList(isGroup, address, MineApp.isSwitch)
            }
            LorretoCommandApi.getInstance().changeLightSwitch(address, MineApp.isSwitch)
        }
        // The Fx switch reuses the main switch's click, so the two stay toggled together.
        VBind.ivSwitchInFx.setOnClickListener {
            VBind.ivSwitch.performClick()
        }
    }




    /**
     * Stores the chosen mode as a position in allModeTypeOfLight, but only while the panel is
     * visible and unmasked. For example, with tabs [t0, t3] and all [t0, t2, t3], selecting tab 1
     * stores 2.
     */
    private fun onParamViewPageChange(position: Int) {
        logD(TAG, "参数页变化-->onParamViewPageChange:$position")
        if (VBind.llDeviceParamsPanel.visibility == View.VISIBLE && !viewModel.deviceParamsPanelMaskVisible) {
            val indexOf = allModeTypeOfLight.indexOf(showModeTypeOfLight[position])
            viewModelLightControl.apply {
                if (isGroup()) {
                    groupBean.modeIndex = indexOf
                    BoxMultiHelper.putGroup(groupBean!!)
                } else {
                    nodeBean.modeIndex = indexOf
                    BoxMultiHelper.putDevice(nodeBean!!)
                }
            }
        }
        // The first selection after a rebuild only records the tab; every later one sets the
        // resend flag.
        if (currentLightModeTabIndex != -1) {
            viewModel.isNeedSendDataDueToTheToggleLightModeTab = true
        }
        currentLightModeTabIndex = position
    }

    private fun onSyncChangeSomeOneSwitchInDeviceList(
        isGroup: Boolean,
        address: Int,
        isSwitch: Boolean
    ) {
        mLightDevicesAdapter?.changeGroupWithNodesOrSomeOneNodeSwitch(isGroup, address, isSwitch)
    }


    fun onReNameNodeItem(
        macAddress: String?,
        labelText: String?,
        macAddressLast4: String?
    ) {
        // A null MAC logs and returns. Demo mode renames through the demo manager.
        macAddress ?: logD(TAG, "修改名字时，macAddress地址不能为空，否则修改失败").let { return }
        if (isClickDemo) {
            demoDeviceManager.onReName(macAddress, labelText)
            return
        }
        mLightDevicesAdapter?.findNodeItemByMacAddress(macAddress)?.let { pair ->
            val nodeInfo = pair.first.item.fdsNodeInfo!!
            // The suffix is appended with a dash when present, so label "Desk" with suffix "0F3C"
            // gives "Desk-0F3C". A blank suffix leaves the label as it is.
            val name = labelText + if (macAddressLast4.isNullOrBlank()) "" else "-$macAddressLast4"
            // The mesh info name changes before the rename call, and the row is refreshed in its
            // callback.
            nodeInfo.name = name
            deviceMeshManager.reName(nodeInfo, name) { _, _ ->
                mLightDevicesAdapter?.notifyItemChanged(pair.second)
            }
        }
    }

    /**
     * Closes the panel first, then clears the list selection.
     */
    fun destroyDeviceParamsPanelAndUnSelectInList() {
        destroyDeviceParamsPanel()
        cancelSelectedItemInDevicesAdapter()
        logD(TAG, "destroyDeviceParamsPanelAndUnSelectInList，是否执行了设备列表：${VBind.clDeviceMain.isVisible}")
    }

    /**
     * Acts only while the device list section is visible.
     */
    fun cancelSelectedItemInDevicesAdapter() {
        if (VBind.clDeviceMain.isVisible) {
            if (isClickDemo) {
                demoDeviceManager.onCancelSelectLastItem()
            } else {
                mLightDeviceLastSelect?.let {
                    mLightDevicesAdapter?.cancelSelectedItem(it)
                    mLightDeviceLastSelect = null
                    logD(TAG, "取消了上次选中列表项mLightDeviceLastSelect")
                }
            }
        }
    }

    /**
     * Resets the tab state. If the panel is open, the control model's bean is written back to its
     * list row (by id in demo mode, by address or MAC otherwise) before the panel hides. The Fx
     * panel is removed in every case.
     */
    fun destroyDeviceParamsPanel() {
        viewModel.isNeedSendDataDueToTheToggleLightModeTab = false
        currentLightModeTabIndex = -1
        if (VBind.llDeviceParamsPanel.isVisible) {
            val viewModelLightControl = viewModelLightControl
            if (isClickDemo) {
                if (viewModelLightControl.isModelIdInit()) {
                    if (viewModelLightControl.isGroup()) {
                        demoDeviceManager.onSyncParamGroupBean2ListItem(viewModelLightControl.groupBean)
                    } else {
                        demoDeviceManager.onSyncParamNodeBean2ListItem(viewModelLightControl.nodeBean)
                    }
                }
            } else {
                if (viewModelLightControl.isMeshAddressInit()) {
                    if (viewModelLightControl.isGroup()) {
                        mLightDevicesAdapter?.findGroupItemByAddress(viewModelLightControl.groupBean.address)
                            ?.let {
                                //需要重新赋值
                                it.first.item.groupBean = viewModelLightControl.groupBean
                                // The payload asks the adapter for a partial rebind of the row.
                                mLightDevicesAdapter!!.notifyItemChanged(it.second, "payload")
                            }
                    } else {
                        mLightDevicesAdapter?.findNodeItemByMacAddress(viewModelLightControl.nodeBean.macAddress)
                            ?.let {
                                //需要重新赋值
                                it.first.item.nodeBean = viewModelLightControl.nodeBean
                                mLightDevicesAdapter!!.notifyItemChanged(it.second, "payload")
                            }
                    }
                }
            }

            VBind.llDeviceParamsPanel.visibility = View.GONE
        }
        destroyFxPanel()
        logD(TAG, "destroyDeviceParamsPanel")
    }

    /**
     * The fragment is removed even when the block was already hidden.
     */
    private fun destroyFxPanel() {
        if (VBind.clFxBlock.isVisible) {
            VBind.clFxBlock.gone()
        }
        supportFragmentManager.findFragmentById(VBind.flParamFx.id)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    // Each component tab keeps its own last-click time for its throttled click listener
    private fun initComponentPanelListener() {
        val clickTimeSceneTab = Ref.LongRef()
        VBind.llComponentScene.setOnClickListener(
            ComponentPanelSceneListener(
                clickTimeSceneTab,
                this
            )
        )

        val clickTimePropTab = Ref.LongRef()
        VBind.llComponentProp.setOnClickListener(
            ComponentPanelPropListener(
                clickTimePropTab,
                this
            )
        )

        val clickTimeRole = Ref.LongRef()
        VBind.llComponentCharacter.setOnClickListener(
            ComponentPanelCharacterListener(
                clickTimeRole,
                this
            )
        )

        val clickTimeLightTab = Ref.LongRef()
        VBind.llComponentLight.setOnClickListener(
            ComponentPanelLightingListener(
                clickTimeLightTab,
                this
            )
        )

        val clickTimeAcc = Ref.LongRef()
        VBind.llComponentAccessory.setOnClickListener(
            ComponentPanelAccessoryListener(
                clickTimeAcc,
                this
            )
        )

        val clickTimeCamera = Ref.LongRef()
        VBind.llComponentCamera.setOnClickListener(
            ComponentPanelCameraListener(
                clickTimeCamera,
                this
            )
        )
        // Flips showXX and animates the component list to match.
        VBind.llExpandCollapse.setOnClickListener {
            showXX = !showXX
            showHideComponentPanel(showXX)
        }
    }

    /**
     * A panel with zero width opens by animating its width constraint to 266 dp. A panel that
     * already has a width slides instead: 0 to show, 266 dp to the right to hide. The transition
     * listener receives show and the element type.
     */
    fun showHideCanvasComponentPanel(elementType: Int, show: Boolean = true) {
        if (VBind.diagramComponentPanel.width == 0) {
            TransitionManager.beginDelayedTransition(
                VBind.root as ViewGroup,
                ChangeBounds().apply {
                    duration = 200
                    interpolator = AccelerateDecelerateInterpolator()
                    addTarget(VBind.diagramComponentPanel)
                    addListener(CanvasPanelBoundsTransitionListener(show, this@PadDiagramActivity, elementType))
                })
            // The set is cloned from the current root each time, so only the panel width changes.
            constraintSet.clone(VBind.root)
            constraintSet.constrainWidth(
                VBind.diagramComponentPanel.id,
                dp2px(266f)
            )
            constraintSet.applyTo(VBind.root)
        } else {
            TransitionManager.beginDelayedTransition(
                VBind.root as ViewGroup,
                ChangeTransform().apply {
                    duration = 200
                    interpolator = AccelerateDecelerateInterpolator()
                    addTarget(VBind.diagramComponentPanel)
                    addListener(
                        CanvasPanelTransformTransitionListener(
                            show,
                            this@PadDiagramActivity,
                            elementType
                        )
                    )
                }
            )
            if (show) {
                VBind.diagramComponentPanel.translationX = 0f
            } else {
                VBind.diagramComponentPanel.translationX = dp2px(266f).toFloat()
            }
        }
    }

    private fun showHideComponentPanel(show: Boolean) {
        // Hides the content by sliding it down by its own height; for example, a 400 px list moves
        // to translationY 400.
        TransitionManager.beginDelayedTransition(
            VBind.root as ViewGroup,
            ChangeTransform().apply {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                addTarget(VBind.clComponentListContent)
                addListener(ComponentPanelTransitionListener(show, this@PadDiagramActivity))
            })
        if (show) {
            VBind.clComponentListContent.translationY = 0f
        } else {
            VBind.clComponentListContent.translationY = VBind.clComponentListContent.height.toFloat()
        }
    }

    /**
     * flag is a bit mask of menu type values, and an entry is enabled when its bit is set. Only
     * Copy, Delete, Edit, ToTop and ToBottom change; 0 disables all five.
     */
    fun updateTitleMenuState(flag: Int) {
        titleMenuAdapter.data.forEach { menu ->
            if (menu.menuType == TitleMenuAdapter.MenuType.Copy ||
                menu.menuType == TitleMenuAdapter.MenuType.Delete ||
                menu.menuType == TitleMenuAdapter.MenuType.Edit ||
                menu.menuType == TitleMenuAdapter.MenuType.ToTop ||
                menu.menuType == TitleMenuAdapter.MenuType.ToBottom
            ) {
                menu.isEnable = (menu.menuType.value and flag) != 0
            }
        }
        // Positions 5 to 9 are those five entries in initTitleMenu's order; payload 0 asks for a
        // partial rebind.
        titleMenuAdapter.notifyItemRangeChanged(5, 5, 0)

    }

    // Touches on the first two title menu items, or on the exit-fullscreen button when the
    // title bar is hidden, are not passed to the canvas light-state detection
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (VBind.clTitleBar.visibility == View.VISIBLE) {
            val layoutManager = VBind.rvTitleMenu.layoutManager
            if (layoutManager != null) {
                // Checks the first two laid-out children of the menu; a hit goes straight to
                // normal dispatch.
                for (i in 0 until 2) {
                    val childAt = layoutManager.getChildAt(i)
                    if (childAt != null) {
                        val rect = Rect()
                        childAt.getGlobalVisibleRect(rect)
                        if (rect.contains(ev.x.toInt(), ev.y.toInt())) {
                            return super.dispatchTouchEvent(ev)
                        }
                    }
                }
            }
        } else {
            val rect = Rect()
            VBind.tvExitFullscreen.getGlobalVisibleRect(rect)
            if (rect.contains(ev.x.toInt(), ev.y.toInt())) {
                return super.dispatchTouchEvent(ev)
            }
        }
        // Every other touch also reaches the find-light detector before normal dispatch.
        VBind.canvasView.canvasController.detectTouchWhenFindLightState(ev)
        return super.dispatchTouchEvent(ev)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_diagrams_scene
    }
    /**
     * 启用或禁用置底/置顶菜单项
     */
    private fun enableToBottomOrTop(toBottom: Boolean, toTop: Boolean) {
        // Sets the two entries independently and refreshes each one by its index.
        for ((index, item) in titleMenuAdapter.data.withIndex()) {
            val bean = item as PadTitleMenuBean
            when (bean.menuType) {
                TitleMenuAdapter.MenuType.ToBottom -> {
                    bean.isEnable = toBottom
                    titleMenuAdapter.notifyItemChanged(index)
                }

                TitleMenuAdapter.MenuType.ToTop -> {
                    bean.isEnable = toTop
                    titleMenuAdapter.notifyItemChanged(index)
                }

                else -> {}
            }
        }
    }


    /**
     * When Bluetooth is off, stops the search and asks the user; the second dialog action opens
     * Bluetooth.
     */
    private fun checkBleOpen() {
        if (BleUtils.getInstance().isBleOpen()) {
            return
        }
        deviceAddManager?.stopSearchDevice()
        CommonDialogs.showCloseOrSettingDialog(
            this,
            AppUtils.getAppName() + getString(R.string.scene_word113),
            getString(R.string.scene_word111),
            {},
            {
                BleUtils.getInstance().openBle(this)
            }
        )
    }

    override fun onLiveEventOperateRemoteHelp(bean: RemoteHelpModel) {
    }


    private inner class BluetoothStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.action
            // STATE_ON restarts the search and STATE_OFF runs the check again, each after 300 ms.
            // Other states and other actions are ignored.
            if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                    BluetoothAdapter.STATE_ON -> {
                        logD(TAG, "监听到蓝牙的开启")
                        mHandler.postDelayed({
                            deviceAddManager?.searchDevice()
                        }, 300)
                    }

                    BluetoothAdapter.STATE_OFF -> {
                        mHandler.postDelayed({
                            checkBleOpen()
                        }, 300)
                        logD(TAG, "监听到蓝牙的关闭")
                    }
                }
            }
        }
    }


    /**
     * Draws a gray rounded square sized by R.dimen.size_p44, with the count centered in white. The
     * touch point is the square's center, and num defaults to 1 for single drags.
     */
    class MyDragShadowBuilder(private val context: Context, val num: Int = 1) :
        View.DragShadowBuilder() {
        //内部私有shadow对象
        private val shadow: ShapeDrawable = ShapeDrawable(
            RoundRectShape(floatArrayOf(10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f), null, null)
        )

        /**
         * 用于绘制View的影音与触摸点对View做移动处理
         */
        override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
            // The drawable bounds and the shadow size use the same square side.
            val padding = context.resources.getDimension(R.dimen.size_p44).toInt()

            shadow.paint.color = context.resources.getColor(R.color.color_999999)
            //设置bounds,控制图形宽高
            shadow.setBounds(0, 0, padding, padding)
            //设置阴影的宽高
            outShadowSize?.set(padding, padding)
            //设置触摸点正中心,也就是阴影图案的中心
            outShadowTouchPoint?.set(
                padding / 2,
                padding / 2
            )
        }


        /**
         * Created on the first draw and reused for later frames.
         */
        private val paint: TextPaint by lazy {
            TextPaint().apply {
                flags = Paint.ANTI_ALIAS_FLAG
                color = Color.WHITE
            }
        }

        override fun onDrawShadow(canvas: Canvas) {
            shadow.draw(canvas)
            val fontMetrics = paint.fontMetrics
            // The text is centered. x is (canvas width - text width) / 2, and the baseline is
            // (height - bottom - top) / 2; for example, height 44 with top -10 and bottom 3 gives
            // 25.5.
            val width = Layout.getDesiredWidth("$num", paint)
            val s = "$num"
            canvas.drawText(
                s,
                (canvas.width - width) / 2,
                (canvas.height - fontMetrics.bottom - fontMetrics.top) / 2,//中心文字垂直居中的方法
                paint
            )
        }
    }
}
