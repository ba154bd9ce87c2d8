/*
 * Shows a colour-temperature preset mode for one light or group. It has a horizontal carousel of
 * light-source presets filtered to the device's colour-temperature range, a seekbar that adds a
 * small offset to the chosen preset, a green-magenta seekbar and a brightness view. Each change is
 * written to the shared PadLightControlViewModel through changeCctLibraryModel with isSendOrder =
 * false, then onSendOrder(isTouchEnd) from the base class is called. When a queued send fires,
 * sendQueueOrderEvent sends the order and pushes a preview colour into PadDiagramViewModel.
 * tempNormalValue and temp_index hold the chosen preset, and initView restores state before
 * initAction attaches the listeners, so restoring sends nothing.
 */
package com.lorreto.ble.mesh.uipad.diagram.param

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFragmentDiagramDeviceCctLibraryBinding
import com.lorreto.ble.mesh.dialog.InputValueDialog
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.uipad.diagram.bean.PadLightTypeInfo
import com.lorreto.ble.mesh.uipad.diagram.param.adapter.PadLightSourceAdapter
import com.lorreto.ble.mesh.uipad.diagram.param.base.PadBaseParamFragment
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadLightControlViewModel
import com.lorreto.ble.mesh.util.ToolUtil

class PadDiagramDeviceCctLibraryFragment : PadBaseParamFragment<PadFragmentDiagramDeviceCctLibraryBinding, PadDiagramViewModel, PadLightControlViewModel>(), PadLightSourceAdapter.OnWeekClickListener {

    companion object {

        /**
         * The only way shown to pass modeType; initArguments reads it with requireArguments, which
         * throws if the fragment was built without a bundle.
         */
        fun newInstance(modeType: Int): PadDiagramDeviceCctLibraryFragment {
            val cctLibraryFragment = PadDiagramDeviceCctLibraryFragment()
            val bundle = Bundle()
            bundle.putInt("modeType", modeType)
            cctLibraryFragment.arguments = bundle
            return cctLibraryFragment
        }
    }

    private var lightSourceAdapter: PadLightSourceAdapter? = null
    /**
     * Base temperature of the chosen preset in hundreds of kelvin (labels show it times 100 with
     * "K"); the temperature seekbar's progress is an offset from this value.
     */
    private var tempNormalValue = 0
    /**
     * Index into the filtered lists lightTypeBeanList and tempTypeValueReality, not into
     * tempTypeValue, so it only means something after the filter loop in initView.
     */
    private var temp_index = 0

    override val viewModel: PadDiagramViewModel by activityViewModels()
    override val viewModelLightControl: PadLightControlViewModel by activityViewModels()

    private val lightType: Array<String> by lazy {
        resources.getStringArray(R.array.cct_light_type)
    }

    /**
     * Matched by index with lightType, libraryTabs and libraryTabsSelect; the loop in initView
     * walks lightType.indices, so the string array may hold at most these ten entries.
     */
    private val tempTypeValue = intArrayOf(32, 28, 65, 65, 22, 28, 90, 32, 65, 100)
    private val lightTypeBeanList = mutableListOf<PadLightTypeInfo>()
    /**
     * Filled in the same order as lightTypeBeanList, so an adapter position maps straight to a
     * base temperature.
     */
    private val tempTypeValueReality = mutableListOf<Int>()//实际集合

    // CCT柱形竖状box图
    private val libraryTabs: Array<Int> = arrayOf(
        R.mipmap.light_type1_select, R.mipmap.light_type2_select, R.mipmap.light_type3_select,
        R.mipmap.light_type4_select, R.mipmap.light_type5_select, R.mipmap.light_type6_select,
        R.mipmap.light_type7_select, R.mipmap.light_type8_select, R.mipmap.light_type9_select,
        R.mipmap.light_type10_select
    )

