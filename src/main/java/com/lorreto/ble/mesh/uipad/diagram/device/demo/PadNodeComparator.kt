package com.lorreto.ble.mesh.uipad.diagram.device.demo

import com.lorreto.ble.database.table.NodeBean

/**
 * Order of the ungrouped demo lights: pinned lights first, then higher priority first.
 */
internal class PadNodeComparator : Comparator<NodeBean> {
    override fun compare(o1: NodeBean, o2: NodeBean): Int {
        if (o1.isTop != o2.isTop) return o2.isTop.compareTo(o1.isTop)
        return o2.priority.compareTo(o1.priority)
    }
}
