/*
 * Holds the data for one effect panel item, a node or a group plus its light device; isGroup
 * decides which of nodeBean or groupBean the binders read.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.bean

import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.NodeBean

 data class PadFxInfo(
    var isGroup: Boolean = false,
    var nodeBean: NodeBean? = null,
    var groupBean: GroupBean? = null,
    var lightDeviceBean: LightDeviceBean,
    var isCentile: Boolean = true,
    var isGmShow: Boolean = false
) {
    // The effect binders read these in getter form.
    @JvmName("isGroupOf") fun isGroup() = isGroup
    /**
     * The JvmName renames keep these methods from clashing on the JVM with the getters that Kotlin
     * generates for the properties of the same names.
     */
    @JvmName("nodeBeanOf") fun getNodeBean() = nodeBean
    @JvmName("groupBeanOf") fun getGroupBean() = groupBean
}
