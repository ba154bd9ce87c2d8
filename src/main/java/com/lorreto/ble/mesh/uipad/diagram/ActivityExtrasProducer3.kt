package com.lorreto.ble.mesh.uipad.diagram

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creation extras: given producer first, otherwise the activity's defaults
 */
class ActivityExtrasProducer3(internal val extrasProducer: (() -> CreationExtras)?, internal val activity: ComponentActivity) : () -> CreationExtras {
    /**
     * A supplied producer takes priority. The activity's default extras apply only when the
     * producer is null.
     */
    override fun invoke(): CreationExtras { return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras }
}
