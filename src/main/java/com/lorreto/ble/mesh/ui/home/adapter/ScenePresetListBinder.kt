/*
 * Binds ScenePresetBean items into ItemScenePresetBinding rows. An item with a projectScenePreset
 * shows the scene block with its name, its fixture count, and either an image or a colour tint. An
 * item without one shows only the add-scene icon, so a null preset stands for the add entry in the
 * list.
 */
package com.lorreto.ble.mesh.ui.home.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.widget.ImageViewCompat

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ItemScenePresetBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.onGlideWithImageUrl
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.home.bean.ScenePresetBean

class ScenePresetListBinder : QuickViewBindingItemBinder<ScenePresetBean, ItemScenePresetBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int,
    ): ItemScenePresetBinding {
       return ItemScenePresetBinding
            .inflate(layoutInflater, parent, false)
    }

    override fun convert(
        holder: BinderVBHolder<ItemScenePresetBinding>,
        data: ScenePresetBean,
    ) {
        if (data.projectScenePreset != null) {
            holder.viewBinding.clAddSceneIcon.gone()

            holder.viewBinding.clBlockScene.visible()
            holder.viewBinding.tvSceneName.text = data.projectScenePreset?.name

            // A missing fixturesNumber shows as 0. The count is passed as a string into
            // String.format on the word_light_fixture_12 resource.
            val fixtureNum = data.projectScenePreset?.fixturesNumber?:0
            holder.viewBinding.tvFixtureNumber.text = context.getString(R.string.word_light_fixture_12)
                .format(fixtureNum.toString())
            // imageURL takes priority, and hexString is used only when the URL is null or blank.
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse. If
            // both fields are blank, the row's image view is left as it was.
            if (!data.projectScenePreset!!.imageURL.isNullOrBlank()){
                holder.viewBinding.ivSceneColor.onGlideWithImageUrl(data.projectScenePreset!!.imageURL)
            }else if(!data.projectScenePreset!!.hexString.isNullOrBlank()){
                val color = data.projectScenePreset?.hexString?.let { Color.parseColor(it) }
                if (color != null) {
                    ImageViewCompat.setImageTintList(
                        holder.viewBinding.ivSceneColor,
                        ColorStateList.valueOf(color)
                    )
                }

            }
        } else {
            // The preset branch is skipped here, so the name, count and image views keep their
            // earlier content, hidden inside clBlockScene.
            holder.viewBinding.clAddSceneIcon.visible()
            holder.viewBinding.clBlockScene.gone()
        }


    }
}
