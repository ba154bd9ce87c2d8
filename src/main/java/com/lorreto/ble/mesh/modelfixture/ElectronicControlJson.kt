/*
 * Mutable, Serializable record of a control command: order and fixture types, axial and zoom
 * angles, soft-light arguments, and demarcate defaulting to 1.
 */
package com.lorreto.ble.mesh.modelfixture

import com.lorreto.ble.mesh.bean.motion.AngleDTO
import com.lorreto.ble.mesh.bean.motion.SoftLightOfArgs
import java.io.Serializable

data class ElectronicControlJson(
    var orderType: Int = 0,
    var fixtureType: Int = 0,
    var axialOfAngle: AngleDTO = AngleDTO(),
    var zoomOfAngle: AngleDTO = AngleDTO(),
    var softLightOfArgs: SoftLightOfArgs = SoftLightOfArgs(),
    var demarcate: Int = 1,
) : Serializable
