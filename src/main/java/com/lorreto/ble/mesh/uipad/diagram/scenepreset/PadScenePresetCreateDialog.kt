/*
 * Shows a dialog for creating a scene preset: the user types a name and picks one of eight colour
 * swatches in a 4-column grid. The name field starts as a prefix string followed by
 * canUseNameCursor. Tapping the right-hand drawable clears the field. Confirm checks the name is
 * not blank, asks onSceneNameRepeatCheck whether it is taken, then hands the name and the chosen
 * ColorBlock to onConfirmClick and closes. The swatch list and lastSelectPos are shared by the
 * click handler and confirm, so they must stay in step.
 */
package com.lorreto.ble.mesh.uipad.diagram.scenepreset

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadLayoutScenePresetCreateBinding
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.modelfixture.ColorBlock
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view.decoration.AverageGridItemDecoration
import com.ruffian.library.widget.RView

class PadScenePresetCreateDialog(
    context: Context,
    private val canUseNameCursor: Int,
    private val onSceneNameRepeatCheck: (name: String) -> Boolean,
    private val onConfirmClick: (name: String, color: ColorBlock) -> Unit
) : Dialog(context, R.style.Dialog_bocop) {

    private val binding = PadLayoutScenePresetCreateBinding.inflate(LayoutInflater.from(context))

    /**
     * Starts at 0 to match the first swatch, which createColorList marks as selected, so confirm
     * works without a tap.
     */
    private var lastSelectPos: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        val colorList = createColorList()
        binding.rvColors.apply {
            val dialogContext = this@PadScenePresetCreateDialog.context
            // With 4 columns the eight swatches fill two rows, spaced 20dp apart in each
            // direction.
            layoutManager = GridLayoutManager(dialogContext, 4)
            val horizonSpace = dialogContext.dp2px(20f)
            val verticalSpace = dialogContext.dp2px(20f)
            addItemDecoration(AverageGridItemDecoration(horizonSpace, verticalSpace))
        }
        val adapter = ColorAdapter().apply {
            setList(colorList)
            // A tap clears the flag on the old swatch, sets it on the new one and refreshes only
            // those two rows, so at most one swatch shows as selected.
            setOnItemClickListener { adapter, view, position ->
                if (lastSelectPos >= 0) {
                    colorList[lastSelectPos].isSelected = false
                    adapter.notifyItemChanged(lastSelectPos)
                }
                colorList[position].isSelected = true
                lastSelectPos = position
                adapter.notifyItemChanged(position)
            }
        }
        binding.rvColors.adapter = adapter
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            val name = binding.etInput.text.toString().trim()

            // The name is trimmed first, so input made only of spaces is rejected with a toast and
            // the dialog stays open.
            if (name.isBlank()) {
                ToolUtil.getInstance().showShort(context, context.getString(R.string.viewfinder_text4))
                return@setOnClickListener
            }
            // The callback returns true when the name already exists. The dialog then stays open
            // so the user can change it.
            if (onSceneNameRepeatCheck(name)) {
                ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_preset_word11))
                return@setOnClickListener
            }
            // The dialog only closes after a valid swatch index has been passed on. Otherwise a
            // toast is shown.
            if (lastSelectPos >= 0 && lastSelectPos < colorList.size) {
                onConfirmClick(name, colorList[lastSelectPos])
                dismiss()
            } else {
                ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_preset_word3))

            }
        }
        binding.etInput.setOnTouchListener { view, motionEvent ->
            val drawRight = binding.etInput.compoundDrawables[2] ?: return@setOnTouchListener false
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The touch counts as hitting the drawable when it lands past width minus
                    // right padding minus drawable width. For example, width 400, padding 20 and
                    // drawable 40 give x > 340.
                    if (motionEvent.x > binding.etInput.width - binding.etInput.paddingRight - drawRight.intrinsicWidth) {
                        binding.etInput.setText("")
                    }
                }

                else -> {
                    return@setOnTouchListener false
                }

            }
            // Every path returns false, so the EditText still handles the touch for focus and
            // cursor even after clearing.
            return@setOnTouchListener false
        }
        // Prefills a suggested name, for example the prefix followed by 3 when canUseNameCursor is
        // 3.
        binding.etInput.setText(context.getString(R.string.scene_preset_word2) + canUseNameCursor)
    }

    /**
     * Builds eight fresh swatches with only the first one selected. Adding or reordering entries
     * changes which colour the initial lastSelectPos of 0 picks.
     */
    private fun createColorList(): List<ColorBlock> {
        val colorList = arrayListOf<ColorBlock>()
        ColorBlock().apply {
            colorValue = Color.parseColor("#EE2C2C")
            isSelected = true
            colorList.add(this)
        }
        ColorBlock().apply {
            colorValue = Color.parseColor("#D77809")
            isSelected = false
            colorList.add(this)
        }
        ColorBlock().apply {
            colorValue = Color.parseColor("#D3EE2C")
            isSelected = false
            colorList.add(this)
        }
        ColorBlock().apply {
            colorValue = Color.parseColor("#53EE2C")
            isSelected = false
            colorList.add(this)
        }
        ColorBlock().apply {
            colorValue = Color.parseColor("#2CEE9C")
            isSelected = false
            colorList.add(this)
        }
        ColorBlock().apply {
            colorValue = Color.parseColor("#2CEEEE")
            isSelected = false
            colorList.add(this)
        }
        ColorBlock().apply {
            colorValue = Color.parseColor("#2C6EEE")
            isSelected = false
            colorList.add(this)
        }
        ColorBlock().apply {
            colorValue = Color.parseColor("#F0F0F0")
            isSelected = false
            colorList.add(this)
        }
        return colorList
    }

    private inner class ColorAdapter : BaseQuickAdapter<ColorBlock, BaseViewHolder>(R.layout.pad_item_color_scene_preset_create) {
        /**
         * Each swatch takes its colour from colorValue, and its selected state drives the selected
         * look of the view.
         */
        override fun convert(holder: BaseViewHolder, item: ColorBlock) {
            val colorBlock = holder.getView<RView>(R.id.color_block)
            colorBlock.helper.setBackgroundColorNormal(item.colorValue)
            holder.getView<RView>(R.id.color_block).isSelected = item.isSelected
        }

    }
}
