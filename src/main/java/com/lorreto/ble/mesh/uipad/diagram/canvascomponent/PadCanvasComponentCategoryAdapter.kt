/*
 * Shows component categories as selectable text rows and reports taps to the supplied
 * ItemListener. Each row's selected state and text come straight from its
 * PadComponentCategoryBean. The adapter never changes isSelected itself, so the listener's owner
 * has to update the beans and notify the adapter for the highlight to move.
 */
package com.lorreto.ble.mesh.uipad.diagram.canvascomponent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorreto.ble.mesh.databinding.ItemPadCanvasComponentCategoryBinding
import com.lorreto.ble.mesh.uipad.diagram.bean.PadComponentCategoryBean

class PadCanvasComponentCategoryAdapter(
    val data: List<PadComponentCategoryBean>,
    private val itemListener: ItemListener
) : RecyclerView.Adapter<PadCanvasComponentCategoryAdapter.CategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder.from(parent)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = data[position]
        holder.binding.tv.isSelected = item.isSelected
        holder.binding.tv.text = item.name
        // The listener receives the position and bean captured at bind time, so they match the
        // list only while rows are rebound after data changes.
        holder.binding.tv.setOnClickListener {
            itemListener.onItemClick(it, position, item)
        }
    }

    class CategoryViewHolder(
        val context: Context,
        val binding: ItemPadCanvasComponentCategoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Inflates without attaching to the parent, leaving RecyclerView to add the view
             * itself.
             */
            fun from(parent: ViewGroup): CategoryViewHolder {
                return CategoryViewHolder(
                    parent.context,
                    ItemPadCanvasComponentCategoryBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }

    }

    interface ItemListener {
        fun onItemClick(view: View, position: Int, bean: PadComponentCategoryBean)
    }

}
