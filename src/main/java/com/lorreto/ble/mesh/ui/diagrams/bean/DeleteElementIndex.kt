/*
 * Identifies an element to delete by its path index, optionally with type and MAC address.
 */
package com.lorreto.ble.mesh.ui.diagrams.bean

import com.lorreto.ble.mesh.ui.diagrams.data.ElementType

data class DeleteElementIndex(
    val elementType: ElementType? = null,
    val pathIndex: Int,
    val macAddress: String? = null
)
