/*
 * Adapts a (Boolean, Long) completion callback to onOperateFinish and ignores port. For example,
 * isSuccess true and operateComplete false gives (false, true).
 */
package com.lorreto.ble.mesh.ui.home.adapter

/**
 * 回调结果转换
 * 有一个成功就算作成功
 */
internal class OperateResultCallback(
    val isSuccess: Boolean,
    val onOperateFinish: (isSuccess: Boolean, isPartComplete: Boolean) -> Unit,
) : (Boolean, Long) -> Unit {
    override fun invoke(operateComplete: Boolean, port: Long) {
        val isPartComplete = isSuccess || operateComplete
        onOperateFinish(operateComplete, isPartComplete)
    }
}
