/*
 * Shows a panel, anchored at the bottom or end edge, that lists color chips from the local
 * database for the current fixture and lets the user filter them by brand, sort order and
 * color-number search. onStart reads the version, brand and order from the fixture view model's
 * color chip JSON. syncColorChipsFromDb then loads the chips, drops duplicates and hands them to
 * the grid adapter. Sort and brand changes are written back through changeColorChipJson and reload
 * the same way. A tap selects one chip, queues a send, records a tracking event and reports the
 * chip with the location from setLastPageLocation through the ActionListener.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modechild

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.chen.freedialog.BaseFreeDialogFragment
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ColorChipBean
import com.lorreto.ble.database.table.ColorChipVersionEnum
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogColorChipsLibraryBinding
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.select
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.ktx.toJson
import com.lorreto.ble.mesh.ktx.unSelect
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.modelfixture.SortEnum
import com.lorreto.ble.mesh.recordlog.bean.EventLightControl
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.fixture_control.adapter.ColorChipsLibraryAdapter
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.home.getColorChipBrandComb
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.view.decoration.GridItemDecoration
import com.lorreto.ble.mesh.widget.CancelAfterDeleteREditText

/**
 * 色库列表弹窗
 * */
class ColorChipsLibraryDialog : BaseFreeDialogFragment<DialogColorChipsLibraryBinding>(), KeyboardUtils.OnSoftInputChangedListener {

    /**
     * Both view models are scoped to the host activity, so lightDeviceBean and fixtureLightJson
     * are whatever the hosting screen has already set.
     */
    private val fixtureControlVM: FixtureControlViewModel by activityViewModels<FixtureControlViewModel>()
    private val sharedDataVM: SharedDataViewModel by activityViewModels<SharedDataViewModel>()

    /**
     * Starts at V1, but onStart overwrites it with the device's version before any query, and
     * every chip query and brand lookup reads this field.
     */
    private var colorChipVersion = ColorChipVersionEnum.V1.number
    /**
     * Holds a SortEnum number; the sort buttons, the search reset and onStart all reload with it.
     */
    private var sortInt = SortEnum.SERIAL.number

    /**
     * Brand combination shown in tvBrand and passed to every chip query; it stays empty until
     * onStart fills it.
     */
    private var brandComb = ""

    /**
     * Stays -1 unless setLastPageLocation is called, and is passed unchanged to onResultColorChip.
     */
    private var lastPageLocation: Int = -1

    /**
     * Assigned in initView; syncs, searches and clicks all use it, so none of them may run before
     * initView.
     */
    private lateinit var colorChipsLibraryAdapter: ColorChipsLibraryAdapter

    private var mActionListener: ActionListener? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogColorChipsLibraryBinding {
        return DialogColorChipsLibraryBinding.inflate(inflater, container, false)
    }

