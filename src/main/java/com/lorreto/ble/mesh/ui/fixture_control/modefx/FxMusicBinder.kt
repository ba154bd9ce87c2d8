/*
 * Binds a music effect's row as a two-option selector. The two labelled options are built when the
 * view binding is created. When the user taps an option, its position is written into the item's
 * music settings as the gear and reported at once as a final change. When a row is bound, the
 * selector shows the option that matches the stored gear.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.BinderFxMusicViewBinding
import com.lorreto.ble.mesh.modelfixture.FXMusicJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.view2.SelectOptionFitView

/**
 * des 音乐
 */
class FxMusicBinder(private val fragmentManager: FragmentManager, private val onFxChange: (FXMusicJson, isEnd: Boolean) -> Unit) : QuickViewBindingItemBinder<FxParamInfo, BinderFxMusicViewBinding>() {

    /**
     * Built in onCreateViewBinding, so it is ready before convert runs. Each bind passes a copy of
     * it to the view.
     */
    private lateinit var gearTypes: MutableList<SelectOptionFitView.IconItemBean>
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): BinderFxMusicViewBinding {
        gearTypes = arrayListOf<SelectOptionFitView.IconItemBean>().apply {
            add(SelectOptionFitView.IconItemBean(context.getString(R.string.scene_word92)))
            add(SelectOptionFitView.IconItemBean(context.getString(R.string.scene_word93)))
        }
        return BinderFxMusicViewBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<BinderFxMusicViewBinding>, data: FxParamInfo) {
        // Throws if the item has no music settings.
        val bean = data.fixtureLightJson.fxMusicJson!!
        holder.viewBinding.apply {
            sofTypeGear.setOnIconClickListener(object : SelectOptionFitView.OnIconClickListener {
                override fun onClickIcon(position: Int, iconBean: SelectOptionFitView.IconItemBean) {
                    bean.gear = position
                    // A tap is a single final choice, so the end flag is always true, unlike the
                    // slider binders.
                    onFxChange.invoke(bean, true)
                }
            })

            // Only gear 0 selects the first option. Any other value, including values above 1,
            // shows the second option.
            if (bean.gear == 0) {
                sofTypeGear.setIconListAndDefaultSelectCallback(gearTypes.toMutableList(), 0, true)
            } else {
                sofTypeGear.setIconListAndDefaultSelectCallback(gearTypes.toMutableList(), 1, true)
            }
        }
    }

}
