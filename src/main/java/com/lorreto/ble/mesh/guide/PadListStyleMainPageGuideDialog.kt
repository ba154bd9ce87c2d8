/*
 * Runs a step-by-step spotlight guide over a list of target views using AnyLayer's GuideLayer.
 * Each call to showGuide builds a new layer for one step. The layer holds a rounded highlight
 * around that step's target, a text bubble placed by the guide way and step, and a bottom
 * Next/Finish button. Clicking the button dismisses the layer and calls showGuide again for the
 * next index, so the steps are chained through the click handler. The steps share only the
 * constructor arguments and the lazily built text lists, which are indexed by step. Each list must
 * be at least as long as targetViewList for its way.
 */
package com.lorreto.ble.mesh.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ViewMainPageNfcConfigGuideTipBinding
import com.lorreto.ble.mesh.databinding.ViewStateBtnPhoneBinding
import com.lorreto.ble.mesh.view2.bubbleview.ArrowDirection

import per.goweii.anylayer.Layer
import per.goweii.anylayer.guide.GuideLayer
import per.goweii.anylayer.ktx.addMapping

class PadListStyleMainPageGuideDialog {

    /**
     * Holds the context, the guide way and the ordered targets, where step i highlights
     * targetViewList[i].
     */
    class Builder(
        private val context: Context,
        private val guideWay: GuideWay, // 那种方式进入
        private val targetViewList: List<View>
    ) {
        /**
         * Chooses which text list is used and which steps place the bubble to the left of the
         * target instead of below it.
         */
        enum class GuideWay {
            StudioPresetUser, // 棚+情景+用户
            StudioUser,       // 棚+用户
            Preset            // 情景
        }

        /**
         * Texts for StudioPresetUser, one per step; three entries, so that way supports at most
         * three steps.
         */
        private val bubbleTextList1 by lazy {
            listOf(
                context.getString(R.string.word_light_fixture_220),
                context.getString(R.string.word_light_fixture_223),
                context.getString(R.string.word_light_fixture_224)
            )
        }

        /**
         * Texts for StudioUser; two entries, so at most two steps.
         */
        private val bubbleTextList2 by lazy {
            listOf(
                context.getString(R.string.word_light_fixture_220),
                context.getString(R.string.word_light_fixture_224)
            )
        }

        /**
         * Texts for Preset; a single entry, so only step 0.
         */
        private val bubbleTextList3 by lazy {
            listOf(
                context.getString(R.string.word_light_fixture_223)
            )
        }

        /**
         * Shows the step at stepIndex and returns the builder so calls can be chained; the later
         * steps are shown from the button's click handler.
         */
        fun showGuide(stepIndex: Int = 0): Builder {
            val guideLayer: GuideLayer = GuideLayer(context)
            val viewStateBtnPhoneBinding = ViewStateBtnPhoneBinding.inflate(
                LayoutInflater.from(context)
            )

            // Labels the last step Finish; because the test is >=, any index past the end gets
            // Finish as well.
            if (stepIndex >= targetViewList.size - 1) {
                viewStateBtnPhoneBinding.sbNext.text = context.getString(R.string.login_finish)
            } else {
                viewStateBtnPhoneBinding.sbNext.text = context.getString(R.string.login_next)
            }

            // Adds the highlight and the bubble before the button mapping, so all three go on the
            // same layer.
            build(guideLayer, stepIndex)

            val guideLayer2: GuideLayer = guideLayer.addMapping(
                GuideLayer.Mapping()
                    .guideView(viewStateBtnPhoneBinding.root)
                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER_PARENT)
                    .verticalAlign(GuideLayer.Align.Vertical.ALIGN_PARENT_BOTTOM)
                    .marginBottom(context.resources.getDimension(R.dimen.size80).toInt())
                    .onClick(object : Layer.OnClickListener {
                        override fun onClick(layer: Layer, view: View) {
                            layer.dismiss()

                            // On the last step the click only dismisses, which ends the chain.
                            if (stepIndex == targetViewList.size -1) {
                                return
                            }

                            showGuide(stepIndex + 1)
                        }
                    })
            )

            // The boolean is true only for the first step; the later layers are shown with false.
            guideLayer2.show(stepIndex == 0)

            return this
        }

