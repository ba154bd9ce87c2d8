/*
 * Binds a flat list of FixtureAddBean into grouped cards, with title rows holding a heading and
 * content rows showing a fixture's name, image, signal and selection. The bean's itemType picks
 * the layout registered in init. Each content row reads its neighbours in data to decide which
 * corners to round, so that a run of rows under one title draws as a single card. The payload
 * overload lets a partial refresh touch only the selection mark.
 */
package com.lorreto.ble.mesh.ui.fixture_add.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.ktx.onGlideWithImageUrl
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.fixture_add.bean.FixtureAddBean
import com.lorreto.ble.mesh.ui.fixture_add.bean.FixtureAddBean.Companion.TYPE_CONTENT
import com.lorreto.ble.mesh.ui.fixture_add.bean.FixtureAddBean.Companion.TYPE_TITLE
import com.lorreto.ble.mesh.view2.BluetoothSymbolView
import com.ruffian.library.widget.RConstraintLayout

class FixtureAddAdapter : BaseMultiItemQuickAdapter<FixtureAddBean, BaseViewHolder>() {

    /**
     * The multi-item adapter inflates rows by item type, so both types must be registered here
     * before any binding.
     */
    init {
        addItemType(TYPE_TITLE, R.layout.item_fixture_classify_title)
        addItemType(TYPE_CONTENT, R.layout.item_fixture_node_view)
    }

    override fun convert(holder: BaseViewHolder, item: FixtureAddBean) {
        when (holder.itemViewType) {
            TYPE_TITLE -> {
                holder.itemView.findViewById<TextView>(R.id.tv_title).text =
                    item.fixtureShowName
            }

            TYPE_CONTENT -> {
                val containerView = holder.itemView.findViewById<RConstraintLayout>(R.id.r_liner_container)
                val nameTV = holder.itemView.findViewById<TextView>(R.id.tv_name)
                val imageView = holder.itemView.findViewById<ImageView>(R.id.iv_image)
                val selectImageView = holder.itemView.findViewById<ImageView>(R.id.iv_select)
                val signalView = holder.itemView.findViewById<BluetoothSymbolView>(R.id.signal_view)

                nameTV.text = item.fixtureShowName
                imageView.onGlideWithImageUrl(item.fixtureImageUrl)
                signalView.changeSignal(item.signalNumber)
                signalView.visible()
                selectImageView.isSelected = item.isSelect

                // This position indexes data directly to look at the rows above and below.
                val pos = holder.bindingAdapterPosition
                // Example: for [title, A, B, title, C], A rounds its top because a title precedes
                // it, B rounds its bottom because a title follows it, and C rounds its bottom
                // because it is last.
                if (pos != 0) {
                    if (data[pos - 1].itemType == TYPE_TITLE) {
                        containerView.helper.setCornerRadiusTopLeft(
                            context.dp2px(10f)
                                .toFloat()
                        )
                        containerView.helper.setCornerRadiusTopRight(
                            context.dp2px(10f)
                                .toFloat()
                        )
                    } else {
                        // Corners are reset explicitly because holders are recycled, and a view
                        // last bound as a group's first row would otherwise keep its rounded top.
                        containerView.helper.setCornerRadiusTopLeft(0f)
                        containerView.helper.setCornerRadiusTopRight(0f)
                    }
                } else {
                    containerView.helper.setCornerRadiusTopLeft(0f)
                    containerView.helper.setCornerRadiusTopRight(0f)
                }

                // The last row always rounds its bottom, since no later title will close the card.
                if (pos != data.size - 1) {
                    if (data[pos + 1].itemType == TYPE_TITLE) {
                        containerView.helper.setCornerRadiusBottomLeft(
                            context.dp2px(10f)
                                .toFloat()
                        )
                        containerView.helper.setCornerRadiusBottomRight(
                            context.dp2px(10f)
                                .toFloat()
                        )
                    } else {
                        containerView.helper.setCornerRadiusBottomLeft(0f)
                        containerView.helper.setCornerRadiusBottomRight(0f)
                    }
                } else {
                    containerView.helper.setCornerRadiusBottomLeft(
                        context.dp2px(10f)
                            .toFloat()
                    )
                    containerView.helper.setCornerRadiusBottomRight(
                        context.dp2px(10f)
                            .toFloat()
                    )
                }
            }
        }
    }

    /**
     * Any non-empty payload on a content row updates only the selection state, leaving name, image
     * and corners as they were.
     */
    override fun convert(holder: BaseViewHolder, item: FixtureAddBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isNotEmpty() && holder.itemViewType == TYPE_CONTENT) {
            holder.itemView.findViewById<ImageView>(R.id.iv_select).isSelected = item.isSelect
        }
    }
}
