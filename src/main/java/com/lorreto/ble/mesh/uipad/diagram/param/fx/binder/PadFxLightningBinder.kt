/*
 * Binds one PadFxInfo list item to a lightning effect panel with brightness, play mode, twinkling,
 * frequency and colour temperature controls. convert takes intensityJson and lightingJson from the
 * group bean or the node bean. It gives each control a listener that edits lightingJson in place
 * and passes it to onFxChange, except brightness, which goes to onBrightnessChange. Last, it loads
 * the stored values back into the controls. The isPlay field belongs to the binder, not to one
 * item, so every item bound by this binder shares it.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFxLightningBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.modelfixture.FXLightingJson
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlOnlyTempProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView
import com.lorreto.ble.mesh.uipad.diagram.view.PadSelectOptionView

class PadFxLightningBinder(
    private val onBrightnessChange: ((Int, Boolean, Boolean) -> Unit),
    private val onFxChange: (FXLightingJson, isPlay: Boolean, isTriggering: Boolean, isSeeking: Boolean) -> Unit,
) : QuickViewBindingItemBinder<PadFxInfo, PadFxLightningBinding>() {

    /**
     * Starts true. The mode icons and the play view change it, and every onFxChange call reads it.
     */
    private var isPlay: Boolean = true
    /**
     * Index 0 is the automatic play label and index 1 is the manual label. Both the onClickIcon
     * position and the default selection chosen from trigger use these indexes.
     */
    private val orderTypes by lazy {Array(2) {
        if(it==0) context.getString(R.string.light_word46) else context.getString(R.string.light_word45)
    } }

    override fun convert(holder: BinderVBHolder<PadFxLightningBinding>, data: PadFxInfo) {
        // The item must carry groupBean when isGroup is true and nodeBean otherwise, or the !!
        // throws.
        val intensityJson = if(data.isGroup) data.groupBean!!.intensityJson else data.nodeBean!!.intensityJson
        val lightingJson = if(data.isGroup) data.groupBean!!.lightingJson else data.nodeBean!!.lightingJson
        logD("PadFxFlashLightBinder","data.lightDeviceBean.luminance:${data.lightDeviceBean.luminance}")
        holder.viewBinding.pcLightInt.apply {
            setMinAndMaxValue(0,data.lightDeviceBean.luminance)
            setCentile(data.isCentile)//是否为百分比
            setInputValueType(1)
            setActionListener(object :PadControlProgressView.ActionListener{
                override fun onSeekbarProgressChanged(
                    seekbar: SeekBar,
                    progress: Int,
                    isFromUser: Boolean,
                    isDragging: Boolean
                ) {
                    onBrightnessChange.invoke(progress,isFromUser,isDragging)
                }
            })
            // In non-percentage mode, brightness holds one decimal digit scaled by 10, so intValue
            // 5 with pointValue 3 gives progress 53.
            val brightness = if(data.isCentile) intensityJson.intValue else intensityJson.intValue*10+intensityJson.pointValue
            setProgress(brightness)
        }

        holder.viewBinding.sovSelectOrderType.setOnIconClickListener(object : PadSelectOptionView.OnIconClickListener {
            override fun onClickIcon(position: Int, name: String) {
                // Position 0 sets automatic play: trigger 0, and the frequency control is shown.
                // Any other position sets manual trigger mode: trigger 1, and the frequency
                // control is hidden. Both cases then report the change with isTriggering false.
                if (position == 0) {
                    lightingJson.trigger = 0
                    isPlay = true
                    holder.viewBinding.pcPlay.setAutoPlayMode(isPlay)
                    holder.viewBinding.pcFreq.visible()
                    // 不是自动播放就隐藏频率
                } else {
                    lightingJson.trigger = 1
                    isPlay = false
                    holder.viewBinding.pcPlay.setHandPlayTriggerMode()
                    holder.viewBinding.pcFreq.gone()
                }
                onFxChange.invoke(lightingJson,isPlay,false,false)

            }

        })

        //闪烁
        holder.viewBinding.pcTwinkling.apply {
            setInputValueType(3)
            setActionListener(object :PadControlProgressView.ActionListener{
                override fun onSeekbarProgressChanged(
                    seekbar: SeekBar,
                    progress: Int,
                    isFromUser: Boolean,
                    isDragging: Boolean
                ) {
                    // The stored value is one below the progress, so progress 0 stores -1 and
                    // progress 11 stores 10, which swaps the shown input for the scene_word28
                    // text. The restore near the end adds the 1 back.
                    lightingJson.twinkling=progress-1
                    if (lightingJson.twinkling==10){
                        holder.viewBinding.pcTwinkling.setInputValue(this@PadFxLightningBinder.context.getString(R.string.scene_word28))
                    }
                    logD("PadFxLightningBinder","存数据库twinkling:${lightingJson.twinkling},进度条：${progress}")
                    onFxChange.invoke(lightingJson,isPlay,false,isDragging)
                }
            })
        }

        //频率
        holder.viewBinding.pcFreq.apply {
            setInputValueType(3)
            setActionListener(object :PadControlProgressView.ActionListener{
                override fun onSeekbarProgressChanged(
                    seekbar: SeekBar,
                    progress: Int,
                    isFromUser: Boolean,
                    isDragging: Boolean
                ) {
                    // The stored value is two below the progress, so progress 21 stores 19, which
                    // shows the scene_word28 text instead of a number. The restore near the end
                    // adds the 2 back.
                    lightingJson.frequency=progress-2
                    if (lightingJson.frequency==19){
                        holder.viewBinding.pcFreq.setInputValue(this@PadFxLightningBinder.context.getString(R.string.scene_word28))
                    }
                    logD("PadFxLightningBinder","存数据库frequency:${lightingJson.frequency},进度条：${progress}")
                    onFxChange.invoke(lightingJson,isPlay,false,isDragging)
                }
            })
        }

        //色温
        holder.viewBinding.pctTemp.setTempMinAndMaxValue( data.lightDeviceBean.colorTemp!!.min/100,data.lightDeviceBean.colorTemp!!.max/100)
        // colorTemp must be non-null. Its bounds are divided by 100 using integer division, so a
        // range of 2700 to 6500 becomes 27 to 65. The chosen temperature is stored as the control
        // reports it.
        logD("PadFxLightningBinder","雷闪电页面，色温的min:${data.lightDeviceBean.colorTemp!!.min/100},max:${data.lightDeviceBean.colorTemp!!.max/100}")
        holder.viewBinding.pctTemp.setInputValueType(0)
        holder.viewBinding.pctTemp.setActionListener(object : PadControlOnlyTempProgressView.ActionListener{
            override fun onTempChanged(_temp: Int, temperatureFromUser: Boolean, isDragging: Boolean) {
                lightingJson.temperature = _temp
                onFxChange.invoke(lightingJson,isPlay,false,isDragging)
            }
        })

        holder.viewBinding.pcPlay.setActionListener(object : PadFxControlPlayView.ActionListener {
            override fun onAutoPlay(isPlay: Boolean) {
                // This sets the shared field from the callback's parameter of the same name, which
                // shadows it.
                this@PadFxLightningBinder.isPlay = isPlay
                onFxChange.invoke(lightingJson,isPlay,false,false)
            }

            override fun onHandTrigger(isTriggering: Boolean) {
                super.onHandTrigger(isTriggering)
                // Manual mode keeps trigger nonzero: 2 while the trigger is held and 1 once it is
                // released.
                lightingJson.trigger = if(isTriggering) 2 else 1
                onFxChange.invoke(lightingJson, isPlay, isTriggering,false)
            }
        })

        // Trigger 0 selects the automatic icon. Any other stored value, 1 or 2, selects the manual
        // icon.
        if (lightingJson.trigger==0){//自动播放
            holder.viewBinding.sovSelectOrderType.setIconListAndDefaultSelect(orderTypes.toMutableList(),0)
        }else{//手动
            holder.viewBinding.sovSelectOrderType.setIconListAndDefaultSelect(orderTypes.toMutableList(),1)

        }

        // The stored values are loaded only after every listener is attached, and each one uses
        // the same offsets the listeners subtract.
        holder.viewBinding.pctTemp.setTempProgress(lightingJson.temperature)
        holder.viewBinding.pcTwinkling.setProgress(lightingJson.twinkling+1)
        holder.viewBinding.pcFreq.setProgress(lightingJson.frequency+2)
    }


    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): PadFxLightningBinding {
        // attachToParent is false because the adapter adds the item view to the parent itself.
        return PadFxLightningBinding.inflate(layoutInflater, parent, false)
    }


}
