package com.lorreto.ble.mesh

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.base.mesh.api.log.LOGUtils
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.MigrateType
import com.lorreto.ble.database.onMigrateBoxDatabaseInfo
import com.lorreto.ble.database.onMigrateSqliteDatabaseInfo
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.mesh.base.BaseViewModel
import com.lorreto.ble.mesh.bean.DictionaryModel
import com.lorreto.ble.mesh.bean.WarmStartModel
import com.lorreto.ble.mesh.impl.OnMigrateCompleteCallback
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.todayDateStr
import com.lorreto.ble.mesh.lang.updateDictionary
import com.lorreto.ble.mesh.meshnetwork.ElectronicMotionState
import com.lorreto.ble.mesh.meshnetwork.FirmwareDotRemindUpdate
import com.lorreto.ble.mesh.meshnetwork.MeshBatteryPowerModel
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.recordlog.UploadEventTrackingWorker
import com.lorreto.ble.mesh.recordlog.UploadMeshLogWorker
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.home.MainLaunchFeatureType
import com.lorreto.ble.mesh.ui.home.RefreshFeatureType
import com.lorreto.ble.mesh.ui.home.ShortCutEvent
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.SpUtils
import com.lorreto.common.util.SingleLiveData
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.api.bean.RenameBean
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import com.lorreto.ble.database.onFixAllMigrateData as fixAllMigrateData

/**
 * The app-wide ViewModel that MineApp creates once: first-run state, the catalogue syncs, the
 * dictionary, shortcuts, log uploads, the old-database migration, and the state that the mesh
 * observers share between screens (battery, electronic motion, firmware red dots).
 */
class AppViewModel : BaseViewModel() {
    val TAG = "AppViewModel"
    private val app: Application
        get() = MineApp.getInstances()

    // ------------------------- first run -------------------------
    /**
     * True until the user has agreed to the privacy notice once.
     */
    val isAppFirstLoad: Boolean
        get() = SpUtils.decodeBooleanDefaultTrue(KEY_APP_FIRST_LOAD)

    /**
     * Marks later starts as not the first, and reports this install's start to the server.
     */
    fun markAtNotFirstLoadAndReportRegister() {
        SpUtils.encode(KEY_APP_FIRST_LOAD, false)
        viewModelScope.launch {
            startLog(UserInfoUtil.getMineDeviceId(), UserInfoUtil.getMineBrandByModel(), this@AppViewModel)
        }
    }

    /**
     * The app id handed to the mesh SDK's app-id check. None is shipped: it is read from the
     * manifest's meta-data "mesh_app_id", which the app does not set, so the check receives "".
     */
    fun getAppMeshId(): String = try {
        app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("mesh_app_id") ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    // ------------------------- catalogue syncs -------------------------
    val dictionaryMap: MutableMap<String, DictionaryModel> = ConcurrentHashMap()

    fun onDictionaryUpdate() {
        viewModelScope.updateDictionary()
    }

    /**
     * The dictionary text of the key in the app language; defaultValue when there is none.
     */
    fun getFromDictionary(key: String, defaultValue: String = ""): String {
        val text = dictionaryMap[key]?.getByCurrentLanguage()
        return if (text.isNullOrBlank()) defaultValue else text
    }

    fun configProductData() {
        viewModelScope.getProductDataAndInsertDb()
        viewModelScope.getColorDataAndInsertDb()
        viewModelScope.getMotionDataAndInsertDb()
    }

    fun configDiagramFile() {
        viewModelScope.downloadLightDiagramComponentIconsFile(ConfigDiagramFileCallback)
        viewModelScope.downloadLightDiagramComponentConfigFile()
    }

    /**
     * The XY pickers (CIE1931ColorPickerView) draw the spectral locus themselves and nothing in
     * the app stores locus data, so there is nothing to fetch for it here.
     */
    fun configXyLocus(context: Context) {
        logD(TAG, "XY locus: drawn by the picker, nothing to load")
    }

    fun configOtherFile(context: Context) {
        viewModelScope.downloadWaitAnimation()
        viewModelScope.downloadCountryJsonFile()
    }

    /**
     * Unpacks the bundled diagram icons once and loads the diagram components, off the main
     * thread.
     */
    fun diagramResourceAsyncLoad(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            DiagramUtils.extractDiagramIconDataFromAssetToAppStorageDir(context)
            ComponentModel.loadData(context)
        }
    }

    /**
     * Reads today's event-tracking file back into memory, so new events are added to it.
     */
    fun initSomeCacheOrFileState() {
        EventTrackingManager.instance.initTodayLocalFile2ThisWhenAppStart()
    }

    // ------------------------- app process -------------------------
    /**
     * Reports each warm start, the app coming back to the foreground after the first start, to
     * the server's use log.
     */
    fun onObserverAppProcessState() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            private var started = false

