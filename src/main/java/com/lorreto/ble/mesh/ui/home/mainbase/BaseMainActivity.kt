/*
 * Shared base for the phone and tablet main screens, which branch on MineApp.isTablet, holding the
 * logic both layouts run. initObserver subscribes to LiveData from the view models that subclasses
 * supply and routes each event to a handler here: firmware results, fixture control, scan
 * failures, Bluetooth, location and permission checks, remote help, scan-code import and scene
 * sharing. The Bluetooth and location flow is a round trip. A prompt dialog publishes
 * openSystemSettingLiveData, the observer launches requestBleLauncher, and the launcher result
 * replays the stored sharedDataVM.currentSystemResultFeatureType before clearing it.
 * mainPagePauseType links the lifecycle callbacks to the remote-help end callbacks, so that the
 * activity can return to the main page after it resumes. requestBleLauncher is registered in
 * initView and must exist before openSystemSettingLiveData emits or a permission-refused dialog is
 * confirmed.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding
import com.lorreto.ble.database.BoxCoverUtil
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.OSSShareSceneBean
import com.lorreto.ble.mesh.bean.share.SharedSceneBean
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.getAppVM
import com.lorreto.ble.mesh.impl.OnRequestPermissionCallback
import com.lorreto.ble.mesh.ktx.launcherSystemSetting
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.toJson
import com.lorreto.ble.mesh.recordlog.bean.EventTrackType
import com.lorreto.ble.mesh.recordlog.manager.ShareDataRecordManager
import com.lorreto.ble.mesh.ui.base.BaseVBActivity
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogViewModel
import com.lorreto.ble.mesh.ui.firmware.vm.UpdateFirmwareViewModel
import com.lorreto.ble.mesh.ui.fixture_add.viewmodel.FixtureAddViewModel
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.fixture_preset.viewmodel.ScenePresetViewModel
import com.lorreto.ble.mesh.ui.home.FixtureAddTypeConfig
import com.lorreto.ble.mesh.ui.home.MainLaunchFeatureType
import com.lorreto.ble.mesh.ui.home.PauseMainType
import com.lorreto.ble.mesh.ui.home.ShortCutEvent
import com.lorreto.ble.mesh.ui.home.SystemCheckFeatureType
import com.lorreto.ble.mesh.ui.home.SystemResultFeatureType
import com.lorreto.ble.mesh.ui.home.bean.StudioProjectBean
import com.lorreto.ble.mesh.ui.home.dialog.StudioProjectCreateDialog
import com.lorreto.ble.mesh.ui.home.dialog.StudioProjectFirstCreateDialog
import com.lorreto.ble.mesh.ui.home.share.ScanCodeFragmentDialog
import com.lorreto.ble.mesh.ui.home.viewmodel.FixtureManagerViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.ui.motion.MotionControlViewModel
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.controller.PassivityRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.MeshNetInfo
import com.lorreto.ble.mesh.ui.remote_help.model.ProjectNetWorkInfo
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.ui.RemoteHelpCreateDialog
import com.lorreto.ble.mesh.ui.remote_help.util.OTAPassivityUtil
import com.lorreto.ble.mesh.ui.remote_help.util.OperateOrderApi
import com.lorreto.ble.mesh.ui.remote_help.util.PassivityOrderApi
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.BleUtils
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util.PermissionConst
import com.lorreto.ble.mesh.util.ToolUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 普通版与平板版主页共用的基类
 */
abstract class BaseMainActivity<VB : ViewBinding> : BaseVBActivity<VB>() {
    /**
     * Supplied by each subclass and read from initObserver and the remote-help handlers, so every
     * one must be available once initObserver runs.
     */
    abstract val sharedDataVM: SharedDataViewModel
    abstract val viewModel: MainViewModel
    abstract val managerVM: FixtureManagerViewModel
    abstract val scenePresetVM: ScenePresetViewModel
    abstract val diagramsVM: DiagramsViewModel
    abstract val firmwareVM: UpdateFirmwareViewModel
    abstract val mainLandRightDialogVM: MainLandRightDialogViewModel
    abstract val fixtureControlVM: FixtureControlViewModel
    abstract val fixtureAddVM: FixtureAddViewModel
    abstract val motionControlVM: MotionControlViewModel
    /**
     * Set to false by the first onNetWorkChange, so only later network changes reload production
     * config.
     */
    private var isFirstNetWorkChangeCaptureCallback = true
    /**
     * Registered once in attachBleOpenLauncher and reused for the Bluetooth enable screen, the
     * location screen and the app settings screen; reading it before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestBleLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds the Bluetooth or location prompt currently shown; each new prompt dismisses the
     * previous one first, so these checks show at most one of them at a time.
     */
    private var checkBleOpenOrLocationOpenDialog: CommonOptionHintDialog? = null
    /**
     * Starts as None and becomes PauseNormal on every onPause. The remote-end callbacks upgrade it
     * only from PauseNormal, so the upgrade marks a session that ended after the activity was
     * paused at least once. onResume does not reset it, so the value lasts until the next onPause.
     */
    private var mainPagePauseType = PauseMainType.None
    abstract fun getParentViewGroup(): ViewGroup
    override fun onResume() {
        super.onResume()
        // Only a supporting-side remote session that ended after a pause sends the screen back to
        // the main page on resume; PauseReceiveRemoteEnd is only recorded.
        when (mainPagePauseType) {
            PauseMainType.PauseSupportRemoteEnd -> {
                onSupportRemoteProjectEndCheckBack2MainPage()
            }

            else -> {}
        }
        logD(TAG, "onResume，暂停类型是：${mainPagePauseType.name}", false)
    }