        /**
         * Adds two mappings to guideLayer for one step. The first is a rounded outline centred on
         * the target, and the second is the text bubble. An out-of-range stepIndex throws when
         * targetViewList or the text list is indexed.
         */
        private fun build(guideLayer: GuideLayer, stepIndex: Int = 0) {
            val roundRadiusSize = context.resources.getDimension(R.dimen.size_p4)

            val targetView = targetViewList[stepIndex]

            val holderHeight = context.resources.getDimension(R.dimen.size_p38).toInt()
            val delta = context.resources.getDimension(R.dimen.size_p20).toInt()

            val retryRoundView = ImageView(context)
            retryRoundView.setBackgroundResource(R.drawable.bg_poirt_line_round)


            val lineViewMarginTopHeight: Int
            val layoutParams: ViewGroup.LayoutParams?
            if ((guideWay == GuideWay.StudioPresetUser && stepIndex == 1) || (guideWay == GuideWay.Preset && stepIndex == 0)) {
                lineViewMarginTopHeight = retryRoundView.resources.getDimension(R.dimen.size_p7).toInt()
                layoutParams = FrameLayout.LayoutParams(targetView.measuredWidth, targetView.measuredHeight)
            } else if (stepIndex == 0) {
                lineViewMarginTopHeight = retryRoundView.resources.getDimension(R.dimen.size_p7).toInt()
                layoutParams = FrameLayout.LayoutParams(targetView.measuredWidth + delta, holderHeight)
            } else {
                lineViewMarginTopHeight = retryRoundView.resources.getDimension(R.dimen.size_p13).toInt()
                layoutParams = FrameLayout.LayoutParams(targetView.measuredWidth + delta, holderHeight)
            }

            retryRoundView.layoutParams = layoutParams

            val viewMainPageNfcConfigGuideTipBinding =
                ViewMainPageNfcConfigGuideTipBinding.inflate(LayoutInflater.from(context))

            // Picks the text by step from the list for the current way.
            viewMainPageNfcConfigGuideTipBinding.tvContent.text = when (guideWay) {
                GuideWay.StudioPresetUser -> bubbleTextList1[stepIndex]
                GuideWay.StudioUser -> bubbleTextList2[stepIndex]
                GuideWay.Preset -> bubbleTextList3[stepIndex]
            }

            val bubbleAlignHorizontal: GuideLayer.Align.Horizontal
            val bubbleAlignVertical: GuideLayer.Align.Vertical
            val offsetX: Int
            val bubblePosition: Float
            val arrowDirection: ArrowDirection

            // These same two cases put the bubble to the left of the target, aligned to its top,
            // with the arrow on its right edge.
            if ((guideWay == GuideWay.StudioPresetUser && stepIndex == 1) || (guideWay == GuideWay.Preset && stepIndex == 0)) {
                arrowDirection = ArrowDirection.RIGHT_CENTER
                bubbleAlignHorizontal = GuideLayer.Align.Horizontal.TO_LEFT
                bubbleAlignVertical = GuideLayer.Align.Vertical.ALIGN_TOP
                offsetX = 0
                bubblePosition = 0f
            } else if (stepIndex == 0) {
                arrowDirection = ArrowDirection.TOP
                bubbleAlignHorizontal = GuideLayer.Align.Horizontal.ALIGN_LEFT
                bubbleAlignVertical = GuideLayer.Align.Vertical.BELOW
                offsetX = -context.resources.getDimension(R.dimen.size10).toInt()
                // The bubble is shifted left by size10, so the arrow moves right by the same
                // amount to stay over the target's centre. With a width of 200 and a size10 of 10,
                // offsetX is -10 and the arrow sits at 110.
                bubblePosition = targetView.measuredWidth / 2f - offsetX
            } else {
                arrowDirection = ArrowDirection.TOP_RIGHT
                bubbleAlignHorizontal = GuideLayer.Align.Horizontal.ALIGN_RIGHT
                bubbleAlignVertical = GuideLayer.Align.Vertical.BELOW
                offsetX = context.resources.getDimension(R.dimen.size10).toInt()
                // This mirrors step 0 with right alignment: for a width of 200 and an offsetX of
                // 10, the position is also 110.
                bubblePosition = targetView.measuredWidth / 2f + offsetX
            }

            viewMainPageNfcConfigGuideTipBinding.root.setArrowDirection(arrowDirection)
            viewMainPageNfcConfigGuideTipBinding.root.setArrowPosition(bubblePosition)

            // The outline view is centred on the target and uses roundRadiusSize as the corner
            // radius of the highlight.
            val lineAddMapping: GuideLayer =
                guideLayer.addMapping(GuideLayer.Mapping().targetView(targetView).guideView(retryRoundView)
                        .cornerRadius(roundRadiusSize)
                        .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                        .verticalAlign(GuideLayer.Align.Vertical.CENTER)
                )


            // The bubble is placed relative to the same target, pushed down by
            // lineViewMarginTopHeight and shifted horizontally by offsetX.
            lineAddMapping.addMapping(
                GuideLayer.Mapping()
                    .targetView(targetView)
                    .guideView(viewMainPageNfcConfigGuideTipBinding.root)
                    .horizontalAlign(bubbleAlignHorizontal)
                    .verticalAlign(bubbleAlignVertical)
                    .marginTop(lineViewMarginTopHeight)
                    .offsetX(offsetX)
            )
        }
    }


}
