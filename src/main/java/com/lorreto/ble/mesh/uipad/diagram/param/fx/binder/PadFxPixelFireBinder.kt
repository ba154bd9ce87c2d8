/*
 * Binds the pixel-fire effect panel of a pad list item. Brightness and the pixel-fire settings
 * come from the group bean when the item is a group and from the node bean otherwise. Brightness
 * slider moves go straight to onBrightnessChange. Hue-mode taps, speed moves and auto-play toggles
 * write into the same FXPixelFireJson object read at bind time, then pass it to onFxChange with
 * the binder-wide isPlay flag. Listeners are attached before the stored hue mode and speed are
 * pushed into the views.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFxPixelFireBinding
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.modelfixture.FXPixelFireJson
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView
import com.lorreto.ble.mesh.uipad.diagram.view.PadSelectOptionView

/**
 * Both callbacks get the isSeeking flag as the progress view reports it, and onBrightnessChange
 * also gets isTouch as its second argument.
 */
class PadFxPixelFireBinder(private val onBrightnessChange: (Int,Boolean, isSeeking:Boolean) -> Unit,
                           private val onFxChange: (FXPixelFireJson, isAutoPlay:Boolean,isSeeking:Boolean) -> Unit) : QuickViewBindingItemBinder<PadFxInfo, PadFxPixelFireBinding>(){

    /**
     * 模式列表
     */
    private val modeTypes: Array<String> by lazy {
            arrayOf(
                context.getString(R.string.scene_control8),
                context.getString(R.string.scene_control9),
                context.getString(R.string.scene_control10)
            )
        }
    /**
     * 是否自动播放
     */
    var isPlay = true

    override fun convert(holder: BinderVBHolder<PadFxPixelFireBinding>, data: PadFxInfo) {
        // Both branches use !!, so the bean that matches isGroup() must be present or binding
        // throws.
        val intensity: Brightness = if (data.isGroup()) {
            data.getGroupBean()!!.intensityJson
        } else {
            data.getNodeBean()!!.intensityJson
        }

        val pixelFireJson: FXPixelFireJson = if (data.isGroup()) {
            data.getGroupBean()!!.pixelFireJson
        } else {
            data.getNodeBean()!!.pixelFireJson
        }

        logD("PadFxFlashLightBinder", "data.lightDeviceBean.luminance:${data.lightDeviceBean.luminance}")

        //亮度
        holder.viewBinding.pcLightInt.setMinAndMaxValue(0, data.lightDeviceBean.luminance)
        holder.viewBinding.pcLightInt.setCentile(data.isCentile)
        holder.viewBinding.pcLightInt.setInputValueType(1)
        holder.viewBinding.pcLightInt.setActionListener(object : PadControlProgressView.ActionListener{
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                isTouch: Boolean,
                isSeeking: Boolean
            ) {
                onBrightnessChange.invoke(progress,isTouch,isSeeking)
            }
        })
        // Without centile the progress is intValue scaled by ten plus pointValue, so intValue 5
        // and pointValue 3 give 53. With centile only intValue is used, so the same data gives 5.
        val brightness = if (data.isCentile){
            intensity.intValue
        }else{
            intensity.intValue*10+intensity.pointValue
        }

        holder.viewBinding.pcLightInt.setProgress(brightness)

        //模式(色彩)
        holder.viewBinding.sovSelectMode.setOnIconClickListener(object : PadSelectOptionView.OnIconClickListener{
            override fun onClickIcon(position: Int, optionName: String) {
                // The captured pixelFireJson is changed in place, so later speed or play callbacks
                // from this bind also carry the new hue mode. A tap is sent with isSeeking false.
                pixelFireJson.hueMode = position
                onFxChange.invoke(pixelFireJson, isPlay,false)
            }
        })

        holder.viewBinding.pcSpeed.setInputValueType(3)
        holder.viewBinding.pcSpeed.setActionListener(object : PadControlProgressView.ActionListener{
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                isTouch: Boolean,
                isSeeking: Boolean
            ) {
                // Speed is stored as the raw slider progress.
                pixelFireJson.speed = progress
                onFxChange.invoke(pixelFireJson, isPlay,isSeeking)
            }
        })

        //是否自动播放
        holder.viewBinding.pcPlay.setActionListener(object : PadFxControlPlayView.ActionListener{
            override fun onAutoPlay(isAuto: Boolean) {
                // The shared flag is updated before sending, so this change and all later ones
                // carry the new auto-play state.
                isPlay = isAuto
                onFxChange.invoke(pixelFireJson, isPlay,false)
            }
        })
         // 模式选择
        holder.viewBinding.sovSelectMode.setIconListAndDefaultSelect(modeTypes.toMutableList(),pixelFireJson.hueMode)

        //速度
        holder.viewBinding.pcSpeed.setProgress(pixelFireJson.speed)
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PadFxPixelFireBinding {
        // attachToParent is false so that the list attaches the row itself.
        return PadFxPixelFireBinding.inflate(layoutInflater, parent, false)
    }
}
