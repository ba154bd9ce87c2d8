package com.lorreto.ble.mesh.ui.firmware.vm

import com.lorreto.agm.LorretoCommandApi
import kotlinx.coroutines.suspendCancellableCoroutine

// 开启 PA 升级：挂起等待回调
suspend fun openPaUpgrade(address: Int): Boolean = suspendCancellableCoroutine { cont ->
    LorretoCommandApi.getInstance().openPaUpgrade(address, OpenPaCompleteCallback(cont))
}
