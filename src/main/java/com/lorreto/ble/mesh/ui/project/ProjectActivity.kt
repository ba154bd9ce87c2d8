/*
 * Shows one lighting project's groups and mesh nodes in a list and lets the user switch, search,
 * reorder, rename and delete them, apply scene presets, and save or share the project. The project
 * row is loaded from BoxMultiHelper by the "id" extra, and list items are built off the main
 * thread through ContentCoverUtil. They are fed to the live adapter or to the demo adapter, chosen
 * by MineApp.isDemo. Login events from MeshLogin and node status callbacks from FDSMeshApi drive a
 * connect-progress dialog, batched list refreshes and the battery and electronic-control
 * observers. Most changes end in saveProjectData, which copies the SDK's mesh JSON and counts into
 * projectInfoBean and stores it. In the two remote-help modes, reconnection and local commands are
 * skipped on one side and changes are forwarded through the remote controllers on the other.
 */
package com.lorreto.ble.mesh.ui.project

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.base.mesh.api.main.MeshLogin
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.CoverUtil
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.LorretoNodeInfo
import com.lorreto.ble.mesh.bean.OSSSceneBean
import com.lorreto.ble.mesh.bean.UploadFavoritesBean
import com.lorreto.ble.mesh.databinding.ActivityProjectBinding
import com.lorreto.ble.mesh.dialog.AlertDialog
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.dialog.CommonDialogs
import com.lorreto.ble.mesh.dialog.ConnectDeviceDialog
import com.lorreto.ble.mesh.dialog.NfcUseRemindDialog
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.onTranslationYBottomInOut
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.meshnetwork.MeshNetWorkAddOrRemoveHelper
import com.lorreto.ble.mesh.ui.base.BaseCallback
import com.lorreto.ble.mesh.ui.diagrams.DiagramsSceneListActivity
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.home.SceneControlActivity
import com.lorreto.ble.mesh.ui.light.AddDeviceActivity
import com.lorreto.ble.mesh.ui.light.DemoDeviceGroupActivity
import com.lorreto.ble.mesh.ui.light.DeviceGroupActivity
import com.lorreto.ble.mesh.ui.light.GroupFindLightActivity
import com.lorreto.ble.mesh.ui.light.NfcAddDeviceActivity
import com.lorreto.ble.mesh.ui.light.ProjectFavoritesActivity
import com.lorreto.ble.mesh.ui.light.RemoveDeviceActivity
import com.lorreto.ble.mesh.ui.light.SharePageActivity
import com.lorreto.ble.mesh.ui.light_api.CommandExitApi
import com.lorreto.ble.mesh.ui.program.ProgramListActivity
import com.lorreto.ble.mesh.ui.project.demo.DemoNodeBean
import com.lorreto.ble.mesh.ui.project.demo.DemoProjectLightAdapter
import com.lorreto.ble.mesh.ui.project.demo.DemoProjectLightInfo
import com.lorreto.ble.mesh.ui.project.presenter.ProjectPresenter
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.ui.project.viewmodel.ProjectVM
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.controller.PassivityRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.SwitchHelp
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.ui.remote_help.ui.RemoteProjectEventActivity
import com.lorreto.ble.mesh.ui.scene_preset.ScenePresetListDialog
import com.lorreto.ble.mesh.ui.scene_preset.model.ScenePresetModel
import com.lorreto.ble.mesh.ui.scene_preset.view.HandOverView
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.BleUtils
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util.PermissionsUtils
import com.lorreto.ble.mesh.util.Prefs
import com.lorreto.ble.mesh.util.SpUtils
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.util2.AlwaysLive
import com.lorreto.ble.mesh.util2.FuncUtil
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.view2.Bottom2UpSlideListenConstraintLayout
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.Serializable
import java.util.Locale

