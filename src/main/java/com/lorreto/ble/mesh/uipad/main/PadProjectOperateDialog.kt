/*
 * Shows a small popup menu anchored to a given view, offering a rename action and a
 * delete-or-reset action for a project. The Builder constructor sets everything up: it uses the
 * anchor's Y position on screen to open the popup above or below it, wires the two text buttons,
 * and keeps the popup in a nullable field. Callers attach an ActionListener, then call show. Each
 * enabled button notifies the listener and dismisses the popup. In demo mode the rename button is
 * greyed out and only shows a toast, and the second button gets a different label.
 */
package com.lorreto.ble.mesh.uipad.main

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadDialogProjectOperateBinding
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.util.ToolUtil
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.setContentClip
import per.goweii.anylayer.ktx.setContentView
import per.goweii.anylayer.popup.PopupLayer
import per.goweii.anylayer.utils.AnimatorHelper

class PadProjectOperateDialog {

    class Builder(context: Context, tagView: View, private val isDemoScene: Boolean = false) {
        private val binding: PadDialogProjectOperateBinding by lazy {
            PadDialogProjectOperateBinding.inflate(LayoutInflater.from(context))
        }

        private var dialog: DialogLayer? = null
        private var mActionListener: ActionListener? = null

        init {
            // Divides the size4 dimension (in pixels) by the display density to get dp, because
            // offsetYdp takes dp. The value stays positive when the popup opens above the anchor.
            var offsetV = context.resources.getDimension(R.dimen.size4) /
                context.resources.displayMetrics.density
            val location = IntArray(2)
            tagView.getLocationOnScreen(location)
            // Show above the anchor when it sits in the lower half of the screen
            val isAboveV: PopupLayer.Align.Vertical
            // Compares the anchor's top Y with half the app's screen height. On a 2000 px screen,
            // an anchor at Y 1200 opens the popup above it; an anchor at Y 400 opens it below,
            // with the offset's sign flipped.
            if (location[1] > MineApp.heightPixels / 2) {
                isAboveV = PopupLayer.Align.Vertical.ABOVE
            } else {
                offsetV = -offsetV
                isAboveV = PopupLayer.Align.Vertical.BELOW
            }
            logD(
                "operateDialog",
                "当前视图的坐标Y轴：" + location[1] + ",屏幕的一半是：" + (MineApp.heightPixels / 2)
            )
            dialog = PopupLayer(tagView)
                .align(
                    PopupLayer.Align.Direction.VERTICAL, PopupLayer.Align.Horizontal.ALIGN_RIGHT,
                    isAboveV, true
                ).setContentClip(false)
                .offsetYdp(offsetV)
                .setContentView(binding.root)
                .gravity(Gravity.CENTER)
                .backgroundDimAmount(0.1f)
                .doOnDismiss {
                    // Clearing the field after any dismissal turns later show and dismiss calls
                    // into no-ops, so a dismissed layer is never reused.
                    dialog = null
                }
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
            binding.tvDeleteOrResetDemo.text =
                if (isDemoScene) (context.getString(R.string.scene_word18))
                else (context.getString(R.string.light_word63))
            binding.tvRename.setTextColor(
                if (isDemoScene) Color.GRAY else Color.WHITE
            )
            // In demo mode the tap is consumed by the toast, and neither the listener nor dismiss
            // runs.
            binding.tvRename.setOnClickListener {
                if (isDemoScene) {
                    ToolUtil.getInstance().showShort(
                        context, context.getString(R.string.scene_word17)
                    )
                    return@setOnClickListener
                }
                mActionListener?.onReName()
                dialog?.dismiss()
            }
            binding.tvDeleteOrResetDemo.setOnClickListener {
                // Passes the demo flag through so the single callback can tell a reset from a
                // delete.
                mActionListener?.onDeleteOrResetDemo(isDemoScene)
                dialog?.dismiss()
            }
        }

        fun show() {
            dialog?.show()
        }

        /**
         * Dismisses the popup and drops the listener so the builder no longer holds a reference to
         * the caller. After this call, show does nothing.
         */
        fun onDismiss() {
            dialog?.dismiss()
            dialog = null
            mActionListener = null
        }

        /**
         * Set this before the user can tap. A tap with no listener set still dismisses the popup,
         * except for rename in demo mode, but nothing is notified.
         */
        fun setActionListener(actionListener: ActionListener): Builder {
            mActionListener = actionListener
            return this
        }
    }

    interface ActionListener {
        fun onReName()
        fun onDeleteOrResetDemo(isDemoScene:Boolean)
    }
}
