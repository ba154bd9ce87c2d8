/*
 * Adds Bluetooth mesh devices found through NFC to a project network. A BLE scan fills a search
 * pool, and matching devices go into a DeviceQueueUtils queue. Each batch the queue releases is
 * provisioned through MeshNetWorkAddOrRemoveHelper and may then be subscribed one device at a time
 * to a group, after which the scan restarts and the queue moves on. Progress for each device is
 * kept in nfcDeviceList as an integer status (0 waiting, 1 linking, 2 awaiting subscription, 3
 * success, 4 fail), and SingleLiveData fields tell the UI what changed. The intercept state
 * controls both where scan results go and what happens once a batch finishes. initNfcWorkQueue
 * must run first, since every queue call goes through the nullable nfcQueueUtils.
 */
package com.lorreto.ble.mesh.ui.fixture_add.viewmodel

import android.app.Activity
import android.content.Context
import androidx.annotation.IntDef
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.base.BaseViewModel
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.meshnetwork.MeshNetWorkAddOrRemoveHelper
import com.lorreto.ble.mesh.meshnetwork.MeshNetWorkSearchHelper
import com.lorreto.ble.mesh.meshnetwork.OnMeshNetWorkSearchCallback
import com.lorreto.ble.mesh.recordlog.bean.EventMeshDataBuilder
import com.lorreto.ble.mesh.ui.fixture_add.bean.NfcDeviceBean
import com.lorreto.ble.mesh.ui.home.helper.ContentCoverUtil
import com.lorreto.ble.mesh.ui.nfc.DataUtil
import com.lorreto.ble.mesh.util.BleUtils
import com.lorreto.ble.mesh.util.DeviceQueueUtils
import com.lorreto.common.util.SingleLiveData
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.callbacks.FDSAddNetWorkCallBack
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo
import com.telink.ble.mesh.entity.AdvertisingDevice
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no Android views; the caller passes in a Context or Activity for each scan or provisioning
 * call.
 */
class NfcAddDeviceVM : ViewModel(){
    @JvmField
    internal val TAG = "NfcAddDeviceVM"

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(INTERCEPT_NORMAL_STATUS, INTERCEPT_WAIT_CONFIRM_STATUS,  INTERCEPT_CONFIRM_STATUS ,INTERCEPT_WAIT_DELETE_STATUS)
    private annotation class INTERCEPT
    /**
     * Read by the scan callback to choose which pool a hit goes to, and by onStartNextWork after
     * each batch; onCancelInterceptRecoverWork sets it back to normal.
     */
    @INTERCEPT    var isInterceptStatus = INTERCEPT_NORMAL_STATUS
    var projectId = 0L

    var groupAddress = 0
    /**
     * The displayed work pool; an entry whose advertisingDevice is null is known only by its MAC
     * until a scan sees that address.
     */
    val nfcDeviceList = mutableListOf<NfcDeviceBean>()
    /**
     * Receives every scan hit accepted outside the wait-confirm and wait-delete states, paired
     * with the type string from the scan callback; destroyWorkQueueAndApi clears it.
     */
    val searchedDevicePool = mutableSetOf<Pair<AdvertisingDevice, String>>()
    /**
     * Created on the first intercepted hit and set back to null once it has been drained into
     * searchedDevicePool.
     */
    var tempSearchedPoolInterceptStatus : MutableSet<Pair<AdvertisingDevice, String>>? = null
    //通知搜索到了新设备的监听
    val searchPoolChangeLiveData = SingleLiveData<Pair<AdvertisingDevice, String>>()

    /**
     * The setter is private, so only initNfcWorkQueue can replace the queue; until then every
     * queue call here does nothing.
     */
    var nfcQueueUtils: DeviceQueueUtils<AdvertisingDevice>? = null
        private set
    /**
     * Collects the nodes from every onComplete across all batches; nothing in this class clears
     * it.
     */
    val completeNfcAddList = mutableListOf<FDSNodeInfo>()

