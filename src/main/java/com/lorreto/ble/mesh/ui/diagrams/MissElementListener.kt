/*
 * Implements OnElementMissListener with an onMissElement that does nothing with the miss count.
 */
package com.lorreto.ble.mesh.ui.diagrams

import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnElementMissListener

class MissElementListener : OnElementMissListener {

    override fun onMissElement(missCount: Int) {
    }

}
