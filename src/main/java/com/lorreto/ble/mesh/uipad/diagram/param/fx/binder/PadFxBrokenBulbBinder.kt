/*
 * Binds one PadFxInfo to the broken-bulb effect panel: a brightness slider, a CCT/HSI selector, a
 * temperature or hue slider, a speed slider and a play toggle. The effect object is taken from the
 * group or the node and shared by every listener. Each listener changes that object in place and
 * sends it through onFxChange with the current isPlay. Brightness goes only to onBrightnessChange.
 * isPlay is a field of the binder, not of the item, so every item bound by this binder shares it
 * and it outlasts rebinding.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.PadFxBrokenBulbBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.modelfixture.FXBrokenBulbJson
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlTempOrHueProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView
import com.lorreto.ble.mesh.uipad.diagram.view.PadSelectOptionView

class PadFxBrokenBulbBinder  constructor(
    private val onBrightnessChange:(progress: Int, fromUser: Boolean, isSeeking: Boolean) -> Unit,
    private val onFxChange: (jsonFx : FXBrokenBulbJson,isPlay:Boolean,isSeeking:Boolean)->Unit,
) :
    QuickViewBindingItemBinder<PadFxInfo, PadFxBrokenBulbBinding>() {
    private val lightTypes : Array<String> = arrayOf("CCT","HSI")
    /**
     * Shared play state that every onFxChange call carries; it is set only by the play view
     * listener.
     */
    var isPlay :Boolean = true
    override fun convert(
        holder: BinderVBHolder<PadFxBrokenBulbBinding>,
        data: PadFxInfo
    ) {
        // When isGroup is true, groupBean must not be null, and otherwise nodeBean must not be
        // null, or the !! throws.
        val intensityJson =  if(data.isGroup) data.groupBean!!.intensityJson else data.nodeBean!!.intensityJson
        val fxSode = if(data.isGroup) data.groupBean!!.brokenBulbJson else data.nodeBean!!.brokenBulbJson
        logD("PadFxFlashLightBinder","data.lightDeviceBean.luminance:${data.lightDeviceBean.luminance}")
        // The slider range runs from 0 to the device's luminance.
        holder.viewBinding.pcLightInt.setMinAndMaxValue(0,data.lightDeviceBean.luminance)
        holder.viewBinding.pcLightInt.setCentile(data.isCentile)
        holder.viewBinding.pcLightInt.setInputValueType(1)
        holder.viewBinding.pcLightInt.setActionListener(object : PadControlProgressView.ActionListener{
            override fun onSeekbarProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean, isSeeking: Boolean) {
                onBrightnessChange(progress,fromUser,isSeeking)
            }
        })
        // In non-centile mode the progress includes one decimal place
        val intensityProgress = if(data.isCentile)intensityJson.intValue else intensityJson.intValue*10 + intensityJson.pointValue
        // With intValue 45 and pointValue 3, the progress is 453 when not centile and 45 when
        // centile.
        holder.viewBinding.pcLightInt.setProgress(intensityProgress)
        if
                ("1" == data.lightDeviceBean.lightType) {
            holder.viewBinding.sovSelectLightType.gone()
        }
        holder.viewBinding.sovSelectLightType.setOnIconClickListener(object :
            PadSelectOptionView.OnIconClickListener {
            override fun onClickIcon(position: Int, name: String) {
                logD("PadFxFlashLightBinder","position:$position,name:$name")
                // Position 0 is CCT and any other position is HSI. optionValue copies the stored
                // temp or hue so that the value sent matches the chosen mode.
                if (position==0)
                {
                    holder.viewBinding.tempOrHueView.onChangeProgressTypeAndValue(PadControlTempOrHueProgressView.ProgressType.Temp,
                        fxSode.temp)
                    fxSode.option = 0
                    fxSode.optionValue = fxSode.temp
                }
                else
                {
                    holder.viewBinding.tempOrHueView.onChangeProgressTypeAndValue(PadControlTempOrHueProgressView.ProgressType.Hue,
                        fxSode.hue)
                    fxSode.option = 1
                    fxSode.optionValue = fxSode.hue
                }
                // A mode switch is a discrete change, so it is reported as not seeking.
                onFxChange(fxSode,isPlay,false)
            }
        })

        // Integer division by 100 scales the slider, so a range of 2700 to 6500 becomes 27 to 65.
        // colorTemp must not be null.
        holder.viewBinding.tempOrHueView.setTempMinAndMaxValue(data.lightDeviceBean.colorTemp!!.min /100,data.lightDeviceBean.colorTemp!!.max /100)
        holder.viewBinding.tempOrHueView.setActionListener(object:PadControlTempOrHueProgressView.ActionListener{
            override fun onTempChanged(temp:Int,fromUser:Boolean,isSeeking:Boolean){
                fxSode.temp = temp
                fxSode.optionValue = temp
                onFxChange(fxSode,isPlay,isSeeking)
            }
            override fun onHueChanged(hue:Int,hueColor:Int,fromUser:Boolean,isSeeking:Boolean
            ){
                fxSode.hue = hue
                // A hue change also records the chosen colour in colorValue alongside the hue
                // angle.
                fxSode.colorValue = hueColor
                fxSode.optionValue = hue
                onFxChange(fxSode,isPlay,isSeeking)
            }
        })
        holder.viewBinding.pcSpeed.setInputValueType(3)

        holder.viewBinding.pcSpeed.setActionListener(object:PadControlProgressView.ActionListener{
            override fun onSeekbarProgressChanged(seekBar:SeekBar,progress:Int,fromUser:Boolean,isSeeking:Boolean){
                // The speed is stored as the raw slider progress.
                fxSode.speed = progress
                onFxChange(fxSode,isPlay,isSeeking)
            }
        })
        holder.viewBinding.pcSpeed.setProgress(fxSode.speed)
        holder.viewBinding.pcPlay.setActionListener(object : PadFxControlPlayView.ActionListener{
            override fun onAutoPlay(isPlay: Boolean) {
                // The qualified this is needed because the parameter shadows the field. Later
                // changes from any listener carry this value.
                this@PadFxBrokenBulbBinder.isPlay = isPlay
                onFxChange(fxSode,isPlay,false)
            }
        })

        // Option 0 restores the temperature and selects CCT; any other value restores the hue and
        // selects HSI.
        if(fxSode.option==0)
        {
            holder.viewBinding.tempOrHueView.setTempProgress(fxSode.temp)
            holder.viewBinding.sovSelectLightType.setIconListAndDefaultSelect(lightTypes.toMutableList(),0)
        }
        else
        {
            holder.viewBinding.tempOrHueView.setHueProgress(fxSode.hue)
            holder.viewBinding.sovSelectLightType.setIconListAndDefaultSelect(lightTypes.toMutableList(),1)
        }

        // Shows the binder-wide play state, so a freshly bound item reflects the last toggle.
        holder.viewBinding.pcPlay.setAutoPlayMode(isPlay)
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PadFxBrokenBulbBinding {
       // The view is not attached to the parent here, because the adapter attaches it.
       return PadFxBrokenBulbBinding.inflate(layoutInflater,parent,false)
    }

}
