package com.lorreto.ble.mesh.bean

/**
 * One row of the light sort list (ui/adapter/LightSortAdapter): the fixture type it groups.
 */
data class NodeSortInfo(var typeName: String? = null)