    private val searchDevicesApi = MeshNetWorkSearchHelper()
    private val fdsAddOrRemoveDeviceApi =  MeshNetWorkAddOrRemoveHelper()
    /**
     * True from the moment the queue releases a batch until onComplete; onMeshSearchDevice refuses
     * to scan while it is set.
     */
    var isAddDeviceInNetNow = false

    var onChangeWorkCountExplainNotifyLiveData : SingleLiveData<Boolean> = SingleLiveData()
    /**
     * The value is the index in nfcDeviceList of the entry whose status changed.
     */
    var onChangeDeviceStatusNotifyLiveData : SingleLiveData<Int> = SingleLiveData()
    var onEventTrackingResultLiveData : SingleLiveData<Pair<EventMeshDataBuilder, Boolean>> = SingleLiveData()
    //直接完成后结束页面的通知
    var onDirectCompleteFinishLiveData : SingleLiveData<Boolean> = SingleLiveData()
    //蓝牙未开启时弹窗的通知
    var showBleNoneOpenDialogLiveData : SingleLiveData<Boolean> = SingleLiveData()

    companion object{
        //正常状态，不拦截
        const val INTERCEPT_NORMAL_STATUS = 0
        //等待确认，搜索到的设备放临时搜索池
        const val INTERCEPT_WAIT_CONFIRM_STATUS = 1
        //已确认，入网完成后直接结束
        const val INTERCEPT_CONFIRM_STATUS = 2
        //等待删除，搜索到的设备放临时搜索池，入网完成后不继续队列
        const val INTERCEPT_WAIT_DELETE_STATUS = 3
    }


    /**
     * 初始化工作队列
     */
    fun initNfcWorkQueue(){
        // Any earlier queue object is replaced without being destroyed.
        nfcQueueUtils = DeviceQueueUtils()
        nfcQueueUtils?.apply {
            setMultiDataMode(true)
            // With auto mode off, this class moves the queue on by calling handSendDataNext in
            // onStartNextWork and checkRestartLinkQueue.
            setAutoMode(false)
        }
    }

    /**
     * Does not touch nfcDeviceList, the temporary pool or completeNfcAddList.
     */
    fun destroyWorkQueueAndApi(){
        searchDevicesApi.destroy()
        fdsAddOrRemoveDeviceApi.destroy()
        nfcQueueUtils?.destroy()
        searchedDevicePool.clear()
    }


    fun onQueueDeleteDeviceItem(device: AdvertisingDevice) {
        nfcQueueUtils?.deleteDataItem(device)
    }


    /**
     * 关联设备中有手动跳过的，那么当此设备扫到时，加入配网队列
     */
    fun matchFalseDataItemPut2Queue(
        pair : Pair<AdvertisingDevice, String>,
        onChangeFinish :(Int)->Unit,
        onAddDevice2QueuePool :(AdvertisingDevice)->Unit
    ) {
        // Only placeholder entries (no advertisingDevice yet) can match. If one has the scanned
        // MAC, it is filled in and the device is handed to onAddDevice2QueuePool; with no match,
        // the method only logs.
        nfcDeviceList.filter {
            it.advertisingDevice == null
        }.firstOrNull {
            it.deviceMacAddress == pair.first.device.address
        }?.let {
            //发现假数据里的新设备
            //刷新显示内容
            refreshTheDeviceInWorkPool(
                pair.first, pair.second, onChangeFinish
            )
            //新设备也要作为真数据加到配网队列中
            onAddDevice2QueuePool(pair.first)
            logD("NfcAddDeviceActivity", "${pair.first.device.address}在假数据池中，已经放到队列" )
        } ?: logD("NfcAddDeviceActivity", "${pair.first.device.address}不在假数据池中，不放到队列" )

    }

    /**
     * 查找搜索池中对应mac地址的设备
     */
    fun findDeviceInSearchPool(macAddress: String) : Pair<AdvertisingDevice, String>? {
        // Linear search that returns the first pair whose device address equals macAddress, or
        // null.
        return searchedDevicePool.find {
            it.first.device.address == macAddress
        }
    }

