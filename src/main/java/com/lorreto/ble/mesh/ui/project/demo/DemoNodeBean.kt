/*
 * Holds one device row for the light list: its stored NodeBean, category, optional light record
 * and display-only battery and charging values, which default to random values when not given.
 */
package com.lorreto.ble.mesh.ui.project.demo

import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.NodeBean
import kotlin.random.Random

/**
 * motionFixtureType is read from nodeInfo once, when the object is built, so later changes to
 * electronicControlJson do not update it.
 */
class DemoNodeBean(
    var category: Int = 0,
    var nodeInfo: NodeBean,
    var lightDeviceBean: LightDeviceBean? = null,
    /**
     *  设备电量，默认 [0, 100] 的随机电量
     */
    var batteryPower: Int = Random.nextInt(0, 101),
    /**
     *  是否正在充电，默认 [1,2] 的随机状态
     */
    var isCharging: Boolean = Random.nextInt(1, 3) == 2,
    /**
     * 是否有有配件
     */
    var accessorySupport: Boolean = false,
    /**
     * 类型：表示 灯具配件/电机
     */
    var motionFixtureType: Int = nodeInfo.electronicControlJson?.fixtureType ?: 0,
) : BaseNode() {

    /** The name the node is sorted by in ContentCoverUtil. */
    val nodeBean: NodeBean
        get() = nodeInfo

    /**
     * Always null, so this row is a leaf that is never expanded.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null
}
