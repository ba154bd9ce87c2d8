package com.lorreto.ble.mesh.modelfixture

import java.io.Serializable

/**
 * XY mode: CIE x and y times 10000 (the default is the D65 white point), the axis type and the
 * colour space (REC 709, DCI-P3, REC 2020, gamut, black body).
 */
class XyModel : Serializable {
    var x: Int = 3127
    var y: Int = 3290
    var xyAxisType: Int = 0
    var colorSpaceType: Int = 0
}
