/*
 * Binds video records to list rows, each holding an embedded video player, a title, a favourites
 * count and a favourite icon. For each row it loads the cover into the player's poster through
 * Glide with an extra header. It also sets the player up with a proxied stream URL and the
 * JZMediaExo media class. A ClickUi object gives the player the owner's fragment manager and
 * reports control toggles and starts back to the owner, whose onStartVideo callback receives the
 * record's id.
 */
package com.lorreto.ble.mesh.ui.media.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JZDataSource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter4.BaseQuickAdapter
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.guide.VideoRecordInfo
import com.lorreto.ble.mesh.databinding.ItemVideoShowBinding
import com.lorreto.ble.mesh.ui.media.helper.JZMediaExo
import com.lorreto.ble.mesh.ui.media.view.CustomJzvdStd

class VideoListAdapter(val outSideFragmentManager: FragmentManager, val onStartVideo: (id: Int) -> Unit) :
    BaseQuickAdapter<VideoRecordInfo, VideoListAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: VideoRecordInfo?) {
        item ?: return

        if (!TextUtils.isEmpty(item.videoCoverUrl)) {
            val headers = LazyHeaders.Builder()
                .addHeader("Referer", "https://www.media-host.example").build()
            val glideUrl = GlideUrl(item.videoCoverUrl, headers)

            // Clearing first cancels any load still pending for this recycled poster, so an
            // earlier row's cover cannot arrive after the new one; with an empty cover URL the
            // poster is left as it is.
            Glide.with(context).clear(holder.binding.customVideo.posterImageView)
            Glide.with(context).load(glideUrl).into(holder.binding.customVideo.posterImageView)
        }

        val proxy = MineApp.getVideoCacheProxy(context)
        // The player receives the URL returned by the app's cache proxy instead of the raw video
        // URL.
        val proxyPath: String = proxy.getProxyUrl(item.videoUrl)

        val data = JZDataSource(proxyPath, item.title?.mainTitle ?: "")

        holder.binding.customVideo.setUp(
            data,
            0,
            JZMediaExo::class.java
        )
        holder.binding.customVideo.posterImageView.scaleType = ImageView.ScaleType.FIT_XY
        holder.binding.customVideo.setClickUi(object : CustomJzvdStd.ClickUi {
            override fun getFragmentManager(): FragmentManager {
                return outSideFragmentManager
            }

            override fun onClickUiToggle() {
                // Stores this row's current adapter position in app-wide state whenever the
                // player's controls are toggled.
                MineApp.currentVideoPosition = holder.layoutPosition
            }

            override fun onStartVideo() {
                this@VideoListAdapter.onStartVideo(item.id)
            }

        })

        item.title?.let { holder.binding.tvVideoTitle.text = it.mainTitle }
        item.preference?.let {
            // Favourites below zero show as 0, below 10000 as the plain number, and from 10000 up
            // as the count divided by 10000 with two decimals plus W+, e.g. 25600 gives 2.56W+.
            holder.binding.tvCollectNumber.text = if (it.favoritesCount < 10000) {
                if (it.favoritesCount < 0) {
                    "0"
                } else {
                    it.favoritesCount.toString()
                }
            } else {
                (String.format("%.2f", it.favoritesCount / 10000f) + "W+")
            }
            // Play counts follow the same 10000 threshold but are not clamped at zero.
            holder.binding.customVideo.setPlayNumber(if (it.displayCount < 10000) {
                it.displayCount.toString()
            } else {
                String.format("%.2f", it.displayCount / 10000f) + "W+"
            })
            holder.binding.ivVideoCollect.setBackgroundResource(if (it.isFavorites) R.mipmap.ic_collected else R.mipmap.ic_no_collect)
        }
    }

    class VH(
        parent: ViewGroup,
        val binding: ItemVideoShowBinding = ItemVideoShowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
