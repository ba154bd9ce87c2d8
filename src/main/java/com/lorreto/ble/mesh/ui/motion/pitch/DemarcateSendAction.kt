/*
 * Queues pitch-axis demarcate orders for both directions on the owning fragment's send queue,
 * vertical first and horizontal second.
 */
package com.lorreto.ble.mesh.ui.motion.pitch

import com.lorreto.ble.mesh.ui.motion.MotionViewModel

internal class DemarcateSendAction(private val owner: PitchAxisFragment) : () -> Unit {

    override fun invoke() {
        // sendQueueUtils must be set before this runs, or the !! throws before anything is queued.
        owner.sendQueueUtils!!.addDataAndFirstLoadAutoSend(
            Pair(
                MotionViewModel.OrderType.PitchAxisDemarcate,
                PitchAxisFragment.Direction.Vertical
            )
        )

        owner.sendQueueUtils!!.addDataAndFirstLoadAutoSend(
            Pair(
                MotionViewModel.OrderType.PitchAxisDemarcate,
                PitchAxisFragment.Direction.Horizontal
            )
        )
    }
}
