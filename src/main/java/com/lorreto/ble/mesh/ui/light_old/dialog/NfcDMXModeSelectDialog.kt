/*
 * A bottom-sheet dialog lists numbered DMX modes, lets the user pick one, add the lowest unused
 * number and delete added numbers. Builder does all setup in its init block: it builds the
 * AnyLayer dialog, fills the list and wires the adapter's click handlers. show() then displays the
 * dialog and sizes its content. The caller's list is shared with the adapter and changed in place
 * by selection, insertion and removal. The picked number goes only to the listener set through
 * setOnActionListener before the tap.
 */
package com.lorreto.ble.mesh.ui.light_old.dialog

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogNfcDmxModeSelectBinding
import com.lorreto.ble.mesh.ktx.onKeepDoubleDigit
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.utils.AnimatorHelper

class NfcDMXModeSelectDialog {

    /**
     * The flags are mutable because the Builder's click handlers rewrite them in place, and the
     * adapter reads them on the next bind.
     */
    data class NfcDMXModeBean(
        var dmxMode: Int,
        var isSelect: Boolean = false,
        var isCanDelete: Boolean = false
    )

    class NfcDMXModeAdapter(modeList: MutableList<NfcDMXModeBean>)
        : BaseQuickAdapter<NfcDMXModeBean, BaseViewHolder>(R.layout.item_nfc_dmx_mode_view, modeList) {
        override fun convert(holder: BaseViewHolder, item: NfcDMXModeBean) {
            holder.setText(R.id.tv_dmx_mode_name, context.getString(R.string.nfc_config_dmx_word7) + item.dmxMode.onKeepDoubleDigit())
            holder.getView<ImageView>(R.id.iv_select).isSelected = item.isSelect
            // Rows are recycled, so the delete button is explicitly hidden with setGone unless the
            // row is deletable and not selected.
            if (item.isCanDelete && !item.isSelect) {
                holder.setVisible(R.id.tv_delete, true)
            } else {
                holder.setGone(R.id.tv_delete, true)
            }
        }
    }

    class Builder(
        private val context: Context,
        private val dmxModeList: MutableList<NfcDMXModeBean>,
        private val initSelectMode: Int
    ) {
        private val binding: DialogNfcDmxModeSelectBinding = DialogNfcDmxModeSelectBinding.inflate(LayoutInflater.from(context))
        /**
         * Modes 1 to 22 are the fixed set, and any higher number counts as user-added, which the
         * item click handler uses to decide deletability.
         */
        private val maxFixModeSize = 22
        private var dialog: DialogLayer? = null
        private var mActionListener: ActionListener? = null

        init {
            dialog = AnyLayer.dialog(context)
                .contentView(binding.root)
                .backgroundDimDefault()
                .gravity(Gravity.BOTTOM)
                .doOnDismiss { dialog = null }
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomOutAnim(target)
                    }
                })
            // Only an empty list gets the fixed modes 1 to 22, none deletable. A non-empty list
            // keeps its own entries and flags until the first item click recomputes them.
            if (dmxModeList.isEmpty()) {
                for (i in 1..maxFixModeSize) {
                    this.dmxModeList.add(NfcDMXModeBean(i, false, false))
                }
            }
            dmxModeList.forEach {
                it.isSelect = it.dmxMode == initSelectMode
            }
            val adapter = NfcDMXModeAdapter(dmxModeList)
            binding.rvData.layoutManager = LinearLayoutManager(this.context)
            binding.rvData.adapter = adapter
            adapter.addChildClickViewIds(R.id.tv_delete)
            binding.tvAdd.setOnClickListener {
                // Insert the lowest mode number not yet present
                for (i in 1..Int.MAX_VALUE) {
                    val bean = dmxModeList.find {
                        it.dmxMode == i
                    }
                    if (bean == null) {
                        // Placing mode i at index i - 1 keeps ascending order when the list runs
                        // from 1 without gaps up to the missing number. For example, with 1 to 22
                        // and 24 present, i is 23 and it goes in at index 22, just before 24.
                        val index = i - 1
                        dmxModeList.add(index, NfcDMXModeBean(i, isSelect = false, isCanDelete = true))
                        adapter.notifyItemInserted(index)
                        binding.rvData.scrollToPosition(index)
                        break
                    }
                }
            }
            // A tap resets every row: all numbers above 22 become deletable and only the tapped
            // row is selected and undeletable. The listener then gets the mode number and the
            // dialog closes.
            adapter.setOnItemClickListener { _, _, position ->
                if (position in 0 until dmxModeList.size) {
                    dmxModeList.forEach {
                        it.isSelect = false
                        it.isCanDelete = it.dmxMode > maxFixModeSize
                    }
                    dmxModeList[position].isSelect = true
                    dmxModeList[position].isCanDelete = false
                    adapter.notifyDataSetChanged()
                    val data = dmxModeList[position]
                    mActionListener?.onSelected(data.dmxMode)
                    dialog?.dismiss()
                }
            }
            adapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.tv_delete && position in 0 until dmxModeList.size) {
                    val data = dmxModeList[position]
                    // The flags are checked again here rather than relying only on the button's
                    // visibility, so a selected or fixed mode is never removed.
                    if (data.isCanDelete && !data.isSelect) {
                        dmxModeList.removeAt(position)
                        adapter.notifyItemRemoved(position)
                    }
                }
            }
            // Scrolls to the row matching initSelectMode so the current choice is visible when the
            // dialog opens.
            binding.rvData.scrollToPosition(dmxModeList.indexOfFirst {
                it.isSelect
            })
        }

        fun show() {
            dialog?.show()
            // The content view is made full width with a height taken from a dimension resource,
            // and this is applied right after show().
            dialog?.contentView!!.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = context.resources.getDimension(R.dimen.sizes450).toInt()
            }
        }

        /**
         * Returns the same Builder so the call can be chained before show().
         */
        fun setOnActionListener(mActionListener: ActionListener): Builder {
            this.mActionListener = mActionListener
            return this
        }
    }

    interface ActionListener {
        fun onSelected(dmxMode: Int)
    }
}
