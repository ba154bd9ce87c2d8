/*
 * One request item with a required category and an optional paVersion and radioId.
 */
package com.lorreto.ble.mesh.bean.firmware

data class GetBatchFirmwareBodyItem(
    val category: String,
    val paVersion: Int? = null,
    val radioId: String? = null,
)
