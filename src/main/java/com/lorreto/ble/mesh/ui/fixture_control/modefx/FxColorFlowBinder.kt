/*
 * Binds the colour-flow effect settings of one FxParamInfo item to its view: a strip of colour
 * blocks, a colour-count slider, a speed slider and a direction selector. convert takes the item's
 * rgbFlowJson and gives each control a listener that changes that object in place and passes the
 * whole object to onFxChange. For taps and dialog changes the flag is true, and for slider moves
 * it is isSeekEnd. convert then loads the controls from the stored values. Colour blocks are
 * edited in one bottom dialog at a time, kept in bottomDialog. direTypes is filled in
 * onCreateViewBinding, so that must run before convert.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.BinderFxColorFlowViewBinding
import com.lorreto.ble.mesh.modelfixture.ColorBlock
import com.lorreto.ble.mesh.modelfixture.FXRgbFlowJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.CctSelectBean
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.ui.fixture_control.modechild.FxModeBottomColorFilterDialog
import com.lorreto.ble.mesh.view2.SelectOptionGridView
import com.lorreto.ble.mesh.widget2.ColorBlockPlusMinusCombView
import com.lorreto.ble.mesh.widget2.CommonSlideControlView

/**
 * fragmentManager is used to show the colour dialog and is also handed to both sliders through
 * getFragmentManager.
 */
