/*
 * Shows a one-step highlight over a single target view: a rounded frame drawn around it and a tip
 * view placed below it, both on one GuideLayer. Builder.show builds the layer, shows it and
 * records it. A tap on either mapped view goes to onCompleteGuide, which tells the optional
 * ActionListener whether the frame was the view tapped, dismisses every recorded layer and drops
 * the listener. setActionListener must be called before that tap, because the listener is read
 * only when the tap arrives.
 */
package com.lorreto.ble.mesh.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ViewMainPageNfcConfigGuideTipBinding
import per.goweii.anylayer.Layer
import per.goweii.anylayer.guide.GuideLayer
import per.goweii.anylayer.ktx.addMapping

class MainPageGuideDialog {

    class Builder(private val context: Context, private val tagFirstView: View) {

        private var mActionListener: ActionListener? = null

        private val commonRadius = 8f
        private val commonPadding = 20

        /**
         * Every layer made by show is kept here so dismiss can close all of them, and entries are
         * never removed.
         */
        private val guideLayerList = mutableListOf<GuideLayer>()

        fun show(): Builder {
            val guideView = ImageView(context).apply {
                id = View.generateViewId()
                setBackgroundResource(R.drawable.bg_poirt_line_round)
                // The frame is sized from the target's measured size, so the target must already
                // be measured: a 100x40 target gives a 120x60 frame, while an unmeasured one gives
                // a 20x20 frame.
                layoutParams = FrameLayout.LayoutParams(
                    tagFirstView.measuredWidth + commonPadding,
                    tagFirstView.measuredHeight + commonPadding,
                )
            }
            val viewTip = ViewMainPageNfcConfigGuideTipBinding.inflate(LayoutInflater.from(context))
            viewTip.tvContent.text = context.getString(R.string.nfc_config_dmx_word15)
            // The tip is measured with no limits so that its natural width is known before the
            // arrow offset is worked out.
            viewTip.root.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // The offset is half the width difference between target and tip: a 100-wide target
            // under a 240-wide tip gives (100 - 240) / 2 = -70.
            viewTip.root.setArrowPosition(
                (tagFirstView.measuredWidth - viewTip.root.measuredWidth) / 2f
            )

            // Reports whether the highlighted icon itself was tapped
            val onClickListener = Layer.OnClickListener { _, view ->
                onCompleteGuide(view.id == guideView.id)
            }

            val guideLayer = GuideLayer(context)
            guideLayer.addMapping(
                GuideLayer.Mapping()
                    .targetView(tagFirstView)
                    .guideView(guideView)
                    .cornerRadius(commonRadius)
                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER)
                    .verticalAlign(GuideLayer.Align.Vertical.CENTER)
                    .onClick(onClickListener)
            ).addMapping(
                GuideLayer.Mapping()
                    .targetView(tagFirstView)
                    .guideView(viewTip.root)
                    .horizontalAlign(GuideLayer.Align.Horizontal.CENTER_PARENT)
                    .marginTop(commonPadding)
                    .verticalAlign(GuideLayer.Align.Vertical.BELOW)
                    .onClick(onClickListener)
            ).show(true)

            guideLayerList.add(guideLayer)
            return this
        }

        /**
         * The listener is notified before it is cleared, so it sees this tap, but a later tap
         * reaches no listener.
         */
        private fun onCompleteGuide(isClickIcon: Boolean) {
            mActionListener?.onCompleteGuide(isClickIcon)
            dismiss()
            clear()
        }

        fun dismiss() {
            guideLayerList.forEach {
                it.dismiss(false)
            }
        }

        fun clear() {
            mActionListener = null
        }

        fun setActionListener(mActionListener: ActionListener): Builder {
            this.mActionListener = mActionListener
            return this
        }
    }

    interface ActionListener {
        fun onCompleteGuide(isClickIcon: Boolean)
    }
}
