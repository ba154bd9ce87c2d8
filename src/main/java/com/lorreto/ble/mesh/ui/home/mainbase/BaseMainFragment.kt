/*
 * An abstract base for home-screen fragments that turns MainViewModel LiveData events into
 * abstract hooks for subclasses, and holds the shared flows for switching studio projects, adding
 * fixtures through Bluetooth or NFC, and showing two anchored popup dialogs. initEventAndData
 * first uses an optional project id argument to preset the current project, then registers every
 * observer against viewLifecycleOwner. Most change-complete observers save project info to the
 * database, call the subclass hook and then record a tracking event, in that order. The two dialog
 * references live in nullable fields that are cleared on dismiss and force-dismissed on back press
 * or view destruction. Starting a project imports its mesh JSON (non-demo only), updates state and
 * UI, disconnects the mesh, and reconnects 100 ms later.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.startSystemSetting
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.fixture_add.viewmodel.FixtureAddViewModel
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.fixture_preset.viewmodel.ScenePresetViewModel
import com.lorreto.ble.mesh.ui.home.DeleteFixtureType
import com.lorreto.ble.mesh.ui.home.ShortCutEvent
import com.lorreto.ble.mesh.ui.home.SwitchStudioEvent
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.home.bean.ScenePresetBean
import com.lorreto.ble.mesh.ui.home.bean.StudioProjectBean
import com.lorreto.ble.mesh.ui.home.dialog.FixtureRelatedAddDialog
import com.lorreto.ble.mesh.ui.home.dialog.StudioProjectManagerDialog
import com.lorreto.ble.mesh.ui.home.viewmodel.FixtureManagerViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.util.BleUtils
import com.lorreto.ble.mesh.util.OnlyToast
import com.lorreto.ble.mesh.util.PermissionConst
import com.lorreto.ble.mesh.util.SpUtils
import com.lorreto.ble.mesh.util2.FuncUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import com.hjq.permissions.OnPermissionCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Generic over the subclass's view binding; subclasses supply the view models, the parent
 * container and every hook that reacts to the events routed here.
 */
abstract class BaseMainFragment<VB : ViewBinding> : BaseVBFragment<VB>() {
    /**
     * Set only while the project-manager popup is showing, so a back press or onDestroyView can
     * dismiss it; onRemoveDialogView resets it to null.
     */
    private var studioProjectManagerDialog: StudioProjectManagerDialog? = null
    private var fixtureRelatedAddDialog: FixtureRelatedAddDialog? = null

    /**
     * The source of nearly every event this class observes, and the holder of the current project
     * id, demo flag and project list.
     */
    protected abstract val mainViewModel: MainViewModel

    protected abstract val sharedDataVM: SharedDataViewModel

    protected abstract val scenePresetVM: ScenePresetViewModel

    protected abstract val fixtureAddVM: FixtureAddViewModel

    protected abstract val fixtureControlVM: FixtureControlViewModel

    protected abstract val fixtureManagerVM: FixtureManagerViewModel

    /**
     * 在父 Activity 中添加独立的 view
     */
    abstract fun getParentViewGroup(): ViewGroup

