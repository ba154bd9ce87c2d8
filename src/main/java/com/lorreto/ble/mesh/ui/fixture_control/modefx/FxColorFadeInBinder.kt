/*
 * Binds the fade-in color effect panel of a list item to the FXRgbFadeInJson inside each
 * FxParamInfo, editing that object in place and reporting it through onFxChange. convert first
 * attaches listeners for the background swatch, the color block strip, the count and speed sliders
 * and the direction picker. It then makes sure at least one block exists and pushes the stored
 * values into the views. All color edits go through one bottom dialog at a time:
 * onShowBottomColorFilterDialog closes any open one, writes each choice into the given ColorBlock
 * and calls back so the caller can refresh its view and send the change.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.BinderFxColorFadeInViewBinding
import com.lorreto.ble.mesh.modelfixture.ColorBlock
import com.lorreto.ble.mesh.modelfixture.FXRgbFadeInJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.CctSelectBean
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.ui.fixture_control.modechild.FxModeBottomColorFilterDialog
import com.lorreto.ble.mesh.ui.home.hueSat2ColorHsv
import com.lorreto.ble.mesh.util.HSBColorUtil
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.view2.SelectOptionGridView
import com.lorreto.ble.mesh.widget2.ColorBlockPlusMinusCombView
import com.lorreto.ble.mesh.widget2.CommonSlideControlView
import com.ruffian.library.widget.RTextView

/**
 * onFxChange receives the mutated object plus a flag: the sliders pass isSeekEnd, and every other
 * control passes true.
 */
