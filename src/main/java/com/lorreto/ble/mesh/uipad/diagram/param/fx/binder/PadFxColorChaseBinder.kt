/*
 * Binds the colour-chase effect panel of one list item and turns every control change into an
 * updated FXRgbChaseJson. convert reads the brightness and chase settings from the group or the
 * node bean, depending on isGroup, then fills each control and attaches listeners that change
 * rgbChaseJson in place. Brightness goes out through onBrightnessChange; every other change goes
 * out through onFxChange. The colour blocks live in colorBlockList, which the grid adapter shares
 * and which is written back into rgbChaseJson.colorBlockList after edits. currentPosition picks
 * the block that the CCT and HSI controls edit: updateCCT and updateHSI load that block's stored
 * values into the controls, and the changeColorBlock methods write control values back into it.
 * convert must run before any helper, because it sets binding, rgbChaseJson and the adapter.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFxColorChaseBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.modelfixture.ColorBlock
import com.lorreto.ble.mesh.modelfixture.FXRgbChaseJson
import com.lorreto.ble.mesh.uipad.diagram.param.adapter.PadFxSelectColorAdapter
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlOnlyHueProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView
import com.lorreto.ble.mesh.uipad.diagram.view.PadSelectOptionGridView
import com.lorreto.ble.mesh.uipad.diagram.view.PadSelectOptionView
import com.lorreto.ble.mesh.util.HSBColorUtil
import com.lorreto.ble.mesh.util.ToolUtil

class PadFxColorChaseBinder(
    private val onBrightnessChange: (brightness: Int, isProgressChange: Boolean, isTracking: Boolean) -> Unit,
    private val onFxChange: (fxRgbChaseJson: FXRgbChaseJson, isPlay: Boolean, isTracking: Boolean) -> Unit,
) : QuickViewBindingItemBinder<PadFxInfo, PadFxColorChaseBinding>() {

    /**
     * Chase settings taken from the bound item in convert; the listeners change this object in
     * place and pass it to onFxChange.
     */
    private lateinit var rgbChaseJson: FXRgbChaseJson

    /**
     * Labels for the temperature grid; a click at position p reads cctValue[p], so the order of
     * this array must follow cctValue.
     */
    private lateinit var cctType: Array<String>

    /**
     * Play flag sent with every onFxChange call; it starts true and only pcPlay changes it.
     */
    private var isPlay: Boolean = true

    /**
     * View binding of the holder bound last; the private helpers all write to this one.
     */
    private lateinit var binding: PadFxColorChaseBinding

    /**
     * Colour from the latest hue, saturation or temperature change, copied into the selected
     * block's colorValue.
     */
    private var currentColor: Int = 0

    /**
     * Hue in degrees for Color.HSVToColor; for example, hue 120 with saturation 100 gives pure
     * green.
     */
    private var colorHue = 0

    /**
     * Saturation as a percentage; it is divided by 100 before it reaches HSVToColor, so 50 becomes
     * 0.5.
     */
    private var colorSat = 0

    /**
     * Index into cctValue and into the temperature grid; position 0 gives the dark #222222 colour
     * instead of a converted temperature.
     */
    private var cctPostion = 0

    /**
     * Block edited by the colour controls; it is reset to 0 when blocks are loaded and when the
     * count shrinks.
     */
    private var currentPosition = 0

    // 0 = CCT, 1 = HSI, 2 = CCT 首项（无色温）
    private var hueAndCctMode = 0

    /**
     * Created in convert; changeColorNum throws while it is still null.
     */
    private var selectColorAdapter: PadFxSelectColorAdapter? = null

    /**
     * Same list object that rgbChaseJson.colorBlockList and the adapter hold, so changes to a
     * block show in both.
     */
    private var colorBlockList: MutableList<ColorBlock> = mutableListOf()

    /**
     * Values passed to HSBColorUtil.colorTemperatureToRgb, indexed by cctPostion and by
     * ColorBlock.index.
     */
    private val cctValue = intArrayOf(0, 27, 32, 43, 56, 65, 75)

    /**
     * Tab labels; position 0 runs updateCCT and position 1 runs updateHSI.
     */
    private val lightTypes = arrayOf("CCT", "HSI")

    /**
     * Lazy, so the strings are read from context on first use in convert; the array position
     * equals rgbChaseJson.mode.
     */
    private val realModeTypes by lazy {
        arrayOf(
            context.getString(R.string.light_word58),
            context.getString(R.string.light_word83),
            context.getString(R.string.light_word84)
        )
    }

    override fun convert(holder: BinderVBHolder<PadFxColorChaseBinding>, data: PadFxInfo) {
        binding = holder.viewBinding

        // isGroup decides which bean is read; the !! throws if that bean is null.
        val intensityJson: Brightness = if (data.isGroup) {
            data.groupBean!!.intensityJson
        } else {
            data.nodeBean!!.intensityJson
        }

        rgbChaseJson = if (data.isGroup) {
            data.groupBean!!.rgbChaseJson
        } else {
            data.nodeBean!!.rgbChaseJson
        }

        colorBlockList = rgbChaseJson.colorBlockList

        cctType = context.resources.getStringArray(R.array.cct_type)

        // The brightness slider's upper bound is the device's luminance.
        binding.pcLightInt.setMinAndMaxValue(0, data.lightDeviceBean.luminance)

        binding.pcLightInt.setCentile(data.isCentile)

        binding.pcLightInt.setInputValueType(1)

        binding.pcLightInt.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isTracking: Boolean,
            ) {
                onBrightnessChange.invoke(progress, fromUser, isTracking)
            }
        })

        // In centile mode the progress is the whole value; otherwise it counts tenths, so intValue
        // 45 with pointValue 3 gives progress 453.
        val i = if (data.isCentile) {
            intensityJson.intValue
        } else {
            intensityJson.intValue * 10 + intensityJson.pointValue
        }

        binding.pcLightInt.setProgress(i)

        binding.pcLightColorLength.setInputValueType(3)

        binding.pcLightColorLength.setActionListener(object :
            PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isTracking: Boolean,
            ) {
                // The slider shows the length plus one, so progress 3 stores colorLength 2; the
                // setProgress below does the reverse.
                rgbChaseJson.colorLength = progress - 1
                onFxChange.invoke(rgbChaseJson, isPlay, isTracking)
            }
        })

        binding.pcLightColorLength.setProgress(rgbChaseJson.colorLength + 1)

        binding.pcLightColorCount.setInputValueType(3)

        binding.pcLightColorCount.setActionListener(object :
            PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isTracking: Boolean,
            ) {
                // colorNumber is set first, because changeColorNum compares it with the list size
                // to decide whether to add or cut blocks.
                rgbChaseJson.colorNumber = progress
                changeColorNum()
                onFxChange.invoke(rgbChaseJson, isPlay, isTracking)
            }
        })

        // 初始化颜色块，第一个默认是红色，第二个是青色
        if (colorBlockList.isEmpty()) {
            // Only positions 0 and 1 get explicit colours; later blocks keep the ColorBlock
            // defaults. Block 0 starts selected, matching currentPosition 0.
            for (i in 0 until rgbChaseJson.colorNumber) {
                val colorBlock = ColorBlock()
                when (i) {
                    0 -> {
                        colorBlock.colorValue = Color.parseColor("#ff0000")
                        colorBlock.isSelected = true
                    }
                    1 -> {
                        colorBlock.colorValue = Color.parseColor("#00ffff")
                        colorBlock.hue = 180
                        colorBlock.isSelected = false
                    }
                }
                colorBlockList.add(colorBlock)
            }
        } else {
            // A stored count that differs from the list is replaced by the list size and reported
            // at once.
            if (rgbChaseJson.colorNumber != colorBlockList.size) {
                rgbChaseJson.colorNumber = colorBlockList.size
                onFxChange.invoke(rgbChaseJson, isPlay, false)
            }

            for (colorBlock in colorBlockList) {
                colorBlock.isSelected = false
                // A block whose colorValue is -1 gets its display colour rebuilt from its option:
                // 0 converts cctValue[index], 1 uses hue and saturation at full value, and any
                // other option gets dark grey.
                if (colorBlock.colorValue == -1) {
                    when (colorBlock.option) {
                        0 -> {
                            colorBlock.colorValue =
                                Color.parseColor(
                                    HSBColorUtil.colorTemperatureToRgb(
                                        cctValue.get(
                                            colorBlock.index
                                        )
                                    )
                                )
                        }
                        1 -> {
                            colorBlock.colorValue = Color.HSVToColor(
                                floatArrayOf(
                                    colorBlock.hue.toFloat(),
                                    colorBlock.sat.toFloat() / 100F,
                                    1f
                                )
                            )
                        }
                        else -> {
                            colorBlock.colorValue = Color.parseColor("#222222")
                        }
                    }
                }
            }
            // Loading existing blocks always selects the first one.
            currentPosition = 0
            colorBlockList[0].isSelected = true
        }

        // The count and the list are each capped at ten; subList keeps the first ten as a view
        // backed by the old list.
        if (rgbChaseJson.colorNumber > 10) {
            rgbChaseJson.colorNumber = 10
        }
        if (colorBlockList.size > 10) {
            colorBlockList = colorBlockList.subList(0, 10)
        }

        // 取出第一个色块的饱和度
        colorSat = colorBlockList[0].sat
        // The saturation slider is seeded from block 0, the block that starts selected.
        binding.pcOptionSat.setProgress(colorSat)

        // Block 0's option decides whether updateHSI or updateCCT shows the first panel further
        // down.
        hueAndCctMode = colorBlockList[0].option

        // Writes the possibly trimmed list back before the report that follows.
        rgbChaseJson.colorBlockList = colorBlockList

        // 第一个颜色可能会修改，所以需要回调
        onFxChange.invoke(rgbChaseJson, isPlay, false)

        // Five columns, so the ten blocks allowed at most fill two rows.
        val manager = GridLayoutManager(context, 5)
        binding.rvColorBlock.layoutManager = manager
        selectColorAdapter = PadFxSelectColorAdapter(colorBlockList)
        binding.rvColorBlock.adapter = selectColorAdapter
        // Set only after selectColorAdapter exists, because the count listener calls
        // changeColorNum, which throws while the adapter is null.
        binding.pcLightColorCount.setProgress(rgbChaseJson.colorNumber)
        binding.sovSelectLightType.setOnIconClickListener(object :
            PadSelectOptionView.OnIconClickListener {
            override fun onClickIcon(position: Int, name: String) {
                // Switching to CCT loads the selected block's index into cctPostion, then
                // recolours that block exactly as a click on that temperature would.
                if (position == 0) {
                    // cct
                    updateCCT()
                    val cct = cctValue[cctPostion]
                    if (cctPostion == 0) {
                        currentColor = Color.parseColor("#222222")
                        hueAndCctMode = 2
                    } else {
                        currentColor =
                            Color.parseColor(HSBColorUtil.colorTemperatureToRgb(cct))
                        hueAndCctMode = 0
                    }
                    if (currentPosition != -1) {
                        colorBlockList[currentPosition].colorValue = currentColor
                        selectColorAdapter?.notifyItemChanged(currentPosition)
                        changeColorBlockTemp(true)
                    }

                } else {
                    // hsi
                    hueAndCctMode = 1
                    updateHSI()
                }
            }
        })

        // The stored option picks the starting tab; updateCCT or updateHSI sets it again further
        // down.
        if (rgbChaseJson.option == 0) {
            holder.viewBinding.sovSelectLightType.setIconListAndDefaultSelect(lightTypes.toMutableList(), 0)
        } else {
            holder.viewBinding.sovSelectLightType.setIconListAndDefaultSelect(lightTypes.toMutableList(), 1)
        }

        binding.pcpOptionHue.setActionListener(object :
            PadControlOnlyHueProgressView.ActionListener {
            override fun onHueChanged(
                hue: Int,
                hueColor: Int,
                fromUser: Boolean,
                isTracking: Boolean,
            ) {
                // Builds the colour from the new hue and the current saturation at full value,
                // then writes it into the selected block and reports the change.
                colorHue = hue
                currentColor =
                    Color.HSVToColor(floatArrayOf(colorHue.toFloat(), colorSat.toFloat() / 100F, 1f))
                binding.pcpOptionHue.changeColorBlock(currentColor)
                hueAndCctMode = 1
                if (currentPosition != -1) {
                    colorBlockList[currentPosition].colorValue = currentColor
                    selectColorAdapter?.notifyItemChanged(currentPosition)
                    changeColorBlockHSI(isTracking)
                } else {
                    onFxChange.invoke(rgbChaseJson, isPlay, isTracking)
                }
            }
        })
        // Seeds the slider with the current colorHue; updateHSI later replaces it with the
        // selected block's hue.
        binding.pcpOptionHue.setHueProgress(colorHue)

        binding.pcOptionSat.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isTracking: Boolean,
            ) {
                // colorSat is updated before the colour is rebuilt, so the new colour uses the new
                // saturation and the current hue.
                colorSat = progress
                currentColor =
                    Color.HSVToColor(floatArrayOf(colorHue.toFloat(), colorSat.toFloat() / 100F, 1f))
                binding.pcpOptionHue.changeColorBlock(currentColor)
                hueAndCctMode = 1
                colorBlockList[currentPosition].colorValue = currentColor
                selectColorAdapter?.notifyItemChanged(currentPosition)
                changeColorBlockSat(isTracking)
            }
        })

        binding.psoOptionTemp.setOnIconClickListener(object :
            PadSelectOptionGridView.OnIconClickListener {
            override fun onClickIcon(position: Int, name: String) {
                // Temperature click: position 0 gives #222222 and mode 2; any other position
                // converts cctValue[position] and uses mode 0. For example, position 3 converts
                // 43.
                cctPostion = position

                val cct = cctValue[cctPostion]
                if (cctPostion == 0) {
                    currentColor = Color.parseColor("#222222")
                    hueAndCctMode = 2
                } else {
                    currentColor =
                        Color.parseColor(HSBColorUtil.colorTemperatureToRgb(cct))
                    hueAndCctMode = 0
                }

                if (currentPosition != -1) {
                    colorBlockList[currentPosition].colorValue = currentColor
                    selectColorAdapter?.notifyItemChanged(currentPosition)
                    changeColorBlockTemp(true)
                }
            }
        })
        // The grid starts at cctPostion, which updateCCT then sets from the selected block.
        binding.psoOptionTemp.setIconListAndDefaultSelect(cctType.toMutableList(), cctPostion)

        // 在初始化时，将第一个色块展示出来
        if (hueAndCctMode == 1) {
            updateHSI()
        } else {
            updateCCT()
        }

        binding.psoOptionRealMode.setOnIconClickListener(object :
            PadSelectOptionView.OnIconClickListener {
            override fun onClickIcon(position: Int, name: String) {
                // The clicked position is stored as the mode; it matches the realModeTypes order.
                rgbChaseJson.mode = position
                onFxChange.invoke(rgbChaseJson, isPlay, false)
            }
        })
        binding.psoOptionRealMode.setIconListAndDefaultSelect(realModeTypes.toMutableList(), rgbChaseJson.mode)

        binding.pcSpeed.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isTracking: Boolean,
            ) {
                rgbChaseJson.speed = progress
                onFxChange.invoke(rgbChaseJson, isPlay, isTracking)
            }
        })
        // The speed is stored as the raw slider progress and restored the same way.
        binding.pcSpeed.setProgress(rgbChaseJson.speed)


        // Direction 0 means left and 1 means right; any other value shows the third option. Only
        // the matching view is marked here, and the click handlers below set all three.
        when (rgbChaseJson.direction) {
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
        binding.lyMode1.setOnClickListener {
            binding.lyMode1.isSelected = true
            binding.lyMode2.isSelected = false
            binding.lyMode3.isSelected = false
            binding.ivMode1.setBackgroundResource(R.mipmap.left_selected)
            binding.ivMode2.setBackgroundResource(R.mipmap.right_select)
            binding.ivMode3.setBackgroundResource(R.mipmap.double_select)
            binding.tvDirection.text = context.getString(R.string.light_word36)
            rgbChaseJson.direction = 0
            onFxChange.invoke(rgbChaseJson, isPlay, false)
        }

        binding.lyMode2.setOnClickListener {
            binding.lyMode1.isSelected = false
            binding.lyMode2.isSelected = true
            binding.lyMode3.isSelected = false
            binding.ivMode1.setBackgroundResource(R.mipmap.left_select)
            binding.ivMode2.setBackgroundResource(R.mipmap.right_selected)
            binding.ivMode3.setBackgroundResource(R.mipmap.double_select)
            binding.tvDirection.text = context.getString(R.string.light_word37)
            rgbChaseJson.direction = 1
            onFxChange.invoke(rgbChaseJson, isPlay, false)
        }
        binding.lyMode3.setOnClickListener {
            binding.lyMode1.isSelected = false
            binding.lyMode2.isSelected = false
            binding.lyMode3.isSelected = true
            binding.ivMode1.setBackgroundResource(R.mipmap.left_select)
            binding.ivMode2.setBackgroundResource(R.mipmap.right_select)
            binding.ivMode3.setBackgroundResource(R.mipmap.double_selected)
            binding.tvDirection.text = context.getString(R.string.light_word38)
            rgbChaseJson.direction = 2
            onFxChange.invoke(rgbChaseJson, isPlay, false)
        }

        // The flag is kept on the binder so that later onFxChange calls carry the same play state.
        binding.pcPlay.setActionListener(object : PadFxControlPlayView.ActionListener {
            override fun onAutoPlay(isPlay: Boolean) {
                this@PadFxColorChaseBinder.isPlay = isPlay
                onFxChange.invoke(rgbChaseJson, isPlay, false)
            }
        })
        binding.pcPlay.setAutoPlayMode(isPlay)

        // 颜色块点击事件
        selectColorAdapter!!.setOnItemClickListener { _, _, position ->
            if(ToolUtil.getInstance().isFastClick(ToolUtil.FX_CLICK_SPACE_TIME)){
                // Clicks that come faster than FX_CLICK_SPACE_TIME are ignored.
                return@setOnItemClickListener
            }

            // Only the clicked block stays selected; setList redraws the grid with that selection.
            currentPosition = position
            for (colorBlock in colorBlockList) {
                colorBlock.isSelected = false
            }
            colorBlockList[currentPosition].isSelected = true
            selectColorAdapter!!.setList(colorBlockList)

            // 当切换颜色后重新调整饱和度和色调
            if (colorBlockList[currentPosition].option == 1) {
                // hsi
                updateHSI()
            } else {
                // cct
                updateCCT()
            }
            // The mode follows the newly selected block, so the next temperature or hue edit
            // starts from that block's kind.
            hueAndCctMode = colorBlockList[currentPosition].option
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): PadFxColorChaseBinding {
        // Inflated without attaching to the parent, because the RecyclerView attaches the item
        // view itself.
        return PadFxColorChaseBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Shows the temperature panel, sets the effect option to 0 and selects the grid cell stored in
     * the selected block's index, so the controls match that block.
     */
    private fun updateCCT() {
        binding.llOptionTemps.visible()
        binding.llOptionHueSat.gone()
        rgbChaseJson.option = 0
        binding.sovSelectLightType.setSelectItem(0, false)
        cctPostion = colorBlockList[currentPosition].index
        binding.psoOptionTemp.setSelectItem(cctPostion, true)
    }

    /**
     * Shows the hue and saturation panel, sets the effect option to 1 and loads the selected
     * block's hue and saturation into the fields and sliders.
     */
    private fun updateHSI() {
        binding.llOptionTemps.gone()
        binding.llOptionHueSat.visible()
        rgbChaseJson.option = 1
        binding.sovSelectLightType.setSelectItem(1, false)
        // Restores the hue slider and saturation from the selected block.
        colorHue = colorBlockList[currentPosition].hue
        colorSat = colorBlockList[currentPosition].sat
        binding.pcOptionSat.setProgress(colorSat)
        binding.pcpOptionHue.setHueProgress(colorHue)
    }

    /**
     * 当调整HSI时，实时修改当前选中的色块
     */
    private fun changeColorBlockHSI(isTracking: Boolean) {
        // Stores the mode, colour and hue in the selected block; saturation is stored separately
        // by changeColorBlockSat.
        colorBlockList[currentPosition].option = hueAndCctMode
        colorBlockList[currentPosition].colorValue = currentColor
        colorBlockList[currentPosition].hue = colorHue
        rgbChaseJson.colorBlockList = colorBlockList
        onFxChange.invoke(rgbChaseJson, isPlay, isTracking)
    }

    /**
     * 当调整Temp时，实时修改当前选中的色块
     */
    private fun changeColorBlockTemp(isTracking: Boolean) {
        // Sets temp to 0 for mode 2 and to cctValue[cctPostion] for mode 0; index is always set,
        // so updateCCT can restore the cell later. For example, cctPostion 3 stores temp 43 and
        // index 3.
        colorBlockList[currentPosition].option = hueAndCctMode
        colorBlockList[currentPosition].colorValue = currentColor

        colorBlockList[currentPosition].option = hueAndCctMode
        when (hueAndCctMode) {
            2 -> {
                colorBlockList[currentPosition].temp = 0
            }
            0 -> {
                colorBlockList[currentPosition].temp = cctValue[cctPostion]
            }
        }
        colorBlockList[currentPosition].index = cctPostion

        rgbChaseJson.colorBlockList = colorBlockList
        onFxChange.invoke(rgbChaseJson, isPlay, isTracking)
    }

    /**
     * 当调整Sat时，实时修改当前选中的色块
     */
    private fun changeColorBlockSat(isTracking: Boolean) {
        // Saturation is read back from the slider, which holds the same value its listener has
        // just copied into colorSat.
        colorBlockList.get(currentPosition).sat = binding.pcOptionSat.progress
        colorBlockList[currentPosition].option = hueAndCctMode
        colorBlockList[currentPosition].hue = colorHue
        rgbChaseJson.colorBlockList = colorBlockList
        onFxChange.invoke(rgbChaseJson, isPlay, isTracking)
    }

    /**
     * 增加或减少颜色块的个数
     */
    private fun changeColorNum() {
        if (selectColorAdapter == null) {
            // Stops here when the adapter has not been created yet.
            throw NullPointerException("\u8bf7\u5148\u521d\u59cb\u5316selectColorAdapter\uff0c\u5728\u7ed9\u8272\u5757\u52a0\u51cf\u6ed1\u6761\u8d4b\u503cprogress")
        }
        // 大于一开始的结点，说明增加了
        if (rgbChaseJson.colorNumber > colorBlockList.size) {
            // 添加颜色块

            var i = colorBlockList.size
            // Each new block starts red; growing from 3 to 5 adds red blocks at positions 3 and 4.
            while (i < rgbChaseJson.colorNumber) {
                val colorBlock = ColorBlock()
                colorBlock.colorValue = Color.parseColor("#ff0000")
                colorBlockList.add(colorBlock)
                i++
            }
            selectColorAdapter!!.setList(colorBlockList)
        } else if (rgbChaseJson.colorNumber < colorBlockList.size) {

            // 当前颜色块的长度变小了，需要切掉一部分

            colorBlockList = colorBlockList.subList(0, rgbChaseJson.colorNumber)

            currentPosition = 0
            for (colorBlock in colorBlockList) {
                colorBlock.isSelected = false
            }
            colorBlockList[currentPosition].isSelected = true

            if (colorBlockList[currentPosition].option == 1) {
                // hsi
                updateHSI()
            } else {
                // cct
                updateCCT()
            }
            selectColorAdapter!!.setNewInstance(colorBlockList)
        }

        // Writes the list back whether it grew, shrank or stayed the same, then reports the change
        // without tracking.
        rgbChaseJson.colorBlockList = colorBlockList

        onFxChange.invoke(rgbChaseJson, isPlay, false)
    }
}