    fun findDeviceInWorkPool(macAddress: String) : NfcDeviceBean?{
        return nfcDeviceList.find {
            it.deviceMacAddress == macAddress
        }
    }

    /**
     * 从有设备的搜索池刷新样式数据
     */
    fun refreshTheDeviceInWorkPool(
        curAdvertisingDevice : AdvertisingDevice,
        curDeviceType :String,
        onChangeFinish : (Int)->Unit
    ){
        val curDeviceMacAddress = curAdvertisingDevice.device.address
        // Updates the first entry with this MAC: the name is rebuilt by ContentCoverUtil from the
        // MAC and type, and rssi comes from the scan. The entry's index is reported and the method
        // returns at once, so at most one entry changes; with no match, onChangeFinish is never
        // called.
        nfcDeviceList.forEachIndexed { index, nfcDeviceBean ->
            if(nfcDeviceBean.deviceMacAddress == curDeviceMacAddress){
                nfcDeviceBean.apply {
                    deviceName = ContentCoverUtil.getDeviceName(curDeviceMacAddress, curDeviceType)
                    deviceMacAddress = curDeviceMacAddress
                    deviceType  = curDeviceType
                    advertisingDevice = curAdvertisingDevice
                    rssi = curAdvertisingDevice.rssi
                }
                onChangeFinish(index)
                return
            }
        }
    }


    /**
     * Each of these getters filters the whole list again on every read, so the result is a
     * snapshot.
     */
    val linkingDevices get() = nfcDeviceList.filter {
        it.status == 1
    }
    val waitDevices get() = nfcDeviceList.filter {
        it.status == 0
    }

    fun getWaitOrLinkingDevices() = nfcDeviceList.filter {
        it.status == 0 || it.status == 1
    }
    fun getFailDevices() = nfcDeviceList.filter {
        it.status == 4
    }

    val successDevices get() = nfcDeviceList.filter {
        it.status == 3
    }

    /**
     * 次逻辑是：对到NFC时，有队列添加的假数据，假数据是因为只知道address，但没扫到真数据
     * 此方法是判断真假数据中，是否是全是假数据
     */
    fun isNoneSuccessDeviceInNotEmptyDeviceList() : Boolean = nfcDeviceList.isNotEmpty() && successDevices.isEmpty()

    /**
     * 把拦截期间放到临时池的设备放回搜索池
     */
    fun onPutTempSearchDevicePool2SearchDevicePool(){
        //从tempPool中把设备拿出来放回原池子
        tempSearchedPoolInterceptStatus?.let {
            // Each parked pair is re-added and announced on its own through
            // searchPoolChangeLiveData. An empty temporary pool stays non-null.
            if(it.isNotEmpty()){
                //在拦截模式时，从原池子放到了这个临时池，现需要取出来放回去
                it.forEach { pair ->
                    searchedDevicePool.add(pair)
                    searchPoolChangeLiveData.value = pair
                }
                it.clear()
                tempSearchedPoolInterceptStatus = null
            }
        }

    }

    /**
     * A groupAddress of 0 means no group, so finished batches skip the subscription step.
     */
    fun isNeedSubscribeGroup(): Boolean = groupAddress != 0

    /**
     * 开始工作队列中的工作任务
     */
    fun onQueueWork(activity: Activity) {
        // For each released batch, every device is marked linking (1), the count text is
        // refreshed, and the provisioning flag is set before add2NetMesh starts, which keeps scans
        // from restarting during provisioning.
        nfcQueueUtils?.start { _, deviceList ->
            logD(TAG, "队列开始工作一共是：${deviceList.size}个，以下是具体：")
            deviceList.forEach {
                onChangeDeviceStatusNotify(it.device.address, 1)
                logD(TAG, "队列开始工作，有：" + it.device.address)
            }
            onChangeWorkCountExplainNotify()
            isAddDeviceInNetNow = true
            add2NetMesh(activity,deviceList)
        }
    }


