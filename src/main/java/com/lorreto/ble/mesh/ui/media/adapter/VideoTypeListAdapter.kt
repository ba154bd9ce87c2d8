/*
 * Binds video types to horizontal list cells that show an image and a name. With more than four
 * types it reports Int.MAX_VALUE items and maps each position back onto the real list with a
 * modulo, so the list can keep scrolling with no end. With four or fewer, the count is the list
 * size and positions equal indexes.
 */
package com.lorreto.ble.mesh.ui.media.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter4.BaseQuickAdapter
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.guide.VideoTypeInfo
import com.lorreto.ble.mesh.databinding.ItemVideoSortBinding
import com.lorreto.ble.mesh.ktx.logD

class VideoTypeListAdapter : BaseQuickAdapter<VideoTypeInfo, VideoTypeListAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    // More than four types: report an endless count so the list loops
    override fun getItemCount(items: List<VideoTypeInfo>): Int {
        return if (items.size > 4) {
            Int.MAX_VALUE
        } else {
            items.size
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: VideoTypeInfo?) {
        // Binding reads the adapter's own items rather than the item argument; e.g. with 6 types,
        // position 13 binds type 1 (13 % 6). An empty list reports a count of 0, so no binding
        // happens for it.
        val newPostion = position % this@VideoTypeListAdapter.items.size
        logD("videoGuide", "img,newPos = $newPostion, position=$position")
        val builder: LazyHeaders.Builder = LazyHeaders.Builder()
        builder.addHeader("Referer", "https://www.media-host.example")

        val url = this@VideoTypeListAdapter.items[newPostion].imgUrl ?: ""
        // The same type image serves as the placeholder while loading and as the fallback on
        // error.
        Glide.with(MineApp.getAppContext())
            .load(GlideUrl(url, builder.build()))
            .error(R.drawable.video_type_temp)
            .placeholder(R.drawable.video_type_temp)
            .dontAnimate()
            .into(holder.binding.ivSortImg)
        holder.binding.tvSortName.text = this@VideoTypeListAdapter.items[newPostion].typeName
    }

    class VH(
        parent: ViewGroup,
        val binding: ItemVideoSortBinding = ItemVideoSortBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
