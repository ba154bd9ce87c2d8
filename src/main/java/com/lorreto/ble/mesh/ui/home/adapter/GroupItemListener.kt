/*
 * Binds the group rows of the fixture tree list. Each row shows a name, a two-digit child count,
 * an expand arrow and an on/off icon, plus an intensity seek bar on phones. A full bind runs every
 * updater in turn. A payload bind runs only the updater its payload names, so a name, progress or
 * switch change redraws just that part. Dragging the bar writes the intensity into the item,
 * reports it through the adapter's mActionAppendListener and saves the node when the touch ends.
 */
package com.lorreto.ble.mesh.ui.home.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ItemGroupFixtureBinding
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.onKeepDoubleDigit
import com.lorreto.ble.mesh.ktx.safeNotifyItem
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.home.coverProgress2Intensity
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.widget.QuickVBViewHolder
import com.lorreto.ble.mesh.widget.tree.BaseTreeNode
import com.lorreto.common.view.CustomSeekBar

class GroupItemListener(private val adapter: FixtureNodeTreeAdapter) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<BaseTreeNode, QuickVBViewHolder<ItemGroupFixtureBinding>> {
    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickVBViewHolder<ItemGroupFixtureBinding> =
        QuickVBViewHolder(ItemGroupFixtureBinding.inflate(LayoutInflater.from(context), parent, false))

