/*
 * Shows a bottom sheet that asks the user to confirm a switch to the media home mode or the light
 * home mode, and passes the chosen mode back. Builder's init does all the setup: a DialogLayer
 * with bottom slide animations, a title, a text and a picture chosen by modeType, and two buttons.
 * show() displays the sheet. Once it is dismissed, the layer reference is cleared, so the same
 * Builder can no longer show it.
 */
package com.lorreto.ble.mesh.dialog

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.view.StateButton
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.setContentView
import per.goweii.anylayer.utils.AnimatorHelper

class HomeModeSwitchDialog() {

    companion object {
        /**
         * These values are compared with Builder's modeType; a value that matches neither leaves
         * the layout's default title, text and image.
         */
        val MODE_MEDIA_HOME = "mode_media_home"
        val MODE_LIGHT_HOME = "mode_light_home"
    }

    class Builder(context: Context, modeType: String, onConfirmClick: (String) -> Unit) {
        private var dialog: DialogLayer? = null
        /**
         * Inflated once, on first access; every view lookup in init uses this same view, which is
         * also the layer's content.
         */
        private val viewLazy: Lazy<View> = lazy {
            LayoutInflater.from(context).inflate(R.layout.dialog_home_switch_view, null)
        }

        private fun getView() = viewLazy.value

        fun show(): Builder {
            dialog?.show()
            // Makes the sheet fill the screen width after it is displayed.
            dialog?.contentView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            return this
        }

        init {
            // swipe direction 8: dismiss by swiping towards the bottom
            dialog = DialogLayer(context).setContentView(getView()).backgroundDimDefault().gravity(
                Gravity.BOTTOM
            ).swipeDismiss(8).doOnDismiss {
                // With the reference cleared, later show() calls and button clicks do nothing,
                // because they go through dialog?.
                dialog = null
            }.cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomOutAnim(target)
                    }
                })
            val titleTv = getView().findViewById<TextView>(R.id.switch_title)
            val contentTv = getView().findViewById<TextView>(R.id.switch_content)
            val ivTip = getView().findViewById<ImageView>(R.id.iv_switch_tip)
            val sbCancel = getView().findViewById<StateButton>(R.id.sb_cancel)
            val sbConfirm = getView().findViewById<StateButton>(R.id.sb_confirm)
            // Both pictures depend on the app language; for example, in Chinese the media mode
            // loads g_go_media_mode_ch.
            val ruleUrl = if (MineApp.getInstances().isChineseLanguage) {
                R.mipmap.g_go_media_mode_ch
            } else {
                R.mipmap.g_go_media_mode_en
            }
            val lightUrl = if (MineApp.getInstances().isChineseLanguage) {
                R.mipmap.g_go_light_mode_ch
            } else {
                R.mipmap.g_go_light_mode_en
            }
            if (modeType == MODE_MEDIA_HOME) {
                titleTv.text = context.getString(R.string.content_switch_word1)
                contentTv.text = context.getString(R.string.content_switch_word2)

                // If the picture fails to load, Glide shows video_light_temp instead.
                Glide.with(ivTip.context)
                    .load(ruleUrl)
                    .error(R.mipmap.video_light_temp)
                    .into(ivTip)

            } else if (modeType == MODE_LIGHT_HOME) {
                titleTv.text = context.getString(R.string.content_switch_word3)
                contentTv.text = context.getString(R.string.content_switch_word4)

                Glide.with(ivTip.context)
                    .load(lightUrl)
                    .error(R.mipmap.video_light_temp)
                    .into(ivTip)
            }
            sbCancel.setOnClickListener { dialog?.dismiss() }
            // The sheet is dismissed before the callback runs, and the callback receives the same
            // modeType the Builder was given.
            sbConfirm.setOnClickListener {
                dialog?.dismiss()
                onConfirmClick.invoke(modeType)
            }
        }
    }
}
