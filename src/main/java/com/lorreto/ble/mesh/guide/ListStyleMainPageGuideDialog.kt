/*
 * Runs a step-by-step highlight guide over main page views, one GuideLayer per step, with bubble
 * texts and arrow placement chosen by guideWay. showGuide creates a layer, lets build add a
 * rounded border centered on the step's target and an arrowed text bubble below it, then adds a
 * Next/Finish button near the bottom of the parent. Clicking the button dismisses the layer and
 * calls showGuide with the next index on the same Builder. targetViewList may hold at most as many
 * views as guideWay's text list: three, two or one.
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

class ListStyleMainPageGuideDialog {
    /**
     * guideWay selects the text list and the arrow placement per step; targetViewList supplies one
     * target per step and its size sets the step count.
     */
    class Builder(private val context: Context, private val guideWay: GuideWay,val targetViewList: List<View>) {
        enum class GuideWay {
            StudioPresetUser, StudioUser, Preset
        }

        /**
         * Texts for StudioPresetUser, three steps.
         */
        private val bubbleTextList1: List<String> by lazy {
            listOf(
                this.context.getString(R.string.word_light_fixture_220),
                this.context.getString(R.string.word_light_fixture_223),
                this.context.getString(R.string.word_light_fixture_224)
            )
        }

        /**
         * Texts for StudioUser, two steps; its last text is also the last text of bubbleTextList1.
         */
        private val bubbleTextList2: List<String> by lazy {
            listOf(
                this.context.getString(R.string.word_light_fixture_220),
                this.context.getString(R.string.word_light_fixture_224)
            )
        }

        /**
         * Text for Preset, a single step.
         */
        private val bubbleTextList3: List<String> by lazy {
            listOf(
                this.context.getString(R.string.word_light_fixture_223),
            )
        }

        /**
         * Shows one step and returns at once; later steps are started from the button's click
         * listener.
         */
        fun showGuide(stepIndex: Int = 0): Builder {
            val guideLayer = GuideLayer(context)
            val nextBtnBinding = ViewStateBtnPhoneBinding.inflate(LayoutInflater.from(context))
            // With Preset and one view, step 0 already meets 0 >= 0, so the only button reads
            // Finish.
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
                        // After the last step the guide stays closed; otherwise the next step is
                        // built on the same Builder.
                        if (stepIndex == targetViewList.size - 1) {
                            return
                        }
                        showGuide(stepIndex + 1)
                    }
                })

            // show receives true only for step 0; the button mapping follows the two added by
            // build.
            guideLayer.addMapping(nextBtnGuideMapping).show(stepIndex == 0)
            return this
        }

        /**
         * Adds the border and bubble mappings for one step, using tablet or phone dimensions as
         * MineApp.isTablet selects.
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
            // The size is the same in both branches, target measuredWidth plus the extra width by
            // the fixed height; only step 0 gets the smaller size7 top margin, later steps size13.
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
            // Indexing throws IndexOutOfBoundsException once stepIndex reaches the chosen list's
            // size, for example step 1 with Preset.
            bubbleTipBinding.tvContent.text = when (guideWay) {
                GuideWay.StudioPresetUser -> {
                    bubbleTextList1[stepIndex]
                }
                GuideWay.StudioUser -> {
                    bubbleTextList2[stepIndex]
                }
                GuideWay.Preset -> {
                    bubbleTextList3[stepIndex]
                }
            }

            val arrowDirection: ArrowDirection
            val arrowHorizontalAlign: GuideLayer.Align.Horizontal
            val marginLeft: Int
            val arrowPosX: Float
            // The left-aligned top arrow covers StudioPresetUser steps 0 and 1, StudioUser step 0
            // and every Preset step. Only StudioPresetUser step 2 and StudioUser step 1 take the
            // right-aligned top-right arrow, and both show word_light_fixture_224, the last text
            // of their lists.
            if ((guideWay == GuideWay.StudioPresetUser && stepIndex != 2) || (guideWay == GuideWay.StudioUser && stepIndex == 0) || guideWay == GuideWay.Preset) {
                arrowDirection = ArrowDirection.TOP
                arrowHorizontalAlign = GuideLayer.Align.Horizontal.ALIGN_LEFT
                marginLeft = -context.resources.getDimension(R.dimen.size10).toInt()
                // With a 100 px target and size10 of 10 px, marginLeft is -10 and arrowPosX is 50
                // + 10 = 60; size10 has no tablet variant.
                arrowPosX = (targetView.measuredWidth / 2f) - marginLeft
            } else {
                arrowDirection = ArrowDirection.TOP_RIGHT
                arrowHorizontalAlign = GuideLayer.Align.Horizontal.ALIGN_RIGHT
                marginLeft = context.resources.getDimension(R.dimen.size10).toInt()
                // The same 100 px target gives marginLeft 10 and arrowPosX 50 + 10 = 60.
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

            // Placed below the target, with the step's top margin and a sideways shift of
            // marginLeft.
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
