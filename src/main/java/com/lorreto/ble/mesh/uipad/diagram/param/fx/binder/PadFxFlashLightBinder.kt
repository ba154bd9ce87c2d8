/*
 * Binds one flash-effect list item. It reads intensity and flash settings from either the group
 * bean or the node bean, depending on isGroup, and shows them on the brightness, colour,
 * lamp-mode, trigger, speed and play controls. Each colour, mode, trigger, speed and play change
 * is written into that same flash object before it is passed to onFxChange. Brightness changes go
 * straight to onBrightnessChange and leave the flash object untouched. The isPlay field is read
 * and written by both the trigger selector and the play control, so the play flag they report is
 * whichever of them changed it last.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFxFlashLightBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.modelfixture.FXFlashJson
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlTempOrHueProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView

class PadFxFlashLightBinder(
    private val onBrightnessChange: (progress: Int, fromUser: Boolean, isSeeking: Boolean) -> Unit,

    private val onFxChange: (
        flashJson: FXFlashJson,
        isPlay: Boolean,
        isTriggering: Boolean,
        isSeeking: Boolean
    ) -> Unit
) :
    QuickViewBindingItemBinder<PadFxInfo, PadFxFlashLightBinding>() {
    /**
     * Index 0 of these labels maps to flash option 0 (temperature) and index 1 to option 1 (hue),
     * matching the selection logic in convert.
     */
    private val lightTypes: Array<String> = arrayOf("CCT", "HSI")
    /**
     * Lazy so context is read at first use during binding, not when the binder is constructed;
     * index 0 sets mode 0 and index 1 sets mode 1.
     */
    private val lampTypes: Array<String> by lazy {
        arrayOf(
            context.getString(R.string.light_word43),
            context.getString(R.string.light_word44)
        )
    }
    /**
     * Index 0 stands for trigger 0 (auto play, speed shown) and index 1 for trigger 1 (hand
     * trigger, speed hidden).
     */
    private val orderTypes: Array<String> by lazy {
        arrayOf(
            context.getString(R.string.light_word46),
            context.getString(R.string.light_word45)
        )
    }
    /**
     * Starts true and belongs to the binder, so every item bound by this binder shares it; only
     * the trigger selector and play listeners change it.
     */
    private var isPlay = true

    override fun convert(
        holder: BinderVBHolder<PadFxFlashLightBinding>,
        data: PadFxInfo
    ) {

        // isGroup chooses the group bean, otherwise the node bean; whichever is chosen must be
        // non-null or the !! throws.
        val intensityJson =
            if (data.isGroup) data.groupBean!!.intensityJson else data.nodeBean!!.intensityJson
        val flashJson =
            if (data.isGroup) data.groupBean!!.flashJson else data.nodeBean!!.flashJson
        logD("PadFxFlashLightBinder", "data.lightDeviceBean.luminance:${data.lightDeviceBean.luminance}")
        // The slider runs from 0 up to the device's luminance value.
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
                onBrightnessChange(progress, fromUser, isSeeking)
            }
        })
        // In centile mode the integer part is used as is; otherwise the value is in tenths, e.g.
        // intValue 12 and pointValue 3 give 12 * 10 + 3 = 123.
        val brightness = if (data.isCentile) {
            intensityJson.intValue
        } else {
            intensityJson.intValue * 10 + intensityJson.pointValue
        }
        holder.viewBinding.pcLightInt.setProgress(brightness)

        // Position 0 switches the colour control to temperature and any other position switches it
        // to hue; optionValue copies the chosen value so the reported object carries the active
        // one.
        holder.viewBinding.sovSelectLightType.setOnIconClickListener { position, name ->
            logD("PadFxFlashLightBinder", "position:$position,name:$name")
            if (position == 0) {
                holder.viewBinding.tempOrHueView.onChangeProgressTypeAndValue(
                    PadControlTempOrHueProgressView.ProgressType.Temp,
                    flashJson.temp
                )
                flashJson.option = 0
                flashJson.optionValue = flashJson.temp
            } else {
                holder.viewBinding.tempOrHueView.onChangeProgressTypeAndValue(
                    PadControlTempOrHueProgressView.ProgressType.Hue,
                    flashJson.hue
                )
                flashJson.option = 1
                flashJson.optionValue = flashJson.hue
            }
            onFxChange(flashJson, isPlay, false, false)
        }
        holder.viewBinding.sovSelectLampType.setOnIconClickListener { position, _ ->
            if (position == 0) {
                flashJson.mode = 0
            } else {
                flashJson.mode = 1
            }
            onFxChange(flashJson, isPlay, false, false)
        }

        // A lightType of "1" hides the colour-type selector, while the stored option is kept as it
        // is.
        if ("1" == data.lightDeviceBean.lightType) {
            holder.viewBinding.sovSelectLightType.gone()
        }
        // Choosing auto play sets trigger 0 and shows the speed slider; choosing the hand trigger
        // sets trigger 1 and hides it, since speed applies only to auto play.
        holder.viewBinding.sovSelectOrderType.setOnIconClickListener { position, _ ->
            if (position == 0) {
                flashJson.trigger = 0
                isPlay = true
                holder.viewBinding.pcPlay.setAutoPlayMode(isPlay)
                holder.viewBinding.pcSpeed.visible()
            } else {
                flashJson.trigger = 1
                isPlay = false
                holder.viewBinding.pcPlay.setHandPlayTriggerMode()
                holder.viewBinding.pcSpeed.gone()
            }
            onFxChange(flashJson, isPlay, false, false)
        }
        // colorTemp must be non-null; its bounds are divided by 100, e.g. 2700 and 6500 become 27
        // and 65.
        holder.viewBinding.tempOrHueView.setTempMinAndMaxValue(
            data.lightDeviceBean.colorTemp!!.min / 100,
            data.lightDeviceBean.colorTemp!!.max / 100
        )
        holder.viewBinding.tempOrHueView.setActionListener(object :
            PadControlTempOrHueProgressView.ActionListener {
            override fun onTempChanged(temperature: Int, fromUser: Boolean, isSeeking: Boolean) {
                flashJson.temp = temperature
                flashJson.optionValue = temperature
                onFxChange(flashJson, isPlay, false, isSeeking)
            }

            // Both the hue and its colour value are stored, and optionValue follows the hue.
            override fun onHueChanged(
                hue: Int,
                colorValue: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                flashJson.hue = hue
                flashJson.colorValue = colorValue
                flashJson.optionValue = hue
                onFxChange(flashJson, isPlay, false, isSeeking)
            }
        })
        holder.viewBinding.pcSpeed.setInputValueType(3)
        holder.viewBinding.pcSpeed.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                // Speed is reported with the current play flag and the slider's seeking state.
                flashJson.speed = progress
                onFxChange(flashJson, isPlay, false, isSeeking)
            }
        })
        holder.viewBinding.pcPlay.setActionListener(object :
            PadFxControlPlayView.ActionListener {
            override fun onAutoPlay(isAutoPlay: Boolean) {
                isPlay = isAutoPlay
                onFxChange(flashJson, isAutoPlay, false, false)
            }

            // Trigger becomes 2 while pressed and falls back to 1 on release; only this path
            // reports isTriggering as true.
            override fun onHandTrigger(isTriggering: Boolean) {
                super.onHandTrigger(isTriggering)
                flashJson.trigger = if (isTriggering) 2 else 1
                onFxChange(flashJson, isPlay, isTriggering, false)
            }
        })
        // Restores the colour selector from the stored option: 0 shows temperature, and any other
        // value shows hue.
        if (flashJson.option == 0) {
            holder.viewBinding.tempOrHueView.setTempProgress(flashJson.temp)
            holder.viewBinding.sovSelectLightType.setIconListAndDefaultSelect(
                lightTypes.toMutableList(),
                0
            )
        } else {
            holder.viewBinding.tempOrHueView.setHueProgress(flashJson.hue)

            holder.viewBinding.sovSelectLightType.setIconListAndDefaultSelect(
                lightTypes.toMutableList(),
                1
            )
        }
        // Any mode other than 0 selects the second lamp label.
        if (flashJson.mode == 0) {
            holder.viewBinding.sovSelectLampType.setIconListAndDefaultSelect(
                lampTypes.toMutableList(),
                0
            )
        } else {
            holder.viewBinding.sovSelectLampType.setIconListAndDefaultSelect(
                lampTypes.toMutableList(),
                1
            )
        }
        // Any non-zero trigger, including 2 from an active hand trigger, selects the hand-trigger
        // label.
        if (flashJson.trigger == 0) {
            holder.viewBinding.sovSelectOrderType.setIconListAndDefaultSelect(
                orderTypes.toMutableList(),
                0
            )
        } else {
            holder.viewBinding.sovSelectOrderType.setIconListAndDefaultSelect(
                orderTypes.toMutableList(),
                1
            )
        }
        holder.viewBinding.pcSpeed.setProgress(flashJson.speed)
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PadFxFlashLightBinding {
        // attachToParent is false because the list adapter adds the inflated view itself.
        return PadFxFlashLightBinding.inflate(layoutInflater, parent, false)
    }
}
