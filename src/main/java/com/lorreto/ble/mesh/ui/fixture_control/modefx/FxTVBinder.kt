/*
 * Binds one television effect item to a CCT/HSI icon selector and a speed slider, and edits the
 * item's televisionJson in place. onCreateViewBinding builds the icon list that convert needs, so
 * that lateinit field must be set before any convert call. convert registers listeners that write
 * changes into televisionJson and pass it to onFxChange. It then restores the selector and slider
 * from the stored values.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.BinderFxTvViewBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.modelfixture.FXTelevisionJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.view2.SelectOptionFitView
import com.lorreto.ble.mesh.widget2.CommonSlideControlView

/**
 * 电视
 */
class FxTVBinder(
    val fragmentManager: FragmentManager, val onFxChange: (FXTelevisionJson, callBack: Boolean) -> Unit
) : QuickViewBindingItemBinder<FxParamInfo, BinderFxTvViewBinding>() {

    /**
     * Index 0 is CCT and index 1 is HSI, which matches how option is written on click and read
     * when restoring.
     */
    private lateinit var lightTypes: List<SelectOptionFitView.IconItemBean>

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): BinderFxTvViewBinding {
        lightTypes = mutableListOf<SelectOptionFitView.IconItemBean>().apply {
            add(SelectOptionFitView.IconItemBean("CCT"))
            add(SelectOptionFitView.IconItemBean("HSI"))
        }
        return BinderFxTvViewBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(
        holder: BinderVBHolder<BinderFxTvViewBinding>, data: FxParamInfo
    ) {
        // Throws if televisionJson is null, so only items that carry this effect may use this
        // binder.
        val televisionJson: FXTelevisionJson = data.fixtureLightJson.televisionJson!!
        
        holder.viewBinding.sofTypeCctOrHsi.setOnIconClickListener(object :
            SelectOptionFitView.OnIconClickListener {
            override fun onClickIcon(position: Int, iconBean: SelectOptionFitView.IconItemBean) {
                // The clicked icon's position becomes option, and icon clicks always report the
                // flag as true.
                televisionJson.option = position
                onFxChange.invoke(televisionJson, true)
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
                televisionJson.speed = progress
                onFxChange.invoke(televisionJson, isSeekEnd)
            }

            override fun getFragmentManager(): FragmentManager = fragmentManager
        })

        // For lightType "1", option is forced to 0 and the selector is hidden, so these lights
        // stay on CCT.
        if (data.lightDeviceBean.lightType == "1") {
            televisionJson.option = 0
            holder.viewBinding.sofTypeCctOrHsi.gone()
        }
        
        // Only 0 selects the CCT icon, and any other option, for example 2, falls to index 1.
        // toMutableList hands the view a fresh copy each time.
        when (televisionJson.option) {
            0 -> holder.viewBinding.sofTypeCctOrHsi.setIconListAndDefaultSelectCallback(
                lightTypes.toMutableList(), 0, true
            )
            
            else -> holder.viewBinding.sofTypeCctOrHsi.setIconListAndDefaultSelectCallback(
                lightTypes.toMutableList(), 1, true
            )
        }

        holder.viewBinding.seekbarSpeed.setProgress(
            televisionJson.speed, isInputChange = true
        )
    }

}
