/*
 * Shows a full-screen, non-cancelable dimmed dialog whose seek bar fills from 0 toward 100 on a
 * main-thread timer, then closes itself. The Builder builds the DialogLayer in init. show()
 * displays it, starts the progress ticks after 200 ms and schedules dismiss() at 3000 ms. All
 * timers run on one main-looper Handler, so removeCountDelayRepeat() cancels them all at once. The
 * dismiss listener also drops the dialog reference, after which startAnimation() and
 * clearAnimation() no longer touch the bar.
 */
package com.lorreto.ble.mesh.dialog

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorreto.ble.mesh.databinding.DialogLoadingProgressBinding
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.setContentView
import per.goweii.anylayer.utils.AnimatorHelper

class LoadingProgressDialog {
    class Builder(context: Context) {
        private val binding: DialogLoadingProgressBinding = DialogLoadingProgressBinding.inflate(LayoutInflater.from(context))
        private val handler: Handler = Handler(Looper.getMainLooper())

        private var dialog: DialogLayer? = null

        /**
         * Current seek bar progress, from 0 to 100; it is forced to 100 whenever the timers are
         * cancelled.
         */
        private var count = 0

        fun show() {
            dialog?.show()
            // Set after show(), once the content view has layout params; MATCH_PARENT in both
            // directions stretches the content over the whole layer.
            dialog!!.contentView.layoutParams.width =
                ViewGroup.LayoutParams.MATCH_PARENT
            dialog!!.contentView.layoutParams.height =
                ViewGroup.LayoutParams.MATCH_PARENT
            // 延迟200ms再启动进度动画
            handler.postDelayed({
                startAnimation()
            }, 200)
            //最多3秒后关闭弹窗
            handler.postDelayed({
                // At 120 ms per step a full run would take about 12 s, so this fires first: 2800
                // ms after the ticks start, about 23 steps have run. clearAnimation() then jumps
                // the bar to 100 before the dialog closes.
                dismiss()
            }, 3000)
        }

        /**
         * False before show() because the layer is not yet shown, and false after dismissal
         * because the listener nulls the reference.
         */
        val isShowing: Boolean
            get() = dialog?.isShown?:false

        fun dismiss() {
            // Cancels every pending tick and snaps the bar to 100 before the fade-out begins.
            clearAnimation()
            dialog?.dismiss()
        }

        init {
            dialog = DialogLayer(context)
                .setContentView(binding.root)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .doOnDismiss {
                    // Clears every pending callback, including the 3 s auto-dismiss, so none of
                    // them runs against a closed dialog.
                    removeCountDelayRepeat()
                    dialog = null
                }
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnimator(object: Layer.AnimatorCreator{
                    override fun createInAnimator(target: View): Animator? {
                        return AnimatorHelper.createAlphaInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator? {
                        return AnimatorHelper.createAlphaOutAnim(target)
                    }
                })
        }

        fun startAnimation() {
            if (dialog == null) return
            count = 0
            // The runnable reschedules itself: each run adds 1 to the progress and posts again 120
            // ms later, and at 100 it stops all callbacks.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    if (count < 100) {
                        count++
                        binding.loadSeekbar.progress = count
                        handler.postDelayed(this, 120)
                    } else {
                        removeCountDelayRepeat()
                    }
                }
            }, 120)
        }

        private fun removeCountDelayRepeat() {
            count = 100
            // A null token removes every callback and message on this handler, including both the
            // progress ticks and the pending auto-dismiss.
            handler.removeCallbacksAndMessages(null)
        }

        fun clearAnimation() {
            removeCountDelayRepeat()
            if (dialog != null) {
                binding.loadSeekbar.progress = count
            }
        }
    }
}
