/*
 * Orders firmware items so that those with a pending update, as judged by the injected predicate,
 * come first. Items in the same state compare as equal, so a stable sort keeps their relative
 * order.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareItemBean

class UpdateFirmwareItemComparator(
    private val checkHasUpdate: (UpdateFirmwareItemBean) -> Boolean,
) : Comparator<UpdateFirmwareItemBean> {
    override fun compare(o1: UpdateFirmwareItemBean?, o2: UpdateFirmwareItemBean?): Int {
        val firstHasUpdate = checkHasUpdate(o1!!)
        val secondHasUpdate = checkHasUpdate(o2!!)
        return when {
            firstHasUpdate && !secondHasUpdate -> -1
            !firstHasUpdate && secondHasUpdate -> 1
            else      ->  0
        }
    }
}
