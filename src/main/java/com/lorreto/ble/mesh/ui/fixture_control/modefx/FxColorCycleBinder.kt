/*
 * Binds a colour-cycle effect row in a list. On each bind it takes the item's rgbCycleJson and
 * wires the speed and saturation sliders to write into that same object. Each slider then reports
 * the whole object to onFxChange, along with that slider's seek-end flag. Because both listeners
 * change the one shared object, a speed change also carries the latest saturation, and the
 * reverse.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.BinderFxColorCycleViewBinding
import com.lorreto.ble.mesh.modelfixture.FXRgbCycleJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.widget2.CommonSlideControlView

/**
 * fx 模式：颜色循环
 */
class FxColorCycleBinder(private val fragmentManager: FragmentManager, private val onFxChange: (FXRgbCycleJson, isSeekEnd:Boolean) -> Unit) : QuickViewBindingItemBinder<FxParamInfo, BinderFxColorCycleViewBinding>(){
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BinderFxColorCycleViewBinding {
        // The parent is only used for layout parameters; the adapter attaches the inflated view
        // itself.
        return BinderFxColorCycleViewBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<BinderFxColorCycleViewBinding>, data: FxParamInfo) {
        // The !! throws a NullPointerException for items without rgbCycleJson, so only items that
        // carry one may be routed to this binder.
        val rgbCycleJson = data.fixtureLightJson.rgbCycleJson!!
        holder.viewBinding.run {
            seekbarSpeed.setActionListener(object : CommonSlideControlView.SimpleActionListener(){
                override fun onProgressChange(
                    progress: Int,
                    fromUserSeek: Boolean,
                    isSeekEnd: Boolean,
                    isTouchIconChange: Boolean,
                    isInputChange: Boolean
                ) {
                    // Writes straight into the item's own object, so the new speed is kept in the
                    // list data when the row is bound again later.
                    rgbCycleJson.speed = progress
                    onFxChange(rgbCycleJson, isSeekEnd)
                }

                // Hands the slider the fragment manager given to this binder's constructor.
                override fun getFragmentManager(): FragmentManager {
                    return fragmentManager
                }
            })

            seekbarSat.setActionListener(object : CommonSlideControlView.SimpleActionListener(){
                override fun onProgressChange(
                    progress: Int,
                    fromUserSeek: Boolean,
                    isSeekEnd: Boolean,
                    isTouchIconChange: Boolean,
                    isInputChange: Boolean
                ) {
                    rgbCycleJson.sat = progress
                    onFxChange(rgbCycleJson, isSeekEnd)
                }

                override fun getFragmentManager(): FragmentManager {
                    return fragmentManager
                }
            })


            // Pushes the saved speed and saturation onto the sliders each time a row is bound, so
            // a reused view shows the current item's values.
            seekbarSpeed.setProgress(rgbCycleJson.speed, false, true)
            seekbarSat.setProgress(rgbCycleJson.sat, false, true)
        }
    }
}
