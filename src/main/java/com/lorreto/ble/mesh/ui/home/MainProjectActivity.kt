/*
 * Hosts the studio-project screens in one navigation graph and switches between the list-style and
 * diagram-style main fragments for a project. At launch it either starts on the advertise fragment
 * and opens the recent project once the splash closes, or rebuilds the graph directly at that
 * project's main fragment. MainViewModel LiveData events drive project creation, project
 * switching, mesh-login retries and a node-report wait; that wait hangs on the shared
 * delayReportFinishCheckDef, which onAutoReportFinishChannel completes or a 15 s timeout abandons.
 * Screen-on and Bluetooth broadcasts trigger a debounced mesh-login refresh, and all pending jobs
 * and the deferred are cancelled in onDestroy. navController must be assigned in initView before
 * any navigation method runs.
 */
package com.lorreto.ble.mesh.ui.home

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.lorreto.ble.database.doMigrateShare2MeStudioProjectFixtureNode
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.appVM
import com.lorreto.ble.mesh.databinding.ActivityMainProjectBinding
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.dialogs.WaitAnimationDialog
import com.lorreto.ble.mesh.guide.ListFixtureDragSortGuideDialog
import com.lorreto.ble.mesh.impl.OnMigrateCompleteCallback
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.recordlog.ui.FloatIconRecordDialog
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.shareScopeViewModels
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogViewModel
import com.lorreto.ble.mesh.ui.firmware.vm.UpdateFirmwareViewModel
import com.lorreto.ble.mesh.ui.fixture_add.viewmodel.FixtureAddViewModel
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.fixture_preset.viewmodel.ScenePresetViewModel
import com.lorreto.ble.mesh.ui.home.bean.StudioProjectBean
import com.lorreto.ble.mesh.ui.home.mainbase.BaseMainActivity
import com.lorreto.ble.mesh.ui.home.viewmodel.FixtureManagerViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.ui.motion.MotionControlViewModel
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.util.BleUtils
import com.lorreto.ble.mesh.util.SpUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Concrete main activity that supplies the view models BaseMainActivity declares; all are scoped
 * to this activity through viewModels() except diagramsVM, which comes from shareScopeViewModels
 * under the "DIAGRAM_VIEW_MODEL" key.
 */
