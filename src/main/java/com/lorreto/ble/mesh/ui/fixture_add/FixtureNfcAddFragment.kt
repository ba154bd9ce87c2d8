/*
 * Adds mesh light fixtures by tapping their NFC tags. Each tag's text is turned into a MAC
 * address, and NfcHandler resets that device's Bluetooth. The address is then matched against the
 * view model's pool of scanned BLE devices. A matched device is queued for provisioning and
 * listed. An unmatched one is shown as a placeholder row, and its address is kept for a timed
 * recheck. The view model owns the device list, search pool, work pool and queue, and this
 * fragment refreshes the adapter and status line from its LiveData events. The isInterceptStatus
 * value is set before the delete and exit dialogs and restored through
 * onCancelInterceptRecoverWork; while it is 2, tags are ignored.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentNfcAddDeviceBinding
import com.lorreto.ble.mesh.dialog.NfcUseRemindDialog
import com.lorreto.ble.mesh.dialog.ProgressLoadingDialog
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.getAppVM
import com.lorreto.ble.mesh.ktx.colonMacAddr
import com.lorreto.ble.mesh.ktx.isValidMacAddress
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.setTouchRect
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogViewModel
import com.lorreto.ble.mesh.ui.fixture_add.adapter.NfcAddDeviceAdapter
import com.lorreto.ble.mesh.ui.fixture_add.bean.NfcDeviceBean
import com.lorreto.ble.mesh.ui.fixture_add.viewmodel.NfcAddDeviceVM
import com.lorreto.ble.mesh.ui.home.FixtureAddTypeConfig
import com.lorreto.ble.mesh.ui.home.SystemCheckFeatureType
import com.lorreto.ble.mesh.ui.home.SystemResultFeatureType
import com.lorreto.ble.mesh.ui.home.helper.ContentCoverUtil
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.ui.nfc.NfcHandler
import com.lorreto.ble.mesh.ui.nfc.NfcListener
import com.lorreto.ble.mesh.util.BleUtils
import com.lorreto.ble.mesh.util.OnlyToast
import com.lorreto.ble.mesh.util.PermissionConst
import com.lorreto.ble.mesh.util.SpUtils
import com.lorreto.ble.mesh.util2.CalculateUtil
import com.lorreto.ble.mesh.util2.FuncUtil
import com.hjq.permissions.OnPermissionCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements NfcListener and passes itself to NfcHandler, so tag reads and NFC state arrive
 * through appendResponse, onNoneDevice, onNfcNoneOpen and onNfcOpened.
 */
class FixtureNfcAddFragment : BaseVBFragment<FragmentNfcAddDeviceBinding>(), NfcListener {
    companion object {
        /**
         * Read in initView as an Int; a missing argument or a missing arguments bundle both give
         * group address 0.
         */
        const val ARGS_GROUP_ADDRESS = "args_group_address"
        @JvmStatic
        fun newInstance() = FixtureNfcAddFragment()
    }
    /**
     * Fragment-scoped, so the device list, pools and queue live only with this fragment; the three
     * view models below are activity-scoped and shared with the activity's other fragments.
     */
    internal val viewModel by viewModels<NfcAddDeviceVM>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val sharedDataVM: SharedDataViewModel by activityViewModels()
    private val rightFuncViewModel : MainLandRightDialogViewModel by activityViewModels()

    /**
     * Main-looper handler for the delayed finish and Bluetooth-state work; onDestroy clears every
     * pending callback on it.
     */
    private val mHandler= Handler(Looper.getMainLooper())
    /**
     * Stays null until initView, so every use goes through a safe call.
     */
    private var nfcHandler : NfcHandler? = null
    internal var adapter : NfcAddDeviceAdapter? = null
    private var waitConfirmFinishDialog : ProgressLoadingDialog? = null
    /**
     * Holds at most one pending recheck: each new unmatched tag cancels it and starts a new one,
     * so the 5 s wait counts from the latest unmatched tag.
     */
    private var checkNotInSearchPoolResetAgainJob : Job? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentNfcAddDeviceBinding.inflate(inflater, container, false)

