/*
 * Binds one television-effect row: a brightness slider, a two-choice light-type selector, a speed
 * slider and an auto-play toggle, all driven by the intensity and television settings of either a
 * group or a single node. Each bind reads both settings objects, wires the listeners, then pushes
 * the stored values into the views. User input edits the television settings object in place and
 * hands it to onFxChange along with the current auto-play flag. Brightness moves go straight to
 * onBrightnessChange and never touch the settings object.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.PadFxTvBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.modelfixture.FXTelevisionJson
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView
import com.lorreto.ble.mesh.uipad.diagram.view.PadSelectOptionView

/**
 * The third callback argument tells the host whether the user has just released a slider; the
 * selector and the play toggle always pass false.
 */
class PadFxTVBinder(
    private val onBrightnessChange: (progress: Int, formUser: Boolean, onStopTrackingTouch: Boolean) -> Unit,
    private val onFxChange: (FXTelevisionJson, isFxAuto: Boolean, onStopTrackingTouch: Boolean) -> Unit
) : QuickViewBindingItemBinder<PadFxInfo, PadFxTvBinding>() {
    private val lightTypes = arrayOf("CCT", "HSI")
    /**
     * Held on the binder, not per row, so toggling play on one row changes the flag sent and shown
     * for every row this binder binds afterwards.
     */
    private var isPlay = true

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PadFxTvBinding {
        return PadFxTvBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<PadFxTvBinding>, data: PadFxInfo) {
        // Group data is used when isGroup is set, otherwise node data; the matching bean must be
        // non-null or the !! throws.
        val brightness = if (data.isGroup) {
            data.groupBean!!.intensityJson
        } else {
            data.nodeBean!!.intensityJson
        }
        val fxJson = if (data.isGroup) {
            data.groupBean!!.televisionJson
        } else {
            data.nodeBean!!.televisionJson
        }
        logD("PadFxFlashLightBinder", "data.lightDeviceBean.luminance:${data.lightDeviceBean.luminance}")

        // The brightness maximum comes from the device luminance, whichever unit isCentile
        // selects.
        holder.viewBinding.pcLightInt.setMinAndMaxValue(0, data.lightDeviceBean.luminance)
        holder.viewBinding.pcLightInt.setCentile(data.isCentile)
        holder.viewBinding.pcLightInt.setInputValueType(1)
        holder.viewBinding.pcLightInt.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                view: SeekBar,
                progress: Int,
                fromUser: Boolean,
                onStopTrackingTouch: Boolean
            ) {
                onBrightnessChange(progress, fromUser, onStopTrackingTouch)
            }
        })
        // In centile mode the slider takes the whole value; otherwise it works in tenths, so
        // intValue 45 with pointValue 3 becomes progress 453.
        val intValue = if (data.isCentile) brightness.intValue else brightness.intValue * 10 + brightness.pointValue
        holder.viewBinding.pcLightInt.setProgress(intValue)

        // Devices whose lightType is "1" get no CCT/HSI choice; the selector is hidden but still
        // wired and still given a default below.
        if ("1" == data.lightDeviceBean.lightType){
            holder.viewBinding.sovSelectLightType.gone()
        }

        holder.viewBinding.sovSelectLightType.setOnIconClickListener(object : PadSelectOptionView.OnIconClickListener {
            override fun onClickIcon(position: Int, name: String) {
                logD("PadFxFlashLightBinder", "position:${position},name:$name")
                // Position 0 ("CCT") maps to option 0; any other position maps to option 1.
                if (position == 0) {
                    fxJson.option = 0
                } else {
                    fxJson.option = 1
                }
                onFxChange(fxJson, isPlay, false)
            }
        })

        holder.viewBinding.pcSpeed.setInputValueType(3)
        holder.viewBinding.pcSpeed.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                view: SeekBar,
                progress: Int,
                fromUser: Boolean,
                onStopTrackingTouch: Boolean
            ) {
                // Speed is written into the settings object on every move, and the stop-tracking
                // flag lets the host tell dragging from release.
                fxJson.speed = progress
                onFxChange(fxJson, isPlay, onStopTrackingTouch)
            }
        })

        holder.viewBinding.pcPlay.setActionListener(object : PadFxControlPlayView.ActionListener {
            override fun onAutoPlay(autoPlay: Boolean) {
                // Stores the toggle state before reporting, so later speed and option changes
                // carry the same auto-play flag.
                isPlay = autoPlay
                onFxChange(fxJson, isPlay, false)
            }
        })

        // Option 0 selects "CCT"; every other option value falls back to "HSI".
        if (fxJson.option == 0) {
            holder.viewBinding.sovSelectLightType.setIconListAndDefaultSelect(lightTypes.toMutableList(), 0)
        } else {
            holder.viewBinding.sovSelectLightType.setIconListAndDefaultSelect(lightTypes.toMutableList(), 1)
        }
        holder.viewBinding.pcPlay.setAutoPlayMode(isPlay)
        holder.viewBinding.pcSpeed.setProgress(fxJson.speed)
    }
}
