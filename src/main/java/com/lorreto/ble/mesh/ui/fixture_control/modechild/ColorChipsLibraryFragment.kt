/*
 * Shows a three-column grid of colour chips for the current fixture and sends the chip the user
 * picks to the device through the activity-scoped FixtureControlViewModel. On start it reads the
 * chip version, sort order and brand from the view model's stored colour-chip JSON, then loads
 * deduplicated chips from the database. The sort buttons, the brand dialog and the number search
 * each rebuild the adapter list, and sort and brand changes are written back to the view model
 * before the reload. A tap selects one chip, saves it, queues an order, logs a tracking event and
 * posts the chip to the previous back-stack entry. The keyboard listener is registered in onResume
 * and removed in onPause.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modechild

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ColorChipBean
import com.lorreto.ble.database.table.ColorChipVersionEnum
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentColorChipsLibraryBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.select
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.ktx.toJson
import com.lorreto.ble.mesh.ktx.unSelect
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.modelfixture.SortEnum
import com.lorreto.ble.mesh.recordlog.bean.EventLightControl
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.fixture_control.adapter.ColorChipsLibraryAdapter
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.home.getColorChipBrandComb
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.view.decoration.GridItemDecoration
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

@Deprecated("改为dialogFragment了[ColorChipsLibraryDialog]，按需求改,但先保留这个，后面可能需要多用")
class ColorChipsLibraryFragment : BaseVBFragment<FragmentColorChipsLibraryBinding>(),
    KeyboardUtils.OnSoftInputChangedListener {


    //常量区
    companion object {
        /**
         * Key under which the result Bundle is set on the previous back-stack entry's
         * savedStateHandle.
         */
        const val RESULT_SELECT = "result_select"
        const val RESULT_SELECT_ITEM = "result_select_item"
        /**
         * Serves both as the argument key read at start and as the key echoed back in the result
         * Bundle, so the caller can match the answer to its request.
         */
        const val RESULT_FOR_LOCATION = "result_for_location"
    }

    //-----------------ColorChipsLibraryDialog专用区--------------
    private var lastPageLocation = -1

    //------------------变量区-----------------
    private lateinit var colorChipsLibraryAdapter: ColorChipsLibraryAdapter


    //------------------ViewModel区------------------
    private val fixtureControlVM: FixtureControlViewModel by activityViewModels()
    /**
     * Used only to record the tracking event after a chip is chosen.
     */
    private val sharedDataVM: SharedDataViewModel by activityViewModels()

    //设备色卡版本
    private var colorChipVersion = ColorChipVersionEnum.V1.number
    //排序
    private var sortInt: Int = SortEnum.SERIAL.number
    //品牌
    private var brandComb: String = ""


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentColorChipsLibraryBinding {
        return FragmentColorChipsLibraryBinding.inflate(inflater, container, false)
    }

    /**
     * The order matters. colorChipVersion must be read before the default brand is computed, and
     * the adapter must exist before syncColorChipsFromDb runs. If arguments exist but lack the
     * location key, getInt yields 0 rather than -1.
     */
    override fun initEventAndData() {

        //上一页面传入的位置标识，回传结果时带回
        lastPageLocation = arguments?.getInt(RESULT_FOR_LOCATION) ?: -1

        //-----------------view区--------------

        vBind.commonTitle.tvTitle.text = getString(R.string.word_light_fixture_52)
        vBind.commonTitle.tvPressBack.setSafeQuickListener {
            findNavController().navigateUp()
        }

        // Runs before the adapter is created. This works because the listeners only reach
        // colorChipsLibraryAdapter inside their callbacks, after this method has returned.
        initListener()

        colorChipsLibraryAdapter = ColorChipsLibraryAdapter()
        colorChipsLibraryAdapter.run {
            vBind.rvColorChips.addItemDecoration(
                GridItemDecoration(
                    resources.getDimension(com.lorreto.ble.mesh.R.dimen.size4).toInt(),
                    true
                )
            )
            // Three chips per row.
            vBind.rvColorChips.layoutManager = GridLayoutManager(
                requireContext(), 3
            )

            OverScrollDecoratorHelper.setUpOverScroll(
                vBind.rvColorChips,
                OverScrollDecoratorHelper.ORIENTATION_VERTICAL
            )
            vBind.rvColorChips.adapter = this
            //添加item的监听事件
            this.setOnItemClickListener { _, _, position ->
                var selectIndex = 0
                // Clears the first selected chip and remembers its index. If no chip is selected,
                // selectIndex stays 0 and item 0 is refreshed anyway. Example: chip 4 selected,
                // tap 7 → chip 4 is cleared and refreshed, then chip 7 is set. Tapping the
                // selected chip clears it and sets it again.
                for (i in this.data.indices) {
                    if (this.data[i].isSelect) {
                        this.data[i].isSelect = false
                        selectIndex = i
                        break
                    }
                }
                // The "payload" argument asks for a partial rebind of just that item rather than a
                // full one.
                this.notifyItemChanged(selectIndex, "payload")
                getItem(position).let {
                    it.isSelect = true
                    this.notifyItemChanged(position, "payload")
                    // The chip is saved first, so the order and the tracking log carry it.
                    fixtureControlVM.changeColorChipJson(brand = it.getBrandComb(), number = it.sortNum)
                    //发送指令
                    sendQueueOrder(it.colorName, true)
                    //-----------ColorChipsLibraryDialog专用区----------
                    onResult2LastPage(it)
                }
            }
        }

        colorChipVersion =
            fixtureControlVM.lightDeviceBean.colorChipVersion
        //查询数据模式
        sortInt =
            fixtureControlVM.fixtureLightJson!!.colorChipJson!!.order
        // Requires fixtureLightJson and its colorChipJson to be non-null, or this throws. A blank
        // stored brand falls back to the default brand for the device's chip version.
        brandComb =
            fixtureControlVM.fixtureLightJson!!.colorChipJson!!.brand.run {
                this.ifBlank {
                    fixtureControlVM.fixtureLightJson!!.colorChipJson!!
                        .getDefaultBrandComb(colorChipVersion)
                }
            }

        vBind.tvBrand.text = brandComb
        changeSortSelected(sortInt)
        // Shows the stored brand and sort, then loads the matching chips.
        syncColorChipsFromDb(brandComb, colorChipVersion, sortInt)
    }


    private fun initListener() {
        vBind.apply {
            // Updates the field, the highlight and the stored order, then reloads. Both sort
            // buttons are hidden while searching, so this never replaces search results.
            tvNumberSort.setOnClickListener {
                sortInt = SortEnum.SERIAL.number
                changeSortSelected(sortInt)
                fixtureControlVM.changeColorChipJson(order = sortInt)
                syncColorChipsFromDb(brandComb, colorChipVersion, sortInt)
            }
            tvColorSort.setOnClickListener {
                sortInt = SortEnum.COLOR.number
                changeSortSelected(sortInt)
                fixtureControlVM.changeColorChipJson(order = sortInt)
                syncColorChipsFromDb(brandComb, colorChipVersion, sortInt)
            }

            // Swaps the sort and brand controls for the search field and opens the keyboard on it.
            llSearch.setOnClickListener {
                changeSearchVisibleStyle(true)
                KeyboardUtils.showSoftInput(etSearch)
            }

            tvBrand.setOnClickListener {
                showBrandSelectDialog(it, brandComb)
            }

            // A snapshot of the full list, taken on the first non-blank keystroke. Later
            // keystrokes filter this snapshot, not the previous result. Example: with 100 chips,
            // typing "1" then "12" filters the same 100 both times.
            var searchList: List<ColorChipBean>? = null
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s != null && !s.isBlank()) {
                        if (searchList == null) {
                            searchList = mutableListOf<ColorChipBean>().apply {
                                addAll(colorChipsLibraryAdapter.data)
                            }
                        }
                        // Case-sensitive substring match on the chip number, with surrounding
                        // spaces of the query trimmed.
                        val seList = searchList?.filter { that ->
                            that.colorNum.contains(s.trim())
                        }
                        colorChipsLibraryAdapter.setList(seList)
                    } else {
                        // Empty or blank text reloads from the database with the current brand and
                        // sort and drops the snapshot, so the next search snapshots fresh data.
                        syncColorChipsFromDb(brandComb, colorChipVersion, sortInt)
                        searchList = null
                    }
                }
            })
        }
    }


    /**
     * The dialog is anchored to the tapped view and is built with the current chip version and the
     * brand options marked from selectBrandComb.
     */
    private fun showBrandSelectDialog(it: View, selectBrandComb: String) {
        ColorChipsBrandsSelectDialog(
            childFragmentManager, it, colorChipVersion
        ).setOnActionListener(object : ColorChipsBrandsSelectDialog.ActionListener {
            override fun onSelected(
                brand: String,
                subBrand: String,
                colorChipsVersion: Int,
            ) {
                // The version reported by the dialog is used only to build the combined brand
                // string. The reload below still queries with this fragment's colorChipVersion.
                brandComb = getColorChipBrandComb(
                    colorChipsVersion, brand, subBrand
                )
                vBind.tvBrand.text = brandComb
                fixtureControlVM.changeColorChipJson(brand = brandComb)
                syncColorChipsFromDb(brandComb, colorChipVersion, sortInt)
            }
        }).setBrandList(
            getBrandFromDb(selectBrandComb)
        ).show()
    }

    /**
     * HashSet.add returns false for a number already seen. Example: rows A(101), B(101), C(102) →
     * the list is A, C. The result replaces the adapter's whole list.
     */
    private fun syncColorChipsFromDb(brandComb: String, colorChipVersion: Int, sort: Int) {
        // Repeated colour numbers are removed. The first occurrence in the query's sort
        // order is kept and later ones are dropped.
        val checkedNumberSet = HashSet<String>()
        val mergedList = mutableListOf<ColorChipBean>()
        BoxMultiHelper.getColorChipsDataV5(brandComb, colorChipVersion, sort)
            .forEach {
                val result = checkedNumberSet.add(it.colorNum)
                if (result) {
                    mergedList.add(it)
                }
            }
        colorChipsLibraryAdapter.setList(mergedList)
    }

    /**
     * Acts only when the field's visibility differs from the requested state, so repeated calls
     * are harmless.
     */
    private fun changeSearchVisibleStyle(isSearch: Boolean) {
        if (isSearch) {
            if (!vBind.etSearch.isVisible) {
                vBind.etSearch.visible()
                vBind.tvColorSort.gone()
                vBind.tvNumberSort.gone()
                vBind.tvBrand.gone()
            }
        } else {
            if (vBind.etSearch.isVisible) {
                vBind.etSearch.gone()
                vBind.tvColorSort.visible()
                vBind.tvNumberSort.visible()
                vBind.tvBrand.visible()
            }
        }
    }


    /**
     * Any value other than the two known sorts leaves both buttons as they were.
     */
    private fun changeSortSelected(sortInt: Int) {
        when (sortInt) {
            SortEnum.SERIAL.number -> {
                vBind.tvColorSort.unSelect()
                vBind.tvNumberSort.select()
            }

            SortEnum.COLOR.number -> {
                vBind.tvColorSort.select()
                vBind.tvNumberSort.unSelect()
            }
        }

    }


    /**
     * A brand or sub-brand is marked selected when its name occurs anywhere in selectBrandComb. A
     * name that is a substring of the selected text is therefore marked too.
     */
    private fun getBrandFromDb(selectBrandComb: String):
            List<ColorChipsBrandsSelectDialog.OptionBrand> {
        // 取得品牌与其子品牌映射
        val colorChipBrands = BoxMultiHelper.getColorChipBrands(
            colorChipVersion
        )

        // 拼装为带是否选中的列表结构
        val brandList = mutableListOf<ColorChipsBrandsSelectDialog.OptionBrand>()

        // Each brand becomes one option that holds its sub-brands as children. The order follows
        // the map returned by the database helper.
        for ((brandKey, subBrands) in colorChipBrands) {
            // 构造子品牌列表
            val subList = mutableListOf<ColorChipsBrandsSelectDialog.OptionBrand>()
            for (subBrandName in subBrands) {
                subList.add(
                    ColorChipsBrandsSelectDialog.OptionBrand(
                        brand = subBrandName,
                        isSelected = selectBrandComb.contains(subBrandName)
                    )
                )
            }

            // 构造品牌并挂载子品牌列表
            val isParentSelected = (selectBrandComb.contains(brandKey))
            brandList.add(
                ColorChipsBrandsSelectDialog.OptionBrand(
                    brand = brandKey,
                    isSelected = isParentSelected,
                    subBrandList = subList
                )
            )
        }

        return brandList
    }

    //-----------------------------------------------------------

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so the listener is active only while the fragment
        // is resumed.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), this)
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        // Closes the keyboard when leaving, so it does not stay open over the next screen.
        if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity())
        }
    }

    /**
     * A height of 0 or less means the keyboard closed. The search field collapses only if it is
     * empty, so typed results stay on screen.
     */
    override fun onSoftInputChanged(height: Int) {
        //小于等于0就是消失
        if (height <= 0 && vBind.etSearch.text.isNullOrBlank()) {
            changeSearchVisibleStyle(false)
        }
    }


    //---------------ColorChipsLibraryDialog专用区----------
    private fun onResult2LastPage(segmentColorChipBean: ColorChipBean) {
        // Does nothing when there is no previous entry. Setting the key again replaces any earlier
        // result under RESULT_SELECT.
        findNavController().previousBackStackEntry?.savedStateHandle
            ?.set(RESULT_SELECT, Bundle().apply {
                putInt(RESULT_FOR_LOCATION, lastPageLocation)
                putParcelable(RESULT_SELECT_ITEM, segmentColorChipBean)
            })
    }

    //--------------------指令处理区-----------
    private fun sendQueueOrder(operateName: String, isTouchEnd: Boolean) {
        //发送指令
        fixtureControlVM.sendQueueAddData(
            //加入队列
            6, isTouchEnd
        )
        //发送事件日志
        onEventTrackingMode(
            operateName, isTouchEnd
        )
    }

    //---------------------发送指令的埋点记录
    private fun onEventTrackingMode(operateName: String, isTouchEnd: Boolean) {
        // The only caller passes true, so the event is always logged.
        if (!isTouchEnd) return
        // The logged value is the colour-chip JSON, which the click handler updated with the
        // chosen chip just before sending.
        sharedDataVM.putEventTrackingLightControl(
            fixtureControlVM.meshAddress,
            EventTrackingManager.EventLightControlType.ColorMode,
            EventLightControl(
                deviceName = fixtureControlVM.curFixtureName,
                modeType = "ColorChip",
                value = fixtureControlVM.fixtureLightJson!!.colorChipJson!!.toJson(),
                operation = "Adjust",
                operationDetail = operateName,
                result = "Success"
            )
        )
    }

    //----------------------------------------------------------------

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
