/*
 * Binds one SOS effect list item to its layout: a brightness slider, a CCT/HSI switch, a
 * temperature-or-hue control and an auto-play toggle. Each convert call takes the intensity and
 * SOS data from the group bean when isGroup is set and from the node bean otherwise. It then
 * installs the listeners and restores the controls from that data. Temperature, hue, type and play
 * listeners write edits straight into that same sosJson object and report it through onFxChange
 * together with the binder-wide isPlay flag. Brightness edits go only to onBrightnessChange.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.PadFxSosBinding
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.modelfixture.FXSosJson
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlTempOrHueProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView
import com.lorreto.ble.mesh.uipad.diagram.view.PadSelectOptionView

class PadFxSOSBinder(
    private val onBrightnessChange: (value: Int, fromUser: Boolean, isSeeking: Boolean) -> Unit,
    private val onFxChange: (fxData: FXSosJson, isPlay: Boolean, isSeeking: Boolean) -> Unit
) : QuickViewBindingItemBinder<PadFxInfo, PadFxSosBinding>() {
    private val lightTypes = arrayOf("CCT", "HSI")
    /**
     * Starts true and is changed only by the play control's listener. It belongs to the binder, so
     * every item bound by this instance shares it, and convert pushes it back into the play view.
     */
    private var isPlay = true

    override fun convert(
        holder: BinderVBHolder<PadFxSosBinding>,
        data: PadFxInfo
    ) {
        holder.run {
            // The !! means the group bean must be non-null when isGroup is true, and the node bean
            // must be non-null otherwise. A missing bean throws here.
            val intensityJson =
                if (data.isGroup) data.groupBean!!.intensityJson else data.nodeBean!!.intensityJson
            val sosJson = if (data.isGroup) data.groupBean!!.sosJson else data.nodeBean!!.sosJson
            logD(
                "PadFxStormLightBinder",
                "data.lightDeviceBean.luminance:${data.lightDeviceBean.luminance}"
            )

            //亮度
            viewBinding.pcLightInt.setMinAndMaxValue(0, data.lightDeviceBean.luminance)
            viewBinding.pcLightInt.setCentile(data.isCentile)
            viewBinding.pcLightInt.setInputValueType(1)
            viewBinding.pcLightInt.setActionListener(object : PadControlProgressView.ActionListener {
                override fun onSeekbarProgressChanged(
                    seekBar: SeekBar,
                    value: Int,
                    fromUser: Boolean,
                    isSeeking: Boolean
                ) {
                    onBrightnessChange.invoke(value, fromUser, isSeeking)
                }
            })
            // Outside centile mode the slider works in tenths, so intValue 45 with pointValue 3
            // gives 453. In centile mode the point value is ignored.
            val progress = if (data.isCentile) {
                intensityJson.intValue
            } else {
                intensityJson.intValue * 10 + intensityJson.pointValue
            }
            viewBinding.pcLightInt.setProgress(progress)


            viewBinding.sovSelectLightType.setOnIconClickListener(object :
                PadSelectOptionView.OnIconClickListener {
                // Position 0 switches the control to temperature; any other position switches it
                // to hue. The stored value for the chosen mode is shown again and recorded as
                // option and optionValue, then reported with isSeeking false.
                override fun onClickIcon(position: Int, name: String) {
                    logD("PadFxFlashLightBinder", "position:$position,name:$name")
                    if (position == 0) {
                        // CCT
                        viewBinding.tempOrHueView.onChangeProgressTypeAndValue(
                            PadControlTempOrHueProgressView.ProgressType.Temp,
                            sosJson.temp
                        )
                        sosJson.option = 0
                        sosJson.optionValue = sosJson.temp
                    } else {
                        // HSI
                        viewBinding.tempOrHueView.onChangeProgressTypeAndValue(
                            PadControlTempOrHueProgressView.ProgressType.Hue,
                            sosJson.hue
                        )
                        sosJson.option = 1
                        sosJson.optionValue = sosJson.hue
                    }
                    onFxChange.invoke(sosJson, isPlay, false)
                }
            })

            // A lightType of "1" hides the CCT/HSI switch, but the option already stored in
            // sosJson still decides which mode is restored below.
            if ("1" == data.lightDeviceBean.lightType) {
                //隐藏切换cct hsi
                viewBinding.sovSelectLightType.gone()
            }

            // Integer division by 100 scales the limits, so 2700..6500 becomes 27..65. colorTemp
            // must be non-null.
            viewBinding.tempOrHueView.setTempMinAndMaxValue(
                data.lightDeviceBean.colorTemp!!.min / 100,
                data.lightDeviceBean.colorTemp!!.max / 100
            )
            //温度或色环
            viewBinding.tempOrHueView.setActionListener(object :
                PadControlTempOrHueProgressView.ActionListener {

                override fun onTempChanged(value: Int, fromUser: Boolean, isSeeking: Boolean) {
                    // Updating optionValue along with temp keeps it equal to the value of
                    // whichever mode is active.
                    sosJson.temp = value
                    sosJson.optionValue = value
                    onFxChange.invoke(sosJson, isPlay, isSeeking)
                }

                override fun onHueChanged(
                    value: Int,
                    color: Int,
                    fromUser: Boolean,
                    isSeeking: Boolean
                ) {
                    // The colour int reported by the view is stored alongside the hue angle so
                    // both reach onFxChange.
                    sosJson.hue = value
                    sosJson.colorValue = color
                    sosJson.optionValue = value
                    onFxChange.invoke(sosJson, isPlay, isSeeking)
                }
            })

            //播放模式
            viewBinding.pcPlay.setActionListener(object :
                PadFxControlPlayView.ActionListener {
                override fun onAutoPlay(value: Boolean) {
                    // The new state is stored so later temperature, hue and type changes carry it.
                    // This call passes the value directly.
                    isPlay = value
                    onFxChange.invoke(sosJson, value, false)
                }
            })


            // 回显
            if (sosJson.option == 0) {
                // Option 0 restores temperature and selects CCT. Any other option restores hue and
                // selects HSI, matching the click handler's mapping.
                viewBinding.tempOrHueView.setTempProgress(sosJson.temp)
                viewBinding.sovSelectLightType.setIconListAndDefaultSelect(
                    lightTypes.toMutableList(),
                    0
                )
            } else {
                viewBinding.tempOrHueView.setHueProgress(sosJson.hue)
                viewBinding.sovSelectLightType.setIconListAndDefaultSelect(
                    lightTypes.toMutableList(),
                    1
                )
            }
            viewBinding.pcPlay.setAutoPlayMode(isPlay)
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PadFxSosBinding {
        // The view is not attached here, because the adapter adds the item view to its parent
        // itself.
        return PadFxSosBinding.inflate(layoutInflater, parent, false)
    }
}
