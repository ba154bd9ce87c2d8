/*
 * Shows text options in a four-column grid, keeps the selection to one item and reports each
 * choice through OnIconClickListener. lastSelectIndex remembers the marked item, so taps,
 * setSelectItem and setIconListAndDefaultSelect can each clear it before marking another. The
 * listener must be set before setIconListAndDefaultSelect, which reports the preselected item at
 * once.
 */
package com.lorreto.ble.mesh.uipad.diagram.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.ruffian.library.widget.RTextView

class PadSelectOptionGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Can be out of range after setIconListAndDefaultSelect gets a bad preSelectPos, so every use
     * checks its bounds first.
     */
    private var lastSelectIndex = 0
    private val adapter: IconAdapter by lazy { IconAdapter() }

    private var mIconClickListener: OnIconClickListener? = null

    init {
        val recyclerView = RecyclerView(context)
        addView(recyclerView)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (lastSelectIndex in 0..< adapter.data.size) {
                adapter.data[lastSelectIndex].isSelect = false
                adapter.notifyItemChanged(lastSelectIndex)
            }
            // The old item is cleared before this toggle. Tapping the item that is already marked
            // therefore sets it false and then back to true, so it stays selected. The callback
            // fires on every tap.
            adapter.data[position].isSelect = !adapter.data[position].isSelect
            val iconText = adapter.data[position].name
            adapter.notifyItemChanged(position)
            lastSelectIndex = position
            mIconClickListener?.onClickIcon(position, iconText)
        }
    }

    fun setIconListAndDefaultSelect(itemList: List<String>, preSelectPos: Int = 0) {
        // Throws when no listener is set, because the preselected item is reported through the
        // listener at the end.
        if (null == mIconClickListener) throw NullPointerException("mIconClickListener" + " == null，" + "在设置数据前，请务必先设置监听事件，确保第一次设置的预选数据回调回去得到执行")
        lastSelectIndex = preSelectPos
        val selectList = mutableListOf<IconItemBean>()
        for (index in itemList.indices) {
            // Only the index equal to preSelectPos starts marked. For example, preSelectPos 2 with
            // four names marks the third.
            selectList.add(IconItemBean(itemList[index], index == preSelectPos))
        }
        adapter.setList(selectList)
        // No callback when preSelectPos is outside itemList, including on an empty list.
        if (lastSelectIndex !in 0..< selectList.size) return
        mIconClickListener!!.onClickIcon(lastSelectIndex, selectList[lastSelectIndex].name)
    }

    fun setSelectItem(position: Int, isNeedCallback: Boolean = false) {
        // An out-of-range position leaves the selection unchanged and sends no callback.
        if (position in 0 until adapter.data.size) {
            if (lastSelectIndex in 0..< adapter.data.size) {
                adapter.data[lastSelectIndex].isSelect = false
                adapter.notifyItemChanged(lastSelectIndex)
            }
            adapter.data[position].isSelect = true
            adapter.notifyItemChanged(position)
            lastSelectIndex = position
            // Reporting is optional here, unlike a tap, which always reports.
            if (isNeedCallback) {
                mIconClickListener?.onClickIcon(position, adapter.data[lastSelectIndex].name)
            }
        }
    }

    inner class IconAdapter : BaseQuickAdapter<IconItemBean, BaseViewHolder>(R.layout.pad_item_select_option_grid_small_view) {

        override fun convert(holder: BaseViewHolder, item: IconItemBean) {
            val tvIcon: RTextView = holder.getView(R.id.tv_icon)
            tvIcon.text = item.name
            tvIcon.isSelected = item.isSelect
        }
    }

    fun setOnIconClickListener(mIconClickListener: OnIconClickListener) {
        this.mIconClickListener = mIconClickListener
    }

    /**
     * Mutable, so the view can flip isSelect in place and then refresh only that row with
     * notifyItemChanged.
     */
    data class IconItemBean(
        var name: String = "", var isSelect: Boolean = false
    )

    interface OnIconClickListener {
        fun onClickIcon(position: Int, name: String)
    }
}