    override fun initView(binding: DialogColorChipsLibraryBinding) {
        val isLand = ScreenUtil.isLandscape(resources)
        dialogConfig.apply {
            if (isLand) {
                // The if expression's last line becomes fixWidth. Landscape tablets get a
                // full-height panel at the end edge with width size_p371. Landscape phones get a
                // panel sized by size308 and size340, anchored at the end and bottom.
                fixWidth = if (MineApp.isTablet) {
                    showAnimation = 4
                    defaultGravity = Gravity.END
                    fixHeight = MATCH_PARENT
                    resources.getDimension(R.dimen.size_p371).toInt()
                } else {
                    showAnimation = 2
                    defaultGravity = Gravity.END or Gravity.BOTTOM
                    fixHeight = resources.getDimension(R.dimen.size340).toInt()
                    resources.getDimension(R.dimen.size308).toInt()
                }
            } else {
                // Portrait uses a full-width bottom panel whose height comes from sizes652.
                defaultGravity = Gravity.BOTTOM
                fixWidth = MATCH_PARENT
                fixHeight = resources.getDimension(R.dimen.sizes652).toInt()
                showAnimation = 2
            }

            if (!MineApp.isTablet) {
                // 支持下拉关闭，非平板
                setSwipeToDismissEnabled(true)
                setSwipeDismissChangeAlpha(false)
            }
            isSoftInputAdjustNothing = true
        }
        // The safe calls mean vTopLine and commonTitle are present only in some layout variants;
        // when present, tapping them closes the dialog.
        binding.vTopLine?.apply {
            setSafeQuickListener {
                dismiss()
            }
        }
        binding.commonTitle?.apply {
            tvTitle.text = getString(R.string.word_light_fixture_52)
            // 点击标题左侧，返回回退
            tvPressBack.setSafeQuickListener {
                dismiss()
            }
            // In landscape with any style other than normal_style, the back icon is tinted with
            // the theme's dynamicIconTintColor attribute.
            if (isLand && sharedDataVM.currentUseStyle != "normal_style") {
                //设置默认TextView左侧图标颜色
                val drawable: Drawable =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_common_back)!!;
                DrawableCompat.setTint(drawable, requireContext().findThemeDynamicColor(R.attr.dynamicIconTintColor));
                tvPressBack.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
        initListener()

        colorChipsLibraryAdapter = ColorChipsLibraryAdapter()
        binding.rvColorChips.apply {
            addItemDecoration(
                GridItemDecoration(
                    resources.getDimension(if (MineApp.isTablet) R.dimen.size_p4 else R.dimen.size4).toInt(),
                    resources.getDimension(if (MineApp.isTablet) R.dimen.size_p12 else R.dimen.size4).toInt(),
                    true
                )
            )
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = colorChipsLibraryAdapter
        }
        colorChipsLibraryAdapter.setOnItemClickListener { _, _, position ->
            // 取消之前选择
            var hasSelect = 0
            // Clears only the first selected item found. If none is selected, hasSelect stays 0
            // and item 0 is refreshed anyway. Example: with item 4 selected, tapping item 7
            // refreshes 4 and then 7 with the partial "payload" update.
            for (i in 0 until colorChipsLibraryAdapter.data.size) {
                val item = colorChipsLibraryAdapter.data[i]
                if (item.isSelect) {
                    item.isSelect = false
                    hasSelect = i
                    break
                }
            }
            colorChipsLibraryAdapter.notifyItemChanged(hasSelect, "payload")
            // 选择新的
            val libraryItem = colorChipsLibraryAdapter.getItem(position)
            libraryItem.isSelect = true
            colorChipsLibraryAdapter.notifyItemChanged(position, "payload")
            // Passes true so that a tracking event is also recorded for the tap.
            sendQueueOrder(libraryItem.colorName, true)
            mActionListener?.onResultColorChip(libraryItem,lastPageLocation)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so reopening or returning to the dialog reloads the unfiltered
        // list. The !! calls require fixtureLightJson and its colorChipJson to be set before the
        // dialog is shown.
        colorChipVersion = fixtureControlVM.lightDeviceBean.colorChipVersion
        val colorChipJson = fixtureControlVM.fixtureLightJson!!.colorChipJson!!
        sortInt = colorChipJson.order
        // A stored brand of "0" is treated as no brand. For example, "0" becomes "" and the brand
        // then falls back to getDefaultBrandComb for the device's version.
        if (colorChipJson.brand == "0") {
            colorChipJson.brand = ""
        }
        brandComb = if (colorChipJson.brand.isNullOrBlank()) {
            colorChipJson.getDefaultBrandComb(colorChipVersion)
        } else {
            colorChipJson.brand!!
        }
        binding.tvBrand.text = brandComb

        changeSortSelected(sortInt)

        syncColorChipsFromDb(brandComb, colorChipVersion, sortInt)
    }

    private fun initListener() {
        binding.apply {

            // 序号排序
            tvNumberSort.setOnClickListener {
                // Each sort button updates the highlight, persists the order in the view model's
                // JSON and reloads from the database.
                sortInt = SortEnum.SERIAL.number
                changeSortSelected(sortInt)
                fixtureControlVM.changeColorChipJson(order = sortInt)
                syncColorChipsFromDb(brandComb, colorChipVersion, sortInt)
            }
            // 色号排序
            tvColorSort.setOnClickListener {
                sortInt = SortEnum.COLOR.number
                changeSortSelected(sortInt)
                fixtureControlVM.changeColorChipJson(order = sortInt)
                syncColorChipsFromDb(brandComb, colorChipVersion, sortInt)
            }
            // 搜索
            llSearch.setOnClickListener {
                changeSearchVisibleStyle(true)
                KeyboardUtils.showSoftInput(binding.etSearch)
            }
            // 切换品牌
            tvBrand.setOnClickListener {
                showBrandSelectDialog(it, brandComb)
            }
            // 搜索框处理
            var searchList: MutableList<ColorChipBean>? = null
            etSearch.addTextChangedListener(onTextChanged = { text, lengthBefore, lengthOnChange, _ ->

            }, afterTextChanged = { inputText ->
                if (!inputText.isNullOrBlank()) {
                    if (searchList == null) {
                        searchList = mutableListOf()
                        searchList!!.addAll(colorChipsLibraryAdapter.data)
                    }
                    // Matching is a case-sensitive substring test against the trimmed input. The
                    // listener, however, receives the untrimmed text.
                    val searchData = searchList?.filter { it.colorNum.contains(inputText.trim()) }
                    colorChipsLibraryAdapter.setList(searchData)
                    mActionListener?.onSearchColorChip(inputText.toString())
                } else {
                    // Blank text reloads from the database and drops the snapshot, so the next
                    // search copies a fresh list.
                    syncColorChipsFromDb(brandComb, colorChipVersion, sortInt)
                    searchList = null
                }
            })

            // 搜索取消按钮触发事件
            etSearch.setActionListener(object : CancelAfterDeleteREditText.ActionListener {
                override fun onCancelAction() {
                    // Cancel hides the search field, brings back the brand and sort row, and
                    // closes the keyboard.
                    changeSearchVisibleStyle(false)
                    KeyboardUtils.hideSoftInput(etSearch)
                    logD("onMigrateBoxDatabaseInfo", "触发了取消按钮的事件", false)
                }

                override fun onClearTextAction() {
                    // 清除文本的处理放在了afterTextChanged里
                    logD("onMigrateBoxDatabaseInfo", "清除了文本,但doAfterTextChanged处理了，这里就不处理了", false)
                }
            })
        }
    }

    fun setLastPageLocation(lastPageLocation:Int): ColorChipsLibraryDialog {
        this.lastPageLocation = lastPageLocation
        return this
    }

    private fun showBrandSelectDialog(view: View, selectBrandComb:String) {
        ColorChipsBrandsSelectDialog(childFragmentManager, view, colorChipVersion).apply {
            setOnActionListener(object : ColorChipsBrandsSelectDialog.ActionListener {
                override fun onSelected(brand: String, subBrand: String, colorChipsVersion: Int) {
                    // The chosen brand and sub-brand are combined, shown and persisted. The reload
                    // uses this dialog's colorChipVersion; the callback's colorChipsVersion only
                    // feeds getColorChipBrandComb.
                    brandComb =
                        getColorChipBrandComb(colorChipsVersion, brand, subBrand)
                    this@ColorChipsLibraryDialog.binding.tvBrand.text = brandComb
                    fixtureControlVM.changeColorChipJson(brand = brandComb)
                    syncColorChipsFromDb(brandComb, colorChipVersion, sortInt)
                }
            })
            // The options are flagged from the current combination before the picker is shown.
            setBrandList(getBrandFromDb(selectBrandComb)).show()
        }
    }

    /**
     * Keeps the first chip for each colorNum in the order the query returned them, so the sort
     * order decides which duplicate survives. Example: A(serial 1), B, A(serial 3) becomes
     * A(serial 1), B.
     */
    private fun syncColorChipsFromDb(brand:String, colorChipVersion:Int, sortInt:Int) {
        // 做去重处理，同一品牌下存在同一色号数据的情况
        val data = BoxMultiHelper.getColorChipsDataV5(brand,colorChipVersion,sortInt)
        // 使用 HashSet 来存储已经出现过的 colorNum，这样可以去除重复数据
        val uniqueColorChips = HashSet<String>()
        val filteredData = mutableListOf<ColorChipBean>()

        data.forEach { colorChip ->
            if (uniqueColorChips.add(colorChip.colorNum)) {
                // 如果元素没有在 HashSet 中出现过，则添加到 filteredData
                filteredData.add(colorChip)
            }
        }
        colorChipsLibraryAdapter.setList(filteredData)
    }

    /**
     * Each branch checks visibility first, so repeated calls do nothing. The search field and the
     * brand and sort row are never shown together.
     */
    private fun changeSearchVisibleStyle(isSearch: Boolean) {
        if (isSearch) {
            if (!binding.etSearch.isVisible) {
                binding.etSearch.visible()
                binding.tvBrand.gone()
                binding.rlSortBlock.gone()
            }
        } else {
            if (binding.etSearch.isVisible) {
                binding.etSearch.gone()
                binding.tvBrand.visible()
                binding.rlSortBlock.visible()
            }
        }
    }

    /**
     * An unknown sort number leaves both buttons as they were.
     */
    private fun changeSortSelected(sort: Int) {
        when (sort) {
            SortEnum.SERIAL.number -> {
                binding.tvColorSort.unSelect()
                binding.tvNumberSort.select()
            }

            SortEnum.COLOR.number -> {
                binding.tvColorSort.select()
                binding.tvNumberSort.unSelect()
            }
        }
    }

    /**
     * Turns the version's brand map, keyed by brand with sub-brand lists, into options. Any brand
     * or sub-brand whose name appears anywhere in selectBrandComb is flagged selected.
     */
    private fun getBrandFromDb(selectBrandComb:String):MutableList<ColorChipsBrandsSelectDialog.OptionBrand> {
        val brandDataHashMap = BoxMultiHelper.getColorChipBrands(colorChipVersion)
        val brandData = mutableListOf<ColorChipsBrandsSelectDialog.OptionBrand>()
        brandDataHashMap.forEach { brand ->
            val subBrands = mutableListOf<ColorChipsBrandsSelectDialog.OptionBrand>()
            brand.value.forEach { subBrand ->
                subBrands.add(ColorChipsBrandsSelectDialog.OptionBrand(subBrand, selectBrandComb.contains(subBrand)))
            }
            brandData.add(ColorChipsBrandsSelectDialog.OptionBrand(brand.key, selectBrandComb.contains(brand.key), subBrands))
        }
        return brandData
    }

    override fun onResume() {
        super.onResume()
        // The keyboard listener is registered only while the dialog is resumed. onPause removes it
        // and hides the keyboard so the keyboard does not stay open after the dialog.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(),this)
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity())
        }
    }

