/*
 * Runs a guide of up to three pages, each highlighting one more of three target views, with a next
 * or finish button fixed near the top right. Each showGuide call builds a fresh GuideLayer that
 * holds the frames and bubbles of every page up to the requested one, using builderFirst,
 * builderSecond and builderThree, and then adds the button mapping. Tapping the button dismisses
 * that layer and calls showGuide for the next page whose target is not gone, or ends through
 * onCompleteGuide, which notifies the optional ActionListener and clears it. Page one is the entry
 * point, and later pages are reached only through the button.
 */
package com.lorreto.ble.mesh.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ViewGuideMotionPitchBubbleInTopBinding
import com.lorreto.ble.mesh.databinding.ViewStateBtnPhoneBinding
import com.lorreto.ble.mesh.ktx.isGone
import per.goweii.anylayer.Layer
import per.goweii.anylayer.guide.GuideLayer
import per.goweii.anylayer.ktx.addMapping
import kotlin.annotation.AnnotationRetention

class MotionPitchAxisGuideDialog {

    class Builder(
        private val context: Context,
        private val tagFirstView: View,
        private val tagSecondView: View,
        private val tagThreeView: View,
    ) {

        private val TAG = "MotionPitchGuideDialog"

        private var mActionListener: ActionListener? = null
        /**
         * This value is converted from dp to pixels once and then used as the button's top margin
         * and, divided by three, as its right margin.
         */
        private val btnMargin = SizeUtils.dp2px(45f)
        private val commonRadius = 8f
        private val commonPadding = 20

        /**
         * Only the button mapping has a click handler, so taps on frames or bubbles do not advance
         * the guide. A page value outside PAGE_ONE to PAGE_THREE matches no branch: no targets are
         * mapped, the button keeps its layout text, and a tap only dismisses the layer.
         */
        fun showGuide(@PitchAxisGuide page: Int = PAGE_ONE): Builder {
            val guideLayer = GuideLayer(context)
            val viewPitchAxisGuide = ViewStateBtnPhoneBinding.inflate(LayoutInflater.from(context))
            when (page) {
                PAGE_ONE -> {
                    // The label reads next if any later target is still visible, which matches
                    // where the click handler goes. With the second target gone but the third
                    // shown, it still reads next, because page three follows.
                    val btnTv = if (!tagSecondView.isGone() || !tagThreeView.isGone()) {
                        context.getString(R.string.login_next)
                    } else {
                        context.getString(R.string.login_finish)
                    }
                    viewPitchAxisGuide.sbNext.text = btnTv
                    builderFirst(guideLayer)
                }

                PAGE_TWO -> {
                    val btnTv = if (!tagThreeView.isGone()) {
                        context.getString(R.string.login_next)
                    } else {
                        context.getString(R.string.login_finish)
                    }
                    viewPitchAxisGuide.sbNext.text = btnTv

                    // Pages are cumulative: page two draws page one's frame and bubble again,
                    // since each page is a new layer that replaces the one just dismissed.
                    builderFirst(guideLayer)
                    builderSecond(guideLayer)
                }

                PAGE_THREE -> {
                    viewPitchAxisGuide.sbNext.text = context.getString(R.string.login_finish)
                    builderFirst(guideLayer)
                    builderSecond(guideLayer)
                    builderThree(guideLayer)
                }
            }

            // The button sits at the parent's top right, btnMargin down and a third of btnMargin
            // in from the edge. With btnMargin at 135 px, the right margin is 45 px, and the
            // integer division drops any remainder.
            guideLayer.addMapping(
                GuideLayer.Mapping()
                    .guideView(viewPitchAxisGuide.root)
                    .horizontalAlign(GuideLayer.Align.Horizontal.ALIGN_PARENT_RIGHT)
                    .verticalAlign(GuideLayer.Align.Vertical.ALIGN_PARENT_TOP)
                    .marginTop(btnMargin)
                    .marginRight(btnMargin / 3)
                    .onClick(object : Layer.OnClickListener {
                        override fun onClick(layer: Layer, view: View) {
                            // The current layer is dismissed before the next page is built, so
                            // only one page's layer is up at a time. The show flag passed below is
                            // true only for page one.
                            layer.dismiss()
                            // Skip pages whose target view is hidden
                            when (page) {
                                PAGE_ONE -> {
                                    if (tagSecondView.isGone()) {
                                        if (tagThreeView.isGone()) {
                                            onCompleteGuide()
                                        } else {
                                            showGuide(PAGE_THREE)
                                        }
                                    } else {
                                        showGuide(PAGE_TWO)
                                    }
                                }

                                PAGE_TWO -> {
                                    if (tagThreeView.isGone()) {
                                        onCompleteGuide()
                                    } else {
                                        showGuide(PAGE_THREE)
                                    }
                                }

                                PAGE_THREE -> onCompleteGuide()
                            }

                        }
                    })
            ).show(page == PAGE_ONE)

            return this
        }

        private fun builderFirst(guideLayer: GuideLayer) {
            val guideView = ImageView(context).apply {
                setBackgroundResource(R.drawable.bg_poirt_line_round)
                // The frame is the target's measured size plus commonPadding in each direction, so
                // the targets must be measured before showGuide is called; for example, 60x60
                // becomes 80x80.
                layoutParams = FrameLayout.LayoutParams(
                    tagFirstView.measuredWidth + commonPadding,
                    tagFirstView.measuredHeight + commonPadding,
                )
            }
            guideLayer.addMapping(
                GuideLayer.Mapping()
                    .targetView(tagFirstView)
                    .guideView(guideView)
                    .cornerRadius(commonRadius)
                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                    .verticalAlign(GuideLayer.Align.Vertical.CENTER)
            )
            // The library inflates this bubble from a layout id and places it commonPadding below
            // the target, right-aligned with a right margin of (-20 * 2.5).toInt() = -50.
            guideLayer.addMapping(
                GuideLayer.Mapping()
                    .targetView(tagFirstView)
                    .guideView(R.layout.view_guide_motion_pitch_bubble_in_bottom)
                    .horizontalAlign(GuideLayer.Align.Horizontal.ALIGN_RIGHT)
                    .marginTop(commonPadding)
                    .marginRight((-commonPadding * 2.5f).toInt())
                    .verticalAlign(GuideLayer.Align.Vertical.BELOW)
            )
        }

        private fun builderSecond(guideLayer: GuideLayer) {
            val guideView = ImageView(context).apply {
                setBackgroundResource(R.drawable.bg_poirt_line_round)
                layoutParams = FrameLayout.LayoutParams(
                    tagSecondView.measuredWidth + commonPadding,
                    tagSecondView.measuredHeight + commonPadding,
                )
            }
            // This uses the same bubble binding as page three, filled with a different string and
            // placed above its target rather than below.
            val viewPitchAxisGuide =
                ViewGuideMotionPitchBubbleInTopBinding.inflate(LayoutInflater.from(context))
            viewPitchAxisGuide.tvContent.text = context.getString(R.string.motion_word10)
            guideLayer.addMapping(
                GuideLayer.Mapping()
                    .targetView(tagSecondView)
                    .guideView(guideView)
                    .cornerRadius(commonRadius)
                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                    .verticalAlign(GuideLayer.Align.Vertical.CENTER)
            ).addMapping(
                GuideLayer.Mapping()
                    .targetView(tagSecondView)
                    .guideView(viewPitchAxisGuide.root)
                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                    .verticalAlign(GuideLayer.Align.Vertical.ABOVE)
                    .marginBottom(commonPadding)
            )
        }

        private fun builderThree(guideLayer: GuideLayer) {
            val guideView = ImageView(context).apply {
                setBackgroundResource(R.drawable.bg_poirt_line_round)
                layoutParams = FrameLayout.LayoutParams(
                    tagThreeView.measuredWidth + commonPadding,
                    tagThreeView.measuredHeight + commonPadding,
                )
            }
            val viewPitchAxisGuide =
                ViewGuideMotionPitchBubbleInTopBinding.inflate(LayoutInflater.from(context))
            viewPitchAxisGuide.tvContent.text = context.getString(R.string.motion_word11)
            guideLayer.addMapping(
                GuideLayer.Mapping()
                    .targetView(tagThreeView)
                    .guideView(guideView)
                    .cornerRadius(commonRadius)
                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                    .verticalAlign(GuideLayer.Align.Vertical.CENTER)
            ).addMapping(
                GuideLayer.Mapping()
                    .targetView(tagThreeView)
                    .guideView(viewPitchAxisGuide.root)
                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                    .verticalAlign(GuideLayer.Align.Vertical.ABOVE)
                    .marginBottom(commonPadding)
            )
        }

        /**
         * There is no dismiss here, because the click handler has already dismissed the last layer
         * before calling this.
         */
        private fun onCompleteGuide() {
            mActionListener?.onCompleteGuide()
            clear()
        }

        fun setActionListener(mActionListener: ActionListener): Builder {
            this.mActionListener = mActionListener
            return this
        }

        /**
         * After clearing, a later completion reaches no listener until setActionListener is called
         * again.
         */
        fun clear() {
            mActionListener = null
        }

        /**
         * Source-only retention marks the page argument for readers and tools, but it does not
         * restrict which Int values are passed in.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class PitchAxisGuide

        companion object {
            const val PAGE_ONE = 1
            const val PAGE_TWO = 2
            const val PAGE_THREE = 3
        }
    }

    interface ActionListener {
        fun onCompleteGuide()
    }
}
