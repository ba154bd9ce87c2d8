/*
 * Collects app usage events in one in-memory EventTracking model and saves it as one JSON file per
 * local day, in an event_tracking folder under the app's external files directory.
 * initTodayLocalFile2ThisWhenAppStart must run first, to load today's file into the model. The put
 * methods then add entries to, or replace entries in, the model's sub-modules, and each sub-module
 * is created on first use. scheduleWriteTodayEventTracking delays each save and then serializes
 * the whole model with Gson over today's file. Other methods find earlier files by modification
 * time so they can be read or deleted.
 */
package com.lorreto.ble.mesh.recordlog.manager

import android.icu.util.Calendar
import androidx.lifecycle.viewModelScope
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.appVM
import com.lorreto.ble.mesh.ktx.getDateStr
import com.lorreto.ble.mesh.ktx.getTodayDateStr
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.onReadFolderFileList
import com.lorreto.ble.mesh.ktx.onReadTextFileDetail
import com.lorreto.ble.mesh.recordlog.bean.BaseEventControlImpl
import com.lorreto.ble.mesh.recordlog.bean.EventCommonAddOrDelete
import com.lorreto.ble.mesh.recordlog.bean.EventConnectModule
import com.lorreto.ble.mesh.recordlog.bean.EventLightControlModule
import com.lorreto.ble.mesh.recordlog.bean.EventLightGuide
import com.lorreto.ble.mesh.recordlog.bean.EventMeshFixtureAdd
import com.lorreto.ble.mesh.recordlog.bean.EventRemoteAssist
import com.lorreto.ble.mesh.recordlog.bean.EventSceneModule
import com.lorreto.ble.mesh.recordlog.bean.EventShareScene
import com.lorreto.ble.mesh.recordlog.bean.EventSupportModule
import com.lorreto.ble.mesh.recordlog.bean.EventTrackType
import com.lorreto.ble.mesh.recordlog.bean.EventTracking
import com.lorreto.sdk.api.FDSMeshApi
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 埋点事件追踪
 */
class EventTrackingManager {
    val TAG = "EventTrackingManager"

    /**
     * Built once when the singleton is created, and ends with a slash so names can be appended.
     * The !! throws if getExternalFilesDir returns null, which happens when shared storage is
     * unavailable, and that aborts construction of the instance.
     */
    private val fileDirPath = MineApp.instances.getExternalFilesDir(
        null
    )!!.absolutePath + "/event_tracking/"

    /**
     * The name is taken from the current date on each access, so the file rolls over at local
     * midnight while the process runs.
     */
    private val eventTrackingTodayFile: File
        get() = File(fileDirPath, getTodayLogFullName())

    /**
     * Serializes concurrent calls to putLightControlModule. It is kept apart from sceneChangeMutex
     * so that light-control and scene-change recording never wait on each other.
     */
    private val lightControlMutex = Mutex()

    private val sceneChangeMutex = Mutex()

    /**
     * Holds the pending delayed save so that the next schedule call can cancel it.
     */
    private var writeJob: Job? = null

    /**
     * The single in-memory record that all put methods change and every save serializes. Only the
     * init method replaces it; nothing here clears it when the date changes.
     */
    lateinit var eventTrackingModel: EventTracking
        private set

    companion object {
        /**
         * Prefix of every daily file name, giving eventTracking_yyyy-MM-dd.json.
         */
        private const val fileName = "eventTracking"

        /**
         * The JvmName renames the Java getter of this property so that it does not clash with the
         * explicit getInstance() below.
         */
        @get:JvmName("instanceValue")
        val instance: EventTrackingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EventTrackingManager()
        }

        fun getInstance() = instance

