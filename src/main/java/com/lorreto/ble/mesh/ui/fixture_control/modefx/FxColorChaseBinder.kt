/*
 * Binds one FxParamInfo item to the color-chase effect panel, editing the rgbChaseJson held in
 * data.fixtureLightJson in place and reporting each edit through onFxChange with a flag that says
 * whether the change is final. convert first wires listeners on the color block strip, two sliders
 * and two option grids. It then pushes the current values into those views with notCallback =
 * true, so filling them in does not echo back as edits. Color blocks are edited in a bottom
 * dialog, and bottomDialog keeps one open dialog at a time. modeTypes and direTypes are filled in
 * onCreateViewBinding, so that must run before convert.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.BinderFxColorChaseViewBinding
import com.lorreto.ble.mesh.modelfixture.ColorBlock
import com.lorreto.ble.mesh.modelfixture.FXRgbChaseJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.CctSelectBean
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.ui.fixture_control.modechild.FxModeBottomColorFilterDialog
import com.lorreto.ble.mesh.view2.SelectOptionGridView
import com.lorreto.ble.mesh.widget2.ColorBlockPlusMinusCombView
import com.lorreto.ble.mesh.widget2.CommonSlideControlView

/**
 * Description：
 * 流光追色
 */
class FxColorChaseBinder(
    private val fragmentManager: FragmentManager,
    private val onFxChange: (data: FXRgbChaseJson, isSeekEnd: Boolean) -> Unit
) : QuickViewBindingItemBinder<FxParamInfo, BinderFxColorChaseViewBinding>() {

    /**
     * Labels for the mode grid; a label's index in this list is the value stored in
     * rgbChaseJson.mode.
     */
    private lateinit var modeTypes: List<String>
    /**
     * Labels for the direction grid; the tapped index is stored as rgbChaseJson.direction.
     */
    private lateinit var direTypes: List<String>

    /**
     * Last dialog opened from a color block; opening another dismisses this one first.
     */
    private var bottomDialog: FxModeBottomColorFilterDialog? = null

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BinderFxColorChaseViewBinding {
        // Built here because it needs context; the add order fixes which grid position maps to
        // which mode value.
        modeTypes = ArrayList<String>().apply {
            add(context.getString(R.string.light_word58))
            add(context.getString(R.string.light_word83))
            add(context.getString(R.string.light_word84))
        }
        direTypes = ArrayList<String>().apply {
            add(context.getString(R.string.word_light_fixture_54))
            add(context.getString(R.string.word_light_fixture_55))
        }
        return BinderFxColorChaseViewBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(
        holder: BinderVBHolder<BinderFxColorChaseViewBinding>,
        data: FxParamInfo
    ) {
        // Throws if rgbChaseJson is null, so any item bound here must carry chase data.
        val rgbChaseJson = data.fixtureLightJson.rgbChaseJson!!

        holder.viewBinding.cbpColorBlock.setActionListener(object :
            ColorBlockPlusMinusCombView.ActionListener {
            // Selection is exclusive: every block is cleared, then the tapped one is marked, the
            // strip is redrawn and the change is reported before the dialog opens on that block.
            override fun onSelectColorBlock(position: Int, colorBlock: ColorBlock) {
                rgbChaseJson.colorBlockList.forEach {
                    it.isSelected = false
                }
                val curItem = rgbChaseJson.colorBlockList[position]
                curItem.isSelected = true
                holder.viewBinding.cbpColorBlock.setColorBlockList(rgbChaseJson.colorBlockList)
                onFxChange.invoke(rgbChaseJson, true)

                onShowBottomColorFilterDialog(curItem!!, onChangeCallback = {
                    holder.viewBinding.cbpColorBlock.notifyBlockListAdapterItem(curItem)
                    onFxChange.invoke(rgbChaseJson, true)
                })
            }

            // A new block is created but added to the list only on the first dialog change, so
            // closing the dialog without a change adds nothing; the list is capped at 16.
            override fun onColorBlockAdd() {
                if (rgbChaseJson.colorBlockList.size >= 16) {
                    // Max only support for 16 types
                    return
                }
                // Becomes true after the first callback, so later edits in the same dialog refresh
                // the block instead of adding it again.
                var isAddColorBlockList = false

                val colorBlock = ColorBlock()
                onShowBottomColorFilterDialog(colorBlock, onChangeCallback = {
                    if (!isAddColorBlockList) {
                        rgbChaseJson.colorBlockList.add(colorBlock)
                        holder.viewBinding.cbpColorBlock.setColorBlockList(rgbChaseJson.colorBlockList)
                        isAddColorBlockList = true
                    } else {
                        holder.viewBinding.cbpColorBlock.notifyBlockListAdapterItem(colorBlock)
                    }
                    onFxChange.invoke(rgbChaseJson, true)
                })
            }

            override fun onColorBlockMinus() {
                // Keeps at least two blocks; removal always takes the last block, whichever one is
                // selected.
                if (rgbChaseJson.colorBlockList.size <= 2) {
                    // min only support for 2 types
                    return
                }
                if (rgbChaseJson.colorBlockList.removeLastOrNull() != null) {
                    holder.viewBinding.cbpColorBlock.setColorBlockList(rgbChaseJson.colorBlockList)
                    onFxChange.invoke(rgbChaseJson, true)
                }
            }
        })

        holder.viewBinding.seekbarColorCount.setActionListener(object :
            CommonSlideControlView.SimpleActionListener() {
            override fun getFragmentManager(): FragmentManager = fragmentManager
            override fun onProgressChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean
            ) {
                // The slider shows one more than the stored value: progress 1 stores colorLength
                // 0, and the restore below adds 1 back.
                rgbChaseJson.colorLength = progress - 1
                // isSeekEnd is passed through so drag updates can be told apart from the final
                // value on release.
                onFxChange.invoke(rgbChaseJson, isSeekEnd)
            }
        })

        holder.viewBinding.seekbarSpeed.setActionListener(object :
            CommonSlideControlView.SimpleActionListener() {
            override fun getFragmentManager(): FragmentManager = fragmentManager
            override fun onProgressChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean
            ) {
                rgbChaseJson.speed = progress
                onFxChange.invoke(rgbChaseJson, isSeekEnd)
            }
        })

        holder.viewBinding.sofTypeMode.setOnIconClickListener(object :
            SelectOptionGridView.OnIconClickListener {
            override fun onClickIcon(position: Int, name: String) {
                // The tapped position is stored as the mode with no mapping, so it relies on the
                // order of modeTypes.
                rgbChaseJson.mode = position
                onFxChange.invoke(rgbChaseJson, true)
            }
        })

        holder.viewBinding.sofTypeDire.setOnIconClickListener(object :
            SelectOptionGridView.OnIconClickListener {
            override fun onClickIcon(position: Int, name: String) {
                rgbChaseJson.direction = position
                onFxChange.invoke(rgbChaseJson, true)
            }
        })


        // ---------------------    Update UI     ----------------------------
        if (rgbChaseJson.colorBlockList.isEmpty()) {
            // default
            rgbChaseJson.colorBlockList.add(ColorBlock().apply {
                // An empty list gets two default blocks, the first selected and the second at hue
                // 180, which also meets the two-block minimum; this fill is not reported through
                // onFxChange.
                isSelected = true
            })
            rgbChaseJson.colorBlockList.add(ColorBlock().apply {
                hue = 180
                isSelected = false
            })
        }
        // Views are filled only after the listeners are set, and each setter passes notCallback =
        // true so restoring state does not fire onFxChange.
        holder.viewBinding.cbpColorBlock.setColorBlockList(rgbChaseJson.colorBlockList)
        holder.viewBinding.seekbarColorCount.setProgress(
            rgbChaseJson.colorLength + 1,
            notCallback = true
        )
        holder.viewBinding.sofTypeMode.setIconListAndDefaultSelect(
            itemList = modeTypes,
            preSelectPos = rgbChaseJson.mode,
            notCallback = true
        )
        holder.viewBinding.seekbarSpeed.setProgress(
            rgbChaseJson.speed,
            notCallback = true
        )
        holder.viewBinding.sofTypeDire.setIconListAndDefaultSelect(
            itemList = direTypes,
            preSelectPos = rgbChaseJson.direction,
            notCallback = true
        )
    }

    /**
     * The dialog starts from the block's option, hue, sat and temp, and each action writes
     * straight into that same ColorBlock object before onChangeCallback runs, so the list entry
     * changes in place.
     */
    private fun onShowBottomColorFilterDialog(
        color: ColorBlock,
        onChangeCallback: (colorBlock: ColorBlock) -> Unit
    ) {
        // Closes any earlier dialog so callbacks from two dialogs never act on blocks at once.
        dismissBottomDialog()
        bottomDialog = FxModeBottomColorFilterDialog(
            fragmentManager,
            color.option,
            color.hue,
            color.sat,
            color.temp
        ).setActionListener(object : FxModeBottomColorFilterDialog.ActionListener {
            override fun onSelectOption(option: Int) {
                color.option = option
                onChangeCallback.invoke(color)
            }

            // A CCT pick sets option and temp and leaves hue and sat as they were.
            override fun onClickCct(position: Int, option: Int, cctItem: CctSelectBean) {
                color.option = option
                color.temp = cctItem.temp
                onChangeCallback.invoke(color)
            }

            // hueColor is not stored; only hue and sat are kept on the block.
            override fun onChangeHsi(hue: Int, hueColor: Int, sat: Int) {
                color.hue = hue
                color.sat = sat
                onChangeCallback.invoke(color)
            }
        }).show()
    }

    /**
     * The reference is cleared only when the dialog is added; otherwise bottomDialog keeps
     * pointing at it.
     */
    private fun dismissBottomDialog() {
        bottomDialog?.run {
            if (isAdded) {
                dismiss()
                bottomDialog = null
            }
        }
    }
}
