/*
 * Supplies the pages of a looping image carousel, each a full-size, centre-cropped ImageView built
 * on demand and filled through Glide from the entry's URL, sent with an extra request header. When
 * the list is empty or no network is available, a page gets a bundled placeholder image instead,
 * and the same image is Glide's error image.
 */
package com.lorreto.ble.mesh.ui.media.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.guide.CarouselBean
import com.lorreto.ble.mesh.util.NetworkUtil
import com.jude.rollviewpager.RollPagerView
import com.jude.rollviewpager.adapter.LoopPagerAdapter

class CarouselAdapter(viewPager: RollPagerView, private val imgUrlList: MutableList<CarouselBean>) :
    LoopPagerAdapter(viewPager) {
    // With no data, three placeholder pages are shown
    override fun getRealCount(): Int {
        return if (imgUrlList.isEmpty()) 3 else imgUrlList.size
    }

    override fun getView(container: ViewGroup, position: Int): View {
        val imageView = ImageView(container.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Both checks run for each page as it is built, so pages created after connectivity
        // changes take the other branch.
        if (imgUrlList.isEmpty() || !NetworkUtil.isNetworkAvailable(MineApp.getAppContext())) {
            imageView.setImageResource(R.drawable.video_roll_temp)
        } else {
            val builder: LazyHeaders.Builder = LazyHeaders.Builder()
            builder.addHeader("Referer", "https://www.media-host.example")
            // The position indexes the list directly, and a null URL is passed on as an empty
            // string.
            val url = imgUrlList[position].url ?: ""
            Glide.with(container.context)
                .load(GlideUrl(url, builder.build()))
                .error(R.drawable.video_roll_temp)
                .dontAnimate()
                .into(imageView)
        }
        return imageView
    }
}
