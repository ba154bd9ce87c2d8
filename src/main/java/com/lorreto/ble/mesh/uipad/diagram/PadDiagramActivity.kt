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

class PadDiagramActivity : PadBaseDiagramActivity<ActivityPadDiagramBinding>(), NodeStatusChangeListener, MeshLoginListener {
    private var scenePresetDialog: PadScenePresetListDialog.Builder? = null
    private var mSmallScenePresetAdapter: PadSmallScenePresetAdapter? = null
    private var connectDialog : ConnectDeviceDialog? = null
    private val viewModelScenePreset: PadScenePresetVM by viewModels()
    private val viewModelLightControl: PadLightControlViewModel by viewModels()
    private val constraintSet = ConstraintSet()

    val TAG = "PadDiagramActivity"
    private val viewModel: PadDiagramViewModel by viewModels()
    private val canvasComponentManager: PadAddCanvasComponentManager by lazy {
        PadAddCanvasComponentManager(
            this,
            VBind.includeDiagramComponentPanel,
            viewModel
        ) { }
    }
    var deviceAddManager: PadAddDeviceManager? = null
    private val groupMeshAndFunManager: PadGroupManager by lazy {
        PadGroupManager(this, viewModel.getProjectId())
    }
    private val deviceMeshManager: PadDeviceMeshManager by lazy {
        PadDeviceMeshManager(this)
    }
    val demoDeviceManager: PadDemoDeviceManager by lazy {
        PadDemoDeviceManager(this, viewModel, { _ -> },
            { _, _, _ -> }, { _ -> }, { _, _, _ -> }
        )
    }

    /**
     * 是否点了体验 demo
     */
    var isClickDemo = false

    var mElementScale: Float = 1f
    private var timeoutLoading = 12


    /**
     * Mesh设备列表
     */
    private var mRealDeviceStateList: List<RealDeviceState>? = null


    /**
     * 是否正在展示组参面板
     */
    var isGroupParamsPanelShowing = false

    private var batteryPowerJob: Job? = null
    private var bluetoothStateReceiver: BluetoothStateReceiver? = null
    private var lastStatusChangeTimestamp = 0L
    var mLightDeviceLastSelect: TreeNode<PadBaseInfo>? = null
    var mLightDevicesAdapter: PadDevicesAdapter? = null
    private var pendingAssociateCanvasElement: CanvasElement? = null
    var reportMeshDevice2HereCount = 0
    var selectedNodePair: Pair<FDSNodeInfo, NodeBean>? = null
    var titleMenuAdapter: TitleMenuAdapter? = null
    var tmpDragItem: DragItemInfo? = null
    private var pendingAssociateCanvasElementIndex = -1
    var isFindLightInCanvasDeviceLastMacAddress = ""
    private var lastStatusChangedNodeStr = ""
    private val mFragmentList: MutableList<Fragment> = ArrayList()
    private val allModeTypeOfLight: MutableList<String> = ArrayList()
    private val showModeTypeOfLight: MutableList<String> = ArrayList()
    private var currentLightModeTabIndex = -1
    private var showXX = true

    override fun initDefault() {
        // 设置屏幕方向
        when (resources.configuration.orientation) {
            // Portrait leaves the orientation unspecified so the screen may rotate, while
            // landscape is locked to landscape; any other orientation value leaves the request
            // unchanged.
            ORIENTATION_PORTRAIT -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            ORIENTATION_LANDSCAPE -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        // The orientation request is made before the base class initialisation runs.
        super.initDefault()
    }

    override fun onPause() {
        super.onPause()


        // Saves only when the undo stack holds entries, so a canvas with no recorded edits is not
        // rewritten on every pause.
        if(!VBind.canvasView.isEmptyUndoStack()) {
            saveCanvasData()
        }
        // The receiver is cleared after unregistering so a second onPause skips it;
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        if(bluetoothStateReceiver != null){
            unregisterReceiver(bluetoothStateReceiver)
            bluetoothStateReceiver = null
        }
        // The dialog is dismissed and dropped on every pause, so it never outlives the visible
        // activity.
        connectDialog?.dismiss()
        connectDialog = null
    }

    override fun onDestroy() {
        // deleteRemoteProject checks isSupportRemoteHelp again, so it must run before the flag is
        // reset below, or the remote project would never be deleted.
        if (MineApp.isSupportRemoteHelp) {
            deleteRemoteProject()
            OperateRemoteController.instants.onCloseRemoteHelp()
            MineApp.isSupportRemoteHelp = false
            logD("remoteHelp", "OperateRemoteController 关闭释放了")
        }
        super.onDestroy()
        // The executor is nulled after shutdown so nothing can schedule another auto-save on it.
        mAutoSaveExecutor?.shutdown()
        mAutoSaveExecutor = null
        deviceAddManager?.destroy()
        deviceAddManager = null
        // These managers are lazy: referencing one here constructs it first if it was never used,
        // and then destroys it.
        canvasComponentManager.destroy()
        groupMeshAndFunManager.destroy()
        deviceMeshManager.destroy()
        demoDeviceManager.destroy()
        // Mesh data is written into the project after the managers are torn down, keyed by the
        // same project id.
        DeviceAssistUtil.instance.saveMeshData2Project(viewModel.getProjectId())
        batteryPowerJob?.cancel()
        logD(TAG, "onDestroy")
    }


    private fun deleteRemoteProject() {
        if (MineApp.isSupportRemoteHelp) {
            BoxMultiHelper.deleteRemoteByProjectId(viewModel.getProjectId(), true)
            logD("remoteHelp", "删除了远程协助项目，id:"+viewModel.getProjectId())
        }
    }


    /**
     * 申请相关权限
     */
    private fun onPermissionRequest() {
        // Demo mode runs without real devices, so no permissions are requested.
        if (isClickDemo) return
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
                    // Settings guidance is shown only for permanent denials. Location is checked
                    // first, so when location and Bluetooth are both denied only the location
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
                    // Logged on every denial, whether or not it is permanent.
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
    /**
     * Enabled from creation, so every back press is intercepted.
     */
    private val mBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Unlike onPause, back always saves, even when the undo stack is empty.
            saveCanvasData()
            finishAfterTransition()
        }

    }
}
