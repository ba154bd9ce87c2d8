/*
 * Binds the light-fixture rows of a tree list. The view holder is built from an inflated layout. A
 * full bind redraws the image, name, battery, seekbar, availability, switch, corners, indent,
 * motion tag and red dot. A payload bind redraws only one part. The helpers share state through
 * the row's FixtureNodeTreeBean: changeNodeStatus works out localFdsNodeState and stores it on the
 * bean, and changeSwitchStatus and changeBattleLevel read that stored value. In the full bind,
 * changeSwitchStatus runs after changeNodeStatus, so it sees the value just stored.
 */
package com.lorreto.ble.mesh.ui.home.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ItemLightFixtureBinding
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.onGlideWithImageUrl
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.home.BatteryType
import com.lorreto.ble.mesh.ui.home.MotionFixtureType
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.home.helper.ContentCoverUtil
import com.lorreto.ble.mesh.widget.QuickVBViewHolder
import com.lorreto.ble.mesh.widget.tree.BaseTreeNode
import kotlin.math.min

/**
 * Plugged into a BaseMultiItemAdapter as the listener for one item type. The held adapter supplies
 * isTablet, context, TAG, items, getItem and radius12dp to every helper here.
 */
class FixtureNodeItemListener(private val adapter: FixtureNodeTreeAdapter) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<BaseTreeNode, QuickVBViewHolder<ItemLightFixtureBinding>> {

