/*
 * Shows the fixtures that can join one group and saves the user's choice of members. The group
 * node arrives in the fragment arguments under ARG_DATA. initEventAndData keeps only online
 * fixtures of the group's category that have no parent or already belong to this group. It builds
 * a list sorted by product name, with a header row before each product's fixtures. Row taps and
 * the select-all control flip isSelect on those rows. The confirm button splits the fixture rows
 * into selected and unselected lists and hands them to FixtureManagerViewModel, whose callback
 * hides the loading view, shows the result and navigates back.
 */
package com.lorreto.ble.mesh.ui.fixture_group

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
import com.lorreto.ble.mesh.databinding.FragmentFixtureGroupManagerBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.recordlog.bean.EventTrackType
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
import com.lorreto.sdk.api.FDSMeshApi
import kotlinx.coroutines.launch

/**
 * 分组管理
 */
class FixtureGroupManagerFragment :
    BaseVBFragment<FragmentFixtureGroupManagerBinding>() {

    companion object {
        /**
         * Argument key under which the caller puts the Parcelable FixtureNode of the group being
         * edited.
         */
        const val ARG_DATA = "data"
    }

    /**
     * Set in initEventAndData from the arguments; its id and category decide which fixtures are
     * listed and which start as members.
     */
    internal lateinit var fixtureGroupNode: FixtureNode//组节点
    internal val mainVM: MainViewModel by activityViewModels()
    internal val fixtureManagerVM: FixtureManagerViewModel by activityViewModels()
    private val mainLandRightDialogVM: MainLandRightDialogViewModel by activityViewModels()
    internal val sharedDataVM: SharedDataViewModel by activityViewModels()
    /**
     * Holds header rows and fixture rows together; the adapter is built on it and editFixtureGroup
     * reads it back.
     */
    private val fixtureCommonListBeanList = arrayListOf<FixtureCommonListBean>()
    private lateinit var adapter: FixtureCommonListAdapter
    /**
     * Counts fixtures only, not header rows, so onCheckSelectShow can compare it with the number
     * of selected fixture rows.
     */
    private var fixtureCurrentRealAllSize = 0//list 中全部灯具总数

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFixtureGroupManagerBinding {
        return FragmentFixtureGroupManagerBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        initTitleBar()
        // Without arguments the title bar is still set up but no list or adapter is created, so
        // the lateinit fields stay unset.
        arguments ?: return
        fixtureGroupNode = requireArguments().getParcelable(ARG_DATA) ?: return

        //灯具列表
        val fixtureList = BoxMultiHelper.queryFixtureNodeList(
            mainVM.projectId
        ).filter { item ->
            val neOff = if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                //启用远程控制时，遥控器离线后，对应灯具离线
                ContentCoverUtil.getFixtureRemoteState(item.macAddress) == -1
            } else {
                //未启用远程控制时，获取本地缓存
                val fixtureInfo = if (item.isGroup) null else FDSMeshApi.getInstance()
                    .getFDSNodeInfoByMeshAddress(item.address)
                (fixtureInfo != null && fixtureInfo.fdsNodeState == -1)
            }
            // A fixture is listed only if it is online, not itself a group, in the group's
            // category, and either ungrouped (parentId 0) or already in this group. For example,
            // an online light in another group is left out.
            !neOff && !item.isGroup && item.category == fixtureGroupNode.category && (item.parentId == 0L || item.parentId == fixtureGroupNode.id)
        }
        // Taken before header rows are added, so it counts fixtures only.
        fixtureCurrentRealAllSize = fixtureList.size
        // Each new product name adds one header row (found by itemType 0), and every fixture adds
        // one row; the last argument is true when the fixture already belongs to this group.
        fixtureList.forEach { fixtureNode ->
            //添加分组标签
            fixtureCommonListBeanList.find { it.productName == fixtureNode.productName && it.itemType == 0 }
                ?: fixtureCommonListBeanList.add(FixtureCommonListBean(fixtureNode.productName))
            //添加分组成员
            fixtureCommonListBeanList.add(
                FixtureCommonListBean(
                    fixtureNode.productName,
                    fixtureNode.macAddress,
                    fixtureNode,
                    BoxMultiHelper.getDeviceImageUrl(fixtureNode.deviceType),
                    fixtureNode.parentId == fixtureGroupNode.id
                )
            )
        }
        // Sorts rows by product name, header first, then MAC address.
        fixtureCommonListBeanList.sortWith(
            compareBy<FixtureCommonListBean>({ it.productName }, { it.itemType != 0 }, { it.macAddress })
        )
        adapter = FixtureCommonListAdapter(fixtureCommonListBeanList)
        vBind.rvDeviceList.layoutManager = LinearLayoutManager(requireContext())
        vBind.rvDeviceList.adapter = adapter
        // The bounds check guards against a stale position from a click that arrives while the
        // list is changing.
        adapter.setOnItemClickListener { adapter1, _, position ->
            if (position >= 0 && position < adapter1.itemCount) {
                (adapter1.getItem(position) as? FixtureCommonListBean)?.let {
                    it.isSelect = !it.isSelect//反向选中
                    // Uses a payload so only that row rebinds, not a full redraw.
                    adapter1.notifyItemChanged(position, "payload")
                    // Recomputes the select-all icon and the confirm button state after every
                    // toggle.
                    onCheckSelectShow()
                }
            }
        }
        // Select-all flips its icon and copies the new state to every row, header rows included,
        // then matches the confirm button to it.
        vBind.flAllSelect.setOnClickListener {
            vBind.ivAllSelect.isSelected = !vBind.ivAllSelect.isSelected
            adapter.data.forEach {
                it.isSelect = vBind.ivAllSelect.isSelected
            }
            vBind.commonTitle.tvRightFunction.isSelected = vBind.ivAllSelect.isSelected
            // Every row may have changed, so the whole list is refreshed.
            adapter.notifyDataSetChanged()
        }

        // The select-all control is shown only for the light category; other categories get a
        // different tip text and no select-all.
        if (fixtureGroupNode.category == CategoryEnum.LIGHT.category) {
            vBind.flAllSelect.visible()
            vBind.tvTip.text = getString(R.string.light_word68)
        } else {
            vBind.flAllSelect.gone()
            vBind.tvTip.text = getString(R.string.word_light_fixture_68)
        }

        // The confirm button starts marked as selected before the user picks anything.
        vBind.commonTitle.tvRightFunction.isSelected = true

        //分组成员列表不为空显示列表，为空显示空布局
        if (fixtureCommonListBeanList.isEmpty()) {
            // Shows the empty text when no fixture passed the filter, since no header rows are
            // then added either.
            vBind.tvEmptyText.visible()
        } else {
            vBind.tvEmptyText.gone()
        }
    }


    private fun initTitleBar() {
        vBind.commonTitle.tvTitle.text = getString(R.string.light_word71)
        vBind.commonTitle.tvPressBack.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_common_back),
            null,
            null,
            null
        )
        vBind.commonTitle.tvPressBack.setOnClickListener {
            // navigateUp returns false when there is no earlier destination here, so the
            // right-side dialog hosting this fragment is closed instead.
            if (!findNavController().navigateUp()) {
                mainLandRightDialogVM.closeRightDialogFragment()
            }

        }
        vBind.commonTitle.tvRightFunction.visible()
        vBind.commonTitle.tvRightFunction.text = getString(R.string.confirm_text)
        vBind.commonTitle.tvRightFunction.setOnClickListener {
            // Confirm always runs editFixtureGroup; the button's selected state does not block the
            // click.
            editFixtureGroup()
        }
    }

    /**
     * 编辑灯具分组
     */
    private fun editFixtureGroup() {
        val subscribeFixtureNodeList = arrayListOf<FixtureNode>()//选中的灯具列表
        val unSubscribeFixtureNodeList = arrayListOf<FixtureNode>()//未选中的灯具列表
        // Only rows that carry a fixtureNode are sorted into the two lists, so header rows never
        // reach the view model.
        fixtureCommonListBeanList.forEach {
            it.fixtureNode?.let { fixtureNode ->
                if (it.isSelect) {
                    subscribeFixtureNodeList.add(fixtureNode)
                } else {
                    unSubscribeFixtureNodeList.add(fixtureNode)
                }
            }
        }

        // At least one fixture must be selected; otherwise a toast is shown and nothing is sent.
        if (subscribeFixtureNodeList.isEmpty()) {
            OnlyToast.showToast(getString(R.string.word_light_fixture_45))
            return
        }

        onEditGroupAndFixtureSubscribeOrNot(subscribeFixtureNodeList, unSubscribeFixtureNodeList)
    }

    /**
     * 编辑分组和灯具订阅关系
     * @param subscribeFixtureNodeList List<FixtureNode> 勾选订阅的源列表
     * @param unSubscribeFixtureNodeList List<FixtureNode> 不勾选订阅的源列表
     */
    private fun onEditGroupAndFixtureSubscribeOrNot(
        subscribeFixtureNodeList: MutableList<FixtureNode>,
        unSubscribeFixtureNodeList: MutableList<FixtureNode>
    ) {
        mainVM.showHideWaitLoading(true, getString(R.string.word_light_fixture_114))
        // The view model gets both lists and the demo flag; its callback reports success and
        // whether the work finished early.
        fixtureManagerVM.onEditGroupAndSubscribeByDisSubscribe(
            fixtureGroupNode,
            subscribeFixtureNodeList,
            unSubscribeFixtureNodeList,
            mainVM.isDemo
        ) { isSuc, isFinish, _ ->
            mainVM.showHideWaitLoading(false)//隐藏loading视图
            if (isFinish) {
                // When isFinish is true the fragment goes back at once, with no toast or tracking.
                vBind.commonTitle.tvPressBack.performClick()
            } else {
                // lifecycleScope runs on the main thread, where LiveData.value may be set, and
                // stops if the fragment's lifecycle ends first.
                lifecycleScope.launch {
                    if (isSuc) {
                        OnlyToast.showToast(getString(R.string.scene_word24))
                        //设置当前拓扑可见
                        mainVM.fixtureGroupNodeMeshChangeCompleteLiveData.value =
                            fixtureManagerVM.subscribeSuccessFixtureNodeList
                        //这里直接调用执行返回逻辑
                        vBind.commonTitle.tvPressBack.performClick()
                        // Records the group-add event after the back navigation; it uses the group
                        // node still held in this fragment.
                        sharedDataVM.putEventTrackingGroup(
                            mainVM.projectId,
                            fixtureGroupNode.fixtureShowName,
                            EventTrackType.Add
                        )

                    } else {
                        // On failure the fragment stays open, so the user can change the selection
                        // and confirm again.
                        OnlyToast.showToast(getString(R.string.scene_word25))
                    }
                }

            }

        }
    }

    private fun onCheckSelectShow() {
        // Header rows (itemType 0) are skipped, so only fixtures are counted.
        val selectedFixtureList = adapter.data.filter { it.itemType != 0 && it.isSelect }
        // With 3 listed fixtures, selecting all 3 gives 3 >= 3 and the select-all icon turns on;
        // deselecting one gives 2 and turns it off.
        vBind.ivAllSelect.isSelected =
            selectedFixtureList.size >= fixtureCurrentRealAllSize
        // The confirm button is marked as selected while at least one fixture is selected.
        vBind.commonTitle.tvRightFunction.isSelected = selectedFixtureList.isNotEmpty()
    }


}
