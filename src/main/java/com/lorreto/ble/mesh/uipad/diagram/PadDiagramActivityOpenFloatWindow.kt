/*
 * Callback that closes every activity except PadMainActivity through
 * ActivityUtils.finishOtherActivities.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.blankj.utilcode.util.ActivityUtils
import com.lorreto.ble.mesh.uipad.main.PadMainActivity

private object PadDiagramActivityOpenFloatWindow : () -> Unit {
    override fun invoke() {
        ActivityUtils.finishOtherActivities(PadMainActivity::class.java, true)
    }
}