            override fun onStart(owner: LifecycleOwner) {
                if (!started) {
                    started = true
                    return
                }
                viewModelScope.launch {
                    runCatching {
                        RetrofitManager.service.setupWarmStart(
                            WarmStartModel(UserInfoUtil.getMineBrandByModel(), UserInfoUtil.getMineDeviceId())
                        )
                    }.onFailure { logD(TAG, "热启动上报失败：${it.message}") }
                }
            }
        })
    }

    // ------------------------- launcher shortcuts -------------------------
    /**
     * Publishes the launcher shortcut that opens the main screen straight on adding a fixture
     * by NFC.
     */
    fun createActiveShortCut(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setClassName(context, "com.lorreto.ble.mesh.ui.home.MainProjectActivity")
            .putExtra("from_shortcut", ShortCutEvent.NFC.name)
        val shortcut = ShortcutInfoCompat.Builder(context, SHORTCUT_ID_NFC_ADD)
            .setShortLabel(context.getString(R.string.shortcut_nfc_add))
            .setIcon(IconCompat.createWithResource(context, R.drawable.shortcut_nfc_add))
            .setIntent(intent)
            .build()
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
    }

    fun removeAllShortCut(context: Context) {
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }

    fun enableShortCut(context: Context, shortcutId: String) {
        context.getSystemService(ShortcutManager::class.java)?.enableShortcuts(listOf(shortcutId))
    }

    fun disableShortCut(context: Context, shortcutId: String) {
        context.getSystemService(ShortcutManager::class.java)?.disableShortcuts(listOf(shortcutId))
    }

    // ------------------------- log uploads -------------------------
    /**
     * Uploads the last event-tracking file of an earlier day, once a day.
     */
    fun onUploadEventTrackingJson() {
        if (SpUtils.decodeString(KEY_EVENT_TRACKING_UPLOAD_DAY) == todayDateStr) return
        val file = EventTrackingManager.instance.getLastNotTodayEventTrackingFile() ?: return
        enqueueUpload(UploadEventTrackingWorker::class.java, file.absolutePath)
    }

    /**
     * Has the server record the uploaded event-tracking file's OSS address.
     */
    fun onUploadEventTrackingOssUrl(fileName: String, ossUrl: String) {
        viewModelScope.launch {
            UploadEventTrackingOssUrlTask(ossUrl, fileName, this@AppViewModel).invoke()
        }
    }

    /**
     * Uploads yesterday's mesh SDK log from the SDK's log folder.
     */
    fun onUploadMeshLog() {
        val logDir = LOGUtils.getLogFilePath()
        if (logDir.isNullOrBlank() || !File(logDir).exists()) return
        enqueueUpload(UploadMeshLogWorker::class.java, logDir)
    }

    private fun enqueueUpload(worker: Class<out CoroutineWorker>, filePath: String) {
        try {
            val request = OneTimeWorkRequest.Builder(worker)
                .setInputData(workDataOf("file_path" to filePath))
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(app).enqueue(request)
        } catch (e: Exception) {
            logD(TAG, "上传任务未能加入队列：${e.message}")
        }
    }

    // ------------------------- old database -------------------------
    /**
     * Moves the old SQLite and the old box data into the current tables; once both are done, the
     * moved data is fixed and then callback runs.
     */
    fun onMigrateDatabase(callback: OnMigrateCompleteCallback) {
        val single = SingleMigrateCompleteCallback(Ref.IntRef(), this, callback)
        viewModelScope.launch(Dispatchers.IO) {
            onMigrateSqliteDatabaseInfo(app, single)
            onMigrateBoxDatabaseInfo(single)
        }
    }

    fun onFixAllMigrateData(migrateType: MigrateType, callback: OnMigrateCompleteCallback) {
        viewModelScope.launch(Dispatchers.IO) {
            fixAllMigrateData(migrateType, callback)
        }
    }

    // ------------------------- screens' shared state -------------------------
    val loginStateChangeLiveData = SingleLiveData<Boolean>()
    val remoteHelpEndLiveData = MutableLiveData<Unit>()
    val activityTaskNameMemoryList: MutableList<String> = mutableListOf()

    @get:JvmName("settingPageStateChangeLiveData")
    val settingPageStateChangeLiveData = MutableLiveData<Boolean>()

    fun getSettingPageStateChangeLiveData() = settingPageStateChangeLiveData

    private var mainLaunchFeatureType = MainLaunchFeatureType.Default

    fun getMainLaunchFeatureType() = mainLaunchFeatureType

    fun setMainLaunchFeatureType(type: MainLaunchFeatureType) {
        mainLaunchFeatureType = type
    }

    @set:JvmName("refreshFeatureType")
    var refreshFeatureType = RefreshFeatureType.Normal

    fun setRefreshFeatureType(type: RefreshFeatureType) {
        refreshFeatureType = type
    }

    /**
     * True while fixtures join or leave the mesh; the mesh observers pause meanwhile.
     */
    @set:JvmName("meshNetworkAddOrRemoveFixtureNow")
    var meshNetworkAddOrRemoveFixtureNow = false

    fun setMeshNetworkAddOrRemoveFixtureNow(isNow: Boolean) {
        meshNetworkAddOrRemoveFixtureNow = isNow
    }

    // ------------------------- mesh observers -------------------------
    init {
        // Made here, once, on the main thread: the mesh observers first touch it together on
        // Dispatchers.IO, and its lazy does no locking.
        LorretoCommandApi.getInstance()
    }

    val curNodesBatteryPowerList: MutableMap<String, MeshBatteryPowerModel> = ConcurrentHashMap()
    val batteryPowerNotifyLiveData = MutableLiveData<List<MeshBatteryPowerModel>>()
    val alreadyRemindLowPowerMacList: MutableSet<String> = mutableSetOf()

    val electronicMotionAliveList: MutableMap<Int, ElectronicMotionState> = ConcurrentHashMap()
    val electronicMotionNotifyLiveData = MutableLiveData<List<ElectronicMotionState>>()

    val firmwareCanRemindList: MutableMap<Int, FirmwareDotRemindUpdate> = ConcurrentHashMap()
    val firmwareCanRemindNotifyLiveData = MutableLiveData<List<FirmwareDotRemindUpdate>>()

    /**
     * Asks the nodes for their battery every interval until the returned job is cancelled; the
     * first round starts at once when isFirstTime, else after one interval. Low-power nodes are
     * reminded once.
     */
    fun startBatteryPowerObserver(isFirstTime: Boolean): Job = viewModelScope.launch(Dispatchers.IO) {
        val gainPowerJob = Ref.ObjectRef<Job>()
        val onLowPower = LowPowerNotifyCallback(Ref.ObjectRef(), this@AppViewModel)
        val observer = StartBatteryPowerObserverTask(gainPowerJob, this@AppViewModel, onLowPower)
        if (!isFirstTime) delay(OBSERVER_INTERVAL)
        try {
            while (isActive) {
                val answered = CompletableDeferred<Boolean>()
                observer(this, answered)
                withTimeoutOrNull(OBSERVER_INTERVAL) { answered.await() }
                delay(OBSERVER_INTERVAL)
            }
        } finally {
            gainPowerJob.element?.cancel()
        }
    }

    /**
     * Asks the electronic-motion fixtures whether their accessory is linked, every interval until
     * the returned job is cancelled. queryFixtureNode finds a node's stored fixture by mesh
     * address and MAC.
     */
    fun startElectronicMotionLinkObserver(
        queryFixtureNode: (meshAddress: Int, macAddress: String) -> FixtureNode? = { _, macAddress ->
            BoxMultiHelper.queryAllFixtureNode().firstOrNull { it.macAddress == macAddress }
        }
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        val linkJob = Ref.ObjectRef<Job?>()
        try {
            while (isActive) {
                val answered = CompletableDeferred<Boolean>()
                electronicMotionLinkObserver(this, answered, linkJob, queryFixtureNode, this@AppViewModel)
                withTimeoutOrNull(OBSERVER_INTERVAL) { answered.await() }
                delay(OBSERVER_INTERVAL)
            }
        } finally {
            linkJob.element?.cancel()
        }
    }

    // ------------------------- mesh nodes to the store -------------------------
    /**
     * Stores the nodes that joined the mesh as fixtures of the project (a node already stored
     * under its MAC is updated), each with its light state, then runs onInserted on the main
     * thread.
     */
    fun insertFdsNodeList2Db(projectId: Long, fdsNodes: List<FDSNodeInfo>, onInserted: () -> Unit) {
        val callback = InsertFdsNodeListCallback(onInserted)
        viewModelScope.launch(Dispatchers.IO) {
            fdsNodes.forEach { fdsNode ->
                val stored = BoxMultiHelper.queryFixtureNodeByMacAddress(projectId, fdsNode.macAddress)
                val node = stored ?: FixtureNode()
                node.initNode(
                    projectId,
                    BoxMultiHelper.getLightParam(fdsNode.type)?.productName ?: fdsNode.name,
                    fdsNode.meshAddress,
                    fdsNode.macAddress,
                    fdsNode.type
                )
                val nodeId = node.syncFixtureNode2DataBase()
                if (stored == null) {
                    FixtureLightJson().initBelongAndJson(projectId, nodeId).syncFixtureLightJson2DataBase()
                }
            }
            launch(Dispatchers.Main) { callback() }
        }
    }

    /**
     * Stores a group made in the mesh as a group of the project (the older screens read it by its address).
     */
    fun insertFdsGroup2Db(projectId: Long, fdsGroupInfo: FDSGroupInfo) {
        BoxMultiHelper.putGroup(GroupBean(projectId = projectId, groupName = fdsGroupInfo.name, address = fdsGroupInfo.address))
    }

    /**
     * Renames the node in the mesh; true when the mesh took the new name.
     */
    fun renameFDSNodeInfo(fdsNodeInfo: FDSNodeInfo, newName: String): Boolean =
        FDSMeshApi.instance.renameFDSNodeInfo(listOf(RenameBean(fdsNodeInfo.meshAddress, newName)))

    companion object {
        private const val KEY_APP_FIRST_LOAD = "key_app_first_load"
        private const val KEY_EVENT_TRACKING_UPLOAD_DAY = "has_been_upload_today_event_tracking_event"
        const val SHORTCUT_ID_NFC_ADD = "shortcut_id_nfc_add"
        private const val OBSERVER_INTERVAL = 30_000L
    }
}
