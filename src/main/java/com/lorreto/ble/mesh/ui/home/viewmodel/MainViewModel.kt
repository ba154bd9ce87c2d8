/*
 * Keeps the selected studio project and turns mesh login and node-status callbacks into LiveData
 * events for the home screens. setCurrentProjectInfo sets projectId, isDemo and
 * currentStudioProject. asyncFixtureNodeList and asyncScenePresetList then read that project's
 * rows from the database on a coroutine and post them. saveCurrentProjectInfo2Db writes mesh
 * counts and mesh JSON back to the project. isNotNormalMeshStatus (demo project, or supporting
 * remote help) blocks reconnects, status relays and the monitoring jobs. Listeners are registered
 * in init and removed in onDestroyMesh, which onCleared calls.
 */
package com.lorreto.ble.mesh.ui.home.viewmodel

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.base.mesh.api.main.MeshLogin
import com.blankj.utilcode.util.ActivityUtils
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.base.CommonViewModel
import com.lorreto.ble.mesh.getAppVM
import com.lorreto.ble.mesh.meshnetwork.onMeshFirmwareVersionObserver
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.onKeepDoubleDigit
import com.lorreto.ble.mesh.meshnetwork.ElectronicMotionState
import com.lorreto.ble.mesh.meshnetwork.MeshBatteryPowerModel
import com.lorreto.ble.mesh.ui.diagrams.utils.QLiveData
import com.lorreto.ble.mesh.ui.fixture_control.bean.ModeTitleBean
import com.lorreto.ble.mesh.ui.fixture_control.mode.CctModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.CctSelfieModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.ColorChipsModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.ElectronicControlFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.FxModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.FxOldModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.HsiModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.RgbModeFragment
import com.lorreto.ble.mesh.ui.fixture_control.mode.XyModeFragment
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.ble.mesh.ui.home.DeleteFixtureType
import com.lorreto.ble.mesh.ui.home.EffectVersion
import com.lorreto.ble.mesh.ui.home.RemindTextType
import com.lorreto.ble.mesh.ui.home.ShortCutEvent
import com.lorreto.ble.mesh.ui.home.SwitchStudioEvent
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.home.bean.ScenePresetBean
import com.lorreto.ble.mesh.ui.home.bean.StudioProjectBean
import com.lorreto.ble.mesh.ui.home.helper.ContentCoverUtil
import com.lorreto.ble.mesh.ui.motion.pitch.PitchAxisControlFragment
import com.lorreto.ble.mesh.ui.motion.soft.SoftLightControlFragment
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.ui.remote_help.util.PassivityOrderApi
import com.lorreto.common.util.SingleLiveData
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo
import com.telink.ble.mesh.core.networking.ExtendBearerMode
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Registers itself as both a login listener and a node-status listener, so the mesh library calls
 * onMeshConnected, onMeshDisconnect and onNodeStatusChange on it. Those calls may arrive off the
 * main thread, which is why the handlers use postValue or a main-dispatcher coroutine.
 */
class MainViewModel : CommonViewModel(), MeshLoginListener, NodeStatusChangeListener {
    private val TAG = "MainViewModel"

    /**
     * Registration happens as soon as an instance is built. It stays in place until onDestroyMesh
     * removes both listeners.
     */
    init {
        MeshLogin.getInstance().addLoginListener(this)
        FDSMeshApi.getInstance().addFDSNodeStatusChangeCallBack(this)
    }

    /**
     * Written only by onMeshConnected and onMeshDisconnect. Methods here that start or stop the
     * connection do not set it themselves.
     */
    var isMeshConnected = false
    /**
     * Recomputed in setCurrentProjectInfo by comparing projectId with
     * BoxMultiHelper.demoProjectId. It makes the fixture builders produce fake battery and motion
     * data, and it blocks the mesh listeners through isNotNormalMeshStatus.
     */
    var isDemo: Boolean = false

    // Callers ask both ways, as the property and as this function.
    @JvmName("isDemoProject")
    fun isDemo() = isDemo

    /**
     * Reading this before setCurrentProjectInfo runs throws. Most readers check
     * isCurrentStudioProjectInit first. getFixtureNodeListFromDb does not check, and it reads this
     * whenever any light item exists, so a project must be set before it runs.
     */
    lateinit var currentStudioProject: StudioProjectBean
    /**
     * Stays 0 until a project is set. Every database query and save in this class uses this id.
     */
    var projectId: Long = 0L
    var isExistShared2MeSceneUnusual: Boolean = false
    /**
     * Set to true on every project switch. Nothing in this class clears it.
     */
    var isStudioNeedReloadCheck: Boolean = false
    var isOpenDrawer: Boolean = false//左侧滑菜单是否打开了

    var isDiagramControlPanelLive: Boolean = false//是否在图生界面上控制灯

    /**
     * Each start method cancels the previous job of its kind before storing the new one, so at
     * most one battery job, one motion job and one firmware job are referenced at a time.
     */
    private var batteryPowerJob: Job? = null
    private var electronicMotionStateJob: Job? = null

    private var firmwareDotRemindJob: Job? = null//固件版本检测的job

