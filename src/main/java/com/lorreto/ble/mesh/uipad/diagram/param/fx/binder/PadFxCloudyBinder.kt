/*
 * Binds one cloudy-effect list item from the group bean or the node bean, with brightness, speed,
 * light-dark and play controls. Speed and light-dark are mapped between their stored values and
 * slider positions: a stored speed of 0 is shown as position 101 with a text label, and light-dark
 * is shifted by 30. Each control change updates the cloudy object and goes out through onFxChange
 * with the play flag that the binder holds.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFxCloudyBinding
import com.lorreto.ble.mesh.modelfixture.FXCloudyJson
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView

/**
 *    desc   :云彩
 */
class PadFxCloudyBinder(
    private val onBrightnessChange: (Int, Boolean, Boolean) -> Unit,
    private val onFxChange: (FXCloudyJson, Boolean, Boolean) -> Unit,
) : QuickViewBindingItemBinder<PadFxInfo, PadFxCloudyBinding>() {
    /**
     * Shared by every item this binder binds; it starts true and is sent with each effect change.
     */
    private var isPlay = true
    override fun convert(holder: BinderVBHolder<PadFxCloudyBinding>, data: PadFxInfo) {
        val intensityJson = if (data.isGroup) {
            data.groupBean!!.intensityJson
        } else {
            data.nodeBean!!.intensityJson
        }
        val cloudyJson = if (data.isGroup) {
            data.groupBean!!.cloudyJson
        } else {
            data.nodeBean!!.cloudyJson
        }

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
        // Non-centile brightness counts tenths: intValue 12 with pointValue 0 gives progress 120.
        val di = if (data.isCentile) {
            intensityJson.intValue
        }else{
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
                //调节速度，101 表示速度 0
                var p = progress
                // Position 101 stands for speed 0: the shown value is replaced by a string
                // resource and 0 is stored, while other positions are stored as they are.
                if (p == 101) {
                    holder.viewBinding.pcSpeed.setInputValue(context.getString(R.string.scene_word28))
                    p = 0
                }
                cloudyJson.speed = p
                onFxChange(cloudyJson, isPlay, isSeeking)
            }
        })
        // Reverses the listener's mapping: a stored speed of 0 is shown at position 101 with the
        // same label, so the slider matches it after rebinding.
        if (cloudyJson.speed == 0) {
            holder.viewBinding.pcSpeed.setProgress(101)
            holder.viewBinding.pcSpeed.setInputValue(context.getString(R.string.scene_word28))
        } else {
            holder.viewBinding.pcSpeed.setProgress(cloudyJson.speed)
        }
        // Light-dark slider: lightDark is stored 30 below the position, so position 0 gives -30
        // and position 30 gives 0.
        holder.viewBinding.pcLightRatio.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                //云 亮暗
                cloudyJson.lightDark = progress - 30
                onFxChange(cloudyJson, isPlay, isSeeking)
            }
        })
        // Adds the 30 back: a stored lightDark of -10 puts the slider at 20.
        holder.viewBinding.pcLightRatio.setProgress(cloudyJson.lightDark + 30)

        //是否自动播放
        holder.viewBinding.pcPlay.setActionListener(object : PadFxControlPlayView.ActionListener {
            override fun onAutoPlay(isPlay: Boolean) {
                // The qualified this writes the binder field that the parameter shadows, so later
                // speed and light-dark changes carry the new flag.
                this@PadFxCloudyBinder.isPlay = isPlay
                onFxChange(cloudyJson, isPlay, false)
            }
        })
        holder.viewBinding.pcPlay.setAutoPlayMode(isPlay)

    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PadFxCloudyBinding {
        return PadFxCloudyBinding.inflate(layoutInflater, parent, false)
    }
}
