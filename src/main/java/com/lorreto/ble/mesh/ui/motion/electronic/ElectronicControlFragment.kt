/*
 * Sets the axial angle of a light-stand fixture (type 0) or the zoom angle of a Fresnel fixture
 * (type 1) on one mesh node, and lets the user return it to centre or start a demarcate/calibrate
 * run. initEventAndData decodes the RelevanceDTO list from the arguments. initCommonView then
 * loads the parameter beans, configures the seek bars and input views, and hands off to
 * onChangeMotionFixtureType, which rebuilds the page for the chosen type through
 * initCurFixtureView. Every user edit writes the shared angleModel, stores it in the
 * activity-scoped SceneLightControlVM, refreshes the views and queues an OrderType through
 * sendOrder. The queue built in onResume turns those entries into device commands, and
 * CommandExitApi callbacks feed device replies back into the stored angle.
 */
package com.lorreto.ble.mesh.ui.motion.electronic

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.lorreto.agm.MotionRequestState
import com.lorreto.agm.MotionState
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FresnelBean
import com.lorreto.ble.database.table.LightStandBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.motion.AngleRangeDTO
import com.lorreto.ble.mesh.bean.motion.RelevanceDTO
import com.lorreto.ble.mesh.databinding.FragmentElectronicControlBinding
import com.lorreto.ble.mesh.dialog.CommonDialogs
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.toJson
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.modelfixture.ElectronicControlJson
import com.lorreto.ble.mesh.ui.base.BaseFragment
import com.lorreto.ble.mesh.ui.light.viewmodel.SceneLightControlVM
import com.lorreto.ble.mesh.ui.light_api.CommandExitApi
import com.lorreto.ble.mesh.ui.motion.MotionAngle
import com.lorreto.ble.mesh.ui.motion.changeDegreePoint2Progress
import com.lorreto.ble.mesh.ui.motion.changeProgress2DegreePoint
import com.lorreto.ble.mesh.ui.motion.getInitAngleSeekMinMaxValue
import com.lorreto.ble.mesh.ui.motion.pitch.MotionDoubleBoxInputValueDialog
import com.lorreto.ble.mesh.util.SendQueueUtils
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.util2.AnimUtil
import com.lorreto.ble.mesh.util2.LorretoTimer
import com.lorreto.ble.mesh.view2.PatternValueInputView
import com.lorreto.ble.mesh.view2.SlideAndClickPlusMinusSeekBar
import com.lorreto.sdk.api.FDSMeshApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 电子类动效控制
 */
class ElectronicControlFragment : BaseFragment<FragmentElectronicControlBinding>() {

    private val TAG = "ElectronicControlFragment"
    /**
     * Activity-scoped, so the stored ElectronicControlJson (fixture type plus the axial and zoom
     * degree/point pairs) is shared with other fragments of the same activity and outlives fixture
     * switches here.
     */
    private val viewModel: SceneLightControlVM by activityViewModels()

    /**
     * Null until onResume builds it; until then sendOrder silently does nothing.
     */
    private var sendQueueUtils: SendQueueUtils<Int>? = null
    /**
     * Created in initCommonView; findHimSameValueSelect returns early while it is still null.
     */
    private var iconAdapter: ElectronicAngleIconAdapter? = null
    private var loadingDialog: ProDialog? = null
    private var lorretoTimer: LorretoTimer? = null

    /**
     * Decoded copy of the argument list; initCommonView only reads entries with category 3 (light
     * stand) or 4 (Fresnel).
     */
    private var electronicControlList = mutableListOf<RelevanceDTO>()
    private var lightStandBean: LightStandBean? = null
    private var fresnelBean: FresnelBean? = null

