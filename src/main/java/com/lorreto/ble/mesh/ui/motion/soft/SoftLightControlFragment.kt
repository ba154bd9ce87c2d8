/*
 * Shows a soft light's product image and name and lets the user adjust haze and light reduction
 * with two slide controls, sending changes to the shared MotionControlViewModel. initEventAndData
 * configures each slider from the view model's softLightBean and hides any slider whose range is
 * zero. When both sliders remain, it adds a two-tab selector that switches between them and
 * records the choice in the view model. The slider listeners forward only user-driven changes to
 * setSoftLightParams, while every change fades the main image. initObserver applies values the
 * view model publishes back: the selected model's name and image, and the haze and reduction
 * positions.
 */
package com.lorreto.ble.mesh.ui.motion.soft

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentSoftLightControlBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.onGlideWithImageUrl
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.lang.getFromDictionary
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.motion.MotionControlViewModel
import com.lorreto.ble.mesh.view2.SelectOptionFitView
import com.lorreto.ble.mesh.widget2.MotionSlideControlView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * State is read from activity-scoped view models. softLightBean must be set before the view is
 * built, because every access uses !! and throws if it is null.
 */
class SoftLightControlFragment : BaseVBFragment<FragmentSoftLightControlBinding>() {

    companion object {
        const val KEY_SYMBOL = "symbol"

        @JvmStatic
        fun newInstance(symbol: String): SoftLightControlFragment {
            // The symbol is kept in the arguments bundle under KEY_SYMBOL, so it is restored along
            // with the arguments when the fragment is recreated.
            return SoftLightControlFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_SYMBOL, symbol)
                }
            }
        }
    }

    /**
     * This view model is scoped to the activity, so the parameter writes and queries here act on
     * the same instance that the activity's other fragments use.
     */
    private val motionControlVM: MotionControlViewModel by activityViewModels()

    private val mainVM: MainViewModel by activityViewModels()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSoftLightControlBinding {
        return FragmentSoftLightControlBinding.inflate(inflater)
    }

    /**
     * Both sliders are configured first, then one parameter query is chosen. The model query is
     * deferred by the coroutine at the end.
     */
    override fun initEventAndData() {
        vBind.ivMainImage.onGlideWithImageUrl(motionControlVM.softLightBean!!.productImage)
        vBind.modelName.text = motionControlVM.softLightBean!!.productName
        val levelLanguage = requireContext().getFromDictionary(
            "level", getString(R.string.level)
        )
        val reductionLanguage = requireContext().getFromDictionary(
            "lightReductionEv", getString(R.string.lightReductionEv)
        )
        // 浓度调节
        if (motionControlVM.softLightBean!!.haze.rang == 0) {
            // A zero haze range hides this slider, and the visibility checks further down then
            // treat haze as unavailable.
            vBind.seekbarHaze.gone()
        } else {
            vBind.seekbarHaze.visible()
            vBind.seekbarHaze.setValueName("$levelLanguage")
            // minHaze and maxHaze set both the slider bounds and the percentage bounds shown to
            // the user.
            vBind.seekbarHaze.setMinMaxProgress(motionControlVM.minHaze, motionControlVM.maxHaze)
            vBind.seekbarHaze.setAddOrSubTouchDelayTime(240L)
            vBind.seekbarHaze.setValueInfo(
                MotionSlideControlView.ValueType.Percentage,
                listOf(Pair(motionControlVM.minHaze.toFloat(), motionControlVM.maxHaze.toFloat()))
            )
            vBind.seekbarHaze.setActionListener(object : MotionSlideControlView.SimpleActionListener() {
                override fun onProgressChange(
                    progressValue: Int,
                    fromUserSeek: Boolean,
                    isSeekEnd: Boolean,
                    isLeftOrRightWorking: Boolean,
                    isInputValueChange: Boolean
                ) {
                    super.onProgressChange(
                        progressValue,
                        fromUserSeek,
                        isSeekEnd,
                        isLeftOrRightWorking,
                        isInputValueChange
                    )
                    vBind.seekbarHaze.setDisplayValueOfOneUnitType(progressValue)
                    // This fades the image to half opacity at full haze. For example, maxHaze 100
                    // and progress 50 give 1 - 50/2/100 = 0.75.
                    vBind.ivMainImage.alpha = 1 - progressValue / 2f / motionControlVM.maxHaze.toFloat()
                    // User seeks, left/right button changes and typed values (sent as finished) go to
                    // the view model; any other progress change only updates the value and the image.
                    if (fromUserSeek || isLeftOrRightWorking || isInputValueChange) {
                        // The final flag is true only when isSeekEnd or isInputValueChange is set,
                        // so the steps of a drag still in progress pass false.
                        motionControlVM.setSoftLightParams(SoftLightType.Haze, progressValue, isSeekEnd || isInputValueChange)
                    }
                }

                override fun getFragmentManager(): FragmentManager {
                    // Supplies this fragment's child fragment manager to the slide control.
                    return childFragmentManager
                }
            })
            // Demo mode starts at half of maxHaze, so 100 gives 50. Otherwise the slider starts at
            // 0 until the haze observer applies a published value.
            if (motionControlVM.isDemo) {
                // demo模式使用
                vBind.seekbarHaze.setProgress(motionControlVM.maxHaze / 2)
            } else {
                vBind.seekbarHaze.setProgress(0)
            }
        }

        // 光减EV调节
        if (motionControlVM.softLightBean!!.lightReductionEv.rang == 0) {
            vBind.seekbarReduction.gone()
        } else {
            vBind.seekbarReduction.visible()
            // These bounds are raw steps from the bean. formatLightReduction turns each step into
            // the negative EV that is shown, so step 0 reads as -0.1.
            val reductionMin = motionControlVM.softLightBean!!.lightReductionEv.min
            val reductionMax = motionControlVM.softLightBean!!.lightReductionEv.max
            vBind.seekbarReduction.setMinMaxProgress(reductionMin, reductionMax)
            vBind.seekbarReduction.setAddOrSubTouchDelayTime(240L)
            vBind.seekbarReduction.setValueInfo(
                MotionSlideControlView.ValueType.Plain,
                listOf(
                    Pair(formatLightReduction(reductionMin), formatLightReduction(reductionMax))
                )
            )
            // The hint fills the resource's two placeholders with the formatted bounds. For
            // example, steps 0 and 29 give -0.1 and -3.0.
            vBind.seekbarReduction.setValueInputTip(
                requireContext().getString(R.string.word_light_fixture_43).format(
                    formatLightReduction(reductionMin).toString(), formatLightReduction(reductionMax).toString()
                )
            )

            vBind.seekbarReduction.setActionListener(object : MotionSlideControlView.SimpleActionListener() {
                override fun onProgressChange(
                    progressValue: Int,
                    fromUserSeek: Boolean,
                    isSeekEnd: Boolean,
                    isLeftOrRightWorking: Boolean,
                    isInputValueChange: Boolean
                ) {
                    super.onProgressChange(
                        progressValue,
                        fromUserSeek,
                        isSeekEnd,
                        isLeftOrRightWorking,
                        isInputValueChange
                    )
                    vBind.seekbarReduction.setDisplayValueOfPlainType(formatLightReduction(progressValue))
                    // This is the same fade as haze but scaled by reductionMax, so the image
                    // reaches half opacity at the largest step.
                    vBind.ivMainImage.alpha = 1 - progressValue / 2f / reductionMax.toFloat()
                    if (fromUserSeek || isLeftOrRightWorking || isInputValueChange) {
                        motionControlVM.setSoftLightParams(SoftLightType.LightReduction, progressValue, isSeekEnd || isInputValueChange)
                    }
                }

                override fun getFragmentManager(): FragmentManager {
                    return childFragmentManager
                }
            })
            // Replaces the slider's own conversion, so shown and typed values use the EV scale
            // instead of raw steps.
            vBind.seekbarReduction.setCustomValueConverter(object : MotionSlideControlView.ValueConverter {
                override fun progressToDisplay(
                    valueType: MotionSlideControlView.ValueType,
                    progressValue: Int,
                    result: MutableList<MotionSlideControlView.ValueInfo>
                ) {
                    // Only the first ValueInfo is written, matching the single bounds pair given
                    // to setValueInfo.
                    result[0].current = formatLightReduction(progressValue)
                }

                override fun displayToProgress(
                    valueType: MotionSlideControlView.ValueType,
                    displayValueInfoArr: MutableList<MotionSlideControlView.ValueInfo>
                ): Int {
                    // This reverses formatLightReduction: -3.0 gives abs(-30) - 1 = 29, and toInt
                    // drops any fraction.
                    return (abs(displayValueInfoArr[0].current * 10) - 1).toInt()
                }
            })
            // The demo start is half of reductionMax in whole steps, so 29 gives 14.
            if (motionControlVM.isDemo) {
                vBind.seekbarReduction.setProgress(reductionMax / 2)
            } else {
                vBind.seekbarReduction.setProgress(0)
            }
        }
        // Tabs are shown only when both sliders passed the range checks. Otherwise the single
        // visible parameter is queried directly in the branches below.
        if (vBind.seekbarHaze.isVisible && vBind.seekbarReduction.isVisible) {
            // 所有参数都存在，才展示选择条
            vBind.sofTempOption.setOnIconClickListener(SelectOptionFitView.OnIconClickListener { position, _ ->
                if (position == 0) {
                    // 浓度
                    vBind.seekbarHaze.visible()
                    vBind.seekbarReduction.gone()
                    // Each tab switch asks the view model for the current value of the parameter
                    // that is now shown.
                    motionControlVM.querySoftLightParams(SoftLightType.Haze)
                } else {
                    // 光减
                    vBind.seekbarHaze.gone()
                    vBind.seekbarReduction.visible()
                    motionControlVM.querySoftLightParams(SoftLightType.LightReduction)
                }
                // The tab index is stored in the view model, so softLightControlWay selects the
                // same tab the next time the view is built.
                motionControlVM.updateSoftLightControlWay(position)
            })
            val optionTabList = ArrayList<SelectOptionFitView.IconItemBean>().apply {
                add(SelectOptionFitView.IconItemBean(levelLanguage))
                add(SelectOptionFitView.IconItemBean(reductionLanguage))
            }
            // Tab 0 is haze and any other index is light reduction, matching the click handler
            // above.
            vBind.sofTempOption.setIconListAndDefaultSelectCallback(optionTabList, motionControlVM.softLightControlWay)
            if (motionControlVM.softLightControlWay == 0) {
                motionControlVM.querySoftLightParams(SoftLightType.Haze)
            } else {
                motionControlVM.querySoftLightParams(SoftLightType.LightReduction)
            }
        } else if (vBind.seekbarHaze.isVisible) {
            motionControlVM.querySoftLightParams(SoftLightType.Haze)
        } else if (vBind.seekbarReduction.isVisible) {
            motionControlVM.querySoftLightParams(SoftLightType.LightReduction)
        }
        lifecycleScope.launch {
            // The model query is sent 320 ms after the parameter query above. The coroutine
            // follows the fragment lifecycle, so it is cancelled if the fragment is destroyed
            // first.
            delay(320)
            motionControlVM.querySoftLightParams(SoftLightType.Model)
        }
    }


    override fun initObserver() {
        super.initObserver()
        // These observers are bound to viewLifecycleOwner, so they stop delivering updates once
        // the view is destroyed.
        motionControlVM.updateUIOfSoftLightModelLiveData.observe(viewLifecycleOwner) {
            // 同步当前灯头
            motionControlVM.softLightBean!!.optionalModels?.let { models ->
                val model = models.firstOrNull { dto -> it?.let { dto.code == it } ?: false }
                // A null value, or a code that matches no optional model, leaves the current name
                // and image unchanged.
                model?.let { dto ->
                    vBind.modelName.text = dto.name
                    vBind.ivMainImage.onGlideWithImageUrl(dto.image)
                }
            }
        }
        motionControlVM.updateUIOfSoftLightHazeLiveData.observe(viewLifecycleOwner) {
            vBind.seekbarHaze.setDisplayValueOfOneUnitType(it)
            // The value is always displayed, but a value above maxHaze leaves the slider position
            // where it was.
            if (it <= motionControlVM.maxHaze) {
                vBind.seekbarHaze.setProgress(it)
            }
        }
        motionControlVM.updateUIOfSoftLightReductionLiveData.observe(viewLifecycleOwner) {
            // Reduction values are applied as raw steps, without a bounds check here.
            vBind.seekbarReduction.setProgress(it)
        }
    }

    private fun formatLightReduction(progressValue: Int): Float {
        // Maps step n to -(n + 1) / 10 EV, so 0 gives -0.1 and 9 gives -1.0.
        return -((progressValue + 1).toFloat() / 10)
    }
}
