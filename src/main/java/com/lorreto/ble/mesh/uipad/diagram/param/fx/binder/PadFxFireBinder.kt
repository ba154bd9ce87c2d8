/*
 * Binds a PadFxInfo item to the fire-effect panel, which has a brightness slider, a speed slider
 * and a play toggle. convert picks the intensity and fire settings from the group bean or the node
 * bean. It attaches each control's listener to the constructor callbacks, then loads the stored
 * values into the controls. Speed changes are written into that same fire object before it is
 * passed on, so the callback receives the edited settings. The play state is kept in one binder
 * field that is shared by every item this binder binds, and it is read back on each bind.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.PadFxFireBinding
import com.lorreto.ble.mesh.modelfixture.FXFireJson
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView

class PadFxFireBinder(
    private val onBrightnessChange: (level: Int, formUser: Boolean, isFinish: Boolean) -> Unit,
    val onFxChange: (fireJson: FXFireJson, isPlay: Boolean, isFinish: Boolean) -> Unit
) : QuickViewBindingItemBinder<PadFxInfo, PadFxFireBinding>() {

    /**
     * Starts as true and is kept across binds. The play toggle writes it and the speed listener
     * reads it, so speed updates report the last toggled state.
     */
    private var isPlay = true
    override fun convert(holder: BinderVBHolder<PadFxFireBinding>, data: PadFxInfo) {
        // Group items read from groupBean and other items read from nodeBean; the chosen bean must
        // be non-null or the !! throws.
        val intensityJson =
            if (data.isGroup) data.groupBean!!.intensityJson else data.nodeBean!!.intensityJson
        val fireJson =
            if (data.isGroup) data.groupBean!!.fireJson else data.nodeBean!!.fireJson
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
        // In centile mode the whole value is shown; otherwise the progress is counted in tenths,
        // so intValue 5 and pointValue 3 give 53.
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
                // The shared fireJson is changed in place before it is forwarded, and isSeeking is
                // passed into the isFinish slot.
                fireJson.speed = progress
                onFxChange.invoke(fireJson, isPlay, isSeeking)
            }
        })
        holder.viewBinding.pcSpeed.setProgress(
            fireJson.speed
        )
        holder.viewBinding.pcPlay.setActionListener(object :
            PadFxControlPlayView.ActionListener {
            override fun onAutoPlay(isPlay: Boolean) {
                // The new state is stored before the callback runs, so later speed changes send
                // it; toggling always reports isFinish as false.
                this@PadFxFireBinder.isPlay = isPlay
                onFxChange.invoke(fireJson, isPlay, false)
            }
        })
        holder.viewBinding.pcPlay.setAutoPlayMode(this@PadFxFireBinder.isPlay)
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) =
        PadFxFireBinding.inflate(layoutInflater, parent, false)
}
