/*
 * Shows a list of FixtureNodeTreeBean options in a vertical RecyclerView inside a popup anchored
 * to a view. Callers chain setList, setOnActionListener and the anchor setters, then call show().
 * initView moves the buffered options into the adapter and scrolls to the first selected one. A
 * row tap asks the listener's onChecked; only on true are the selection flags rewritten and the
 * dialog dismissed. The nested binder draws each row's font weight, text colour and check icon
 * from isSelected.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modechild

import android.content.DialogInterface
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogFixtureOptionCheckBinding
import com.lorreto.ble.mesh.databinding.ItemFixtureOptionCheckBinding
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.common.decoration.SpaceDividerDecoration

/**
 * Anchored single-choice popup: tapping a row may make it the only selected option, and the dialog
 * closes only when the listener accepts it. The defaults give the fragment manager the no-argument
 * constructor it rebuilds the dialog with after a rotation; the rebuilt dialog has no anchor,
 * options or listener.
 */
class FixtureOptionCheckDialog(
    private val fragmentManager: FragmentManager? = null,
    private val tagAnchorView: View? = null
) :
    BaseFreeDialogFragment<DialogFixtureOptionCheckBinding>() {

    /**
     * Holds the options until initView hands them to the adapter, so setList must be called before
     * the dialog's view is built.
     */
    private var optionList: MutableList<FixtureNodeTreeBean> = mutableListOf()
    private val fixtureOptionCheckAdapter = BaseBinderAdapter()
    private var mActionListener: ActionListener? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFixtureOptionCheckBinding = DialogFixtureOptionCheckBinding.inflate(inflater, container, false)

    override fun initView(binding: DialogFixtureOptionCheckBinding) {
        // Tablets use a wider dimension; the float is truncated by toInt.
        dialogConfig.fixWidth = (if (MineApp.isTablet) resources.getDimension(R.dimen.size_p159)
        else resources.getDimension(R.dimen.size159)).toInt()

        // tagAnchorView is null when the fragment manager rebuilt the dialog through the default
        // constructor.
        this.setAnchor(tagAnchorView)
        this.fixtureOptionCheckAdapter
            .addItemBinder(FixtureNodeTreeBean::class.java, FixtureOptionCheckBinder())

        binding.optionList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val space = if (MineApp.isTablet) resources.getDimension(R.dimen.size_p16)
        else resources.getDimension(R.dimen.size16)
        binding.optionList.addItemDecoration(
            SpaceDividerDecoration(
                requireContext().findThemeDynamicColor(R.attr.dynamicStrokeColor),
                1f,
                space,
                space,
                false
            )
        )

        binding.optionList.adapter = this.fixtureOptionCheckAdapter

        // With no listener, onChecked yields null, which is not true, so the tap changes nothing
        // and the popup stays open.
        this.fixtureOptionCheckAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as FixtureNodeTreeBean
            if (mActionListener?.onChecked(item) == true) {
                // Clearing every flag before setting the tapped one leaves exactly one option
                // selected, even if several were selected on entry.
                adapter.data.forEach { project ->
                    (project as FixtureNodeTreeBean).isSelected = false
                }
                item.isSelected = true
                // Sends no payloads, so rows are rebound through the full convert.
                adapter.notifyDataSetChanged()
                dismiss()
            }
        }
        this.fixtureOptionCheckAdapter.setList(optionList)

        // Gives -1 when nothing is selected, which skips the scroll; with flags on items 1 and 3
        // it scrolls to 1.
        val index = optionList.indexOfFirst { it.isSelected }

        if (index >= 0) {
            binding.optionList.smoothScrollToPosition(index)
        }

    }

    /**
     * Replaces the buffered options; it has no effect on an adapter that initView has already
     * filled.
     */
    fun setList(optionList: List<FixtureNodeTreeBean>): FixtureOptionCheckDialog {
        this.optionList.clear()
        this.optionList.addAll(optionList)
        return this
    }

    fun setOnActionListener(mActionListener: ActionListener): FixtureOptionCheckDialog {
        this.mActionListener = mActionListener
        return this
    }

    /**
     * The offsets default to 0, so calling this after setOffsetY sets offsetY back to 0 unless it
     * is passed again.
     */
    fun setAnchorConfig(
        anchorGravity: Int,
        offsetX: Int = 0,
        offsetY: Int = 0
    ): FixtureOptionCheckDialog {
        dialogConfig.anchorGravity = anchorGravity
        dialogConfig.offsetX = offsetX
        dialogConfig.offsetY = offsetY
        return this
    }

    fun setOffsetY(offsetY: Int): FixtureOptionCheckDialog {
        dialogConfig.offsetY = offsetY
        return this
    }

    interface ActionListener {
        /**
         * Returning true accepts the tapped item, which becomes the only selection, and closes the
         * dialog; returning false leaves the selection and the dialog unchanged.
         */
        fun onChecked(item: FixtureNodeTreeBean): Boolean
        fun doBeforeDismiss()
        fun onDismiss()
    }

    fun show(): FixtureOptionCheckDialog {
        // Throws NullPointerException when no FragmentManager was passed to the constructor.
        show(fragmentManager!!, javaClass.simpleName)
        return this
    }

    /**
     * doBeforeDismiss runs before the base class handles the dismissal and onDismiss runs after
     * it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        mActionListener?.doBeforeDismiss()
        super.onDismiss(dialog)
        mActionListener?.onDismiss()
    }

    class FixtureOptionCheckBinder :
        QuickViewBindingItemBinder<FixtureNodeTreeBean, ItemFixtureOptionCheckBinding>() {

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemFixtureOptionCheckBinding =
            ItemFixtureOptionCheckBinding.inflate(layoutInflater, parent, false)

        override fun convert(
            holder: BinderVBHolder<ItemFixtureOptionCheckBinding>,
            data: FixtureNodeTreeBean
        ) {
            holder.viewBinding.tvName.text = data.fixtureShowName
            // The selected state on the row root lets its layout change how the row looks.
            holder.viewBinding.root.isSelected = data.isSelected
            setProjectNameStyle(holder.viewBinding, data, false)
        }

        /*
        * 有效载荷用于更新，如果不用定位刷新
        * */
        override fun convert(
            holder: BinderVBHolder<ItemFixtureOptionCheckBinding>,
            data: FixtureNodeTreeBean,
            payloads: List<Any>
        ) {
            super.convert(holder, data, payloads)
            // Only a payload-carrying update refreshes the selection look here; the
            // notifyDataSetChanged in this file sends none.
            if (payloads.isNotEmpty()) {
                holder.viewBinding.root.isSelected = data.isSelected
                setProjectNameStyle(holder.viewBinding, data, true)
            }
        }

        private fun setProjectNameStyle(
            viewbinding: ItemFixtureOptionCheckBinding,
            data: FixtureNodeTreeBean,
            payload: Boolean
        ) {
            //字重
            viewbinding.tvName.typeface =
                if (data.isSelected) Typeface.create("sans-serif-medium", Typeface.NORMAL)
                else Typeface.create("sans-serif", Typeface.NORMAL)
            // 名称颜色
            if (data.isSelected) {
                // A selected row gets the medium font, the fixed highlight colour and the check
                // icon.
                viewbinding.tvName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_yellow_company
                    )
                )
                viewbinding.ivCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_on))
            } else {
                viewbinding.tvName.setTextColor(context.findThemeDynamicColor(R.attr.dynamicTextColor))
                // Clearing the icon stops a recycled row from showing the check of an option it
                // showed before.
                viewbinding.ivCheck.setImageDrawable(null)
            }
        }
    }
}
