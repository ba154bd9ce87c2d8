/*
 * Keeps the expand/collapse toggle in step with the component panel animation: when a transition
 * ends, the icon's selected state and its label are set for the direction that just finished.
 */
package com.lorreto.ble.mesh.uipad.diagram

import androidx.transition.Transition
import com.lorreto.ble.mesh.R

/**
 * 组件面板动画
 */
class ComponentPanelTransitionListener(
    private val show: Boolean,
    private val activity: PadDiagramActivity
) : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {

    }

    override fun onTransitionEnd(transition: Transition) {
        // After showing, the icon is unselected with the word7 text; after hiding, it is selected
        // with the word8 text, so the toggle matches the panel's final state.
        if (show) {
            activity.vBind.ivExpandCollapse.isSelected = false
            activity.vBind.tvExpandCollapse.text = activity.getString(R.string.pad_diagram_act_word7)
        } else {
            activity.vBind.ivExpandCollapse.isSelected = true
            activity.vBind.tvExpandCollapse.text = activity.getString(R.string.pad_diagram_act_word8)
        }
    }

    override fun onTransitionCancel(transition: Transition) {

    }

    override fun onTransitionPause(transition: Transition) {

    }

    override fun onTransitionResume(transition: Transition) {

    }

}
