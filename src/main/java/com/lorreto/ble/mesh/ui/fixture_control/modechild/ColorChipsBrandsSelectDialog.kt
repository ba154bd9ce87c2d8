/*
 * A popup picker, anchored to a view, that lists brands and, for colour chip versions above V2, a
 * second column of sub-brands for the chosen brand. Callers chain setBrandList and
 * setOnActionListener, then call show; initView reads the brand list once, restores whichever
 * brand arrives selected and fills the sub-brand column from it. A brand click records the brand
 * in parentBrand; at V2 or below it reports at once and closes, otherwise it loads that brand's
 * sub-brands. A sub-brand click reports parentBrand together with the sub-brand and closes.
 * Selection lives in the isSelected flags of the OptionBrand objects, which both lists draw
 * through one shared item binder.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modechild

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chen.freedialog.BaseFreeDialogFragment
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.database.table.ColorChipVersionEnum
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogColorChipsBrandsSelectBinding
import com.lorreto.ble.mesh.databinding.ItemDialogColorChipsBrandsSelectBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible

/**
 * 默认为 v3 色卡的品牌选择，如果是 v2 色卡则进行 v2 适配
 * The defaults give the fragment manager the no-argument constructor it rebuilds the dialog with
 * after a rotation; the rebuilt dialog has no anchor, brands or listener.
 */
