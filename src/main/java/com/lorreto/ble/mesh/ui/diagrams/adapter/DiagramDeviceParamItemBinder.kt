/*
 * Binds one parameter row of a device diagram list, turning a DiagramDeviceParamItemBean into a
 * titled vertical drag bar with a value label. In convert, the item's deviceParamType picks the
 * bar colours, the maximum progress and the label format, and sets the starting progress from the
 * node's stored value. Each bind installs a new progress listener that redraws tvValue and passes
 * the raw progress on to onProgressChange. Tapping the label opens a centred
 * DiagramInputLightColorPopup, and the typed value is pushed back into the bar through
 * setProgress(value, true). The four colour channel types share initRgbVdp, which sizes the bar
 * and formats the label from rgbDisplay.
 */
package com.lorreto.ble.mesh.ui.diagrams.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ItemDiagramFragmentDeviceParamsRvBinding
import com.lorreto.ble.mesh.ui.diagrams.bean.DeviceParamItemType
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramDeviceParamItemBean
import com.lorreto.ble.mesh.ui.diagrams.view.DiagramInputLightColorPopup
import com.lorreto.ble.mesh.ui.diagrams.view.INPUT_POPUP_DATA_TYPE
import com.lorreto.ble.mesh.ui.diagrams.view.INPUT_POPUP_DATE_FORMAT_TYPE
import com.lorreto.ble.mesh.ui.diagrams.view.VerticalDragProgressView2
import kotlin.math.roundToInt

/**
 * List item binder whose owner receives every bar movement through onProgressChange, as the row's
 * item, the progress in bar units, whether the user caused it, and whether the touch has ended; it
 * must turn those units back into device values itself.
 */
