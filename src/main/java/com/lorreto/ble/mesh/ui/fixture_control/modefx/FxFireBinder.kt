/*
 * Binds a fire-effect parameter row to one speed slider. The row's fireJson object is changed in
 * place by the slider listener. That same object is passed to onFxChange along with the slider's
 * seek-end flag, so the caller can tell ongoing drags from finished ones.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.BinderFxFireViewBinding
import com.lorreto.ble.mesh.modelfixture.FXFireJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.widget2.CommonSlideControlView

class FxFireBinder(
    val fragmentManager: FragmentManager,
    private val onFxChange: (FXFireJson, Boolean) -> Unit
) : QuickViewBindingItemBinder<FxParamInfo, BinderFxFireViewBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    )= BinderFxFireViewBinding.inflate(layoutInflater,parent,false)

    override fun convert(holder: BinderVBHolder<BinderFxFireViewBinding>, data: FxParamInfo) {
        // The !! means the row can only be bound when fixtureLightJson.fireJson is set; a null
        // value throws here.
        val fireJson = data.fixtureLightJson.fireJson!!
        holder.viewBinding.seekbarSpeed.setActionListener(object :
            CommonSlideControlView.SimpleActionListener() {
            override fun onProgressChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean
            ) {
                // Writes into the object held by the data item, so the new speed stays on the item
                // and is shown again if the row is rebound.
                fireJson.speed = progress
                onFxChange(fireJson, isSeekEnd)
            }

            override fun getFragmentManager(): FragmentManager? {
                return fragmentManager
            }
        })
        // Runs after the listener is installed, so the slider shows the stored speed with the
        // handler already attached.
        holder.viewBinding.seekbarSpeed.setProgress(fireJson.speed, false, true)
    }
}
