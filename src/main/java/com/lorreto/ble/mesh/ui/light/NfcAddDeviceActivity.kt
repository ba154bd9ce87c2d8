/*
 * Provisions Bluetooth mesh lights by NFC tap: each tag read is parsed into a MAC address, the
 * device is reset over BLE, and it is shown in a list and queued to join the project's mesh. A
 * continuous BLE scan fills the view model's search pool. A device tapped before it has been
 * scanned is shown as a placeholder, and it is queued later when the scan LiveData observer
 * matches it. The queue hands out batches to add2NetMesh, and each batch's onComplete restarts
 * scanning and releases the next batch. The view model's isInterceptStatus pauses this flow while
 * confirm dialogs or the finish wait are on screen.
 */
package com.lorreto.ble.mesh.ui.light

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityNfcAddDeviceBinding
import com.lorreto.ble.mesh.dialog.CommonDialogs
import com.lorreto.ble.mesh.dialog.NfcUseRemindDialog
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.ktx.colonMacAddr
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isValidMacAddress
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.meshnetwork.MeshNetWorkAddOrRemoveHelper
import com.lorreto.ble.mesh.meshnetwork.MeshNetWorkSearchHelper
import com.lorreto.ble.mesh.meshnetwork.OnMeshNetWorkSearchCallback
import com.lorreto.ble.mesh.ui.base.BaseActivity
import com.lorreto.ble.mesh.ui.light.adapter.NfcAddDeviceAdapter
import com.lorreto.ble.mesh.bean.NfcDeviceBean
import com.lorreto.ble.mesh.ui.light.viewmodel.NfcAddDeviceVM
import com.lorreto.ble.mesh.ui.nfc.DataUtil
import com.lorreto.ble.mesh.ui.nfc.NfcHandler
import com.lorreto.ble.mesh.ui.nfc.NfcListener
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.util.BleUtils
import com.lorreto.ble.mesh.util.DeviceQueueUtils
import com.lorreto.ble.mesh.util.PermissionsUtils
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.util2.CalculateUtil
import com.lorreto.ble.mesh.util2.FuncUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.callbacks.FDSAddNetWorkCallBack
import com.lorreto.sdk.model.FDSNodeInfo
import com.hjq.permissions.OnPermissionCallback
import com.telink.ble.mesh.entity.AdvertisingDevice
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The NfcListener overrides further down are the entry points for NFC events; appendResponse
 * receives the tag contents.
 */
@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
class NfcAddDeviceActivity : BaseActivity<ActivityNfcAddDeviceBinding>(), NfcListener {
    private val TAG = "NfcAddDeviceActivity"

    val viewModel: NfcAddDeviceVM by viewModels()//ViewModel→与Activity共生共死

    var adapter: NfcAddDeviceAdapter? = null

    /**
     * Created in initView with multi-data mode on and auto mode off, so the start callback
     * receives a list of devices and the next batch is released only through handSendDataNext.
     */
    private var nfcQueueUtils: DeviceQueueUtils<AdvertisingDevice>? = null

    /**
     * Owns the BLE scan; onMeshSearchDevice stops and restarts it, and onDestroy destroys it.
     */
    private val searchDevicesApi: MeshNetWorkSearchHelper = MeshNetWorkSearchHelper()

    /**
     * Provisioning helper used by add2NetMesh and destroyed in onDestroy.
     */
    private val fdsAddOrRemoveDeviceApi: MeshNetWorkAddOrRemoveHelper = MeshNetWorkAddOrRemoveHelper()

    private var nfcHandler: NfcHandler? = null

    /**
     * Loading dialog shown while the screen waits for in-progress joins before finishing;
     * dismissLoading clears it.
     */
    private var waitConfirmFinishDialog: ProDialog? = null

    /**
     * Set true when a queued batch starts and false in that batch's onComplete; onMeshSearchDevice
     * returns early while it is true.
     */
    private var isAddDeviceInNetNow: Boolean = false//在一批灯开始添加到添加结束这段时间，不执行搜索操作

    /**
     * Set once onComplete has called refreshFDSNodeInfoState with no devices waiting, so
     * onCompleteFinish skips a second call and uses the shorter delay.
     */
    private var isAlreadyRefreshFdsNode: Boolean = false//完成流程中避免重复刷新状态

    private var fromShortCut: Boolean = false//是否是从桌面快捷方式进来

    /**
     * Each placeholder tap cancels the previous job and starts a new one, so only the latest
     * five-second check runs; onDestroy cancels it.
     */
    private var checkNotInSearchPoolResetAgainJob: Job? = null//延时5秒检查未在搜索池的设备添加状态