    /**
     * Runs the argument check before registering observers, so currentStudioProject is already set
     * when a queued startInitStudioProject value is delivered.
     */
    override fun initEventAndData() {
        (arguments?.getLong("studio_project_id_tag") ?: 0L).let {
            if (it != 0L) {
                // 找到要切换项目的对象
                val findStudioProject = mainViewModel.studioProjects.find { studioProject ->
                    studioProject.projectId == it
                }
                // The key is removed only when a matching project is found, so re-running this
                // method, for example after the view is recreated, does not apply the same id
                // again; an id with no match is kept for a later call.
                if (findStudioProject != null) {
                    mainViewModel.currentStudioProject = findStudioProject
                    arguments?.remove("studio_project_id_tag")
                    logD(TAG, "赋值了一次currentStudioProject，并清除了args对应key")
                }
            }
        }

        // Back press dismisses both popups first, then lets the subclass close its page-specific
        // dialogs and diagram panel.
        mainViewModel.backPress2CloseAnyAttachViewLiveData.observe(viewLifecycleOwner) {
            onRemoveDialogView(true)
            closeDialogAndRelatedView()
            closeDiagramModeControlViewPanel()
        }

        mainViewModel.startInitStudioProjectLiveData.observe(viewLifecycleOwner) {
            // The subclass decides whether the start may happen on this page; when it refuses, the
            // event is dropped here.
            if (!isRunStartThisProjectInCurrent(it)) {
                logD(TAG, "isRunStartThisProjectInCurrent拦截")
                return@observe
            }
            startStudioProjectInCurrent(it)
        }

        // false marks this as not coming from the add menu; the menu path in
        // showFixtureRelatedAddDialog passes true.
        mainViewModel.scenePresetStartCreateLiveData.observe(viewLifecycleOwner) { onScenePresetAddEvent(false) }

        mainViewModel.fixtureNodeListChangeLiveData.observe(viewLifecycleOwner) {
            onFixtureNodeListChangeEvent(it)
            // Hides the wait loading, including the one shown by startStudioProjectInCurrent, once
            // the subclass has handled the new list.
            mainViewModel.showHideWaitLoading(false)
        }

        // After fixtures join the mesh, the connection is resumed before the project is saved and
        // the subclass is told which nodes were added.
        mainViewModel.fixtureNodeMeshAddCompleteLiveData.observe(viewLifecycleOwner) {
            mainViewModel.onResumeMeshConnectIfNotNormalMeshStatus2Disconnect()
            mainViewModel.saveCurrentProjectInfo2Db()
            onFixtureNodeMeshAddComplete(it)
            sharedDataVM.putEventTrackingSceneChangeRecord(mainViewModel.projectId)
            logD(TAG, "收到入网成功并重新连接到组网的通知")
        }

        mainViewModel.fixtureGroupNodeMeshChangeCompleteLiveData.observe(viewLifecycleOwner) {
            mainViewModel.saveCurrentProjectInfo2Db()
            onFixtureGroupNodeMeshChangeComplete(it)
            sharedDataVM.putEventTrackingSceneChangeRecord(mainViewModel.projectId)
        }

        mainViewModel.fixtureGroupOrNodeDeleteLiveData.observe(viewLifecycleOwner) {
            mainViewModel.saveCurrentProjectInfo2Db()
            onFixtureNodeDeleteComplete(it)
            sharedDataVM.putEventTrackingSceneChangeRecord(mainViewModel.projectId)
        }

        mainViewModel.scenePresetListChangeLiveData.observe(viewLifecycleOwner) {
            // The list is stored in scenePresetVM before the hook runs, so the subclass reads the
            // new list when it handles the change.
            scenePresetVM.scenePresetList = it
            onScenePresetListChange(it)
            mainViewModel.showHideWaitLoading(false)
            sharedDataVM.putEventTrackingSceneChangeRecord(mainViewModel.projectId)
        }

        mainViewModel.scenePresetChangeCompleteLiveData.observe(viewLifecycleOwner) {
            mainViewModel.saveCurrentProjectInfo2Db()
            onScenePresetChangeComplete(it)
            sharedDataVM.putEventTrackingSceneChangeRecord(mainViewModel.projectId)
            logD(TAG, "收到场景预设完成的通知")
        }

        mainViewModel.shortCutEventLiveData.observe(viewLifecycleOwner) {
            // Only the NFC shortcut is handled; any other event just hides the loading indicator.
            when (it) {
                ShortCutEvent.NFC -> onNfcAddFixtureEvent()
                else -> {}
            }
            mainViewModel.showHideWaitLoading(false)
        }
    }

