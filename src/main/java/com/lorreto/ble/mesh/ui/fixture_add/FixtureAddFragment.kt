/*
 * Scans for devices not yet in the mesh, lists them under product titles, and provisions the
 * ticked ones through FixtureAddViewModel. A scan starts after a short delay when the view is set
 * up, and again when Bluetooth turns on or a result dialog closes; those rescans are skipped in a
 * demo project or while adding runs. The shown list is rebuilt from viewModel.fixtureAddList on
 * each change or search edit, and the select-all box and add button follow the shown rows.
 * Progress and results go to a WaitAnimationDialog, which remote-help messages also drive through
 * the two callback classes.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import android.bluetooth.BluetoothAdapter
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentFixtureAddBinding
import com.lorreto.ble.mesh.dialogs.WaitAnimationDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.recordlog.bean.EventMeshConnectType
import com.lorreto.ble.mesh.recordlog.bean.EventMeshDataBuilder
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogViewModel
import com.lorreto.ble.mesh.ui.fixture_add.adapter.FixtureAddAdapter
import com.lorreto.ble.mesh.ui.fixture_add.bean.FixtureAddBean
import com.lorreto.ble.mesh.ui.fixture_add.viewmodel.FixtureAddViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.util.FixtureScanFailHandler
import com.lorreto.ble.mesh.ui.remote_help.util.OperateOrderApi
import com.lorreto.ble.mesh.util.OnlyToast
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * 蓝牙添加灯具：扫描未入网的灯具，按产品分类列出，勾选后入网（带简单组地址时入网后再入组），
 * 入网进度与结果由 [WaitAnimationDialog] 展示。
 */
class FixtureAddFragment : BaseVBFragment<FragmentFixtureAddBinding>() {

    companion object {
        /**
         * Missing arguments or a missing key both give 0, which is stored in
         * viewModel.groupAddress.
         */
        const val ARGS_GROUP_ADDRESS = "args_group_address"

        /**
         * 页面打开后延迟开始扫描，避开页面切换动画
         */
        private const val START_SCAN_DELAY_MS = 300L
    }

    /**
     * Activity-scoped, so scan results and adding state outlive this view.
     */
    internal val viewModel: FixtureAddViewModel by activityViewModels()
    /**
     * Internal so AddFixtureCompleteCallback in this package can post to it.
     */
    internal val mainViewModel: MainViewModel by activityViewModels()
    private val sharedDataVM: SharedDataViewModel by activityViewModels()
    private val rightFuncViewModel: MainLandRightDialogViewModel by activityViewModels()

    private val adapter = FixtureAddAdapter()
    /**
     * Set when the progress dialog is shown and cleared when its close or retry action runs;
     * progress and result calls do nothing while it is null.
     */
    private var waitAnimationDialog: WaitAnimationDialog? = null
    private var circleAnim: Animation? = null
    /**
     * Assigned in initEventAndData; onDestroyView removes it and relies on that assignment having
     * happened.
     */
    private lateinit var backCallback: OnBackPressedCallback

    /**
     * 扫描失败交给 BaseMainActivity 统一提示
     */
    internal val onScanFailEvent: (FixtureAddViewModel.ScanFailType) -> Unit
        get() = FixtureScanFailHandler(viewModel)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFixtureAddBinding.inflate(inflater, container, false)

