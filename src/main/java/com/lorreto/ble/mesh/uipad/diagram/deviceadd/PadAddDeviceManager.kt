/*
 * Runs a two-section tree list of mesh lights in a RecyclerView: a top section for devices already
 * provisioned into the network, and a bottom section for scanned lights that are not yet
 * provisioned. The scan helper's results are posted to the main thread, kept only when they are
 * lights, de-duplicated by MAC, sorted, and rendered by rebuilding the whole tree. Selected lights
 * go to the add helper. Its per-device callbacks advance a progress dialog, and its completion
 * moves nodes from the bottom list to the top, saves the project, and restarts scanning. Canvas
 * events from the host are mirrored onto top-section items by MAC lookup: drops, bind numbers,
 * colours, undo/redo and disconnects. Item flags are changed in place and the adapter is then
 * notified by position.
 */
package com.lorreto.ble.mesh.uipad.diagram.deviceadd

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.mesh.api.main.MeshLogin
import kotlin.jvm.internal.Ref
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadAddDevicesViewBinding
import com.lorreto.ble.mesh.dialog.AddDeviceDialog
import com.lorreto.ble.mesh.guide.PadAddDeviceGuideStepDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.meshnetwork.MeshNetWorkAddOrRemoveHelper
import com.lorreto.ble.mesh.meshnetwork.MeshNetWorkSearchHelper
import com.lorreto.ble.mesh.meshnetwork.OnMeshNetWorkAddCallback
import com.lorreto.ble.mesh.meshnetwork.OnMeshNetWorkSearchCallback
import com.lorreto.ble.mesh.ui.project.DeviceCategoryEnum
import com.lorreto.ble.mesh.ui.home.helper.ContentCoverUtil
import com.lorreto.ble.mesh.uipad.diagram.bean.BindInCanvasBean
import com.lorreto.ble.mesh.uipad.diagram.bean.PadAddDeviceFoldTitleInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadAddNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadAddedNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadBaseInfo
import com.lorreto.ble.mesh.uipad.diagram.common.impl.OnTreeNodeClickListener
import com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeNode
import com.lorreto.ble.mesh.uipad.diagram.util.DeviceAssistUtil
import com.lorreto.ble.mesh.util.BleUtils
import com.lorreto.ble.mesh.util.SpUtils
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import com.telink.ble.mesh.entity.AdvertisingDevice

/**
 * The host supplies hasDropInCanvasRealDeviceGet as the current MAC addresses of real devices
 * placed on the canvas, and it is queried fresh on every check. onAddedNodeLongClickDragIcon
 * returns whether a drag actually started. onAddDeviceInNetCompleteCallback receives the node list
 * returned by the add helper after the list has been rebuilt and saved.
 */