class ColorChipsBrandsSelectDialog(
    private val fragmentManager: FragmentManager? = null,
    private val tagAnchorView: View? = null,
    /**
     * 色卡版本 Int
     * @see ColorChipVersionEnum
     */
    private val colorChipsVersion: Int = ColorChipVersionEnum.V3.number
) : BaseFreeDialogFragment<DialogColorChipsBrandsSelectBinding>() {

    /**
     * Set through setBrandList before show(); initView reads it once.
     */
    private var brandLists: List<OptionBrand> = emptyList()

    /**
     * Stays null until setOnActionListener is called; clicks then still select and dismiss but
     * report nothing.
     */
    private var mActionListener: ActionListener? = null

    /**
     * Item binders and click handlers are attached in initView, not here.
     */
    private val brandAdapter = BaseBinderAdapter()
    private val subBrandAdapter = BaseBinderAdapter()

    /** 点击的品牌 */
    private var parentBrand: String = ""

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogColorChipsBrandsSelectBinding {
        return DialogColorChipsBrandsSelectBinding.inflate(inflater, container, false)
    }

    override fun initView(binding: DialogColorChipsBrandsSelectBinding) {
        dialogConfig.apply {
            // On a tablet the width ignores orientation; on a phone the landscape or portrait
            // dimension is chosen. getDimension returns a float, which toInt truncates.
            fixWidth = if (MineApp.isTablet) {
                resources.getDimension(R.dimen.size_p159)
            } else {
                if (ScreenUtil.isLandscape(resources)) {
                    resources.getDimension(R.dimen.size136)
                } else {
                    resources.getDimension(R.dimen.size163)
                }
            }.toInt()

            // V2 and older chips take the 80 dimensions and later versions the 160 ones, each in a
            // tablet or phone variant.
            minHeight = if (colorChipsVersion <= ColorChipVersionEnum.V2.number) {
                if (MineApp.isTablet) {
                    resources.getDimension(R.dimen.size_p80)
                } else {
                    resources.getDimension(R.dimen.size80)
                }
            } else {
                if (MineApp.isTablet) {
                    resources.getDimension(R.dimen.size_p160)
                } else {
                    resources.getDimension(R.dimen.size160)
                }
            }.toInt()
        }
        // For a dialog rebuilt by the fragment manager, this anchor is null.
        setAnchor(tagAnchorView)

        dialogConfig.offsetY = 5

        /* 一级品牌 Start */
        brandAdapter.addItemBinder(OptionBrand::class.java, ColorChipsBrandsSelectBinder())
        // Every brand flag is cleared before the clicked one is set, so only one brand stays
        // selected. notifyDataSetChanged redraws every row because both the old and the new row
        // change.
        brandAdapter.setOnItemClickListener { adapter, view, position ->
            brandAdapter.data.forEach {
                if (it is OptionBrand) {
                    it.isSelected = false
                }
            }
            val optionBrand = brandAdapter.getItem(position) as OptionBrand
            optionBrand.isSelected = true
            parentBrand = optionBrand.brand

            brandAdapter.notifyDataSetChanged()

            // The subBrand argument is an empty string on this path.
            if (colorChipsVersion <= ColorChipVersionEnum.V2.number) {
                mActionListener?.onSelected(parentBrand, "", colorChipsVersion)
                dismiss()
            } else {
                // Loading the sub-brands only swaps the adapter's data and does not change the
                // list's visibility.
                subBrandAdapter.setList(optionBrand.subBrandList)
            }
        }
        binding.rvBrand.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBrand.adapter = brandAdapter
        brandAdapter.setList(brandLists)

        // Takes the first brand flagged as selected. With none, parentBrand stays empty and the
        // sub-brand column is not filled.
        val optionBrand = brandLists.find { it.isSelected }
        parentBrand = optionBrand?.brand ?: ""
        /* 一级品牌 End */

        if (colorChipsVersion <= ColorChipVersionEnum.V2.number) {
            binding.rvSubBrand.gone()
        } else {
            /* 二级品牌 Start */
            subBrandAdapter.addItemBinder(OptionBrand::class.java, ColorChipsBrandsSelectBinder())
            // Only the flags in the sub-brand list on screen are cleared. parentBrand is whatever
            // brand was last clicked or restored.
            subBrandAdapter.setOnItemClickListener { adapter, view, position ->
                subBrandAdapter.data.forEach {
                    if (it is OptionBrand) {
                        it.isSelected = false
                    }
                }

                val subOptionBrand = subBrandAdapter.getItem(position) as OptionBrand
                subOptionBrand.isSelected = true

                subBrandAdapter.notifyDataSetChanged()

                mActionListener?.onSelected(parentBrand, subOptionBrand.brand, colorChipsVersion)
                dismiss()
            }
            binding.rvSubBrand.layoutManager = LinearLayoutManager(requireContext())
            binding.rvSubBrand.adapter = subBrandAdapter

            optionBrand?.let {
                binding.rvSubBrand.visible()
                subBrandAdapter.setList(it.subBrandList)
                // The inner it is a sub-brand. If the second sub-brand is selected, the index is 1
                // and the list scrolls to it; a null list or no selection gives -1, and no scroll
                // happens.
                val indexFirst = it.subBrandList?.indexOfFirst { it.isSelected } ?: -1
                if (indexFirst >= 0) {
                    binding.rvSubBrand.scrollToPosition(indexFirst)
                }
            }
            /* 二级品牌 End */
        }
    }

    /**
     * Must be called before show, since initView reads brandLists only once.
     */
    fun setBrandList(brands: List<OptionBrand>) = apply {
        this.brandLists = brands
    }

    /**
     * Throws a NullPointerException when the dialog was built without a fragment manager. The tag
     * is the class's simple name.
     */
    fun show() = apply {
        super.show(fragmentManager!!, javaClass.simpleName)
    }

    fun setOnActionListener(mActionListener: ActionListener) = apply {
        this.mActionListener = mActionListener
    }

    /**
     * Sub-brands reuse this type. Only the subBrandList of first-level brands is ever read.
     */
    data class OptionBrand(
        var brand: String,
        var isSelected: Boolean = false,
        var subBrandList: List<OptionBrand>? = null
    )

    interface ActionListener {
        /**
         * colorChipsVersion echoes the value given to the constructor.
         */
        fun onSelected(brand: String, subBrand: String, colorChipsVersion: Int)
    }

    class ColorChipsBrandsSelectBinder :
        QuickViewBindingItemBinder<OptionBrand, ItemDialogColorChipsBrandsSelectBinding>() {
        override fun convert(
            holder: BinderVBHolder<ItemDialogColorChipsBrandsSelectBinding>,
            data: OptionBrand
        ) {
            holder.viewBinding.tvBrand.text = data.brand.toString()
            // The row's selected look follows the TextView's selected state.
            holder.viewBinding.tvBrand.isSelected = data.isSelected
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemDialogColorChipsBrandsSelectBinding {
            return ItemDialogColorChipsBrandsSelectBinding.inflate(layoutInflater, parent, false)
        }
    }

}
