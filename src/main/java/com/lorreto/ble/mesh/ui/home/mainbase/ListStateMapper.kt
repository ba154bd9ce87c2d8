package com.lorreto.ble.mesh.ui.home.mainbase

import com.lorreto.ble.mesh.ui.diagrams.canvas.config.DeviceState

/**
 * 任何设备都视为已在图纸列表中
 */
private object ListStateMapper : (String) -> DeviceState {
    /**
     * The value is ignored; every input, empty included, maps to InList.
     */
    override fun invoke(value: String): DeviceState = DeviceState.InList
}

/** The diagram canvas's device-state lookup: every device counts as listed. */
internal fun listStateMapper(): (String) -> DeviceState = ListStateMapper