    /**
     * The root is inflated with attachToParent false because the list attaches row views itself.
     */
    override fun onCreate(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickVBViewHolder<ItemLightFixtureBinding> {
        return QuickVBViewHolder(
            ItemLightFixtureBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBind(
        holder: QuickVBViewHolder<ItemLightFixtureBinding>, position: Int, item: BaseTreeNode?
    ) {
        // item may be null; the is-check skips null and any node type other than
        // FixtureNodeTreeBean, leaving such rows untouched.
        item.let { treeNode ->
            if (treeNode is FixtureNodeTreeBean) {
                holder.viewBinding.ivImage.onGlideWithImageUrl(treeNode.productImageUrl)
                //刷新名称
                changeFixtureName(holder.viewBinding, treeNode)

                //刷新电量
                changeBattleLevel(holder.viewBinding, treeNode)
                //关闭SeekbarChangeListener
                holder.viewBinding.seekbarWidget.removeOnSeekBarChangeListener()
                //刷新UI
                if (treeNode.isLight) {
                    // Only lights get the switch. On tablets the seekbar block and intensity view
                    // are not made visible here, so they keep whatever visibility the layout or an
                    // earlier bind gave them.
                    holder.viewBinding.ivFixtureSwitchOn.visible()
                    if (!adapter.isTablet) {
                        holder.viewBinding.llSeekbarBlock.visible()
                        holder.viewBinding.fivLightIntensity.visible()
                        //刷新亮度
                        changeIntensityProgress(holder.viewBinding, treeNode)
                        //重新设置滑杆监听
                        holder.viewBinding.seekbarWidget.removeOnSeekBarChangeListener()
                        // A new listener is made on every bind and captures this holder and this
                        // bean, so a recycled row never acts on the bean it showed before.
                        holder.viewBinding.seekbarWidget.setOnSeekBarChangeListener(
                            IntensitySeekBarListener(
                                this, holder, treeNode, adapter
                            )
                        )
                    }
                } else {
                    //其他设备走这里
                    holder.viewBinding.ivFixtureSwitchOn.gone()
                    // Non-light devices hide the switch, seekbar and intensity display entirely.
                    holder.viewBinding.llSeekbarBlock.gone()
                    holder.viewBinding.fivLightIntensity.gone()
                }
                //节点UI状态刷新
                changeNodeStatus(holder.viewBinding, treeNode)
                //开关状态
                changeSwitchStatus(holder.viewBinding, treeNode)
                //节点整体布局radius改变
                onNodeRadiusUIStateChange(holder.viewBinding, treeNode, position)

                //其他状态
                changeOtherState(holder.viewBinding, treeNode)
            }
        }
    }

    /**
     * Partial refresh path used for notifications that carry payloads.
     */
    override fun onBind(
        holder: QuickVBViewHolder<ItemLightFixtureBinding>,
        position: Int,
        item: BaseTreeNode?,
        payloads: List<Any>
    ) {
        // The listener's default payload handling runs first.
        super.onBind(holder, position, item, payloads)
        item ?: return
        // An empty payload list, or a bean of another type, stops here. Otherwise only the first
        // matching key is handled, checked in the order text, progress, switch. For example,
        // payloads ["payload_switch", "payload_progress"] refresh only the progress.
        if (payloads.isNotEmpty() && item is FixtureNodeTreeBean) {
            if (payloads.contains("payload_content_text")) {
                changeFixtureName(holder.viewBinding, item)
            } else if (payloads.contains("payload_progress")) {//亮度进度刷新
                changeIntensityProgress(holder.viewBinding, item)
            } else if (payloads.contains("payload_switch")) {
                // Any other payload key falls to the last branch. That branch redraws corners,
                // availability, battery and other state, but not the switch icon or name.
                changeSwitchStatus(holder.viewBinding, item)
            } else {
                //节点整体布局radius改变
                onNodeRadiusUIStateChange(holder.viewBinding, item, position)
                //刷新UI状态
                changeNodeStatus(holder.viewBinding, item)
                //刷新电量
                changeBattleLevel(holder.viewBinding, item)
                //其他状态
                changeOtherState(holder.viewBinding, item)
            }
        }
    }

    /**
     * The state is -1 when the node counts as unavailable. Any other value counts as available.
     */
    private fun changeNodeStatus(viewBinding: ItemLightFixtureBinding, data: FixtureNodeTreeBean) {
        //灰化开关
        val localFdsNodeStatus = if (data.isDemo) {//demo直接使用固定状态
            // Demo nodes are always treated as available with state 1.
            1
        } else {
            // Remote-help nodes look up their state by MAC address, and a blank MAC gives -1
            // without a lookup. Other nodes use fdsNodeState, or -1 when fdsNodeInfo is null.
            if (data.isSupportRemoteHelp) {
                logD(adapter.TAG, "走的远程获取节点状态", false)
                val macAddress = data.fixtureNode.macAddress
                if (macAddress.isNotBlank()) {
                    ContentCoverUtil.getFixtureRemoteState(macAddress)
                } else {
                    -1
                }
            } else {
                logD(adapter.TAG, "走的实际节点状态：${data.fdsNodeInfo?.fdsNodeState}", false)
                data.fdsNodeInfo?.fdsNodeState ?: -1
            }
        }
        // Stored on the bean so that changeSwitchStatus and changeBattleLevel can read the same
        // value later.
        data.localFdsNodeState = localFdsNodeStatus
        //更新节点状态
        if (data.localFdsNodeState == -1) {
            // An unavailable node is dimmed to 0.4 alpha, and its switch and seekbar stop taking
            // input.
            viewBinding.llNameBlock.alpha = 0.4f
            viewBinding.llSeekbarBlock.alpha = 0.4f
            viewBinding.flIconContainer.alpha = 0.4f
            //禁用开关
            viewBinding.ivFixtureSwitchOn.alpha = 0.4f
            viewBinding.ivFixtureSwitchOn.isEnabled = false
            //禁用滑杆
            viewBinding.seekbarWidget.isEnabled = false
        } else {
            viewBinding.llNameBlock.alpha = 1f
            viewBinding.llSeekbarBlock.alpha = 1f
            viewBinding.flIconContainer.alpha = 1f
            //启用开关
            viewBinding.ivFixtureSwitchOn.alpha = 1f
            viewBinding.ivFixtureSwitchOn.isEnabled = true
            //启用滑杆
            viewBinding.seekbarWidget.isEnabled = true
        }
        logD(adapter.TAG, "ui刷新了：${data.fixtureNode.macAddress}的在线状态：${data.localFdsNodeState}", false)
    }

    private fun changeFixtureName(viewBinding: ItemLightFixtureBinding, item: FixtureNodeTreeBean) {
        // String concatenation turns the value into text before it is set.
        viewBinding.tvFixtureName.text = "" + item.fixtureShowName
    }

    /**
     * 刷新开关状态及滑杆可用状态
     */
    private fun changeSwitchStatus(viewBinding: ItemLightFixtureBinding, item: FixtureNodeTreeBean) {
        // Without light data the switch icon, seekbar alpha and colour keep what the row last
        // showed.
        if (item.fixtureLightJson == null) return
        //开关状态UI
        viewBinding.ivFixtureSwitchOn.setImageDrawable(
            if (item.fixtureLightJson!!.isSwitch) {
                ContextCompat.getDrawable(adapter.context, R.drawable.ic_fixture_switch_on)
            } else {
                ContextCompat.getDrawable(adapter.context, R.drawable.ic_fixture_switch_off)
            }
        )

        // The seekbar is usable only when the node is available and the switch is on. For example,
        // with state 1 and the switch off, the block is dimmed to 0.4 and disabled.
        if (item.localFdsNodeState != -1 && item.fixtureLightJson!!.isSwitch) {//节点可用，开关开启
            if (viewBinding.llSeekbarBlock.alpha != 1f) viewBinding.llSeekbarBlock.alpha =
                1f //确保之前不是已经是这个状态
            viewBinding.seekbarWidget.isEnabled = true
        } else {
            if (viewBinding.llSeekbarBlock.alpha != 0.4f) viewBinding.llSeekbarBlock.alpha =
                0.4f //确保之前不是已经是这个状态
            viewBinding.seekbarWidget.isEnabled = false
        }
        // A non-null hexColor is parsed with Color.parseColor, which throws on a malformed string.
        // That error is caught and logged, so the seekbar keeps its previous colour. A null
        // hexColor falls back to the theme's dynamicProgressColor.
        if (!adapter.isTablet) {
            //重新赋值一下进度条颜色
            try {
                (item.fixtureLightJson!!.hexColor?.let { Color.parseColor(it) }
                    ?: findThemeDynamicColor(
                        adapter.context, R.attr.dynamicProgressColor
                    )).let {
                    //进度条颜色
                    viewBinding.seekbarWidget.setProgressColorByAffectThumbInner(it)
                }
            } catch (e: Exception) {
                logD(adapter.TAG, "节点格式化亮度条颜色出错了：${e.message}")
            }
        }
    }

    /**
     * 更新滑杆的当前进度
     */
    private fun changeIntensityProgress(
        viewBinding: ItemLightFixtureBinding, item: FixtureNodeTreeBean
    ) {
        // Returns with the seekbar untouched when there is no light data.
        if (item.fixtureLightJson == null) return
        // Requires intensityJson to be non-null; a null value throws NullPointerException here.
        item.fixtureLightJson!!.intensityJson!!
        // The scale is 0 to 100 for centile nodes and 0 to 1000 otherwise. The max is set before
        // the progress, so the progress is read against the right range.
        if (item.isCentile) {
            viewBinding.seekbarWidget.setMaxProgress(100)
        } else {
            viewBinding.seekbarWidget.setMaxProgress(1000)
        }
        // The intensity display is fed the value read back from the seekbar, not
        // intensityJson2Progress directly.
        viewBinding.seekbarWidget.progress = item.intensityJson2Progress
        changeIntensityProgressValue2UI(
            viewBinding, item.isCentile, viewBinding.seekbarWidget.progress
        )
    }

    /**
     * Passes the value and its scale flag to the intensity view. Unlike the other helpers it is
     * public, and this object is handed to each IntensitySeekBarListener.
     */
    fun changeIntensityProgressValue2UI(
        viewBinding: ItemLightFixtureBinding, isCentile: Boolean, currentIntensity: Int
    ) {
        viewBinding.fivLightIntensity.changeLightIntensity(currentIntensity, isCentile)
    }

    /**
     * 节点UI状态变更。（分组，普通）
     */
    private fun onNodeRadiusUIStateChange(
        viewBinding: ItemLightFixtureBinding, item: FixtureNodeTreeBean, position: Int
    ) {
        // Corners only change on phones. Tablets keep the layout's own corners.
        if (adapter.isTablet) return //平板此处不作变化。
        val roundViewHelper = viewBinding.lyItemAll.helper
        adapter.apply {
            // Group members have square top corners. Their bottom corners are rounded only where
            // the group ends. Rows outside a group have all four corners rounded.
            if (item.isInGroup) {
                if (position + 1 < items.size) {
                    // The next row is cast to FixtureNodeTreeBean, so a row of another node type
                    // there throws ClassCastException. For example, with members at 4 and 5 and a
                    // plain node at 6, row 4 gets square bottom corners and row 5 rounded ones.
                    val nextPositionItem = getItem(position + 1) as FixtureNodeTreeBean
                    if (nextPositionItem.isGroup || !nextPositionItem.isInGroup) {//到了组结束的地方
                        roundViewHelper.cornerRadiusBottomLeft = radius12dp
                        roundViewHelper.cornerRadiusBottomRight = radius12dp
                    } else {
                        roundViewHelper.cornerRadiusBottomLeft = 0f
                        roundViewHelper.cornerRadiusBottomRight = 0f
                    }
                } else {//最后一个可见节点
                    roundViewHelper.cornerRadiusBottomLeft = radius12dp
                    roundViewHelper.cornerRadiusBottomRight = radius12dp
                }
                roundViewHelper.cornerRadiusTopLeft = 0f
                roundViewHelper.cornerRadiusTopRight = 0f
            } else {
                roundViewHelper.cornerRadiusTopLeft = radius12dp
                roundViewHelper.cornerRadiusTopRight = radius12dp
                roundViewHelper.cornerRadiusBottomLeft = radius12dp
                roundViewHelper.cornerRadiusBottomRight = radius12dp
            }
        }

    }

    private fun changeOtherState(viewBinding: ItemLightFixtureBinding, item: FixtureNodeTreeBean) {
        if (adapter.isTablet) {
            // Selection highlight is applied only on tablets.
            viewBinding.lyItemAll.isSelected = item.isSelected
        }
        //分组内节点增加左侧缩进
        val marginStart =
            (if (item.isInGroup) adapter.context.resources.getDimension(if (adapter.isTablet) R.dimen.size_p20 else R.dimen.size20)
            else adapter.context.resources.getDimension(if (adapter.isTablet) R.dimen.size_p10 else R.dimen.size10)).toInt()
        // Only the start padding changes: 20 units for group members and 10 for others, using the
        // tablet dimension set on tablets. The other three paddings are kept.
        viewBinding.lyItemAll.setPadding(
            marginStart,
            viewBinding.lyItemAll.paddingTop,
            viewBinding.lyItemAll.paddingRight,
            viewBinding.lyItemAll.paddingBottom
        )
        //根据电控运动状态，显示不同的运动灯具标识
        if (item.isLight && item.lightDeviceBean != null && !item.lightDeviceBean!!.electricControl.isNullOrEmpty() && item.electronicMotionState != null && item.electronicMotionState!!.motionStateAlive) {
            viewBinding.includeBlock.ivMotionIdentify.visible()
            // A motionType outside the three listed leaves the tag visible with whatever image it
            // last had.
            when (item.electronicMotionState!!.motionType) {
                MotionFixtureType.LightStand.type -> {
                    viewBinding.includeBlock.ivMotionIdentify.setImageResource(R.drawable.ic_light_stand_tag)
                }

                MotionFixtureType.Fresnel.type -> {
                    viewBinding.includeBlock.ivMotionIdentify.setImageResource(R.drawable.ic_fresnel_tag)
                }

                MotionFixtureType.SoftLight.type -> {
                    viewBinding.includeBlock.ivMotionIdentify.setImageResource(R.drawable.ic_soft_light_small_icon)
                }
            }
        } else {
            viewBinding.includeBlock.ivMotionIdentify.gone()
        }
        if (item.isCanShowRedDot) {
            viewBinding.vRedDot.visible()
        } else {
            viewBinding.vRedDot.gone()
        }
    }

    /**
     * 刷新电量显示
     */
    private fun changeBattleLevel(viewBinding: ItemLightFixtureBinding, item: FixtureNodeTreeBean) {
        //初始化电量ui
        //在线或demo才显示电量
        val battery = item.batteryPowerModel
        // The battery is hidden for an unavailable non-demo node, a missing model, type None, or
        // any category other than 0. Unlike the other helpers, this one reads localFdsNodeState
        // before changeNodeStatus runs in the full bind.
        if ((!item.isDemo && item.localFdsNodeState == -1) || battery == null || battery.batteryType == BatteryType.None.type || battery.category != 0
        ) {
            if (viewBinding.includeBlock.clPower.isVisible) {
                viewBinding.includeBlock.clPower.gone()
            }
            return
        }
        viewBinding.includeBlock.clPower.visible()

        // Valid types are those whose numeric code lies above None and up to
        // ACDCExternalOrHourMinuteInlay. This relies on the order of the type codes.
        if (!(battery.batteryType > BatteryType.None.type && battery.batteryType <= BatteryType.ACDCExternalOrHourMinuteInlay.type)) {
            viewBinding.includeBlock.clPower.gone()
            return
        }
        // With option 0, power is already a percentage. Otherwise it is a level out of 3, so for
        // example 2 gives round(2 / 3 × 100) = 67.
        val power = if (battery.option == 0) {
            battery.power
        } else {
            Math.round(battery.power / 3f * 100f)
        }
        // Only the icon uses the value capped at 100. The percentage text below prints power as it
        // is, so power 120 gives a full icon and the text 120%.
        val batteryLevel = min(power, 100)
        val isDead = (battery.state == 2)
        // The icon shows charging for state 3 or for the pure AC type, and empty for state 2.
        val isCharging = (battery.state == 3 || battery.batteryType == BatteryType.ACDCExternal.type)

        viewBinding.includeBlock.ivPower.setBatteryLevel(
            batteryLevel, isDead, isCharging
        )
        when (battery.batteryType) {
            //时分内嵌
            BatteryType.HourMinuteInlay.type -> {
                // Hours and minutes are not zero-padded, so 2 and 5 read as 2h5min.
                viewBinding.includeBlock.tvPowerValue.text =
                    "" + battery.hour + "h" + battery.minute + "min"
            }
            //交直流外接
            BatteryType.ACDCExternal.type -> {
                viewBinding.includeBlock.tvPowerValue.text = "AC Power"
            }
            //百分比内嵌、级别内嵌
            BatteryType.PercentInlay.type, BatteryType.GridLevelInlay.type -> {
                viewBinding.includeBlock.tvPowerValue.text = "" + power + "%"
            }
            //交直流外接or百分比内嵌、交直流外接or级别内嵌
            BatteryType.ACDCExternalOrPercentInlay.type, BatteryType.ACDCExternalOrGridLevelInlay.type -> {
                // Mixed types show AC Power while state is 3, and otherwise show their inlay
                // reading.
                viewBinding.includeBlock.tvPowerValue.text =
                    if (battery.state == 3) "AC Power" else "" + power + "%"
            }
            //交直流外接or时分内嵌
            BatteryType.ACDCExternalOrHourMinuteInlay.type -> {
                viewBinding.includeBlock.tvPowerValue.text =
                    if (battery.state == 3) "AC Power" else "" + battery.hour + "h" + battery.minute + "min"
            }
        }
    }
}
