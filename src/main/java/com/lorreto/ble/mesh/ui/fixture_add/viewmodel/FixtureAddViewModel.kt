/*
 * Drives the screen that finds Bluetooth mesh fixtures and provisions the chosen ones into a
 * project. A scan fills fixtureAddList with a title entry per product name plus one entry per
 * device, and signals the view through single-fire live data. doFixtureMeshAdd then stops
 * scanning, raises fixtureAdding, counts per-device successes and failures, and, when groupAddress
 * is nonzero, subscribes the added nodes to that group one at a time before reporting completion.
 * Under remote help, the assisting side only forwards scan and add commands, while the assisted
 * side relays its scan results and add outcomes back and refuses new scans while adding.
 */
package com.lorreto.ble.mesh.ui.fixture_add.viewmodel

import android.app.Activity
import android.content.Context

import androidx.lifecycle.viewModelScope

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.base.BaseViewModel
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.meshnetwork.MeshNetWorkAddOrRemoveHelper
import com.lorreto.ble.mesh.meshnetwork.MeshNetWorkSearchHelper
import com.lorreto.ble.mesh.meshnetwork.OnMeshNetWorkAddCallback
import com.lorreto.ble.mesh.meshnetwork.OnMeshNetWorkSearchCallback
import com.lorreto.ble.mesh.ui.fixture_add.bean.FixtureAddBean
import com.lorreto.ble.mesh.ui.home.helper.ContentCoverUtil
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.util.OperateOrderApi
import com.lorreto.ble.mesh.ui.remote_help.util.PassivityOrderApi
import com.lorreto.ble.mesh.util.BleUtils
import com.lorreto.common.util.SingleLiveData
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo
import com.telink.ble.mesh.entity.AdvertisingDevice

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FixtureAddViewModel : BaseViewModel() {

    /**
     * 搜索设备方法辅助类
     */
    private val searchDevicesHelper: MeshNetWorkSearchHelper = MeshNetWorkSearchHelper()
    /**
     * Provisions the selected devices; like the search helper it is destroyed in onCleared, so
     * neither helper may be used once the model is cleared.
     */
    private var fdsAddOrRemoveDeviceApi: MeshNetWorkAddOrRemoveHelper = MeshNetWorkAddOrRemoveHelper()

    /**
     * 扫描失败的事件类型
     */
    enum class ScanFailType{
        /**
         * 正在添加设备入组网中
         */
        MeshAdding,

        /**
         * 蓝牙未开启
         */
        BleNotOpen,

        /**
         * Sdk内部错误
         */
        InnerFail,

        /**
         * 扫描结果超时
         */
        TimeOut
    }


    /**
     * 添加配网设备列表
     */
    val fixtureAddList: MutableList<FixtureAddBean> = mutableListOf()

    /**
     * [fixtureAddList]搜索列表发生变化的通知
     */
    val fixtureAddListChangeLiveData:SingleLiveData<Boolean> = SingleLiveData()

    /**
     * 蓝牙状态变化的通知
     */
    val fixtureAddBleStateChangeLiveData:SingleLiveData<Int> = SingleLiveData()

    /**
     * 扫描动画效果触发表示
     */
    val fixtureScanAnimLiveData:SingleLiveData<Boolean> = SingleLiveData()

    /**
     * 扫描失败的事件表示实体
     */
    val fixtureScanFailLiveData:SingleLiveData<ScanFailType> = SingleLiveData()

    /**
     * 是否添加设备中
     */
    var fixtureAdding: Boolean = false

    /**
     * 是否输入搜索灯的筛选值
     */
    var isInputSearchFilter:Boolean = false

    /**
     * 搜索到的灯数量
     */
    var fixtureSearchCount:Int = 0

    /**
     * 简单组：（群组地址）不填就传0，便于兼容当前设备入组时进行群组订阅
     */
    var groupAddress:Int = 0

    /**
     * 开始搜索设备
     */
    fun startScanDevices(context: Context, onFailScanEvent:((ScanFailType)->Unit)?=null){
        //远程帮助-助理端
        if(RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp){
            //通知被帮助用户进行设备搜索
            fixtureScanAnimLiveData.value = true
            // The assisting side never scans locally: it starts the animation and returns, leaving
            // the list, the counters and onFailScanEvent untouched.
            OperateOrderApi.onRemoteScanFixture()
            return
        }
        //远程帮助-需帮助端
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.ReceiveRemoteHelp) {
            //正在被远程组网中的时候，不再执行扫描命令
            if (RemoteConfig.remoteAddDevice2NetIng) {
                // A scan request that arrives while remoteAddDevice2NetIng is set (it is set by
                // doFixtureMeshAdd on the assisted side) is dropped without any fail event.
                logD("remoteHelp", "正在组网中，新的扫描命令不再执行")
                return
            }
            //清除远程设备的缓存数据
            RemoteConfig.clearReceiveMeshScanDevices()
        }


        // Checked before the Bluetooth state, so a scan requested during provisioning reports
        // MeshAdding even when Bluetooth is off.
        if (fixtureAdding){
            //正在组网，无法执行此功能
            onFailScanEvent?.invoke(ScanFailType.MeshAdding)
            return
        }
        if (!BleUtils.getInstance().isBleOpen()) {
            //蓝牙未开启
            onFailScanEvent?.invoke(ScanFailType.BleNotOpen)
            return
        }
        // Empties the list and the count first. Its reset of fixtureAdding changes nothing here,
        // because this point is reached only when fixtureAdding is already false.
        resetFixtureAddData()
        searchDevicesHelper.stopScan()
        // The animation flag is set synchronously with value, so this method must be called on the
        // main thread.
        fixtureScanAnimLiveData.value = true
        searchDevicesHelper.startScanDevice(context,object : OnMeshNetWorkSearchCallback{
            override fun onDeviceSearch(
                advertisingDevice: AdvertisingDevice,
                deviceName: String,
                type: String,
                firmwareVersion: Int
            ) {
                val bluetoothDevice = advertisingDevice.device
                // Devices without a MAC address are skipped, since the MAC is what each list entry
                // stores and what duplicate checks compare.
                if (bluetoothDevice.address.isNullOrBlank()){
                    return
                }
                // The assisted side forwards each result and does not fill its own list or count.
                if(RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.ReceiveRemoteHelp){
                    //远程被助手扫描到设备，将设备结果回复给助理端
                    PassivityOrderApi.onSearchDeviceNotify(advertisingDevice, type)
                }else {
                    onDeviceSearchDealFillInList(
                        bluetoothDevice.address, type,
                        advertisingDevice
                    )
                    logD(TAG,"搜索到设备：${bluetoothDevice.address}")
                }
            }

            // Neither failure path resets fixtureScanAnimLiveData; the callers only learn the
            // failure through onFailScanEvent.
            override fun onScanFail() {
                super.onScanFail()
                //存在异常
                onFailScanEvent?.invoke(ScanFailType.InnerFail)
                logD(TAG,"搜索设备失败")
            }

            override fun onScanTimeOut() {
                super.onScanTimeOut()
                //超时停止扫描
                onFailScanEvent?.invoke(ScanFailType.TimeOut)
                logD(TAG,"搜索设备超时")
            }
        })
    }

    /**
     * 扫描到设备后，填充搜索集合
     */
    fun onDeviceSearchDealFillInList(macAddress:String,type:String, advertisingDevice: AdvertisingDevice?=null){
        // Unknown types fall back to the default product name and an empty image path, so every
        // unknown device shares one title entry.
        val lightDeviceBean = ContentCoverUtil.getLightParam(type)
        val productName = lightDeviceBean?.productName ?: ContentCoverUtil.getDefaultProductName()
        val productImage = lightDeviceBean?.productImage ?: ""
        // All searches below use this copy, taken before anything is added in this call.
        val fixtureTemp:List<FixtureAddBean> = ArrayList<FixtureAddBean>(fixtureAddList)//复制集合后再查找
        //itemType为0的是产品分类标题项
        val founBehaviorAdd = fixtureTemp.find {
            // Titles are appended, not inserted, so entries stay grouped only by arrival: products
            // A, B, A give A-title, a1, B-title, b1, a2.
            it.productName == productName&&it.itemType == 0
        }
        //先添加分类标题项
        if (founBehaviorAdd==null){
            val fixtureAddBean = FixtureAddBean(productName)
            fixtureAddList.add(fixtureAddBean)
        }
        // Duplicate MACs are rejected only for entries without an advertising device; repeated
        // local scan results with the same MAC are all appended.
        if (advertisingDevice==null){
            fixtureTemp.find {
                it.macAddress == macAddress
            }?.let {
                logD(TAG,"拦截了，advertisingDevice = null,并且有重复的macAddress:$macAddress（注意此一般都是提供远程时出现）")
                return
            }
        }

        val fixtureAddBean = FixtureAddBean(productName,macAddress,advertisingDevice,productImage)
        fixtureAddList.add(fixtureAddBean)
        // Counts device entries only; title entries never change fixtureSearchCount.
        fixtureSearchCount++
        fixtureAddListChangeLiveData.value = true

    }


    /**
     * 执行添加fds fixture到mesh网络
     *
     * @param activity
     * @param projectId
     * @param advertDeviceList 需要入网的设备(数据经由前端调用扫描接口[searchDevicesHelper]，然后选择部分设备传入)
     * @param onShowAddFixtureStatusStartEvent 添加设备开始的拦截事件
     * @param onShowAddFixtureInNetStatusChangeEvent 添加各设备入网时的结果状态监听
     * @param onShowAddFixtureCompleteEvent 添加设备结束处理事件，添加全部设备入网完成时的结果状态监听
     */
    fun doFixtureMeshAdd(
        activity: Activity,
        projectId: Long,
        advertDeviceList: List<AdvertisingDevice>? = null,
        onShowAddFixtureStatusStartEvent: ((Int) -> Unit)?=null,
        onShowAddFixtureInNetStatusChangeEvent: ((Boolean,String,Int,Int,Int) -> Unit)?=null,
        onShowAddFixtureCompleteEvent: (List<FDSNodeInfo>,Int,Int,Int) -> Unit
    ){
        //远程帮助-助理端
        if(RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp){
            //将需要入网的设备拼装成字符串发送给被帮助用户
            val macList = RemoteConfig.remoteSupportAddMeshDeviceMacList
            // With the identity transform, a list of two MACs becomes one comma-separated string
            // such as "first,second".
            val remoteSupportAddMeshDeviceMacs = macList.joinToString(
                separator = ",",
                transform = { it })
            OperateOrderApi.onRemoteFixtureAdd2MeshNet(remoteSupportAddMeshDeviceMacs)
            // On the assisting side only the start event fires here; no per-device or completion
            // callback of this call runs.
            onShowAddFixtureStatusStartEvent?.invoke(macList.size)
            return
        }
        //远程帮助-需帮助端
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.ReceiveRemoteHelp) {
            //标记正在组网中，期间不再执行新的扫描命令
            RemoteConfig.remoteAddDevice2NetIng = true
        }


        //无需入网的设备
        if (advertDeviceList.isNullOrEmpty()) {
            // Nothing will be provisioned, so the block on new scans is lifted at once.
            if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.ReceiveRemoteHelp) {
                RemoteConfig.remoteAddDevice2NetIng = false
            }
            // The remote helper is told the add finished even though nothing was added; on other
            // sides this is a no-op, and onShowAddFixtureCompleteEvent is not called.
            onRemotePassivityDeviceAddCompleteOrder(projectId)
            return
        }
        // A second add while one is running returns without any callback.
        if (fixtureAdding) {
            return
        }
        searchDevicesHelper.stopScan()
        // Stays true until onAddFixtureFinish runs, blocking new scans and new adds in the
        // meantime.
        fixtureAdding = true
        fixtureScanAnimLiveData.postValue(false)

        // The counters below are captured by the callback object and shared by all its methods.
        val totalAddCount = advertDeviceList.count()
        var succeedCount = 0
        var failCount = 0
        onShowAddFixtureStatusStartEvent?.invoke(totalAddCount)
        fdsAddOrRemoveDeviceApi.deviceAddNetWork(activity,projectId,advertDeviceList, object : OnMeshNetWorkAddCallback {

            override fun onSuccess(macAddress: String) {
                super.onSuccess(macAddress)
                succeedCount++
                //单个设备入网完毕时的结果状态监听
                onShowAddFixtureInNetStatusChangeEvent?.invoke(true,macAddress,succeedCount,failCount, totalAddCount)
                onRemotePassivityDeviceAddChangeOrder(true,macAddress)
            }

            override fun onFail(macAddress: String) {
                super.onFail(macAddress)
                failCount++
                onShowAddFixtureInNetStatusChangeEvent?.invoke(false,macAddress,succeedCount,failCount, totalAddCount)
                onRemotePassivityDeviceAddChangeOrder(false,macAddress)
            }

            override fun onComplete(isSuccess: Boolean,fdsNodes:List<FDSNodeInfo>) {

                val onAddFixtureFinish = {
                    //通知前做失败数量矫正
                    if(failCount != totalAddCount - succeedCount){
                        failCount = totalAddCount - succeedCount
                    }
                    onShowAddFixtureCompleteEvent.invoke(fdsNodes,succeedCount,failCount,totalAddCount)
                    //入网操作全部完毕后再去给远程帮助者设备入网全部完成的通知
                    onRemotePassivityDeviceAddCompleteOrder(projectId)
                    fixtureAdding = false
                }

                // Group subscription runs before completion is reported, and completion follows
                // whatever the subscription result b is.
                if (groupAddress != 0){
                    onSimpleGroupSubscribeFixtures(projectId = projectId,fdsNodes = fdsNodes, groupAddress = groupAddress){b->
                        onAddFixtureFinish.invoke()
                    }
                }else{
                    onAddFixtureFinish.invoke()
                }

            }
        })

    }

    /**
     * 简单组-配网结束后的灯，全量进行群组订阅
     * 该方法只用在入网流程的多个灯加入群组地址后，直接对多个灯加入该群组地址
     * @param projectId
     * @param fdsNodes 当前入网灯数组
     * @param groupAddress 简单组的组地址
     * @param onSubscribeFinish 组订阅执行完后的回调
     */
    private fun onSimpleGroupSubscribeFixtures(
        projectId: Long, fdsNodes: List<FDSNodeInfo>,
        groupAddress: Int,onSubscribeFinish: (Boolean) ->Unit
    ){
        // The group must exist both in the SDK and as a project row in the database; if either is
        // missing the finish callback still runs, with false.
        val fdsGroupInfo = FDSMeshApi.instance.getGroupByAddress(groupAddress)
        if (fdsGroupInfo == null) {
            logD(TAG, "没找到fdsGroupInfo，所以在设备入网后，组：${groupAddress}不再处理")
            onSubscribeFinish.invoke(false)
            return
        }
        val fixtureGroup = BoxMultiHelper.queryFixtureNodeByAddress(projectId,fdsGroupInfo.address)
        if (fixtureGroup==null){
            logD(TAG,"没找到数据库的fixtureGroup，所以在设备入网后，组：${groupAddress}不再处理")
            onSubscribeFinish.invoke(false)
            return
        }

        // With no node added (the add timed out) there is nothing to subscribe
        if (fdsNodes.isEmpty()) return onSubscribeFinish.invoke(false)
        var succeedCount = 0
        var dealIndex = 0
        val total = fdsNodes.size
        // Runs on a background dispatcher; each node waits on its own CompletableDeferred, so
        // subscriptions go out strictly one after another in list order.
        viewModelScope.launch (Dispatchers.Default){
            do {//通过此方式来规避多个异步任务同步返回的问题，要求要一个一个执行
                val subscribeDeferred = CompletableDeferred<Boolean>()
                val currentFdsNode = fdsNodes[dealIndex]
                //执行当前(需要入组)的这台设备操作，完成后，再次发起下一遍操作
                onSimpleGroupConfigSubscribeOrNot(
                    projectId = projectId,
                    fdsNodeInfo = currentFdsNode,
                    groupInfo = fdsGroupInfo,
                    fixtureGroup = fixtureGroup,
                    isSubscribe = true
                ) { b ->
                    subscribeDeferred.complete(b)
                    logD(TAG, "subscribeDeferred.complete一遍：$b",false)
                }

                // Suspends until the listener of onSimpleGroupConfigSubscribeOrNot completes the
                // deferred; the next node is not started before that.
                val await = subscribeDeferred.await()
                if (await){succeedCount++}
                dealIndex++
                logD(TAG, "${currentFdsNode.macAddress},订阅组${fixtureGroup.address}成功？：$await,",false)
                // Reached once, after the last node, and reports on the main thread; the result is
                // true if any node subscribed, e.g. 1 success out of 3 gives true.
                if (dealIndex==total){
                    withContext(Dispatchers.Main) {
                        onSubscribeFinish.invoke(succeedCount > 0)
                        logD(TAG, "全部订阅组${fixtureGroup.address}成功,",false)
                    }
                }
            } while (dealIndex < total)
        }

    }




    /**
     * 简单组-配网：群组订阅状态升级
     */
    internal fun onSimpleGroupConfigSubscribeOrNot(projectId: Long,
                                                   fdsNodeInfo: FDSNodeInfo,
                                                   groupInfo: FDSGroupInfo,
                                                   fixtureGroup: FixtureNode,
                                                   isSubscribe: Boolean,
                                                   onActionListener:((Boolean)->Unit)
    ) {
        // The node must already be stored for this project by MAC; otherwise the listener gets
        // false and no SDK request is sent.
        val fixtureNode = BoxMultiHelper.queryFixtureNodeByMacAddress(projectId, fdsNodeInfo.macAddress)
        if (fixtureNode==null){
            logD(TAG, "没找到数据库的fixtureNode，所以在设备入网后，${fdsNodeInfo.macAddress}不再处理入组")
            onActionListener.invoke(false)
            return
        }
        FDSMeshApi.instance.configSubscribe(
            fdsNodeInfo = fdsNodeInfo,
            groupInfo = groupInfo,
            isSubscribe = isSubscribe
        ) {
            //上报本地数据库
            if (it){
                // Only a confirmed SDK result changes the database: a subscribe clears isTop and
                // links the node to the group id and address, an unsubscribe removes the link.
                if (isSubscribe){
                    fixtureNode.isTop = false
                    fixtureNode.changeBelongGroup(fixtureGroup.id,fixtureGroup.address)
                }else{
                    fixtureNode.changeNotBelongGroup()
                }
                //本地数据更新
                fixtureNode.syncFixtureNode2DataBase()

            }
            // The listener receives the SDK result whether or not the local record was updated.
            onActionListener.invoke(it)
        }
    }

    /*** 远程扫描、配网相关 **/

    /**
     * 被帮助者-设备配网操作变化通知方法
     * @param isSuccess true：添加成功；false：添加失败
     * @param macAddress
     */
    private fun onRemotePassivityDeviceAddChangeOrder(isSuccess:Boolean,macAddress:String){
        // Outcomes are relayed only on the assisted side; elsewhere this is a no-op.
        if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.ReceiveRemoteHelp) {
            return
        }
        PassivityOrderApi.onDeviceAddChangeOrder(isSuccess, macAddress)
    }

    /**
     * 被帮助者-设备配网操作完成方法
     *
     * @param projectId 入网的项目id
     */
    internal fun onRemotePassivityDeviceAddCompleteOrder(projectId:Long){
        // Called both after a real add and for an empty device list, so the helper always learns
        // that the add ended.
        if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.ReceiveRemoteHelp) {
            return
        }

        PassivityOrderApi.onDeviceAddCompleteOrder(projectId)
    }


    /**
     * 停止搜索设备
     */
    fun stopScanDevice(){
        // Unlike a new scan, stopping leaves the list, the count and fixtureAdding as they are.
        searchDevicesHelper.stopScan()
        // postValue lets this be called from any thread, unlike the value assignment in
        // startScanDevices.
        fixtureScanAnimLiveData.postValue(false)
    }


    /**
     * 重置灯列表状态
     */
    fun resetFixtureAddData(){
        // No list-change notification is sent, so an observer keeps showing old entries until the
        // next fixtureAddListChangeLiveData event.
        fixtureAddList.clear()
        fixtureAdding = false
        isInputSearchFilter = false
        fixtureSearchCount = 0
    }

    override fun onCleared() {
        // Both helpers are released before the state reset, and the model is not meant to scan or
        // add after this point.
        searchDevicesHelper.destroy()
        fdsAddOrRemoveDeviceApi.destroy()
        resetFixtureAddData()
        super.onCleared()
        logD(TAG,"释放了添加设备和搜索设备的资源")
    }
}