    override fun initView() {
        nfcQueueUtils = DeviceQueueUtils()
        nfcQueueUtils?.setMultiDataMode(true)
        nfcQueueUtils?.setAutoMode(false)

        // Keeps the screen on while lights are tapped and joined.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The NFC-add shortcut stays disabled while this screen exists and is re-enabled in
        // onDestroy.
        MineApp.appViewModel().disableShortCut(this, "shortcut_id_nfc_add")
        VBind.inTitle.tvHeadTitle.text = getString(R.string.nfc_add_word11)

        // Missing extras fall back to MIN_VALUE; a groupAddress of Int.MIN_VALUE means joined
        // nodes are not subscribed to any group (see onFDSNodeSuccess).
        viewModel.projectId = intent.getLongExtra("id", Long.MIN_VALUE)
        viewModel.groupAddress = intent.getIntExtra("address", Int.MIN_VALUE)
        fromShortCut = intent.getStringExtra("from_shortcut") == "NfcAddLight"

        // When no project matches, the view model keeps whatever projectInfoBean it already had.
        val projectInfoBean = BoxMultiHelper.queryProjectFirstByProjectId(viewModel.projectId)
        if (projectInfoBean != null) {
            viewModel.projectInfoBean = projectInfoBean
        }

        nfcHandler = NfcHandler(this)
        nfcHandler!!.init(this)

        onCheckPermission()

        VBind.rvNfcLights.layoutManager = LinearLayoutManager(this)
        // The adapter is given viewModel.nfcDeviceList. Later code inserts into that list and then
        // notifies the adapter. Row deletions go through onDeleteSomeOnePress.
        adapter = NfcAddDeviceAdapter(viewModel.nfcDeviceList) { position, item ->
            onDeleteSomeOnePress(position, item)
        }
        VBind.rvNfcLights.adapter = adapter

        VBind.inTitle.ivActivityBack.setOnClickListener { onFinishPress() }
        VBind.tvRightTopTips.setOnClickListener {
            NfcUseRemindDialog(this@NfcAddDeviceActivity, 1).showDialog()
        }
        // Sets the initial counts text, and the confirm button starts disabled because the list is
        // empty.
        onChangeWorkCountExplain()

        // In demo mode the UI and NFC are set up, but the queue worker, the scan-pool observer and
        // the BLE scan are never started.
        if (MineApp.isDemo) {
            return
        }
        onQueueWork()
        onObserver()
        onMeshSearchDevice()
    }

