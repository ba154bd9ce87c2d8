/*
 * Binds the SOS effect row to one temperature-or-hue control and writes user changes into the
 * item's SOS JSON, reporting each change through onFxChange. convert first installs the listener.
 * It then forces option 0 and hides the style switch when lightType is "1". Finally it restores
 * the control from option, temp and hue. optionValue mirrors whichever of temp or hue is active,
 * and style switches always report isSeekEnd as false.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.BinderFxSosViewBinding
import com.lorreto.ble.mesh.modelfixture.FXSosJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.widget2.CommonTempOrHueControlView

class FxSosBinder(private val fragmentManager: FragmentManager, val onFxChange: (sosJson: FXSosJson, isSeekEnd: Boolean) -> Unit) :
    QuickViewBindingItemBinder<FxParamInfo, BinderFxSosViewBinding>() {


    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): BinderFxSosViewBinding {
        return BinderFxSosViewBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<BinderFxSosViewBinding>, data: FxParamInfo) {
        val fxSosJson: FXSosJson = data.fixtureLightJson.sosJson!!
        holder.viewBinding.cmnCctOrHue.setActionListener(object : CommonTempOrHueControlView.ActionListener {
            override fun onChangeStyle(position: Int, style: CommonTempOrHueControlView.Style) {
                // option stores the tab position, and the when block at the end of convert
                // restores option 0 as CCT and any other value as hue.
                fxSosJson.option = position
                when (style) {
                    CommonTempOrHueControlView.Style.CCT -> {
                        fxSosJson.optionValue = fxSosJson.temp
                        // Setting the temperature range is skipped when the device has no
                        // colorTemp. The device's min and max are divided by 100 with integer
                        // division, so 2750 becomes 27.
                        data.lightDeviceBean.colorTemp?.let { holder.viewBinding.cmnCctOrHue.setTempProgressMinMaxValue(it.min / 100, it.max / 100) }
                        holder.viewBinding.cmnCctOrHue.setProgressValue(CommonTempOrHueControlView.Style.CCT, fxSosJson.temp, false)
                    }

                    CommonTempOrHueControlView.Style.HUE -> {
                        fxSosJson.optionValue = fxSosJson.hue
                        holder.viewBinding.cmnCctOrHue.setProgressValue(CommonTempOrHueControlView.Style.HUE, fxSosJson.hue, false)
                    }
                }
                onFxChange.invoke(fxSosJson, false)
            }

            override fun onTempChange(temp: Int, fromUserSeek: Boolean, isSeekEnd: Boolean) {
                // optionValue is kept equal to temp while CCT is active, matching what
                // onChangeStyle sets.
                fxSosJson.temp = temp;fxSosJson.optionValue = temp
                onFxChange.invoke(fxSosJson, isSeekEnd)
            }

            override fun onHueChange(hue: Int, hueColor: Int, fromUserSeek: Boolean, isSeekEnd: Boolean) {
                // Hue changes store the hue value, the colour it maps to, and optionValue
                // together, so all three stay consistent.
                fxSosJson.hue = hue;fxSosJson.colorValue = hueColor;fxSosJson.optionValue = hue
                onFxChange.invoke(fxSosJson, isSeekEnd)
            }
        })
        // This runs before the when block, so these devices always restore as CCT even if the
        // stored option selected hue.
        if (data.lightDeviceBean.lightType == "1") {
            fxSosJson.option = 0
            holder.viewBinding.cmnCctOrHue.dismissChangeStyleView()
        }
        when (fxSosJson.option) {
            0 -> {
                // Option 0 requires colorTemp to be non-null here, unlike the guarded let in
                // onChangeStyle.
                holder.viewBinding.cmnCctOrHue.setTempProgressMinMaxValue(data.lightDeviceBean.colorTemp!!.min / 100, data.lightDeviceBean.colorTemp!!.max / 100)
                holder.viewBinding.cmnCctOrHue.changeSelectStyle(CommonTempOrHueControlView.Style.CCT, false)
                holder.viewBinding.cmnCctOrHue.setProgressValue(CommonTempOrHueControlView.Style.CCT, fxSosJson.temp, false)
            }

            else -> {
                holder.viewBinding.cmnCctOrHue.changeSelectStyle(CommonTempOrHueControlView.Style.HUE, false)
                holder.viewBinding.cmnCctOrHue.setProgressValue(CommonTempOrHueControlView.Style.HUE, fxSosJson.hue, false)
            }
        }

    }
}
