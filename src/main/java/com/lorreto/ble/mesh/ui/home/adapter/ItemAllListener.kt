/*
 * Binds the header row of the fixture tree list. For a FixtureNodeTreeBean item it fills in the
 * name, the fixture-count rule text, the switch icon with the seek bar's enabled state, and the
 * offline marker. On phones (adapter.isTablet false), when light data is present, it attaches a
 * new ItemAllSeekBarListener. It also restores the seek bar and the intensity view from the item's
 * stored progress. Rebinds with payload strings refresh only one part of the row.
 */
package com.lorreto.ble.mesh.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ItemHeaderLightFixtureBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.onKeepDoubleDigit
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.widget.QuickVBViewHolder
import com.lorreto.ble.mesh.widget.tree.BaseTreeNode

class ItemAllListener(private val adapter: FixtureNodeTreeAdapter) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<BaseTreeNode, QuickVBViewHolder<ItemHeaderLightFixtureBinding>> {
    /**
     * The layout is inflated without attaching it to the parent, because the list attaches holders
     * itself.
     */
    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickVBViewHolder<ItemHeaderLightFixtureBinding> {
        return QuickVBViewHolder(
            ItemHeaderLightFixtureBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun onBind(
        holder: QuickVBViewHolder<ItemHeaderLightFixtureBinding>,
        position: Int,
        item: BaseTreeNode?
    ) {
        // Any other node type gets no binding, so the row keeps whatever an earlier bind left in
        // it.
        if (item is FixtureNodeTreeBean) {
            holder.viewBinding.tvName.text = item.fixtureShowName
            changeTotalCount(holder.viewBinding, item)
            if (item.fixtureLightJson != null) {
                if (!adapter.isTablet) {
                    // Holders are recycled, so the listener tied to an earlier item is removed
                    // before one for this item is attached.
                    holder.viewBinding.seekbarWidget.removeOnSeekBarChangeListener()
                    holder.viewBinding.seekbarWidget.setOnSeekBarChangeListener(
                        ItemAllSeekBarListener(
                            adapter,
                            item,
                            this,
                            holder
                        )
                    )
                    // One progress value, derived from the item's intensity data, drives both the
                    // seek bar and the intensity view, so the two agree.
                    val intensityJson2Progress = item.intensityJson2Progress
                    holder.viewBinding.seekbarWidget.setProgress(intensityJson2Progress)
                    changeIntensityProgress(holder.viewBinding, intensityJson2Progress)
                }
            }
            // These run even when fixtureLightJson is null. changeSwitchAllStatus then returns
            // early, but the offline marker is still updated.
            changeSwitchAllStatus(holder.viewBinding, item)
            changeHaveOfflineState(holder.viewBinding, item)
        }
    }

    override fun onBind(
        holder: QuickVBViewHolder<ItemHeaderLightFixtureBinding>,
        position: Int,
        item: BaseTreeNode?,
        payloads: List<Any>
    ) {
        super.onBind(holder, position, item, payloads)
        // 必须 payloads 不为空才执行，此处处理是为了只刷新其中某一部分
        if (payloads.isNotEmpty() && item is FixtureNodeTreeBean) {
            // Only the first matching key is handled. A list holding both "payload_content_text"
            // and "payload_switch" refreshes only the count text. Any other non-empty payload
            // falls through to the offline refresh.
            if (payloads.contains("payload_content_text")) {
                changeTotalCount(holder.viewBinding, item)
            } else if (payloads.contains("payload_switch")) {
                changeSwitchAllStatus(holder.viewBinding, item)
            } else {
                changeHaveOfflineState(holder.viewBinding, item)
            }
        }
    }

    /**
     * Updates only the intensity view. The seek bar position is set separately by the caller.
     */
    fun changeIntensityProgress(viewBinding: ItemHeaderLightFixtureBinding, progress: Int) {
        viewBinding.fivLightIntensity.changeLightIntensity(progress)
    }

    /**
     * 设置数量业务规则提示文字
     */
    @SuppressLint("StringFormatInvalid")
    private fun changeTotalCount(
        binding: ItemHeaderLightFixtureBinding,
        item: FixtureNodeTreeBean
    ) {
        // The count comes from adapter.totalFixtureCount, formatted by onKeepDoubleDigit, rather
        // than from the item.
        binding.tvLightCountRule.text = String.format(
            adapter.context.getString(R.string.word_light_fixture_12),
            adapter.totalFixtureCount.onKeepDoubleDigit()
        )
    }
    /**
     * 如果是开启状态，亮度滑动条可以拖动
     * 如果是关闭状态，亮度滑动条不可以拖动
     */
    private fun changeSwitchAllStatus(
        viewBinding: ItemHeaderLightFixtureBinding,
        item: FixtureNodeTreeBean
    ) {
        // Without light data there is no switch state, so the icon, alpha and enabled state keep
        // their earlier values.
        if (item.fixtureLightJson == null) {
            return
        }
        viewBinding.ivAllSwitchOn.setImageDrawable(
            if (item.fixtureLightJson.isSwitch) {
                ContextCompat.getDrawable(adapter.context, R.drawable.ic_fixture_switch_on)
            } else {
                ContextCompat.getDrawable(adapter.context, R.drawable.ic_fixture_switch_off)
            }
        )
        viewBinding.run {
            // Alpha 1.0 against 0.4 gives a visual cue that matches whether the seek bar is
            // enabled.
            if (item.fixtureLightJson.isSwitch) {
                llSeekbarBlock.alpha = 1.0f
                seekbarWidget.isEnabled = true
            } else {
                llSeekbarBlock.alpha = 0.4f
                seekbarWidget.isEnabled = false
            }
        }
    }

    /**
     * 是否有离线设备
     */
    private fun changeHaveOfflineState(
        viewBinding: ItemHeaderLightFixtureBinding,
        item: FixtureNodeTreeBean
    ) {
        // The marker shows only for an offline item without remote-help support. An offline item
        // that supports remote help keeps the marker hidden.
        if (item.isOffline && !item.isSupportRemoteHelp) {
            viewBinding.ivHaveFixtureOffline.visible()
        } else {
            viewBinding.ivHaveFixtureOffline.gone()
        }
    }
}