    /**
     * Returns at once when both Bluetooth and location permissions are held. Otherwise an
     * explanation dialog is shown, its confirm action requests the permissions, and a denial
     * finishes the activity.
     */
    private fun onCheckPermission() {
        if (onCheckHaveBlePermission() && onCheckHaveLocationPermission()) {
            return
        }

        val title: String = getString(R.string.text_authorization)
        val content: String = getString(R.string.text_bluetooth_permission_tip)
        CommonDialogs.showCancelOrOpenByNewTitleTipDialog(this, title, content) {
            PermissionsUtils.onlyBleByLocationPermission(this, getString(R.string.permission_code_1), object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {

                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    finish()
                }
            })
        }
    }

    private fun onObserver() {
        // Every device that the scan adds to the search pool arrives here.
        // matchFalseDataItemPut2Queue gets two callbacks: one refreshes a row by position, and the
        // other enqueues the device without duplicates. This is how a placeholder row created in
        // appendResponse gets real data and joins the queue.
        viewModel.searchPoolChangeLiveData.observe(this) {
            viewModel.matchFalseDataItemPut2Queue(it, { notifyItemChanged ->
                adapter?.notifyItemChanged(notifyItemChanged)
            }, { device ->
                addDevice2QueuePoolNotRepeat(device)
            })

            logD(TAG, "搜索池已有" + it.first.device.address + "，已通知它换真数据，并放入队列（若原无）")
        }
    }

    /**
     * Restarts the scan unless a batch is joining the mesh. Callers are initView, each batch's
     * onComplete, scan failure or timeout (after 2 s), onRestart (1 s), Bluetooth turning on, and
     * request 20 (300 ms).
     */
    private fun onMeshSearchDevice() {
        if (isAddDeviceInNetNow) {
            logD(TAG, "return了，正在入网呢，不能开启搜索，会阻塞入网进行时")
            return
        }
        // Any running scan is stopped before a new one starts, so repeated calls restart the scan
        // instead of starting a second one.
        searchDevicesApi.stopScan()

        searchDevicesApi.startScanDevice(this, object : OnMeshNetWorkSearchCallback {
            override fun onDeviceSearch(advertisingDevice: AdvertisingDevice, deviceName: String, type: String, firmwareVersion: Int) {
                val macAddress = advertisingDevice.device.address
                // Results without an address are dropped, because the pools, the queue and the
                // rows are all matched by address.
                if (macAddress.isNullOrBlank()) {
                    return
                }
                // Pairs the device with its type string; the type later feeds
                // ContentCoverUtil.getDeviceName.
                val newTypeDeviceFeature = advertisingDevice to type

                // While the finish (1) or delete (3) confirm dialog is open, results go to a
                // temporary set that onCancelInterceptRecoverWork merges back. No LiveData post
                // happens, so no placeholder is upgraded or enqueued behind the dialog.
                if (viewModel.isInterceptStatus == 1 || viewModel.isInterceptStatus == 3) {
                    if (viewModel.tempSearchedPoolInterceptStatus == null) {
                        viewModel.tempSearchedPoolInterceptStatus = mutableSetOf()
                    }
                    viewModel.tempSearchedPoolInterceptStatus!!.add(newTypeDeviceFeature)
                    logD(TAG, "拦截中，nfc页蓝牙搜索设备：${macAddress},已放临时搜索池")
                } else {
                    // Otherwise the device enters the search pool and its MAC leaves the
                    // not-in-pool set, so the five-second check no longer reports it. The LiveData
                    // post then triggers the observer in onObserver.
                    viewModel.searchedDevicePool.add(newTypeDeviceFeature)
                    viewModel.notInSearchPoolDeviceMacSet.remove(macAddress)
                    logD(TAG, "搜索到的元数据，address:${advertisingDevice.device.address},type:${type},scanRecord:${DataUtil.ByteArrayToHexString(advertisingDevice.scanRecord)}")
                    logD(TAG, "nfc页蓝牙搜索到设备：${macAddress},已放搜索池")
                    viewModel.searchPoolChangeLiveData.value = newTypeDeviceFeature
                }
            }

            override fun onScanFail() {
                logD(TAG, "AddDeviceActivity onScanFail")

                // If the scan fails because Bluetooth is off, the user is prompted and no retry is
                // scheduled; BluetoothStateReceiver restarts the scan when Bluetooth turns on.
                if (!BleUtils.getInstance().isBleOpen()) {
                    showBleNoneOpenDialog()
                    return
                }

                mHandler.postDelayed({
                    onMeshSearchDevice()
                }, 2000)
            }

            // A timeout only schedules a restart, so scanning keeps cycling for as long as the
            // screen lives.
            override fun onScanTimeOut() {
                logD(TAG, "onScanTimeOut，扫描超时了")
                mHandler.postDelayed({
                    onMeshSearchDevice()
                }, 2000)
            }
        })
        logD(TAG, "执行了开启蓝牙设备搜索方法~")
    }

    override fun initEventAndData() {
        // The confirm button, the title back arrow and the system back key all lead to the same
        // onFinishPress flow.
        VBind.sbConfirm.setOnClickListener { onFinishPress() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_nfc_add_device
    }

    /**
     * A tag read arrives as a new intent and is handed to the NFC handler. Then Bluetooth is
     * checked: if it is off the user is prompted, otherwise openGPSSettings is called.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        nfcHandler?.readNfcIdAndTextCallback(intent)
        if (BleUtils.getInstance().isBleOpen().not()) {
            showBleNoneOpenDialog()
        } else {
            BleUtils.getInstance().openGPSSettings(this)
        }
    }

    /**
     * Coming back from another screen restarts the scan after 1 s.
     */
    override fun onRestart() {
        super.onRestart()
        mHandler.postDelayed({
            onMeshSearchDevice()
        }, 1000)
        logD(TAG, "nfc onRestart")
    }

    /**
     * NFC reading is enabled only while the activity is resumed. The Bluetooth receiver is
     * registered only when none is held, which pairs with the unregister in onPause.
     */
    override fun onResume() {
        super.onResume()
        nfcHandler?.enableNfc(this)
        logD(TAG, "nfc onResume")

        if (bluetoothStateReceiver == null) {
            bluetoothStateReceiver = BluetoothStateReceiver()
            val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            registerReceiver(bluetoothStateReceiver, filter)
        }
    }

    /**
     * Pausing disables NFC and saves the project's mesh data (not in demo mode). It also
     * unregisters and clears the receiver so the next onResume registers a fresh one.
     */
    override fun onPause() {
        super.onPause()
        nfcHandler?.disableNfc(this)

        if (MineApp.isDemo.not()) {
            saveProjectData()
        }

        logD(TAG, "nfc onPause")
        if (bluetoothStateReceiver != null) {
            unregisterReceiver(bluetoothStateReceiver)
            bluetoothStateReceiver = null
        }
    }

    /**
     * Handles one tag read and is ignored while status is 2 (waiting to finish). The text is split
     * and converted to a MAC by the handler, and invalid results are dropped. A MAC already in the
     * work pool with any status other than 3 only shows a message. The exception is an entry still
     * awaited from the scan, which is reset again with no callback. New MACs and failed ones are
     * reset over BLE and, if that succeeds, added at the top of the list.
     */
    override fun appendResponse(hexId: String?, nfcText: String?, newIntent: Intent) {
        if (viewModel.isInterceptStatus == 2) {
            return
        }

        logD(TAG, "扫描到的数据：$nfcText")
        if (nfcText.isNullOrBlank()) {
            return
        }

        val splitToShort = CalculateUtil.splitString(nfcText)
        val macAddress8 = nfcHandler?.onNfcResultList2MacAddress(splitToShort) ?: return
        if (!macAddress8.isValidMacAddress()) {
            return
        }

        logD(TAG, "macAddress：$macAddress8")

        val existInPool = viewModel.findDeviceInWorkPool(macAddress8)
        // Status 3 (join failed) falls through to the reset below, so tapping a failed light again
        // creates a new row for it.
        if (existInPool != null && existInPool.status != 3) {
            when (existInPool.status) {
                2 -> {
                    ToolUtil.getInstance().showShort(this, getString(R.string.nfc_add_word24))
                }

                1 -> {
                    ToolUtil.getInstance().showShort(this, getString(R.string.nfc_add_word23))
                }

                else -> {
                    val macNotInSearchPool = viewModel.notInSearchPoolDeviceMacSet.find { it == macAddress8 }
                    if (macNotInSearchPool != null) {//地址多次读录，每当未入网状态时第二次开始走逻辑
                        nfcHandler?.resetDeviceBleOnly(newIntent, macAddress8,null)
                        return
                    }
                    ToolUtil.getInstance().showShort(this, getString(R.string.nfc_add_word15))
                }
            }
            return
        }

        // A failed reset shows a long message and adds nothing; the row and queue work happen only
        // inside the success callback.
        nfcHandler?.resetDeviceBleOnly(newIntent, macAddress8) { isOk ->
            if (!isOk) {
                ToolUtil.getInstance().showLong(this, getString(R.string.nfc_add_word31))
                return@resetDeviceBleOnly
            }

            // The colon form is what the search pool and the not-in-pool set are checked against
            // below.
            val macAddress = macAddress8.colonMacAddr()

            if (macAddress.isBlank()) {
                return@resetDeviceBleOnly
            }

            val deviceFeatureFromSearch = viewModel.findDeviceInSearchPool(macAddress)

            // For example, tapping a light the scan has not seen yet gives a row named "GD_LED-"
            // plus getMacLast4NumberStr of the MAC. The MAC is stored and the five-second check
            // restarts, and when the scan later finds the light, the observer upgrades that row
            // and enqueues it.
            val nfcDeviceBean = if (deviceFeatureFromSearch == null || !BleUtils.getInstance().isBleOpen()) {//当前设备刚好不在搜索池中·或蓝牙不工作中，当前设备数据不完整，暂时不放入队列，待搜索池真数据来时再放入队列（弥补蓝牙已开启但本地未有当前灯真数据的情况）
                logD(TAG, "$macAddress->暂时不在搜索池中，所以暂不添加到队列，以假数据形式展示在列表先，另先存地址后续重新重置")
                viewModel.notInSearchPoolDeviceMacSet.add(macAddress)

                checkNotInSearchPoolResetAgainJob?.cancel()
                checkNotInSearchPoolResetAgainJob = onDelay5000SecondCheckDeviceStart()
                NfcDeviceBean(deviceMacAddress = macAddress, deviceName = ("GD_LED-" + ContentCoverUtil.getMacLast4NumberStr(macAddress)))
            } else {//当前设备数据完整，可以展示，且可以直接放入队列
                val deviceName = ContentCoverUtil.getDeviceName(macAddress, deviceFeatureFromSearch.second)
                if (deviceName.isEmpty()) {//类型数据缺失时拦截该灯具
                    logD(TAG, "$macAddress,因为类型数据缺失，拦截这灯具，用户联网即更新到新灯具！")
                    return@resetDeviceBleOnly
                }

                addDevice2QueuePoolNotRepeat(deviceFeatureFromSearch.first)
                NfcDeviceBean(
                    advertisingDevice = deviceFeatureFromSearch.first,
                    deviceMacAddress = macAddress,
                    deviceType = deviceFeatureFromSearch.second,
                    deviceName = deviceName,
                    rssi = deviceFeatureFromSearch.first.rssi,
                )
            }
            // New rows go to index 0. The list is scrolled back to the top only once it holds more
            // than three rows.
            viewModel.nfcDeviceList.add(0, nfcDeviceBean)
            adapter?.notifyItemInserted(0)
            if (viewModel.nfcDeviceList.size > 3) {
                VBind.rvNfcLights.scrollToPosition(0)
            }
            val tvEmptyContent = VBind.tvEmptyContent
            if (tvEmptyContent.isVisible()) {
                tvEmptyContent.gone()
            }

            onChangeWorkCountExplain()
        }
    }

    /**
     * Returns null when no MAC is waiting. Otherwise, after 5 s it collects placeholder names for
     * the waiting MACs that are still absent from the search pool. For example, if A and B wait
     * and A has been scanned, only B's name is kept. If any names remain, the scan is restarted
     * and one message listing them appears 5 s later.
     */
    private fun onDelay5000SecondCheckDeviceStart(): Job? {
        if (viewModel.notInSearchPoolDeviceMacSet.isEmpty()) {
            return null
        }
        return lifecycleScope.launch {
            delay(5000)
            val deviceListToReplicate = ArrayList<String>()
            for (mac in viewModel.notInSearchPoolDeviceMacSet) {
                val find = viewModel.searchedDevicePool.toMutableList().find {
                    it.first.device.address == mac
                }
                if (find == null) {
                    deviceListToReplicate.add("GD_LED-" + ContentCoverUtil.getMacLast4NumberStr(mac))
                }
            }
            if (deviceListToReplicate.isEmpty()) {
                return@launch
            }
            onMeshSearchDevice()//重新扫描后，等5秒，再提示仍未上线的设备
            delay(5000)
            ToolUtil.getInstance().showLong(this@NfcAddDeviceActivity, deviceListToReplicate.joinToString(",") + getString(R.string.nfc_add_word33))
        }
    }

    //启动队列顺序添加到入网
    private fun onQueueWork() {
        // The queue's start callback gets a batch of devices. Each batch member's row is marked 1
        // (joining) and the counts are refreshed before the batch is provisioned.
        nfcQueueUtils?.start { _, deviceList ->
            logD(TAG, "队列开始工作一共是：${deviceList.size}个，以下是具体：")

            for (index in 0 until deviceList.size) {
                onChangeDeviceStatus(deviceList[index].device.address, 1)
                logD(TAG, "队列开始工作，有：${deviceList[index].device.address}")
            }

            onChangeWorkCountExplain()

            // Set before add2NetMesh, so scan restarts are refused during the join until
            // onComplete clears the flag.
            isAddDeviceInNetNow = true
            add2NetMesh(deviceList)
        }
    }

    /**
     * Enqueues a device only if no queued entry has the same address; addDataAndFirstLoadAutoSend
     * receives each device only once.
     */
    fun addDevice2QueuePoolNotRepeat(device: AdvertisingDevice) {
        synchronized(device) {
            val find = findDeviceInQueue(device.device.address)
            if (find == null) {
                nfcQueueUtils?.addDataAndFirstLoadAutoSend(device)
            }
        }
    }

    /**
     * Removes the row, the device's search pool entry and its queued entry. Because the pool entry
     * is gone, the device must be scanned again before the observer can match it.
     */
    private fun deleteItem(index: Int, deviceBean: NfcDeviceBean) {
        adapter?.removeAt(index)

        val deviceInSearchPool = viewModel.findDeviceInSearchPool(deviceBean.deviceMacAddress)

        if (deviceInSearchPool != null) {
            viewModel.searchedDevicePool.remove(deviceInSearchPool)

            logD(TAG, "${deviceBean.deviceMacAddress}，已从搜索池中删除")
        } else {
            logD(TAG, "${deviceBean.deviceMacAddress}不存在于搜索池中，所以不走搜索池中删除的逻辑")
        }

        val find = findDeviceInQueue(deviceBean.deviceMacAddress)
        if (find != null) {
            val isOk = nfcQueueUtils?.deleteDataItem(find)
            logD(TAG, "${deviceBean.deviceMacAddress}，是否成功删除了队列中的当前项：${isOk}")
        } else {
            logD(TAG, "${deviceBean.deviceMacAddress}不存在于队列中，所以不走队列中删除的逻辑")
        }

        adapter?.notifyItemChanged(index)
        onChangeWorkCountExplain()
    }

    /**
     * Matches on the raw BluetoothDevice address; it returns null when the queue has not been
     * created.
     */
    private fun findDeviceInQueue(macAddress: String): AdvertisingDevice? {
        return nfcQueueUtils?.queueList?.find { it.device.address == macAddress }
    }

    /**
     * Joins one batch to the project's mesh. Per-node callbacks update rows, and onComplete
     * decides between pausing, finishing and releasing the next batch.
     */
    private fun add2NetMesh(advertisingDevices: List<AdvertisingDevice>) {
        fdsAddOrRemoveDeviceApi.deviceAddNetWorkJustOldMode(this,
            viewModel.projectId, advertisingDevices,
            object : FDSAddNetWorkCallBack {
                override fun onComplete(isAllSuccess: Boolean, fdsNodes: MutableList<FDSNodeInfo>) {
                    isAddDeviceInNetNow = false

                    onMeshSearchDevice()//操作完新事，重新扫描

                    // Once no row is waiting, the node state is refreshed here and flagged, so
                    // onCompleteFinish does not repeat the refresh.
                    if (viewModel.getWaitDevices().isEmpty()) {//没等待的设备了，去调用刷新节点状态接口！
                        val isOk = FDSMeshApi.getInstance().refreshFDSNodeInfoState()
                        isAlreadyRefreshFdsNode = true
                        logD(TAG, "没有等待中设备了,refreshFDSNodeInfoState() => isOk:${isOk}")
                    }

                    // Status 3 holds the queue until the delete dialog closes;
                    // onCancelInterceptRecoverWork then releases the next batch through
                    // checkRestartLinkQueue.
                    if (viewModel.isInterceptStatus == 3) {//删除确认弹窗出现的拦截，暂不继续队列
                        return
                    }

                    // Status 2 means the user confirmed finishing while this batch was joining, so
                    // the end of the batch closes the screen.
                    if (viewModel.isInterceptStatus == 2) {
                        onCompleteFinish()
                        return
                    }

                    // In every other status, including 1 while the finish dialog is still open,
                    // the next batch is released.
                    nfcQueueUtils?.handSendDataNext()
                }

                // On success, the node's online publishing is turned on. The row becomes 2
                // (success) either directly or, when a group address was passed in, after the
                // group subscription attempt.
                override fun onFDSNodeSuccess(fdsNodeInfo: FDSNodeInfo) {
                    super.onFDSNodeSuccess(fdsNodeInfo)

                    //开启上线消息
                    val configFDSNodePublishState = FDSMeshApi.getInstance().configFDSNodePublishState(true, fdsNodeInfo, null);
                    logD(TAG, "设备${fdsNodeInfo.macAddress}入网成功并上线：${configFDSNodePublishState}")

                    if (viewModel.groupAddress != Int.MIN_VALUE) {
                        onDeviceSubscribeGroup(fdsNodeInfo)
                    } else {
                        onChangeDeviceStatus(fdsNodeInfo.macAddress, 2)
                        onChangeWorkCountExplain()
                    }
                }

                // A failed node's row becomes 3, which lets appendResponse accept a new tap of the
                // same light.
                override fun onFDSNodeFail(fdsNodeInfo: FDSNodeInfo) {
                    super.onFDSNodeFail(fdsNodeInfo)
                    onChangeDeviceStatus(fdsNodeInfo.macAddress, 3)
                    onChangeWorkCountExplain()
                }
            })
    }

    /**
     * Updates only the first row with this MAC; if no row matches, nothing happens. Status values
     * set in this class are 1 joining, 2 success and 3 failed.
     */
    private fun onChangeDeviceStatus(deviceMacAddress: String, newStatus: Int) {
        for ((position, nfcDeviceBean) in viewModel.nfcDeviceList.withIndex()) {
            if (nfcDeviceBean.deviceMacAddress == deviceMacAddress) {
                nfcDeviceBean.status = newStatus
                // The notify is posted through mHandler instead of being called directly, because
                // callers include SDK callbacks.
                mHandler.post {
                    adapter?.notifyItemChanged(position)
                }

                return
            }
        }
    }

    /**
     * Shows the success and waiting counts from the view model, and enables the confirm button
     * only when the list has rows.
     */
    private fun onChangeWorkCountExplain() {
        val text0 = getString(R.string.nfc_add_word9)
        val text1 = getString(R.string.nfc_add_word8)
        val text4 = getString(R.string.nfc_add_word5)
        val text5 = getString(R.string.nfc_add_word7)
        val waitCount = viewModel.getWaitDevices().size

        val statusTip = "${text1}: ${viewModel.getSuccessDevices().size} ${text0}  ${text5}: ${waitCount} ${text0}"

        VBind.tvAddDeviceStatus.text = statusTip
        VBind.sbConfirm.isEnabled = viewModel.nfcDeviceList.isEmpty().not()
    }

    //订阅入组，无论订阅成功与否，设备都按入网成功展示
    private fun onDeviceSubscribeGroup(fdsNodeInfo: FDSNodeInfo) {
        // A group missing from the mesh still counts as success for the row; only the subscription
        // is skipped.
        val group = FDSMeshApi.getInstance().getGroupByAddress(viewModel.groupAddress)
        if (group == null) {
            onChangeDeviceStatus(fdsNodeInfo.macAddress, 2)
            onChangeWorkCountExplain()
            logD(TAG, "订阅入组:${fdsNodeInfo.macAddress}失败，原因是在组网中找不到这个组")
            return
        }
        FDSMeshApi.getInstance().configSubscribe(fdsNodeInfo, group, true) { isOk ->
            logD(TAG, "订阅入组:${fdsNodeInfo.name}:${isOk}线程：${Thread.currentThread().name}")

            // On success, the local device record is moved to the local group with that address.
            // groupId and groupName become null if that group has no local record, isTop is
            // cleared, and the timestamp is refreshed.
            if (isOk) {//配置成功------------------------对内数据库也改动------------------------
                //获取灯
                val deviceBean = BoxMultiHelper.getDevice(fdsNodeInfo.meshAddress)
                //获取组
                val groupBean = BoxMultiHelper.getGroup(group.address)
                if (deviceBean != null) {
                    deviceBean.isTop = false
                    deviceBean.groupId = groupBean?.id
                    deviceBean.groupName = groupBean?.groupName
                    deviceBean.timeStamp = System.currentTimeMillis()
                    BoxMultiHelper.putDevice(deviceBean)
                }
                onChangeDeviceStatus(fdsNodeInfo.macAddress, 2)
            } else {
                onChangeDeviceStatus(fdsNodeInfo.macAddress, 2)
                logD(TAG, fdsNodeInfo.name.toString() + "--" + fdsNodeInfo.macAddress + "入组失败，但依旧展示成功，只是该设备不会显示在当前组")
            }

            // Posted through mHandler because the thread of this callback is not fixed, as the log
            // line above records.
            mHandler.post { onChangeWorkCountExplain() }
        }
    }

    override fun onNoneDevice() {
        ToolUtil.getInstance().showShort(this, getString(R.string.nfc_add_word3))
    }

    /**
     * NFC is switched off: the dialog's close action does nothing, and its other action opens the
     * system NFC settings.
     */
    override fun onNfcNoneOpen() {
        val title = getString(R.string.scene_word112)
        val content = getString(R.string.scene_word111)
        CommonDialogs.showCloseOrSettingDialog(this, title, content, {

        }) {
            FuncUtil.startNfcSettingPage(this)
        }
    }

    /**
     * Re-enables NFC reading once NFC has been switched on.
     */
    override fun onNfcOpened() {
        nfcHandler?.enableNfc(this)
    }

    /**
     * Writes the current mesh JSON and the group and node counts into the project record and saves
     * it; any exception is printed and ignored.
     */
    private fun saveProjectData() {
        try {
            if (viewModel.projectInfoBean != null) {
                viewModel.projectInfoBean?.meshJson = FDSMeshApi.getInstance().currentMeshJson
                viewModel.projectInfoBean?.groupNum = FDSMeshApi.getInstance().groups.size
                viewModel.projectInfoBean?.deviceNum = FDSMeshApi.getInstance().fdsNodes.size

                if (viewModel.projectInfoBean != null) {
                    BoxMultiHelper.saveProject(viewModel.projectInfoBean!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Status 3 pauses the scan pool and the queue while the dialog is open. The row index is
     * looked up again on confirm, because rows added at index 0 since the tap may have shifted the
     * clicked position.
     */
    private fun onDeleteSomeOnePress(position: Int, item: NfcDeviceBean) {
        viewModel.isInterceptStatus = 3

        val text = getString(R.string.nfc_add_word27)
        CommonDialogs.showYesNoTipDialog(this, text, onCancelListener = {
            onCancelInterceptRecoverWork()
        }, onConfirmListener = {
            val currentIndex = viewModel.nfcDeviceList.indexOf(item)
            if (currentIndex >= 0) {
                deleteItem(currentIndex, item)
            }
            onCancelInterceptRecoverWork()
        })
    }

    /**
     * Status 1 pauses scan matching while the user decides. If nothing is joining or waiting, the
     * screen closes at once. Otherwise there are three cases: both joining and waiting (0), only
     * joining (1), or only waiting (2). For example, 2 waiting rows plus a joining light "X" give
     * case 0, whose message gets 2 and "X".
     */
    private fun onFinishPress() {//完成
        viewModel.isInterceptStatus = 1

        val linkingDevices = viewModel.getLinkingDevices()
        val waitDevices = viewModel.getWaitDevices()

        var status: Int? = null
        val tips = when {
            linkingDevices.isEmpty() && waitDevices.isEmpty() -> {
                null
            }

            linkingDevices.isNotEmpty() && waitDevices.isNotEmpty() -> {
                status = 0
                getString(R.string.nfc_add_word19).format(waitDevices.size, linkingDevices.last().deviceName)
            }

            waitDevices.isEmpty() -> {
                status = 1
                getString(R.string.nfc_add_word20).format(linkingDevices.last().deviceName)
            }

            else -> {
                status = 2
                getString(R.string.nfc_add_word22).format(waitDevices.size)
            }
        }

        if (tips == null){
            onCompleteFinish()
            return
        }
        
        CommonDialogs.showYesNoTipDialog(this, tips, onCancelListener = {
            onCancelInterceptRecoverWork()
        }, onConfirmListener = {
            //当前正在入网中 && 已入网成功了的，走入网中···
            //当前无正在入网中。需要快速完成
            if (status != 2 && viewModel.getLinkingDevices().isNotEmpty()){
                viewModel.isInterceptStatus = 2
                showLoading(R.string.nfc_add_word21)
            }else{
                onCompleteFinish()
            }
        })
    }

    /**
     * Returns to normal status 0, merges results gathered behind a dialog back into the search
     * pool, and resumes the queue if it is idle.
     */
    private fun onCancelInterceptRecoverWork() {
        viewModel.isInterceptStatus = 0

        viewModel.onPutTempSearchDevicePool2SearchDevicePool()
        checkRestartLinkQueue()
    }

    /**
     * The next batch is pushed only when no row is joining; while a batch is running, its own
     * onComplete advances the queue.
     */
    private fun checkRestartLinkQueue() {
        if (viewModel.getLinkingDevices().isEmpty()) {
            nfcQueueUtils?.handSendDataNext()//不等待入网·直接开始下批入网
        }
    }

    /**
     * Closes the screen after a delay. The base delay is 100 ms, or 150 ms if the node state
     * refresh is made here. If the list has rows but none succeeded, a message is shown and the
     * delay becomes 600 ms.
     */
    fun onCompleteFinish() {
        var time = 100L
        if (isAlreadyRefreshFdsNode.not()) {
            val isOk1 = FDSMeshApi.getInstance().refreshFDSNodeInfoState()
            logD(TAG, "finish中 refreshFDSNodeInfoState() => isOk:${isOk1}")
            time = 150L
        }

        if (viewModel.isNoneSuccessDeviceInNotEmptyDeviceList()) {//nfcList非空但内全是失败的项目灯具
            ToolUtil.getInstance().showShort(this,getString(R.string.nfc_add_word28))
            time = 600L
        }

        mHandler.postDelayed({
            dismissLoading()

            if (viewModel.nfcDeviceList.isEmpty()) {
                // Result 1 when no light was tapped, 3 otherwise.
                setResult(1)
            } else {
                setResult(3)
            }

            finish()
        }, time)
    }

    /**
     * The loading dialog times out after 60 s. Dismissing it by back or by timeout cancels the
     * wait and returns to normal work, and the timeout also shows a message.
     */
    fun showLoading(@StringRes resId: Int) {
        val proDialog = ProDialog(getString(resId), 60 * 1000L)
        proDialog.setOnKeyPressBackListener(object : ProDialog.OnKeyPressBackListener {
            override fun onBackPressDismiss() {
                onCancelInterceptRecoverWork()
            }

            override fun onTimeOutDismiss() {
                onCancelInterceptRecoverWork()
                ToolUtil.getInstance().showShort(this@NfcAddDeviceActivity, proDialog.getString(R.string.callback_chao))
            }
        })
        proDialog.show(supportFragmentManager, "nfc_loading_dialog")
        waitConfirmFinishDialog = proDialog
    }

    private fun dismissLoading() {
        waitConfirmFinishDialog?.dismiss()
        waitConfirmFinishDialog = null
    }

    private var bluetoothStateReceiver: BluetoothStateReceiver? = null

    /**
     * Registered only between onResume and onPause. Both reactions wait 300 ms before acting.
     */
    private inner class BluetoothStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                // The default of 0 matches neither case, so an intent without a state is ignored.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                    BluetoothAdapter.STATE_OFF -> {
                        mHandler.postDelayed({
                            if (BleUtils.getInstance().isBleOpen().not()) {
                                showBleNoneOpenDialog()
                            }
                        }, 300)//延时再确认蓝牙是否仍为关闭
                        logD(TAG, "监听到蓝牙的关闭")
                    }

                    BluetoothAdapter.STATE_ON -> {
                        logD(TAG, "监听到蓝牙的开启")
                        mHandler.postDelayed({
                            onMeshSearchDevice()
                        }, 300)
                    }
                }
            }
        }
    }

    /**
     * After request 20 returns, the scan is restarted and openGPSSettings is called 300 ms later.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 20) {
            mHandler.postDelayed({
                onMeshSearchDevice()
                BleUtils.getInstance().openGPSSettings(this)
            }, 300)
        }
    }

    /**
     * The dialog's close action does nothing; its other action asks BleUtils to turn Bluetooth on.
     */
    private fun showBleNoneOpenDialog() {
        val title = AppUtils.getAppName() + getString(R.string.scene_word113)
        val content = getString(R.string.scene_word111)
        CommonDialogs.showCloseOrSettingDialog(this, title, content, {

        }) {
            BleUtils.getInstance().openBle(this)
        }
    }

    /**
     * Back goes through the same confirm flow as the finish button instead of closing directly.
     */
    override fun onBackPressed() {
        onFinishPress()
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Removing all mHandler callbacks drops pending delayed scan restarts and the delayed finish.
     * The scan, provisioning helper, NFC handler and queue are torn down, and the search pool is
     * cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        MineApp.appViewModel().enableShortCut(this, "shortcut_id_nfc_add")
        mHandler.removeCallbacksAndMessages(null)
        searchDevicesApi.destroy()
        fdsAddOrRemoveDeviceApi.destroy()

        checkNotInSearchPoolResetAgainJob?.cancel()
        checkNotInSearchPoolResetAgainJob = null
        viewModel.searchedDevicePool.clear()

        nfcHandler?.onDestroy()
        nfcQueueUtils?.destroy()
    }
}