    /**
     * Registered against viewLifecycleOwner and also removed explicitly in onDestroyView.
     */
    private lateinit var backCallback: OnBackPressedCallback
    override fun initEventAndData() {
        vBind.commonTitle.tvTitle.text = getString(R.string.nfc_add_word11)
        vBind.commonTitle.tvPressBack.setOnClickListener { onFinishPress() }

        // Enabled from the start, so system back always goes through onFinishPress's confirmation
        // instead of popping the page directly.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onFinishPress()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        initView()
    }

    private fun initView() {
        // Runs before the adapter binds nfcDeviceList and before onQueueWork starts the queue.
        viewModel.initNfcWorkQueue()
        //保持屏幕常亮
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //禁用快捷方式
        getAppVM().disableShortCut(requireContext(), "shortcut_id_nfc_add")
        vBind.commonTitle.tvRightFunction.text = getString(R.string.word_light_fixture_201)
        vBind.commonTitle.tvRightFunction.visible()
        // The finish button starts disabled; onChangeWorkCountExplain enables it once the device
        // list has any row.
        changeConfirmBtnEnableState(false)
        vBind.commonTitle.tvRightFunction.setOnClickListener { onFinishPress() }
        vBind.ivRightTopTips.setOnClickListener { showUseTipDialog() }
        vBind.ivRightTopTips.setTouchRect(20)// 拓展右上角icon可点击区域
        viewModel.projectId = mainViewModel.projectId
        viewModel.groupAddress = arguments?.getInt(ARGS_GROUP_ADDRESS, 0) ?: 0
        sharedDataVM.currentFixtureAddTypeConfig = FixtureAddTypeConfig.Nfc
        // The handler gets this fragment as its listener and is initialised before the permission
        // check and the list setup.
        nfcHandler = NfcHandler(this).also { it.init(requireContext()) }
        // Returns quietly when Bluetooth and location permissions are already held; otherwise it
        // asks through a dialog.
        onCheckPermission()

        vBind.rv.layoutManager = LinearLayoutManager(requireContext())
        // Each row's delete action goes to onDeleteSomeOnePress, which confirms before anything is
        // removed.
        adapter = NfcAddDeviceAdapter(viewModel.nfcDeviceList) { i, item -> onDeleteSomeOnePress(i, item) }
        vBind.rv.adapter = adapter
        adapter!!.setEmptyView(R.layout.nfc_fixture_add_empty_view)
        onChangeWorkCountExplain()

        // 演示模式下不监听事件，也不启动添加队列
        if (mainViewModel.isDemo) return
        // Only registered outside demo mode, so in demo mode NFC intents and queue events never
        // reach this page.
        onObserverEvent()
        viewModel.onQueueWork(requireActivity())
    }

    override fun initObserver() {
        super.initObserver()
        // Registered for every mode, demo included, unlike the observers in onObserverEvent.
        sharedDataVM.commonBleStateChangeObserver.observe(viewLifecycleOwner) { onBluetoothStateChange(it)}
        // The value itself is ignored; any post to this event restarts the mesh search.
        sharedDataVM.nfcPageScanDeviceRestartLiveData.observe(viewLifecycleOwner) {
            viewModel.onMeshSearchDevice(requireContext())
        }
    }

    private fun showUseTipDialog() {
        NfcUseRemindDialog(requireContext(), 1).showDialog()
    }

