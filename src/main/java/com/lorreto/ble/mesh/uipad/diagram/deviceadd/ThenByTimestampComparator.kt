/*
 * Wraps a comparator and breaks its ties by comparing the timestamps of PadAddNodeInfo items,
 * smaller first. Every element must be a TreeNode holding a PadAddNodeInfo, or the casts throw.
 */
package com.lorreto.ble.mesh.uipad.diagram.deviceadd

import com.lorreto.ble.mesh.uipad.diagram.bean.PadAddNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeNode

import kotlin.comparisons.compareValues

class ThenByTimestampComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val result = comparator.compare(o1, o2)
        if (result == 0) {
            return compareValues(((o1 as TreeNode<*>).item as PadAddNodeInfo).timestamp,
                ((o2 as TreeNode<*>).item as PadAddNodeInfo).timestamp)
        } else {
            return result
        }
    }
}
