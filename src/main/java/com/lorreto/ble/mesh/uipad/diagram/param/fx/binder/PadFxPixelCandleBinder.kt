/*
 * Binds one pixel-candle effect list item. It takes brightness and candle settings from the group
 * or node bean chosen by isGroup, then fills a brightness slider, a three-choice hue mode
 * selector, a speed slider and a play toggle. Mode and speed edits are written straight into that
 * settings object and then reported through onFxChange. The play flag is a binder field, so one
 * toggle state is shared by all items this binder binds.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFxPixelCandleBinding
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.modelfixture.FXPixelCandleJson
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView

class PadFxPixelCandleBinder(
    private val onBrightnessChange: ((value: Int, fromUser: Boolean, seeking: Boolean) -> Unit),
    private val onFxChange: (pixelCandleJsonCopy: FXPixelCandleJson, isPlay: Boolean, seeking: Boolean) -> Unit
) :
    QuickViewBindingItemBinder<PadFxInfo, PadFxPixelCandleBinding>() {
    private val modeTypes: Array<String> by lazy {
        arrayOf(
            context.getString(R.string.scene_control8),
            context.getString(R.string.scene_control9),
            context.getString(R.string.scene_control10)
        )
    }

    /**
     * Read by the mode and speed callbacks and overwritten by the play toggle.
     */
    private var isPlay: Boolean = true

    override fun convert(
        holder: BinderVBHolder<PadFxPixelCandleBinding>,
        data: PadFxInfo
    ) {
        // The bean picked by isGroup must be non-null, or !! throws.
        val brightness: Brightness = if (data.isGroup) {
            data.groupBean!!.intensityJson
        } else {
            data.nodeBean!!.intensityJson
        }
        val pixelCandleJson = if (data.isGroup) {
            data.groupBean!!.pixelCandleJson
        } else {
            data.nodeBean!!.pixelCandleJson
        }
        logD("PadFxFlashLightBinder", "data.lightDeviceBean.luminance:" + data.lightDeviceBean.luminance)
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
            // Example: intValue 12 and pointValue 5 give progress 125.
            brightness.intValue * 10 + brightness.pointValue
        }
        holder.viewBinding.pcLightInt.setProgress(luminance)

        // The selector position is stored as hueMode one to one, unlike the music binder's gear
        // mapping.
        holder.viewBinding.sovSelectMode.setOnIconClickListener { position, name ->
            pixelCandleJson.hueMode = position
            onFxChange.invoke(pixelCandleJson, isPlay,false)
        }
        holder.viewBinding.pcSpeed.setInputValueType(3)
        holder.viewBinding.pcSpeed.setActionListener(object :
            PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                // Speed is written before each report, so the callback always sees the latest
                // value, including while dragging, when isSeeking is true.
                pixelCandleJson.speed = progress
                onFxChange.invoke(pixelCandleJson, isPlay, isSeeking)
            }
        })

        // Same object as pixelCandleJson, so the play callback sends mode and speed edits made
        // earlier.
        val pixelCandleJsonCopy=pixelCandleJson
        holder.viewBinding.pcPlay.setActionListener(object :
            PadFxControlPlayView.ActionListener {
            override fun onAutoPlay(isAuto: Boolean) {
                isPlay = isAuto
                onFxChange.invoke(pixelCandleJsonCopy, isAuto,false)
            }
        })
        // The stored hueMode is used as an index into modeTypes, so it is expected to lie between
        // 0 and 2.
        holder.viewBinding.sovSelectMode.setIconListAndDefaultSelect(
            modeTypes.toMutableList(),
            pixelCandleJson.hueMode
        )
        // Speed is shown as stored, without the tenth-step scaling used for brightness.
        holder.viewBinding.pcSpeed.setProgress(pixelCandleJson.speed)
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PadFxPixelCandleBinding {
        // The row is inflated without attaching it to parent; the list adds it itself.
        return PadFxPixelCandleBinding.inflate(layoutInflater, parent, false)
    }
}