    override fun onStart() {
        super.onStart()
        // The usage tip shows once per install; the flag is saved right after the first display.
        if (!SpUtils.decodeBoolean("has_been_showed_nfc_inner_first_load_tip")) {
            showUseTipDialog()
            SpUtils.encode("has_been_showed_nfc_inner_first_load_tip", true)
        }

        // The search restarts on every onStart, so returning from the background refills the
        // search pool.
        viewModel.onMeshSearchDevice(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Tag reads are accepted only while the page is resumed; onPause turns them off again.
        nfcHandler?.enableNfc(requireActivity())
        logD(TAG, "nfc onResume", false)
    }

    override fun onPause() {
        super.onPause()
        nfcHandler?.disableNfc(requireActivity())
        logD(TAG, "nfc onPause", false)
    }

    override fun onDestroyView() {
        // Removes the back callback when the view goes, before the add-type config returns to its
        // default.
        backCallback.remove()
        sharedDataVM.resetFixtureAddTypeDefault()
        super.onDestroyView()
    }
    override fun onDestroy() {
        super.onDestroy()
        getAppVM().enableShortCut(requireContext(), "shortcut_id_nfc_add")
        // Passing null removes all pending callbacks, so a delayed finish or Bluetooth check
        // cannot run after destroy.
        mHandler.removeCallbacksAndMessages(null)
        viewModel.destroyWorkQueueAndApi()
        checkNotInSearchPoolResetAgainJob?.cancel()
        checkNotInSearchPoolResetAgainJob = null
        nfcHandler?.onDestroy()
    }

    /**
     * Both the enabled and selected flags follow the same value.
     */
    private fun changeConfirmBtnEnableState(enable : Boolean) {
        vBind.commonTitle.tvRightFunction.isEnabled = enable
        vBind.commonTitle.tvRightFunction.isSelected = enable
    }
    private fun onCheckPermission() {
        // Asks nothing when both permissions are present.
        if (checkHaveBleAndLocationPermission()) return

        CommonOptionHintDialog(childFragmentManager)
            .setTitle(getString(R.string.text_authorization))
            .setContent(getString(R.string.text_bluetooth_permission_tip))
            .setLeftIconText(getString(R.string.cancel_text))
            .setRightIconText(getString(R.string.open_text))
            .setActionListener(object : CommonOptionHintDialog.OnActionListener{
                override fun onRightIcon() {
                    PermissionConst.requestBleNormalWorkPermission(
                        requireActivity(),
                        getString(R.string.permission_code_1),
                        object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            }
                        }
                    )
                }
            }).show()
    }

    private fun onObserverEvent() {
        // 系统回传的NFC Intent
        sharedDataVM.handleNewIntentEventLiveData.observe(viewLifecycleOwner) {
            // The tag goes to NfcHandler before the Bluetooth check, so the read is not held back
            // by the dialog shown below.
            nfcHandler?.readNfcIdAndTextCallback(it)
            if (!BleUtils.instance.isBleOpen()) {
                showBleNoneOpenDialog()
                return@observe
            }

            // Before Android 12, BLE scanning depends on location services, so only there does a
            // switched-off location setting trigger the check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                if (!BleUtils.instance.isCheckGPSOpen(requireContext())) {
                    sharedDataVM.startCheckBleRelatedLiveData.postValue(SystemCheckFeatureType.LocationSwitchOpen)
                }
            }
        }
        // Fires when a device shown as a placeholder turns up in the scan; the view model swaps in
        // the real data and queues it, then these callbacks refresh the list and counts.
        viewModel.searchPoolChangeLiveData.observe(viewLifecycleOwner) {
            viewModel.matchFalseDataItemPut2Queue(it, { adapter?.notifyDataSetChanged() }, { onChangeWorkCountExplain() })
            logD(TAG, "搜索池已有" + it.first.device.address + "，已通知它换真数据，并放入队列（若原无）")
        }
        viewModel.onChangeWorkCountExplainNotifyLiveData.observe(viewLifecycleOwner) { onChangeWorkCountExplain() }
        // The event value is the adapter position to redraw.
        viewModel.onChangeDeviceStatusNotifyLiveData.observe(viewLifecycleOwner) { adapter?.notifyItemChanged(it) }
        viewModel.onDirectCompleteFinishLiveData.observe(viewLifecycleOwner) { onCompleteFinish() }
        viewModel.showBleNoneOpenDialogLiveData.observe(viewLifecycleOwner) { showBleNoneOpenDialog() }
        viewModel.onEventTrackingResultLiveData.observe(viewLifecycleOwner) {
            sharedDataVM.putEventTrackingMeshAddConnect(it.first, it.second, "Nfc")
        }
    }

    /**
     * Returns null, and schedules nothing, when no address is waiting. Otherwise, after 5 s, each
     * address still missing from the pool becomes a label such as "GD_LED-xxxx". For example, with
     * the set {A, B} where A has since been scanned, only B's label remains. If any label remains
     * and no row has status 1, 3 or 4, the search restarts and the labels are shown in a long
     * toast 5 s later.
     */
    private fun onDelay5000SecondCheckDeviceStart() : Job? {
        if (viewModel.notInSearchPoolDeviceMacSet.isEmpty()) return null

       return lifecycleScope.launch {
            delay(5000L)
            // 收集仍不在搜索池中的设备
            val errorDeviceLast4Mac = ArrayList<String>()
            viewModel.notInSearchPoolDeviceMacSet.forEach {
                // Searches a copy of the pool, so pool changes during the check do not affect the
                // loop.
                if (viewModel.searchedDevicePool.toMutableList().any { item -> item.first.device.address == it }) return@forEach
                errorDeviceLast4Mac.add("GD_LED-${ContentCoverUtil.getMacLast4NumberStr(it)}")
            }
            // 列表中有状态为1、3、4的设备时不提示
            val isEveryOneNotInWork = viewModel.nfcDeviceList.toList()
                .filter { it.status == 3 || it.status == 4 || it.status == 1 }
                .isEmpty()
            if (errorDeviceLast4Mac.isNotEmpty() && isEveryOneNotInWork) {
                viewModel.onMeshSearchDevice(requireContext())
                delay(5000L)
                OnlyToast.showLongToast(errorDeviceLast4Mac.joinToString(",") + getString(R.string.nfc_add_word33))
            }
        }
    }

    /**
     * Removes the row first, then the device's search-pool entry and queue entry, each looked up
     * by MAC. A part that is not found is only logged, so a placeholder row with no pool or queue
     * entry still deletes.
     */
    private fun deleteItem(position: Int, item: NfcDeviceBean) {
        adapter?.removeAt(position)
        viewModel.findDeviceInSearchPool(item.deviceMacAddress)?.apply {
            viewModel.searchedDevicePool.remove(this)
            logD(TAG, "${item.deviceMacAddress}，已从搜索池中删除")
        } ?: logD(TAG, "${item.deviceMacAddress}不存在于搜索池中，所以不走搜索池中删除的逻辑")

        viewModel.findDeviceInQueue(item.deviceMacAddress)?.apply {
            val result = viewModel.onQueueDeleteDeviceItem(this)
            logD(TAG, "${item.deviceMacAddress}，是否成功删除了队列中的当前项：${(result)}")
        } ?: logD(TAG, "${item.deviceMacAddress}不存在于队列中，所以不走队列中删除的逻辑")

        adapter?.notifyItemChanged(position)
        // Restores the empty view once the last row is gone; the hasEmptyView check keeps it from
        // being set twice.
        if (viewModel.nfcDeviceList.isEmpty()) {
            if (adapter?.hasEmptyView() != true) adapter?.setEmptyView(R.layout.nfc_fixture_add_empty_view)
        }

        onChangeWorkCountExplain()
    }

    /**
     * Rebuilds the status line from the view-model counts. With 2 successes and 3 waiting, it
     * reads "<idle>: 2 <lights>  <configuring>: 3 <lights>".
     */
    private fun onChangeWorkCountExplain() {
        val lights = getString(R.string.nfc_add_word9)
        val devIdle = getString(R.string.nfc_add_word8)
        val searching = getString(R.string.nfc_add_word5)
        val configuring = getString(R.string.nfc_add_word7)

        val addN = viewModel.successDevices.size
        val waitN = viewModel.waitDevices.size
        val textHead = "$devIdle: $addN $lights"

        val formatTxt = "$textHead  $configuring: $waitN $lights"
        vBind.tvAddDeviceStatus.text = formatTxt
        // Every count refresh also syncs the finish button, which is enabled only while the list
        // has rows.
        changeConfirmBtnEnableState(viewModel.nfcDeviceList.isNotEmpty())
    }

    private fun onDeleteSomeOnePress(position: Int, item: NfcDeviceBean) {
        // Set before the dialog opens; both buttons end in onCancelInterceptRecoverWork, so work
        // resumes whichever is chosen.
        viewModel.isInterceptStatus = 3
        CommonOptionHintDialog(childFragmentManager)
            .setTitle(getString(R.string.nfc_add_word27))
            .setLeftIconText(getString(R.string.nfc_add_word26))
            .setRightIconText(getString(R.string.nfc_add_word25))
            .setActionListener(object : CommonOptionHintDialog.OnActionListener{
                override fun onLeftIcon() {
                    viewModel.onCancelInterceptRecoverWork()
                }
                override fun onRightIcon() {
                    // The position is looked up again at confirm time, because rows inserted at
                    // the top while the dialog was open shift the position passed in. If the item
                    // is already gone, nothing is deleted.
                    val index = viewModel.nfcDeviceList.indexOf(item)
                    if (index >= 0) deleteItem(index, item)
                    viewModel.onCancelInterceptRecoverWork()
                }
            }).show()
    }

    //点击完成
    private fun onFinishPress() {
        // Set before the pending lists are read, so exit handling starts from this state.
        viewModel.isInterceptStatus = 1
        val linkingDevices = viewModel.linkingDevices
        val waitDevices = viewModel.waitDevices

        //0正在配网且有等待 1仅正在配网 2仅等待配网
        val dialogStatus: Int?
        val dialogContent: String
        // With nothing linking or waiting, the page finishes at once with no dialog.
        if (linkingDevices.isEmpty() && waitDevices.isEmpty()) {
            onCompleteFinish()
        }else{
            // Both lists are non-empty: the text gets the waiting count and the name of the last
            // linking device; the branches below use only one of these.
            if (linkingDevices.isNotEmpty() && waitDevices.isNotEmpty()) {
                dialogStatus = 0
                dialogContent = String.format(
                    getString(R.string.nfc_add_word19),
                    waitDevices.size,
                    linkingDevices.last().deviceName
                )
            } else {
                if (waitDevices.isEmpty()) {
                    dialogStatus = 1
                    dialogContent = String.format(
                        getString(R.string.nfc_add_word20),
                        linkingDevices.last().deviceName
                    )
                } else {
                    dialogStatus = 2
                    dialogContent = String.format(
                        getString(R.string.nfc_add_word22),
                        waitDevices.size
                    )
                }
            }
            CommonOptionHintDialog(childFragmentManager)
                .setTitle(dialogContent)
                .setLeftIconText(getString(R.string.nfc_add_word26))
                .setRightIconText(getString(R.string.nfc_add_word25))
                .setActionListener(object : CommonOptionHintDialog.OnActionListener{
                    override fun onLeftIcon() {
                        viewModel.onCancelInterceptRecoverWork()
                    }
                    // The linking list is checked again at press time, so if linking ended while
                    // the dialog was open, the page exits directly.
                    override fun onRightIcon() {
                        // 仍有正在配网的设备时，等待其完成后再退出
                        if (dialogStatus == 2
                            || viewModel.linkingDevices.isEmpty()
                        ) {
                            onCompleteFinish()
                        } else {
                            // Status 2 makes appendResponse ignore new tags while the loading
                            // dialog waits; onCompleteFinish closes that dialog when it runs.
                            viewModel.isInterceptStatus = 2
                            showLoading(R.string.nfc_add_word21)
                        }
                    }
                }).show()
        }
    }

    /**
     * Reports the finished list, then leaves after a delay. The delay is 600 ms when the list has
     * rows but none succeeded, so that toast shows first; otherwise it is 0.
     */
    private fun onCompleteFinish() {
        sharedDataVM.onEventTrackingMeshDeviceAddFinish(
            mainViewModel.projectId,
            viewModel.completeNfcAddList
        )

        // Captured before the delay, so the later check uses the list state at the moment of
        // finishing.
        val isAdd = viewModel.nfcDeviceList.isNotEmpty()
        var delayMilliSecond = 0L

        if (viewModel.isNoneSuccessDeviceInNotEmptyDeviceList()) {
            OnlyToast.showToast(getString(R.string.nfc_add_word28))
            delayMilliSecond = 600L
        }

        mHandler.postDelayed({
            dismissLoading()
            if (isAdd) {
                // The completed list goes to the main view model only when rows were added, so an
                // empty session posts nothing.
                mainViewModel.fixtureNodeMeshAddCompleteLiveData.postValue(viewModel.completeNfcAddList)
            }
            onFinishPage()
        }, delayMilliSecond)
    }

    private fun onFinishPage() {
        // navigateUp returns false when there is nothing to pop; the page is then treated as
        // hosted in the right-side dialog, and that dialog is closed instead.
        if (!findNavController().navigateUp()) {
            rightFuncViewModel.closeRightDialogFragment()
        }
    }

    private fun showLoading(@StringRes strId : Int) {
        // The wait is capped at 60 × 1000 = 60,000 ms; dismissing with back or on timeout both
        // resume the queue, and a timeout also shows a toast.
        waitConfirmFinishDialog = ProgressLoadingDialog(getString(strId), 60 * 1000L).apply {
            setOnKeyPressBackListener(object : ProgressLoadingDialog.OnKeyPressBackListener{
                override fun onBackPressDismiss() {
                    viewModel.onCancelInterceptRecoverWork()
                }
                override fun onTimeOutDismiss() {
                    viewModel.onCancelInterceptRecoverWork()
                    OnlyToast.showToast(getString(R.string.callback_chao))
                }
            })
        }

        waitConfirmFinishDialog?.show(childFragmentManager, "nfc_loading_dialog")
    }

    private fun dismissLoading() {
        waitConfirmFinishDialog?.dismiss()
        waitConfirmFinishDialog = null
    }

    private fun onBluetoothStateChange(status: Int) {
        when (status) {
            BluetoothAdapter.STATE_ON -> {
                logD(TAG, "NFC页监听到蓝牙的开启", false)
                // Waits 300 ms after Bluetooth reports on before restarting the mesh search.
                mHandler.postDelayed({
                    viewModel.onMeshSearchDevice(requireContext())
                }, 300L)
            }
            BluetoothAdapter.STATE_OFF -> {
                // Checks again after 300 ms, so the dialog appears only if Bluetooth is still off
                // by then.
                mHandler.postDelayed({
                    if (!BleUtils.instance.isBleOpen()) showBleNoneOpenDialog()
                }, 300L)
                logD(TAG, "NFC页监听到蓝牙的关闭", false)
            }
        }
    }

    private fun showBleNoneOpenDialog() {
        CommonOptionHintDialog(childFragmentManager)
            .setTitle(AppUtils.getAppName() + getString(R.string.scene_word113))
            .setContent(getString(R.string.scene_word111))
            .setLeftIconText(getString(R.string.scene_word43))
            .setRightIconText(getString(R.string.setting))
            .setActionListener(object : CommonOptionHintDialog.OnActionListener{
                override fun onRightIcon() {
                    // Asks the activity to open Bluetooth settings, paired with the scan to start
                    // once it returns.
                    sharedDataVM.openSystemSettingLiveData.value = Pair(SystemCheckFeatureType.BleSwitchOpen, SystemResultFeatureType.StartScanDevice)
                }
            }).show()
    }

    /**
     * Handles one tag read. It ignores reads while waiting to finish and parses a MAC from the tag
     * text. It deals with a device that is already listed, then resets the device's Bluetooth and
     * either queues it or shows a placeholder row.
     */
    override fun appendResponse(hexId: String?, nfcText: String?, newIntent: Intent) {
        if (viewModel.isInterceptStatus == 2) return
        logD(TAG, "扫描到的数据：" + nfcText)
        // Blank or missing tag text is dropped without a message.
        if (nfcText.isNullOrBlank()) return

        val regList = CalculateUtil.splitString(nfcText)
        // If there is no handler, or it yields no address, the read ends here.
        val macAddress = nfcHandler?.onNfcResultList2MacAddress(regList) ?: return
        if (!macAddress.isValidMacAddress()) return

        logD(TAG, "macAddress：$macAddress")
        var isHaveFailSameDeviceInList = false
        val inWorkPoolDevice = viewModel.findDeviceInWorkPool(macAddress)
        inWorkPoolDevice?.apply {// 记录重复设备
            // Status 4 is the one case that falls through: it marks the existing row for reuse
            // instead of adding a duplicate. Statuses 1 and 3 show their own toasts.
            if (status != 4) {
                when(status) {
                    1 -> OnlyToast.showToast(getString(R.string.nfc_add_word23))
                    3 -> OnlyToast.showToast(getString(R.string.nfc_add_word24))
                    else -> {
                        // A row still waiting for the scan only gets its Bluetooth reset again,
                        // with no callback, so no second row is created.
                        if (viewModel.notInSearchPoolDeviceMacSet.any { it == macAddress }) {
                            nfcHandler?.resetDeviceBleOnly(newIntent, macAddress, null)
                            return
                        }
                        OnlyToast.showToast(getString(R.string.nfc_add_word15))
                    }
                }
                return
            } else isHaveFailSameDeviceInList = true
        }

        // 处理重复设备提示后，走配网发现的逻辑
        nfcHandler?.resetDeviceBleOnly(newIntent, macAddress) { isSuccess ->
            if (!isSuccess) {
                OnlyToast.showLongToast(getString(R.string.nfc_add_word31))
                return@resetDeviceBleOnly
            }

            val colonMac = macAddress.colonMacAddr()
            // A blank colon-form address is dropped silently.
            if (colonMac.isBlank()) return@resetDeviceBleOnly

            val searchPoolsItem = viewModel.findDeviceInSearchPool(colonMac)
            //蓝牙未开启时也按不在搜索池处理
            val newBean = if (searchPoolsItem == null || !BleUtils.instance.isBleOpen()) {
                logD(TAG, "$colonMac->暂时不在搜索池中，所以暂不添加到队列，以假数据形式展示在列表先，另先存地址后续重新重置")
                viewModel.notInSearchPoolDeviceMacSet.add(colonMac)
                // The recheck timer restarts for each unmatched tag, so it covers every address
                // collected so far.
                checkNotInSearchPoolResetAgainJob?.cancel()
                checkNotInSearchPoolResetAgainJob = onDelay5000SecondCheckDeviceStart()
                logD(TAG, "不在搜索池，执行了onDelay5000SecondCheckDeviceStart")

                val last4Mac = ContentCoverUtil.getMacLast4NumberStr(colonMac)
                // The placeholder row holds only the address and a name built from its last four
                // characters; nothing is queued yet.
                NfcDeviceBean(deviceMacAddress = colonMac, deviceName = "GD_LED-${last4Mac}")
            } else {
                val deviceName = ContentCoverUtil.getDeviceName(
                    colonMac,
                    searchPoolsItem.second
                )

                // 设备名为空时不添加
                if (deviceName.isEmpty()) {
                    // A scanned device whose name resolves empty is skipped without any row or
                    // queue entry.
                    logD(TAG, "$colonMac,因为类型数据缺失，拦截这灯具，用户联网即更新到新灯具！")
                    return@resetDeviceBleOnly
                }

                // Only scan-matched devices are queued, and never twice.
                viewModel.addDevice2QueuePoolNotRepeat(searchPoolsItem.first)
                logD(TAG, "${deviceName}已经添加到列表")
                NfcDeviceBean(
                    searchPoolsItem.first,
                    colonMac,
                    searchPoolsItem.second,
                    deviceName,rssi = searchPoolsItem.first.rssi
                )
            }

            // The first real row replaces the empty view, and position 0 is redrawn.
            if (adapter?.hasEmptyView() == true) {
                adapter?.removeEmptyView()
                adapter?.notifyItemChanged(0)
            }

            //列表中已有失败的同一设备时，复用该项并重置状态
            if (isHaveFailSameDeviceInList && (inWorkPoolDevice != null)) {
                // The failed row is reused in place: its RSSI is updated from the pool entry (null
                // when unmatched), its status goes back to 0, and only that row is redrawn.
                inWorkPoolDevice.updateRssi(searchPoolsItem?.first?.rssi)
                inWorkPoolDevice.status = 0

                val position = adapter?.data?.indexOf(inWorkPoolDevice) ?: -1
                if (position != -1) {
                    adapter?.notifyItemChanged(position)
                }
            } else {
                // New rows go in at the top, so the newest tag appears first.
                viewModel.nfcDeviceList.add(0, newBean)
                adapter?.notifyItemInserted(0)
            }

            // Scrolls to the top only past 3 rows, when the new top row could be out of view.
            if (viewModel.nfcDeviceList.size > 3) {
                vBind.rv.scrollToPosition(0)
            }

            onChangeWorkCountExplain()
        }
    }
    /**
     * Shows a toast and nothing else.
     */
    override fun onNoneDevice() {
        OnlyToast.showToast(getString(R.string.nfc_add_word3))
    }
    override fun onNfcNoneOpen() {
        // Offers only a settings button, which opens the system NFC settings.
        CommonOptionHintDialog(childFragmentManager)
            .setTitle(getString(R.string.scene_word112))
            .setContent(getString(R.string.word_light_fixture_93))
            .setRightIconText(getString(R.string.word_light_fixture_32))
            .setActionListener(object : CommonOptionHintDialog.OnActionListener{
                override fun onRightIcon() {
                    FuncUtil.startNfcSettingPage(requireActivity())
                }
            }).show()
    }
    override fun onNfcOpened() {
        // Re-enables tag reading once NFC is switched on, without waiting for the next onResume.
        nfcHandler?.enableNfc(requireActivity())
    }
}