class PadAddDeviceManager(
    private val activity: FragmentActivity, val binding: PadAddDevicesViewBinding,
    private val projectId: Long,
    private val hasDropInCanvasRealDeviceGet: () -> List<String>,
    private val onAddedNodeFindLight: (mPadAddedNode: PadAddedNodeInfo, position: Int) -> Unit,
    private val onAddedNodeLongClickDragIcon: (tagView: View, addedNodeList: List<Pair<PadAddedNodeInfo, Int>>) -> Boolean,
    private val onAddDeviceInNetCompleteCallback: (fdsNodesList: List<FDSNodeInfo>) -> Unit,
    val onFinishCallback: () -> Unit,
) {

    val TAG = "PadAddDeviceManager"

    //进来模拟测试展示的图片是否已经消失啦
    var isShowGuideViewYet: Boolean = false

    //是否正在入网
    private var isAddDeviceInNetNow = false

    /**
     * Scan results are reposted through this main-looper handler so both lists and the adapter are
     * only changed on the UI thread. destroy removes anything still queued here, including the
     * delayed dialog animation.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Created once in init and never replaced. The listeners in init use !! on it because they can
     * only fire after it has been assigned.
     */
    var addDeviceAdapter: PadDevicesAddAdapter? = null
    /**
     * Created lazily on the first add2NetMesh call, destroyed and set back to null in destroy, so
     * a later call builds a fresh helper.
     */
    private var fdsAddOrRemoveDeviceApi: MeshNetWorkAddOrRemoveHelper? = null
    /**
     * Created lazily on the first searchDevice call that passes both guards, and released in
     * destroy like the add helper.
     */
    private var searchDevicesApi: MeshNetWorkSearchHelper? = null

    /**
     * Backing list for the top section. Entries are matched by fdsNodeInfo.macAddress with !!, and
     * every entry built in onAddDeviceInNetComplete gets a non-null fdsNodeInfo. The tree shares
     * these TreeNode instances, so flag changes on an item show up in both places.
     */
    private val deviceAboveAddedList = mutableListOf<TreeNode<PadAddedNodeInfo>>()    //入网的设备列表
    /**
     * Backing list for the bottom section. searchDevice adds at most one entry per MAC and keeps
     * the list sorted by classifyName, then by macAddress. Entries leave this list only when they
     * appear in a provisioning result.
     */
    private val deviceBottomNotAddList = mutableListOf<TreeNode<PadAddNodeInfo>>()    //未入网的设备列表
    /**
     * Replaced by a new dialog on every add2NetMesh call. Status updates and the final result are
     * written to whichever dialog is current.
     */
    private var addDialog: AddDeviceDialog? = null

    //防止重复展示指导弹窗
    private var isMutiShowGuideIntercept: Boolean = false

    /**
     * The order matters. The guide flag is read before choosing the tree. The adapter must exist
     * before the decoration and listeners that reference it. The guide is armed last, after the
     * adapter is attached, so its layout listener sees populated rows.
     */
    init {
        binding.rvAddDevices.layoutManager = LinearLayoutManager(activity)
        // A false value here means first launch, which selects the placeholder tree, arms the
        // guide, and makes searchDevice return early while the in-memory flag stays false.
        isShowGuideViewYet = SpUtils.decodeBoolean("is_show_add_device_guide")

        //第一次进来需要展示一些假的数据给用户学习
        val mStartDeviceList = if (!isShowGuideViewYet) {
            // The preference is written before the guide is shown, so the next launch goes
            // straight to the real list even if this guide is left unfinished.
            SpUtils.encode("is_show_add_device_guide", true)
            getGuideSimulateDevicesList()
        } else {
            getDevicesList()
        }
        // The all-select callback flips the title's flag and marks every BOTTOM_NODE item the same
        // way. searchCount receives the number of matched items, and selectCount is that number or
        // 0. Example: with five scanned lights, turning all-select on gives 5 and 5, and turning
        // it off gives 5 and 0.
        addDeviceAdapter = PadDevicesAddAdapter(
            activity, mStartDeviceList, onAddedNodeFindLight,
            //未入网的分类点击全选按钮回调
            onAllSelectNotAddDevice = { item, position ->
                item.isAllSelect = !item.isAllSelect
                val selectCount = onAddNotDeviceAllSelectOrNot(item.isAllSelect)
                val allSelectCount = if (item.isAllSelect) selectCount else 0
                item.searchCount = selectCount
                item.selectCount = allSelectCount
                addDeviceAdapter!!.notifyItemChanged(position, "payload")
            }
        )
        // The decoration receives the adapter and a 14dp value converted to pixels, so it must be
        // created after the adapter.
        binding.rvAddDevices.addItemDecoration(
            DeviceItemDecoration(addDeviceAdapter!!, dp2px(activity, 14.0f).toFloat())
        )
        binding.rvAddDevices.adapter = addDeviceAdapter
        addDeviceAdapter!!.setOnTreeNodeClickListener(object : OnTreeNodeClickListener<PadBaseInfo> {
            override fun onNodeItemClick(
                node: TreeNode<PadBaseInfo>,
                item: PadBaseInfo,
                v: View,
                position: Int
            ) {
                // The item is resolved again from the adapter position instead of using the
                // callback's item argument, so the toggle acts on whatever row is currently bound
                // at that position.
                val curItem = addDeviceAdapter!!.getItem(position)
                if (curItem is PadAddedNodeInfo) {
                    // A provisioned light that is already on the canvas cannot be selected. A
                    // toast is shown and its isSelect flag stays as it is.
                    if (hasDropInCanvas(curItem.fdsNodeInfo!!.macAddress)) {
                        ToolUtil.getInstance()
                            .showShort(activity, activity.getString(R.string.pad_light_word29))
                        return
                    }
                    //处理已入网设备列表点击事件
                    curItem.isSelect = !curItem.isSelect
                    // The "payload" argument asks for a partial rebind of this row instead of a
                    // full one.
                    addDeviceAdapter!!.notifyItemChanged(position, "payload")
                } else if (curItem is PadAddNodeInfo) {
                    //处理未入网设备列表点击事件
                    curItem.isSelect = !curItem.isSelect
                    addDeviceAdapter!!.notifyItemChanged(position, "payload")

                    // After the toggle, selections are counted again over all nodes. All-select is
                    // true only when the count equals the bottom backing list's size. Example:
                    // three of four scanned lights selected gives isAllSelect false and
                    // selectCount 3.
                    val filterDevices= findAllSelectOrNotDevices<PadAddNodeInfo>(true)
                    //更改未入网设备标题上的的全选与搜索状态
                    changeAllSelectIconAndSearchTip(
                        isAllSelect = filterDevices.size == deviceBottomNotAddList.size,
                        selectCount = filterDevices.size
                    )
                    //更改确定按钮状态
                    changeConfirmButton(filterDevices.isNotEmpty())
                }
            }

            // Long press only starts a drag for provisioned items that have a view. Long presses
            // on unprovisioned items are ignored.
            override fun onNodeItemLongClick(
                node: TreeNode<PadBaseInfo>,
                item: PadBaseInfo,
                view: View?,
                position: Int
            ) {
                // The same canvas guard as in the click handler runs before dragging, so an item
                // already on the canvas cannot be dragged a second time.
                val curItem = addDeviceAdapter!!.getItem(position)
                if (curItem is PadAddedNodeInfo && view != null) {
                    //处理入网列表设备开始长点事件
                    if (hasDropInCanvas(curItem.fdsNodeInfo!!.macAddress)) {
                        ToolUtil.getInstance()
                            .showShort(activity, activity.getString(R.string.pad_light_word29))
                        return
                    }
                    onAddedDeviceLongTouchEvent(view, curItem, position)
                }
            }
        })

        //添加确定配光按钮点击事件
        binding.sbConfirm.setOnClickListener(ConfirmAddClickListener(Ref.LongRef(), this))

        //添加警告图标说明
        binding.ivQueMark.setOnClickListener(GuideViewClickListener(Ref.LongRef(), ToolUtil.CLICK_SPACE_TIME, this))
        // On first launch the intercept flag is cleared so the layout listener added by
        // showGuideAddDeviceView is allowed to open the guide.
        if (!isShowGuideViewYet) {
            isMutiShowGuideIntercept = false
            showGuideAddDeviceView()
        }
    }

    /**
     * Builds a fresh three-level tree on every call: a root, then the top title, then the bottom
     * title, each title holding the nodes of its backing list. Titles start expanded and cannot be
     * collapsed by tapping. Because the title objects are new each time, callers that need the
     * bottom title's select state re-apply it afterwards, as searchDevice and
     * onAddDeviceInNetComplete do.
     */
    private fun getDevicesList(): TreeNode<PadBaseInfo> {
        //构建树
        val rootInfo = PadBaseInfo()
        val rootNode = TreeNode<PadBaseInfo>(rootInfo)
        rootNode.isExpand = true

        //构建已入网分类的标题
        val aboveNodeInfo = PadAddDeviceFoldTitleInfo(activity.getString(R.string.scene_word116))
        aboveNodeInfo.belongTitleType = "TITLE"
        // This is the root's child list. The top title is added to it first, so it renders above
        // the bottom title added at rootInfoBottom.
        val rootInfoAbove = rootNode.children

        //构建父节点（标题节点）
        val aboveTreeNodeSonInfo = TreeNode<PadBaseInfo>(aboveNodeInfo)
        aboveTreeNodeSonInfo.isExpand = true
        aboveTreeNodeSonInfo.isCanClickItemExpand = false

        //将入网设备的节点列表添加进父节点中
        aboveTreeNodeSonInfo.children.addAll(deviceAboveAddedList as MutableList<TreeNode<PadBaseInfo>>)
        //最高级节点添加父节点
        rootInfoAbove.add(aboveTreeNodeSonInfo)

        //构建未入网分类的父节点
        val bottomNodeInfo =
            PadAddDeviceFoldTitleInfo(activity.getString(R.string.scene_word117)).apply {
                this.belongTitleType = "TITLE"
                this.isShowAllSelectAndSearchIcon = true
                // searchCount starts at the bottom list's size. Later updates come from
                // changeAllSelectIconAndSearchTip, which recounts from the adapter's nodes.
                this.searchCount = deviceBottomNotAddList.size
            }
        // This refers to the same list as rootInfoAbove, so the bottom title ends up as the root's
        // second child.
        val rootInfoBottom = rootNode.children

        val bottomTreeNodeSonInfo = TreeNode<PadBaseInfo>(bottomNodeInfo)
        bottomTreeNodeSonInfo.isExpand = true
        bottomTreeNodeSonInfo.isCanClickItemExpand = false

        //将未入网设备的节点列表添加进父节点中
        bottomTreeNodeSonInfo.children.addAll(deviceBottomNotAddList as MutableList<TreeNode<PadBaseInfo>>)
        //最高级节点添加父节点
        rootInfoBottom.add(bottomTreeNodeSonInfo)
        return rootNode
    }

    /**
     * Builds the guide tree with three default provisioned items and two default unprovisioned
     * items. None of them are stored in the backing lists, so the next refreshDeviceList replaces
     * them with real data.
     */
    private fun getGuideSimulateDevicesList(): TreeNode<PadBaseInfo> {
        //构建树
        val rootInfo = PadBaseInfo()
        val rootNode = TreeNode<PadBaseInfo>(rootInfo)
        rootNode.isExpand = true

        //构建已入网分类的标题
        val aboveNodeInfo = PadAddDeviceFoldTitleInfo(activity.getString(R.string.scene_word116))
        aboveNodeInfo.belongTitleType = "TITLE"

        val testAddedList = mutableListOf<TreeNode<PadBaseInfo>>()
        testAddedList.add(TreeNode(PadAddedNodeInfo()))
        testAddedList.add(TreeNode(PadAddedNodeInfo()))
        testAddedList.add(TreeNode(PadAddedNodeInfo()))

        val nodeSon = rootNode.children
        //构建父节点（标题节点）
        val rootSonAbove = TreeNode<PadBaseInfo>(aboveNodeInfo).apply {
            this.isExpand = true
            this.isCanClickItemExpand = false
            this.children.addAll(testAddedList)
        }
        nodeSon.add(rootSonAbove)

        val testBottomList = mutableListOf<TreeNode<PadBaseInfo>>()
        testBottomList.add(TreeNode(PadAddNodeInfo()))
        testBottomList.add(TreeNode(PadAddNodeInfo()))

        //构建未入网分类的父节点
        val bottomNodeInfo =
            PadAddDeviceFoldTitleInfo(activity.getString(R.string.scene_word117)).apply {
                this.belongTitleType = "TITLE"
                this.isShowAllSelectAndSearchIcon = true
                this.searchCount = testBottomList.size
            }
        val rootSonBottom = TreeNode<PadBaseInfo>(bottomNodeInfo).apply {
            this.isExpand = true
            this.isCanClickItemExpand = false
            this.children.addAll(testBottomList)
        }
        val rootInfoBottom = rootNode.children
        rootInfoBottom.add(rootSonBottom)
        return rootNode
    }

    /**
     * Each call re-queries the host and does a linear search of its MAC list, so the result
     * reflects the canvas at the moment of the call.
     */
    fun hasDropInCanvas(macAddress: String): Boolean {
        return hasDropInCanvasRealDeviceGet().contains(macAddress)
    }

    fun handShowGuideView() {
        // Scanning is stopped first. Otherwise, incoming results would rebuild the real tree over
        // the placeholders while the guide is open.
        stopSearchDevice()
        //展示指导用的假数据
        addDeviceAdapter?.setList(getGuideSimulateDevicesList())
        addDeviceAdapter?.notifyDataSetChanged()
        // Clearing the guard lets the newly added layout listener show the guide again, even if
        // one was shown earlier.
        isMutiShowGuideIntercept = false
        showGuideAddDeviceView()
    }

    fun refreshDeviceList() {
        // Rebuilds the tree from the two backing lists and rebinds every row. Any title state is
        // reset to what getDevicesList sets.
        addDeviceAdapter?.setList(getDevicesList())
        addDeviceAdapter?.notifyDataSetChanged()
    }

    fun onNotifyItem(position: Int) {
        // Negative positions are logged and ignored. Positions past the end are passed straight to
        // the adapter.
        if (position < 0) {
            logD(TAG, "addDeviceAdapter刷新某一个越界了")
            return
        }
        addDeviceAdapter?.notifyItemChanged(position)
    }

    /**
     * 未入网设备分类的全选按钮点击事件触发
     * 未入网设备全选或者全不选
     */
    private fun onAddNotDeviceAllSelectOrNot(isAllSelect: Boolean): Int {
        // Walks every node, including ones under collapsed titles. It sets isSelect on each
        // unprovisioned item tagged BOTTOM_NODE and rebinds only those that have a current
        // position. The returned count includes every matching item, visible or not.
        var selectCount = 0
        var isSelectOnceYet = false
        val dataList =
            if (addDeviceAdapter != null) addDeviceAdapter!!.allNodesContainInVisible else null
        if (addDeviceAdapter != null && dataList != null) {
            //待入网设备的全选操作
            for (item in dataList) {
                if (item.item is PadAddNodeInfo && item.item.belongTitleType == "BOTTOM_NODE") {
                    //未入网设备的标签
                    item.item.isSelect = isAllSelect
                    val dataPosition = addDeviceAdapter!!.getNodeCurrentPosition(item)
                    if (dataPosition >= 0) {
                        addDeviceAdapter!!.notifyItemChanged(dataPosition, "payload")
                    }
                    selectCount++
                    isSelectOnceYet = true
                }
            }
        }
        // The confirm button is only touched when at least one item matched. With an empty bottom
        // list it keeps its previous text and enabled state.
        if (isSelectOnceYet) {
            changeConfirmButton(isAllSelect)
        }
        return selectCount
    }

    /**
     * 对入网设备列表中的灯进行长按拖拽
     */
    private fun onAddedDeviceLongTouchEvent(
        tagView: View,
        item: PadAddedNodeInfo,
        position: Int
    ) {
        //筛选出已经全选的，用于进行拖拽使用
        val selectList = findAllSelectOrNotDevices<PadAddedNodeInfo>(true)
        // The pressed item is added to the drag set only if it is not already selected (compared
        // by MAC). Example: A at 2 and B at 4 are selected. A long press on C at 6 drags [A, B,
        // C], while a long press on A drags [A, B].
        val isHadDrop = selectList.firstOrNull { it.first.fdsNodeInfo!!.macAddress == item.fdsNodeInfo!!.macAddress }
        val addedNodeList = if (isHadDrop == null) selectList + listOf(Pair(item, position)) else selectList
        // Items are marked as dragging and rebound only when the host confirms the drag started. A
        // refused drag leaves every row unchanged.
        val isOk = onAddedNodeLongClickDragIcon(tagView, addedNodeList)
        if (isOk) {
            addedNodeList.forEach {
                it.first.isDragging = true
                addDeviceAdapter?.notifyItemChanged(it.second, "payload")
            }
        }
    }

    //寻找所有全选与全不选的设备，也可以直接用于所有已经选择的设备与所有未选择的设备
    private inline fun <reified T : PadBaseInfo> findAllSelectOrNotDevices(isSelect: Boolean): List<Pair<T, Int>> {
        // The reified type check picks out one item class, and isSelect is then matched against
        // the argument. A node whose current position comes back negative is reported at position
        // 0, so rebinding by that position targets the first row.
        val list = mutableListOf<Pair<T, Int>>()
        val dataList = if(addDeviceAdapter != null) addDeviceAdapter!!.allNodesContainInVisible else null
        if (addDeviceAdapter != null && dataList != null) {
            //遍历所有可见的节点，筛选出已经选上的灯
            for (item in dataList) {
                if (item.item is T && item.item.isSelect == isSelect) {
                    var dataPosition = addDeviceAdapter!!.getNodeCurrentPosition(item)
                    if (dataPosition < 0) dataPosition = 0
                    list.add(Pair(item.item as T, dataPosition))
                }
            }
        }
        return list
    }

    //寻找所有在可见列表里面的符合条件的item数据
    private inline fun <reified T> findAllSpecInstance(): List<Pair<T, Int>> {
        // Same traversal as findAllSelectOrNotDevices but with no selection filter, so the list
        // size is the total count of nodes of type T. Returns an empty list when the adapter is
        // null.
        val list = mutableListOf<Pair<T, Int>>()
        val dataList =
            if (addDeviceAdapter != null) addDeviceAdapter!!.allNodesContainInVisible else null
        val newList = dataList?.mapNotNull {
            if (it.item is T) {
                var position = addDeviceAdapter!!.getNodeCurrentPosition(it)
                if (position < 0) position = 0
                Pair(it.item as T, position)
            } else {
                null
            }
        }
        if (newList != null) list.addAll(newList)
        return list
    }

    /**
     * With a selection, the button shows one label and is enabled. Without one, it shows the other
     * label and is enabled only if some device is already provisioned. Example: nothing selected
     * and two provisioned devices gives the second label, enabled.
     */
    private fun changeConfirmButton(isHasSelect: Boolean) {
        if (isHasSelect) {
            binding.sbConfirm.text = activity.getString(R.string.scene_word118)
            binding.sbConfirm.isEnabled = true
        } else {
            val hadDeviceList = deviceAboveAddedList.isNotEmpty()
            binding.sbConfirm.text = activity.getString(R.string.scene_word119)
            binding.sbConfirm.isEnabled = hadDeviceList
        }
    }

    /**
     * 添加设备的搜索按钮点击事件
     */
    fun searchDevice() {
        // Two guards come first. The in-memory guide flag must be set, and provisioning must not
        // be running, since scanning during provisioning is refused.
        if (!isShowGuideViewYet) {
            logD(TAG, "return了,展示指导图，不做搜索先")
            return
        }

        if (isAddDeviceInNetNow) {
            logD(TAG, "return了，正在入网呢，不能开启搜索，会阻塞入网进行时")
            return
        }

        if (searchDevicesApi == null) {
            searchDevicesApi = MeshNetWorkSearchHelper()
        }
        // Any earlier scan is stopped before a new one starts, so repeated taps keep a single scan
        // session.
        stopSearchDevice()
        searchDevicesApi!!.startScanDevice(
            activity,
            object : OnMeshNetWorkSearchCallback {
                override fun onDeviceSearch(
                    advertisingDevice: AdvertisingDevice,
                    deviceName: String,
                    type: String,
                    firmwareVersion: Int
                ) {
                    // All work runs inside the main-thread post. The duplicate check therefore
                    // reads the adapter's current nodes and compares the advertiser's address
                    // against macAddress of every unprovisioned item already listed.
                    mHandler.post {
                        //判断搜索的设备是否是之前已经搜索过了的，以防重复出现
                        val localDataList = findAllSpecInstance<PadAddNodeInfo>()
                        if (localDataList.firstOrNull { it.first.macAddress == advertisingDevice.device.address } == null) {
                            //是否是灯
                            val paramDevice: LightDeviceBean? = BoxMultiHelper.getLightParam(type)
                            val isLight =
                                paramDevice != null && paramDevice.category == DeviceCategoryEnum.LIGHT.category
                            if (isLight) {
                                val modelName: String =
                                    paramDevice.productName ?: ContentCoverUtil.getDefaultProductName()
                                val newPadAddNodeInfo = PadAddNodeInfo(
                                    productName = modelName,
                                    rssi = advertisingDevice.rssi,
                                    macAddress = advertisingDevice.device.address,
                                    type = type,
                                    advertisingDevice = advertisingDevice,
                                    timestamp = System.currentTimeMillis()
                                )
                                // classifyName is the primary sort key. The BOTTOM_NODE tag is
                                // what the all-select walk in onAddNotDeviceAllSelectOrNot matches
                                // on.
                                newPadAddNodeInfo.classifyName = modelName
                                newPadAddNodeInfo.belongTitleType = "BOTTOM_NODE"
                                deviceBottomNotAddList.add(TreeNode(newPadAddNodeInfo))
                                // Each new light triggers a full sort and tree rebuild. The title
                                // is then re-applied with all-select off and both counts
                                // recounted, because selectCount and searchCount are left null.
                                onClassifySortAndRefresh(false)
                                //更新设备的搜索数量与显示全选状态
                                changeAllSelectIconAndSearchTip(isAllSelect = false)
                                logD(TAG, "插入到未入网设备设备：" + newPadAddNodeInfo.macAddress)
                            }
                        }
                    }
                    // This runs outside the post for every advertisement, so it also logs
                    // duplicates and non-light devices.
                    logD(TAG, "搜索到设备：" + advertisingDevice.device.address)
                }

                override fun onScanFail() {
                    logD(TAG, "onScanFail")
                    ToolUtil.getInstance().showLong(activity, activity.getString(R.string.scene_word78))
                }

                override fun onScanTimeOut() {
                    logD(TAG, "onScanTimeOut")
                }
            })
        // The title's search animation follows Bluetooth state at call time. If Bluetooth is off,
        // the animation is turned off even though scanning was requested.
        changeSearchTipAnim(BleUtils.getInstance().isBleOpen)
    }

    //对数据进行排序保持id是一直的，分类与名字，不然页面会动得厉害
    private fun onClassifySortAndRefresh(isAbove: Boolean) {
        // sortWith is stable. Top items sort by classifyName only, so items with the same name
        // keep their insertion order. Example for the bottom list: (B,11), (A,22), (A,01) becomes
        // (A,01), (A,22), (B,11).
        if (isAbove) {
            deviceAboveAddedList.sortWith(compareBy({ padAddedNodeInfo -> padAddedNodeInfo.item.classifyName }))
        } else {
            deviceBottomNotAddList.sortWith(
                compareBy<TreeNode<PadAddNodeInfo>>({ padAddDeviceNodeInfo -> padAddDeviceNodeInfo.item.classifyName })
                    .thenBy { padAddDeviceNodeInfo -> padAddDeviceNodeInfo.item.macAddress }
            )
        }
        refreshDeviceList()
    }

    /**
     * 设备入网
     */
    fun add2NetMesh(advertisingDevices: List<AdvertisingDevice>) {
        // With Bluetooth off, a toast is shown and nothing changes: no scan stop, no flag, no
        // dialog.
        if (!BleUtils.getInstance().isBleOpen) {
            ToolUtil.getInstance().showShort(
                activity,
                activity.getString(R.string.bluetooth_open_true)
            )
            return
        }

        // Scanning is stopped before provisioning starts. isAddDeviceInNetNow then makes
        // searchDevice return early until completion clears it.
        stopSearchDevice()
        if (fdsAddOrRemoveDeviceApi == null) {
            fdsAddOrRemoveDeviceApi = MeshNetWorkAddOrRemoveHelper()
        }
        //正在入网呢，需要阻塞后续又触发入网行为
        isAddDeviceInNetNow = true
        showAddDeviceStatusDialog(advertisingDevices.size)
        // These counters are captured by the callback object, so each add2NetMesh call counts only
        // its own devices.
        var successCount: Int = 0
        var failCount: Int = 0
        fdsAddOrRemoveDeviceApi!!.deviceAddNetWork(
            activity,
            projectId,
            advertisingDevices,
            object : OnMeshNetWorkAddCallback {
                override fun onComplete(isSuccess: Boolean, fdsNodes: List<FDSNodeInfo>) {
                    // Completion uses the success count instead of isSuccess to choose the dialog
                    // result. onAddDeviceInNetComplete clears the in-progress flag first, which is
                    // why the searchDevice call right after it is not blocked.
                    onAddDeviceInNetComplete(successCount, advertisingDevices, fdsNodes)
                    //入网完成就打开搜索
                    searchDevice()
                }

                override fun onSuccess(macAddress: String) {
                    super.onSuccess(macAddress)
                    // Each success advances the dialog to the next device index using the combined
                    // success-plus-fail total.
                    successCount++
                    onAddDeviceInNetStatusChange(
                        successCount = successCount,
                        failCount = failCount,
                        deviceListSize = advertisingDevices.size
                    )
                    logD("carl", "onFDSNodeSuccess() =========> macAddress:$macAddress")
                }

                override fun onFail(macAddress: String) {
                    super.onFail(macAddress)
                    failCount++
                    onAddDeviceInNetStatusChange(
                        successCount = successCount,
                        failCount = failCount,
                        deviceListSize = advertisingDevices.size
                    )
                    // A failed MAC is looked up among unprovisioned items in the adapter. If
                    // found, the item is flagged isAddFail and its row is fully rebound. If not
                    // found, nothing is marked.
                    val localDataList = findAllSpecInstance<PadAddNodeInfo>()
                    val pair =
                        localDataList.firstOrNull { it.first.macAddress == macAddress }
                    pair?.let {
                        it.first.isAddFail = true
                        addDeviceAdapter?.notifyItemChanged(pair.second)
                    }
                    logD("AddDeviceActivity", "onFDSNodeFail() =========> macAddress:$macAddress")
                }
            })
    }

    /**
     * 停止手机搜索
     */
    fun stopSearchDevice() {
        // With no search helper yet, there is no scan to stop, but the title animation is still
        // turned off.
        searchDevicesApi?.stopScan()
        changeSearchTipAnim(false)
    }

    /**
     * 展示入网搜索框
     */
    private fun showAddDeviceStatusDialog(listLength: Int) {
        // The dialog opens at step 1 of listLength and cannot be dismissed by the user. Its
        // animation starts 200 ms later through the handler, and closing it through its own
        // callback dismisses it and rebuilds the list.
        addDialog = AddDeviceDialog(activity.getString(R.string.scene_word39).format(1, listLength), false)
        addDialog?.setCount(1, listLength)
        addDialog?.show(activity.supportFragmentManager, "ProDialog")
        addDialog?.isCancelable = false
        mHandler.postDelayed(
            {
                addDialog?.startAnimation()
            },
            200
        )
        addDialog?.setOnCloseDialog {
            addDialog?.dismiss()
            refreshDeviceList()
        }
    }

    //入网状态更改
    private fun onAddDeviceInNetStatusChange(successCount: Int, failCount: Int, deviceListSize: Int) {
        // done = success + fail. While done is below the total, the dialog moves to step done + 1.
        // Example with three devices: after one result it shows step 2 of 3. After the third
        // result it does not change here, and the final text comes from
        // showAddDeviceCompleteDialogChange.
        addDialog?.clearAnimation()
        val successTotal = successCount + failCount
        if (successTotal < deviceListSize) {
            addDialog?.changeTip(activity.getString(R.string.scene_word39).format(successTotal + 1, deviceListSize))
            addDialog?.setCount(successTotal + 1, deviceListSize)
            addDialog?.startAnimation()
        }
    }

    /**
     * 设备入网完成回调
     */
    private fun onAddDeviceInNetComplete(
        successCount: Int, advertisingDevices: List<AdvertisingDevice>,
        fdsNodesList: List<FDSNodeInfo>
    ) {
        // The in-progress flag is cleared first. The canvas MAC list is read once and reused for
        // every node in this batch.
        isAddDeviceInNetNow = false
        val dropDeviceList = hasDropInCanvasRealDeviceGet()
        fdsNodesList.forEach {
            val nodeInfoYet = it
            val currentDevice =
                advertisingDevices.firstOrNull { scanned -> scanned.device.address == nodeInfoYet.macAddress }
            // Signal strength is taken from the matching advertisement, or 0 when the node's MAC
            // is not among the devices submitted in this call.
            val signalYet = currentDevice?.rssi ?: 0
            val nodeTypeValueOrKey = nodeInfoYet.type
            //追加在已添加到列表后面
            var findDeviceNode =
                deviceAboveAddedList.firstOrNull { item -> item.item.fdsNodeInfo!!.macAddress == nodeInfoYet.macAddress }
            // A node already in the top list is updated in place and its find-light state is
            // reset. Otherwise a new ABOVE_NODE item is built with its product name as
            // classifyName, so the sort places it among its model.
            if (findDeviceNode == null) {
                val newPadAddNodeInfo = PadAddedNodeInfo()
                newPadAddNodeInfo.belongTitleType = "ABOVE_NODE"
                val paramDevice: LightDeviceBean? = BoxMultiHelper.getLightParam(nodeTypeValueOrKey)
                val currentProductName: String = paramDevice?.productName ?: ContentCoverUtil.getDefaultProductName()
                newPadAddNodeInfo.productName = currentProductName
                newPadAddNodeInfo.rssi = signalYet
                newPadAddNodeInfo.fdsNodeInfo = nodeInfoYet
                newPadAddNodeInfo.isInCanvas = dropDeviceList.contains(nodeInfoYet.macAddress)
                newPadAddNodeInfo.localFdsNodeState = nodeInfoYet.fdsNodeState
                newPadAddNodeInfo.classifyName = currentProductName
                deviceAboveAddedList.add(TreeNode(newPadAddNodeInfo))
            } else {
                //刷新一下原来旧的表中的灯的状态的实例，信号状态，以及是否正在找灯
                findDeviceNode.item.fdsNodeInfo = nodeInfoYet
                findDeviceNode.item.localFdsNodeState = nodeInfoYet.fdsNodeState
                findDeviceNode.item.rssi = signalYet
                findDeviceNode.item.isFindLightState = false
                findDeviceNode.item.isInCanvas = dropDeviceList.contains(nodeInfoYet.macAddress)
                logD(TAG, "这个设备已经在已添加列表中，现在更新一下它的实例、信号、在线与否")
            }
            //从下面的列表进行移除这个设备
            deleteItemInBottomAddNotList(nodeInfoYet.macAddress)
        }
        //排序使得刷新列表不会变化太遽然
        onClassifySortAndRefresh(true)

        //刷新一下节点的在线状态
        val isOk = FDSMeshApi.getInstance().refreshFDSNodeInfoState()
        // The result of refreshing node online state is only logged. It does not affect the rest
        // of completion.
        logD(TAG, "refreshFDSNodeInfoState() =====> isOk:$isOk")
        // The dialog's final state compares the success count with the number of devices
        // submitted, not with the size of the returned node list.
        showAddDeviceCompleteDialogChange(successCount, advertisingDevices.size)
        logD(TAG, "AddDeviceActivity over")

        //筛选出已经选择的未入网设备
        val selectList = findAllSelectOrNotDevices<PadAddNodeInfo>(true)
        //更改确定按钮状态
        changeConfirmButton(selectList.isNotEmpty())
        //更改未入网设备标题上的的全选状态
        changeAllSelectIconAndSearchTip(isAllSelect = false, selectCount = selectList.size)
        //保存下到项目中
        DeviceAssistUtil.getInstance().saveMeshData2Project(projectId)
        // The host is notified last, after the lists are rebuilt, the button and title are
        // updated, and the mesh data is saved to the project.
        onAddDeviceInNetCompleteCallback(fdsNodesList)
    }

    //在底下的待添加列表中删除这个设备的实例
    private fun deleteItemInBottomAddNotList(macAddress: String) {
        // Removes only the first item with this MAC and does not rebuild the tree. The caller's
        // later sort-and-refresh makes the change visible.
        deviceBottomNotAddList.firstOrNull { it.item.macAddress == macAddress }?.let {
            deviceBottomNotAddList.remove(it)
        } ?: logD(TAG, "找不到完成入网的这个设备，无法从未入网列表中移除")
    }

    //删除那个已经没存在的设备
    private fun deleteItemInAboveAddedList(macAddress: String) {
        // Unlike the bottom-list removal, this one rebuilds the tree immediately, because no other
        // refresh follows it.
        deviceAboveAddedList.firstOrNull { it.item.fdsNodeInfo!!.macAddress == macAddress }?.let {
            deviceAboveAddedList.remove(it)
            refreshDeviceList()
        } ?: logD(TAG, "找不到完成入网的这个设备，无法从未入网列表中移除")
    }

    /**
     * 显示入网完成弹窗
     */
    private fun showAddDeviceCompleteDialogChange(count: Int, listLength: Int) {
        // Three outcomes map to dialog status 2, 3 or 4: all succeeded, some succeeded, none
        // succeeded. Example: five submitted and three succeeded gives the partial text formatted
        // with 3 and 2, parsed as compact HTML, with status 3.
        if (count == listLength) {
            addDialog?.switchStatus(activity.getString(R.string.scene_word40).format(count, count), 2)
        } else {
            if (count == 0) {
                addDialog?.switchStatus(activity.getString(R.string.scene_word45), 4)
            } else {
                addDialog?.switchStatus(
                    Html.fromHtml(
                        activity.getString(R.string.scene_word44).format(count, listLength - count),
                        Html.FROM_HTML_MODE_COMPACT
                    ), 3
                )
            }
        }
    }

    /**
     * 改变全选按钮图标与搜索条数
     * [isAllSelect] 为null说明不需要修改
     * [selectCount] [searchCount] 数量改变时为了节省资源可以传一个具体值，为null时重新统计
     */
    internal fun changeAllSelectIconAndSearchTip(isAllSelect: Boolean? = null, isSearchAnim: Boolean = true, selectCount: Int? = null, searchCount: Int? = null) {
        // Targets the first title whose all-select icon is shown, which is the bottom title in
        // both trees. Null counts are recounted: searchCount becomes the number of unprovisioned
        // items and selectCount the number selected. isSearchAnim defaults to true, so any call
        // that omits it turns the search animation on.
        val dataList = mutableListOf<Pair<PadAddDeviceFoldTitleInfo, Int>>()
        val adapter = addDeviceAdapter
        if (adapter != null) {
            val nodeList = adapter.allNodesContainInVisible
            for (item in nodeList) {
                if (item.item is PadAddDeviceFoldTitleInfo) {
                    var dataPosition = adapter.getNodeCurrentPosition(item)
                    if (dataPosition < 0) dataPosition = 0
                    dataList.add(Pair(item.item as PadAddDeviceFoldTitleInfo, dataPosition))
                }
            }
        }
        if (dataList.isNotEmpty()) {
            val pair = dataList.firstOrNull { item -> item.first.isShowAllSelectAndSearchIcon }
            if (pair != null) {
                if (isAllSelect != null) pair.first.isAllSelect = isAllSelect
                pair.first.isSearchAnim = isSearchAnim

                // adapter cannot be null here, because dataList is only non-empty when the adapter
                // was present. let only scopes the recount.
                pair.first.searchCount = searchCount ?: adapter.let {
                    val filterDevices= findAllSpecInstance<PadAddNodeInfo>()
                    filterDevices.size
                }

                pair.first.selectCount = selectCount ?: adapter.let {
                    val filterDevices= findAllSelectOrNotDevices<PadAddNodeInfo>(true)
                    filterDevices.size
                }
                addDeviceAdapter?.notifyItemChanged(pair.second, "payload")
            }
        }
    }

    /**
     * Touches nothing but the search-animation flag on the same title, leaving the counts and
     * all-select state unchanged.
     */
    private fun changeSearchTipAnim(isSearchAnim: Boolean = true) {
        val dataList = mutableListOf<Pair<PadAddDeviceFoldTitleInfo, Int>>()
        val adapter = addDeviceAdapter
        if (adapter != null) {
            val nodeList = adapter.allNodesContainInVisible
            for (item in nodeList) {
                if (item.item is PadAddDeviceFoldTitleInfo) {
                    var dataPosition = adapter.getNodeCurrentPosition(item)
                    if (dataPosition < 0) dataPosition = 0
                    dataList.add(Pair(item.item as PadAddDeviceFoldTitleInfo, dataPosition))
                }
            }
        }
        if (dataList.isNotEmpty()) {
            val pair = dataList.firstOrNull { item -> item.first.isShowAllSelectAndSearchIcon }
            if (pair != null) {
                pair.first.isSearchAnim = isSearchAnim
                addDeviceAdapter?.notifyItemChanged(pair.second, "payload")
            }
        }
    }

    /**
     * 寻找入网列表的item改变成已经入画布状态啦
     */
    fun onAddedItemListInCanvas(mPadAddedNodeList: List<PadAddedNodeInfo>) {
        // Each entry is handled independently, and each must have a non-null fdsNodeInfo, since
        // the MAC is read from it with !!.
        for (i in mPadAddedNodeList.indices) {
            val nodeItem = mPadAddedNodeList[i]
            onAddedItemInCanvas(nodeItem)
        }
    }

    fun onAddedItemInCanvas(mPadAddedNode: PadAddedNodeInfo) {
        val mac = mPadAddedNode.fdsNodeInfo!!.macAddress
        onAddedItemInCanvasByMacAddress(mac)
    }

    /**
     * 寻找入网列表的item改变成已经入画布状态啦
     */
    fun onAddedItemInCanvasByMacAddress(macAddress: String) {
        // Only the first provisioned item with this MAC is updated. It is marked as on the canvas
        // and its selection and drag flags are cleared, so it stops being selectable through the
        // click guard. The row gets a full rebind.
        val dataList = mutableListOf<Pair<PadAddedNodeInfo, Int>>()
        if (addDeviceAdapter != null) {
            for (item in addDeviceAdapter!!.allNodesContainInVisible) {
                val findItem = item.item as? PadAddedNodeInfo
                if (findItem != null) {
                    var dataPosition = addDeviceAdapter!!.getNodeCurrentPosition(item)
                    if (dataPosition < 0) dataPosition = 0
                    dataList.add(Pair(findItem, dataPosition))
                }
            }
        }
        if (dataList.isNotEmpty()) {
            val pair = dataList.firstOrNull { item -> item.first.fdsNodeInfo!!.macAddress == macAddress }
            pair?.let {
                it.first.isInCanvas = true
                it.first.isSelect = false
                it.first.isDragging = false
                addDeviceAdapter?.notifyItemChanged(pair.second)
            }
        }
    }

    /**
     * Returns the first provisioned item with this MAC and its position, clamped to 0 when the row
     * has no current position. Returns null when the adapter is missing or no item matches.
     */
    fun findAddedNodeInfoByMacAddress(macAddress: String): Pair<PadAddedNodeInfo, Int>? {
        val dataList = mutableListOf<Pair<PadAddedNodeInfo, Int>>()
        val adapter = addDeviceAdapter
        if (adapter != null) {
            for (item in adapter.allNodesContainInVisible) {
                val findItem = item.item as? PadAddedNodeInfo
                if (findItem != null) {
                    var dataPosition = adapter.getNodeCurrentPosition(item)
                    if (dataPosition < 0) dataPosition = 0
                    dataList.add(Pair(findItem, dataPosition))
                }
            }
        }
        return dataList.firstOrNull { item -> item.first.fdsNodeInfo!!.macAddress == macAddress }
    }

    //取消灯的关联事件
    fun findItemCancelAssociation(macAddress: String) {
        // Bind numbers are closed up after a cancel. Example: bound items numbered 1, 2, 3 and 4,
        // cancel 2: 3 becomes 2, 4 becomes 3, and the cancelled item gets 0, a transparent colour,
        // and leaves the canvas. An item with no bind bean only has its selection and drag flags
        // cleared, and its row is not rebound.
        val dataList = mutableListOf<Pair<PadAddedNodeInfo, Int>>()
        addDeviceAdapter?.let { adapter ->
            for (item in adapter.allNodesContainInVisible) {
                val findItem = item.item as? PadAddedNodeInfo
                if (findItem != null) {
                    var dataPosition = adapter.getNodeCurrentPosition(item)
                    if (dataPosition < 0) dataPosition = 0
                    dataList.add(Pair(findItem, dataPosition))
                }
            }
        }
        val pair = dataList.firstOrNull { item -> item.first.fdsNodeInfo!!.macAddress == macAddress }
        pair?.let {
            it.first.isSelect = false
            it.first.isDragging = false
            val bindInCanvasBean = pair.first.bindInCanvasBean
            if (bindInCanvasBean != null) {
                dataList.filter { item -> item.first.bindInCanvasBean != null }.let {  item1 ->
                    for (index in item1.indices) {
                        //关联顺序大于当前关联顺序的所有需要往前退一位
                        val bean = item1[index].first.bindInCanvasBean!!
                        if (bean.bindInCanvasNumber > bindInCanvasBean.bindInCanvasNumber) {
                            // Only beans numbered above the cancelled one are decremented, so
                            // lower numbers keep their values. Each changed row is rebound.
                            --item1[index].first.bindInCanvasBean!!.bindInCanvasNumber
                            addDeviceAdapter?.notifyItemChanged(item1[index].second)
                        }
                    }
                }
                pair.first.isInCanvas = false
                bindInCanvasBean.bindInCanvasNumber = 0
                bindInCanvasBean.color = Color.TRANSPARENT
                addDeviceAdapter?.notifyItemChanged(pair.second)
            }
            // The elvis operator only logs when the item had no bind bean. It does not change the
            // code path.
            bindInCanvasBean ?: logD(TAG, "找不到要取消关联的项内数据")
        }
    }

    /**
     * 找到灯并改变数字状态为已拖动到画布中
     */
    fun findItemAssociation(macAddress: String, associateNumber: Int) {
        // Marks the item as on the canvas and gives it the host's number in white, creating the
        // bind bean if the item has none.
        val pair = findAddedNodeInfoByMacAddress(macAddress)
        pair?.let {
            pair.first.isSelect = false
            pair.first.isDragging = false
            pair.first.isInCanvas = true
            val bindInCanvasBean = pair.first.bindInCanvasBean
            if (bindInCanvasBean != null) {
                bindInCanvasBean.bindInCanvasNumber = associateNumber
                bindInCanvasBean.color = Color.WHITE
            } else {
                pair.first.bindInCanvasBean = BindInCanvasBean().apply {
                    this.bindInCanvasNumber = associateNumber
                    this.color = Color.WHITE
                }
            }
            addDeviceAdapter?.notifyItemChanged(pair.second)
        }
    }

    /**
     * 监听到画布中的对应的节点颜色发生改变啦
     */
    fun findItemSyncNumberColor(macAddress: String, color: Int) {
        // Only the colour comes from the host. When a bean has to be created, its number is left
        // at the bean's default.
        val pair = findAddedNodeInfoByMacAddress(macAddress)
        //在已添加到项目的列表中判断，是否已经存在此设备啦
        pair?.let {
            pair.first.isSelect = false
            pair.first.isDragging = false
            val bindInCanvasBean = pair.first.bindInCanvasBean
            if (bindInCanvasBean != null) {
                bindInCanvasBean.color = color
            } else {
                val newBin = BindInCanvasBean().apply {
                    this.color = color
                }
                pair.first.bindInCanvasBean = newBin
            }
            addDeviceAdapter?.notifyItemChanged(pair.second)
        }
    }

    /**
     * 监听到画布中的对应的节点被删除啦
     */
    fun findItemRefreshInCanvasState(
        macAddress: String,
        isInCanvas: Boolean,
        isCancelBindNumber: Boolean = false
    ) {
        // isInCanvas mirrors the host's value. With isCancelBindNumber, the bean is dropped
        // entirely, so both number and colour are lost, not just reset.
        val pair = findAddedNodeInfoByMacAddress(macAddress)
        //在已添加到项目的列表中判断，是否已经存在此设备啦
        pair?.let {
            pair.first.isSelect = false
            pair.first.isDragging = false
            pair.first.isInCanvas = isInCanvas
            if (isCancelBindNumber) pair.first.bindInCanvasBean = null
            addDeviceAdapter?.notifyItemChanged(pair.second)
        }
    }

    /**
     * 监听到画布中的对应的节点蓝牙断开啦
     */
    fun findItemDisConnectBleInList(macAddress: String) {
        // Removes the device from the top list and rebuilds the tree. The bottom list is
        // untouched, so the light can reappear there through a later scan.
        deleteItemInAboveAddedList(macAddress)
    }

    /**
     * 在画布中进行撤销与恢复操作时，入网列表需要同步更新数据
     */
    fun onRedoOrUndoStateCanvasChange(realDeviceInCanvasList: List<Pair<String, Int>>) {
        //遍历所有可见的节点，筛选出已入网的灯
        val dataList = mutableListOf<Pair<PadAddedNodeInfo, Int>>()
        if (addDeviceAdapter != null) {
            for (item in addDeviceAdapter!!.allNodesContainInVisible) {
                val findItem = item.item as? PadAddedNodeInfo
                if (findItem != null) {
                    var dataPosition = addDeviceAdapter!!.getNodeCurrentPosition(item)
                    if (dataPosition < 0) dataPosition = 0
                    dataList.add(Pair(findItem, dataPosition))
                }
            }
        }

        // Each provisioned item is matched by MAC against the host's (mac, number) pairs. Example
        // with [(AA,2),(BB,-1)]: AA is on the canvas with number 2 in white, BB is on the canvas
        // with its existing bean reset to 0 and transparent, and an unlisted CC leaves the canvas.
        // Every row is rebound.
        val iterator = dataList.listIterator()
        while (iterator.hasNext()) {
            val tempItem = iterator.next()
            //调整此灯的数字
            val pair = realDeviceInCanvasList.firstOrNull { item ->
                item.first == tempItem.first.fdsNodeInfo!!
                    .macAddress
            }
            if (pair != null) {
                tempItem.first.isInCanvas = true
                if (pair.second != -1) {
                    tempItem.first.bindInCanvasBean?.let { bindInCanvasBeanYet ->
                        bindInCanvasBeanYet.bindInCanvasNumber = pair.second
                        bindInCanvasBeanYet.color = Color.WHITE
                    } ?: run {
                        val newBin = BindInCanvasBean().apply {
                            this.bindInCanvasNumber = pair.second
                            this.color = Color.WHITE
                        }
                        tempItem.first.bindInCanvasBean = newBin
                    }
                } else {
                    tempItem.first.bindInCanvasBean?.let { bindInCanvasBeanYet ->
                        bindInCanvasBeanYet.bindInCanvasNumber = 0
                        bindInCanvasBeanYet.color = Color.TRANSPARENT
                    }
                }
                addDeviceAdapter?.notifyItemChanged(tempItem.second)
            } else {
                //没有见到这个灯啊
                tempItem.first.isInCanvas = false
                tempItem.first.bindInCanvasBean?.let { bindInCanvasBeanYet ->
                    bindInCanvasBeanYet.bindInCanvasNumber = 0
                    bindInCanvasBeanYet.color = Color.TRANSPARENT
                }
                addDeviceAdapter?.notifyItemChanged(tempItem.second)
            }
        }
    }

    private fun showGuideAddDeviceView() {
        // Every call adds a layout listener that removes itself on the next layout. All of them
        // share the same guard flag, so the guide shows once per arming.
        binding.rvAddDevices.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.rvAddDevices.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (isMutiShowGuideIntercept) return
                isMutiShowGuideIntercept = true
                // The guide anchors on a view found by id in the activity's whole view hierarchy,
                // not in the binding. GuideCompleteListener receives this manager.
                PadAddDeviceGuideStepDialog.Builder(
                    activity, activity.findViewById(R.id.iv_image)
                ).setActionListener(GuideCompleteListener(this@PadAddDeviceManager)).showFirst()
            }
        })
    }

    fun startCurrentFindLightStateAndStopOther(macAddress: String?) {
        // A null MAC does nothing. Otherwise the adapter starts find-light on the matching row and
        // stops it on the others.
        if (macAddress != null) {
            addDeviceAdapter?.findStartFindLightStateAndStopOther(macAddress)
        }
    }

    /**
     * 停止找灯状态,传进来macAddress可以在某一个找到当前找到灯的视图关闭闪动效果
     */
    fun stopFindLightState(macAddress: String? = null) {
        // Without a MAC, find-light stops on every row. With one, it stops only at that item's
        // position, and nothing happens if the MAC is not in the top list.
        if (macAddress == null) {
            addDeviceAdapter?.let {
                it.findStopFindLightState()
            }
        }else{
            val pair = findAddedNodeInfoByMacAddress(macAddress)
            pair?.let {
                addDeviceAdapter?.findStopFindLightState(pair.second)
            }
        }
    }

    //更新节点的在线状态，fdsMeshApi.refreshFDSNodeInfoState()
    fun reportNodeChangeState(meshAddressList:List<Int>, onFinishCallback: (List<Pair<String, Boolean>>) -> Unit){
        // For exactly one mesh address, only items with that meshAddress are refreshed and
        // rebound. Any other list size, including empty, refreshes every provisioned item and
        // redraws everything. Each result pair holds a MAC and whether its state equals -1. The
        // callback runs synchronously, possibly with an empty list.
        val findResult = mutableListOf<Pair<String, Boolean>>()
        //在已添加到项目的列表中判断，是否已经存在此设备啦
        if (meshAddressList.size==1){
            addDeviceAdapter?.let { addDeviceAdapter ->
                val dataList = addDeviceAdapter.allNodesContainInVisible
                val dataListYet = dataList.filter { it.item is PadAddedNodeInfo }.map {
                    var position = addDeviceAdapter.getNodeCurrentPosition(it);
                    if (position < 0) position = 0
                    Pair(it.item as PadAddedNodeInfo,position)
                }
                dataListYet.forEach {
                    if (it.first.fdsNodeInfo!!.meshAddress == meshAddressList[0]){
                        it.first.localFdsNodeState = it.first.fdsNodeInfo!!.fdsNodeState
                        val pair = Pair(it.first.fdsNodeInfo!!.macAddress ,it.first.localFdsNodeState == -1)
                        findResult.add(pair)
                        // The qualifier is needed because the lambda parameter shadows the field
                        // of the same name.
                        this@PadAddDeviceManager.addDeviceAdapter?.notifyItemChanged(it.second)
                    }
                }
            }
        }else{
            addDeviceAdapter?.let { it ->
                val dataList = it.allNodesContainInVisible
                dataList?.forEach {
                    if (it.item is PadAddedNodeInfo) {
                        val data = it.item as PadAddedNodeInfo
                        data.localFdsNodeState = data.fdsNodeInfo!!.fdsNodeState
                        val pair = Pair(data.fdsNodeInfo!!.macAddress,data.localFdsNodeState == -1)
                        findResult.add(pair)
                    }
                }
            }
            addDeviceAdapter?.notifyDataSetChanged()
        }
        onFinishCallback(findResult)
    }

    /**
     * Empties the expanded-node set, the two backing lists and the child views, rebinds, and
     * disables the confirm button.
     */
    private fun clear() {
        addDeviceAdapter?.allExpandNodes?.clear()
        binding.rvAddDevices.removeAllViews()

        deviceAboveAddedList.clear()
        deviceBottomNotAddList.clear()

        addDeviceAdapter?.notifyDataSetChanged()
        binding.sbConfirm.isEnabled = false
    }

    /**
     * The order is: clear the UI, stop the scan, destroy and release both helpers so later calls
     * recreate them, dismiss the dialog, drop queued handler work such as pending scan results and
     * the delayed animation, and finally ask MeshLogin to auto-connect.
     */
    fun destroy() {
        clear()

        stopSearchDevice()
        searchDevicesApi?.destroy()
        fdsAddOrRemoveDeviceApi?.destroy()

        searchDevicesApi = null
        fdsAddOrRemoveDeviceApi = null

        addDialog?.dismiss()

        mHandler.removeCallbacksAndMessages(null)
        MeshLogin.getInstance().autoConnect()
    }

}
