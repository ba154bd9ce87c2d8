/*
 * Lists firmware versions for one mesh fixture, or for every node of a group, and lets the user
 * start BLE, MCU or combined firmware updates on them. initEventAndData turns the parcelable
 * argument into fdsNodeList and builds the adapter, then onStart asks UpdateFirmwareViewModel to
 * load versions, which come back through sendFirmwareInfoLiveData and
 * getBatchFirmwareFailLiveData. Every update button goes through showFirmwareUpdateConfirmDialog,
 * which keeps only items needing an update and then runs either the view model's local update
 * dialog or, when remote help is supported, a remote OTA order for the first item, whose events
 * arrive through mainVM.remoteOrderChangeLiveData. Successful results mark row versions as updated
 * in place and redraw the adapter. remoteUpdateDialog and remoteUpdateMeshAddress describe the one
 * remote update being tracked, cleared by dismissRemoteUpdateDialog and onDestroyView.
 */
package com.lorreto.ble.mesh.ui.firmware

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareItemBean
import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareResult
import com.lorreto.ble.mesh.databinding.FragmentUpdateFirmwareBinding
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.dialogs.FirmwareRemoteOperateUpdateDialog
import com.lorreto.ble.mesh.dialogs.FirmwareUpdateDialog
import com.lorreto.ble.mesh.dialogs.FirmwareUpdateDialog.FirmwareUpdateType
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogViewModel
import com.lorreto.ble.mesh.ui.firmware.adapter.UpdateFirmwareAdapter
import com.lorreto.ble.mesh.ui.firmware.vm.UpdateFirmwareViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.util.OperateOrderApi
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view.decoration.SpaceItemDecoration
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import kotlinx.coroutines.launch

/**
 * vBind is the FragmentUpdateFirmwareBinding made by getViewBinding; views and data are set up in
 * initEventAndData and LiveData observers in initObserver.
 */
class UpdateFirmwareFragment : BaseVBFragment<FragmentUpdateFirmwareBinding>() {

    /**
     * All three view models are activity scoped, so loaded firmware state and remote order events
     * are shared with other screens of the same activity rather than owned by this view.
     */
    private val mainVM by activityViewModels<MainViewModel>()
    private val mainLandRightDialogVM by activityViewModels<MainLandRightDialogViewModel>()

    private val firmwareVM by activityViewModels<UpdateFirmwareViewModel>()

    /**
     * Assigned in initEventAndData only after the nodes are resolved; the click handlers,
     * observers and update callbacks all read its items.
     */
    lateinit var adapter: UpdateFirmwareAdapter

    /**
     * Nodes whose firmware is queried; filled once from the argument and handed to the view model
     * on every refresh.
     */
    private val fdsNodeList = mutableListOf<FDSNodeInfo>()

    private var remoteUpdateDialog: FirmwareRemoteOperateUpdateDialog? = null

    /**
     * Mesh address of the first item of the latest remote update, used by the remote result
     * observer to pick the row to mark as updated.
     */
    private var remoteUpdateMeshAddress: Int? = null

