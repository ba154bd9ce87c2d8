/*
 * Binds one color-cycle effect list item. It reads the intensity and RGB-cycle settings from the
 * group bean or the node bean, chosen by isGroup. The brightness slider takes its range from the
 * device luminance and its value from the stored intensity, and the speed and saturation sliders
 * start from the RGB-cycle object. Speed and saturation changes are written straight into that
 * object and, like play toggles, sent through onFxChange with the binder's play flag; brightness
 * changes go out only through onBrightnessChange.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.PadFxColorCycleBinding
import com.lorreto.ble.mesh.modelfixture.FXRgbCycleJson
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView

/**
 *    desc   :彩虹色
 */
class PadFxColorCycleBinder(
    private val onBrightnessChange: (Int, Boolean, Boolean) -> Unit,
    private val onFxChange: (FXRgbCycleJson, Boolean, Boolean) -> Unit,
) : QuickViewBindingItemBinder<PadFxInfo, PadFxColorCycleBinding>() {
    /**
     * One flag for the whole binder rather than one per item; it starts true and is sent with
     * every speed, saturation or play change.
     */
    private var isPlay = true
    override fun convert(holder: BinderVBHolder<PadFxColorCycleBinding>, data: PadFxInfo) {
        val intensityJson = if (data.isGroup) {
            data.groupBean!!.intensityJson
        } else {
            data.nodeBean!!.intensityJson
        }
        val rgbCycleJson = if (data.isGroup) {
            data.groupBean!!.rgbCycleJson
        } else {
            data.nodeBean!!.rgbCycleJson
        }

        // Brightness runs from 0 up to the device's luminance value.
        holder.viewBinding.pcLightInt.setMinAndMaxValue(0, data.lightDeviceBean.luminance)
        holder.viewBinding.pcLightInt.setCentile(data.isCentile)
        holder.viewBinding.pcLightInt.setInputValueType(1)
        holder.viewBinding.pcLightInt.setActionListener(object : PadControlProgressView.ActionListener {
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
        // Centile mode uses intValue as it is; otherwise progress counts tenths, so intValue 7
        // with pointValue 5 gives 75.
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
                rgbCycleJson.speed = progress
                // Speed is stored as the plain slider position, with no sentinel or offset.
                onFxChange(rgbCycleJson, isPlay, isSeeking)
            }
        })
        holder.viewBinding.pcSpeed.setProgress(rgbCycleJson.speed)
        holder.viewBinding.pcSat.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                //调节饱和度
                rgbCycleJson.sat = progress
                // Saturation is stored as the plain slider position and sent with the current play
                // flag and seeking state.
                onFxChange(rgbCycleJson, isPlay, isSeeking)
            }
        })
        holder.viewBinding.pcSat.setProgress(rgbCycleJson.sat)

        //是否自动播放
        holder.viewBinding.pcPlay.setActionListener(object : PadFxControlPlayView.ActionListener {
            override fun onAutoPlay(isPlay: Boolean) {
                // Stores the new flag on the binder before sending, because the parameter shadows
                // the field.
                this@PadFxColorCycleBinder.isPlay = isPlay
                onFxChange(rgbCycleJson, isPlay, false)
            }
        })
        // Shows the binder-wide flag on every bind, so a rebound item reflects the last toggle
        // made on any item.
        holder.viewBinding.pcPlay.setAutoPlayMode(isPlay)

    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PadFxColorCycleBinding {
        return PadFxColorCycleBinding.inflate(layoutInflater, parent, false)
    }
}