class MainProjectActivity : BaseMainActivity<ActivityMainProjectBinding>() {
    /**
     * Assigned only in initView; navigating before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    private val tAG @JvmName("tagOfActivity") get() = TAG
    override val viewModel: MainViewModel by viewModels()
    override val sharedDataVM: SharedDataViewModel by viewModels()
    override val scenePresetVM: ScenePresetViewModel by viewModels()
    override val fixtureControlVM: FixtureControlViewModel by viewModels()
    override val motionControlVM: MotionControlViewModel by viewModels()
    override val fixtureAddVM: FixtureAddViewModel by viewModels()
    override val managerVM: FixtureManagerViewModel by viewModels()
    override val mainLandRightDialogVM: MainLandRightDialogViewModel by viewModels()
    override val diagramsVM: DiagramsViewModel by shareScopeViewModels<DiagramsViewModel>("DIAGRAM_VIEW_MODEL")
    override val firmwareVM: UpdateFirmwareViewModel by viewModels()

    override fun getViewBinding(inflater: LayoutInflater): ActivityMainProjectBinding {
        return ActivityMainProjectBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        // The as cast throws if the container holds nothing or something other than a
        // NavHostFragment, so the layout must host one under this id.
        navController =
            (supportFragmentManager.findFragmentById(R.id.fragment_container_view_by_nav_host) as NavHostFragment).navController
    }

    override fun initEventAndData() {
        // Defaults to false when the extra is absent, and is only forwarded to the advertise
        // fragment in the Default branch.
        val isFirstLoad = intent.getBooleanExtra("main_activity_first_load", false)
        // Default starts the graph on the advertise fragment and leaves opening a project and
        // registering receivers to onSplashPageCloseEvent; any other launch type skips the
        // advertise fragment and rebuilds the graph at the recent project's main fragment right
        // away.
        when (appVM.getMainLaunchFeatureType()) {
            MainLaunchFeatureType.Default -> {
                val navGraph: NavGraph = navController.navInflater.inflate(R.navigation.main_nav_graph)
                navGraph.setStartDestination(R.id.advertiseFragment)
                val bundle = Bundle().apply {
                    putBoolean("ADVERTISEMENT_FIRST_LOAD", isFirstLoad)
                }
                navController.setGraph(navGraph, bundle)
            }
            else -> {
                startRecentStudioProject(true)
                initOtherRegister()
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Exactly "normal_style" or "diagram_style" creates the project at once with a name that
        // does not repeat an existing one; any other value, null included, opens a dialog with
        // that name instead.
        viewModel.startCreateStudioProjectLiveData.observe(this) { style: String? ->
            val newName = viewModel.createStudioProjectNameNoRepeat()
            when (style) {
                "normal_style",
                "diagram_style",
                -> {
                    startCreateStudioProject(newName, style)
                }

                else -> {
                    showCreateStudioProjectDialog(newName)
                }
            }
        }

        viewModel.switchStudioProjectEventLiveData.observe(this) { // 重点！重点！重点！  navigate就看这里  and viewModel
            // The current project is saved before any switch, so its state is stored even when the
            // event turns out to need no navigation.
            viewModel.saveCurrentProjectInfo2Db()
            when (it.first) {
                SwitchStudioEvent.NewDest -> {
                    val studioProject = it.second
                    // NewDest uses a normal navigation, not a graph rebuild, because a graph is
                    // already set at this point.
                    val mainDestFragId = findNavigateMainFragInStudioProject(studioProject.isDiagramProject)
                    onNavNewDestination(mainDestFragId, false, studioProject.projectId)
                }

                SwitchStudioEvent.SameDest -> {
                    // SameDest re-posts the project so the fragment already on screen
                    // reinitializes itself rather than being navigated to again.
                    viewModel.startInitStudioProjectLiveData.value = it.second
                }

                else -> {
                }
            }
        }

        viewModel.startWaitNodeOnlineIfNot2CheckBleStateLiveData.observe(this) {
            startWaitNodeOnlineIfNot2CheckBleOpen(it)
        }

        viewModel.meshNodeStatusChangeFinishCheckLiveData.observe(this) {
            onNodeStatusChangeCheckFinish(it)
        }

        viewModel.startReconnectMeshLoginLiveData.observe(this) {
            // The attempt-count callback is ignored here; only a failed login is surfaced, as a
            // dialog or toast chosen by remindTextType.
            onCheckMeshLoginAutoConnect({ }, { isSuccess, remindContent, remindTextType ->
                if (!isSuccess) {
                    showDifferentHintContent(remindTextType, remindContent)
                }
            })
        }

        // When the loading indicator is dismissed, a running login retry is cancelled, and a
        // pending report job is finished early, which either completes the waiting deferred with
        // true or runs onReportFinishEvent directly.
        viewModel.loadingWaitDismissEvent.observe(this) {
            if (retryMeshConnectJob != null) {
                removeRetryMeshConnectJob()
            }

            if (reportMeshDeviceStateJob != null) {
                onAutoReportFinishChannel() // 属于额外兜底哦
                logD(tAG, "loading结束了，任务结束，delayReportDef不空就会通知回去", false)
            }
        }

        viewModel.showDifferentHintContentLiveData.observe(this) {
            showDifferentHintContent(it.first, it.second)
        }
    }

    override fun onSplashPageCloseEvent() {
        // Runs once the splash closes: with no project besides the demo the user is asked to
        // create one, otherwise the recent project opens by normal navigation, since the advertise
        // graph is already set.
        onInitCheckDeleteRemoteCrashData()
        if (viewModel.isNoneStudioProjectExceptDemo()) {
            showFirstCreateStudioProjectDialog()
        } else {
            startRecentStudioProject(false)
        }
        initOtherRegister()
    }

    private fun initOtherRegister() {
        fitterScreenReceiver()
        initLogRecordShow()
    }

    override fun startNavNewDestAfterCreatedStudioProject(
        studioProject: StudioProjectBean,
        style: String,
        isNoneStudioProjectExceptDemo: Boolean
    ) { // 重点！重点！重点！  navigate就看这里  and viewModel
        viewModel.saveCurrentProjectInfo2Db()
        val mainDestFragId = findNavigateMainFragInStudioProject(studioProject.isDiagramProject)
        // Navigation returns false only when the target fragment is already the current
        // destination.
        val isSuccessNavigate = onNavNewDestination(mainDestFragId, isNoneStudioProjectExceptDemo, studioProject.projectId)
        if (!isSuccessNavigate) { // Notice:导航失败，发起相同的导航
            // Falls back to the SameDest event, whose observer saves the project once more and
            // re-posts it so the existing fragment reloads.
            viewModel.switchStudioProjectEventLiveData.value = Pair(SwitchStudioEvent.SameDest, studioProject)
        }
    }

    override fun getParentViewGroup(): ViewGroup {
        // The cast assumes the binding root is a ViewGroup.
        return vBind.root as ViewGroup
    }

    private fun startRecentStudioProject(isNeedCreateNavStartDest: Boolean) {// 重点！重点！重点！  navigate就看这里 and viewModel
        // With no recent project nothing navigates and the current graph stays as it is.
        val recentStudioProject = viewModel.findRecentStudioProject()
        if (recentStudioProject != null) {
            recentStudioProject.isSelect = true  // 设置一个选中态哦
            var isDiagramStyle: Boolean? = null
            // A demo project takes its style from the stored preference: exactly "diagram_style"
            // means diagram, and any other or missing value means list. Other projects use their
            // own isDiagramProject flag.
            if (recentStudioProject.isDemoProject) {
                isDiagramStyle = SpUtils.decodeString("key_demo_use_style_list_or_diagram_record") == "diagram_style"
            } else {
                isDiagramStyle = recentStudioProject.isDiagramProject
            }
            // currentUseStyle is what checkShowListDragSortGuideDialog reads to skip its guide in
            // diagram style.
            sharedDataVM.currentUseStyle = if (!isDiagramStyle) "normal_style" else "diagram_style" //切换风格
            val mainDestFragId = findNavigateMainFragInStudioProject(isDiagramStyle)
            onNavNewDestination(mainDestFragId, isNeedCreateNavStartDest, recentStudioProject.projectId)
        } else {
            logD(tAG, "MainProjectActivity没找到最近的项目开始")
        }
    }

    /**
     * Navigates to the main fragment of a studio project, either by rebuilding the graph with it as start
     * destination or by a normal navigation. Returns false when it is already the current destination.
     */
    private fun onNavNewDestination(mainDestFragId: Int, isNeedCreateNavStartDest: Boolean, studioProjectId: Long): Boolean {
        val bundle = Bundle().apply {
            // The project id travels to the destination fragment as the argument under
            // studio_project_id_tag.
            putLong("studio_project_id_tag", studioProjectId)
        }
        val isSuccessNavigate: Boolean
        // Rebuilding the graph replaces the whole back stack with the new start destination, so it
        // always counts as a success.
        if (isNeedCreateNavStartDest) {
            val navGraph: NavGraph = navController.navInflater.inflate(R.navigation.main_nav_graph)
            navGraph.setStartDestination(mainDestFragId)
            navController.setGraph(navGraph, bundle)
            isSuccessNavigate = true
        } else {
            val currentDestination = navController.currentDestination
            // Navigating to the fragment already shown is refused, leaving the cached lists and
            // the orientation untouched.
            if (currentDestination?.id == mainDestFragId) {
                isSuccessNavigate = false
            } else {
                // Cached fixture-node and scene-preset lists are cleared before the new project's
                // fragment appears.
                viewModel.clearStickyCacheFixtureNodeListAndScenePresetList()
                // A graph must already be set: with no current destination the check above does
                // not match, and this !! throws.
                val dest = navController.currentDestination!!
                // Leaving the advertise fragment fades over 500 ms; leaving any other fragment
                // uses the scale-alpha pair.
                val (animIn, animOut) = when (dest.id) {
                    R.id.advertiseFragment -> Pair(R.anim.fade_in_500, R.anim.fade_out_500)
                    else -> Pair(R.anim.anim_scale_alpha_in, R.anim.anim_scale_alpha_out)
                }
                // popUpTo with inclusive true removes the current destination itself, so Back does
                // not return to the screen being left.
                navController.navigate(mainDestFragId, bundle, NavOptions.Builder().setPopUpTo(dest.id, true).setEnterAnim(animIn).setExitAnim(animOut).setPopEnterAnim(R.anim.fade_in_500).setPopExitAnim(R.anim.fade_out_500).build())
                isSuccessNavigate = true
            }
        }

        if (isSuccessNavigate) {
            // Only mainProjectFragment runs in portrait, and every other main fragment forces
            // sensor landscape. When the graph is rebuilt the bars are hidden at once; otherwise
            // onConfigurationChanged hides them once the rotation arrives.
            requestedOrientation = if (mainDestFragId != R.id.mainProjectFragment) {
                if (isNeedCreateNavStartDest) {
                    showHideStatusBarAndNavBar(false)
                }
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        return isSuccessNavigate
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait or undefined shows the status and navigation bars, landscape hides them, and
        // any other value leaves them as they are.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT, Configuration.ORIENTATION_UNDEFINED -> {
                showHideStatusBarAndNavBar(true)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                showHideStatusBarAndNavBar(false)
            }
        }
        logD(tAG, "onConfigurationChanged:${newConfig.orientation},${newConfig.locales[0]}", false)
    }

