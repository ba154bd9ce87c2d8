/*
 * Binds one list row to a pad layout that edits a storm-light effect: brightness, a CCT or HSI
 * colour mode with a temperature or hue slider, auto or manual order, speed and embers. convert
 * takes the intensity and effect settings from the group bean or the node bean, depending on
 * isGroup. It installs a listener on each control, then loads the stored values into the views.
 * Every effect listener changes the same FXBombJson in place and reports it through onFxChange
 * together with the binder-wide isPlay flag. Brightness is reported on its own through
 * onBrightnessChange.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFxStormLightBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.modelfixture.FXBombJson
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlTempOrHueProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView
import com.lorreto.ble.mesh.uipad.diagram.view.PadSelectOptionView

/**
 * A single instance serves every row bound by its adapter, so isPlay and the lazy label arrays are
 * shared across those rows.
 */
class PadFxStormLightBinder(
    private val onBrightnessChange: (Int, fromUser: Boolean, isSeeking: Boolean) -> Unit,
    val onFxChange: (FXBombJson, isPlay: Boolean, isTrigger: Boolean, isChanging: Boolean) -> Unit
):QuickViewBindingItemBinder<PadFxInfo, PadFxStormLightBinding>() {
    /**
     * Index 0 maps to option 0 (temperature) and index 1 to option 1 (hue), both when a row is
     * restored and when a selection is clicked.
     */
    private val lightTypes = arrayOf("CCT", "HSI")
    /**
     * Lazy, so context is read on first use rather than while the binder is being constructed.
     */
    private val lampTypes by lazy {
        arrayOf(
            context.getString(R.string.light_word43),
            context.getString(R.string.light_word44)
        )
    }
    /**
     * Index 0 is the auto order (trigger 0) and index 1 is the manual order (trigger 1).
     */
    private val orderTypes by lazy {
        arrayOf(context.getString(R.string.light_word46), context.getString(R.string.light_word45))
    }
    /**
     * Updated by the order selector and the play view, and sent with every onFxChange call.
     */
    var isPlay = true
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): PadFxStormLightBinding {
        return PadFxStormLightBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<PadFxStormLightBinding>, data: PadFxInfo) {
        // The !! fails if the bean that matches isGroup is null.
        val intensityJson:Brightness = if (data.isGroup){
            data.groupBean!!.intensityJson
        }else{
            data.nodeBean!!.intensityJson
        }

        val bombJson:FXBombJson = if (data.isGroup){
            data.groupBean!!.bombJson
        }else{
            data.nodeBean!!.bombJson
        }

        logD("PadFxStormLightBinder", "data.lightDeviceBean.luminance:${data.lightDeviceBean.luminance}")
        // The slider range is 0 to the device's luminance. The !! fails if luminance is null.
        holder.viewBinding.pcLightInt.setMinAndMaxValue(0, data.lightDeviceBean.luminance!!)
        holder.viewBinding.pcLightInt.setCentile(data.isCentile)
        holder.viewBinding.pcLightInt.setInputValueType(1)
        holder.viewBinding.pcLightInt.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(sb: SeekBar, progress: Int, fromUser: Boolean, isSeeking: Boolean) {
                onBrightnessChange.invoke(progress, fromUser, isSeeking)
            }
        })

        // When not centile, the value is kept in tenths: intValue 45 with pointValue 3 gives
        // progress 453.
        val intValue = if (data.isCentile) {
            intensityJson.intValue
        } else {
            intensityJson.intValue * 10 + intensityJson.pointValue!!
        }
        holder.viewBinding.pcLightInt.setProgress(intValue)

        holder.viewBinding.sovSelectLightType.setOnIconClickListener(object : PadSelectOptionView.OnIconClickListener {
            override fun onClickIcon(position: Int, name: String) {
                logD("PadFxFlashLightBinder", "position:$position,name:$name")
                // Position 0 switches the slider to temperature and copies temp into optionValue,
                // so the sent value follows the chosen mode.
                if (position == 0) {
                    holder.viewBinding.tempOrHueView.onChangeProgressTypeAndValue(PadControlTempOrHueProgressView.ProgressType.Temp, bombJson.temp)
                    bombJson.apply {
                        option = 0
                        optionValue = temp
                    }
                } else {
                    holder.viewBinding.tempOrHueView.onChangeProgressTypeAndValue(PadControlTempOrHueProgressView.ProgressType.Hue, bombJson.hue)
                    bombJson.apply {
                        option = 1
                        optionValue = hue
                    }
                }
                onFxChange.invoke(bombJson, isPlay, false, false)
            }
        })
        // For lightType "1" the mode selector is hidden, but the slider still shows the stored
        // option.
        if ("1" == data.lightDeviceBean.lightType) {
            gone(holder.viewBinding.sovSelectLightType)
        }

        holder.viewBinding.sovSelectOrderType.setOnIconClickListener(object : PadSelectOptionView.OnIconClickListener {
            override fun onClickIcon(position: Int, name: String) {
                // Auto sets trigger 0 and shows speed. Manual sets trigger 1 and hides speed,
                // because playback then runs from the hand trigger.
                if (position == 0) {
                    bombJson.trigger = 0
                    isPlay = true
                    holder.viewBinding.pcPlay.setAutoPlayMode(isPlay)
                    visible(holder.viewBinding.pcSpeed)
                } else {
                    bombJson.trigger = 1
                    isPlay = false
                    holder.viewBinding.pcPlay.setHandPlayTriggerMode()
                    gone(holder.viewBinding.pcSpeed)
                }
                onFxChange.invoke(bombJson, isPlay, false, false)
            }
        })

        // Colour temperature bounds are divided by 100, so 2700–6500 becomes 27–65, and
        // bombJson.temp holds values on that scale.
        holder.viewBinding.tempOrHueView.setTempMinAndMaxValue(data.lightDeviceBean.colorTemp!!.min / 100, data.lightDeviceBean.colorTemp!!.max / 100)
        holder.viewBinding.tempOrHueView.setActionListener(object : PadControlTempOrHueProgressView.ActionListener {
            // temp and optionValue are updated together, so optionValue matches the temperature
            // while that mode is active.
            override fun onTempChanged(temp: Int, fromUser: Boolean, isSeeking: Boolean) {
                bombJson.apply {
                    this.temp = temp
                    optionValue = temp
                }
                onFxChange.invoke(bombJson, isPlay, false, isSeeking)
            }

            // hueColor is stored as colorValue next to the hue number, so the JSON carries both.
            override fun onHueChanged(hue: Int, hueColor: Int, fromUser: Boolean, isSeeking: Boolean) {
                bombJson.apply {
                    this.hue = hue
                    this.colorValue = hueColor
                    optionValue = hue
                }
                onFxChange.invoke(bombJson, isPlay, false, isSeeking)
            }
        })
        holder.viewBinding.pcSpeed.setInputValueType(3)
        holder.viewBinding.pcSpeed.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(sb: SeekBar, progress: Int, fromUser: Boolean, isSeeking: Boolean) {
                bombJson.speed = progress
                onFxChange.invoke(bombJson, isPlay, false, isSeeking)
            }
        })
        holder.viewBinding.pcEmbers.setInputValueType(3)
        holder.viewBinding.pcEmbers.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(sb: SeekBar, progress: Int, fromUser: Boolean, isSeeking: Boolean) {
                bombJson.ember = progress
                onFxChange.invoke(bombJson, isPlay, false, isSeeking)
            }
        })
        holder.viewBinding.pcPlay.setActionListener(object : PadFxControlPlayView.ActionListener {
            // Only this binder's isPlay is changed; trigger is left as it is.
            override fun onAutoPlay(isPlay: Boolean) {
                this@PadFxStormLightBinder.isPlay = isPlay
                onFxChange.invoke(bombJson, isPlay, false, false)
            }

            override fun onHandTrigger(isTriggering: Boolean) {
                super.onHandTrigger(isTriggering)
                // While pressed, trigger is 2, and on release it returns to 1. isTriggering is
                // passed as the isTrigger argument.
                bombJson.trigger = if (isTriggering) 2 else 1
                onFxChange.invoke(bombJson, isPlay, isTriggering, false)
            }
        })

        // Restores the stored mode: option 0 selects CCT and loads temp, and any other value
        // selects HSI and loads hue.
        if (bombJson.option == 0) {
            holder.viewBinding.tempOrHueView.setTempProgress(bombJson.temp)
            holder.viewBinding.sovSelectLightType.setIconListAndDefaultSelect(lightTypes.toMutableList(), 0)
        } else {
            holder.viewBinding.tempOrHueView.setHueProgress(bombJson.hue)
            holder.viewBinding.sovSelectLightType.setIconListAndDefaultSelect(lightTypes.toMutableList(), 1)
        }

        // trigger 0 selects auto, while both 1 and 2 select manual.
        if (bombJson.trigger == 0) {
            holder.viewBinding.sovSelectOrderType.setIconListAndDefaultSelect(orderTypes.toMutableList(), 0)
        } else {
            holder.viewBinding.sovSelectOrderType.setIconListAndDefaultSelect(orderTypes.toMutableList(), 1)
        }

        // Speed and embers are loaded last, straight from the JSON, with no change of scale.
        holder.viewBinding.pcSpeed.setProgress(bombJson.speed)
        holder.viewBinding.pcEmbers.setProgress(bombJson.ember)
    }
}
