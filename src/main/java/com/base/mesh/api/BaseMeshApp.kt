/*
 * Base Application that starts the Telink mesh SDK, keeps the in-memory node list in step with SDK
 * callbacks, and tracks whether the app is in the foreground. onCreate stores the singleton,
 * prepares shared preferences, a background delay handler and MeshService; a subclass supplies the
 * mesh data, persistence and file loading, and initMesh or initMeshData must then be called to
 * load that file and configure the network. Online-status and notification callbacks edit NodeInfo
 * onOff/lum/temp in place and dispatch at most one NodeStatusChangedEvent per callback. Activity
 * start/stop counts decide when foreground and background switches are reported.
 */
package com.base.mesh.api

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread

import com.base.mesh.api.appid.AppIDVerification
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.model.MeshInfoImp
import com.base.mesh.api.model.NodeInfo
import com.base.mesh.api.model.NodeStatusChangedEvent
import com.base.mesh.api.model.UnitConvert
import com.base.mesh.api.sp.BaseMeshSp
import com.telink.ble.mesh.core.message.MeshSigModel
import com.telink.ble.mesh.core.message.generic.LevelStatusMessage
import com.telink.ble.mesh.core.message.generic.OnOffStatusMessage
import com.telink.ble.mesh.core.message.lighting.CtlStatusMessage
import com.telink.ble.mesh.core.message.lighting.CtlTemperatureStatusMessage
import com.telink.ble.mesh.core.message.lighting.LightnessStatusMessage
import com.telink.ble.mesh.foundation.MeshApplication
import com.telink.ble.mesh.foundation.MeshConfiguration
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.MeshEvent
import com.telink.ble.mesh.foundation.event.NetworkInfoUpdateEvent
import com.telink.ble.mesh.foundation.event.OnlineStatusEvent
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent

import kotlin.jvm.JvmStatic

/**
 * 基类
 */
abstract class BaseMeshApp : MeshApplication(), Application.ActivityLifecycleCallbacks {
    /**
     * 已启动的Activity数量，0在后台，大于0在前台
     */
    private var activityCount = 0

    companion object {
        /**
         * Assigned in onCreate; reading it through getInstance or instance before then throws,
         * since it is lateinit.
         */
        private lateinit var mThis: BaseMeshApp

        @JvmStatic
        fun getInstance(): BaseMeshApp = mThis
        /**
         * The JvmName gives Java the getter instance(), so it does not clash with the
         * getInstance() function above.
         */
        @get:JvmName("instance") val instance: BaseMeshApp get() = mThis
    }

    /**
     * 保存/修改
     */
    abstract fun saveOrUpdate() : Boolean
    /**
     * onNetworkInfoUpdate calls this with false.
     */
    abstract fun saveOrUpdate(sendMessage:Boolean) : Boolean

    /**
     * Set once in initHandler during onCreate; posted work runs on the dedicated
     * "Mesh-DelayHandler" thread, not the main thread.
     */
    lateinit var delayHandler: Handler
        private set
    private fun initHandler() {
        val handlerThread = HandlerThread("Mesh-DelayHandler")
        handlerThread.start()
         // The thread is started first because its looper only exists after start.
         delayHandler = Handler(handlerThread.looper)
    }



    override fun onCreate() {
        super.onCreate()
        // The singleton is assigned before the SDK is initialised, so code reached during init can
        // already call getInstance.
        mThis = this
        registerActivityLifecycleCallbacks(this)
        BaseMeshSp.getInstance().init(this)//初始化sp数据
        initHandler()
        MeshService.getInstance().init(this, this)//初始化SDK
    }

    /**
     * mesh网络信息更新
     */
    override fun onNetworkInfoUpdate(networkInfoUpdateEvent: NetworkInfoUpdateEvent) {
        LOGUtils.d("BaseMeshApp onNetworkInfoUpdate()")
        // Copy the network's IV index and sequence number into the mesh data, persist it with
        // saveOrUpdate(false), then cache the same object in shared preferences.
        getMeshInfoImp().ivIndex = networkInfoUpdateEvent.ivIndex
        getMeshInfoImp().sequenceNumber = networkInfoUpdateEvent.sequenceNumber
        saveOrUpdate(false)
        BaseMeshSp.getInstance().setMeshNumberCacheBean(getMeshInfoImp())
    }

