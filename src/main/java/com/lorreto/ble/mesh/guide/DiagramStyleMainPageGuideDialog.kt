/*
 * Walks the user through main page views one step at a time, each step in its own GuideLayer.
 * showGuide creates a layer, has build add a rounded border over the step's target and an arrowed
 * text bubble below it, then adds a Next/Finish button near the bottom of the parent. The button
 * dismisses the layer and calls showGuide with the next index on the same Builder, which keeps the
 * lazily loaded bubble texts.
 */
package com.lorreto.ble.mesh.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ViewMainPageNfcConfigGuideTipBinding
import com.lorreto.ble.mesh.databinding.ViewStateBtnPhoneBinding
import com.lorreto.ble.mesh.view2.bubbleview.ArrowDirection
import per.goweii.anylayer.Layer
import per.goweii.anylayer.guide.GuideLayer
import per.goweii.anylayer.ktx.addMapping

class DiagramStyleMainPageGuideDialog {
    /**
     * targetViewList holds one target per step and sets the step count; it needs one to five
     * views, since build indexes both it and the five bubble texts by step index.
     */
    class Builder(private val context: Context,val targetViewList: List<View>) {

        private val bubbleTextList: List<String> by lazy {
            listOf(
                this.context.getString(R.string.word_light_fixture_220),
                this.context.getString(R.string.word_light_fixture_221),
                this.context.getString(R.string.word_light_fixture_222),
                this.context.getString(R.string.word_light_fixture_223),
                this.context.getString(R.string.word_light_fixture_224)
            )
        }

        /**
         * Shows one step and returns at once; later steps are started from the button's click
         * listener, not from this call.
         */
        fun showGuide(stepIndex: Int = 0): Builder {
            val guideLayer = GuideLayer(context)
            val nextBtnBinding = ViewStateBtnPhoneBinding.inflate(LayoutInflater.from(context))
            // The last index, or any past it, gets the Finish label: with three views, steps 0 and
            // 1 show Next and step 2 shows Finish.
            if (stepIndex >= targetViewList.size - 1) {
                nextBtnBinding.sbNext.text = context.getString(R.string.login_finish)
            } else {
                nextBtnBinding.sbNext.text = context.getString(R.string.login_next)
            }

            build(guideLayer, stepIndex)

            val nextBtnGuideMapping = GuideLayer.Mapping()
                .guideView(nextBtnBinding.root)
                .horizontalAlign(GuideLayer.Align.Horizontal.CENTER_PARENT)
                .verticalAlign(GuideLayer.Align.Vertical.ALIGN_PARENT_BOTTOM)
                .marginBottom(context.resources.getDimension(R.dimen.size80).toInt())
                .onClick(object : Layer.OnClickListener {
                    override fun onClick(layer: Layer, view: View) {
                        layer.dismiss()
                        // Uses the stepIndex captured when this layer was built; the last step
                        // only closes the guide, and earlier steps open the next one.
                        if (stepIndex == targetViewList.size - 1) {
                            return
                        }
                        showGuide(stepIndex + 1)
                    }
                })

            // show receives true only for step 0; the button mapping comes after the two mappings
            // added by build.
            guideLayer.addMapping(nextBtnGuideMapping).show(stepIndex == 0)
            return this
        }

