/*
 * Takes a list of image addresses and builds each row in code as a bare ImageView, which Glide
 * then fills from that row's address.
 */
package com.lorreto.ble.mesh.ui.media.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.lorreto.ble.mesh.R

/** The grid of a video's lighting-setup pictures, one square image each. */
class LightGuideAdapter(private val mContext: Context, imgUrls: List<String>) :
    BaseQuickAdapter<String, QuickViewHolder>(imgUrls) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // Each row is full width and as tall as the size_p102 dimension, and CENTER_CROP fills
        // that box without distortion by cutting off what overflows.
        val size = parent.resources.getDimensionPixelSize(R.dimen.size_p102)
        val imageView = ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return QuickViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        // The cast holds because onCreateViewHolder makes the ImageView itself the item view.
        Glide.with(mContext).load(item).into(holder.itemView as ImageView)
    }
}
