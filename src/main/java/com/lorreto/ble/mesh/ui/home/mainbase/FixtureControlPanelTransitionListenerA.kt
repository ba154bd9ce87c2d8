/*
 * Runs the optional onShowEnd callback when a transition ends, but only if the listener was
 * created for showing. All other events do nothing.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import androidx.transition.Transition

class FixtureControlPanelTransitionListenerA(
    private val show: Boolean,
    private val onShowEnd: (() -> Unit)?
) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {

    }

    /**
     * Cancelled transitions do not reach this callback path.
     */
    override fun onTransitionEnd(transition: Transition) {
        if (show) {
            onShowEnd?.invoke()
        }
    }

    override fun onTransitionCancel(transition: Transition) {

    }


    override fun onTransitionPause(transition: Transition) {

    }


    override fun onTransitionResume(transition: Transition) {

    }
}
