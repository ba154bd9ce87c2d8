/*
 * A coroutine body that, after an attempt to open the PA, either hands the firmware file to the
 * channel-work callback or posts a DeviceOffline result to the view model's LiveData. invoke
 * builds a fresh instance through create and runs its body at once, so each launch works on its
 * own copy of the captured values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.lorreto.ble.mesh.ui.firmware.vm

import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareItemBean
import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareResult
import com.lorreto.sdk.model.FDSNodeInfo
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Continues the firmware update once opening the PA has finished, or reports the device as offline
internal class WaitOpenPaUpdateCompleteAction(
    private val isOpen: Ref.BooleanRef,
    private val firmwareChannelWork: (
        category: UpdateFirmwareViewModel.FirmwareCategory, file: File, fdsNodeInfo: FDSNodeInfo
    ) -> Unit,
    private val category: UpdateFirmwareViewModel.FirmwareCategory,
    private val firmwareFile: File,
    private val itemBean: UpdateFirmwareItemBean,
    private val viewModel: UpdateFirmwareViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure carried in the resumed result before the flag is read.
        result.getOrThrow()
        // isOpen is a shared reference, so the branch follows whatever value was written before
        // this body runs.
        if (isOpen.element) {//开启PA成功，再更新PA
            firmwareChannelWork(category, firmwareFile, itemBean.fdsNodeInfo)
        } else {//开启PA失败，回调失败
            // errorCode is 0 only when fdsNodeState is -1; any other state, for example 2, yields
            // -1.
            viewModel.firmwareUpdateLiveData.postValue(
                UpdateFirmwareResult(
                    fdsNodeInfo = itemBean.fdsNodeInfo,
                    category = category,
                    updateResult = UpdateFirmwareResult.UpdateResult.DeviceOffline,
                    errorCode = if (itemBean.fdsNodeInfo.fdsNodeState == -1) 0 else -1
                )
            )
        }
        // The body never suspends, so it returns Unit directly.
        return Unit
    }

    /**
     * Copies every captured field into a new instance bound to the given continuation; the scope
     * value is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        WaitOpenPaUpdateCompleteAction(
            isOpen, firmwareChannelWork, category, firmwareFile, itemBean, viewModel,
            completion as Continuation<Any?>
        )

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (create(scope, continuation) as WaitOpenPaUpdateCompleteAction).invokeSuspend(Result.success(Unit))
}
