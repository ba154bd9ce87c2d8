/*
 * Shows a small popup menu with rename, delete and edit actions for a group, anchored to a tapped
 * view. The Builder creates the PopupLayer in its init block, placing it above the anchor when the
 * anchor sits in the lower half of the screen and below it otherwise. Each menu item forwards to
 * the ActionListener and then dismisses the popup. Callers chain setActionListener and then call
 * show. Dismissal clears the dialog reference, so calling show again afterwards does nothing.
 */
package com.lorreto.ble.mesh.uipad.main

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadDialogGroupOperateBinding
import com.lorreto.ble.mesh.ktx.logD
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.setContentClip
import per.goweii.anylayer.ktx.setContentView
import per.goweii.anylayer.popup.PopupLayer
import per.goweii.anylayer.utils.AnimatorHelper

/**
 * 分组操作对话框
 */
class PadGroupOperateDialog {

    class Builder(context: Context, tagView: View) {
        /**
         * Inflated lazily, but it is first touched inside init, so inflation happens when the
         * Builder is constructed.
         */
        private val binding by lazy {
            PadDialogGroupOperateBinding.inflate(LayoutInflater.from(context))
        }
        /**
         * Set to null by doOnDismiss and by onDismiss, which makes each Builder single-use.
         */
        private var dialog: DialogLayer? = null
        private var mActionListener: ActionListener? = null

        init {
            // A pixel value from the size1 dimension. It stays positive for ABOVE and is negated
            // for BELOW, so the vertical nudge flips sign with the placement.
            var offY: Float = context.resources.getDimension(R.dimen.size1)
            val location = IntArray(2)
            tagView.getLocationOnScreen(location)
            // Show above the anchor when it sits in the lower half of the screen
            val align = if (location[1] > MineApp.heightPixels / 2) {
                PopupLayer.Align.Vertical.ABOVE
            } else {
                offY = -offY
                PopupLayer.Align.Vertical.BELOW
            }
            logD("operateDialog", "当前视图的坐标Y轴：${location[1]},屏幕的一半是：${MineApp.heightPixels / 2}")
            // The pixel offset is divided by density because offsetYdp expects dp. For example,
            // 3px at density 2 gives 1.5dp.
            dialog = PopupLayer(tagView)
                .align(
                    PopupLayer.Align.Direction.VERTICAL,
                    PopupLayer.Align.Horizontal.ALIGN_RIGHT,
                    align,
                    true
                )
                .setContentClip(false)
                .offsetYdp(offY / context.resources.displayMetrics.density)
                .setContentView(binding.root)
                .gravity(Gravity.CENTER)
                .backgroundDimAmount(0f)
                .doOnDismiss { dialog = null }
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator {
                        return AnimatorHelper.createAlphaInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator {
                        return AnimatorHelper.createAlphaOutAnim(target)
                    }
                })
            // If no listener is set, the null-safe call skips notification and the click only
            // dismisses the popup.
            binding.tvRename.setOnClickListener {
                mActionListener?.onReName()
                dialog?.dismiss()
            }
            binding.tvDeleteGroup.setOnClickListener {
                mActionListener?.onDeleteGroup()
                dialog?.dismiss()
            }
            binding.tvEditGroup.setOnClickListener {
                mActionListener?.onEditGroup()
                dialog?.dismiss()
            }
        }

        fun show() {
            dialog?.show()
        }

        /**
         * Clearing the listener as well drops the Builder's reference to the caller's callbacks
         * after teardown.
         */
        fun onDismiss() {
            dialog?.dismiss()
            dialog = null
            mActionListener = null
        }

        /**
         * Returns the same Builder for chaining. It must be called before a click for that click
         * to reach the listener.
         */
        fun setActionListener(actionListener: ActionListener): Builder{
            mActionListener = actionListener
            return this@Builder
        }

    }
    /**
     * Each callback fires from a menu item's click listener, just before the popup is dismissed.
     */
    interface ActionListener {

        fun onReName()
        fun onDeleteGroup()
        fun onEditGroup()
    }
}
