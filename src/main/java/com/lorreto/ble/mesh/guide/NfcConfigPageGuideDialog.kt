/*
 * Shows one guide overlay: a plain cut-out over tagSecondView with a tip bubble below it. Unless
 * isNotFullGuide is true, it also adds an outlined, tappable cut-out over tagFirstView. show()
 * builds and shows the layer, records it in guideLayerList, and wires a tap on the layer's content
 * to finish the guide. Both taps go through onCompleteGuide, which reports whether the
 * tagFirstView hole was tapped, then dismisses every recorded layer and clears the listener.
 */
package com.lorreto.ble.mesh.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ViewNfcConfigGuideTipBinding
import per.goweii.anylayer.Layer
import per.goweii.anylayer.guide.GuideLayer
import per.goweii.anylayer.ktx.addMapping

/**
 * <pre>
 * Description: nfc配置页的指引界面
 * </pre>
 */
class NfcConfigPageGuideDialog {
    /**
     * isNotFullGuide has a default but comes before the view parameters, so callers that leave it
     * out must pass the later view arguments by name.
     */
    class Builder(
            private val context: Context,
            private val isNotFullGuide: Boolean = false,
            private val tagFirstView: View,
            private val tagSecondView: View,
            ) {
        private val btnMargin = SizeUtils.dp2px(60f)
        private val commonRadius = 8f
        private val commonPadding = 20
        /**
         * show() adds each layer it displays here so that dismiss() can close them all; entries
         * are not removed after dismissal.
         */
        private var guideLayerList: MutableList<GuideLayer> = ArrayList()

        private var mActionListener: ActionListener? = null

        /**
         * Both target views must be measured before this call, because the frame size and the
         * bubble arrow position come from measured widths.
         */
        fun show(): Builder {
            //绘制镂空区域指示线框
            val guideView = ImageView(context);
            guideView.setBackgroundResource(R.drawable.bg_poirt_line_round)
            var guideLayoutParams = FrameLayout.LayoutParams(
                    tagFirstView.measuredWidth + commonPadding,
                    tagFirstView.measuredHeight + commonPadding);
            guideView.layoutParams = guideLayoutParams

            //指引布局里的顶部TextView
            val viewBinding = ViewNfcConfigGuideTipBinding.inflate(LayoutInflater.from(context));
            // The arrow position set next is measuredWidth minus a fifth of it, i.e. 80% across
            // tagSecondView. For example, a 200-pixel-wide view gives 160f.
            viewBinding.tvContent.text = context.getString(R.string.nfc_config_dmx_word14)
            //设置气泡小箭头在其右侧
            viewBinding.root.setArrowPosition((tagSecondView.measuredWidth - tagSecondView.measuredWidth / 5.0f).toFloat())

            // The first mapping has no guideView, so it only cuts a hole over tagSecondView. The
            // bubble mapping aligns to that view's left edge, 12 pixels below it.
            val layer = GuideLayer(context)
            layer
                    .addMapping(
                            GuideLayer.Mapping()
                                    // 镂空的 View
                                    .targetView(tagSecondView)
                                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                                    .verticalAlign(GuideLayer.Align.Vertical.CENTER)
                    )
                    .addMapping(
                            GuideLayer.Mapping()
                                    //指引布局的 View，即一个气泡
                                    .targetView(tagSecondView)
                                    .guideView(viewBinding.root)
                                    .horizontalAlign(GuideLayer.Align.Horizontal.ALIGN_LEFT)
                                    // 指引布局 View 在镂空 View 的下方，并设置上边距
                                    .verticalAlign(GuideLayer.Align.Vertical.BELOW)
                                    .marginTop(12)
                    )
            // Double negative: the tappable outlined hole over tagFirstView is added only when
            // isNotFullGuide is false, which is the default.
            if (!isNotFullGuide) {
                layer.addMapping(
                        GuideLayer.Mapping()
                                // 镂空的 View
                                .targetView(tagFirstView)
                                .guideView(guideView)
                                .cornerRadius(commonRadius)
                                // 镂空 View 在指引布局中的对齐位置，居中（完全重合，效果为描边）
                                .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                                .verticalAlign(GuideLayer.Align.Vertical.CENTER)
                                .onClick(object : Layer.OnClickListener {
                                    override fun onClick(layer: Layer, view: View) {
                                        // Reports true, marking a tap on the tagFirstView hole.
                                        onCompleteGuide(true)
                                    }
                                })
                )
            }
            layer.show(true)
            // Registered after show(true). A tap on the layer's content wrapper finishes the guide
            // and reports false.
            layer.viewHolder.contentWrapper.setOnClickListener {
                onCompleteGuide(false)
            }
            guideLayerList.add(layer)
            return this
        }

        /**
         * Notifies, then dismisses and clears. Because clear() sets the listener to null, any tap
         * after completion reports nothing.
         */
        private fun onCompleteGuide(isClickIcon: Boolean) {
            mActionListener?.onCompleteGuide(isClickIcon)
            dismiss()
            clear()
        }

        fun setActionListener(mActionListener: ActionListener): Builder {
            this.mActionListener = mActionListener
            return this
        }

        /**
         * Closes every layer that show() recorded, not just the newest one.
         */
        fun dismiss() {
            for (layer in guideLayerList) {
                layer.dismiss(false)
            }
        }

        /**
         * Only drops the listener; call dismiss() to close the overlay.
         */
        fun clear() {
            mActionListener = null
        }
    }

    /**
     * isClickIcon is true only when completion came from the click on the tagFirstView hole.
     */
    interface ActionListener {
        /**
         * 完成了引导
         */
        fun onCompleteGuide(isClickIcon:Boolean);
    }
}