class ProjectActivity :
    RemoteProjectEventActivity<ActivityProjectBinding>(),
    View.OnClickListener, NodeStatusChangeListener, BaseCallback, MeshLoginListener {

    val TAG = this::class.java.simpleName
    /**
     * Activity-scoped view model that supplies the scene preset list, applies presets, holds
     * sceneDelayMill and checks the login token before server actions.
     */
    internal val viewModel: ProjectVM by viewModels()
    /**
     * Database id of the group or device last opened in the scene control screen; together with
     * isGroup it decides which table onClick reads when the shortcut is pressed.
     */
    private var saveId: Long = 0
    /**
     * Becomes true only through saveLastSceneData and gates the scene control shortcut; it is
     * cleared again when the remembered group is deleted.
     */
    private var isHaveLastData: Boolean = false
    /**
     * The remembered light parameters, name and group flag are sent back as extras when the scene
     * control shortcut reopens the last target.
     */
    private var lightparam: LightDeviceBean? = null
    private var name: String = ""
    private var isGroup: Boolean = false
    /**
     * True between onPause and onResume; while set, the screen-on receiver does not reconnect and
     * node status reports neither count toward the connect dialog nor refresh rows.
     */
    var isPause: Boolean = false
    /**
     * Read from the "id" extra with 1 as the fallback; every database query, child screen and
     * preset lookup here is keyed by it.
     */
    var projectId: Long = 1L
    private val gson: Gson = Gson()
    /**
     * Registered with this activity as its callback in initView; results come back through
     * onSenseNameCanUse2Show, uploadFavoriteSuccess and the failure overrides.
     */
    private val projectPresenter = ProjectPresenter()
    /**
     * One helper shared with the live adapter and exposed through
     * inProjectFdsAddOrRemoveDeviceApi; it is destroyed in onDestroy.
     */
    private val fdsAddOrRemoveDeviceApi: MeshNetWorkAddOrRemoveHelper = MeshNetWorkAddOrRemoveHelper()

    /**
     * Only one of the two adapters is ever created, picked by MineApp.isDemo in initView; the
     * other stays null, so every ?. call on it does nothing.
     */
    private var projectAdapter: ProjectLightAdapter? = null
    private var demoProjectAdapter: DemoProjectLightAdapter? = null
    /**
     * Kept so the confirm handler can read the typed name and so onSenseNameCanUse2Show can close
     * it after the presenter accepts the name.
     */
    private var inputSenseNameDialog: BlackHintDialog? = null
    /**
     * Kept so a second preset dialog is not opened while one is showing and so
     * onChangeScenePresetData can push new lists into an open one.
     */
    private var scenePresetDialog: ScenePresetListDialog.Builder? = null

    /**
     * Set only in live mode; the search watcher turns long-press dragging off while a filter is
     * active and back on when the box is cleared.
     */
    private var dragHelper: DragItemTouchHelper? = null
    private var connectDialog: ConnectDeviceDialog? = null
    /**
     * True while the first connect wait runs; during that time node status reports are only
     * counted in reportCount instead of refreshing rows.
     */
    private var isLoadConnect = true
    private var isLoginSuccess: Boolean = false
    /**
     * The "from_shortcut" extra. When it is non-blank, the first connect dialog is skipped, the
     * permission check lets a new activity through, and "NfcAddLight" opens the NFC add screen.
     */
    private var shortCutEventValue: String? = null
    private var mScreenReceiver: ScreenReceiver? = null
    /**
     * Each observer job is cancelled before it is replaced, so at most one battery job and one
     * electronic-control job run at a time.
     */
    private var batteryPowerJob: Job? = null
    private var electronicMotionStateJob: Job? = null
    private var loadConnectJob: Job? = null

    /**
     * Snapshot of every SDK node with its display name, rebuilt in onFreshProjectList; the search
     * box filters this list, not the adapter data.
     */
    private var lorretoNodeList: MutableList<LorretoNodeInfo>? = mutableListOf<LorretoNodeInfo>()
    /**
     * Filtered search results as adapter rows; it is cleared on every text change before it is
     * refilled.
     */
    private var searchDeviceList: MutableList<GDSNodeInfo> = mutableListOf<GDSNodeInfo>()
    /**
     * Running count of addresses reported during the connect wait; it is compared with the number
     * of nodes whose state is not -1 and reset in onResume.
     */
    private var reportCount = 0
    /**
     * Seconds the connect dialog waits before it gives up: 18 becomes a delay of 18 * 1000L =
     * 18000 ms.
     */
    private var timeoutLoading = 18

    /**
     * Loaded by initProjectInfo and reloaded in onFreshProjectList; it stays null if the row is
     * missing, and then saves and switch toggles do nothing.
     */
    var projectInfoBean: ProjectBean? = null

    /**
     * Snapshot of the member nodes of the group being deleted, taken in deleteGroup;
     * exitSubscribeInGroup walks it by subscribeIndex.
     */
    private var groupFDSNodes: List<FDSNodeInfo>? = ArrayList()
    /**
     * Reset to 0 in deleteGroup before each walk and advanced by one in every configSubscribe
     * callback, whatever the result.
     */
    private var subscribeIndex = 0//取消订阅时记录当前索引

    fun getSaveId() = saveId
    fun setSaveId(saveId: Long) {
        this.saveId = saveId
    }

    fun isHaveLastData() = isHaveLastData
    fun setHaveLastData(isHaveLastData: Boolean) {
        this.isHaveLastData = isHaveLastData
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_project
    }

    /**
     * Reads the extras, runs the permission check, registers the presenter, loads the project and
     * sets up the adapter, in that order. projectId must be set before initProjectInfo and before
     * either adapter is built.
     */
    override fun initView() {
        projectId = intent.getLongExtra("id", 1L)
        shortCutEventValue = intent.getStringExtra("from_shortcut")

        // isNewActivity is true, so a shortcut launch passes even without permissions; without
        // that exemption the check calls finish.
        onPermissionRequest(true)
        // Resets the app-wide flag to false each time this screen is created.
        MineApp.isNeverWarningLowBattery = false
        projectPresenter.registerCallBack(this)
        isLoginSuccess = Prefs.getInstance().getBoolean("isloginsuccess", false)

        // isRemoteRefresh is false, so a missing project row resets MineApp.projectId to 0 and
        // finishes the activity.
        initProjectInfo(projectId, false)

        val layoutManager = LinearLayoutManager(this)
        VBind.rvLights.layoutManager = layoutManager

        if (MineApp.isDemo) {
            demoProjectAdapter = DemoProjectLightAdapter()
            VBind.rvLights.adapter = demoProjectAdapter

            //演示模式不需要搜索框功能
            VBind.lySearchDevice.visibility = View.GONE
        } else {
            // The live adapter receives this activity, the shared add/remove helper and a listener
            // that is called when a node's accessory needs its electronic-control arguments.
            projectAdapter = ProjectLightAdapter(this, fdsAddOrRemoveDeviceApi, object : ActionNodeListener {
                override fun onAccessorySupport(item: GDSNodeInfo, nodeBean: NodeBean?) {
                    // A back press on the loading dialog only logs the cancel; the dialog is
                    // dismissed by that back press or by either reply below.
                    showTimeOutLoadingDialog {
                        logD(TAG, "onAccessorySupport cancel:${nodeBean?.address}")
                    }

                    //请求电控附件参数
                    CommandExitApi.onRequestElectronicArgAndObserver(
                        item.fdsNodeInfo!!.meshAddress,
                        nodeBean!!.electronicControlJson!!.fixtureType, {
                        },
                        { _, _, _ ->
                            dismissTimeOutLoadingDialog()
                            logD(TAG, "onAccessorySupport received:${nodeBean?.address}")
                        },
                        { _, _ ->
                            dismissTimeOutLoadingDialog()
                            logD(TAG, "onAccessorySupport failed:${item.fdsNodeInfo?.meshAddress}")
                        })
                }
            })
            VBind.rvLights.adapter = projectAdapter
            // The share icon is hidden in remote support mode; initPopWindow also returns early in
            // that mode.
            if (MineApp.isSupportRemoteHelp) {
                VBind.inTitle.ivShare.gone()
            } else {
                VBind.inTitle.ivShare.visible()
            }
        }
        // isFirst is true, so a shortcut launch skips the dialog, and so do an empty mesh, demo
        // mode and remote support.
        showLoadingSceneProgressDialog(true)

        // The remote-help float window opens only when the intent asks for it and the app is in
        // remote support mode.
        if (intent.getBooleanExtra("receiveRemoteMeshNet2StartWindow", false) && MineApp.isSupportRemoteHelp) {
            openFloatWindow()
        }

        //监听设备的电量更新
        if (!MineApp.isDemo && !MineApp.isSupportRemoteHelp) {
            MineApp.appViewModel().batteryPowerNotifyLiveData.observe(this) {
                projectAdapter?.updateNodesBatteryPower(it)
            }

            //电控附件连接状态监听
            MineApp.appViewModel().electronicMotionNotifyLiveData.observe(this) {
                projectAdapter?.updateNodesElectronicMotionLinkState(it)
            }
        }
    }

    /**
     * Wires listeners after initView has built the adapters. initGroupAction and
     * initDraggableAction attach to whichever adapter exists; with a null adapter they attach
     * nothing.
     */
    override fun initEventAndData() {
        //页面保持常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The screen-on receiver is registered here and unregistered in onDestroy.
        fitterScreenReceiver()

        // Both registrations are removed in doFinish and again in onDestroy.
        MeshLogin.getInstance().addLoginListener(this)
        FDSMeshApi.getInstance().addFDSNodeStatusChangeCallBack(this)
        VBind.lySceneControl.setOnClickListener(this)
        VBind.lyLightDiagrams.setOnClickListener(this)
        VBind.inTitle.ivShare.setOnClickListener(this)
        VBind.ivSubLight.setOnClickListener(this)
        VBind.ivAddLight.setOnClickListener(this)
        VBind.inTitle.ivActivityBack.setOnClickListener {
            onPressBackClick()
        }
        VBind.seekbarLight.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        initGroupAction()
        initDraggableAction()

        VBind.etSearchDevices.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Matching is a case-insensitive substring test using Locale.ROOT lowercasing; for
                // example "Desk" matches a node named "desk lamp 2".
                val keyWorks = s.toString().trim()

                // An empty query turns dragging back on, hides the clear button and rebuilds the
                // full group and device list from the database.
                if (TextUtils.isEmpty(keyWorks)) {
                    dragHelper?.setLongPressDragEnabled(true)

                    VBind.searchDelete.gone()

                    //搜索为空时显示全部列表
                    searchDeviceList.clear()
                    onSetGroupAndDevicesData()
                } else if (lorretoNodeList!!.size > 0) {
                    // Dragging is off while filtered, so the reduced result list cannot be
                    // reordered.
                    dragHelper?.setLongPressDragEnabled(false)

                    VBind.searchDelete.visible()

                    searchDeviceList.clear()
                    for (lorretoNodeInfo in lorretoNodeList!!) {
                        if (lorretoNodeInfo.name!!.lowercase(Locale.ROOT).contains(keyWorks.lowercase(Locale.ROOT))) {
                            // Each match is wrapped as a GDSNodeInfo row with the node's current
                            // state copied into localFdsNodeState; results hold nodes only, never
                            // groups.
                            val gdsNodeInfo = GDSNodeInfo()
                            gdsNodeInfo.fdsNodeInfo = lorretoNodeInfo.fdsNodeInfo
                            gdsNodeInfo.localFdsNodeState = lorretoNodeInfo.fdsNodeInfo.fdsNodeState
                            searchDeviceList.add(gdsNodeInfo)
                        }
                    }
                    projectAdapter?.setList(searchDeviceList)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        VBind.searchDelete.setOnClickListener(this)

        //场景切换(一键场景设置)
        onChangeScenePresetData()
        VBind.handOverView.setOnHandOverViewIconListener(object : HandOverView.HandOverViewIconListener {
            override fun onViewHandSlide(isNormalStyle: Boolean, slideOffset: Float) {
                // Only a non-zero offset moves the handle tag, so a zero offset leaves it where it
                // is.
                if (slideOffset != 0f) {
                    VBind.flHandWhiteUpTag.onTranslationYBottomInOut(slideOffset)
                }
            }

            override fun onViewHandOver(isNormalStyle: Boolean) {

            }

            override fun onAddScenePreset(haveSize: Int) {
                onAddScenePresetDialog(haveSize)
            }

            override fun onAddDevice() {
                onAddDeviceCheck()
            }

            override fun onSwitch() {
                onLightCheck()
            }

            //应用选中的场景
            override fun onSceneIconClick(sceneModel: ScenePresetModel, selectedSceneIndex: Int) {
                // The selected index is stored and saved before the apply call, so it is kept even
                // when onScenePresetApply returns early.
                onChangeSelectIndexInProject(selectedSceneIndex)
                onScenePresetApply(sceneModel)
            }

            override fun onOpenEditModeCheckCurrent(checkEditPosition: Int) {

                showScenePresetListDialog(checkEditPosition)
            }
        })
        // The handle tag plays its animation and opens the full preset list dialog.
        VBind.flHandWhiteUpTag.setOnClickListener {
            VBind.handWhiteUpBar.onAnim()
            showScenePresetListDialog()
        }
        VBind.root.setOnActionListener(object : Bottom2UpSlideListenConstraintLayout.OnActionListener {
            override fun onBottom2UpSlide(): Boolean {
                // The upward swipe is consumed only when the bar is not in its normal style; in
                // that case it acts as a tap on the handle tag and returns what performClick
                // returns.
                if (VBind.handOverView.isNormalStyle()) {
                    return false
                }

                //跳转场景应用列表
                return VBind.flHandWhiteUpTag.performClick()
            }
        })
        VBind.root.setDistrictValue(8)
        // Hides the drag guide and stores false, so checkShouldShowDragGuide never shows it again.
        VBind.btnOk.setOnClickListener {
            updateTipsVisibility(false)
            Prefs.getInstance().saveBoolean("KEY_IS_SHOW_SCENE_DRAG_GUIDE", false)
        }
    }

    /**
     * Only the "NfcAddLight" shortcut value opens the NFC add screen, passing the project id and
     * the shortcut value on; a blank value or any other value does nothing.
     */
    override fun initOnCreateComplete() {
        super.initOnCreateComplete()
        if (shortCutEventValue.isNullOrBlank()) {
            return
        }
        if ("NfcAddLight" == shortCutEventValue) {
            startActivity(
                Intent(this@ProjectActivity, NfcAddDeviceActivity::class.java)
                    .putExtra("id", projectId)
                    .putExtra("from_shortcut", shortCutEventValue)
            )
        }
    }

    /**
     * Builds the preset dialog from the current list and the selected index; checkEditPosition
     * stays null for a normal open and carries a position when edit mode is requested from the
     * bar.
     */
    private fun showScenePresetListDialog(checkEditPosition: Int? = null) {
        if (scenePresetDialog?.isShowing() == true) {
            return
        }

        val builder = ScenePresetListDialog.Builder(this)
        scenePresetDialog = builder.setList(
            viewModel.getScenePresetList(projectId).toMutableList(),
            projectInfoBean?.selectedSceneIndex,
            checkEditPosition
        )
            .setOnSceneIconListener(object : ScenePresetListDialog.SceneIconListener {
                override fun onSceneIconClick(scene: ScenePresetModel, selectedSceneIndex: Int) {
                    onChangeSelectIndexInProject(selectedSceneIndex)
                    // The bar is updated by index directly, because selecting in the dialog does
                    // not pass through the bar's own listener.
                    VBind.handOverView.selectSceneIndexUI(selectedSceneIndex)
                    onScenePresetApply(scene)
                }

                override fun onAddScenePreset(haveSize: Int) {
                    onAddScenePresetDialog(haveSize)
                }

                override fun onSceneDeleteFinish(isAllDelete: Boolean, isDeleteCurrentSelect: Boolean) {
                    // When every preset is deleted or the selected one is removed, the selection
                    // is reset to -1 and saved; the bar and the dialog then reload the list.
                    if (isAllDelete || isDeleteCurrentSelect) {
                        onChangeSelectIndexInProject(-1)
                    }
                    onChangeScenePresetData()
                    ToolUtil.getInstance().showShort(this@ProjectActivity, getString(R.string.scene_preset_word12))
                }

                override fun onSceneRenameFinish() {
                    onChangeScenePresetData()
                    ToolUtil.getInstance().showShort(this@ProjectActivity, getString(R.string.scene_preset_word13))
                }
            }).show()
    }

    private fun onTempInputDialog() {
        BlackHintDialog(
            this,
            "改变发送间隔",
            true,
            viewModel.sceneDelayMill.toString(),
            true
        ).apply {
            setOnListener(object : BlackHintDialog.ClickListener {
                override fun confirm() {
                }

                override fun cancle() {
                    dismiss()
                }
            })
            setCanceledOnTouchOutside(true)
            show()
        }

    }

    /**
     * Writes the index into the project bean and saves the whole project; with a null bean nothing
     * is stored.
     */
    private fun onChangeSelectIndexInProject(selectedSceneIndex: Int) {
        this.projectInfoBean?.selectedSceneIndex = selectedSceneIndex
        saveProjectData()
    }

    /**
     * A 500 ms fast-click guard drops repeated taps. Demo mode, remote support and presets without
     * projectScenePreset do nothing, and the loading indicator is shown only after these checks
     * pass.
     */
    private fun onScenePresetApply(sceneModel: ScenePresetModel) {
        if (ToolUtil.getInstance().isFastClick(500)) {
            return
        }

        if (MineApp.isDemo || MineApp.isSupportRemoteHelp || sceneModel.projectScenePreset == null) {
            return
        }

        showStatusLoading(R.string.scene_preset_word23)
        viewModel.onScenePresetApply(
            this,
            sceneModel.projectScenePreset!!
        ) { success, noIdle, failCount ->
            val dr = if (success) {
                // On success the list is rebuilt so rows show the applied states. With failCount
                // 2, for example, the text is word18, ",", "2 ", word20 and word19 joined
                // together.
                onSetGroupAndDevicesData()
                if (failCount > 0) getString(R.string.scene_preset_word18) + "," + failCount + " " + getString(R.string.scene_preset_word20) + getString(
                    R.string.scene_preset_word19
                ) else getString(R.string.scene_preset_word18)
            } else {
                // On failure the message depends on noIdle: word24 when it is set, word17
                // otherwise.
                if (noIdle) getString(R.string.scene_preset_word24) else getString(R.string.scene_preset_word17)
            }
            // Posted through mHandler 50 ms later, so the result text and the queue clear run on
            // the handler's thread rather than inside the view model callback.
            mHandler.postDelayed({
                showSuccessAndHideLoading(success, dr)
                viewModel.onSceneQueueClear()
            }, 50)
        }
    }

    /**
     * Reads the presets from the view model each time and gives the same list to the bar and, if
     * it is open, to the dialog, so both show the same entries.
     */
    fun onChangeScenePresetData() {
        val sceneModelList = viewModel.getScenePresetList(projectId).toMutableList()
        VBind.handOverView.setSceneList(sceneModelList, projectInfoBean?.selectedSceneIndex)
        scenePresetDialog?.setList(sceneModelList, this.projectInfoBean?.selectedSceneIndex)
    }

    /**
     * Adding is blocked in remote support mode and, outside demo mode, when the mesh has no nodes;
     * in demo mode it is allowed even with no nodes.
     */
    private fun onAddScenePresetDialog(haveSize: Int) {
        if (!MineApp.isDemo && MineApp.isSupportRemoteHelp) {
            ToolUtil.getInstance().showShort(this, getString(R.string.scene_preset_word25))
            return
        }

        if (!MineApp.isDemo && FDSMeshApi.getInstance().fdsNodes.size <= 0) {
            ToolUtil.getInstance().showShort(this, getString(R.string.scene_preset_word16))
            return
        }

        // The default name is word2 followed by haveSize + 1; with 3 presets it ends in 4.
        // ScenePresetNameListener handles confirm and cancel.
        val inputSceneNameDialog = BlackHintDialog(
            this,
            getString(R.string.scene_preset_word22),
            true,
            getString(R.string.scene_preset_word2) + (haveSize + 1),
            true
        )
        inputSceneNameDialog.setOnListener(ScenePresetNameListener(inputSceneNameDialog, this))
        inputSceneNameDialog.setCanceledOnTouchOutside(true)
        inputSceneNameDialog.show()
    }

    /**
     * Shows or hides the mask and the guide together; the Glide load runs only when the guide is
     * shown.
     */
    private fun updateTipsVisibility(isShow: Boolean) {
        if (isShow) {
            VBind.mask.visibility = View.VISIBLE
            VBind.llGuide.visibility = View.VISIBLE
            Glide.with(this)
                .load(R.drawable.tips_project_drag)
                .into(VBind.ivTipProjectDrag)
        } else {
            VBind.mask.visibility = View.GONE
            VBind.llGuide.visibility = View.GONE
        }
    }

    private fun checkShouldShowDragGuide() {
        // Defaults to true, so the guide appears on the first qualifying result until btnOk stores
        // false.
        val isShow = Prefs.getInstance().getBoolean("KEY_IS_SHOW_SCENE_DRAG_GUIDE", true)
        if (isShow) {
            updateTipsVisibility(true)
        }
    }

    //保存上一次进入的场景控制数据
    fun saveLastSceneData(param: LightDeviceBean, name: String, isGroup: Boolean, id: Long) {
        // All five fields are set together; isHaveLastData being true is what enables the
        // ly_scene_control shortcut in onClick.
        this.lightparam = param
        this.name = name
        this.isGroup = isGroup
        this.saveId = id
        this.isHaveLastData = true
    }

    /**
     * Demo mode: only group rows that have groupInfo and at least one stored node open scene
     * control. Live mode: only group rows whose SDK node list is non-empty open it. Other rows do
     * nothing.
     */
    private fun initGroupAction() {
        if (MineApp.isDemo) {
            demoProjectAdapter?.setOnItemClickListener { adapter, _, position ->
                val demoItem = adapter.getItem(position) as DemoProjectLightInfo
                if (!demoItem.isGroup()) {
                    return@setOnItemClickListener
                }
                val groupInfo = demoItem.groupInfo
                if (groupInfo == null) {
                    return@setOnItemClickListener
                }
                val nodes = BoxMultiHelper.queryNodeListByGroupId(groupInfo.id)
                if (nodes.isEmpty()) {
                    ToolUtil.getInstance().showShort(
                        mContext, getString(
                            R.string.scene_word23
                        )
                    )
                    return@setOnItemClickListener
                }
                val intent = Intent(mContext, SceneControlActivity::class.java)
                // The shared parameters are worked out from the group's stored nodes; the last
                // target is remembered only when they are not null, but the intent still carries
                // them.
                val lightDeviceBean = ContentCoverUtil.getLightGroupSameParam(nodes)
                lightDeviceBean?.let {
                    saveLastSceneData(it, groupInfo.groupName ?: "", true, groupInfo.id)
                }
                intent.putExtra("lightparam", lightDeviceBean)
                intent.putExtra("name", groupInfo.groupName)
                intent.putExtra("isGroup", true)
                intent.putExtra("data", groupInfo)
                // Demo launches expect no result, while live launches use request code 1010 so
                // onActivityResult can refresh the row that was changed.
                startActivity(intent)
            }

        } else {
            projectAdapter?.setOnItemClickListener { adapter, view, position ->
                val intent = Intent(mContext, SceneControlActivity::class.java)
                val item = adapter.getItem(position) as ProjectLightInfo
                if (item.isGroup) {
                    //非空分组才能进入场景控制界面
                    if (FDSMeshApi.getInstance().getGroupFDSNodes(item.fdsGroupInfo!!.address).size <= 0) {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word23))
                        return@setOnItemClickListener
                    }
                    val lightDeviceBean = getGroupLightParam(item.fdsGroupInfo!!.address)
                    val groupInfo = BoxMultiHelper.getGroup(item.fdsGroupInfo!!.address)
                    //保存上一次进入的场景控制数据
                    if (lightDeviceBean != null && groupInfo != null)
                        saveLastSceneData(lightDeviceBean, item.fdsGroupInfo!!.name, true, groupInfo.id)

                    intent.putExtra("lightparam", lightDeviceBean)
                    intent.putExtra("name", item.fdsGroupInfo!!.name)//分组名字
                    intent.putExtra("isGroup", true)
                    intent.putExtra("data", groupInfo)
                    // Request 1010 pairs with the RESULT_OK branch in onActivityResult, which
                    // refreshes the row for the returned address.
                    startActivityForResult(intent, 1010)
                }
            }

            // A fast-click guard comes first; only the iv_group_set child on a group row opens the
            // bottom sheet of group actions.
            projectAdapter?.setOnItemChildClickListener { adapter, view, position ->
                logD("carl", "点击的下标：$position")
                if (ToolUtil.getInstance().isFastClick()) {
                    return@setOnItemChildClickListener
                }
                val item = adapter.getItem(position) as ProjectLightInfo
                when (view.id) {
                    R.id.iv_group_set -> {
                        if (item.isGroup)
                            AlertDialog.Builder(mContext)
                                .setContentView(R.layout.dialog_group_set)
                                .fromBottom(true)
                                .fullWidth()
                                .show().apply {
                                    this.findViewById<View>(R.id.tv_find_light).setOnClickListener {
                                        dismiss()
                                        val intent =
                                            Intent(mContext, GroupFindLightActivity::class.java)
                                        // Passes the group address and the group's stored switch
                                        // state to the find-light screen.
                                        intent.putExtra("address", item.fdsGroupInfo!!.address)
                                        intent.putExtra(
                                            "isSwitch",
                                            BoxMultiHelper.getGroupSwitch(item.fdsGroupInfo!!.address)
                                        )
                                        startActivity(intent)
                                    }
                                    this.findViewById<View>(R.id.tv_nfc_add).setOnClickListener {
                                        // The sheet closes only when the NFC screen actually
                                        // started, because onNfcRemindShowOrNot calls back only in
                                        // that case.
                                        onNfcRemindShowOrNot(item.fdsGroupInfo!!.address) {
                                            dismiss()
                                        }
                                    }
                                    this.findViewById<View>(R.id.tv_modify_name)
                                        .setOnClickListener {
                                            dismiss()
                                            BlackHintDialog(
                                                mContext!!,
                                                mContext?.getString(R.string.light_word64),
                                                true
                                            ).apply {
                                                setOnListener(object :
                                                    BlackHintDialog.ClickListener {
                                                    override fun confirm() {
                                                        //修改分组昵称
                                                        renameGroup(item.fdsGroupInfo!!, inputName, position)
                                                        dismiss()
                                                    }

                                                    override fun cancle() {
                                                        dismiss()
                                                    }
                                                })
                                                setCanceledOnTouchOutside(true)
                                                show()
                                            }
                                        }
                                    this.findViewById<View>(R.id.tv_edit_group)
                                        .setOnClickListener {
                                            dismiss()
                                            val intent =
                                                Intent(mContext, DeviceGroupActivity::class.java)
                                            intent.putExtra("id", projectId)
                                            intent.putExtra("isEdit", true)
                                            intent.putExtra("address", item.fdsGroupInfo!!.address)
                                            // Request code 0 returns to onActivityResult, where
                                            // result codes 3 and 4 rebuild the list.
                                            startActivityForResult(intent, 0)
                                        }
                                    this.findViewById<View>(R.id.tv_delete_group)
                                        .setOnClickListener {
                                            dismiss()
                                            BlackHintDialog(
                                                mContext!!,
                                                mContext?.getString(R.string.light_word80),
                                                false
                                            ).apply {
                                                setOnListener(object :
                                                    BlackHintDialog.ClickListener {
                                                    override fun confirm() {
                                                        dismiss()
                                                        // Runs the full delete path: database row, node
                                                        // group fields, member unsubscription and SDK
                                                        // removal.
                                                        deleteGroup(item.fdsGroupInfo!!.address)
                                                    }

                                                    override fun cancle() {
                                                        dismiss()
                                                    }
                                                })
                                                setCanceledOnTouchOutside(true)
                                                show()
                                            }
                                        }
                                    this.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                                        dismiss()
                                    }
                                }
                    }
                }
            }
        }
    }

    /**
     * Takes the member nodes the SDK reports for the address and reduces them to one shared
     * parameter set; the result may be null.
     */
    fun getGroupLightParam(groupAddress: Int): LightDeviceBean? {
        val fdsGroupInfo = FDSMeshApi.getInstance().getGroupFDSNodes(groupAddress)

        return ContentCoverUtil.getLightGroupSameParamFDS(fdsGroupInfo)
    }

    /**
     * The demo helper is not stored because demo mode has no search box to toggle it; the live
     * helper is kept in dragHelper for the search watcher.
     */
    private fun initDraggableAction() {
        if (MineApp.isDemo) {
            demoProjectAdapter?.let {
                DragItemTouchHelper(it, onDragFinish = DragDemoHelperCallback(it, this))
                    .attachToRecyclerView(VBind.rvLights)
            }
        } else {
            projectAdapter?.let {
                val callback = DragItemTouchHelper(it, onDragFinish = DragLightChangeCallback(it, this))
                dragHelper = callback
                callback.attachToRecyclerView(VBind.rvLights)
            }
        }
    }

    /**
     * Renames in the SDK first. With a position, the row is refreshed at position plus
     * headerLayoutCount, so position 2 with one header refreshes adapter item 3; without one, the
     * row is found by address.
     */
    fun renameGroup(groupInfo: FDSGroupInfo, rename: String, position: Int? = null) {
        FDSMeshApi.getInstance().renameGroup(groupInfo, rename)
        if (position != null) {
            projectAdapter?.notifyItemChanged(position + projectAdapter!!.headerLayoutCount)
        } else {
            projectAdapter?.updateGroupSelf(groupInfo.address)
        }
    }

    override fun onAdapterRenameNode(fdsNodeInfo: FDSNodeInfo, rename: String) {
        // The row is refreshed only when the app view model reports that the rename succeeded.
        if (MineApp.appViewModel().renameFDSNodeInfo(fdsNodeInfo, rename)) {
            val meshAddress = fdsNodeInfo.meshAddress
            projectAdapter?.updateNodeByMeshAddress(meshAddress)
        }
    }

    /**
     * A delete requested over remote help takes the same path as a local one.
     */
    override fun onFromRemoteDeleteGroup(address: Int) {
        deleteGroup(address)
    }

    /**
     * Does nothing if no row exists for the address. If the group is the remembered scene target,
     * the shortcut is cleared so it cannot open a deleted group.
     */
    private fun deleteGroupInDataBase(itemAddress: Int) {
        BoxMultiHelper.getGroup(itemAddress)?.let { groupInfo ->
            if (groupInfo.id == saveId) {
                isHaveLastData = false
            }
            BoxMultiHelper.deleteGroup(groupInfo)
        }
    }


    /**
     * The database row and the node group fields are cleared first. When the SDK returns a member
     * list and the group is found, members are unsubscribed one by one before removal; a null list
     * removes the group at once. If a list is returned but the group is not found, only a log line
     * is written.
     */
    fun deleteGroup(itemAddress: Int) {
        deleteGroupInDataBase(itemAddress)

        subscribeIndex = 0
        groupFDSNodes = FDSMeshApi.getInstance().getGroupFDSNodes(itemAddress)
        changeNodeBeanForRemoveGroup(itemAddress)//修改截止到当前项目里所有设备的分组信息
        val fdsGroupInfo = FDSMeshApi.getInstance().getGroupByAddress(itemAddress)
        if (groupFDSNodes != null) {
            if (fdsGroupInfo != null) {
                //取消订阅群组内设备
                exitSubscribeInGroup(fdsGroupInfo)
            } else {
                logD("carl", "取消订阅群组内节点时遇到空群组")
            }
        } else {
            logD("carl", "删除群组")
            if (fdsGroupInfo != null) {
                if (FDSMeshApi.getInstance().removeGroup(fdsGroupInfo)) {
                    deleteGroupInDataBase(fdsGroupInfo.address)
                    saveProjectData()
                }
            } else {
                logD("carl", "删除群组是遇到空群组")
            }
            // In receive mode the remote side is told when the delete ends; deleteGroupFinish runs
            // only outside receive mode, after the list has been rebuilt.
            if (MineApp.isReceiveRemoteHelp) {
                onPassivityDeleteGroupOrder()
            }
            onSetGroupAndDevicesData {
                if (MineApp.isReceiveRemoteHelp) {

                } else {
                    deleteGroupFinish()
                }
            }
        }
    }

    /**
     * Sends deletedGroup with state true and the current mesh JSON, so the remote side can sync to
     * the network without the group.
     */
    private fun onPassivityDeleteGroupOrder() {
        val remoteHelpBean = RemoteHelpModel(
            order = RemoteOrderTypes.deletedGroup,
            data = CommonHelpModel(state = true, netWorkInfo = getMeshNetJson()).toJson()
        )
        PassivityRemoteController.getInstants().sendMsg(remoteHelpBean.toJson())

        logD("remoteHelp", "远程协助删除群组完毕，并发出了结束命令")
    }

    /**
     * Builds rows on Dispatchers.IO, then sets them on the main thread. The callback runs after
     * setList, even when the live adapter is null in demo mode. The coroutine is cancelled with
     * the lifecycle.
     */
    internal fun onSetGroupAndDevicesData(onChangeNewDataFinish: (() -> Unit)? = null) {
        lifecycleScope.launch {
            val nodeInfoList = withContext(Dispatchers.IO) {
                getNodeInfoList()
            }
            projectAdapter?.setList(nodeInfoList)
            onChangeNewDataFinish?.invoke()
            // In receive mode the new state is saved at once; in support mode the online states
            // kept in RemoteConfig are applied again, because the rebuilt rows lack them.
            if (MineApp.isReceiveRemoteHelp) {
                saveProjectData()
            } else if (MineApp.isSupportRemoteHelp) {
                RemoteConfig.remoteOnlineNodesMap.forEach {
                    projectAdapter?.updateNodeByMacAddress(it.key, it.value, "payload")
                }
            }

            logD(TAG, "更新了一次本地列表全部数据了,这里是主线程吗？:${Thread.currentThread().name}")
        }
    }

    //递归取消订阅
    private fun exitSubscribeInGroup(groupInfo: FDSGroupInfo) {
        // One member is handled per call. With 3 members, calls at index 0, 1 and 2 unsubscribe,
        // and the fourth call sees 3 >= 3 and removes the group. An empty list removes it on the
        // first call.
        if (subscribeIndex >= groupFDSNodes!!.size) {
            logD("carl", "取消订阅完成删除群组（删除没有失败，不用判断失败与否）")
            // The removeGroup result is not checked on this path; the database row is deleted and
            // the project saved either way.
            FDSMeshApi.getInstance().removeGroup(groupInfo)
            deleteGroupInDataBase(groupInfo.address)
            saveProjectData()
            if (MineApp.isReceiveRemoteHelp) {
                onPassivityDeleteGroupOrder()
            }
            onSetGroupAndDevicesData {
                if (MineApp.isReceiveRemoteHelp) {

                } else {
                    deleteGroupFinish()
                }
            }
        } else {
            val subscribeGroupNode = groupFDSNodes?.get(subscribeIndex)!!
            FDSMeshApi.getInstance().configSubscribe(subscribeGroupNode, groupInfo, false) { isSuccess ->
                subscribeIndex += 1
                logD("carl", "取消订阅:${subscribeGroupNode.name}:$isSuccess,线程：${Thread.currentThread().name}")
                if (isSuccess) {
                    val bean = BoxMultiHelper.getDevice(subscribeGroupNode.meshAddress)
                    if (bean != null) {
                        // A device row loses its group fields only when that node was
                        // unsubscribed.
                        bean.groupId = 0
                        bean.groupName = null
                        bean.isInGroup = false
                        BoxMultiHelper.putDevice(bean)
                    }
                }
                // The next step is posted through mHandler, so the walk continues on the handler's
                // thread, not on the SDK callback's thread, and the stack does not deepen with
                // each node.
                mHandler.post {
                    exitSubscribeInGroup(groupInfo)
                }
            }
        }
    }

    /**
     * Stops when the BLE and location check fails, which may already have finished the activity.
     * PermissionsUtils gets a result callback and two lambdas: one offers to turn Bluetooth on,
     * the other shows the bluetooth_location toast.
     */
    private fun onPermissionRequest(isNewActivity: Boolean) {
        if (!onPermissionStateHasBleLocation(isNewActivity)) {
            return
        }
        PermissionsUtils.onRelevantPermissions(
            this as Activity, false, getString(
                R.string.permission_dialog_tip
            ), object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    logD(TAG, "所有权限已同意")
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    if (doNotAskAgain) {
                        // Only a permanent denial of a location permission offers the settings
                        // dialog; its confirm opens this app's details page through a package URI.
                        if (permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) || permissions.contains(
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                        ) {
                            CommonDialogs.showCloseOrSettingDialog(
                                this@ProjectActivity,
                                getString(R.string.notifyTitle),
                                getString(R.string.location_permission_only),
                                {}
                            ) {
                                //打开应用设置页
                                startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", packageName, null)
                                    )
                                )
                            }
                        }
                    }
                    logD(TAG, "必须同意这些权限才可以正常使用App")
                }

            }, {
                CommonDialogs.showCloseOrSettingDialog(
                    this@ProjectActivity,
                    "${AppUtils.getAppName()}${getString(R.string.scene_word113)}",
                    getString(R.string.scene_word111),
                    {}
                ) {
                    BleUtils.getInstance().openBle(this@ProjectActivity)
                }
            }, {
                ToolUtil.getInstance()
                    .showShort(this@ProjectActivity.mContext, getString(R.string.bluetooth_location))
            })
    }

    private inner class ScreenReceiver : BroadcastReceiver() {
        /**
         * Only ACTION_SCREEN_ON is in the filter. On it, the mesh reconnects when it is not logged
         * in and the activity is not paused.
         */
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_ON -> {
                    if (!MeshLogin.getInstance().isLogin()) {
                        if (!isPause) {
                            MeshLogin.getInstance().autoConnect()
                            logD("carl", "ScreenReceiver=====> autoConnect 执行了")
                        }
                    }

                    logD("carl", "ScreenReceiver,当前组网还在登录中？：${MeshLogin.getInstance().isLogin()}")
                }
            }
        }
    }

    private fun fitterScreenReceiver() {
        mScreenReceiver = ScreenReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        registerReceiver(mScreenReceiver, filter)
    }

    //远程协助浮窗
    private fun openFloatWindow() {
        OperateRemoteController.getInstants().startCreateWindow(
            this,
            {
                ToolUtil.getInstance().showShort(this, getString(R.string.remote_help_word31))
            }
        )
    }

    private fun checkOpenBackStageRunPermission(isOperateRemote: Boolean) {
        mHandler.postDelayed({
            if (!AlwaysLive.isIgnoringBatteryOptimizations(this)) {
                CommonDialogs.showBackStageReleaseTipDialog(this, isOperateRemote) {
                    startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                }
            }
        }, 1000)
    }

    /**
     * Sets the app-wide project id, then loads the first row for it. A found row sets the switch
     * icon and title. A missing row finishes the activity unless isRemoteRefresh is set, in which
     * case the previous bean is kept.
     */
    private fun initProjectInfo(projectId: Long, isRemoteRefresh: Boolean) {
        MineApp.projectId = projectId
        val projectInfoBean = BoxMultiHelper.queryProjectFirstByProjectId(projectId)
        if (projectInfoBean != null) {
            this.projectInfoBean = projectInfoBean
            VBind.handOverView.setSwitchIcon(this.projectInfoBean!!.isSwitch)
            VBind.inTitle.tvHeadTitle.text = this.projectInfoBean!!.title
        } else {
            logD(TAG, "请先新建ProjectBean存到数据库后，再进入或刷新本页面项目数据，否则空指针")
            if (!isRemoteRefresh) {
                MineApp.projectId = 0L
                finish()
            }
        }
    }

    /**
     * Saves outside demo mode before isPause is set.
     */
    override fun onPause() {
        super.onPause()
        if (!MineApp.isDemo) {
            logD("carl", "ProjectActivity onPause")

            saveProjectData()
        }
        isPause = true
    }

    /**
     * Copies the SDK's current mesh JSON, group count and node count into the bean before storing
     * it, so the stored counts follow the live mesh. A null bean stores nothing, and exceptions
     * are printed and swallowed so callers carry on.
     */
    fun saveProjectData() {
        try {
            projectInfoBean?.let {
                it.meshJson = FDSMeshApi.getInstance().currentMeshJson
                it.groupNum = FDSMeshApi.getInstance().groups.size
                it.deviceNum = FDSMeshApi.getInstance().fdsNodes.size
                BoxMultiHelper.saveProject(it)
            }
            logD("projectInfo", "projectInfoBean is null?:${projectInfoBean == null}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The system back button asks for confirmation through the same dialog as the title bar's back
     * icon.
     */
    override fun onBackPressed() {
        onPressBackClick()
    }

    /**
     * The prompt text depends on remote support mode; confirming runs doFinish, and cancelling
     * only closes the dialog.
     */
    private fun onPressBackClick() {
        logD("OrderSendController", "结束当前页-->MineApp.isRemoteHelp:support:${MineApp.isSupportRemoteHelp},receive:${MineApp.isReceiveRemoteHelp}")
        val dialog = BlackHintDialog(
            mContext!!,
            if (MineApp.isSupportRemoteHelp) {
                mContext?.getString(R.string.remote_help_word23)
            } else {
                mContext?.getString(R.string.media_word19)
            }, false
        )
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun confirm() {
                doFinish()
            }

            override fun cancle() {
                dialog.dismiss()
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Every finish call, including those from the permission check and initProjectInfo, goes
     * through doFinish, so listeners are removed and the mesh disconnected first.
     */
    override fun finish() {
        doFinish()
    }

    /**
     * Remote support mode first deletes its remote project records; then both listeners are
     * removed and the mesh disconnected before the activity really finishes.
     */
    private fun doFinish() {
        if (MineApp.isSupportRemoteHelp) {
            deleteRemoteProject()

            logD("remoteHelp", "remote project in doFinish delete")
        }
        FDSMeshApi.getInstance().removeFDSNodeStatusChangeCallBack(this)
        MeshLogin.getInstance().removeLoginListener(this)
        MeshLogin.getInstance().disconnect()
        super.finish()
    }

    /**
     * isPause is cleared first so status reports count again. Reconnection is skipped in remote
     * support mode. reportCount restarts at 0 before the list is refreshed.
     */
    override fun onResume() {
        isPause = false
        //远程协助不需要重连
        if (!MineApp.isSupportRemoteHelp) {
            MeshLogin.getInstance().autoConnect()
        }
        super.onResume()
        logD(TAG, "onResume  onNodeStatusChange autoConnect")
        reportCount = 0

        onFreshProjectList()
    }

    /**
     * When the activity comes back from stopped, BLE and GPS are checked without the shortcut
     * exemption, and the electronic-control link check starts again.
     */
    override fun onRestart() {
        super.onRestart()
        checkBleAndGps(false)

        //重新检测设备连接电控
        startCheckLinkElectronicMotion()

        logD("startTime", "onRestart")
    }

    private fun checkBleAndGps(isNewActivity: Boolean) {
        if (!onPermissionStateHasBleLocation(isNewActivity)) {
            return
        }
        // With BLE off, the user is offered a dialog that turns it on; with BLE on, the GPS
        // settings helper runs instead.
        if (!BleUtils.getInstance().isBleOpen) {
            CommonDialogs.showCloseOrSettingDialog(this, "${AppUtils.getAppName()}${getString(R.string.scene_word113)}", getString(R.string.scene_word111), {}
            ) {
                BleUtils.getInstance().openBle(this)
            }
        } else {
            BleUtils.getInstance().openGPSSettings(this)
        }
    }

    /**
     * Demo mode returns false so no permission flow runs. Because && binds tighter than ||, a new
     * activity launched from a shortcut passes even with no permissions. A false result calls
     * finish, which goes through doFinish.
     */
    private fun onPermissionStateHasBleLocation(isNewActivity: Boolean): Boolean {
        if (MineApp.isDemo) {
            return false
        }
        //可能新页面没开启蓝牙授权
        val isResume = onCheckHaveBlePermission() && onCheckHaveLocationPermission() || (isNewActivity && !shortCutEventValue.isNullOrBlank())
        if (!isResume) {
            logD(TAG, "${this::class.java.name} 没有蓝牙权限,也不是首次进入shortCut,退出页面")
            finish()
        }
        return isResume
    }

    private fun onFreshProjectList() {
        //全局查一下当前工程数据
        val projectInfoBean = BoxMultiHelper.queryProjectFirstByProjectId(projectId)
        if (projectInfoBean != null) {
            this.projectInfoBean = projectInfoBean
        }
        if (MineApp.isDemo) {
            updateDemoProjectDevice()
        } else {
            onSetGroupAndDevicesData()
        }
        // Names are built on Dispatchers.IO and swapped in on Main, so the search watcher never
        // sees a half-filled list; when the SDK has no nodes, the old snapshot stays.
        lifecycleScope.launch(Dispatchers.IO) {
            if (FDSMeshApi.getInstance().fdsNodes.size > 0) {
                val newNodeList = mutableListOf<LorretoNodeInfo>()
                FDSMeshApi.getInstance().fdsNodes.forEach { fdsNodeInfo ->
                    val lorretoNodeInfo = LorretoNodeInfo()
                    lorretoNodeInfo.name =
                        ToolUtil.getInstance().getDeviceName(fdsNodeInfo.name, fdsNodeInfo.macAddress)
                    lorretoNodeInfo.fdsNodeInfo = fdsNodeInfo
                    newNodeList.add(lorretoNodeInfo)
                }
                withContext(Dispatchers.Main) {
                    lorretoNodeList?.clear()
                    lorretoNodeList?.addAll(newNodeList)
                }
            }
        }

        saveProjectData()
        logD("remoteHelp", "刷新列表->onFreshProjectList")
        // Both remote modes reload the project row with isRemoteRefresh true, so a missing row
        // does not close the screen.
        if (MineApp.isSupportRemoteHelp || MineApp.isReceiveRemoteHelp) {
            initProjectInfo(projectId, true)
        }
    }

    /**
     * Runs on Dispatchers.IO when called from onSetGroupAndDevicesData.
     */
    fun getNodeInfoList(): MutableList<ProjectLightInfo> {
        return ContentCoverUtil.getProjectNodeInfoList(this, projectId)
    }

    private fun changeNodeBeanForRemoveGroup(address: Int) {
        ContentCoverUtil.changeNodeBeanForRemoveGroup(projectId, address)
    }

    fun updateDemoProjectDevice() {
        // The demo list is built on the calling thread and then posted to mHandler for the adapter
        // update.
        val demoProjectNodeInfoList = ContentCoverUtil.getDemoProjectNodeInfoList(this, projectId)

        mHandler.post {
            demoProjectAdapter?.setList(demoProjectNodeInfoList)
        }
    }

    /**
     * Public entry point for callers outside this class; it takes the same path and callback as
     * onSetGroupAndDevicesData.
     */
    fun updateListData(onChangeNewDataFinish: (() -> Unit)? = null) {
        onSetGroupAndDevicesData(onChangeNewDataFinish)
    }

    override fun onClick(v: View) {
        // Clicks that come sooner than ToolUtil.CLICK_SPACE_TIME after the last one are ignored.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return
        }
        when (v.id) {
            R.id.ly_scene_control -> {
                // Reopens the remembered target; isGroup decides whether saveId is read from the
                // group table or the device table, and request 1010 refreshes that row on return.
                if (isHaveLastData) {
                    val intent = Intent(mContext, SceneControlActivity::class.java)
                    intent.putExtra("lightparam", lightparam)
                    intent.putExtra("name", name)
                    intent.putExtra("isGroup", isGroup)
                    if (isGroup) {
                        intent.putExtra("data", BoxMultiHelper.getGroupById(saveId))
                    } else {
                        intent.putExtra("data", BoxMultiHelper.getDeviceById(saveId))
                    }
                    startActivityForResult(intent, 1010)
                } else {
                    ToolUtil.getInstance().showShort(this, getString(R.string.scene_word41))
                }
            }

            R.id.ly_light_diagrams -> {
                if (projectInfoBean == null) {
                    return
                }
                // Diagrams are not available in either remote mode. On first use a diagram project
                // file is created and its UUID saved before the list screen opens.
                if (!MineApp.isReceiveRemoteHelp && !MineApp.isSupportRemoteHelp) {
                    //还没有灯光图工程时先创建
                    if (projectInfoBean!!.diagramProjectUUID.isNullOrBlank()) {
                        projectInfoBean!!.diagramProjectUUID =
                            DiagramUtils.createDiagramProjectJsonFile(this, isDemoProject = MineApp.isDemo)
                        BoxMultiHelper.saveProject(projectInfoBean!!)
                    }
                    val intent = Intent(mContext, DiagramsSceneListActivity::class.java)
                        .putExtra("projectUUID", projectInfoBean!!.diagramProjectUUID)
                        .putExtra("projectId", projectInfoBean!!.id)
                    startActivity(intent)
                }
            }

            R.id.search_delete -> {
                VBind.etSearchDevices.setText("")
            }

            R.id.iv_share -> {
                initPopWindow(v)
            }

            R.id.iv_add_light -> {
                // The label shows the new progress divided by 10 with a percent sign; progress 499
                // becomes "50.0%" and the bar moves to 500.
                VBind.tvLightNum.text = "${(VBind.seekbarLight.progress.plus(1).toFloat() / 10)}%"
                VBind.seekbarLight.progress = VBind.seekbarLight.progress.plus(1)
            }

            R.id.iv_sub_light -> {
                VBind.tvLightNum.text = "${(VBind.seekbarLight.progress.minus(1).toFloat() / 10)}%"
                VBind.seekbarLight.progress = VBind.seekbarLight.progress.minus(1)
            }
        }
    }

    /**
     * Flips the stored switch state. In remote support mode it sends masterSwitch to the remote
     * side and updates the rows without a local mesh command; otherwise it toggles with the
     * command.
     */
    private fun onLightCheck() {
        if (this.projectInfoBean == null) {
            logD(TAG, "一键总开关触发时，projectInfoBean == null")
            return
        }

        this.projectInfoBean?.isSwitch = !projectInfoBean!!.isSwitch
        if (MineApp.isSupportRemoteHelp) {
            val remoteOrderTypes: RemoteOrderTypes = RemoteOrderTypes.masterSwitch
            val switchHelp = SwitchHelp(projectInfoBean!!.isSwitch).toNumberStr()
            val remoteHelpModel = RemoteHelpModel(order = remoteOrderTypes, data = switchHelp)

            OperateRemoteController.getInstants().sendMsg(remoteHelpModel.toJson())

            onLightSwitchToggle(isNeed2OrderChange = false, switchStatus = projectInfoBean!!.isSwitch)
        } else {
            onLightSwitchToggle(switchStatus = projectInfoBean!!.isSwitch)
        }
    }

    /**
     * Bottom sheet of add and remove actions. In demo mode add device, NFC and delete are marked
     * selected and only show scene_word17, while add group still works. In live mode NFC is hidden
     * for remote support and marked selected when unsupported.
     */
    private fun onAddDeviceCheck() {
        val dialog = AlertDialog.Builder(this)
            .setContentView(R.layout.dialog_select_add)
            .fromBottom(true)
            .fullWidth()
            .show().apply {
                val tvNfcAdd = this.findViewById<TextView>(R.id.tv_nfc_add)
                val tvAddDevice = this.findViewById<TextView>(R.id.tv_add_device)
                val tvAddGroup = this.findViewById<TextView>(R.id.tv_add_group)
                val tvCancel = this.findViewById<TextView>(R.id.tv_cancel)
                val tvDelete = this.findViewById<TextView>(R.id.delete_device)

                val isSupportNfc = FuncUtil.checkSupportNfc(this@ProjectActivity)
                if (MineApp.isDemo) {
                    tvAddDevice.isSelected = true
                    tvNfcAdd.isSelected = true
                    tvDelete.isSelected = true
                } else {
                    //清空搜索条件
                    VBind.etSearchDevices.setText("")
                    if (MineApp.isSupportRemoteHelp) {
                        tvNfcAdd.visibility = View.GONE
                    } else {
                        tvNfcAdd.visibility = View.VISIBLE
                        tvNfcAdd.isSelected = !isSupportNfc
                    }
                }
                tvNfcAdd.setOnClickListener {
                    if (MineApp.isSupportRemoteHelp) {
                        return@setOnClickListener
                    }
                    if (MineApp.isDemo) {
                        ToolUtil.getInstance().showShort(
                            this@ProjectActivity, getString(
                                R.string.scene_word17
                            )
                        )
                    } else if (isSupportNfc) {
                        onNfcRemindShowOrNot(null) {
                            dismiss()
                        }
                    } else {
                        ToolUtil.getInstance().showShort(this@ProjectActivity, getString(R.string.no_zhichi))
                    }
                }
                tvAddDevice.setOnClickListener {
                    if (MineApp.isDemo) {
                        ToolUtil.getInstance().showShort(
                            this@ProjectActivity, getString(
                                R.string.scene_word17
                            )
                        )
                        return@setOnClickListener
                    }
                    dismiss()
                    val intent = Intent(this@ProjectActivity, AddDeviceActivity::class.java)
                    intent.putExtra("id", projectId)
                    // Request code 0 routes the child screen's result code to onActivityResult.
                    startActivityForResult(intent, 0)
                }
                tvAddGroup.setOnClickListener {
                    dismiss()
                    if (MineApp.isDemo) {
                        val intent = Intent(this@ProjectActivity, DemoDeviceGroupActivity::class.java)
                        intent.putExtra("id", projectId)
                        startActivity(intent)
                    } else {
                        val intent = Intent(this@ProjectActivity, DeviceGroupActivity::class.java)
                        intent.putExtra("id", projectId)
                        startActivityForResult(intent, 0)
                    }
                }
                tvDelete.setOnClickListener {
                    if (MineApp.isDemo) {
                        ToolUtil.getInstance().showShort(
                            this@ProjectActivity, getString(
                                R.string.scene_word17
                            )
                        )
                        return@setOnClickListener
                    }
                    dismiss()
                    startActivityForResult(Intent(this@ProjectActivity, RemoveDeviceActivity::class.java), 0)
                }
                tvCancel.setOnClickListener {
                    dismiss()
                }
            }
    }

    /**
     * Stores the switch state on the project and updates the bar icon; with a null bean only the
     * icon changes.
     */
    fun onLightSwitchToggleIcon(switchStatus: Boolean) {
        this.projectInfoBean?.let {
            it.isSwitch = switchStatus
            BoxMultiHelper.saveProject(it)
        }
        VBind.handOverView.setSwitchIcon(switchStatus)
    }

    /**
     * Updates the icon first. In live mode, node rows with a state other than -1 and a database
     * row are switched and stored together in one batch, and group rows are stored one by one.
     * Demo mode switches every demo row and sends no command.
     */
    private fun onLightSwitchToggle(isNeed2OrderChange: Boolean = true, switchStatus: Boolean) {
        onLightSwitchToggleIcon(switchStatus)

        if (!MineApp.isDemo) {
            val list: MutableList<Int> = mutableListOf()
            if (projectAdapter != null && projectAdapter!!.data.size > 0) {
                val originNodeList = BoxMultiHelper.queryNodeListByProjectId(projectId)
                val originGroupList = BoxMultiHelper.queryGroupListByProjectId(projectId)
                val sourceNodeList = mutableListOf<NodeBean>()

                projectAdapter?.data?.forEach {
                    // Rows not found in the database are skipped, so neither their stored state
                    // nor their row changes.
                    if (it is GDSNodeInfo && it.localFdsNodeState != -1 && it.fdsNodeInfo != null) {
                        val meshAddress = it.fdsNodeInfo!!.meshAddress

                        val nodeBean = originNodeList.firstOrNull { nb -> nb.address == meshAddress }
                        if (nodeBean != null) {
                            nodeBean.isSwitch = switchStatus
                            sourceNodeList.add(nodeBean)
                            list.add(meshAddress)
                        }
                        return@forEach
                    }
                    if (it is ProjectLightInfo) {
                        if (it.isGroup) {
                            val groupBean = originGroupList.firstOrNull { gb ->
                                gb.address == it.fdsGroupInfo!!.address
                            }
                            if (groupBean != null) {
                                groupBean.isSwitch = switchStatus
                                BoxMultiHelper.putGroup(groupBean)
                                projectAdapter?.updateGroupSelf(groupBean.address)
                            }
                        }
                    }
                }
                BoxMultiHelper.putDeviceList(sourceNodeList)
            }
            // Node rows are refreshed with the "payload" marker after the batch save; group rows
            // were refreshed inside the loop.
            list.forEach {
                projectAdapter?.updateNodeByMeshAddress(it, payload = "payload")
            }
            if (isNeed2OrderChange) {
                // One changeLightSwitch call with address 0xFFFF is sent instead of one per node,
                // and only when isNeed2OrderChange is true.
                LorretoCommandApi.getInstance().changeLightSwitch(0xFFFF, switchStatus)
            }
        } else {
            if (demoProjectAdapter != null && demoProjectAdapter!!.data.size > 0) {
                val nodeInfoList = mutableListOf<NodeBean>()
                demoProjectAdapter?.data?.forEach {
                    if (it is DemoNodeBean) {
                        it.nodeInfo.isSwitch = switchStatus
                        nodeInfoList.add(it.nodeInfo)
                        return@forEach
                    }
                    if (it is DemoProjectLightInfo) {
                        if (it.isGroup()) {
                            it.groupInfo?.let { groupInfo ->
                                groupInfo.isSwitch = switchStatus
                                BoxMultiHelper.putGroup(groupInfo)
                            }
                        }
                    }
                }
                BoxMultiHelper.putDeviceList(nodeInfoList)
                demoProjectAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Does nothing in remote support mode. Save, favorites, share and scan all need a login; save
     * and scan also check the token on the server first.
     */
    private fun initPopWindow(v: View) {
        if (MineApp.isSupportRemoteHelp) {
            //远程协助时不支持该功能
            return
        }
        val contentView =
            LayoutInflater.from(mContext).inflate(R.layout.item_popup, null, false)
        val mLinearLayoutSave: LinearLayout = contentView.findViewById(R.id.ly_save)
        val mLinearLayoutFavorites: LinearLayout = contentView.findViewById(R.id.ly_share)
        val mCollectLayout: LinearLayout = contentView.findViewById(R.id.ly_favorites)
        val mLinearLayoutRemoteHelp: LinearLayout = contentView.findViewById(R.id.ly_remote_help)
        val mLinearLayoutScan: LinearLayout = contentView.findViewById(R.id.ly_scan)
        val mLiniarLayoutProgram: LinearLayout = contentView.findViewById(R.id.ly_program)
        val popupWindow = PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
        popupWindow.animationStyle = R.anim.anim_pop
        popupWindow.isTouchable = true
        // The interceptor returns false, so touches are not swallowed and go on to the popup's
        // normal handling.
        popupWindow.setTouchInterceptor { p0, p1 -> false }
        popupWindow.setBackgroundDrawable(ColorDrawable(0x333333))
        popupWindow.showAsDropDown(
            v,
            ScreenUtil.dpToPx(-60),
            0
        )
        mLinearLayoutSave.setOnClickListener {
            logD("carl", "save project")
            popupWindow.dismiss()
            if (UserInfoUtil.getIsLogin()) {
                viewModel.checkTokenEffect({ response, serverTipStr ->
                    if (!response) {
                        showLoginTip(serverTipStr)
                        return@checkTokenEffect
                    }
                    // Code 1 marks a save; the name is checked for duplicates by the presenter
                    // before the upload.
                    showInputSenseNameDialog(1, projectInfoBean?.title)
                }, { e, code ->
                    onServerFailure(e, code)
                })
            } else {
                showLoginTip()
            }
        }
        mCollectLayout.setOnClickListener {
            popupWindow.dismiss()
            if (UserInfoUtil.getIsLogin()) {
                val favorites = Intent(this@ProjectActivity, ProjectFavoritesActivity::class.java)
                favorites.putExtra("id", projectId)
                favorites.putExtra("source", 1)
                startActivityForResult(favorites, 0)
            } else {
                showLoginTip()
            }
        }
        mLinearLayoutFavorites.setOnClickListener {
            logD("carl", "share project")
            popupWindow.dismiss()
            if (UserInfoUtil.getIsLogin()) {
                // Sharing needs at least one node; the project is saved first so the uploaded
                // counts and mesh JSON are current, and code 2 uploads under the title with no
                // name check.
                if (FDSMeshApi.getInstance().fdsNodes.size > 0) {
                    saveProjectData()
                    uploadFavorite(
                        2,
                        projectInfoBean?.title
                    )
                } else {
                    ToolUtil.getInstance().showShort(this@ProjectActivity, getString(R.string.scene_word34))
                }
            } else {
                showLoginTip()
            }
        }
        mLinearLayoutRemoteHelp.setOnClickListener {
            popupWindow.dismiss()
            checkRemoteCanConnect()
        }
        mLinearLayoutScan.setOnClickListener {
            popupWindow.dismiss()
            if (UserInfoUtil.getIsLogin()) {
                // Scan checks the token only; on an invalid token it shows the login tip with the
                // server's text.
                viewModel.checkTokenEffect({ response, serverTipStr ->
                    if (!response) {
                        showLoginTip(serverTipStr)
                    }
                }, { e, code ->
                    onServerFailure(e, code)
                })
            } else {
                showLoginTip()
            }
        }
        mLiniarLayoutProgram.setOnClickListener {
            popupWindow.dismiss()
            startActivity(Intent(this@ProjectActivity, ProgramListActivity::class.java))
        }
    }

    /**
     * For request 0: results 3 and 4 rebuild the list in live mode, and 3 may show the drag guide.
     * Result 2 shows the connect dialog again. Results 1, 2 and 3 restart the observers, passing
     * isFirstTime false only for 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            logD(TAG, "resultCode:$resultCode")
            if (resultCode == 3 || resultCode == 4) {
                if (!MineApp.isDemo) {
                    onSetGroupAndDevicesData()
                    if (resultCode == 3) {
                        checkShouldShowDragGuide()
                    }
                }
            }
            if (resultCode == 2) {
                if (!MineApp.isDemo) {
                    showLoadingSceneProgressDialog(false)
                }
            }
            if (resultCode == 1
                || resultCode == 2
                || resultCode == 3
            ) {
                startBatteryPowerObserver(resultCode != 1)

                //每次进来检查电控附件的连接状态
                startCheckLinkElectronicMotion()
            }
        }
        // Request 20 opens the GPS settings helper again 300 ms later.
        if (requestCode == 20) {
            //重新打开GPS设置
            mHandler.postDelayed({
                BleUtils.getInstance().openGPSSettings(this)
            }, 300)
        }

        //在详情页操作了灯的开关，回来需要刷新对应项
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            // With a null intent both values are null and nothing is refreshed; a missing address
            // reads as 0.
            val backAddress = data?.getIntExtra("backAddress", 0)
            val backIsGroup = data?.getBooleanExtra("backIsGroup", false)
            if (backAddress != null && backIsGroup != null) {
                if (backIsGroup) {
                    projectAdapter?.updateGroupSelf(backAddress)
                } else {
                    projectAdapter?.updateNodeByMeshAddress(
                        backAddress,
                        payload = "payload"
                    )
                }
                logD("carl", "在详情页那边操作了开关，所以回来这里刷新了该项的按钮")
            }
        }
    }

    /**
     * Skipped on a shortcut's first launch, with no SDK nodes, in demo mode or in remote support;
     * each skip clears isLoadConnect so reports render at once. Otherwise a non-cancelable dialog
     * waits for reports or for the 18 s timeout.
     */
    private fun showLoadingSceneProgressDialog(isFirst: Boolean) {
        // Any earlier dialog is dismissed and its wait cancelled first, so a repeat call (for
        // example after result code 2) never stacks two dialogs.
        connectDialog?.dismiss()
        loadConnectJob?.cancel()
        if (isFirst && !shortCutEventValue.isNullOrBlank()) {
            isLoadConnect = false
            return
        }
        if (FDSMeshApi.getInstance().fdsNodes.size == 0 || MineApp.isDemo || MineApp.isSupportRemoteHelp) {
            isLoadConnect = false
            return
        }
        connectDialog = ConnectDeviceDialog()
        connectDialog?.show(supportFragmentManager, "LoadingSceneProgressDialog")
        connectDialog?.isCancelable = false
        connectDialog?.setOnCloseDialog {
            connectDialog?.dismiss()
        }
        loadConnectJob = lifecycleScope.launch {
            // The animation starts 200 ms after the dialog is shown, and only while the activity
            // still exists.
            delay(200)
            if (!isDestroyed) {
                connectDialog?.startAnimation()
            }
            delay(timeoutLoading * 1000L)

            //超时后按当前数据刷新列表
            onSetGroupAndDevicesData()

            delay(1000)
            connectDialog?.clearAnimation()
            isLoadConnect = false

            // Zero reports give word52 with status 4; any reports give word53 with status 3.
            if (reportCount == 0) {
                connectDialog?.switchStatus(getString(R.string.scene_word52), 4)
            } else {
                connectDialog?.switchStatus(getString(R.string.scene_word53), 3)
            }

        }
        logD(TAG, "ConnectDeviceDialog...有执行了一遍加载刷新框")
    }

    /**
     * The dialog cannot be closed by an outside touch. Confirm sends the code and the typed name
     * to the presenter, which calls onSenseNameCanUse2Show when the name can be used.
     */
    fun showInputSenseNameDialog(code: Int, preFillName: String? = null) {
        val inputSceneNameDialog = BlackHintDialog(
            mContext, mContext.getString(R.string.light_word66), true, preFillName
        )
        this.inputSenseNameDialog = inputSceneNameDialog
        inputSceneNameDialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun confirm() {
                projectPresenter.checkSenseNameIsRepet(code, inputSenseNameDialog!!.inputName)
            }

            override fun cancle() {
                inputSenseNameDialog!!.dismiss()
            }
        })
        inputSceneNameDialog.setCanceledOnTouchOutside(false)
        inputSceneNameDialog.show()
    }

    /**
     * Uploads under the accepted name, then closes the name dialog.
     */
    fun onSenseNameCanUse2Show(code: Int, canUserSenseName: String) {
        uploadFavorite(code, canUserSenseName)

        inputSenseNameDialog?.dismiss()
    }

    /**
     * Bundles the project bean with its converted groups and nodes. The counts come from the bean,
     * so they are as current as the last saveProjectData. The file name is the formatted time plus
     * ".json" with every space removed.
     */
    private fun uploadFavorite(code: Int, sceneName: String?) {
        showLoading()
        val dataBean = OSSSceneBean.DataBean()
        dataBean.code = code
        dataBean.sceneName = sceneName ?: ""
        dataBean.sceneTime = ToolUtil.getInstance().getFormatTime()
        val googleData = UploadFavoritesBean()
        googleData.project = this.projectInfoBean
        val groupList: MutableList<GroupBean> =
            BoxMultiHelper.queryGroupListByProjectId(projectId)
        val nodeList: MutableList<NodeBean> =
            BoxMultiHelper.queryNodeListByProjectId(projectId)
        googleData.groupList = CoverUtil.getInstance().coverGroupList(groupList)
        googleData.nodeList = CoverUtil.getInstance().coverNodeList(nodeList)

        //计算当前数量
        dataBean.deviceNum = googleData.project.deviceNum
        dataBean.groupNum = googleData.project.groupNum
        logD(TAG, "OSSUploadData groupNum:${dataBean.groupNum}")

        val googleDataString = gson.toJson(googleData)
        val fileName = "${dataBean.sceneTime}.json".replace(" ", "")
        projectPresenter.uploadFavoriteToOss(googleDataString, fileName, dataBean)
    }

    /**
     * Passes the optional server text to exitLogin.
     */
    fun showLoginTip(newTipStr: String? = null) {
        exitLogin(this, newTipStr)
    }

    /**
     * During the connect wait, reports only add to reportCount. Once it reaches the number of
     * nodes whose state is not -1, the wait ends. For example, with 5 nodes and one at -1, reports
     * of 3 and then 1 address give 4 >= 4.
     */
    override fun onNodeStatusChange(meshAddressList: MutableList<Int>) {
        logD(TAG, "onNodeStatusChange()-isLoadConnect:$isLoadConnect isPause:$isPause,线程：${Thread.currentThread().name}")
        if (isLoadConnect && !isPause) {
            reportCount += meshAddressList.size
            if (reportCount >= FDSMeshApi.getInstance().fdsNodes.filter { it.fdsNodeState != -1 }.size) {
                reportCount = 0

                onStatusChangeLoadConnect()
            }
            return
        }
        // Remote support mode ignores reports after the wait; receive mode forwards the infos
        // found for the reported addresses.
        if (MineApp.isSupportRemoteHelp) {
            return
        }
        if (MineApp.isReceiveRemoteHelp) {
            val fdsNodeInfoList: MutableList<FDSNodeInfo> = mutableListOf()
            meshAddressList.forEach { meshAddress ->
                val nodeInfo = FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(meshAddress)
                nodeInfo?.let { fdsNodeInfoList.add(it) }
            }
            onNodeStateChangeNotifyRemote(fdsNodeInfoList)
        }
        if (!isPause) {
            // Reports with several addresses are debounced: a pending refresh is removed and a new
            // one posted 320 ms later, so a burst becomes one full rebuild. A single address
            // updates only its row.
            if (meshAddressList.size > 1) {
                mHandler.removeCallbacks(onNodeStatusChangeFreshRunnable)
                mHandler.postDelayed(onNodeStatusChangeFreshRunnable, 320)
            } else {
                meshAddressList.forEach { address1 ->
                    onChangeNodesStatusView(address1)
                    logD(TAG, "nodeStatus ===> update one address:${address1}")
                }
            }
            debugConnectDevices(meshAddressList)
        }
    }

    private fun debugConnectDevices(meshAddressList: MutableList<Int>) {
    }

    /**
     * Cancels the timeout job so its 18 s path never runs. The success state shows, the dialog
     * closes after 300 ms, and a full rebuild follows at 320 ms, after the dialog is gone.
     */
    private fun onStatusChangeLoadConnect() {
        isLoadConnect = false
        loadConnectJob?.cancel()
        mHandler.post {
            connectDialog?.clearAnimation()
            connectDialog?.switchStatus(getString(R.string.scene_word51), 2)
        }
        mHandler.removeCallbacks(onNodeStatusChangeFreshRunnable)
        mHandler.postDelayed({ connectDialog?.dismiss() }, 300)

        mHandler.postDelayed(onNodeStatusChangeFreshRunnable, 320)

        startBatteryPowerObserver(true)//获取电量
        startCheckLinkElectronicMotion()
        logD(TAG, "onStatusChangeLoadConnect，刷新加载框展示，并开始获取电量,电控附件状态(非远程时)")
    }

    /**
     * Skipped in demo mode and remote support; the old job is cancelled first, so only one battery
     * observer runs.
     */
    private fun startBatteryPowerObserver(isFirstTime: Boolean) {
        if (MineApp.isDemo || MineApp.isSupportRemoteHelp) {
            return
        }
        batteryPowerJob?.cancel()
        batteryPowerJob = MineApp.appViewModel().startBatteryPowerObserver(isFirstTime)
        logD(TAG, "开始获取节点的电量上报")
    }

    private fun startCheckLinkElectronicMotion() {
        if (MineApp.isDemo || MineApp.isSupportRemoteHelp) {
            return
        }
        electronicMotionStateJob?.cancel()
        // Same pattern as the battery observer: the previous link-check job is cancelled before
        // the app view model starts a new one.
        electronicMotionStateJob = MineApp.appViewModel().startElectronicMotionLinkObserver()
        logD(TAG, "开始获取电控附件状态上报")
    }

    /**
     * These overrides give the superclass and callback interfaces read access to this screen's
     * project, helper and id.
     */
    override val inProjectInfoBean: ProjectBean? get() = projectInfoBean

    override val inProjectFdsAddOrRemoveDeviceApi: MeshNetWorkAddOrRemoveHelper get() = fdsAddOrRemoveDeviceApi

    override fun onSaveProjectInfo() {
        saveProjectData()
    }

    override fun onRefreshGroupAndDevices() {
        onSetGroupAndDevicesData()
    }

    override val inProjectId: Long get() = projectId

    /**
     * A toggle requested over remote help keeps isNeed2OrderChange at true, so the mesh command is
     * sent here.
     */
    override fun onFromRemoteLightSwitchToggle(state: Boolean) {
        onLightSwitchToggle(switchStatus = state)
    }

    /**
     * newActiveState may be null; the adapter then refreshes the row from the node's current data.
     */
    override fun onChangeNodesStatusView(address: Int, newActiveState: Int?) {
        projectAdapter?.updateNodeByMeshAddress(address, newActiveState)
    }

    override fun onAdapterAddRemoteDragNode2Change(remote: CommonHelpModel, fdsNodeInfo: FDSNodeInfo) {
        // After the adapter finishes, the project is saved, the list rebuilt, and editGroupEnd is
        // sent with the mesh JSON and the adapter's save state.
        projectAdapter?.addRemoteDragNode2Change(remote, fdsNodeInfo) { saveEditState ->
            saveProjectData()
            onSetGroupAndDevicesData()
            val remoteHelpModel = RemoteHelpModel(
                order = RemoteOrderTypes.editGroupEnd,
                data = CommonHelpModel(netWorkInfo = getMeshNetJson(), state = saveEditState).toJson()//保存状态
            )
            PassivityRemoteController.getInstants().sendMsg(remoteHelpModel.toJson())
        }
    }

    override fun onAdapterLoadingFinish(state: Boolean) {
        projectAdapter?.finishLoading(state)
    }

    override fun onAdapterDeviceRemoteOnNet(fdsNodeInfo: FDSNodeInfo?) {
        projectAdapter?.deviceRemoteOnNet(fdsNodeInfo)
    }

    override fun onAdapterOnTopDevice(meshAddress: Int, state: Boolean) {
        projectAdapter?.onTopDevice(meshAddress, state)
    }

    override fun onAdapterRenameGroup(fdsGroupInfo: FDSGroupInfo, rename: String) {
        renameGroup(fdsGroupInfo, rename, null)
    }

    override fun onDeleteGroupInDataBase(address: Int) {
        deleteGroupInDataBase(address)
    }

    /**
     * Remote support mode does not reconnect; reconnection is also skipped while an MCU OTA update
     * is running.
     */
    override fun onMeshDisconnect() {
        super<MeshLoginListener>.onMeshDisconnect()
        logD(TAG, "onNodeStatusChange() ====> onMeshDisconnect")
        if (MineApp.isSupportRemoteHelp) {
            return
        }
        if (!FDSMeshApi.getInstance().isMcuOtaIng) {
            MeshLogin.getInstance().autoConnect()
            logD(TAG, "mesh组网断开了，执行了重连autoConnect")
        }
    }

    override fun onMeshConnected() {
        super<MeshLoginListener>.onMeshConnected()

        // Runs on every successful connect, including automatic reconnects.
        resetExtendBearerMode()
        logD(TAG, "mesh组网,连接上了-----> onMeshConnected")
    }

    override fun onViewFailureString(statue: Int, message: String?) {
        hideLoading()
        ToolUtil.getInstance().showShort(this, message)
    }

    /**
     * The dialog appears only when the network is unavailable; any other server failure shows the
     * generic scene_word64 toast. Both paths hide the loading indicator.
     */
    override fun onServerFailure(e: String?, code: Int) {
        hideLoading()
        if (!NetworkUtil.isNetworkAvailable(this)) {
            CommonDialogs.showUnAvailableDialog(
                mContext,
                getString(R.string.remote_help_word28),
                getString(R.string.remote_help_word17), getString(R.string.remote_help_word18), true
            )
        } else {
            ToolUtil.getInstance().showShort(this, getString(R.string.scene_word64))
        }
    }

    fun uploadFavoriteSuccess(code: Int, sceneId: Int) {
        hideLoading()
        // Code 1, a save, only shows a toast; any other code opens the share page with the server
        // id, title and counts.
        if (code == 1) {
            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word29))
        } else {
            val intent = Intent(this@ProjectActivity, SharePageActivity::class.java)
            intent.putExtra("id", sceneId)
            intent.putExtra("title", projectInfoBean?.title)
            // The Serializable casts let the nullable counts go to the putExtra overload that
            // takes a Serializable.
            intent.putExtra("devicenum", projectInfoBean?.deviceNum as Serializable?)
            intent.putExtra("groupnum", projectInfoBean?.groupNum as Serializable?)
            startActivity(intent)
        }
    }

    /**
     * On first use the reminder dialog appears, and the flag is stored only when its callback
     * runs; onDialogCanDismiss is called only when the NFC screen actually started.
     */
    private fun onNfcRemindShowOrNot(groupAddress: Int? = null, onDialogCanDismiss: () -> Unit) {
        val hasReadNfcRemindDialog = SpUtils.decodeBoolean("key_nfc_remind_dialog_shown")
        if (hasReadNfcRemindDialog) {
            val notReject = onNfcPageStart(groupAddress)
            if (notReject) {
                onDialogCanDismiss()
            }
        } else {
            val nfcUseRemindDialog = NfcUseRemindDialog(this, 0) {
                SpUtils.encode("key_nfc_remind_dialog_shown", true)
                val notReject = onNfcPageStart(groupAddress)
                if (notReject) {
                    onDialogCanDismiss()
                }
            }
            nfcUseRemindDialog.showDialog()
        }
    }

    /**
     * With NFC on, the add screen starts with request code 0 and the optional group address, and
     * true is returned; with NFC off, the NFC settings page opens and false is returned.
     */
    private fun onNfcPageStart(groupAddress: Int? = null): Boolean {
        return if (FuncUtil.checkNfcOpen(this)) {
            val intent = Intent(mContext, NfcAddDeviceActivity::class.java)
            intent.putExtra("id", projectId)
            groupAddress?.let {
                intent.putExtra("address", it)
            }
            startActivityForResult(intent, 0)

            true
        } else {
            FuncUtil.startNfcSettingPage(this)

            false
        }
    }

    /**
     * Needs a login and a valid token; an invalid token shows the login tip with the server's
     * text.
     */
    private fun checkRemoteCanConnect() {
        if (UserInfoUtil.getIsLogin()) {
            viewModel.checkTokenEffect({ response, serverTipStr ->
                if (!response) {
                    showLoginTip(serverTipStr)
                    return@checkTokenEffect
                }
                onConnectRemoteHelp()
            }, { e, code ->
                onServerFailure(e, code)
            })
        } else {
            showLoginTip()
        }
    }

    private fun onConnectRemoteHelp() {
        val instants = PassivityRemoteController.getInstants()
        val dialog = ProDialog(
            getString(R.string.remote_help_word21), 23000
        )
        dialog.setOnKeyPressBackListener(object : ProDialog.OnKeyPressBackListener {
            // A back press closes remote help and stops device scanning before the dialog closes.
            override fun onBackPressDismiss() {
                instants.onCloseRemoteHelp()

                stopRemoteHelpScanDevice(false)
                dialog.dismiss()
            }

            override fun onTimeOutDismiss() {}
        })
        dialog.show(supportFragmentManager, "remote_help_dialog")
        instants.onConnectRemoteHelp(this, object : PassivityRemoteController.ActionListener {
            // Messages from the remote side are handed to onLiveEventPassivityRemoteHelp; once
            // every connection succeeds, the remote mesh JSON is refreshed.
            override fun onMessageReceiveCallback(bean: RemoteHelpModel) {
                onLiveEventPassivityRemoteHelp(bean)
            }

            override fun onClickLoadingDismiss() {
                dialog.dismiss()
            }

            override fun onAllConnectSuccess() {
                refreshRemoteMeshJson()
            }

            override fun onCloseRemoteCallback() {
                stopRemoteHelpScanDevice(false)
            }
        })
    }

    /**
     * The address is looked up as a group first; a group updates its row and every member's
     * switch, otherwise a device row is updated. The mesh command is sent even when neither row
     * exists.
     */
    override fun onPassivityDeviceInOrGroupSwitchChange(remote: CommonHelpModel) {
        val groupBean = BoxMultiHelper.getGroup(remote.address)
        if (groupBean != null) {
            groupBean.isSwitch = remote.state
            BoxMultiHelper.putGroup(groupBean)//存库
            projectAdapter?.updateGroupSelf(groupBean.address)//刷新UI
            projectAdapter?.onSwitchGroupAllItem(groupBean.address, remote.state)//刷新群组内开关
        } else {
            BoxMultiHelper.getDevice(remote.address)?.let {
                it.isSwitch = remote.state
                BoxMultiHelper.putDevice(it)
                projectAdapter?.updateNodeByMeshAddress(it.address)
            }
        }
        LorretoCommandApi.getInstance().changeLightSwitch(remote.address, remote.state)
        logD("remoteHelp", "开关时拿到的状态是：${remote.state},本次操作：group == null?:${groupBean == null},空那就是节点在操作")
    }

    /**
     * Remote support teardown deletes the remote records, closes the controller, clears the mode
     * flag and signals remoteHelpEndLiveData. Jobs, listeners, pending posts and the receiver are
     * released in every mode.
     */
    override fun onDestroy() {
        if (MineApp.isSupportRemoteHelp) {
            deleteRemoteProject()

            OperateRemoteController.getInstants().onCloseRemoteHelp()
            MineApp.isSupportRemoteHelp = false
            MineApp.appViewModel().remoteHelpEndLiveData.value = Unit

            logD("remoteHelp", "OperateRemoteController 关闭释放了")
        }
        stopRemoteHelpScanDevice(true)
        FDSMeshApi.getInstance().removeFDSNodeStatusChangeCallBack(this)
        MeshLogin.getInstance().removeLoginListener(this)
        super.onDestroy()
        logD("carl", "ProjectActivity onDestroy")
        // Removing all callbacks drops pending debounced refreshes and delayed dialog closes.
        mHandler.removeCallbacksAndMessages(null)

        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        fdsAddOrRemoveDeviceApi.destroy()

        inputSenseNameDialog = null
        scenePresetDialog = null

        batteryPowerJob?.cancel()
        electronicMotionStateJob?.cancel()

        // Resets the app-wide demo flag, so the next project screen starts in live mode unless the
        // flag is set again.
        MineApp.isDemo = false
        unregisterReceiver(mScreenReceiver)
    }

    /**
     * One shared Runnable instance lets removeCallbacks cancel a pending refresh before a new one
     * is posted.
     */
    private val onNodeStatusChangeFreshRunnable = Runnable {
        onSetGroupAndDevicesData()
        logD(TAG, "nodeStatus ===> update all")
    }

    //删除远程协助数据记录
    private fun deleteRemoteProject() {
        // The method checks remote support mode itself, so calls made outside that mode do
        // nothing.
        if (MineApp.isSupportRemoteHelp) {
            BoxMultiHelper.deleteRemoteByProjectId(projectId, true)
            logD("remoteHelp", "删除了远程协助项目，id:${projectId}")
        }
    }

    private var loadingTimeOutDialog: ProDialog? = null
    /**
     * Skipped in demo mode. A back press runs onTimeout and then dismisses, and the dialog is also
     * closed through dismissTimeOutLoadingDialog when a reply arrives.
     */
    private fun showTimeOutLoadingDialog(onTimeout: () -> Unit) {
        if (MineApp.isDemo) {
            return
        }
        loadingTimeOutDialog = ProDialog(
            getString(R.string.looding), 23000
        )
        loadingTimeOutDialog?.show(supportFragmentManager, "")
        loadingTimeOutDialog?.setOnKeyPressBackListener(object : ProDialog.OnKeyPressBackListener {
            override fun onBackPressDismiss() {
                onTimeout.invoke()

                dismissTimeOutLoadingDialog()
            }

            override fun onTimeOutDismiss() {}
        })
    }

    /**
     * Clears the reference after dismissing, so a second call finds null and does nothing.
     */
    fun dismissTimeOutLoadingDialog() {
        loadingTimeOutDialog?.dismiss()
        loadingTimeOutDialog = null
    }
}
