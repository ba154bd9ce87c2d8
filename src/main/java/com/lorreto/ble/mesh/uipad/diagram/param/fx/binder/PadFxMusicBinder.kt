/*
 * Binds one music-effect list item. It reads brightness and music settings from the group bean or
 * the node bean, fills a brightness slider, a two-choice gear selector and a play toggle, and
 * writes gear edits into that same settings object. The play flag is a binder field, not item
 * data, so one toggle state is shared by every item this binder binds and is reused on each bind.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFxMusicBinding
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.modelfixture.FXMusicJson
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView

/**
 * onFxChange gets the settings object, the play flag as its second argument and, from every call
 * in this class, false as its third.
 */
class PadFxMusicBinder(
    private val onBrightnessChange: ((value: Int, fromUser: Boolean, seeking: Boolean) -> Unit),
    private val onFxChange: (fxMusicJson: FXMusicJson, isUpdateGroup: Boolean, isConfigured: Boolean) -> Unit
) :
    QuickViewBindingItemBinder<PadFxInfo, PadFxMusicBinding>() {
    /**
     * Gear labels, where index 0 maps to gear 0 and index 1 to gear 1; lazy, so context is read
     * only on first use.
     */
    private val gearList: Array<String> by lazy {
        arrayOf(
            context.getString(R.string.scene_word92),
            context.getString(R.string.scene_word93)
        )
    }

    /**
     * Starts true and is changed only by the play toggle, but gear changes also report it.
     */
    private var isPlay: Boolean = true

    override fun convert(
        holder: BinderVBHolder<PadFxMusicBinding>,
        data: PadFxInfo
    ) {
        // The bean picked by isGroup must be non-null, or !! throws.
        val brightness: Brightness = if (data.isGroup) {
            data.groupBean!!.intensityJson
        } else {
            data.nodeBean!!.intensityJson
        }
        val fxMusicJson: FXMusicJson = if (data.isGroup) {
            data.groupBean!!.fxMusicJson
        } else {
            data.nodeBean!!.fxMusicJson
        }
        // Refers to the same object as fxMusicJson, so the play callback reports any gear edits
        // made earlier.
        val fxMusicJsonCopy = fxMusicJson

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
        // Without centile mode the progress carries one decimal digit
        val luminance = if (data.isCentile) {
            brightness.intValue
        } else {
            // Example: intValue 45 and pointValue 3 give progress 453.
            brightness.intValue * 10 + brightness.pointValue
        }
        holder.viewBinding.pcLightInt.setProgress(luminance)

        // Any position other than 0 is stored as gear 1, and the object is changed in place before
        // it is reported.
        holder.viewBinding.sovSelectGear.setOnIconClickListener { position, name ->
            if (position == 0) {
                fxMusicJson.gear = 0
            } else {
                fxMusicJson.gear = 1
            }
            onFxChange.invoke(fxMusicJson, isPlay, false)
        }

        holder.viewBinding.pcPlay.setActionListener(object :
            PadFxControlPlayView.ActionListener {
            override fun onAutoPlay(isAuto: Boolean) {
                isPlay = isAuto
                onFxChange.invoke(fxMusicJsonCopy, isAuto, false)
            }
        })
        // Restores the toggle from the shared flag rather than from item data.
        holder.viewBinding.pcPlay.setAutoPlayMode(isPlay)
        // Any stored gear other than 0 preselects index 1.
        if (fxMusicJson.gear == 0) {
            holder.viewBinding.sovSelectGear.setIconListAndDefaultSelect(
                gearList.toMutableList(),
                0
            )
        } else {
            holder.viewBinding.sovSelectGear.setIconListAndDefaultSelect(
                gearList.toMutableList(),
                1
            )
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PadFxMusicBinding {
        return PadFxMusicBinding.inflate(layoutInflater, parent, false)
    }
}
