/*
 * Mutable model for one mesh node row, a Serializable BaseNode. DragItemTouchHelper reads
 * localFdsNodeState (-1 means offline, the default) together with fdsNodeInfo to block drags, and
 * groupAddress to choose a drop's group.
 */
package com.lorreto.ble.mesh.ui.project

import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorreto.ble.mesh.meshnetwork.MeshBatteryPowerModel
import com.lorreto.sdk.model.FDSNodeInfo
import java.io.Serializable

class GDSNodeInfo : BaseNode(), Serializable {

    /**
     * Null children keep it a leaf node.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null

    var sourceType: Int = 0
    var localFdsNodeState: Int = -1 // -1 离线
    var category:Int = 0//设备类型（见 DeviceCategoryEnum）
    var timeStamp: Long = 0L
    var priority: Int = 0
    var isInGroup:Boolean = false//判断节点是否在组里
    var groupAddress:Int ?= null//节点所属组地址
    var productName = ""
    var isTop:Boolean = false
    var motionFixtureType:Int = 0
    var fdsNodeInfo: FDSNodeInfo? = null
    var accessorySupport = false
    var accessoryALive = false
    var batteryPowerModel: MeshBatteryPowerModel? = null
}
