/*
 * Supplies the title row type for a BaseMultiItemAdapter over BaseTreeNode items. onCreate
 * inflates ItemFixtureMainListTitleBinding into a QuickVBViewHolder, and onBind writes the node's
 * fixtureShowName into tvTitle.
 */
package com.lorreto.ble.mesh.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.lorreto.ble.mesh.databinding.ItemFixtureMainListTitleBinding
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.widget.QuickVBViewHolder
import com.lorreto.ble.mesh.widget.tree.BaseTreeNode

internal class TitleItemListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<BaseTreeNode, QuickVBViewHolder<ItemFixtureMainListTitleBinding>> {
    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickVBViewHolder<ItemFixtureMainListTitleBinding> {
        // The attach flag is false because RecyclerView attaches the view itself; parent only
        // supplies layout params.
        val binding = ItemFixtureMainListTitleBinding.inflate(LayoutInflater.from(context), parent, false)
        return QuickVBViewHolder<ItemFixtureMainListTitleBinding>(binding)
    }

    override fun onBind(
        holder: QuickVBViewHolder<ItemFixtureMainListTitleBinding>,
        position: Int,
        item: BaseTreeNode?,
    ) {
        (item as? FixtureNodeTreeBean)?.run {
            // Items that are null or not a FixtureNodeTreeBean are skipped, leaving a recycled
            // holder's previous title in place.
            holder.viewBinding.tvTitle.text = fixtureShowName
        }
    }
}