class FxColorFadeInBinder(
    private val fragmentManager: FragmentManager,
    private val onFxChange: (rgb: FXRgbFadeInJson, isEnd: Boolean) -> Unit
) : QuickViewBindingItemBinder<FxParamInfo, BinderFxColorFadeInViewBinding>() {
    /**
     * Holds the dialog currently on screen so that opening another can close it first.
     */
    private var bottomDialog: FxModeBottomColorFilterDialog? = null
    /**
     * Two direction labels whose list positions are written straight into direction, so their
     * order must match the stored direction values.
     */
    private lateinit var direTypes: List<String>

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BinderFxColorFadeInViewBinding {
        // Rebuilt whenever a view binding is created; convert reads it, so it relies on
        // onCreateViewBinding having run first.
        direTypes = mutableListOf<String>().apply {
            add(context.getString(R.string.word_light_fixture_54))
            add(context.getString(R.string.word_light_fixture_55))
        }

        return BinderFxColorFadeInViewBinding.inflate(
            layoutInflater,
            parent,
            false
        )
    }


    override fun convert(
        holder: BinderVBHolder<BinderFxColorFadeInViewBinding>,
        data: FxParamInfo
    ) {
        // The !! throws a NullPointerException if the item carries no fade-in data.
        val rgbFadeInJson = data.fixtureLightJson.rgbFadeInJson!!

        // The background reuses the block dialog; the callback repaints the swatch from the
        // mutated block before sending the change.
        holder.viewBinding.tvBgColor.setSafeQuickListener {
            onShowBottomColorFilterDialog(
                rgbFadeInJson.backgroud
            ) {
                changeBgColorBlock(
                    holder.viewBinding.tvBgColor,
                    rgbFadeInJson.backgroud
                )

                onFxChange.invoke(rgbFadeInJson, true)
            }
        }

        holder.viewBinding.cbpColorBlock.setActionListener(object :
            ColorBlockPlusMinusCombView.ActionListener {
            override fun onSelectColorBlock(position: Int, colorBlock: ColorBlock) {
                // Clearing every flag first leaves exactly one block selected; position indexes
                // the model list rather than using the colorBlock argument.
                rgbFadeInJson.colorBlockList.forEach {
                    it.isSelected = false
                }
                val colorBlock0 = rgbFadeInJson.colorBlockList[position]
                colorBlock0.isSelected = true
                holder.viewBinding.cbpColorBlock.setColorBlockList(rgbFadeInJson.colorBlockList)

                // The selection change is sent before the dialog opens, and each later edit in the
                // dialog sends again.
                onFxChange.invoke(rgbFadeInJson, true)
                onShowBottomColorFilterDialog(colorBlock0) {
                    holder.viewBinding.cbpColorBlock.notifyBlockListAdapterItem(colorBlock0)
                    onFxChange.invoke(rgbFadeInJson, true)
                }
            }

            override fun onColorBlockAdd() {
                // Caps the strip at 10 blocks.
                if (rgbFadeInJson.colorBlockList.size >= 10) {
                    return
                }

                val colorBlock0 = ColorBlock()
                // The new block joins the list on the first dialog change; later changes only refresh it
                var isAddColorBlockList = false
                // If the dialog closes without any change, the new block never enters the list.
                onShowBottomColorFilterDialog(colorBlock0) {
                    if (!isAddColorBlockList) {
                        rgbFadeInJson.colorBlockList.add(colorBlock0)
                        holder.viewBinding.cbpColorBlock.setColorBlockList(rgbFadeInJson.colorBlockList)
                        isAddColorBlockList = true
                    } else {
                        holder.viewBinding.cbpColorBlock.notifyBlockListAdapterItem(colorBlock0)
                    }

                    onFxChange.invoke(rgbFadeInJson, true)
                }
            }

            override fun onColorBlockMinus() {
                // Keeps at least one block; minus always drops the last block, not the selected
                // one.
                if (rgbFadeInJson.colorBlockList.size <= 1) {
                    return
                }

                val removeLast = rgbFadeInJson.colorBlockList.removeLastOrNull()
                if (removeLast != null) {
                    holder.viewBinding.cbpColorBlock.setColorBlockList(rgbFadeInJson.colorBlockList)
                }
            }
        })

        holder.viewBinding.seekbarColorCount.setActionListener(object :
            CommonSlideControlView.SimpleActionListener() {

            override fun getFragmentManager(): FragmentManager {
                return this@FxColorFadeInBinder.fragmentManager
            }

            override fun onProgressChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean,
            ) {
                // The slider shows the count starting at 1, the stored length starts at 0
                rgbFadeInJson.colorLength = progress - 1

                onFxChange.invoke(rgbFadeInJson, isSeekEnd)
            }
        })

        holder.viewBinding.seekbarSpeed.setActionListener(object :
            CommonSlideControlView.SimpleActionListener() {

            override fun getFragmentManager(): FragmentManager {
                return this@FxColorFadeInBinder.fragmentManager
            }

            override fun onProgressChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean,
            ) {
                rgbFadeInJson.speed = progress

                onFxChange.invoke(rgbFadeInJson, isSeekEnd)
            }
        })

        holder.viewBinding.sofTypeDire.setOnIconClickListener(object :
            SelectOptionGridView.OnIconClickListener {
            override fun onClickIcon(position: Int, name: String) {
                rgbFadeInJson.direction = position

                onFxChange.invoke(rgbFadeInJson, true)
            }
        })

        // An empty list gets a default selected block before display, so the strip never renders
        // empty and the one-block floor in minus holds.
        if (rgbFadeInJson.colorBlockList.isEmpty()) {
            rgbFadeInJson.colorBlockList.add(ColorBlock().apply {
                isSelected = true
            })
        }

        holder.viewBinding.cbpColorBlock.setColorBlockList(rgbFadeInJson.colorBlockList)
        // The +1 mirrors the -1 in the count slider listener; for example, colorLength 0 shows as
        // 1.
        holder.viewBinding.seekbarColorCount.setProgress(rgbFadeInJson.colorLength + 1, false, true)
        holder.viewBinding.seekbarSpeed.setProgress(rgbFadeInJson.speed, false, true)
        changeBgColorBlock(holder.viewBinding.tvBgColor, rgbFadeInJson.backgroud)
        holder.viewBinding.sofTypeDire.setIconListAndDefaultSelect(direTypes, rgbFadeInJson.direction, true)
    }

    private fun onShowBottomColorFilterDialog(
        colorBlock: ColorBlock,
        onChangeCallback: (colorBlock: ColorBlock) -> Unit
    ) {
        // Closing the previous dialog first keeps a single dialog bound to a single block.
        dismissBottomDialog()

        // The dialog opens with the block's current option, hue, sat and temp. Each listener
        // writes into that same block object before invoking the callback, so the callback sees
        // the new values.
        bottomDialog =
            FxModeBottomColorFilterDialog(
                fragmentManager,
                colorBlock.option,
                colorBlock.hue,
                colorBlock.sat,
                colorBlock.temp
            ).setActionListener(object : FxModeBottomColorFilterDialog.ActionListener {
                override fun onSelectOption(option: Int) {
                    colorBlock.option = option

                    onChangeCallback.invoke(colorBlock)
                }

                // A color temperature pick sets both option and temp.
                override fun onClickCct(position: Int, option: Int, cctItem: CctSelectBean) {
                    colorBlock.option = option
                    colorBlock.temp = cctItem.temp

                    onChangeCallback.invoke(colorBlock)
                }

                // A hue or saturation change sets only hue and sat and leaves option as it was.
                override fun onChangeHsi(hue: Int, hueColor: Int, sat: Int) {
                    colorBlock.hue = hue
                    colorBlock.sat = sat

                    onChangeCallback.invoke(colorBlock)
                }
            }).show()
    }

    private fun changeBgColorBlock(tvBgColor: RTextView, bgColorBlock: ColorBlock) {
        // option chooses the color source: CCT parses the string that colorTemperatureToRgb
        // returns for temp, HSI maps hue and sat to an HSV color, and any other option shows
        // black.
        val color = if (bgColorBlock.option == FxModeBottomColorFilterDialog.Option.CCT.value) {
            Color.parseColor(HSBColorUtil.colorTemperatureToRgb(bgColorBlock.temp))
        } else if (bgColorBlock.option == FxModeBottomColorFilterDialog.Option.HSI.value) {
            Color.HSVToColor(hueSat2ColorHsv(bgColorBlock.hue, bgColorBlock.sat))
        } else {
            Color.BLACK
        }
        tvBgColor.getHelper().setBackgroundColorNormal(color)
        // Dark text on light backgrounds, white text otherwise
        var textColor = Color.BLACK
        // luminance lies between 0 and 1: black gives 0, so its text turns white, while white
        // gives 1, so its text stays black.
        if (Color.luminance(color) <= 0.5f) {
            textColor = Color.WHITE
        }
        tvBgColor.getHelper().setTextColorNormal(textColor)
    }

    private fun dismissBottomDialog() {
        bottomDialog?.run {
            // If the dialog is not added, the reference is kept until the next assignment replaces
            // it.
            if (isAdded) {
                dismiss()
                bottomDialog = null
            }
        }
    }
}
