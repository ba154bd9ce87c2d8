/*
 * Binds the candle effect row, which has only a speed slider. Slider moves write speed into the
 * row's FXCandleJson in place and pass it to onFxChange with the end-of-gesture flag. convert
 * attaches the listener before loading the stored speed, and that load runs with notCallback so
 * binding sends nothing.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.BinderFxCandleViewBinding
import com.lorreto.ble.mesh.modelfixture.FXCandleJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.widget2.CommonSlideControlView

class FxCandleBinder(
    val fragmentManager: FragmentManager,
    val onFxChange: (FXCandleJson, isSeekEnd: Boolean) -> Unit
) : QuickViewBindingItemBinder<FxParamInfo, BinderFxCandleViewBinding>() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BinderFxCandleViewBinding =
        BinderFxCandleViewBinding.inflate(
            layoutInflater,
            parent,
            false
        )

    override fun convert(
        holder: BinderVBHolder<BinderFxCandleViewBinding>,
        data: FxParamInfo
    ) {
        // The row's candleJson must be non-null or binding throws; the listener captures this
        // object, so edits mutate the data item.
        val candleJson = data.fixtureLightJson.candleJson!!
        holder.viewBinding.seekbarSpeed.setActionListener(object :
            CommonSlideControlView.SimpleActionListener() {
            override fun onProgressChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean
            ) {
                candleJson.speed = progress
                onFxChange.invoke(candleJson, isSeekEnd)
            }

            // The slide control asks for a fragment manager, and it receives the one passed to
            // this binder.
            override fun getFragmentManager(): FragmentManager? =
                this@FxCandleBinder.fragmentManager
        })
        // The stored speed is shown without triggering onProgressChange.
        holder.viewBinding.seekbarSpeed.setProgress(candleJson.speed, notCallback = true)
    }

}