    fun onMeshSearchDevice(context: Context) {
        // Any scan request that arrives during provisioning is dropped; onStartNextWork restarts
        // scanning once the batch completes.
        if(isAddDeviceInNetNow){
            logD(TAG, "return了，正在入网呢，不能开启搜索，会阻塞入网进行时")
            return
        }
        // Stopping first means repeated calls from several places do not stack up scans.
        searchDevicesApi.stopScan()//先次安全搜索处理，防止几个地方重复触发搜索
        searchDevicesApi.startScanDevice(context, object : OnMeshNetWorkSearchCallback {
            override fun onDeviceSearch(
                advertisingDevice: AdvertisingDevice,
                deviceName: String,
                type: String,
                firmwareVersion: Int
            ) {
                val curDevice = advertisingDevice.device
                // The comparison is false for a null address as well as a blank one, so both kinds
                // of hit are ignored.
                if (curDevice.address?.isBlank() == false){
                    val pairN = Pair(advertisingDevice, type)
                    // In the wait-confirm or wait-delete state, hits are parked in the temporary
                    // pool and not announced; onPutTempSearchDevicePool2SearchDevicePool releases
                    // them later.
                    if(!((isInterceptStatus == INTERCEPT_WAIT_CONFIRM_STATUS) || (isInterceptStatus == INTERCEPT_WAIT_DELETE_STATUS))){
                        searchedDevicePool.add(pairN)
                        // A scanned MAC counts as seen, so it is removed from the set of addresses
                        // not yet found in the search pool.
                        notInSearchPoolDeviceMacSet.remove(curDevice.address)
                        logD(
                            TAG,
                            "搜索到的元数据，address:${advertisingDevice.device.address},type:$type,scanRecord:${
                                DataUtil.ByteArrayToHexString(
                                    advertisingDevice.scanRecord
                                )
                            }"
                        )
                        logD(TAG, "nfc页蓝牙搜索到设备：${curDevice.address},已放搜索池")
                        searchPoolChangeLiveData.value = pairN
                    }else{
                        if(tempSearchedPoolInterceptStatus == null){ tempSearchedPoolInterceptStatus = mutableSetOf() }
                        tempSearchedPoolInterceptStatus!!.add(pairN)
                        logD(TAG, "拦截中，nfc页蓝牙搜索设备：${curDevice.address},已放临时搜索池")
                    }
                }
            }

            override fun onScanFail() {
                logD(TAG, "AddDeviceActivity onScanFail")
                // With Bluetooth off, the UI is asked to show a dialog and no retry is scheduled;
                // otherwise the scan is retried after two seconds.
                if(!BleUtils.getInstance().isBleOpen()){
                    showBleNoneOpenDialogLiveData.postValue(true)
                }else{
                    delay2000Second2StartSearchDevice(context)
                }
            }

            // A timeout also schedules a retry, so scanning repeats until provisioning begins or
            // the helpers are destroyed.
            override fun onScanTimeOut() {
                logD(TAG, "onScanTimeOut，扫描超时了")
                delay2000Second2StartSearchDevice(context)
            }
        })
        logD(TAG, "执行了开启蓝牙设备搜索方法~")

    }

    //取消拦截，恢复搜索池和队列工作
    fun onCancelInterceptRecoverWork(){
        isInterceptStatus = INTERCEPT_NORMAL_STATUS
        onPutTempSearchDevicePool2SearchDevicePool()
        checkRestartLinkQueue()
    }

    /**
     * 没有正在关联的设备时，让队列继续下一个
     */
    fun checkRestartLinkQueue(){
        if(linkingDevices.isEmpty()){
            nfcQueueUtils?.handSendDataNext()
        }
    }


    private fun delay2000Second2StartSearchDevice(context: Context) {
        // The retry goes back through onMeshSearchDevice, which still returns early if
        // provisioning started during the delay.
        viewModelScope.launch(Dispatchers.Main) {
            delay(2_000)
            onMeshSearchDevice(context)
        }
    }

    private fun add2NetMesh(activity: Activity,advertisingDevices: List<AdvertisingDevice>){
        // The lambda below changes this variable, so each result's duration counts from the
        // previous result, or from the batch start for the first. For example, with the batch
        // starting at 0 ms, a success at 3000 ms gives 3000, and a failure at 5000 ms gives 2000.
        var eventTrackingStartTime = System.currentTimeMillis()
        // Built from all of nfcDeviceList, not just this batch, with rssi 0 for entries that have
        // no advertising device; a result whose MAC is not in this snapshot posts no tracking
        // event.
        val eventTrackingList = nfcDeviceList.map {
            EventMeshDataBuilder(projectId, it.deviceName, it.deviceMacAddress,
                it.advertisingDevice?.rssi?:0
            )
        }
        val eventTrackingChange = {isSuccess: Boolean, deviceAddress: String ->
            eventTrackingList.find {
                it.macAddress == deviceAddress
            }?.let {
                val now = System.currentTimeMillis()
                it.durationMs =  now - eventTrackingStartTime
                onEventTrackingResultLiveData.postValue(Pair(it,isSuccess))
                eventTrackingStartTime = now
            }
        }
        fdsAddOrRemoveDeviceApi.deviceAddNetWorkJustOldMode(activity, projectId,advertisingDevices,object : FDSAddNetWorkCallBack{
            // The flag is cleared before the next step so that onStartNextWork can restart
            // scanning. The Boolean passed to the subscription callback is ignored here.
            override fun onComplete(isAllSuccess: Boolean, fdsNodes: MutableList<FDSNodeInfo>) {
                completeNfcAddList.addAll(fdsNodes)
                isAddDeviceInNetNow = false
                if(isNeedSubscribeGroup()){
                    onSimpleGroupSubscribeFixtures(fdsNodes){
                        onStartNextWork(activity)
                    }
                }else{//直接处理队列工作
                    onStartNextWork(activity)
                }
            }

            override fun onFDSNodeSuccess(fdsNodeInfo: FDSNodeInfo) {
                super.onFDSNodeSuccess(fdsNodeInfo)
                // With a group, the device stays at status 2 until the subscription loop sets it
                // to 3; without one, it is marked successful straight away.
                if(isNeedSubscribeGroup()){
                    //configSubscribe consume time ,wait for the call back finish
                    onChangeDeviceStatusNotify(fdsNodeInfo.macAddress, 2)
                }else{
                    onChangeDeviceStatusNotify(fdsNodeInfo.macAddress, 3)
                    onChangeWorkCountExplainNotify()
                }
                eventTrackingChange(true, fdsNodeInfo.macAddress)
                logD(TAG, "NFC加灯，设备${fdsNodeInfo.macAddress}入网成功")
            }

            override fun onFDSNodeFail(fdsNodeInfo: FDSNodeInfo) {
                super.onFDSNodeFail(fdsNodeInfo)
                // Has no effect if the entry is already at status 3.
                onChangeDeviceStatusNotify(fdsNodeInfo.macAddress, 4)
                onChangeWorkCountExplainNotify()
                eventTrackingChange(false, fdsNodeInfo.macAddress)
            }
        })

    }

    internal fun onStartNextWork(activity: Activity){
        // Scanning restarts before the intercept checks, so it resumes even when the queue is held
        // or the page is about to finish.
        onMeshSearchDevice(activity)//入网流程结束，重新开启蓝牙设备搜索
        if(isInterceptStatus == INTERCEPT_WAIT_DELETE_STATUS){
            //等待删除时，队列不继续工作
            return
        }
        if(isInterceptStatus == INTERCEPT_CONFIRM_STATUS){
            //已确认直接完成，通知结束页面
            onDirectCompleteFinishLiveData.postValue(true)
            return
        }
        // Only the normal and wait-confirm states get this far and move the queue on.
        nfcQueueUtils?.handSendDataNext()
    }

    internal fun onChangeWorkCountExplainNotify(){
        onChangeWorkCountExplainNotifyLiveData.postValue(true)
    }
    internal fun onChangeDeviceStatusNotify(deviceMacAddress: String, deviceStatus: Int){
        // Runs on Main so that list changes and setting the LiveData value happen on the main
        // thread, even when called from the Default-dispatcher subscription loop. Only the first
        // entry with this MAC is checked. Status 3 is final, so later calls for that device are
        // ignored.
        viewModelScope.launch (Dispatchers.Main){
            nfcDeviceList.forEachIndexed { index, nfcDeviceBean ->
                if(nfcDeviceBean.deviceMacAddress == deviceMacAddress){
                    if(nfcDeviceBean.status != 3){//已成功的设备不允许再次改动
                        nfcDeviceBean.status = deviceStatus
                        onChangeDeviceStatusNotifyLiveData.value = index
                    }
                    return@launch
                }
            }
        }

    }

    /**
     * 查找队列中对应mac地址的设备
     */
    fun findDeviceInQueue(macAddress : String) : AdvertisingDevice? {
        // Returns null when the queue is missing or its queueList is null, and otherwise the first
        // queued device with that address.
        return nfcQueueUtils?.queueList?.firstOrNull {
            it.device.address == macAddress
        }
    }

    fun addDevice2QueuePoolNotRepeat(advertisingDevice: AdvertisingDevice){
        val macAddress = advertisingDevice.device.address
        // Comparing by MAC stops the same device from being queued twice, even when the scan gives
        // a different AdvertisingDevice object for it.
        if(findDeviceInQueue(macAddress) == null){
            nfcQueueUtils?.addDataAndFirstLoadAutoSend(advertisingDevice)
        }
    }

    /**
     * The only removal shown here is in the scan callback, when the address is seen.
     */
    val notInSearchPoolDeviceMacSet = mutableSetOf<String>()



    /**
     * 设备入网后逐个订阅到指定的组
     */
    private fun onSimpleGroupSubscribeFixtures(fdsNodes: MutableList<FDSNodeInfo>, onSubscribeFinish: (Boolean) -> Unit){
        // An empty batch finishes at once with false.
        if(fdsNodes.isEmpty()){
            onSubscribeFinish(false)
            return
        }
        val fdsGroupInfo = FDSMeshApi.getInstance().getGroupByAddress(groupAddress)
        val fixtureGroup = BoxMultiHelper.queryFixtureNodeByAddress(projectId, groupAddress)
        // The group must exist in the SDK and in the database. If either is missing, every node is
        // marked successful without subscribing, and the callback gets false.
        if(fdsGroupInfo != null && fixtureGroup != null){
            val curTotalSubscribeCount = fdsNodes.size
            var tempCount = 0
            var tempSubscribeSuccessCount = 0
            // Nodes are subscribed strictly one after another on Default. Each one is marked
            // successful whatever the subscribe result, and only the success count changes. For
            // example, three nodes with two successful subscribes give onSubscribeFinish(true),
            // and three failures give false.
            viewModelScope.launch(Dispatchers.Default){
                while (true){
                    //等上一个设备订阅回调后再订阅下一个
                    val subscribeDeferred = CompletableDeferred<Boolean>()
                    val curFDSNodeInfo = fdsNodes[tempCount]
                    onSimpleGroupConfigSubscribeOrNot(curFDSNodeInfo, fdsGroupInfo, fixtureGroup, true){
                        subscribeDeferred.complete(it)
                        logD(TAG, "subscribeDeferred.complete一遍：$it", false)
                    }
                    // The loop moves on only once the listener completes this deferred, so
                    // onSimpleGroupConfigSubscribeOrNot must call its listener on every path.
                    val isSubscribeSuccess = subscribeDeferred.await()
                    if(isSubscribeSuccess){
                        tempSubscribeSuccessCount++
                    }
                    onChangeDeviceStatusNotify(curFDSNodeInfo.macAddress, 3)
                    onChangeWorkCountExplainNotify()
                    tempCount++
                    logD(TAG,curFDSNodeInfo.macAddress + ",订阅组${fixtureGroup.address}成功？：${isSubscribeSuccess},", false)
                    // When the last node is done, the finish callback runs once on Main; the check
                    // below then ends the loop.
                    if(tempCount == curTotalSubscribeCount){
                        withContext(Dispatchers.Main){
                            onSubscribeFinish(tempSubscribeSuccessCount>0)
                            logD(TAG, "全部订阅组${fixtureGroup.address}成功,", false)
                        }
                    }
                    if(tempCount >= curTotalSubscribeCount){
                        break
                    }
                }
            }
        }else{
            fdsNodes.forEach {
                onChangeDeviceStatusNotify(it.macAddress, 3)
            }
            onChangeWorkCountExplainNotify()
            logD(TAG, "组网组节点空？：${fdsGroupInfo == null}，数据库节点空：${fixtureGroup == null}，所以在设备入网后，组：${groupAddress}不再处理")
            onSubscribeFinish(false)
        }

    }

    internal fun onSimpleGroupConfigSubscribeOrNot(fdsNodeInfo: FDSNodeInfo, groupInfo: FDSGroupInfo, fixtureGroup: FixtureNode, isSubscribe : Boolean, onActionListener: (Boolean) -> Unit){
        // Without a database record for this MAC, the SDK is not called and the listener gets
        // false.
        val fixtureNode = BoxMultiHelper.queryFixtureNodeByMacAddress(projectId, fdsNodeInfo.macAddress)
        if(fixtureNode == null){
            logD(BaseViewModel.TAG, "没找到数据库的fixtureNode，所以在设备入网后，${fdsNodeInfo.macAddress}不再处理入组")
            onActionListener(false)
            return
        }
        fixtureNode.let {
            // Local data changes only when the SDK reports success. Subscribing clears isTop and
            // sets the group; unsubscribing removes the group. Either way the node is then written
            // to the database. The listener always gets the SDK's result.
            FDSMeshApi.getInstance().configSubscribe(fdsNodeInfo,groupInfo,isSubscribe){boolean->
                if(boolean){
                    if(isSubscribe){
                        //订阅成功，加入组
                        it.isTop = false
                        it.changeBelongGroup(fixtureGroup.id, fixtureGroup.address)
                    }else{
                        //取消订阅，移出组
                        it.changeNotBelongGroup()
                    }
                    //一定要同步到数据库
                    it.syncFixtureNode2DataBase()
                }
                onActionListener(boolean)
            }
        }
    }

    /**
     * Not read by any code here.
     */
    var testIndex = 0

    //test
    val testData = mutableListOf(
        "E0A22ADBAE38C1A4740034",
        "E0A2B061D038C1A4740034",
        "E0A21BE18638C1A4740034",
        "E0A2E1D97E38C1A4740034",
        "E0A277219438C1A4740034",
        "E0A2C63F3F38C1A4740034",
        "E0A2DC5A5A38C1A4740034",
        "E0A22ADBAE38C1A4740034",
        "E0A2B061D038C1B4740034",
        "E0A21BE18638C1C4740034",
        "E0A2E1D97E38C1D4740034",
        "E0A277219438C1E4740034",
        "E0A2C63F3F38C1F4740034",
        "E0A2DC5A5A38C1G4740034",
        "E0A22ADBAE38C1F4740034",
        "E0A2B061D038C2B4740034",
        "E0A21BE18638C3C4740034",
        "E0A2E1D97E38C4D4740034",
        "E0A277219438C5E4740034",
        "E0A2C63F3F38C6F4740034",
        "E0A2DC5A5A38C7G4740034",

        )
    /**
     * Any index outside 0 until testData.size throws IndexOutOfBoundsException.
     */
    fun getTestData(index: Int) = testData[index]


}
