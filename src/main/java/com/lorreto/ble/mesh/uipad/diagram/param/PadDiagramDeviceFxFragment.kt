/*
 * Shows a three-column grid of light effects for the current device or group and records which one
 * the user picks. initData builds lightFXBeanList from the device's declared effect types, or from
 * every name in lights_FX when none are declared, and marks the stored symbol as selected.
 * initView then hands that list to the adapter, so it must run second. A click saves the list
 * position as newEffectSymbol on the group or node bean and persists it through BoxMultiHelper. It
 * also posts the effect's name and index to the shared PadDiagramViewModel and, when remote help
 * is on, sends the position to OperateRemoteController.
 */
package com.lorreto.ble.mesh.uipad.diagram.param

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.bean.LightFXBean
import com.lorreto.ble.mesh.databinding.PadFragmentDiagramDeviceFxBinding
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.uipad.diagram.param.adapter.PadLightFXAdapter
import com.lorreto.ble.mesh.uipad.diagram.param.base.PadBaseParamFragment
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadLightControlViewModel
import com.lorreto.ble.mesh.view.decoration.AverageGridItemDecoration

class PadDiagramDeviceFxFragment : PadBaseParamFragment<PadFragmentDiagramDeviceFxBinding, PadDiagramViewModel, PadLightControlViewModel>() {
    companion object {
        /**
         * The mode travels in the arguments bundle under "modeType", which initArguments reads
         * back, so the fragment should be built here or given that key.
         */
        fun newInstance(modeType: Int): PadDiagramDeviceFxFragment {
            val instance = PadDiagramDeviceFxFragment()
            val bundle = Bundle()
            bundle.putInt("modeType", modeType)
            instance.arguments = bundle
            return instance
        }
    }

    private var lightFXAdapter: PadLightFXAdapter? = null
    /**
     * Holds a position in lightFXBeanList, not an effect index; when effect types are declared the
     * two can differ, and startPostFXPage maps the position back.
     */
    private var newEffectSymbol = 0

    /**
     * Display names; one effect index picks a name here and icons in tabFX and tabSelectedFX.
     */
    private lateinit var sceneName: Array<String>

    /**
     * Both view models are scoped to the activity, so sibling fragments of the same activity see
     * the same instances.
     */
    override val viewModel by activityViewModels<PadDiagramViewModel>()
    override val viewModelLightControl: PadLightControlViewModel by activityViewModels<PadLightControlViewModel>()

    private val lightFXBeanList: MutableList<LightFXBean> = ArrayList()
    /**
     * Zero-based effect indexes from the device's declared effect types; if it stays empty, every
     * effect is listed.
     */
    private val effectType: MutableList<Int> = ArrayList()

