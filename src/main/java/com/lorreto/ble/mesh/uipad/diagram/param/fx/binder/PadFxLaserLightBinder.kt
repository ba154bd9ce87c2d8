/*
 * Binds one FX list item that shows a laser light's brightness, speed, saturation and play state.
 * Each bind takes the intensity and party settings from the group bean when the item is a group,
 * and from the node bean otherwise, then fills the controls from them. Speed and saturation
 * changes are written into that party object and sent to onFxChange along with the binder's play
 * flag. Brightness changes go to onBrightnessChange as they arrive. The play flag lives on the
 * binder, so every item this binder draws shares it, and each bind applies it again.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.PadFxLaserLightPartyBinding
import com.lorreto.ble.mesh.modelfixture.FXPartyJson
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView

class PadFxLaserLightBinder(
    private val onBrightnessChange: (value: Int, isLocal: Boolean, isSeeking: Boolean) -> Unit,
    private val onFxChange: (value: FXPartyJson, isPlay: Boolean, isSeeking: Boolean) -> Unit,
) : QuickViewBindingItemBinder<PadFxInfo, PadFxLaserLightPartyBinding>() {

    /**
     * Starts as playing, is updated by the play control, and is sent with every speed or
     * saturation change.
     */
    private var isPlay: Boolean = true

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PadFxLaserLightPartyBinding {
        val viewBinding =
            PadFxLaserLightPartyBinding.inflate(layoutInflater, parent, false)
        return viewBinding

    }

    override fun convert(
        holder: BinderVBHolder<PadFxLaserLightPartyBinding>,
        data: PadFxInfo
    ) {
        // The bean that matches isGroup must be non-null, or the !! throws.
        val brightness = if (data.isGroup) data.groupBean!!.intensityJson else data.nodeBean!!.intensityJson
        val currentPartyJson = if (data.isGroup) data.groupBean!!.partyJson else data.nodeBean!!.partyJson
        // The upper bound comes from the device's luminance, not from the FX data.
        holder.viewBinding.pcLightInt.setMinAndMaxValue(0, data.lightDeviceBean.luminance)
        holder.viewBinding.pcLightInt.setCentile(data.isCentile)
        holder.viewBinding.pcLightInt.setInputValueType(1)
        holder.viewBinding.pcLightInt.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                view: SeekBar,
                value: Int,
                isLocal: Boolean,
                isSeeking: Boolean
            ) {
                onBrightnessChange.invoke(value, isLocal, isSeeking)
            }
        })

        // Non-centile mode works in tenths: integer part * 10 plus the decimal digit
        val progress = if (data.isCentile) brightness.intValue else brightness.intValue * 10 + brightness.pointValue
        // For example, intValue 5 and pointValue 3 give 53 in non-centile mode and 5 in centile
        // mode.
        holder.viewBinding.pcLightInt.setProgress(progress)

        holder.viewBinding.pcSpeed.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                view: SeekBar,
                value: Int,
                isLocal: Boolean,
                isSeeking: Boolean
            ) {
                // Changes the bean's party object in place, so a later bind of the same data reads
                // the new speed.
                currentPartyJson.speed = value
                onFxChange.invoke(currentPartyJson, isPlay, isSeeking)
            }
        })
        holder.viewBinding.pcSpeed.setProgress(currentPartyJson.speed)


        holder.viewBinding.pcSat.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                view: SeekBar,
                value: Int,
                isLocal: Boolean,
                isSeeking: Boolean
            ) {
                currentPartyJson.sat = value
                onFxChange.invoke(currentPartyJson, isPlay, isSeeking)
            }
        })
        holder.viewBinding.pcSat.setProgress(currentPartyJson.sat)
        holder.viewBinding.pcPlay.setActionListener(object : PadFxControlPlayView.ActionListener {
            override fun onAutoPlay(isPlay: Boolean) {
                this@PadFxLaserLightBinder.isPlay = isPlay
                // Sends the unchanged settings with isSeeking false, because no slider is being
                // dragged.
                onFxChange.invoke(currentPartyJson, isPlay, false)
            }

        })
        // Applies the shared flag, so a newly bound item shows the last play state chosen on any
        // item.
        holder.viewBinding.pcPlay.setAutoPlayMode(isPlay)
    }

}
