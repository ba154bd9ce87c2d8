/*
 * Records one preset operation; defaults describe a successful load stamped at construction time.
 */
package com.lorreto.ble.mesh.recordlog.bean

data class EventPresetManage(
    override var operation: String = "Load",
    override var result: String = "Success",
    override var errorCode: String = "",
    override var operatingTime: Long = System.currentTimeMillis()
) : BaseEventControlImpl
