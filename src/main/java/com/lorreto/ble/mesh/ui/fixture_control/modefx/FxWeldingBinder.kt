/*
 * Binds one list item that edits the welding effect. A CCT/hue control and a speed slider write
 * straight into the item's FXWeldJson and pass that same object to onFxChange, along with a flag
 * that says whether the change is final. Binding attaches the listeners first. It then forces the
 * CCT option for lightType "1" items and restores the selected style, its value and the speed from
 * the stored JSON.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.BinderFxBrokenBulbOrWeldingViewBinding
import com.lorreto.ble.mesh.modelfixture.FXWeldJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.widget2.CommonSlideControlView
import com.lorreto.ble.mesh.widget2.CommonTempOrHueControlView

/**
 * fragmentManager is used only to answer the speed slider's getFragmentManager. onFxChange
 * receives the mutated weldJson and, for seek changes, the control's isSeekEnd.
 */
class FxWeldingBinder(
    private val fragmentManager: FragmentManager,
    private val onFxChange: (FXWeldJson, Boolean) -> Unit
) : QuickViewBindingItemBinder<FxParamInfo, BinderFxBrokenBulbOrWeldingViewBinding>() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BinderFxBrokenBulbOrWeldingViewBinding = BinderFxBrokenBulbOrWeldingViewBinding.inflate(
        layoutInflater, parent, false
    )

    override fun convert(
        holder: BinderVBHolder<BinderFxBrokenBulbOrWeldingViewBinding>,
        data: FxParamInfo
    ) {
        // Throws if the item has no weldJson. Every listener below closes over this one object, so
        // each edit lands in the item's data in place before onFxChange sees it.
        val weldJson = data.fixtureLightJson.weldJson!!
        holder.viewBinding.cmnCctOrHue.setActionListener(object :
            CommonTempOrHueControlView.ActionListener {
            override fun onChangeStyle(
                position: Int,
                style: CommonTempOrHueControlView.Style
            ) {
                // The option index is stored as given. Only the CCT and HUE styles also copy their
                // stored value into optionValue. Every style change is reported with false as the
                // final flag.
                weldJson.option = position
                when (style) {
                    CommonTempOrHueControlView.Style.CCT -> {
                        weldJson.optionValue = weldJson.temp
                        // The device range is divided by 100 using integer division, so min 2700
                        // and max 6500 give 27 and 65. A null colorTemp leaves the control's range
                        // as it was.
                        data.lightDeviceBean.colorTemp?.let { holder.viewBinding.cmnCctOrHue.setTempProgressMinMaxValue(it.min / 100, it.max / 100) }
                        holder.viewBinding.cmnCctOrHue.setProgressValue(
                            CommonTempOrHueControlView.Style.CCT,
                            weldJson.temp, false
                        )
                    }

                    CommonTempOrHueControlView.Style.HUE -> {
                        weldJson.optionValue = weldJson.hue
                        holder.viewBinding.cmnCctOrHue.setProgressValue(
                            CommonTempOrHueControlView.Style.HUE,
                            weldJson.hue, false
                        )
                    }

                    else -> {}
                }
                onFxChange(weldJson, false)
            }

            // optionValue follows whichever channel changed last, so a CCT drag to 45 sets both
            // temp and optionValue to 45.
            override fun onTempChange(temp: Int, fromUserSeek: Boolean, isSeekEnd: Boolean) {
                weldJson.temp = temp
                weldJson.optionValue = temp
                onFxChange(weldJson, isSeekEnd)
            }

            override fun onHueChange(
                hue: Int,
                hueColor: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean
            ) {
                weldJson.hue = hue
                weldJson.colorValue = hueColor
                weldJson.optionValue = hue
                onFxChange(weldJson, isSeekEnd)
            }
        })
        holder.viewBinding.seekbarSpeed.setActionListener(object :
            CommonSlideControlView.SimpleActionListener() {
            override fun onProgressChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean
            ) {
                weldJson.speed = progress
                onFxChange(weldJson, isSeekEnd)
            }

            override fun getFragmentManager(): FragmentManager {
                return this@FxWeldingBinder.fragmentManager
            }
        })
        // Sets option 0 before the branch below, so these items always restore into the CCT
        // branch, and the style switcher is hidden.
        if (data.lightDeviceBean.lightType == "1") {//强制切換到色温
            weldJson.option = 0
            holder.viewBinding.cmnCctOrHue.dismissChangeStyleView()
        }
        if (weldJson.option == 0) {//选中色温
            // This path uses !! on colorTemp, so an item with option 0 and no colorTemp throws
            // here, while the listener path above skips the range.
            holder.viewBinding.cmnCctOrHue.setTempProgressMinMaxValue(
                data.lightDeviceBean.colorTemp!!.min / 100,
                data.lightDeviceBean.colorTemp!!.max / 100
            )
            holder.viewBinding.cmnCctOrHue.changeSelectStyle(
                CommonTempOrHueControlView.Style.CCT,
                false
            )
            holder.viewBinding.cmnCctOrHue.setProgressValue(
                CommonTempOrHueControlView.Style.CCT,
                weldJson.temp, false
            )
        } else {//选中色相
            holder.viewBinding.cmnCctOrHue.changeSelectStyle(
                CommonTempOrHueControlView.Style.HUE,
                false
            )
            holder.viewBinding.cmnCctOrHue.setProgressValue(
                CommonTempOrHueControlView.Style.HUE,
                weldJson.hue, false
            )
        }
        holder.viewBinding.seekbarSpeed.let {
            // The stored speed is restored with notCallback = true, after the slider's listener
            // has been attached.
            it.setProgress(weldJson.speed, notCallback = true)
        }
    }
}
