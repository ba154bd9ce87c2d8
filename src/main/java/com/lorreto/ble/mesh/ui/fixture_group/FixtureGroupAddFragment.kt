/*
 * Lets the user pick fixtures for a new group and creates that group. initEventAndData loads the
 * project's fixture nodes once and wires a two-option type switch, whose clicks call
 * changeListData with the same node list. changeListData filters nodes of the chosen category into
 * fixtureAddGroupList, which backs the adapter, as one row per fixture under a per-product row.
 * Selection state lives on those beans: item clicks, the select-all toggle and onCheckSelectShow
 * keep the all-select icon and confirm button in step. Confirm opens a name dialog, then
 * onCreateGroupAndFixtureSubscribe hands the selected nodes to FixtureManagerViewModel and reacts
 * to its callback.
 */
package com.lorreto.ble.mesh.ui.fixture_group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentFixtureGroupAddBinding
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogViewModel
import com.lorreto.ble.mesh.ui.fixture_common.adapter.FixtureCommonListAdapter
import com.lorreto.ble.mesh.ui.fixture_common.bean.FixtureCommonListBean
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.ble.mesh.ui.home.helper.ContentCoverUtil
import com.lorreto.ble.mesh.ui.home.viewmodel.FixtureManagerViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.util.OnlyToast
import com.lorreto.ble.mesh.view2.SelectOptionFitView
import com.lorreto.ble.mesh.recordlog.bean.EventTrackType
import com.lorreto.sdk.api.FDSMeshApi
import kotlinx.coroutines.launch

