/*
 * Handles drags on the header's all-fixtures seek bar by applying one intensity to every light in
 * the adapter's list, then to the header node, and reporting it through mActionAppendListener.
 * Only user drags act. When the touch ends, the collected light data is passed on for a single
 * batch save.
 */
package com.lorreto.ble.mesh.ui.home.adapter

import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.mesh.databinding.ItemHeaderLightFixtureBinding
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.widget.QuickVBViewHolder
import com.lorreto.ble.mesh.widget.tree.BaseTreeNode
import com.lorreto.common.view.CustomSeekBar

class ItemAllSeekBarListener(
    private val adapter: FixtureNodeTreeAdapter,
    private val item: BaseTreeNode,
    private val owner: ItemAllListener,
    private val holder: QuickVBViewHolder<ItemHeaderLightFixtureBinding>
) : CustomSeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: CustomSeekBar,
        progress: Int,
        fromUser: Boolean,
        isViewTouchEnd: Boolean
    ) {
        if (fromUser) {
            // 下面需要构建批量更新表数据的集合对象
            val lightJsonList = ArrayList<FixtureLightJson>()
            val iterator = adapter.items.listIterator()
            iterator.forEach {
                val nextIndex = iterator.nextIndex()
                if (it is FixtureNodeTreeBean) {
                    if (it.isLight) {
                        // The header bar's progress is scaled by 10 for non-centile lights, so
                        // progress 45 becomes 450 for them and stays 45 for centile lights.
                        it.updateIntensityJsonByProgress(if (it.isCentile) progress else progress * 10)
                        lightJsonList.add(it.fixtureLightJson!!)
                    }
                }
                adapter.notifyItemChanged(nextIndex, "payload_progress")
            }
            // 此处要单独修改头部的节点状态
            (item as FixtureNodeTreeBean).updateIntensityJsonByProgress(progress)
            owner.changeIntensityProgress(holder.viewBinding, progress)
            adapter.mActionAppendListener?.onSeekIntensityOrder(item, isViewTouchEnd)
            if (isViewTouchEnd) {
                adapter.mActionAppendListener?.onAsyncBatchSaveFixtureInfo(fixtureLightJsonList = lightJsonList)
            }
        }
    }
}
