/*
 * Shows the old-style light effects of one fixture as an icon grid, with a row of speed gears
 * beneath it, and writes each choice into the shared view model's old-effect state. Setup runs in
 * this order: the device bean is read from the arguments, the effect list is built with the entry
 * whose name equals the current symbol marked as selected, then the grid and the gear row are
 * bound. Picking an effect or a gear updates the view model, queues an order and records a
 * tracking event. The view model must already hold fixtureLightJson and oldLightJson, or setup
 * throws.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentFxOldModeBinding
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.toJson
import com.lorreto.ble.mesh.modelfixture.OldLightModel
import com.lorreto.ble.mesh.recordlog.bean.EventLightControl
import com.lorreto.ble.mesh.recordlog.bean.EventTrackingMode
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.fixture_control.adapter.FxIconAdapter
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxModeBean
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.home.EffectVersion
import com.lorreto.ble.mesh.ui.home.FxIconResType
import com.lorreto.ble.mesh.ui.home.findFxIconOrNameRes
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.view.decoration.AverageGridItemDecoration
import com.lorreto.ble.mesh.view2.SelectOptionFitView

class FxOldModeFragment : BaseVBFragment<FragmentFxOldModeBinding>() {
    private val fixtureControlVM: FixtureControlViewModel by activityViewModels()
    private val sharedDataVM: SharedDataViewModel by activityViewModels()
    /**
     * Assigned only when the arguments carry a bean; when they don't, initView is skipped, so this
     * field is never read.
     */
    private lateinit var lightDeviceBean: LightDeviceBean

    //Fx 特效集合
    private val fxEffectList = mutableListOf<FxModeBean>()

    private lateinit var iconFxAdapter: FxIconAdapter

    //速度档位集合
    private val menuGearsList = mutableListOf<SelectOptionFitView.IconItemBean>()

    companion object {
        const val KEY_LIGHT_DEVICE_BEAN = "key_light_device_bean"

        @JvmStatic
        fun newInstance(lightDeviceBean: LightDeviceBean?) = FxOldModeFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_LIGHT_DEVICE_BEAN, lightDeviceBean)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFxOldModeBinding {
        return FragmentFxOldModeBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        // If the arguments or the bean are missing, the method returns before initView.
        arguments?.let { bundle ->
            bundle.getParcelable<LightDeviceBean>(KEY_LIGHT_DEVICE_BEAN)?.let {
                lightDeviceBean = it
            } ?: return@initEventAndData
            initView()
        }
    }

    /**
     * When effectType is null or empty, the effect list and the gears are left unchanged and only
     * a log line is written.
     */
    private fun initCurrentData(oldLightJson: OldLightModel) {
        val effectTypeList = lightDeviceBean.effectType
        if (effectTypeList?.isNotEmpty() == true) {
            var selectBean: FxModeBean? = null
            fxEffectList.clear()
            val symbol = oldLightJson.symbol
            effectTypeList.forEach {
                // The gear count is stored zero-based, so an effect with gear 3 gets 2, which
                // matches the highest case in initGearData.
                val itemBean = FxModeBean(
                    findFxIconOrNameRes(it.name, EffectVersion.OldVersion, FxIconResType.StringRes),
                    findFxIconOrNameRes(it.name, EffectVersion.OldVersion, FxIconResType.DrawableRes),
                    it.name,
                    it.gear - 1,
                    isSelect = symbol == it.name
                )
                if (itemBean.isSelect) {
                    selectBean = itemBean
                }
                fxEffectList.add(itemBean)
            }
            // Gears are built only for the selected effect; if no name matches the symbol,
            // menuGearsList stays empty and the gear row shows no options.
            selectBean?.let {
                initGearData(it)
            }
        } else {
            logD(TAG, "旧版光效，【lightDeviceBean.effectType】空的")
        }
    }

    private fun initView() {
        // The double !! throws if the view model has not loaded the old-effect JSON yet.
        val oldLightJson = fixtureControlVM.fixtureLightJson!!.oldLightJson!!

        initCurrentData(oldLightJson)

        iconFxAdapter = FxIconAdapter()
        // Tablets get 6 columns unless the diagram style is active; every other case gets 4.
        vBind.rvFxList.layoutManager = GridLayoutManager(
            requireContext(), if (MineApp.isTablet && sharedDataVM.currentUseStyle != "diagram_style") {
                6
            } else {
                4
            }
        )

        //根据屏幕大小动态计算 item 之间的间隔
        val spacing = if (MineApp.isTablet) {
            resources.getDimension(R.dimen.size_p28).toInt()
        } else {
            if (ScreenUtil.isLandscape(resources)) {
                resources.getDimension(R.dimen.size20).toInt()
            } else {
                resources.getDimension(R.dimen.size28).toInt()
            }
        }
        // Phones in diagram style switch to the small icon-and-text layout.
        if (!MineApp.isTablet && sharedDataVM.currentUseStyle == "diagram_style") {
            iconFxAdapter.setIconStyle(FxIconAdapter.FxIconStyle.SmallIconText)
            iconFxAdapter.setSmallIconFirstMorePadding(false)
        }
        vBind.rvFxList.addItemDecoration(AverageGridItemDecoration(spacing / 4, spacing))
        // A click clears every item's flag, marks only the clicked item and redraws the whole
        // list, so exactly one effect shows as selected.
        iconFxAdapter.setOnItemClickListener { adapter, _, position ->
            iconFxAdapter.getItem(position)?.apply {
                iconFxAdapter.items.forEach {
                    it.isSelect = false
                }
                isSelect = true
                adapter.notifyDataSetChanged()

                onClickSymbolFx(this, oldLightJson)
            }

        }
        vBind.rvFxList.adapter = iconFxAdapter
        iconFxAdapter.submitList(fxEffectList)

        //旧版光效
        initGearView(oldLightJson)
    }

    /**
     * The speed check runs first: with a stored speed of 2 and a new effect whose top index is 1,
     * the speed is reset to 0 so it stays in the new range.
     */
    private fun onClickSymbolFx(item: FxModeBean, oldLightJson: OldLightModel) {
        val gearMaxValue = item.speedMax
        if (oldLightJson.speed > gearMaxValue) {
            fixtureControlVM.changeOldFxJson(speed = 0)
        }
        // Gears are rebuilt before the row is rebound, so the row shows the option count of the
        // new effect.
        initGearData(item)
        initGearView(oldLightJson)
        fixtureControlVM.changeOldFxJson(symbol = item.symbol)

        // The tracking label comes from the effect symbol, not from the display name.
        sendQueueOrder(EventTrackingMode.onOldFxSymbol2Name(item.symbol), true)
    }

    /**
     * 根据光效的最大速度档位生成档位选项
     */
    private fun initGearData(selectItem: FxModeBean) {
        menuGearsList.clear()
        // A top index of 2 gives three options, 1 gives two and 0 gives one; any other value
        // leaves the list empty.
        when (selectItem.speedMax) {
            2 -> {
                menuGearsList.add(SelectOptionFitView.IconItemBean(getString(R.string.scene_word92)))
                menuGearsList.add(SelectOptionFitView.IconItemBean(getString(R.string.scene_word93)))
                menuGearsList.add(SelectOptionFitView.IconItemBean(getString(R.string.scene_word94)))
            }

            1 -> {
                menuGearsList.add(SelectOptionFitView.IconItemBean(getString(R.string.scene_word92)))
                menuGearsList.add(SelectOptionFitView.IconItemBean(getString(R.string.scene_word93)))
            }

            0 -> {
                menuGearsList.add(SelectOptionFitView.IconItemBean(getString(R.string.scene_word92)))
            }
        }
    }

    /**
     * 设置档位点击回调，并按当前速度默认选中
     */
    private fun initGearView(oldLightJson: OldLightModel) {
        // The speed is read from the object captured in initView, and it becomes the default
        // selected position.
        val speed = oldLightJson.speed

        vBind.sofTypeOption.setOnIconClickListener(object : SelectOptionFitView.OnIconClickListener {
            override fun onClickIcon(position: Int, iconBean: SelectOptionFitView.IconItemBean) {
                // The tapped position is stored directly as the speed, so the first option means
                // speed 0.
                fixtureControlVM.changeOldFxJson(speed = position)

                sendQueueOrder("Speed", true)
            }

        })
        vBind.sofTypeOption.setIconListAndDefaultSelectCallback(menuGearsList, speed, true)
    }

    private fun sendQueueOrder(operateName: String, isTouchEnd: Boolean) {
        // The order is queued with a fixed code, and the isEnd flag is forwarded.
        fixtureControlVM.sendQueueAddData(9, isEnd = isTouchEnd)
        onEventTrackingMode(operateName, isTouchEnd)
    }

    private fun onEventTrackingMode(operateName: String, isTouchEnd: Boolean) {
        // Events are recorded only when the touch has ended; every call in this class passes true.
        if (!isTouchEnd) return

        val fixtureLightJson = fixtureControlVM.fixtureLightJson!!
        val oldLightJson = fixtureLightJson.oldLightJson!!
        // The whole current old-effect state is serialized and stored as the event value.
        val valueJson = oldLightJson.toJson()
        val curFixtureName = fixtureControlVM.curFixtureName
        sharedDataVM.putEventTrackingLightControl(
                fixtureControlVM.meshAddress,
                EventTrackingManager.EventLightControlType.Fx, EventLightControl(
                deviceName = curFixtureName,
                modeType = "OldFx",
                value = valueJson,
                operation = "Adjust",
                operationDetail = operateName,
                result = "Success"
            )
            )
    }

}
