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
import com.lorreto.ble.mesh.databinding.BinderFxPixelFireViewBinding
import com.lorreto.ble.mesh.modelfixture.FXPixelFireJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.view2.SelectOptionFitView.IconItemBean
import com.lorreto.ble.mesh.view2.SelectOptionFitView.OnIconClickListener
import com.lorreto.ble.mesh.widget2.CommonSlideControlView.SimpleActionListener

class FxPixelFireBinder(
    private val fragmentManager: FragmentManager,
    private val onFxChange: (pixelFireJson: FXPixelFireJson, isEnd: Boolean) -> Unit
) : QuickViewBindingItemBinder<FxParamInfo, BinderFxPixelFireViewBinding>() {
    /**
     * Shared by all holders and rebuilt each time a view binding is created. Index 0, 1 and 2
     * match the tone-mode values that convert selects.
     */
    private lateinit var modeTypes: MutableList<IconItemBean>

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BinderFxPixelFireViewBinding {
        modeTypes = arrayListOf(
            IconItemBean(context.getString(R.string.scene_control8)),
            IconItemBean(context.getString(R.string.scene_control9)),
            IconItemBean(context.getString(R.string.scene_control10))
        )
        return BinderFxPixelFireViewBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(
        holder: BinderVBHolder<BinderFxPixelFireViewBinding>,
        data: FxParamInfo
    ) {
        // The !! throws NullPointerException when the item carries no fire JSON. Both listeners
        // close over this object, so each bind points them at the current item instead of the item
        // the holder showed before.
        val pixelFireJson = data.fixtureLightJson.pixelFireJson!!
        holder.viewBinding.sofTypeModes.setOnIconClickListener(object : OnIconClickListener {
            override fun onClickIcon(position: Int, iconBean: IconItemBean) {
                // The icon position is stored directly as toneMode, and each click is sent as a
                // completed change.
                pixelFireJson.toneMode= position
                onFxChange.invoke(pixelFireJson,true)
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
                pixelFireJson.speed=progress
                // isSeekEnd is passed through, so a drag sends interim updates marked false and
                // ends with one marked true.
                onFxChange.invoke(pixelFireJson,isSeekEnd)
            }

            override fun getFragmentManager(): FragmentManager {
                return fragmentManager
            }
        })
        // Any toneMode other than 0 or 1 selects the third icon. For example, toneMode -1 or 3
        // both select index 2.
        when(pixelFireJson.toneMode){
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
        // Shows the stored speed so the slider matches this item after the view is reused.
        holder.viewBinding.seekbarSpeed.setProgress(pixelFireJson.speed,false,true)
    }
}
