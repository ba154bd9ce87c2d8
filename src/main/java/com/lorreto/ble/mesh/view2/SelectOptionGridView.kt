/*
 * Shows a horizontal row of text options in a RecyclerView where one option is selected at a time,
 * and reports the chosen position and name through OnIconClickListener. IconAdapter binds each
 * IconItemBean's text and selected flag, and lastSelectIndex tracks which row to clear when
 * another is picked. setOnIconClickListener must be called before setIconListAndDefaultSelect,
 * which throws otherwise.
 */
package com.lorreto.ble.mesh.view2

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.ruffian.library.widget.RTextView

class SelectOptionGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val adapter: IconAdapter by lazy {
        IconAdapter()
    }
    init {
        val rv = RecyclerView(context)
        addView(rv)
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rv.layoutManager = layoutManager
        rv.adapter = adapter
        // The old row is cleared before the clicked row is flipped, so clicking the row that is
        // already selected leaves it selected. For example, with lastSelectIndex 2 and position 2,
        // isSelect goes to false and then back to true.
        adapter.setOnItemClickListener { _, _, position ->
            if (lastSelectIndex >= 0 && lastSelectIndex < adapter.data.size) {
                adapter.data[lastSelectIndex].isSelect = false
                adapter.notifyItemChanged(lastSelectIndex)
            }
            adapter.data[position].isSelect = !adapter.data[position].isSelect
            val name = adapter.data[position].name
            adapter.notifyItemChanged(position)
            lastSelectIndex = position
            if (mIconClickListener != null) {
                mIconClickListener?.onClickIcon(position, name)
            }
        }
    }

    /**
     * Can hold an out-of-range value after setIconListAndDefaultSelect; the range checks then skip
     * clearing it.
     */
    private var lastSelectIndex = 0

    /**
     * 设置数据已经预设数据，值为之前保存的位置，然后刷新数据
     */
    fun setIconListAndDefaultSelect(itemList: List<String>, preSelectPos: Int = 0, notCallback : Boolean = false) {
        // This check runs even when notCallback is true, so a listener is required before every
        // data load.
        if (mIconClickListener == null) {
            throw NullPointerException("mIconClickListener == null，在设置数据前，请务必先设置监听事件，确保第一次设置的预选数据回调回去得到执行")
        }
        lastSelectIndex = preSelectPos
        val listIconGroup = ArrayList<IconItemBean>()
        // Only the row whose index equals preSelectPos is marked. With three items and
        // preSelectPos 1, the flags are false, true, false.
        for (i in itemList.indices) {
            listIconGroup.add(IconItemBean(itemList[i], i == preSelectPos))
        }
        adapter.setList(listIconGroup)
        if (notCallback) return
        // No callback when preSelectPos is outside itemList, including on an empty
        // list.
        if (lastSelectIndex < 0 || lastSelectIndex >= listIconGroup.size) return
        mIconClickListener?.onClickIcon(lastSelectIndex, listIconGroup[lastSelectIndex].name)
    }

    /**
     * 用于选择指定的item
     */
    fun setSelectItem(position: Int, isNeedCallback: Boolean = false) {
        // Positions outside the data are ignored and the selection stays as it was. Unlike a
        // click, the target row is always set to selected rather than toggled.
        if (position >= 0 && position < adapter.data.size) {
            if (lastSelectIndex >= 0 && lastSelectIndex < adapter.data.size) {
                adapter.data[lastSelectIndex].isSelect = false
                adapter.notifyItemChanged(lastSelectIndex)
            }
            adapter.data[position].isSelect = true
            adapter.notifyItemChanged(position)
            lastSelectIndex = position
            if (isNeedCallback) {
                mIconClickListener?.onClickIcon(position, adapter.data[lastSelectIndex].name)
            }
        }
    }

    private var mIconClickListener: OnIconClickListener? = null
    interface OnIconClickListener {
        fun onClickIcon(position: Int, name: String)
    }

    fun setOnIconClickListener(mIconClickListener: OnIconClickListener) {
        this.mIconClickListener = mIconClickListener
    }

    /**
     * recyclerview 适配器
     */
    inner class IconAdapter : BaseQuickAdapter<IconItemBean, BaseViewHolder>(R.layout.item_select_option_grid_small_view) {
        /**
         * Selection is shown only through the RTextView's selected state, so every change to
         * isSelect needs notifyItemChanged before the row redraws.
         */
        override fun convert(holder: BaseViewHolder, item: IconItemBean) {
            val text = holder.getView<RTextView>(R.id.tv_icon)
            text.text = item.name
            text.isSelected = item.isSelect
        }
    }


    data class IconItemBean(var name: String = "", var isSelect: Boolean = false)
}
