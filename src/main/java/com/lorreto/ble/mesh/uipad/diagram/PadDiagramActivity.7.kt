package com.lorreto.ble.mesh.uipad.diagram

import android.bluetooth.BluetoothAdapter
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.base.mesh.api.main.MeshLogin
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityPadDiagramBinding
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.diagrams.bean.RealDeviceState
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.uipad.diagram.base.PadBaseDiagramActivity
import com.lorreto.ble.mesh.uipad.diagram.bean.PadBaseInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadGroupInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeNode
import com.lorreto.ble.mesh.uipad.diagram.deviceadd.PadAddDeviceManager
import com.lorreto.ble.mesh.uipad.diagram.param.fx.PadFxParamFragment
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import com.telink.ble.mesh.core.networking.ExtendBearerMode

class PadDiagramActivity : PadBaseDiagramActivity<ActivityPadDiagramBinding>(),
    NodeStatusChangeListener, MeshLoginListener {

    private val TAG = javaClass.simpleName

    private var bluetoothStateReceiver: BluetoothStateReceiver? = null//蓝牙状态广播接收器

    private var deviceAddManager: PadAddDeviceManager? = null//添加设备的管理类

    //关联的demo入口进入
    //如果是demo，直接返回，不实施任何的事情
    //主要避免在onResume中实施了 登录mesh网络
    private var isClickDemo = false

    //单个实体
    private var selectedNodePair:Pair<FDSNodeInfo, NodeBean>? = null

    private var mRealDeviceStateList: MutableList<RealDeviceState>? = null//实时的设备连接状态值列表


    private fun getPadGroupInfoList(): MutableList<TreeNode<PadBaseInfo>> {
        val groupListTree = mutableListOf<TreeNode<PadBaseInfo>>()

        val groupList = BoxMultiHelper.queryGroupListByProjectId(viewModel.projectId)
        groupList.forEachIndexed { index, thisGroupBean ->

            //1. 先拿到Group,通过Group找到节点
            val fdsGroupInfo = FDSMeshApi.getInstance().getGroupByAddress(thisGroupBean.address)
            // A stored group that the mesh cannot find is only logged, so the tree may list fewer
            // groups than the database has.
            fdsGroupInfo?.apply {
                //2. 找到Group下的node
                val fdsNodeInfoList = FDSMeshApi.getInstance().getGroupFDSNodes(thisGroupBean.address)

                //2. 找到Group下的节点
                val nodeListTree = mutableListOf<TreeNode<PadBaseInfo>>()
                // Canvas element codes are read once per group and shared by all of its nodes.
                val thisElementCodesInCanvas = viewModel.getElementCodesInCanvas()
                fdsNodeInfoList.forEach { nodeInfo ->
                    val padNodeInfo = createPadNodeInfo(nodeInfo,thisElementCodesInCanvas)
                    val nodeTreeList  = TreeNode<PadBaseInfo>(padNodeInfo)
                    nodeTreeList.depth = 1
                    // Nodes sit at depth 1 under their group, and their expand state comes from
                    // the stored isShow flag.
                    nodeTreeList.isExpand = padNodeInfo.nodeBean!!.isShow
                    nodeListTree.add(nodeTreeList)
                }
                //创建一个group树条目
                val padGroup = PadGroupInfo().apply {
                    this.fdsGroupInfo = fdsGroupInfo
                    this.groupBean = thisGroupBean
                    this.deviceNum = fdsNodeInfoList.size
                    this.belongTitleType = "ABOVE_GROUP"
                }
                val treeGroup = TreeNode<PadBaseInfo>(padGroup)
                treeGroup.isExpand = thisGroupBean.isShow
                //3. 填充到tree中
                treeGroup.children.addAll(nodeListTree)
                groupListTree.add(treeGroup)

                viewModelLightControl.onSyncControlModelInstance(true,thisGroupBean)
            } ?: run {
                logD(TAG, "组网中找不到组${thisGroupBean.address}")
            }
        }

        return groupListTree
    }

    //未分组内的节点
    private fun getPadNodeInfoList(): MutableList<TreeNode<PadBaseInfo>> {
        val sameTypeNodeList = ContentCoverUtil.getFDSNodeInfoListNotInGroupAfterSort(this.viewModel.projectId)

        val tempTreeList = mutableListOf<TreeNode<PadBaseInfo>>()
        val thisElementCodesInCanvas = viewModel.getElementCodesInCanvas()
        // Ungrouped nodes are added as top-level tree items with no parent group.
        sameTypeNodeList.forEach {
            val padNodeInfo = createPadNodeInfo(it,thisElementCodesInCanvas)
            val temp = TreeNode<PadBaseInfo>(padNodeInfo)
            tempTreeList.add(temp)
        }

        return tempTreeList
    }

    private fun createPadNodeInfo(fromFdsNodeInfo:FDSNodeInfo,elementCodesInCanvas:MutableList<Pair<String?, String?>>): PadNodeInfo {
        return PadNodeInfo().apply {
            this.belongTitleType = "BOTTOM_NODE"
            this.fdsNodeInfo = fromFdsNodeInfo
            this.localFdsNodeState = fromFdsNodeInfo.fdsNodeState

            val porductName = fromFdsNodeInfo.name
            this.productName =
                if (porductName.isNullOrBlank()) BoxMultiHelper.getDeviceName(fromFdsNodeInfo.type) else porductName

            // Looks the device up by mesh address first and by MAC only if that fails. The log
            // runs whenever the MAC lookup is tried, even if it finds the device.
            val thisDeviceNodeBean = BoxMultiHelper.getDevice(fromFdsNodeInfo.meshAddress)
                ?: BoxMultiHelper.getDeviceMac(fromFdsNodeInfo.macAddress).apply {
                    logD(
                        TAG,
                        "thisDeviceNodeBean用meshAddress找不到，又用MacAddress找了一遍"
                    )
                }
            if (thisDeviceNodeBean != null) {
                this.nodeBean = thisDeviceNodeBean
                this.top = thisDeviceNodeBean.isTop
                this.priority = thisDeviceNodeBean.priority
                this.sourceType = thisDeviceNodeBean.sourceType
                // Name priority: the stored productName, then the mesh name, then the device name
                // looked up by type.
                this.productName = if(thisDeviceNodeBean.productName.isNullOrBlank()) this.productName else thisDeviceNodeBean.productName
            } else {
                // If neither lookup finds a stored device, a new NodeBean with default values is
                // used. This keeps nodeBean non-null, which the !! on isShow depends on.
                this.nodeBean = BoxMultiHelper.newNodeBean(
                    viewModel.projectId,
                    fromFdsNodeInfo.type,
                    fromFdsNodeInfo.macAddress,
                    fromFdsNodeInfo.meshAddress,
                    fromFdsNodeInfo.name
                ).apply {
                    logD(
                        TAG,
                        "thisDeviceNodeBean 寻找不到对应设备,数据有误(一般都是组内节点找不到)，可能会导致崩溃,为了不崩溃，补充一个新NodeBean实例,但数据都会被重置为默认"
                    )
                }
            }

            //标记元素否在画布中
            elementCodesInCanvas.forEach {
                // Canvas elements are matched by MAC on the second value of the pair.
                // return@forEach ends only this iteration, so any later match just sets the same
                // flag again.
                if (it.second == fromFdsNodeInfo.macAddress) {
                    this.inCanvas = true
                    return@forEach
                }
            }


            //同步状态用的节点状态列表
            mRealDeviceStateList!!.add(
                RealDeviceState(
                    fromFdsNodeInfo.macAddress,
                    this.localFdsNodeState == -1,
                    getDeviceLightColor(this.fdsNodeInfo!!)
                )
            )
            // Each node builds its own control-model instance; groups do the same with true.
            viewModelLightControl.onSyncControlModelInstance(false,device = this.nodeBean)
        }
    }



    /**
     * The color comes from the light parameters for the node type and the stored device with the
     * same mesh address.
     */
    private fun getDeviceLightColor(fdsNodeInfo: FDSNodeInfo): Int {
        val lightParam = BoxMultiHelper.getLightParam(fdsNodeInfo.type)
        val node = BoxMultiHelper.getDevice(fdsNodeInfo.meshAddress)
        //算出颜色
        return viewModel.createDeviceLightColor(this,node, lightParam)
    }

    /**
     * nodeBean and its symbol must both be non-null, or this throws a NullPointerException.
     */
    private fun getDeviceLightColorByNodeBean(nodeBean: NodeBean?): Int {
        val lightParam = BoxMultiHelper.getLightParam(nodeBean?.symbol!!)
        //算出颜色
        return viewModel.createDeviceLightColor(this,nodeBean, lightParam)
    }



    /**
     * 初始化观察者
     */
    override fun initObserver() {
        super.initObserver()
        viewModel.run {
            updatePendingElementInfoLiveData.observe(this@PadDiagramActivity) { componentBean ->
                if (null != componentBean) {
                    VBind.canvasView.addPendingElementInfo(componentBean)
                } else {
                    VBind.canvasView.removePendingElementInfo()
                }
            }
            // With a group selected, the new color goes to every node in the group; otherwise it
            // goes only to the selected node.
            changeLightColorLiveData.observe(this@PadDiagramActivity) { newColor ->
                if (viewModelLightControl.isGroup){
                    val fdsNodeInfoList = FDSMeshApi.getInstance().getGroupFDSNodes(viewModelLightControl.meshAddress)
                    if (fdsNodeInfoList.isNullOrEmpty()){
                        logD(TAG, "当前组内的灯具空，无法同步颜色给画布")
                    }else{
                        fdsNodeInfoList.forEach {
                            onSyncLightColorInCanvas(it.macAddress,MineApp.isSwitch,newColor)
                        }
                    }
                }else{
                    //当前选择中的节点
                    selectedNodePair?.let { pair ->
                        onSyncLightColorInCanvas(if (pair.first == null) pair.second.macAddress else pair.first.macAddress,MineApp.isSwitch,newColor)
                    }?: run{
                        logD(TAG, "当前选中的灯具空，无法同步颜色给画布")
                    }
                }

            }

            fxParamPageShowLiveData.observe(this@PadDiagramActivity) {
                val title = it.first
                VBind.tvTitleFx.text = title.toString()

                val fxType = it.second
                // Each time, the new fx fragment replaces whatever fragment flParamFx holds.
                supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.anim_fragment_right_in_fast,0)
                    .replace(
                        VBind.flParamFx.id,
                        PadFxParamFragment.newInstance(fxType)
                    )
                    .commit()
                val clFxBlock = VBind.clFxBlock
                clFxBlock.visible()
                VBind.ivSwitchInFx.isSelected = MineApp.isSwitch
            }
        }
    }

    /**
     * When the switch is off, color_666666 is shown instead of the given color in both places.
     */
    private fun onSyncLightColorInCanvas(macAddress: String, switch: Boolean, color: Int) {
        //同步颜色到画布
        VBind.canvasView.updateLightColorOfRealTypeElement(macAddress,if(!switch){ContextCompat.getColor(this@PadDiagramActivity,R.color.color_666666)}else{
            color})
        //同步颜色到侧边栏
        if (VBind.includeAddDevice.clAddDevices.isVisible()){
            deviceAddManager?.findItemSyncNumberColor(macAddress,if(!switch){ContextCompat.getColor(this@PadDiagramActivity,R.color.color_666666)}else{
                color})
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isClickDemo) {
            resetExtendBearerMode()
            // The null check registers the receiver only once, even though onResume runs many
            // times.
            if (bluetoothStateReceiver == null) {
                bluetoothStateReceiver = BluetoothStateReceiver()
                val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
                registerReceiver(bluetoothStateReceiver, filter)
            }
            if(!MineApp.isSupportRemoteHelp){
                MeshLogin.getInstance().autoConnect()
            }
        }

    }

    override fun onMeshConnected() {
        super<MeshLoginListener>.onMeshConnected()
        // This runs again here, not only in onResume, because after a reconnect the connected node
        // may be different, with a different firmware version.
        resetExtendBearerMode()
        logD(TAG, "mesh组网,连接上了-----> onMeshConnected")
    }

    /**
     * Does nothing when no node is connected. Firmware version 0x29 or higher turns on the
     * GATT_ADV extended bearer; anything lower sets it to NONE.
     */
    private fun resetExtendBearerMode() {
        FDSMeshApi.getInstance().connectedFDSNodeInfo?.apply {
            //有这个连接设备并且固件版本不低于0x29，打开扩展通道，否则关闭
            if (firmwareVersion >= 0x29) {
                FDSMeshApi.getInstance().resetExtendBearerMode(ExtendBearerMode.GATT_ADV)
            } else {
                FDSMeshApi.getInstance().resetExtendBearerMode(ExtendBearerMode.NONE)
            }
        }
    }

    override fun onMeshDisconnect() {
        super<MeshLoginListener>.onMeshDisconnect()
        logD(TAG, "onNodeStatusChange() ====> onMeshDisconnect")
        // In remote-help mode this skips automatic reconnection, as onResume skips autoConnect.
        if(MineApp.isSupportRemoteHelp){
            return
        }
        //Mcu升级不能执行自动连接
        if (!FDSMeshApi.getInstance().isMcuOtaIng) {
            MeshLogin.getInstance().autoConnect()
            logD(TAG, "mesh组网断开了，执行了重连autoConnect")
        }
    }

    /**
     * Both finish paths run the same cleanup, so the callback is removed and the mesh disconnected
     * whichever way the screen closes.
     */
    override fun finish() {
        onFinishBeforeDoThing()
        super.finish()
    }

    override fun finishAfterTransition() {
        onFinishBeforeDoThing()
        super.finishAfterTransition()
    }

    private fun onFinishBeforeDoThing() {
        if(MineApp.isSupportRemoteHelp){
            logD("remoteHelp","remote project in doFinish delete")
        }
        // The demo entry never logs in from onResume, so it has no status callback to remove and
        // no mesh connection to drop.
        if (!isClickDemo) {
            FDSMeshApi.getInstance().removeFDSNodeStatusChangeCallBack(this)
            MeshLogin.getInstance().disconnect()
        }
    }

}
