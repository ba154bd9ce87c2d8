/*
 * Provides one shared callback that does nothing when invoked.
 */
package com.lorreto.ble.mesh.ui.home.more

object GainSmoothnessParamCallback :
    Function0<Unit> {

    override fun invoke() {
        // no-op
    }

}
