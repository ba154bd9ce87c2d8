/*
 * Binds one fade-in effect item from a PadFxInfo to a panel of sliders, option grids and a grid of
 * color blocks, and reports each edit through two callbacks. convert picks the node or group
 * settings and cuts the block list to at most ten entries. It then fills the controls and attaches
 * listeners that change the shared rgbFadeInJson and the selected block, then pass that object to
 * onFxChange. Brightness edits skip that object and go straight to onBrightnessChange. The private
 * helpers switch between the temperature and hue/saturation panels and copy the panel's color,
 * mode and values into the block at currentPosition, so they rely on convert having set binding,
 * rgbFadeInJson and the adapter first.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFxColorFadeInBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.modelfixture.ColorBlock
import com.lorreto.ble.mesh.modelfixture.FXRgbFadeInJson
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
 * Holds editing state in fields rather than per holder, so the helper methods always act on the
 * item most recently passed to convert.
 */
class PadFxColorFadeInBinder(
    private val onBrightnessChange: (progress: Int, fromUser: Boolean, isSeeking: Boolean) -> Unit,
    private val onFxChange: (FXRgbFadeInJson, isPlay: Boolean, isSeeking: Boolean) -> Unit
) : QuickViewBindingItemBinder<PadFxInfo, PadFxColorFadeInBinding>() {

    /**
     * Created in convert before the color-count slider gets its first value; changeColorNum throws
     * if it is still null.
     */
    private var selectColorAdapter: PadFxSelectColorAdapter? = null
    /**
     * Binding of the last converted holder; the helpers and listeners all draw through it.
     */
    private lateinit var binding: PadFxColorFadeInBinding
    /**
     * Shared effect object that every listener changes in place and then hands to onFxChange.
     */
    private lateinit var rgbFadeInJson: FXRgbFadeInJson
    /**
     * Labels for both temperature grids, loaded from resources on each convert.
     */
    private lateinit var cctType: Array<String>
    /**
     * Same object as rgbFadeInJson.backgroud; background listeners edit it and assign it back
     * before reporting.
     */
    private lateinit var backGroudColorBlock: ColorBlock

    /**
     * Saturation is kept on a 0 to 100 scale and divided by 100 when building an HSV color.
     */
    private var colorSat: Int = 0
    private var bkColorSat: Int = 0

    private var colorHue: Int = 0
    private var currentColor: Int = 0
    private var currentBkColor: Int = 0
    private var bkColorHue: Int = 0

    //0 CCT  1 HSI  2 white
    private var hueAndCctMode: Int = 0

    /**
     * Index into cctValue and into the foreground temperature grid.
     */
    private var cctPostion: Int = 0
    private var bkCctPosition: Int = 0

    /**
     * Index of the selected block in colorBlockList; convert and changeColorNum reset it to 0.
     */
    private var currentPosition: Int = 0
    /**
     * Starts true and keeps its value across convert calls, since the binder instance is reused.
     */
    private var isPlay: Boolean = true


    /**
     * Same list instance as rgbFadeInJson.colorBlockList until a subList cut replaces it; each
     * change is stored back on the effect object.
     */
    private var colorBlockList: MutableList<ColorBlock> = mutableListOf()

    /**
     * Indexed by temperature grid position; position 0 is handled as white instead of being
     * converted to a color.
     */
    private var cctValue = intArrayOf(0, 27, 32, 43, 56, 65, 75)
    /**
     * Index 0 and 1 match the option values 0 and 1 that the panel helpers write to
     * rgbFadeInJson.option.
     */
    private val lightTypes = arrayOf("CCT", "HSI")
    /**
     * Reads the effect settings, fixes up the block list, fills every control and attaches
     * listeners; it also reports the normalized state once through onFxChange before any user
     * input.
     */
    override fun convert(
        holder: BinderVBHolder<PadFxColorFadeInBinding>,
        data: PadFxInfo
    ) {
        this.binding = holder.viewBinding
        // isGroup chooses which bean supplies both the intensity and the fade-in settings.
        val intensityJson =
            if (data.isGroup) data.groupBean!!.intensityJson else data.nodeBean!!.intensityJson
        rgbFadeInJson =
            if (data.isGroup) data.groupBean!!.rgbFadeInJson else data.nodeBean!!.rgbFadeInJson
        colorBlockList = rgbFadeInJson.colorBlockList
        cctType = context.resources.getStringArray(R.array.cct_type)

        this.backGroudColorBlock = rgbFadeInJson.backgroud
        bkCctPosition = rgbFadeInJson.backgroud!!.index

        bkColorHue = backGroudColorBlock.hue
        bkColorSat = backGroudColorBlock.sat

        binding.pcLightInt.setMinAndMaxValue(0, data.lightDeviceBean.luminance)
        binding.pcLightInt.setCentile(data.isCentile)
        binding.pcLightInt.setInputValueType(1)
        binding.pcLightInt.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                onBrightnessChange.invoke(progress, fromUser, isSeeking)
            }
        })
        // Without centile mode the slider works in tenths: intValue 5 and pointValue 3 give
        // progress 53.
        val intensity = if (data.isCentile) {
            intensityJson.intValue
        } else {
            intensityJson.intValue * 10 + intensityJson.pointValue
        }
        binding.pcLightInt.setProgress(intensity)
        binding.pcLightColorLength.setInputValueType(3)
        binding.pcLightColorLength.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                // The slider shows colorLength plus one, so progress 1 stores 0, and the
                // setProgress call below adds the one back.
                rgbFadeInJson.colorLength = progress - 1
                onFxChange.invoke(rgbFadeInJson, isPlay, isSeeking)
            }
        })
        binding.pcLightColorLength.setProgress(rgbFadeInJson.colorLength + 1)

        binding.pcLightColorCount.setInputValueType(3)
        // This listener calls changeColorNum, which needs selectColorAdapter, so this slider's
        // setProgress waits until after the adapter is created.
        binding.pcLightColorCount.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                rgbFadeInJson.colorNumber = progress
                changeColorNum()
                onFxChange.invoke(rgbFadeInJson, isPlay, isSeeking)
            }
        })

        // A new effect gets colorNumber blocks: the first is red and selected, the second has hue
        // 180; blocks beyond two keep ColorBlock's own defaults.
        if (colorBlockList.isEmpty()) {
            for (index in 0 until rgbFadeInJson.colorNumber) {
                colorBlockList.add(
                    ColorBlock().apply {
                        when (index) {
                            0 -> {
                                colorValue = Color.parseColor("#ff0000")
                                isSelected = true
                            }
                            1 -> {
                                colorValue = Color.parseColor("#00ffff")
                                hue = 180
                                isSelected = false
                            }
                        }
                    }
                )
            }
        } else {
            // A saved list wins over the stored count, and the corrected count is reported at
            // once.
            if (rgbFadeInJson.colorNumber != colorBlockList.size) {
                rgbFadeInJson.colorNumber = colorBlockList.size
                onFxChange.invoke(rgbFadeInJson, isPlay, false)
            }
            colorBlockList.forEach { colorBlock ->
                colorBlock.isSelected = false
                // A colorValue of -1 means no display color is stored, so one is rebuilt from the
                // block's mode: a temperature lookup by index, hue and saturation at full
                // brightness, or dark gray for white.
                if (colorBlock.colorValue == -1) {
                    when (colorBlock.option) {
                        0 -> {
                            val temp = cctValue[colorBlock.index]
                            colorBlock.colorValue =
                                Color.parseColor(HSBColorUtil.colorTemperatureToRgb(temp))
                        }
                        1 -> {
                            colorBlock.colorValue = Color.HSVToColor(
                                floatArrayOf(
                                    colorBlock.hue.toFloat(),
                                    colorBlock.sat.toFloat() / 100,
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
            colorBlockList[0].isSelected = true
        }
        // Caps both the count and the list at ten; the grid below holds them in two rows of five.
        if (rgbFadeInJson.colorNumber > 10) {
            rgbFadeInJson.colorNumber = 10
        }
        if (colorBlockList.size > 10) {
            colorBlockList = colorBlockList.subList(0, 10)
        }
        // Editing always starts on the first block, so the saturation slider and the mode come
        // from block 0.
        currentPosition = 0
        colorSat = colorBlockList[0].sat
        binding.pcOptionSat.setProgress(colorSat)
        hueAndCctMode = colorBlockList[0].option
        rgbFadeInJson.colorBlockList = colorBlockList
        // Reports the normalized list even when nothing was changed.
        onFxChange.invoke(rgbFadeInJson, isPlay, false)

        val manager = GridLayoutManager(context, 5)
        binding.rvColorBlock.layoutManager = manager
        selectColorAdapter = PadFxSelectColorAdapter(colorBlockList)
        binding.rvColorBlock.adapter = selectColorAdapter
        binding.pcLightColorCount.setProgress(rgbFadeInJson.colorNumber)

        binding.sovSelectLightType.setOnIconClickListener(object : PadSelectOptionView.OnIconClickListener {
            override fun onClickIcon(position: Int, name: String) {
                // Choosing CCT reloads cctPostion from the selected block's index, then recolors
                // and stores that block as white or as a temperature.
                if (position == 0) {//CCT
                    updateCCT()
                    val temp = cctValue[cctPostion]
                    if (cctPostion == 0) {//chang white
                        currentColor = Color.parseColor("#222222")
                        hueAndCctMode = 2
                    } else {
                        currentColor = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(temp))
                        hueAndCctMode = 0
                    }
                    if (currentPosition != -1) {
                        colorBlockList[currentPosition].apply {
                            colorValue = currentColor
                        }
                        selectColorAdapter?.notifyItemChanged(currentPosition)
                        // This passes true as the isSeeking flag, unlike the other reports from
                        // clicks.
                        changeColorBlockTemp(true)
                    }
                } else {//HSI
                    // Choosing HSI only switches the panel; the block is not changed until a hue
                    // or saturation edit.
                    hueAndCctMode = 1
                    updateHSI()
                }
            }
        })

        // Any option other than 0 opens the selector on HSI.
        if (rgbFadeInJson.option == 0) {
            holder.viewBinding.sovSelectLightType.setIconListAndDefaultSelect(
                lightTypes.toMutableList(),
                0
            )
        } else {
            holder.viewBinding.sovSelectLightType.setIconListAndDefaultSelect(
                lightTypes.toMutableList(),
                1
            )
        }
        binding.pcpOptionHue.setActionListener(object :
            PadControlOnlyHueProgressView.ActionListener {
            override fun onHueChanged(
                hue: Int,
                hueColor: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                colorHue = hue
                // Hue with the current saturation at full brightness: hue 120 and saturation 50
                // give HSV(120, 0.5, 1).
                currentColor = Color.HSVToColor(
                    floatArrayOf(
                        colorHue.toFloat(),
                        colorSat.toFloat() / 100,
                        1f
                    )
                )
                binding.pcpOptionHue.changeColorBlock(currentColor)
                hueAndCctMode = 1
                // With no selected block the effect is still reported, but no block changes.
                if (currentPosition != -1) {
                    colorBlockList[currentPosition].colorValue = currentColor
                    selectColorAdapter?.notifyItemChanged(currentPosition)
                    changeColorBlockHSI(isSeeking)
                } else {
                    onFxChange.invoke(rgbFadeInJson, isPlay, isSeeking)
                }
            }

        })
        binding.pcpOptionHue.setHueProgress(colorHue)

        binding.pcOptionSat.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                // The same color is built as in the hue listener, only with the new saturation;
                // unlike the hue listener this one has no currentPosition check.
                colorSat = progress
                currentColor = Color.HSVToColor(
                    floatArrayOf(
                        colorHue.toFloat(),
                        colorSat.toFloat() / 100,
                        1f
                    )
                )
                binding.pcpOptionHue.changeColorBlock(currentColor)
                hueAndCctMode = 1
                colorBlockList[currentPosition].colorValue = currentColor
                selectColorAdapter?.notifyItemChanged(currentPosition)
                changeColorBlockSat(isSeeking)
            }
        })

        binding.psoOptionTemp.setOnIconClickListener(object : PadSelectOptionGridView.OnIconClickListener {
            override fun onClickIcon(position: Int, name: String) {
                // Grid position 0 gives dark gray and mode 2; other positions give a temperature
                // color and mode 0.
                cctPostion = position
                val temp = cctValue[position]
                if (position == 0) {
                    currentColor = Color.parseColor("#222222")
                    hueAndCctMode = 2
                } else {
                    currentColor = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(temp))
                    hueAndCctMode = 0
                }
                if (currentPosition != -1) {
                    colorBlockList[currentPosition].colorValue = currentColor
                    selectColorAdapter?.notifyItemChanged(currentPosition)
                    changeColorBlockTemp(true)
                }
            }

        })
        binding.psoOptionTemp.setIconListAndDefaultSelect(cctType.toMutableList(), cctPostion)
        // Modes 0 and 2 both open the temperature panel, using block 0's index as the grid
        // selection.
        if (hueAndCctMode == 1) {//hsi
            updateHSI()
        } else {//cct
            updateCCT()
        }
        binding.pcSpeed.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                rgbFadeInJson.speed = progress
                onFxChange.invoke(rgbFadeInJson, isPlay, isSeeking)
            }
        })
        binding.pcSpeed.setProgress(rgbFadeInJson.speed)
        // Direction values other than 0 and 1 are shown as the third mode.
        when (rgbFadeInJson.direction) {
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
        // Each direction click selects only its own row, swaps the three icons, and stores 0, 1 or
        // 2.
        binding.lyMode1.setOnClickListener {
            binding.lyMode1.isSelected = true
            binding.lyMode2.isSelected = false
            binding.lyMode3.isSelected = false
            binding.ivMode1.setBackgroundResource(R.mipmap.left_selected)
            binding.ivMode2.setBackgroundResource(R.mipmap.right_select)
            binding.ivMode3.setBackgroundResource(R.mipmap.double_select)
            binding.tvDirection.text = context.getString(R.string.light_word36)
            rgbFadeInJson.direction = 0
            onFxChange.invoke(rgbFadeInJson, isPlay, false)
        }
        binding.lyMode2.setOnClickListener {
            binding.lyMode1.isSelected = false
            binding.lyMode2.isSelected = true
            binding.lyMode3.isSelected = false
            binding.ivMode1.setBackgroundResource(R.mipmap.left_select)
            binding.ivMode2.setBackgroundResource(R.mipmap.right_selected)
            binding.ivMode3.setBackgroundResource(R.mipmap.double_select)
            binding.tvDirection.text = context.getString(R.string.light_word37)
            rgbFadeInJson.direction = 1
            onFxChange.invoke(rgbFadeInJson, isPlay, false)
        }
        binding.lyMode3.setOnClickListener {
            binding.lyMode1.isSelected = false
            binding.lyMode2.isSelected = false
            binding.lyMode3.isSelected = true
            binding.ivMode1.setBackgroundResource(R.mipmap.left_select)
            binding.ivMode2.setBackgroundResource(R.mipmap.right_select)
            binding.ivMode3.setBackgroundResource(R.mipmap.double_selected)
            binding.tvDirection.text = context.getString(R.string.light_word38)
            rgbFadeInJson.direction = 2
            onFxChange.invoke(rgbFadeInJson, isPlay, false)
        }
        //backGroud
        // Setting the saved hue and saturation below fires the listeners; while binding they
        // only redraw the swatch, so a temperature or white background stays as saved.
        var isBindingBk = true
        binding.pcpHueBk.setActionListener(object : PadControlOnlyHueProgressView.ActionListener {
            override fun onHueChanged(
                hue: Int,
                hueColor: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                // The swatch preview uses the stored background saturation, so bkColorSat must be
                // loaded before setHueProgress runs below.
                currentBkColor = hueColor
                bkColorHue = hue
                val colorValue = Color.HSVToColor(
                    floatArrayOf(
                        bkColorHue.toFloat(),
                        bkColorSat.toFloat() / 100,
                        1f
                    )
                )
                binding.pcpHueBk.changeColorBlock(colorValue)
                if (isBindingBk) return
                // A hue or saturation edit turns the background into an HSI color, dropping a
                // temperature or white setting.
                backGroudColorBlock.option = 1
                backGroudColorBlock.hue = bkColorHue
                rgbFadeInJson.backgroud = backGroudColorBlock
                onFxChange.invoke(rgbFadeInJson, isPlay, isSeeking)
            }
        })
        binding.pcpHueBk.setHueProgress(backGroudColorBlock.hue)

        binding.pcSatBk.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                bkColorSat = progress
                val colorValue = Color.HSVToColor(
                    floatArrayOf(
                        bkColorHue.toFloat(),
                        bkColorSat.toFloat() / 100,
                        1f
                    )
                )
                binding.pcpHueBk.changeColorBlock(colorValue)
                if (isBindingBk) return
                backGroudColorBlock.option = 1
                backGroudColorBlock.sat = bkColorSat
                rgbFadeInJson.backgroud = backGroudColorBlock

                onFxChange.invoke(rgbFadeInJson, isPlay, isSeeking)
            }

        })
        binding.pcSatBk.setProgress(backGroudColorBlock.sat)
        isBindingBk = false

        binding.psoTempBk.setOnIconClickListener(object : PadSelectOptionGridView.OnIconClickListener {
            override fun onClickIcon(position: Int, name: String) {
                // Position 0 stores the background as white, option 2; others as temperature,
                // option 0; temp gets cctValue at that position.
                bkCctPosition = position
                backGroudColorBlock.index = position
                if (position == 0) {
                    backGroudColorBlock.option = 2
                } else {
                    backGroudColorBlock.option = 0
                }
                backGroudColorBlock.temp = cctValue[bkCctPosition]
                rgbFadeInJson.backgroud = backGroudColorBlock
                onFxChange.invoke(rgbFadeInJson, isPlay, false)
            }

        })
        // The background grid is given its list with bkCctPosition as the default selection.
        binding.psoTempBk.setIconListAndDefaultSelect(cctType.toMutableList(), bkCctPosition)
        // The new play state is stored first so later reports from other controls carry it.
        binding.pcPlay.setActionListener(object : PadFxControlPlayView.ActionListener {
            override fun onAutoPlay(autoPlay: Boolean) {
                this@PadFxColorFadeInBinder.isPlay = autoPlay
                onFxChange.invoke(rgbFadeInJson, autoPlay, false)
            }
        })
        binding.pcPlay.setAutoPlayMode(isPlay)
        // Clicks closer together than the fast-click interval are ignored.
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
            // The panel helpers run before hueAndCctMode is updated; neither reads that field, so
            // the order is harmless.
            if (colorBlockList[currentPosition].option == 1) {
                updateHSI()
            } else {
                updateCCT()
            }
            hueAndCctMode = colorBlockList[currentPosition].option
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PadFxColorFadeInBinding {
        return PadFxColorFadeInBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Shows the temperature panel, marks the effect as option 0, and selects the grid item for the
     * current block's index. It sends nothing to onFxChange; the new option reaches the callback
     * with the next report.
     */
    private fun updateCCT() {
        //cct
        binding.llOptionTemps.visible()
        binding.llOptionHueSat.gone()
        rgbFadeInJson.option = 0
        binding.sovSelectLightType.setSelectItem(0, false)
        cctPostion = colorBlockList[currentPosition].index
        binding.psoOptionTemp.setSelectItem(cctPostion, true)
    }

    /**
     * Shows the hue/saturation panel and marks the effect as option 1. The hue and saturation
     * sliders are moved to the selected block's values.
     */
    private fun updateHSI() {
        binding.llOptionTemps.gone()
        binding.llOptionHueSat.visible()
        rgbFadeInJson.option = 1
        binding.sovSelectLightType.setSelectItem(1, false)
        // The hue is moved after the saturation, so the hue view's color preview uses the block's
        // saturation.
        colorHue = colorBlockList[currentPosition].hue
        colorSat = colorBlockList[currentPosition].sat
        binding.pcOptionSat.setProgress(colorSat)
        binding.pcpOptionHue.setHueProgress(colorHue)
    }

    /**
     * Copies mode, color and hue into the selected block; saturation is stored separately by
     * changeColorBlockSat.
     */
    private fun changeColorBlockHSI(isSeeking: Boolean) {
        colorBlockList[currentPosition].option = hueAndCctMode
        colorBlockList[currentPosition].colorValue = currentColor
        colorBlockList[currentPosition].hue = colorHue
        rgbFadeInJson.colorBlockList = colorBlockList
        onFxChange.invoke(rgbFadeInJson, isPlay, isSeeking)
    }

    /**
     * For white the stored temp becomes 0, for a temperature it becomes cctValue at cctPostion;
     * mode 1 leaves temp alone. The grid index is stored in every case.
     */
    private fun changeColorBlockTemp(isSeeking: Boolean) {
        colorBlockList[currentPosition].option = hueAndCctMode
        colorBlockList[currentPosition].colorValue = currentColor
        colorBlockList[currentPosition].option = hueAndCctMode
        if (hueAndCctMode == 2) {
            colorBlockList[currentPosition].temp = 0
        } else if (hueAndCctMode == 0) {
            colorBlockList[currentPosition].temp = cctValue[cctPostion]
        }
        colorBlockList[currentPosition].index = cctPostion
        rgbFadeInJson.colorBlockList = colorBlockList
        onFxChange.invoke(rgbFadeInJson, isPlay, isSeeking)
    }

    /**
     * Saturation is read back from the slider, not from colorSat. The mode and hue are stored
     * with it, so a block edited on the HSI panel becomes an HSI block.
     */
    private fun changeColorBlockSat(isSeeking: Boolean) {
        colorBlockList[currentPosition].apply {
            sat = binding.pcOptionSat.progress
            option = hueAndCctMode
            hue = colorHue
        }
        // Reassigning the list keeps the effect object pointing at the current list after a
        // subList cut.
        rgbFadeInJson.colorBlockList = colorBlockList
        onFxChange.invoke(rgbFadeInJson, isPlay, isSeeking)
    }

    /**
     * Grows or shrinks the block list to rgbFadeInJson.colorNumber, then reports; the count
     * listener then reports a second time with its own isSeeking flag.
     */
    private fun changeColorNum() {
        if (selectColorAdapter == null) {
            throw NullPointerException("请先初始化selectColorAdapter，在给色块加减滑条赋值progress")
        }

        // Growing appends red blocks and keeps the current selection: size 3 and count 5 add two
        // blocks.
        if (rgbFadeInJson.colorNumber > colorBlockList.size) {
            for (index in colorBlockList.size until rgbFadeInJson.colorNumber) {
                colorBlockList.add(
                    ColorBlock().apply {
                        colorValue = Color.parseColor("#ff0000")
                    }
                )
            }
            selectColorAdapter!!.setList(colorBlockList)
        } else if (rgbFadeInJson.colorNumber < colorBlockList.size) {
            // Shrinking keeps the first colorNumber blocks and moves the selection to block 0:
            // size 4 and count 2 keep blocks 0 and 1.
            colorBlockList = colorBlockList.subList(0, rgbFadeInJson.colorNumber)
            currentPosition = 0
            colorBlockList.forEach {
                it.isSelected = false
            }
            colorBlockList[currentPosition].isSelected = true
            if (colorBlockList[currentPosition].option == 1) {
                updateHSI()
            } else {
                updateCCT()
            }
            selectColorAdapter!!.setNewInstance(colorBlockList)
        }
        // When the count already equals the size, only this report happens.
        rgbFadeInJson.colorBlockList = colorBlockList
        onFxChange.invoke(rgbFadeInJson, isPlay, false)
    }
}
