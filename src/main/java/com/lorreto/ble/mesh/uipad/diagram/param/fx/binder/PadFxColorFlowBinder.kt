/*
 * Binds the colour-flow effect panel of a list item, fills its sliders and selectors from a group
 * or node bean, and reports every edit through two callbacks. Brightness events go straight to
 * onBrightnessChange. All other edits change rgbFlowJson in place and send it to onFxChange with
 * the current play flag. The block list is shared by the grid adapter, the CCT/HSI controls and
 * rgbFlowJson, and currentPosition picks which block the hue, saturation and temperature controls
 * edit. convert must run first because it sets binding, rgbFlowJson, the list and the adapter that
 * every private helper reads.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFxColorFlowBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.modelfixture.ColorBlock
import com.lorreto.ble.mesh.modelfixture.FXRgbFlowJson
import com.lorreto.ble.mesh.uipad.diagram.param.adapter.PadFxSelectColorAdapter
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlOnlyHueProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView
import com.lorreto.ble.mesh.uipad.diagram.view.PadSelectOptionGridView
import com.lorreto.ble.mesh.uipad.diagram.view.PadSelectOptionView
import com.lorreto.ble.mesh.util.HSBColorUtil
import com.lorreto.ble.mesh.util.ToolUtil

/**
 * onFxChange gets the changed rgbFlowJson, the binder's play flag and an isSeeking flag, which the
 * sliders fill from trackingTouch and most clicks set to false.
 */
