/*
 * Pairs one smoothness option with its tip text and its position in the option list.
 */
package com.lorreto.ble.mesh.ui.motion.smoothness

import com.lorreto.ble.database.table.LightDeviceBean

data class SmoothnessModeItem (
     var smoothness: LightDeviceBean.OptionDTO,
     var tip: String,
     var index: Int
){

}
