/*
 * Records a scene UUID with an element code and type, all nullable.
 */
package com.lorreto.ble.database.table

data class DiagramRecentUsageRecords(
    var id: Long = 0,

    var sceneUUID: String? = null,
    var elementCode: String? = null, // 元素码
    var elementType: Int? = null, // ElementType
)
