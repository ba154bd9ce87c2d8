/*
 * Shows the FX (effect) screen for a light or a light group. It builds a three-column grid of
 * effects from the device's effect list and marks the one stored in the light's or group's
 * oldLightJson. The user can pick an effect, a speed gear, play or pause, and brightness.
 * initEventAndData runs initData, then initView, then initAction, and the order matters: initView
 * needs the list that initData fills, and initAction attaches its item listener to the adapter
 * that initView creates. Each action changes the shared PadLightControlViewModel and then calls
 * onSendOrder, and sendQueueOrderEvent sends the FX order using the current isPlay value.
 */
package com.lorreto.ble.mesh.uipad.diagram.param

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.lorreto.ble.database.table.Effect
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.LightFXBean
import com.lorreto.ble.mesh.databinding.PadFragmentDiagramDeviceOldFxBinding
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.uipad.diagram.param.adapter.PadLightFXAdapter
import com.lorreto.ble.mesh.uipad.diagram.param.base.PadBaseParamFragment
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadLightControlViewModel
import com.lorreto.ble.mesh.view.decoration.AverageGridItemDecoration

/**
 * 灯FX页面
 */
class PadDiagramDeviceOldFxFragment :
    PadBaseParamFragment<PadFragmentDiagramDeviceOldFxBinding, PadDiagramViewModel, PadLightControlViewModel>() {
    /**
     * Both view models are scoped to the activity, so this fragment shares their state with any
     * other fragment of the same activity that uses them.
     */
    override val viewModel: PadDiagramViewModel by activityViewModels()
    override val viewModelLightControl: PadLightControlViewModel by activityViewModels()

    companion object {
        /**
         * 跳转方法,对外公开
         */
        fun newInstance(modeType: Int): PadDiagramDeviceOldFxFragment {
            // The value is stored under the key "modeType", which initArguments reads back with
            // requireArguments, so a fragment created without newInstance has no arguments and
            // throws there.
            val fragment = PadDiagramDeviceOldFxFragment()
            val bundle = Bundle()
            bundle.putInt("modeType", modeType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds one entry per Effect in the device's effectType, in the same order. Adapter positions
     * in the item click handler index this list directly.
     */
    private val lightFXBeanList: MutableList<LightFXBean> = ArrayList()
    private lateinit var scene_name: Array<String>
    private var currentSymbol = 0
    /**
     * The selected gear index, where 0, 1 and 2 stand for tvGear1, tvGear2 and tvGear3. The gear
     * and item handlers pass it to changeOldLightFx.
     */
    private var speed = 0
    /**
     * Starts as true. The ivPlay button toggles it, any item click forces it back to true, and
     * sendQueueOrderEvent passes it to onOldLightFxOrder.
     */
    private var isPlay = true
    /**
     * Indexed by Effect.name minus 1, with 15 entries, so a name from 1 to 15 picks an image; for
     * example, name 3 gives index 2 and l5_select. tabSelectedFX and the old_lights_FX string
     * array are read at the same index, so all three must stay in the same order.
     */
    private val tabFX = intArrayOf(
        R.mipmap.l4_select,
        R.mipmap.l6_select,
        R.mipmap.l5_select,
        R.mipmap.l7_select,
        R.mipmap.l9_select,
        R.mipmap.l10_select,
        R.mipmap.l11_select,
        R.mipmap.l12_select,
        R.mipmap.l13_select,
        R.mipmap.l16_select,
        R.mipmap.i20_select,
        R.mipmap.i21_select,
        R.mipmap.l17_select,
        R.mipmap.l18_select,
        R.mipmap.l21_select
    )
    private val tabSelectedFX = intArrayOf(
        R.mipmap.l4_selected,
        R.mipmap.l6_selected,
        R.mipmap.l5_selected,
        R.mipmap.l7_selected,
        R.mipmap.l9_selected,
        R.mipmap.l10_selected,
        R.mipmap.l11_selected,
        R.mipmap.l12_selected,
        R.mipmap.l13_selected,
        R.mipmap.l16_selected,
        R.mipmap.i20_selected,
        R.mipmap.i21_selected,
        R.mipmap.l17_selected,
        R.mipmap.l18_selected,
        R.mipmap.l21_selected
    )

    /**
     * Created in initView; initAction and the click handler use it afterwards.
     */
    private var lightFXAdapter: PadLightFXAdapter? = null
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.pad_fragment_diagram_device_old_fx, container, false)

    /**
     * 接收外界数据，用于初始化操作
     */
    override fun initArguments() {
        modeType = requireArguments().getInt("modeType")
    }

    override fun initEventAndData() {
        // The base setup runs before this fragment's own data, view and action setup.
        super.initEventAndData()
        initData()
        initView()
        initAction()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        val effectType = viewModelLightControl.lightDeviceBean.effectType
        // When the device has no effect list, the bean list stays empty and scene_name is never
        // assigned, so the grid shows no items.
        if (effectType != null && effectType.isNotEmpty()) {
            val effectType1: List<Effect>
            effectType1 = effectType
            scene_name = resources.getStringArray(R.array.old_lights_FX)
            if (effectType1.size > 0) {
                for (i in 0 until effectType1.size) {
                    val bean = LightFXBean()
                    // The effect's name is a 1-based number. For example, name 1 reads index 0 of
                    // tabFX, tabSelectedFX and scene_name.
                    bean.imageId = tabFX[effectType1[i].name - 1]
                    bean.imageSelectedId = tabSelectedFX[effectType1[i].name - 1]
                    bean.name = scene_name[effectType1[i].name - 1]
                    bean.symbol = effectType1[i].name
                    // gear is the number of speed gears the effect offers; initView and the item
                    // click handler treat 2 and 3 as two and three gears and any other value as
                    // one.
                    bean.speed = effectType1[i].gear
                    lightFXBeanList.add(bean)
                }
            }
        }
    }

    /**
     * 初始化view
     */
    private fun initView() {
        val manager = GridLayoutManager(requireContext(), 3)
        VBind.rvLightFx.layoutManager = manager
        VBind.rvLightFx.addItemDecoration(
            AverageGridItemDecoration(
                dp2px(20f),
                dp2px(15f)
            )
        )
        lightFXAdapter = PadLightFXAdapter(lightFXBeanList)
        VBind.rvLightFx.adapter = lightFXAdapter
        // A group reads its stored effect state from groupBean, and a single node reads it from
        // nodeBean.
        val oldLightJson = if (viewModelLightControl.isGroup()) {
            viewModelLightControl.groupBean.oldLightJson
        } else {
            viewModelLightControl.nodeBean.oldLightJson
        }
        currentSymbol = oldLightJson.symbol
        speed = oldLightJson.speed
        // Only the first bean whose symbol matches the stored one is marked, and its gear count
        // sets which gear buttons are visible. If no bean matches, the gear buttons keep the
        // visibility they have in the layout.
        for (bean in lightFXBeanList) {
            if (bean.symbol == currentSymbol) {
                bean.isSelected = true
                when (bean.speed) {
                    2 -> {
                        VBind.tvGear1.visibility = View.VISIBLE
                        VBind.tvGear2.visibility = View.VISIBLE
                        VBind.tvGear3.visibility = View.GONE
                    }

                    3 -> {
                        VBind.tvGear1.visibility = View.VISIBLE
                        VBind.tvGear2.visibility = View.VISIBLE
                        VBind.tvGear3.visibility = View.VISIBLE
                    }

                    else -> {
                        VBind.tvGear1.visibility = View.VISIBLE
                        VBind.tvGear2.visibility = View.GONE
                        VBind.tvGear3.visibility = View.GONE
                    }
                }
                break
            }
        }
        // Passes the list to the adapter after the selection flag is set, so the stored effect
        // shows as selected.
        lightFXAdapter!!.setList(lightFXBeanList)

        // A stored speed of 0 selects gear 1 and 1 selects gear 2. Any other value, such as 2 or
        // 5, selects gear 3.
        when (speed) {
            0 -> {
                VBind.tvGear1.isSelected = true
                VBind.tvGear2.isSelected = false
                VBind.tvGear3.isSelected = false
            }

            1 -> {
                VBind.tvGear1.isSelected = false
                VBind.tvGear2.isSelected = true
                VBind.tvGear3.isSelected = false
            }

            else -> {
                VBind.tvGear1.isSelected = false
                VBind.tvGear2.isSelected = false
                VBind.tvGear3.isSelected = true
            }
        }
    }

    /**
     * 初始化点击事件
     */
    private fun initAction() {
        //挡速
        VBind.tvGear1.setOnClickListener {
            VBind.tvGear1.isSelected = true
            VBind.tvGear2.isSelected = false
            VBind.tvGear3.isSelected = false
            speed = 0
            // Gear clicks pass null as the effect argument, while an item click passes the chosen
            // effect's symbol.
            viewModelLightControl.changeOldLightFx(0, null, false, false, false)
            onSendOrder(true)
        }
        //挡速
        VBind.tvGear2.setOnClickListener {
            VBind.tvGear1.isSelected = false
            VBind.tvGear2.isSelected = true
            VBind.tvGear3.isSelected = false
            speed = 1
            viewModelLightControl.changeOldLightFx(1, null, false, false, false)
            onSendOrder(true)
        }
        //挡速
        VBind.tvGear3.setOnClickListener {
            VBind.tvGear1.isSelected = false
            VBind.tvGear2.isSelected = false
            VBind.tvGear3.isSelected = true
            speed = 2
            viewModelLightControl.changeOldLightFx(2, null, false, false, false)
            onSendOrder(true)
        }
        //播放按钮
        VBind.ivPlay.setOnClickListener {
            // The switch state goes to the view model only when MineApp.isSwitch is set. An order
            // is sent only when play is turned back on; pausing changes the icon, plus the switch
            // call when that flag is set.
            isPlay = !isPlay
            if (MineApp.isSwitch) {
                viewModelLightControl.changeLightSwitchNotSaveData(isPlay)
            }
            if (isPlay) {
                onSendOrder(true)
                Glide.with(requireActivity()).load(R.mipmap.ic_play_oldfx).into(VBind.ivPlay)
            } else {
                Glide.with(requireActivity()).load(R.mipmap.light_play_big)
                    .into(VBind.ivPlay)
            }
        }
        //点击item
        lightFXAdapter?.setOnItemClickListener { adapter, views, position ->
            for (bean in lightFXBeanList) {
                bean.isSelected = false
            }
            lightFXBeanList[position].isSelected = true
            lightFXAdapter!!.setList(lightFXBeanList)
            // Choosing an effect always resumes playback and shows the playing icon.
            if (!isPlay) {
                isPlay = true
                Glide.with(requireContext()).load(R.mipmap.ic_play_oldfx)
                    .into(VBind.ivPlay)
            }
            //挡速
            if (lightFXBeanList[position].speed == 3) {
                VBind.tvGear1.visibility = View.VISIBLE
                VBind.tvGear2.visibility = View.VISIBLE
                VBind.tvGear3.visibility = View.VISIBLE
            } else if (lightFXBeanList[position].speed == 2) {
                VBind.tvGear1.visibility = View.VISIBLE
                VBind.tvGear2.visibility = View.VISIBLE
                VBind.tvGear3.visibility = View.GONE
                //只有两挡时，第三挡回到第一挡
                if (speed == 2) {
                    speed = 0
                    VBind.tvGear1.isSelected = true
                    VBind.tvGear2.isSelected = false
                    VBind.tvGear3.isSelected = false
                }
            } else {
                VBind.tvGear1.visibility = View.VISIBLE
                VBind.tvGear2.visibility = View.GONE
                VBind.tvGear3.visibility = View.GONE
                speed = 0
                VBind.tvGear1.isSelected = true
                VBind.tvGear2.isSelected = false
                VBind.tvGear3.isSelected = false
            }
            // Sends the speed as adjusted above together with the chosen effect's symbol.
            viewModelLightControl.changeOldLightFx(
                speed,
                lightFXBeanList[position].symbol,
                false,
                false,
                false
            )
            onSendOrder(true)
        }

        //亮度
        VBind.brightView.setIsCentile(isCentile())
        VBind.brightView.setActionListener(object : PadControlLightBrightnessView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                orignalProgress: Int,
                brightnessInt: Int,
                fromUser: Boolean
            ) {
                // While the seek bar moves, each change updates the brightness and calls
                // onSendOrder with false. Releasing the bar calls it with true.
                viewModelLightControl.changeBrightness(brightnessInt)
                onSendOrder(false)
            }

            override fun onSeekbarStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onSeekbarStopTrackingTouch(seekBar: SeekBar) {
                onSendOrder(true)
            }

        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBrightnessMaxValue(maxValue: Int) {
        // Sets the brightness slider's upper bound to the maximum value passed in.
        VBind.brightView.setSeekbarMaxValue(maxValue)
    }

    override fun onBrightnessChange(seekBarLightValue: Int, lightShowNum: Any) {
        VBind.brightView.setSeekbarProgress(seekBarLightValue, true)
        // The percent sign is appended to the value as given; for example, 50 is shown as "50%".
        VBind.brightView.setLightNumContent("$lightShowNum%")
    }

    /**
     * 灯具触发开关
     */
    override fun onOutSideSwitchLightOn() {
        // An outside switch-on sends an order only while this fragment is resumed, so a fragment
        // that is not resumed sends nothing.
        if (isResumed) {
            onSendOrder(true)
        }
    }


    /**
     * 发送指令事件
     */
    override fun sendQueueOrderEvent(size: Int) {
        // The size argument is not used; each call sends the FX order with the current play state.
        viewModelLightControl.onOldLightFxOrder(true, isPlay)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onGMShowAndVersion(isGMShow: Boolean, gmVersion: Int) {
    }
}
