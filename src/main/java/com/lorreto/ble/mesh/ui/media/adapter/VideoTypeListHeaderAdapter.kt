/*
 * Shows a header holding a horizontal list of video types and can slowly scroll that list on the
 * main thread. Binding an empty or null list hides both the header and the list. A non-empty list
 * gets a fresh VideoTypeListAdapter, whose click positions are reduced modulo the type count
 * before reaching clickVideoType. startAutoScroll and stopAutoScroll start and end a
 * self-reposting runnable that scrolls the list of the most recently bound holder.
 */
package com.lorreto.ble.mesh.ui.media.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.lorreto.ble.mesh.bean.guide.VideoTypeInfo
import com.lorreto.ble.mesh.databinding.HeaderVideoGuideVideoTypeListBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible

class VideoTypeListHeaderAdapter(val clickVideoType: (pos: Int) -> Unit) :
    BaseSingleItemAdapter<MutableList<VideoTypeInfo>, VideoTypeListHeaderAdapter.VH>() {

    /**
     * Set only by a non-empty bind; the scroll loop reads it, and while it is null the loop keeps
     * reposting without scrolling anything.
     */
    private var currentHolder: VH? = null

    private val handler = Handler(Looper.getMainLooper())

    // Scrolls the type list one pixel every 38 ms while running
    private val scrollRunnable = object : Runnable {
        override fun run() {
            currentHolder?.binding?.rvVideoSort?.let {
                it.scrollBy(1, 0)
            }
            // Reposting itself keeps the loop alive until stopAutoScroll removes it from the
            // handler.
            handler.postDelayed(this, 38)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, item: MutableList<VideoTypeInfo>?) {
        if (item.isNullOrEmpty()) {
            holder.binding.clLightingGuideHeader.gone()
            holder.binding.rvVideoSort.gone()
        } else {
            holder.binding.clLightingGuideHeader.visible()
            holder.binding.rvVideoSort.visible()
            currentHolder = holder
            holder.binding.rvVideoSort.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            val adapter = VideoTypeListAdapter()
            holder.binding.rvVideoSort.adapter = adapter
            // Positions past the type count come from the looping list, e.g. position 7 with 5
            // types reports 2.
            adapter.setOnItemClickListener { _, _, pos ->
                val newPostion = pos % adapter.items.size
                clickVideoType(newPostion)
            }
            adapter.submitList(item)
        }
    }

    class VH(
        parent: ViewGroup,
        val binding: HeaderVideoGuideVideoTypeListBinding = HeaderVideoGuideVideoTypeListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    fun startAutoScroll() {
        handler.post(scrollRunnable)
    }

    fun stopAutoScroll() {
        // Removes every pending post of the runnable, so a single call ends the loop.
        handler.removeCallbacks(scrollRunnable)
    }
}
