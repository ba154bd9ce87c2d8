/*
 * Pairs a control mode option with its remembered frequency wheel position and its position in the
 * mode list.
 */
package com.lorreto.ble.mesh.ui.motion.control

import com.lorreto.ble.database.table.LightDeviceBean

data class ControlModeItem(var controlMode: LightDeviceBean.OptionDTO,
                           var curFreqIndex: Int,
                           var index: Int)
