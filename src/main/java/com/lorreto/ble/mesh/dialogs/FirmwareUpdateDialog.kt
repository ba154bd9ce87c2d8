/*
 * Runs firmware updates on a list of mesh nodes one node at a time, shows overall progress and
 * reports each stage to a listener. The caller sets the node list, update type and listener
 * through chained setters, then shows the dialog. onStart asks the activity-scoped view model to
 * update the first node, and that view model's LiveData feeds every result back into
 * onUpdateEventResponse. Each final result is stored by mesh address. The same node then either
 * moves on to its MCUF phase or the index advances to the next node. After the last node, totals
 * go to the listener, stopOTA and autoConnect are called, and the dialog dismisses itself.
 */
package com.lorreto.ble.mesh.dialogs

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.base.mesh.api.main.MeshLogin
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareItemBean
import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareResult
import com.lorreto.ble.mesh.databinding.DialogFirmwareUpdateViewBinding
import com.lorreto.ble.mesh.ui.firmware.vm.UpdateFirmwareViewModel
import com.lorreto.ble.mesh.util.OnlyToast
import com.lorreto.sdk.api.FDSMeshApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirmwareUpdateDialog : BaseFreeDialogFragment<DialogFirmwareUpdateViewBinding>() {

    /**
     * Btf and McuF update a single category. Both and All are handled the same way: they start
     * with BTF and may chain MCUF for nodes that have mcuFirmwareInfo.
     */
    enum class FirmwareUpdateType {
        Btf, McuF, Both, All
    }

    /**
     * Scoped to the activity, so this view model and its LiveData are shared with the activity's
     * other users. Requests go out through updateFirmware and results come back through
     * firmwareUpdateLiveData.
     */
    private val firmwareVM by activityViewModels<UpdateFirmwareViewModel>()

    private var mActionListener: ActionListener? = null

    private val updateNodeList = mutableListOf<UpdateFirmwareItemBean>()

    private var updateType = FirmwareUpdateType.Btf
    /**
     * Position in updateNodeList of the node being updated. Only nextFirmwareUpdateEvent advances
     * it, and nothing here resets it.
     */
    private var curFdsNodeFirmwareUpdateIndex = 0
    /**
     * onStart runs each time the dialog returns to the foreground, so this flag makes sure the
     * first update is requested only once.
     */
    private var isUpdateStarted = false
    /**
     * Keyed by mesh address. In Both or All mode a node's MCUF result overwrites its BTF entry, so
     * each node keeps only its latest result.
     */
    private val updateResultMapAll = mutableMapOf<Int, UpdateFirmwareResult>()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFirmwareUpdateViewBinding {
        return DialogFirmwareUpdateViewBinding.inflate(inflater, container, false)
    }

    /**
     * Copies the items into this dialog's own list. Call it before show, because onStart reads the
     * list.
     */
    fun setUpdateFdsNodeList(updateNodeList: List<UpdateFirmwareItemBean>): FirmwareUpdateDialog {
        this.updateNodeList.clear()
        this.updateNodeList.addAll(updateNodeList)
        return this
    }

    fun setUpdateType(updateType: FirmwareUpdateType): FirmwareUpdateDialog {
        this.updateType = updateType
        return this
    }

    override fun initView(binding: DialogFirmwareUpdateViewBinding) {
        // With both disabled, the user cannot close the dialog mid-update; it closes only through
        // onUpdateAllComplete.
        dialogConfig.isTouchOutSideCancelable = false
        dialogConfig.isCancelable = false

        changeShowCount(0)

        firmwareVM.firmwareUpdateLiveData.observe(viewLifecycleOwner) {
            onUpdateEventResponse(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // With no nodes it only shows a toast. isUpdateStarted stays false, so this check runs
        // again on every onStart.
        if (updateNodeList.isEmpty()) {
            OnlyToast.showToast(getString(R.string.failed_to_start_upgrade))
            return
        }
        if (isUpdateStarted) return
        isUpdateStarted = true
        updateResultMapAll.clear()
        // Only McuF starts directly with MCUF; every other type begins with BTF.
        val firmwareCategory = when (updateType) {
            FirmwareUpdateType.All, FirmwareUpdateType.Both, FirmwareUpdateType.Btf -> UpdateFirmwareViewModel.FirmwareCategory.BTF
            FirmwareUpdateType.McuF -> UpdateFirmwareViewModel.FirmwareCategory.MCUF
        }
        startCurrentNodeFirmware(firmwareCategory, curFdsNodeFirmwareUpdateIndex)
    }

    private fun startCurrentNodeFirmware(
        firmwareCategory: UpdateFirmwareViewModel.FirmwareCategory,
        firmwareIndex: Int
    ) {
        // A call past the end of the list does nothing.
        if (firmwareIndex >= updateNodeList.size) return
        val curFdsNodeInfo = updateNodeList[firmwareIndex]
        firmwareVM.updateFirmware(firmwareCategory, curFdsNodeInfo)
    }


    @SuppressLint("SetTextI18n")
    private fun changeShowCount(dealCount: Int) {
        binding.tvShow.text = getString(
            R.string.word_light_fixture_71,
            dealCount,
            updateNodeList.size
        )
    }


    private fun onUpdateEventResponse(result: UpdateFirmwareResult) {
        // Any event that arrives after the last node has been handled is ignored.
        if (curFdsNodeFirmwareUpdateIndex >= updateNodeList.size) return
        val curUpdateNode = updateNodeList[curFdsNodeFirmwareUpdateIndex]
        when (val updateResult = result.updateResult) {
            UpdateFirmwareResult.UpdateResult.NetError -> {
                mActionListener?.onUpdateNetWorkError("NetWork Error!")
            }

            UpdateFirmwareResult.UpdateResult.Progress -> {
                // Each node's 0–100 is scaled into its share of the whole. For example, 4 nodes
                // with index 1 at 50 gives (100 + 50) / 4 = 37.
                val newProgress = (curFdsNodeFirmwareUpdateIndex * 100 + result.progress) / updateNodeList.size
                val showProgress = newProgress.coerceIn(0, 100)
                binding.circularProgress.setProgress(showProgress)
                mActionListener?.onUpdateProgress(showProgress)
            }

            UpdateFirmwareResult.UpdateResult.Success,
            UpdateFirmwareResult.UpdateResult.SizeCheckFail,
            UpdateFirmwareResult.UpdateResult.DataAnalysisError,
            UpdateFirmwareResult.UpdateResult.DataIncomplete,
            UpdateFirmwareResult.UpdateResult.DeviceOffline,
            UpdateFirmwareResult.UpdateResult.FailResult -> {
                // Every final result, failed or successful, is recorded before the next step is
                // chosen.
                updateResultMapAll[curUpdateNode.fdsNodeInfo.meshAddress] = result

                // Advances to the next node using the same starting category as onStart, or
                // finishes the run. With 3 nodes, after the third the index becomes 3, the count
                // shows 3 and onUpdateAllComplete(3) runs.
                val nextFirmwareUpdateEvent = {
                    curFdsNodeFirmwareUpdateIndex++
                    if (curFdsNodeFirmwareUpdateIndex < updateNodeList.size) {
                        changeShowCount(curFdsNodeFirmwareUpdateIndex)
                        startCurrentNodeFirmware(
                            if (updateType == FirmwareUpdateType.McuF) UpdateFirmwareViewModel.FirmwareCategory.MCUF else UpdateFirmwareViewModel.FirmwareCategory.BTF,
                            curFdsNodeFirmwareUpdateIndex
                        )
                    } else {
                        changeShowCount(updateNodeList.size)
                        onUpdateAllComplete(curFdsNodeFirmwareUpdateIndex)
                    }
                }
                // The branch follows the result's own category, not updateType, so an MCUF result
                // always ends the node.
                when (result.category) {
                    UpdateFirmwareViewModel.FirmwareCategory.BTF -> {
                        // In Both or All mode, a node with MCU firmware goes on to MCUF if BTF succeeded
                        // or BTF does not have to come first. Otherwise it moves to the next node.
                        if ((updateType == FirmwareUpdateType.Both || updateType == FirmwareUpdateType.All) && curUpdateNode.mcuFirmwareInfo != null) {
                            if (updateResult == UpdateFirmwareResult.UpdateResult.Success ||
                                !curUpdateNode.checkShouldUpdateBtfFirst()
                            ) {
                                // Runs in the view model's scope, not the dialog's, so the delayed
                                // MCUF start survives the dialog's lifecycle. The index is not
                                // advanced here, which means the MCUF result that follows belongs
                                // to the same node.
                                firmwareVM.viewModelScope.launch {
                                    // The map passed here already holds this node's BTF result.
                                    mActionListener?.onDurationOfBothOrAllSingleUpdateComplete(
                                        updateResultMapAll
                                    )
                                    delay(3000L)
                                    startCurrentNodeFirmware(
                                        UpdateFirmwareViewModel.FirmwareCategory.MCUF,
                                        curFdsNodeFirmwareUpdateIndex
                                    )
                                }
                            } else {
                                nextFirmwareUpdateEvent.invoke()
                            }
                        } else {
                            nextFirmwareUpdateEvent.invoke()
                        }
                    }

                    UpdateFirmwareViewModel.FirmwareCategory.MCUF -> {
                        nextFirmwareUpdateEvent.invoke()
                    }
                }
                // The toast is shown after the next step has been scheduled. Success and
                // FailResult show nothing, and DeviceOffline shows a message without the MAC
                // address.
                when (updateResult) {
                    UpdateFirmwareResult.UpdateResult.SizeCheckFail ->
                        OnlyToast.showToast(result.fdsNodeInfo.macAddress + "," + getString(R.string.word_light_fixture_77))

                    UpdateFirmwareResult.UpdateResult.DataAnalysisError ->
                        OnlyToast.showToast(result.fdsNodeInfo.macAddress + "," + getString(R.string.word_light_fixture_78))

                    UpdateFirmwareResult.UpdateResult.DataIncomplete ->
                        OnlyToast.showToast(result.fdsNodeInfo.macAddress + "," + getString(R.string.word_light_fixture_79))

                    UpdateFirmwareResult.UpdateResult.DeviceOffline ->
                        OnlyToast.showToast(getString(R.string.scene_preset_word19))

                    else -> {}
                }
            }

            else -> {}
        }
    }


    /**
     * Called only from nextFirmwareUpdateEvent with the list size, so isDealAll is true in every
     * call here. Because each address keeps only its last result, in Both or All mode a node whose
     * MCUF succeeded appears in mcuSuccessResultMap but not in btfSuccessResultMap.
     */
    private fun onUpdateAllComplete(endNodeIndex: Int) {
        val isDealAll = endNodeIndex >= updateNodeList.size
        val btfSuccessResultMap =
            updateResultMapAll.filter { it.value.category == UpdateFirmwareViewModel.FirmwareCategory.BTF && it.value.updateResult == UpdateFirmwareResult.UpdateResult.Success }
        val mcuSuccessResultMap =
            updateResultMapAll.filter { it.value.category == UpdateFirmwareViewModel.FirmwareCategory.MCUF && it.value.updateResult == UpdateFirmwareResult.UpdateResult.Success }
        mActionListener?.onUpdateComplete(
            updateType,
            isDealAll,
            updateResultMapAll,
            btfSuccessResultMap,
            mcuSuccessResultMap
        )
        // Waits 240 ms, then calls stopOTA and autoConnect before dismissing. It runs in the
        // dialog's lifecycleScope, so it is cancelled if the dialog is destroyed first.
        lifecycleScope.launch {
            delay(240)
            FDSMeshApi.getInstance().stopOTA()
            MeshLogin.getInstance().autoConnect()
            dismiss()
        }
    }

    /**
     * Skips showing once state is saved or the manager is destroyed, since committing the
     * transaction then would throw an IllegalStateException. It returns this either way, so
     * chaining still works.
     */
    fun show(fragmentManager: FragmentManager): FirmwareUpdateDialog {
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) {
            return this
        }
        show(fragmentManager, this::class.java.simpleName)
        return this
    }

    fun setActionListener(mActionListener: ActionListener): FirmwareUpdateDialog {
        this.mActionListener = mActionListener
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Callbacks arrive on the main thread, from the LiveData observer or from viewModelScope.
     * After onUpdateNetWorkError the index does not advance, so no completion callback follows.
     */
    interface ActionListener {
        fun onUpdateProgress(progress: Int)

        fun onUpdateComplete(
            updateType: FirmwareUpdateType,
            isDealAll: Boolean,
            updateResultMapAll: Map<Int, UpdateFirmwareResult>,
            btfSuccessResultMap: Map<Int, UpdateFirmwareResult>,
            mcuSuccessResultMap: Map<Int, UpdateFirmwareResult>
        )

        /**
         * Called between a node's BTF and MCUF phases in Both or All mode, three seconds before
         * its MCUF update is requested.
         */
        fun onDurationOfBothOrAllSingleUpdateComplete(updateResultMapAll: Map<Int, UpdateFirmwareResult>)

        fun onUpdateNetWorkError(error: String)
    }
}