    /**
     * Demo projects are blocked with a toast; otherwise the order is permission, then Bluetooth
     * switch, then the subclass add flow.
     */
    fun onBleCheckPermission2AddFixtureEvent() {
        if (mainViewModel.isDemo) {
            OnlyToast.showToast(getString(R.string.scene_word17))
            return
        }
        val onPermissionCallback = object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                if (onCheckOpenBleSwitch()) {
                    onFixtureAddEvent()
                }
            }
        }
        requestBleNormalWorkPermission(onPermissionCallback)
    }

    abstract fun onFixtureAddEvent()

    /**
     * Checks run in order: demo mode, remote-help state, then whether NFC is on. Each failure
     * stops the flow, and only the NFC case offers a way to fix it.
     */
    fun onNfcAddFixtureEvent() {
        if (mainViewModel.isDemo) {
            toast(getString(R.string.scene_word17))
            return
        }
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            toast(getString(R.string.remote_help_word26))
            return
        }
        if (!FuncUtil.checkNfcOpen(requireActivity())) {
            // The right action opens the NFC settings page; the add flow does not resume
            // afterwards, so the user has to start it again.
            CommonOptionHintDialog(childFragmentManager)
                .setTitle(getString(R.string.scene_word112))
                .setContent(getString(R.string.word_light_fixture_93))
                .setRightIconText(getString(R.string.word_light_fixture_32))
                .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                    override fun onRightIcon() {
                        FuncUtil.startNfcSettingPage(requireActivity())
                    }
                })
                .show()
            return
        }
        onFixtureNFCAddEvent()
    }

    abstract fun onFixtureNFCAddEvent()

    /**
     * Reached only from the add-menu popup; it uses the same demo and remote-help guards as the
     * NFC flow.
     */
    private fun onEventFixtureBatchDisconnect() {
        if (mainViewModel.isDemo) {
            toast(getString(R.string.scene_word17))
            return
        }
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            toast(getString(R.string.remote_help_word26))
            return
        }
        onFixtureBatchDisconnect()
    }

    abstract fun onFixtureBatchDisconnect()

    /**
     * When the permission is already held, the callback gets an empty list with allGranted true,
     * so callers must not depend on the list's contents.
     */
    protected fun requestBleNormalWorkPermission(onPermissionCallback: OnPermissionCallback) {
        if (onCheckHasBleWorkPermission()) {
            onPermissionCallback.onGranted(emptyList(), true)
            return
        }
        PermissionConst.requestBleNormalWorkPermission(
            requireContext(),
            getString(R.string.permission_dialog_tip), object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    onPermissionCallback.onGranted(permissions, allGranted)
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    // After the library's default denial handling, a hint dialog offers to open
                    // the app's system settings.
                    super.onDenied(permissions, doNotAskAgain)
                    // From Android 12 (API 31) Bluetooth has its own runtime permissions; before
                    // that, BLE scanning depends on location permission, so the hint text matches
                    // the permission that was asked for.
                    val permissionHint = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        getString(R.string.text_bluetooth_permission_tip)
                    } else {
                        getString(R.string.location_permission_only)
                    }

                    CommonOptionHintDialog(childFragmentManager)
                        .setTitle(getString(R.string.notifyTitle))
                        .setContent(permissionHint)
                        .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                            override fun onRightIcon() {
                                requireActivity().startSystemSetting()
                            }
                        })
                        .show()
                }
            })
    }

    /**
     * 检查蓝牙开关
     */
    protected fun onCheckOpenBleSwitch(): Boolean {
        // Returns false as soon as the dialog is shown; turning Bluetooth on from it does not
        // resume the caller's action.
        if (!BleUtils.getInstance().isBleOpen) {
            CommonOptionHintDialog(childFragmentManager)
                .setTitle(getString(R.string.word_light_fixture_30))
                .setContent(getString(R.string.word_light_fixture_31))
                .setRightIconText(getString(R.string.word_light_fixture_32))
                .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                    override fun onRightIcon() {
                        BleUtils.getInstance().openBleNoneResult(requireActivity())
                    }
                })
                .show()
            return false
        }
        return true
    }

    /**
     * 判断此次操作动作完成，是唯一进入StartStudioProject相关业务的流程。
     * 并且保证是多个项目之间进行了切换
     *
     * @param studioProject StudioProjectBean
     * @return Boolean
     */
    abstract fun isRunStartThisProjectInCurrent(studioProject: StudioProjectBean): Boolean

    /**
     * 过滤掉重复开始当前正在使用的同一个项目
     * @param data StudioProjectBean
     * @return Boolean
     */
    private fun filterOutAgainStartSameStudioProject(data: StudioProjectBean): Boolean {
        // Compares the selected project's database id with the id of the project now in use.
        return data.projectBean.id == mainViewModel.projectId
    }

    /**
     * 开始项目，并结束之前的project相关的操作
     * **/
    protected fun startStudioProjectInCurrent(data: StudioProjectBean) {
        // Re-selecting the current project only refreshes the title and leaves the mesh connection
        // as it is.
        if (filterOutAgainStartSameStudioProject(data)) {
            setCurrentProjectName(data.projectBean.title)
            logD(TAG, "重复的开始某个项目，过滤掉:" + data.projectBean.title)
            return
        }
        logD(TAG, "准备开始项目：${data.projectBean.title}")
        // Demo projects skip the mesh import and only save the current list-or-diagram style under
        // the demo key.
        if (data.isDemoProject) {
            SpUtils.encode(
                "key_demo_use_style_list_or_diagram_record",
                sharedDataVM.currentUseStyle
            )
        } else {
            val jsonData = data.projectBean.meshJson
            // A blank or null JSON stops the method before any state changes, so the previous
            // project stays active.
            if (jsonData.isNullOrBlank()) {
                toast("null," + getString(R.string.json_file_error))
                return
            }
            // A failed import also stops the method early, again leaving the current project and
            // connection unchanged.
            val success = FDSMeshApi.getInstance().importMeshJson(jsonData)
            if (!success) {
                toast(getString(R.string.json_file_error))
                return
            }
        }
        // 1.store file info
        mainViewModel.setCurrentProjectInfo(data)
        // 2.change studio project title
        setCurrentProjectName(data.projectBean.title)
        // 3.show loading ...
        mainViewModel.showHideWaitLoading(true)
        // 4.did change more ...
        setStartStudioProjectMoreChange(data)
        // 5.pause ,disconnect mesh
        mainViewModel.onPauseMeshDisconnect()
        // 6.resume, connect new mesh
        lifecycleScope.launch {
            // The short delay lets the disconnect from the previous step begin before
            // reconnecting; the job runs in the fragment's lifecycleScope, so it is cancelled if
            // the fragment is destroyed first.
            delay(100)
            mainViewModel.onResumeMeshConnectIfNotNormalMeshStatus2Disconnect()
        }
    }

    /**
     * 开始项目时额外的变化
     * @param studioProject StudioProjectBean
     */
    abstract fun setStartStudioProjectMoreChange(studioProject: StudioProjectBean)

    /**关闭当前context下，所有通过dialog,popWindow搭载的view**/
    private fun onRemoveDialogView(isDismiss: Boolean) {
        // Callers pass false from the dialogs' own onDismiss callbacks, since those dialogs are
        // already closing; in every case both references are dropped.
        if (isDismiss) {
            studioProjectManagerDialog?.dismiss()
            fixtureRelatedAddDialog?.dismiss()
        }
        studioProjectManagerDialog = null
        fixtureRelatedAddDialog = null
    }

    /**
     * 已有的project 列表，选中某一个之后、开始之前的操作
     * @param data StudioProjectBean
     */
    abstract fun onSelectStudioProjectBeforeStart(data: StudioProjectBean)

    /**
     * studio 项目列表管理
     */
    abstract fun onStudioProjectManagerEvent()

    /**展示studio项目管理相关功能**/
    protected fun showFixtureStudioManagerDialog(
        tagView: View,
        doBeforeDismiss: (() -> Unit)? = null
    ) {
        // The demo flag is passed to the dialog constructor so the popup can adjust its content
        // for demo projects.
        studioProjectManagerDialog = mainViewModel.isDemo.let {
            StudioProjectManagerDialog(childFragmentManager, tagView, it).apply {
                setOnActionListener(object : StudioProjectManagerDialog.ActionListener {
                    override fun onCreateStudioProjectClick() {
                        // The value is the string form of Unit and serves only as a trigger for
                        // observers.
                        mainViewModel.startCreateStudioProjectLiveData.value = Unit.toString()
                    }

                    // After the subclass's pre-start hook, the project either starts on this page
                    // or a NewDest switch event is posted, with the display style set from the
                    // project's diagram flag.
                    override fun onSelectStudioProject(data: StudioProjectBean) {
                        onSelectStudioProjectBeforeStart(data)
                        if (isRunStartThisProjectInCurrent(data)) {
                            startStudioProjectInCurrent(data)
                        } else {
                            mainViewModel.switchStudioProjectEventLiveData.value = Pair(SwitchStudioEvent.NewDest, data)
                            sharedDataVM.currentUseStyle =
                                if (data.isDiagramProject) "diagram_style" else "normal_style"
                        }
                    }

                    override fun onManagerStudioProjectClick() {
                        onStudioProjectManagerEvent()
                    }

                    override fun onShareStudioProjectClick() {
                        mainViewModel.shareStudioSceneEventLiveData.value = true
                    }

                    override fun doBeforeDismiss() {
                        doBeforeDismiss?.invoke()
                    }

                    // Only clears the fields; dismiss is not called again because the dialog is
                    // already closing.
                    override fun onDismiss() {
                        onRemoveDialogView(false)
                    }
                })

                setAnchorConfig(9)
                setStudioProjectList(mainViewModel.studioProjects)
                show()
            }
        }
    }

    /**展示灯具相关添加**/
    protected fun showFixtureRelatedAddDialog(tagView: View) {
        fixtureRelatedAddDialog = mainViewModel.isDemo.let {
            FixtureRelatedAddDialog(childFragmentManager, tagView, it).apply {
                // The anchor settings differ between landscape and portrait, and landscape also
                // adds a vertical offset of 20.
                if (sharedDataVM.isLandscape(tagView.resources)) {
                    setAnchorConfig(1, offsetY = 20)
                } else {
                    setAnchorConfig(10)
                }
                setOnFixtureRelatedAddSelectListener(object : FixtureRelatedAddDialog.OnFixtureRelatedAddListener {
                    override fun onSelect(data: FixtureRelatedAddDialog.FixtureRelatedAddBean) {
                        // Items are matched by their string resource id; an id not listed here
                        // does nothing.
                        when (data.nameRes) {
                            // 灯具蓝牙添加
                            R.string.light_word11 -> onBleCheckPermission2AddFixtureEvent()
                            // 灯具组添加
                            R.string.light_word12 -> onGroupAddEvent()
                            // NFC 添加
                            R.string.nfc_add_word11 -> onNfcAddFixtureEvent()
                            // 场景预设
                            R.string.scene_preset_word22 -> onScenePresetAddEvent(true)
                            // 灯具批量断开
                            R.string.scene_word107 -> onEventFixtureBatchDisconnect()
                        }
                    }

                    // Drops the field when the popup closes by itself, so later back presses do
                    // not dismiss a stale dialog.
                    override fun onDismiss() {
                        onRemoveDialogView(false)
                    }
                })
                show()
            }
        }
    }

    /**
     * 灯具组添加
     */
    abstract fun onGroupAddEvent()

    /**
     * @param isMenuCome boolean 执行动作的源的判断，true表示界面上的新增的按钮
     */
    abstract fun onScenePresetAddEvent(isMenuCome: Boolean)

    /**close dialog and related view by diff page**/
    abstract fun closeDialogAndRelatedView()

    /**close diagram mode control view panel by diff page**/
    abstract fun closeDiagramModeControlViewPanel()

    /**
     * 灯具节点列表变化
     *
     * @param fixtureList 灯具节点列表
     */
    abstract fun onFixtureNodeListChangeEvent(fixtureList: List<FixtureNodeTreeBean>)

    abstract fun onFixtureNodeMeshAddComplete(fdsNodes: List<FDSNodeInfo>)

    abstract fun onFixtureGroupNodeMeshChangeComplete(fixtureList: List<FixtureNode>)

    /**
     * Receives the delete type reported through fixtureGroupOrNodeDeleteLiveData, after the
     * project has been saved.
     */
    abstract fun onFixtureNodeDeleteComplete(deleteType: DeleteFixtureType)

    abstract fun onScenePresetListChange(sceneList: List<ScenePresetBean>)

    abstract fun onScenePresetChangeComplete(isSuccess: Boolean)

    /**
     * 检查是否具备蓝牙运行条件
     */
    protected fun onCheckHasBleWorkPermission(): Boolean {
        // Uses the same version split as the denial hint in requestBleNormalWorkPermission, so the
        // permission checked matches the one requested.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            onCheckHaveBlePermission()
        } else {
            onCheckHaveLocationPermission()
        }
    }

    /**
     * Dismisses both popups before the base view is torn down, so no dialog outlives this
     * fragment's view.
     */
    override fun onDestroyView() {
        onRemoveDialogView(true)
        super.onDestroyView()
    }

    /**
     * Also called for a repeated start of the same project, so implementations should expect to
     * receive the same title more than once.
     */
    abstract fun setCurrentProjectName(name: String?)
}
