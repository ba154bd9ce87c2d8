/*
 * Binds one effect item to a layout with a CCT/HUE control and two sliders, and edits the item's
 * bombJson in place. convert first registers listeners. Each listener writes the user's change
 * into bombJson and passes that same object to onFxChange, with the flag set to isSeekEnd for
 * slider moves and to false for a style switch. It then restores the widgets from bombJson,
 * forcing CCT when lightType is "1". It calls onInitAutoHandView last.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.BinderFxStormLightViewBinding
import com.lorreto.ble.mesh.modelfixture.FXBombJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.widget2.CommonSlideControlView
import com.lorreto.ble.mesh.widget2.CommonTempOrHueControlView

/**
 * 爆闪-风暴-闪电
 */
class FxStormLightBinder(
    val fragmentManager: FragmentManager,
    private val onInitAutoHandView: (FXBombJson) -> Unit,
    val onFxChange: (FXBombJson, callBack: Boolean) -> Unit
) : QuickViewBindingItemBinder<FxParamInfo, BinderFxStormLightViewBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): BinderFxStormLightViewBinding {
        return BinderFxStormLightViewBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(
        holder: BinderVBHolder<BinderFxStormLightViewBinding>, data: FxParamInfo
    ) {
        // Throws if bombJson is null, so only items that carry this effect may reach this binder.
        // Every listener below holds this same object, so its edits land directly in data.
        val bombJson: FXBombJson = data.fixtureLightJson.bombJson!!

        holder.viewBinding.cmnCctOrHue.setActionListener(object :
            CommonTempOrHueControlView.ActionListener {
            override fun onChangeStyle(position: Int, style: CommonTempOrHueControlView.Style) {
                // The style position is stored as option, and the restore step below reads 0 as
                // CCT and any other value as HUE.
                bombJson.option = position
                when (style) {
                    CommonTempOrHueControlView.Style.CCT -> {
                        bombJson.optionValue = bombJson.temp
                        // Device limits are scaled down by 100 with integer division, so
                        // 2700..6500 becomes 27..65. When colorTemp is null, the range is left
                        // unchanged.
                        data.lightDeviceBean.colorTemp?.let { holder.viewBinding.cmnCctOrHue.setTempProgressMinMaxValue(it.min / 100, it.max / 100) }
                        holder.viewBinding.cmnCctOrHue.setProgressValue(
                            CommonTempOrHueControlView.Style.CCT, bombJson.temp, false
                        )
                    }
                    CommonTempOrHueControlView.Style.HUE -> {
                        bombJson.optionValue = bombJson.hue
                        holder.viewBinding.cmnCctOrHue.setProgressValue(
                            CommonTempOrHueControlView.Style.HUE, bombJson.hue, false
                        )
                    }
                    else -> {}
                }
                // A style switch is reported with the flag false, while slider moves pass
                // isSeekEnd instead.
                onFxChange.invoke(bombJson, false)
            }

            override fun onTempChange(temp: Int, fromUserSeek: Boolean, isSeekEnd: Boolean) {
                bombJson.temp = temp
                // optionValue mirrors the value of the active style, so the temperature and hue
                // handlers each overwrite it.
                bombJson.optionValue = temp
                onFxChange.invoke(bombJson, isSeekEnd)
            }

            override fun onHueChange(hue: Int, hueColor: Int, fromUserSeek: Boolean, isSeekEnd: Boolean) {
                bombJson.hue = hue
                // Besides the hue, the color the control reports for it is stored in colorValue.
                bombJson.colorValue = hueColor
                bombJson.optionValue = hue
                onFxChange.invoke(bombJson, isSeekEnd)
            }
        })
        holder.viewBinding.seekbarSpeed.setActionListener(object : CommonSlideControlView.SimpleActionListener() {
            override fun onProgressChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean
            ) {
                // Speed and ember changes forward isSeekEnd, so the callback learns whether the
                // drag has ended.
                bombJson.speed = progress
                onFxChange.invoke(bombJson, isSeekEnd)
            }

            override fun getFragmentManager(): FragmentManager = fragmentManager
        })
        holder.viewBinding.seekbarEmbers.setActionListener(object : CommonSlideControlView.SimpleActionListener() {
            override fun onProgressChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean
            ) {
                bombJson.ember = progress
                onFxChange.invoke(bombJson, isSeekEnd)
            }

            override fun getFragmentManager(): FragmentManager = fragmentManager
        })

        // For lightType "1", option is reset to 0 inside bombJson itself and the style switch is
        // hidden, so such lights only take the CCT path below.
        if (data.lightDeviceBean.lightType == "1") {
            bombJson.option = 0
            holder.viewBinding.cmnCctOrHue.dismissChangeStyleView()
        }

        if (bombJson.option == 0) {
            // Unlike the style handler, this path uses colorTemp!!, so it throws when an item in
            // CCT mode has no color temperature range. It uses the same divide-by-100 scaling.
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
                bombJson.temp,
                false
            )
        } else {
            // Any option other than 0, for example 1 or 2, restores the HUE style.
            holder.viewBinding.cmnCctOrHue.changeSelectStyle(
                CommonTempOrHueControlView.Style.HUE,
                false
            )
            holder.viewBinding.cmnCctOrHue.setProgressValue(
                CommonTempOrHueControlView.Style.HUE,
                bombJson.hue,
                false
            )
        }
        holder.viewBinding.seekbarSpeed.setProgress(
            bombJson.speed,
            isInputChange = true
        )
        holder.viewBinding.seekbarEmbers.setProgress(
            bombJson.ember,
            isInputChange = true
        )
        // Called only after every widget holds its restored value.
        onInitAutoHandView.invoke(bombJson)
    }

}