class FixtureGroupAddFragment :
    BaseVBFragment<FragmentFixtureGroupAddBinding>() {

    private val actViewModel: MainViewModel by activityViewModels()
    /**
     * Shared with the activity; does the group creation and reports success or cancellation
     * through a callback.
     */
    private val managerVM: FixtureManagerViewModel by activityViewModels()
    private val sharedDataVM: SharedDataViewModel by activityViewModels()
    private lateinit var adapter: FixtureCommonListAdapter
    /**
     * Used only when navigateUp finds nothing to pop, to close the side dialog that hosts this
     * screen instead.
     */
    private val rightFuncViewModel: MainLandRightDialogViewModel by activityViewModels()

    /**
     * Backs the adapter from construction onward; changeListData clears and refills it, and
     * select-all, the click handler and the confirm dialog read selection flags from these beans.
     */
    private val fixtureAddGroupList = mutableListOf<FixtureCommonListBean>()
    /**
     * Number of fixtures that passed the filter for the current type; headers are not counted.
     * onCheckSelectShow compares the selected fixture rows against it.
     */
    private var fixtureCurrentRealAllSize = 0
    /**
     * Index 0 lists LIGHT fixtures; index 1 lists SOFTLIGHT ones and hides select-all.
     */
    private lateinit var buildType:MutableList<SelectOptionFitView.IconItemBean>

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFixtureGroupAddBinding {
        return FragmentFixtureGroupAddBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        vBind.commonTitle.tvTitle.text = getString(R.string.light_word12)
        if (sharedDataVM.currentUseStyle == "diagram_style") {
            vBind.commonTitle.tvPressBack.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_large_close), null, null, null)
        }
        vBind.commonTitle.tvPressBack.setOnClickListener {
            // navigateUp returns false when there is no back stack entry to pop, so the host
            // dialog is closed instead. Later code reuses this handler through performClick.
            if (!findNavController().navigateUp()) {
                rightFuncViewModel.closeRightDialogFragment()
            }
        }
        // Queried once; each type switch refilters this same list, so fixtures added elsewhere
        // while the screen is open do not show up.
        val fixtureList = BoxMultiHelper.queryFixtureNodeList(actViewModel.projectId)

        adapter = FixtureCommonListAdapter(fixtureAddGroupList)
        vBind.rvDeviceList.layoutManager = LinearLayoutManager(requireContext())
        vBind.rvDeviceList.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Guards against a stale position, such as a click arriving while the list is
                // being replaced.
                if (position >= 0 && position < adapter.itemCount) {
                    val data = adapter.getItem(position)
                    if (data is FixtureCommonListBean) {
                        data.isSelect = !data.isSelect
                        // The payload asks for a partial rebind of that row only, not a full
                        // redraw.
                        adapter.notifyItemChanged(position, "payload")
                        onCheckSelectShow()
                    }
                }
            }
        })
        buildType = mutableListOf(
            SelectOptionFitView.IconItemBean(getString(R.string.word_light_fixture_66)),
            SelectOptionFitView.IconItemBean(getString(R.string.word_light_fixture_67))
        )
        vBind.optionType.setOnIconClickListener(object : SelectOptionFitView.OnIconClickListener {
            override fun onClickIcon(position: Int, iconBean: SelectOptionFitView.IconItemBean) {
                // Position 1 picks the SOFTLIGHT list; any other position picks LIGHT.
                changeListData(fixtureList, position == 1)
            }
        })

        vBind.optionType.setIconListAndDefaultSelectCallback(this.buildType,0)

        // With no ungrouped SOFTLIGHT fixture, the switch is hidden and only the default option
        // stays in use.
        if (fixtureList.none { it.category == CategoryEnum.SOFTLIGHT.category && !it.isGroup }) {
            vBind.optionType.gone()
        }
        vBind.commonTitle.tvRightFunction.visible()
        vBind.commonTitle.tvRightFunction.text = getString(R.string.confirm_text)
        vBind.commonTitle.tvRightFunction.setOnClickListener {
            showAddFixtureGroupInputDialog()
        }
        // Sets the flag on every row, headers included; the confirm list later drops rows whose
        // fixtureNode is null.
        vBind.flAllSelect.setOnClickListener {
            vBind.ivAllSelect.isSelected = !vBind.ivAllSelect.isSelected
            adapter.data.forEach {
                it.isSelect = vBind.ivAllSelect.isSelected
            }
            // Confirm shows as active only while everything is selected through this toggle;
            // single clicks recompute it in onCheckSelectShow.
            vBind.commonTitle.tvRightFunction.isSelected = vBind.ivAllSelect.isSelected
            adapter.notifyDataSetChanged()
        }
        // The empty hint is set here and refreshed by changeListData after each type switch.
        if (fixtureAddGroupList.isEmpty()) {
            vBind.tvEmptyText.visible()
        } else {
            vBind.tvEmptyText.gone()
        }
    }

    private fun changeListData(fixtureLit: MutableList<FixtureNode>, isMotion: Boolean) {
        if (isMotion) {
            vBind.flAllSelect.gone()
            vBind.tvTip.text = getString(R.string.word_light_fixture_68)
        } else {
            vBind.flAllSelect.visible()
            vBind.tvTip.text = getString(R.string.light_word68)
        }
        // Selections do not carry over between types: the list is rebuilt and the all-select icon
        // reset.
        fixtureAddGroupList.clear()
        vBind.ivAllSelect.isSelected = false
        val list = mutableListOf<FixtureNode>()
        fixtureLit.forEach {
            // In remote help mode no mesh lookup is made, and group nodes are never looked up.
            val nodeInfo = if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) null else {
                if (it.isGroup) null else
                    FDSMeshApi.instance.getFDSNodeInfoByMeshAddress(it.address)
            }
            val isNotControl: Boolean
            // In remote help mode the state comes from the MAC address; otherwise it comes from
            // the mesh node info. If that info is null, null != -1 is true, so the fixture is
            // kept.
            if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                isNotControl =
                    ContentCoverUtil.getFixtureRemoteState(it.macAddress) != -1
            } else {
                isNotControl = nodeInfo?.fdsNodeState != -1
            }
            // A fixture is listed only if it is not a group, belongs to no group, passed the state
            // check and matches the chosen category.
            if (!it.isGroup && !it.isInGroup() && isNotControl && it.category == (if (isMotion) CategoryEnum.SOFTLIGHT.category
                    else CategoryEnum.LIGHT.category)
            ) {
                list.add(it)
            }
        }
        fixtureCurrentRealAllSize = list.size
        list.forEach {
            // Adds a one-argument bean for the product the first time a product name appears with
            // no itemType 0 row yet, then the fixture row itself. For example, two fixtures of
            // product A give three rows: header A, A1, A2.
            val fixtureTypeName = fixtureAddGroupList.find{ node -> node.productName == it.productName && node.itemType == 0 }
            if (fixtureTypeName == null) {
                val fixtureCommonListBean =
                    FixtureCommonListBean(it.productName)
                fixtureAddGroupList.add(fixtureCommonListBean)
            }
            fixtureAddGroupList.add(
                FixtureCommonListBean(
                    it.productName,
                    it.macAddress,
                    it,
                    BoxMultiHelper.getDeviceImageUrl(it.deviceType)
                )
            )
        }
        // Sorts rows by product name, header first, then MAC address, so rows of the same product
        // stay together.
        fixtureAddGroupList.sortWith(
            compareBy<FixtureCommonListBean>({ it.productName }, { it.itemType != 0 }, { it.macAddress })
        )
        adapter.setList(fixtureAddGroupList)
        // Shows the empty hint when no fixture of this type can be grouped.
        vBind.tvEmptyText.visibility = if (fixtureAddGroupList.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun showAddFixtureGroupInputDialog() {
        // Taken when the dialog opens, so changes made to the selection while the dialog is up are
        // not used.
        val selectList = fixtureAddGroupList.filter { it.isSelect }.mapNotNull { item -> item.fixtureNode }
        if (selectList.isEmpty()) {
            OnlyToast.showToast(getString(R.string.word_light_fixture_45))
            return
        }
        // Prefills the input with the name from createGroupNameNoRepeat; the user may change it.
        val defaultName = actViewModel.createGroupNameNoRepeat()
        CommonInputValueDialog(childFragmentManager)
            .setTitle(getString(R.string.light_word12))
            .setFocusAndShowInput(true)
            .setInputHint(
                String.format(
                    getString(R.string.word_light_fixture_88),
                    getString(R.string.word_light_fixture_89)
                )
            )
            .setDefaultInputString(defaultName)
            .setActionListener(object : CommonInputValueDialog.OnActionListener {
                override fun onConfirm(inputName: String) {
                    onCreateGroupAndFixtureSubscribe(inputName, selectList)
                }
            })
            .show()
    }

    private fun onCreateGroupAndFixtureSubscribe(groupName: String, selectList: List<FixtureNode>) {
        actViewModel.showHideWaitLoading(true, getString(R.string.word_light_fixture_113))
        managerVM.onCreateGroupAndSubscribe(
            actViewModel.projectId,
            groupName,
            selectList, actViewModel.isDemo
        ) { isSuc, isCancelled, _ ->
            actViewModel.showHideWaitLoading(false)
            if (isCancelled) {
                vBind.commonTitle.tvPressBack.performClick()
                return@onCreateGroupAndSubscribe
            }
            // lifecycleScope runs on the main thread, which setting LiveData.value and touching
            // views need. The job ends if the fragment's lifecycle is destroyed first.
            lifecycleScope.launch {
                if (isSuc) {
                    OnlyToast.showToast(getString(R.string.word_light_fixture_46))
                    // Publishes the grouped nodes so observers of this LiveData can update.
                    actViewModel.fixtureGroupNodeMeshChangeCompleteLiveData.value = selectList.toMutableList()
                    // The toast and LiveData update come before leaving, so they happen whether
                    // navigateUp pops or the side dialog is closed.
                    vBind.commonTitle.tvPressBack.performClick()
                    if (sharedDataVM.currentUseStyle == "diagram_style") {
                        // Only the diagram style asks for a fixture list refresh here.
                        actViewModel.asyncFixtureNodeList(true)
                    }
                    sharedDataVM.putEventTrackingGroup(
                        actViewModel.projectId,
                        groupName,
                        EventTrackType.Add
                    )
                } else {
                    OnlyToast.showToast(getString(R.string.word_light_fixture_47))
                }
            }
        }
    }

    /**
     * 检查选择的总数
     */
    private fun onCheckSelectShow() {
        // Counts selected fixture rows only; itemType 0 rows can be toggled by clicks but are
        // ignored. Example: 3 fixtures, all selected, gives 3 >= 3, so the all-select icon turns
        // on, and confirm is active from one selection on.
        val selectAll = adapter.data.filter { it.itemType!=0 && it.isSelect }
        vBind.ivAllSelect.isSelected = selectAll.size >= fixtureCurrentRealAllSize
        vBind.commonTitle.tvRightFunction.isSelected = selectAll.isNotEmpty()
    }



    companion object {
        const val GROUP_NAME = "groupName"
        @JvmStatic
        fun newInstance(): FixtureGroupAddFragment {
            return FixtureGroupAddFragment()
        }
    }
}
