/*
 * Lets the user drive a motorised accessory of one light over the mesh: a light stand's axial
 * angle, a Fresnel's zoom angle, or a soft light's haze or light-reduction level. The argument
 * bean's electric-control entries give radio ids, which are turned into parameter beans; those
 * beans decide which accessory types appear in the type menu and how the seekbar, the fixed-angle
 * icons and the return-center and calibrate buttons look. Every user change is written first into
 * the view model's cached ElectronicControlJson and then queued for sending. Three LiveData
 * observers feed device replies (link state, setting results, read-back values) back into the same
 * cache and page. The shared angleModel and the single lorretoTimer, used by both return-to-center
 * and calibration polling, carry state between these paths.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.agm.MotionRequestState
import com.lorreto.agm.MotionState
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FresnelBean
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.LightStandBean
import com.lorreto.ble.database.table.SoftLightBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.motion.AngleRangeDTO
import com.lorreto.ble.mesh.bean.motion.RelevanceDTO
import com.lorreto.ble.mesh.databinding.FragmentElectronicControlModeBinding
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.getAppVM
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.onGlideWithImageUrl
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.lang.getFromDictionary
import com.lorreto.ble.mesh.meshnetwork.ElectronicMotionState
import com.lorreto.ble.mesh.modelfixture.ElectronicControlJson
import com.lorreto.ble.mesh.recordlog.bean.EventLightControl
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.fixture_control.adapter.ElectronicAngleIconAdapter
import com.lorreto.ble.mesh.ui.fixture_control.adapter.ElectronicTypeMenuAdapter
import com.lorreto.ble.mesh.ui.fixture_control.bean.ElectronicIconBean
import com.lorreto.ble.mesh.ui.fixture_control.bean.ElectronicIconTypeMenu
import com.lorreto.ble.mesh.ui.fixture_control.bean.MotionAngle
import com.lorreto.ble.mesh.ui.fixture_control.modechild.ElectronicControlLinkTipDialog
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.ble.mesh.ui.home.MotionFixtureType
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.ui.motion.MotionConstant
import com.lorreto.ble.mesh.ui.motion.changeDegreePoint2Progress
import com.lorreto.ble.mesh.ui.motion.changeProgress2DegreePoint
import com.lorreto.ble.mesh.ui.motion.getInitAngleSeekMinMaxValue
import com.lorreto.ble.mesh.ui.motion.soft.SoftLightType
import com.lorreto.ble.mesh.util2.AnimUtil
import com.lorreto.ble.mesh.util2.LorretoTimer
import com.lorreto.ble.mesh.view.decoration.SpaceItemDecoration
import com.lorreto.ble.mesh.view2.SelectOptionFitView
import com.lorreto.ble.mesh.widget2.MotionSlideControlView
import com.lorreto.sdk.api.FDSMeshApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Reading electronicControlJson or motionFixtureType needs both fixtureLightJson and its
 * electronicControlJson to be non-null in FixtureControlViewModel, because the getter uses !! and
 * throws otherwise.
 */
class ElectronicControlFragment : BaseVBFragment<FragmentElectronicControlModeBinding>() {
    /**
     * The three view models are activity-scoped, so the cached JSON, the mesh address and the
     * loading overlay are shared with the host activity and its other fragments.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private val fixtureControlVM: FixtureControlViewModel by activityViewModels()
    private val sharedDataVM: SharedDataViewModel by activityViewModels()

    /**
     * Both adapters stay null until initCommonView runs, and their click handlers dereference them
     * with !!; findHimSameValueSelect and changeFixtureTypeIconSelect check for null first.
     */
    private var typeMenuAdapter: ElectronicTypeMenuAdapter? = null
    private var iconAdapter: ElectronicAngleIconAdapter? = null

    /**
     * Only one countdown exists at a time: return-to-center and calibration polling each stop the
     * old timer before creating theirs, and every finish path sets the field back to null.
     */
    private var lorretoTimer: LorretoTimer? = null  //标定/归中倒计时器

    /**
     * Set only by the return-center button and cleared when an Angle setting result arrives, so
     * the success toast appears only for a return-center send and not for slider or icon changes.
     */
    private var isClickReturnCenter =
        false  //当前是否点击了归中

    /**
     * Holds a copy of the argument bean's electricControl list; initCommonView scans it for one
     * radio id per category.
     */
    private val electronicControlList = mutableListOf<RelevanceDTO>()
    /**
     * Each bean is null when its category has no entry or when BoxMultiHelper finds no parameters
     * for the radio id; non-null beans decide which type-menu rows exist.
     */
    private var softLightBean: SoftLightBean? = null
    private var lightStandBean: LightStandBean? = null
    private var fresnelBean: FresnelBean? = null

    //当前操作的灯具类型
    private val motionFixtureType: Int get() = electronicControlJson.fixtureType

    //当前操作模组的缓存json
    private val electronicControlJson: ElectronicControlJson
        get() = fixtureControlVM.fixtureLightJson!!.electronicControlJson!!

    /**
     * Mutated in place rather than replaced. The fields are set to 0/0 on every type change and on
     * return-to-center. For a soft light, degree holds the haze or reduction value and point is
     * always 0.
     */
    private val angleModel = MotionAngle(0, 0) //上一次保存的角度

    /**
     * The ordinal is passed to changeElectronicControlJson as the register and compared with
     * respRegAddress in the setting-result observer (Angle = 0, Demarcate = 1), and the name
     * labels tracking events. Reordering the constants changes those values.
     */
    enum class OrderType {
        Angle,
        Demarcate
    }

    companion object {
        /**
         * Bundle key shared by newInstance and initEventAndData.
         */
        const val KEY_LIGHT_DEVICE_BEAN = "key_light_device_bean"
        @JvmStatic
        fun newInstance(lightDeviceBean: LightDeviceBean?) = ElectronicControlFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable(KEY_LIGHT_DEVICE_BEAN, lightDeviceBean)
            arguments = bundle
        }
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned root view itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentElectronicControlModeBinding.inflate(inflater, container, false)

