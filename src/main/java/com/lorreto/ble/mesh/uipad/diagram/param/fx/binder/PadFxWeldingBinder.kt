/*
 * Binds one welding-effect row: brightness, a CCT/HSI choice that switches one shared slider
 * between colour temperature and hue, speed, and an auto-play toggle. Data comes from either the
 * group or the node settings, chosen by isGroup. Listeners edit the weld settings object in place,
 * keeping optionValue equal to whichever of temp or hue is active, and report it through
 * onFxChange with the binder-wide auto-play flag. After wiring, the stored option decides which
 * slider mode and selector entry are shown.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.PadFxWeldingBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.modelfixture.FXWeldJson
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlTempOrHueProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView
import com.lorreto.ble.mesh.uipad.diagram.view.PadSelectOptionView

class PadFxWeldingBinder(
    private val onBrightnessChange: (progress: Int, formUser: Boolean, onStopTrackingTouch: Boolean) -> Unit,
    private val onFxChange: (FXWeldJson, isFxAuto: Boolean, onStopTrackingTouch: Boolean) -> Unit
) : QuickViewBindingItemBinder<PadFxInfo, PadFxWeldingBinding>() {
    private val lightTypes = arrayOf("CCT", "HSI")
    /**
     * Shared by every row this binder binds, so one row's play toggle affects the flag used by all
     * later binds and callbacks.
     */
    private var isPlay = true

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PadFxWeldingBinding {
        return PadFxWeldingBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<PadFxWeldingBinding>, data: PadFxInfo) {
        val brightness = if (data.isGroup) {
            data.groupBean!!.intensityJson
        } else {
            data.nodeBean!!.intensityJson
        }
        // Requires groupBean when isGroup is true and nodeBean otherwise; a null bean throws.
        val fxJson = if (data.isGroup) {
            data.groupBean!!.weldJson
        } else {
            data.nodeBean!!.weldJson
        }
        logD("PadFxStormLightBinder", "data.lightDeviceBean.luminance:${data.lightDeviceBean.luminance}")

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
        // With isCentile false the slider counts tenths: intValue 12 and pointValue 5 give
        // progress 125.
        val intValue = if (data.isCentile) brightness.intValue else brightness.intValue * 10 + brightness.pointValue
        holder.viewBinding.pcLightInt.setProgress(intValue)

        holder.viewBinding.sovSelectLightType.setOnIconClickListener(object : PadSelectOptionView.OnIconClickListener {
            override fun onClickIcon(position: Int, name: String) {
                logD("PadFxFlashLightBinder", "position:${position},name:$name")
                // Switching mode first retypes the shared slider to the stored temp or hue, then
                // sets option and optionValue, so the value reported matches what the slider now
                // shows.
                if (position == 0) {
                    holder.viewBinding.tempOrHueView.onChangeProgressTypeAndValue(
                        PadControlTempOrHueProgressView.ProgressType.Temp, fxJson.temp
                    )
                    fxJson.option = 0
                    // optionValue always mirrors the active channel; switching back to temperature
                    // restores the saved temp rather than the last hue.
                    fxJson.optionValue = fxJson.temp
                } else {
                    holder.viewBinding.tempOrHueView.onChangeProgressTypeAndValue(
                        PadControlTempOrHueProgressView.ProgressType.Hue, fxJson.hue
                    )
                    fxJson.option = 1
                    fxJson.optionValue = fxJson.hue
                }
                onFxChange(fxJson, isPlay, false)
            }
        })

        // A lightType of "1" hides the selector, leaving the slider in whatever mode the stored
        // option picks below.
        if ("1" == data.lightDeviceBean.lightType){
            holder.viewBinding.sovSelectLightType.gone()
        }

        // The device range is divided by 100 to match the slider's units: min 2700 and max 6500
        // become 27 to 65.
        holder.viewBinding.tempOrHueView.setTempMinAndMaxValue(
            data.lightDeviceBean.colorTemp!!.min / 100, data.lightDeviceBean.colorTemp!!.max / 100
        )
        holder.viewBinding.tempOrHueView.setActionListener(object :
            PadControlTempOrHueProgressView.ActionListener {
            // Temperature edits update both temp and optionValue so the active value stays in step
            // with the stored temperature.
            override fun onTempChanged(progress: Int, fromUser: Boolean, onStopTrackingTouch: Boolean) {
                fxJson.temp = progress
                fxJson.optionValue = progress
                onFxChange(fxJson, isPlay, onStopTrackingTouch)
            }

            // Hue edits also store the colour computed by the view in colorValue, alongside the
            // hue angle and optionValue.
            override fun onHueChanged(progress: Int, color: Int, fromUser: Boolean, onStopTrackingTouch: Boolean) {
                fxJson.hue = progress
                fxJson.colorValue = color
                fxJson.optionValue = progress
                onFxChange(fxJson, isPlay, onStopTrackingTouch)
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
                // Speed changes keep the current option and values and only replace speed before
                // reporting.
                fxJson.speed = progress
                onFxChange(fxJson, isPlay, onStopTrackingTouch)
            }
        })

        holder.viewBinding.pcPlay.setActionListener(object : PadFxControlPlayView.ActionListener {
            override fun onAutoPlay(autoPlay: Boolean) {
                // The new flag is kept on the binder, then reported with an unchanged settings
                // object.
                isPlay = autoPlay
                onFxChange(fxJson, isPlay, false)
            }
        })

        // Option 0 shows the temperature slider and selects "CCT"; any other option shows hue and
        // selects "HSI".
        if (fxJson.option == 0) {
            holder.viewBinding.tempOrHueView.setTempProgress(fxJson.temp)
            holder.viewBinding.sovSelectLightType.setIconListAndDefaultSelect(lightTypes.toMutableList(), 0)
        } else {
            holder.viewBinding.tempOrHueView.setHueProgress(fxJson.hue)
            holder.viewBinding.sovSelectLightType.setIconListAndDefaultSelect(lightTypes.toMutableList(), 1)
        }
        // Speed and play state are pushed last, after every listener is in place.
        holder.viewBinding.pcSpeed.setProgress(fxJson.speed)
        holder.viewBinding.pcPlay.setAutoPlayMode(isPlay)
    }
}
