/*
 * Binds a flash-light effect row with three controls: a colour-temperature or hue picker, a
 * two-icon mode selector and a speed slider. All listeners change one shared flashJson in place
 * and report it through onFxChange. The boolean is true for icon clicks, false for style switches,
 * and the seek-end flag for slider moves. In convert, the listeners are attached first, then the
 * controls are set from the stored option, mode and speed. onInitAutoHandView is called last with
 * the set-up object.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.BinderFxFlashLightViewBinding
import com.lorreto.ble.mesh.modelfixture.FXFlashJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.view2.SelectOptionFitView
import com.lorreto.ble.mesh.widget2.CommonSlideControlView
import com.lorreto.ble.mesh.widget2.CommonTempOrHueControlView

class FxFlashLightBinder(
    val fragmentManager: FragmentManager,
    private val onInitAutoHandView: (FXFlashJson) -> Unit,
    private val onFxChange: (FXFlashJson, Boolean) -> Unit
) : QuickViewBindingItemBinder<FxParamInfo, BinderFxFlashLightViewBinding>() {

    /**
     * Holds the two option labels for the mode selector. It is filled in onCreateViewBinding,
     * which must run before convert uses it. One list is shared by every row this binder creates.
     */
    private lateinit var lampTypes: MutableList<SelectOptionFitView.IconItemBean>

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ):BinderFxFlashLightViewBinding {
        // Rebuilt each time a view is created. The binder's context supplies the two string
        // resources, and list index 0 and 1 match the mode values used in convert.
        lampTypes = mutableListOf<SelectOptionFitView.IconItemBean>().apply {
            add(SelectOptionFitView.IconItemBean(context.getString(R.string.light_word43)))
            add(SelectOptionFitView.IconItemBean(context.getString(R.string.light_word44)))
        }
        return BinderFxFlashLightViewBinding.inflate(layoutInflater,parent,false)
    }

    override fun convert(
        holder: BinderVBHolder<BinderFxFlashLightViewBinding>,
        data: FxParamInfo
    ) {
        val flashJson = data.fixtureLightJson.flashJson!!
        holder.viewBinding.cmnCctOrHue.setActionListener(object :
            CommonTempOrHueControlView.ActionListener {
            override fun onChangeStyle(
                position: Int,
                style: CommonTempOrHueControlView.Style
            ) {
                // The style's position is stored as option. convert treats option 0 as CCT and any
                // other value as hue.
                flashJson.option = position
                when (style) {
                    CommonTempOrHueControlView.Style.CCT -> {
                        // optionValue always mirrors the value of the active channel, so switching
                        // styles copies the stored temp or hue into it.
                        flashJson.optionValue = flashJson.temp
                        // The device range is divided by 100 before it reaches the slider, so a
                        // range of 2700 to 6500 becomes 27 to 65. This step is skipped when
                        // colorTemp is null.
                        data.lightDeviceBean.colorTemp?.let { holder.viewBinding.cmnCctOrHue.setTempProgressMinMaxValue(it.min / 100, it.max / 100) }
                        holder.viewBinding.cmnCctOrHue.setProgressValue(CommonTempOrHueControlView.Style.CCT, flashJson.temp, false)
                    }
                    CommonTempOrHueControlView.Style.HUE -> {
                        flashJson.optionValue = flashJson.hue
                        holder.viewBinding.cmnCctOrHue.setProgressValue(CommonTempOrHueControlView.Style.HUE, flashJson.hue, false)
                    }
                    else -> {}
                }
                // Style switches are always reported with false, never as a finished seek.
                onFxChange(flashJson,false)
            }
            override fun onTempChange(
                temp: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean
            ) {
                flashJson.temp = temp
                // Temperature changes also update optionValue, keeping it in step with the CCT
                // channel.
                flashJson.optionValue = temp
                onFxChange(flashJson, isSeekEnd)
            }

            override fun onHueChange(
                hue: Int,
                hueColor: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean
            ) {
                flashJson.hue = hue
                // Hue changes store both the hue position and the colour value from the control.
                flashJson.colorValue = hueColor
                flashJson.optionValue = hue
                onFxChange(flashJson, isSeekEnd)
            }
        })
        holder.viewBinding.sofTypeFlashOrBulb.setOnIconClickListener(object :
            SelectOptionFitView.OnIconClickListener {
            override fun onClickIcon(
                position: Int,
                iconBean: SelectOptionFitView.IconItemBean
            ) {
                flashJson.mode = position
                // Icon clicks are discrete, so they are always reported as final with true.
                onFxChange(flashJson, true)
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
                flashJson.speed = progress
                onFxChange(flashJson, isSeekEnd)
            }

            override fun getFragmentManager(): FragmentManager? {
                return fragmentManager
            }
        })
        // For lightType "1", the row is forced to CCT and the style switcher is hidden, leaving
        // only temperature.
        if (data.lightDeviceBean.lightType.equals("1")) {
            flashJson.option = 0
            holder.viewBinding.cmnCctOrHue.dismissChangeStyleView()
        }
        if (flashJson.option == 0) {
            // In this branch colorTemp must be non-null, because the !! throws otherwise, unlike
            // the safe call in the style listener.
            holder.viewBinding.cmnCctOrHue.setTempProgressMinMaxValue(data.lightDeviceBean.colorTemp!!.min / 100, data.lightDeviceBean.colorTemp!!.max / 100)
            holder.viewBinding.cmnCctOrHue.changeSelectStyle(CommonTempOrHueControlView.Style.CCT, false)
            holder.viewBinding.cmnCctOrHue.setProgressValue(CommonTempOrHueControlView.Style.CCT, flashJson.temp, false)
        } else {
            holder.viewBinding.cmnCctOrHue.changeSelectStyle(CommonTempOrHueControlView.Style.HUE, false)
            holder.viewBinding.cmnCctOrHue.setProgressValue(CommonTempOrHueControlView.Style.HUE, flashJson.hue, false)
        }
        // Mode 0 selects the first icon, and any other mode value selects the second.
        if (flashJson.mode == 0) {
            holder.viewBinding.sofTypeFlashOrBulb.setIconListAndDefaultSelectCallback(lampTypes, 0, true)
        } else {
            holder.viewBinding.sofTypeFlashOrBulb.setIconListAndDefaultSelectCallback(lampTypes, 1, true)
        }
        holder.viewBinding.seekbarSpeed.setProgress(flashJson.speed, false, true)
        // Runs after every control has been set, with the same flashJson that the listeners change
        // later.
        onInitAutoHandView(flashJson)
    }
}
