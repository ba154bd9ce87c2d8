/*
 * Runs block immediately, or posts it while layout is computing.
 */
package com.lorreto.ble.mesh.ktx

import androidx.recyclerview.widget.RecyclerView

/**
 * 描述:布局计算中时延后执行刷新
 */
fun RecyclerView.safeNotifyItem(block: () -> Unit) {
    if (!isComputingLayout) block() else post { block() }
}
