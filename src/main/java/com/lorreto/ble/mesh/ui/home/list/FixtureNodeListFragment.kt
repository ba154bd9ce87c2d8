/*
 * Shows the project's fixture tree (title rows, a total "all" row, groups and single fixtures) in
 * a RecyclerView and turns taps, switches, seek bars, drags and overflow menus into work for
 * shared activity-scoped view models. Data comes in through initObserver: each emission of
 * fixtureNodeListChangeLiveData is flattened, pushed to SharedDataViewModel, submitted to the
 * adapter and followed by a debounced offline recount. User actions go out to
 * FixtureControlViewModel for mesh light orders, to MainViewModel and FixtureManagerViewModel for
 * saving, deleting and navigation, and to OperateOrderApi when remote help is active. On tablets a
 * tap selects the row in place and posts it, while phones navigate to a control page. The internal
 * menu methods are called by the menu listener classes, which receive this fragment and the row
 * position.
 */
package com.lorreto.ble.mesh.ui.home.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.util.addOnDebouncedChildClick
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentFixtureNodeListBinding
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.getAppVM
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.recordlog.bean.EventTrackType
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogFragment
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.home.DeleteFixtureType
import com.lorreto.ble.mesh.ui.home.RefreshFeatureType
import com.lorreto.ble.mesh.ui.home.RemindTextType
import com.lorreto.ble.mesh.ui.home.adapter.FixtureNodeTreeAdapter
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.home.dialog.CommonManagerMenuDialog
import com.lorreto.ble.mesh.ui.home.helper.FixtureDragItemTouchHelper
import com.lorreto.ble.mesh.ui.home.helper.FixtureItemDecoration
import com.lorreto.ble.mesh.ui.home.viewmodel.FixtureManagerViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.util.OperateOrderApi
import com.lorreto.ble.mesh.util.OnlyToast
import com.lorreto.sdk.api.FDSMeshApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FixtureNodeListFragment : BaseVBFragment<FragmentFixtureNodeListBinding>() {

    /**
     * All four view models come from the activity, so values posted here, such as
     * fixtureListClickChangeForPadLiveData or the delete notice, reach every other fragment bound
     * to the same activity.
     */
    internal val viewModel by activityViewModels<MainViewModel>()
    internal val sharedDataVM by activityViewModels<SharedDataViewModel>()
    private val fixtureControlVM by activityViewModels<FixtureControlViewModel>()
    internal val managerVM by activityViewModels<FixtureManagerViewModel>()


    /**
     * Created in initEventAndData. Every observer and listener below uses it, so they must not run
     * before that method. It is internal so the menu listener classes can rebind or remove rows.
     */
    internal lateinit var fixtureNodeAdapter: FixtureNodeTreeAdapter
    /**
     * Nullable so onDestroyView can drop it. The long-click handler dereferences it with !!, which
     * relies on initListener having run first.
     */
    private var mDragHelper: FixtureDragItemTouchHelper? = null
    /**
     * Holds the pending debounced offline check from refreshTotalItemOfflineState. Each call
     * cancels and replaces it.
     */
    private var calculateItemAllOfflineJob: Job? = null
    /**
     * Read once when the fragment is constructed. It picks between navigating to a control page
     * and selecting the row in place with a post to the pad LiveData.
     */
    private val isTablet = MineApp.isTablet

    companion object {
        @JvmStatic
        fun newInstance() = FixtureNodeListFragment()
    }

    /**
     * attachToParent is false because the fragment machinery adds the returned view to the
     * container itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFixtureNodeListBinding {
        return FragmentFixtureNodeListBinding.inflate(inflater, container, false)
    }


    /**
     * The adapter must exist before the decoration, which takes it as an argument. The same
     * decoration instance is passed to initListener so drag start and end can toggle its drag
     * state.
     */
    override fun initEventAndData() {
        fixtureNodeAdapter = FixtureNodeTreeAdapter(lifecycle)
        vBind.rvFixtureList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        vBind.rvFixtureList.setHasFixedSize(true)
        vBind.rvFixtureList.adapter = fixtureNodeAdapter

        val decoration = FixtureItemDecoration(requireContext(), fixtureNodeAdapter)
        vBind.rvFixtureList.addItemDecoration(decoration)
        initListener(decoration)
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.fixtureNodeListChangeLiveData.observe(viewLifecycleOwner) {
            // The flattened list of every fixture, children included, is used for counts,
            // selection and the shared control list. The adapter still receives the original tree
            // list `it`.
            val fixtureAllList = viewModel.filterAllFixtureInTreeList(it)
            sharedDataVM.updateFixtureAllForControlMode(fixtureAllList)

            // Only entries whose nodeType equals 3 are counted. For example, five flattened
            // entries of which two have nodeType 3 give a total of 2.
            fixtureNodeAdapter.totalFixtureCount = fixtureAllList.count { item -> item.nodeType == 3 }

            //Part.1：ipad平板该逻辑
            if (isTablet && fixtureAllList.isNotEmpty()) {
                //查找最后一次控制的设备并重新选中。
                val lastSelectAddressItem = viewModel.findLastControlAddressItemInList(fixtureAllList)
                // The row is marked selected before submitList below, so the new list already
                // shows the selection. When the feature type is already Normal and the control
                // panel shows a fixture with the same name, nothing is posted and the panel is not
                // reloaded. Otherwise the type is reset to Normal and the id and category pair is
                // posted.
                if (lastSelectAddressItem != null) {
                    lastSelectAddressItem.isSelected = true
                    //再次判断刷新涉及的功能面板。
                    if (getAppVM().refreshFeatureType == RefreshFeatureType.Normal &&
                        fixtureControlVM.curFixtureName == lastSelectAddressItem.fixtureShowName) {

                    } else {
                        getAppVM().refreshFeatureType = RefreshFeatureType.Normal
                        viewModel.fixtureListClickChangeForPadLiveData.postValue(lastSelectAddressItem.fixtureNodeId to lastSelectAddressItem.category)
                    }
                }
            }
            // Submits the tree form. Expanded children and collapsed groups are then handled by
            // the tree adapter, not by the flattened list.
            fixtureNodeAdapter.submitList(it)

            if (fixtureAllList.isNotEmpty()) {
                // The value written is the size of the flattened list, children included. It is
                // only written when that list is not empty.
                viewModel.startWaitNodeOnlineIfNot2CheckBleStateLiveData.value = fixtureAllList.size
                refreshTotalSwitch(fixtureAllList)
                //统一在最后刷新最新的状态：
                refreshTotalItemOfflineState()
            }
            logD(TAG, "刷新了一次fixtureList列表：${fixtureAllList.size}", false)
        }
        //刷新数据：-p1
        viewModel.notifyFixtureListAdapterLiveData.observe(viewLifecycleOwner) {
            // A full rebind with no diff, used when row contents changed but the list identity did
            // not.
            fixtureNodeAdapter.notifyDataSetChanged()
        }

        //刷新数据：-p2
        viewModel.notifyFixtureListBack2TopLiveData.observe(viewLifecycleOwner) {
            // Guards against scrolling an empty list.
            if (fixtureNodeAdapter.itemCount == 0) return@observe

            vBind.rvFixtureList.smoothScrollToPosition(0)
        }
        // The mesh status, battery, motor and firmware observers are registered after the list
        // observers. They all update rows in the same adapter.
        initNormalMeshStatusEvent()
    }


    private fun initListener(decoration: FixtureItemDecoration) {
        //拖放排序
        decoration.attachToRecyclerViewTouchEvent(vBind.rvFixtureList)
        // The callback runs while dragging as well as at the end. Only the finish call clears the
        // decoration's drag state, but every call recomputes the total switch from a copy of the
        // current rows.
        mDragHelper = FixtureDragItemTouchHelper(fixtureNodeAdapter) { isDragFinish, _, _, _, _ ->
            if (isDragFinish) {
                decoration.setDragState(false)
            }
            refreshTotalSwitch(fixtureNodeAdapter.items.toMutableList() as MutableList<FixtureNodeTreeBean>)
        }
        // Built-in long-press dragging is off, so a drag can only start from the long-click
        // listener below. That listener sets the decoration's drag state before calling startDrag.
        mDragHelper?.isLongPressDragEnabled = false
        mDragHelper?.attachToRecyclerView(vBind.rvFixtureList)


        //Part.1.条目点击。
        fixtureNodeAdapter.setOnDebouncedItemClick { adapter, view, position ->
            (adapter.getItem(position) as? FixtureNodeTreeBean)?.let {
                // The safe cast skips any row that is not a FixtureNodeTreeBean, so header-type
                // items never reach the click logic.
                onItemFixtureClickEvent(it, position)
            }
        }

        //Part.2.条目长按拖动
        fixtureNodeAdapter.setOnItemLongClickListener { _, _, position ->
            decoration.setDragState(true)
            // Returning true consumes the long press, so no ordinary click follows it.
            mDragHelper!!.startDrag(position)
            true
        }

        //Part.3.操作开关等。
        fixtureNodeAdapter.setActionAppendListener(object : FixtureNodeTreeAdapter.ActionAppendListener {
            // On the total row, once the seek ends and a studio project is loaded, only the
            // project's total intensity is updated and no mesh order is sent. Every other case,
            // including the total row mid-seek, goes to sendFrameLightQueueOrder, which drops
            // non-light items.
            override fun onSeekIntensityOrder(item: FixtureNodeTreeBean, isSeekEnd: Boolean) {
                if (item.isItemAll && isSeekEnd && viewModel.isCurrentStudioProjectInit()) {
                    item.fixtureLightJson?.let { jsonBean ->
                        viewModel.currentStudioProject.updateTotalIntensity(jsonBean.intensityJson!!)
                    }
                    return
                }

                sendFrameLightQueueOrder(item, isSeekEnd, FixtureControlViewModel.ControlOrderType.FromList)
            }

            // Null or empty lists are skipped. Each non-empty list is saved in its own IO
            // coroutine, so the two saves run with no ordering between them. Both are tied to the
            // fragment's lifecycleScope.
            override fun onAsyncBatchSaveFixtureInfo(fixtureNodeList: List<FixtureNode>?, fixtureLightJsonList: List<FixtureLightJson>?) {
                if (!fixtureNodeList.isNullOrEmpty()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        viewModel.saveFixtureNodeList(fixtureNodeList)
                    }
                }
                if (!fixtureLightJsonList.isNullOrEmpty()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        viewModel.saveFixtureLightJsonList(fixtureLightJsonList)
                    }
                }
            }
        })

        //Part.4: single light fixture开关按键。
        fixtureNodeAdapter.addOnItemChildClickListener(R.id.iv_fixture_switch_on) { adapter, view, position ->
            (adapter.getItem(position) as? FixtureNodeTreeBean)?.let {
                // Motion or other non-light rows ignore the switch tap.
                if (!it.isLight) return@addOnItemChildClickListener
                // The value returned here is what gets forwarded to remote help below. The mesh
                // order itself is sent from the item's state.
                val switch = it.changeLightSwitch2Db()
                //开关做二次处理：一个是底下光源灯发送，另一个就是更新calendar。-p1.发送mesh.
                sendFrameLightQueueOrder(it, true, FixtureControlViewModel.ControlOrderType.FormSwitch)
                // The "payload_switch" payload lets the adapter do a partial bind of this row
                // rather than a full one. The parent group row is then refreshed through the
                // adapter helper.
                adapter.notifyItemChanged(position, "payload_switch")
                //notify parent
                fixtureNodeAdapter.notifyItemParentNodeSwitch(it)

                //remote data send：
                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                    // The remote mirror is sent only while remote help is in the SupportRemoteHelp
                    // state, and it uses the fixture's mesh address.
                    OperateOrderApi.onRemoteFixtureSwitch(it.fixtureNodeAddress, switch)
                }
                // Runs last, after both this row and its parent group have the new switch state.
                refreshTotalSwitch(adapter.items as MutableList<FixtureNodeTreeBean>)
            }
        }

        //Part.5: single light fixture【更多】按键。
        fixtureNodeAdapter.addOnDebouncedChildClick(R.id.iv_fixture_more) { adapter, view, position ->
            (adapter.getItem(position) as? FixtureNodeTreeBean)?.let { item ->
                CommonManagerMenuDialog(childFragmentManager, view)
                    .setFixtureState(item.isDemo, false, item.isOffline, item.isSupportMoreSetting, item.isCanShowRedDot)
                    .setAnchorConfig(10)
                    .apply {
                        // Light fixtures get the light menu and anything else gets the motion
                        // menu. The listener receives the position captured at this tap.
                        if (item.isLight) setAsLightFixtureMenu()
                        else setAsMotionMenu()
                    }
                    .setOnActionListener(FixtureNodeMenuActionListener(this@FixtureNodeListFragment, item, position))
                    .show()
            }
        }


        //Part.6: group fixture开关按键。
        fixtureNodeAdapter.addOnItemChildClickListener(R.id.iv_group_switch_on) { adapter, view, position ->
            (adapter.getItem(position) as? FixtureNodeTreeBean)?.let { item ->
                if (!item.isLight) return@addOnItemChildClickListener
                // A group switch is handled like a single one, but the change fans out downward.
                // notifyItemChildListSwitch updates the child rows and returns their records,
                // which are then persisted.
                val switch = item.changeLightSwitch2Db()
                sendFrameLightQueueOrder(item, true, FixtureControlViewModel.ControlOrderType.FormSwitch)
                adapter.notifyItemChanged(position, "payload_switch")
                //notify child
                val updateList = fixtureNodeAdapter.notifyItemChildListSwitch(item)
                //save
                lifecycleScope.launch {
                    // Launched on lifecycleScope, so the save is cancelled if the fragment is
                    // destroyed first.
                    syncGroupChildSwitch(updateList)
                }

                //remote：
                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                    OperateOrderApi.onRemoteFixtureSwitch(item.fixtureNodeAddress, switch)
                }
                refreshTotalSwitch(adapter.items as MutableList<FixtureNodeTreeBean>)
            }
        }


        //Part.7: group fixture - more 更多设置
        fixtureNodeAdapter.addOnDebouncedChildClick(R.id.iv_group_more) { adapter, view, position ->
            (adapter.getItem(position) as? FixtureNodeTreeBean)?.let { item ->
                CommonManagerMenuDialog(childFragmentManager, view)
                    .setFixtureState(item.isDemo, true, item.isOffline, item.isSupportMoreSetting)
                    .setAnchorConfig(10)
                    .setAsLightFixtureGroupMenu(item.isMotion)
                    .setOnActionListener(FixtureGroupMenuActionListener(this@FixtureNodeListFragment, item, position))
                    .show()
            }
        }

        //Part.8: group大的布局条目伸缩
        fixtureNodeAdapter.addOnDebouncedChildClick(R.id.fl_icon_container) { adapter, _, position ->
            (adapter.getItem(position) as? FixtureNodeTreeBean)?.let { item ->
                if (item.isGroup) {
                    // A group with no children only shows a toast and is never expanded. Otherwise
                    // the expand state is toggled and copied into fixtureNode before saving, so
                    // the saved record matches what the row shows.
                    if (item.childNodes.isNullOrEmpty()) {
                        toast(getString(R.string.word_light_fixture_118))
                    } else {
                        fixtureNodeAdapter.switchState(position, payload = "payload")
                        item.fixtureNode.isExpand = item.isExpand
                        item.syncNodeInfo2DataBase()
                    }
                }
            }
        }


        //Part.9: total all 按钮。
        fixtureNodeAdapter.addOnItemChildClickListener(R.id.iv_all_switch_on) { _, _, position ->
            (fixtureNodeAdapter.getItem(position) as? FixtureNodeTreeBean)?.let { item ->
                if (!item.isItemAll) return@addOnItemChildClickListener
                // The total row flips its own switch and sends one mesh-wide switch order. The
                // loop below then brings each row's local state into line with it.
                item.updateLightSwitch(!item.isLightSwitch)
                item.changeLightSwitch2MeshTotal(item.isLightSwitch)
                val updateJsonList = mutableListOf<FixtureLightJson>()

                // Iterates over a copy of the rows. The total row and offline single fixtures
                // return early and are neither switched nor notified, while offline groups are
                // still switched. For example, with rows [total, groupA, offline single, motion],
                // groupA is switched, then indices 1 and 3 are notified. The total row is notified
                // after the loop.
                fixtureNodeAdapter.items.toMutableList().forEachIndexed { index, bean ->
                    if (bean is FixtureNodeTreeBean) {
                        if (bean.isLight) {
                            //总项、不在线的单品，都不去进行切换操作
                            if (bean.isItemAll || (!bean.isGroup && bean.isOffline)) return@forEachIndexed
                            bean.updateLightSwitch(item.isLightSwitch)
                            val list = fixtureNodeAdapter.notifyItemChildListSwitch(bean)
                            updateJsonList.addAll(list)
                            // Each switched light adds its children's records first and then its
                            // own, and all of them go into one batch save at the end.
                            updateJsonList.add(bean.fixtureLightJson!!)
                        }
                    }
                    //刷新
                    fixtureNodeAdapter.notifyItemChanged(index, "payload_switch")
                }

                //刷新
                fixtureNodeAdapter.notifyItemChanged(position, "payload_switch")

                // The new total state is written to the studio project only when one has been
                // initialised.
                if (viewModel.isCurrentStudioProjectInit()) {
                    viewModel.currentStudioProject.updateTotalSwitch(item.isLightSwitch)
                }
                //net：
                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                    OperateOrderApi.onTotalSwitch(item.isLightSwitch)
                }

                //save：批量保存到db中。
                lifecycleScope.launch {
                    // The collected records are saved in one coroutine on lifecycleScope.
                    saveAllSwitchChildLight(updateJsonList)
                }
            }
        }


        //Part.10: have offline - re refresh。
        fixtureNodeAdapter.addOnItemChildClickListener(R.id.iv_have_fixture_offline) { _, _, _ ->
            if (viewModel.isNotNormalMeshStatus()) return@addOnItemChildClickListener
            // Tapping the offline indicator asks for a mesh reconnect, but only when the mesh
            // status is normal.
            viewModel.startReconnectMeshLoginLiveData.value = Unit
        }
    }

    /**
     * The checks run in a fixed order, and the first that fails stops the click. Total and title
     * rows are ignored. An offline invalid node gets a dialog whose text depends on group versus
     * single. Empty groups and non-demo groups with no online member get a toast, as do offline
     * non-demo singles. A config error stops silently, and on tablet so does a row that is already
     * selected.
     */
    private fun onItemFixtureClickEvent(item: FixtureNodeTreeBean, position: Int) {
        //allItem单个不支持点击，点击没用，不播放到ui层。
        if (item.isItemAll || item.isTitle) return

        //2：if is offline
        if (item.isOffline && viewModel.doCheckInValidFixtureNode(item.fixtureNode)) {
            val remindTip = if (item.isGroup) R.string.word_light_fixture_122 else R.string.word_light_fixture_121
            viewModel.showDifferentHintContentLiveData.value = RemindTextType.Dialog to getString(remindTip)
            return
        }

        //3：if group item
        if (item.isGroup) {
            // The elvis binds tighter than ==, so a null member list counts as size 0 and is
            // treated as empty.
            if (item.fixtureNodesInGroup?.size ?: 0 == 0) {
                toast(getString(R.string.word_light_fixture_118))
                return
            }
            //要判断是否有在线的组员
            if (!item.isDemo) {
                // A member counts as online when its localFdsNodeState is anything but -1. Demo
                // groups skip this check.
                val isOnlineItem = item.fixtureNodesInGroup?.any {
                    it.localFdsNodeState != -1
                } ?: false
                if (!isOnlineItem) {
                    toast(getString(R.string.word_light_fixture_119))
                    return
                }
            }

            //if fixture node is offline.isOffline cancel， otherwise be allow。
        } else if ((!item.isDemo && item.isOffline)) {
            toast(getString(R.string.scene_word15))
            return
        }

        if (item.isLightDeviceConfigError) return

        //ipad或者平板执行该逻辑。if tablet，防止连续点击的操作
        if (isTablet && item.isSelected) return

        //set flag state
        fixtureNodeAdapter.items.filterIsInstance<FixtureNodeTreeBean>().let { list ->
            list.forEach { it.isSelected = false }
        }
        // Selection is exclusive: every row is cleared first and only this one is set.
        item.isSelected = true

        // The chosen fixture is saved to the studio project before navigating or posting, so later
        // list rebuilds can find it again through findLastControlAddressItemInList.
        updateCurrentProjectLatestSelectAddress(item)
        //Part.4:to control page
        if (!isTablet) {
            val arguments = Bundle().apply {
                putLong("scene_control_fixture_id", item.fixtureNodeId)
                putInt("scene_control_fixture_category", item.category)
            }
            viewModel.switchToFragment(this, R.id.sceneControlFragment, arguments)
        } else {
            // On tablet the id and category pair is posted in place of navigation. The full rebind
            // clears the highlight on the row that was selected before.
            viewModel.fixtureListClickChangeForPadLiveData.value = item.fixtureNodeId to item.category
            fixtureNodeAdapter.notifyDataSetChanged()
        }
    }


    //<editor-fold desc="Fixture Menu Event">

    /**
     * fixture item - more：重命名。
     */
    internal fun showFixtureNodeRenameDialog(item: FixtureNodeTreeBean, position: Int) {
        // Input is capped at 10 characters and prefilled with the product name. On success only
        // this row is rebound. The position is the one captured when the menu opened.
        CommonInputValueDialog(childFragmentManager)
            .setTitle(getString(R.string.word_light_fixture_94))
            .setInputHint(String.format(getString(R.string.word_light_fixture_88), getString(R.string.word_light_fixture_94)))
            .setMaxInputLength(10)
            .setDefaultInputString(item.fixtureNode.productName)
            .setFocusAndShowInput(true)
            .setActionListener(object : CommonInputValueDialog.OnActionListener {
                override fun onConfirm(inputName: String) {
                    val isSuccess = managerVM.doFixtureNodeRename(inputName, item.fixtureNode, item.fdsNodeInfo, item.isDemo)
                    if (isSuccess) {
                        fixtureNodeAdapter.notifyItemChanged(position)
                        OnlyToast.showToast(getString(R.string.word_light_fixture_8))
                    } else {
                        OnlyToast.showToast(getString(R.string.word_light_fixture_61))
                    }
                }
            })
            .show()
    }

    /**
     * fixture item - more：设置
     */
    internal fun onEditGroup(item: FixtureNodeTreeBean, position: Int) {
        // The group's fixtureNode is passed as a Parcelable under "data" to the group manager
        // destination.
        val arguments = Bundle().apply {
            putParcelable("data", item.fixtureNode)
        }
        viewModel.switchToFragment(this, R.id.fixtureGroupManagerFragment, arguments)
    }

    /**
     * fixture item - more：更多设置
     */
    internal fun onMoreSettingEvent(item: FixtureNodeTreeBean, position: Int) {
        // Order of checks: demo singles get a toast, unsupported items stop silently, offline
        // singles get a toast, and invalid nodes get a toast. Groups skip both the demo and the
        // offline checks.
        if (item.isDemo && !item.isGroup) {
            toast(getString(R.string.scene_word17))
            return
        }
        if (!item.isSupportMoreSetting) return

        if (item.isOffline && !item.isGroup) {
            toast(getString(R.string.scene_word15))
            return
        }

        if (viewModel.doCheckInValidFixtureNode(item.fixtureNode)) {
            val remindTip = if (item.isGroup) R.string.word_light_fixture_122 else R.string.word_light_fixture_121
            toast(getString(remindTip))
            return
        }

        // Groups and singles open different destinations. In landscape the destination is shown
        // inside a right-side dialog fragment, otherwise the app navigates to it. Both paths carry
        // the same "data" and "check_motion" arguments.
        val menuId = if (item.isGroup) R.id.fixtureGroupMoreFragment else R.id.fixtureNodeMoreFragment
        if (sharedDataVM.isLandscape(resources)) {
            val arguments = Bundle().apply {
                putParcelable("data", item.fixtureNode)
                putBoolean("check_motion", item.isMotion)
            }
            val dialogFragment = MainLandRightDialogFragment.Instance.newInstance(menuId, arguments)
            dialogFragment.show(childFragmentManager)
        } else {
            val arguments = Bundle().apply {
                putParcelable("data", item.fixtureNode)
                putBoolean("check_motion", item.isMotion)
            }
            viewModel.switchToFragment(this, menuId, arguments)
        }
    }

    /**
     * fixture item - more：断开连接
     */
    internal fun disConnectFixtureNode(item: FixtureNodeTreeBean, position: Int) {
        // Demo fixtures cannot be disconnected. A node with no mesh info is deleted locally with
        // its light data and the list is reloaded, without asking for confirmation.
        if (item.isDemo) {
            toast(getString(R.string.scene_word17))
            return
        }
        val fdsNodeInfo = item.fdsNodeInfo
        if (fdsNodeInfo == null) {
            item.deleteFixtureAndRelativeLightJson()
            viewModel.asyncFixtureNodeList()

            toast(getString(R.string.scene_word32) + "," + getString(R.string.tip_wrong_item_tip))
            logD(TAG, "fdsNodeInfo==null,异常节点，在组网内，无法断开该节点,已删除")
            return
        }

        //判断该设备是不是直连的设备：跟当前连接的设备mac相同，且组网内不止一个设备
        val connectedNodeInfo = FDSMeshApi.getInstance().connectedFDSNodeInfo
        val connectDeviceCount = FDSMeshApi.getInstance().fdsNodes.size
        // The fixture counts as directly connected when it shares the connected node's MAC and the
        // mesh holds more than one node. For example, same MAC with 3 nodes picks scene_word81,
        // while same MAC with 1 node, or a different MAC, picks light_word82.
        val remindTip = if (connectedNodeInfo != null && (connectedNodeInfo.macAddress == fdsNodeInfo.macAddress && connectDeviceCount > 1)) {
            //直连设备
            R.string.scene_word81
        } else {
            //非直连
            R.string.light_word82
        }
        CommonOptionHintDialog(childFragmentManager)
            .setContent(getString(remindTip))
            .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                override fun onRightIcon() {
                    viewModel.showHideWaitLoading(true, getString(R.string.scene_word13))
                    // The loading overlay stays up until the manager calls back. On success a
                    // delete notice is posted, the row is removed, the list is reloaded and on
                    // tablet another fixture is selected. On failure the overlay is only hidden.
                    managerVM.doFixtureDisconnect(requireActivity(), item.fixtureNode, fdsNodeInfo) { isSuccess ->
                        viewModel.showHideWaitLoading(false)
                        if (isSuccess) {
                            viewModel.fixtureGroupOrNodeDeleteLiveData.postValue(DeleteFixtureType.Single)
                            fixtureNodeAdapter.remove(item)
                            viewModel.asyncFixtureNodeList()
                            findOtherEligibleItem2SelectForPad()
                        }
                    }
                }
            }).show()
    }

    /**
     * fixture item - more: fixture Update
     */
    internal fun onFirmwareUpdate(item: FixtureNodeTreeBean, position: Int) {
        // Groups, a demo project (checked on the view model, not on the item) and offline fixtures
        // are rejected. After that, the update reminder is switched off on the item and in the
        // app-wide map keyed by mesh address, before the update page opens.
        if (item.isGroup) {
            toast(getString(R.string.word_light_fixture_120))
            return
        }
        if (viewModel.isDemo()) {
            toast(getString(R.string.scene_word17))
            return
        }
        if (item.isOffline) {
            toast(getString(R.string.scene_word15))
            return
        }
        item.firmwareDotRemindBean?.let {
            it.canRemindUpdate = false
        }
        getAppVM().firmwareCanRemindList[item.fixtureNodeAddress]?.let {
            it.canRemindUpdate = false
        }

        // Uses the same landscape-dialog or navigation split as onMoreSettingEvent, passing only
        // "data".
        val menuId = R.id.updateFirmwareFragment
        if (sharedDataVM.isLandscape(resources)) {
            val arguments = Bundle().apply {
                putParcelable("data", item.fixtureNode)
            }
            val dialogFragment = MainLandRightDialogFragment.Instance.newInstance(menuId, arguments)
            dialogFragment.show(childFragmentManager)
        } else {
            val arguments = Bundle().apply {
                putParcelable("data", item.fixtureNode)
            }
            viewModel.switchToFragment(this, menuId, arguments)
        }
    }
    //</editor-fold>


    //<editor-fold desc="Group Menu Event">
    /**
     * group item more - option rename
     */
    internal fun showFixtureGroupNodeRenameDialog(item: FixtureNodeTreeBean, position: Int) {
        // Prefilled with the shown name rather than the product name. The rename goes through the
        // group's mesh info, and input is capped at 10 characters.
        CommonInputValueDialog(childFragmentManager)
            .setTitle(getString(R.string.word_light_fixture_89))
            .setInputHint(String.format(getString(R.string.word_light_fixture_88), getString(R.string.word_light_fixture_89)))
            .setMaxInputLength(10)
            .setDefaultInputString(item.fixtureShowName)
            .setFocusAndShowInput(true)
            .setActionListener(object : CommonInputValueDialog.OnActionListener {
                override fun onConfirm(inputName: String) {
                    val isSuccess = managerVM.doFixtureGroupNodeRename(inputName, item.fixtureNode, item.fdsGroupInfo, item.isDemo)
                    if (isSuccess) {
                        fixtureNodeAdapter.notifyItemChanged(position)
                        OnlyToast.showToast(getString(R.string.word_light_fixture_16))
                    } else {
                        OnlyToast.showToast(getString(R.string.word_light_fixture_17))
                    }
                }
            })
            .show()
    }

    /**
     * group item more - option remove group
     */
    internal fun removeGroup(item: FixtureNodeTreeBean, position: Int) {
        // A real group with no mesh group info is deleted locally and the list is reloaded without
        // a dialog. Demo groups continue to the dialog even when that info is null.
        if (!item.isDemo && item.fdsGroupInfo == null) {
            item.deleteFixtureAndRelativeLightJson()
            viewModel.asyncFixtureNodeList()

            toast(getString(R.string.word_light_fixture_241))
            logD(TAG, "getFdsGroupInfo==null,异常组,已删除")
            return
        }

        CommonOptionHintDialog(childFragmentManager)
            .setContent(String.format(getString(R.string.word_light_fixture_211), item.fixtureShowName))
            .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                override fun onRightIcon() {
                    viewModel.showHideWaitLoading(true, getString(R.string.light_word72))

                    // Collects each member's fixtureNode. The result is null when the group has no
                    // member list.
                    val childNodeList = item.fixtureNodesInGroup?.map { childItem ->
                        childItem.fixtureNode
                    }
                    // removeGroup returns its result directly, so the overlay is hidden right
                    // after the call.
                    val isDeleteSuccess = managerVM.removeGroup(item.fixtureNode, item.fdsGroupInfo, childNodeList, item.isDemo)
                    viewModel.showHideWaitLoading(false)

                    // While remote help is supported, the method returns here on success or
                    // failure alike. No row is removed, no reload happens and no toast is shown.
                    if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                        return
                    }

                    if (isDeleteSuccess) {
                        viewModel.fixtureGroupOrNodeDeleteLiveData.postValue(DeleteFixtureType.Single)
                        fixtureNodeAdapter.remove(item)

                        viewModel.asyncFixtureNodeList()

                        findOtherEligibleItem2SelectForPad()
                        // After a successful local delete, the group name is tracked as a delete
                        // event under the current project id.
                        sharedDataVM.putEventTrackingGroup(viewModel.projectId, item.fixtureShowName, EventTrackType.Delete)
                        OnlyToast.showToast(getString(R.string.word_light_fixture_212))
                    } else {
                        OnlyToast.showToast(getString(R.string.word_light_fixture_213))
                    }
                }
            }).show()
    }

    //</editor-fold>
    /**
     * Part.1.mesh节点状态、电量、电子马达、固件红点的监听
     */
    private fun initNormalMeshStatusEvent() {
        // Each status batch updates the row states, then echoes the same addresses to the
        // finish-check LiveData, and then schedules the debounced recount for the total row.
        viewModel.meshNodeStatusChangeLiveData.observe(viewLifecycleOwner) { meshAddresses ->
            fixtureNodeAdapter.updateNodeListLocalMeshStatus(meshAddresses)
            viewModel.meshNodeStatusChangeFinishCheckLiveData.value = meshAddresses
            refreshTotalItemOfflineState()
        }
        //电量
        getAppVM().batteryPowerNotifyLiveData.observe(viewLifecycleOwner) {
            fixtureNodeAdapter.updateNodesBatteryPower(it)
        }
        //电子马达：
        getAppVM().electronicMotionNotifyLiveData.observe(viewLifecycleOwner) {
            fixtureNodeAdapter.updateNodesElectronicMotionLinkState(it)
        }
        getAppVM().firmwareCanRemindNotifyLiveData.observe(viewLifecycleOwner) {
            fixtureNodeAdapter.updateNodesFirmwareRedDotState(it)
        }
    }

    /**
     * 当刷新了单个灯网络状态改变时，通用的。
     */
    internal fun refreshTotalItemOfflineState() {
        // Demo mode skips the check. Each call cancels any pending check, so only the last call
        // within a second runs. For example, calls at 0, 400 and 900 ms give one check at about
        // 1900 ms. The check scans every mesh node for state -1 and passes the boolean result to
        // the total row.
        if (viewModel.isDemo()) return
        //防抖：延迟1秒后再检查。
        calculateItemAllOfflineJob?.cancel()
        calculateItemAllOfflineJob = lifecycleScope.launch {
            delay(1000)
            val haveOfflineNodeCount = viewModel.findMeshAllFdsNodes().any { it.fdsNodeState == -1 }
            logD(TAG, "处理了一次设备的在线检查,更新到总项", false)
            fixtureNodeAdapter.updateItemAllOfflineState(haveOfflineNodeCount)
        }
    }


    /**
     * 这里做了处理：1：过滤site条件
     * 2.是否可以发送光源指令。
     */
    private fun sendFrameLightQueueOrder(item: FixtureNodeTreeBean, isSeekEnd: Boolean, controlOrderType: FixtureControlViewModel.ControlOrderType) {
        // Non-light items and items with a device config error send nothing. The switch path sends
        // the switch and syncs mode data. Every other path first makes the item the current
        // fixture and then queues an order built from its modeType and the seek-end flag.
        if (!item.isLight || item.isLightDeviceConfigError) return

        if (controlOrderType == FixtureControlViewModel.ControlOrderType.FormSwitch) {
            fixtureControlVM.sendOutSideLightSwitchAndSyncModeData(
                item.lightDeviceBean!!, item.fixtureNode,
                item.fixtureLightJson!!
            )
        } else {
            //Part.1：initCurrentFixture
            fixtureControlVM.initCurrentFixture(item.lightDeviceBean!!, item.fixtureNode, item.fixtureLightJson)
            fixtureControlVM.sendQueueAddData(item.modeType, isSeekEnd, controlOrderType)
        }
    }

    /**
     * Part.2: 重置最后一个选中的设备为当前控制设备。
     */
    @Deprecated("暂时不用了，目前不需要这个逻辑")
    private fun resetLastSelectAddressItemControl(isSeekEnd: Boolean) {
        // Once a seek ends and a project is loaded, the last controlled fixture from the shared
        // list is made the current fixture again.
        if (viewModel.isCurrentStudioProjectInit() && isSeekEnd) {

            sharedDataVM.fixtureAllForControlModeList.let { items ->
                val lastSelectAddressItem = viewModel.findLastControlAddressItemInList(items)
                if (lastSelectAddressItem != null) {
                    fixtureControlVM.initCurrentFixture(lastSelectAddressItem.lightDeviceBean!!, lastSelectAddressItem.fixtureNode, lastSelectAddressItem.fixtureLightJson)
                }
            }
        }
    }

    /**
     * Part.x: 更新最后一个选中设备地址 - 当前工程内
     */
    private fun updateCurrentProjectLatestSelectAddress(item: FixtureNodeTreeBean) {
        if (!viewModel.isCurrentStudioProjectInit()) return

        // Demo fixtures store their node id narrowed to Int, and real fixtures store their mesh
        // address.
        viewModel.currentStudioProject.updateLatestSelectAddress(if (item.isDemo) item.fixtureNodeId.toInt() else item.fixtureNodeAddress)
    }

    /**
     * Part.x: 查找另外一个可用的设备选中。
     */
    internal fun findOtherEligibleItem2SelectForPad() {
        // Only on tablet. If the last controlled fixture is no longer found in the shared list,
        // the first entry that is neither a title nor the total row is selected, saved to the
        // project, posted to the pad LiveData and the whole list is rebound. If the list has no
        // such entry, nothing happens.
        if (!isTablet) return

        sharedDataVM.fixtureAllForControlModeList.let { items ->
            val hasNoLastSelectAddressItem = viewModel.findLastControlAddressItemInList(items) == null
            if (hasNoLastSelectAddressItem) {
                val otherItem = items.firstOrNull { !it.isTitle && !it.isItemAll }
                if (otherItem != null) {
                    otherItem.isSelected = true
                    updateCurrentProjectLatestSelectAddress(otherItem)
                    viewModel.fixtureListClickChangeForPadLiveData.value = otherItem.fixtureNodeId to otherItem.category
                    fixtureNodeAdapter.notifyDataSetChanged()
                    logD(TAG, "删除节点或者组后，刷新了一个其他设备进去选中", false)
                }
            }
        }
    }

    private fun refreshTotalSwitch(data: List<FixtureNodeTreeBean>) {
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        // The helper is dropped and the pending offline check is cancelled before super.
        // lifecycleScope follows the fragment rather than its view, so the delayed job would
        // otherwise still run and touch the adapter after the view is gone.
        mDragHelper = null
        calculateItemAllOfflineJob?.cancel()
        calculateItemAllOfflineJob = null
        super.onDestroyView()
    }
}