    /**
     * With no arguments nothing happens. With a missing bean the view is left as inflated. With a
     * null or empty control list only the empty view is shown. Otherwise the list is copied and
     * the full page is built.
     */
    override fun initEventAndData() {
        arguments?.let {
            val lightDeviceBean = it.getParcelable<LightDeviceBean>(KEY_LIGHT_DEVICE_BEAN) ?: return
            val lightDeviceControl = lightDeviceBean.electricControl
            if (lightDeviceControl.isNullOrEmpty()) {
                showEmptyControl()
                logD(TAG, "空electricControlList")
                return
            }
            // Clearing before adding keeps the list from doubling if this runs again.
            electronicControlList.clear()
            electronicControlList.addAll(lightDeviceControl)
            initCommonView()
        }
    }

    /**
     * Resolves the beans, builds both lists and wires every control. It ends by applying the
     * cached fixture type, falling back to the first menu entry when that type has no
     * configuration.
     */
    private fun initCommonView() {
        var softLightSymbol: String? = null
        var lightStandSymbol: String? = null
        var fresnelSymbol: String? = null
        // When the list holds two entries of the same category, the later entry's radioId wins.
        electronicControlList.forEach {
            if (it.category == CategoryEnum.SOFTLIGHT.category) {
                softLightSymbol = it.radioId
            } else if (it.category == CategoryEnum.LIGHTSTAND.category) {
                lightStandSymbol = it.radioId
            } else if (it.category == CategoryEnum.FRESNEL.category) {
                fresnelSymbol = it.radioId
            }
        }
        // Every category has to be absent or blank before the page gives up here; a single usable
        // id is enough to continue.
        if (lightStandSymbol.isNullOrBlank() && fresnelSymbol.isNullOrBlank() && softLightSymbol.isNullOrBlank()) {
            showEmptyControl()
            logD(TAG, "找不到任何symbol")
            return
        }
        // A symbol that is present but blank is still passed to the lookup; only a null symbol
        // skips it.
        softLightBean = softLightSymbol?.let {
            BoxMultiHelper.getSoftLightParam(it)
        }
        lightStandBean = lightStandSymbol?.let {
            BoxMultiHelper.getLightStandParam(it)
        }
        fresnelBean = fresnelSymbol?.let {
            BoxMultiHelper.getFresnelParam(it)
        }
        // Reaching this point means ids were found but none resolved to parameters, so the page
        // shows the same empty state as with no ids.
        if (lightStandBean == null && fresnelBean == null && softLightBean == null) {
            showEmptyControl()
            logD(TAG, "找不到任何lightStandBean和fresnelBean和softLightBean")
            return
        }

        // For example, a Fresnel degreeMin of 10 stores 25, and with no Fresnel bean the stored
        // degree is 15. The write always names the Fresnel type, whatever type is current, and
        // passes no register argument.
        if (electronicControlJson.zoomOfAngle.degree == 0) {
            //菲尼尔角度未设置时默认为最小角度+15
            electronicControlJson.zoomOfAngle.degree =
                (fresnelBean?.zoomOfAngle?.degreeMin ?: 0) + 15
            fixtureControlVM.changeElectronicControlJson(
                MotionFixtureType.Fresnel.type,
                electronicControlJson.zoomOfAngle.degree,
                electronicControlJson.zoomOfAngle.point
            )
        }

        //icon列表
        iconAdapter = ElectronicAngleIconAdapter()
        // Horizontal row of preset-angle icons, filled later by createFixAngleIcon.
        vBind.rvAngleIcon.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Selects exactly one icon, moves to its degree with point 0 and writes that to the cache
        // under the Angle register. It then moves the seekbar without firing its listener and
        // sends with isTouchEnd true, so the send is final and a tracking event is recorded.
        iconAdapter!!.setOnItemClickListener { _, _, position ->
            iconAdapter!!.data.forEach {
                it.isSelected = false
            }
            val sItemData = iconAdapter!!.getItem(position)
            sItemData.isSelected = true
            iconAdapter!!.notifyDataSetChanged()
            angleModel.degree = sItemData.angle
            angleModel.point = 0
            fixtureControlVM.changeElectronicControlJson(
                motionFixtureType,
                angleModel.degree,
                angleModel.point,
                OrderType.Angle.ordinal
            )
            // Passes false because the tapped icon was already marked selected above.
            updateAngleProgressNotActionCallback(angleModel, false)
            sendQueueOrder(OrderType.Angle.name, true)
        }
        vBind.rvAngleIcon.adapter = iconAdapter

        //连接灯具提示
        vBind.tvMainTip.setOnClickListener {
            // Shows the connection tip dialog for the current accessory type.
            ElectronicControlLinkTipDialog().setMotionFixtureType(motionFixtureType).show(childFragmentManager)
        }

        //灯具
        typeMenuAdapter = ElectronicTypeMenuAdapter()
        vBind.rvMotionType.layoutManager = LinearLayoutManager(requireContext())
        // Row spacing: size_p10 on tablets, size6 on landscape phones and size10 otherwise,
        // converted from a dimension to whole pixels.
        val padding = resources.getDimension(
            when {
                MineApp.isTablet -> {
                    R.dimen.size_p10
                }

                ScreenUtil.isLandscape(resources) -> {
                    //横屏
                    R.dimen.size6
                }

                else -> {
                    R.dimen.size10
                }
            }
        ).toInt()
        vBind.rvMotionType.addItemDecoration(SpaceItemDecoration(padding, true))

        // A tap on the type already in use does nothing. Otherwise the view model's type changes
        // first, because motionFixtureType and electronicControlJson are read back from it. The
        // page is then rebuilt, and a toast appears when the rebuild reports no usable
        // configuration.
        typeMenuAdapter!!.setOnItemClickListener { _, _, position ->
            val sItemData = typeMenuAdapter!!.getItem(position)
            if (motionFixtureType == sItemData.motionFixtureType) return@setOnItemClickListener
            fixtureControlVM.changeElectronicControlFixtureType(sItemData.motionFixtureType)
            if (onChangeMotionFixtureType(electronicControlJson)) {
                changeFixtureTypeIconSelect(motionFixtureType)
            } else {
                toast(getString(R.string.tip_wrong_item_tip))
            }
        }
        vBind.rvMotionType.adapter = typeMenuAdapter

        // Rows are added in the fixed order LightStand, Fresnel, SoftLight and only for loaded
        // beans. Each row is pre-selected when it matches the cached type.
        val typeMenu = mutableListOf<ElectronicIconTypeMenu>()
        if (lightStandBean != null) {
            typeMenu.add(
                ElectronicIconTypeMenu(
                    MotionFixtureType.LightStand.type,
                    electronicControlJson.fixtureType == MotionFixtureType.LightStand.type
                )
            )
        }
        if (fresnelBean != null) {
            typeMenu.add(
                ElectronicIconTypeMenu(
                    MotionFixtureType.Fresnel.type,
                    electronicControlJson.fixtureType == MotionFixtureType.Fresnel.type
                )
            )
        }
        if (softLightBean != null) {
            typeMenu.add(
                ElectronicIconTypeMenu(
                    MotionFixtureType.SoftLight.type,
                    electronicControlJson.fixtureType == MotionFixtureType.SoftLight.type
                )
            )
        }
        typeMenuAdapter!!.setList(typeMenu)

        //归中
        vBind.llReturnCenter.setOnClickListener {
            // The flag must be set before the send so that the Angle setting result can be
            // recognised as the answer to return-to-center.
            isClickReturnCenter = true
            ClickUtils.applyPressedViewScale(it)
            // Spins the icon once, 360 degrees over 500 ms, as feedback.
            vBind.ivReturnCenter.startAnimation(AnimUtil.rotateAnim(500L, 0, 360f))
            returnCenterDegreePoint()
        }
        //标定
        vBind.llDemarcate.setOnClickListener {
            // The button scales when pressed; showDemarcateDialog may still refuse with a toast
            // instead of opening the dialog.
            ClickUtils.applyPressedViewScale(it)
            showDemarcateDialog()
        }

        //缓存的类型没有对应配置时改选第一个
        if (((electronicControlJson.fixtureType == MotionFixtureType.LightStand.type) && lightStandBean == null)
            || ((electronicControlJson.fixtureType == MotionFixtureType.Fresnel.type) && fresnelBean == null)
            || ((electronicControlJson.fixtureType == MotionFixtureType.SoftLight.type) && softLightBean == null)
            || typeMenu.none { it.motionFixtureType == electronicControlJson.fixtureType }
        ) {
            // Example: a cached Fresnel type with only a soft light bean loaded switches the cache
            // to SoftLight. typeMenu cannot be empty here, because at least one bean passed the
            // earlier check.
            typeMenu.firstOrNull()?.let { item ->
                //强制修改缓存
                electronicControlJson.fixtureType = item.motionFixtureType
                fixtureControlVM.changeElectronicControlFixtureType(electronicControlJson.fixtureType)
            }
        }
        // Applies the type, possibly just corrected, which builds the seekbar and icons and starts
        // the device requests.
        onChangeMotionFixtureType(electronicControlJson)
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop delivering when the view is
     * destroyed.
     */
    override fun initObserver() {
        super.initObserver()
        fixtureControlVM.electronicStateLiveData.observe(viewLifecycleOwner) {
            when (it.requestState) {
                MotionRequestState.LinkState -> {
                    // Replies from other mesh nodes share this LiveData and are dropped.
                    if (it.address != fixtureControlVM.meshAddress) return@observe
                    // Any state above 0 counts as linked.
                    val linked = (it.state > 0)
                    // A linked accessory whose reported type differs from the page's type is
                    // treated as unplugged: the tip is shown, any countdown and input lock are
                    // cleared, and a toast appears.
                    if (!linked || it.motionFixtureType != motionFixtureType) {
                        showLinkTipView()
                        onStopLorretoTimer()
                        toast(getString(R.string.motion_word27))
                    } else {
                        dismissLinkTipView()
                    }

                    // Stores the result in the app-wide map keyed by mesh address so that
                    // initCurFixtureView can choose the tip when the type changes. The recorded
                    // motionType is the page's current type, and alive is the raw linked flag.
                    val motionState = getAppVM().electronicMotionAliveList[fixtureControlVM.meshAddress]
                        ?: ElectronicMotionState()
                    motionState.meshAddress = fixtureControlVM.meshAddress
                    motionState.motionStateAlive = linked
                    motionState.motionType = motionFixtureType
                    getAppVM().electronicMotionAliveList[fixtureControlVM.meshAddress] = motionState
                }

                // A "not yet calibrated" reply resets the running countdown; a "calibrated" reply
                // ends polling with the success toast and reads the new angle back without asking
                // for link state again.
                MotionRequestState.DemarcateState -> {
                    if (it.state == MotionState.No.type) {
                        //标定中
                        lorretoTimer?.reset()
                    } else if (it.state == MotionState.Yes.type) {
                        //已标定
                        onStopLorretoTimer(true)
                        onRequestAngleAndObserver(false)
                    }
                }

                else -> {
                }
            }
        }

        // Any result hides the loading overlay. An Angle result finishes a pending
        // return-to-center. A Demarcate result starts the six-second calibration poll and shows
        // the progress message in the empty-control text.
        fixtureControlVM.electronicSettingResultLiveData.observe(viewLifecycleOwner) {
            dismissLoadingDialog()
            when (it.respRegAddress) {
                OrderType.Angle.ordinal -> {
                    if (isClickReturnCenter) {
                        isClickReturnCenter = false
                        lorretoTimer?.stop()
                        lorretoTimer = null
                        toast(getString(R.string.motion_word22))
                    }
                }

                OrderType.Demarcate.ordinal -> {
                    onDemarcatePollAngle()
                    vBind.tvEmptyControl.visible()
                    vBind.tvEmptyControl.text = getString(R.string.motion_word30)
                }
            }
        }

        // Frequency-type soft light replies are ignored. Model-type replies only update the tip
        // text and image from the matching optional model. Every other reply is treated as the
        // current position and synced into the cache and the page.
        fixtureControlVM.electronicRequestResultLiveData.observe(viewLifecycleOwner) {
            dismissLoadingDialog()
            //软光片频闪类型
            if ((it.softLightOfResult != null) && (it.softLightOfResult!!.resultType == SoftLightType.Freq.value)) {
                return@observe
            }

            // The model is matched by code against resultValue; with no match, or a null value,
            // nothing on screen changes.
            if ((it.softLightOfResult != null) && (it.softLightOfResult!!.resultType == SoftLightType.Model.value)) {
                val id = it.softLightOfResult?.resultValue
                var checkItem =
                    softLightBean?.optionalModels?.firstOrNull { item -> id != null && (item.code == id) }
                if (checkItem != null) {
                    vBind.tvMainTip.visible()
                    vBind.tvMainTip.text = checkItem.name
                    vBind.ivMainImage.onGlideWithImageUrl(checkItem.image)
                }
                return@observe
            }

            // A soft light reports its level in resultValue with no point part, and missing values
            // fall back to 0.
            val degree = if (it.motionFixtureType == MotionFixtureType.SoftLight.type) {
                it.softLightOfResult?.resultValue ?: 0
            } else {
                it.motionAngle?.degree ?: 0
            }
            val point =
                if (it.motionFixtureType == MotionFixtureType.SoftLight.type) {
                    0
                } else {
                    it.motionAngle?.point ?: 0
                }
            angleModel.degree = degree
            angleModel.point = point
            fixtureControlVM.changeElectronicControlJson(
                motionFixtureType,
                angleModel.degree,
                angleModel.point,
                OrderType.Angle.ordinal
            )
            // Must run after the cache write above, because it reads the position back from the
            // cached JSON and not from angleModel.
            onSyncDbData2Page(motionFixtureType)
        }
    }

    /**
     * Re-applies the cached type to every control and returns false when no usable configuration
     * exists. Button visibility is set before the bean null checks, so a missing bean still
     * updates the buttons and then returns false.
     */
    private fun onChangeMotionFixtureType(electronicControlJson: ElectronicControlJson): Boolean {
        changeFixtureTypeIconSelect(electronicControlJson.fixtureType)
        resetAngleBack2Zero()
        // A null bean compares unequal to 0, so this branch runs only when all three beans are
        // loaded and every one of the four ranges is 0.
        if ((lightStandBean?.axialAngle?.range == 0)
            && (fresnelBean?.zoomOfAngle?.range == 0)
            && (softLightBean?.haze?.rang == 0)
            && (softLightBean?.lightReductionEv?.rang == 0)
        ) {
            vBind.seekbarAngle.gone()
            vBind.rvAngleIcon.gone()
            vBind.sofTypeOption.gone()
            logD(TAG, "所有设备都不支持,直接初始化失败，不初始化页面了")
            return false
        }

        // Return-to-center shows only when markReset exists and reset is true. Calibrate hides
        // only when markReset exists with mark 0, so a null markReset leaves calibrate visible.
        if (motionFixtureType == MotionFixtureType.LightStand.type) {
            //支持回中
            if ((lightStandBean?.markReset != null) && (lightStandBean!!.markReset.reset)) {
                vBind.llReturnCenter.visible()
            } else {
                vBind.llReturnCenter.gone()
                logD(TAG, "灯架不支持回中")
            }
            //支持标定
            if ((lightStandBean?.markReset != null) && (lightStandBean!!.markReset.mark == 0)) {
                vBind.llDemarcate.gone()
                logD(TAG, "灯架不支持标定")
            } else {
                vBind.llDemarcate.visible()
            }
            vBind.seekbarAngle.visible()
            vBind.sofTypeOption.gone()
            if (lightStandBean == null) {
                logD(TAG, "三灯架数据配置空的")
                return false
            }
            initCurFixtureView(lightStandBean!!.axialAngle, lightStandBean!!.productImage, electronicControlJson)
        } else if (motionFixtureType == MotionFixtureType.Fresnel.type) {
            //支持回中
            if ((fresnelBean?.markReset != null) && (fresnelBean!!.markReset.reset)) {
                vBind.llReturnCenter.visible()
            } else {
                vBind.llReturnCenter.gone()
                logD(TAG, "菲尼尔不支持回中")
            }
            //支持标定
            if ((fresnelBean?.markReset != null) && (fresnelBean!!.markReset.mark == 0)) {
                vBind.llDemarcate.gone()
                logD(TAG, "菲尼尔不支持校准")
            } else {
                vBind.llDemarcate.visible()
            }
            vBind.seekbarAngle.visible()
            vBind.sofTypeOption.gone()
            if (fresnelBean == null) {
                logD(TAG, "菲尼尔数据配置空的")
                return false
            }
            initCurFixtureView(fresnelBean!!.zoomOfAngle, fresnelBean!!.productImage, electronicControlJson)
        } else {
            // Both ranges 0 hides the slider and the option toggle. A single 0 range keeps the
            // slider and hides the toggle. Example: haze null with reduction 0 takes the else
            // branch, with the slider visible and the toggle gone.
            val hazeRange = softLightBean?.haze?.rang
            val lightEvRange = softLightBean?.lightReductionEv?.rang
            if ((hazeRange != null) && (hazeRange == 0) && (lightEvRange == 0)) {
                vBind.seekbarAngle.gone()
                vBind.sofTypeOption.gone()
            } else {
                vBind.seekbarAngle.visible()
                if ((hazeRange != null && hazeRange == 0) || (lightEvRange != null && lightEvRange == 0)) {
                    vBind.sofTypeOption.gone()
                } else {
                    vBind.sofTypeOption.visible()
                }
            }
            vBind.llDemarcate.gone()
            vBind.llReturnCenter.gone()
            if (softLightBean == null) {
                logD(TAG, "柔光片数据配置空的")
                return false
            }
            // lastType 0 takes the haze limits and 1 the light-reduction limits; any other value
            // leaves the DTO's defaults.
            val angleRange = AngleRangeDTO()
            when (electronicControlJson.softLightOfArgs.lastType) {
                0 -> {
                    angleRange.degreeMin = (softLightBean!!.haze.min)
                    angleRange.degreeMax = (softLightBean!!.haze.max)
                    angleRange.range = (softLightBean!!.haze.rang)
                }

                1 -> {
                    angleRange.degreeMin = (softLightBean!!.lightReductionEv.min)
                    angleRange.degreeMax = (softLightBean!!.lightReductionEv.max)
                    angleRange.range = (softLightBean!!.lightReductionEv.rang)
                }
            }
            initCurFixtureView(angleRange, softLightBean!!.productImage, electronicControlJson)
        }
        return true
    }

    /**
     * Order matters: the link tip, labels and image come first, then the seekbar range, display
     * type, step and listener. The soft light converter and the icons follow; the cached position
     * is applied last, before the device is queried.
     */
    private fun initCurFixtureView(
        angleDTO: AngleRangeDTO,
        productImage: String?,
        electronicControlJson: ElectronicControlJson
    ) {

        val dataReportVM = getAppVM().electronicMotionAliveList[fixtureControlVM.meshAddress]
        // The tip is hidden only when the stored report matches this type and is alive; with no
        // report yet it is shown.
        if ((dataReportVM != null) && (dataReportVM.motionType == motionFixtureType) && dataReportVM.motionStateAlive) {
            dismissLinkTipView()  //每次切换item刷新一次
        } else {
            showLinkTipView()
        }

        showDifferentViewInCurrentFixture(electronicControlJson)
        vBind.ivMainImage.onGlideWithImageUrl(productImage)

        //----seekbar----//
        val hintProgress =
            if (electronicControlJson.fixtureType == MotionFixtureType.SoftLight.type) {
                // Soft light levels are used directly as progress, while angles go through
                // getInitAngleSeekMinMaxValue to get progress bounds.
                angleDTO.degreeMin to angleDTO.degreeMax
            } else {
                getInitAngleSeekMinMaxValue(angleDTO)
            }
        vBind.seekbarAngle.setMinMaxProgress(hintProgress.first, hintProgress.second)

        // Display types: light stand shows degree and point, Fresnel degree only, haze a
        // percentage, and light reduction a plain number.
        vBind.seekbarAngle.setValueInfo(
            if (motionFixtureType == MotionFixtureType.LightStand.type) {
                MotionSlideControlView.ValueType.DegreePoint
            } else if (motionFixtureType == MotionFixtureType.Fresnel.type) {
                MotionSlideControlView.ValueType.Degree
            } else {
                if (electronicControlJson.softLightOfArgs.lastType == 0) {
                    MotionSlideControlView.ValueType.Percentage
                } else {
                    MotionSlideControlView.ValueType.Plain
                }
            },
            if (motionFixtureType == MotionFixtureType.SoftLight.type && electronicControlJson.softLightOfArgs.lastType != 0) {
                // Light reduction limits are shown negated in tenths; for example, min 0 and max
                // 29 show as -0.1 and -3.0.
                listOf(
                    formatLightReduction(angleDTO.degreeMin) to formatLightReduction(angleDTO.degreeMax),
                    0f to 0f
                )
            } else {
                listOf(
                    // 角度范围
                    angleDTO.degreeMin.toFloat() to angleDTO.degreeMax.toFloat(),
                    // 点位范围
                    angleDTO.pointMin.toFloat() to angleDTO.pointMax.toFloat()
                )
            }
        )
        // On a Fresnel one step moves MotionConstant.oneDegreePointValue progress units; every
        // other type moves 1.
        vBind.seekbarAngle.setOneActionCount(if (motionFixtureType == MotionFixtureType.Fresnel.type) MotionConstant.oneDegreePointValue else 1)

        vBind.seekbarAngle.setActionListener(object : MotionSlideControlView.ActionListener {
            // Every progress change, including mid-drag ones, is written to the cache and queued,
            // with isActionFinish passed as isTouchEnd. Icons are re-synced only when the action
            // finishes.
            override fun onProgressChange(
                progress: Int,
                changeFromUser: Boolean,
                isActionFinish: Boolean,
                isIconTouch: Boolean,
                isInputValue: Boolean
            ) {
                // For a soft light the progress is the level itself; for other types it is split
                // into degree and point.
                val degreePoint = if (motionFixtureType == MotionFixtureType.SoftLight.type) {
                    progress to 0
                } else {
                    changeProgress2DegreePoint(progress)
                }
                angleModel.degree = degreePoint.first
                angleModel.point = degreePoint.second
                fixtureControlVM.changeElectronicControlJson(
                    motionFixtureType,
                    angleModel.degree,
                    angleModel.point,
                    OrderType.Angle.ordinal
                )
                changeSeekbarDisplayValueType(angleModel)
                sendQueueOrder(OrderType.Angle.name, isActionFinish)
                if (isActionFinish) {
                    findHimSameValueSelect(progress)
                }
            }

            // The slider opens its dialogs on this fragment's child manager.
            override fun getFragmentManager() = childFragmentManager
        })

        //----固定角度列表----//
        createSoftLightMenuOption(electronicControlJson)
        // Empty for a soft light, so the icon row shows nothing.
        val angleFixList = createFixAngleIcon(angleDTO, electronicControlJson)
        iconAdapter!!.setList(angleFixList)

        //----初始化设置----//
        onSyncDbData2Page(motionFixtureType)
        //----跟设备同步状态----//
        onRequestAngleAndObserver(true)
    }

    /**
     * 软光片操作选项
     */
    private fun createSoftLightMenuOption(electronicControlJson: ElectronicControlJson) {
        // Runs only for a soft light with a loaded bean. It installs the light-reduction value
        // converter when needed and builds the two-option toggle, whose selection rebuilds the
        // whole page.
        if ((softLightBean != null) && (electronicControlJson.fixtureType == MotionFixtureType.SoftLight.type)) {

            // 还原默认设置
            if (electronicControlJson.softLightOfArgs.lastType == 0) {
                // Haze uses the slider's built-in display, so any converter from an earlier
                // reduction setup is removed.
                vBind.seekbarAngle.setCustomValueConverter(null)
            } else {
                vBind.seekbarAngle.setCustomValueConverter(object : MotionSlideControlView.ValueConverter {
                    override fun progressToDisplay(
                        valueType: MotionSlideControlView.ValueType,
                        progress: Int, result: MutableList<MotionSlideControlView.ValueInfo>
                    ) {
                        // 将进度映射为负数并保留一位小数
                        result[0].current = formatLightReduction(progress)
                    }

                    override fun displayToProgress(
                        valueType: MotionSlideControlView.ValueType,
                        display: MutableList<MotionSlideControlView.ValueInfo>
                    ): Int {
                        // Inverse of formatLightReduction: -0.5 gives abs(-5) - 1 = 4, and
                        // formatLightReduction(4) gives -0.5 again.
                        return (abs(display[0].current * 10) - 1).toInt()
                    }
                })
            }

            // Labels come from the dictionary with string resources as fallback. Index 0 (level)
            // and index 1 (light reduction) match the lastType values 0 and 1.
            val levelName = requireContext().getFromDictionary("level", getString(R.string.level))
            val lightName =
                requireContext().getFromDictionary("lightReductionEv", getString(R.string.lightReductionEv))

            val optionList = mutableListOf<SelectOptionFitView.IconItemBean>()
            optionList.add(SelectOptionFitView.IconItemBean(levelName.toString()))
            optionList.add(SelectOptionFitView.IconItemBean(lightName.toString()))
            vBind.sofTypeOption.setOnIconClickListener(object : SelectOptionFitView.OnIconClickListener {
                override fun onClickIcon(itemIndex: Int, iconItemBean: SelectOptionFitView.IconItemBean) {
                    // The tapped index becomes the stored lastType before the page is rebuilt, so
                    // the rebuild picks the matching range and display type.
                    fixtureControlVM.changeElectronicSoftLightArgs(itemIndex)
                    onChangeMotionFixtureType(this@ElectronicControlFragment.electronicControlJson)
                }
            })
            // Pre-selects the option stored in lastType.
            vBind.sofTypeOption.setIconListAndDefaultSelectCallback(
                optionList, electronicControlJson.softLightOfArgs.lastType,
                notCallback = false
            )
        } else {
            // 还原默认设置
            vBind.seekbarAngle.setCustomValueConverter(null)
        }
    }

    /**
     * 获取固定角度列表
     * @param angleRangeSource 可设置的角度范围
     */
    private fun createFixAngleIcon(
        angleRangeSource: AngleRangeDTO,
        electricControlJson: ElectronicControlJson
    ): List<ElectronicIconBean> {
        // 软光片没有固定角度
        if (electricControlJson.fixtureType == MotionFixtureType.SoftLight.type) {
            // A new empty list is returned, so setList clears any icons left from an angle type.
            return mutableListOf<ElectronicIconBean>()
        }

        val minValue = angleRangeSource.degreeMin
        val maxValue = angleRangeSource.degreeMax
        // Light stand reads the axial angle; every other type reaches this point as Fresnel and
        // reads the zoom angle.
        val curConfigAngle = if (motionFixtureType == MotionFixtureType.LightStand.type) {
            //灯架
            electricControlJson.axialOfAngle
        } else {
            //菲尼尔
            electricControlJson.zoomOfAngle
        }
        // Converts the saved position to progress for the selected flag of each icon.
        val seekDegree = changeDegreePoint2Progress(curConfigAngle.degree, curConfigAngle.point)
        // Candidate presets are the range ends plus two fixed values per type. Example: a Fresnel
        // range of 10..60 gives 10, 30, 45, 60, and 35..60 drops 30. Equal values are not merged,
        // so a minimum of 30 yields two 30 icons.
        val defaultIconList = if (motionFixtureType == MotionFixtureType.LightStand.type) {
            //灯架
            arrayOf(minValue, -2, 6, maxValue)
        } else {
            //菲尼尔
            arrayOf(minValue, 30, 45, maxValue)
        }
        val angleFixList = mutableListOf<ElectronicIconBean>()
        defaultIconList.forEach { value ->
            if (value in minValue..maxValue) {
                angleFixList.add(
                    ElectronicIconBean(
                        value,
                        0,
                        motionFixtureType,
                        seekDegree == value
                    )
                )
            }
        }
        return angleFixList
    }

    /**
     * 给设备同步状态以及显示角度
     */
    private fun onRequestAngleAndObserver(isNeedLinkState: Boolean) {
        // Demo mode never queries the device.
        if (fixtureControlVM.isDemo) return
        val json = electronicControlJson
        // Reads the current value for the type and, for a soft light, the haze or reduction
        // subtype.
        fixtureControlVM.requestElectronicArgAndObserver(json.fixtureType, json.softLightOfArgs.lastType)
        if (isNeedLinkState) {
            // Cancelling the previous job means rapid type switches send only the last link-state
            // request, one second after the switch. The job runs in lifecycleScope and is also
            // cancelled in onDestroy.
            delayLinkStateRequestJob?.cancel()
            delayLinkStateRequestJob = lifecycleScope.launch {
                delay(1000)
                fixtureControlVM.requestElectronicLinkState(json.fixtureType)
                logD(TAG, "请求了设备的离线状态,fixtureType:" + json.fixtureType, false)
            }
        }
    }

    /**
     * Asks the device whether calibration has finished; the answer arrives as DemarcateState in
     * the link-state observer.
     */
    private fun onRequestDemarcateState() {
        fixtureControlVM.requestElectronicDemarcateState(motionFixtureType)
    }

    /**
     *  同步页面的电机角度
     */
    private fun onSyncDbData2Page(fixtureType: Int) {
        // Takes the position from the cached JSON, not from angleModel. A soft light uses haze or
        // reduction depending on lastType and always has point 0.
        val angle = if (fixtureType == MotionFixtureType.LightStand.type) {
            electronicControlJson.axialOfAngle.degree
        } else if (fixtureType == MotionFixtureType.Fresnel.type) {
            electronicControlJson.zoomOfAngle.degree
        } else {
            if (electronicControlJson.softLightOfArgs.lastType == 0) {
                electronicControlJson.softLightOfArgs.haze
            } else {
                electronicControlJson.softLightOfArgs.reduction
            }
        }

        val point = if (fixtureType == MotionFixtureType.LightStand.type) {
            electronicControlJson.axialOfAngle.point
        } else if (fixtureType == MotionFixtureType.Fresnel.type) {
            electronicControlJson.zoomOfAngle.point
        } else {
            0
        }
        updateAngleProgressNotActionCallback(MotionAngle(angle, point), true)
    }

    /**
     * 更新角度
     */
    private fun updateAngleProgressNotActionCallback(angle: MotionAngle, isSyncIcon: Boolean = false) {
        // notCallback keeps the slider listener from firing, so moving the bar here never sends a
        // command.
        val progress = if (motionFixtureType == MotionFixtureType.SoftLight.type) {
            angle.degree
        } else {
            changeDegreePoint2Progress(angle.degree, angle.point)
        }
        vBind.seekbarAngle.setProgress(progress, notCallback = true)
        changeSeekbarDisplayValueType(angle)
        if (isSyncIcon) {
            findHimSameValueSelect(progress)
        }
    }

    /**
     * Refreshes the text shown on the slider without changing its progress.
     */
    private fun changeSeekbarDisplayValueType(angle: MotionAngle) {
        // 更新样式
        if (motionFixtureType == MotionFixtureType.SoftLight.type) {
            if (electronicControlJson.softLightOfArgs.lastType == 0) {
                vBind.seekbarAngle.setDisplayValueOfOneUnitType(angle.degree)
            } else {
                vBind.seekbarAngle.setDisplayValueOfPlainType(formatLightReduction(angle.degree))
            }
        } else {
            vBind.seekbarAngle.setDisplayValueOfDegreePointType(angle.degree.toFloat(), angle.point.toFloat())
        }
    }

    /**
     * 标定轮询角度
     */
    private fun onDemarcatePollAngle() {
        // 初始化计数
        lorretoTimer?.stop()
        // Six-second poll: the tick asks for calibration state when the remaining time is even and
        // non-zero, so remaining values 4 and 2 trigger a request, while 5, 3, 1 and 0 do not. On
        // expiry the lock and message are removed and a timeout toast appears.
        lorretoTimer = LorretoTimer(
            6L,
            { _, remainingTime ->
                if ((remainingTime != 0L) && (remainingTime % 2 == 0L)) {
                    onRequestDemarcateState()
                }
            },
            {
                lorretoTimer?.stop()
                lorretoTimer = null
                vBind.clMainBlock.setIntercept(false)
                vBind.tvEmptyControl.gone()
                onTimeOutToast()
            }
        )
        lorretoTimer?.start()
        // The main block is set to intercept while calibration runs; the finish callback above and
        // onStopLorretoTimer both release it.
        vBind.clMainBlock.setIntercept(true)
    }

    /**
     * 归中
     */
    private fun returnCenterDegreePoint() {
        //归中
        resetAngleBack2Zero()
        // Moves the slider to 0/0 and re-syncs the icons before the cache write.
        updateAngleProgressNotActionCallback(angleModel, true)
        fixtureControlVM.changeElectronicControlJson(
            motionFixtureType,
            angleModel.degree,
            angleModel.point,
            OrderType.Angle.ordinal
        )

        // In demo mode the page and cache still move to center, but nothing is sent and no overlay
        // or timer starts.
        if (fixtureControlVM.isDemo) return
        showLoadingDialog()
        sendQueueOrder(OrderType.Angle.name, true)

        // 初始化计数
        lorretoTimer?.stop()
        // Fifteen-second timeout. An Angle setting result that arrives first, with the
        // return-center flag set, stops it and shows success instead.
        lorretoTimer = LorretoTimer(15L) {
            lorretoTimer?.stop()
            lorretoTimer = null
            onTimeOutToast()
            dismissLoadingDialog()
        }
        lorretoTimer?.start()
    }

    /**
     * Zero degree and point is the center position used by return-to-center and after each type
     * change.
     */
    private fun resetAngleBack2Zero() {
        angleModel.degree = 0
        angleModel.point = 0
    }

    /**
     * 标定确认弹窗
     */
    private fun showDemarcateDialog() {
        // A soft light has no calibration. For the other types, a mark below 2 shows the
        // unsupported message. The !! on the bean means the current type's bean must be loaded
        // here, and every non-light-stand type is checked through fresnelBean.
        if (motionFixtureType == MotionFixtureType.SoftLight.type) return
        if (motionFixtureType == MotionFixtureType.LightStand.type) {
            if (lightStandBean!!.markReset.mark < 2) {
                toast(getString(R.string.motion_word26))
                return
            }
        } else {
            if (fresnelBean!!.markReset.mark < 2) {
                toast(getString(R.string.motion_word26))
                return
            }
        }
        val title = if (motionFixtureType == MotionFixtureType.LightStand.type) {
            getString(R.string.motion_word20)
        } else {
            getString(R.string.motion_word37)
        }
        val rightText = if (motionFixtureType == MotionFixtureType.LightStand.type) {
            getString(R.string.motion_word5)
        } else {
            getString(R.string.confirm_text)
        }
        CommonOptionHintDialog(childFragmentManager)
            .setTitle(title).setRightIconText(rightText)
            .setActionListener(object :CommonOptionHintDialog.OnActionListener{
                // On confirm, the current angle is cached under the Demarcate register and sent as
                // final, which leads to the Demarcate setting result that starts polling.
                override fun onRightIcon() {
                    fixtureControlVM.changeElectronicControlJson(
                        motionFixtureType,
                        angleModel.degree,
                        angleModel.point,
                        OrderType.Demarcate.ordinal
                    )
                    sendQueueOrder(OrderType.Demarcate.name, true)
                }
            }).show()
    }

    /**
     * Chooses the offline message when the mesh layer reports the node as offline, and the generic
     * timeout message otherwise.
     */
    private fun onTimeOutToast() {
        if (checkDeviceOffLine()) {
            toast(getString(R.string.scene_word15))
        } else {
            toast(getString(R.string.request_chao))
        }
    }

    private fun checkDeviceOffLine(): Boolean {
        val lightInfo = FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(fixtureControlVM.meshAddress)
        // Only a known node with state -1 counts as offline; an unknown address is treated as
        // online.
        return lightInfo != null && lightInfo.fdsNodeState == -1
    }

    /**
     * The timer is always stopped, but the unlock, message removal and optional success toast
     * happen only while the block is intercepting, that is during a calibration poll.
     */
    private fun onStopLorretoTimer(isCalibrated: Boolean = false) {
        lorretoTimer?.stop()
        lorretoTimer = null
        if (vBind.clMainBlock.ismIsIntercept()) {
            vBind.clMainBlock.setIntercept(false)
            vBind.tvEmptyControl.gone()
            if (isCalibrated) {
                toast(getString(R.string.motion_word8))
            }
        }
    }

    // 延迟请求连接状态的任务
    private var delayLinkStateRequestJob: Job? = null

    /**
     * 选中与当前进度角度相同的图标
     */
    private fun findHimSameValueSelect(progress: Int) {
        // A light stand icon matches only when the progress maps to its degree with point 0.
        // Fresnel ignores the point, so 30.5° still selects the 30 icon. Soft light has no icons.
        if (motionFixtureType == MotionFixtureType.SoftLight.type) return
        if (iconAdapter == null) return
        val degreePoint = changeProgress2DegreePoint(progress)
        if (motionFixtureType == MotionFixtureType.LightStand.type) {
            iconAdapter!!.data.forEach {
                it.isSelected = (it.angle == degreePoint.first) && (degreePoint.second == 0)
            }
        } else if (motionFixtureType == MotionFixtureType.Fresnel.type) {
            iconAdapter!!.data.forEach {
                it.isSelected = (it.angle == degreePoint.first)
            }
        }
        iconAdapter!!.notifyDataSetChanged()
    }

    /**
     * 切换菲尼尔或者灯架时同步选择item
     */
    private fun changeFixtureTypeIconSelect(fixtureType: Int) {
        // Does nothing before initCommonView has created the adapter.
        typeMenuAdapter ?: return

        // Guards the lookup below. A type missing from the menu leaves the current selection
        // unchanged.
        if (typeMenuAdapter!!.data.none { it.motionFixtureType == fixtureType }) {
            logD(TAG, "fixtureType=$fixtureType,不在TypeMenuList范围内")
            return
        }

        // Clears every row so that at most one stays selected.
        typeMenuAdapter!!.data.forEach {
            it.isSelected = false
        }
        // Selects the row whose fixture type matches, whatever its position in the menu.
        typeMenuAdapter!!.data.first { it.motionFixtureType == fixtureType }.isSelected = true
        // Full refresh, because several rows may have changed state.
        typeMenuAdapter!!.notifyDataSetChanged()
    }

    /**
     * Sets the slider label and calibrate icon and text for the current type. Soft light picks its
     * label from lastType and hides the calibrate button.
     */
    private fun showDifferentViewInCurrentFixture(electronicControlJson: ElectronicControlJson) {
        when (motionFixtureType) {
            MotionFixtureType.LightStand.type -> {
                vBind.seekbarAngle.setValueName(getString(R.string.motion_word24))
                vBind.ivDemarcateIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_demarcate
                    )
                )
                vBind.tvDemarcate.text = getString(R.string.motion_word5)
                //软光片不需要标定
            }

            MotionFixtureType.Fresnel.type -> {
                vBind.seekbarAngle.setValueName(getString(R.string.motion_word32))
                vBind.ivDemarcateIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_fresnel_calibration
                    )
                )
                vBind.tvDemarcate.text = getString(R.string.motion_word36)
            }

            else -> {
                // 软光片按当前类型显示雾度或减光名称
                if (electronicControlJson.softLightOfArgs.lastType == 0) {
                    vBind.seekbarAngle.setValueName(getString(R.string.level))
                } else {
                    vBind.seekbarAngle.setValueName(getString(R.string.lightReductionEv))
                }

                if (vBind.llDemarcate.isVisible) {
                    vBind.llDemarcate.gone()
                }
            }
        }
    }

    /**
     * 显示未插入灯具提示
     */
    private fun showLinkTipView() {
        // Dims the product image to 40% to show that the accessory is not connected.
        vBind.tvMainTip.visible()
        vBind.tvMainTip.text = getString(R.string.motion_word27)
        vBind.clMainImage.alpha = 0.4f
        logD(TAG, "展示了一次未插入提示：$motionFixtureType")
    }

    /**
     * 隐藏未插入灯具提示
     */
    private fun dismissLinkTipView() {
        // Text is cleared before hiding so that a later visible() call does not flash the old
        // message.
        vBind.tvMainTip.text = ""
        vBind.clMainImage.alpha = 1f
        vBind.tvMainTip.gone()
        logD(TAG, "隐藏了一次未插入提示:$motionFixtureType")
    }

    /**
     * The overlay belongs to the activity's MainViewModel, so the host decides how it is shown.
     */
    private fun showLoadingDialog() {
        mainViewModel.showHideWaitLoading(true)
    }

    private fun dismissLoadingDialog() {
        mainViewModel.showHideWaitLoading(false)
    }

    /**
     * 电动标定为空界面
     */
    private fun showEmptyControl() {
        // Shows only the message and hides every control group, including the bottom function bar.
        vBind.tvEmptyControl.visible()
        vBind.tvEmptyControl.text = getString(R.string.motion_word26)
        vBind.clMainImage.gone()
        vBind.tvMainTip.gone()
        vBind.llDemarcate.gone()
        vBind.rvMotionType.gone()
        vBind.seekbarAngle.gone()
        vBind.rvAngleIcon.gone()
        vBind.clBottomFunc.gone()
    }

    private fun sendQueueOrder(operateName: String, isTouchEnd: Boolean) {
        // Queues the cached state through the view model, then records a tracking event, which is
        // skipped unless isTouchEnd is true.
        fixtureControlVM.sendQueueAddData(17, isTouchEnd)
        onEventTrackingMode(operateName, isTouchEnd)
    }

    /**
     * Records only finished actions, so slider drags log once on release.
     */
    private fun onEventTrackingMode(operateName: String, isTouchEnd: Boolean) {
        if (!isTouchEnd) return
        val content = electronicControlJson
        val operateContent: String = when (operateName) {
            // Angle values are logged as "degree,point" for fixture type 0 (axial) and 1 (zoom);
            // for example, axial 5° point 3 logs "5,3", and any other type logs "None".
            OrderType.Angle.name -> when (content.fixtureType) {
                0 -> content.axialOfAngle.degree.toString() + "," + content.axialOfAngle.point.toString()
                1 -> content.zoomOfAngle.degree.toString() + "," + content.zoomOfAngle.point.toString()
                else -> "None"
            }

            "ReturnCenter" -> "None"

            "Demarcate" -> "None"

            "ElectronicType" -> {
                // 切换动作类型
                content.fixtureType.toString()
            }

            else -> "None"
        }
        // Each event is logged as a successful Adjust in Electronic mode, under the current
        // fixture name.
        val eventModel = EventLightControl(
            deviceName = fixtureControlVM.curFixtureName,
            value = operateContent,
            modeType = "Electronic",
            operation = "Adjust",
            operationDetail = operateName,
            result = "Success"
        )
        // The event is stored per mesh address under the electronic-control category.
        sharedDataVM.putEventTrackingLightControl(
            fixtureControlVM.meshAddress,
            EventTrackingManager.EventLightControlType.ElectronicControl,
            eventModel
        )
    }

    /**
     * Stops any countdown and pending link-state request so that neither fires after the fragment
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        lorretoTimer?.stop()
        lorretoTimer = null
        delayLinkStateRequestJob?.cancel()
        delayLinkStateRequestJob = null
    }

    //减光进度转换为负数显示值，步进0.1
    private fun formatLightReduction(progressValue: Int): Float {
        // Maps progress to a negative value in 0.1 steps: 0 gives -0.1, 9 gives -1.0 and 29 gives
        // -3.0.
        return -((progressValue + 1) / 10.0f)
    }
}
