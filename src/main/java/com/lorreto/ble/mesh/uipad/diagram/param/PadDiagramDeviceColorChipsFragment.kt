/*
 * Shows a four-column grid of color-gel chips for the device or group held in the shared
 * PadLightControlViewModel, loaded from the local database by brand, sort order and, on newer chip
 * versions, subclass. The device's colorChipVersion picks one of two control layouts: versions 0
 * and 1 use the R-GEL/L-GEL toggles and a sort popup, while any other value uses
 * PadColorChipsPopWindow callbacks, a search row and, except for version 3, hue and saturation
 * offsets. Each pick is written through changeChipJson and then onSendOrder, and the stored chip
 * JSON is read back to re-highlight the chosen chip. The fields brand, sort, brandValue,
 * sortValue, both subclasses and searchString are shared by every loader and check, so they must
 * be updated before a reload or a selection check runs.
 */
package com.lorreto.ble.mesh.uipad.diagram.param

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ColorChipBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFragmentDiagramDeviceColorChipsBinding
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.uipad.diagram.param.adapter.PadColorChipsAdapter
import com.lorreto.ble.mesh.uipad.diagram.param.base.PadBaseParamFragment
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadLightControlViewModel
import com.lorreto.ble.mesh.uipad.util.PadColorChipsPopWindow
import com.lorreto.ble.mesh.view.decoration.AverageGridItemDecoration

/**
 * Acts as its own click listener for the toggles, sort and temperature views, and as the
 * pop-window listener whose select callbacks receive brand, subclass and sort picks from
 * PadColorChipsPopWindow.
 */
