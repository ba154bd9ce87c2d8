/*
 * Lets the user set the hue and saturation of a light or group in three ways: one of eight preset
 * swatches in a four-column grid, dragging a colour picker, or typing values in a popup; a slider
 * sets brightness. Every path stores the result in the shared hue, sat and pieColor fields,
 * refreshes the labels and the preview chip, highlights the matching swatch, and passes the values
 * to the light-control view model before calling onSendOrder. Both view models are scoped to the
 * activity, so other fragments in the same activity see this state. Starting values come from the
 * group or node hsiJson and are applied after layout without sending a command;
 * sendQueueOrderEvent later sends the HSI order and publishes pieColor.
 */
package com.lorreto.ble.mesh.uipad.diagram.param

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.ColorBean
import com.lorreto.ble.mesh.databinding.PadFragmentDiagramDeviceHsiBinding
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.uipad.diagram.param.adapter.PadColorPickerAdapter
import com.lorreto.ble.mesh.uipad.diagram.param.base.PadBaseParamFragment
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadLightControlViewModel
import com.lorreto.ble.mesh.view.InputHSIPopup
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view.ColorPickerView
import com.lorreto.ble.mesh.view.decoration.AverageGridItemDecoration
import com.noober.background.drawable.DrawableCreator

class PadDiagramDeviceHsiFragment :
    PadBaseParamFragment<PadFragmentDiagramDeviceHsiBinding, PadDiagramViewModel, PadLightControlViewModel>() {

    /**
     * activityViewModels makes these instances shared with the host activity; the two overrides
     * below just hand them to the base class.
     */
    private val diagramViewModel by activityViewModels<PadDiagramViewModel>()
    private val lightControlViewModel by activityViewModels<PadLightControlViewModel>()
    override val viewModel: PadDiagramViewModel get() {
        return diagramViewModel
    }

    override val viewModelLightControl: PadLightControlViewModel get() {
        return lightControlViewModel
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.pad_fragment_diagram_device_hsi, container, false)
    }
    /**
     * 颜色值
     */
    private val tabs_color by lazy {
        // Each Triple holds a colour resource, a hue in degrees and a saturation in percent; only
        // the hue and saturation pair is compared in findSameItemColorAndSelectHim, while a swatch
        // click derives its values from the resource colour instead.
        arrayOf<Triple<Int, Int, Int>>(
            Triple(R.color.light_hsi_1, 0, 100),//1
            Triple(R.color.light_hsi_2, 120, 100),//2
            Triple(R.color.light_hsi_3, 240, 100),//3
            Triple(R.color.light_hsi_4, 30, 100),//4
            Triple(R.color.light_hsi_5, 60, 100),//5
            Triple(R.color.light_hsi_6, 300, 100),//6
            Triple(R.color.light_hsi_7, 180, 100),//7
            Triple(R.color.light_hsi_8, 270, 100)//8
        )
    }

    companion object {
        /**
         * modeType is stored in the arguments bundle so it survives fragment recreation;
         * initArguments reads it back with requireArguments, which throws if the fragment was
         * built without this factory.
         */
        fun newInstance(modeType: Int): PadDiagramDeviceHsiFragment {
            val f = PadDiagramDeviceHsiFragment()
            val bundle = Bundle()
            bundle.putInt("modeType", modeType)
            f.arguments = bundle
            return f
        }
    }

    /**
     * 颜色数据
     */
    private val beanList = mutableListOf<ColorBean>()

    override fun initArguments() {
        setModeType(requireArguments().getInt("modeType"))
    }

    private var colorPickerAdapter: PadColorPickerAdapter? = null
    override fun initEventAndData() {
        super.initEventAndData()
        initView()
        initAction()
    }
    private fun initView() {
        (VBind as PadFragmentDiagramDeviceHsiBinding).rvColorPicker.layoutManager = GridLayoutManager(requireContext(), 4)
        for (i in tabs_color.indices) {
            val colorBean = ColorBean().apply {
                color = tabs_color[i].first
            }
            beanList.add(colorBean)
        }
        colorPickerAdapter = PadColorPickerAdapter(beanList,requireContext())
        (VBind as PadFragmentDiagramDeviceHsiBinding).rvColorPicker.adapter = colorPickerAdapter
        (VBind as PadFragmentDiagramDeviceHsiBinding).rvColorPicker.addItemDecoration(
            AverageGridItemDecoration(dp2px(8f), dp2px(8f))
        )
        // The click clears every swatch, marks the tapped one, then converts its resource colour
        // to HSV; because changeHsvPie rematches against the table, the mark stays only if the
        // converted values equal that swatch's listed pair. isOrder defaults to true, so a click
        // also sends the colour.
        colorPickerAdapter!!.setOnItemClickListener { _, _, position ->
            for (i in tabs_color.indices) {
                beanList[i].isShow = false
            }
            beanList[position].isShow = true
            colorPickerAdapter!!.notifyDataSetChanged()

            val rgb = resources.getColor(tabs_color[position].first)
            val hsv = floatArrayOf(0f, 0f, 1f)
            Color.colorToHSV(rgb, hsv)
            // Saturation arrives in 0..1 and is scaled and truncated, e.g. 0.5 becomes 50; a hue
            // of 29.9 becomes 29.
            changeHsvPie(hsv[0].toInt(), (hsv[1] * 100).toInt())
        }
         // A group reads its stored HSI from the group bean, otherwise from the node bean.
         val hsiJson =  if(getViewModelLightControl().isGroup()){
             getViewModelLightControl().getGroupBean().hsiJson
         }else{
             getViewModelLightControl().getNodeBean().hsiJson
         }
        hue = hsiJson.hue
        sat = hsiJson.sat
        // Posted so it runs once the views are laid out; isOrder false only shows the stored
        // values and commands no light on opening.
        mRootView.post{
            changeHsvPie(hue, sat, false)
        }
    }

    /**
     * Current hue in degrees and saturation in percent, written by every input path and read by
     * the popup.
     */
    private var hue = 0
    private var sat = 0
    /**
     * Marks each swatch whose pair matches exactly and unmarks the rest, notifying each item on
     * its own; e.g. hue 120, sat 100 marks only the second swatch. The guard skips all work before
     * initView has built the list and adapter.
     */
    private fun findSameItemColorAndSelectHim(hue: Int, sat: Int) {
        for (i in tabs_color.indices) {
            val tHue = tabs_color[i].second
            val tSat = tabs_color[i].third
            if (beanList.size > i && colorPickerAdapter != null) {
                val sameColor = hue == tHue && sat == tSat
                beanList[i].isShow = sameColor
                colorPickerAdapter!!.notifyItemChanged(i)
            }
        }
    }

    private var inputPopup: InputHSIPopup? = null

    /**
     * 弹出输入层
     *
     * @param isHue true 色相 false 饱和度
     */
    private fun showInputPopup(isHue: Boolean) {
        // Created once and reused for every later tap.
        if (null == inputPopup) {
            inputPopup = InputHSIPopup(requireContext())
            inputPopup!!.popupGravity = Gravity.CENTER
        }
        // The popup opens with the current values, and isHue picks the field to edit; confirming
        // goes through changeHsvPie and so sends, while cancelling changes nothing.
        inputPopup!!.initData(hue, sat, object : InputHSIPopup.OnClickListener {
            override fun onCancel() {
            }

            override fun onConfirm(hue: Int, sat: Int) {
                changeHsvPie(hue, sat)
            }
        }, isHue)
        inputPopup!!.showPopupWindow()
    }

    @SuppressLint("SetTextI18n")
    private fun changeHsvPie(hue: Int, sat: Int, isOrder: Boolean =true) {
        this.hue = hue
        this.sat = sat
        // The value component stays at 1 so the preview is shown at full brightness, which the
        // slider controls separately; sat 45 becomes 0.45.
        val hsv = floatArrayOf(0f, 0f, 1f)
        hsv[0] = hue.toFloat()               // 取值范围：0°~360°
        hsv[1] = sat.toFloat() / 100f               // 取值范围：0.0~1.0
        (VBind as PadFragmentDiagramDeviceHsiBinding).tvHue.text = "$hue°"
        (VBind as PadFragmentDiagramDeviceHsiBinding).tvSat.text = "$sat%"
        (VBind as PadFragmentDiagramDeviceHsiBinding).colorPickerView.setColor(hsv)
        (VBind as PadFragmentDiagramDeviceHsiBinding).ivColor.background = DrawableCreator.Builder()
            .setCornersRadius(resources.getDimension(R.dimen.size4))
            .setSolidColor((VBind as PadFragmentDiagramDeviceHsiBinding).colorPickerView.getColor())
            .build()
        // pieColor is read back from the picker after setColor, so it is whatever colour the view
        // reports for this HSV.
        pieColor = (VBind as PadFragmentDiagramDeviceHsiBinding).colorPickerView.getColor()
        findSameItemColorAndSelectHim(hue, sat)
        if(isOrder){
            getViewModelLightControl().changeHsi(hue, sat,0,true,false)
            onSendOrder(isTouchEnd = true)
        }
    }

    private var pieColor = 0

    /**
     * Drag path: the picker is the source, so it is not set again here; values are truncated as in
     * the click path, and isTouchEnd is passed through, letting both mid-drag moves and the final
     * release reach onSendOrder.
     */
    private fun setTouchHSV(color: Int, hsv: FloatArray, isTouchEnd: Boolean) {
        pieColor = color
        hue = hsv[0].toInt()
        sat = (hsv[1] * 100).toInt()
        logD("carl","setTouchHSV hue:$hue sat:$sat")
        (VBind as PadFragmentDiagramDeviceHsiBinding).tvHue.text = "$hue°"
        (VBind as PadFragmentDiagramDeviceHsiBinding).tvSat.text = "$sat%"
        (VBind as PadFragmentDiagramDeviceHsiBinding).ivColor.background = DrawableCreator.Builder()
            .setCornersRadius(resources.getDimension(R.dimen.size4))
            .setSolidColor(color).build()
        findSameItemColorAndSelectHim(hue, sat)
        getViewModelLightControl().changeHsi(hue, sat, 0,isTouchEnd,isSendOrder = false)
        onSendOrder(isTouchEnd)
    }

    private fun initAction(){
        (VBind as PadFragmentDiagramDeviceHsiBinding).brightView.setIsCentile(isCentile())
        (VBind as PadFragmentDiagramDeviceHsiBinding).brightView.setActionListener(object :
            PadControlLightBrightnessView.ActionListener {
            override fun onSeekbarStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                orignalProgress: Int,
                brightnessInt: Int,
                fromUser: Boolean
            ) {
                // Every progress step updates brightness and calls onSendOrder(false); releasing
                // the thumb calls it again with isTouchEnd true.
                getViewModelLightControl().changeBrightness(brightnessInt)
                onSendOrder(false)
            }

            override fun onSeekbarStopTrackingTouch(seekBar: SeekBar) {
                onSendOrder(isTouchEnd = true)
            }
        })
        (VBind as PadFragmentDiagramDeviceHsiBinding).lyHue.setOnClickListener(object :
            View.OnClickListener {  //限定双击时间
            // Each listener keeps its own lastClick. A tap within CLICK_SPACE_TIME of the previous
            // one is ignored, but it still resets the timer; the first tap always opens, since
            // lastClick starts at 0.
            var lastClick: Long = 0
            override fun onClick(v: View) {
                val diff = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (diff < ToolUtil.CLICK_SPACE_TIME) return
                showInputPopup(true)
            }
        })

        (VBind as PadFragmentDiagramDeviceHsiBinding).lySat.setOnClickListener(object :
            View.OnClickListener {  //限定双击时间
            var lastClick: Long = 0
            override fun onClick(v: View) {
                val diff = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (diff < ToolUtil.CLICK_SPACE_TIME) return
                showInputPopup(false)
            }
        })
        (VBind as PadFragmentDiagramDeviceHsiBinding).colorPickerView.setOnColorPickerChangerListener(object: ColorPickerView.OnColorPickerChangerListener{
            override fun onColorPickerChanger(
                currentColor: Int,
                red: Int,
                green: Int,
                blue: Int,
                hsv: FloatArray,
                fromUser: Boolean,
                isTouchEnd: Boolean
            ) {

                // A change not made by the user clears only the first highlighted swatch and
                // stops, without rematching; user changes go through setTouchHSV.
                if(!fromUser){
                    for (i in tabs_color.indices) {
                        if (beanList[i].isShow) {
                            beanList[i].isShow = false
                            colorPickerAdapter?.notifyItemChanged(i)
                            break
                        }
                    }
                }else{
                    setTouchHSV(currentColor,hsv,isTouchEnd)
                }

            }

        })



    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Mirrors a brightness value coming from the base class onto the slider, with a percent sign
     * added to the label.
     */
    override fun onBrightnessChange(seekBarLightValue: Int, lightShowNum: Any) {
        (VBind as PadFragmentDiagramDeviceHsiBinding).brightView.setSeekbarProgress(
            seekBarLightValue,
            true
        )
        (VBind as PadFragmentDiagramDeviceHsiBinding).brightView.setLightNumContent("$lightShowNum%")
    }

    override fun onGMShowAndVersion(isGMShow: Boolean, gmVersion: Int) {
    }

    override fun onBrightnessMaxValue(maxValue: Int) {
        (VBind as PadFragmentDiagramDeviceHsiBinding).brightView.setSeekbarMaxValue(maxValue)
    }

    /**
     * Only a resumed fragment sends, so pages that are not in front stay silent.
     */
    override fun onOutSideSwitchLightOn() {
        if(isResumed){
            onSendOrder(isTouchEnd = true)
        }
    }

    /**
     * size is not used; the HSI order is sent through the view model, then pieColor is posted to
     * the diagram view model; setting value directly must happen on the main thread.
     */
    override fun sendQueueOrderEvent(size:Int){
        getViewModelLightControl().sendHsiOrder(true, 0)
        getViewModel().changeLightColorLiveData.value = pieColor
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
