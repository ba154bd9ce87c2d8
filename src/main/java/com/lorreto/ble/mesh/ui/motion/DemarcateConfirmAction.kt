/*
 * Confirms demarcation by queuing two pitch-axis demarcate orders on the fragment's send queue,
 * the vertical direction first and then the horizontal.
 */
package com.lorreto.ble.mesh.ui.motion

class DemarcateConfirmAction(
    private val fragment: PitchAxisFragment
) : () -> Unit {
    override fun invoke() {
        // The send-queue helper must already be set, or the non-null assertion throws.
        fragment.sendQueueUtils!!.addDataAndFirstLoadAutoSend(
            Pair(
                MotionViewModel.OrderType.PitchAxisDemarcate, PitchAxisFragment.Direction.Vertical
            )
        )
        fragment.sendQueueUtils!!.addDataAndFirstLoadAutoSend(
            Pair(
                MotionViewModel.OrderType.PitchAxisDemarcate, PitchAxisFragment.Direction.Horizontal
            )
        )
    }
}
