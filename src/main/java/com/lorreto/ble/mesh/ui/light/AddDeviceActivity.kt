/*
 * Scans for Bluetooth mesh devices, lists them with a name filter, and adds the checked ones to
 * the current project's mesh network. Adding runs either locally through
 * MeshNetWorkAddOrRemoveHelper or through remote-help JSON orders. Results from local scan
 * callbacks and remote events both flow through onScannedDeviceFillIn into AddDeviceAdapter.
 * Per-device add results update one AddDeviceDialog with a "n of total" progress, then switch it
 * to a final status. onResume registers a Bluetooth state receiver and onPause unregisters it and
 * saves the project's mesh data; finish tears down the scan and add helpers.
 */
package com.lorreto.ble.mesh.ui.light

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.mesh.api.main.MeshLogin
import com.blankj.utilcode.util.AppUtils
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.DeviceListBean
import com.lorreto.ble.mesh.databinding.ActivityAddDeviceBinding
import com.lorreto.ble.mesh.dialog.AddDeviceDialog
import com.lorreto.ble.mesh.dialog.CommonDialogs
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.meshnetwork.MeshNetWorkAddOrRemoveHelper
import com.lorreto.ble.mesh.meshnetwork.MeshNetWorkSearchHelper
import com.lorreto.ble.mesh.meshnetwork.OnMeshNetWorkAddCallback
import com.lorreto.ble.mesh.meshnetwork.OnMeshNetWorkSearchCallback
import com.lorreto.ble.mesh.ui.adapter.AddDeviceAdapter
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.DeviceHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.ui.remote_help.ui.RemoteOperateEventActivity
import com.lorreto.ble.mesh.util.BleUtils
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import com.google.gson.Gson
import com.telink.ble.mesh.entity.AdvertisingDevice
import java.util.Locale

/**
 * Screen for discovering devices and adding them to a mesh network; remote operation events arrive
 * through the RemoteOperateEventActivity base class.
 */
