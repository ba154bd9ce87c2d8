/*
 * Walks the user through up to three target views in order. Each step is a GuideLayer overlay with
 * a rounded frame around the target, a step-specific hint beside it and a next button near the
 * bottom of the screen. showFirst() starts the chain. Each next click closes the current layer and
 * opens the following step, or finishes early when the next target is gone. Finishing notifies the
 * registered ActionListener and then drops it. Every shown layer is kept in guideLayerList so
 * dismiss() can close them from outside.
 */
package com.lorreto.ble.mesh.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ViewStateBtnPhoneBinding
import com.lorreto.ble.mesh.ktx.isGone
import per.goweii.anylayer.Layer
import per.goweii.anylayer.guide.GuideLayer
import per.goweii.anylayer.ktx.addMapping

/**
 * 媒体模式 引导提示
 */
class MediaModeGuideDialog {
    /**
     * Called from whichever step ends the guide, whether that is step one, two or three.
     */
    interface ActionListener {
        fun onCompleteGuide()
    }

    /**
     * The three targets must already be measured when their step opens, because each frame is
     * sized from measuredWidth and measuredHeight.
     */
    class Builder(
        private val context: Context,
        private val tagFirstView: View,
        private val tagSecondView: View,
        private val tagThreeView: View
    ) {
        private val TAG = "MediaModeGuideDialog"
        /**
         * Receives one layer per step as it is shown, so it holds at most three.
         */
        private val guideLayerList = mutableListOf<GuideLayer>()
        /**
         * Distance, 60 dp converted to pixels, between the next button and the bottom of the
         * parent.
         */
        private val btnMargin = SizeUtils.dp2px(60f)
        private val commonRadius = 8f
        /**
         * Added to each target's measured size for the frame and used as the gap to the hint; for
         * example, a 100×40 target gets a 120×60 frame.
         */
        private val commonPadding = 20

        fun showFirst(): Builder {
            val guideView = ImageView(context)
            guideView.setBackgroundResource(R.drawable.bg_poirt_line_round)
            guideView.layoutParams = FrameLayout.LayoutParams(
                (tagFirstView.measuredWidth + commonPadding),
                (tagFirstView.measuredHeight + commonPadding)
            )
            val guideLayer = GuideLayer(context)
            // Three mappings: the frame centered on the target, the step-one hint centered above
            // it with a 20 gap, and a next button that has no target, centered in the parent 60 dp
            // above its bottom.
            guideLayer
                .addMapping(GuideLayer.Mapping()
                    .targetView(tagFirstView)
                    .guideView(guideView)
                    .cornerRadius(commonRadius)
                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                    .verticalAlign(GuideLayer.Align.Vertical.CENTER))
                .addMapping(
                    GuideLayer.Mapping()
                        .targetView(tagFirstView)
                        .guideView(R.layout.view_media_guide_flow_step_one)
                        .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                        .marginBottom(commonPadding)
                        .verticalAlign(GuideLayer.Align.Vertical.ABOVE)
                )
                .addMapping(
                    GuideLayer.Mapping()
                        .guideView(R.layout.view_state_btn_phone)
                        .horizontalAlign(GuideLayer.Align.Horizontal.CENTER_PARENT)
                        .verticalAlign(GuideLayer.Align.Vertical.ALIGN_PARENT_BOTTOM)
                        .marginBottom(btnMargin)
                        .onClick(object : Layer.OnClickListener {
                            override fun onClick(layer: Layer, v: View) {
                                // Closes this step before deciding whether the next one opens.
                                layer.dismiss(false)
                                // If the second target is gone, the guide ends here and the third
                                // target is never checked on this path.
                                if (tagSecondView.isGone()) {
                                    onCompleteGuide()
                                } else {
                                    showSecond()
                                }
                            }
                        })
                )
                .show(true)
            // Stored after show(true) so dismiss() can reach this layer while it is still on
            // screen.
            guideLayerList.add(guideLayer)
            // Returning the Builder lets setActionListener be chained after showFirst(). The
            // listener is only read on a click, so setting it after the layer appears still takes
            // effect.
            return this
        }

        private fun showSecond() {
            val guideViewSecond = ImageView(context)
            guideViewSecond.setBackgroundResource(R.drawable.bg_poirt_line_round)
            guideViewSecond.layoutParams = FrameLayout.LayoutParams(
                (tagSecondView.measuredWidth + commonPadding),
                (tagSecondView.measuredHeight + commonPadding)
            )
            val guideLayer = GuideLayer(context)
            // Same layout as step one, except that the hint sits below the target, left-aligned
            // with it, with a 20 gap.
            guideLayer
                .addMapping(GuideLayer.Mapping()
                    .targetView(tagSecondView)
                    .guideView(guideViewSecond)
                    .cornerRadius(commonRadius)
                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                    .verticalAlign(GuideLayer.Align.Vertical.CENTER))
                .addMapping(
                    GuideLayer.Mapping()
                        .targetView(tagSecondView)
                        .guideView(R.layout.view_media_guide_flow_step_two)
                        .horizontalAlign(GuideLayer.Align.Horizontal.ALIGN_LEFT)
                        .marginTop(commonPadding)
                        .verticalAlign(GuideLayer.Align.Vertical.BELOW)
                )
                .addMapping(
                    GuideLayer.Mapping()
                        .guideView(R.layout.view_state_btn_phone)
                        .horizontalAlign(GuideLayer.Align.Horizontal.CENTER_PARENT)
                        .verticalAlign(GuideLayer.Align.Vertical.ALIGN_PARENT_BOTTOM)
                        .marginBottom(btnMargin)
                        .onClick(object : Layer.OnClickListener {
                            override fun onClick(layer: Layer, v: View) {
                                layer.dismiss(false)
                                // Skips step three when its target is gone.
                                if (tagThreeView.isGone()) {
                                    onCompleteGuide()
                                } else {
                                    showThree()
                                }
                            }
                        })
                )
                .show(true)
            guideLayerList.add(guideLayer)
        }

        /**
         * 显示第三个引导
         */
        private fun showThree() {
            val guideViewThree = ImageView(context)
            guideViewThree.setBackgroundResource(R.drawable.bg_poirt_line_round)
            guideViewThree.layoutParams = FrameLayout.LayoutParams(
                (tagThreeView.measuredWidth + commonPadding),
                (tagThreeView.measuredHeight + commonPadding)
            )
            // Inflates the button layout here, rather than passing its id like the earlier steps,
            // so its text can be changed to the finish label.
            val stateButton = ViewStateBtnPhoneBinding.inflate(LayoutInflater.from(context))
            stateButton.sbNext.text = context.getString(R.string.login_finish)
            val guideLayer = GuideLayer(context)
            guideLayer
                .addMapping(GuideLayer.Mapping()
                    .targetView(tagThreeView)
                    .guideView(guideViewThree)
                    .cornerRadius(commonRadius)
                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                    .verticalAlign(GuideLayer.Align.Vertical.CENTER))
                .addMapping(
                    GuideLayer.Mapping()
                        .targetView(tagThreeView)
                        .guideView(R.layout.view_media_guide_flow_step_three)
                        .horizontalAlign(GuideLayer.Align.Horizontal.ALIGN_RIGHT)
                        .marginTop(commonPadding)
                        .verticalAlign(GuideLayer.Align.Vertical.BELOW)
                )
                .addMapping(
                    GuideLayer.Mapping()
                        .guideView(stateButton.root)
                        .horizontalAlign(GuideLayer.Align.Horizontal.CENTER_PARENT)
                        .verticalAlign(GuideLayer.Align.Vertical.ALIGN_PARENT_BOTTOM)
                        .marginBottom(btnMargin)
                        .onClick(object : Layer.OnClickListener {
                            override fun onClick(layer: Layer, v: View) {
                                layer.dismiss(false)
                                // The last step always ends the guide.
                                onCompleteGuide()
                            }
                        })
                )
                .show(true)
            guideLayerList.add(guideLayer)
        }

        private fun onCompleteGuide() {
            // With no listener registered, nobody is notified; clear() then makes any later
            // completion notify nobody as well.
            mActionListener?.onCompleteGuide()
            clear()
        }

        private var mActionListener: ActionListener? = null

        fun setActionListener(mActionListener: ActionListener): Builder {
            this.mActionListener = mActionListener
            return this
        }

        /**
         * Only forgets the listener; the layers stay in guideLayerList.
         */
        fun clear() {
            mActionListener = null
        }

        /**
         * 主动取消所有引导层
         */
        fun dismiss() {
            // Calls dismiss() on every stored layer, including steps that their own button already
            // closed.
            for (layer in guideLayerList) {
                layer.dismiss()
            }
        }
    }
}