    /**
     * Unselected icons, indexed by effect index; their count is the bound that drops declared
     * types with no icon. tabSelectedFX follows the same order.
     */
    private val tabFX = intArrayOf(
        com.lorreto.ble.mesh.R.mipmap.l1_select,
        com.lorreto.ble.mesh.R.mipmap.l2_select,
        com.lorreto.ble.mesh.R.mipmap.l3_select,
        com.lorreto.ble.mesh.R.mipmap.l4_select,
        com.lorreto.ble.mesh.R.mipmap.l5_select,
        com.lorreto.ble.mesh.R.mipmap.l6_select,
        com.lorreto.ble.mesh.R.mipmap.l7_select,
        com.lorreto.ble.mesh.R.mipmap.l8_select,
        com.lorreto.ble.mesh.R.mipmap.l9_select,
        com.lorreto.ble.mesh.R.mipmap.l10_select,
        com.lorreto.ble.mesh.R.mipmap.l11_select,
        com.lorreto.ble.mesh.R.mipmap.l12_select,
        com.lorreto.ble.mesh.R.mipmap.l13_select,
        com.lorreto.ble.mesh.R.mipmap.l14_select,
        com.lorreto.ble.mesh.R.mipmap.l15_select,
        com.lorreto.ble.mesh.R.mipmap.l16_select,
        com.lorreto.ble.mesh.R.mipmap.l18_select,
        com.lorreto.ble.mesh.R.mipmap.l17_select,
        com.lorreto.ble.mesh.R.mipmap.l19_select,
        com.lorreto.ble.mesh.R.mipmap.l20_select
    )
    private val tabSelectedFX = intArrayOf(
        com.lorreto.ble.mesh.R.mipmap.l1_selected,
        com.lorreto.ble.mesh.R.mipmap.l2_selected,
        com.lorreto.ble.mesh.R.mipmap.l3_selected,
        com.lorreto.ble.mesh.R.mipmap.l4_selected,
        com.lorreto.ble.mesh.R.mipmap.l5_selected,
        com.lorreto.ble.mesh.R.mipmap.l6_selected,
        com.lorreto.ble.mesh.R.mipmap.l7_selected,
        com.lorreto.ble.mesh.R.mipmap.l8_selected,
        com.lorreto.ble.mesh.R.mipmap.l9_selected,
        com.lorreto.ble.mesh.R.mipmap.l10_selected,
        com.lorreto.ble.mesh.R.mipmap.l11_selected,
        com.lorreto.ble.mesh.R.mipmap.l12_selected,
        com.lorreto.ble.mesh.R.mipmap.l13_selected,
        com.lorreto.ble.mesh.R.mipmap.l14_selected,
        com.lorreto.ble.mesh.R.mipmap.l15_selected,
        com.lorreto.ble.mesh.R.mipmap.l16_selected,
        com.lorreto.ble.mesh.R.mipmap.l18_selected,
        com.lorreto.ble.mesh.R.mipmap.l17_selected,
        com.lorreto.ble.mesh.R.mipmap.l19_selected,
        com.lorreto.ble.mesh.R.mipmap.l20_selected
    )


    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(com.lorreto.ble.mesh.R.layout.pad_fragment_diagram_device_fx, container, false)
    }

    override fun initArguments() {
        // requireArguments throws if the fragment was created without arguments.
        modeType = requireArguments().getInt("modeType")
    }

    override fun initEventAndData() {
        super.initEventAndData()
        initData()
        initView()
    }

    private fun initData() {
        isNeedSendQueue = false
        if (!viewModelLightControl.lightDeviceBean.effectType.isNullOrEmpty()) {
            for (effect in viewModelLightControl.lightDeviceBean.effectType!!) {
                // Declared names count from one, so name 1 maps to index 0 of the icon and name
                // arrays.
                effectType.add(effect.name - 1)
            }
        }

        // The symbol is read from the same bean, group or node, that clicks later write it back
        // to.
        newEffectSymbol = if (viewModelLightControl.isGroup) {
            viewModelLightControl.groupBean.newEffectSymbol
        } else {
            viewModelLightControl.nodeBean.newEffectSymbol
        }
        sceneName = resources.getStringArray(com.lorreto.ble.mesh.R.array.lights_FX)

        if (effectType.size > 0) {
            for (i in 0 until effectType.size) {
                // Types at or beyond the icon count are skipped, so list positions can fall behind
                // effectType positions; for effectType [0, 25, 3] the list holds two items, for
                // indexes 0 and 3.
                if(effectType[i] < tabFX.size) {
                    val lightFXBean = LightFXBean()
                    lightFXBean.imageId = tabFX[effectType[i]]
                    lightFXBean.imageSelectedId = tabSelectedFX[effectType[i]]
                    lightFXBean.name = sceneName[effectType[i]]
                    lightFXBeanList.add(lightFXBean)
                }
            }
        } else {
            // With no declared types, positions equal effect indexes.
            for (i in sceneName.indices) {
                val lightFXBean = LightFXBean()
                lightFXBean.imageId = tabFX[i]
                lightFXBean.imageSelectedId = tabSelectedFX[i]
                lightFXBean.name = sceneName[i]
                lightFXBeanList.add(lightFXBean)
            }
        }

        // The stored symbol may be out of range for this list, such as 5 when only three effects
        // are listed, so it falls back to the first item. If the list is empty, nothing is
        // selected.
        try {
            lightFXBeanList[newEffectSymbol].isSelected = true
        } catch (e: Exception) {
            newEffectSymbol = 0
            lightFXBeanList.getOrNull(newEffectSymbol)?.isSelected = true
        }
    }

    private fun initView() {
        // The item decoration's spacing is given in dp and converted to pixels.
        val linearLayoutManager = GridLayoutManager(MineApp.getAppContext(), 3)
        VBind.rvLightFx.layoutManager = linearLayoutManager
        VBind.rvLightFx.addItemDecoration(
            AverageGridItemDecoration(
                dp2px(20f),
                dp2px(15f)
            )
        )
        lightFXAdapter = PadLightFXAdapter(lightFXBeanList)
        VBind.rvLightFx.adapter = lightFXAdapter
        // Clears every flag first so that exactly one item stays selected, then refreshes the
        // adapter with the same list.
        lightFXAdapter!!.setOnItemClickListener { _, _, position ->
            for (lightFXBean in lightFXBeanList) {
                lightFXBean.isSelected = false
            }
            lightFXBeanList[position].isSelected = true
            lightFXAdapter!!.setList(lightFXBeanList)
            newEffectSymbol = position
            // The position is persisted, so the next initData for this group or node selects the
            // same item again.
            if (viewModelLightControl.isGroup) {
                viewModelLightControl.groupBean.newEffectSymbol = newEffectSymbol
                BoxMultiHelper.putGroup(viewModelLightControl.groupBean)
            } else {
                viewModelLightControl.nodeBean.newEffectSymbol = newEffectSymbol
                BoxMultiHelper.putDevice(viewModelLightControl.nodeBean)
            }
            startPostFXPage(position)
            // The remote message carries the mesh address and the list position, not the effect
            // index.
            if (MineApp.isSupportRemoteHelp) {
                val modeHelpModel = ModeHelpModel()
                modeHelpModel.address = viewModelLightControl.meshAddress
                modeHelpModel.modeIndex = newEffectSymbol
                val content = RemoteHelpModel(RemoteOrderTypes.newEffectSymbol, modeHelpModel.toJson()).toJson()
                OperateRemoteController.instants.sendMsg(content)
            }
        }
    }

    private fun startPostFXPage(index: Int) {
        // Repeats initData's filter so that a list position maps back to its effect index; with
        // effectType [0, 25, 3], position 1 gives shownType[1] = 3, key sceneName[3] and value 3.
        val shownType = effectType.filter { it < tabFX.size }
        val value = if(effectType.size > 0) {
            shownType[index]
        } else {
            index
        }
        val key = if (effectType.size > 0) {
            sceneName[shownType[index]]
        } else {
            sceneName[index]
        }
        // Sets the pair (effect name, effect index) with setValue, which must run on the main
        // thread, as the click callback does.
        viewModel.fxParamPageShowLiveData.value = Pair(key, value)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOutSideSwitchLightOn() {
    }
}
