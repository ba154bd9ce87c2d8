/*
 * Lists the project's non-group fixture nodes under product-name category rows and lets the user
 * pick fixtures one by one, with select-all, or after filtering by a search term. After a confirm
 * dialog it asks the manager view model to disconnect the picked fixtures. initEventAndData wires
 * the title bar, adapter, search box and buttons, then initListData fills fixtureBatchList once.
 * Search hands the adapter a filtered copy while fixtureBatchList stays the full list. Selection
 * lives on the shared bean objects, so flags survive filtering and clearing the search, and
 * onCheckSelectShow recomputes the counter and confirm-button state from adapter.data after each
 * change.
 */
package com.lorreto.ble.mesh.ui.home.manager

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentFixtureBatchDisconnectBinding
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.removeColon
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogViewModel
import com.lorreto.ble.mesh.ui.fixture_common.adapter.FixtureCommonListAdapter
import com.lorreto.ble.mesh.ui.fixture_common.bean.FixtureCommonListBean
import com.lorreto.ble.mesh.ui.home.DeleteFixtureType
import com.lorreto.ble.mesh.ui.home.viewmodel.FixtureManagerViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.sdk.model.FDSNodeInfo
import kotlinx.coroutines.launch

class FixtureBatchDisconnectFragment :
    BaseVBFragment<FragmentFixtureBatchDisconnectBinding>() {
    private val actViewModel by activityViewModels<MainViewModel>()
    private val sharedDataVM by activityViewModels<SharedDataViewModel>()
    private val managerVM by activityViewModels<FixtureManagerViewModel>()
    private val rightFuncViewModel: MainLandRightDialogViewModel by activityViewModels()

    /**
     * Full list of category rows and fixture rows; the adapter is built on it, and search swaps in
     * other lists that reuse the same bean objects.
     */
    private val fixtureBatchList: MutableList<FixtureCommonListBean> = mutableListOf()
    /**
     * Reads fixtureBatchList rather than adapter.data, so fixtures selected and then hidden by a
     * search are still disconnected; rows without a fixtureNode or FDS info are dropped later in
     * doBatchDisconnect.
     */
    private val checkList: List<FixtureCommonListBean>
        get() = fixtureBatchList.filter {
            it.isSelect
        }
    private lateinit var adapter: FixtureCommonListAdapter
    /**
     * Number of non-group fixtures loaded, used as the denominator of the tip and as the threshold
     * for lighting the select-all icon.
     */
    private var fixtureCurrentRealAllSize: Int = 0

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?):
            FragmentFixtureBatchDisconnectBinding {
        return FragmentFixtureBatchDisconnectBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        vBind.commonTitle.tvTitle.text = getString(R.string.scene_word107)
        // In diagram style the back arrow is replaced with a close icon, since the screen may be
        // the root of the right-side dialog.
        val isDiagramStyle = sharedDataVM.currentUseStyle == "diagram_style"
        if (isDiagramStyle) {
            vBind.commonTitle.tvPressBack.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_large_close),
                null, null, null
            )
        }
        vBind.commonTitle.tvRightFunction.visible()
        vBind.commonTitle.tvRightFunction.text = getString(R.string.confirm_text)

        vBind.commonTitle.tvPressBack.setOnClickListener {
            // navigateUp returns false when there is nothing to pop in this graph; the right
            // dialog is then closed instead, so the same click always leaves the screen.
            if (!findNavController().navigateUp()) {
                rightFuncViewModel.closeRightDialogFragment()
            }
        }

        val fLit = BoxMultiHelper.queryFixtureNodeList(actViewModel.projectId)

        adapter = FixtureCommonListAdapter(fixtureBatchList)
        adapter.setShowOnlineState(true)
        vBind.rvDeviceList.layoutManager = LinearLayoutManager(requireContext())
        vBind.rvDeviceList.adapter = adapter

        // Positions outside the current data are ignored, because the adapter's list can be
        // swapped by a search between layout and click.
        adapter.setOnItemClickListener { _, _, position ->
            if (position < 0 || position >= adapter.itemCount) {
                return@setOnItemClickListener
            }
            val item = adapter.getItem(position)
            if (item is FixtureCommonListBean) {
                item.isSelect = !item.isSelect
                // The payload asks for a partial rebind of just this row instead of a full redraw.
                adapter.notifyItemChanged(position, "payload")
                onCheckSelectShow()
            }
        }
        initListData(fLit)
        vBind.etSearchDevices.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val inputText = s.toString().trim().lowercase()
                doAfterEditTextChanged(inputText)
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        vBind.searchDelete.setOnClickListener {
            vBind.etSearchDevices.setText("")
        }

        // Applies the toggled state to every row in adapter.data, including category rows and only
        // rows visible under the current search; the tip counts just rows whose itemType is not 0,
        // e.g. two categories holding three fixtures mark five rows but show 3/3.
        vBind.flAllSelect.setOnClickListener {
            vBind.ivAllSelect.isSelected = !vBind.ivAllSelect.isSelected
            adapter.data.forEach {
                it.isSelect = vBind.ivAllSelect.isSelected
            }
            vBind.commonTitle.tvRightFunction.isSelected = vBind.ivAllSelect.isSelected
            changeLeftTip(
                adapter.data.count { it.itemType != 0 && it.isSelect },
                fixtureCurrentRealAllSize
            )
            adapter.notifyDataSetChanged()
        }
        vBind.commonTitle.tvRightFunction.setOnClickListener {
            doBatchDisconnect()
        }
    }

    /**
     * Appends the count pair to the title text, e.g. 2 of 5 selected gives the title followed by
     * 2/5.
     */
    private fun changeLeftTip(dealCount: Int, totalCount: Int) {
        vBind.tvTip.text = "${getString(R.string.scene_word107)}$dealCount/$totalCount"
    }

    /**
     * Expects to run once: it appends to fixtureBatchList without clearing it, adding a category
     * row the first time each productName appears and then one row per non-group fixture.
     */
    private fun initListData(fixtureLit: List<FixtureNode>) {
        vBind.ivAllSelect.isSelected = false
        changeLeftTip(0, 0)
        val itemFixtureList = fixtureLit.filter {
            !it.isGroup
        }
        fixtureCurrentRealAllSize = itemFixtureList.size
        itemFixtureList.forEach { itemData ->
            val existFixtureCat = fixtureBatchList.firstOrNull {
                it.productName == itemData.productName && it.itemType == 0
            }
            if (existFixtureCat == null) {
                //分类打底坐数据
                fixtureBatchList.add(FixtureCommonListBean(itemData.productName))
            }
            val fixtureImgUrl = BoxMultiHelper.getDeviceImageUrl(itemData.deviceType)
            fixtureBatchList.add(
                FixtureCommonListBean(
                    itemData.productName,
                    itemData.macAddress,
                    itemData,
                    fixtureImgUrl
                )
            )
        }

        // Sorted on the joined productName-macAddress string, so rows of the same product mostly
        // end up next to each other.
        fixtureBatchList.sortWith { node1, node2 ->
            val name1 = "${node1.productName}-${node1.macAddress}"
            val name2 = "${node2.productName}-${node2.macAddress}"
            name1.compareTo(name2)
        }
        adapter.setList(fixtureBatchList)
    }

    /**
     * A blank input restores the full list; otherwise only a filtered copy reaches the adapter and
     * fixtureBatchList is left as it was.
     */
    private fun doAfterEditTextChanged(inputText: String) {
        if (inputText.isNotBlank()) {
            vBind.searchDelete.visible()
            val curAllList = ArrayList<FixtureCommonListBean>(fixtureBatchList)
            // Matching ignores case, because the input is already lowercased, and also ignores
            // colons in the MAC, so typing aabb finds AA:BB:CC:DD:EE:FF.
            val curSearchFuzzyList = curAllList.filter { node ->
                node.productName.lowercase()
                    .contains(inputText) or node.macAddress.removeColon().lowercase()
                    .contains(inputText)
            } as MutableList<FixtureCommonListBean>
            // Each product with at least one match gets its category row back from the full list
            // when the filter did not keep it, so matched fixtures never appear without their
            // header.
            val fuzzyCatGroupList = curSearchFuzzyList.map { it.productName }.distinct()
            val firstCatList = curAllList.filter { it.itemType == 0 }
            fuzzyCatGroupList.forEach { catName ->
                val firstCat =
                    curSearchFuzzyList.firstOrNull { it.productName == catName && it.itemType == 0 }
                if (firstCat == null) {
                    //补全分类group
                    val firstCatData = firstCatList.firstOrNull { it.productName == catName }
                    if (firstCatData != null) {
                        curSearchFuzzyList.add(firstCatData)
                    }
                }
            }

            curSearchFuzzyList.sortWith { node1, node2 ->
                val name1 = "${node1.productName}-${node1.macAddress}"
                val name2 = "${node2.productName}-${node2.macAddress}"
                name1.compareTo(name2)
            }

            // setNewInstance hands the adapter this new list, so later select-all clicks act only
            // on the matches.
            adapter.setNewInstance(curSearchFuzzyList)
        } else {
            vBind.searchDelete.gone()
            onResumeClearSearchFixtureList()
        }
    }

    private fun onResumeClearSearchFixtureList() {
        // Rechecks the field itself, so a call made while a search term is still typed leaves the
        // filtered list alone.
        val searchInputValue = vBind.etSearchDevices.text.toString().trim()
        if (searchInputValue.isNotEmpty()) {
            return //不清空搜索条件列表
        }
        fixtureBatchList.sortWith { node1, node2 ->
            val name1 = "${node1.productName}-${node1.macAddress}"
            val name2 = "${node2.productName}-${node2.macAddress}"
            name1.compareTo(name2)
        }

        // An empty view left by an empty filter result is removed before the full list is shown
        // again.
        if (adapter.hasEmptyView() && fixtureBatchList.isNotEmpty()) {
            adapter.removeEmptyView()
            adapter.notifyItemChanged(0)
        }
        adapter.setList(fixtureBatchList)
        // Selections made while filtering are reflected in the counter once the full list is back.
        onCheckSelectShow()
    }

    private fun onCheckSelectShow() {
        val checkList = adapter.data.filter {
            it.itemType != 0 && it.isSelect
        }
        // The icon is lit once the selected fixture rows reach the total, so deselecting any
        // fixture clears it.
        vBind.ivAllSelect.isSelected = checkList.size >= fixtureCurrentRealAllSize
        changeLeftTip(checkList.size, fixtureCurrentRealAllSize)
        // The confirm button's selected state shows that at least one fixture row is picked.
        vBind.commonTitle.tvRightFunction.isSelected = checkList.isNotEmpty()
    }

    private fun doBatchDisconnect() {
        // Demo projects only get a notice and never reach the dialog.
        if (actViewModel.isDemo) {
            toast(getString(R.string.scene_word17))
            return
        }
        val checkList = checkList
        if (checkList.isEmpty()) {
            toast(getString(R.string.scene_word22))
            return
        }
        // The two lists are filled in the same order, so index n of each refers to the same
        // fixture.
        val fdsNodeInfoList: ArrayList<FDSNodeInfo> = arrayListOf()
        val fixtureList: ArrayList<FixtureNode> = arrayListOf()
        checkList.forEach {
            val fdsNodeInfo = it.getFdsNodeInfo()
            if (it.fixtureNode != null && fdsNodeInfo != null) {
                fdsNodeInfoList.add(fdsNodeInfo)
                fixtureList.add(it.fixtureNode!!)
            }
        }

        CommonOptionHintDialog(childFragmentManager)
            .setTitle(getString(R.string.scene_word107))
            .setContent(getString(R.string.text_disconnect_bluetooth))
            .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                override fun onRightIcon() {
                    // Cleared before the request starts, while the wait indicator covers the
                    // screen.
                    actViewModel.isStudioNeedReloadCheck = false
                    actViewModel.showHideWaitLoading(
                        true,
                        getString(R.string.scene_word13)
                    )
                    managerVM.doFixtureDisconnectList(
                        requireActivity(),
                        actViewModel.projectId,
                        fdsNodeInfoList,
                        fixtureList
                    ) { isSuc, _ ->
                        lifecycleScope.launch {
                            actViewModel.showHideWaitLoading(false)
                            if (isSuc) {
                                toast(getString(R.string.tip_operate_success))
                                // Tells observers of the activity view model that a batch of
                                // fixtures has been removed, so other screens can refresh.
                                actViewModel.fixtureGroupOrNodeDeleteLiveData.postValue(
                                    DeleteFixtureType.BatchOutSide
                                )
                                // Leaves the screen through the back button's own handler, which
                                // either pops navigation or closes the right dialog.
                                vBind.commonTitle.tvPressBack.performClick()
                            } else {
                                toast(getString(R.string.word_light_fixture_42))
                            }
                        }
                    }
                }
            }).show()
    }

}