        /**
         * Adds the border mapping, then the bubble mapping, for one step; dimensions come from the
         * tablet set when MineApp.isTablet is true, otherwise from the phone set.
         */
        private fun build(guideLayer: GuideLayer, stepIndex: Int = 0) {
            val strokeWidth = if (MineApp.isTablet) context.resources.getDimension(R.dimen.size_p4) else context.resources.getDimension(R.dimen.size4)
            val targetView = targetViewList[stepIndex]
            val bubbleLayerHeight =if (MineApp.isTablet) context.resources.getDimension(R.dimen.size_p38).toInt() else context.resources.getDimension(R.dimen.size38).toInt()
            val bubbleLayerExtraWidth = if (MineApp.isTablet) context.resources.getDimension(R.dimen.size_p20).toInt() else context.resources.getDimension(R.dimen.size20).toInt()
            // 创建目标高亮边框
            val bubbleLayer = ImageView(context)
            bubbleLayer.setBackgroundResource(R.drawable.bg_poirt_line_round)
            val bubbleLayerMarginTop: Int
            val bubbleLayerLayoutParams: FrameLayout.LayoutParams
            // Both branches give the same size, the target's measuredWidth plus the extra width by
            // the fixed height; step 0 gets the size7 top margin for the bubble, and later steps
            // get size13.
            if (stepIndex == 0) {
                bubbleLayerMarginTop = if (MineApp.isTablet) bubbleLayer.resources.getDimension(R.dimen.size_p7).toInt() else bubbleLayer.resources.getDimension(R.dimen.size7).toInt()
                bubbleLayerLayoutParams = FrameLayout.LayoutParams(targetView.measuredWidth+bubbleLayerExtraWidth, bubbleLayerHeight)
            } else {
                bubbleLayerMarginTop = if (MineApp.isTablet) bubbleLayer.resources.getDimension(R.dimen.size_p13).toInt() else bubbleLayer.resources.getDimension(R.dimen.size13).toInt()
                bubbleLayerLayoutParams = FrameLayout.LayoutParams(targetView.measuredWidth+bubbleLayerExtraWidth, bubbleLayerHeight)
            }
            bubbleLayer.layoutParams = bubbleLayerLayoutParams

            // 创建箭头气泡提示
            val bubbleTipBinding = ViewMainPageNfcConfigGuideTipBinding.inflate(LayoutInflater.from(context))
            bubbleTipBinding.tvContent.text = bubbleTextList[stepIndex]

            val arrowDirection: ArrowDirection
            val arrowHorizontalAlign: GuideLayer.Align.Horizontal
            val marginLeft: Int
            val arrowPosX: Float
            // Steps 0 to 2 align the bubble to the target's left edge with a top arrow, and later
            // steps align it to the right edge with a top-right arrow; size10 has no tablet
            // variant here.
            if (stepIndex == 0 || stepIndex == 1 || stepIndex == 2) {
                arrowDirection = ArrowDirection.TOP
                arrowHorizontalAlign = GuideLayer.Align.Horizontal.ALIGN_LEFT
                marginLeft = -context.resources.getDimension(R.dimen.size10).toInt()
                // With a 100 px target and size10 of 10 px, marginLeft is -10 and arrowPosX is 50
                // + 10 = 60.
                arrowPosX = (targetView.measuredWidth / 2f) - marginLeft
            } else {
                arrowDirection = ArrowDirection.TOP_RIGHT
                arrowHorizontalAlign = GuideLayer.Align.Horizontal.ALIGN_RIGHT
                marginLeft = context.resources.getDimension(R.dimen.size10).toInt()
                // The same target gives marginLeft 10 and arrowPosX 50 + 10 = 60.
                arrowPosX = (targetView.measuredWidth / 2f) + marginLeft
            }
            bubbleTipBinding.root.arrowDirection = arrowDirection
            bubbleTipBinding.root.arrowPosition = arrowPosX

            // Centered on both axes, the border extends half the extra width past each side of the
            // target; its corner radius reuses the stroke width dimension.
            val targetBorderMapping = GuideLayer.Mapping()
                .targetView(targetView)
                .guideView(bubbleLayer)
                .cornerRadius(strokeWidth)
                .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                .verticalAlign(GuideLayer.Align.Vertical.CENTER)
            val newGuideLayer = guideLayer.addMapping(targetBorderMapping)

            // The bubble sits below the target, spaced by the step's top margin and shifted
            // sideways by marginLeft.
            val arrowBubbleTipMapping = GuideLayer.Mapping()
                .targetView(targetView)
                .guideView(bubbleTipBinding.root)
                .horizontalAlign(arrowHorizontalAlign)
                .verticalAlign(GuideLayer.Align.Vertical.BELOW)
                .marginTop(bubbleLayerMarginTop)
                .offsetX(marginLeft)
            newGuideLayer.addMapping(arrowBubbleTipMapping)

        }
    }

}