        /**
         * 日志文件后缀名称
         */
        private const val FILE_NAME_SUFFIX = ".json"
    }

    /**
     * APP启动时，需要把本地文件转成实体类到内存中，方便后续操作把数据往里面插入。
     */
    fun initTodayLocalFile2ThisWhenAppStart() {
        try {
            val eventTWString = onReadTodayEventTrackingDetail()
            // If the file is missing or empty (Gson gives null), unreadable or not valid JSON, this
            // falls back to an empty EventTracking. Every put method reads eventTrackingModel, so calling one
            // before this method throws UninitializedPropertyAccessException.
            eventTrackingModel = Gson().fromJson(eventTWString, EventTracking::class.java) ?: EventTracking()
        } catch (e: Exception) {
            eventTrackingModel = EventTracking()
        }
        logD(TAG, "EventTrackingManager.initTodayLocalFile2This初始化完毕", writeCacheLog = false)
    }


    /**
     * Creates the connect module on first use, so callers always get a non-null object that is
     * stored in the model.
     */
    fun checkConnectModuleEnableAndReturn(): EventConnectModule {
        if (eventTrackingModel.connectModule == null) {
            eventTrackingModel.connectModule = EventConnectModule()
        }
        return eventTrackingModel.connectModule!!
    }

    /**
     * Creates the list on first use and returns the same list object the model holds, so changes
     * to it are saved.
     */
    private fun checkSceneModuleListEnableAndReturn(): MutableList<EventSceneModule> {
        if (eventTrackingModel.sceneModule == null) {
            eventTrackingModel.sceneModule = mutableListOf()
        }
        return eventTrackingModel.sceneModule!!
    }

    private fun checkLightControlModuleEnableAndReturn(): EventLightControlModule {
        if (eventTrackingModel.lightControlModule == null) {
            eventTrackingModel.lightControlModule = EventLightControlModule()
        }
        return eventTrackingModel.lightControlModule!!
    }

    private fun checkSupportModuleEnableAndReturn(): EventSupportModule {
        if (eventTrackingModel.supportModule == null) {
            eventTrackingModel.supportModule = EventSupportModule()
        }
        return eventTrackingModel.supportModule!!
    }

    /**
     * 添加场景还是删除场景
     * @param eventType EventTrackType 添加还是删除
     * @param sceneEvent Array<out EventCommonAddOrDelete> 具体带时间的数据集合
     */
    fun putSceneEventModule(eventType: EventTrackType, vararg sceneEvent: EventCommonAddOrDelete) {
        // Each connect-module put follows the same steps: fill in the SDK version once while it is
        // blank, then stamp the operation time, then append the events.
        val connectModule = checkConnectModuleEnableAndReturn()
        if (connectModule.btSdk.isBlank())connectModule.btSdk=FDSMeshApi.instance.version
        connectModule.operatingTime = System.currentTimeMillis()
        // Only Add and Delete are recorded. Any other EventTrackType still updates operatingTime
        // and btSdk but adds nothing.
        when (eventType) {
            EventTrackType.Add -> connectModule.sceneAdd.addAll(sceneEvent)
            EventTrackType.Delete -> connectModule.sceneDelete.addAll(sceneEvent)
            else -> {}
        }

    }

    /**
     * 添加组还是删除组
     * @param eventTrackType EventTrackType 添加还是删除
     * @param groupEvent Array<out EventCommonAddOrDelete> 具体带时间的数据集合
     */
    fun putSceneGroupEventModule(
        eventTrackType: EventTrackType,
        vararg groupEvent: EventCommonAddOrDelete
    ) {
        val connectModule = checkConnectModuleEnableAndReturn()
        if (connectModule.btSdk.isBlank())connectModule.btSdk=FDSMeshApi.instance.version
        connectModule.operatingTime = System.currentTimeMillis()
        when (eventTrackType) {
            EventTrackType.Add -> connectModule.groupAdd.addAll(groupEvent)
            EventTrackType.Delete -> connectModule.groupDelete.addAll(groupEvent)
            else -> {}
        }
    }

    /**
     * 添加设备
     */
    fun putSceneFixtureAddModule(vararg deviceAdd: EventMeshFixtureAdd) {
        val connectModule = checkConnectModuleEnableAndReturn()
        if (connectModule.btSdk.isBlank())connectModule.btSdk=FDSMeshApi.instance.version
        connectModule.operatingTime = System.currentTimeMillis()
        connectModule.fixtureAdd.addAll(deviceAdd)
    }

    /**
     * 删除设备
     */
    fun putSceneFixtureDeleteModule(vararg groupAdd: EventCommonAddOrDelete) {
        val connectModule = checkConnectModuleEnableAndReturn()
        if (connectModule.btSdk.isBlank())connectModule.btSdk=FDSMeshApi.instance.version
        connectModule.operatingTime = System.currentTimeMillis()
        connectModule.fixtureDelete.addAll(groupAdd)
    }

    /**
     * 场景变更，按sceneId替换已有的记录
     */
    suspend fun putSceneChangeModule(vararg module: EventSceneModule) {
        val sceneModuleList = checkSceneModuleListEnableAndReturn()
        sceneChangeMutex.withLock {
            try {
                val idSet = module.map { it.sceneId }.toSet()
                sceneModuleList.removeAll { idSet.contains(it.sceneId) }
                sceneModuleList.addAll(module)
            } catch (e: Exception) {
                logD(TAG, "putSceneChangeModule：e:$e")
            }
        }


    }


    /**
     * 亮度，色温，fx，预设等设置
     * @param controls Pair<EventLightControlType, BaseEventControlImpl> 按类型放入对应的集合
     */
    suspend fun putLightControlModule(vararg controls: Pair<EventLightControlType, BaseEventControlImpl>) {
        val lightControlModel = checkLightControlModuleEnableAndReturn()
        lightControlMutex.withLock {
            for ((type, value) in controls) {
                when (type) {
                    EventLightControlType.Brightness -> lightControlModel.brightness.add(value)

                    EventLightControlType.ColorMode -> lightControlModel.colorMode.add(value)

                    EventLightControlType.ColorTemp -> lightControlModel.colorTemp.add(value)

                    EventLightControlType.Fx -> lightControlModel.fx.add(value)

                    EventLightControlType.PresetManage -> lightControlModel.presetManage.add(value)

                    EventLightControlType.ElectronicControl -> lightControlModel.electronicControl.add(
                        value
                    )
                }
            }
        }

    }

    /**
     * UE远程协助操作按钮
     */
    fun putRemoteAssistModule(remoteAssist: EventRemoteAssist) {
        // Unlike the connect-module puts, the support-module puts do not stamp an operation time
        // on the module.
        checkSupportModuleEnableAndReturn().remoteAssist.add(remoteAssist)
    }

    /**
     * UE分享场景操作按钮
     */
    fun putShareSceneModule(shareScene: EventShareScene) {
        checkSupportModuleEnableAndReturn().shareScene.add(shareScene)
    }

    /**
     * UE灯光指导操作按钮
     */
    fun putShareSceneModule() {
        // Takes no argument, so it overloads the one above. It counts lighting-guide taps and
        // keeps only the time of the latest one.
        val supportModel = checkSupportModuleEnableAndReturn()
        if (supportModel.lightingGuide == null) {
            supportModel.lightingGuide = EventLightGuide()
        }
        supportModel.lightingGuide!!.count++
        supportModel.lightingGuide!!.operatingTime = System.currentTimeMillis()
    }


    /**
     * 获取日志文件的目录
     */
    fun getLogSaveDirFile() = File(fileDirPath)

    fun getFolderPath() = fileDirPath

    /**
     * 获取今日日志文件名称
     */
    fun getTodayLogFullName(): String {
        // Uses the device's current date and default locale, so the name changes at local midnight
        // and depends on the device clock.
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        return "${fileName}_$currentDate" + FILE_NAME_SUFFIX
    }

    /**
     * 防止写入本地文件带来的卡顿，使用延时任务
     */
    fun scheduleWriteTodayEventTracking() {
        // Debounce: each call cancels any save still inside its delay. For example, calls at 0,
        // 100 and 250 ms produce one save at about 550 ms, holding the model as it is at that
        // moment. A save that has already passed the delay has no suspension point, so cancelling
        // it does not stop it.
        writeJob?.cancel()
        writeJob = appVM.viewModelScope.launch(Dispatchers.IO){
            delay(300L)
            writeTodayEventTracking(eventTrackingModel)
        }
    }

    /**
     * 获取今日的埋点文件明细
     */
    fun onReadTodayEventTrackingDetail(): String? {
        return eventTrackingTodayFile.onReadTextFileDetail()
    }


    /**
     * 获取最后一次文件明细，其实就是昨日或者更早之前那一次
     */
    fun onReadLastTimeEventTrackingDetail(): String {
        // Falls back to an empty string when no earlier file exists or its text reads as null.
        return getLastNotTodayEventTrackingFile()?.onReadTextFileDetail() ?: ""
    }

    /**
     * 获取上一次非今日的埋点文件，实际上就是昨日或者更早之前那次文件
     */
    fun getLastNotTodayEventTrackingFile(): File? {
        val filesList = getLogSaveDirFile().onReadFolderFileList()
        if (filesList.isEmpty()) {
            logD(TAG, "filesList==null,不会上传埋点文件", writeCacheLog = false)
            return null
        }
        // Local midnight is built by zeroing the time-of-day fields of the current instant. Files
        // count as earlier by their modification time, not by the date in their name. A file last
        // written at 23:59 yesterday qualifies; one touched at 00:01 today does not, whatever it
        // is called.
        val sortedFiles = run {
            // 获取当前日期的 Unix 时间戳（毫秒数）
            val currentTimeMillis = System.currentTimeMillis()
            // 创建 Calendar 实例并设置时间
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = currentTimeMillis
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // 获取 0 点的 Unix 时间戳（毫秒数）
            val timestampAt0AMInMillis = calendar.timeInMillis
            val timestampAt0AM = Date(timestampAt0AMInMillis)

            filesList.filter {
                val zeroFileData = Date(it.lastModified())
                zeroFileData.before(timestampAt0AM)
            }.sortedByDescending { it.lastModified() }
        }
        // The newest file modified before today, or null if every file was modified today.
        val lastFile = sortedFiles.firstOrNull()
        logD(
            TAG,
            "埋点文件筛选结果:${lastFile?.name}，全部文件排序：${sortedFiles.map { it.name }}",
            writeCacheLog = false
        )
        return lastFile
    }

    /**
     * 获取最后一次埋点文件，包括今天
     */
    fun getLastEventTrackingFile(): File? {
        val filesList = getLogSaveDirFile().onReadFolderFileList()
        // Takes the last entry in whatever order onReadFolderFileList returns. Unlike the methods
        // around it, this one does not sort by time.
        return filesList.lastOrNull()
    }

    /**
     * 获取倒数第二个埋点文件，包括今天
     */
    fun getSecondLastEventTrackingFile(): File? {
        val filesList = getLogSaveDirFile().onReadFolderFileList()
        if (filesList.isEmpty()) {
            return null
        }
        val fileLast = filesList.sortedByDescending { it.lastModified() }//时间新的在前面
        if (fileLast.isEmpty()) {
            return null
        }
        // With one file, it is returned only if it was not modified today; otherwise the result is
        // null. With two or more, the second-newest is returned without checking its date. For
        // example, files modified today and yesterday give yesterday's file.
        return if (fileLast.size < 2) {
            (Date(fileLast[0].lastModified()).getDateStr() != getTodayDateStr()).takeIf { it }
                ?.let { fileLast[0] }
        } else {
            fileLast[1]
        }
    }

    private fun writeTodayEventTracking(eventTracking: EventTracking?) {
        if (eventTracking == null) return
        // The folder and file are created only on the first save of each day. The name is worked
        // out again on each access, so a save just after midnight starts a new file.
        if (!eventTrackingTodayFile.exists()) {
            try {
                eventTrackingTodayFile.getParentFile()?.mkdirs()
                eventTrackingTodayFile.createNewFile()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
        // The model is serialized before the file is opened, so a failure (such as an event
        // added meanwhile) leaves the saved events in place. toByteArray() encodes as UTF-8.
        val byteArray = try {
            Gson().toJson(eventTracking).toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // FileOutputStream without the append flag cuts the file to zero length first, so the file
        // always holds exactly one full JSON snapshot.
        val outputStream = FileOutputStream(eventTrackingTodayFile)
        try {
            outputStream.write(byteArray)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                outputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 删除当天的埋点文件
     */
    fun onDeleteTodayFile(): Boolean {
        // Returns false when the file is missing; otherwise it returns the result of
        // File.delete().
        return if (eventTrackingTodayFile.exists()) {
            eventTrackingTodayFile.delete()
        } else {
            false
        }
    }

    /**
     * 删除指定名称的埋点文件
     */
    fun onDeleteFile(fileName: String) {
        // Runs on the IO dispatcher, and the result is only logged, so callers cannot learn
        // whether the file was deleted.
        appVM.viewModelScope.launch(Dispatchers.IO) {
            // The check uses contains, not endsWith. For example, "eventTracking_x" becomes
            // "eventTracking_x.json", while "a.json.bak" is used unchanged.
            val fullName = if (!fileName.contains(FILE_NAME_SUFFIX)) {
                fileName + FILE_NAME_SUFFIX
            } else {
                fileName
            }
            val eventTrackingRemoteFile = File(getFolderPath(), fullName)
            if (eventTrackingRemoteFile.exists()) {
                val delete = eventTrackingRemoteFile.delete()
                logD(TAG, "埋点文件：${fullName}删除成功?$delete")
            } else {
                logD(TAG, "埋点文件：${fullName}不存在，无法删除")
            }
        }
    }


    /**
     * Selects which list of the light-control module putLightControlModule appends to; each
     * constant matches exactly one list.
     */
    enum class EventLightControlType() {
        Brightness, ColorMode, ColorTemp, Fx, PresetManage, ElectronicControl
    }


}
