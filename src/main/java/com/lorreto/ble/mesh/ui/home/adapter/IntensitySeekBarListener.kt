/*
 * Handles changes on a fixture row's intensity seek bar. Every change is shown in the row through
 * the owner. Only changes made by the user also update the node's intensity data and notify the
 * adapter's append listener.
 */
package com.lorreto.ble.mesh.ui.home.adapter

import com.lorreto.ble.mesh.databinding.ItemLightFixtureBinding
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.widget.QuickVBViewHolder
import com.lorreto.ble.mesh.widget.tree.BaseTreeNode
import com.lorreto.common.view.CustomSeekBar

class IntensitySeekBarListener(
    private val owner: FixtureNodeItemListener,
    private val holder: QuickVBViewHolder<ItemLightFixtureBinding>,
    private val item: BaseTreeNode,
    private val adapter: FixtureNodeTreeAdapter
) : CustomSeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: CustomSeekBar,
        progress: Int,
        fromUser: Boolean,
        isTouchEnd: Boolean
    ) {
        val viewBinding = holder.viewBinding
        val isCentile = (item as FixtureNodeTreeBean).isCentile
        owner.changeIntensityProgressValue2UI(viewBinding, isCentile, progress)
        if (fromUser) {
            //更新节点model中的数据
            item.updateIntensityJsonByProgress(progress)
            //拼接
            adapter.mActionAppendListener?.onSeekIntensityOrder(item, isTouchEnd)
            // The node is written to the database only when the touch ends. Values in the middle
            // of a drag update only the model and the listener.
            if (isTouchEnd) {
                item.syncNodeInfo2DataBase()
            }
        }
    }
}