    // CCT柱形竖状box图选中状态
    private val libraryTabsSelect: Array<Int> = arrayOf(
        R.mipmap.light_type1_selected,
        R.mipmap.light_type2_selected,
        R.mipmap.light_type3_selected,
        R.mipmap.light_type4_selected,
        R.mipmap.light_type5_selected,
        R.mipmap.light_type6_selected,
        R.mipmap.light_type7_selected,
        R.mipmap.light_type8_selected,
        R.mipmap.light_type9_selected,
        R.mipmap.light_type10_selected
    )




    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.pad_fragment_diagram_device_cct_library, container, false)
    }

    override fun initArguments() {
        setModeType(requireArguments().getInt("modeType"))
    }

    override fun initEventAndData() {
        super.initEventAndData()
        initView()
        initAction()

    }

    private fun initView(){

        // The GM bar runs from 0 to 2 * max and holds gm + max; with max 10 the bar is 0..20 and
        // progress 13 means gm 3.
        VBind.includeGm.sbGm.max = viewModelLightControl.lightDeviceBean.greenMagenta?.let { it.max * 2 }!!

        // Offsets of -3..3 are passed as the bar's bounds, which the label shows as ±300K around
        // the preset base.
        VBind.includeColorTemp.sbTemp.setMinAndMaxValue(-3, 3)

        //初始化色温
        if(isCCTShow()){
            VBind.includeColorTemp.lyColorNum.visibility = View.VISIBLE
        }else{
            VBind.includeColorTemp.lyColorNum.visibility = View.GONE
        }
        //无色温且无gm
        if (!isCCTShow() && !isGmShow()) {
            // With neither the temperature row nor the GM row shown, the brightness view is
            // centred and lifted by half the screen height.
            val lp =
                LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.CENTER
            lp.bottomMargin = MineApp.heightPixels / 2
            VBind.brightView.layoutParams = lp

        }

        //初始化适配器
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.HORIZONTAL
        VBind.rvLightSource.layoutManager = layoutManager

        //初始化列表柱状图，根据最小值和最大值过滤一遍
        for (i in lightType.indices) {
            // Device limits are in kelvin and are cut to hundreds by integer division before
            // comparing; a 2750–6500K device gives 27..65, so presets 28, 32 and 65 stay and 22,
            // 90 and 100 drop out.
            if (viewModelLightControl.lightDeviceBean.colorTemp!!.min / 100 <= tempTypeValue[i]  &&
                tempTypeValue[i] <= viewModelLightControl.lightDeviceBean.colorTemp!!.max / 100) {

                val typeBean = PadLightTypeInfo()
                typeBean.typeName = lightType[i]
                typeBean.bitmapResourceId = libraryTabs[i]
                typeBean.selectedBitmapResourceId = libraryTabsSelect[i]
                lightTypeBeanList.add(typeBean)
                tempTypeValueReality.add(tempTypeValue[i])
            }
        }

//获取temp的数据
        val tempBean = if (viewModelLightControl.isGroup()) viewModelLightControl.groupBean.tempJson else viewModelLightControl.nodeBean.tempJson
        // If the stored data was never changed, the first remaining preset is stored as the
        // default; this and the lines below rely on at least one preset surviving the filter.
        if (!tempBean.change) {
            viewModelLightControl.changeCctLibraryModel(tempTypeValueReality[0], null, null, null, true, false)
        }

        // The stored mode is an index into the filtered list; if it is past the end (for example
        // when a narrower range left fewer presets), mode 0 is stored without sending an order and
        // the first preset is used.
        temp_index = tempBean.temperatureMode
        if (temp_index < tempTypeValueReality.size) {
            tempNormalValue = tempTypeValueReality[temp_index]
        } else {
            viewModelLightControl.changeCctLibraryModel(temperatureMode = 0, isSendOrder = false)
            temp_index = 0
            tempNormalValue = tempTypeValueReality[0]
        }

        lightSourceAdapter = PadLightSourceAdapter(requireContext(), lightTypeBeanList)
        VBind.rvLightSource.adapter = lightSourceAdapter
        lightSourceAdapter!!.bindRecyclerViewScrollListener(VBind.rvLightSource)
        lightSourceAdapter!!.onWeekClickListener = this
        lightSourceAdapter!!.setCenter_index(temp_index)


        // Positions are offset by Int.MAX_VALUE / 2 so the carousel can be scrolled both ways; 10,
        // 6 or 5 items step back 4, 7 to 9 items step back 1, 4 items step back none, and 3 items
        // match no branch, so no scroll happens.
        if (lightTypeBeanList.size >= 3) {
            if (lightTypeBeanList.size == 10||lightTypeBeanList.size == 6||lightTypeBeanList.size == 5) {
                VBind.rvLightSource.scrollToPosition((temp_index + Int.MAX_VALUE / 2) - 4)
            } else if (lightTypeBeanList.size >= 7) {
                VBind.rvLightSource.scrollToPosition((temp_index + Int.MAX_VALUE / 2) - 1)
            } else if (lightTypeBeanList.size == 4) {
                VBind.rvLightSource.scrollToPosition(temp_index + Int.MAX_VALUE / 2)
            }
        }



        (if (viewModelLightControl.isGroup()) viewModelLightControl.groupBean.tempJson else viewModelLightControl.nodeBean.tempJson).let {
            // The stored temperature is absolute and is turned back into an offset; stored 35 with
            // base 32 gives offset 3 and the label "3200K+300K". GM progress is gm + max, as set
            // up above.
            changeTempValue(it.temperature - tempNormalValue)
            VBind.includeGm.sbGm.setProgress(it.gm + viewModelLightControl.lightDeviceBean.greenMagenta!!.max)
            VBind.includeGm.tvGm.text = it.gm.toString()
        }
    }



    // 初始化动作事件
    private fun initAction() {

        VBind.brightView.setIsCentile(isCentile())
        VBind.brightView.setActionListener(object : PadControlLightBrightnessView.ActionListener{
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                orignalProgress: Int,
                brightnessInt: Int,
                fromUser: Boolean
            ) {
                // Each brightness step is stored and sent as a non-final order; releasing the
                // thumb sends the final one.
                viewModelLightControl.changeBrightness(brightnessInt)
                onSendOrder(false)
            }

            override fun onSeekbarStopTrackingTouch(seekBar: SeekBar) {
                // 触摸结束
                onSendOrder(true)
            }

            override fun onSeekbarStartTrackingTouch(seekBar: SeekBar) {
                // 触摸开始
            }

        })

        //CCT减掉色温
        VBind.includeColorTemp.ivSubTemp.setOnClickListener {
            // The buttons step the offset by one unit (100K); setting progress fires the bar's
            // listener, which does the clamping, storing and sending.
            VBind.includeColorTemp.sbTemp.let {it.progress=it.progress-1}
        }
        //CCT添加色温
        VBind.includeColorTemp.ivAddTemp.setOnClickListener {
            VBind.includeColorTemp.sbTemp.let {it.progress=it.progress+1}
        }

        //GM减值
        VBind.includeGm.ivSubGm.setOnClickListener {
            VBind.includeGm.sbGm.let {it.progress=it.progress-1}
        }
        //GM加值
        VBind.includeGm.ivAddGm.setOnClickListener {
            VBind.includeGm.sbGm.let {it.progress=it.progress+1}
        }

        //CCT输入色温值

        VBind.includeColorTemp.tvTemp.setOnClickListener(object : View.OnClickListener {
            // Clicks closer than CLICK_SPACE_TIME to the previous one are ignored; time is updated
            // even for an ignored click, so steady rapid tapping keeps being dropped.
            var time: Long = 0
            override fun onClick(v: View) {
                val interval = System.currentTimeMillis() - time
                time = System.currentTimeMillis()
                if (interval < ToolUtil.CLICK_SPACE_TIME) {
                    return
                }
                val inputValueDialog = InputValueDialog(
                    requireContext(), getString(R.string.light_word49),
                    VBind.includeColorTemp.tvTemp.text.toString(),
                    0, viewModelLightControl.lightDeviceBean.colorTemp?.let { it.min / 100 }!!,viewModelLightControl.lightDeviceBean.colorTemp?.let { it.max / 100 }!!
                )
                inputValueDialog.setOnListener(object : InputValueDialog.ClickListener {
                    override fun cancle() {
                        inputValueDialog.dismiss()
                    }

                    override fun confirm() {
                        val name = inputValueDialog.getInputName()
                        val iValue: Int
                        try {
                            // A null entry throws on !! and non-numeric text throws in toInt; both
                            // are caught here, show the same toast and keep the dialog open.
                            iValue = name!!.toInt()
                        } catch (ex: Exception) {
                            ToolUtil.getInstance().showShort(requireContext(), getString(R.string.scene_word96))
                            return
                        }
                        // The entry is an absolute value in hundreds of kelvin and becomes an
                        // offset from the preset base; base 32 with entry 30 gives progress -2.
                        if (iValue >= viewModelLightControl.lightDeviceBean.colorTemp!!.min / 100 && iValue <= viewModelLightControl.lightDeviceBean.colorTemp!!.max / 100) {
                            VBind.includeColorTemp.sbTemp.progress =(iValue - tempNormalValue)
                            inputValueDialog.dismiss()
                        } else {
                            ToolUtil.getInstance().showShort(
                                requireContext(), getString(R.string.scene_word96)
                            )
                        }
                    }
                })
                inputValueDialog.setCanceledOnTouchOutside(true)
                inputValueDialog.show()
            }
        })

        //GM输入值
        VBind.includeGm.tvGm.setOnClickListener(object : View.OnClickListener {
            var time: Long = 0
            override fun onClick(v: View) {
                val interval = System.currentTimeMillis() - time
                time = System.currentTimeMillis()
                if (interval < ToolUtil.CLICK_SPACE_TIME) {
                    return
                }
                val inputValueDialog = InputValueDialog(
                    requireContext(), "GM", VBind.includeGm.tvGm.text.toString(), 3,
                    viewModelLightControl.lightDeviceBean.greenMagenta?.min!!, viewModelLightControl.lightDeviceBean.greenMagenta?.max!!
                )
                inputValueDialog.setOnListener(object : InputValueDialog.ClickListener {
                    override fun cancle() {
                        inputValueDialog.dismiss()
                    }

                    override fun confirm() {
                        val name = inputValueDialog.getInputName()
                        val iValue: Int
                        try {
                            // Same handling as the temperature dialog: null or non-numeric input
                            // shows a toast and leaves the dialog open.
                            iValue = name!!.toInt()
                        } catch (ex: java.lang.Exception) {
                            ToolUtil.getInstance().showShort(requireContext(), getString(R.string.scene_word96))
                            return
                        }
                        if (iValue >= viewModelLightControl.lightDeviceBean.greenMagenta?.min!! && iValue <= viewModelLightControl.lightDeviceBean.greenMagenta?.max!!) {
                            // Converts gm back to bar progress by adding max, matching the 0..2 *
                            // max range set in initView.
                            VBind.includeGm.sbGm.progress = (iValue + viewModelLightControl.lightDeviceBean.greenMagenta?.max!!)
                            inputValueDialog.dismiss()
                        } else {
                            ToolUtil.getInstance().showShort(
                                requireContext(), getString(R.string.scene_word96)
                            )
                        }
                    }
                })
                inputValueDialog.setCanceledOnTouchOutside(true)
                inputValueDialog.show()
            }
        })

        //CCTseekbar含色温滑动事件
        VBind.includeColorTemp.sbTemp.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The label and stored temperature are first set from the raw offset, then
                // overwritten in whichever branch below matches; the three branches cover every
                // case.
                VBind.includeColorTemp.tvTemp.text = (progress * 100).toString() + "K"
                viewModelLightControl.changeCctLibraryModel(temperature = progress, isSendOrder = false)
                // base + offset is clamped to the device range. With base 65, max 65 and offset
                // +2, the sum 67 is too high, so the offset shown becomes 0 and 65 is stored.
                // changeTempValue then sets the clamped progress, which re-enters this listener
                // once; setting an unchanged value does not fire again, so the recursion stops
                // there.
                if(tempNormalValue+progress <= (viewModelLightControl.lightDeviceBean.colorTemp?.let { it.max / 100 }!!) &&
                    tempNormalValue+progress >= (viewModelLightControl.lightDeviceBean.colorTemp?.let { it.min / 100 }!!)){
                    changeTempValue(progress)
                    viewModelLightControl.changeCctLibraryModel(temperature = tempNormalValue+progress, isSendOrder = false)
                }else if(tempNormalValue+progress > (viewModelLightControl.lightDeviceBean.colorTemp?.let { it.max / 100 }!!)){
                    //已经是最大值
                    changeTempValue(viewModelLightControl.lightDeviceBean.colorTemp?.let { it.max / 100 }!!-tempNormalValue)
                    viewModelLightControl.changeCctLibraryModel(temperature = viewModelLightControl.lightDeviceBean.colorTemp?.let { it.max / 100 }!!, isSendOrder = false)
                }else if(tempNormalValue+progress < (viewModelLightControl.lightDeviceBean.colorTemp?.let { it.min / 100 }!!)){
                    //已经是最小值
                    changeTempValue(viewModelLightControl.lightDeviceBean.colorTemp?.let { it.min / 100 }!!-tempNormalValue)
                    viewModelLightControl.changeCctLibraryModel(temperature = viewModelLightControl.lightDeviceBean.colorTemp?.let { it.min / 100 }!!, isSendOrder = false)
                }
                // Each step sends a non-final order; onStopTrackingTouch sends the final one.
                onSendOrder(isTouchEnd = false)
                logD(
                    "cct滑条值",
                    "cct滑条值，fromUser:$fromUser,progress:$progress"
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onSendOrder(isTouchEnd = true)
            }
        })

        VBind.includeGm.sbGm.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Turns the 0..2 * max bar position back into a signed gm; progress 7 with max 10
                // gives -3.
                val gm = progress - viewModelLightControl.lightDeviceBean.greenMagenta!!.max
                VBind.includeGm.tvGm.text = "" + gm
                viewModelLightControl.changeCctLibraryModel(gm = gm, isSendOrder = false)
                onSendOrder(isTouchEnd = false)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onSendOrder(isTouchEnd = true)
            }
        })

    }

    /**
     * Sets the offset bar and writes "base K" plus a signed offset. Base 32 with offset -2 shows
     * "3200K-200K", since a negative number carries its own sign. Offset 0 shows "3200K+0K" at
     * 15sp, and any other offset uses 13sp.
     */
    @SuppressLint("SetTextI18n")
    private fun changeTempValue(progressValue: Int) {
        VBind.includeColorTemp.sbTemp.progress = progressValue
        var pro = ""
        if (progressValue >= 0) {
            pro = "+"
        }
        VBind.includeColorTemp.tvTemp.text = (tempNormalValue * 100).toString() + "K" + pro + progressValue * 100 + "K"
        if (progressValue != 0) {
            VBind.includeColorTemp.tvTemp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        } else {
            VBind.includeColorTemp.tvTemp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
        VBind.includeColorTemp.tvTemp.minHeight = (dp2px(30f))

    }

    override fun onResume() {
        super.onResume()
        logD(TAG, "onResume cctLibrary")
    }

    override fun onDestroy() {
        super.onDestroy()
        logD(TAG, "onDestroy cctLibrary")
    }


    /**
     * Forwards the brightness ceiling supplied by the base class to the brightness view.
     */
    override fun onBrightnessMaxValue(maxValue: Int) {
        VBind.brightView.setSeekbarMaxValue(maxValue)
    }

    /**
     * Acts only while resumed, so an instance that is not in the foreground sends nothing when the
     * light is switched on elsewhere.
     */
    override fun onOutSideSwitchLightOn() {
        if (isResumed()) {
            onSendOrder(isTouchEnd = true)
        }
    }

    /**
     * The preview colour uses the preset base times 100 with GM 0, not the current offset or gm.
     * If the conversion throws, the colour LiveData is left as it was.
     */
    override fun sendQueueOrderEvent(size: Int) {
        viewModelLightControl.sendCCtLibraryOrder(true)

        kotlin.runCatching {
            DiagramUtils.GetRGBByColorTemperatureAndGM(tempNormalValue*100,0,viewModelLightControl.lightDeviceBean.greenMagenta!!.max)
        }.onSuccess {
            //父activity更改灯的颜色
            viewModel.changeLightColorLiveData.value = Color.rgb(it.first,it.second,it.third)
        }.onFailure {

        }
    }

    /**
     * Shows or hides the GM row as the base class reports; gmVersion does not change the layout
     * here.
     */
    override fun onGMShowAndVersion(isGMShow: Boolean, gmVersion: Int) {
        if (isGMShow) {
            VBind.includeGm.lyGm.visible()
        } else {
            VBind.includeGm.lyGm.gone()
        }
    }

    /**
     * Mirrors brightness from the view model into the bar and its percentage label.
     */
    override fun onBrightnessChange(seekBarLightValue: Int, lightShowNum: Any) {
        VBind.brightView.setSeekbarProgress(seekBarLightValue, true)
        VBind.brightView.setLightNumContent("$lightShowNum%")

    }

    /**
     * Runs when the carousel settles on a preset. It stores the new mode, takes that preset's base
     * and resets the offset to 0; if the offset was not 0, the reset fires the seekbar listener,
     * which stores base + 0 and labels "base K+0K". The following line then shows just the base.
     * An exception, such as a centre index beyond tempTypeValueReality, ends the method at that
     * step and nothing further is done.
     */
    override fun scrollMid(position: Int) {
        try {
            viewModelLightControl.changeCctLibraryModel(temperatureMode = lightSourceAdapter!!.getCenter_index(), isSendOrder = false)
            temp_index = lightSourceAdapter!!.getCenter_index()
            tempNormalValue = tempTypeValueReality[temp_index]
            VBind.includeColorTemp.sbTemp.progress = (0)
            VBind.includeColorTemp.tvTemp.text = (tempNormalValue * 100).toString() + "K"
            // The absolute temperature is stored again only while the light is on, and the final
            // order is sent in either case.
            if (viewModelLightControl.curIsSwitchOn) {
                viewModelLightControl.changeCctLibraryModel(temperature = tempNormalValue, isSendOrder = false)
            }
            onSendOrder(isTouchEnd = true)
        } catch (e: java.lang.Exception) {

        }
    }
}