    companion object {
        const val LOG_TAG = "UpdateFirmware"
        /**
         * Bundle key under which the caller passes the FixtureNode parcelable.
         */
        const val ARG_DATA = "data"
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUpdateFirmwareBinding {
        return FragmentUpdateFirmwareBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        // Keeps the display on while this screen is up, so long update runs are not interrupted by
        // the screen timing out.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        initTitleBar()

        if (arguments == null) return

        // A missing or null fixture stops setup here, leaving fdsNodeList empty.
        val fixtureNode = requireArguments().getParcelable<FixtureNode>(ARG_DATA) ?: return

        // A group address expands to all its FDS nodes; a plain address resolves to a single node,
        // and an unknown one stops setup.
        if (fixtureNode.isGroup) {
            val fdsNodeInfoList = FDSMeshApi.getInstance().getGroupFDSNodes(fixtureNode.address)
            // skip nodes whose state is -1
            val list = fdsNodeInfoList.filterNot {
                it.fdsNodeState == -1
            }
            fdsNodeList.addAll(list)
        } else {
            val fdsNodeInfo = FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(fixtureNode.address)

            if (fdsNodeInfo == null) {
                logD(LOG_TAG, "fdsNodeInfo == null")
                return
            }

            fdsNodeList.add(fdsNodeInfo)
        }

        //region rv
        adapter = UpdateFirmwareAdapter().apply {
            // Flips the row's expanded flag; the non-null payload asks the adapter for a partial
            // rebind of that row only.
            addOnItemChildClickListener(R.id.cl_expand_collapse) { adapter, _, position ->
                val item = adapter.items[position]
                item.isExpand = !item.isExpand
                adapter.notifyItemChanged(position, "")
            }
            // Each row button passes a one-item list; Both is narrowed later in
            // showFirmwareUpdateConfirmDialog to what that item really needs.
            addOnItemChildClickListener(R.id.tv_update_all) { adapter, _, position ->
                val item = adapter.items[position]
                showFirmwareUpdateConfirmDialog(FirmwareUpdateType.Both, mutableListOf(item))
            }
            addOnItemChildClickListener(R.id.tv_update_ble_firmware) { adapter, _, position ->
                val item = adapter.items[position]
                showFirmwareUpdateConfirmDialog(FirmwareUpdateType.Btf, mutableListOf(item))
            }
            addOnItemChildClickListener(R.id.tv_update_mcu_firmware) { adapter, _, position ->
                val item = adapter.items[position]
                showFirmwareUpdateConfirmDialog(FirmwareUpdateType.McuF, mutableListOf(item))
            }
        }
        vBind.run {
            rv.layoutManager = LinearLayoutManager(context)
            rv.addItemDecoration(
                SpaceItemDecoration(
                    resources.getDimension(
                        if (MineApp.isTablet) R.dimen.size_p12 else R.dimen.size12
                    ).toInt(), true
                )
            )
            rv.adapter = adapter
        }
        //endregion

        //region vBind
        vBind.run {
            commonTitle.tvRightFunction.text = getString(R.string.fireware_word23)
            commonTitle.tvRightFunction.setOnClickListener {
                // Passes every listed item with type All; items already up to date are filtered
                // out by the confirm step.
                val updateList = adapter.items
                showFirmwareUpdateConfirmDialog(FirmwareUpdateType.All, updateList)
            }
            tvEmptyShow.setOnClickListener {
                // Taps closer together than ToolUtil.CLICK_SPACE_TIME are ignored. lastClick is
                // updated even for an ignored tap, so steady rapid tapping keeps being ignored.
                val interval = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (interval < ToolUtil.CLICK_SPACE_TIME) {
                    return@setOnClickListener
                }
                // Tapping the empty hint retries the firmware query at once, with no delay.
                getLocalFirmwareVersion(0)
            }
        }
        //endregion

    }

    private fun initTitleBar() {
        // Diagram projects show a close icon in place of the back arrow; the click action stays
        // the same.
        if (mainVM.currentStudioProject.isDiagramProject) {
            vBind.commonTitle.tvPressBack.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_large_close), null, null, null
            )
        }
        //标题
        vBind.commonTitle.tvTitle.text = requireContext().getString(R.string.threeSectionWord3)
        //返回
        vBind.commonTitle.tvPressBack.setOnClickListener {
            // When there is nothing to pop, navigateUp returns false and the right-side dialog
            // that hosts this screen is closed instead.
            val isPopBack = findNavController().navigateUp()
            if (!isPopBack) {
                mainLandRightDialogVM.closeRightDialogFragment()
            }
        }
    }

    /**
     * Time of the last tap on the empty hint, used for the retry debounce above.
     */
    private var lastClick: Long = 0

    override fun initObserver() {
        firmwareVM.run {
            // With first false, the hint shows the failure text only while the list is empty, so
            // an earlier successful list is never hidden behind it.
            getBatchFirmwareFailLiveData.observe(viewLifecycleOwner) {
                //it.first  true-》隐藏数据为null提示控件，false-》显示数据为null提示控件
                if (it.first) {
                    vBind.tvEmptyShow.gone()
                } else {
                    //拿取数据失败
                    if (adapter.items.isEmpty()) {
                        vBind.tvEmptyShow.visible()
                        vBind.tvEmptyShow.text = it.second
                    } else {
                        vBind.tvEmptyShow.gone()
                    }
                }
            }



            // Null remote events are ignored; other events are dispatched to the progress or
            // result handler below.
            mainVM.remoteOrderChangeLiveData.observe(viewLifecycleOwner) {
                onOperateObtainRemoteEvent(
                    remoteModel = it ?: return@observe,
                    onProgressOTAEvent = { updateOTA ->
                        //远程升级进度返回
                        remoteUpdateDialog?.setUpdateCountAndProgress(updateOTA.otaCount, updateOTA.progress.toInt())
                    },
                    onUpdatedOTAEvent = { updateOTACallback ->
                        //远程升级订阅 升级结果执行
                        remoteUpdateDialog?.onUpdateAllComplete(updateOTACallback.state, updateOTACallback.stateHintText)
                        if (!updateOTACallback.state) {
                            // A failed remote update posts the failure pair, which shows the hint
                            // only if the list is empty, and no row is changed.
                            firmwareVM.getBatchFirmwareFailLiveData.value = Pair(false, getString(R.string.failed_to_get_firmware))
                            return@onOperateObtainRemoteEvent
                        }
                        val item = adapter.items.firstOrNull {
                            it.fdsNodeInfo.meshAddress == remoteUpdateMeshAddress
                        } ?: return@onOperateObtainRemoteEvent
                        when (updateOTACallback.otaType) {
                            0 -> {
                                item.updateSuccessNetWorkNewBleVersion()
                            }

                            1 -> {
                                item.updateSuccessNetWorkNewMcuVersion()
                            }

                            2, 3 -> {
                                item.updateSuccessNetWorkNewBleVersion()
                                item.updateSuccessNetWorkNewMcuVersion()
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                )
            }
            // The title action for updating all is made visible only when more than one item
            // arrives, and nothing here hides it again.
            sendFirmwareInfoLiveData.observe(viewLifecycleOwner) {
                //刷新界面数据
                adapter.submitList(it)
                if (it.size > 1) {
                    vBind.commonTitle.tvRightFunction.visible()
                }
                // Posting (false, failure text) after each list makes the hint follow the new
                // list: shown when it is empty, hidden otherwise.
                firmwareVM.getBatchFirmwareFailLiveData.value = Pair(false, getString(R.string.failed_to_get_firmware))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloads versions every time the fragment starts, passing a 200 delay to the view model.
        getLocalFirmwareVersion(200)
    }

    private fun getLocalFirmwareVersion(delay: Long) {
        // Shows the shared wait indicator before the view model starts the query for fdsNodeList.
        mainVM.showHideWaitLoading(true)
        firmwareVM.getLocalFirmwareVersion(fdsNodeList, delay)
    }

    private fun showFirmwareUpdateConfirmDialog(
        updateType: FirmwareUpdateType,
        itemsList: List<UpdateFirmwareItemBean>
    ) {
        var currentSelectUpdateType = updateType
        // Keeps items where either the BLE or the MCU version needs an update; an empty result
        // stops here without any dialog.
        val targetItemNeedUpdateList = itemsList.filter { item ->
            item.checkBtfVersionNeedUpdate() || item.checkMcuVersionNeedUpdate()
        }

        if (targetItemNeedUpdateList.isEmpty()) {
            logD(TAG, "需要升级的列表不能为空！！")
            return
        }

        var hintText = when (updateType) {
            FirmwareUpdateType.Btf -> {
                getString(R.string.word_light_fixture_69)
            }
            FirmwareUpdateType.McuF -> {
                getString(R.string.word_light_fixture_70)
            }
            FirmwareUpdateType.Both -> {
                getString(R.string.word_light_fixture_72)
            }
            FirmwareUpdateType.All -> {
                getString(R.string.word_light_fixture_72)
            }
        }

        // For Both, only the first item decides the real type. For example, an item needing only a
        // BLE update becomes Btf with the word_light_fixture_69 hint, and one needing only MCU
        // becomes McuF.
        if (updateType == FirmwareUpdateType.Both) {
            val item = targetItemNeedUpdateList[0]
            if (item.checkBtfVersionNeedUpdate() && item.checkMcuVersionNeedUpdate()) {
                hintText = getString(R.string.word_light_fixture_72)
                currentSelectUpdateType = FirmwareUpdateType.Both
            } else if (item.checkBtfVersionNeedUpdate() && !item.checkMcuVersionNeedUpdate()) {
                hintText = getString(R.string.word_light_fixture_69)
                currentSelectUpdateType = FirmwareUpdateType.Btf
            } else if (!item.checkBtfVersionNeedUpdate() && item.checkMcuVersionNeedUpdate()) {
                hintText = getString(R.string.word_light_fixture_70)
                currentSelectUpdateType = FirmwareUpdateType.McuF
            } else {
                hintText = ""
                currentSelectUpdateType = FirmwareUpdateType.Both
            }
        }

        // A blank hint means nothing to update for the chosen type, so a toast replaces the
        // confirm dialog.
        if (hintText.isBlank()) {
            toast(getString(R.string.light_word81))
            return
        }

        CommonOptionHintDialog(childFragmentManager)
            .setTitle(getString(R.string.light_word105))
            .setContent(hintText)
            .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                // Confirming takes the remote path when remote help is supported and the local
                // path otherwise, both with the narrowed type and list.
                override fun onRightIcon() {
                    if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                        startFirmwareRemoteUpdateDialog(currentSelectUpdateType, targetItemNeedUpdateList)
                    } else {
                        startFirmwareUpdateDialog(currentSelectUpdateType, targetItemNeedUpdateList)
                    }
                }
            }).show()
    }

    /**
     * 本地开启升级
     */
    private fun startFirmwareUpdateDialog(
        updateType: FirmwareUpdateType,
        itemsList: List<UpdateFirmwareItemBean>
    ) {
        // The view model runs the local update dialog and reports overall and per-node results
        // through the listener below.
        firmwareVM.startFirmwareUpdateDialog(
            fragmentManager = childFragmentManager,
            updateType = updateType,
            itemsList = itemsList,
            callback = object : FirmwareUpdateDialog.ActionListener {
                override fun onUpdateComplete(
                    updateType: FirmwareUpdateType,
                    isDealAll: Boolean,
                    updateResultMapAll: Map<Int, UpdateFirmwareResult>,
                    btfSuccessResultMap: Map<Int, UpdateFirmwareResult>,
                    mcuSuccessResultMap: Map<Int, UpdateFirmwareResult>
                ) {
                    when (updateType) {

                        FirmwareUpdateType.All -> {

                            // Worked example: 3 BLE and 0 MCU successes give only the BLE text
                            // with 3; 0 BLE and 2 MCU give only the MCU text; no successes give an
                            // empty result and the fallback toast.
                            val mcuStr = if (mcuSuccessResultMap.isNotEmpty()) {
                                String.format(getString(R.string.word_light_fixture_74), mcuSuccessResultMap.size)
                            } else ""

                            val btfStr = if (btfSuccessResultMap.isNotEmpty()) {
                                String.format(getString(R.string.word_light_fixture_73), btfSuccessResultMap.size)
                            } else ""

                            val result = if (btfSuccessResultMap.isNotEmpty()) {
                                listOf(btfStr, mcuStr).filter { it.isNotEmpty() }.joinToString(",")
                            } else mcuStr

                            if (result.isNotEmpty()) {
                                toast(result)
                            } else {
                                toast(getString(R.string.word_light_fixture_76))
                            }

                            //重新获取固件信息
                            getLocalFirmwareVersion(0)
                        }

                        // Any success in either map counts as success for a single-type update.
                        FirmwareUpdateType.Btf, FirmwareUpdateType.McuF -> {
                            if (btfSuccessResultMap.size + mcuSuccessResultMap.size > 0) {
                                toast(getString(R.string.word_light_fixture_75))
                            } else {
                                toast(getString(R.string.word_light_fixture_76))
                            }
                        }

                        // For Both the toast depends only on mcuSuccessResultMap.
                        FirmwareUpdateType.Both -> {
                            if (mcuSuccessResultMap.isEmpty()) {
                                toast(getString(R.string.word_light_fixture_76))
                            } else {
                                toast(getString(R.string.word_light_fixture_75))
                            }
                        }
                    }

                    // Each result key is a mesh address. A BTF success marks that row's BLE
                    // version as updated and an MCUF success its MCU version. Failures, other
                    // categories and addresses not in the list leave rows unchanged, then the
                    // whole list is redrawn.
                    lifecycleScope.launch {
                        for (value in updateResultMapAll.entries) {
                            val updateFirmwareItem = adapter.items.firstOrNull {
                                it.fdsNodeInfo.meshAddress == value.key
                            }
                            if (updateFirmwareItem != null) {
                                when (value.value.category) {
                                    UpdateFirmwareViewModel.FirmwareCategory.BTF -> {
                                        if (value.value.updateResult == UpdateFirmwareResult.UpdateResult.Success) {
                                            updateFirmwareItem.updateSuccessNetWorkNewBleVersion()
                                        }
                                    }
                                    UpdateFirmwareViewModel.FirmwareCategory.MCUF -> {
                                        if (value.value.updateResult == UpdateFirmwareResult.UpdateResult.Success) {
                                            updateFirmwareItem.updateSuccessNetWorkNewMcuVersion()
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }

                }

                // Progress is not shown on this screen.
                override fun onUpdateProgress(progress: Int) {

                }

                override fun onUpdateNetWorkError(error: String) {
                    toast(getString(R.string.word_light_fixture_80))
                }

                // Per-node results arriving during a Both or All run update rows right away, using
                // the same matching as the final result.
                override fun onDurationOfBothOrAllSingleUpdateComplete(updateResultMapAll: Map<Int, UpdateFirmwareResult>) {
                    lifecycleScope.launch {
                        for (value in updateResultMapAll.entries) {
                            val updateFirmwareItem = adapter.items.firstOrNull {
                                it.fdsNodeInfo.meshAddress == value.key
                            }
                            if (updateFirmwareItem != null) {
                                when (value.value.category) {
                                    UpdateFirmwareViewModel.FirmwareCategory.BTF -> {
                                        if (value.value.updateResult == UpdateFirmwareResult.UpdateResult.Success) {
                                            updateFirmwareItem.updateSuccessNetWorkNewBleVersion()
                                        }
                                    }
                                    UpdateFirmwareViewModel.FirmwareCategory.MCUF -> {
                                        if (value.value.updateResult == UpdateFirmwareResult.UpdateResult.Success) {
                                            updateFirmwareItem.updateSuccessNetWorkNewMcuVersion()
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        }

                        adapter.notifyDataSetChanged()
                    }
                }
            }
        )
    }

    /**
     * 远程升级
     */
    private fun startFirmwareRemoteUpdateDialog(
        updateType: FirmwareUpdateType,
        itemsList: List<UpdateFirmwareItemBean>
    ) {
        // Numeric code sent in the remote order: Btf 0, McuF 1, Both 2, All 3.
        val updateTypeValue = when (updateType) {
            FirmwareUpdateType.Btf -> 0
            FirmwareUpdateType.McuF -> 1
            FirmwareUpdateType.Both -> 2
            FirmwareUpdateType.All -> 3
        }
        // The dialog is given the full item count, while the order below is sent only for
        // itemsList[0].
        val dialog = FirmwareRemoteOperateUpdateDialog()
            .setTotalCount(itemsList.size)
            .setActionListener(object : FirmwareRemoteOperateUpdateDialog.ActionListener {
                override fun onUpdateComplete(isSuccess: Boolean, totalSize: Int, msg: String?) {
                    dismissRemoteUpdateDialog()
                    if (isSuccess) {
                        toast(getString(R.string.word_light_fixture_75))
                    } else {
                        val msgResp = if (msg.isNullOrBlank()) getString(R.string.word_light_fixture_76) else msg
                        toast(msgResp)
                    }
                }
            })
        remoteUpdateDialog = dialog.show(childFragmentManager)
        // Stored before sending, so a result event can be matched to its row.
        remoteUpdateMeshAddress = itemsList[0].fdsNodeInfo.meshAddress
        val isSuccess = sendRemoteFirmwareUpdateMsg(updateTypeValue, itemsList[0])
        // If no order could be sent, the dialog is closed at once and an error toast is shown.
        if (!isSuccess) {
            dismissRemoteUpdateDialog()
            toast(getString(R.string.tip_wrong_item_tip))
        }
    }

    private fun showUpdateFirmwareResultDialog(
        toastFail: String
    ) {
        CommonOptionHintDialog(childFragmentManager)
            .setContent(toastFail)
            .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                override fun onRightIcon() {

                }
            }).show()
    }

    //region 远程 发送升级消息
    private fun sendRemoteFirmwareUpdateMsg(
        otaTypeFromItem: Int,
        itemBean: UpdateFirmwareItemBean
    ): Boolean {
        // Returns false without sending when the item has no paValue. True only means the order
        // was handed to OperateOrderApi, not that the update succeeded.
        val fdsNodeInfo = itemBean.fdsNodeInfo
        var success = true
        val paValue = itemBean.paValue
        if (paValue != null) {
            OperateOrderApi.onRemoteUpdateOTA(
                fdsNodeInfo = fdsNodeInfo,
                otaTypeFromItem = otaTypeFromItem,
                deviceType = fdsNodeInfo.type,
                paValue = paValue
            )
        } else {
            success = false
            logD(TAG, "paValue参数没有填充值，无法操作远程升级")
        }
        return success
    }
    //endregion

    private fun dismissRemoteUpdateDialog() {
        // dismissAllowingStateLoss lets this run after the state is saved, and clearing the field
        // stops later remote progress events from reaching a closed dialog.
        remoteUpdateDialog?.dismissAllowingStateLoss()
        remoteUpdateDialog = null
    }

    override fun onDestroyView() {
        // Cancels the view model's pending remote firmware info work and closes any remote dialog
        // before the view is torn down.
        firmwareVM.cancelRemoteFirmwareInfoDef()
        dismissRemoteUpdateDialog()
        super.onDestroyView()
    }

}
