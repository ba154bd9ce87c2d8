/*
 * Binds StudioProjectBean rows, showing the title, a list or diagram icon, and the selection state
 * through root isSelected, font, text colour and a check mark. The full convert sets everything.
 * The payload convert calls the base first and then, when payloads exist, refreshes only the
 * selection views, so a selection change can be pushed without redoing the title and icon.
 * sharedDataVM supplies the style for demo projects only.
 */
package com.lorreto.ble.mesh.ui.home.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ItemStudioProjectBinding
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ui.home.bean.StudioProjectBean
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel

class StudioProjectListBinder(val sharedDataVM: SharedDataViewModel) :
    QuickViewBindingItemBinder<StudioProjectBean, ItemStudioProjectBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int,
    ): ItemStudioProjectBinding {
        val binding = ItemStudioProjectBinding
            .inflate(layoutInflater, parent, false)
        return binding


    }

    override fun convert(
        holder: BinderVBHolder<ItemStudioProjectBinding>,
        data: StudioProjectBean,
    ) {
        holder.viewBinding.tvStudioProjectName.text = data.projectBean.title
        holder.viewBinding.root.isSelected=data.isSelect
        // Demo projects take sharedDataVM.currentUseStyle, and other projects pick diagram_style
        // or normal_style from isDiagramProject. Only the exact string "normal_style" gets the
        // list icon, so any other value from currentUseStyle shows the diagram icon.
        val style =  if (data.projectBean.isDemoProject) sharedDataVM.currentUseStyle
        else if (data.projectBean.isDiagramProject) "diagram_style" else "normal_style"
        holder.viewBinding.ivIcon.setImageDrawable(
            ContextCompat.getDrawable(context, if (style=="normal_style") R.drawable.ic_list_type_studio else R.drawable.ic_diagram_type_studio))
        setProjectNameStyle(holder.viewBinding,data,false)
    }


    override fun convert(
        holder: BinderVBHolder<ItemStudioProjectBinding>,
        data: StudioProjectBean,
        payloads: List<Any>,
    ) {
        super.convert(holder, data, payloads)
        // Payload contents are not inspected; any non-empty list refreshes only isSelected and the
        // name style.
        if (payloads.isNotEmpty()){
            holder.viewBinding.root.isSelected=data.isSelect
            setProjectNameStyle(holder.viewBinding,data,true)
        }
    }

    /**
     * The payload parameter is not read, and the result depends only on data.isSelect. A selected
     * row gets medium sans-serif, company yellow and the check icon. An unselected row gets plain
     * sans-serif and the theme text colour, and its check image is cleared so a recycled row does
     * not keep it.
     */
    private fun setProjectNameStyle(viewbinding: ItemStudioProjectBinding,data: StudioProjectBean,payload:Boolean){
        viewbinding.tvStudioProjectName.typeface = if (data.isSelect)
            Typeface.create("sans-serif-medium", Typeface.NORMAL)
        else
            Typeface.create("sans-serif", Typeface.NORMAL)
        if (data.isSelect) {
            viewbinding.tvStudioProjectName.setTextColor(ContextCompat.getColor(context, R.color.color_yellow_company));
            viewbinding.ivProjectCheck.setImageDrawable( ContextCompat.getDrawable(context, R.drawable.ic_check_on));
        } else {
            viewbinding.tvStudioProjectName.setTextColor(context.findThemeDynamicColor(R.attr.dynamicTextColor))
            viewbinding.ivProjectCheck.setImageDrawable(null);
        }
    }
}
