/*
 * Holds a wait screen's state (tip text, progress out of maxProgress, fixture counts and a base
 * time in milliseconds) next to QLiveData channels. The class posts nothing itself, so callers set
 * the fields and emit values on the channels.
 */
package com.lorreto.ble.mesh.ui.home.viewmodel.manager

import com.lorreto.ble.mesh.ui.diagrams.utils.QLiveData
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel

class WaitAnimationManager(
    vm: SharedDataViewModel,
) {

    /**
     * 等待提示文案
     */
    var waitTip: CharSequence = ""

    /**
     * 进度，区间 0 - maxProgress
     */
    var waitProgress: Int = 0

    /**
     * 最大进度
     */
    var maxProgress: Int = 100

    /**
     * 等待设备的数量
     */
    var waitFixtureCount: Int = 0

    /**
     * 基础时间（毫秒）
     */
    var baseTimeMs: Long = 20

    /**
     * 已经处理过的设备数量
     */
    var dealWithFixtureCount: Int = 0

    /**
     * Observers watch these channels, not the plain fields, for tip and progress changes.
     */
    val updateWaitTip = QLiveData<CharSequence>()

    val updateWaitProgress = QLiveData<Int>()

    /**
     * 刷新，重新添加设备
     */
    val notifyRetryAddFixture = QLiveData<Unit>()

    /**
     * 等待结束
     */
    val notifyWaitDismiss = QLiveData<Unit>()

    /**
     * 显示等待结束图标
     */
    val showWaitDismissIcon = QLiveData<Unit>()
}