    override fun onPause() {
        // Set before super.onPause so that any remote-end callback arriving while paused sees
        // PauseNormal and can upgrade it.
        mainPagePauseType = PauseMainType.PauseNormal
        super.onPause()
        logD(TAG, "onPause，暂停类型是：${mainPagePauseType.name}", false)
    }

    override fun onRestart() {
        super.onRestart()
        // Tells observers that the activity came back from the stopped state, as opposed to a
        // first start.
        viewModel.mainPageRestartEventLiveData.value = Unit
    }

    override fun initObserver() {
        viewModel.splashPageCloseEventLiveData.observe(this) {
            onSplashPageCloseEvent()
        }
        viewModel.showHideLoadingWaitDialog.observe(this) {
            showHideWaitAnimationDialog(it, waitAnimationDismissCallback(this))
        }
        viewModel.onLoginOutLiveData.observe(this) {
            exitLogin(this, it)
        }

        // Each message from the supporting side is passed to OperateOrderApi with this activity
        // and viewModel, and the wait dialog is hidden after every message, whatever its content.
        OperateOrderApi.observerRemoteHelpMsgForOperate(this) {
            OperateOrderApi.onLiveEventOperateRemoteHelp(
                it, this, viewModel, remoteHelpOperateDismissCallback(this)
            )
            viewModel.showHideWaitLoading(false)
        }
        viewModel.remoteHelpStartCreateLiveData.observe(this) {
            onShowCreateRemoteHelp()
        }
        viewModel.scanCodeEventLiveData.observe(this) {
            onScanCodeEventCheckAndStart()
        }
        viewModel.shareStudioSceneEventLiveData.observe(this) {
            showShareStudioProjectSceneCheckBefore()
        }
        firmwareVM.getBatchFirmwareLiveData.observe(this) {
            // A response counts as successful only when code is 200 and status is true; anything
            // else takes the failure branch.
            if (it.code == 200 && it.status) {
                val newFirmwareList = firmwareVM.onFirmwareInfoMakeupAndBack(it.data)
                // While receiving remote help, the update dialog opens here with the remote-chosen
                // update type; otherwise the list goes to sendFirmwareInfoLiveData for whichever
                // screen asked for it.
                when (RemoteConfig.remoteHelpState) {

                    RemoteConfig.RemoteHelpState.ReceiveRemoteHelp -> {
                        firmwareVM.startFirmwareUpdateDialog(
                            supportFragmentManager,
                            RemoteConfig.remoteUpdateType,
                            newFirmwareList
                        )
                    }

                    else -> {
                        firmwareVM.sendFirmwareInfoLiveData.value = newFirmwareList
                    }
                }
            } else {
                val failMsg = getString(R.string.failed_to_get_firmware)
                // While receiving remote help, the failure is also reported back through
                // OTAPassivityUtil so the other side learns the update did not start.
                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.ReceiveRemoteHelp) {
                    OTAPassivityUtil.onUpdateOTAResultOrderSend(
                        false, RemoteConfig.remoteUpdateType
                    )
                }
                toast(failMsg)
                firmwareVM.getBatchFirmwareFailLiveData.value = Pair(false, failMsg)
            }
            // Runs on both branches, so the loading dialog shown for the firmware request is
            // always closed.
            viewModel.showHideWaitLoading(false)
        }
        fixtureControlVM.fixtureControlEventLiveData.observe(this) {
            // Destructures the event into source type, control and argument; the handler then runs
            // on Dispatchers.IO in lifecycleScope, so it is cancelled when the activity's
            // lifecycle is destroyed.
            val (sourceType, control, argument) = it
            logD(TAG, "sourceType开始处理：${sourceType.fixtureShowName}", false)
            lifecycleScope.launch(Dispatchers.IO) {
                handleFixtureControlSource(argument, sourceType, control, this@BaseMainActivity)
            }
        }
        // Maps each scan failure to a message; BleNotOpen instead opens the Bluetooth prompt
        // tagged StartScanDevice, so scanning restarts once Bluetooth is switched on from
        // settings.
        fixtureAddVM.fixtureScanFailLiveData.observe(this) {
            when (it) {
                FixtureAddViewModel.ScanFailType.TimeOut -> {
                    toast(getString(R.string.word_light_fixture_96))
                }

                FixtureAddViewModel.ScanFailType.MeshAdding -> {
                    val meshGroupNetAddingMsg = getString(R.string.word_light_fixture_98)
                    toast(meshGroupNetAddingMsg)
                }

                FixtureAddViewModel.ScanFailType.InnerFail -> {
                    toast(getString(R.string.word_light_fixture_97))
                }

                FixtureAddViewModel.ScanFailType.BleNotOpen -> {
                    checkBleOpenPossibleDialog(SystemResultFeatureType.StartScanDevice)
                }

                else -> {}
            }
        }
        sharedDataVM.startCheckBleRelatedLiveData.observe(this) {
            when (it) {
                SystemCheckFeatureType.BleSwitchOpen -> {
                    checkBleOpenPossibleDialog(SystemResultFeatureType.ResumeMeshNetWork)
                }

                SystemCheckFeatureType.LocationSwitchOpen -> {
                    checkLessThanAndroid12OpenPossibleDialog(SystemResultFeatureType.ResumeMeshNetWork)
                }

                SystemCheckFeatureType.BleRelatedPermission -> {
                    // Already holding the permission ends this event here, with no dialog.
                    if (checkHaveBleMeshWorkPermission()) return@observe
                    requestMeshWorkPermission(meshPermissionResultCallback(this))
                }

                SystemCheckFeatureType.BleBoth -> {
                    // BleBoth checks the permission first and only then the Bluetooth switch;
                    // without the permission, meshPermissionBleOpenCallback handles the result.
                    if (checkHaveBleMeshWorkPermission()) {
                        checkBleOpenPossibleDialog(SystemResultFeatureType.ResumeMeshNetWork)
                    } else {
                        requestMeshWorkPermission(meshPermissionBleOpenCallback(this))
                    }
                }

                else -> {}
            }
        }
        sharedDataVM.openSystemSettingLiveData.observe(this) {
            // The result type is stored before the settings screen opens, because the launcher
            // callback reads it to decide what to resume and then resets it to None.
            sharedDataVM.currentSystemResultFeatureType = it.second
            when (it.first) {
                SystemCheckFeatureType.BleSwitchOpen -> {
                    BleUtils.getInstance().openBleByLauncher(requestBleLauncher)
                }

                SystemCheckFeatureType.LocationSwitchOpen -> {
                    BleUtils.getInstance().openLocationByLauncher(requestBleLauncher)
                }

                else -> {}
            }
        }
        viewModel.meshLoginLiveData.observe(this) {
            // A false login result means the mesh is not connected, so the Bluetooth and location
            // prerequisites are checked again with ResumeMeshNetWork as the follow-up.
            if (it.not()) {
                checkBleOpenPossibleDialog(SystemResultFeatureType.ResumeMeshNetWork)
            }
        }
        diagramsVM.diagramHandleOnBackPressedLiveData.observe(this) {
            // The diagram screens forward back presses into the same callback, so they get the
            // double-press exit rule.
            backPressedDispatcher.handleOnBackPressed()
        }
        // The callback is created enabled and tied to this activity's lifecycle, so every system
        // back press reaches onBackPressedEvent while the activity is at least started.
        onBackPressedDispatcher.addCallback(this, backPressedDispatcher)
    }



    /**
     * Time of the last back press that showed the exit toast; starting at 0 keeps the first press
     * from finishing the activity.
     */
    private var backPressTimeMs = 0L
    private val backPressedDispatcher = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressedEvent()
        }
    }

    /**
     * 远程协助创建弹窗
     */
    protected fun onShowCreateRemoteHelp() {
        // Only one remote-help session may exist; any state other than None refuses to open the
        // create dialog.
        if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.None) {
            toast(getString(R.string.remote_help_word26))
            return
        }
        val dialog = RemoteHelpCreateDialog().setActionListener(object :
            RemoteHelpCreateDialog.ActionListener {
            override fun onConfirmEvent(style: RemoteConfig.RemoteHelpState) {
                onCheckRemoteHelpUsable(style)
            }
        })
        dialog.show(supportFragmentManager)
    }


    /**
     * 点击两种远程协助入口前检查
     */
    private fun onCheckRemoteHelpUsable(style: RemoteConfig.RemoteHelpState) {
        // A demo project may give support but cannot receive remote help.
        if (viewModel.isDemo() && style == RemoteConfig.RemoteHelpState.ReceiveRemoteHelp) {
            toast(getString(R.string.scene_word17))
            return
        }
        if (!UserInfoUtil.isLogin) {
            exitLogin(this)
            return
        }
        // Used both when the device is offline and when the token check fails, so both cases show
        // the same hint dialog.
        val netWorkErrorListener: () -> Unit = {
            CommonOptionHintDialog(supportFragmentManager).setTitle(
                getString(R.string.remote_help_word28)
            ).setContent(getString(R.string.remote_help_word17)).setRightIconText(
                getString(
                    R.string.remote_help_word18
                )
            ).setHideLeftIcon(true).show()
        }
        if (NetworkUtil.isNetworkAvailable(this).not()) {
            netWorkErrorListener.invoke()
        } else {
            // The first lambda gets the token check result; the second runs when the check itself
            // fails, which hides the loading dialog and is treated as a network error.
            viewModel.checkTokenEffect({ isLogin, error ->
                if (isLogin.not()) {
                    exitLogin(this, error)
                } else {
                    when (style) {
                        RemoteConfig.RemoteHelpState.SupportRemoteHelp -> {
                            showSupportRemoteHelpCodeInputDialog()
                        }

                        RemoteConfig.RemoteHelpState.ReceiveRemoteHelp -> {

                            // Receiving help needs the mesh permission first; when it is missing,
                            // remoteHelpPermissionCallback decides whether to continue.
                            if (checkHaveBleMeshWorkPermission()) {
                                showReceiveRemoteHelpConnectDialog()
                            } else {
                                requestMeshWorkPermission(remoteHelpPermissionCallback(this))
                            }
                        }

                        else -> {}
                    }
                }
            }, { _, _ ->
                viewModel.showHideWaitLoading(false)
                netWorkErrorListener.invoke()
            })
        }
    }

    /**
     * 弹出输入验证码的弹窗
     */
    private fun showSupportRemoteHelpCodeInputDialog() {
        // Inside apply, this is the OperateRemoteController, which is why the activity is passed
        // explicitly as this@BaseMainActivity.
        OperateRemoteController.instants.apply {
            onInputConnectRemoteHelp(this@BaseMainActivity,
                supportCodeInputResultCallback(this, this@BaseMainActivity))
        }
    }

    /**
     * 弹出连接远程协助的弹窗
     */
    internal fun showReceiveRemoteHelpConnectDialog() {
        PassivityRemoteController.instants.apply {
            // The wait dialog is shown before connecting and hidden again only by
            // onClickLoadingDismiss or another hide call.
            viewModel.showHideWaitLoading(true, getString(R.string.remote_help_word26))
            onConnectRemoteHelp(this@BaseMainActivity, object : PassivityRemoteController.ActionListener {
                override fun onMessageReceiveCallback(bean: RemoteHelpModel) {
                    // Every message from the supporting side is handled with the full set of view
                    // models, because remote commands can reach fixtures, scenes, diagrams,
                    // firmware and shared state.
                    PassivityOrderApi.onLiveEventPassivityRemoteHelp(
                        bean,
                        this@BaseMainActivity,
                        viewModel,
                        fixtureAddVM,
                        managerVM,
                        scenePresetVM,
                        diagramsVM,
                        firmwareVM,
                        sharedDataVM,
                    )
                }

                override fun onClickLoadingDismiss() {
                    viewModel.showHideWaitLoading(false)
                }

                override fun onAllConnectSuccess() {
                    // Once every connection step succeeds, the mesh and scene preset JSON for the
                    // current projectId are refreshed through diagramsVM.
                    PassivityOrderApi.refreshRemoteMeshAndScenePresetJson(
                        viewModel.projectId, diagramsVM
                    )
                }

                override fun onCloseRemoteCallback() {
                    // Upgraded only from PauseNormal, so the mark is set only when the activity
                    // has been paused since it last resumed.
                    if (mainPagePauseType == PauseMainType.PauseNormal) {
                        mainPagePauseType = PauseMainType.PauseReceiveRemoteEnd
                    }
                    logD(
                        TAG, "close,mainPagePauseType：${mainPagePauseType.name}", false,
                    )
                    // Scanning is stopped and both local lists are resynced, because the remote
                    // side may have changed fixtures and presets.
                    fixtureAddVM.stopScanDevice()
                    viewModel.asyncFixtureNodeList()
                    viewModel.asyncScenePresetList()
                }
            })
        }
    }


    /**
     * 删除远程协助项目并刷新本地项目
     */
    internal fun deleteRemoteProjectAndRefreshLocal() {
        // Whatever the current projectId is, the id used below always ends up as 99999.
        var remoteStudioProjectId = viewModel.projectId
        if (remoteStudioProjectId != 99999L) remoteStudioProjectId = 99999L
        deleteRemoteProject(remoteStudioProjectId)
        // Upgraded only from PauseNormal, so that onResume repeats the return to the main page if
        // the session ended after a pause.
        if (mainPagePauseType == PauseMainType.PauseNormal) {
            mainPagePauseType = PauseMainType.PauseSupportRemoteEnd
        }
        logD(TAG, "close,mainPagePauseType：${mainPagePauseType.name}", false)
        // Also called right away, so the main page is restored both now and, when marked, on the
        // next onResume.
        onSupportRemoteProjectEndCheckBack2MainPage()
        // After the remote project is removed, the most recent local project is marked selected
        // and posted to startInitStudioProjectLiveData to load it; with none found, nothing is
        // loaded.
        val recentProject = viewModel.findRecentStudioProject()
        if (recentProject == null) {
            logD(TAG, "Remote远程结束之后，主控端没找到最近的项目开始")
            return
        }
        recentProject.isSelect = true
        viewModel.startInitStudioProjectLiveData.value = recentProject
        logD("remoteHelp", "并刷新了项目id:${recentProject.projectId}")
    }

    private fun deleteRemoteProject(remoteStudioProjectId: Long) {
        // Removes the stored data for that id, then drops the matching entry from the in-memory
        // list so both stay consistent.
        BoxMultiHelper.deleteRemoteByProjectId(remoteStudioProjectId, true)
        logD("remoteHelp", "删除了远程协助项目id:$remoteStudioProjectId")
        // find returns only the first matching project, so at most one list entry is removed per
        // call.
        viewModel.studioProjects.find { it.projectId == remoteStudioProjectId }?.let {
            viewModel.studioProjects.remove(it)
            logD("remoteHelp", "列表中找到并删除了:$remoteStudioProjectId")
        }
    }

    private fun onSupportRemoteProjectEndCheckBack2MainPage() {
        // Only phone layouts in normal_style use the nav graph here; tablets and diagram style
        // close the right-side dialog fragment instead.
        if (!MineApp.isTablet && sharedDataVM.currentUseStyle == "normal_style") {
            val navHost = findNavController(R.id.fragment_container_view_by_nav_host)
            if (navHost.currentDestination?.id != R.id.mainProjectFragment) {
                // Passing false keeps mainProjectFragment on the stack and pops only the screens
                // above it.
                navHost.popBackStack(R.id.mainProjectFragment, false)
            }
        } else {
            mainLandRightDialogVM.closeRightDialogFragment()
        }
    }


    /**
     * 打开支持协助的浮窗
     */
    internal fun openSupportHelpFloatWindow() {
        // The lambda passed here shows a toast when startCreateWindow invokes it.
        OperateRemoteController.instants.startCreateWindow(this) {
            toast(getString(R.string.remote_help_word31))
        }
    }

    /**
     * Picks one of four main destinations: diagram or normal, crossed with tablet or phone. For
     * example, isDiagram false on a tablet gives padMainProjectFragment.
     */
    fun findNavigateMainFragInStudioProject(isDiagram: Boolean): Int =
        if (isDiagram) {
            if (MineApp.isTablet) R.id.padMainDiagramProjectFragment else R.id.mainDiagramProjectFragment
        } else {
            if (MineApp.isTablet) R.id.padMainProjectFragment else R.id.mainProjectFragment
        }


    /**
     * 页面实例复用的回调
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the reused launch, not the first
        // one.
        setIntent(intent)
        val shortCutStr = intent.getStringExtra("from_shortcut")
        // An intent without a from_shortcut extra is handed to sharedDataVM; one with the extra
        // goes through the shortcut checks.
        if (shortCutStr.isNullOrBlank()) {
            sharedDataVM.handleNewIntentEventLiveData.value = intent
        } else {
            startCheckShortCutEvent(intent)
        }
        logD(TAG, "MainActivity onNewIntent," + intent.action, false)

    }

    override fun initView() {
        // The screen stays on while this activity is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        attachBleOpenLauncher()
    }

    private fun attachBleOpenLauncher() {
        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // has to run from initView during creation.
        requestBleLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // 处理从设置页面返回的结果
                if (BleUtils.getInstance().isBleOpen()) {
                    // From API 31, Bluetooth alone is enough; below that, location services must
                    // also be on before the stored follow-up runs.
                    if (Build.VERSION.SDK_INT >= 31) {
                        onResultOfBleRelatedOrLocationCheckEvent()
                    } else {
                        if (BleUtils.getInstance().isCheckGPSOpen(this)) {
                            onResultOfBleRelatedOrLocationCheckEvent()
                        } else {
                            toast(getString(R.string.gpsNotifyMsg))
                            fixtureAddVM.stopScanDevice()
                        }
                    }
                } else {
                    toast(getString(R.string.bluetooth_open_true))
                    fixtureAddVM.stopScanDevice()
                }
                // Cleared after the follow-up has run, so a later settings return without a new
                // request does nothing.
                sharedDataVM.currentSystemResultFeatureType = SystemResultFeatureType.None
                dismissBleOpenOrLocationOpenDialog()
                logD(TAG, "onResultOfBleRelatedCheckEvent处理完毕，BLEResultFeatureType恢复了默认值", false)
            }
    }


    /**
     * Replays whatever action was waiting on Bluetooth or location: restarting a device scan, or
     * reconnecting the mesh.
     */
    internal fun onResultOfBleRelatedOrLocationCheckEvent() {
        when (sharedDataVM.currentSystemResultFeatureType) {
            SystemResultFeatureType.StartScanDevice -> {
                // The NFC add flow restarts its own scan through nfcPageScanDeviceRestartLiveData;
                // other add flows scan here and post any failure back to fixtureScanFailLiveData.
                if (sharedDataVM.currentFixtureAddTypeConfig == FixtureAddTypeConfig.Nfc) {
                    sharedDataVM.nfcPageScanDeviceRestartLiveData.postValue(true)
                } else {
                    fixtureAddVM.startScanDevices(this) { inErrorType ->
                        fixtureAddVM.fixtureScanFailLiveData.postValue(inErrorType)
                    }
                }
            }

            SystemResultFeatureType.ResumeMeshNetWork -> {
                // Disconnects first and then reconnects, so the mesh does not stay in a
                // half-connected state.
                viewModel.onPauseMeshDisconnect()
                viewModel.onResumeMeshConnectIfNotNormalMeshStatus2Disconnect()
            }
            else -> {}
        }
    }


    /**
     * 网络状态改变的回调
     */
    override fun onNetWorkChange() {
        super.onNetWorkChange()
        // The first callback only clears the flag and returns, so the config is not reloaded for
        // it.
        if (isFirstNetWorkChangeCaptureCallback) {
            isFirstNetWorkChangeCaptureCallback = false
            // 首次回调不重新获取生产配置参数
            return
        }

        getAppVM().configProductData()
        logD(TAG, "网络变化获取了一遍生产配置参数")
    }

    override fun initOnCreateComplete(savedInstanceState: Bundle?) {
        super.initOnCreateComplete(savedInstanceState)
        // Shortcuts are handled at creation only for a Default launch; the type is then reset to
        // Default, so the next creation starts from the default again.
        if (getAppVM().getMainLaunchFeatureType() == MainLaunchFeatureType.Default) {
            startCheckShortCutEvent(intent)
        }
        logD(TAG, "$TAG:initOnCreateComplete," + getAppVM().getMainLaunchFeatureType(), false)
        getAppVM().setMainLaunchFeatureType(MainLaunchFeatureType.Default)
    }

    fun onInitCheckDeleteRemoteCrashData() {
        // Removes a leftover remote project with id 99999 from storage and from the list if one is
        // present.
        viewModel.studioProjects.find { it.projectId == 99999L }?.let {
            deleteRemoteProject(it.projectId)
        }
    }

    fun showFirstCreateStudioProjectDialog() {
        val dialog = StudioProjectFirstCreateDialog()
            .setActionListener(object : StudioProjectFirstCreateDialog.ActionListener {
                override fun onConfirmEvent(style: String) {
                    // A fixed default name is used for the very first project.
                    startCreateStudioProject("Studio\t01", style)
                }
            })
        dialog.show(supportFragmentManager)
    }

    fun showCreateStudioProjectDialog(defaultName: String) {
        val dialog = StudioProjectCreateDialog()
            .setIsTouchOutSideCancelable(true)
            .setDefaultInputName(defaultName)
            .setActionListener(object : StudioProjectCreateDialog.ActionListener {
                override fun onConfirmEvent(inputName: String, style: String) {
                    startCreateStudioProject(inputName, style)
                }
            })
        dialog.show(supportFragmentManager)
    }

    /**
     * 如果有特殊的事情要在保存前处理则使用回调
     */
    fun startCreateStudioProject(
        inputName: String,
        style: String,
        onEventByCreatedStudioBeforeSave: ((studio: StudioProjectBean) -> Unit)? = null,
    ) {
        // Set before creating the project because back-press handling and main-page navigation
        // read currentUseStyle.
        sharedDataVM.currentUseStyle = style
        val studioProjectBean = StudioProjectBean.createProjectInfoFromDataBase(inputName)
        // A diagram project gets a new JSON file, whose path is stored as diagramProjectUUID; one
        // diagram named after the project is appended to its scenes array, and the file is saved.
        if (style == "diagram_style") {
            val jsonPath = DiagramUtils.createDiagramProjectJsonFile(this, false)
            studioProjectBean.projectBean.diagramProjectUUID = jsonPath
            studioProjectBean.projectBean.updateStudioType("diagram_style")
            val projectJson = DiagramUtils.getDiagramProjectJson(jsonPath)
            val scenesJsonArray = projectJson.getJSONArray("scenes")
            scenesJsonArray.add(DiagramUtils.createDiagram(inputName))
            projectJson["scenes"] = scenesJsonArray
            DiagramUtils.saveDiagramProjectJson(jsonPath, projectJson)
        }
        // Runs before syncProjectInfo2DataBase, so changes the callback makes to the bean are
        // saved with it.
        onEventByCreatedStudioBeforeSave?.invoke(studioProjectBean)
        // Evaluated before the new project is saved and added to the list, so the new project does
        // not count against the check.
        val isStartAddDeviceGuide = viewModel.isNoneStudioProjectExceptDemo()
        val projectId = studioProjectBean.syncProjectInfo2DataBase()
        val studioProjectName = studioProjectBean.studioProjectName
        viewModel.studioProjects.add(studioProjectBean)
        sharedDataVM.putEventTrackingStudio(
            projectId, studioProjectName ?: "", style, EventTrackType.Add
        )
        startNavNewDestAfterCreatedStudioProject(studioProjectBean, style, isStartAddDeviceGuide)
    }


    /**
     * 开始扫码事件——工作流程
     */
    fun onScanCodeEventCheckAndStart() {
        if (!UserInfoUtil.isLogin) {
            exitLogin(this)
            return
        }
        viewModel.checkTokenEffect({ isLogin, error ->
            if (isLogin) {
                startScanCodeEvent()
            } else {
                exitLogin(this, error)
            }
        }, { _, _ ->
            viewModel.showHideWaitLoading(false)
            toast(getString(R.string.error_no_network))
        })
    }

    /**
     * 点击扫码事件
     */
    private fun startScanCodeEvent() {
        val bottomSheetDialog = ScanCodeFragmentDialog()
        bottomSheetDialog.setActionListener(object : ScanCodeFragmentDialog.ActionListener {
            override fun onPermissionRequest(
                permissions: Array<String>,
                permissionSpec: String,
                callback: OnRequestPermissionCallback,
            ) {
                // The spread copies the array before passing it on.
                checkRequestPermission(arrayOf(*permissions), permissionSpec, callback)
            }

            override fun onRequestSceneByIdAndApply(sceneId: String) {
                viewModel.onRequestSharedSceneListByScanSceneId(
                    sceneId, scanSceneImportCallback(this@BaseMainActivity)
                )
            }
        })
        bottomSheetDialog.show(supportFragmentManager)
    }

    internal fun onSharedScanSceneImport(
        item: SharedSceneBean,
        newJson: String,
    ) {
        // Every nullable level down to project is checked; if any one is null, nothing is
        // imported.
        if (item.sceneData == null || item.sceneData?.projectInfo == null || item.sceneData?.projectInfo?.project == null) {
            toast(getString(R.string.scene_word73) + ".")
            logD(
                TAG,
                "这里是数据为空的最后拦截地方，决不允许在importMeshJson前数据还是空的，若看到这个log,则是meshJson import后还出现了空，数据异常了"
            )
            return
        }
        //这里直接创建一个全权托管数据的studio
        ShareDataRecordManager.instance
            .onWriteRecordShareData(item.sceneData.toJson())
        // The check above returned if any of these levels was null, so at this point the !!
        // assertions do not throw.
        val style = if (item.sceneData!!.projectInfo!!.project!!.isDiagramProject) {
            "diagram_style"
        } else {
            "normal_style"
        }
        // A name that does not repeat an existing project name.
        val name = viewModel.createStudioProjectNameNoRepeat()

        val createStudioProjectLambd: () -> Unit = {
            startCreateStudioProject(
                name, style, sharedSceneImportCallback(newJson, item, this@BaseMainActivity)
            )
        }
        // Without the mesh permission, creation is deferred; the lambda goes to
        // sharedScanPermissionCallback along with the permission request.
        if (checkHaveBleMeshWorkPermission()) {
            createStudioProjectLambd()
        } else {
            toast(getString(R.string.word_light_fixture_116))
            requestMeshWorkPermission(sharedScanPermissionCallback(createStudioProjectLambd))
        }
    }

    abstract fun startNavNewDestAfterCreatedStudioProject(
        studioProject: StudioProjectBean,
        style: String,
        isNoneStudioProjectExceptDemo: Boolean,
    )

    fun showShareStudioProjectSceneCheckBefore() {
        // Demo projects cannot be shared. Login and then token validity are checked before the
        // dialog opens.
        if (viewModel.isDemo()) {
            toast(getString(R.string.scene_word17))
            return
        }
        if (!UserInfoUtil.isLogin) {
            exitLogin(this)
            return
        }
        viewModel.checkTokenEffect({ isLogin, error ->
            if (isLogin) {
                showShareStudioProjectSceneDialog()
            } else {
                exitLogin(this, error)
            }
        }, { _, _ ->
            viewModel.showHideWaitLoading(false)
            toast(getString(R.string.error_no_network))
        })
    }


    private fun showShareStudioProjectSceneDialog() {
        // Loading is shown first, and every early return below hides it again.
        viewModel.showHideWaitLoading(true)
        // Checked again here as well as in showShareStudioProjectSceneCheckBefore.
        if (viewModel.isDemo()) {
            toast(getString(R.string.scene_word17))
            viewModel.showHideWaitLoading(false)
            return
        }
        if (viewModel.isCurrentStudioProjectInit().not()) {
            logD(TAG, "无法分享当前项目，当前项目还未初始化完毕")
            viewModel.showHideWaitLoading(false)
            return
        }
        val currentStudioProject = viewModel.currentStudioProject
        // Fixtures are read from storage for the current projectId; a project with no fixtures has
        // nothing to share.
        val fixtureList = BoxMultiHelper.queryFixtureNodeList(viewModel.projectId)
        if (fixtureList.isEmpty()) {
            toast(getString(R.string.scene_word34))
            viewModel.showHideWaitLoading(false)
            return
        }
        val scenePresetList = BoxMultiHelper.queryScenePresetList(viewModel.projectId)
        //开始处理Json数据,
        val ossSceneBean = OSSShareSceneBean(
            sceneName = currentStudioProject.studioProjectName ?: "",
            sceneTime = ToolUtil.getInstance().getFormatTime()
        )
        val syncFixtures = BoxCoverUtil.syncFixtureNodeList2UploadFixtureList(fixtureList)
        val netWorkInfo = ProjectNetWorkInfo(currentStudioProject.projectBean, syncFixtures)
        // Canvas JSON is added only for diagram projects whose scene JSON is loaded.
        // syncCurrentCanvasData runs first so the JSON matches the canvas.
        if (viewModel.currentStudioProject.isDiagramProject && diagramsVM.isCurrentSceneJsonObjectInit()) {
            diagramsVM.syncCurrentCanvasData()
            netWorkInfo.canvasJson = diagramsVM.currentSceneJsonObject.toJSONString()
        }
        val infoForUpload = MeshNetInfo(netWorkInfo, scenePresetList)
        logD(TAG, "分享，布光图场景时会有canvasJson:${infoForUpload.projectInfo?.canvasJson}" + ",预设数据：${scenePresetList.size}个")
        val jsonUpload = infoForUpload.toJson()
        ShareDataRecordManager.instance.onWriteRecordShareData(jsonUpload)
        // The upload file name is the formatted time plus .json with all spaces removed, for
        // example "a b" becomes "ab.json".
        val fixtureJsonName =
            "${ossSceneBean.sceneTime}.json".replace(" ", "")
        viewModel.uploadShareStudioSceneToOss(
            jsonUpload,
            fixtureJsonName,
            ossSceneBean,
            shareSceneUploadCallback(currentStudioProject, fixtureList, scenePresetList, this)
        )
    }


    private fun startCheckShortCutEvent(itIntent: Intent) {
        val shortCutStr = itIntent.getStringExtra("from_shortcut")
        // A shortcut runs only when the extra is not blank, no remote session is active and the
        // current project is not a demo.
        val canStartShortCut = shortCutStr.isNullOrBlank().not() && RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.None && viewModel.isDemo()
            .not()
        val message: String
        if (canStartShortCut) {
            // valueOf throws IllegalArgumentException if the extra is not the exact name of a
            // ShortCutEvent constant.
            val shortCutEvent = ShortCutEvent.valueOf(shortCutStr!!)
            val recentProject = viewModel.findRecentStudioProject()
            if (recentProject == null) {
                logD(TAG, "最近项目等于Null,不起作用")
                return
            }
            //演示项目不能进行任何添加操作的快捷方式触发
            if (recentProject.isDemoProject) {
                toast(getString(R.string.scene_word17))
                return
            }
            // postValue delivers the event on the main thread and keeps only the latest value if
            // several are posted before delivery.
            viewModel.shortCutEventLiveData.postValue(shortCutEvent)
            message = "执行了一次shortCut事件：${shortCutEvent.name}"
        } else {
            message =
                "不是桌面快捷方式新项目,或者是远程控制项目,或者demo," + shortCutStr + ",action:" + itIntent.action
        }
        logD(TAG, message)
    }

    /**
     * 检查蓝牙通信先决：蓝牙开启和12位置服务开启
     */
    fun checkBleOpenPossibleDialog(bleFeatureType: SystemResultFeatureType) {
        // With Bluetooth already on, the check moves on to location; otherwise the Bluetooth
        // prompt replaces any open prompt.
        if (BleUtils.getInstance().isBleOpen()) {
            checkLessThanAndroid12OpenPossibleDialog(bleFeatureType)
            return
        }
        dismissBleOpenOrLocationOpenDialog()
        checkBleOpenOrLocationOpenDialog =
            CommonOptionHintDialog(supportFragmentManager).setTitle(getString(R.string.word_light_fixture_30))
                .setContent(
                    getString(R.string.word_light_fixture_31),
                ).setRightIconText(getString(R.string.word_light_fixture_32))
                .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                    override fun onRightIcon() {
                        // Pairs the switch to open with the follow-up action, so that the observer
                        // can store the follow-up before launching settings.
                        sharedDataVM.openSystemSettingLiveData.value =
                            Pair(SystemCheckFeatureType.BleSwitchOpen, bleFeatureType)
                    }
                }).show()
    }

    fun checkLessThanAndroid12OpenPossibleDialog(bleFeatureType: SystemResultFeatureType) {
        // No location prompt on API 31 or above, or when location services are already on.
        if (Build.VERSION.SDK_INT >= 31) return
        if (BleUtils.getInstance().isCheckGPSOpen(this)) return
        dismissBleOpenOrLocationOpenDialog()
        checkBleOpenOrLocationOpenDialog = CommonOptionHintDialog(supportFragmentManager).setTitle(
            getString(R.string.notifyTitle)
        ).setContent(
            getString(R.string.gpsNotifyMsg)
        ).setRightIconText(getString(R.string.word_light_fixture_32))
            .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                override fun onRightIcon() {
                    sharedDataVM.openSystemSettingLiveData.value =
                        Pair(SystemCheckFeatureType.LocationSwitchOpen, bleFeatureType)
                }
            }).show()
    }

    /**
     * onRequestGranted is wrapped by meshWorkPermissionCallback, which receives the permission
     * result.
     */
    fun requestMeshWorkPermission(onRequestGranted: (Boolean) -> Unit) {
        PermissionConst.requestBleNormalWorkPermission(
            this,
            getString(R.string.permission_code_1),
            meshWorkPermissionCallback(onRequestGranted, this)
        )
    }

    internal fun showMeshWorkPermissionRefuseAlwaysDialog() {
        CommonOptionHintDialog(supportFragmentManager).setTitle(
            getString(
                R.string.text_bluetooth_permission
            )
        ).setContent(
            "${getString(R.string.permiss_tip)}\n${getString(R.string.text_bluetooth_permission_tip)}"
        ).setRightIconText(getString(R.string.word_light_fixture_32))
            .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                override fun onRightIcon() {
                    // Marks a mesh resume so that, on return from app settings, the launcher
                    // callback reconnects if Bluetooth (and location below API 31) is on.
                    sharedDataVM.currentSystemResultFeatureType =
                        SystemResultFeatureType.ResumeMeshNetWork
                    requestBleLauncher.launcherSystemSetting(this@BaseMainActivity)
                }
            }).show()
    }

    abstract fun onSplashPageCloseEvent()

    fun onBackPressedEvent() {
        val navHost = findNavController(R.id.fragment_container_view_by_nav_host)
        // On the main destination for the current style, the first back press closes any open
        // drawer or diagram control panel.
        if (navHost.currentDestination?.id == findNavigateMainFragInStudioProject(sharedDataVM.currentUseStyle == "diagram_style")) {
            if (viewModel.isOpenDrawer || viewModel.isDiagramControlPanelLive) {
                viewModel.backPress2CloseAnyAttachViewLiveData.value = true
            } else if (System.currentTimeMillis() - backPressTimeMs < 3000) {
                finish()
            } else {
                val msg = getString(R.string.return_again_exit)
                toast(msg)
                backPressTimeMs = System.currentTimeMillis()
            }
        } else {
            // On any other destination, back moves up the nav graph.
            navHost.navigateUp()
        }
    }

    /**
     * 拦截软键盘外部触摸来清除焦点和隐藏软键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, once per gesture, and only when an EditText has focus.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // 获取当前获得焦点的 View
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                // rawX and rawY are screen coordinates, matching the global visible rect; a touch
                // outside the field clears focus and hides the keyboard.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    hideKeyboard(view)
                }
            }
        }
        // The event is always passed on, so the touched view still receives it.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 隐藏软键盘
     */
    fun hideKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags of 0 hide the keyboard regardless of how it was shown.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun dismissBleOpenOrLocationOpenDialog() {
        // Clears the reference after dismissing, so a later call finds nothing to dismiss.
        checkBleOpenOrLocationOpenDialog?.dismiss()
        checkBleOpenOrLocationOpenDialog = null
    }

    companion object {
        const val MAIN_ACTIVITY_FIRST_LOAD = "main_activity_first_load"
    }
}
