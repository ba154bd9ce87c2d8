/*
 * Shows a single-choice list dialog whose options are copied in by setList and bound to a
 * RecyclerView through CommonOptionCheckBinder when initView runs. Options and listener must be
 * set before show(), because initView reads optionList only while the view is built. A tap leaves
 * only the tapped bean checked, reports it through ActionListener.onChecked, redraws the list and
 * dismisses. On dismissal the listener hears doBeforeDismiss before the base dismissal runs and
 * onDismiss after it.
 */
package com.lorreto.ble.mesh.dialogs

import android.content.DialogInterface
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogCommonOptionCheckBinding
import com.lorreto.ble.mesh.databinding.ItemCommonOptionCheckBinding
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor

/**
 * The manager is held from construction because show() takes no arguments; the dialog is always
 * added to this manager. The default gives the fragment manager the no-argument constructor it
 * rebuilds the dialog with after a rotation; the rebuilt dialog has no options or listener.
 */
class CommonOptionCheckDialog(private val fragmentManager: FragmentManager? = null) :
    BaseFreeDialogFragment<DialogCommonOptionCheckBinding>() {
    private var mActionListener: ActionListener? = null
    private val commonOptionCheckAdapter: BaseBinderAdapter = BaseBinderAdapter()
    /**
     * Holds its own list, so later changes to the caller's list are not seen, but the beans are
     * the caller's objects and a tap changes their isChecked in place.
     */
    private val optionList  = mutableListOf<CommonOptionCheckBean>()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCommonOptionCheckBinding {

        return DialogCommonOptionCheckBinding.inflate(inflater, container, false)
    }

    override fun initView(binding: DialogCommonOptionCheckBinding) {
        val dialog = this
        // The fixed width comes from a tablet-specific or a phone dimension, picked by
        // MineApp.isTablet.
        dialogConfig.fixWidth =
            if (MineApp.isTablet) resources.getDimension(R.dimen.size_p159)
                .toInt() else resources.getDimension(R.dimen.size159).toInt()
        commonOptionCheckAdapter.addItemBinder(CommonOptionCheckBean::class.java, CommonOptionCheckBinder())
        binding.optionList.layoutManager = LinearLayoutManager(context)
        binding.optionList.adapter = commonOptionCheckAdapter
        // Every bean is cleared and only the tapped one is set: with A checked and C tapped, A
        // becomes false and C true, then onChecked(C) fires before the redraw and the dismissal.
        commonOptionCheckAdapter.setOnItemClickListener { adapter, _, position ->
            for (bean in adapter.data) {
                (bean as CommonOptionCheckBean).isChecked = false
            }
            val data = adapter.data[position] as CommonOptionCheckBean
            data.isChecked = true
            mActionListener?.onChecked(data)
            // A full refresh rebinds every row through the no-payload convert, so the old row
            // loses its check styling too.
            adapter.notifyDataSetChanged()
            dialog.dismiss()
        }
        commonOptionCheckAdapter.setList(optionList)
        // indexOfFirst returns -1 when nothing is checked, so no scroll happens; when several are
        // checked, the first one is used.
        val selectedIndex = optionList.indexOfFirst { it.isChecked }
        if (selectedIndex >= 0) binding.optionList.smoothScrollToPosition(selectedIndex)
    }

    fun setOnActionListener(mActionListener: ActionListener): CommonOptionCheckDialog {
        this.mActionListener = mActionListener
        return this
    }

    fun setList(optionList: List<CommonOptionCheckBean>): CommonOptionCheckDialog {
        this.optionList.clear()
        this.optionList.addAll(optionList)
        return this
    }

    fun show(): CommonOptionCheckDialog {
        // Showing is skipped with no manager, once its state is saved (committing then would
        // throw) or after it is destroyed; the dialog is returned either way so calls can chain.
        if (fragmentManager?.isStateSaved == false && !fragmentManager.isDestroyed) {
            show(fragmentManager, this::class.java.simpleName)
        }
        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Order matters to listeners: doBeforeDismiss runs while the fragment is still attached,
        // onDismiss after the base class has handled the dismissal.
        mActionListener?.doBeforeDismiss()
        super.onDismiss(dialog)
        mActionListener?.onDismiss()
    }

    /**
     * The fields are vars because the click handler flips isChecked on the shared bean rather than
     * copying it.
     */
    data class CommonOptionCheckBean(var id: Long = 0, var name: String = "", var isChecked: Boolean = false)

    class CommonOptionCheckBinder :
        QuickViewBindingItemBinder<CommonOptionCheckBean, ItemCommonOptionCheckBinding>() {

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemCommonOptionCheckBinding {
            return ItemCommonOptionCheckBinding.inflate(layoutInflater, parent, false)
        }

        override fun convert(holder: BinderVBHolder<ItemCommonOptionCheckBinding>, data: CommonOptionCheckBean) {
            holder.viewBinding.tvName.text = data.name
            // The root's selected state follows isChecked so selector backgrounds in the row
            // layout can reflect it.
            holder.viewBinding.root.isSelected = data.isChecked
            setProjectNameStyle(holder.viewBinding, data, false)
        }

        override fun convert(
            holder: BinderVBHolder<ItemCommonOptionCheckBinding>,
            data: CommonOptionCheckBean,
            payloads: List<Any>
        ) {
            super.convert(holder, data, payloads)
            // With a non-empty payload only the selection and style are refreshed; the name text
            // keeps its earlier binding.
            if (payloads.isNotEmpty()) {
                holder.viewBinding.root.isSelected = data.isChecked
                setProjectNameStyle(holder.viewBinding, data, true)
            }
        }

        private fun setProjectNameStyle(
            viewbinding: ItemCommonOptionCheckBinding,
            data: CommonOptionCheckBean,
            payload: Boolean
        ) {
            // Recycled rows keep their old look, so both branches set every styled property: the
            // face, the colour and the icon, with the icon removed when the row is unchecked.
            viewbinding.tvName.typeface =
                if (data.isChecked) Typeface.create("sans-serif-medium", Typeface.NORMAL) else Typeface.create(
                    "sans-serif",
                    Typeface.NORMAL
                )
            if (data.isChecked) { //选中
                viewbinding.tvName.setTextColor(ContextCompat.getColor(context!!, R.color.color_yellow_company))
                viewbinding.ivCheck.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_check_on))
            } else {
                viewbinding.tvName.setTextColor(context!!.findThemeDynamicColor(R.attr.dynamicTextColor))
                viewbinding.ivCheck.setImageDrawable(null)
            }
        }
    }

    /**
     * All three methods lack bodies, so every implementer must supply onChecked, doBeforeDismiss
     * and onDismiss.
     */
    interface ActionListener {
        fun onChecked(item: CommonOptionCheckBean)
        fun doBeforeDismiss()
        fun onDismiss()
    }
}
