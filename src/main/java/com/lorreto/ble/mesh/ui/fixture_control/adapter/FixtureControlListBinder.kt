/*
 * Binds a fixture node to a control-list tile that shows its name, product image, a selection
 * marker and, when it applies, a battery indicator with a text reading. One helper decides the
 * battery display. It first hides the block for nodes without usable battery data. It then turns
 * the raw power value into a percentage, draws the battery icon, and picks the text from the
 * battery type and power state.
 */
package com.lorreto.ble.mesh.ui.fixture_control.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.databinding.ItemFixtureControlIconViewBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.invisible
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.onGlideWithImageUrl
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.home.BatteryType
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import kotlin.math.min

class FixtureControlListBinder :
    QuickViewBindingItemBinder<FixtureNodeTreeBean, ItemFixtureControlIconViewBinding>() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemFixtureControlIconViewBinding =
        ItemFixtureControlIconViewBinding.inflate(layoutInflater, parent, false)

    override fun convert(
        holder: BinderVBHolder<ItemFixtureControlIconViewBinding>,
        data: FixtureNodeTreeBean
    ) {
        holder.viewBinding.tvFixtureName.text = data.fixtureShowName
        holder.viewBinding.tvFixtureName.isSelected = data.isSelected
        // The marker is made invisible rather than gone, so it keeps its space and the tile does
        // not shift when selection changes.
        if (data.isSelected) {
            holder.viewBinding.vSelect.visible()
        } else {
            holder.viewBinding.vSelect.invisible()
        }
        holder.viewBinding.ivImageFixture.onGlideWithImageUrl(data.productImageUrl)
        changeBattleLevel(holder.viewBinding, data)
    }

    /**
     * Every early return leaves clPower hidden, so a recycled tile never shows the previous node's
     * battery.
     */
    private fun changeBattleLevel(
        viewBinding: ItemFixtureControlIconViewBinding,
        item: FixtureNodeTreeBean
    ) {
        val batteryPowerModel = item.batteryPowerModel
        //过滤不显示电量的灯具、手机本地的演示数据（自己手机的）以及本地网络灯具无电量数据
        if ((!item.isDemo && item.localFdsNodeState == -1)
            || batteryPowerModel == null
            || batteryPowerModel.batteryType == BatteryType.None.type
            || batteryPowerModel.category != 0
        ) {
            if (viewBinding.includeBlock.clPower.isVisible) {
                viewBinding.includeBlock.clPower.gone()
            }
            return
        }
        viewBinding.includeBlock.clPower.visible()
        // Type codes at or below None, or above ACDCExternalOrHourMinuteInlay, are treated as
        // unknown and hidden again. This check relies on that type having the highest code.
        if (batteryPowerModel.batteryType <= BatteryType.None.type || batteryPowerModel.batteryType > BatteryType.ACDCExternalOrHourMinuteInlay.type) {
            viewBinding.includeBlock.clPower.gone()
            return
        }
        // Option 0 means power is already a percentage. Any other option treats power as a level
        // out of 3 and scales it, so 2 becomes round(66.67) = 67 and 3 becomes 100.
        var batteryPower = if (batteryPowerModel.option == 0) {
            batteryPowerModel.power
        } else {
            Math.round(batteryPowerModel.power / 3.0f * 100.0f)
        }
        // Only the icon is capped at 100. The percent text below uses the uncapped value, so a
        // reported 120 draws a full battery labelled 120%.
        val maxPower = min(batteryPower, 100)
        val isCharging = batteryPowerModel.state == 2
        // State 2 counts as charging. External power is shown for state 3, or for the AC/DC
        // external type whatever its state.
        val isExternalPower =
            (batteryPowerModel.state == 3
                || batteryPowerModel.batteryType == BatteryType.ACDCExternal.type)
        viewBinding.includeBlock.ivPower.setBatteryLevel(maxPower, isCharging, isExternalPower)

        //------------------共有的电池时间字段----------------------------------------------------------
        when (batteryPowerModel.batteryType) {
            BatteryType.HourMinuteInlay.type -> {
                viewBinding.includeBlock.tvPowerValue.text =
                    batteryPowerModel.hour.toString() + "h" + batteryPowerModel.minute + "min"
            }

            BatteryType.ACDCExternal.type -> {
                viewBinding.includeBlock.tvPowerValue.text =
                    "AC Power"
            }

            BatteryType.PercentInlay.type, BatteryType.GridLevelInlay.type -> {
                viewBinding.includeBlock.tvPowerValue.text =
                    batteryPower.toString() + "%"
            }

            // For these combined types, state 3 shows "AC Power" instead of the percentage.
            BatteryType.ACDCExternalOrPercentInlay.type, BatteryType.ACDCExternalOrGridLevelInlay.type -> {
                viewBinding.includeBlock.tvPowerValue.text =
                    if (batteryPowerModel.state == 3) "AC Power" else batteryPower.toString() + "%"
            }

            BatteryType.ACDCExternalOrHourMinuteInlay.type -> {
                viewBinding.includeBlock.tvPowerValue.text = if (batteryPowerModel.state == 3) {
                    "AC Power"
                } else {
                    batteryPowerModel.hour.toString() + "h" + batteryPowerModel.minute + "min"
                }
            }
        }


    }
}