    private fun startWaitNodeOnlineIfNot2CheckBleOpen(size: Int) {
        // The guards run in order: demo projects only get the drag-sort guide, remote help skips
        // the load, no nodes means nothing to wait for, and an unusual shared scene migrates
        // instead. Only a pending reload check reaches the wait.
        if (viewModel.isDemo()) {
            checkShowListDragSortGuideDialog()
            logD(tAG, "上线加载拦截了：demo?:${viewModel.isDemo()}", false)
            return
        }

        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            logD(tAG, "提供远程时，拦截了场景的初始加载")
            return
        }

        val nodeList = viewModel.findMeshAllFdsNodes()
        if (nodeList.isEmpty()) {
            return
        }

        if (viewModel.isExistShared2MeSceneUnusual) { // 异常场景
            doMigrateShare2MeStudioProjectFixtureNode()
            return
        }

        if (!viewModel.isStudioNeedReloadCheck) {
            logD(tAG, "上线加载拦截了：check?:${viewModel.isStudioNeedReloadCheck}", false)
            return
        }

        // Cancels any earlier deferred first. A coroutine still waiting on it ends without further
        // handling.
        removeDelayReportFinishCheckDef()
        // The local reportDef captures this deferred, so the coroutine keeps awaiting it even
        // after the field is replaced or cleared.
        delayReportFinishCheckDef = CompletableDeferred()
        val reportDef = delayReportFinishCheckDef
        viewModel.showHideWaitLoading(true, getString(R.string.word_light_fixture_103), WaitAnimationDialog.WaitType.CommonByCancel)
        lifecycleScope.launch {
            val isSuccessResponseFinish: Boolean? = try {
                // Waits at most 15 s for onAutoReportFinishChannel to complete the deferred with
                // true. A timeout lands in the catch as false. Cancelling the deferred through
                // removeDelayReportFinishCheckDef, or cancelling this coroutine, ends it without
                // further handling. If the deferred is null, await is skipped and the result is
                // null, which triggers neither the BLE check nor the failure toast.
                withTimeout(15000L) {
                    reportDef?.await()
                }
            } catch (e: Exception) {
                if (e is CancellationException && e !is TimeoutCancellationException) throw e
                // Cancelling the timed-out deferred makes a late onAutoReportFinishChannel see it
                // inactive and run onReportFinishEvent directly instead of completing it.
                reportDef?.cancel()
                false
            }

            // Only an explicit false, meaning a timeout, requests the Bluetooth check; true means
            // the report arrived in time.
            if (isSuccessResponseFinish == false) {
                sharedDataVM.startCheckBleRelatedLiveData.postValue(SystemCheckFeatureType.BleBoth)
            }

            // Runs on both outcomes. On success onAutoReportFinishChannel only completed the
            // deferred, so the finish work happens here.
            onReportFinishEvent()
            delay(600)
            viewModel.showHideWaitLoading(false)
            // The failure toast appears only when the wait timed out and the mesh is still not
            // logged in after the 600 ms pause.
            if (isSuccessResponseFinish == false && !viewModel.isMeshLogin()) {
                toast(getString(R.string.word_light_fixture_104))
            }
        }
    }

    private fun doMigrateShare2MeStudioProjectFixtureNode() {
        // The flag is cleared before the migration starts, so a repeated online event does not
        // start the migration again.
        viewModel.isExistShared2MeSceneUnusual = false
        // Migration only runs for an initialized, non-demo project. Its callback hides the loading
        // indicator and reloads the fixture node list.
        if (viewModel.isCurrentStudioProjectInit() && !viewModel.isDemo()) {
            viewModel.showHideWaitLoading(true, getString(R.string.word_light_fixture_242))

            lifecycleScope.doMigrateShare2MeStudioProjectFixtureNode(viewModel.currentStudioProject.projectBean, object : OnMigrateCompleteCallback {
                override fun onMigrateComplete() {
                    viewModel.showHideWaitLoading(false)
                    viewModel.asyncFixtureNodeList()
                }
            })
        }
    }

    private fun onNodeStatusChangeCheckFinish(meshAddressList: List<Int>) {
        // With no reload pending, the only work is to dismiss the loading indicator.
        if (!viewModel.isStudioNeedReloadCheck) {
            viewModel.showHideWaitLoading(false)
            return
        }
        val sceneFixtureNodeList = viewModel.findMeshAllFdsNodes()
        val finalList = sceneFixtureNodeList.toMutableList() // 不需要判断是否为空，后面会兼容
        // Any earlier report job is replaced, so at most one finish call is pending at a time.
        removeReportMeshDeviceStateJob()
        // The job is kept in a field so removeReportMeshDeviceStateJob, onReportFinishEvent and
        // onDestroy can cancel it before it reaches the finish call.
        reportMeshDeviceStateJob = lifecycleScope.launch(Dispatchers.IO) {
            // Finish the report check on the main thread
            withContext(Dispatchers.Main) {
                onAutoReportFinishChannel()
            }
        }
    }

    /**
     * An active deferred is completed with true, which wakes the waiting coroutine to do the
     * finish work. With no deferred, or one already timed out, cancelled or completed, the finish
     * work runs right here.
     */
    internal fun onAutoReportFinishChannel() {
        val delayReportDef = delayReportFinishCheckDef
        if (delayReportDef?.isActive == true) {
            // The field is the same reference read just above on the main thread, so the !! cannot
            // meet null here.
            delayReportFinishCheckDef!!.complete(true)
        } else {
            onReportFinishEvent()
        }
    }

    private fun onReportFinishEvent() {
        // Clearing the flag makes later wait and status-check calls return early until it is set
        // again.
        viewModel.isStudioNeedReloadCheck = false
        removeReportMeshDeviceStateJob()
        // Cancelling a deferred that has already completed has no effect, so this only stops a
        // wait still pending.
        removeDelayReportFinishCheckDef()
        // Battery, linked-motion and firmware checks start only after the report phase ends,
        // whether it ended by report or by timeout.
        onStartReportStateEvent()
        checkShowListDragSortGuideDialog()
    }

    private fun onStartReportStateEvent() {
        viewModel.startBatteryPowerObserver(true)
        viewModel.startCheckLinkElectronicMotion()
        viewModel.startFirmwareVersionCheckForDotRemind()
    }

    fun onCheckMeshLoginAutoConnect(connectCountCallback: ((count: Int) -> Unit), connectFinish: ((isSuccess: Boolean, remindContent: String, remindTextType: RemindTextType) -> Unit)) {
        // Demo and remote-help sessions fail at once with a toast and start no connection attempt.
        if (viewModel.isDemo()) {
            connectFinish.invoke(false, getString(R.string.scene_word17), RemindTextType.Toast)
            return
        }

        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            connectFinish.invoke(false, getString(R.string.scene_word15), RemindTextType.Toast)
            return
        }

        // This delayed Bluetooth check is not stored, so cancelling the retry job does not stop
        // it.
        lifecycleScope.launch {
            delay(2000)
            sharedDataVM.startCheckBleRelatedLiveData.postValue(SystemCheckFeatureType.BleBoth)
        }
        viewModel.isMeshLogin()
        viewModel.showHideWaitLoading(true, getString(R.string.word_light_fixture_245), WaitAnimationDialog.WaitType.Interruptible)
        removeRetryMeshConnectJob()
        val maxConnectCount = 2
        // Up to two attempts, each reported to connectCountCallback first. For example, failing on
        // attempt 1 and logging in on attempt 2 calls the callback with 1 and then 2, then
        // connectFinish(true, "").
        retryMeshConnectJob = lifecycleScope.launch {
            var isSuccess = false
            for (count in 1..maxConnectCount) {
                connectCountCallback(count)
                viewModel.onResumeMeshConnectIfNotNormalMeshStatus2Disconnect()
                if (viewModel.isMeshLogin()) {
                    isSuccess = true
                    break
                }
            }
            viewModel.showHideWaitLoading(false)
            // A success passes an empty message, and callers show content only on failure.
            connectFinish(isSuccess, if (isSuccess) "" else getString(R.string.word_light_fixture_104), RemindTextType.Toast)
        }
    }

    private fun fitterScreenReceiver() {
        // Listens only for screen-on; the receiver stays registered until onDestroy.
        mScreenReceiver = ScreenReceiver()
        val filter = IntentFilter()
        filter.addAction("android.intent.action.SCREEN_ON")
        registerReceiver(mScreenReceiver, filter)
    }

    private fun delayRefreshMeshLoginStateOnReceiverChange() {
        // Only an initialized, non-demo project with at least one device is refreshed.
        if (viewModel.isCurrentStudioProjectInit() && !viewModel.currentStudioProject.isDemoProject &&
            viewModel.currentStudioProject.deviceNumber > 0
        ) {
            // Each new broadcast cancels the pending refresh, so screen-on and Bluetooth changes
            // within 1.5 s collapse into one check.
            delayRefreshMeshLoginStateOnReceiverChangeJob?.cancel()
            delayRefreshMeshLoginStateOnReceiverChangeJob = lifecycleScope.launch {
                delay(1500)
                if (BleUtils.getInstance().isBleOpen) {
                    val isMeshLogin = viewModel.isMeshLogin()
                    // A lost login is refreshed by disconnecting and then reconnecting; with
                    // Bluetooth off the user is asked to switch it on instead.
                    if (!isMeshLogin) {
                        viewModel.onPauseMeshDisconnect()
                        viewModel.onResumeMeshConnectIfNotNormalMeshStatus2Disconnect()
                        logD(tAG, "autoConnect 执行了，刷新了一遍组网状态")
                    }
                } else {
                    sharedDataVM.startCheckBleRelatedLiveData.postValue(SystemCheckFeatureType.BleSwitchOpen)
                }
            }
        } else {
            logD(tAG, "该场景没有任何数据或者是demo项目，不再执行autoConnect刷新了或者蓝牙检查")
        }
    }

    private fun checkShowListDragSortGuideDialog() {
        // The drag-sort guide is for list style only and is shown at most once.
        if (sharedDataVM.currentUseStyle == "diagram_style") {
            return
        }
        val isAlreadyDo = SpUtils.decodeBoolean("has_been_showed_list_drag_sort_guide")
        if (isAlreadyDo) return
        val result = ListFixtureDragSortGuideDialog().show(supportFragmentManager)
        // The shown flag is stored only when show returns true, so the guide is offered again next
        // time otherwise.
        if (result) {
            SpUtils.encode("has_been_showed_list_drag_sort_guide", true)
        }
    }

    internal fun showDifferentHintContent(remindType: RemindTextType, msg: String) {
        // Dialog gives a one-button notice, and any other type falls back to a toast.
        if (remindType == RemindTextType.Dialog) {
            CommonOptionHintDialog(supportFragmentManager).setTitle(getString(R.string.notifyTitle)).setContent(msg).setHideLeftIcon(true).setRightIconText(getString(R.string.tip_btn_ok)).show()
        } else {
            toast(msg)
        }
    }

    private inner class ScreenReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_SCREEN_ON == intent.action) {
                // Only screen-on actions trigger the refresh; other actions are ignored.
                delayRefreshMeshLoginStateOnReceiverChange()
            }
        }
    }

    private inner class BluetoothStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                // A missing state extra reads as 0. The raw state goes to both view models before
                // the login refresh is debounced.
                val blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                sharedDataVM.commonBleStateChangeObserver.postValue(blueState)
                fixtureAddVM.fixtureAddBleStateChangeLiveData.postValue(blueState)
                delayRefreshMeshLoginStateOnReceiverChange()
            }
        }

    }

    private fun initLogRecordShow() {}

    private fun initLogRecordShowLambda() {
        FloatIconRecordDialog.Builder(this, vBind.root as ViewGroup).show()
    }

    /**
     * Registered in onResume and unregistered in onPause, so Bluetooth changes are only received
     * while the activity is resumed; the null check prevents a double registration.
     */
    private var bluetoothStateReceiver: BluetoothStateReceiver? = null
    private var mScreenReceiver: ScreenReceiver? = null
    private var reportMeshDeviceStateJob: Job? = null
    private var retryMeshConnectJob: Job? = null
    /**
     * Shared by three methods: startWaitNodeOnlineIfNot2CheckBleOpen creates it,
     * onAutoReportFinishChannel completes it, and removeDelayReportFinishCheckDef cancels and
     * clears it.
     */
    var delayReportFinishCheckDef: CompletableDeferred<Boolean>? = null
    private var delayRefreshMeshLoginStateOnReceiverChangeJob: Job? = null
    override fun onResume() {
        super.onResume()
        if (bluetoothStateReceiver == null) {
            bluetoothStateReceiver = BluetoothStateReceiver()
            val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            registerReceiver(bluetoothStateReceiver, filter)
        }
    }

    override fun recreate() {
        super.recreate()
        logD(tAG, "newConfig-recreate", false)
    }


    override fun onPause() {
        super.onPause()
        if (bluetoothStateReceiver != null) {
            unregisterReceiver(bluetoothStateReceiver)
            bluetoothStateReceiver = null
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * Each remove helper cancels and then nulls its field, and does nothing when the field is
     * already null.
     */
    private fun removeDelayReportFinishCheckDef() {
        delayReportFinishCheckDef?.cancel()
        delayReportFinishCheckDef = null
    }

    private fun removeRetryMeshConnectJob() {
        retryMeshConnectJob?.cancel()
        retryMeshConnectJob = null
    }

    private fun removeReportMeshDeviceStateJob() {
        reportMeshDeviceStateJob?.cancel()
        reportMeshDeviceStateJob = null
    }

    override fun onDestroy() {
        // Every pending job and the deferred is cancelled before super.onDestroy, so no coroutine
        // posts to view models of a destroyed activity.
        if (mScreenReceiver != null) {
            unregisterReceiver(mScreenReceiver)
        }
        delayRefreshMeshLoginStateOnReceiverChangeJob?.cancel()
        delayRefreshMeshLoginStateOnReceiverChangeJob = null
        removeReportMeshDeviceStateJob()
        removeDelayReportFinishCheckDef()
        removeRetryMeshConnectJob()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

}