    /**
     * Set by the return-centre button and cleared by the first Angle acknowledgement, so the
     * "returned to centre" toast appears once per click.
     */
    private var isClickReturnCenter = false //是否点击的回中操作
    /**
     * 0 selects the light stand; any other value is handled as the Fresnel in every branch below.
     * The send queue reads this field when a command is sent, not when it is queued.
     */
    private var motionFixtureType = 0
    /**
     * Working degree/point pair shared by the slider, icon, input and reply paths;
     * onChangeMotionFixtureType resets it to 0/0 on every switch.
     */
    private val angleModel = MotionAngle(0, 0)
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_electronic_control, container, false)
    }

    companion object {
        const val TAG_ELECTRIC_CONTROL = "Tag_Electric_Control"

        @JvmStatic
        fun newInstance(electricControl: List<RelevanceDTO>): ElectronicControlFragment =
            ElectronicControlFragment().apply {
                arguments = Bundle().apply {
                    putString(TAG_ELECTRIC_CONTROL, electricControl.toJson())
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Each resume drops the previous queue and builds a fresh one, so entries queued before
        // the fragment paused are discarded.
        sendQueueUtils?.destroy()
        sendQueueUtils = SendQueueUtils<Int>()
        // Each dequeued entry is an OrderType ordinal, forwarded with the current
        // motionFixtureType to the view model.
        sendQueueUtils!!.setSendIntervalTime(320L)
            .setSamplingTime(320L)
            .start { type ->
                viewModel.sendElectronicControl(motionFixtureType, type, true)
            }
    }

    override fun initEventAndData() {
        val electricControlListJson: MutableList<RelevanceDTO>? =
            requireArguments().getString(TAG_ELECTRIC_CONTROL)?.let {
                Gson().fromJson<MutableList<RelevanceDTO>>(
                    it, object : TypeToken<List<RelevanceDTO>>() {}.type
                )
            }
        // A missing argument, failed decode or empty list leaves only the empty-state message and
        // skips all view setup.
        if (electricControlListJson.isNullOrEmpty()) {
            showEmptyControl()
            logD(TAG, "空electricControlList")
            return
        }
        electronicControlList.clear()
        electronicControlList.addAll(electricControlListJson)

        //尽最大努力保证一致性
        var electronicControlJson = viewModel.getElectronicControlJson()
        // Keeps the stored type within the number of relevance entries. For example, with one
        // entry and a stored type of 1, the type is reset to 0 and written back before
        // initCommonView reads it.
        if (electronicControlJson.fixtureType >= electricControlListJson.size) {
            electronicControlJson.fixtureType = 0
            viewModel.changeElectronicControlFixtureType(electronicControlJson.fixtureType)
        }
        initCommonView()
    }

    private fun initCommonView() {
        val electronicControlJson = viewModel.getElectronicControlJson()
        motionFixtureType = electronicControlJson.fixtureType
        var lightStandSymbol: String? = null
        var fresnelSymbol: String? = null
        // If several entries share a category, the last one wins because each match overwrites the
        // symbol.
        electronicControlList.forEach {
            when (it.category) {
                3 -> {
                    lightStandSymbol = it.radioId
                }

                4 -> {
                    fresnelSymbol = it.radioId
                }
                //菲尼尔变焦参数值
            }
        }
        // Both symbols missing or blank means there is nothing to control, so the page shows the
        // empty state.
        if (lightStandSymbol.isNullOrBlank() && fresnelSymbol.isNullOrBlank()) {
            showEmptyControl()
            logD(TAG, "找不到任何symbol")
            return
        }
        // Only a non-null symbol is looked up; a lookup that finds nothing leaves the bean null.
        lightStandBean = if (lightStandSymbol!=null) BoxMultiHelper.getLightStandParam(lightStandSymbol!!) else null
        fresnelBean = if (fresnelSymbol!=null) BoxMultiHelper.getFresnelParam(fresnelSymbol!!) else null
        if (lightStandBean == null && fresnelBean == null) {
            showEmptyControl()
            logD(TAG, "找不到任何lightStandBean和fresnelBean")
            return
        }
        if (lightStandBean != null) {
            // The seek bar receives the range adjusted by getInitAngleSeekMinMaxValue, while the
            // text input view gets the raw degree bounds.
            val axialOfAngle = lightStandBean!!.axialAngle
            val axialOfAngleMinMax =
                getInitAngleSeekMinMaxValue(axialOfAngle)
            VBind.scpAngleLightStandSeek.setMinAndMaxValue(
                axialOfAngleMinMax.first, axialOfAngleMinMax.second
            )
            VBind.pvAxialAngle.setMinAndMaxValue(
                axialOfAngle.degreeMin, axialOfAngle.degreeMax
            )
        } else {
            VBind.clSelectLightStand.gone()
        }
        if (fresnelBean != null) {
            val angleOfZoom = fresnelBean!!.zoomOfAngle
            //未设置时初始为最小值+15
            if (electronicControlJson.zoomOfAngle.degree == 0) {
                // Degree 0 is treated as "never set". For example, a degreeMin of 10 stores 25 as
                // the zoom degree. Type 1 is passed explicitly because this is always the Fresnel
                // slot, whatever type is active.
                electronicControlJson.zoomOfAngle.degree = angleOfZoom.degreeMin + 15
                viewModel.changeElectronicControlJson(
                    1, electronicControlJson.zoomOfAngle.degree,
                    electronicControlJson.zoomOfAngle.point
                )
            }
            val zoomOfAngleMinMax =
                getInitAngleSeekMinMaxValue(angleOfZoom)
            VBind.scpAngleFresnelSeek.setMinAndMaxValue(
                zoomOfAngleMinMax.first,
                zoomOfAngleMinMax.second
            )
            VBind.pvZoomAngle.setMinAndMaxValue(
                angleOfZoom.degreeMin, angleOfZoom.degreeMax
            )
        } else {
            VBind.clSelectFresnel.gone()
        }

        // One listener serves both seek bars; it tells them apart only through motionFixtureType.
        val slideChangeListener = object : SlideAndClickPlusMinusSeekBar.OnSlideChangeListener {
            override fun onSlideChange(progress: Int, fromUser: Boolean, isActionTo: Boolean) {
                // Only callbacks flagged isActionTo update the angle. They queue a sampled Angle
                // send, so a fast drag does not enqueue one command per step.
                if (isActionTo) {
                    val degreeAndPoint = changeProgress2DegreePoint(progress)
                    angleModel.degree = degreeAndPoint.first
                    angleModel.point = degreeAndPoint.second
                    viewModel.changeElectronicControlJson(
                        motionFixtureType,
                        angleModel.degree, angleModel.point
                    )
                    setlAngleValueText(angleModel)
                    sendOrder(OrderType.Angle, false)
                }
            }

            // Saves the last angle produced by onSlideChange rather than recomputing it from
            // progress, then sends the three-copy burst and re-evaluates which icon matches.
            override fun onSlideEnd(progress: Int) {
                viewModel.changeElectronicControlJson(
                    motionFixtureType, angleModel.degree, angleModel.point
                )
                sendOrder(OrderType.Angle, true)
                //根据进度查找角度图标是否存在选中
                findHimSameValueSelect(progress)
            }

        }
        VBind.scpAngleLightStandSeek.setOnSlideChangeListener(slideChangeListener)
        VBind.scpAngleFresnelSeek.setOnSlideChangeListener(slideChangeListener)

        VBind.pvAxialAngle.setIndependentInputDialogListener(object :
            PatternValueInputView.IndependentInputDialogListener {
            override fun showInputDialog(title: String, inputTip: String) {
                // Uses the active type's range. For type 1 this is the Fresnel zoom range, even
                // though this input view is the light-stand one.
                val angleOfAxial = if (motionFixtureType == 0) {
                    lightStandBean?.axialAngle
                } else fresnelBean?.zoomOfAngle
                angleOfAxial?.let {
                    showAngleInputBoxDialog(title, inputTip, it)
                }
            }
        })
        VBind.pvZoomAngle.setOnDefaultActionListener(object :
            PatternValueInputView.OnDefaultActionListener {
            override fun onValueCallback(isDoubleValue: Boolean, firstValue: Float, secondValue: Float) {
                // Values arrive as floats and are truncated to Int before being applied as degree
                // and point.
                onInputValue(firstValue.toInt(), secondValue.toInt())
            }
        })

        iconAdapter = ElectronicAngleIconAdapter()
        VBind.rvAngleIcon.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        iconAdapter!!.setOnItemClickListener { adapter, view, position ->
            iconAdapter!!.data.forEach {
                it.isSelected = false
            }
            val item = iconAdapter!!.getItem(position)
            item.isSelected = true
            iconAdapter!!.notifyDataSetChanged()
            //切换为和图标一样的值
            angleModel.degree = item.angle
            angleModel.point = 0
            viewModel.changeElectronicControlJson(
                motionFixtureType, angleModel.degree, angleModel.point
            )
            //更新角度视图
            changeJustAngleStatusValue(angleModel)
            sendOrder(OrderType.Angle, true)
        }
        VBind.rvAngleIcon.adapter = iconAdapter

        var lightStandLastClick = 0L
        VBind.clSelectLightStand.setOnClickListener {
            //防止快速重复点击
            val interval = System.currentTimeMillis() - lightStandLastClick
            lightStandLastClick = System.currentTimeMillis()
            if (interval < ToolUtil.CLICK_SPACE_TIME) return@setOnClickListener
            // Re-runs the switch when the type changes, or when the light-stand frame is not shown
            // as selected even though the type is already 0.
            if (motionFixtureType != 0 || !VBind.flLightStand.isSelected) {
                motionFixtureType = 0
                viewModel.changeElectronicControlFixtureType(motionFixtureType)
                val electricJson = viewModel.getElectronicControlJson()
                // A false result, such as no angle support or missing parameters, produces the
                // wrong-item tip instead of marking the icon.
                if (onChangeMotionFixtureType(electricJson)) {
                    changeFixtureTypeIconSelect(0)
                } else {
                    ToolUtil.getInstance().showShort(requireContext(),
                        getString(R.string.tip_wrong_item_tip))
                }
            }
        }
        var fresnelLastClick = 0L
        VBind.clSelectFresnel.setOnClickListener {
            //防止快速重复点击
            val interval = System.currentTimeMillis() - fresnelLastClick
            fresnelLastClick = System.currentTimeMillis()
            if (interval < ToolUtil.CLICK_SPACE_TIME) return@setOnClickListener
            // Mirrors the light-stand handler for type 1 with its own click timestamp.
            if (motionFixtureType != 1 || !VBind.flFresnel.isSelected) {
                motionFixtureType = 1
                viewModel.changeElectronicControlFixtureType(motionFixtureType)
                val electricJson = viewModel.getElectronicControlJson()
                if (onChangeMotionFixtureType(electricJson)) {
                    changeFixtureTypeIconSelect(1)
                } else {
                    ToolUtil.getInstance().showShort(requireContext(),
                        getString(R.string.tip_wrong_item_tip))
                }
            }
        }

        //防止某些套不支持
        if (electronicControlJson.fixtureType == 0 && lightStandBean == null && fresnelBean!=null) {
            electronicControlJson.fixtureType = 1
            viewModel.changeElectronicControlFixtureType(electronicControlJson.fixtureType)
        } else if (electronicControlJson.fixtureType == 1 && fresnelBean == null
            && lightStandBean!=null
        ) {
            electronicControlJson.fixtureType = 0
            viewModel.changeElectronicControlFixtureType(electronicControlJson.fixtureType)
        }
        onChangeMotionFixtureType(electronicControlJson)
    }

    /**
     * 灯架或者菲尼尔切换
     */
    private fun onChangeMotionFixtureType(electricJson: ElectronicControlJson): Boolean {
        // Also persists nothing: the caller has already stored the type in the view model, and
        // this only syncs the field and the selected icon.
        motionFixtureType = electricJson.fixtureType
        changeFixtureTypeIconSelect(electricJson.fixtureType)
        // Any switch starts from 0/0 in angleModel. The stored per-type angle is shown afterwards
        // by onSyncDbData2Page without copying it into angleModel.
        setAngleBack2Zero()
        // With safe calls a null bean makes its comparison false, so controls are hidden only when
        // both beans exist and both ranges are 0.
        if (lightStandBean?.axialAngle?.range == 0 && fresnelBean?.zoomOfAngle?.range == 0) {
            //全部都不支持
            VBind.pvAxialAngle.gone()
            VBind.pvZoomAngle.gone()
            VBind.scpAngleLightStandSeek.gone()
            VBind.scpAngleFresnelSeek.gone()
            VBind.rvAngleIcon.gone()
            logD(TAG, "全部不支持角度控制")
            return false
        } else {
            when (motionFixtureType) {
                0 -> {
                    //三灯架
                    val lightStandSymbolParam = lightStandBean?.markReset
                    // The return-centre button appears only when markReset.reset is true.
                    if(lightStandSymbolParam!=null && lightStandSymbolParam.reset) {
                        VBind.llReturnCenter.visible()
                    }else{
                        VBind.llReturnCenter.gone()
                        logD(TAG, "灯架不支持回中")
                    }

                    // The demarcate button is shown for any mark other than 0; showDemarcateDialog
                    // later rejects values below 2 with a toast.
                    if(lightStandSymbolParam?.mark != 0) {
                        VBind.flDemarcate.visible()
                    }else{
                        VBind.flDemarcate.gone()
                        logD(TAG, "灯架不支持标定")
                    }

                    lightStandBean?.let {
                        initCurFixtureView(
                            it.axialAngle,
                            it.productImage,
                            electricJson
                        )
                    } ?: kotlin.run {
                        logD(TAG, "三灯架数据配置空的")
                        return false
                    }
                }

                else -> {
                    val fresnelSymbolParam = fresnelBean?.markReset
                    if(fresnelSymbolParam!=null && fresnelSymbolParam.reset) {
                        VBind.llReturnCenter.visible()
                    }else{
                        VBind.llReturnCenter.gone()
                        logD(TAG, "菲尼尔不支持回中")
                    }

                    if(fresnelSymbolParam?.mark != 0) {
                        VBind.flDemarcate.visible()
                    }else{
                        VBind.flDemarcate.gone()
                        logD(TAG, "菲尼尔不支持校准")
                    }

                    //菲尼尔
                    fresnelBean?.let {
                        initCurFixtureView(
                            it.zoomOfAngle,
                            it.productImage,
                            electricJson
                        )
                    } ?: kotlin.run {
                        logD(TAG, "菲尼尔数据配置空的")
                        return false
                    }
                }

            }
        }
        return true
    }

    private fun onRequestAngleAndObserver() {
        // Registers three callbacks for this node and the current type: command acknowledgements,
        // reported angle state, and online status.
        CommandExitApi.onRequestElectronicArgAndObserver(viewModel.meshAddress, motionFixtureType, { type ->
            dismissLoadingDialog()
            dismissTopTipView()
            // The type values are OrderType ordinals, matching what sendOrder enqueued.
            if (type == OrderType.Angle.ordinal) {
                if (isClickReturnCenter) {
                    isClickReturnCenter = false
                    ToolUtil.getInstance().showShort(
                        requireContext(),
                        getString(R.string.motion_word22)
                    )
                }
            } else if (type == OrderType.Demarcate.ordinal) {
                //校准 标定
                onDemarcatePollAngle()
                VBind.tvEmptyControl.visible()
                VBind.tvEmptyControl.text = if (motionFixtureType == 0) getString(R.string.motion_word30) else getString(R.string.motion_word38)
            }
        }, { type, degree, point ->
            dismissLoadingDialog()
            dismissTopTipView()
            //状态返回
            angleModel.degree = degree
            angleModel.point = point
            viewModel.changeElectronicControlJson(
                motionFixtureType, angleModel.degree,
                angleModel.point
            )
            onSyncDbData2Page(motionFixtureType)
        }, { result, isOnline ->
            if (isAdded && result.meshAddress == viewModel.meshAddress) {
                if (isOnline) {
                    dismissTopTipView()
                } else {
                    showTopTipView()
                    // Going offline also ends any demarcate polling and releases the touch block.
                    onStopLorretoTimer()
                    ToolUtil.getInstance().showShort(
                        requireContext(),
                        getString(R.string.motion_word27)
                    )
                }
            }
        })
    }

    private fun onRequestDemarcateState() {
        // Asks the node for its demarcate state. "No" restarts the timer's countdown; "Yes" stops
        // it and shows the completion toast.
        CommandExitApi.onRequestElectronicMotionState(viewModel.meshAddress,
            motionFixtureType, MotionRequestState.DemarcateState){ _, _, state ->
            if (state == MotionState.No.type) {
                //未完成，重新计时
                lorretoTimer?.reset()
            } else if (state == MotionState.Yes.type) {
                onStopLorretoTimer(true)
            }
        }
    }

    private fun initCurFixtureView(
        angleOfAxial: AngleRangeDTO,
        productImage: String?, electronicControlJson: ElectronicControlJson
    ) {
        //订阅状态
        onRequestAngleAndObserver()
        // App-wide per-node record. An entry for this node that is not alive and has the same
        // motion type means the motion is held elsewhere, so the occupied tip is shown.
        val motionState = MineApp.appViewModel().electronicMotionAliveList[viewModel.meshAddress]
        if (motionState != null && !motionState.motionStateAlive
            && motionState.motionType == motionFixtureType
        ) {
            //有占用中
            showTopTipView()
        }
        //切换灯架或者菲尼尔视图
        showDifferentView()
        ToolUtil.getInstance().glideWithImage(requireContext(), productImage, VBind.ivMainImage)
        // Icons and the page are rebuilt from stored data on every switch, and the three click
        // listeners below are reassigned each time.
        val iconFixAngleList = createFixAngleIcon(angleOfAxial,  electronicControlJson)
        iconAdapter!!.setList(iconFixAngleList)
        //同步角度数据
        onSyncDbData2Page(motionFixtureType)

        VBind.tvTopTip.setOnClickListener {
            ElectronicControlTipDialog.Builder(requireContext(),motionFixtureType).show()
        }
        //回中操作
        VBind.llReturnCenter.setOnClickListener {
            isClickReturnCenter = true
            ClickUtils.applyPressedViewScale(it)
            VBind.ivReturnCenter.startAnimation(AnimUtil.rotateAnim(500L, 0, 360f))
            // The animation starts before the send. Completion is reported through the Angle
            // acknowledgement, which checks isClickReturnCenter.
            returnCenterDegreePoint()
        }
        //标定或者校准
        VBind.flDemarcate.setOnClickListener {
            ClickUtils.applyPressedViewScale(it)
            showDemarcateDialog()
        }
    }

    private fun changeFixtureTypeIconSelect(fixtureType: Int) {
        // The selected fixture gets white tint and selected state; the other gets
        // border_line_color and is deselected.
        if (fixtureType == 0) {
            VBind.flLightStand.isSelected = true
            VBind.ivLightStand.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
            VBind.tvLightStandName.isSelected = true
            VBind.flFresnel.isSelected = false
            VBind.ivFresnel.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.border_line_color))
            VBind.tvFresnelName.isSelected = false
        } else {
            VBind.flLightStand.isSelected = false
            VBind.ivLightStand.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.border_line_color))
            VBind.tvLightStandName.isSelected = false
            VBind.flFresnel.isSelected = true
            VBind.ivFresnel.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
            VBind.tvFresnelName.isSelected = true
        }
    }

    private fun createFixAngleIcon(
        axialAngle: AngleRangeDTO,
        electricControlJson: ElectronicControlJson
    ): MutableList<ElectronicIconBean> {
        //只添加范围内的图标
        val minDegree = axialAngle.degreeMin
        val maxDegree = axialAngle.degreeMax
        val degreeAndPoint = if (motionFixtureType == 0) {
            electricControlJson.axialOfAngle
        } else electricControlJson.zoomOfAngle
        val axialSelectValue = changeDegreePoint2Progress(
            degreeAndPoint.degree, degreeAndPoint.point
        )
        // Candidate icons are the range ends plus two fixed degrees per type; only those within
        // [min, max] are kept. For example, a Fresnel range of 0..40 yields 0, 30 and 40 (45 is
        // dropped). Duplicates, such as a minimum of 30, are not removed.
        val iconArr =
            if (motionFixtureType == 0) intArrayOf(minDegree, -2, 6, maxDegree) else intArrayOf(
                minDegree, 30, 45, maxDegree
            )
        val list = mutableListOf<ElectronicIconBean>()
        iconArr.forEach {
            if (it in minDegree..maxDegree) {
                // An icon starts selected when the progress value computed from the stored degree
                // and point equals its angle.
                list.add(ElectronicIconBean(it, axialSelectValue == it))
            }
        }
        return list
    }

    //同步界面数据值
    private fun onSyncDbData2Page(motionFixtureType: Int) {
        // Reads the angle stored for the given type and refreshes the slider, value text and icon
        // selection, leaving angleModel untouched.
        val electronicControlJson = viewModel.getElectronicControlJson()
        val degreeAndPoint = if (motionFixtureType == 0) {
            electronicControlJson.axialOfAngle
        } else electronicControlJson.zoomOfAngle
        changeJustAngleStatusValue(
            MotionAngle(
            degreeAndPoint.degree, degreeAndPoint.point
        ), true)
    }

    private fun findHimSameValueSelect(progress: Int) {
        if (iconAdapter == null) return
        // Converts progress back to a degree/point pair before comparing it with icon angles.
        val degreeAndPoint = changeProgress2DegreePoint(progress)
        if (motionFixtureType == 0) {
            //查找是否存在角度图标值相同,须拼接point
            iconAdapter!!.data.forEach {
                // On the light stand an icon matches the degree only when point is 0. Icon clicks
                // set point to 0, so a selected icon always has point 0.
                it.isSelected = it.angle == degreeAndPoint.first && degreeAndPoint.second == 0
            }
        } else {
            //查找是否存在角度图标值相同
            iconAdapter!!.data.forEach {
                // The Fresnel branch compares the degree only; point is not checked.
                it.isSelected = it.angle == (degreeAndPoint.first)
            }
        }
        // Full-list refresh, because any number of items may change selection state.
        iconAdapter!!.notifyDataSetChanged()
    }

    private fun showEmptyControl() {
        VBind.tvEmptyControl.visible()
        VBind.tvEmptyControl.text = getString(R.string.motion_word26)
        // Hides the whole control block; the message view sits outside it.
        VBind.clMainBlock.gone()
    }

    private fun showDifferentView() {
        // Only the active fixture's slider and value view stay visible, and the demarcate button
        // gets the matching icon and label.
        if (motionFixtureType == 0) {
            VBind.pvAxialAngle.visible()
            VBind.scpAngleLightStandSeek.visible()
            VBind.scpAngleFresnelSeek.gone()
            VBind.pvZoomAngle.gone()
            VBind.tvDemarcate.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_dot_demarcate), null, null, null
            )
            VBind.tvDemarcate.text = getString(R.string.motion_word5)
        } else {
            //菲尼尔
            VBind.scpAngleLightStandSeek.gone()
            VBind.pvAxialAngle.gone()
            VBind.scpAngleFresnelSeek.visible()
            VBind.pvZoomAngle.visible()
            VBind.tvDemarcate.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_adjusting), null, null, null
            )
            VBind.tvDemarcate.text = getString(R.string.motion_word36)
        }
    }

    //显示角度输入框对话框
    private fun showAngleInputBoxDialog(
        title: String,
        inputTip: String,
        angleSetting: AngleRangeDTO
    ) {
        val builder = MotionDoubleBoxInputValueDialog.Builder(requireContext())
        builder.setTitle(title)
        // The dialog bounds are full degree/point pairs from the range and are pre-filled with the
        // current angleModel.
        builder.setMinAndMax(
            MotionAngle(angleSetting.degreeMin, angleSetting.pointMin),
            MotionAngle(angleSetting.degreeMax, angleSetting.pointMax)
        )
        builder.setLeftBoxValue(angleModel.degree)
        builder.setRightBoxValue(angleModel.point)
        builder.setOnActionListener(object : MotionDoubleBoxInputValueDialog.ActionListener {
            override fun onConfirm(degree: Int, point: Int) {
                //重新设置值
                onInputValue(degree, point)
            }
        })
        builder.show()
    }

    //手动输入值后同步到界面
    private fun onInputValue(degree: Int, point: Int) {
        this.angleModel.degree = degree
        this.angleModel.point = point
        // The slider is moved with its second argument set to true here, whereas
        // changeJustAngleStatusValue passes false.
        val selectValue = changeDegreePoint2Progress(this.angleModel.degree, this.angleModel.point)
        if (motionFixtureType == 0) {
            VBind.scpAngleLightStandSeek.setProgressValue(selectValue, true)
        } else {
            VBind.scpAngleFresnelSeek.setProgressValue(selectValue, true)
        }
        //设置角度并发送
        viewModel.changeElectronicControlJson(
            motionFixtureType, this.angleModel.degree,
            this.angleModel.point
        )
        // Typed values are final, so they go out as the three-copy end burst rather than a sampled
        // send.
        sendOrder(OrderType.Angle, true)
        //查询值同步
        findHimSameValueSelect(selectValue)
    }

    private fun returnCenterDegreePoint() {
        // Centre is degree 0, point 0. The zeroed angleModel is shown, stored and, outside demo
        // mode, sent with a loading dialog until the acknowledgement arrives.
        setAngleBack2Zero()
        //设置当前进度使其回到0位置
        changeJustAngleStatusValue(angleModel, true)
        viewModel.changeElectronicControlJson(
            motionFixtureType, angleModel.degree, angleModel.point
        )
        if (!MineApp.isDemo) {
            showLoadingDialog()
            sendOrder(OrderType.Angle, true)
        }
    }

    private fun setAngleBack2Zero() {
        angleModel.degree = 0
        angleModel.point = 0
    }

    /**
     * 改变角度状态值-仅改变值
     */
    private fun changeJustAngleStatusValue(angleModel: MotionAngle, isProgressSyncIcon: Boolean = false) {
        // Only updates views (slider, text, and optionally icons); it neither stores nor sends
        // anything.
        val selectValue = changeDegreePoint2Progress(angleModel.degree, angleModel.point)
        if (motionFixtureType == 0) {
            VBind.scpAngleLightStandSeek.setProgressValue(selectValue, false)
        } else {
            VBind.scpAngleFresnelSeek.setProgressValue(selectValue, false)
        }
        //设置角度值
        setlAngleValueText(angleModel)
        if (isProgressSyncIcon) findHimSameValueSelect(selectValue)
    }

    private fun setlAngleValueText(angleModel: MotionAngle) {
        if (motionFixtureType == 0) {
            // The light stand shows degree and point; the Fresnel shows the degree alone.
            VBind.pvAxialAngle.setDoubleValue(angleModel.degree, angleModel.point)
        } else VBind.pvZoomAngle.setValue(angleModel.degree)
    }
    //显示标定对话框
    private fun showDemarcateDialog() {
        if (motionFixtureType == 0) {
            val labParam = lightStandBean
            if (labParam != null) {
                // A mark below 2 blocks demarcation with a toast. When the bean is null, this
                // check is skipped and the dialog still opens.
                if (labParam.markReset.mark < 2) {
                    ToolUtil.getInstance().showShort(requireContext(), getString(R.string.motion_word26))
                    return
                }
            }
        }

        if (motionFixtureType == 1) {
            val ferParam = fresnelBean
            if (ferParam != null) {
                if (ferParam.markReset.mark < 2) {
                    ToolUtil.getInstance().showShort(requireContext(), getString(R.string.motion_word26))
                    return
                }
            }
        }


        val content = if (motionFixtureType == 0) getString(R.string.motion_word20) else getString(R.string.motion_word37)
        CommonDialogs.showCustomConfirmAndTipAndTitleDialog(
            requireContext(), null, content, null,
            false
        ) {
            // On confirm, the current angle is stored first, then a Demarcate burst is queued; its
            // acknowledgement starts onDemarcatePollAngle.
            viewModel.changeElectronicControlJson(
                motionFixtureType, angleModel.degree, angleModel.point
            )
            sendOrder(OrderType.Demarcate, true)
        }
    }

    private fun onDemarcatePollAngle() {
        // Stops any earlier timer so that only one poll runs at a time.
        lorretoTimer?.stop()
        // The tick callback asks for state only on nonzero even counts, for example 2 and 4 but
        // not 0 or 3.
        lorretoTimer = LorretoTimer(6, {_,count->
            if (count != 0L && count % 2L == 0L) {
                //每隔一次计时查询标定状态
                onRequestDemarcateState()
            }
        }, {
            // Clear the field first so a later onStopLorretoTimer does not stop a timer that has
            // already finished.
            lorretoTimer = null
            VBind.clMainBlock.setIntercept(false)
            VBind.tvEmptyControl.gone()
            onTimeOutToast()
        })
        lorretoTimer!!.start()
        // Touch on the main block stays blocked until the timer finishes, onStopLorretoTimer runs,
        // or a device-offline report stops it.
        VBind.clMainBlock.setIntercept(true)
    }

    /**
     * Touch is released, and the message hidden, only when the block is currently intercepting;
     * the success toast is shown only when the caller passes true after a "Yes" state.
     */
    private fun onStopLorretoTimer(isCalibrated2Stop: Boolean = false) {
        lorretoTimer?.stop()
        lorretoTimer = null
        if (VBind.clMainBlock.ismIsIntercept()) {
            VBind.clMainBlock.setIntercept(false)
            VBind.tvEmptyControl.gone()
            if (isCalibrated2Stop) ToolUtil.getInstance().showShort(requireContext(),
                getString(if (motionFixtureType == 0) R.string.motion_word8 else R.string.motion_word39))
        }
    }

    private fun showLoadingDialog() {
        // Demo mode never shows the dialog, and any previous dialog is dismissed first so that
        // only one is tracked.
        if (MineApp.isDemo) return
        if (loadingDialog != null) dismissLoadingDialog()
        loadingDialog = ProDialog(getString(R.string.looding), 5 * 1000L)
        loadingDialog!!.show(childFragmentManager, "electronic")
        loadingDialog!!.setOnKeyPressBackListener(object : ProDialog.OnKeyPressBackListener {
            override fun onBackPressDismiss() {
                //按键取消
            }

            // On timeout the occupied tip is shown alongside the offline or timeout toast.
            override fun onTimeOutDismiss() {
                onTimeOutToast()
                //显示占用状态
                showTopTipView()
            }

        })
    }

    private fun onTimeOutToast() {
        // Offline produces the offline message; anything else, including an unknown node, produces
        // the request-timeout message.
        if (checkDeviceOffLine()) {
            ToolUtil.getInstance().showShort(requireContext(),
                getString(R.string.scene_word15))
        } else {
            ToolUtil.getInstance().showShort(requireContext(),
                getString(R.string.request_chao))
        }
    }

    private fun checkDeviceOffLine(): Boolean {
        return FDSMeshApi.instance.getFDSNodeInfoByMeshAddress(viewModel.meshAddress)
            ?.let {
                // An fdsNodeState of -1 counts as offline; a missing node info returns false.
                it.fdsNodeState == -1
            } ?: false
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun showTopTipView() {
        VBind.tvTopTip.visible()
    }
    private fun sendOrder(orderType: OrderType, isEnd: Boolean) {
        // End sends clear the pending entries and enqueue the type three times. In-progress sends
        // go through addDataSampling, which accepts entries at the sampling time set in onResume.
        if (isEnd) {
            sendQueueUtils?.clearQueueData()
            //结束发送3次
            for (i in 0 until 3) {
                sendQueueUtils?.addData(orderType.ordinal)
            }
        } else sendQueueUtils?.addDataSampling(orderType.ordinal)
    }
    private fun dismissTopTipView() {
        VBind.tvTopTip.gone()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The loading dialog lives in childFragmentManager, so it is dismissed together with the
        // view.
        dismissLoadingDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The queue and timer outlive the view and are released only here; after this, sendOrder
        // and onStopLorretoTimer do nothing.
        sendQueueUtils?.destroy()
        sendQueueUtils = null
        lorretoTimer?.stop()
        lorretoTimer = null
    }

    /**
     * The ordinal is both the queued Int and the type reported back by CommandExitApi, so
     * reordering these constants changes what is sent and matched.
     */
    enum class OrderType {
        Angle, Demarcate
    }
}