class PadDiagramDeviceColorChipsFragment :
    PadBaseParamFragment<PadFragmentDiagramDeviceColorChipsBinding, PadDiagramViewModel, PadLightControlViewModel>(),
    PadColorChipsPopWindow.OnPopWindowClickListener, View.OnClickListener {
    companion object {
        /**
         * Stores modeType in the arguments bundle so initArguments can read it back with
         * requireArguments, which also works after the fragment is recreated.
         */
        fun newInstance(modeType: Int): PadDiagramDeviceColorChipsFragment {
            return PadDiagramDeviceColorChipsFragment().apply {
                arguments = Bundle().apply {
                    putInt("modeType", modeType)
                }
            }
        }
    }

    /**
     * Chip-table version read once in initView: 0 and 1 select the older layout and loaders, 2 and
     * 3 the newer ones.
     */
    private var colorChipVersion = 0
    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        return inflater.inflate(R.layout.pad_fragment_diagram_device_color_chips, container, false)
    }

    override fun initArguments() {
        setModeType(requireArguments().getInt("modeType"))
    }

    /**
     * initView must run before initAction: it creates colorChipsAdapter, which initAction
     * dereferences with !!, and it sets the hue and saturation progress before their listeners
     * exist, so restoring those values sends nothing.
     */
    override fun initEventAndData() {
        super.initEventAndData()
        initView()
        initAction()
    }

    /**
     * activityViewModels scopes both view models to the host activity, so this fragment shares
     * them with other fragments of the same activity.
     */
    override val viewModel: PadDiagramViewModel by activityViewModels()
    override val viewModelLightControl: PadLightControlViewModel by activityViewModels()
    /**
     * Chips currently in the grid; during a search it holds only the matches, while allColorData
     * keeps the unfiltered query result.
     */
    private var colordata = mutableListOf<ColorChipBean>()
    /**
     * Brand as a number, 0 for R-GEL and 1 for L-GEL, compared with getBrandCommand of the stored
     * JSON; the brand string below holds the same choice in the form the database query takes.
     */
    private var brandValue = 0
    /**
     * Sort as a number, 0 for Numeric and 1 for Chromatic, kept in step with the sort string in
     * the same way.
     */
    private var sortValue = 0
    /**
     * Each brand keeps its own subclass index, so switching brand shows that brand's stored
     * subclass instead of resetting it.
     */
    private var mRGelSubclass = 0
    private var mLGelSubclass = 0
    private var cctMode = 0
    /**
     * Id written to the chip JSON: sortNum on newer versions, getColorChipId minus one on older
     * ones.
     */
    private var colorChipId = 0
    private var colorChipsAdapter: PadColorChipsAdapter? = null
    private fun initView() {
        colorChipVersion = viewModelLightControl.lightDeviceBean.colorChipVersion
        // A group and a single node keep separate chip JSON; every selection check below makes the
        // same choice.
        val colorChipJson = if (viewModelLightControl.isGroup) {
            viewModelLightControl.groupBean.colorChipJson
        } else {
            viewModelLightControl.nodeBean.colorChipJson
        }
        brandValue = colorChipJson.getBrandCommand()
        sortValue = colorChipJson.referenceType
        mRGelSubclass = colorChipJson.rGelSubclass
        mLGelSubclass = colorChipJson.lGelSubclass
        VBind.rvColorChips.layoutManager = GridLayoutManager(requireContext(), 4)
        val averageGridItemDecoration =
            AverageGridItemDecoration(requireContext().dp2px(15f), requireContext().dp2px(15f))
        VBind.rvColorChips.addItemDecoration(averageGridItemDecoration)
        colorChipsAdapter = PadColorChipsAdapter(colordata)
        VBind.rvColorChips.adapter = colorChipsAdapter
        colorChipsPopWindow = PadColorChipsPopWindow(requireActivity())
        colorChipsPopWindow?.setOnClickListener(this)

        if (brandValue == 0) {
            VBind.tvRGel.isSelected = true
            VBind.tvLGel.isSelected = false
            // The brand and sort strings must be set here because the loaders further down take
            // them as query arguments.
            brand = "R-GEL"
        } else {
            VBind.tvRGel.isSelected = false
            VBind.tvLGel.isSelected = true
            brand = "L-GEL"
        }

        if (sortValue == 0) {
            VBind.tvNumeric.text = getString(R.string.scene_word7)
            VBind.tvNumericV3.text = getString(R.string.scene_word7)
            sort = "Numeric"
        } else {
            VBind.tvNumeric.text = getString(R.string.scene_word8)
            VBind.tvNumericV3.text = getString(R.string.scene_word8)
            sort = "Chromatic"
        }
        // Versions 0 and 1 share the older filter row and differ only in whether the temperature
        // row shows; any other value takes the newer layout.
        when (colorChipVersion) {
            0 -> {
                // v3.0以前不要显示色温
                VBind.lyFilter.visibility = View.VISIBLE
                VBind.lyFilterV3.visibility = View.GONE
                VBind.lyTemp.visibility = View.GONE
                getColorData(brand, sort, colorChipVersion)
            }

            1 -> {
                // v3.0以前显示色温
                VBind.lyFilter.visibility = View.VISIBLE
                VBind.lyFilterV3.visibility = View.GONE
                VBind.lyTemp.visibility = View.VISIBLE
                getColorData(brand, sort, colorChipVersion)
            }

            else -> {
                VBind.lyFilter.visibility = View.GONE
                VBind.lyFilterV3.visibility = View.VISIBLE
                VBind.lyTemp.visibility = View.VISIBLE
                if (colorChipVersion == 3) {
                    VBind.lyShift.visibility = View.GONE
                } else {
                    VBind.lyShift.visibility = View.VISIBLE
                    // The labels are written by hand because the seekbar listeners are attached
                    // later in initAction. Positive values get a plus sign and the rest print as
                    // they are, e.g. 15 gives +15° and -10 gives -10°.
                    VBind.sbHueShift.progress = colorChipJson.hueOffset
                    VBind.sbSaturation.progress = colorChipJson.satOffset
                    if (VBind.sbHueShift.progress > 0) {
                        VBind.tvHueShift.text = "+" + VBind.sbHueShift.progress + "°"
                    } else {
                        VBind.tvHueShift.text = "" + VBind.sbHueShift.progress + "°"
                    }
                    if (VBind.sbSaturation.progress > 0) {
                        VBind.tvAdjustSaturation.text = "+" + VBind.sbSaturation.progress + "%"
                    } else {
                        VBind.tvAdjustSaturation.text = "" + VBind.sbSaturation.progress + "%"
                    }
                }
                // The subclass label must be set before the query, which reads its subclass
                // argument back from tvSubclassV3; an index the mapping does not know leaves the
                // label as it was.
                if (brandValue == 0) {
                    VBind.tvBrandV3.text = "R-GEL"
                    setRoscoSubclass() // 滤色片品牌V3.0 以后显示
                } else {
                    VBind.tvBrandV3.text = "L-GEL"
                    setLeeSubclass() // l-gel 需要显示子类
                }
                getColorDataV3AndAfter(
                    brand,
                    VBind.tvSubclassV3.text.toString(),
                    sort,
                    colorChipVersion
                )
            }
        }
        // Runs after the list is loaded so the stored chip can be looked up in colordata.
        changeSelectElement()
        val decorView = requireActivity().window.decorView
        // onResume removes this listener before adding it again, so only one registration stays.
        decorView.viewTreeObserver.addOnGlobalLayoutListener(keyboardVisibilityListener)
        // Non-centile values carry a decimal digit, e.g. 45.5%, so that label uses the smaller
        // size.
        if (isCentile) {
            VBind.tvLightValue.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                12f
            )
        } else {
            VBind.tvLightValue.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                11f
            )
        }
    }

    private var isKeyboardVisible = false
    /**
     * Treats the keyboard as shown when the window area below the visible frame exceeds a quarter
     * of the root height, e.g. a 2000 px root with visible bottom at 1400 leaves 600, above 500.
     * Only a change of state is acted on: when the keyboard closes while the search text is empty
     * or blank, the filter row returns and the search row hides.
     */
    private val keyboardVisibilityListener = OnGlobalLayoutListener {
        // The listener sits on the activity's decor view, so it can fire after the fragment is
        // detached; it then returns at once.
        val activity = activity ?: return@OnGlobalLayoutListener
        val decorView = activity.window.decorView
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = decorView.rootView.height
        val keyboardHeight = screenHeight - rect.bottom
        val isVisible = keyboardHeight > screenHeight / 4
        if (isVisible != isKeyboardVisible) {
            isKeyboardVisible = isVisible
            if (!isKeyboardVisible && TextUtils.isEmpty(VBind.etSearchChipsV3.text.toString().trim())) {
                VBind.lyFilterV3Part.visibility = View.VISIBLE
                VBind.lySearchWhole.visibility = View.GONE
                VBind.etSearchChipsV3.clearFocus()
            }
        }
    }

    private fun initAction() {
        VBind.tvRGel.setOnClickListener(this)
        VBind.tvLGel.setOnClickListener(this)
        VBind.lySort.setOnClickListener(this)
        VBind.tv3200.setOnClickListener(this)
        VBind.tv5600.setOnClickListener(this)
        VBind.tvLightValue.setOnClickListener(this)
        VBind.lySortV3.setOnClickListener(this)
        VBind.sbLightValue.setOnSeekBarChangeListener(object :
            OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // In centile mode progress is a whole percent and is multiplied by ten for the
                // view model, e.g. 45 sends 450; otherwise progress is already in tenths, e.g. 455
                // shows 45.5% and passes 455.
                if (isCentile) {
                    VBind.tvLightValue.text = "$progress" + "%"
                    viewModelLightControl.changeBrightness(progress * 10)
                } else {
                    VBind.tvLightValue.text = "" + (progress * 1f / 10) + "%"
                    viewModelLightControl.changeBrightness(progress)
                }
                // fromInitOrResume marks a change made by onBrightnessChange; that change and
                // every user drag only clear the flag, so a drag sends when the thumb is released,
                // and only other programmatic changes send from here.
                if (!fromInitOrResume && !fromUser) {
                    onSendOrder(false)
                } else {
                    fromInitOrResume = false
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onSendOrder(true)
            }
        })

        // Handles a tap on a chip: stores it in the chip JSON, clears the offsets, sends, and
        // marks only the tapped chip selected.
        colorChipsAdapter!!.setOnItemClickListener { _, _, position ->
            // While a search is active, the stored index is the chip's place in the unfiltered list.
            val listIndex = if (TextUtils.isEmpty(searchString)) position else allColorData.indexOf(colordata[position])
            if (isChipV3AndAfter) {
                // Newer versions also store the subclass of whichever brand is current.
                val refrenceType = if (brandValue == 0) { // r-gel
                    mRGelSubclass
                } else { // l-gel
                    mLGelSubclass
                }
                colorChipId = colordata[position].sortNum
                viewModelLightControl.changeChipJson(
                    colorChipVersionIsV3AndAfter = isChipV3AndAfter,
                    brand = brandValue,
                    sortValue = sortValue,
                    subclass = refrenceType,
                    newColorChipId = colorChipId,
                    index = listIndex,
                    isSendOrder = false
                )
            } else {
                // 存储的编号从0开始，colorChipId从1开始
                colorChipId = colordata[position].getColorChipId() - 1
                viewModelLightControl.changeChipJson(
                    colorChipVersionIsV3AndAfter = isChipV3AndAfter,
                    brand = brandValue,
                    sortValue = sortValue,
                    subclass = null,
                    newColorChipId = colorChipId,
                    index = listIndex,
                    isSendOrder = false
                )
            }
            // Resetting the sliders fires their listeners whenever the value actually changes,
            // which writes zero offsets and sends with false before the send with true below.
            VBind.sbHueShift.progress = 0
            VBind.sbSaturation.progress = 0
            onSendOrder(true)
            // Only the shown list is cleared before the tapped chip is flagged; its color is kept
            // for sendQueueOrderEvent, and parseColor throws on a string it cannot parse.
            for (i in colordata.indices) {
                colordata[i].isSelect = false
            }
            colordata[position].isSelect = true
            currentColorChipColor = Color.parseColor(colordata[position].getColor())
            colorChipsAdapter!!.setList(colordata)
        }

        VBind.etSearchChips.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Each search field acts only while its own layout family is active; otherwise
                // typing leaves the list alone.
                if (isChipV3Before) {
                    searchString = s.toString()
                    getColorData()
                    setSelectElement()
                }
            }
        })
        VBind.etSearchChipsV3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (isChipV3AndAfter) {
                    searchString = s.toString()
                    // Reloads with the current search, then re-highlights the stored chip if
                    // brand, sort and subclass still match and the chip is among the results.
                    getColorDataV3AndAfter(colorChipVersion)
                    setSelectElementV3AndAfter()
                }
            }
        })
        // Swaps the filter row for the search row, shows the keyboard and puts the cursor after
        // any existing text so editing resumes from the end.
        VBind.lySearchV3.setOnClickListener {
            VBind.lyFilterV3Part.visibility = View.GONE
            VBind.lySearchWhole.visibility = View.VISIBLE
            // 弹出软键盘，并聚焦
            val inputMethodManager =
                VBind.etSearchChipsV3.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
            VBind.etSearchChipsV3.requestFocus()
            VBind.etSearchChipsV3.isFocusable = true
            // 光标放在文字末尾
            VBind.etSearchChipsV3.setSelection(
                VBind.etSearchChipsV3.text.toString().length
            )
        }
        // Closes the search; clearing the text fires the watcher above, which reloads the
        // unfiltered list and reapplies the selection.
        VBind.ivSearchV3.setOnClickListener {
            VBind.lyFilterV3Part.visibility = View.VISIBLE
            VBind.lySearchWhole.visibility = View.GONE
            VBind.etSearchChipsV3.clearFocus()
            HideKeyboard(VBind.etSearchChipsV3)
            VBind.etSearchChipsV3.setText("")
        }
        // Picks made in these menus come back through selectBrand, selectRoscoSubClass,
        // selectLeeSubClass and selectSort.
        VBind.lyBrandV3.setOnClickListener {
            colorChipsPopWindow!!.initBrandPopWindow(it)
        }
        VBind.lySubclassV3.setOnClickListener {
            // Each brand has its own subclass menu, chosen by the current brandValue.
            if (brandValue == 0) {
                colorChipsPopWindow!!.initRoscoPopWindow(it)
            } else {
                colorChipsPopWindow!!.initLeePopWindow(it)
            }
        }
        // Each drag step writes the hue offset with isSendOrder false and calls
        // onSendOrder(false); releasing the thumb calls onSendOrder(true). The saturation slider
        // below follows the same pattern.
        VBind.sbHueShift.setOnSeekBarChangeListener(object :
            OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (progress > 0) {
                    VBind.tvHueShift.text = "+$progress°"
                } else {
                    VBind.tvHueShift.text = "" + progress + "°"
                }
                viewModelLightControl.changeChipJson(
                    colorChipVersionIsV3AndAfter = isChipV3AndAfter,
                    hueOffset = progress,
                    isSendOrder = false
                )
                onSendOrder(false)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onSendOrder(true)
            }
        })
        VBind.sbSaturation.setOnSeekBarChangeListener(object :
            OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (progress > 0) {
                    VBind.tvAdjustSaturation.text = "+$progress%"
                } else {
                    VBind.tvAdjustSaturation.text = "" + progress + "%"
                }
                viewModelLightControl.changeChipJson(
                    colorChipVersionIsV3AndAfter = isChipV3AndAfter,
                    satOffset = progress,
                    isSendOrder = false
                )
                onSendOrder(false)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onSendOrder(true)
            }
        })
    }


    private fun HideKeyboard(v: View) {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Asks to hide the keyboard only when the input method manager reports itself active.
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(
                v
                    .applicationWindowToken, 0
            )
        }
    }

    override fun onResume() {
        super.onResume()
        val decorView = requireActivity().window.decorView
        // Removing before adding keeps exactly one registration, including the one made in
        // initView on the first start.
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardVisibilityListener)
        decorView.viewTreeObserver.addOnGlobalLayoutListener(keyboardVisibilityListener)
    }

    override fun onPause() {
        super.onPause()
        val decorView = requireActivity().window.decorView
        // Stops keyboard tracking while paused and hides any open keyboard.
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardVisibilityListener)
        HideKeyboard(VBind.etSearchChips)
    }

    override fun onBrightnessMaxValue(maxValue: Int) {
        // onProgressChanged reads progress against this max, as percent in centile mode and as
        // tenths otherwise.
        VBind.sbLightValue.max = maxValue
    }

    override fun onOutSideSwitchLightOn() {
        // Sends only while resumed, so a fragment that is not in front stays quiet.
        if (isResumed) {
            onSendOrder(true)
        }
    }

    override fun onGMShowAndVersion(isGMShow: Boolean, gmVersion: Int) {}
    override fun sendQueueOrderEvent(size: Int) {
        // Sends the queued chip order and publishes the chip color to the shared view model;
        // currentColorChipColor stays 0 until a chip has been selected.
        viewModelLightControl.sendColorChipsOrder(true)
        viewModel.changeLightColorLiveData.value = currentColorChipColor
    }

    /**
     * Set just before a programmatic progress change so onProgressChanged skips the send for it.
     */
    private var fromInitOrResume = false
    override fun onBrightnessChange(seekBarLightValue: Int, lightShowNum: Any) {
        // Setting progress fires onProgressChanged, which still writes the brightness to the view
        // model before the label is replaced with lightShowNum.
        fromInitOrResume = true
        VBind.sbLightValue.progress = seekBarLightValue
        VBind.tvLightValue.text = "$lightShowNum%"
    }

    private var brand: String = ""
    private var sort: String = ""
    private var searchString: String = ""
    /**
     * Replaces colordata with a fresh query; allColorData is left as it was because the tap
     * handler reads it only during a search.
     */
    private fun getColorData(brand: String, sort: String, colorChipVersion: Int) {
        logD(
            "carlabc",
            "brand:$brand sort:$sort colorChipVersion:$colorChipVersion"
        )
        colordata = BoxMultiHelper.getColorData(brand, sort, colorChipVersion)
        colorChipsAdapter?.let {
            colorChipsAdapter!!.setList(colordata)
        }
    }

    private fun setRoscoSubclass() {
        // Maps the R-GEL subclass index to the label that also serves as the database subclass
        // argument; indexes beyond 3 keep the previous label.
        when (mRGelSubclass) {
            0 -> {
                VBind.tvSubclassV3.text = "COR."
            }

            1 -> {
                VBind.tvSubclassV3.text = "CAL."
            }

            2 -> {
                VBind.tvSubclassV3.text = "SPC."
            }

            3 -> {
                VBind.tvSubclassV3.text = "CINE."
            }

            else -> {
            }
        }
    }

    private fun setLeeSubclass() {
        // L-GEL has five subclasses, 0 to 4; any other index keeps the previous label, which the
        // next query then uses.
        when (mLGelSubclass) {
            0 -> {
                VBind.tvSubclassV3.text = "COR."
            }

            1 -> {
                VBind.tvSubclassV3.text = "COLOR."
            }

            2 -> {
                VBind.tvSubclassV3.text = "600"
            }

            3 -> {
                VBind.tvSubclassV3.text = "COS."
            }

            4 -> {
                VBind.tvSubclassV3.text = "700"
            }

            else -> {
            }
        }
    }

    /**
     * v3 以后支持 选择品牌
     */
    override fun selectBrand(value: Int) {
        // Returning on the current brand avoids a needless reload. The subclass label switches to
        // the new brand's stored subclass before the reload, because the query reads that label.
        if (value == brandValue) {
            return
        }
        brandValue = value
        if (value == 0) {
            brand = "R-GEL"
            VBind.tvBrandV3.text = "R-GEL"
            setRoscoSubclass() // 滤色片品牌V3.0 以后显示
        } else {
            brand = "L-GEL"
            VBind.tvBrandV3.text = "L-GEL"
            setLeeSubclass() // l-gel 需要显示子类
        }
        getColorDataV3AndAfter(colorChipVersion)
        setSelectElementV3AndAfter()
    }

    /**
     * v3 以后支持 选择子类
     */
    override fun selectRoscoSubClass(value: Int) {
        Log.i("carlabc", "selectRoscoSubClass value:$value")
        // Stores the index, relabels, reloads, and re-highlights only when the stored JSON names
        // this subclass; selectLeeSubClass works the same way for the other brand.
        if (value == mRGelSubclass) {
            return
        }
        mRGelSubclass = value
        setRoscoSubclass()
        getColorDataV3AndAfter(colorChipVersion)
        setSelectElementV3AndAfter()
    }

    /**
     * v3 以后支持 选择子类
     */
    override fun selectLeeSubClass(value: Int) {
        Log.i("carlabc", "selectLeeSubClass value:$value")
        if (value == mLGelSubclass) {
            return
        }
        mLGelSubclass = value
        setLeeSubclass()
        getColorDataV3AndAfter(colorChipVersion)
        setSelectElementV3AndAfter()
    }

    /**
     * v3 以后支持 选择Numeric/Chromatic序列
     */
    override fun selectSort(value: Int) {
        if (value == sortValue) {
            return
        }
        // sortValue is updated before setSelectElementV3AndAfter because that check compares it
        // with the stored referenceType.
        sortValue = value
        if (value == 0) {
            VBind.tvNumericV3.text = getString(R.string.scene_word7)
            sort = "Numeric"
        } else {
            VBind.tvNumericV3.text = getString(R.string.scene_word8)
            sort = "Chromatic"
        }
        getColorDataV3AndAfter(colorChipVersion)
        setSelectElementV3AndAfter()
    }

    /**
     * Older-version loader that honors searchString: during a search the full result goes to
     * allColorData and colordata keeps chips whose colorNum contains the text as a case-sensitive
     * substring, e.g. 2 matches 12 and 20.
     */
    private fun getColorData() {
        if (TextUtils.isEmpty(searchString)) {
            getColorData(brand, sort, colorChipVersion)
        } else {
            allColorData = BoxMultiHelper.getColorData(brand, sort, colorChipVersion)
            colordata.clear()
            for (colorChipBean in allColorData) {
                if (colorChipBean.colorNum.contains(searchString)) {
                    colordata.add(colorChipBean)
                }
            }
            colorChipsAdapter?.let {
                colorChipsAdapter!!.setList(colordata)
            }
        }
    }

    private var allColorData = mutableListOf<ColorChipBean>()

    /**
     * Newer-version counterpart; the subclass comes from the tvSubclassV3 label, so the label must
     * already match the current brand and subclass.
     */
    private fun getColorDataV3AndAfter(
        colorChipVersion: Int
    ) {
        if (TextUtils.isEmpty(searchString)) {
            getColorDataV3AndAfter(
                brand,
                VBind.tvSubclassV3.text.toString(),
                sort,
                colorChipVersion
            )
        } else {
            allColorData = BoxMultiHelper.getColorDataV3(
                brand, VBind.tvSubclassV3.text.toString(), colorChipVersion, sort
            )
            colordata.clear()
            for (colorChipBean in allColorData) {
                if (colorChipBean.colorNum.contains(searchString)) {
                    colordata.add(colorChipBean)
                }
            }
            colorChipsAdapter?.let {
                colorChipsAdapter!!.setList(colordata)
            }
        }
    }

    /**
     * Unfiltered newer query; getColorDataV3 takes sort after the version, while this method takes
     * it before.
     */
    private fun getColorDataV3AndAfter(
        brand: String,
        subclass: String,
        sort: String,
        colorChipVersion: Int
    ) {
        logD(
            "carlabc",
            "brand:$brand subclass:$subclass colorChipVersion:$colorChipVersion sort:$sort"
        )
        colordata =
            BoxMultiHelper.getColorDataV3(brand, subclass, colorChipVersion, sort)
        colorChipsAdapter?.let {
            colorChipsAdapter!!.setList(colordata)
        }
    }

    private var currentColorChipColor = 0x0
    private fun setSelectElement() {
        val colorChipJson = if (viewModelLightControl.isGroup) {
            viewModelLightControl.groupBean.colorChipJson
        } else {
            viewModelLightControl.nodeBean.colorChipJson
        }
        // Re-highlights only when the shown brand and sort equal the stored ones, so browsing
        // another brand or sort shows no selection.
        if (brandValue == colorChipJson.getBrandCommand() && sortValue == colorChipJson.referenceType) {
            changeSelectElement()
        }
    }

    private fun setSelectElementV3AndAfter() {
        val colorChipJson = if (viewModelLightControl.isGroup) {
            viewModelLightControl.groupBean.colorChipJson
        } else {
            viewModelLightControl.nodeBean.colorChipJson
        }
        // Also requires the current brand's subclass to match the stored one, e.g. R-GEL with
        // rGelSubclass 2 on both sides.
        if (brandValue == colorChipJson.getBrandCommand() && sortValue == colorChipJson.referenceType &&
            (brandValue == 0 && mRGelSubclass == colorChipJson.rGelSubclass || brandValue == 1 && mLGelSubclass == colorChipJson.lGelSubclass)
        ) {
            changeSelectElement()
        }
    }

    /**
     * Finds the stored chip number in colordata: newer versions match sortNum directly, older ones
     * compare getColorChipId with number plus one because stored numbers start at 0. When nothing
     * matches, nothing is selected or sent.
     */
    private fun changeSelectElement() {
        var position = -1
        val colorChipJson = if (viewModelLightControl.isGroup) {
            viewModelLightControl.groupBean.colorChipJson
        } else {
            viewModelLightControl.nodeBean.colorChipJson
        }
        if (isChipV3AndAfter) { // v3.0 以后的色片查找方式
            for (i in colordata.indices) {
                logD(
                    "carlabc",
                    "number:" + colorChipJson.number + " sortnum:" + colordata[i].sortNum
                )
                if (colordata[i].sortNum == colorChipJson.number) {
                    position = i
                    break
                }
            }
        } else { // v3.0 以前的色片查找方式
            for (i in colordata.indices) {
                if (colordata[i].getColorChipId() == colorChipJson.number + 1) {
                    position = i
                    break
                }
            }
        }
        // 上一次没有选中，给个默认值
        if (position != -1) {
            // A stored index of 0 while the match sits at another position is treated as no
            // earlier choice, and the first shown chip is written and sent, e.g. number 7 found at
            // position 5 with index 0 ends up at position 0.
            if (colorChipJson.index == 0 && colorChipJson.index != position) {
                colorChipId =
                    if (isChipV3AndAfter) {
                        colordata[0].sortNum
                    } else {
                        colordata[0].getColorChipId() - 1
                    }
                viewModelLightControl.changeChipJson(
                    colorChipVersionIsV3AndAfter = isChipV3AndAfter,
                    newColorChipId = colorChipId,
                    index = 0,
                    isSendOrder = false
                )
                onSendOrder(true)
                position = 0
            }
            // Scrolls so the selected chip is visible and keeps its color for sendQueueOrderEvent.
            colordata[position].isSelect = true
            currentColorChipColor = Color.parseColor(colordata[position].getColor())
            colorChipsAdapter!!.setList(colordata)
            VBind.rvColorChips.scrollToPosition(position)
        }
    }

    /**
     * Older-layout sort menu shown under the tapped view. Picking the current sort does nothing
     * and leaves the menu open; a new pick sets the sort string, reloads, then sets sortValue
     * before setSelectElement reads it.
     */
    private fun initPopWindow(v: View) {
        val contentView: View =
            LayoutInflater.from(requireContext()).inflate(R.layout.pad_item_select_sort, null, false)
        val llNumber = contentView.findViewById<LinearLayout>(R.id.ly_number)
        val llColor = contentView.findViewById<LinearLayout>(R.id.ly_color)
        val mPopupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        mPopupWindow.animationStyle = R.anim.anim_pop
        mPopupWindow.isTouchable = true
        mPopupWindow.setTouchInterceptor { _, _ ->
            false
        }
        // The color has zero alpha, so the popup background is fully transparent.
        mPopupWindow.setBackgroundDrawable(ColorDrawable(0x00333333))
        mPopupWindow.showAsDropDown(v, 0, 0)
        llNumber.setOnClickListener { v: View? ->
            if (sortValue != 0) {
                VBind.tvNumeric.text = getString(R.string.scene_word7)
                sort = "Numeric"
                getColorData()
                sortValue = 0
                setSelectElement()
                mPopupWindow.dismiss()
            }
        }
        llColor.setOnClickListener { v: View? ->
            if (sortValue != 1) {
                VBind.tvNumeric.text = getString(R.string.scene_word8)
                sort = "Chromatic"
                getColorData()
                sortValue = 1
                setSelectElement()
                mPopupWindow.dismiss()
            }
        }
    }

    private var colorChipsPopWindow: PadColorChipsPopWindow? = null
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ly_sort -> {
                initPopWindow(v)
            }

            R.id.ly_sort_v3 -> {
                colorChipsPopWindow!!.initSortWindow(v)
            }

            // The temperature buttons store mode 0 or 1 in the chip JSON and send with false; only
            // the selected state of the two labels marks which is active.
            R.id.tv_3200 -> {
                VBind.tv3200.isSelected = true
                VBind.tv5600.isSelected = false
                cctMode = 0
                viewModelLightControl.changeChipJson(
                    colorChipVersionIsV3AndAfter = isChipV3AndAfter,
                    tempMode = cctMode,
                    isSendOrder = false
                )
                onSendOrder(false)
            }

            R.id.tv_5600 -> {
                VBind.tv3200.isSelected = false
                VBind.tv5600.isSelected = true
                cctMode = 1
                viewModelLightControl.changeChipJson(
                    colorChipVersionIsV3AndAfter = isChipV3AndAfter,
                    tempMode = cctMode,
                    isSendOrder = false
                )
                onSendOrder(false)
            }

            R.id.tv_l_gel -> {
                // Tapping the selected brand does nothing. The brand string is set before
                // getColorData, which reads it, and brandValue after it but before
                // setSelectElement, which compares it.
                if (!VBind.tvLGel.isSelected) {
                    VBind.tvRGel.isSelected = false
                    VBind.tvLGel.isSelected = true
                    brand = "L-GEL"
                    getColorData()
                    brandValue = 1
                    setSelectElement()
                }
            }

            R.id.tv_r_gel -> {
                if (!VBind.tvRGel.isSelected) {
                    VBind.tvRGel.isSelected = true
                    VBind.tvLGel.isSelected = false
                    brand = "R-GEL"
                    getColorData()
                    brandValue = 0
                    setSelectElement()
                }
            }
        }
    }

    /**
     * Versions 2 and 3 use the sortNum lookup and the subclass-aware loaders; isChipV3Before
     * covers 0 and 1 with the older ones.
     */
    private val isChipV3AndAfter: Boolean
        get() = colorChipVersion == 2 || colorChipVersion == 3

    private val isChipV3Before: Boolean
        get() = colorChipVersion == 0 || colorChipVersion == 1

    override fun onDestroy() {
        super.onDestroy()
    }
}
