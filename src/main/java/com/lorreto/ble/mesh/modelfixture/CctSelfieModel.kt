package com.lorreto.ble.mesh.modelfixture

import java.io.Serializable

/**
 * Selfie (CCT) mode: colour temperature on the same scale as CctModel.
 */
class CctSelfieModel : Serializable {
    var temperature: Int = 56
}