class AddDeviceActivity :
    RemoteOperateEventActivity<ActivityAddDeviceBinding>(), View.OnClickListener {

    private val TAG = "AddDeviceActivity"
    /**
     * Read from the "id" intent extra in initView, which falls back to 1 when the extra is absent.
     */
    private var projectId = 0L
    private var isAdding: Boolean = false
    private var circleAnim: Animation? = null
    private var isAllChecked = false
    private var projectInfoBean: ProjectBean? = null
    private var bluetoothStateReceiver: BluetoothStateReceiver? = null
    private var addDialog: AddDeviceDialog? = null
    private lateinit var addDevicesAdapter: AddDeviceAdapter
    /**
     * Snapshot of getNotTypeDevices taken on the first keystroke of a filter. Later keystrokes
     * filter this snapshot rather than the already narrowed adapter list.
     */
    private var tempDeviceList: List<DeviceListBean>? = null
    private val searchDevices = MeshNetWorkSearchHelper()
    private var fdsAddOrRemoveDeviceApi = MeshNetWorkAddOrRemoveHelper()

    //search filter
    private var isFirstFilter = true
    /**
     * Matched by mesh address in isFDSNodeConfigPublish.
     */
    private var publishFdsNodeInfoList = mutableListOf<FDSNodeInfo>()

    /**
     * Full adapter list captured when filtering starts, and put back into the adapter when the
     * query is cleared.
     */
    private var saveSearchDevice: List<DeviceListBean> = arrayListOf()
    override fun initEventAndData() {
        val lyFunction = VBind.inTitle.lyFunction
        lyFunction.setOnClickListener(this)
        VBind.tvAddAllDevice.setOnClickListener(this)
        VBind.etSearchDevices.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty query restores the saved list and restarts scanning. A non-empty query
            // stops the scan so new results cannot change the list while it is being filtered.
            override fun afterTextChanged(s: Editable?) {
                val filterStr = s.toString().trim()
                if (TextUtils.isEmpty(filterStr)) {
                    isFirstFilter = true
                    VBind.searchDelete.visibility = View.GONE
                    VBind.tvNoDevice.visibility = View.GONE
                    logD(TAG, "afterTextChanged:${saveSearchDevice.size}")
                    addDevicesAdapter.setDevList(this@AddDeviceActivity.saveSearchDevice.toMutableList())
                    scanDevices()
                }else {
                    VBind.searchDelete.visibility = View.VISIBLE
                    searchDevices.stopScan()
                    clearScanDeviceAnimation()

                    // Example: typing "l" snapshots the adapter lists and then filters. Typing
                    // "la" filters the same snapshot, so deleting back to "l" widens the result
                    // again instead of re-filtering the narrowed list.
                    val tempList = if (isFirstFilter) {
                        this@AddDeviceActivity.saveSearchDevice = addDevicesAdapter.getDevList()
                        this@AddDeviceActivity.tempDeviceList = addDevicesAdapter.getNotTypeDevices()
                        isFirstFilter = false
                        this@AddDeviceActivity.tempDeviceList
                    }else {
                        this@AddDeviceActivity.tempDeviceList
                    }

                    val filterList: MutableList<DeviceListBean> = mutableListOf()
                    // If the snapshot is empty, only the no-device label is shown and the adapter
                    // keeps its current list.
                    tempList!!.apply {
                        if (isEmpty()) {
                            VBind.tvNoDevice.visibility = View.VISIBLE
                        }else {
                            VBind.tvNoDevice.visibility = View.GONE
                            for ( deviceBean in this ){
                                // Case-insensitive substring match using Locale.ROOT, so "Lamp-01"
                                // matches the query "AMP".
                                if (deviceBean.deviceName.lowercase(Locale.ROOT).contains(filterStr.lowercase(Locale.ROOT))) {
                                    filterList.add(deviceBean)
                                }
                            }
                            if (filterList.isEmpty()) {
                                VBind.tvNoDevice.visibility = View.VISIBLE
                            }
                            addDevicesAdapter.setDevList(filterList)
                        }
                    }



                }
            }
        })
        val searchDelete = VBind.searchDelete
        searchDelete?.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_device
    }

    override fun initView() {
        projectId = intent.getLongExtra("id",1)
        // Keeps the screen on so scanning and adding are not interrupted by the display sleeping.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        VBind.tvSearchCount.text = getString(R.string.scene_control12, 0)
        // If no project row exists, projectInfoBean stays null and saveProjectData saves nothing.
        BoxMultiHelper.queryProjectFirstByProjectId(projectId)?.let {
            projectInfoBean = it
        }
        VBind.inTitle.tvHeadTitle.text = getString(R.string.light_word11)
        VBind.inTitle.ivFunction.setBackgroundResource(R.mipmap.add_light_select)
        VBind.inTitle.lyFunction.visibility = View.VISIBLE
        initRecyclerView()
        circleAnim = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate)
        val interpolator = LinearInterpolator()
        circleAnim?.interpolator = (interpolator)
        // Demo mode starts no scan here, but the Bluetooth check below still runs.
        if (!MineApp.isDemo) {
            scanDevices()
        }
        checkBleOpen()
        VBind.inTitle.ivActivityBack.setOnClickListener {
            pressBack()
        }

    }

    /**
     * When Bluetooth is off, stops the rotating scan indicator and shows a dialog. Its close
     * action does nothing; its other action asks BleUtils to turn Bluetooth on.
     */
    private fun checkBleOpen() {
        if (!BleUtils.getInstance().isBleOpen) {
            val title = AppUtils.getAppName() + getString(R.string.scene_word113)
            val content = getString(R.string.scene_word111)
            clearScanDeviceAnimation()
            CommonDialogs.showCloseOrSettingDialog(
                this, title, content,
                { }
            ) {
                BleUtils.getInstance().openBle(this)
            }
        }
    }

    private fun initRecyclerView() {
        addDevicesAdapter = AddDeviceAdapter()
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        VBind.rvLightDevice.layoutManager = manager
        VBind.rvLightDevice.adapter = addDevicesAdapter
        // Receives the adapter's device count after each addition, updates the header count, and
        // hides the empty labels once at least one device is listed.
        addDevicesAdapter.setAddAnDeviceCompleteCallback {
            VBind.tvSearchCount.text = getString(R.string.scene_control12, it)
            if (it > 0){
                goneNoDeviceView()
            }
        }
        addDevicesAdapter.setIsAllCheckListener { isChecked ->
            setCheck(isChecked)
        }
    }

    /**
     * Resets only the select-all icon and flag, not the adapter's checks. In remote-help mode it
     * sends a scanDevice order and returns; scanned devices then come back as sendScanedDevice
     * events.
     */
    private fun scanDevices() {
        setCheck(false)
        startScanDeviceAnimation()
        if (MineApp.isSupportRemoteHelp) {
            val json = RemoteHelpModel(RemoteOrderTypes.scanDevice).toJson()
            OperateRemoteController.instants.sendMsg(json)
            logD(TAG, "remote help scanDevice order：$json")
            return
        }

        searchDevices.startScanDevice(
            this,
            object : OnMeshNetWorkSearchCallback {
                override fun onDeviceSearch(
                    advertisingDevice: AdvertisingDevice,
                    deviceName: String,
                    type: String,
                    firmwareVersion: Int
                ) {
                    // Only the advertising device, its MAC address and the type are forwarded; the
                    // name and firmware version are not used.
                    onScannedDeviceFillIn(advertisingDevice, advertisingDevice.device.address, type)
                }

                override fun onScanFail() {
                    clearScanDeviceAnimation()
                    ToolUtil.getInstance().showLong(this@AddDeviceActivity, getString(R.string.scene_word78))
                }

                override fun onScanTimeOut() {
                    clearScanDeviceAnimation()
                }
            }
        )

    }

    /**
     * Shared by the local scan and remote events; remote events pass a null device. Every device
     * is added unchecked with isType false.
     */
    private fun onScannedDeviceFillIn( device: AdvertisingDevice?,macAddress: String, deviceType: String){
        addDevicesAdapter.addDevices(
            device,
            macAddress, deviceType, isType = false,
            isCheck = false
        )
        logD(TAG, "onDeviceSearch  addDevices:$macAddress")
    }

    /**
     * Hides both empty-state labels, changing each only if it is visible.
     */
    private fun goneNoDeviceView(){
        VBind.tvNoDevice.apply {
            if (isVisible()) {
                gone()
            }
        }

        VBind.tvNoDevice1.apply {
            if (isVisible()) {
                gone()
            }
        }
    }

    private fun startScanDeviceAnimation() {
        circleAnim?.apply {
            VBind.ivSearchCircle.startAnimation(this)
        }
    }

    private fun clearScanDeviceAnimation() {
        // Nothing to clear if the animation was never loaded.
        if (circleAnim == null) return
        VBind.ivSearchCircle.clearAnimation()
    }

    /**
     * Handles remote-help replies for scan results, per-device add results, and the final mesh
     * data.
     */
    override fun onLiveEventOperateRemoteHelp(bean: RemoteHelpModel) {
        when (bean.order) {
            RemoteOrderTypes.sendScanedDevice -> {
                // Every branch returns early on a blank payload.
                if (bean.data.isNullOrBlank()) return
                val bean = Gson().fromJson(bean.data, DeviceHelpModel::class.java)
                onScannedDeviceFillIn(null,bean.device_macAddress,bean.device_type)
                logD(TAG, "onScanedDeviceFillIn:${bean.device_name},${bean.device_macAddress}")
            }
            RemoteOrderTypes.addSuccessedDevice -> {
                if (bean.data.isNullOrBlank()) return
                val addBean = Gson().fromJson(bean.data, DeviceHelpModel::class.java)
                // Success and fail counts live in RemoteConfig, so they add up across separate
                // messages until initRemoteDealCount resets them.
                if (addBean.isSuccess) RemoteConfig.remoteDealSuccessCount++ else RemoteConfig.remoteDealFailCount++
                val remoteDevices = addDevicesAdapter.getCheckRemoteDevices()
                // Progress uses the number of checked remote devices as the total, which matches
                // the size shown when the add order was sent.
                onAddDeviceInNetStatusChange(
                    RemoteConfig.remoteDealSuccessCount,
                    RemoteConfig.remoteDealFailCount,
                    remoteDevices.size
                )
                logD(
                    TAG,
                    "Project页监听到RemoteOrderTypes.addSuccessedDevice,我选中的数目：${remoteDevices.size},实际添加了的数目：${RemoteConfig.remoteDealSuccessCount}"
                )
            }
            RemoteOrderTypes.resultActionDevice -> {
                if (bean.data.isNullOrBlank())  return
                val meshNetInfo = ContentCoverUtil.formatMeshNetInfo(bean.data)
                meshNetInfo?.let {
                    // When the imported mesh data is saved, projectInfoBean is replaced so that
                    // onPause persists the imported project. The counters are reset only after the
                    // final dialog has been shown.
                    if (BoxMultiHelper.inputRemoteData(it, true)) {
                        projectInfoBean = it.project
                        val remoteDevices = addDevicesAdapter.getCheckRemoteDevices()
                        showAddDeviceCompleteDialogChange(
                            RemoteConfig.remoteDealSuccessCount,
                            remoteDevices.size
                        )
                        RemoteConfig.initRemoteDealCount()
                    } else logD(TAG, "数据import到本地失败了")

                }
            }
            else -> {}
        }
    }

    /**
     * Sends the checked devices' MAC addresses joined by commas (for example "A,B" for two
     * devices) and opens a progress dialog sized to that count. Nothing is sent when no device is
     * checked.
     */
    private fun orderRemoteHelpDevice2Net() {
        val remoteDevices = addDevicesAdapter.getCheckRemoteDevices()
        if (remoteDevices.isEmpty()) {
            ToolUtil.getInstance().showShort(this, getString(R.string.scene_word41))
            return
        }
        val addressStr = remoteDevices.joinToString(",") { it.device_macAddress }
        logD(TAG, "startAddDevice--拿到的地址字符串发送：$addressStr")

        val json = RemoteHelpModel(RemoteOrderTypes.startAddDevice, addressStr).toJson()
        OperateRemoteController.instants.sendMsg(json)
        showAddDeviceStatusDialog(remoteDevices.size)
    }

    /**
     * Local add requires Bluetooth on and at least one checked device. Scanning is stopped first
     * so it does not run during provisioning.
     */
    private fun addLocalDevice2MeshNet() {
        if (!BleUtils.getInstance().isBleOpen) {
            ToolUtil.getInstance().showShort(this, getString(R.string.bluetooth_open_true))
            return
        }

        // Captured by the callback object below; each onSuccess or onFail call increments one of
        // them.
        var successCount = 0
        var failCount = 0

        val deviceList = addDevicesAdapter.getLocalCheckDevices()
        if (deviceList.isEmpty()) {
            ToolUtil.getInstance().showShort(this, getString(R.string.scene_word41))
            return
        }
        logD(TAG, "AddDeviceActivity size:${deviceList.size}")

        isAdding = true
        searchDevices.stopScan()
        clearScanDeviceAnimation()
        showAddDeviceStatusDialog(deviceList.size)
        fdsAddOrRemoveDeviceApi.deviceAddNetWork(this,projectId,deviceList,object : OnMeshNetWorkAddCallback {

            override fun onComplete(isAllSuccess: Boolean, fdsNodes: List<FDSNodeInfo>) {
                // The dialog result uses the successCount accumulated from onSuccess calls, not
                // isAllSuccess.
                onAddDeviceInNetComplete(successCount,deviceList.size,fdsNodes)
                logD(TAG, "AddDeviceActivity isAllSuccess:$isAllSuccess size:${fdsNodes.size}")
            }

            override fun onSuccess(macAddress: String) {
                super.onSuccess(macAddress)
                successCount++
                onAddDeviceInNetStatusChange(successCount, failCount, deviceList.size)
                logD(TAG, "onFDSNodeSuccess() =========> macAddress:$macAddress")
            }

            override fun onFail(macAddress: String) {
                super.onFail(macAddress)
                failCount++
                onAddDeviceInNetStatusChange(successCount, failCount, deviceList.size)
                logD(TAG, "onFDSNodeFail() =========> macAddress:$macAddress")
            }

        })
    }

    /**
     * Shows the index of the next device being processed. Example: 5 devices, 2 succeeded and 1
     * failed gives total 3, which is less than 5, so the tip reads 4 of 5. Once total reaches the
     * size, nothing changes here; the completion dialog takes over.
     */
    private fun onAddDeviceInNetStatusChange(successCount: Int, failCount: Int, deviceListSize: Int) {
        addDialog?.clearAnimation()
        val total = successCount + failCount
        if (total < deviceListSize) {
            val formatStr = String.format(getString(R.string.scene_word39), total + 1, deviceListSize)
            addDialog?.changeTip(formatStr)
            addDialog?.setCount(total + 1, deviceListSize)
            addDialog?.startAnimation()
        }
    }

    private fun onAddDeviceInNetComplete(successCount: Int, deviceListSize: Int, fdsNodes: List<FDSNodeInfo>) {
        isAdding = false
        showAddDeviceCompleteDialogChange(successCount, deviceListSize)
    }

    /**
     * Opens at 1 of listLength and cannot be cancelled. The spinner starts after 200 ms through
     * mHandler, and closing the dialog finishes the activity with result code 3.
     */
    private fun showAddDeviceStatusDialog(listLength: Int) {
        val formatStr = String.format(getString(R.string.scene_word39), 1, listLength)
        addDialog = AddDeviceDialog(formatStr, false)
        addDialog?.setCount(1, listLength)
        addDialog?.show(supportFragmentManager,"ProDialog")
        addDialog?.isCancelable = false
        mHandler.postDelayed({
            addDialog?.startAnimation()
        }, 200)
        addDialog?.setOnCloseDialog {
            addDialog?.dismiss()
            setResult(3)
            finish()
        }
    }

    /**
     * Status 2 means all succeeded, 4 means none did, and 3 means a partial result. Example: 5
     * requested and 3 succeeded gives failureCount 2. Equality is checked first, so zero of zero
     * shows as success.
     */
    private fun showAddDeviceCompleteDialogChange(successCount: Int, listLength: Int) {
        if (successCount == listLength) {
            val successTip = String.format(getString(R.string.scene_word40),
                successCount, successCount)
            addDialog?.switchStatus(successTip, 2)
        } else if (successCount == 0) {
            addDialog?.switchStatus(getString(R.string.scene_word45), 4)
        } else {
            val failureCount = listLength - successCount
            val failureTip = String.format(getString(R.string.scene_word44),
                successCount, failureCount)
            // The partial-result text is parsed as HTML in compact mode before it is shown.
            addDialog?.switchStatus(Html.fromHtml(failureTip, Html.FROM_HTML_MODE_COMPACT), 3)
        }
    }


    /**
     * Collects the MAC addresses of nodes whose firmwareVersion is 0, and clears the auto-connect
     * filter whenever any nodes exist. Example: with 3 nodes, 2 of them at version 0, the list
     * size 2 differs from 3, so if the connected node is also version 0 the filter is set and the
     * connection dropped.
     */
    fun setAutoConnectFilterDevices() {
        if (FDSMeshApi.getInstance().fdsNodes.size != 0) {
            MeshLogin.getInstance().clearAutoConnectFilterDevicesList()
            val list = mutableListOf<String>()
            for (`info` in FDSMeshApi.getInstance().fdsNodes) {
                logD(TAG, "firmwareVersion:" + `info`.firmwareVersion +
                        " maxAddress:"+`info`.macAddress)
                if(`info`.firmwareVersion == 0){
                    list.add(`info`.macAddress)
                }
            }
            logD(TAG, "getConnectedFDSNodeInfo firmwareVersion:"+
                    FDSMeshApi.getInstance().connectedFDSNodeInfo?.firmwareVersion)
            if(list.size > 0 && list.size != FDSMeshApi.getInstance().fdsNodes.size){
                if(FDSMeshApi.getInstance().connectedFDSNodeInfo?.firmwareVersion == 0){
                    logD(TAG,"setAutoConnectFilterDevicesList...")
                    MeshLogin.getInstance().setAutoConnectFilterDevicesList(list)
                    MeshLogin.getInstance().disconnect()
                }
            }
        }
    }

    /**
     * Linear search by mesh address; an empty list returns false without looping.
     */
    private fun isFDSNodeConfigPublish(fdsNodeInfo: FDSNodeInfo): Boolean {
        if (publishFdsNodeInfoList.isEmpty()) {
            return false
        }
        for ( info in publishFdsNodeInfoList ) {
            if (info.meshAddress == fdsNodeInfo.meshAddress) {
                return true
            }
        }
        return false
    }

    /**
     * Updates only the flag and the title icon; onClick applies the check state to the adapter
     * separately.
     */
    private fun setCheck(isCheck: Boolean) {
        isAllChecked = isCheck
        if (isAllChecked) {
            VBind.inTitle.ivFunction.setBackgroundResource(R.mipmap.add_light_selected)
        }else {
            VBind.inTitle.ivFunction.setBackgroundResource(R.mipmap.add_light_select)
        }
    }

    /**
     * Result code 1 marks leaving through back, as opposed to 3 from the dialog's close action.
     */
    fun pressBack() {
        setResult(1)
        finish()
    }

    override fun onClick(v: View) {
        when(v.id){
            // Toggles select-all for both the icon and every adapter row.
            R.id.ly_function -> {
                isAllChecked = !isAllChecked
                setCheck(isAllChecked)
                addDevicesAdapter.allCheck(isAllChecked)
            }
            // Clearing the text fires afterTextChanged with an empty string, which restores the
            // list and rescans.
            R.id.search_delete -> VBind.etSearchDevices.setText("")
            R.id.tv_add_all_device -> {
                // Remote-help mode sends an add order instead of provisioning locally.
                if (MineApp.isSupportRemoteHelp){
                    orderRemoteHelpDevice2Net()
                    return
                }
                addLocalDevice2MeshNet()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Without Bluetooth or location permission it navigates away, but execution continues and
        // the receiver below is still registered.
        if (!onCheckHaveBlePermission() || !onCheckHaveLocationPermission()) {
            logD(TAG,"${javaClass.name} 没有蓝牙权限，退出")
            onGoBackSceneListPage()
        }
        // The null check registers at most one receiver per resume; onPause unregisters it and
        // sets the field back to null.
        if (bluetoothStateReceiver == null) {
            bluetoothStateReceiver = BluetoothStateReceiver()
            val intentFilter = IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
            registerReceiver(bluetoothStateReceiver, intentFilter)
        }
    }

    override fun onPause() {
        super.onPause()
        // Outside demo mode the current mesh JSON and group and node counts are saved on every
        // pause.
        if (!MineApp.isDemo) {
            saveProjectData()
        }
        if (bluetoothStateReceiver != null) {
            unregisterReceiver(bluetoothStateReceiver)
            bluetoothStateReceiver = null
        }
    }

    private fun saveProjectData() {
        try {
            // Values come from FDSMeshApi. Any exception is printed and otherwise ignored, so a
            // failed save does not stop the pause.
            projectInfoBean?.meshJson = FDSMeshApi.getInstance().currentMeshJson
            projectInfoBean?.groupNum = FDSMeshApi.getInstance().groups.size
            projectInfoBean?.deviceNum = FDSMeshApi.getInstance().fdsNodes.size
            projectInfoBean?.let { BoxMultiHelper.saveProject(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Covers both the back path and the dialog-close path. It dismisses the dialog and destroys
     * both helpers after the base finish.
     */
    override fun finish() {
        super.finish()
        addDialog?.dismiss()
        searchDevices.destroy()
        fdsAddOrRemoveDeviceApi.destroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending delayed posts, such as the dialog spinner start and the Bluetooth-state
        // reactions, so none run after destruction.
        mHandler.removeCallbacksAndMessages(null)
    }


    /**
     * Reacts to Bluetooth adapter state changes while the screen is resumed.
     */
    private inner class BluetoothStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                // The default 0 matches neither STATE_OFF nor STATE_ON, so a missing extra is
                // ignored.
                val btState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                when (btState) {
                    BluetoothAdapter.STATE_OFF -> {
                        // After 300 ms, re-runs the Bluetooth check, which stops the animation and
                        // prompts the user to turn Bluetooth on.
                        mHandler.postDelayed({ checkBleOpen() }, 300)
                        logD(TAG, "监听到蓝牙的关闭")
                    }
                    BluetoothAdapter.STATE_ON -> {
                        logD(TAG, "监听到蓝牙的开启")
                        // After 300 ms, restarts scanning once Bluetooth is back on.
                        mHandler.postDelayed({ scanDevices() }, 300)
                    }
                }
            }
        }
    }
}
