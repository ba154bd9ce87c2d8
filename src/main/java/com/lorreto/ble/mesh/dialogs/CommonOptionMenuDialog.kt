/*
 * Shows a list of string-resource menu rows in an anchorable free dialog and reports the tapped
 * row. Callers chain the setters, which only store values in fields or in the dialog config, then
 * call show(). show() adds the fragment under its class simple name when a manager was supplied
 * and its state is not saved. initView then turns the stored widths into dialog config, wires the
 * RecyclerView with one item binder and loads the stored rows. A row tap passes that row to the
 * listener and then dismisses the dialog.
 */
package com.lorreto.ble.mesh.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogCommonOptionMenuBinding
import com.lorreto.ble.mesh.databinding.ItemCommonManagerMenuBinding

/**
 * Builder-style option menu shown through the FragmentManager given here. Setters must run before
 * show(), because initView reads the width fields and the list only once. The default gives the
 * fragment manager the no-argument constructor it rebuilds the dialog with after a rotation; the
 * rebuilt dialog has no rows or listener.
 */
class CommonOptionMenuDialog(private val fragmentManager: FragmentManager? = null) :
    BaseFreeDialogFragment<DialogCommonOptionMenuBinding>() {

    private val adapter: BaseBinderAdapter = BaseBinderAdapter()
    private var mSelectListener: ActionListener? = null
    /**
     * Rows are kept here between setList and initView, which hands them to the adapter.
     */
    private val data: MutableList<CommonOptionMenuBean> = ArrayList()
    private var dialogWidth: Int = 0
    private var dialogMinWidth: Int = 0

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCommonOptionMenuBinding {
        return DialogCommonOptionMenuBinding.inflate(inflater, container, false)
    }

    override fun initView(binding: DialogCommonOptionMenuBinding) {
        // A nonzero minimum width wins. With setDialogMinWidth(200) and setDialogWidth(300), only
        // minWidth 200 is set and 300 is ignored. Otherwise fixWidth gets dialogWidth, or the
        // tablet or phone dimension while dialogWidth is still zero.
        if (dialogMinWidth != 0) {
            getDialogConfig().minWidth = dialogMinWidth
        } else {
            getDialogConfig().fixWidth =
                if (dialogWidth == 0) (if (MineApp.isTablet) resources.getDimension(R.dimen.size_p309) else resources.getDimension(
                    R.dimen.size309
                )).toInt() else dialogWidth
        }
        adapter.addItemBinder(CommonOptionMenuBean::class.java, CommonOptionMenuListBinder())
        binding.rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rv.adapter = adapter
        // The lambda's adapter parameter shadows the field. Position indexes its data, which holds
        // only CommonOptionMenuBean rows, so the cast holds.
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as CommonOptionMenuDialog.CommonOptionMenuBean
            mSelectListener?.onSelect(item)
            dismiss()
        }
        adapter.setList(data)
    }

    fun setOnActionListener(mSelectListener: ActionListener): CommonOptionMenuDialog {
        this.mSelectListener = mSelectListener
        return this
    }

    /**
     * Replaces the stored rows with the given list's elements, so later changes to the caller's
     * list do not reach the dialog.
     */
    fun setList(data: List<CommonOptionMenuBean>): CommonOptionMenuDialog {
        this.data.clear()
        this.data.addAll(data)
        return this
    }


    /**
     * 弹窗的宽度
     *
     * @param dialogWidth
     * @return dialog
     */
    fun setDialogWidth(dialogWidth: Int): CommonOptionMenuDialog {
        this.dialogWidth = dialogWidth
        return this
    }

    /**
     * 弹窗的的最小宽度
     *
     * @param minWidth
     * @return dialog
     */
    fun setDialogMinWidth(minWidth: Int): CommonOptionMenuDialog {
        dialogMinWidth = minWidth
        return this
    }


    /**
     * 弹窗位置的参照物
     *
     * @param anchorView
     * @return dialog
     */
    fun setAnchorView(anchorView: View): CommonOptionMenuDialog {
        setAnchor(anchorView)
        return this
    }

    /**
     * 弹窗位置的参照物
     *
     * @param anchorGravity 位置
     * @param offsetX       x轴偏移
     * @param offsetY       y轴偏移
     * @return dialog
     */
    fun setAnchorConfig(anchorGravity: Int, offsetX: Int = 0, offsetY: Int = 0): CommonOptionMenuDialog {
        getDialogConfig().anchorGravity = anchorGravity
        getDialogConfig().offsetX = offsetX
        getDialogConfig().offsetY = offsetY
        return this
    }

    fun show(): CommonOptionMenuDialog {
        // A null manager makes the comparison false, so show() does nothing. A saved-state or
        // destroyed manager also skips showing.
        if (fragmentManager?.isStateSaved == false && !fragmentManager.isDestroyed) {
            show(fragmentManager, javaClass.simpleName)
        }
        return this
    }

    /**
     * nameRes must be a string resource id, because the row binder passes it to getString.
     */
    data class CommonOptionMenuBean(
        var nameRes: Int
    )

    interface ActionListener {
        fun onSelect(data: CommonOptionMenuBean)
    }

    class CommonOptionMenuListBinder : QuickViewBindingItemBinder<CommonOptionMenuBean, ItemCommonManagerMenuBinding>() {
        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemCommonManagerMenuBinding {
            return ItemCommonManagerMenuBinding.inflate(layoutInflater, parent, false)
        }

        override fun convert(holder: BinderVBHolder<ItemCommonManagerMenuBinding>, data: CommonOptionMenuBean) {
            holder.viewBinding.apply {
                tvName.text = context.getString(data.nameRes)
                val margin = if (MineApp.isTablet) context.resources.getDimension(R.dimen.size_p8) else context.resources.getDimension(
                    R.dimen.size8
                )
                // Clones the row's current constraints and makes icon and name a packed chain
                // between parent start and end. The pair is centered as a group and follows layout
                // direction.
                val set = ConstraintSet()
                set.clone(root)
                set.createHorizontalChainRtl(
                    ConstraintSet.PARENT_ID, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.END,
                    intArrayOf(ivIcon.id, tvName.id), null,
                    ConstraintSet.CHAIN_PACKED
                )
                // Puts the tablet or phone gap between icon and name. If the icon is gone, the
                // start margin becomes 0, so the name stays centered without the gap.
                set.connect(tvName.id, ConstraintSet.START, ivIcon.id, ConstraintSet.END, margin.toInt())
                set.setGoneMargin(tvName.id, ConstraintSet.START, 0)
                set.applyTo(root)
            }
        }
    }
}
