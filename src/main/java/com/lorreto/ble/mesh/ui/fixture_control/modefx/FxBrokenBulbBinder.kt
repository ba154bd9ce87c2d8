/*
 * Binds the broken-bulb effect row in a multi-type list. A temperature/hue control and a speed
 * slider edit the row's FXBrokenBulbJson in place, and each edit is passed to onFxChange along
 * with whether the gesture has ended. convert attaches the listeners first. It then forces CCT
 * mode on lightType "1" devices and finally loads the stored values into the views without firing
 * callbacks. An option of 0 selects CCT, and any other value selects hue.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.BinderFxBrokenBulbOrWeldingViewBinding
import com.lorreto.ble.mesh.modelfixture.FXBrokenBulbJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.widget2.CommonSlideControlView
import com.lorreto.ble.mesh.widget2.CommonTempOrHueControlView

class FxBrokenBulbBinder(
    val fragmentManager: FragmentManager,
    val onFxChange: (FXBrokenBulbJson, isSeekEnd: Boolean) -> Unit
) : QuickViewBindingItemBinder<FxParamInfo, BinderFxBrokenBulbOrWeldingViewBinding>() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BinderFxBrokenBulbOrWeldingViewBinding =
        BinderFxBrokenBulbOrWeldingViewBinding.inflate(
            layoutInflater,
            parent,
            false
        )

    override fun convert(
        holder: BinderVBHolder<BinderFxBrokenBulbOrWeldingViewBinding>,
        data: FxParamInfo
    ) {
        // The row's brokenBulbJson must be non-null or binding throws. The listeners capture this
        // object, so every edit mutates the bound data item directly.
        val brokenBulbJson = data.fixtureLightJson.brokenBulbJson!!
        holder.viewBinding.cmnCctOrHue.setActionListener(object : CommonTempOrHueControlView.ActionListener {
            // On a style switch, the position is stored as option and the stored temp or hue is
            // copied into the option value. The view is refreshed silently, and the change is sent
            // as finished (isSeekEnd true).
            override fun onChangeStyle(position: Int, style: CommonTempOrHueControlView.Style) {
                brokenBulbJson.option=position
                when (style) {
                    CommonTempOrHueControlView.Style.CCT -> {
                        brokenBulbJson.setOptionValue(brokenBulbJson.temp)
                        // Bounds are divided by 100 with integer division, so a min of 2750 and a
                        // max of 6500 become 27 and 65. When colorTemp is null, the bounds are
                        // left unchanged.
                        data.lightDeviceBean.colorTemp?.let { holder.viewBinding.cmnCctOrHue.setTempProgressMinMaxValue(it.min / 100, it.max / 100) }
                        holder.viewBinding.cmnCctOrHue.setProgressValue(
                            CommonTempOrHueControlView.Style.CCT,
                            brokenBulbJson.temp,
                            false
                        )
                    }

                    CommonTempOrHueControlView.Style.HUE -> {
                        brokenBulbJson.setOptionValue(brokenBulbJson.hue)
                        holder.viewBinding.cmnCctOrHue.setProgressValue(
                            CommonTempOrHueControlView.Style.HUE,
                            brokenBulbJson.hue,
                            false
                        )
                    }
                }
                onFxChange.invoke(brokenBulbJson, true)
            }

            override fun onTempChange(temp: Int, fromUserSeek: Boolean, isSeekEnd: Boolean) {
                // Temp is stored both in its own field and as the option value, so switching away
                // and back restores it.
                brokenBulbJson.temp = temp
                brokenBulbJson.setOptionValue(temp)
                onFxChange.invoke(brokenBulbJson, isSeekEnd)
            }

            override fun onHueChange(
                hue: Int,
                hueColor: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean
            ) {
                brokenBulbJson.hue = hue
                // The hue angle, its colour and the option value are all updated before the change
                // is reported.
                brokenBulbJson.setColorValue(hueColor)
                brokenBulbJson.setOptionValue(hue)
                onFxChange.invoke(brokenBulbJson, isSeekEnd)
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
                brokenBulbJson.speed = progress
                onFxChange.invoke(brokenBulbJson, isSeekEnd)
            }

            // The slide control asks for a fragment manager, and it receives the one passed to
            // this binder.
            override fun getFragmentManager(): FragmentManager = this@FxBrokenBulbBinder.fragmentManager
        })
        // Devices with lightType "1" are limited to CCT. Option is reset to 0 and the style switch
        // is hidden, and this runs before the check below so that the CCT branch is taken.
        if (data.lightDeviceBean.lightType=="1"){
            brokenBulbJson.option=0
            holder.viewBinding.cmnCctOrHue.dismissChangeStyleView()
        }
        if (brokenBulbJson.option==0){
            // Unlike onChangeStyle, this path requires colorTemp to be non-null, or it throws.
            holder.viewBinding.cmnCctOrHue.setTempProgressMinMaxValue(data.lightDeviceBean.colorTemp?.min!!/100, data.lightDeviceBean.colorTemp?.max!!/100)
            // Both the style change and the progress value are applied without callbacks, so
            // binding a row sends nothing to onFxChange.
            holder.viewBinding.cmnCctOrHue.changeSelectStyle(CommonTempOrHueControlView.Style.CCT, isNeedCallback = false)
            holder.viewBinding.cmnCctOrHue.setProgressValue(CommonTempOrHueControlView.Style.CCT,brokenBulbJson.temp,false)
        }else{
            holder.viewBinding.cmnCctOrHue.changeSelectStyle(CommonTempOrHueControlView.Style.HUE, isNeedCallback = false)
            holder.viewBinding.cmnCctOrHue.setProgressValue(CommonTempOrHueControlView.Style.HUE,brokenBulbJson.hue,false)
        }
        // notCallback keeps the initial speed load from being reported as a user change.
        holder.viewBinding.seekbarSpeed.setProgress(brokenBulbJson.speed, notCallback = true)
    }

}
