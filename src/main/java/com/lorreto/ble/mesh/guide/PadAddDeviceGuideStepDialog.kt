/*
 * Walks the user through three guide screens, each highlighting the same tagView with a different
 * explanation layout and a bottom button that advances to the next screen. Callers build the
 * Builder, optionally set a listener and call showFirst; showSecond and showThree are reached only
 * through button clicks. Each step overwrites the shared guideLayer field, and the click handlers
 * read that field when clicked, so they dismiss whichever layer is current. After the third click
 * the listener is told the guide is done and both references are dropped.
 */
package com.lorreto.ble.mesh.guide

import android.content.Context
import android.view.View

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.dp2px

import per.goweii.anylayer.Layer
import per.goweii.anylayer.guide.GuideLayer
import per.goweii.anylayer.ktx.addMapping

class PadAddDeviceGuideStepDialog {

    class Builder(
        val context: Context,
        val tagView: View,
    ) {

        private var guideLayer: GuideLayer? = null

        private var mActionListener: ActionListener? = null

        /**
         * Read once when the Builder is built, so tagView must already be laid out: an unmeasured
         * view has width 0 and no step gets a top offset. For a 200 px wide view this is 50,
         * giving marginTop -50 in the first two steps and -100 in the third.
         */
        private val tagMargin: Int = tagView.width / 4
        private val btnMargin: Int = context.dp2px(90f)
        private val commonMarginStart: Int = 10
        private val commonRadius: Float = 8f

        fun showFirst(): Builder {
            // The first mapping anchors the explanation to tagView's top, aligned to the parent's
            // left and pulled up by tagMargin; the second puts the button at the bottom centre,
            // btnMargin above the edge.
            guideLayer = GuideLayer(context).addMapping(
                GuideLayer.Mapping()
                    .targetView(tagView)
                    .guideView(R.layout.pad_view_guide_device_add1)
                    .cornerRadius(commonRadius)
                    .marginLeft(commonMarginStart)
                    .horizontalAlign(GuideLayer.Align.Horizontal.ALIGN_PARENT_LEFT)
                    .verticalAlign(GuideLayer.Align.Vertical.ALIGN_TOP)
                    .marginTop(-tagMargin)
            ).addMapping(
                GuideLayer.Mapping()
                    .guideView(R.layout.view_state_btn)
                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                    .verticalAlign(GuideLayer.Align.Vertical.ALIGN_PARENT_BOTTOM)
                    .marginBottom(btnMargin)
                    .onClick(object : Layer.OnClickListener {
                        override fun onClick(layer: Layer, v: View) {
                            // The current layer is dismissed before the next is created, so only
                            // one guide layer is on screen at a time.
                            guideLayer?.dismiss(false)
                            showSecond()
                        }
                    })
            )

            guideLayer?.show(true)
            return this
        }

        private fun showSecond() {
            guideLayer = GuideLayer(context).addMapping(
                GuideLayer.Mapping()
                    .targetView(tagView)
                    .guideView(R.layout.pad_view_guide_device_add2)
                    .cornerRadius(commonRadius)
                    .marginLeft(commonMarginStart)
                    .horizontalAlign(GuideLayer.Align.Horizontal.ALIGN_PARENT_LEFT)
                    .verticalAlign(GuideLayer.Align.Vertical.ALIGN_TOP)
                    .marginTop(-tagMargin)
            ).addMapping(
                GuideLayer.Mapping()
                    .guideView(R.layout.view_state_btn)
                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                    .verticalAlign(GuideLayer.Align.Vertical.ALIGN_PARENT_BOTTOM)
                    .marginBottom(btnMargin)
                    .onClick(object : Layer.OnClickListener {
                        override fun onClick(layer: Layer, v: View) {
                            guideLayer?.dismiss(false)
                            showThree()
                        }
                    })
            )

            guideLayer?.show(true)
        }

        private fun showThree() {
            guideLayer = GuideLayer(context).addMapping(
                GuideLayer.Mapping()
                    .targetView(tagView)
                    .guideView(R.layout.pad_view_guide_device_add3)
                    .cornerRadius(commonRadius)
                    .marginLeft(commonMarginStart)
                    .horizontalAlign(GuideLayer.Align.Horizontal.ALIGN_PARENT_LEFT)
                    .verticalAlign(GuideLayer.Align.Vertical.ALIGN_TOP)
                    .marginTop(-tagMargin*2)
            ).addMapping(
                GuideLayer.Mapping()
                    .guideView(R.layout.view_state_btn)
                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                    .verticalAlign(GuideLayer.Align.Vertical.ALIGN_PARENT_BOTTOM)
                    .marginBottom(btnMargin)
                    .onClick(object : Layer.OnClickListener {
                        override fun onClick(layer: Layer, v: View) {
                            guideLayer?.dismiss(false)
                            // The listener is read at click time, so it may be set after
                            // showFirst; if none is set the guide just closes.
                            mActionListener?.onCompleteGuide()
                            // A later showFirst call starts a fresh guide with no listener until
                            // one is set again.
                            clear()
                        }
                    })
            )

            guideLayer?.show(true)
        }

        fun setActionListener(mActionListener: ActionListener): Builder {
            this.mActionListener = mActionListener
            return this
        }

        fun clear() {
            guideLayer = null
            mActionListener = null
        }
    }

    interface ActionListener {
        fun onCompleteGuide()
    }

}
