/*
 * Bundles four optional lists of device records into one mutable holder; each defaults to null, so
 * readers must null-check first.
 */
package com.lorreto.ble.mesh.bean

import com.lorreto.ble.database.table.FresnelBean
import com.lorreto.ble.database.table.LightStandBean
import com.lorreto.ble.database.table.PitchAxisBean
import com.lorreto.ble.database.table.SoftLightBean

data class MotionAllInfo(
  var pitchAxisList: List<PitchAxisBean>? = null,
  var softLightList: List<SoftLightBean>? = null,
  var lightStandList: List<LightStandBean>? = null,
  var fresnelList: List<FresnelBean>? = null,
)
