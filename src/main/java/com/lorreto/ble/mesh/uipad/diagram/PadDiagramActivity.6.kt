package com.lorreto.ble.mesh.uipad.diagram

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityPadDiagramBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView
import com.lorreto.ble.mesh.ui.light_api.LightBgControlApi
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.uipad.diagram.base.PadBaseDiagramActivity
import com.lorreto.ble.mesh.uipad.diagram.bean.DragItemInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadBaseInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadGroupInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.common.impl.OnTreeNodeClickListener
import com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeNode
import com.lorreto.ble.mesh.uipad.diagram.device.PadDevicesAdapter
import com.lorreto.ble.mesh.uipad.diagram.titlemenu.TitleMenuAdapter
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo

class PadDiagramActivity : PadBaseDiagramActivity<ActivityPadDiagramBinding>(), NodeStatusChangeListener,
    MeshLoginListener {
    private val TAG = javaClass.simpleName

    /**
     * 标志: 是否弹出群组参数面板
     */
    private var isGroupParamsPanelShowing = false

    /**
     * 标志: 为true时按ID匹配当前控制对象，否则按mesh地址匹配
     */
    private var isClickDemo: Boolean = false

    /**
     * 临时保存正在拖动的灯信息
     */
    private var tmpDragItem: DragItemInfo? = null

    /**
     * Must be initialised before cancelMultiSelectState runs, or access throws.
     */
    private lateinit var titleMenuAdapter: TitleMenuAdapter

    /**
     * 主设备列表的适配器
     */
    private var mLightDevicesAdapter: PadDevicesAdapter? = null

    /**
     * 最后一次选中的设备item
     */
    private var mLightDeviceLastSelect: TreeNode<PadBaseInfo>? = null

    /**
     * 当前参数面板中选中的设备
     */
    private var selectedNodePair: Pair<FDSNodeInfo, NodeBean>? = null

    private fun loadDeviceInfo() {
        // Callbacks in order: group management dialog, click sync to database, switch change, and
        // device data refresh.
        mLightDevicesAdapter = PadDevicesAdapter(
            this, getDeviceList(),
            { tag, item, id ->
                getGroupMeshAndFunManager().showGroupManagerDialog(
                    item,
                    tag,
                    id
                ) { _, _, _ -> onRefreshDeviceAndGroupList() }
            },
            { isGroup, groupBean, nodeBean ->
                //同步当前控制模型并保存到数据库
                if (isGroup) {
                    //改变数据库保持最新
                    getViewModelLightControl().onSyncControlModelInstance(true, groupBean)
                    //群组点击
                    BoxMultiHelper.putGroup(groupBean)
                } else {
                    //改变数据库保持最新
                    getViewModelLightControl().onSyncControlModelInstance(false, null, nodeBean)
                    //设备点击
                    BoxMultiHelper.putDevice(nodeBean)
                }
            },
            { isGroup, groupBean, nodeBean, switch, groupInfo ->
                //设备switch被改变了，根据设备List对设备颜色赋值,将背景也赋值
                val macAddress = if (isGroup) {
                    // Exactly one of groupBean or nodeBean is expected to be non-null, matching
                    // isGroup.
                    groupBean!!.address
                } else {
                    nodeBean!!.address
                }
                //如果启用控制的对象与改变的对象是同一个，那么参数面板中的Switch应该被改变
                changeSelectDeviceSwitchInParamPanel(macAddress, switch)
                //针对用户没有选中设备但设备参与了圈选也就是画布的颜色需要被修改
                onNotSelectDevicesButSyncSwitchLightColor(isGroup, groupBean, nodeBean, switch)
                //判断是否需要更新参数面板数据
                if (VBind.llDeviceParamsPanel.visibility == View.VISIBLE && isGroupParamsPanelShowing) {
                    // The group panel is rebuilt only while it is open in group mode and a group
                    // info was supplied.
                    if (groupInfo != null) {
                        initGroupModeData(groupInfo)
                    }
                }
            },
            { isGroup, groupBean, nodeInfo ->
                //面板收缩显示设备参数内容，若收缩显示群组参数则调用此回调不需要
                if (VBind.llDeviceParamsPanel.visibility == View.VISIBLE && !isGroupParamsPanelShowing) {
                    //同ID下操作
                    if (selectedNodePair != null && nodeInfo != null &&
                        nodeInfo.nodeBean!!.id == selectedNodePair!!.second.id
                    ) {
                        initDeviceModeData(nodeInfo)
                    }
                }
            }
        )
        mLightDevicesAdapter!!.setOnTreeNodeClickListener(object : OnTreeNodeClickListener<PadBaseInfo> {
            override fun onNodeItemClick(
                node: TreeNode<PadBaseInfo>?,
                item: PadBaseInfo?,
                view: View?,
                position: Int,
            ) {
                //点击后item被选中
                if (item is PadNodeInfo) {
                    val nodeInfo = item
                    //如果当前设备未处于选中状态再更新
                    if (!nodeInfo.isSelect) {
                        nodeInfo.isSelect = true
                        //更新适配器中位置
                        mLightDevicesAdapter!!.notifyItemChanged(position)
                    }
                    //设备处于离线状态下不能打开参数页面
                    val deviceDynamicState =
                        nodeInfo.fdsNodeInfo?.getFDSNodeState()
                    // A state of -1 is treated as offline: the panel is hidden instead of opened,
                    // but the light is still selected on the canvas below.
                    if (deviceDynamicState == -1) {
                        VBind.llDeviceParamsPanel.gone()
                        logD(TAG, "设备处于离线状态,不再展开参数页")
                    } else {
                        initDeviceModeData(nodeInfo)
                    }
                    nodeInfo.fdsNodeInfo?.let {
                        VBind.canvasView.selectElement(it.macAddress) //画布灯选中
                    }
                } else if (item is PadGroupInfo) {
                    val groupInfo = item
                    // An empty group stops here with a toast, before selection, so the previous
                    // selection and mLightDeviceLastSelect stay as they were.
                    if (groupInfo.deviceNum == 0) {
                        ToolUtil.getInstance().showShort(this@PadDiagramActivity, getString(R.string.pad_light_word12))
                        return
                    }
                    //如果当前群组未处于选中状态再更新
                    if (!groupInfo.isSelect) {
                        groupInfo.isSelect = true
                        //更新适配器中位置
                        mLightDevicesAdapter!!.notifyItemChanged(position)
                    }
                    //尝试展开群组参数
                    initGroupModeData(groupInfo)
                    //撤销多选
                    cancelMultiSelectState()
                    //群组展开
                    isGroupParamsPanelShowing = true
                    /**
                     * 添加整个群组进行控制
                     */
                    VBind.canvasView.setTouchMode(
                        CanvasView.TOUCH_MODE_GROUP_SELECT,
                        FDSMeshApi.getInstance()
                            .getGroupFDSNodes(groupInfo.fdsGroupInfo!!.address)
                            .map { it.getMacAddress() },  //选中灯的地址列表
                        null, 0, false
                    )
                }
                if (item != null) {
                    // Only one list item stays selected: the previous one is cleared only when a
                    // different node is clicked, then this node becomes the last selection.
                    if (item.isSelect) { //被选中的item
                        //不是同一个才取消
                        if (mLightDeviceLastSelect != null && mLightDeviceLastSelect != node) {
                            //当前点击的灯和前一个item是不同item则取消掉以前选中的
                            if (mLightDevicesAdapter != null) {
                                mLightDevicesAdapter!!.cancelSelectedItem(mLightDeviceLastSelect!!)
                            }
                        }
                        mLightDeviceLastSelect = node
                    }
                }
            }

            override fun onNodeItemLongClick(
                node: TreeNode<PadBaseInfo>?,
                item: PadBaseInfo?,
                view: View?,
                position: Int,
            ) {
                if (item is PadNodeInfo) {
                    val nodeInfo = item
                    // A light already placed on the canvas cannot be dragged again.
                    if (nodeInfo.isInCanvas) {
                        return
                    }
                    // The pending drag is kept here with its list position so the drop side can
                    // find the item and row.
                    tmpDragItem = DragItemInfo(
                        nodeInfo.productName, nodeInfo.fdsNodeInfo,
                        nodeInfo, null, position
                    )
                    val shadowBuilder: MyDragShadowBuilder = MyDragShadowBuilder(this@PadDiagramActivity)
                    // A null view, or startDragAndDrop returning false when the drag could not
                    // start, leaves dragging false; the row is redrawn either way.
                    nodeInfo.dragging = view?.startDragAndDrop(null, shadowBuilder, null, 0) ?: false
                    mLightDevicesAdapter!!.notifyItemChanged(position)
                }
            }
        })
        //支持长按拖动 只能设备拖动
        VBind.rvDevices.layoutManager = LinearLayoutManager(this)
        VBind.rvDevices.adapter = mLightDevicesAdapter
    }


    /**
     * 将菜单栏中的多选按钮激活状态去掉
     */
    fun cancelMultiSelectState() {
        titleMenuAdapter.data.forEachIndexed { index, titleMenuBean ->
            if (titleMenuBean.menuType == TitleMenuAdapter.MenuType.MultiSelect) {
                titleMenuBean.selected = false
                //通知适配器中的数据发生改变
                titleMenuAdapter.notifyItemChanged(index)
                // Only the first MultiSelect entry is cleared; the loop stops after it.
                return
            }
        }
    }


    /**
     * 如果开关改变的对象是当前操作对象，则同步修改参数面板与控制模型中的开关状态
     */
    private fun changeSelectDeviceSwitchInParamPanel(keyWord: Int, isSwitch: Boolean) {
        // The key is compared as an id when isClickDemo is set, otherwise as a mesh address; the
        // callback always passes the group or node address.
        val isThisOpt = if (isClickDemo) { //参数面板中的对象是否是当前控制中的灯对象
            getViewModelLightControl().isCurrentControlModelById(keyWord)
        } else {
            getViewModelLightControl().isCurrentControlModelByMeshAddress(keyWord)
        }
        if (isThisOpt) {
            //同时更改参数面板中 Switch 状态
            if (VBind.llDeviceParamsPanel.isVisible) {
                VBind.ivSwitch.isSelected = isSwitch
                // The switch inside the Fx block is synced only while that block is visible.
                if (VBind.clFxBlock.isVisible)
                    VBind.ivSwitchInFx.isSelected = isSwitch
            }
        }
        // 操作对象发生改变时当前控制模型的数据发生了改变
        if (getViewModelLightControl().isHasCurrentControlModel &&
            isThisOpt
        ) {
            // The stored control model is changed only when it exists and is the object whose
            // switch changed, so other objects' models are never touched.
            if (getViewModelLightControl().isGroup) {
                getViewModelLightControl().groupBean.switch = isSwitch
            } else {
                getViewModelLightControl().nodeBean.switch = isSwitch
            }
        }
    }

    /**
     * 设置多选设备对应灯的Switch状态并同步画布状态
     */
    private fun onNotSelectDevicesButSyncSwitchLightColor(
        isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?,
        switch: Boolean,
    ) {
        // For a group the group address is used, so the single mesh switch command at the end
        // reaches every member at once.
        val address: Int = if (isGroup) groupBean!!.address else nodeBean!!.address
        if (isGroup) {
            //需要将群组中的所有灯点亮
            val groupFDSNodes: List<FDSNodeInfo> = FDSMeshApi.getInstance().getGroupFDSNodes(address)
            // When no shared parameter set is returned, the background control is skipped, but the
            // canvas colours and the mesh switch are still updated.
            val lightDeviceBean: LightDeviceBean? = ContentCoverUtil.getLightGroupSameParamFDS(groupFDSNodes)
            if (lightDeviceBean != null) {
                LightBgControlApi.switchLightControl(this@PadDiagramActivity, address, lightDeviceBean, true, groupBean)
            } else {
                logD("LightBgControlApi", "没有上次操作的lightParam数据，所以不执行")
            }
            //灯画布点亮
            for (fds in groupFDSNodes) {
                // Every member is recoloured, because members can be lit on the canvas without
                // being selected in the list.
                onSyncLightColorInCanvas(
                    fds.getMacAddress(),
                    switch,
                    getDeviceLightColor(fds)
                )
            }
        } else {
            //查询数据库中设备上次操作的灯参数
            val lightDeviceBean: LightDeviceBean? = BoxMultiHelper.getLightParam(nodeBean!!.symbol)
            if (lightDeviceBean != null) {
                LightBgControlApi.switchLightControl(this@PadDiagramActivity, address, lightDeviceBean, false, null, nodeBean)
            } else {
                logD("LightBgControlApi", "没有上次操作的lightParam数据，所以不执行")
            }
            //灯画布点亮
            onSyncLightColorInCanvas(
                nodeBean.macAddress,
                switch,
                getDeviceLightColorByNodeBean(nodeBean)
            )
        }

        //发送mesh开关指令,群组只需要发送一次
        LorretoCommandApi.getInstance().changeLightSwitch(address, switch)
    }


    /**
     * 刷新设备与群组列表的Adapter
     */
    fun onRefreshDeviceAndGroupList() {
        if (mLightDevicesAdapter != null) {
            // The list is rebuilt from getDeviceList and fully redrawn; nothing happens before
            // loadDeviceInfo has created the adapter.
            mLightDevicesAdapter!!.setList(getDeviceList())
        }
        if (mLightDevicesAdapter != null) {
            mLightDevicesAdapter!!.notifyDataSetChanged()
        }
    }
}
