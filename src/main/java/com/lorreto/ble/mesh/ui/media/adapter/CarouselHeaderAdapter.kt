/*
 * Wraps the carousel as a single-item list header whose one data item is the whole list of
 * carousel entries. Binding hands that list to a new CarouselAdapter on the roll pager, and page
 * clicks are mapped back to an entry and passed to clickCarousel.
 */
package com.lorreto.ble.mesh.ui.media.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.lorreto.ble.mesh.bean.guide.CarouselBean
import com.lorreto.ble.mesh.databinding.HeaderVideoGuideCarouselBinding

class CarouselHeaderAdapter(val clickCarousel: (item: CarouselBean) -> Unit) :
    BaseSingleItemAdapter<MutableList<CarouselBean>, CarouselHeaderAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, item: MutableList<CarouselBean>?) {
        item ?: return
        val carouselAdapter = CarouselAdapter(holder.binding.rollPage, item)
        holder.binding.rollPage.adapter = carouselAdapter
        // With an empty list the pager shows placeholder pages that have no entry behind them, so
        // their clicks are ignored.
        holder.binding.rollPage.setOnItemClickListener { position ->
            if (item.isNotEmpty()) {
                clickCarousel(item[position])
            }
        }
    }

    class VH(
        parent: ViewGroup,
        val binding: HeaderVideoGuideCarouselBinding = HeaderVideoGuideCarouselBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
