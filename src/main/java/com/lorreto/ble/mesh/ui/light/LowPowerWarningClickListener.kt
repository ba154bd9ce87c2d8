/*
 * Low-power warning dialog listener. Cancel calls lowPowerRemind again after 300000 ms (five
 * minutes) while warnings stay enabled; confirm turns warnings off.
 */
package com.lorreto.ble.mesh.ui.light

import com.lorreto.ble.mesh.dialog.BlackHintDialog

class LowPowerWarningClickListener constructor(private val hintDialog: BlackHintDialog, private val activity:ProjectActivity) : BlackHintDialog.ClickListener {
    override fun cancle() {
        hintDialog.dismiss()
        if (activity.isLowPowerWarning) activity.handler.postDelayed({ activity.lowPowerRemind() }, 5 * 60 * 1000L)
    }

    override fun confirm() {
        hintDialog.dismiss()
        activity.isLowPowerWarning = false
    }
}