    /**
     * The project list is loaded from the database once, on whichever thread first touches it.
     * After that, projects added or removed in the database show up here only if callers edit this
     * list directly.
     */
    val studioProjects: MutableList<StudioProjectBean> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BoxMultiHelper.queryAllProject().map {
            StudioProjectBean(it)
        }.also {
            logD(TAG, "studioProjects.size:${it.size},thread:${Thread.currentThread().name}")
        } as MutableList<StudioProjectBean>
    }

    //logic event
    val splashPageCloseEventLiveData = SingleLiveData<Unit>()//闪屏页退出消息通知
    val mainPageRestartEventLiveData = QLiveData<Unit>()//页面重启消息
    val startCreateStudioProjectLiveData = SingleLiveData<String?>()//开始创建项目，工作室页面
    val switchStudioProjectEventLiveData =
        SingleLiveData<Pair<SwitchStudioEvent, StudioProjectBean>>()//切换项目操作
    val startInitStudioProjectLiveData = SingleLiveData<StudioProjectBean>()//开始初始化工作室项目信息
    val meshLoginLiveData = SingleLiveData<Boolean>()
    /**
     * Receives the mesh addresses from each status callback, set from a main-thread coroutine in
     * onNodeStatusChange.
     */
    val meshNodeStatusChangeLiveData = SingleLiveData<List<Int>>()//node状态改变的通知
    val meshNodeStatusChangeFinishCheckLiveData = SingleLiveData<List<Int>>()//node状态改变的通知，用于校验是否有异常数据需要重新登录
    val startWaitNodeOnlineIfNot2CheckBleStateLiveData =
        SingleLiveData<Int>()
    val startReconnectMeshLoginLiveData = SingleLiveData<Unit>()//自动开启重连
    val showDifferentHintContentLiveData =
        SingleLiveData<Pair<RemindTextType, String>>()//显示不同的提示语
    val backPress2CloseAnyAttachViewLiveData = SingleLiveData<Boolean>()
    val updateCanvasByApplyScenePresetLiveData = SingleLiveData<Long>()

    //数据更新的中转发射者
    val fixtureNodeListChangeLiveData = MutableLiveData<MutableList<FixtureNodeTreeBean>>()
    /**
     * Unlike the SingleLiveData events, this keeps its last list. saveCurrentProjectInfo2Db reads
     * its size as the scene preset count, and clearStickyCacheFixtureNodeListAndScenePresetList
     * empties it in place.
     */
    val scenePresetListChangeLiveData = MutableLiveData<MutableList<ScenePresetBean>>()

    //进入创建页面
    val scenePresetStartCreateLiveData = SingleLiveData<Boolean>()

    //设备删除通知
    val fixtureGroupOrNodeDeleteLiveData =
        SingleLiveData<DeleteFixtureType>()

    //设备添加完成的回调事件 参数[mesh中添加成功的nodes]
    val fixtureNodeMeshAddCompleteLiveData = SingleLiveData<MutableList<FDSNodeInfo>>()
    val fixtureGroupNodeMeshChangeCompleteLiveData =
        SingleLiveData<MutableList<FixtureNode>>()//分组和解散成功回调

    //场景预设的函数回调事件操作
    val scenePresetChangeCompleteLiveData = SingleLiveData<Boolean>()//true增加 false修改

    //点击分组或者灯，场景预设列表，平板布局定位到新分组或者新灯的位置
    val fixtureListClickChangeForPadLiveData =
        SingleLiveData<Pair<Long, Int>>()//id, pos

    /*远程协助相关逻辑*/
    val remoteOrderChangeLiveData = SingleLiveData<RemoteHelpModel?>()
    val remoteHelpStartCreateLiveData = SingleLiveData<Boolean>()

    @Deprecated("先不用了")
    val remoteUIChangeLiveData = SingleLiveData<RemoteOrderTypes>()

    //工作室的切换使用的离线场景分享操作
    val shareStudioSceneEventLiveData = SingleLiveData<Boolean>()//是否需要回滚到工作室页面
    val scanCodeEventLiveData = SingleLiveData<Boolean>()//是否首页扫码

    //一键添加设备，首页工作室侧滑页面离线分享
    val shortCutEventLiveData = SingleLiveData<ShortCutEvent>()

    //通知动作视图设备列表回到顶部
    val notifyFixtureListBack2TopLiveData = SingleLiveData<Boolean>()
    val notifyScenePresetListBack2TopLiveData = SingleLiveData<Boolean>()
    val notifyFixtureListAdapterLiveData = SingleLiveData<Boolean>()


    //断网，退后台的操作
    fun onPauseMeshDisconnect() {
        // Only asks MeshLogin to disconnect. isMeshConnected changes later, in onMeshDisconnect.
        MeshLogin.getInstance().disconnect()
    }

    /**唤醒的重连操作，demo或提供远程时则断开连接
     * @param loginListener 主动一键重连，
     * @param timeOutMs 登录的超时时间，大于0且有loginListener时用它的值，否则用默认的
     */
    fun onResumeMeshConnectIfNotNormalMeshStatus2Disconnect(
        timeOutMs: Long = 0L,
        loginListener: ((Boolean) -> Unit)? = null
    ) {
        // In demo mode or while supporting remote help, the local mesh is disconnected instead of
        // reconnected, and the bearer mode is left untouched.
        if (isNotNormalMeshStatus()) {//demo或提供远程时，不需要重登
            onPauseMeshDisconnect()
            return
        }
        // The custom timeout is used only when both arguments are given. For example, timeOutMs =
        // 5000 with no listener falls back to the default autoConnect().
        if (timeOutMs > 0 && loginListener != null) {
            MeshLogin.getInstance().autoConnect(timeOutMs, loginListener)
        } else {
            MeshLogin.getInstance().autoConnect()
        }
        // Runs right after the reconnect is requested. If no node is connected yet,
        // resetExtendBearerMode does nothing, and onMeshConnected applies it again once login
        // succeeds.
        resetExtendBearerMode()
    }

    /**
     * Navigates with the NavController that owns the given fragment, using empty nav options, so
     * there are no animations and no pop behaviour.
     */
    fun switchToFragment(frag: Fragment, fragRes: Int, bundle: Bundle? = null) {
        frag.findNavController()
            .navigate(fragRes, bundle, navOptions { })
    }

    /**
     * Same as switchToFragment, but the NavController is found from a view inside the navigation
     * host.
     */
    fun switchToFragmentByView(relatedView: View, fragRes: Int, bundle: Bundle? = null) {
        relatedView.findNavController()
            .navigate(
                fragRes,
                bundle,
                navOptions { }
            )
    }

    /**
     * The flag is set and the bearer mode applied before observers are told, so a handler of
     * meshLoginLiveData already sees isMeshConnected as true.
     */
    override fun onMeshConnected() {
        isMeshConnected = true
        resetExtendBearerMode()//初始化的拓展特性也需要一个判定
        meshLoginLiveData.postValue(true)
        logD(TAG, "Mesh登录成功:${Thread.currentThread().name}")
    }

    /**
     * The flag is cleared in every mode. In demo or remote-support mode, though, observers get no
     * event and no reconnect starts.
     */
    override fun onMeshDisconnect() {
        isMeshConnected = false
        logD(TAG, "Mesh已断开:${Thread.currentThread().name}")
        if (isNotNormalMeshStatus()) {//demo或提供远程时，不需要重登
            return
        }
        meshLoginLiveData.postValue(false)

        // Skips the automatic reconnect while a firmware update on the microcontroller is running.
        // Otherwise every disconnect starts autoConnect again.
        if (!FDSMeshApi.getInstance().isMcuOtaIng) {
            //OTA过程中不自动重连
            MeshLogin.getInstance().autoConnect()
        }

    }

    //节点状态变化的回调
    override fun onNodeStatusChange(meshAddressList: List<Int>) {
        // In demo or remote-support mode, status changes are neither published nor relayed, so the
        // UI does not react to the real local mesh.
        if (isNotNormalMeshStatus()) {
            logD(TAG, "Demo或者提供远程时，过滤掉onNodeStatusChange")
            return
        }
        // setValue must run on the main thread, so the value is set from a coroutine on the main
        // dispatcher rather than directly in the callback.
        viewModelScope.launch(Dispatchers.Main) {
            meshNodeStatusChangeLiveData.value = meshAddressList
        }

        //接收远程协助时，需要把node状态变化通知到远程
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.ReceiveRemoteHelp) {
            // Addresses the mesh no longer knows are dropped. For example, addresses [2, 3] where
            // only 2 resolves send a single node to the remote side.
            val mList = mutableListOf<FDSNodeInfo>()
            meshAddressList.forEach {
                FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(it)?.let { node ->
                    mList.add(node)
                }
            }
            PassivityOrderApi.onNodeStateChangeNotifyRemote(mList)
        }
        logD(TAG, "通知了${meshAddressList.size}个节点的状态，${Thread.currentThread().name}")
    }

    //设置当前项目信息
    fun setCurrentProjectInfo(studioProject: StudioProjectBean) {
        this.projectId = studioProject.projectBean.id
        // isDemo follows the id of the newly selected project, so it is correct before any later
        // step reads it.
        this.isDemo = this.projectId == BoxMultiHelper.demoProjectId
        //当前的项目没有获取过，那就给它一个value
        if (!isCurrentStudioProjectInit()
            || !studioProject.areSameStudioProject(currentStudioProject.projectId)
        ) {
            currentStudioProject = studioProject
            logD(TAG, "重新赋值了：currentStudioProject")
        }
        logD(TAG, "切换到这个项目了,保存的项目信息：${currentStudioProject.studioProjectName}")
        // Every cached project is deselected first, and then only the argument is marked. When the
        // ids match, the argument may be a different object from currentStudioProject.
        for (studioProject1 in studioProjects) studioProject1.isSelect =
            false//先把它们全部重置为false
        studioProject.isSelect = true
        isStudioNeedReloadCheck = true
        // Saves even when the project did not change, so the database holds the current mesh JSON
        // and counts right after a switch.
        saveCurrentProjectInfo2Db()//没有改变，以防万一，也去保存一次
    }

    //保存当前项目信息
    fun saveCurrentProjectInfo2Db() {
        // Nothing can be saved before any project has been set.
        if (!isCurrentStudioProjectInit()) return
        // While supporting remote help, any project whose id is not 99999L returns here without
        // saving. That keeps a local project from storing a remote mesh.
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp && projectId != 99999L) {//提供远程，但当前携带的不是远程传过来的项目了,这里也是一种非法协助
            logD(
                TAG,
                "${currentStudioProject.studioProjectName},目前远程状态，但它非远程项目，不可存到meshJson，会数据错乱"
            )
            return
        }
        // The demo project has no real mesh, so its group count comes from the database and its
        // device count is not updated.
        if (isDemo) {
            currentStudioProject.projectBean.groupNum =
                BoxMultiHelper.queryGroupFixtureNodeList(projectId).size//demo没得设备只得分组，取的分组数
        } else {
            // A project reaches this branch while remote help is supported only when its id is
            // 99999L. That project gets its counts updated but never its meshJson.
            if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                currentStudioProject.projectBean.meshJson =
                    FDSMeshApi.getInstance().currentMeshJson//mesh原数据，防止意料之外的错
                logD(
                    TAG,
                    "${currentStudioProject.studioProjectName},非提供远程情况下，保存了meshJson"
                )
            }

            currentStudioProject.projectBean.groupNum = FDSMeshApi.getInstance().groups.size
            currentStudioProject.projectBean.deviceNum = FDSMeshApi.getInstance().fdsNodes.size
        }
        // Taken from the sticky preset list, and 0 if no list has been posted yet. Call this after
        // asyncScenePresetList has delivered a list, or the count is wrong.
        currentStudioProject.projectBean.scenePresetNum =
            scenePresetListChangeLiveData.value?.size ?: 0
        // The counts and JSON above are only set on the in-memory bean. This call writes them to
        // the database.
        currentStudioProject.syncProjectInfo2DataBase()
        logD(
            TAG, "${currentStudioProject.studioProjectName},保存了一次项目信息到数据库，项目id,vm中:$projectId,当前项目：${currentStudioProject.projectId}" +
                    ",相同则对，否则错是否提供远程中：${RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp}"
        )
    }

    //找到刚操作的项目
    fun findRecentStudioProject(): StudioProjectBean? {
        // Picks the project whose updateTimeMs is nearest to now, in either direction. For
        // example, with now = 1000 and times 400, 900 and 950, the result is the 950 project,
        // which is 50 away. A tie keeps the earlier project because the test is strict. An empty
        // list returns null.
        var result: StudioProjectBean? = null
        val curTimeMs = System.currentTimeMillis()
        studioProjects.forEachIndexed { index, studioProjectBean ->
            if (index == 0) result = studioProjectBean//默认第一个最近使用，以防万一
            else if (abs(studioProjectBean.projectBean.updateTimeMs - curTimeMs) < abs(result!!.projectBean.updateTimeMs - curTimeMs)) {//不断的比大小，留下较小对象
                result = studioProjectBean
            }
        }
        return result
    }

    //从数据库中找到项目
    fun findRecentProjectFromDb(): ProjectBean? {
        return BoxMultiHelper.findRecentlyProject()
    }

    //获取上次定位的地址在列表中的条目
    fun findLastControlAddressItemInList(fixtureAll: List<FixtureNodeTreeBean>): FixtureNodeTreeBean? {
        // Returns null when no project is set, because the last selection is stored on the
        // project.
        if (!isCurrentStudioProjectInit()) return null
        val latestSelectAddress = currentStudioProject.getLatestSelectAddress()
        for (fixtureNodeTreeBean in fixtureAll) {
            // An address of 0 means nothing was selected before, so the first top-level item in
            // the light category is returned.
            if (latestSelectAddress == 0) {//找第一个Light
                if (fixtureNodeTreeBean.category == CategoryEnum.LIGHT.category) return fixtureNodeTreeBean
            } else {
                // Demo items are matched by fixtureNodeId and real items by mesh address. Only
                // top-level items are checked, so a node inside a group is not found here.
                if (if (fixtureNodeTreeBean.isDemo) fixtureNodeTreeBean.fixtureNodeId.toInt() == latestSelectAddress
                    else fixtureNodeTreeBean.fixtureNodeAddress == latestSelectAddress
                ) return fixtureNodeTreeBean
            }
        }
        return null
    }

    //是否除了demo外没有其它项目
    fun isNoneStudioProjectExceptDemo(): Boolean {
        // True only when the single cached project is the demo project. An empty list gives false.
        return studioProjects.size == 1 && studioProjects[0].projectBean.id == BoxMultiHelper.demoProjectId
    }

    //外部是否存在一个项目
    fun isOnlyOneStudioProjectExceptDemo(): Boolean {
        // True only when there are exactly two projects and one of them is the demo. A single real
        // project with no demo gives false.
        if (studioProjects.size == 2) {//有DEMO那是2个，无DEMO那是1个
            val hashSet = studioProjects.map {
                it.projectId
            }
            return hashSet.contains(BoxMultiHelper.demoProjectId)
        }
        return false
    }

    //Studio名称不用重复
    fun createStudioProjectNameNoRepeat(): String {
        // Starts from the project count, or 1 when there are none, and counts up until no title
        // contains the candidate. Any title that has the candidate as a substring counts as taken.
        var curSize = if (studioProjects.isEmpty()) 1 else studioProjects.size
        var studioProjectName = "Studio\t${curSize.onKeepDoubleDigit()}"
        while (studioProjects.find { it.projectBean.title?.contains(studioProjectName) == true } != null) {
            curSize++
            studioProjectName = "Studio\t${curSize.onKeepDoubleDigit()}"
        }
        return studioProjectName
    }

    //group名称不重复
    fun createGroupNameNoRepeat(): String {
        // Starts from 1 and compares exactly with the show names of top-level items only. Names of
        // nodes inside groups are not checked. With no list posted yet, the first name is
        // returned.
        val mList = fixtureNodeListChangeLiveData.value
        var curSize = 1
        var curGroupName = "Group\t${curSize.onKeepDoubleDigit()}"
        while (mList?.find { it.fixtureShowName == curGroupName } != null) {
            curSize++
            curGroupName = "Group\t${curSize.onKeepDoubleDigit()}"
        }
        return curGroupName
    }

    //异步的获取 设备分组列表，长驻的
    fun asyncFixtureNodeList(showLoading: Boolean = false, isMainThreadLoad: Boolean = false) {
        // Only shows the loading indicator. Nothing in this method hides it again.
        if (showLoading) showHideWaitLoading(true)
        // postValue works from either dispatcher, so the main-thread option changes only where the
        // database read runs.
        viewModelScope.launch(if (isMainThreadLoad) Dispatchers.Main else Dispatchers.IO) {
            // projectId is read when the coroutine runs, not when it is launched. A switch in
            // between loads the newer project.
            val result = getFixtureNodeListFromDb(projectId)
            fixtureNodeListChangeLiveData.postValue(result)//会自动回到主线程去执行
            logD(
                TAG,
                "执行了一次获取组和节点数据:${result.size},项目id:$projectId",
                writeCacheLog = false
            )
        }
    }

    //异步的获取，场景预设列表,长驻的
    fun asyncScenePresetList(showLoading: Boolean = false, isMainThreadLoad: Boolean = false) {
        if (showLoading) showHideWaitLoading(true)
        viewModelScope.launch(if (isMainThreadLoad) Dispatchers.Main else Dispatchers.IO) {
            // Uses the same projectId rule as the fixture load. The result replaces the sticky
            // preset list.
            val result = getScenePresetListFromDb(projectId)
            scenePresetListChangeLiveData.postValue(result)//会自动回到主线程去执行
        }
    }

    //主动清除LiveData中缓存的设备列表和场景预设列表
    fun clearStickyCacheFixtureNodeListAndScenePresetList() {
        // Empties the stored lists in place. The LiveData value object stays the same, so
        // observers are not notified.
        fixtureNodeListChangeLiveData.value?.clear()
        scenePresetListChangeLiveData.value?.clear()
    }

    //当前的项目有初始化
    fun isCurrentStudioProjectInit(): Boolean {
        return this::currentStudioProject.isInitialized
    }

    /*用来做特殊处理，如demo或者远程协助提供实操时，都需要避开侦听，防止污染到现场本地项目的遗留问题*/
    //现在是否有OTA
    fun isMeshNowInOTA(): Boolean {
        return FDSMeshApi.getInstance().isMcuOtaIng
    }

    //是否是demo或者提供远程协助
    fun isNotNormalMeshStatus(): Boolean {
        // Central gate for demo mode and remote support. Reconnects, status relays and all
        // monitoring jobs check it.
        return isDemo || RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp
    }

    /**
     * Builds the flat list the fixture screens show. If any lights exist, it starts with an ALL
     * item (nodeType 4) followed by the light items. If other devices also exist, a separator
     * (nodeType 1) comes next, then the other devices. Groups (nodeType 2) carry their children,
     * so children do not appear at top level. For example, light L, light group G with child C,
     * and motion device M give [ALL, G{C}, L, separator, M], with the two lights ordered by
     * descending id.
     */
    fun getFixtureNodeListFromDb(projectId: Long): MutableList<FixtureNodeTreeBean> {
        val realList =
            BoxMultiHelper.queryFixtureNodeList(projectId)
                .also {
                    // Sorting by id, largest first, puts the newest items at the top of both
                    // sections.
                    it.sortByDescending { fixtureNode -> fixtureNode.id }
                }//id大的排在前面
        // Group members are collected once, so each group can pick its own by parentId.
        val realListInGroup = realList.filter { it.isInGroup() }//灯们
        val fixtureLightJsonList = BoxMultiHelper.queryFixtureLightJsonList(projectId)
        val newListLight = mutableListOf<FixtureNodeTreeBean>()//把数据分割成两个列表，一个Light，一个其它
        val newListOther = mutableListOf<FixtureNodeTreeBean>()
        realList.forEach { fixtureNode ->
            if (fixtureNode.category < 0) return@forEach//非法的设备，本地工程缺失对mesh工程的信息，那就不应侦听
            val fixtureLightJson =
                fixtureLightJsonList.find { fixtureNode.id == it.fixtureNodeId }//本地数据库中缓存的灯的数据
            // Each group keeps only the members whose parentId is this group's id.
            if (fixtureNode.isGroup) {//分组类的数据
                val fixtureNodeListInGroupGet =
                    realListInGroup.filter { it.parentId == fixtureNode.id } as MutableList<FixtureNode>
                val fixtureNodeTreeBeanGroup = buildGroupFixtureNodeBean(
                    fixtureNode,
                    fixtureLightJson,
                    fixtureNodeListInGroupGet
                ) { id ->
                    fixtureLightJsonList.find { it.fixtureNodeId == id }
                }
                // The category tested here may already have been changed to follow the group's
                // members in buildGroupFixtureNodeBean.
                if (fixtureNodeTreeBeanGroup.fixtureNode.category == CategoryEnum.LIGHT.category) newListLight.add(
                    fixtureNodeTreeBeanGroup
                )
                else newListOther.add(fixtureNodeTreeBeanGroup)
            } else {//非分组类型数据
                // Nodes inside a group are skipped here. They appear only as children of their
                // group.
                if (!fixtureNode.isInGroup()) {
                    val fixtureNodeTreeBeanSingle = buildFixtureNodeBean(
                        fixtureNode,
                        fixtureLightJson
                    )
                    // buildFixtureNodeBean may overwrite the category from the device table before
                    // this test, so the split uses the looked-up category.
                    if (fixtureNodeTreeBeanSingle.fixtureNode.category == CategoryEnum.LIGHT.category) newListLight.add(
                        fixtureNodeTreeBeanSingle
                    )
                    else newListOther.add(fixtureNodeTreeBeanSingle)
                }
            }
        }
        val newList = mutableListOf<FixtureNodeTreeBean>()
        //平铺排列 all,cct,fx/Group
        if (newListLight.isNotEmpty()) {
            // The ALL item is added only when there is at least one light entry. It reads
            // currentStudioProject, so a project must be set.
            newList.add(buildFixtureItemAll(currentStudioProject))
            newList.addAll(newListLight)
        }

        if (newListOther.isNotEmpty()) {//其它设备不为空
            // The separator is added only when both sections have entries. Its label comes from
            // the dictionary, with a string resource of the top activity as the fallback.
            if (newListLight.isNotEmpty()) {//且灯也不为空，加个分隔条目
                newList.add(
                    FixtureNodeTreeBean(
                        fixtureNode = FixtureNode(
                            productName = getAppVM().getFromDictionary(
                                "motion",
                                ActivityUtils.getTopActivity().getString(R.string.light_word102)
                            )
                        ),
                        nodeType = 1
                    )
                )
            }
            // Non-light devices always come last, after the separator if there is one.
            newList.addAll(newListOther)
        }
        return newList
    }

    //设备列表头部的item条目
    private fun buildFixtureItemAll(curStudioProject: StudioProjectBean): FixtureNodeTreeBean {
        // The ALL item carries the project-wide switch and intensity. Its FixtureLightJson belongs
        // to the project with node id 0L, not to any real node.
        val fixtureNodeTreeBean = FixtureNodeTreeBean(
            isDemo = isDemo,
            fixtureNode = FixtureNode(
                projectId = projectId,
                productName = getAppVM().getFromDictionary(
                    "devices",
                    ActivityUtils.getTopActivity().getString(R.string.word_light_fixture_14)
                ),
                category = CategoryEnum.ALL.category
            ),
            fixtureLightJson = FixtureLightJson().initBelongAndJson(this.projectId, 0L).also {
                it.isSwitch = curStudioProject.isTotalSwitch
                it.intensityJson = curStudioProject.totalIntensityJson
            },
            nodeType = 4
        )
        return fixtureNodeTreeBean
    }

    //根据自己的个人信息来创建，用来更新
    private fun buildFixtureNodeBean(
        fixtureNode: FixtureNode,
        fixtureLightJson: FixtureLightJson?
    ): FixtureNodeTreeBean {
        // Looks up the device table by deviceType and changes the node in place. The category is
        // overwritten whenever an entry is found, and the product name is filled only when it is
        // empty.
        val lightParam = ContentCoverUtil.getLightParam(fixtureNode.deviceType)
            .also { lightDeviceBean ->
                lightDeviceBean?.let {
                    fixtureNode.category =
                        it.category
                }//补Category全
                if (TextUtils.isEmpty(fixtureNode.productName)) {
                    fixtureNode.productName = lightDeviceBean?.productName ?: ""//补名称
                }
            }
        val fixtureNodeTreeBean = FixtureNodeTreeBean(
            isDemo = isDemo,
            fixtureNode = fixtureNode, fixtureLightJson = fixtureLightJson,
            lightDeviceBean = lightParam,
            productImageUrl = lightParam?.productImage,
            batteryPowerModel = if (isDemo) MeshBatteryPowerModel(
                hour = Random.nextInt(0, 25),
                minute = Random.nextInt(0, 60),
                power = Random.nextInt(0, 101),
                batteryType = lightParam?.batteryType
                    ?: 0,
                category = lightParam?.category
                    ?: 0
            ) else getAppVM().curNodesBatteryPowerList[fixtureNode.macAddress],
            electronicMotionState = if (isDemo) ElectronicMotionState(
                fixtureNode.address,
                true,
                fixtureLightJson?.electronicControlJson?.fixtureType ?: 0
            ) else getAppVM().electronicMotionAliveList[fixtureNode.address],
            nodeType = 3,
            firmwareDotRemindBean = getAppVM().firmwareCanRemindList[fixtureNode.address]
        )
        //Demo时固定为1，否则取mesh中节点的状态，没有则为-1
        fixtureNodeTreeBean.localFdsNodeState =
            if (fixtureNodeTreeBean.isDemo) 1 else fixtureNodeTreeBean.fdsNodeInfo?.fdsNodeState
                ?: -1
        return fixtureNodeTreeBean
    }

    //构建组树，包括组下的节点
    private fun buildGroupFixtureNodeBean(
        mGroupFixtureNode: FixtureNode,
        mGroupFixtureLightJson: FixtureLightJson?,
        fixtureNodeListInGroup: List<FixtureNode>,
        findFixtureLightJsonForGroupChildFixtureNode: (Long) -> FixtureLightJson?
    ): FixtureNodeTreeBean {
        // The group takes the device entry its members share. The group's category changes only
        // when such an entry exists and differs.
        val lightDeviceBean = ContentCoverUtil.getLightGroupSameParam(fixtureNodeListInGroup)
        if (lightDeviceBean != null && mGroupFixtureNode.category != lightDeviceBean.category) {
            mGroupFixtureNode.category = lightDeviceBean.category//组的类型跟随组内节点
        }
        val fixtureNodeTreeBeanGroup = FixtureNodeTreeBean(
            isDemo = isDemo,
            fixtureNode = mGroupFixtureNode,
            fixtureLightJson = mGroupFixtureLightJson,
            lightDeviceBean = lightDeviceBean,
            fixtureNodesInGroup = fixtureNodeListInGroup.map {
                // Each child goes through buildFixtureNodeBean, so children get the same category
                // and name fill, battery, motion and firmware data as single nodes.
                buildFixtureNodeBean(
                    it,
                    findFixtureLightJsonForGroupChildFixtureNode(it.id)
                )
            } as MutableList<FixtureNodeTreeBean>,
            nodeType = 2
        )
        // The expand state is copied from the stored group node, so the list reopens groups as
        // they were.
        fixtureNodeTreeBeanGroup.isExpand = mGroupFixtureNode.isExpand
        return fixtureNodeTreeBeanGroup
    }

    /**
     * 是否是异常的节点：缺少设备类型或mac地址，或者mesh中它在分组里但本地没有父节点
     * @return true 异常
     *         false 正常，demo设备和组都不处理
     */
    fun doCheckFixtureNodeUnusual(
        fixtureNode: FixtureNode
    ): Boolean {
        // Demo fixtures are never reported as unusual.
        if (fixtureNode.isDemoFixture()) return false
        if (!fixtureNode.isGroup) {
            // A node counts as unusual when the mesh places its address in some group while the
            // local node has no parent (parentId 0L).
            val fdsGroupInfo = findMeshFdsGroupByDeviceAddressFirst(fixtureNode.address)
            val isFixtureVanishedInMeshDataButIsParent =
                fdsGroupInfo != null && fixtureNode.parentId == 0L
            // A missing deviceType or MAC address alone is enough. For example, a node with an
            // empty MAC address returns true whatever its group state.
            return TextUtils.isEmpty(fixtureNode.deviceType) || TextUtils.isEmpty(
                fixtureNode.macAddress
            ) || isFixtureVanishedInMeshDataButIsParent
        }
        // Groups always return false here. Group validity is checked elsewhere, for example in
        // doCheckInValidFixtureNode.
        return false//是组则不处理，后续做校验
    }

    //过滤掉分隔条目和ALL条目，并展开分组里的节点
    fun filterAllFixtureInTreeList(treeList: List<FixtureNodeTreeBean>): MutableList<FixtureNodeTreeBean> {
        val result = mutableListOf<FixtureNodeTreeBean>()
        // Drops separator and ALL items and keeps the order, with each group followed directly by
        // its children. For example, [ALL, G{C1, C2}, separator, M] becomes [G, C1, C2, M].
        treeList.listIterator().forEach {
            if (!(it.nodeType == 1) && !(it.nodeType == 4)) {
                result.add(it)
                if (it.isGroup) {
                    it.fixtureNodesInGroup?.apply {
                        result.addAll(this)
                    }
                }
            }
        }
        return result
    }

    //从数据库中拿到场景预设集合
    fun getScenePresetListFromDb(curProjectId: Long): MutableList<ScenePresetBean> {
        // Wraps each stored preset in a ScenePresetBean, in the order the query returns them. An
        // empty query gives an empty list.
        val scenePresetList = BoxMultiHelper.queryScenePresetList(curProjectId)
        return mutableListOf<ScenePresetBean>().apply {
            scenePresetList.forEach {
                add(ScenePresetBean(projectScenePreset = it))
            }
        }
    }

    /*监测类-心跳，电池电量，灯控电量，退后台的恢复保证，固件版本检测*/
    //唤醒后的拓展特性重设
    fun resetExtendBearerMode() {
        // Does nothing when no node is connected, which is why onMeshConnected calls this again
        // after login.
        FDSMeshApi.getInstance().connectedFDSNodeInfo?.let {
            // Firmware 0x29 or newer gets GATT_ADV, and any older version gets NONE.
            if (it.firmwareVersion >= 0x29) {//该灯固件支持新的拓展模式
                FDSMeshApi.getInstance()
                    .resetExtendBearerMode(ExtendBearerMode.GATT_ADV)
            } else {
                FDSMeshApi.getInstance()
                    .resetExtendBearerMode(ExtendBearerMode.NONE)
            }
        }
    }

    //开始电量监测
    fun startBatteryPowerObserver(isFirstTime: Boolean) {
        // No monitoring runs in demo or remote-support mode. The old job is cancelled first, so
        // calling this twice does not leave two observers running.
        if (isNotNormalMeshStatus()) return
        batteryPowerJob?.cancel()
        batteryPowerJob = getAppVM().startBatteryPowerObserver(isFirstTime)
        logD(TAG, "开始获取节点的电量上报")
    }

    //停止电量监测
    fun stopBatteryPowerObserver() {
        // The cancelled job stays referenced. The next start replaces it.
        batteryPowerJob?.cancel()
    }

    //开始电控灯相关参数的连接检测
    fun startCheckLinkElectronicMotion() {
        if (isNotNormalMeshStatus()) return
        electronicMotionStateJob?.cancel()
        // The callback resolves a reported address to a node of the current project in the
        // database. The MAC address argument is not used.
        electronicMotionStateJob =
            getAppVM().startElectronicMotionLinkObserver { address, macAddress ->
                BoxMultiHelper.queryFixtureNodeByAddress(projectId, address)
            }
        logD(TAG, "开始获取电控附件状态上报")
    }

    //停止电控灯相关参数的连接检测
    fun stopLinkElectronicMotionObserver() {
        electronicMotionStateJob?.cancel()
    }

    //开始进行固件版本的检测
    fun startFirmwareVersionCheckForDotRemind() {
        // Like the other monitors, this does nothing in demo or remote-support mode, and
        // restarting replaces the previous observer.
        if (isNotNormalMeshStatus()) return//远程不可有侦听
        firmwareDotRemindJob?.cancel()
        firmwareDotRemindJob = viewModelScope.onMeshFirmwareVersionObserver { list ->
            // A reminder already dismissed on the firmware page stays dismissed.
            val remind = getAppVM().firmwareCanRemindList
            // getOrPut keeps an entry that already exists and overwrites only its
            // firmwareCanUpdate. Every other field of a stored entry keeps the value it had.
            list.forEach { remind.getOrPut(it.meshAddress) { it }.firmwareCanUpdate = it.firmwareCanUpdate }
            // Posts the stored entries, not the freshly reported objects, in the order of the
            // report, so observers see the kept fields.
            getAppVM().firmwareCanRemindNotifyLiveData.postValue(list.map { remind.getValue(it.meshAddress) })
        }
    }

    //停止固件版本的检测
    fun stopFirmwareVersionCheckForDotRemind() {
        firmwareDotRemindJob?.cancel()
    }

    /*抽象类-云端连接，动作管理添加，动作管理编辑*/
    //生成场景模式列表
    fun createSceneModeList(context: Context,
                            showTitleOfMode: MutableList<ModeTitleBean>,
                            mFragmentList: MutableList<Fragment>,
                            lightDeviceBean: LightDeviceBean?
    ) {
        // Both lists are cleared and then filled together, so title i always belongs to fragment
        // i.
        showTitleOfMode.clear()
        mFragmentList.clear()
        // mutableMapOf keeps insertion order, so tabs follow the order of modeType in the device
        // entry. A repeated type keeps its first position.
        getSceneModeTypeList(context,lightDeviceBean).forEach { (modeType, modeName) ->
            showTitleOfMode.add(ModeTitleBean(modeName,modeType))
            mFragmentList.add(createModeFragByModeType(modeType, lightDeviceBean!!)) // a null device gives no modes
        }
    }

    //配置场景模式列表
    fun getSceneModeTypeList(context: Context,lightDeviceBean: LightDeviceBean?): Map<Int, String> {
        val sceneModeTypeList = mutableMapOf<Int, String>()
        // A null device yields an empty map, so the caller gets no tabs.
        if (lightDeviceBean == null) {
            logD(TAG, "getSceneModeTypeList:本次获取是空的对象进来")
            return sceneModeTypeList
        }
        // The electronic control tab is hidden while remote help is being supported.
        val isSupportRemoteHelp =
            RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp
        // Types not listed below, such as 2, 3 and 10 to 15, add no tab here, even though
        // createModeFragByModeType can build fragments for them.
        lightDeviceBean.modeType?.forEach {
            when (it.toInt()) {
                1 -> sceneModeTypeList[1] =
                    ContextCompat.getString(context, R.string.word_scene_type_1_cct)
                4 -> sceneModeTypeList[4] =
                    ContextCompat.getString(context, R.string.word_scene_type_4_hsi)
                // Types 5, 6 and 9 are offered only when the device's matching "no" flag is false.
                5 -> if (!lightDeviceBean.isNoRgb)
                    sceneModeTypeList[5] =
                        ContextCompat.getString(context, R.string.word_scene_type_5_rgb)
                6 ->
                    if (!lightDeviceBean.isNoColorChip)
                        sceneModeTypeList[6] =
                            ContextCompat.getString(context, R.string.word_scene_type_6_color_chip)
                7 -> sceneModeTypeList[7] =
                    ContextCompat.getString(context, R.string.word_scene_type_7_xy)
                9 ->
                    if (!lightDeviceBean.isNoEffect)
                        sceneModeTypeList[9] =
                            ContextCompat.getString(context, R.string.word_scene_type_9_system_fx)
                // The selfie CCT tab appears only when the selfie range has width, meaning
                // selfieMin and selfieMax differ.
                16 -> if (lightDeviceBean.colorTemp!!.selfieMin != lightDeviceBean.colorTemp!!.selfieMax) sceneModeTypeList[16] =
                    ContextCompat.getString(context, R.string.word_scene_type_16_cct_selfie)
                17 -> if (!lightDeviceBean.electricControl.isNullOrEmpty() && !isSupportRemoteHelp)
                    sceneModeTypeList[17] =
                        ContextCompat.getString(context, R.string.word_scene_type_17_electronic_control)
            }
        }
        return sceneModeTypeList
    }

    //创建模式的碎片，根据其类型
    fun createModeFragByModeType(modeType: Int, lightDeviceBean: LightDeviceBean): Fragment {
        // Any type not listed, and every CCT-family type, falls back to CctModeFragment, so this
        // always returns a fragment.
        return when (modeType) {
            1, 2, 3, 10, 11, 12, 13, 14, 15 -> CctModeFragment.newInstance(
                lightDeviceBean
            )
            16 -> CctSelfieModeFragment.newInstance(lightDeviceBean)
            4 -> HsiModeFragment.newInstance(lightDeviceBean)
            5 -> RgbModeFragment.newInstance(lightDeviceBean)
            7 -> XyModeFragment.newInstance(lightDeviceBean)
            9 ->
                if (lightDeviceBean?.effectVersion == EffectVersion.OldVersion.ordinal)//旧版本
                    FxOldModeFragment.newInstance(lightDeviceBean)
                else FxModeFragment.newInstance(lightDeviceBean)
            6 -> ColorChipsModeFragment.newInstance(lightDeviceBean)
            17 -> ElectronicControlFragment.newInstance(lightDeviceBean)
            else -> CctModeFragment.newInstance(lightDeviceBean)
        }
    }

    //创建软灯或者仰俯角的碎片，根据其类型
    fun createSceneMotionMode(
        mFragmentList: MutableList<Fragment>,
        lightDeviceBean: LightDeviceBean
    ) {
        // The list is replaced by exactly one fragment, chosen by category. Both fragments are
        // built from the device's radioId.
        mFragmentList.clear()
        mFragmentList.add(
            if (lightDeviceBean.category == CategoryEnum.PITCHAXIS.category) PitchAxisControlFragment.newInstance(
                lightDeviceBean.radioId
            )
            else SoftLightControlFragment.newInstance(lightDeviceBean.radioId)
        )
    }

    //获取已有的节点
    fun findMeshFDSNodeInfoByAddress(address: Int): FDSNodeInfo? {
        return FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(address)
    }

    //获取当前的分组
    fun findMeshFdsGroupByAddress(address: Int): FDSGroupInfo? {
        return FDSMeshApi.getInstance().getGroupByAddress(address)
    }

    //获取所有的分组
    fun findMeshAllGroups(): List<FDSGroupInfo> {
        return FDSMeshApi.getInstance().groups
    }

    //全体节点
    fun findMeshAllFdsNodes(): List<FDSNodeInfo> {
        return FDSMeshApi.getInstance().fdsNodes
    }

    //核心线索，获得最先的分组
    fun findMeshFdsGroupByDeviceAddressFirst(nodeAddress: Int): FDSGroupInfo? {
        // Returns the first group the mesh lists for the node. doCheckFixtureNodeUnusual uses it
        // to find nodes grouped in the mesh but not locally.
        return FDSMeshApi.getInstance().getGroupByDeviceAddressFirst(nodeAddress)
    }

    //是否是mesh的登录状态
    fun isMeshLogin(): Boolean = MeshLogin.getInstance().isLogin()

    //校验是否是非法设备，即Group用Group校验，单灯用单灯校验
    fun doCheckInValidFixtureNode(triggerFixture: FixtureNode): Boolean {
        // Demo items are never invalid. A real group or node is invalid when the mesh has no group
        // or node at its address.
        return if (isDemo) false else {
            if (triggerFixture.isGroup) {
                findMeshFdsGroupByAddress(triggerFixture.address) == null//组为空
            } else {
                findMeshFDSNodeInfoByAddress(triggerFixture.address) == null//单灯为空
            }
        }
    }

    /**
     * Clearing the view model releases the mesh listeners and the connection through
     * onDestroyMesh.
     */
    override fun onCleared() {
        super.onCleared()
        onDestroyMesh()
    }

    //销毁Mesh相关资源
    fun onDestroyMesh() {
        // Listeners are removed before disconnecting. A disconnect callback caused by the call
        // below then never reaches onMeshDisconnect and its automatic reconnect.
        MeshLogin.getInstance().removeLoginListener(this)
        FDSMeshApi.getInstance().removeFDSNodeStatusChangeCallBack(this)
        MeshLogin.getInstance().disconnect()
        logD(TAG, "销毁了mesh相关资源")
    }
}
