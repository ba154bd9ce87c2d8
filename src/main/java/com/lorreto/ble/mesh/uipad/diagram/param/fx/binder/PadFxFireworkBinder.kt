/*
 * Binds a PadFxInfo item to the fireworks-effect panel, which has brightness, speed and embers
 * sliders plus a play toggle. convert picks the intensity and fireworks settings from the group
 * bean or the node bean. It attaches listeners that pass changes through the constructor
 * callbacks, then loads the stored values into each control. Speed and embers edits are both
 * written into one fireworks object before it is passed on, so each callback carries both current
 * values. The play state is held in a single binder field and restored on every bind.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.PadFxFireworkBinding
import com.lorreto.ble.mesh.modelfixture.FXFireworksJson
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView

class PadFxFireworkBinder(
    private val onBrightnessChange: (level: Int, formUser: Boolean, isFinish: Boolean) -> Unit,
    val onFxChange: (fireworksJson: FXFireworksJson, isPlay: Boolean, isFinish: Boolean) -> Unit
) : QuickViewBindingItemBinder<PadFxInfo, PadFxFireworkBinding>() {

    /**
     * Shared by every item this binder binds and kept between binds; it starts as true, so the
     * first bind turns auto-play mode on.
     */
    private var isPlay = true
    override fun convert(holder: BinderVBHolder<PadFxFireworkBinding>, data: PadFxInfo) {
        // isGroup decides which bean is read. A null groupBean for a group item, or a null
        // nodeBean for any other item, throws at the !!.
        val intensityJson =
            if (data.isGroup) data.groupBean!!.intensityJson else data.nodeBean!!.intensityJson
        val fireworksJson =
            if (data.isGroup) data.groupBean!!.fireworksJson else data.nodeBean!!.fireworksJson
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
                onBrightnessChange.invoke(progress, fromUser, isSeeking)
            }
        })
        // In centile mode intValue is used as it is; otherwise tenths are combined, so intValue 12
        // with pointValue 7 sets the progress to 127.
        holder.viewBinding.pcLightInt.setProgress(
            if (data.isCentile) intensityJson.intValue
            else intensityJson.intValue * 10 + intensityJson.pointValue
        )
        holder.viewBinding.pcSpeed.setActionListener(object :
            PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                fireworksJson.speed = progress
                onFxChange.invoke(fireworksJson, isPlay, isSeeking)
            }
        })
        holder.viewBinding.pcSpeed.setProgress(
            fireworksJson.speed
        )
        holder.viewBinding.pcEmbers.setActionListener(object :
            PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                // Changes the shared fireworksJson in place, so the speed set by the other slider
                // is sent along with the new ember value. isSeeking is passed into the isFinish
                // slot.
                fireworksJson.ember = progress
                onFxChange.invoke(fireworksJson, isPlay, isSeeking)
            }
        })
        holder.viewBinding.pcEmbers.setProgress(
            fireworksJson.ember
        )
        holder.viewBinding.pcPlay.setActionListener(object :
            PadFxControlPlayView.ActionListener {
            override fun onAutoPlay(isPlay: Boolean) {
                // The state is stored before the callback runs, so later slider updates report it;
                // the toggle itself always reports isFinish as false.
                this@PadFxFireworkBinder.isPlay = isPlay
                onFxChange.invoke(fireworksJson, isPlay, false)
            }
        })
        holder.viewBinding.pcPlay.setAutoPlayMode(this@PadFxFireworkBinder.isPlay)
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) =
        PadFxFireworkBinding.inflate(layoutInflater, parent, false)
}
