/*
 * Binds one flat list that mixes group title rows (type 0) and fixture rows (type 1), choosing the
 * layout from each bean's itemType. Fixture rows show a name, an image, the selection state and,
 * when enabled with setShowOnlineState, an online indicator. Corner rounding depends on the
 * neighbouring rows, so each card group looks like one rounded block. A bind that carries payloads
 * updates only the selection icon of fixture rows.
 */
package com.lorreto.ble.mesh.ui.fixture_common.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.onGlideWithImageUrl
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.fixture_common.bean.FixtureCommonListBean
import com.lorreto.ble.mesh.view2.BluetoothSymbolView
import com.ruffian.library.widget.RConstraintLayout

class FixtureCommonListAdapter(data: MutableList<FixtureCommonListBean>) :
    BaseMultiItemQuickAdapter<FixtureCommonListBean, BaseViewHolder>(data) {

    /**
     * False by default, so the signal view stays hidden until setShowOnlineState(true) is called.
     */
    private var isShowOnlineState = false

    init {
        // 0: classify title, 1: fixture node
        addItemType(0, R.layout.item_fixture_classify_title)
        addItemType(1, R.layout.item_fixture_node_view)
    }

    fun setShowOnlineState(isShow: Boolean) {
        // Only stores the flag; rows already on screen keep their look until they are bound again.
        this.isShowOnlineState = isShow
    }

    override fun convert(holder: BaseViewHolder, item: FixtureCommonListBean) {
        when (holder.itemViewType) {
            1 -> {
                val rConstraintLayout = holder.itemView.findViewById<RConstraintLayout>(R.id.r_liner_container)
                val tvName = holder.itemView.findViewById<TextView>(R.id.tv_name)
                val signalView = holder.itemView.findViewById<BluetoothSymbolView>(R.id.signal_view)
                val ivIcon = holder.itemView.findViewById<ImageView>(R.id.iv_image)
                val ivSelect = holder.itemView.findViewById<ImageView>(R.id.iv_select)
                tvName.text = item.fixtureShowName
                ivIcon.onGlideWithImageUrl(item.fixtureImageUrl)

                // The indicator needs both the flag and node info; a row counts as online when
                // fdsNodeState is anything other than -1.
                if (isShowOnlineState && item.getFdsNodeInfo() != null) {
                    signalView.visible()
                    item.getFdsNodeInfo()?.let {
                        signalView.changeOnlineState(it.fdsNodeState != -1)
                    }
                } else {
                    signalView.gone()
                }
                ivSelect.isSelected = item.isSelect

                // Round the top/bottom corners only at the edges of a group
                val position = holder.bindingAdapterPosition
                // Example: for data [title, A, B, title, C], A (position 1) follows a title, so
                // its top is rounded; B (position 2) follows A, so its top is square. The position
                // 0 check runs first so index -1 is never read.
                if (position == 0 || data[position - 1].itemType == 0) {
                    rConstraintLayout.helper.setCornerRadiusTopLeft(
                        context.dp2px(10f).toFloat()
                    )
                    rConstraintLayout.helper.setCornerRadiusTopRight(
                        context.dp2px(10f).toFloat()
                    )

                } else {
                    rConstraintLayout.helper.setCornerRadiusTopLeft(0f)
                    rConstraintLayout.helper.setCornerRadiusTopRight(0f)
                }
                // Continuing the example, B is followed by a title and C is last, so both get
                // rounded bottoms. The size check keeps the lookup from going past the end of the
                // list.
                if (position == data.size - 1 || data[position + 1].itemType == 0) {
                    rConstraintLayout.helper.setCornerRadiusBottomLeft(
                        context.dp2px(10f).toFloat()
                    )
                    rConstraintLayout.helper.setCornerRadiusBottomRight(
                        context.dp2px(10f).toFloat()
                    )
                } else {
                    rConstraintLayout.helper.setCornerRadiusBottomLeft(0f)
                    rConstraintLayout.helper.setCornerRadiusBottomRight(0f)
                }
            }

            0 -> {
                // Title rows reuse fixtureShowName as their heading text.
                holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.fixtureShowName
            }
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: FixtureCommonListBean,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // With no payloads there is nothing partial to apply, so this method returns here.
        if (payloads.isEmpty()) return
        when (holder.itemViewType) {
            1 -> {
                // The payload path refreshes only the selection icon and leaves the name, image,
                // indicator and corners as they are.
                val ivSelect = holder.itemView.findViewById<ImageView>(R.id.iv_select)
                ivSelect.isSelected = item.isSelect
            }
        }
    }
}