class PadFxColorFlowBinder(
    private val onBrightnessChange: (progress: Int, fromUser: Boolean, trackingTouch: Boolean) -> Unit,
    private val onFxChange: (rgbFlow: FXRgbFlowJson, isPlay: Boolean, isSeeking: Boolean) -> Unit,
) : QuickViewBindingItemBinder<PadFxInfo, PadFxColorFlowBinding>() {
    /**
     * convert and a shrinking block count set this to 0, and a grid click sets it to the clicked
     * adapter position. Every hue, saturation and temperature edit lands on colorBlockList at this
     * index.
     */
    private var currentPosition = 0  //当前色块的位置
    /**
     * This is assigned in convert. The private helpers read it, so calling them before the first
     * convert throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PadFxColorFlowBinding
    /**
     * This starts true and only the play view listener changes it. It lives on the binder, not in
     * the bean, so a later convert keeps the last choice.
     */
    private var isPlay = true   //模式是否自动播放
    private var colorBlockList = mutableListOf<ColorBlock>() //颜色块的集合
    /**
     * Temperature table with seven entries, indexed by the temperature grid position and by each
     * block's index. Both selector listeners treat position 0 as the off state (mode 2).
     */
    private val cctValue = intArrayOf(0, 27, 32, 43, 56, 65, 75)
    /**
     * ARGB colour last built from hue/saturation or from a temperature. It is copied into the
     * selected block.
     */
    private var currentColor = 0    //当前颜色值

    /**
     * changeColorBlock* write this value into block.option, so option uses the same 0/1/2 coding,
     * and option 1 sends a block to the HSI panel.
     */
    private var hueAndCctMode = 0   //色相，冷暖的模式，0 冷暖模式， 1 色相模式， 2 关

    private var colorHue = 0    //当前色块的色相
    private var colorSat = 0    //当前色块的饱和度

    /**
     * Read from the chosen bean in convert. Every setter below changes this object, and each
     * onFxChange call passes it along.
     */
    private lateinit var rgbFlowJson: FXRgbFlowJson  //流光json
    /**
     * Selected position in cctValue. changeColorBlockTemp saves it to a block's index, and
     * updateCCT reads it back from that index.
     */
    private var cctPostion = 0  //冷暖数组的位置
    /**
     * Icons of the light-type selector: position 0 takes the CCT path and position 1 takes the HSI
     * path.
     */
    private val lightTypes = arrayOf("CCT", "HSI")
    private lateinit var cctType: Array<String>

    /**
     * Created in convert. changeColorNum throws if it is still null, so the count listener must
     * not fire before convert builds it.
     */
    private var selectColorAdapter: PadFxSelectColorAdapter? = null   //色块列表的适配器


    override fun convert(holder: BinderVBHolder<PadFxColorFlowBinding>, data: PadFxInfo) {
        //初始化，父布局的引用
        binding = holder.viewBinding

        // isGroup picks the bean, and that bean is force-unwrapped, so the selected one must be
        // non-null or convert throws.
        val intensityJson: Brightness = if (data.isGroup) {
            data.groupBean!!.intensityJson
        } else {
            data.nodeBean!!.intensityJson
        }
        rgbFlowJson = if (data.isGroup) {
            data.groupBean!!.rgbFlowJson
        } else {
            data.nodeBean!!.rgbFlowJson
        }

        colorBlockList = rgbFlowJson.colorBlockList
        // Each bind starts editing the first block, which matches the first block being marked
        // selected below.
        currentPosition = 0
        cctType = context.resources.getStringArray(R.array.cct_type);

        //初始化灯光亮度,设置最小值
        binding.pcLightInt.setMinAndMaxValue(0, data.lightDeviceBean.luminance)
        //设置百分比与非百分值
        binding.pcLightInt.setCentile(data.isCentile)
        //设置拖动条输入框的前缀后缀
        binding.pcLightInt.setInputValueType(1)
        binding.pcLightInt.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                trackingTouch: Boolean
            ) {
                onBrightnessChange(progress, fromUser, trackingTouch)
            }
        })
        //设置亮度拖动条的数据
        val i =
            if (data.isCentile) intensityJson.intValue else (intensityJson.intValue * 10) + intensityJson.pointValue
        // In centile mode the progress is intValue as is. Otherwise it is intValue*10 +
        // pointValue, so intValue 12 with pointValue 5 gives progress 125.
        binding.pcLightInt.setProgress(i)

        //设置颜色的长度
        binding.pcLightColorLength.setInputValueType(3)
        binding.pcLightColorLength.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                trackingTouch: Boolean
            ) {
                // The stored length is one below the slider value, so slider 3 stores colorLength
                // 2. The setProgress call below adds the 1 back.
                rgbFlowJson.colorLength = progress - 1
                onFxChange.invoke(rgbFlowJson, isPlay, trackingTouch)
            }
        })
        //设置颜色长度
        binding.pcLightColorLength.setProgress(rgbFlowJson.colorLength + 1)

        //设置颜色数量
        binding.pcLightColorCount.setInputValueType(3)
        binding.pcLightColorCount.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                trackingTouch: Boolean
            ) {
                // changeColorNum grows or trims the list to this count and publishes once itself.
                // The next line then publishes again with the slider's trackingTouch flag.
                rgbFlowJson.colorNumber = progress
                changeColorNum()
                onFxChange.invoke(rgbFlowJson, isPlay, trackingTouch)
            }
        })
        //颜色数量
        if (colorBlockList.isEmpty()) {
            // With no saved blocks, colorNumber blocks are created. Block 0 is red and selected,
            // block 1 is cyan with hue 180, and the rest keep ColorBlock's defaults, so a count of
            // 3 gives red, cyan and one default block.
            for (blockIndex in 0 until rgbFlowJson.colorNumber) {
                val colorBlock = ColorBlock()
                if (blockIndex == 0) {
                    colorBlock.colorValue = Color.parseColor("#ff0000")
                    colorBlock.isSelected = true
                } else if (blockIndex == 1) {
                    colorBlock.colorValue = Color.parseColor("#00ffff")
                    colorBlock.hue = 180
                    colorBlock.isSelected = false
                }
                colorBlockList.add(colorBlock)
            }
        } else {
            //同步滑动条的值与色块的数量
            if (rgbFlowJson.colorNumber != colorBlockList.size) {
                // The count is resynced to the saved block count and published at once with
                // isSeeking false.
                rgbFlowJson.colorNumber = colorBlockList.size
                onFxChange.invoke(rgbFlowJson, isPlay, false)
            }
            colorBlockList.forEach {
                it.isSelected = false
                // colorValue -1 means no display colour is stored, so one is rebuilt from option.
                // Option 1 uses HSV with saturation percent/100 and full value (hue 120, sat 50
                // gives HSV 120, 0.5, 1). Option 0 converts cctValue[index]. Anything else gets a
                // fixed dark grey.
                if (it.colorValue == -1) {
                    when (it.option) {
                        1 -> {
                            it.colorValue =
                                Color.HSVToColor(floatArrayOf(it.hue.toFloat(), it.sat.toFloat() / 100, 1.0f))
                        }

                        0 -> {
                            it.colorValue = Color.parseColor(
                                HSBColorUtil.colorTemperatureToRgb(cctValue[it.index])
                            )
                        }

                        else -> {
                            it.colorValue = Color.parseColor("#222222")
                        }

                    }
                }
            }
            // Only block 0 stays selected, to match currentPosition 0. This line needs at least
            // one saved block, which the else branch ensures.
            colorBlockList[0].isSelected = true
        }

        // Both the count and the list are capped at 10. subList keeps the first ten blocks, so a
        // saved list of 12 loses its last two.
        if (rgbFlowJson.colorNumber > 10) {
            rgbFlowJson.colorNumber = 10
        }
        if (colorBlockList.size > 10) {
            colorBlockList = colorBlockList.subList(0, 10)
        }
        //色块的饱和度同步
        colorSat = colorBlockList[0].sat
        binding.pcOptionSat.setProgress(colorSat)
        //判断模式
        hueAndCctMode = colorBlockList[0].option
        // The capped list is written back and the whole flow is published once per bind.
        rgbFlowJson.colorBlockList = colorBlockList
        onFxChange.invoke(rgbFlowJson, isPlay, false)
        //初始化颜色块列表的布局与管理器,先设置布局管理器
        val manager = GridLayoutManager(context, 5)
        binding.rvColorBlock.layoutManager = manager
        // The adapter gets this same list object. That is why the edits below only need
        // notifyItemChanged for one cell.
        selectColorAdapter = PadFxSelectColorAdapter(colorBlockList)
        binding.rvColorBlock.adapter = selectColorAdapter
        // This is set only after the adapter exists, because the count listener calls
        // changeColorNum, which throws when the adapter is null.
        binding.pcLightColorCount.setProgress(rgbFlowJson.colorNumber)

        //光源类型
        binding.sovSelectLightType.setOnIconClickListener(object : PadSelectOptionView.OnIconClickListener {
            override fun onClickIcon(position: Int, name: String) {
                // For CCT, updateCCT first loads cctPostion from the block's saved index. The
                // colour is then rebuilt from it: index 0 gives dark grey and mode 2, otherwise
                // the temperature colour and mode 0. The result is stored in the block. Choosing
                // HSI only switches the panel and leaves the block unchanged.
                if (position == 0) {
                    updateCCT()
                    val i = cctValue[cctPostion]
                    if (cctPostion == 0) {
                        currentColor = Color.parseColor("#222222")
                        hueAndCctMode = 2
                    } else {
                        currentColor = Color.parseColor(
                            HSBColorUtil.colorTemperatureToRgb(i)
                        )
                        hueAndCctMode = 0
                    }
                    if (currentPosition != -1) {
                        colorBlockList[currentPosition].colorValue = currentColor
                        selectColorAdapter?.let {
                            it.notifyItemChanged(currentPosition)
                        }
                        changeColorBlockTemp(true)
                    }
                } else {
                    hueAndCctMode = 1
                    updateHSI()
                }

            }

        })
        // The initial light type comes from rgbFlowJson.option: 0 selects CCT and any other value
        // selects HSI.
        if (rgbFlowJson.option == 0) {
            holder.viewBinding.sovSelectLightType.setIconListAndDefaultSelect(lightTypes.toMutableList(), 0)
        } else {
            holder.viewBinding.sovSelectLightType.setIconListAndDefaultSelect(lightTypes.toMutableList(), 1)
        }

        //色相
        binding.pcpOptionHue.setActionListener(object : PadControlOnlyHueProgressView.ActionListener {
            // The colour is rebuilt from the new hue and the current colorSat at full value. For
            // example, hue 240 with sat 100 gives HSV 240, 1.0, 1.0, which is pure blue. With
            // currentPosition -1 no block changes and the flow is published as it is.
            override fun onHueChanged(hue: Int, hueColor: Int, fromUser: Boolean, trackingTouch: Boolean) {
                colorHue = hue
                currentColor = Color.HSVToColor(floatArrayOf(colorHue.toFloat(), colorSat.toFloat() / 100, 1.0f))
                binding.pcpOptionHue.changeColorBlock(currentColor)
                hueAndCctMode = 1
                //判断当前的色块
                if (currentPosition != -1) {
                    colorBlockList[currentPosition].colorValue = currentColor
                    selectColorAdapter?.let {
                        it.notifyItemChanged(currentPosition)
                    }
                    changeColorBlockHSI(trackingTouch)
                } else {
                    onFxChange.invoke(rgbFlowJson, isPlay, trackingTouch)
                }
            }
        })
        // This restores the hue control to colorHue, which holds the last hue edit or the value
        // loaded by updateHSI.
        binding.pcpOptionHue.setHueProgress(colorHue)

        //饱和度
        binding.pcOptionSat.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                trackingTouch: Boolean
            ) {
                // This branch has no -1 check, so it relies on currentPosition always being a
                // valid index here. changeColorBlockSat later reads the saturation from the slider
                // view itself.
                colorSat = progress
                currentColor = Color.HSVToColor(floatArrayOf(colorHue.toFloat(), colorSat.toFloat() / 100, 1.0f))
                binding.pcpOptionHue.changeColorBlock(currentColor)
                hueAndCctMode = 1
                colorBlockList[currentPosition].colorValue = currentColor
                selectColorAdapter?.let {
                    it.notifyItemChanged(currentPosition)
                }
                changeColorBlockSat(trackingTouch)
            }
        })
        //冷暖
        binding.psoOptionTemp.setOnIconClickListener(object : PadSelectOptionGridView.OnIconClickListener {

            override fun onClickIcon(position: Int, name: String) {
                // A temperature click records the grid position, builds the colour (position 0
                // means off, mode 2), and lets changeColorBlockTemp save index and temp. Unlike
                // the sliders, it passes true for isSeeking.
                cctPostion = position
                val i = cctValue[position]
                if (position == 0) {
                    currentColor = Color.parseColor("#222222")
                    hueAndCctMode = 2
                } else {
                    currentColor = Color.parseColor(
                        HSBColorUtil.colorTemperatureToRgb(i)
                    )
                    hueAndCctMode = 0
                }
                if (currentPosition != -1) {
                    colorBlockList[currentPosition].colorValue = currentColor
                    selectColorAdapter?.let {
                        it.notifyItemChanged(currentPosition)
                    }
                    changeColorBlockTemp(true)
                }
            }

        })
        //设置默认选中的冷暖位置
        binding.psoOptionTemp.setIconListAndDefaultSelect(cctType.toMutableList(), cctPostion)
        //是否初始化色相
        if (hueAndCctMode == 1) {
            updateHSI()
        } else {
            updateCCT()
        }
        //    ---------------------速度 ---------------------------------
        binding.pcSpeed.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                trackingTouch: Boolean
            ) {
                // Speed is stored as the raw slider value, with no offset.
                rgbFlowJson.speed = progress
                onFxChange.invoke(rgbFlowJson, isPlay, trackingTouch)
            }
        })
        binding.pcSpeed.setProgress(rgbFlowJson.speed)
        //方向
        when (rgbFlowJson.direction) {
            0 -> {
                binding.lyMode1.isSelected = true
                binding.ivMode1.setBackgroundResource(R.mipmap.left_selected)
                binding.tvDirection.text = context.getString(R.string.light_word36)
            }

            1 -> {
                binding.lyMode2.isSelected = true
                binding.ivMode2.setBackgroundResource(R.mipmap.right_selected)
                binding.tvDirection.text = context.getString(R.string.light_word37)

            }

            else -> {
                binding.lyMode3.isSelected = true
                binding.ivMode3.setBackgroundResource(R.mipmap.double_selected)
                binding.tvDirection.text = context.getString(R.string.light_word38)
            }
        }

        // Each direction click selects one option, resets the other two icons, writes the
        // direction code and publishes with isSeeking false.
        binding.lyMode1.setOnClickListener {
            binding.lyMode1.isSelected = true
            binding.lyMode2.isSelected = false
            binding.lyMode3.isSelected = false
            binding.ivMode1.setBackgroundResource(R.mipmap.left_selected)
            binding.ivMode2.setBackgroundResource(R.mipmap.right_select)
            binding.ivMode3.setBackgroundResource(R.mipmap.double_select)
            binding.tvDirection.text = context.getString(R.string.light_word36)
            rgbFlowJson.direction = 0
            onFxChange.invoke(rgbFlowJson, isPlay, false)
        }
        binding.lyMode2.setOnClickListener {
            binding.lyMode1.isSelected = false
            binding.lyMode2.isSelected = true
            binding.lyMode3.isSelected = false
            binding.ivMode1.setBackgroundResource(R.mipmap.left_select)
            binding.ivMode2.setBackgroundResource(R.mipmap.right_selected)
            binding.ivMode3.setBackgroundResource(R.mipmap.double_select)
            binding.tvDirection.text = context.getString(R.string.light_word37)
            rgbFlowJson.direction = 1
            onFxChange.invoke(rgbFlowJson, isPlay, false)
        }
        binding.lyMode3.setOnClickListener {
            binding.lyMode1.isSelected = false
            binding.lyMode2.isSelected = false
            binding.lyMode3.isSelected = true
            binding.ivMode1.setBackgroundResource(R.mipmap.left_select)
            binding.ivMode2.setBackgroundResource(R.mipmap.right_select)
            binding.ivMode3.setBackgroundResource(R.mipmap.double_selected)
            binding.tvDirection.text = context.getString(R.string.light_word38)
            rgbFlowJson.direction = 2
            onFxChange.invoke(rgbFlowJson, isPlay, false)
        }
        //设置播放暂停
        binding.pcPlay.setActionListener(object : PadFxControlPlayView.ActionListener {
            // The qualified name is needed because the parameter isPlay hides the field.
            override fun onAutoPlay(isPlay: Boolean) {
                this@PadFxColorFlowBinder.isPlay = isPlay
                onFxChange.invoke(rgbFlowJson, isPlay, false)
            }
        })
        binding.pcPlay.setAutoPlayMode(isPlay)

        //色块选择监听
        selectColorAdapter!!.setOnItemClickListener { _, _, position ->
            if (ToolUtil.getInstance().isFastClick(ToolUtil.FX_CLICK_SPACE_TIME)) {
                return@setOnItemClickListener
            }
            currentPosition = position
            colorBlockList.forEach {
                it.isSelected = false
            }
            colorBlockList[position].isSelected = true
            selectColorAdapter!!.setList(colorBlockList)
            if (colorBlockList[currentPosition].option == 1) updateHSI() else updateCCT()
            hueAndCctMode = colorBlockList[currentPosition].option

        }

    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int,
    ): PadFxColorFlowBinding {
        return PadFxColorFlowBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Shows the temperature grid, sets option 0 and moves the temperature selection to the current
     * block's saved index.
     */
    private fun updateCCT() {
        visible(binding.llOptionTemps)
        gone(binding.llOptionHueSat)
        rgbFlowJson.option = 0
        binding.sovSelectLightType.setSelectItem(0, false)
        //更新冷暖位置
        cctPostion = colorBlockList[currentPosition].index
        //冷暖
        binding.psoOptionTemp.setSelectItem(cctPostion, true)
    }

    /**
     * Shows the hue/saturation controls, sets option 1 and loads the current block's hue and
     * saturation into colorHue, colorSat and both controls.
     */
    private fun updateHSI() {
        gone(binding.llOptionTemps)
        visible(binding.llOptionHueSat)
        rgbFlowJson.option = 1
        binding.sovSelectLightType.setSelectItem(1, false)
        colorHue = colorBlockList[currentPosition].hue
        colorSat = colorBlockList[currentPosition].sat
        binding.pcOptionSat.setProgress(colorSat)
        binding.pcpOptionHue.setHueProgress(colorHue)
    }

    /**
     * 改变当前的色块颜色块（色相改变）
     * */
    private fun changeColorBlockHSI(isSeeking: Boolean) {
        // Stores the mode, colour and hue on the current block and leaves its saturation
        // untouched. Only the saturation path writes sat.
        colorBlockList[currentPosition].option = hueAndCctMode
        colorBlockList[currentPosition].colorValue = currentColor
        colorBlockList[currentPosition].hue = colorHue
        rgbFlowJson.colorBlockList = colorBlockList
        onFxChange.invoke(rgbFlowJson, isPlay, isSeeking)
    }

    /**
     * 改变当前的色块（冷暖颜色改变）
     * */
    private fun changeColorBlockTemp(isSeeking: Boolean) {
        colorBlockList[currentPosition].option = hueAndCctMode
        colorBlockList[currentPosition].colorValue = currentColor
        colorBlockList[currentPosition].option = hueAndCctMode
        // Mode 2 clears temp to 0 and mode 0 stores the table temperature. Any other mode leaves
        // temp as it was, while index is always set to cctPostion.
        when (hueAndCctMode) {
            2 -> colorBlockList[currentPosition].temp = 0
            0 -> colorBlockList[currentPosition].temp = cctValue[cctPostion]
        }
        colorBlockList[currentPosition].index = cctPostion
        rgbFlowJson.colorBlockList = colorBlockList
        onFxChange.invoke(rgbFlowJson, isPlay, isSeeking)
    }

    /**
     * 改变当前的色块（饱和度颜色改变）
     * */
    private fun changeColorBlockSat(isSeeking: Boolean) {
        // Saturation is read from the slider view rather than from colorSat. This path also saves
        // colorHue, so the block holds both HSV parts.
        colorBlockList[currentPosition].sat = binding.pcOptionSat.progress
        colorBlockList[currentPosition].option = hueAndCctMode
        colorBlockList[currentPosition].hue = colorHue
        rgbFlowJson.colorBlockList = colorBlockList
        onFxChange.invoke(rgbFlowJson, isPlay, isSeeking)
    }

    /**
     * 改变颜色块的数量
     * */
    private fun changeColorNum() {
        // The adapter must exist before the count slider changes. Without it this throws before
        // the list is touched.
        if (selectColorAdapter == null) throw NullPointerException("请先初始化selectColorAdapter，在给色块加减滑条赋值progress")
        // Growing appends red blocks from the current size up to the new count, so going from 3 to
        // 5 adds two. setList then refreshes the grid.
        if (rgbFlowJson.colorNumber > colorBlockList.size) {
            for (i in colorBlockList.size until rgbFlowJson.colorNumber) {
                val colorBlock = ColorBlock()
                colorBlock.colorValue = Color.parseColor("#ff0000")
                colorBlockList.add(colorBlock)
            }
            selectColorAdapter!!.setList(colorBlockList)

        } else
            if (rgbFlowJson.colorNumber < colorBlockList.size) {
                // Shrinking keeps a subList of the first colorNumber blocks, so going from 5 to 2
                // keeps blocks 0 and 1. The selection resets to block 0, the panel switches to
                // that block's mode, and the adapter receives the new list.
                colorBlockList = colorBlockList.subList(0, rgbFlowJson.colorNumber)
                currentPosition = 0
                colorBlockList.forEach { it.isSelected = false }
                colorBlockList[currentPosition].isSelected = true
                if (colorBlockList[currentPosition].option == 1) updateHSI() else updateCCT()
                selectColorAdapter?.setNewInstance(colorBlockList)
            }
        // The flow is always published with the resized list, even when the count did not change.
        rgbFlowJson.colorBlockList = colorBlockList
        onFxChange.invoke(rgbFlowJson, isPlay, false)
    }
}
