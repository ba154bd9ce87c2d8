/*
 * Provides one shared callback that does nothing when invoked.
 */
package com.lorreto.ble.mesh.ui.home.more

object GainControlModeParamCallback :
    Function0<Unit> {

    override fun invoke() {
        // no-op
    }

}
