/*
 * Drives a horizontal light-source picker that snaps one item to the centre and highlights it.
 * With more than three types, the adapter reports Int.MAX_VALUE items and maps each position back
 * to the list with modulo, so the list scrolls as an endless loop; with three or fewer types, each
 * appears once. bindRecyclerViewScrollListener must run before rows are bound: it builds the row
 * click listener, attaches a LinearSnapHelper and updates center_index when scrolling stops. Each
 * change to center_index redraws every row and is passed on through OnWeekClickListener.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.uipad.diagram.bean.PadLightTypeInfo

class PadLightSourceAdapter(mContext: Context,data: MutableList<PadLightTypeInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var data: MutableList<PadLightTypeInfo>
    private val mContext: Context
    /**
     * Index into data of the highlighted item, compared against position % data.size during
     * binding.
     */
    private var center_index = 0
    private var mRecyclerView: RecyclerView? = null
    /**
     * Stays null until bindRecyclerViewScrollListener runs, so rows bound before that call get no
     * click handler.
     */
    private var onCenterTabPositionCallBack: View.OnClickListener? = null
     var onWeekClickListener: OnWeekClickListener? = null
     interface OnWeekClickListener {
        fun scrollMid(position: Int)
    }


     fun getCenter_index(): Int {
        return center_index
    }

    /**
     * Returns early when the index is unchanged, so repeated idle callbacks on the same item do
     * not redraw the whole list.
     */
    fun setCenter_index(center_index: Int) {
        if (center_index == this.center_index) {
            return
        }
        this.center_index = center_index
        Log.i("carlabc", "center_index:$center_index")
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.pad_item_light_source, parent, false)
        return UnionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UnionViewHolder) {
            // Maps the virtual position back into data: with 5 types, position 12 shows data[2].
            // With empty data, getItemCount returns 0, so this line is not reached.
            val index = position % data.size
            holder.itemView.setOnClickListener(onCenterTabPositionCallBack)
            holder.tv_name.text = data[index].typeName
            if (index == center_index) {
                holder.tv_name.setTextColor(mContext.resources.getColor(R.color.white))
                holder.iv_round.setBackgroundResource(R.mipmap.round_selected)
                holder.iv_image.setBackgroundResource(data[index].selectedBitmapResourceId)
            } else {
                holder.tv_name.setTextColor(mContext.resources.getColor(R.color.text_gray1))
                holder.iv_round.setBackgroundResource(R.mipmap.round_no_select)
                holder.iv_image.setBackgroundResource(data[index].bitmapResourceId)
            }
        }
    }

    override fun getItemCount(): Int {
        // For more than three items, Int.MAX_VALUE makes the list practically endless. With three
        // or fewer, the real count is used and the list does not wrap around.
        return if (data.size > 3) Int.MAX_VALUE else data.size
    }

    inner class UnionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_round: ImageView = itemView.findViewById(R.id.iv_round)
        var iv_image: ImageView = itemView.findViewById(R.id.iv_image)
        var tv_name: TextView = itemView.findViewById(R.id.tv_name)
    }

    fun bindRecyclerViewScrollListener(recyclerView: RecyclerView) {
        mRecyclerView = recyclerView
        val helper = LinearSnapHelper()
        helper.attachToRecyclerView(mRecyclerView)
        onCenterTabPositionCallBack = View.OnClickListener { it ->
            if (data.size > 3) {
                // In looping mode a tap only scrolls the tapped row by the snap helper's distance
                // to the centre. center_index is then updated by the idle-state listener below.
                val snapDistance: IntArray? = helper.calculateDistanceToFinalSnap(recyclerView.layoutManager!!, it)
                mRecyclerView!!.smoothScrollBy(snapDistance!![0], snapDistance[1])
            } else {
                // Without looping, the layout position equals the data index, so it is used
                // directly as the new centre.
                val position = mRecyclerView!!.getChildLayoutPosition(it)
                Log.i("carlabc", "position:$position")
                setCenter_index(position)
                if (onWeekClickListener != null) {
                    onWeekClickListener!!.scrollMid(position)
                }
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.layoutManager is LinearLayoutManager) {
                    val centerView: View = helper.findSnapView(recyclerView.layoutManager)!!
                    val position = recyclerView.getChildLayoutPosition(centerView)
                    // center_index is stored modulo data.size, but scrollMid receives the raw
                    // layout position, which in looping mode can be far larger than data.size.
                    setCenter_index(position % data.size)
                    Log.i("carlabc", "childLayoutPosition:$position")
                    if (onWeekClickListener != null) {
                        onWeekClickListener!!.scrollMid(position)
                    }
                }
            }
        })
    }

    init {
        this.data = data
        this.mContext = mContext
    }
}
