/*
 * Binds a pixel-fire effect row in a multi-type list. A row of three tone-mode icons and a speed
 * slider edit the item's fire JSON in place. Each edit is passed to onFxChange with a flag that
 * says whether the change is final. onCreateViewBinding fills the shared mode list that convert
 * later gives to the icon view, so convert depends on a view binding having been created first.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.BinderFxPixelCandleViewBinding
import com.lorreto.ble.mesh.modelfixture.FXPixelCandleJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.view2.SelectOptionFitView.IconItemBean
import com.lorreto.ble.mesh.view2.SelectOptionFitView.OnIconClickListener
import com.lorreto.ble.mesh.widget2.CommonSlideControlView.SimpleActionListener

class FxPixelCandleBinder(
    private val fragmentManager: FragmentManager,
    private val onFxChange: (pixelCandleJson: FXPixelCandleJson, isEnd: Boolean) -> Unit
) : QuickViewBindingItemBinder<FxParamInfo, BinderFxPixelCandleViewBinding>() {
    /**
     * Replaced each time a view binding is created and read by every convert. Its three entries
     * line up with tone modes 0, 1 and 2.
     */
    private lateinit var modeTypes: MutableList<IconItemBean>

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BinderFxPixelCandleViewBinding {
        modeTypes = arrayListOf(
            IconItemBean(context.getString(R.string.scene_control8)),
            IconItemBean(context.getString(R.string.scene_control9)),
            IconItemBean(context.getString(R.string.scene_control10))
        )
        return BinderFxPixelCandleViewBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(
        holder: BinderVBHolder<BinderFxPixelCandleViewBinding>,
        data: FxParamInfo
    ) {
        // The !! throws NullPointerException when the item has no candle JSON. The listeners below
        // capture this object, so edits change the bound item itself, and a recycled holder is
        // rewired to its new item on each bind.
        val pixelCandleJson = data.fixtureLightJson.pixelCandleJson!!
        holder.viewBinding.sofTypeModes.setOnIconClickListener(object : OnIconClickListener {
            override fun onClickIcon(position: Int, iconBean: IconItemBean) {
                // The clicked icon's index becomes the tone mode, and a click is always reported
                // as a finished change.
                pixelCandleJson.toneMode= position
                onFxChange.invoke(pixelCandleJson,true)
            }
        })
        holder.viewBinding.seekbarSpeed.setActionListener(object:SimpleActionListener(){
            override fun onProgressChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean
            ) {
                pixelCandleJson.speed=progress
                // isSeekEnd is false while dragging, so onFxChange receives the values in between
                // before the final one.
                onFxChange.invoke(pixelCandleJson,isSeekEnd)
            }

            override fun getFragmentManager(): FragmentManager {
                return fragmentManager
            }
        })
        // Stored modes above 2 or below 0 fall to the third icon. For example, toneMode 5 selects
        // index 2, while toneMode 1 selects index 1.
        when(pixelCandleJson.toneMode){
            0->{
                holder.viewBinding.sofTypeModes.setIconListAndDefaultSelectCallback(modeTypes, 0, true)
            }
            1->{
                holder.viewBinding.sofTypeModes.setIconListAndDefaultSelectCallback(modeTypes, 1, true)
            }
            else->{
                holder.viewBinding.sofTypeModes.setIconListAndDefaultSelectCallback(modeTypes, 2, true)
            }
        }
        // Restores the saved speed on every bind, so a recycled slider shows this item's value
        // rather than the previous item's.
        holder.viewBinding.seekbarSpeed.setProgress(pixelCandleJson.speed,false,true)
    }
}