    override fun initEventAndData() {
        vBind.commonTitle.tvTitle.text = getString(R.string.light_word11)
        // In the diagram style the back button shows a close icon; either way it runs
        // onFinishPage.
        if (sharedDataVM.currentUseStyle == "diagram_style") {
            vBind.commonTitle.tvPressBack.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_large_close), null, null, null)
        }
        vBind.commonTitle.tvPressBack.setOnClickListener { onFinishPage() }
        // Registered against viewLifecycleOwner, so the system back press also goes through
        // onFinishPage and stops scanning.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onFinishPage()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // Keeps the screen on while this view exists; onDestroyView clears the flag.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        vBind.commonTitle.tvRightFunction.text = getString(R.string.scene_word118)
        vBind.commonTitle.tvRightFunction.visible()
        vBind.commonTitle.tvRightFunction.setOnClickListener { onFixtureMeshAdd() }

        viewModel.groupAddress = arguments?.getInt(ARGS_GROUP_ADDRESS, 0) ?: 0

        vBind.rvDeviceList.layoutManager = LinearLayoutManager(requireContext())
        vBind.rvDeviceList.adapter = adapter
        adapter.setEmptyView(R.layout.fixture_add_empty_view)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItemOrNull(position) ?: return@setOnItemClickListener
            // Title rows ignore clicks; only device rows toggle.
            if (item.itemType != FixtureAddBean.TYPE_CONTENT) return@setOnItemClickListener
            item.isSelect = !item.isSelect
            adapter.notifyItemChanged(position, "payload")
            onCheckSelectShow()
        }
        vBind.flAllSelect.setOnClickListener {
            vBind.ivAllSelect.isSelected = !vBind.ivAllSelect.isSelected
            // Sets every adapter row, titles included; onCheckSelectShow counts only device rows.
            adapter.data.forEach { it.isSelect = vBind.ivAllSelect.isSelected }
            adapter.notifyDataSetChanged()
            onCheckSelectShow()
        }
        vBind.lyDeviceSearch.setOnClickListener { startScanDevices() }
        vBind.etSearchDevices.doAfterTextChanged {
            // Input of only spaces counts as no filter and hides the clear button;
            // refreshFixtureList trims the text too.
            viewModel.isInputSearchFilter = !it.isNullOrBlank()
            if (viewModel.isInputSearchFilter) vBind.searchDelete.visible() else vBind.searchDelete.gone()
            refreshFixtureList()
        }
        vBind.searchDelete.setOnClickListener { vBind.etSearchDevices.setText("") }

        circleAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_round_rotate).apply {
            interpolator = LinearInterpolator()
        }
        // Shows the results already held by the view model before any new scan.
        refreshFixtureList()
        // 演示项目不扫描真实设备
        if (!mainViewModel.isDemo) {
            // Unlike startScanDevices, this first scan does not check fixtureAdding.
            lifecycleScope.launch { delayStartScanDevicesCoroutine(START_SCAN_DELAY_MS) }
        }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.fixtureAddListChangeLiveData.observe(viewLifecycleOwner) { refreshFixtureList() }
        viewModel.fixtureScanAnimLiveData.observe(viewLifecycleOwner) { isScanning ->
            if (isScanning) {
                // 新一轮扫描已清空了上次的结果
                refreshFixtureList()
                circleAnim?.let { vBind.ivSearchCircle.startAnimation(it) }
            } else {
                vBind.ivSearchCircle.clearAnimation()
            }
        }
        // Bluetooth on asks for a scan, with startScanDevices' checks; off stops scanning; other
        // states are ignored.
        viewModel.fixtureAddBleStateChangeLiveData.observe(viewLifecycleOwner) {
            when (it) {
                BluetoothAdapter.STATE_ON -> startScanDevices()
                BluetoothAdapter.STATE_OFF -> viewModel.stopScanDevice()
            }
        }
        // 远程帮助-助理端：被帮助端的扫描结果、入网进度与结果
        OperateOrderApi.observerRemoteHelpMsgForOperate(viewLifecycleOwner) {
            // The supporter's selected-mac count is read anew for each message; the callbacks
            // forward progress and completion to the methods below, and completion also posts an
            // empty list.
            OperateOrderApi.onLiveEventOperateRemoteHelpForFixtureAdd(
                it, viewModel, RemoteConfig.remoteSupportAddMeshDeviceMacList.size,
                AddFixtureInNetStatusCallback(this), AddFixtureCompleteCallback(this)
            )
        }
    }

    private fun startScanDevices() {
        // So closing a dialog during adding, or Bluetooth coming back, starts no scan then.
        if (mainViewModel.isDemo || viewModel.fixtureAdding) return
        lifecycleScope.launch { delayStartScanDevicesCoroutine(START_SCAN_DELAY_MS) }
    }

    /**
     * 按搜索框的输入过滤后刷新列表：设备名不含输入值的设备不显示，没有设备的分类标题也不显示
     */
    private fun refreshFixtureList() {
        // Example: with filter "lamp" and rows "Desk Lamp" of product A and "Bulb" of product B,
        // only A's title and Desk Lamp show; matching ignores case and an empty filter keeps every
        // device row.
        val filter = vBind.etSearchDevices.text?.toString()?.trim().orEmpty()
        val devices = viewModel.fixtureAddList.filter {
            it.itemType == FixtureAddBean.TYPE_CONTENT && it.fixtureShowName.contains(filter, true)
        }
        val showList = mutableListOf<FixtureAddBean>()
        // groupBy keeps the order in which products first appear among the devices; an existing
        // title row is reused so its state carries over, otherwise a new title bean is made.
        devices.groupBy { it.productName }.forEach { (productName, list) ->
            showList.add(viewModel.fixtureAddList.firstOrNull {
                it.itemType == FixtureAddBean.TYPE_TITLE && it.productName == productName
            } ?: FixtureAddBean(productName))
            showList.addAll(list)
        }
        adapter.setList(showList)
        // Shows the view model's search count, not the number left after filtering.
        vBind.tvSearchCount.text = getString(R.string.scene_control12, viewModel.fixtureSearchCount)
        onCheckSelectShow()
    }

    private fun onCheckSelectShow() {
        val devices = adapter.data.filter { it.itemType == FixtureAddBean.TYPE_CONTENT }
        val selectCount = devices.count { it.isSelect }
        // Ticked only when there is at least one device row and all are selected; the add button
        // is marked when any row is.
        vBind.ivAllSelect.isSelected = devices.isNotEmpty() && selectCount == devices.size
        vBind.commonTitle.tvRightFunction.isSelected = selectCount > 0
    }

    /**
     * 选中的灯具入网
     */
    private fun onFixtureMeshAdd() {
        // Takes the ticked device rows currently shown, so rows hidden by the search filter are
        // not added even if ticked.
        val selectList = adapter.data.filter { it.itemType == FixtureAddBean.TYPE_CONTENT && it.isSelect }
        if (selectList.isEmpty()) {
            OnlyToast.showToast(getString(R.string.scene_word41))
            return
        }
        // 助理端只把选中的mac发给被帮助端
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            RemoteConfig.saveSupportSelectAddMeshDeviceMacList(selectList.map { it.macAddress })
        }
        val projectId = mainViewModel.projectId
        // Starts at 0 and is also handed to OnFixtureMeshAddLambda; each device result logs now
        // minus this mark, then moves the mark to now, so each timing covers the span since the
        // previous mark.
        val fixtureAddTimeMs = Ref.LongRef()
        viewModel.doFixtureMeshAdd(
            requireActivity(),
            projectId,
            selectList.mapNotNull { it.advertisingDevice },
            OnFixtureMeshAddLambda(fixtureAddTimeMs, this),
            { isSuccess, macAddress, succeedCount, failCount, totalCount ->
                showAddFixtureInNetStatusChange(succeedCount, failCount, totalCount)
                // A mac outside the selection is logged with the mac as name and signal 0.
                val fixture = selectList.firstOrNull { it.macAddress == macAddress }
                val now = System.currentTimeMillis()
                sharedDataVM.putEventTrackingMeshAddConnect(
                    EventMeshDataBuilder(
                        projectId, fixture?.fixtureShowName ?: macAddress, macAddress,
                        fixture?.signalNumber ?: 0, now - fixtureAddTimeMs.element
                    ), isSuccess, EventMeshConnectType.Mesh.name
                )
                fixtureAddTimeMs.element = now
            }
        ) { fdsNodes, succeedCount, failCount, totalCount ->
            showAddFixtureCompleteDialogChange(succeedCount, failCount, totalCount)
            sharedDataVM.onEventTrackingMeshDeviceAddFinish(projectId, fdsNodes)
            // postValue delivers the nodes to observers later on the main thread.
            mainViewModel.fixtureNodeMeshAddCompleteLiveData.postValue(fdsNodes.toMutableList())
        }
    }

    /**
     * 开始入网：显示入网进度弹框
     */
    internal fun showAddFixtureStatusDialog(totalCount: Int) {
        // Dismisses any earlier dialog first, so only one is referenced.
        waitAnimationDialog?.dismissAllowingStateLoss()
        // The tip starts at the first device; for 5 devices it is formatted with 1 and 5.
        val tip = getString(R.string.scene_word39).format(1, totalCount)
        waitAnimationDialog = WaitAnimationDialog.newInstance(WaitAnimationDialog.WaitType.AddFixture).apply {
            setWaitCount(totalCount)
            setWaitTip(tip)
            actionListener = object : WaitAnimationDialog.ActionListener {
                override fun onClose() {
                    // Closing drops the reference and asks for a rescan, which startScanDevices
                    // may skip.
                    waitAnimationDialog = null
                    startScanDevices()
                }

                override fun onRetryAddFixture() {
                    // Retry does the same as close here: it re-adds nothing, it only asks for a
                    // rescan.
                    waitAnimationDialog = null
                    startScanDevices()
                }
            }
        }.show(childFragmentManager)
    }

    /**
     * 单个灯具入网结果返回：更新进度
     */
    internal fun showAddFixtureInNetStatusChange(succeedCount: Int, failCount: Int, totalCount: Int) {
        // Restarts the dialog's response timer with the new counts, passing
        // IgnoreAddFixtureTimeout as the timeout action; does nothing without a dialog.
        waitAnimationDialog?.startMeshTimeOutResponseTimer(succeedCount, failCount, totalCount, onTimeout = IgnoreAddFixtureTimeout)
    }

    /**
     * 全部入网结束：显示结果，关闭结果后重新扫描
     */
    internal fun showAddFixtureCompleteDialogChange(succeedCount: Int, failCount: Int, totalCount: Int) {
        // Success means every device made it: 3 of 5 gives scene_word44 with 3 and 2 as HTML, 0 of
        // 5 gives scene_word45, and 0 of 0 counts as success.
        val isSuccess = succeedCount == totalCount
        val tip: CharSequence = when {
            isSuccess -> getString(R.string.scene_word40).format(succeedCount, succeedCount)
            succeedCount == 0 -> getString(R.string.scene_word45)
            else -> Html.fromHtml(getString(R.string.scene_word44).format(succeedCount, failCount), Html.FROM_HTML_MODE_COMPACT)
        }
        waitAnimationDialog?.showAddFixtureResult(isSuccess, tip)
    }

    private fun onFinishPage() {
        // Both the title button and the system back press come here, so scanning stops before
        // leaving.
        viewModel.stopScanDevice()
        // 没有可返回的页面时，关闭承载本页的右侧弹框
        if (!findNavController().navigateUp()) {
            rightFuncViewModel.closeRightDialogFragment()
        }
    }

    override fun onDestroyView() {
        backCallback.remove()
        vBind.ivSearchCircle.clearAnimation()
        // Pairs with the flag set in initEventAndData.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 入网中离开页面不打断入网，只停止扫描
        viewModel.stopScanDevice()
    }
}
