/*
 * Lets the user pick one colour-temperature slice for a light or group from a two-column grid, and
 * set its brightness, inside the pad diagram screen. Setup reads the saved slice settings (type
 * and selected index) from the group or node bean. It then builds the slice list for that type and
 * wires the brightness view, the two type buttons and the grid. Every pick or drag goes through
 * PadLightControlViewModel and then onSendOrder; the base class later calls sendQueueOrderEvent,
 * which sends the slice order and updates the diagram's light colour.
 */
package com.lorreto.ble.mesh.uipad.diagram.param

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFragmentDiagramDeviceCctSliceBinding
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.modelfixture.CctSliceBean
import com.lorreto.ble.mesh.modelfixture.CctSliceJson
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.uipad.diagram.param.adapter.PadCctSliceAdapter
import com.lorreto.ble.mesh.uipad.diagram.param.base.PadBaseParamFragment
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadLightControlViewModel
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view.decoration.AverageGridItemDecoration

/**
 * Both view models come from activityViewModels, so this fragment shares them with the hosting
 * activity and its other fragments.
 */
class PadDiagramDeviceCctSliceFragment : PadBaseParamFragment<PadFragmentDiagramDeviceCctSliceBinding, PadDiagramViewModel, PadLightControlViewModel>() {

    override val viewModel by activityViewModels<PadDiagramViewModel>()
    override val viewModelLightControl by activityViewModels<PadLightControlViewModel>()
    private var cctSliceList = mutableListOf<CctSliceBean>()
    private var adapter: PadCctSliceAdapter? = null
    private lateinit var ctbStr: Array<String>
    private lateinit var ctoStr: Array<String>

    /**
     * Parallel to the slice list: the value at a list position is the temp stored for that slice;
     * ctoValue holds the same six numbers in a different order.
     */
    private var ctbValue = intArrayOf(32, 65, 55, 46, 38, 36)
    private var ctoValue = intArrayOf(65, 32, 36, 38, 46, 55)

