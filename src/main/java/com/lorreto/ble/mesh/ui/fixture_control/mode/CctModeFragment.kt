/*
 * Builds the CCT-mode control panel for one light. It shows a colour-temperature slider with
 * preset icons, a green-magenta slider and a dimming-curve picker, and each one is shown only when
 * the device bean passed in the arguments supports it. initEventAndData reads the bean, sets
 * slider ranges and visibility, then hands off to initView. initView attaches the listeners,
 * clamps the values stored in the shared FixtureControlViewModel into the slider ranges and sets
 * the starting positions. Every user change is written through changeCctJson and then queued by
 * sendQueueOrder, which also records a tracking event once the gesture ends.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentCctModeBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.recordlog.bean.EventLightControl
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.fixture_control.adapter.CctCircleModeAdapter
import com.lorreto.ble.mesh.ui.fixture_control.adapter.CctModeTempIconAdapter
import com.lorreto.ble.mesh.ui.fixture_control.bean.CctCircleModeBean
import com.lorreto.ble.mesh.ui.fixture_control.bean.CctSelectBean
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.home.createGMColor
import com.lorreto.ble.mesh.ui.home.createTempColor
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.view.decoration.SpaceItemDecoration
import com.lorreto.ble.mesh.widget2.CommonSlideControlView
import com.lorreto.ble.mesh.widget2.PatternValueView

class CctModeFragment : BaseVBFragment<FragmentCctModeBinding>() {

    private val fixtureControlVM by activityViewModels<FixtureControlViewModel>()

    private val sharedDataVM by activityViewModels<SharedDataViewModel>()

    /**
     * Preset temperatures; each temp field is the kelvin value divided by 100 (3200K is 32), which
     * matches the scaled range the temperature slider is given from the device's colorTemp.
     */
    private var cctSelectIconList = mutableListOf<CctSelectBean>(
        CctSelectBean("3200K", false, Color.parseColor("#FFBB78"), 32),
        CctSelectBean("4300K", false, Color.parseColor("#FFD7B1"), 43),
        CctSelectBean("5600K", false, Color.parseColor("#FFEEE3"), 56),
        CctSelectBean("6500K", false, Color.parseColor("#FFF9FD"), 65),
        CctSelectBean("10000K", false, Color.parseColor("#B2C6FF"), 100)
    )

    private lateinit var cctModeAdapter: CctModeTempIconAdapter

    private lateinit var lightDeviceBean: LightDeviceBean

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCctModeBinding.inflate(inflater, container, false)


    override fun initEventAndData() {
        arguments?.apply {
            // If the bundle has no bean, this return leaves initEventAndData entirely, so no
            // visibility, range or listener setup happens and lightDeviceBean stays uninitialised.
            lightDeviceBean = getParcelable(KEY_LIGHT_DEVICE_BEAN) ?: return

            //色温
            val cctTempSupport = isSupportCctTemp()
            if (cctTempSupport) {
                vBind.seekbarTemp.visible()


                // Integer division scales kelvin to slider units, e.g. min 2700 and max 6500 give
                // a range of 27 to 65; colorTemp must be non-null whenever colour temperature is
                // reported as supported, or the !! throws.
                val tempMin = lightDeviceBean.colorTemp!!.min / 100
                val tempMax = lightDeviceBean.colorTemp!!.max / 100
                vBind.seekbarTemp.setMinMaxProgress(tempMin, tempMax)
                vBind.seekbarTemp.setNumberValueType(
                        CommonSlideControlView.NumberValueType.Temperature)

                //生成温度的快捷选择图标
                val tmpCctSelectIconList = mutableListOf<CctSelectBean>()
                // Keeps only presets inside the device's range, e.g. with 27 to 65 it keeps 32,
                // 43, 56 and 65 and drops 100.
                cctSelectIconList.forEach { item ->
                    if (tempMin <= item.temp && item.temp <= tempMax) {
                        tmpCctSelectIconList.add(item)
                    }
                }
                // The filtered list replaces the field before initView builds the adapter from it,
                // so only in-range presets are ever shown.
                cctSelectIconList = tmpCctSelectIconList
            } else {
                vBind.seekbarTemp.gone()
            }

            //GM
            val gmSupport = isSupportGM()
            // Reads the bean's flag directly, which gives the same result as gmSupport passed to
            // initView below.
            if (lightDeviceBean.isSupportGM) {
                vBind.seebarGm.visible()

                val gmMin = lightDeviceBean.greenMagenta!!.min
                val gmMax = lightDeviceBean.greenMagenta!!.max
                vBind.seebarGm.setMinMaxProgress(gmMin, gmMax)
            } else {
                vBind.seebarGm.gone()
            }


            //调光曲线
            val dimmingCurveSupport = isSupportDimmingCurve()
            if (dimmingCurveSupport) {
                vBind.lyDimmingCurve.visible()
            } else {
                vBind.lyDimmingCurve.gone()
            }

            // Runs inside the apply block, so it is reached only after the bean has been loaded.
            initView(cctTempSupport, gmSupport, dimmingCurveSupport)
        }
    }

    private fun isSupportCctTemp(): Boolean {
        return lightDeviceBean.isSupportColorTemp
    }

    private fun isSupportGM(): Boolean {
        return lightDeviceBean.isSupportGM
    }

    private fun isSupportDimmingCurve(): Boolean {
        // The dimming-curve picker is shown only when dimmingCurveMode is exactly 1.
        return lightDeviceBean.dimmingCurveMode == 1
    }


    private fun initView(
        isHaveCctTemp: Boolean,
        isHaveGM: Boolean,
        isHaveDimmingCurve: Boolean
    ) {
        // Listeners are attached before any setProgress call below.
        initListener()

        // The view model's light JSON and its cct section must already be loaded when this
        // fragment initialises, or the !! throws.
        val fixtureLight = fixtureControlVM.fixtureLightJson!!
        val cctModel = fixtureLight.cctJson!!

        if (isHaveCctTemp) {
            vBind.seekbarTemp.setBgProgressColorList(createTempColor(requireContext()))

            cctModeAdapter = CctModeTempIconAdapter(cctSelectIconList)

            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so presets sit in one row.
            vBind.rvTempIcon.layoutManager =
                LinearLayoutManager(requireContext(), 0, false)
            val iconSpaceItemDecoration = getIconSpaceItemDecoration()
            vBind.rvTempIcon.addItemDecoration(
                SpaceItemDecoration(iconSpaceItemDecoration, true)
            )

            vBind.rvTempIcon.adapter = cctModeAdapter

            // A preset tap clears every selection, marks the tapped one, moves the slider to its
            // value and sends it as final, so the change is also tracked.
            cctModeAdapter.setOnItemClickListener { _, _, position ->
                for (item in cctModeAdapter.data) {
                    item.isSelected = false
                }
                val item = cctModeAdapter.getItem(position)
                item.isSelected = true
                cctModeAdapter.notifyDataSetChanged()

                vBind.seekbarTemp.setProgress(
                    item.temp,
                    false,
                    true
                )
                changeCctAndOrder(item.temp, true)
            }

            //做拖动条判断
            val (min, max) = vBind.seekbarTemp.getMinMaxRange()
            var initValue = cctModel.temperature
            // Clamping happens only when the range is non-empty; e.g. a stored 70 with range 27 to
            // 65 becomes 65 and is written back so the model matches what the slider shows.
            if (max > min) {
                initValue = initValue.coerceAtLeast(min).coerceAtMost(max)
                if (cctModel.temperature != initValue) {
                    fixtureControlVM.changeCctJson(initValue)
                }
            }

            vBind.seekbarTemp.setProgress(
                initValue,
                false,
                true
            )
            // Highlights the preset equal to the starting value, or clears all highlights if none
            // matches.
            findSameItemTempAndSelectHim(initValue)
        }

        if (isHaveGM) {
            //做拖动条判断
            val (min, max) = vBind.seebarGm.getMinMaxRange()
            // Same clamp-and-write-back rule as the temperature slider, applied to the gm field
            // through a named argument.
            var initValue = cctModel.gm
            if (max > min) {
                initValue = initValue.coerceAtLeast(min).coerceAtMost(max)
                if (cctModel.gm != initValue) {
                    fixtureControlVM.changeCctJson(gm = initValue)
                }
            }
            //绿色 彩光
            vBind.seebarGm.setBgProgressColorList(createGMColor(requireContext()))
            vBind.seebarGm.setProgress(
                initValue,
                false,
                true
            )
        }

        if (isHaveDimmingCurve) {
            //初始化输出
            initDimmingCurve(cctModel.circleMode)
        }

        // With no supported control, the placeholder text is shown and the layout is centred;
        // otherwise content is top-aligned.
        if (!isHaveGM && !isHaveCctTemp && !isHaveDimmingCurve) {
            vBind.tvNoParam.visible()
            vBind.ll.gravity = Gravity.CENTER
        } else {
            vBind.ll.gravity = Gravity.TOP
            vBind.tvNoParam.gone()
        }
    }

    private fun initListener() {
        vBind.seekbarTemp.setActionListener(object :
                CommonSlideControlView.SimpleActionListener() {
            override fun getFragmentManager(): FragmentManager {
                return childFragmentManager
            }

            override fun onProgressChange(
                progress: Int,
                isFromUser: Boolean,
                isTouchEnd: Boolean,
                isClickIcon: Boolean,
                isInputKeyboard: Boolean
            ) {
                // Only drags, icon taps or keyboard input write to the model and queue a send;
                // other progress changes only refresh the preset highlight below.
                if (isFromUser || isClickIcon || isInputKeyboard) {
                    //用户移动了 或者 点击了icon 或 输入了不同的数
                    changeCctAndOrder(progress, isTouchEnd)
                }

                findSameItemTempAndSelectHim(progress)
            }

            override fun onCustomProgressShow(inputPercent: Int): Pair<String, Boolean> {
                // Shows the slider's unit value back in kelvin, e.g. 56 is displayed as 5600.
                return inputPercent.times(100).toString() to true
            }
        })

        vBind.seebarGm.setActionListener(object : CommonSlideControlView.SimpleActionListener() {

            override fun getFragmentManager(): FragmentManager {
                return childFragmentManager
            }

            override fun onProgressChange(
                progress: Int,
                isFromUser: Boolean,
                isTouchEnd: Boolean,
                isClickIcon: Boolean,
                isInputKeyboard: Boolean
            ) {
                if (isFromUser || isClickIcon || isInputKeyboard) {
                    // GM changes have no preset icons, so only the model update and the send
                    // follow.
                    fixtureControlVM.changeCctJson(gm = progress)
                    sendQueueOrder("GM", isTouchEnd)
                }
            }
        })
    }

    /**
     * Builds the dimming-curve picker; a curve's position in the list is the id stored in
     * circleMode.
     */
    private fun initDimmingCurve(dimmingCurveId: Int) {
        //设置 NameView Title模式
        vBind.llDimmingCurveTitle.setShowType(PatternValueView.ShowType.Title)
        //设置样式为Packed
        vBind.llDimmingCurveTitle.setLayoutStyle(PatternValueView.LayoutStyle.Packed)
        vBind.llDimmingCurveTitle.setNameViewMinWidth(
            if (MineApp.isTablet) {
                resources.getDimension(R.dimen.size_p100).toInt()
            } else {
                resources.getDimension(R.dimen.size100).toInt()
            }
        )

        vBind.llDimmingCurveTitle.setName(getString(R.string.light_word86))
        val circleModeList = mutableListOf<CctCircleModeBean>(
            CctCircleModeBean(
                R.drawable.ic_dimmingcurve_linear,
                getString(R.string.light_word95)
            ),
            CctCircleModeBean(
                R.drawable.ic_dimmingcurve_curve,
                getString(R.string.light_word96)
            ),
            CctCircleModeBean(
                R.drawable.ic_dimmingcurve_index,
                getString(R.string.light_word97)
            ),
            CctCircleModeBean(
                R.drawable.ic_dimmingcurve_logarithm,
                getString(R.string.light_word98)
            ),
        )
        //默认选中
        if (dimmingCurveId >= 0 && dimmingCurveId < circleModeList.size) {
            // An id outside 0 to 3 leaves no item selected and no value shown in the title.
            circleModeList[dimmingCurveId].isSelect = true
            vBind.llDimmingCurveTitle.setShowValue(circleModeList[dimmingCurveId].name)
        }


        val adapter = CctCircleModeAdapter(circleModeList)
        // Clears all selections, marks the tapped curve, shows its name, then stores the position
        // as the new curve id and sends it.
        adapter.setOnItemClickListener { _, _, position ->
            if (position in circleModeList.indices) {
                for (i in adapter.data) {
                    i.isSelect = false
                }
                val currentBean = circleModeList[position]
                currentBean.isSelect = true

                vBind.llDimmingCurveTitle.setShowValue(currentBean.name)

                onChangeDimmingCurve(position)

                adapter.notifyDataSetChanged()

                // Auto-scrolling to the tapped item happens only on tablets using the diagram
                // style.
                if (MineApp.isTablet && sharedDataVM.currentUseStyle == "diagram_style") {
                    //开启自动滚动到选中位置
                    vBind.rvCircleMode.smoothScrollToPosition(position)
                }
            }
        }

        vBind.rvCircleMode.layoutManager =
            LinearLayoutManager(requireContext(), 0, false)
        val iconSpaceItemDecoration = getIconSpaceItemDecoration()
        vBind.rvCircleMode.addItemDecoration(
            SpaceItemDecoration(iconSpaceItemDecoration, true)
        )
        vBind.rvCircleMode.adapter = adapter
    }
    /**
     * Item spacing depends on device and layout: tablets pick by style, phones pick by
     * orientation.
     */
    private fun getIconSpaceItemDecoration(): Int {
        val iconSpace = if (MineApp.isTablet) {
            if (sharedDataVM.currentUseStyle == "diagram_style") {
                R.dimen.size_p5
            } else {
                R.dimen.size_p20
            }
        } else {
            if (sharedDataVM.isLandscape(resources)) {
                R.dimen.size5
            } else {
                R.dimen.size10
            }
        }
        return resources.getDimension(iconSpace).toInt()
    }
    /**
     * The first positional argument of changeCctJson is the temperature in slider units; isFinal
     * controls both the send mode and whether tracking runs.
     */
    private fun changeCctAndOrder(tempValue: Int, isFinal: Boolean) {
        fixtureControlVM.changeCctJson(tempValue)
        sendQueueOrder("Temperature", isFinal)
    }

    private fun onChangeDimmingCurve(position: Int) {
        fixtureControlVM.changeCctJson(circleMode = position)
        sendQueueOrder("CircleMode", true)
    }



    /**
     * Matching is exact, e.g. 56 selects the 5600K preset while 57 clears every highlight.
     */
    private fun findSameItemTempAndSelectHim(inputTemp: Int) {
        for (item in cctModeAdapter.data) {
            item.isSelected = item.temp == inputTemp
        }
        cctModeAdapter.notifyDataSetChanged()
    }


    /**
     * Every control change goes through here, so queueing always comes before tracking.
     */
    private fun sendQueueOrder(operateName: String, isTouchEnd: Boolean) {
        //isTouchEnd 为实时发  还是松终发
        fixtureControlVM.sendQueueAddData(1, isTouchEnd)
        onEventTrackingMode(operateName, isTouchEnd)
    }

    private fun onEventTrackingMode(operateName: String, isTouchEnd: Boolean) {
        // Intermediate drag updates are not tracked; only the end of a gesture records one event.
        if (!isTouchEnd) {
            return
        }
        val fixtureLight = fixtureControlVM.fixtureLightJson!!
        val cctModel = fixtureLight.cctJson!!
        // The value is read back from the model after changeCctJson has updated it, so it reflects
        // the value just set; an unknown operation name logs an empty value.
        val value = when (operateName) {
            "Temperature" -> {
                cctModel.temperature.toString()
            }
            "GM" -> {
                cctModel.gm.toString()
            }
            "CircleMode" -> {
                cctModel.circleMode.toString()
            }
            else -> ""
        }

        val eventLightControl = EventLightControl(
            fixtureControlVM.curFixtureName,
            modeType = "Cct",
            value = value,
            operation = "Adjust",
            operationDetail = operateName,
            result = "Success"
        )
        // The event is keyed by the fixture's mesh address and filed under the colour-temperature
        // control type.
        sharedDataVM.putEventTrackingLightControl(
            fixtureControlVM.meshAddress,
            EventTrackingManager.EventLightControlType.ColorTemp,
            eventLightControl
        )
    }


    companion object {
        const val KEY_LIGHT_DEVICE_BEAN = "key_light_device_bean"

        /**
         * A null bean is still stored, and initEventAndData will then return early with the panel
         * left uninitialised.
         */
        @JvmStatic
        fun newInstance(lightDeviceBean: LightDeviceBean?) =
            CctModeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_LIGHT_DEVICE_BEAN, lightDeviceBean)
                }
            }
    }
}
