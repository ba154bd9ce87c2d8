/*
 * Binds fixture preset entries to list rows and draws the rows as one rounded card. The full
 * convert fills the row's views from the bean through initFixtureData. It then sets corner radii
 * and padding from the row's position: the first row rounds its top, the last row rounds its
 * bottom, and a lone row rounds all four corners. The payload overload refreshes only the
 * selection icon, so a selection change avoids a full rebind.
 */
package com.lorreto.ble.mesh.ui.fixture_preset.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.onGlideWithImageUrl
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.fixture_preset.bean.FixturePresetNodeListBean
import com.lorreto.ble.mesh.ui.home.coverIntensity2Progress
import com.lorreto.ble.mesh.ui.home.EffectVersion
import com.lorreto.ble.mesh.view2.FixtureLightIntensityView
import com.lorreto.ble.mesh.widget.EffectFxStateTextView
import com.lorreto.ble.mesh.widget.ModeStateTextView
import com.ruffian.library.widget.RView
import com.ruffian.library.widget.iface.RHelper

class FixturePresetNodeListAdapter : BaseQuickAdapter<FixturePresetNodeListBean, BaseViewHolder>(R.layout.item_fixture_scene_preset_node_view) {

    override fun convert(holder: BaseViewHolder, item: FixturePresetNodeListBean) {
        initFixtureData(holder, item)
        // Position decides the card shape. With three rows, row 0 gets rounded top corners and
        // padding 20/10, row 1 is square with 10/10, and row 2 gets rounded bottom corners and
        // 10/20.
        val position = holder.bindingAdapterPosition
        // The row's root view must implement RHelper, or this cast throws ClassCastException.
        val clNodeRoot = holder.itemView as RHelper<*>
        when (position) {
            0 -> {
                clNodeRoot.helper.setCornerRadiusTopLeft(dp2px(context, 10f).toFloat())
                clNodeRoot.helper.setCornerRadiusTopRight(dp2px(context, 10f).toFloat())
                // A single row is both first and last, so it closes the bottom corners as well.
                if (data.size == 1) {
                    clNodeRoot.helper.setCornerRadiusBottomLeft(dp2px(context, 10f).toFloat())
                    clNodeRoot.helper.setCornerRadiusBottomRight(dp2px(context, 10f).toFloat())
                } else {
                    clNodeRoot.helper.setCornerRadiusBottomLeft(0f)
                    clNodeRoot.helper.setCornerRadiusBottomRight(0f)
                }
                // The larger top padding of 20 applies only when more rows follow; a lone row
                // keeps 10 on both sides.
                if (data.size == 1) {
                    holder.itemView.setPadding(0, dp2px(context, 10f), 0, dp2px(context, 10f))
                } else {
                    holder.itemView.setPadding(0, dp2px(context, 20f), 0, dp2px(context, 10f))
                }
            }
            (data.size - 1) -> {
                clNodeRoot.helper.setCornerRadiusTopLeft(0f)
                clNodeRoot.helper.setCornerRadiusTopRight(0f)
                clNodeRoot.helper.setCornerRadiusBottomLeft(dp2px(context, 10f).toFloat())
                clNodeRoot.helper.setCornerRadiusBottomRight(dp2px(context, 10f).toFloat())
                holder.itemView.setPadding(0, dp2px(context, 10f), 0, dp2px(context, 20f))
            }
            else -> {
                // Middle rows reset every radius to zero because a recycled holder may still carry
                // rounded corners from an earlier position.
                clNodeRoot.helper.setCornerRadiusTopLeft(0f)
                clNodeRoot.helper.setCornerRadiusTopRight(0f)
                clNodeRoot.helper.setCornerRadiusBottomLeft(0f)
                clNodeRoot.helper.setCornerRadiusBottomRight(0f)
                holder.itemView.setPadding(0, dp2px(context, 10f), 0, dp2px(context, 10f))
            }
        }
    }

    /**
     * 初始化Fixture数据
     */
    private fun initFixtureData(holder: BaseViewHolder, item: FixturePresetNodeListBean) {
        // Views are looked up on every bind rather than cached in the holder.
        val tvNodeName = holder.itemView.findViewById<TextView>(R.id.tv_name)
        val ivImage = holder.itemView.findViewById<ImageView>(R.id.iv_image)
        val fiLightIntensity = holder.itemView.findViewById<FixtureLightIntensityView>(R.id.fiv_light_intensity)
        val modeStateTextView = holder.itemView.findViewById<ModeStateTextView>(R.id.mode_text)
        val rvColor = holder.itemView.findViewById<RView>(R.id.v_color)
        val effectFxTextView = holder.itemView.findViewById<EffectFxStateTextView>(R.id.effect_fx_text)
        val compileSelect = holder.itemView.findViewById<ImageView>(R.id.iv_select)
        /**
         * 设置名字
         */
        tvNodeName.text = item.getFixtureShowName()
        /**
         * 设置灯的图片
         */
        ivImage.onGlideWithImageUrl(item.fixtureImageUrl)

        /**
         * 将fixture显示出来
         */
        if (item.isFixtureWhole()) {
            // Recycled rows may have been hidden by the incomplete-data branch, so they are made
            // visible again.
            if (!fiLightIntensity.isVisible) {
                fiLightIntensity.visible()
            }
            if (!modeStateTextView.isVisible) {
                modeStateTextView.visible()
            }
            // isFixtureWhole has just checked that fixtureLightJson is non-null, but the nested
            // intensityJson is forced too and throws if it is absent.
            val fixtureLightJson = item.fixtureLightJson!!
            fiLightIntensity.changeLightIntensity(coverIntensity2Progress(item.isCentile, fixtureLightJson.intensityJson!!), item.isCentile)
            modeStateTextView.changeModeState(fixtureLightJson.modeType)
            // Every mode type except 9 shows the colour swatch; type 9 shows the effect text and
            // hides the swatch.
            if (fixtureLightJson.modeType != 9) {
                rvColor.visible()
                effectFxTextView.gone()
                rvColor.helper.backgroundColorNormal = item.fixtureModeColor
            } else {
                effectFxTextView.visible()
                rvColor.gone()
                // The effect symbol depends on the version. NewVersion adds 1, so a stored
                // newEffectSymbol of 0 is shown as 1. OldVersion uses oldLightJson.symbol
                // unchanged and throws if oldLightJson is null.
                val finalSymbol = when (item.effectVersion) {
                    EffectVersion.NewVersion -> {
                        fixtureLightJson.newEffectSymbol + 1
                    }
                    EffectVersion.OldVersion -> {
                        fixtureLightJson.oldLightJson!!.symbol
                    }
                }
                effectFxTextView.changeFxState(finalSymbol, item.effectVersion)
            }
        } else {
            //灯具数据不完整时隐藏状态视图
            fiLightIntensity.gone()
            // All four status views are hidden so a recycled row shows no stale state.
            modeStateTextView.gone()
            rvColor.gone()
            effectFxTextView.gone()
        }
        //选中
        compileSelect.isSelected = item.isSelect
    }

    /**
     * Partial bind for payload notifications; only the selection icon changes here.
     */
    override fun convert(holder: BaseViewHolder, item: FixturePresetNodeListBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Any non-empty payload updates just the selection state and leaves the other views as
        // they were last bound.
        if (payloads.isNotEmpty()) {
            holder.itemView.findViewById<ImageView>(R.id.iv_select).isSelected = item.isSelect
        }
    }

}
