/*
 * Mutable record for one wait animation: an id that defaults to 0, its description, mode number,
 * image string and random-show flag.
 */
package com.lorreto.ble.database.table

import com.lorreto.ble.mesh.bean.WaitAnimationInfo

class WaitAnimationBean(
    var id: Long = 0,
    var description: WaitAnimationInfo.Description,
    var modeId: Int,
    var modeImage: String,
    var randomShow: Boolean
) {
}