    /**
     * 在线状态回调
     */
    override fun onOnlineStatusEvent(onlineStatusEvent: OnlineStatusEvent) {
        // A null list is ignored and nothing is dispatched.
        val onlineStatusInfoList = onlineStatusEvent.onlineStatusInfoList ?: return
        var nodeStatusChanged: NodeInfo? = null
        for (onlineStatusInfo in onlineStatusInfoList) {
            // An entry with a missing or shorter-than-3 status ends the whole loop, so later
            // entries in the list are not processed.
            if (onlineStatusInfo.status == null || onlineStatusInfo.status.size < 3) {
                break
            }
            val node: NodeInfo =
                getMeshInfoImp().getDeviceByMeshAddress(onlineStatusInfo.address) ?: continue
            // sn 0 gives -1; otherwise status[0] decides on/off. Example: sn 5 and status [40, 60,
            // …] give onOff 1, lum 40, temp 60.
            val onOff =
                if (onlineStatusInfo.sn == 0) -1 else if (onlineStatusInfo.status[0].toInt() == 0) 0 else 1
            if (node.onOff != onOff) {
                // Only the last changed node is kept, so when several change, only that node is
                // reported.
                nodeStatusChanged = node
            }
            node.onOff = onOff
            if (node.lum != onlineStatusInfo.status[0].toInt()) {
                node.lum = onlineStatusInfo.status[0].toInt()
                nodeStatusChanged = node
            }
            if (node.temp != onlineStatusInfo.status[1].toInt()) {
                node.temp = onlineStatusInfo.status[1].toInt()
                nodeStatusChanged = node
            }
        }
        nodeStatusChanged?.let {
            onNodeInfoStatusChanged(
                it,
                "onOnlineStatusEvent"
            )
        }
    }

    /**
     * 灯状态通知回调
     */
    override fun onStatusNotificationEvent(statusNotificationEvent: StatusNotificationEvent) {
        val notificationMessage = statusNotificationEvent.notificationMessage
        // Notifications without a status message are ignored.
        val statusMessage = notificationMessage.statusMessage ?: return
        var nodeInfo: NodeInfo? =null
        if (statusMessage is OnOffStatusMessage) {//开关
            // A completed transition reports the target value, otherwise the present one; the
            // other branches follow the same rule.
            val onOff =
                (if (statusMessage.isComplete) statusMessage.targetOnOff else statusMessage.presentOnOff).toInt()
            LOGUtils.d("OnOffStatusMessage message.src:" + notificationMessage.src + "  onOff:" + onOff)

            // Only the first node whose mesh address equals the source is updated.
            for (node in getMeshInfoImp().nodes) {//根据mesh address 寻找NodeInfo
                if (node.meshAddress != notificationMessage.src) {
                    continue
                }
                if (node.onOff != onOff) {
                    nodeInfo = node
                }
                node.onOff = onOff
                break
            }
        }
        else if (statusMessage is LevelStatusMessage) {//亮度/色温等级
            val src = notificationMessage.src
            val message = statusMessage
            val level =
                if (message.isComplete) message.targetLevel else message.presentLevel
            val lum = UnitConvert.level2lum(level.toShort())
            for (node in getMeshInfoImp().nodes) {
                // Nodes without composition data are skipped before any element address is looked
                // up.
                if (node.compositionData == null) continue
                val lumEleAdr = node.getTargetEleAdr(MeshSigModel.SIG_MD_LIGHTNESS_S.modelId)

                // A match on the lightness server element treats the level as brightness;
                // otherwise the CTL temperature server element is checked.
                if (lumEleAdr == src) {
                    if(onLumStatus(node, lum))nodeInfo =node
                    continue
                }

                val tempEleAdr = node.getTargetEleAdr(MeshSigModel.SIG_MD_LIGHT_CTL_TEMP_S.modelId)

                if (tempEleAdr == src) {
                    // For a temperature element, the same level2lum value is stored as temp.
                    if(!onTempStatus(node, lum))continue else nodeInfo =node
                }
            }
        }
        else if (statusMessage is CtlStatusMessage) {//亮度色温状态
            val src = notificationMessage.src
            var message = statusMessage as? CtlStatusMessage
            for (node in getMeshInfoImp().nodes) {//根据mesh address 寻找NodeInfo
                if (node.meshAddress != src) {
                    continue
                }
                val lightness =
                    if (message!!.isComplete) message.targetLightness else message.presentLightness
                val lum = UnitConvert.lightness2lum(lightness)
                if(onLumStatus(node, lum))nodeInfo =node
                val temp =
                    if (message.isComplete) message.targetTemperature else message.presentTemperature
                // The temperature is converted with tempToTemp100 before it is compared with
                // node.temp, as in the CtlTemperatureStatusMessage branch.
                val temp100 = UnitConvert.tempToTemp100(temp)
                if(onTempStatus(node, temp100))nodeInfo =node
                break
            }
        }

        else if (statusMessage is LightnessStatusMessage) {//亮度状态
            val src = notificationMessage.src
            var message = statusMessage as? LightnessStatusMessage
            for (node in getMeshInfoImp().nodes) {
                if (node.meshAddress != src) {
                    continue
                }
                val lightness =
                    if (message!!.isComplete) message.targetLightness else message.presentLightness
                val lum = UnitConvert.lightness2lum(lightness)
                if(onLumStatus(node, lum))nodeInfo =node
                break
            }
        }
        else if (statusMessage is CtlTemperatureStatusMessage) {//色温状态
            val src = notificationMessage.src
            var message = statusMessage as? CtlTemperatureStatusMessage
            for (node in getMeshInfoImp().nodes) {
                if (node.meshAddress != src) {
                    continue
                }
                val temp =
                    if (message!!.isComplete) message.targetTemperature else message.presentTemperature
                if(onTempStatus(node, UnitConvert.tempToTemp100(temp)))nodeInfo =node
                break
            }
        }
        // At most one event per notification, for the last node that changed.
        nodeInfo?.let { onNodeInfoStatusChanged(it, "onStatusNotificationEvent") }
    }

