/*
 * Shows the soft-light controls for one device: a haze slider, a light-reduction slider and the
 * current model's name and image, all loaded from a SoftLightBean found by the "symbol" argument.
 * Setting a type code on gainSoftParamLivedata asks the view model for that parameter, and
 * onSoftLightCallback writes the reply into the matching slider or model display and closes the
 * loading dialog. Slider movements go through a DeviceQueueUtils queue, which passes each queued
 * type and value to viewModel.onSoftLightChangeParam. When both sliders exist, a two-icon selector
 * shows one at a time and records the choice in the view model.
 */
package com.lorreto.ble.mesh.ui.motion.soft

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.SoftLightBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentSoftLightBinding
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.lang.getFromDictionary
import com.lorreto.ble.mesh.ui.base.BaseFragment
import com.lorreto.ble.mesh.ui.motion.MotionViewModel
import com.lorreto.ble.mesh.util.DeviceQueueUtils
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view2.PatternValueInputView
import com.lorreto.ble.mesh.view2.SelectOptionFitView
import com.lorreto.ble.mesh.view2.SlideAndClickPlusMinusSeekBar
import com.lorreto.sdk.api.FDSMeshApi
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SoftLightFragment : BaseFragment<FragmentSoftLightBinding>() {
    private val TAG = "SoftLightFragment"
    private val viewModel: MotionViewModel by activityViewModels()
    /**
     * Loaded once by initArgument; every later use unwraps it with !!, which holds only because
     * initEventAndData returns early when it is null.
     */
    private var mSoftLightBean: SoftLightBean? = null
    /**
     * Defaults are replaced by the bean's haze range before any slider is built; maxHaze is also
     * read by the reply callback and the haze alpha formula.
     */
    private var minHaze = 0
    private var maxHaze = 100
    private var loadingDialog: ProDialog? = null
    /**
     * Holds the SoftLightType code of the next parameter to read; each value set here reaches the
     * observer registered in initEventAndData.
     */
    private val gainSoftParamLivedata = MutableLiveData<Int>()
    /**
     * Created in initOrderQueue and destroyed in onDestroy; onSendOrder uses safe calls, so sends
     * after destroy do nothing.
     */
    private var sendQueueUtils: DeviceQueueUtils<Pair<Int, Int>>? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_soft_light, container, false)
    }

    private fun initArgument() {
        val symbol = requireArguments().getString("symbol")
        // Throws if the "symbol" argument is missing; newInstance is the path shown here that sets
        // it.
        mSoftLightBean = BoxMultiHelper.getSoftLightParam(symbol!!)
    }

    override fun initEventAndData() {

        initArgument()
        // No stored parameters for this symbol means nothing can be shown, so the whole activity
        // closes.
        if (mSoftLightBean == null) {
            requireActivity().finish()
            return
        }
        // The queue must exist before any slider listener can call onSendOrder.
        initOrderQueue()
        ToolUtil.getInstance()
            .glideWithImage(requireContext(), mSoftLightBean!!.productImage, VBind.ivMainImage)
        VBind.modelName.text = mSoftLightBean!!.productName
        // Handles replies for all three parameter types; unknown types only close the dialog and
        // log.
        val onSoftLightCallback = fun(type: Int, value: Int) {
            when (type) {
                SoftLightType.Haze.value -> {
                    VBind.pvHaze.setValue(value.toFloat())
                    // The value label always takes the reply, but the slider moves only for values
                    // up to maxHaze; for example, a reply of 120 with maxHaze 100 updates only the
                    // label.
                    if (value <= maxHaze) {
                        VBind.scpHazeSeek.setProgressValue(value, false)
                    }
                }

                SoftLightType.Model.value -> {
                    onChangeModelImage(value)
                }

                SoftLightType.LightReduction.value -> {
                    onSelectLightReduction(value)
                }
            }
            dismissLoadingDialog()
            logD(TAG, "type：$type, value:$value")
        }
        gainSoftParamLivedata.observe(viewLifecycleOwner) {
            viewModel.onGainSoftLightStatusParam(it, {}, onSoftLightCallback)
        }
        val hazeStr = requireContext().getFromDictionary("level")
        val lightReductionEvStr = requireContext().getFromDictionary("lightReductionEv")
        //雾化
        minHaze = mSoftLightBean!!.haze.min
        maxHaze = mSoftLightBean!!.haze.max
        // A rang of 0 hides the haze section, which also rules it out of the selector and the
        // initial request below.
        if (mSoftLightBean!!.haze.rang == 0) {
            VBind.llHaze.gone()
        } else {
            VBind.llHaze.visible()
            VBind.pvHaze.setName(hazeStr.toString())
            VBind.scpHazeSeek.setMinAndMaxValue(minHaze, maxHaze)
            VBind.scpHazeSeek.setAddOrSubTouchDelayTime(320)
            VBind.scpHazeSeek.setOnSlideChangeListener(object :
                SlideAndClickPlusMinusSeekBar.OnSlideChangeListener {
                override fun onSlideChange(progress: Int, fromUser: Boolean, isActionTo: Boolean) {
                    VBind.pvHaze.setValue(progress.toFloat())
                    //越亮透明度越高
                    VBind.ivMainImage.alpha = 1 - progress / 2f / maxHaze
                    // Only moves flagged isActionTo are sampled into the queue while sliding; the
                    // final value is sent from onSlideEnd.
                    if (isActionTo) {
                        onSendOrder(SoftLightType.Haze.value, progress, false)
                    }
                }

                override fun onSlideEnd(progress: Int) {
                    onSendOrder(SoftLightType.Haze.value, progress, true)
                    logD(TAG, "scpHazeSeek onSlideEnd：$progress")
                }
            })
            VBind.pvHaze.setMinAndMaxValue(minHaze.toFloat(), maxHaze.toFloat())
            VBind.pvHaze.setOnDefaultActionListener(object :
                PatternValueInputView.OnDefaultActionListener {
                override fun onValueCallback(isDoubleValue: Boolean, valueFirst: Float, valueSecond: Float) {
                    // Typed values move the slider directly; the slider's own listener then
                    // updates the label and image.
                    VBind.scpHazeSeek.setProgressValue(valueFirst.toInt())
                }
            })
            // The dialog opens only when the haze section is shown, and showLoadingDialog skips it
            // in demo mode.
            showLoadingDialog()
            // Demo mode starts the slider halfway, for example 50 of 100; otherwise it starts at 0
            // until the device replies.
            if (viewModel.isDemo) {
                VBind.scpHazeSeek.setProgressValue(maxHaze / 2, false)
            } else {
                VBind.scpHazeSeek.setProgressValue(0, false)
            }
        }
        //光量递减
        if (mSoftLightBean!!.lightReductionEv.rang == 0) {
            VBind.llLightReduction.gone()
        } else {
            VBind.llLightReduction.visible()
            val minLR = mSoftLightBean!!.lightReductionEv.min
            val maxLR = mSoftLightBean!!.lightReductionEv.max
            VBind.scpLightReductionSeek.setMinAndMaxValue(minLR, maxLR)
            VBind.scpLightReductionSeek.setAddOrSubTouchDelayTime(320)
            VBind.scpLightReductionSeek.setOnSlideChangeListener(object :
                SlideAndClickPlusMinusSeekBar.OnSlideChangeListener {
                override fun onSlideChange(progress: Int, fromUser: Boolean, isActionTo: Boolean) {
                    //-转换
                    VBind.pvLightReduction.setValue(formatLightReduction(progress))
                    //越暗透明度越高 0.5-1
                    VBind.ivMainImage.alpha = 1 - progress / 2f / maxLR
                    if (isActionTo) {
                        onSendOrder(SoftLightType.LightReduction.value, progress, false)
                    }
                }

                override fun onSlideEnd(progress: Int) {
                    onSendOrder(SoftLightType.LightReduction.value, progress, true)
                    logD(TAG, "scpLightReductionSeek onSlideEnd：$progress")
                }
            })
            // The label shows formatted values, so its bounds are converted too, for example a
            // slider range 0..9 becomes -0.1..-1.0.
            VBind.pvLightReduction.setMinAndMaxValue(
                formatLightReduction(minLR),
                formatLightReduction(maxLR)
            )
            VBind.pvLightReduction.setOnDefaultActionListener(object :
                PatternValueInputView.OnDefaultActionListener {
                override fun onValueCallback(isDoubleValue: Boolean, valueFirst: Float, valueSecond: Float) {
                    // Reverses formatLightReduction: a typed -0.5 gives abs(-5.0) - 1 = 4.0, so
                    // the slider goes to 4.
                    val newSeekValue = abs(valueFirst * 10) - 1
                    VBind.scpLightReductionSeek.setProgressValue(newSeekValue.toInt())
                }

                override fun onCheckRange(
                    needCheckValue: Float,
                    maxValue: Float,
                    minValue: Float,
                ): Boolean? {
                    return needCheckValue >= minValue && needCheckValue <= maxValue
                }
            })
            if (viewModel.isDemo) {
                VBind.scpLightReductionSeek.setProgressValue(maxLR / 2, false)
            } else {
                VBind.scpLightReductionSeek.setProgressValue(0, false)
            }
        }
        //雾化和光量递减都存在，展示切换
        if (VBind.llLightReduction.isVisible() && VBind.llHaze.isVisible()) {
            VBind.funTypeOption.setOnIconClickListener(object :
                SelectOptionFitView.OnIconClickListener {
                override fun onClickIcon(index: Int, bean: SelectOptionFitView.IconItemBean) {
                    if (index == 0) {
                        VBind.llHaze.visible()
                        VBind.llLightReduction.gone()
                        // Switching sections also reads the newly shown parameter from the device.
                        gainSoftParamLivedata.value = SoftLightType.Haze.value
                    } else {
                        VBind.llHaze.gone()
                        VBind.llLightReduction.visible()
                        gainSoftParamLivedata.value = SoftLightType.LightReduction.value
                    }
                    //设置模式，记录
                    viewModel.changeModeIndex(index)
                }

            })
            val iconList = ArrayList<SelectOptionFitView.IconItemBean>()
            iconList.add(SelectOptionFitView.IconItemBean(hazeStr.toString()))
            iconList.add(SelectOptionFitView.IconItemBean(lightReductionEvStr.toString()))
            // The saved mode index picks the starting section, falling back to 0 (haze) when the
            // node has none.
            val softLightMode = viewModel.nodeBean?.modeIndex ?: 0
            VBind.funTypeOption.setIconListAndDefaultSelectCallback(iconList, softLightMode)
            // Requests the parameter for whichever section the saved index selected; any index
            // other than 0 means light reduction.
            if (softLightMode == 0) {
                gainSoftParamLivedata.value = SoftLightType.Haze.value
            } else {
                gainSoftParamLivedata.value = SoftLightType.LightReduction.value
            }
        } else if (VBind.llHaze.isVisible()) {
            gainSoftParamLivedata.value = SoftLightType.Haze.value
        } else if (VBind.llLightReduction.isVisible()) {
            gainSoftParamLivedata.value = SoftLightType.LightReduction.value
        }

        lifecycleScope.launch {
            // LiveData keeps only one current value, so the model request waits 320 ms, the same
            // spacing the queue uses, and does not replace the request set just above.
            delay(320)
            gainSoftParamLivedata.value = SoftLightType.Model.value
        }
    }

    private fun initOrderQueue() {
        sendQueueUtils = DeviceQueueUtils()
        // Interval, sampling time and auto mode all use 320 ms, matching the slider button delay
        // and the model-request delay.
        sendQueueUtils!!.setIntervalSendTime(320)
        sendQueueUtils!!.setAutoMode(true)
        sendQueueUtils!!.setSamplingTime(320)
        sendQueueUtils!!.setMultiDataMode(false)
        // With multi-data mode off, only the first queued pair is sent to the view model.
        sendQueueUtils!!.start { _, ints ->
            val first = ints[0]
            viewModel.onSoftLightChangeParam(first.first, first.second)
        }
    }

    /**
     * 发送指令
     */
    private fun onSendOrder(type: Int, value: Int, isEnd: Boolean) {
        // A slide end drops pending sampled values so the final position is what gets sent.
        if (isEnd) {
            sendQueueUtils?.clearQueueData()
            sendQueueUtils?.addDataAndFirstLoadAutoSend(Pair(type, value))
        } else {
            sendQueueUtils?.addDataSamplingAndFirstLoadAutoSend(Pair(type, value))
        }
    }

    /**
     * 现在模式切换
     */
    private fun onChangeModelImage(value: Int) {
        // Returns without change if the bean has no optional models or none has this code.
        val optionalModel = mSoftLightBean!!.optionalModels?.firstOrNull {
            it.code == value
        } ?: return
        //选定模式
        VBind.modelName.text = optionalModel.name
        ToolUtil.getInstance()
            .glideWithImage(requireContext(), optionalModel.image, VBind.ivMainImage)

    }

    /**
     * 选择光线递减
     */
    private fun onSelectLightReduction(value: Int) {
        // Sets the slider and label to the device's value, for example 4 shows -0.5.
        VBind.scpLightReductionSeek.setProgressValue(value)
        VBind.pvLightReduction.setValue(formatLightReduction(value))
    }

    private fun checkDeviceOffLine(): Boolean {
        val nodeInfo =
            FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(viewModel.meshAddress)
        // True only when the node is known and its state is -1; a node that cannot be found counts
        // as online.
        return nodeInfo != null && nodeInfo.fdsNodeState == -1
    }

    private fun showLoadingDialog() {
        if (viewModel.isDemo) {
            return
        }
        // The dialog times out after 23000 ms; back press is ignored, and a timeout closes the
        // screen only when the device is offline.
        loadingDialog = ProDialog(getString(R.string.looding), 23000)
        loadingDialog!!.show(childFragmentManager, "pitchDialog")
        loadingDialog!!.setOnKeyPressBackListener(object : ProDialog.OnKeyPressBackListener {
            override fun onBackPressDismiss() {
            }

            override fun onTimeOutDismiss() {
                if (checkDeviceOffLine()) {
                    ToolUtil.getInstance()
                        .showShort(requireContext(), getString(R.string.scene_word15))
                    requireActivity().finish()
                } else {
                    ToolUtil.getInstance()
                        .showShort(requireContext(), getString(R.string.request_chao))
                }
            }
        })
    }

    /**
     * Clearing the reference lets later replies call this again without effect.
     */
    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the send queue so no further parameter changes go to the view model after the
        // fragment is gone.
        sendQueueUtils?.destroy()
        sendQueueUtils = null
        dismissLoadingDialog()
    }

    companion object {
        fun newInstance(symbol: String): SoftLightFragment {
            return SoftLightFragment().apply {
                val bundle = Bundle()
                bundle.putString("symbol", symbol)
                setArguments(bundle)
            }
        }
    }

    /**
     * 格式化光量递减值
     */
    private fun formatLightReduction(progressValue: Int): Float {
        // Maps slider progress to a negative step of 0.1: progress 0 gives -0.1, progress 9 gives
        // -1.0.
        return -((progressValue + 1) / 10f)
    }
}
