/*
 * Passes a finish result to the activity's hint display as remind type and message; the success
 * flag is not used.
 */
package com.lorreto.ble.mesh.ui.home

internal class HintContentCallback(
    private val activity: MainProjectActivity,
) : (Boolean, String, RemindTextType) -> Unit {
    override fun invoke(
        success: Boolean,
        msg: String,
        remindType: RemindTextType,
    ) {
        activity.showDifferentHintContent(remindType, msg)
    }
}
