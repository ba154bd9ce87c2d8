/*
 * Listens to a canvas panel transition and, only when it was a show transition, switches the
 * canvas component manager to the tab for elementType once the transition ends.
 */
package com.lorreto.ble.mesh.uipad.diagram

import androidx.transition.Transition

/**
 * 画布组件面板动画：显示结束后切换到对应的标签
 */
class CanvasPanelBoundsTransitionListener(
    private val show: Boolean,
    private val activity: PadDiagramActivity,
    private val elementType: Int,
) : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {

    }

    override fun onTransitionEnd(transition: Transition) {
        // A hide transition ends without touching the tabs; the other callbacks do nothing.
        if (show) {
            activity.canvasComponentManager.switchTab(elementType)
        }
    }

    override fun onTransitionCancel(transition: Transition) {

    }

    override fun onTransitionPause(transition: Transition) {

    }

    override fun onTransitionResume(transition: Transition) {

    }

}
