/*
 * Shows a country-code picker list built on PyAdapter that mixes letter section headers with
 * country rows. After the entities are organized, organizeEntitiesCompleted tags each Country as
 * Top, Bottom, both or Middle, depending on whether a LetterEntity sits directly before or after
 * it. onBindHolder then turns that tag into margins and corner radii, so each letter group is
 * drawn as one card. Headers and rows get separate holders, and tapping a row hands its Country to
 * callback.
 */
package com.lorreto.ble.mesh.ui.login.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ItemPickCountryCodeBinding
import com.lorreto.ble.mesh.databinding.ItemPickCountryCodeSectionBinding
import com.lorreto.ble.mesh.skin.ThemeAttributeResolveHelper
import com.noober.background.drawable.DrawableCreator
import com.sahooz.library.countrypicker.Country
import com.sahooz.library.countrypicker.LetterEntity
import com.sahooz.library.countrypicker.PickCountryCallback
import com.sahooz.library.countrypicker.PyAdapter
import com.sahooz.library.countrypicker.PyEntity
import com.sahooz.library.countrypicker.utils.CoverUtil

class PickCountryCodeAdapter(
    private val context: Context,
    entities: MutableList<out PyEntity>
) : PyAdapter<RecyclerView.ViewHolder>(entities, '#') {

    /**
     * Read when a row is tapped, not when it is bound, so it can be set or replaced after binding;
     * while it is null, taps do nothing.
     */
    var callback: PickCountryCallback? = null

    // Marks where each country sits inside its letter group once the list is organized
    override fun organizeEntitiesCompleted() {
        for (country in entityList) {
            if (country !is Country) continue

            // indexOf scans from the start for every country, so tagging costs time quadratic in
            // the list length.
            val position = entityList.indexOf(country)
            // A neighbour outside the list is null, which is not a LetterEntity, so the first and
            // last rows count as having no header on that side.
            val prevEntity =
                if (position > 0) entityList[position - 1] as PyEntity else null
            val nextEntity =
                if (position < entityList.size - 1) entityList[position + 1] as PyEntity else null

            val prevLetter = prevEntity is LetterEntity
            val nextLetter = nextEntity is LetterEntity

            // Example: in [A, Albania, Algeria, B, Belgium], Albania follows a header and gets
            // Top, Algeria precedes one and gets Bottom, and a country alone between two headers
            // gets Top or Bottom combined.
            country.itemPosition = when {
                prevLetter && nextLetter -> Country.ItemPosition.Top.value or Country.ItemPosition.Bottom.value
                prevLetter -> Country.ItemPosition.Top.value
                nextLetter -> Country.ItemPosition.Bottom.value
                else -> Country.ItemPosition.Middle.value
            }

            // The last row ends its group even with no header after it, so Bottom is forced: a
            // Middle row becomes plain Bottom and a Top row gains Bottom, as Belgium does in the
            // example above.
            if (position == entityList.size - 1) {
                if (country.itemPosition == Country.ItemPosition.Middle.value) {
                    country.itemPosition = Country.ItemPosition.Bottom.value
                } else {
                    country.itemPosition =
                        country.itemPosition or Country.ItemPosition.Bottom.value
                }
            }
        }

        // Tags are set before delegating, so the superclass's completion step already sees them.
        super.organizeEntitiesCompleted()
    }

    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = ItemPickCountryCodeBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemVH(view)
    }

    override fun onCreateLetterHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = ItemPickCountryCodeSectionBinding.inflate(LayoutInflater.from(context), parent, false)
        return SectionVH(view)
    }

    override fun onBindHolder(
        holder: RecyclerView.ViewHolder,
        entity: PyEntity,
        position: Int
    ) {
        if (holder !is ItemVH) return

        val country = entity as Country
        // Tablets use a different vertical gap and no side inset or corner radius, so their rows
        // have square corners.
        val topMargin =
            if (MineApp.isTablet) context.resources.getDimension(R.dimen.size_p10).toInt() else context.resources.getDimension(R.dimen.size10).toInt()
        val viewMargin =
            if (MineApp.isTablet) 0 else context.resources.getDimension(R.dimen.sizes16).toInt()
        val radius =
            if (MineApp.isTablet) 0f else context.resources.getDimension(R.dimen.size10)
        // A fresh background is built on every bind from the theme's card and pressed colours, so
        // a recycled view never keeps the previous row's shape.
        val drawable = DrawableCreator.Builder()
            .setPressedSolidColor(
                ThemeAttributeResolveHelper.resolveAttribute(context, R.attr.dynamicCardPressColor),
                ThemeAttributeResolveHelper.resolveAttribute(context, R.attr.dynamicCardColor)
            )
        // Values are matched exactly, so a combined Top-and-Bottom tag reaches only its own
        // branch, and Middle rows fall to else with gaps above and below but no radius. Every
        // branch sets all four margins because holders are recycled, and reassigning layoutParams
        // makes the view apply the change.
        when (country.itemPosition) {
            Country.ItemPosition.Top.value -> {
                (holder.binding.clContent.layoutParams as FrameLayout.LayoutParams).apply {
                    this.topMargin = topMargin
                    this.bottomMargin = 0
                    this.leftMargin = viewMargin
                    this.rightMargin = viewMargin
                }.let {
                    holder.binding.clContent.layoutParams = it
                }
                // Top and Bottom pass the radius to opposite argument pairs, and a one-row group
                // rounds all four corners.
                drawable.setCornersRadius(0f, 0f, radius, radius)
            }
            Country.ItemPosition.Bottom.value -> {
                (holder.binding.clContent.layoutParams as FrameLayout.LayoutParams).apply {
                    this.topMargin = 0
                    this.bottomMargin = topMargin
                    this.leftMargin = viewMargin
                    this.rightMargin = viewMargin
                }.let {
                    holder.binding.clContent.layoutParams = it
                }
                drawable.setCornersRadius(radius, radius, 0f, 0f)
            }
            Country.ItemPosition.Top.value or Country.ItemPosition.Bottom.value -> {
                (holder.binding.clContent.layoutParams as FrameLayout.LayoutParams).apply {
                    this.topMargin = topMargin
                    this.bottomMargin = topMargin
                    this.leftMargin = viewMargin
                    this.rightMargin = viewMargin
                }.let {
                    holder.binding.clContent.layoutParams = it
                }
                drawable.setCornersRadius(radius, radius, radius, radius)
            }
            else -> {
                (holder.binding.clContent.layoutParams as FrameLayout.LayoutParams).apply {
                    this.topMargin = topMargin
                    this.bottomMargin = topMargin
                    this.leftMargin = viewMargin
                    this.rightMargin = viewMargin
                }.let {
                    holder.binding.clContent.layoutParams = it
                }
            }
        }
        holder.itemView.background = drawable.build()
        // Adding to an empty string turns the emoji result into text.
        holder.binding.tvFlag.text = "" + CoverUtil.localeToEmoji(country.locale)
        holder.binding.tvName.text = country.name
        holder.binding.tvCode.text = "+${country.code}"

        // The listener captures this row's country, so each rebind replaces it with the current
        // one.
        holder.itemView.setOnClickListener {
            callback?.onPick(country)
        }
    }

    override fun onBindLetterHolder(
        holder: RecyclerView.ViewHolder,
        entity: LetterEntity,
        position: Int
    ) {
        if (holder !is SectionVH) return
        holder.binding.tv.text = entity.letter.uppercase()
    }

    class ItemVH(val binding: ItemPickCountryCodeBinding) : RecyclerView.ViewHolder(binding.root)
    class SectionVH(val binding: ItemPickCountryCodeSectionBinding) :
        RecyclerView.ViewHolder(binding.root)

}
