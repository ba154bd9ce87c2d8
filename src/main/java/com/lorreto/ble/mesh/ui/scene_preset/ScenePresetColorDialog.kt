/*
 * Shows a bottom-anchored dialog with eight fixed colours in a four-column grid. Tapping a colour
 * marks it selected, passes it to the caller's callback and closes the dialog, while Cancel closes
 * it without a callback. Builder's init sets up the layer, adapter and listeners in one pass, and
 * show() then displays it and stretches the content to full width. The dismiss hook clears the
 * held dialog, so after dismissal the Builder no longer refers to it.
 */
package com.lorreto.ble.mesh.ui.scene_preset

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ViewScenePresetColorBinding
import com.lorreto.ble.mesh.modelfixture.ColorBlock
import com.ruffian.library.widget.RLinearLayout
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.utils.AnimatorHelper

class ScenePresetColorDialog {

    class Builder(context: Context,onSelectColorCallback: (ColorBlock) -> Unit) {

        /**
         * Inflated on first access, which happens in init when the dialog content view is set.
         */
        private val binding by lazy {
            ViewScenePresetColorBinding.inflate(LayoutInflater.from(context))
        }

        /**
         * Set in init and reset to null by the dismiss hook. Every later use goes through ?.
         * except the layout-params read in show().
         */
        private var dialog: DialogLayer? = null

        //颜色数据
        private fun createColorList(): MutableList<ColorBlock> {
            // Builds a fresh list on each call, with all eight entries unselected, so a selection
            // made in one Builder does not carry over to another.
            val list = mutableListOf<ColorBlock>()
            list.add(ColorBlock().apply {
                colorValue = Color.parseColor("#EE2C2C")
                isSelected = false
            })
            list.add(ColorBlock().apply {
                colorValue = Color.parseColor("#D77809")
                isSelected = false
            })
            list.add(ColorBlock().apply {
                colorValue = Color.parseColor("#D3EE2C")
                isSelected = false
            })
            list.add(ColorBlock().apply {
                colorValue = Color.parseColor("#53EE2C")
                isSelected = false
            })
            list.add(ColorBlock().apply {
                colorValue = Color.parseColor("#2CEE9C")
                isSelected = false
            })
            list.add(ColorBlock().apply {
                colorValue = Color.parseColor("#2CEEEE")
                isSelected = false
            })
            list.add(ColorBlock().apply {
                colorValue = Color.parseColor("#2C6EEE")
                isSelected = false
            })
            list.add(ColorBlock().apply {
                colorValue = Color.parseColor("#F0F0F0")
                isSelected = false
            })
            return list
        }

        init {
            // Outside taps and the back key are both disabled, so the dialog closes only through a
            // colour tap or the Cancel button.
            dialog = DialogLayer(context).apply {
                contentView(binding.root)
                backgroundDimDefault()
                gravity(Gravity.BOTTOM)
                avoidStatusBar(true)
                doOnDismiss {
                    dialog = null
                }
                cancelableOnTouchOutside(false)
                cancelableOnClickKeyBack(false)
                // Slides the content in from the bottom and back out the same way, to match the
                // bottom gravity.
                contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomOutAnim(target)
                    }
                })
            }

            val mColorAdapter = ColorAdapter()

            // Four columns put the eight colours in two rows of four.
            binding.rvView.layoutManager = GridLayoutManager(context, 4)
            binding.rvView.adapter = mColorAdapter

            val colorList = createColorList()

            // The tapped position indexes colorList, whose order matches the list given to
            // setList. Earlier picks are not cleared, but each tap closes the dialog, so one pick
            // is made per showing.
            mColorAdapter.setOnItemClickListener { _, _, position ->
                colorList[position].isSelected = true
                onSelectColorCallback.invoke(colorList[position])
                // Redraws the tapped swatch in its selected state before the dialog leaves.
                mColorAdapter.notifyItemChanged(position)
                dialog?.dismiss()
            }

            mColorAdapter.setList(colorList)

            binding.tvCancel.setOnClickListener {
                dialog?.dismiss()
            }

        }


        /**
         * Must run after init has built the dialog. The layout params are read after show(), and
         * the !! assumes the content view exists by then. Returns this so calls can be chained.
         */
        fun show(): Builder {
            dialog?.show()
            val params = dialog?.contentView!!.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            return this
        }

    }


    //颜色
    class ColorAdapter :
        BaseQuickAdapter<ColorBlock, BaseViewHolder>(R.layout.item_scene_preset_color) {

        /**
         * Copies the colour and the selected flag onto the swatch, and the selected flag drives
         * the swatch's selected state.
         */
        override fun convert(helper: BaseViewHolder, item: ColorBlock) {
            val colorLy : RLinearLayout = helper.getView(R.id.ly_color)
            colorLy.helper.setBackgroundColorNormal(item.colorValue)
            colorLy.isSelected = item.isSelected
        }
    }
}
