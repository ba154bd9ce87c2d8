/*
 * Binds one candle-effect list item. It reads the intensity and candle settings from the group
 * bean or the node bean, chosen by isGroup, and uses them to fill the brightness, speed and play
 * controls. Brightness changes go out unchanged through onBrightnessChange. Speed and play changes
 * are written into the candle object and sent through onFxChange together with the play flag that
 * the binder holds.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.PadFxCandleBinding
import com.lorreto.ble.mesh.modelfixture.FXCandleJson
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView

/**
 *    desc   :烛火
 */
class PadFxCandleBinder(
    private val onBrightnessChange: (Int, Boolean, Boolean) -> Unit,
    private val onFxChange: (FXCandleJson, Boolean, Boolean) -> Unit,
) : QuickViewBindingItemBinder<PadFxInfo, PadFxCandleBinding>() {
    /**
     * One play flag for the whole binder, not one per item, so every item it binds shares it; it
     * starts true and is sent with every effect change.
     */
    private var isPlay = true
    override fun convert(holder: BinderVBHolder<PadFxCandleBinding>, data: PadFxInfo) {
        // When isGroup is true groupBean must be non-null, otherwise nodeBean must be; the !!
        // throws if the chosen bean is missing.
        val intensityJson = if (data.isGroup) {
            data.groupBean!!.intensityJson
        } else {
            data.nodeBean!!.intensityJson
        }
        val candleJson = if (data.isGroup) {
            data.groupBean!!.candleJson
        } else {
            data.nodeBean!!.candleJson
        }

        holder.viewBinding.pcLightInt.setMinAndMaxValue(0, data.lightDeviceBean.luminance)
        holder.viewBinding.pcLightInt.setCentile(data.isCentile)
        holder.viewBinding.pcLightInt.setInputValueType(1)
        holder.viewBinding.pcLightInt.setActionListener(object :
            PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                //调节亮度
                onBrightnessChange(progress, fromUser, isSeeking)
            }
        })
        // Non-centile progress counts tenths: intValue 5 with pointValue 3 gives 53.
        val di = if (data.isCentile) {
            intensityJson.intValue
        } else {
            intensityJson.intValue * 10 + intensityJson.pointValue
        }
        holder.viewBinding.pcLightInt.setProgress(di)
        holder.viewBinding.pcSpeed.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                //调节速度
                candleJson.speed = progress
                // The current binder-wide play flag is sent along, so a speed change made while
                // paused goes out as not playing.
                onFxChange(candleJson, isPlay, isSeeking)
            }
        })
        holder.viewBinding.pcSpeed.setProgress(candleJson.speed)

        //是否自动播放
        holder.viewBinding.pcPlay.setActionListener(object : PadFxControlPlayView.ActionListener {
            override fun onAutoPlay(isPlay: Boolean) {
                // The qualified this is needed because the parameter shadows the field of the same
                // name.
                this@PadFxCandleBinder.isPlay = isPlay
                onFxChange(candleJson, isPlay, false)
            }
        })

        holder.viewBinding.pcPlay.setAutoPlayMode(isPlay)

    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PadFxCandleBinding {
        return PadFxCandleBinding.inflate(layoutInflater, parent, false)
    }
}