    /**
     * Items that are not FixtureNodeTreeBean are left unbound. The seek block is shown for lights
     * only when MineApp.isTablet is false, while the listener setup checks adapter.isTablet, so
     * the two flags gate separate steps.
     */
    override fun onBind(holder: QuickVBViewHolder<ItemGroupFixtureBinding>, position: Int, item: BaseTreeNode?) {
        if (item is FixtureNodeTreeBean) {
            holder.viewBinding.apply {
                changeNameOrCount(this, item)
                if (item.isLight) {
                    holder.viewBinding.llSeekbarBlock.isVisible = !MineApp.isTablet
                    holder.viewBinding.ivGroupSwitchOn.visible()
                } else {
                    holder.viewBinding.llSeekbarBlock.gone()
                    holder.viewBinding.ivGroupSwitchOn.gone()
                }
                if (item.isLight && !adapter.isTablet) {
                    changeIntensityProgress(this, item)
                    // The listener is replaced on every bind because the holder is reused for
                    // other items, and the new one closes over this item.
                    holder.viewBinding.seekbarWidget.removeOnSeekBarChangeListener()
                    holder.viewBinding.seekbarWidget.setOnSeekBarChangeListener(object :
                        CustomSeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: CustomSeekBar,
                            progress: Int,
                            fromUser: Boolean,
                            isViewTouchEnd: Boolean
                        ) {
                            // The intensity label follows every change, from the user or from
                            // code. Item state and the listener react only to user drags, and the
                            // database write runs once when the finger lifts rather than on every
                            // step.
                            changeIntensityProgressValue2UI(this@apply, item.isCentile, progress)
                            if (fromUser) {
                                item.updateIntensityJsonByProgress(progress)
                                adapter.mActionAppendListener?.onSeekIntensityOrder(item, isViewTouchEnd)
                                if (isViewTouchEnd) {
                                    item.syncNodeInfo2DataBase()
                                }
                            }
                        }
                    })
                } else {
                    // Reached for non-light groups and for any group on tablets, and no seek
                    // listener is attached in either case.
                    logD(adapter.TAG, "${item.fixtureShowName},缺失fixtureLightJson,是附件的群组", writeCacheLog = false)
                }
                // These run for every group, light or not. changeSwitchStatus returns without
                // changes when fixtureLightJson is null.
                changeSwitchStatus(this, item)
                onExpandCollapseUIChange(this, item)
                onGroupRadiusUIStateChange(this, item)
                changeOtherState(this, item)
            }
        }
    }

    override fun onBind(
        holder: QuickVBViewHolder<ItemGroupFixtureBinding>,
        position: Int,
        item: BaseTreeNode?,
        payloads: List<Any>
    ) {
        super.onBind(holder, position, item, payloads)
        // Payloads are checked in a fixed priority, and only the first match is applied. For
        // example, a list holding payload_progress and payload_switch redraws progress only. Any
        // other payload falls through to the expand, corner and selection updates.
        if (payloads.isNotEmpty() && item is FixtureNodeTreeBean) {
            if (payloads.contains("payload_content_text")) {
                changeNameOrCount(holder.viewBinding, item)
            } else if (payloads.contains("payload_progress")) {
                // Passing false keeps the bar's current max, so only the progress and the label
                // change.
                changeIntensityProgress(holder.viewBinding, item, false)
            } else if (payloads.contains("payload_switch")) {
                changeSwitchStatus(holder.viewBinding, item)
            } else {
                onExpandCollapseUIChange(holder.viewBinding, item)
                // Passing true delays the bottom-corner change by 350 ms on expand and 100 ms on
                // collapse instead of applying it at once.
                onGroupRadiusUIStateChange(holder.viewBinding, item, true)
                changeOtherState(holder.viewBinding, item)
            }
        }
    }

    /**
     * The child count goes through onKeepDoubleDigit into the word_light_fixture_12 string. A null
     * or empty child list hides the count rather than showing zero.
     */
    private fun changeNameOrCount(binding: ItemGroupFixtureBinding, item: FixtureNodeTreeBean) {
        binding.apply {
            tvFixtureName.text = item.fixtureShowName
            val childNodes = item.childNodes
            if (!childNodes.isNullOrEmpty()) {
                tvLightCountRule.visible()
                tvLightCountRule.text =
                    String.format(adapter.context.getString(R.string.word_light_fixture_12), childNodes.size.onKeepDoubleDigit())
            } else {
                tvLightCountRule.gone()
            }
        }
    }

    private fun onExpandCollapseUIChange(viewBinding: ItemGroupFixtureBinding, item: FixtureNodeTreeBean) {
        // Expanded rows show the arrow at 0 degrees and collapsed rows at -180 degrees.
        viewBinding.ivExpandCollapse.rotation = if (item.isExpand) 0F else -180f
    }

    /**
     * Does nothing when the group has no fixtureLightJson. The switch state picks the icon, and
     * when the switch is off the seek block is dimmed to 0.4 alpha and disabled.
     */
    private fun changeSwitchStatus(viewBinding: ItemGroupFixtureBinding, item: FixtureNodeTreeBean) {
        val json = item.fixtureLightJson
        if (json != null) {
            viewBinding.apply {
                ivGroupSwitchOn.setImageDrawable(
                    if (json.isSwitch) ContextCompat.getDrawable(
                        adapter.context,
                        R.drawable.ic_fixture_switch_on
                    )
                    else ContextCompat.getDrawable(adapter.context, R.drawable.ic_fixture_switch_off)
                )
                if (json.isSwitch) {
                    llSeekbarBlock.alpha = 1F
                    seekbarWidget.isEnabled = true
                } else {
                    llSeekbarBlock.alpha = 0.4F
                    seekbarWidget.isEnabled = false
                }
                if (!adapter.isTablet) {
                    try {
                        // On phones the bar takes hexColor if present, otherwise the theme's
                        // dynamicProgressColor. A string Color.parseColor rejects throws, and the
                        // catch below logs it so the previous colour stays.
                        val progressColor =
                            json.hexColor?.let { Color.parseColor(it) } ?: adapter.context.findThemeDynamicColor(R.attr.dynamicProgressColor)
                        seekbarWidget.setProgressColorByAffectThumbInner(progressColor)
                    } catch (e: Exception) {
                        logD(adapter.TAG, "节点格式化亮度条颜色出错了：${e.message}，不更新颜色")
                    }
                }
            }
        }
    }

    private fun changeOtherState(viewBinding: ItemGroupFixtureBinding, item: FixtureNodeTreeBean) {
        // The selection highlight is drawn only on tablets, and on phones isSelected is left
        // untouched.
        if (adapter.isTablet) {
            viewBinding.lyItemAll.isSelected = item.isSelected
        }
    }

    /**
     * 群组折叠时效果变化
     */
    private fun onGroupRadiusUIStateChange(
        viewBinding: ItemGroupFixtureBinding, item: FixtureNodeTreeBean,
        ignoreReset: Boolean = false,
    ) {
        // Corner changes are phone-only. Top corners get radius12dp in both states. Bottom corners
        // become 0 when expanded and radius12dp when collapsed. Even with a delay of 0 the bottom
        // change is posted, so it runs after the current bind returns.
        if (adapter.isTablet) return
        val changeOrderDelayDuration = if (ignoreReset) {
            if (item.isExpand) 350L else 100L
        } else {
            0L
        }
        viewBinding.lyItemAll.helper.apply {
            if (item.isExpand) {
                cornerRadiusTopLeft = adapter.radius12dp
                cornerRadiusTopRight = adapter.radius12dp
            } else {
                cornerRadiusTopLeft = adapter.radius12dp
                cornerRadiusTopRight = adapter.radius12dp
            }
        }
        viewBinding.lyItemAll.postDelayed({
            viewBinding.lyItemAll.helper.apply {
                if (item.isExpand) {
                    cornerRadiusBottomLeft = 0f
                    cornerRadiusBottomRight = 0f
                } else {
                    cornerRadiusBottomLeft = adapter.radius12dp
                    cornerRadiusBottomRight = adapter.radius12dp
                }
            }
        }, changeOrderDelayDuration)
    }

    @Deprecated("有效的代码块，4.0.0中的代码, 但目前因为需求变更，先不要了，在4.0.1版本去掉了亮度跟随组变化，暂且保留代码")
    private fun changeChildNodeSeekProgress(
        binding: ItemGroupFixtureBinding,
        item: FixtureNodeTreeBean,
        mainGroupProgress: Int,
        isViewTouchEnd: Boolean
    ) {
        item.childNodes?.listIterator()?.forEach {
            if (it is FixtureNodeTreeBean && it.isLight) {
                val targetIntensityJson = coverProgress2Intensity(item.isCentile, mainGroupProgress)
                it.fixtureLightJson!!.intensityJson!!.intValue = targetIntensityJson.intValue
                it.fixtureLightJson!!.intensityJson!!.pointValue = targetIntensityJson.pointValue
                if (isViewTouchEnd) {
                    it.syncNodeInfo2DataBase()
                }
                (binding.root.parent as RecyclerView).safeNotifyItem {
                    val index = adapter.items.indexOf(it)
                    if (index != -1) {
                        adapter.notifyItemChanged(index, "payload_progress")
                    }
                }
            }
        }
    }

    private fun changeIntensityProgress(
        viewBinding: ItemGroupFixtureBinding,
        item: FixtureNodeTreeBean,
        formatMaxProgress: Boolean = true,
    ) {
        // Groups without fixtureLightJson are skipped. Once that json exists, intensityJson is
        // required to be non-null.
        val fixtureLightJson = item.fixtureLightJson ?: return
        val intensityJson = fixtureLightJson.intensityJson!!
        // The max is 100 for centile items and 1000 otherwise. The label then reads the progress
        // back from the bar rather than using intensityJson2Progress directly.
        if (formatMaxProgress) {
            if (item.isCentile) {
                viewBinding.seekbarWidget.maxProgress = 100
            } else {
                viewBinding.seekbarWidget.maxProgress = 1000
            }
        }
        viewBinding.seekbarWidget.progress = item.intensityJson2Progress
        changeIntensityProgressValue2UI(viewBinding, item.isCentile, viewBinding.seekbarWidget.progress)
    }

    private fun changeIntensityProgressValue2UI(
        viewBinding: ItemGroupFixtureBinding,
        isCentile: Boolean,
        progress: Int,
    ) {
        // The bind path and the drag callback both update the intensity label through this method,
        // so they format it the same way.
        viewBinding.fivLightIntensity.changeLightIntensity(progress, isCentile)
    }
}
