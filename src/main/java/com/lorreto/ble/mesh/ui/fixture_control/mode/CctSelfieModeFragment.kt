/*
 * Drives a control page for a light's selfie color temperature, held in steps of 100 K (32 stands
 * for 3200K) on both a slider and a row of preset icons. initEventAndData reads the device passed
 * through newInstance, sets the slider range from its selfie limits and trims the presets.
 * initView then wires the listener, adapter and icon taps, clamps the stored temperature and shows
 * it. User changes go through changeCctSelfieAndOrder, which updates the shared view model, queues
 * order type 16 and records a tracking event once a touch ends, while findSameItemTempAndSelectHim
 * keeps the icons in step with the slider.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentCctSelfieModeBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.recordlog.bean.EventLightControl
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.fixture_control.adapter.CctModeTempIconAdapter
import com.lorreto.ble.mesh.ui.fixture_control.bean.CctSelectBean
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.home.createTempColor
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.view.decoration.SpaceItemDecoration
import com.lorreto.ble.mesh.widget2.CommonSlideControlView
import kotlin.jvm.JvmStatic

/**
 * - Description: fixture control page for the CCT selfie mode
 */
class CctSelfieModeFragment : BaseVBFragment<FragmentCctSelfieModeBinding>() {

    /**
     * Both view models are scoped to the activity, so the light JSON, mesh address and fixture
     * name are shared with the hosting screen.
     */
    private val fixtureControlVM: FixtureControlViewModel by activityViewModels()
    private val sharedDataVM: SharedDataViewModel by activityViewModels()

    /**
     * Assigned only from the fragment arguments in initEventAndData; every later read depends on
     * that assignment having happened.
     */
    private lateinit var lightDeviceBean: LightDeviceBean

    /**
     * The temp field uses the slider's 100 K units; the list is replaced by a filtered copy when
     * the device supports selfie temperature.
     */
    private var cctSelectIconList: List<CctSelectBean> = listOf(
        CctSelectBean("3200K", false, Color.parseColor("#FFBB78"), 32),
        CctSelectBean("4300K", false, Color.parseColor("#FFD7B1"), 43),
        CctSelectBean("5600K", false, Color.parseColor("#FFEEE3"), 56),
        CctSelectBean("6500K", false, Color.parseColor("#FFF9FD"), 65)
    )
    /**
     * Created in initView only when the device supports selfie temperature.
     */
    private lateinit var cctModeAdapter: CctModeTempIconAdapter

