/*
 * Binds a laser-light effect's parameter row. It takes the party settings object from the item,
 * and each of the speed and saturation sliders writes its progress straight into that object. Each
 * slider then passes the object, together with the seek-end flag, to onFxChange. The listeners are
 * attached first, and then both sliders are set from the stored values. Edits change the item's
 * own object in place, so the list data always holds the latest values.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.BinderFxLaserLightViewBinding
import com.lorreto.ble.mesh.modelfixture.FXPartyJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.widget2.CommonSlideControlView

/**
 * des 激光灯 binder
 */
class FxLaserLightBinder(private val fragmentManager: FragmentManager, private val onFxChange: (FXPartyJson, isEnd: Boolean) -> Unit) : QuickViewBindingItemBinder<FxParamInfo, BinderFxLaserLightViewBinding>() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): BinderFxLaserLightViewBinding {
        return BinderFxLaserLightViewBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<BinderFxLaserLightViewBinding>, data: FxParamInfo) {
        // The non-null assertion throws if the item carries no party settings, so only items with
        // partyJson set may be routed to this binder.
        val bean = data.fixtureLightJson.partyJson!!
        holder.viewBinding.apply {
            seekbarSpeed.setActionListener(object : CommonSlideControlView.SimpleActionListener() {

                override fun getFragmentManager() = fragmentManager

                override fun onProgressChange(progress: Int, fromUserSeek: Boolean, isSeekEnd: Boolean, isTouchIconChange: Boolean, isInputChange: Boolean) {
                    // The progress is stored unchanged, with no offset, so the slider position and
                    // the stored speed are the same number.
                    bean.speed = progress
                    onFxChange.invoke(bean, isSeekEnd)//仅在seek结束的时候，发送命令
                }
            })
            seekbarSat.setActionListener(object : CommonSlideControlView.SimpleActionListener() {

                override fun getFragmentManager() = fragmentManager

                override fun onProgressChange(progress: Int, fromUserSeek: Boolean, isSeekEnd: Boolean, isTouchIconChange: Boolean, isInputChange: Boolean) {
                    bean.sat = progress
                    onFxChange.invoke(bean, isSeekEnd)//仅在seek结束的时候，发送命令
                }
            })
            // Rows are reused, so every bind resets both sliders to this item's stored values and
            // no values are left over from the previous item.
            seekbarSpeed.setProgress(bean.speed, false, true)
            seekbarSat.setProgress(bean.sat, false, true)
        }
    }

}