    /**
     * If the keyboard closes while the search field holds text, the field stays open and the
     * filtered list remains.
     */
    override fun onSoftInputChanged(height: Int) {
        // 处理键盘隐藏时的情况，键盘隐藏时height == 0
        if (height <= 0) {
            // 输入框为空时隐藏输入框并恢复原样式
            if (binding.etSearch.text.isNullOrBlank()) {
                changeSearchVisibleStyle(false)
            }
        }
    }

    private fun sendQueueOrder(operateName: String, isTouchEnd: Boolean) {
        // Queues the send on the view model with the same touch-end flag, then records tracking
        // with that flag.
        fixtureControlVM.sendQueueAddData(6, isTouchEnd)
        onEventTrackingMode(operateName, isTouchEnd)
    }

    private fun onEventTrackingMode(operateName: String, isTouchEnd: Boolean) {
        // Only finished touches are tracked. The event stores the view model's current color chip
        // JSON as its value and the chip's color name as the operation detail.
        if(!isTouchEnd) return
        val colorChipJson = fixtureControlVM.fixtureLightJson!!.colorChipJson!!
        val data = EventLightControl(
            fixtureControlVM.curFixtureName,
            modeType = "ColorChip",
            value = colorChipJson.toJson(),
            operation = "Adjust",
            operationDetail = operateName,
            result = "Success"
        )
        sharedDataVM.putEventTrackingLightControl(
            fixtureControlVM.meshAddress,
            EventTrackingManager.EventLightControlType.ColorMode,
            data
        )
    }

    fun show(fragmentManager: FragmentManager): ColorChipsLibraryDialog {
        // Uses the class's simple name as the fragment tag.
        this.show(fragmentManager,this.javaClass.simpleName)
        return this
    }

    /**
     * Both lifecycle overrides only delegate to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Like setLastPageLocation and show, this returns the dialog so that calls can be chained.
     */
    fun setActionListener(mActionListener: ActionListener):ColorChipsLibraryDialog {
        this.mActionListener = mActionListener
        return this
    }

    /**
     * onResultColorChip fires on every chip tap, including a tap on the chip that is already
     * selected. onSearchColorChip fires on every non-blank text change.
     */
    interface ActionListener {
        fun onResultColorChip(item: ColorChipBean,location:Int)
        fun onSearchColorChip(inputName: String)
    }
}