    companion object {
        const val KEY_LIGHT_DEVICE_BEAN = "key_light_device_bean"

        @JvmStatic
        fun newInstance(lightDeviceBean: LightDeviceBean?): CctSelfieModeFragment {
            val fragment = CctSelfieModeFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_LIGHT_DEVICE_BEAN, lightDeviceBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCctSelfieModeBinding {
        return FragmentCctSelfieModeBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        arguments?.let {
            // A missing device ends setup here, before the slider or icons are configured.
            lightDeviceBean = it.getParcelable<LightDeviceBean>(KEY_LIGHT_DEVICE_BEAN) ?: return
            val isHaveCctSelfieTemp = isSupportCctSelfieTemp()
            if (isHaveCctSelfieTemp) {
                vBind.seekbarTemp.visible()
                // Device limits are in kelvin and are divided by 100 with integer truncation; for
                // selfieMin 3000 and selfieMax 5600 the slider runs 30..56, and the filter below
                // keeps 32, 43 and 56 but drops 65.
                val minTemp: Int = lightDeviceBean.colorTemp!!.selfieMin / 100
                val maxTemp: Int = lightDeviceBean.colorTemp!!.selfieMax / 100
                vBind.seekbarTemp.setMinMaxProgress(minTemp, maxTemp)
                vBind.seekbarTemp.setNumberValueType(CommonSlideControlView.NumberValueType.Temperature)
                // keep only the preset icons inside the device's selfie temperature range
                cctSelectIconList = cctSelectIconList.filter { it.temp in minTemp..maxTemp }
            } else {
                vBind.seekbarTemp.gone()
            }
            // Runs whether or not the device supports selfie temperature, so the slider listener
            // is always attached.
            initView(isHaveCctSelfieTemp)
        }
    }

    /**
     * - Description: whether the device supports the selfie color temperature
     */
    private fun isSupportCctSelfieTemp(): Boolean = lightDeviceBean.isSupportSelfieColorTemp

    private fun initView(isHaveCctSelfieTemp: Boolean) {
        initListener()

        // Both the light JSON and its selfie part must already be loaded in the view model, since
        // the clamp below reads them.
        val cctSelfieJson = fixtureControlVM.fixtureLightJson!!.cctSelfieJson!!
        if (isHaveCctSelfieTemp) {
            vBind.seekbarTemp.setBgProgressColorList(createTempColor(requireContext()))
            cctModeAdapter = CctModeTempIconAdapter(cctSelectIconList as MutableList<CctSelectBean>)

            vBind.rvTempIcon.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            val res: Resources = resources
            // Icon spacing uses one of three dimensions: size_p20 on tablets, size5 on phones in
            // landscape and size10 on phones in portrait.
            val itemWidthId: Int = if (MineApp.isTablet) {
                R.dimen.size_p20
            } else sharedDataVM.isLandscape(res).let {
                if (it)
                    R.dimen.size5
                else R.dimen.size10
            }
            vBind.rvTempIcon.addItemDecoration(
                SpaceItemDecoration(
                    res.getDimension(itemWidthId).toInt(),
                    true
                )
            )
            vBind.rvTempIcon.adapter = cctModeAdapter
            // A tap clears every selection, marks the tapped icon, moves the slider to its value
            // and sends the order as a finished touch, so the event is tracked at once.
            cctModeAdapter.setOnItemClickListener { _, _, position ->
                cctModeAdapter.data.forEach { it.isSelected = false }
                val tempIconBean = cctModeAdapter.getItem(position)
                tempIconBean.isSelected = true
                cctModeAdapter.notifyDataSetChanged()

                vBind.seekbarTemp.setProgress(tempIconBean.temp, false, true)
                changeCctSelfieAndOrder(tempIconBean.temp, true)
            }
            // clamp the stored temperature to the seekbar range
            val minMaxRange = vBind.seekbarTemp.getMinMaxRange()
            // Worked case: a stored 65 with a 30..56 range becomes 56, and the view model is
            // updated so the saved value matches what the slider shows.
            var cctSelfieTemp = cctSelfieJson.temperature
            // Clamping is skipped when max is below min, since coerceIn throws then. A range of
            // a single value clamps to that value.
            if (minMaxRange.second >= minMaxRange.first) {
                cctSelfieTemp = cctSelfieTemp.coerceIn(minMaxRange.first, minMaxRange.second)
                if (cctSelfieJson.temperature != cctSelfieTemp) {
                    fixtureControlVM.changeCctSelfieJson(cctSelfieTemp)
                }
            }
            vBind.seekbarTemp.setProgress(cctSelfieTemp, false, true)
            findSameItemTempAndSelectHim(cctSelfieTemp)
        }
    }

    private fun initListener() {
        vBind.seekbarTemp.setActionListener(object : CommonSlideControlView.SimpleActionListener() {
            // The label shows progress times 100, so progress 43 reads 4300.
            override fun onCustomProgressShow(prog: Int): Pair<String, Boolean> {
                return ((prog * 100).toString()) to true
            }

            override fun onProgressChange(
                prog: Int,
                fromUser: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean
            ) {
                // Only user drags, icon touches or typed input send an order; other progress
                // changes only resync the icons.
                if (fromUser || isTouchIconChange || isInputChange)
                    changeCctSelfieAndOrder(prog, isSeekEnd)
                findSameItemTempAndSelectHim(prog)
            }

            // The slider is given this fragment's child fragment manager rather than the
            // activity's.
            override fun getFragmentManager(): FragmentManager {
                return childFragmentManager
            }
        })
    }

    /**
     * - Description: update the selfie temperature and send the order
     */
    private fun changeCctSelfieAndOrder(temp: Int, isSeekEnd: Boolean) {
        // The tracking step reads cctSelfieJson.temperature, so this update comes before the order
        // is sent.
        fixtureControlVM.changeCctSelfieJson(temp)
        sendQueueOrder("Temperature", isSeekEnd)
    }

    /**
     * - Description: select the icon whose temperature matches the progress
     */
    private fun findSameItemTempAndSelectHim(prog: Int) {
        // Matching is exact: progress 43 selects the 4300K icon, while 50 leaves every icon
        // unselected.
        cctModeAdapter.data.forEach {
            it.isSelected = it.temp == prog
        }
        cctModeAdapter.notifyDataSetChanged()
    }

    private fun sendQueueOrder(operateName: String, isTouchEnd: Boolean) {
        // 16: CCT selfie order type
        fixtureControlVM.sendQueueAddData(16, isTouchEnd)
        onEventTrackingMode(operateName, isTouchEnd)
    }

    /**
     * - Description: record the light control event once the touch ends
     */
    private fun onEventTrackingMode(operateName: String, isTouchEnd: Boolean) {
        // Drag steps before the touch ends record nothing, so one drag yields one event.
        if (!isTouchEnd) return
        val cctSelfieJson = fixtureControlVM.fixtureLightJson!!.cctSelfieJson!!
        // The recorded value is the stored temperature in 100 K units, such as "56", not in
        // kelvin.
        val value = cctSelfieJson.temperature.toString()
        val lightControlBean = EventLightControl(
            deviceName = fixtureControlVM.curFixtureName,
            modeType = "Selfie",
            operation = "Adjust",
            value = value,
            operationDetail = operateName,
            result = "Success",
        )
        sharedDataVM.putEventTrackingLightControl(
            fixtureControlVM.meshAddress,
            EventTrackingManager.EventLightControlType.ColorTemp,
            lightControlBean
        )
    }
}
