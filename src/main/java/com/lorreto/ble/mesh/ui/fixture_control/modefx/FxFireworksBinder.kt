/*
 * Binds a fireworks-effect parameter row to two sliders, speed and embers. Both listeners capture
 * the same fireworksJson taken from the data item and write their field into it in place. Each
 * change sends that whole object to onFxChange with the slider's seek-end flag, so every update
 * carries the current value of both fields.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.BinderFxFireWorksViewBinding
import com.lorreto.ble.mesh.modelfixture.FXFireworksJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.widget2.CommonSlideControlView

class FxFireworksBinder(
    val fragmentManager: FragmentManager,
    private val onFxChange: (FXFireworksJson, Boolean) -> Unit
) : QuickViewBindingItemBinder<FxParamInfo, BinderFxFireWorksViewBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    )= BinderFxFireWorksViewBinding.inflate(layoutInflater,parent,false)

    override fun convert(
        holder: BinderVBHolder<BinderFxFireWorksViewBinding>,
        data: FxParamInfo
    ) {

        // The !! requires fixtureLightJson.fireworksJson to be set; a null value throws before any
        // view is touched.
        val fireworksJson = data.fixtureLightJson.fireworksJson!!

        holder.viewBinding.seekbarSpeed.setActionListener(object :
            CommonSlideControlView.SimpleActionListener() {
            override fun onProgressChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean
            ) {
                fireworksJson.speed = progress
                // The object passed here also holds the current ember value, not only the changed
                // speed.
                onFxChange(fireworksJson, isSeekEnd)
            }

            override fun getFragmentManager(): FragmentManager? {
                return fragmentManager
            }
        })
        holder.viewBinding.seekbarEmbers.setActionListener(object :
            CommonSlideControlView.SimpleActionListener() {
            override fun onProgressChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean
            ) {
                fireworksJson.ember = progress
                // Sends the same shared instance as the speed slider, so the receiver always sees
                // both fields together.
                onFxChange(fireworksJson, isSeekEnd)
            }

            override fun getFragmentManager(): FragmentManager? {
                return fragmentManager
            }
        })
        // Both sliders are given their stored values only after both listeners are attached.
        holder.viewBinding.seekbarSpeed.setProgress(fireworksJson.speed, false, true)
        holder.viewBinding.seekbarEmbers.setProgress(fireworksJson.ember, false, true)
    }
}
