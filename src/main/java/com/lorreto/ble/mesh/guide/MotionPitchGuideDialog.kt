/*
 * Walks the user through up to three highlighted views, one at a time. Each step gets its own
 * GuideLayer, which cuts out the target view, outlines it with a framed image, places a text
 * bubble beside it and pins a button near the top right of the screen. showGuideFirst is the only
 * public entry point. After that, each step's button closes the current layer and picks the next
 * step by calling isGone() on the later target views, so hidden views are skipped. When no step is
 * left, onCompleteGuide notifies the listener and then clears it.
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

/**
 * <pre>
 * Description: 运动灯姿态指南页
 * </pre>
 */
@Deprecated("需求改了，要所有的引导都在同时顺序展示,如果以后恢复这种，则直接使用这个替换即可")
class MotionPitchGuideDialog {
    /**
     * Holds the three target views for the whole sequence. Each view is read again when its step
     * is reached, so its measured size and isGone() state are taken at that moment, not when the
     * builder is created.
     */
    class Builder(
            private val context: Context,
            private val tagFirstView: View,
            private val tagSecondView: View,
            private val tagThreeView: View,
    ) {
        private val TAG = "MotionPitchGuideDialog"
        /**
         * Button top margin in pixels: 60 dp converted for the current screen density.
         * commonPadding, by contrast, is used as raw pixels.
         */
        private val btnMargin = SizeUtils.dp2px(60f)
        /**
         * Corner radius of each cut-out hole, passed to cornerRadius on every target mapping.
         */
        private val commonRadius = 8f
        /**
         * Extra pixels around each target: the outline frame is this much wider and taller than
         * the view. For example, a 100×40 view gets a 120×60 frame. The same value sets the gap
         * between bubble and target.
         */
        private val commonPadding = 20

        /**
         * Reached only when the last step finishes, and set to null right after that callback, so
         * no later completion reaches it.
         */
        private var mActionListener: ActionListener? = null

        /**
         * Shows the first step even when tagFirstView is hidden and returns at once. The rest of
         * the sequence runs from button clicks, so setActionListener can still be chained after
         * this call, as long as it runs before the last step is clicked.
         */
        fun showGuideFirst(): Builder {
            //绘制镂空区域指示线框
            val guideView = ImageView(context);
            guideView.setBackgroundResource(R.drawable.bg_poirt_line_round)
            // Built from measuredWidth and measuredHeight, so the target must already be laid out.
            // Otherwise both are 0 and the frame shrinks to 20×20 pixels.
            var guideLayoutParams = FrameLayout.LayoutParams(
                    tagFirstView.measuredWidth + commonPadding,
                    tagFirstView.measuredHeight + commonPadding);
            guideView.layoutParams = guideLayoutParams
            // One layer with three mappings: the outlined hole, the bubble below the target, and
            // the next-step button anchored to the parent. The bubble's right margin of (-20 ×
            // 2.5f).toInt() = -50 pixels lets it extend past the target's right edge.
            val layer = GuideLayer(context)
                    .addMapping(
                            GuideLayer.Mapping()
                                    // 镂空的 View
                                    .targetView(tagFirstView)
                                    .guideView(guideView)
                                    .cornerRadius(commonRadius)
                                    // 镂空 View 在指引布局中的对齐位置，居中（完全重合，效果为描边）
                                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                                    .verticalAlign(GuideLayer.Align.Vertical.CENTER)
                    )
                    .addMapping(
                            GuideLayer.Mapping()
                                    //指引布局的 View，即一个气泡
                                    .targetView(tagFirstView)
                                    .guideView(R.layout.view_guide_motion_pitch_bubble_in_bottom)
                                    // 指引布局的 View 在镂空 View 中右对齐
                                    .horizontalAlign(GuideLayer.Align.Horizontal.ALIGN_RIGHT)
                                    //上边距
                                    .marginTop(commonPadding)
                                    //右边距
                                    .marginRight((-commonPadding * 2.5f).toInt())
                                    // 指引布局 View 在镂空 View 的下方
                                    .verticalAlign(GuideLayer.Align.Vertical.BELOW)
                    )
                    .addMapping(
                            GuideLayer.Mapping()
                                    //下一步按钮
                                    .guideView(R.layout.view_state_btn_phone)
                                    // 指引布局的 View 在父布局中的对齐位置
                                    .horizontalAlign(GuideLayer.Align.Horizontal.ALIGN_PARENT_RIGHT)
                                    .verticalAlign(GuideLayer.Align.Vertical.ALIGN_PARENT_TOP)
                                    .marginTop(btnMargin)
                                    .onClick(object : Layer.OnClickListener {
                                        override fun onClick(layer: Layer, view: View) {
                                            // The current layer is closed before the next one is
                                            // built, so only one step's overlay is on screen at a
                                            // time.
                                            layer.dismiss(false)
                                            // Branch order: the second step if its view is not
                                            // gone, otherwise the third if that one is not gone.
                                            // With both gone, the guide completes right after step
                                            // one.
                                            if (tagSecondView.isGone()) {
                                                if (tagThreeView.isGone()) {
                                                    onCompleteGuide()
                                                } else {
                                                    showThree()
                                                }
                                            } else {
                                                showSecond()
                                            }
                                        }
                                    })
                    )
            layer.show(true)
            return this
        }


        /**
         * Same outline frame as step one, sized from tagSecondView at the moment this step is
         * reached.
         */
        private fun showSecond() {
            //绘制镂空区域指示线框
            val guideView = ImageView(context);
            guideView.setBackgroundResource(R.drawable.bg_poirt_line_round)
            var guideLayoutParams = FrameLayout.LayoutParams(
                    tagSecondView.measuredWidth + commonPadding,
                    tagSecondView.measuredHeight + commonPadding);
            guideView.layoutParams = guideLayoutParams


            //指引布局里的顶部TextView
            val viewBinding = ViewGuideMotionPitchBubbleInTopBinding.inflate(LayoutInflater.from(context));
            // The bubble is inflated through its binding rather than passed as a layout id, so its
            // text can be set before it is attached to the layer.
            viewBinding.tvContent.text = context.getString(R.string.motion_word10)

            // Unlike step one, the bubble sits centered above the target with a 20-pixel gap
            // beneath it.
            val layer = GuideLayer(context)
                    .addMapping(
                            GuideLayer.Mapping()
                                    // 镂空的 View
                                    .targetView(tagSecondView)
                                    .guideView(guideView)
                                    .cornerRadius(commonRadius)
                                    // 镂空 View 在指引布局中的对齐位置，居中（完全重合，效果为描边）
                                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                                    .verticalAlign(GuideLayer.Align.Vertical.CENTER)
                    )
                    .addMapping(
                            GuideLayer.Mapping()
                                    //指引布局的 View，即一个气泡
                                    .targetView(tagSecondView)
                                    .guideView(viewBinding.root)
                                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                                    // 指引布局 View 在镂空 View 的上方，并设置下边距
                                    .verticalAlign(GuideLayer.Align.Vertical.ABOVE)
                                    .marginBottom(commonPadding)
                    )
                    .addMapping(
                            GuideLayer.Mapping()
                                    //下一步按钮
                                    .guideView(R.layout.view_state_btn_phone)
                                    // 指引布局的 View 在父布局中的对齐位置
                                    .horizontalAlign(GuideLayer.Align.Horizontal.ALIGN_PARENT_RIGHT)
                                    .verticalAlign(GuideLayer.Align.Vertical.ALIGN_PARENT_TOP)
                                    .marginTop(btnMargin)
                                    .onClick(object : Layer.OnClickListener {
                                        override fun onClick(layer: Layer, view: View) {
                                            layer.dismiss(false)
                                            // Step two only has to check the third view; if that
                                            // view is gone, the guide ends here.
                                            if (tagThreeView.isGone()) {
                                                onCompleteGuide()
                                            } else {
                                                showThree()
                                            }
                                        }
                                    })
                    )
            layer.show(true)
        }

        /**
         * Final step, laid out like step two. Its button is inflated so its label can be changed,
         * and its click ends the guide whatever state the other views are in.
         */
        private fun showThree() {
            //绘制镂空区域指示线框
            val guideView = ImageView(context);
            guideView.setBackgroundResource(R.drawable.bg_poirt_line_round)
            var guideLayoutParams = FrameLayout.LayoutParams(
                    tagThreeView.measuredWidth + commonPadding,
                    tagThreeView.measuredHeight + commonPadding);
            guideView.layoutParams = guideLayoutParams


            //指引布局里的顶部TextView
            val viewBinding = ViewGuideMotionPitchBubbleInTopBinding.inflate(LayoutInflater.from(context));
            viewBinding.tvContent.text = context.getString(R.string.motion_word11)

            val buttonBinding = ViewStateBtnPhoneBinding.inflate(LayoutInflater.from(context));
            // Changes the label on this inflated instance only; the earlier steps inflate the same
            // layout by id and keep its default text.
            buttonBinding.sbNext.text = context.getString(R.string.login_finish)

            val layer = GuideLayer(context)
                    .addMapping(
                            GuideLayer.Mapping()
                                    // 镂空的 View
                                    .targetView(tagThreeView)
                                    .guideView(guideView)
                                    .cornerRadius(commonRadius)
                                    // 镂空 View 在指引布局中的对齐位置，居中（完全重合，效果为描边）
                                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                                    .verticalAlign(GuideLayer.Align.Vertical.CENTER)
                    )
                    .addMapping(
                            GuideLayer.Mapping()
                                    //指引布局的 View，即一个气泡
                                    .targetView(tagThreeView)
                                    .guideView(viewBinding.root)
                                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                                    // 指引布局 View 在镂空 View 的上方，并设置下边距
                                    .verticalAlign(GuideLayer.Align.Vertical.ABOVE)
                                    .marginBottom(commonPadding)
                    )
                    .addMapping(
                            GuideLayer.Mapping()
                                    //完成按钮
                                    .guideView(buttonBinding.root)
                                    // 指引布局的 View 在父布局中的对齐位置
                                    .horizontalAlign(GuideLayer.Align.Horizontal.ALIGN_PARENT_RIGHT)
                                    .verticalAlign(GuideLayer.Align.Vertical.ALIGN_PARENT_TOP)
                                    .marginTop(btnMargin)
                                    .onClick(object : Layer.OnClickListener {
                                        override fun onClick(layer: Layer, view: View) {
                                            layer.dismiss(false)
                                            onCompleteGuide()
                                        }
                                    })
                    )
            layer.show(true)
        }

        /**
         * Calls the listener first and only then drops it. Swapping these two steps would lose the
         * completion callback.
         */
        private fun onCompleteGuide() {
            mActionListener?.onCompleteGuide()
            clear()
        }

        /**
         * Replaces any earlier listener and returns the builder for chaining.
         */
        fun setActionListener(mActionListener: ActionListener): Builder {
            this.mActionListener = mActionListener
            return this
        }

        /**
         * Only drops the listener reference; it does not close a layer that is currently shown.
         */
        fun clear() {
            mActionListener = null
        }
    }

    /**
     * Invoked once the sequence ends, after the last step's layer has been dismissed.
     */
    interface ActionListener {
        /**
         * 完成了引导
         */
        fun onCompleteGuide();
    }
}