    /**
     * Brightness also drives on/off: lum 0 gives onOff 0 and lum 35 gives 1. Returns true if
     * either onOff or lum changed.
     */
    private fun onLumStatus(nodeInfo: NodeInfo, lum: Int):Boolean{
        var isChanged =false
        val onOff = if (lum > 0) 1 else 0
        if (nodeInfo.onOff != onOff)isChanged =true
        nodeInfo.onOff = onOff
        if (nodeInfo.lum != lum) {
            isChanged =true
            nodeInfo.lum = lum
        }
        return isChanged
    }

    /**
     * Returns true only when the stored temp differed and was replaced.
     */
    private fun onTempStatus(nodeInfo: NodeInfo, temp: Int):Boolean{
        var isChanged =false
        if (nodeInfo.temp != temp) {
            isChanged =true
            nodeInfo.temp = temp
        }
        return isChanged
    }

    /**
     * 灯状态刷新回调
     */
    @Suppress("SuspiciousIndentation")
    private fun onNodeInfoStatusChanged(nodeInfo: NodeInfo, event: String) {
            LOGUtils.v("onNodeInfoStatusChanged event:" + event + " mac:" + nodeInfo.macAddress + " meshAddress:" + nodeInfo.meshAddress + "  onOff:" + nodeInfo.onOff)
            // Status changes reach listeners as one event carrying the changed node.
            dispatchEvent(NodeStatusChangedEvent(this, "com.telink.ble.mesh.EVENT_TYPE_NODE_STATUS_CHANGED", nodeInfo))
    }

    abstract fun getMeshInfoImp():MeshInfoImp
    /**
     * Same JvmName arrangement as instance, so Java sees meshInfoImp() beside getMeshInfoImp().
     */
    @get:JvmName("meshInfoImp") val meshInfoImp: MeshInfoImp get() = getMeshInfoImp()

    /**
     * 初始化mesh环境
     */
    fun initMesh(appId: String) {
        // The app id is set before the mesh file is loaded and the service is started.
        AppIDVerification.getInstance().setAppId(this,appId)
        initMeshFile()//初始化MeshInfo文件
        startMeshService()//启动mesh网络
    }

    /**
     * Same start sequence as initMesh, without setting an app id.
     */
    fun initMeshData() {
        initMeshFile()
        startMeshService()
    }

    protected abstract fun initMeshFile()

    private fun startMeshService() {
        LOGUtils.v("BaseMeshApp startMeshService()")
        // The configuration is built from the current mesh data, so initMeshFile must have run
        // first, as both callers ensure.
        setupMeshNetwork(getInstance().getMeshInfoImp().convertToConfiguration())//初始化MeshConfiguration
        MeshService.getInstance().checkBluetoothState()//检查蓝牙状态
    }

    protected fun setupMeshNetwork(configuration: MeshConfiguration) {
        MeshService.getInstance().setupMeshNetwork(configuration)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        //回到前台判断
        ++activityCount
        // Only the change from 0 to 1 started activities counts as returning to the foreground.
        if (activityCount == 1) {
            LOGUtils.v("<======================= app回到前台 =======================>")
            onAppReceptionBackend(true)
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        // 后台逻辑
        --activityCount
        // When the last started activity stops, auto-connect and scanning are stopped before
        // subclasses are told.
        if (activityCount == 0) {
            LOGUtils.v("<======================= app退到后台 =======================>")
            MeshService.getInstance().stopAutoConnectAndScan()
            onAppReceptionBackend(false)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    //切换前后台
    open fun onAppReceptionBackend(isReception:Boolean) {}

    //接收Mesh事件
    override fun onMeshEvent(event: MeshEvent) {
    }
}