class DiagramDeviceParamItemBinder(
    val onProgressChange: (item: DiagramDeviceParamItemBean,
                           progress: Float,
                           fromUser: Boolean,
                           touchEnd: Boolean,
    ) -> Unit
) :
    QuickViewBindingItemBinder<DiagramDeviceParamItemBean, ItemDiagramFragmentDeviceParamsRvBinding>() {

    override fun convert(
        holder: BinderVBHolder<ItemDiagramFragmentDeviceParamsRvBinding>,
        data: DiagramDeviceParamItemBean
    ) {
        // Each branch configures the bar and label as side effects, and its last expression is the
        // row title; unlisted types get an empty title and no bar setup.
        holder.viewBinding.tvTitle.text = when (data.deviceParamType) {
            DeviceParamItemType.INT -> {
                holder.viewBinding.vdp.setBarBgType(VerticalDragProgressView2.BarBgType.Color)

                // The luminance field acts as the bar's range: exactly 100 means whole-percent
                // steps, and any other value is read as tenths of a percent in the label and the
                // popup.
                val intPercent = data.lightDeviceBean.luminance == 100
                // One mark per step, so the bar shows as many marks as luminance, for example 1000
                // marks in tenth-percent mode.
                holder.viewBinding.vdp.setMarkCount(data.lightDeviceBean.luminance)
                holder.viewBinding.vdp.setMaxProgress(data.lightDeviceBean.luminance.toFloat())
                // The listener captures this row's holder and data and replaces the one left by
                // any earlier item bound to this recycled view.
                holder.viewBinding.vdp.setOnProgressListener(object :
                    VerticalDragProgressView2.OnProgressListener {
                    override fun onProgressChanged(
                        progress: Float,
                        fromUser: Boolean,
                        touchEnd: Boolean
                    ) {
                        if (intPercent) {
                            holder.viewBinding.tvValue.text = "${progress.roundToInt()}%"
                        } else {
                            // Tenth-percent display: progress 573 rounds to 573 and shows as
                            // "57.3%".
                            holder.viewBinding.tvValue.text =
                                "${progress.roundToInt() / 10.0f}%"
                        }
                        // Raw bar progress is forwarded here, not the percent text, so the
                        // receiver sees 573 rather than 57.3 in tenth-percent mode.
                        onProgressChange.invoke(data, progress, fromUser, touchEnd)
                    }
                })

                //进度条位置更新
                if (intPercent) {
                    // In whole-percent mode the stored integer part is the bar position directly.
                    holder.viewBinding.vdp.setProgress(data.nodeBean.intensityJson.intValue.toFloat())
                } else {
                    // Rebuilds the tenth-percent position from the two stored parts: intValue 57
                    // and pointValue 3 give 57 * 10 + 3 = 573.
                    holder.viewBinding.vdp.setProgress(data.nodeBean.intensityJson.intValue.times(10)
                            .plus(data.nodeBean.intensityJson.pointValue).toFloat())
                }

                //输入弹窗
                holder.viewBinding.tvValue.setOnClickListener {
                    // The popup gets the current label text as its start value and a format
                    // matching intPercent, and it passes 0 for both bounds here; the value it
                    // returns goes straight to setProgress.
                    val diagramInputLightColorPopup = DiagramInputLightColorPopup(
                        context, context.getString(R.string.light_word9),
                        INPUT_POPUP_DATA_TYPE.INT,
                        if (intPercent) INPUT_POPUP_DATE_FORMAT_TYPE.Percent else INPUT_POPUP_DATE_FORMAT_TYPE.Permile,
                        holder.viewBinding.tvValue.text.toString(),
                        0,
                        0,
                        { value ->
                            holder.viewBinding.vdp.setProgress(value.toFloat(), true)
                        }
                    )
                    // The popup opens centred each time the label is tapped, and a new instance is
                    // built on every tap.
                    diagramInputLightColorPopup.setPopupGravity(Gravity.CENTER)
                    diagramInputLightColorPopup.showPopupWindow()
                }

                //返回文字
                context.resources.getString(R.string.light_word9)
            }

            DeviceParamItemType.Temperature -> {
                // Three-stop gradient for the colour-temperature bar; no per-channel progress
                // colour is set, unlike the RGBW rows.
                holder.viewBinding.vdp.setBarBgShaderColors(
                    intArrayOf(
                        Color.parseColor("#3F5EE3"),
                        Color.parseColor("#DECFA2"),
                        Color.parseColor("#F7EC98")
                    )
                )
                // The bar counts in steps of 100 K: min 2700 and max 6500 give (6500 - 2700) / 100
                // = 38 steps.
                holder.viewBinding.vdp.setMaxProgress(((data.lightDeviceBean.colorTemp!!.max.minus(data.lightDeviceBean.colorTemp!!.min))) / 100f)
                holder.viewBinding.vdp.setOnProgressListener(object :
                    VerticalDragProgressView2.OnProgressListener {
                    override fun onProgressChanged(
                        progress: Float,
                        fromUser: Boolean,
                        touchEnd: Boolean
                    ) {
                        // Converts a step back to kelvin: min 2700 and progress 10 give (27 + 10)
                        // * 100 = 3700K.
                        holder.viewBinding.tvValue.text =
                            "${((data.lightDeviceBean.colorTemp!!.min / 100) + progress.roundToInt()) * 100}K"
                        // The step count, not the kelvin value, is forwarded.
                        onProgressChange.invoke(data, progress, fromUser, touchEnd)
                    }
                })

                // The stored temperature is in hundreds of kelvin, so it is shifted by min / 100
                // to a step: 37 with min 2700 gives 37 - 27 = 10.
                holder.viewBinding.vdp.setProgress(data.nodeBean.cctJson.temperature.toFloat() - (data.lightDeviceBean.colorTemp!!.min / 100))

                holder.viewBinding.tvValue.setOnClickListener {
                    // The popup works in hundreds of kelvin, bounded by min / 100 and max / 100,
                    // and its result is shifted back by min / 100 before being set as a step.
                    val diagramInputLightColorPopup = DiagramInputLightColorPopup(
                        context, context.getString(R.string.light_word49),
                        INPUT_POPUP_DATA_TYPE.TEMP,
                        INPUT_POPUP_DATE_FORMAT_TYPE.Numeric,
                        holder.viewBinding.tvValue.text.toString(),
                        data.lightDeviceBean.colorTemp!!.min / 100,
                        data.lightDeviceBean.colorTemp!!.max / 100,
                        { value ->
                            holder.viewBinding.vdp.setProgress(value.toFloat() - data.lightDeviceBean.colorTemp!!.min / 100, true)
                        }
                    )
                    diagramInputLightColorPopup.setPopupGravity(Gravity.CENTER)
                    diagramInputLightColorPopup.showPopupWindow()
                }

                context.resources.getString(R.string.light_word49)
            }

            DeviceParamItemType.GM -> {
                holder.viewBinding.vdp.setBarBgShaderColors(
                    intArrayOf(
                        Color.parseColor("#00FF00"),
                        Color.parseColor("#FFFFFF"),
                        Color.parseColor("#CF0070")
                    )
                )
                // The bar spans the whole green-magenta range: min -10 and max 10 give 20 steps.
                holder.viewBinding.vdp.setMaxProgress((data.lightDeviceBean.greenMagenta!!.max - data.lightDeviceBean.greenMagenta!!.min).toFloat())

                holder.viewBinding.vdp.setOnProgressListener(object :
                    VerticalDragProgressView2.OnProgressListener {
                    override fun onProgressChanged(
                        progress: Float,
                        fromUser: Boolean,
                        touchEnd: Boolean
                    ) {
                        // Label is the step minus max: with max 10, step 10 shows "0" and step 0
                        // shows "-10".
                        holder.viewBinding.tvValue.text =
                            "${progress.roundToInt() - data.lightDeviceBean.greenMagenta!!.max}"
                        onProgressChange.invoke(data, progress, fromUser, touchEnd)
                    }
                })

                // Stored gm is offset by max to reach a step: gm 0 with max 10 gives step 10,
                // which matches the label formula above.
                holder.viewBinding.vdp.setProgress(data.nodeBean.cctJson.gm.toFloat() + data.lightDeviceBean.greenMagenta!!.max)

                holder.viewBinding.tvValue.setOnClickListener {
                    // The popup is bounded by the raw min and max, and its value is set on the bar
                    // as given, without the max offset used when binding.
                    val diagramInputLightColorPopup = DiagramInputLightColorPopup(
                        context, "GM",
                        INPUT_POPUP_DATA_TYPE.GM,
                        INPUT_POPUP_DATE_FORMAT_TYPE.Numeric,
                        holder.viewBinding.tvValue.text.toString(),
                        data.lightDeviceBean.greenMagenta!!.min,
                        data.lightDeviceBean.greenMagenta!!.max,
                        { value ->
                            holder.viewBinding.vdp.setProgress(value.toFloat(), true)
                        }
                    )
                    diagramInputLightColorPopup.setPopupGravity(Gravity.CENTER)
                    diagramInputLightColorPopup.showPopupWindow()
                }

                "GM"
            }

            // Red channel: red progress fill over a light grey track, with bar range and label
            // format taken from initRgbVdp.
            DeviceParamItemType.R -> {
                holder.viewBinding.vdp.setBarBgAndProgressColor(Color.parseColor("#FF0000"),
                    Color.parseColor("#D9D9D9"))

                // initRgbVdp must run before setProgress so the maximum and the listener match
                // this item's rgbDisplay.
                initRgbVdp(holder.viewBinding.vdp, holder.viewBinding.tvValue, data)

                // Stored red is used as the bar position as it is, in whatever units rgbDisplay
                // sets for the bar.
                holder.viewBinding.vdp.setProgress(data.nodeBean.rgbJson.red.toFloat())
                holder.viewBinding.tvValue.setOnClickListener {
                    // The popup format follows the same rgbDisplay codes as initRgbVdp, while its
                    // bounds stay 0 to 255 in every mode.
                    val diagramInputLightColorPopup = DiagramInputLightColorPopup(
                        context, context.resources.getString(R.string.color_red),
                        INPUT_POPUP_DATA_TYPE.RGB,
                        when (data.lightDeviceBean.rgbDisplay) {
                            "1" -> INPUT_POPUP_DATE_FORMAT_TYPE.Permile
                            "2" -> INPUT_POPUP_DATE_FORMAT_TYPE.Percent
                            else -> INPUT_POPUP_DATE_FORMAT_TYPE.Numeric
                        },
                        holder.viewBinding.tvValue.text.toString(),
                        0,
                        255,
                        { value ->
                            holder.viewBinding.vdp.setProgress(value.toFloat(), true)
                        }
                    )
                    diagramInputLightColorPopup.setPopupGravity(Gravity.CENTER)
                    diagramInputLightColorPopup.showPopupWindow()
                }

                context.resources.getString(R.string.color_red)
            }

            // Green channel, set up the same way as red but with a green fill and the stored green
            // value.
            DeviceParamItemType.G -> {
                holder.viewBinding.vdp.setBarBgAndProgressColor(Color.parseColor("#00FF00"),
                    Color.parseColor("#D9D9D9"))

                initRgbVdp(holder.viewBinding.vdp, holder.viewBinding.tvValue, data)

                holder.viewBinding.vdp.setProgress(data.nodeBean.rgbJson.green.toFloat())
                holder.viewBinding.tvValue.setOnClickListener {
                    val diagramInputLightColorPopup = DiagramInputLightColorPopup(
                        context, context.resources.getString(R.string.color_green),
                        INPUT_POPUP_DATA_TYPE.RGB,
                        when (data.lightDeviceBean.rgbDisplay) {
                            "1" -> INPUT_POPUP_DATE_FORMAT_TYPE.Permile
                            "2" -> INPUT_POPUP_DATE_FORMAT_TYPE.Percent
                            else -> INPUT_POPUP_DATE_FORMAT_TYPE.Numeric
                        },
                        holder.viewBinding.tvValue.text.toString(),
                        0,
                        255,
                        { value ->
                            holder.viewBinding.vdp.setProgress(value.toFloat(), true)
                        }
                    )
                    diagramInputLightColorPopup.setPopupGravity(Gravity.CENTER)
                    diagramInputLightColorPopup.showPopupWindow()
                }

                context.resources.getString(R.string.color_green)
            }

            // Blue channel, set up the same way as red but with a blue fill and the stored blue
            // value.
            DeviceParamItemType.B -> {
                holder.viewBinding.vdp.setBarBgAndProgressColor(Color.parseColor("#0202FF"),
                    Color.parseColor("#D9D9D9"))

                initRgbVdp(holder.viewBinding.vdp, holder.viewBinding.tvValue, data)

                holder.viewBinding.vdp.setProgress(data.nodeBean.rgbJson.blue.toFloat())
                holder.viewBinding.tvValue.setOnClickListener {
                    val diagramInputLightColorPopup = DiagramInputLightColorPopup(
                        context, context.resources.getString(R.string.color_blue),
                        INPUT_POPUP_DATA_TYPE.RGB,
                        when (data.lightDeviceBean.rgbDisplay) {
                            "1" -> INPUT_POPUP_DATE_FORMAT_TYPE.Permile
                            "2" -> INPUT_POPUP_DATE_FORMAT_TYPE.Percent
                            else -> INPUT_POPUP_DATE_FORMAT_TYPE.Numeric
                        },
                        holder.viewBinding.tvValue.text.toString(),
                        0,
                        255,
                        { value ->
                            holder.viewBinding.vdp.setProgress(value.toFloat(), true)
                        }
                    )
                    diagramInputLightColorPopup.setPopupGravity(Gravity.CENTER)
                    diagramInputLightColorPopup.showPopupWindow()
                }

                context.resources.getString(R.string.color_blue)
            }

            // White channel, set up the same way as red but with a white fill and the stored white
            // value.
            DeviceParamItemType.W -> {
                holder.viewBinding.vdp.setBarBgAndProgressColor(Color.WHITE,
                    Color.parseColor("#D9D9D9"))

                initRgbVdp(holder.viewBinding.vdp, holder.viewBinding.tvValue, data)

                holder.viewBinding.vdp.setProgress(data.nodeBean.rgbJson.white.toFloat())
                holder.viewBinding.tvValue.setOnClickListener {
                    val diagramInputLightColorPopup = DiagramInputLightColorPopup(
                        context, context.resources.getString(R.string.color_white),
                        INPUT_POPUP_DATA_TYPE.RGB,
                        when (data.lightDeviceBean.rgbDisplay) {
                            "1" -> INPUT_POPUP_DATE_FORMAT_TYPE.Permile
                            "2" -> INPUT_POPUP_DATE_FORMAT_TYPE.Percent
                            else -> INPUT_POPUP_DATE_FORMAT_TYPE.Numeric
                        },
                        holder.viewBinding.tvValue.text.toString(),
                        0,
                        255,
                        { value ->
                            holder.viewBinding.vdp.setProgress(value.toFloat(), true)
                        }
                    )
                    diagramInputLightColorPopup.setPopupGravity(Gravity.CENTER)
                    diagramInputLightColorPopup.showPopupWindow()
                }

                context.resources.getString(R.string.color_white)
            }

            else -> ""
        }
    }


    /**
     * Shared bar setup for the four colour channels: it picks the range and label format from
     * rgbDisplay and wires the listener to this row's label and item.
     */
    private fun initRgbVdp(
        vdp: VerticalDragProgressView2,
        value: TextView,
        data: DiagramDeviceParamItemBean
    ) {
        // "1" gives 1000 steps of tenths of a percent, "2" gives 100 whole-percent steps, and any
        // other value, null included, gives the 0 to 255 channel scale.
        when (data.lightDeviceBean.rgbDisplay) {
            "1" -> vdp.setMaxProgress(1000f)
            "2" -> vdp.setMaxProgress(100f)
            else -> vdp.setMaxProgress(255f)
        }
        vdp.setOnProgressListener(object : VerticalDragProgressView2.OnProgressListener {
            override fun onProgressChanged(progress: Float, fromUser: Boolean, touchEnd: Boolean) {
                // Labels follow the range set above: progress 1000 shows "100.0%" for "1", 100
                // shows "100%" for "2", and 255 shows "255" otherwise.
                when (data.lightDeviceBean.rgbDisplay) {
                    "1" -> value.text = "${progress.roundToInt() / 10.0f}%"
                    "2" -> value.text = "${progress.roundToInt()}%"
                    else -> value.text = "${progress.roundToInt()}"
                }
                // The raw progress is forwarded in the bar's units, so the receiver must know
                // rgbDisplay to turn it back into a channel value.
                onProgressChange.invoke(data, progress, fromUser, touchEnd)
            }
        })
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemDiagramFragmentDeviceParamsRvBinding {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return ItemDiagramFragmentDeviceParamsRvBinding.inflate(layoutInflater, parent, false)
    }
}
