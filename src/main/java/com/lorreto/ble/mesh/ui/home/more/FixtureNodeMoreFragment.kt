/*
 * Builds the "more settings" list for one mesh node and keeps its rows in step with the device. On
 * init it reads a FixtureNode from the arguments and loads its device parameters. A LIGHT-category
 * node gets up to five rows (attachment support, dimming curve, smoothness, control mode, fan);
 * any other node gets a single frequency row. For fixtures, stateFlag records which rows exist,
 * and synchronizeDeviceCurrentState queries the device in sequence behind a loading indicator;
 * each reply finds its row in adapter.items, sets the selected index and notifies the adapter.
 * Each public set method sends its command through OperateOrderApi when remote help is
 * SupportRemoteHelp, otherwise through LorretoCommandApi.
 */
package com.lorreto.ble.mesh.ui.home.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.MoreSettingItemBean
import com.lorreto.ble.mesh.databinding.FragmentFixtureNodeMoreBinding
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.ble.mesh.ui.home.more.adapter.MoreSettingAdapter
import com.lorreto.ble.mesh.ui.home.viewmodel.FixtureManagerViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.ui.motion.MotionControlViewModel
import com.lorreto.ble.mesh.ui.motion.soft.SoftLightType
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.util.OperateOrderApi
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogViewModel
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.view.decoration.SpaceItemDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FixtureNodeMoreFragment : BaseVBFragment<FragmentFixtureNodeMoreBinding>() {

    /**
     * Bitmask of the companion bits, set only in initDataForFixture as each row is added; e.g.
     * smoothness plus fan gives 0x01 or 0x04 = 0x05. synchronizeDeviceCurrentState and the
     * smoothness reply read it to decide which requests to send.
     */
    private var stateFlag = 0

    private val mainVM by activityViewModels<MainViewModel>()
    private val mainLandRightDialogVM by activityViewModels<MainLandRightDialogViewModel>()
    private val fixtureManagerVM: FixtureManagerViewModel by activityViewModels()
    val fixtureControlVM: FixtureControlViewModel by activityViewModels()
    private val sharedDataVM by activityViewModels<SharedDataViewModel>()
    val motionControlVM by activityViewModels<MotionControlViewModel>()

    lateinit var fixtureLightJson: FixtureLightJson
    lateinit var fixtureNode: FixtureNode
    lateinit var lightDeviceBean: LightDeviceBean
    /**
     * Both start at CONTROL_MODE_BIT (2) and are overwritten with the mode and frequency codes the
     * device reports in gainControlModeParam.
     */
    var controlModeCode: Int = CONTROL_MODE_BIT
    var speedModeCode: Int = CONTROL_MODE_BIT

    /**
     * Holds (frequency group index, gear index) of the gear matched in onSelectGear, or (0, 0)
     * when no gear matched.
     */
    private var lastSelectItem: Pair<Int, Int>? = null

    /**
     * Created on first access; every change listener receives this fragment so it can call back
     * into the set methods.
     */
    private val adapter by lazy {
        MoreSettingAdapter(
            onChangeDimmingCurve = CircleModeChangeListener(this),
            onChangeSmoothNess = SmoothnessChangeListener(this),
            onChangeFanSetting = FanModeChangeListener(this),
            onChangeControlMode = ControlModeChangeListener(this),
            onChangeFrequency = SpeedModeChangeListener(this),
            onChangeMotionFrequency = FrequencyChangeListener(this),
            onChangeAttachmentSupport = LightMotionRecognizeListener(this)
        )
    }

    /**
     * Finds the gear whose hz string equals freq, e.g. freq 50 matches hz "50", then writes that
     * position into the FrequencyRegulation row and redraws it.
     */
    fun onSelectGear(freq: Int) {
        run outer@{
            motionControlVM.softLightBean!!.frequency!!.forEachIndexed { index, bean ->
                bean.gears!!.forEachIndexed { gearIndex, gearBean ->
                    if (gearBean.hz == freq.toString()) {
                        lastSelectItem = Pair(index, gearIndex)
                        // Leaving the outer run here skips the (0, 0) fallback below, so the first
                        // match in group-then-gear order wins.
                        return@outer
                    }
                }
            }
            lastSelectItem = Pair(0,0)
        }

        run search@{
            // Rows of other types are skipped, and the search stops after the first
            // FrequencyRegulation row, so only that row is updated.
            adapter.items.forEachIndexed { index, item ->
                if (item.dataType != MoreSettingItemBean.DataType.FrequencyRegulation) {
                    return@forEachIndexed
                }

                val data = item.data as? MoreSettingItemBean.FrequencyRegulation
                data?.selectedModeIndex = lastSelectItem!!.first
                data?.selectedFrequencyIndex = lastSelectItem!!.second
                adapter.notifyItemChanged(index)
                return@search
            }
        }
    }

    /**
     * 收到附件识别开关响应后，处理
     */
    private fun onChangeMotionRecognizeState(pair: Pair<Int, Boolean>) {
        // The LiveData is activity-scoped, so replies for other nodes can arrive here; they are
        // ignored so this page's switch is not changed.
        if (pair.first != fixtureNode.address) {
            logD(TAG, "附件识别开关获取到的address和当前更多设置页面的address不一致")
            return
        }

        run search@{
            adapter.items.forEachIndexed { index, item ->
                if (item.dataType != MoreSettingItemBean.DataType.AttachmentSupport) {
                    return@forEachIndexed
                }

                (item.data as? MoreSettingItemBean.AttachmentSupportData)?.isSelect = pair.second
                // Passing a payload makes RecyclerView hand it to the adapter's partial bind
                // instead of a full rebind of the row.
                adapter.notifyItemChanged(index, "payload")
                return@search
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFixtureNodeMoreBinding {
        return FragmentFixtureNodeMoreBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        initTitleBar()

        // If arguments, the parcelable node or the device parameters are missing, setup stops with
        // an empty list and the lateinit fields still unset.
        arguments ?: return
        fixtureNode = requireArguments().getParcelable(ARG_DATA) ?: return
        requireArguments().getBoolean(ARG_IS_MOTION, false)
        lightDeviceBean = BoxMultiHelper.getLightParam(fixtureNode.deviceType) ?: return
        // Only the LIGHT category gets fixture rows; every other category is treated as a motion
        // device.
        if (fixtureNode.category == CategoryEnum.LIGHT.category) {
            initDataForFixture()
        } else {
            initDataForMotion()
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Each new frequency value moves the highlighted gear; the observer is bound to the view
        // lifecycle, so it stops when the view is destroyed.
        motionControlVM.updateUIOfSoftLightFreqLiveData.observe(viewLifecycleOwner) {
            onSelectGear(it!!)
        }

        fixtureControlVM.lightMotionRecognizeStateLiveData.observe(viewLifecycleOwner) { pair: Pair<Int, Boolean> ->
            onChangeMotionRecognizeState(pair)
        }
    }

    /**
     * Shows one FrequencyRegulation row built from the soft light bean; it returns with no list
     * when the bean is null or has no frequency groups.
     */
    private fun initDataForMotion() {
        motionControlVM.initCurrentMotion(lightDeviceBean, fixtureNode)
        if (motionControlVM.softLightBean == null)    return

        val frequency = motionControlVM.softLightBean!!.frequency
        if (frequency.isNullOrEmpty()) {
            logD(TAG, "柔光片frequency is null")
            return
        }
        // The highlighted gear changes later, when updateUIOfSoftLightFreqLiveData emits and
        // onSelectGear runs.
        motionControlVM.querySoftLightParams(SoftLightType.Freq)   //  查询频率档位

        val list = ArrayList<MoreSettingItemBean>()
        val tempBean =
            MoreSettingItemBean.FrequencyRegulation(motionControlVM.softLightBean!!.frequency!!)
        list.add(
            MoreSettingItemBean(
                MoreSettingItemBean.DataType.FrequencyRegulation,
                tempBean
            )
        )

        vBind.rv.layoutManager = LinearLayoutManager(context)
        val padding = resources.getDimension(if (MineApp.isTablet) R.dimen.size_p12 else R.dimen.size12).toInt()
        vBind.rv.addItemDecoration(SpaceItemDecoration(padding))
        vBind.rv.adapter = adapter
        adapter.submitList(list)
        // The loading indicator is shown for a fixed 600 ms and does not wait for any device
        // reply.
        lifecycleScope.launch {
            mainVM.showHideWaitLoading(true)
            delay(600)
            mainVM.showHideWaitLoading(false)
        }
    }

    /**
     * Rows are added in a fixed order (attachment support, dimming curve, smoothness, control
     * mode, fan), each only when the device parameters declare it. The method returns before
     * building the list when the node has no related FixtureLightJson.
     */
    private fun initDataForFixture() {
        fixtureLightJson = fixtureNode.findRelateFixtureLightJson() ?: return
        val list = ArrayList<MoreSettingItemBean>()

        if (lightDeviceBean.attachmentSupport) {
            stateFlag = stateFlag or Companion.ATTACHMENT_SUPPORT
            // The switch starts off; the real state is filled in when the device answers the
            // request sent in synchronizeDeviceCurrentState.
            val bean = MoreSettingItemBean.AttachmentSupportData(false)
            list.add(MoreSettingItemBean(MoreSettingItemBean.DataType.AttachmentSupport, bean))

        }

        // Only devices with dimmingCurveMode 2 get the four icon and label choices; the selection
        // comes from the stored cctJson.circleMode, defaulting to 0.
        if (lightDeviceBean.dimmingCurveMode == 2) {
            val names = listOf(
                R.drawable.ic_dimmingcurve_linear to getString(R.string.light_word95),
                R.drawable.ic_dimmingcurve_curve to getString(R.string.light_word96),
                R.drawable.ic_dimmingcurve_index to getString(R.string.light_word97),
                R.drawable.ic_dimmingcurve_logarithm to getString(R.string.light_word98)
            )
            val circleMode = fixtureLightJson.cctJson?.circleMode ?: 0
            val bean = MoreSettingItemBean.DimmingCurveData(names, circleMode)
            list.add(MoreSettingItemBean(MoreSettingItemBean.DataType.DimmingCurve, bean))
        }

        //  Smoothness
        lightDeviceBean.smoothness?.run {
            if (this.isNotEmpty()) {
                stateFlag = stateFlag or Companion.SMOOTHNESS_BIT
                val data = MoreSettingItemBean.SmoothnessData(this)
                list.add(MoreSettingItemBean(MoreSettingItemBean.DataType.Smoothness, data))
            }
        }

        //  控制模式
        val controlModeArray = lightDeviceBean.controlMode
        val frequencyArray = lightDeviceBean.frequency
        // Control mode needs both arrays non-empty; both selections start at -1 until
        // gainControlModeParam reports the device's codes.
        if (!controlModeArray.isNullOrEmpty() && !frequencyArray.isNullOrEmpty()) {
            stateFlag = stateFlag or Companion.CONTROL_MODE_BIT
            val bean = MoreSettingItemBean.ControlModeData(controlModeArray, -1, frequencyArray, -1)
            list.add(MoreSettingItemBean(MoreSettingItemBean.DataType.ControlMode, bean))
        }

        //  风扇
        lightDeviceBean.fanSpeedModes?.run {
            if (this.isNotEmpty()) {   //  some lamps don't have fans.
                // indexOfFirst gives -1 when the stored fanMode matches no listed code, e.g.
                // fanMode -1.
                val selectedValueIndex = this.indexOfFirst { valueItem ->
                    valueItem.code == fixtureLightJson.fanMode
                }
                stateFlag = stateFlag or Companion.FAN_SETTING_BIT
                val data = MoreSettingItemBean.FanSettingData(this, selectedValueIndex)
                list.add(MoreSettingItemBean(MoreSettingItemBean.DataType.FanSetting, data))
            }
        }

        // With no rows, the adapter shows the frame_nomore_data layout instead of an empty list.
        adapter.setStateViewLayout(requireContext(), R.layout.frame_nomore_data)
        adapter.isStateViewEnable = true

        vBind.rv.layoutManager = LinearLayoutManager(context)
        val padding = resources.getDimension(if (MineApp.isTablet) R.dimen.size_p12 else R.dimen.size12).toInt()
        vBind.rv.addItemDecoration(SpaceItemDecoration(padding))
        vBind.rv.adapter = adapter
        adapter.submitList(list)
        synchronizeDeviceCurrentState(stateFlag, fixtureNode.address)
    }

    private fun initTitleBar() {
        // In diagram_style the back control shows a close icon instead of the default drawable.
        if (sharedDataVM.currentUseStyle == "diagram_style") {
            vBind.commonTitle.tvPressBack.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_large_close), null, null, null)
        }
        vBind.commonTitle.tvTitle.text = getString(R.string.light_word104)
        vBind.commonTitle.tvPressBack.setOnClickListener {
            // navigateUp returns false when there is no back-stack entry to pop, so the page
            // closes the right-side dialog instead.
            if (!findNavController().navigateUp()) {
                mainLandRightDialogVM.closeRightDialogFragment()
            }
        }
    }

    /**
     * 同步设备当前的参数状态
     */
    private fun synchronizeDeviceCurrentState(stateFlag: Int, meshAddress: Int) {
        // Under remote help nothing is queried and no loading indicator is shown.
        lifecycleScope.launch {
            if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                return@launch
            }

            mainVM.showHideWaitLoading(true)
            /**
             * Smoothness和ControlMode同时状态其中有一个为on: isSmoothnessOpen || isControlModeOpen
             * 则delay(240), 反之其中一个也没有开： delay(0)
             * ATTACHMENT_SUPPORT和上面逻辑相同
             */
            var isSmoothnessOpen = 0
            var isControlModeOpen = 0
            // Only one branch runs, and smoothness takes priority; with 0x03 only smoothness is
            // queried here, and control mode is queried from the smoothness reply so the two
            // requests do not overlap.
            when {
                (stateFlag and SMOOTHNESS_BIT) != 0 -> {    //  Smoothness is open
                    isSmoothnessOpen = 1
                    gainSmoothnessParam(meshAddress)
                }

                (stateFlag and CONTROL_MODE_BIT) != 0 -> {  //  ControlMode is open
                    isControlModeOpen = 1
                    gainControlModeParam(meshAddress)
                }
            }

            var isAttachmentSupportOpen = 0
            if ((stateFlag and ATTACHMENT_SUPPORT) != 0) {
                isAttachmentSupportOpen = 1
                // A 240 ms gap separates this request from any smoothness or control-mode request
                // just sent; with no earlier request it goes out at once.
                val delayMills = if (isSmoothnessOpen == 1 || isControlModeOpen == 1) 240L else 0L
                delay(delayMills)
                fixtureControlVM.requestLightMotionRecognizeState(meshAddress)
            }

            // The fan step sends the stored fanMode to the device instead of reading it, and is
            // skipped when no fan mode is stored (-1).
            if ((stateFlag and FAN_SETTING_BIT) != 0 && fixtureLightJson.fanMode != -1) {
                val delayMills = if (isSmoothnessOpen == 1 || isControlModeOpen == 1 || isAttachmentSupportOpen == 1) 240L else 0L
                delay(delayMills)
                setFanSettingParamV2(meshAddress, fixtureLightJson.fanMode)
            }

            // The indicator is hidden one second after the last request, whether or not replies
            // have arrived.
            delay(1 * 1000L)
            mainVM.showHideWaitLoading(false)
        }
    }

    /**
     * setting the Fan Parameter（设置风扇的参数）
     */
    fun setFanSettingParamV2(meshAddress: Int, code: Int) {
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {  //  support remote help
            OperateOrderApi.onRemoteFanSettingV2(meshAddress, code)
        } else {
            LorretoCommandApi.getInstance()
                .changeElectricFanV2(meshAddress, code)
        }
    }

    /**
     * gain the Smoothness Parameter（获取顺滑度的参数）
     */
    private fun gainSmoothnessParam(meshAddress: Int){
        // The first lambda is empty; the result lambda receives the smoothness code, which is
        // matched against each option's code.
        LorretoCommandApi.getInstance().onGainSmoothnessParam(meshAddress, {
        }) { _, smoothnessIndex, _ ->
            logD(TAG, "gainSmoothnessParam-code:$smoothnessIndex", false)
            // Chains the control-mode query after the smoothness reply, which
            // synchronizeDeviceCurrentState skipped when both bits were set.
            if ((stateFlag and CONTROL_MODE_BIT) != 0) {    //  ControlMode is open
                gainControlModeParam(meshAddress)
            }
            // The search ends after the first Smoothness row whether or not a code matched; an
            // unknown code leaves selectedIndex unchanged.
            run continuing@{
                adapter.items.forEachIndexed { index, item ->
                    if (item.dataType != MoreSettingItemBean.DataType.Smoothness) return@forEachIndexed

                    val data = item.data as? MoreSettingItemBean.SmoothnessData
                    data?.smoothness?.forEachIndexed sec@ { valueIndex, valueItem ->
                        if (valueItem.code == smoothnessIndex) {
                            data.selectedIndex = valueIndex
                            adapter.notifyItemChanged(index)
                            return@continuing
                        }
                    }
                    return@continuing
                }
            }
        }
    }

    /**
     * setting the Smoothness Parameter（设置顺滑的参数）
     */
    fun setSmoothnessParam(meshAddress: Int, code: Int){
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {  //  support remote help
            OperateOrderApi.onRemoteSmoothness(meshAddress, code)
        } else {
            LorretoCommandApi.getInstance()
                .changeSmoothnessParam(meshAddress, code)
        }
    }

    private fun gainControlModeParam(meshAddress: Int) {
        LorretoCommandApi.getInstance()
            .onGainControlModeParam(meshAddress, 0, {
            }) { _, modeCode, frequencyCode ->
                logD(TAG, "gainControlModeParam-controlModeCode:$modeCode,frequencyCode:$frequencyCode", false)
                // Stored on the fragment so the current codes stay available after the reply.
                controlModeCode = modeCode
                speedModeCode = frequencyCode
                run continuing@{
                    adapter.items.forEachIndexed { index, item ->
                        if (item.dataType != MoreSettingItemBean.DataType.ControlMode)  return@forEachIndexed

                        val data = item.data as? MoreSettingItemBean.ControlModeData
                        data?.run {
                            // This label ends only the mode search, so the frequency search below
                            // still runs; a row with both matches is notified twice.
                            run modeSearch@{
                                this.controlMode.forEachIndexed { valueIndex, valueItem ->
                                    if (valueItem.code == modeCode) {
                                        this.selectedModeIndex = valueIndex
                                        adapter.notifyItemChanged(index)
                                        return@modeSearch
                                    }
                                }
                            }

                            // Leaving through continuing here stops the whole row scan, so only
                            // the first ControlMode row is updated.
                            this.frequency.forEachIndexed { valueIndex, valueItem ->
                                if (valueItem.code == frequencyCode) {
                                    this.selectedFrequencyIndex = valueIndex
                                    adapter.notifyItemChanged(index)
                                    return@continuing
                                }
                            }
                        }
                        return@continuing
                    }
                }
            }
    }

    /**
     * setting the Control Mode Parameter（设置控制模式的参数）
     */
    fun setControlModeParam(meshAddress: Int, controlModeCode: Int, frequencyCode: Int) {
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {  //  support remote help
            OperateOrderApi.onRemoteControlMode(meshAddress, controlModeCode, frequencyCode)
        } else {
            LorretoCommandApi.getInstance()
                .changeControlModeParam(meshAddress, controlModeCode, frequencyCode)
        }
    }

    /**
     * 设置附件识别开关
     */
    internal fun setLightMotionRecognizeState(meshAddress: Int, isOpen: Boolean) {
        // Only forwards the request to FixtureControlViewModel; the switch row is not changed
        // here.
        fixtureControlVM.onSettingLightMotionRecognizeState(meshAddress, isOpen)
    }

    companion object {
        const val ARG_DATA = "data"
        const val ARG_IS_MOTION = "check_motion"

        /**
         * Each value is a distinct power of two, so they combine with or into stateFlag and are
         * tested with and.
         */
        private const val SMOOTHNESS_BIT = 0x01
        private const val CONTROL_MODE_BIT = 0x02
        private const val FAN_SETTING_BIT = 0x04
        private const val ATTACHMENT_SUPPORT = 0x08
    }
}
