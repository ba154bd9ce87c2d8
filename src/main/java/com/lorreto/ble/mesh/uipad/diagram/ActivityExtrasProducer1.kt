package com.lorreto.ble.mesh.uipad.diagram

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creation extras: given producer first, otherwise the activity's defaults
 */
class ActivityExtrasProducer1(internal val extrasProducer: (() -> CreationExtras)?, internal val activity: ComponentActivity) : () -> CreationExtras {
    /**
     * A supplied producer wins outright. The activity's default extras are used only when no
     * producer is given.
     */
    override fun invoke(): CreationExtras { return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras }
}