class FxColorFlowBinder(private val fragmentManager: FragmentManager, private val onFxChange: (rgbFlowJson: FXRgbFlowJson, more: Boolean)-> Unit): QuickViewBindingItemBinder<FxParamInfo, BinderFxColorFlowViewBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BinderFxColorFlowViewBinding {
        //方向
        direTypes = mutableListOf<String>().apply {
            // The position of each label in this list is the value that the direction selector
            // returns and that is stored in direction.
            add(context.getString(R.string.word_light_fixture_54))
            add(context.getString(R.string.word_light_fixture_55))
        }
        return BinderFxColorFlowViewBinding.inflate(
            layoutInflater,
            parent,
            false
        )
    }

    /**
     * convert reads this, so it throws if convert runs before onCreateViewBinding has set it.
     */
    private lateinit var direTypes: List<String>

    private var bottomDialog: FxModeBottomColorFilterDialog? = null

    override fun convert(
        holder: QuickViewBindingItemBinder.BinderVBHolder<BinderFxColorFlowViewBinding>,
        data: FxParamInfo
    ) {
        // Throws if the item has no rgbFlowJson. Every listener below captures this object, so
        // each edit changes the item's data directly.
        val rgbFlowJson = data.fixtureLightJson.rgbFlowJson!!
        //颜色列表
        holder.viewBinding.cbpColorBlock.setActionListener(object :
            ColorBlockPlusMinusCombView.ActionListener {
            override fun onSelectColorBlock(
                position: Int,
                colorBlock: ColorBlock
            ) {
                // Only one block stays selected: all flags are cleared, the tapped block is
                // marked, and the whole list is sent back to the strip so it redraws.
                rgbFlowJson.colorBlockList.forEach {
                    it.isSelected = false
                }
                val curColorBlock = rgbFlowJson.colorBlockList[position]
                curColorBlock.isSelected = true
                holder.viewBinding.cbpColorBlock.setColorBlockList(rgbFlowJson.colorBlockList)
                onFxChange(rgbFlowJson, true)
                // Later dialog edits change only this block, so only its item in the strip is
                // refreshed.
                onShowBottomColorFilterDialog(curColorBlock) {
                    holder.viewBinding.cbpColorBlock.notifyBlockListAdapterItem(curColorBlock)
                    onFxChange(rgbFlowJson, true)
                }
            }

            override fun onColorBlockAdd() {
                // The list holds at most 16 blocks. When it is full, an add tap is ignored.
                if (rgbFlowJson.colorBlockList.size >= 16) {
                    return
                }
                val newColorBlock =
                    ColorBlock()
                // The new block is added on the first dialog change only. If the dialog closes
                // without a change, nothing is added. Later changes refresh the block and do not
                // add it again.
                var isAddColorBlockList = false
                onShowBottomColorFilterDialog(newColorBlock) {
                    if (!isAddColorBlockList) {
                        rgbFlowJson.colorBlockList.add(newColorBlock)
                        holder.viewBinding.cbpColorBlock.setColorBlockList(rgbFlowJson.colorBlockList)
                        isAddColorBlockList = true
                    } else {
                        holder.viewBinding.cbpColorBlock.notifyBlockListAdapterItem(
                            newColorBlock
                        )
                    }
                    onFxChange(rgbFlowJson, true)
                }
            }

            override fun onColorBlockMinus() {
                // At least two blocks are kept: with 2 blocks minus does nothing, and with 3 it
                // removes the last block, leaving 2.
                if (rgbFlowJson.colorBlockList.size <= 2) {
                    return
                }
                rgbFlowJson.colorBlockList.removeLastOrNull()?.let {
                    holder.viewBinding.cbpColorBlock.setColorBlockList(rgbFlowJson.colorBlockList)
                    onFxChange(rgbFlowJson, true)
                }
            }
        })
        //颜色个数
        holder.viewBinding.seekbarColorCount.setActionListener(object: CommonSlideControlView.SimpleActionListener(){
            override fun onProgressChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean
            ) {
                // The slider shows one more than the stored colorLength. For example, slider 5
                // stores 4.
                rgbFlowJson.colorLength = progress - 1
                // During a drag the flag is false, and it becomes true when the drag ends.
                onFxChange(rgbFlowJson, isSeekEnd)
            }

            override fun getFragmentManager(): FragmentManager? {
                return fragmentManager
            }

        })
        //速度
        holder.viewBinding.seekbarSpeed.setActionListener(object : CommonSlideControlView.SimpleActionListener(){
            override fun onProgressChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean
            ) {
                rgbFlowJson.speed = progress
                onFxChange(rgbFlowJson, isSeekEnd)
            }

            override fun getFragmentManager(): FragmentManager? {
                return fragmentManager
            }

        })
        //方向
        holder.viewBinding.sofTypeDire.setOnIconClickListener(object: SelectOptionGridView.OnIconClickListener{
            override fun onClickIcon(position: Int, name: String) {
                rgbFlowJson.direction = position
                onFxChange(rgbFlowJson, true)
            }

        })


        //初始化
        if (rgbFlowJson.colorBlockList.isEmpty()) {
            // An empty list is filled with two default blocks. The first is selected and the
            // second has hue 180.
            val defaultColorBlockList =
                mutableListOf<ColorBlock>().apply {
                    add(ColorBlock().apply {
                        isSelected = true
                    })
                    add(ColorBlock().apply {
                        hue = 180
                        isSelected = false
                    })
                }
            rgbFlowJson.colorBlockList.addAll(defaultColorBlockList)
        }
        holder.viewBinding.cbpColorBlock.setColorBlockList(rgbFlowJson.colorBlockList)
        // Adding 1 undoes the minus 1 in onProgressChange, so a stored 4 shows as 5.
        holder.viewBinding.seekbarColorCount.setProgress(rgbFlowJson.colorLength + 1, notCallback = true)
        holder.viewBinding.seekbarSpeed.setProgress(rgbFlowJson.speed, notCallback = true)
        holder.viewBinding.sofTypeDire.setIconListAndDefaultSelect(direTypes, rgbFlowJson.direction, true)

    }

    private fun onShowBottomColorFilterDialog(colorBlock: ColorBlock, onChangeCallback:(colorBlock: ColorBlock)->Unit) {
        // Any open dialog is closed first, so at most one colour dialog is shown by this binder.
        dismissBottomDialog()
        bottomDialog = FxModeBottomColorFilterDialog(
            fragmentManager,
            colorBlock.option,
            colorBlock.hue,
            colorBlock.sat,
            colorBlock.temp
        ).setActionListener(object :
            FxModeBottomColorFilterDialog.ActionListener {
            override fun onSelectOption(option: Int) {
                // Each dialog event writes into the same ColorBlock the dialog was opened with,
                // then calls the caller's refresh.
                colorBlock.option = option
                onChangeCallback(colorBlock)
            }

            override fun onClickCct(
                position: Int,
                option: Int,
                cctItem: CctSelectBean
            ) {
                // A colour-temperature pick sets both the option and temp, because the pick can
                // also change the option.
                colorBlock.option = option
                colorBlock.temp = cctItem.temp
                onChangeCallback(colorBlock)
            }

            override fun onChangeHsi(hue: Int, hueColor: Int, sat: Int) {
                colorBlock.hue = hue
                colorBlock.sat = sat
                onChangeCallback(colorBlock)
            }
        }).show()
    }

    private fun dismissBottomDialog() {
        // The reference is cleared only when the dialog is added. Otherwise it stays until the
        // next call replaces it.
        if (bottomDialog?.isAdded == true) {
            bottomDialog?.dismiss()
            bottomDialog = null
        }
    }

}
