/*
 * Shows a bottom-anchored dialog with two mode buttons; picking one closes the dialog and reports
 * the choice to the caller. The Builder inflates the layout, configures the DialogLayer and wires
 * both buttons in init, so show() only has to display it. The user can also close it by swiping
 * down, tapping outside or pressing back. Its dismiss listener clears the dialog reference.
 */
package com.lorreto.ble.mesh.guide

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.view.StateButton
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.setContentView
import per.goweii.anylayer.utils.AnimatorHelper

/**
 * 已弃用，产品确认删了
 */
@Deprecated("经产品确认，删了")
class GuideSwitchModeDialog {
    /**
     * onFunctionClick receives false for the left button and true for the right one.
     */
    class Builder(context: Context, onFunctionClick: ((isMedia: Boolean) -> Unit)) {
        /**
         * Inflated with a null parent, so the root's XML layout_ attributes are not applied;
         * show() sets the width to MATCH_PARENT itself.
         */
        private val view: View by lazy {
            LayoutInflater.from(context).inflate(R.layout.dialog_guide_switch_mode, null)
        }

        private var dialog: DialogLayer? = null

        fun show(): Builder {
            dialog?.show()
            // Applied after show() so it acts on the layout params attached to the content view,
            // making the dialog span the screen width.
            dialog!!.contentView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            return this
        }

        init {
            dialog = DialogLayer(context)
                .setContentView(view)
                .backgroundDimDefault()
                .gravity(Gravity.BOTTOM)
                // 向下滑动关闭
                .swipeDismiss(8)
                .doOnDismiss {
                    dialog = null
                }
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator? {
                        return AnimatorHelper.createBottomInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator? {
                        return AnimatorHelper.createBottomOutAnim(target)
                    }
                })
            val sbFunLeft: StateButton = view.findViewById(R.id.sb_fun_left)
            val sbFunRight: StateButton = view.findViewById(R.id.sb_fun_right)
            // The dialog is dismissed before the callback runs, so the callback runs while the
            // dialog is already closing.
            sbFunLeft.setOnClickListener {
                dialog?.dismiss()
                onFunctionClick.invoke(false)
            }
            sbFunRight.setOnClickListener {
                dialog?.dismiss()
                onFunctionClick.invoke(true)
            }
        }
    }
}