    /**
     * 0 means the ctb names and the tungsten button; any other value means the cto names and the
     * dysprosium button.
     */
    private var tempType = 0

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.pad_fragment_diagram_device_cct_slice, container, false)
    }

    override fun initArguments() {
        // Reads the key written by newInstance; requireArguments throws if the fragment was
        // created without arguments.
        modeType = requireArguments().getInt("modeType")
    }

    private fun getCctSliceJson(): CctSliceJson {
        return if (viewModelLightControl.isGroup)
            viewModelLightControl.groupBean.cctSliceJson
        else
            viewModelLightControl.nodeBean.cctSliceJson
    }

    override fun initEventAndData() {
        super.initEventAndData()
        // The string arrays must be loaded before initCctSliceList, which reads these lateinit
        // fields.
        ctbStr = resources.getStringArray(R.array.cct_ctb)
        ctoStr = resources.getStringArray(R.array.cct_cto)
        val cctSliceJson = getCctSliceJson()
        tempType = cctSliceJson.tempType
        initCctSliceList(
            tempType, cctSliceJson.index
        )
        initAction()
        if (tempType == 0) {
            VBind.tvLampTungsten.isSelected = true
            VBind.tvLampDysprosium.isSelected = false
        } else {
            VBind.tvLampTungsten.isSelected = false
            VBind.tvLampDysprosium.isSelected = true
        }

        val manager = GridLayoutManager(requireContext(), 2)
        VBind.rvLamp.layoutManager = manager
        adapter = PadCctSliceAdapter(cctSliceList)
        VBind.rvLamp.adapter = adapter
        //item事件处理
        VBind.rvLamp.addItemDecoration(AverageGridItemDecoration(dp2px(8f), dp2px(8f)))
        // The click clears every selection, marks only position i, and pushes the list back to the
        // adapter. It then stores the new temp and type and queues an order.
        adapter!!.setOnItemClickListener { adapt: BaseQuickAdapter<*, *>, view1: View, i: Int ->
            for (bean in cctSliceList) {
                bean.isSelected = false
            }
            cctSliceList[i].isSelected = true
            adapter!!.setList(cctSliceList)
            changeTempAndType(i) //改变色温和色温片类型
            onSendOrder(false)
        }
    }

    private fun initAction() {
        // The brightness view needs the scale choice from the base class before it shows any
        // values.
        VBind.brightView.setIsCentile(isCentile())
        VBind.brightView.setActionListener(object : PadControlLightBrightnessView.ActionListener {
            // Each progress change updates the view model's brightness and calls
            // onSendOrder(false). Releasing the seekbar calls onSendOrder(true).
            override fun onSeekbarProgressChanged(seekBar: SeekBar, orignalProgress: Int, brightnessInt: Int, fromUser: Boolean) {
                viewModelLightControl.changeBrightness(brightnessInt)
                onSendOrder(false)
            }

            override fun onSeekbarStopTrackingTouch(seekBar: SeekBar) {
                onSendOrder(true)
            }

            override fun onSeekbarStartTrackingTouch(seekBar: SeekBar) {
            }
        })
        // 防止快速重复点击
        var lastTungstenClick = 0L
        VBind.tvLampTungsten.setOnClickListener {
            // The timestamp is reset on every click, even an ignored one, so taps that keep coming
            // faster than CLICK_SPACE_TIME are all ignored.
            val interval = System.currentTimeMillis() - lastTungstenClick
            lastTungstenClick = System.currentTimeMillis()
            if (interval < ToolUtil.CLICK_SPACE_TIME) return@setOnClickListener
            changeLampTungsten()
        }
        var lastDysprosiumClick = 0L
        VBind.tvLampDysprosium.setOnClickListener {
            val interval = System.currentTimeMillis() - lastDysprosiumClick
            lastDysprosiumClick = System.currentTimeMillis()
            if (interval < ToolUtil.CLICK_SPACE_TIME) return@setOnClickListener
            changeLampDysprosium()
        }
    }

    /**
     * Rebuilds the shared list in place, so the adapter's reference stays valid. An index outside
     * the names array leaves no slice selected.
     */
    private fun initCctSliceList(option: Int, index: Int) {
        cctSliceList.clear()
        if (option == 0) {
            for (i in ctbStr.indices) {
                val cctSliceBean = CctSliceBean()
                cctSliceBean.setName(ctbStr[i])
                if (index == i) {
                    cctSliceBean.isSelected = true
                }
                cctSliceList.add(cctSliceBean)
            }
        } else {
            for (i in ctoStr.indices) {
                val cctSliceBean = CctSliceBean()
                cctSliceBean.setName(ctoStr[i])
                if (index == i) {
                    cctSliceBean.isSelected = true
                }
                cctSliceList.add(cctSliceBean)
            }
        }
    }

    /**
     * 钨丝灯
     */
    fun changeLampTungsten() {
        tempType = 0
        VBind.tvLampTungsten.isSelected = true
        VBind.tvLampDysprosium.isSelected = false
        // Switching type always resets the selection to the first slice and sends that slice's
        // value.
        initCctSliceList(tempType, 0)
        adapter!!.setList(cctSliceList)
        changeTempAndType(0)
        onSendOrder(false)
    }

    /**
     * 镝灯
     */
    fun changeLampDysprosium() {
        tempType = 1
        VBind.tvLampTungsten.isSelected = false
        VBind.tvLampDysprosium.isSelected = true
        initCctSliceList(tempType, 0)
        adapter!!.setList(cctSliceList)
        changeTempAndType(0)
        onSendOrder(false)
    }

    /**
     * 改变色温和色温片类型
     */
    private fun changeTempAndType(position: Int) {
        var temp: Int
        // Example: tempType 0 and position 1 give ctbValue[1] = 65, so Pair(1, 65) is sent with
        // type 0. Under type 1 the same position gives ctoValue[1] = 32.
        temp = if (tempType == 0)
            ctbValue[position]
        else
            ctoValue[position]
        viewModelLightControl.changeCctSliceModel(Pair(position, temp), tempType)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onGMShowAndVersion(isGMShow: Boolean, gmVersion: Int) {
    }

    override fun onBrightnessMaxValue(maxValue: Int) {
        VBind.brightView.setSeekbarMaxValue(maxValue)
    }

    override fun onBrightnessChange(seekBarLightValue: Int, lightShowNum: Any) {
        // Moves the seekbar to the given progress and shows the label value with a percent sign.
        VBind.brightView.setSeekbarProgress(seekBarLightValue, true)
        VBind.brightView.setLightNumContent("$lightShowNum%")
    }

    override fun onOutSideSwitchLightOn() {
        // Only the visible, resumed fragment reacts, so hidden parameter fragments don't send
        // their own orders.
        if (isResumed) {
            onSendOrder(true)
        }
    }

    override fun sendQueueOrderEvent(size: Int) {
        // Sends the slice order first, then previews the colour using the stored temp times 100.
        // For example, 65 becomes 6500, with green-magenta 0 and the device's maximum.
        viewModelLightControl.sendCctSliceOrder(true)
        // A missing greenMagenta, or a failed conversion, only logs a message, and the diagram
        // colour stays unchanged.
        kotlin.runCatching {
            DiagramUtils.GetRGBByColorTemperatureAndGM(getCctSliceJson().temp * 100, 0, viewModelLightControl.lightDeviceBean.greenMagenta!!.max)
        }.onSuccess { rgb: Triple<Int, Int, Int> ->
            viewModel.changeLightColorLiveData.value = Color.rgb(rgb.first, rgb.second, rgb.third)
        }.onFailure {
            logD(TAG, "色温片，颜色转换错误")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {

        /**
         * The mode type travels in the arguments bundle so it is still there when the system
         * re-creates the fragment.
         */
        fun newInstance(modeType: Int): PadDiagramDeviceCctSliceFragment {
            val fragment = PadDiagramDeviceCctSliceFragment()
            val args = Bundle()
            args.putInt("modeType", modeType)
            fragment.arguments = args
            return fragment
        }
    }


}
