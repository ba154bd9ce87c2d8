/*
 * Shows a bottom-anchored keyboard dialog and forwards each key press to a NumberInputListener.
 * The Builder creates and configures the DialogLayer in its constructor, but nothing appears until
 * show() is called. A listener set at any time is picked up, because every callback reads the
 * listener field only when it fires. Every dismissal reports dismiss() and then drops the dialog
 * reference, so after that the Builder holds no dialog.
 */
package com.lorreto.ble.mesh.ui.remote_help.ui

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.view.CustomerKeyboard
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.doOnShow
import per.goweii.anylayer.ktx.setLevel
import per.goweii.anylayer.utils.AnimatorHelper

/**
 * @Description : 数字输入键盘弹窗
 */
class NumberInputDialog {

    /**
     * 监听器
     */
    interface NumberInputListener{
        fun dismiss()
        fun append(code: String)
        fun delete()
        fun cancel()
    }

    /**
     * All setup happens in init; a tablet gets the pad layout, and any other device gets the phone
     * layout.
     */
    class Builder(context:Context){
        private var dialog: DialogLayer? = null
        /**
         * Nullable so that key presses before setOnNumberInputListener are silently dropped.
         */
        private var listener: NumberInputListener? = null

        init {
            val dialogView = if (MineApp.isTablet) {
                R.layout.pad_dialog_input_key_broad_view
            } else {
                R.layout.dialog_input_key_broad_view
            }
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(dialogView, null)
            // Has no dim behind it, sits at the bottom, slides in and out from below, and is
            // closed by an outside tap or the back key.
            dialog = DialogLayer(context)
                .contentView(view)
                .backgroundDimAmount(0.0f) //半透明背景 透明度
                .setLevel(4000)
                .gravity(Gravity.BOTTOM)
                .avoidStatusBar(true)
                .outsideInterceptTouchEvent(false)
                .doOnDismiss {
                    // This hook runs for every way the dialog closes: outside tap, back key, the
                    // keyboard's cancel key or onDismiss().
                    listener?.dismiss()
                    dialog = null
                }
                .doOnShow {  }
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(object :Layer.AnimatorCreator{
                    override fun createInAnimator(view: View): Animator {
                        return AnimatorHelper.createBottomInAnim(view)
                    }

                    override fun createOutAnimator(view: View): Animator {
                        return AnimatorHelper.createBottomOutAnim(view)
                    }
                })

            val keyboard = view?.findViewById<CustomerKeyboard>(R.id.remote_custom_key_board)
            keyboard?.setOnCustomerKeyboardClickListener(object :CustomerKeyboard.CustomerKeyboardClickListener{
                override fun click(number: String) {
                    listener?.append(number)
                }

                override fun delete() {
                    listener?.delete()
                }

                // The cancel key reports cancel() on top of the dismiss() that the dismissal hook
                // already sends.
                override fun cancel() {
                    dialog?.dismiss()
                    listener?.cancel()
                }
            })
        }

        /**
         * Forces the content view to full width and wrap-content height once the dialog is shown.
         */
        fun show():Builder{
            dialog?.show()
            val layoutParams = dialog?.contentView!!.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            return this
        }

        /**
         * Goes through the same dismissal hook, so the listener still receives dismiss().
         */
        fun onDismiss(){
            dialog?.dismiss()
        }

        fun setOnNumberInputListener(listener:NumberInputListener):Builder{
            this.listener = listener
            return this
        }
    }
}
