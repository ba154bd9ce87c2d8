/*
 * Builds the device lists that project screens show by joining node records stored through
 * BoxMultiHelper with the live mesh nodes from FDSMeshApi and the per-type light parameters from
 * BoxMultiHelper.getLightParam. The live list builders match stored records to mesh nodes by mesh
 * address and create a record for any mesh node without one. They fill missing remote-control and
 * selfie JSON fields, write changed records back, then sort by control state, timestamp, top flag
 * or priority. Demo variants work only from stored records. A second set of helpers merges a
 * group's light parameters into one shared set and maps mode and effect indexes between a group
 * and a single device.
 */
package com.lorreto.ble.mesh.ui.project.util

import android.content.Context
import android.text.TextUtils
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.Effect
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.colonMacAddr
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.removeColon
import com.lorreto.ble.mesh.modelfixture.CctSelfieModel
import com.lorreto.ble.mesh.modelfixture.ElectronicControlJson
import com.lorreto.ble.mesh.ui.home.findIntersectRgbModeByBitOp
import com.lorreto.ble.mesh.ui.project.DeviceCategoryEnum
import com.lorreto.ble.mesh.ui.project.GDSNodeInfo
import com.lorreto.ble.mesh.ui.project.ProjectLightInfo
import com.lorreto.ble.mesh.ui.project.demo.DemoNodeBean
import com.lorreto.ble.mesh.ui.project.demo.DemoProjectLightInfo
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.model.MeshNetInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.device.demo.bean.PadDemoNodeInfo
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import com.google.gson.Gson

object ContentCoverUtil {
    /**
     * True only when the category equals the light category; any other value counts as non-light.
     */
    fun checkLightDevice(category: Int): Boolean {
        return category == DeviceCategoryEnum.LIGHT.category
    }

    /**
     * Builds the demo project's rows from stored records only, without asking the mesh. Row order
     * is fixed: a title row, one row per stored group, then a lights section and an accessories
     * section for ungrouped nodes. The title and section rows carry a null group, and the title
     * also has a null device list, so those nulls tell them apart from group rows.
     */
    fun getDemoProjectNodeInfoList(context: Context,demoId: Long): MutableList<DemoProjectLightInfo> {
        val nodeListBean = BoxMultiHelper.queryNodeListByProjectId(demoId)
        val groupBeanList = BoxMultiHelper.queryGroupListByProjectId(demoId)

        val dataArr: MutableList<DemoProjectLightInfo> = mutableListOf()
        //分组标题项
        dataArr.add(DemoProjectLightInfo(null, null, context.getString(R.string.light_word7)))
        //分组排序在前-------------
        //设备分组
        if (groupBeanList.size > 0) {
            for (groupBean in groupBeanList) {
                // A node belongs to this group only when its groupId matches and isInGroup is set.
                // A node with a matching groupId but isInGroup false falls through to the
                // ungrouped pass below.
                val groupNodes: MutableList<NodeBean> =
                    nodeListBean.filter { x -> return@filter x.groupId == groupBean.id&&x.isInGroup }.toMutableList()
                val deviceNodes = ArrayList<DemoNodeBean>(groupNodes.size)
                for (nodeBean in groupNodes) {
                    //分类处理
                    //判断是否是灯
                    var category = DeviceCategoryEnum.LIGHT.category
                    var lightParam = BoxMultiHelper.getLightParam(nodeBean.symbol)
                    var aliveMode = false
                    if (lightParam != null) {
                        category = lightParam.category
                        aliveMode = lightParam.accessorySupport
                        //确保productName字段是正确的
                        var needSave = false
                        if (lightParam.productName.isNotBlank() && (lightParam.productName != nodeBean.productName)) {
                            nodeBean.productName = lightParam.productName
                            needSave = true
                        }
                        //确保电子遥控相关字段都一定要有值

                        if (nodeBean.electronicControlJson == null) {
                            nodeBean.electronicControlJson = ElectronicControlJson()
                            needSave = true
                        }
                        if (nodeBean.cctSelfieJson == null) {
                            nodeBean.cctSelfieJson = CctSelfieModel()
                            needSave = true
                        }
                        if (needSave){
                            //有变更时存入数据库
                            BoxMultiHelper.putDevice(nodeBean)
                        }


                    }
                    // The two literal arguments are the same for every grouped demo node, and
                    // unlike the ungrouped pass no fixture type is passed here.
                    deviceNodes.add(DemoNodeBean(category, nodeBean, lightParam,0,false,aliveMode))

                }
                // Descending by priority, because o4 is compared against o3; e.g. priorities 1, 5,
                // 3 come out as 5, 3, 1.
                deviceNodes.sortWith(Comparator { o3, o4 ->
                    o4.nodeBean.priority.compareTo(o3.nodeBean.priority)
                })
                // The group row's expanded state comes from the stored group's isShow flag.
                val light = DemoProjectLightInfo(groupBean, deviceNodes).apply { isExpanded = groupBean.isShow }
                dataArr.add(light)
            }
        }
        //未分组设备

        //灯分组在后-------------
        val deviceNodeList = nodeListBean.filter { return@filter !it.isInGroup }
        val deviceNodes = ArrayList<DemoNodeBean>(deviceNodeList.size)
        deviceNodeList.forEach {nodeBean ->
            var category = DeviceCategoryEnum.LIGHT.category
            var lightParam = BoxMultiHelper.getLightParam(nodeBean.symbol)
            var aliveMode = false
            if (lightParam != null) {
                category = lightParam.category
                aliveMode = lightParam.accessorySupport
                var needSave = false
                if (lightParam.productName.isNotBlank()&&(lightParam.productName!=nodeBean.productName)){
                    nodeBean.productName = lightParam.productName
                    needSave = true
                }

                //确保productName字段是正确的
                if (lightParam.productName.isNotBlank() && (lightParam.productName != nodeBean.productName)) {
                    nodeBean.productName = lightParam.productName
                    needSave = true
                }

                //确保电子遥控相关字段都一定要有值
                if (nodeBean.electronicControlJson == null) {
                    nodeBean.electronicControlJson = ElectronicControlJson()
                    needSave = true
                }
                if (nodeBean.cctSelfieJson == null) {
                    nodeBean.cctSelfieJson = CctSelfieModel()
                    needSave = true
                }
                if (needSave){
                    //有变更时存入数据库
                    BoxMultiHelper.putDevice(nodeBean)
                }
            }
            // electronicControlJson can still be null here only when no light parameter was found,
            // since otherwise it was just filled; such a node gets fixture type 0.
            val fixtureType = nodeBean.electronicControlJson?.fixtureType ?: 0
            deviceNodes.add(DemoNodeBean(category, nodeBean, lightParam,0,false,aliveMode,fixtureType))
        }
        // Pinned nodes come first, then priority descending. Boolean compareTo ranks true above
        // false, so comparing o4 to o3 puts isTop true ahead; e.g. (pinned, priority 1) stays
        // before (not pinned, priority 9).
        deviceNodes.sortWith(Comparator { o3, o4 ->
            if (o4.nodeBean.isTop != o3.nodeBean.isTop) {
                return@Comparator o4.nodeBean.isTop.compareTo(o3.nodeBean.isTop)
            }
            return@Comparator o4.nodeBean.priority.compareTo(o3.nodeBean.priority)
        })



        val lights = mutableListOf<DemoNodeBean>()
        val accessorys= mutableListOf<DemoNodeBean>()

        // The split happens after sorting, so each section keeps the pinned and priority order.
        // Anything whose category is not the light category lands in the accessories section.
        for (node in deviceNodes){
            if (node.category==DeviceCategoryEnum.LIGHT.category){
                lights.add(node)
            }else{
                accessorys.add(node)
            }
        }


        dataArr.add(
            DemoProjectLightInfo(null, lights, context.getString(R.string.light_word8))
        )
        dataArr.add(
            DemoProjectLightInfo(null, accessorys, context.getString(R.string.light_word102))
        )

        return dataArr
    }

    /**
     * Uses the same row layout as the demo builder. Group rows use the group object returned by
     * the mesh, and device rows come from live mesh nodes through getGDSGroupNodeInfoList and
     * getGDSNodeInfoList, which also create and repair stored records as a side effect.
     */
    fun getProjectNodeInfoList(context: Context,projectId: Long): MutableList<ProjectLightInfo> {
        val groupBeanList = BoxMultiHelper.queryGroupListByProjectId(projectId)

        val dataArr: MutableList<ProjectLightInfo> = mutableListOf()
        //分组标题项
        dataArr.add(ProjectLightInfo(null, null, context.getString(R.string.light_word7)))
        //分组排序在前-------------
        //设备分组
        if (groupBeanList.size > 0) {
            for (groupBean in groupBeanList) {
                //按地址获取mesh中的分组信息，找不到则跳过
                val newGroupBean = FDSMeshApi.instance.getGroupByAddress(groupBean.address) ?: continue
                val deviceNodes = getGDSGroupNodeInfoList(projectId,groupBean.address)
                // Group rows list only light-category devices; accessories inside a group are left
                // out.
                val lightDeviceNodes = deviceNodes.filter { x -> return@filter x.category == DeviceCategoryEnum.LIGHT.category }.toMutableList()
                val light = ProjectLightInfo(newGroupBean, lightDeviceNodes).apply { isExpanded = groupBean.isShow }
                dataArr.add(light)
            }
        }
        //未分组设备

        //灯分组在后-------------
        val deviceNodes = getGDSNodeInfoList(projectId)

        val lights = mutableListOf<GDSNodeInfo>()
        val accessorys= mutableListOf<GDSNodeInfo>()

        for (node in deviceNodes){
            if (node.category==DeviceCategoryEnum.LIGHT.category){
                lights.add(node)
            }else{
                accessorys.add(node)
            }
        }


        dataArr.add(
            ProjectLightInfo(null, lights, context.getString(R.string.light_word8))
        )
        dataArr.add(
            ProjectLightInfo(null, accessorys, context.getString(R.string.light_word102))
        )

        return dataArr
    }

    /**
     * 获取一个排序好的节点列表
     */
    fun getGDSNodeInfoList(projectId: Long): MutableList<GDSNodeInfo> {
        // Stored records are loaded once and shared by every createGdsNode call, so a record
        // created for one mesh node is not in this list when later nodes are matched.
        val nodeListBean = BoxMultiHelper.queryNodeListByProjectId(projectId)
        val deviceNodeList = FDSMeshApi.instance.getFDSNodeWhitOutGroup()
        val deviceNodes : MutableList<GDSNodeInfo> = mutableListOf()
        if (deviceNodeList.isNotEmpty()) {
            deviceNodeList.forEach { deviceNodeInfo->
               deviceNodes.add(createGdsNode(nodeListBean, deviceNodeInfo, projectId))
            }
        }
        // 首先根据自定义优先级进行排序（降序，数值大的优先级高）
        deviceNodes.sortWith { o1, o2 -> o2.priority.compareTo(o1.priority) }
        // 然后根据设备是否有控制权限进行排序（降序，有控制权限的在上面）
        deviceNodes.sortWith { o1, o2 -> o2.localFdsNodeState.compareTo(o1.localFdsNodeState) }
        // The order is control state descending and, within equal state, priority descending,
        // because the second sortWith is stable and keeps the first sort's order among ties. E.g.
        // (state 1, prio 2), (state 0, prio 9), (state 1, prio 5) ends as (1, 5), (1, 2), (0, 9).
        return deviceNodes
    }

    /**
     * Builds the rows for one mesh group from the mesh's member list. Each node is created with
     * the group address, so a nonzero address marks every row as grouped and clears isTop.
     */
    fun getGDSGroupNodeInfoList(projectId: Long,groupAddress: Int): MutableList<GDSNodeInfo> {
        val nodeListBean = BoxMultiHelper.queryNodeListByProjectId(projectId)
        val deviceNodeList = FDSMeshApi.instance.getGroupFDSNodes(groupAddress)
        val deviceNodes : MutableList<GDSNodeInfo> = mutableListOf()
        if (deviceNodeList.isNotEmpty()) {
            deviceNodeList.forEach { nodeInfo->
                deviceNodes.add(createGdsNode(nodeListBean, nodeInfo, projectId, groupAddress))
            }
        }

        // Orders by three keys: control state descending, then timeStamp ascending so older stamps
        // come first, then priority descending. E.g. with equal state, stamps 100 and 200 put the
        // 100 node first whatever its priority; priority decides only on equal stamps.
        deviceNodes.sortWith(Comparator { o3, o4 ->
            if (o4.localFdsNodeState != o3.localFdsNodeState) {
                return@Comparator o4.localFdsNodeState.compareTo(o3.localFdsNodeState)
            }
            if (o4.timeStamp != o3.timeStamp) {
                return@Comparator o3.timeStamp.compareTo(o4.timeStamp)
            }
            return@Comparator o4.priority.compareTo(o3.priority)
        })
        return deviceNodes
    }

    /**
     * Produces one display row for a mesh node by joining it to its stored record by mesh address
     * and to its type's light parameter.
     */
    private fun createGdsNode(
        nodeListBean: List<NodeBean>,
        fdsNode: FDSNodeInfo,
        projectId: Long,
        asGroupAddress: Int? = null,
    ): GDSNodeInfo {
        // Matching is by mesh address only, so if two stored records share an address the first in
        // list order wins.
        val hit = nodeListBean.firstOrNull { it.address == fdsNode.meshAddress }
        val isNewCreate = hit == null
        // For the in-group flag, a group address of 0 is treated the same as no group address.
        val inGroupFlag = (asGroupAddress != null && asGroupAddress != 0)
        // With no stored record, a new one is built from the mesh node's type, MAC, mesh address
        // and name, and flagged as grouped when a nonzero group address was given.
        val nodeBean = hit ?: BoxMultiHelper.newNodeBean(projectId, fdsNode.type,
                    fdsNode.macAddress,
                    fdsNode.meshAddress,
            fdsNode.name
                ).apply { isInGroup = inGroupFlag }
                .also { logD("node", "getGDSNodeInfoList 找不到这个节点:${fdsNode.macAddress}，在数据库中,所以新建了节点") }

        val lightParam = BoxMultiHelper.getLightParam(fdsNode.type)
        // With no parameter, the node falls back to the light category with no accessory support,
        // matching the demo builder's default.
        val category = lightParam?.category?:DeviceCategoryEnum.LIGHT.category
        val paramProductName = lightParam?.productName

        val alive = lightParam != null && lightParam.accessorySupport


        // When remote help is supported, every row's control state is -1. The state sorts in the
        // list builders then treat all nodes as equal, and order falls through to the later keys.
        val remoteState = if (MineApp.isSupportRemoteHelp) {
            -1
        } else {
            fdsNode.fdsNodeState
        }

        // The live accessory state is looked up by mesh address, while battery info below is
        // looked up by MAC address. An address absent from the alive map counts as not alive.
        val aliveAccessorys=MineApp.appViewModel().electronicMotionAliveList[fdsNode.meshAddress]
        val  isAlive=aliveAccessorys!=null&&aliveAccessorys.motionStateAlive


            var needSave = false
            // 确保电子遥控相关字段都有值
            if (nodeBean.electronicControlJson == null) {
                nodeBean.electronicControlJson = ElectronicControlJson()
                needSave = true
            }
            if (nodeBean.cctSelfieJson == null) {
                nodeBean.cctSelfieJson = CctSelfieModel()
                needSave = true
            }
            // 新建节点时修复 productName 一致性
            if (isNewCreate && !paramProductName.isNullOrBlank() && paramProductName != nodeBean.productName) {
                nodeBean.productName = paramProductName
                needSave = true
            }
            // The record is written only when one of the three repairs above changed it.
            if (needSave) {
                BoxMultiHelper.putDevice(nodeBean)
            }


        // isTop is forced false for grouped rows, so pinning affects only the ungrouped section.
        // groupAddress stays null for rows built without a group.
        return GDSNodeInfo().apply {
            productName = nodeBean.productName
            this.category = category
            this.fdsNodeInfo = fdsNode
            isInGroup = inGroupFlag
            this.groupAddress = asGroupAddress
            //支持远程协助时状态为-1，否则使用节点本身的状态
            this.localFdsNodeState = remoteState
            priority = nodeBean.priority
            sourceType = nodeBean.sourceType
            timeStamp = nodeBean.timeStamp
            isTop = if (inGroupFlag) false else nodeBean.isTop
            batteryPowerModel = MineApp.appViewModel().curNodesBatteryPowerList[fdsNode.macAddress]
            accessorySupport = alive
            accessoryALive = isAlive
            motionFixtureType = nodeBean.electronicControlJson?.fixtureType ?: 0
        }
    }


    /**
     * Pad counterpart of getGDSNodeInfoList. It uses the same ungrouped mesh nodes, the same
     * record creation and repair through createPadNode, and the same two stable sorts, giving
     * control state descending, then priority descending.
     */
    fun getPadNodeInfoList(projectId: Long): MutableList<PadNodeInfo> {
        val nodeListBean = BoxMultiHelper.queryNodeListByProjectId(projectId)
        val deviceNodeList = FDSMeshApi.instance.getFDSNodeWhitOutGroup()
        val deviceNodes : MutableList<PadNodeInfo> = mutableListOf()
        if (deviceNodeList.isNotEmpty()) {
            deviceNodeList.forEach { deviceNodeInfo->
                deviceNodes.add(createPadNode(nodeListBean, deviceNodeInfo, projectId))
            }
        }
        // 首先根据自定义优先级进行排序（降序，数值大的优先级高）
        deviceNodes.sortWith { o1, o2 -> o2.priority.compareTo(o1.priority) }
        // 然后根据设备是否有控制权限进行排序（降序，有控制权限的在上面）
        deviceNodes.sortWith { o1, o2 -> o2.localFdsNodeState.compareTo(o1.localFdsNodeState) }

        return deviceNodes
    }


    /**
     * Pad counterpart of getGDSGroupNodeInfoList, but its order has no timestamp key: control
     * state descending, then priority descending.
     */
    fun getPadGroupNodeInfoList(projectId: Long,groupAddress: Int): MutableList<PadNodeInfo> {
        val nodeListBean = BoxMultiHelper.queryNodeListByProjectId(projectId)
        val deviceNodeList = FDSMeshApi.instance.getGroupFDSNodes(groupAddress)
        val deviceNodes : MutableList<PadNodeInfo> = mutableListOf()
        if (deviceNodeList.isNotEmpty()) {
            deviceNodeList.forEach { nodeInfo->
                deviceNodes.add(createPadNode(nodeListBean, nodeInfo, projectId, groupAddress))
            }
        }

        deviceNodes.sortWith(Comparator { o3, o4 ->
            if (o4.localFdsNodeState != o3.localFdsNodeState) {
                return@Comparator o4.localFdsNodeState.compareTo(o3.localFdsNodeState)
            }
            return@Comparator o4.priority.compareTo(o3.priority)
        })
        return deviceNodes
    }

    /**
     * Follows the same matching, creation and repair steps as createGdsNode. Category and product
     * name come from getDeviceCategoryAndProductName, and the row carries the stored record itself
     * instead of category, battery and accessory fields.
     */
    private fun createPadNode(
        nodeListBean: List<NodeBean>,
        fdsNode: FDSNodeInfo,
        projectId: Long,
        asGroupAddress: Int? = null,
    ): PadNodeInfo {
        val hit = nodeListBean.firstOrNull { it.address == fdsNode.meshAddress }
        val isNewCreate = hit == null
        val inGroupFlag = (asGroupAddress != null && asGroupAddress != 0)
        val nodeBean = hit ?: BoxMultiHelper.newNodeBean(projectId, fdsNode.type,
            fdsNode.macAddress,
            fdsNode.meshAddress,
            fdsNode.name
        ).apply { isInGroup = inGroupFlag }
            .also { logD("node", "getGDSNodeInfoList 找不到这个节点:${fdsNode.macAddress}，在数据库中,所以新建了节点") }

        val triple = getDeviceCategoryAndProductName(fdsNode.type)
        // With no light parameter this is an empty string, so the blank check below skips the name
        // repair.
        val paramProductName = triple.second

        val remoteState = if (MineApp.isSupportRemoteHelp) {
            -1
        } else {
            fdsNode.fdsNodeState
        }


        var needSave = false
        // 确保电子遥控相关字段都有值
        if (nodeBean.electronicControlJson == null) {
            nodeBean.electronicControlJson = ElectronicControlJson()
            needSave = true
        }
        if (nodeBean.cctSelfieJson == null) {
            nodeBean.cctSelfieJson = CctSelfieModel()
            needSave = true
        }
        // 新建节点时修复 productName 一致性
        if (isNewCreate && paramProductName.isNotBlank() && paramProductName != nodeBean.productName) {
            nodeBean.productName = paramProductName
            needSave = true
        }
        if (needSave) {
            BoxMultiHelper.putDevice(nodeBean)
        }

        return PadNodeInfo().apply {
            productName = nodeBean.productName
            this.fdsNodeInfo = fdsNode
            this.nodeBean = nodeBean
            //支持远程协助时状态为-1，否则使用节点本身的状态
            this.localFdsNodeState = remoteState
            isTop = if (inGroupFlag) false else nodeBean.isTop
            priority = nodeBean.priority
            sourceType = nodeBean.sourceType
        }
    }

    /**
     * 获取一个排序好的节点列表
     */
    fun getFDSNodeInfoListNotInGroupAfterSort(projectId: Long): MutableList<FDSNodeInfo> {
        // Returns only light-category mesh nodes outside any group, in the order the mesh reports
        // them. Stored records are used here only to spot mesh nodes without a record; newNodeBean
        // is called for those, and its result is not added to this list.
        val fdsNodeList = mutableListOf<FDSNodeInfo>()
        val nodeBeanList = BoxMultiHelper.queryNodeListByProjectId(projectId)

        // A priority sort followed by a stable timestamp sort leaves the records ordered by
        // timestamp ascending, with priority descending among equal stamps. This order only
        // decides which record firstOrNull finds when addresses repeat.
        nodeBeanList.sortWith(Comparator { o1, o2 -> o2.priority.compareTo(o1.priority) })
        nodeBeanList.sortWith(Comparator { o1, o2 -> o1.timeStamp.compareTo(o2.timeStamp) })
        val deviceNodeList = FDSMeshApi.instance.getFDSNodeWhitOutGroup()
        if (deviceNodeList.isNotEmpty()) {
            deviceNodeList.forEach { deviceNodeInfo ->
                val nodeBean = nodeBeanList.firstOrNull {
                    it.address == deviceNodeInfo.meshAddress
                }
                if (nodeBean == null) {
                    BoxMultiHelper.newNodeBean(
                        projectId,
                        deviceNodeInfo.type,
                        deviceNodeInfo.macAddress,
                        deviceNodeInfo.meshAddress,
                        deviceNodeInfo.name
                    )
                    logD("node", "getGDSNodeInfoList 找不到这个节点:${deviceNodeInfo.macAddress}，在数据库中,所以新建一个存进去")
                }
                // The category comes from the type's light parameter, and only nodes that
                // checkLightDevice accepts are returned.
                val category = getDeviceCategoryAndProductName(deviceNodeInfo.type).first

                if (checkLightDevice(category)) {
                    fdsNodeList.add(deviceNodeInfo)
                }
            }
        }
        return fdsNodeList
    }

    /**
     * 获取一个排序好的节点列表
     */
    fun getFDSNodeInfoListAfterSort(projectId: Long): MutableList<FDSNodeInfo> {
        // Same as getFDSNodeInfoListNotInGroupAfterSort, but over every mesh node from
        // getFDSNodes, grouped or not.
        val fdsNodeList = mutableListOf<FDSNodeInfo>()
        val nodeBeanList = BoxMultiHelper.queryNodeListByProjectId(projectId)

        nodeBeanList.sortWith(Comparator { o1, o2 -> o2.priority.compareTo(o1.priority) })
        nodeBeanList.sortWith(Comparator { o1, o2 -> o1.timeStamp.compareTo(o2.timeStamp) })
        val deviceNodeList = FDSMeshApi.instance.getFDSNodes()
        if (deviceNodeList.isNotEmpty()) {
            deviceNodeList.forEach { deviceNodeInfo ->
                val nodeBean = nodeBeanList.firstOrNull {
                    it.address == deviceNodeInfo.meshAddress
                }
                if (nodeBean == null) {
                    BoxMultiHelper.newNodeBean(
                        projectId,
                        deviceNodeInfo.type,
                        deviceNodeInfo.macAddress,
                        deviceNodeInfo.meshAddress,
                        deviceNodeInfo.name
                    )
                    logD("node", "getGDSNodeInfoList 找不到这个节点:${deviceNodeInfo.macAddress}，在数据库中,所以新建一个存进去")
                }
                val category = getDeviceCategoryAndProductName(deviceNodeInfo.type).first
                if (checkLightDevice(category)) {
                    fdsNodeList.add(deviceNodeInfo)
                }
            }
        }
        return fdsNodeList
    }

    /**
     * Builds the demo pad list from stored records only: ungrouped records sorted by priority
     * descending. A null or empty query logs a message and returns an empty list.
     */
    fun getPadDemoNodeInfoList(projectId: Long): MutableList<PadDemoNodeInfo> {
        val padDemoNodeInfoList: MutableList<PadDemoNodeInfo> = arrayListOf()
        val nodeListBean = BoxMultiHelper.queryNodeListByProjectId(projectId)
        if (nodeListBean != null && nodeListBean.isNotEmpty()) {
            nodeListBean.forEach {
                if (!it.isInGroup) {
                    PadDemoNodeInfo().apply {
                        nodeBean = it
                        priority = it.priority
                    }.also { padDemoNodeInfoList.add(it) }
                }
            }
        } else {
            logD("node", "数据库中没有节点数据")
        }

        padDemoNodeInfoList.sortWith { o1, o2 ->
            o2.priority.compareTo(o1.priority)
        }
        return padDemoNodeInfoList
    }

    /**
     * Selects records flagged as grouped that carry this groupId, sorted by priority descending.
     * There is no mesh lookup, and a null or empty query gives an empty list without logging.
     */
    fun getPadDemoGroupNodeInfoList(projectId: Long, groupId: Long): MutableList<PadDemoNodeInfo> {
        val padDemoNodeInfoList: MutableList<PadDemoNodeInfo> = arrayListOf()
        val nodeListBean = BoxMultiHelper.queryNodeListByProjectId(projectId)
        if (nodeListBean != null && nodeListBean.isNotEmpty()) {
            nodeListBean.forEach {
                if (it.isInGroup && it.groupId == groupId) {
                    PadDemoNodeInfo().apply {
                        nodeBean = it
                        priority = it.priority
                    }.also { padDemoNodeInfoList.add(it) }
                }
            }
        }

        padDemoNodeInfoList.sortWith { o1, o2 ->
            o2.priority.compareTo(o1.priority)
        }
        return padDemoNodeInfoList
    }

    /**
     * Returns (category, productName) from the type's light parameter, or (0, "") when the type
     * has none. Callers use the first value for the light check and the second for name repair.
     */
    fun getDeviceCategoryAndProductName(type: String): Pair<Int, String> {
        val lightDeviceBean = BoxMultiHelper.getLightParam(type)
        var productName = ""
        var category = 0
        if (lightDeviceBean != null) {
            productName = lightDeviceBean.productName
            category = lightDeviceBean.category
        }
        return Pair(category, productName)
    }

    /**
     * A computed property returning the same literal on each read; getDeviceName uses it when a
     * type has no parameter.
     */
    val defaultProductName: String
        get() = "GD_LED"

    /**
     * 重置从该分组中剔除的节点排序
     */
    fun changeNodeBeanForRemoveGroup(projectId: Long, address: Int): MutableList<NodeBean> {
        // Gives every stored record that is currently a member of the mesh group at address a new
        // timeStamp of the current time in milliseconds, then writes the record back.
        val nodeListBean = BoxMultiHelper.queryNodeListByProjectId(projectId)
        nodeListBean.sortWith(Comparator { o1, o2 ->
            o1.timeStamp.compareTo(o2.timeStamp)
        })
        // The mesh member list is fetched again for each stored record. The returned list keeps
        // the ascending order from the sort above, while the stamped records carry their new time.
        if (nodeListBean.size > 0) {
            nodeListBean.forEach {
                FDSMeshApi.instance.getGroupFDSNodes(address).forEach { itG ->
                    if (it.address == itG.meshAddress) {
                        it.timeStamp = System.currentTimeMillis()
                        BoxMultiHelper.putDevice(it)
                    }
                }
            }
        }
        return nodeListBean
    }

    /**
     * 根据mac地址找到远端设备状态
     */
    fun getCurrentDeviceRemoteState(macAddress: String): Int {

        // Keys are compared with colons removed on both sides, so colon and colon-free forms of
        // one address match. The return inside forEach exits the whole function at the first
        // matching key. No match, or a match on a blank key, gives -1.
        val deviceNodeList = RemoteConfig.remoteOnlineNodesMap
        deviceNodeList.keys.forEach {
            if (it.removeColon() == macAddress.removeColon()) {
                return if (it.isBlank()) -1 else deviceNodeList.getValue(it)
            }
        }
        return -1
    }

    /**
     * 查询设备是否在mesh中
     * @param macAddress 设备mac地址
     */
    fun findDeviceFromMesh(macAddress: String): FDSNodeInfo? {
        // First tries an exact lookup with the colon-formatted address. Only if that fails does it
        // scan all mesh nodes, comparing addresses with colons removed. Returns null when neither
        // finds the node or the mesh has no nodes.
        val formatMacAddress = macAddress.colonMacAddr()
        var nodeInfo = FDSMeshApi.instance.getFDSNodeInfoByMacAddress(formatMacAddress)
        if (nodeInfo == null) {
            val allNodeInfoList = FDSMeshApi.instance.getFDSNodes()
            if (allNodeInfoList.isNotEmpty()) {
                nodeInfo = allNodeInfoList.firstOrNull { itNodeInfo ->
                    itNodeInfo.macAddress.removeColon() == macAddress.removeColon()
                }
            }
        }
        return nodeInfo
    }

    /**
     * 查询设备是否在mesh中
     * @param macAddressList 设备mac地址集合
     */
    fun findDeviceListFromMesh(macAddressList: List<String>): List<FDSNodeInfo> {
        // Inputs are normalized with colonMacAddr and compared by exact string equality with each
        // mesh node's address. The result follows mesh order, not input order, and a node appears
        // once even if its address is listed twice.
        val nodeInfoList = mutableListOf<FDSNodeInfo>()
        val formatList = macAddressList.map { it.colonMacAddr() }
        val allNodeInfoList = FDSMeshApi.instance.getFDSNodes()
        allNodeInfoList.forEach {
            if (formatList.contains(it.macAddress)) {
                nodeInfoList.add(it)
            }
        }
        return nodeInfoList
    }

    /**
     * 格式化操作记录的meshNetJson
     * @param meshJson 元json
     */
    fun formatMeshNetInfo(meshJson: String): MeshNetInfo {
        // Parses the operation record's JSON into MeshNetInfo. The safe-call chain replaces the
        // project id only when both projectInfo and project are present.
        val gson = Gson()
        val meshNetInfo = gson.fromJson(meshJson, MeshNetInfo::class.java)
        //修改project的id
        meshNetInfo.projectInfo?.project?.id = 99999L
        return meshNetInfo
    }

    /**
     * 设备名称
     * @param deviceAddress 设备地址
     * @param type 设备类型
     * */
    fun getDeviceName(deviceAddress: String, type: String): String {
        // The name is the type's product name, or defaultProductName when the type has no
        // parameter, joined by a dash to the last four MAC characters; e.g. AA:BB:CC:DD:EE:FF
        // gives Name-EEFF.
        val itemData = getMacLast4NumberStr(deviceAddress)
        val lightDeviceBean = BoxMultiHelper.getLightParam(type)
        val productName = lightDeviceBean?.productName ?: (defaultProductName)
        return "${productName}-${itemData}";
    }

    fun getMacLast4NumberStr(macAddress: String): String {
        // Takes the last four characters after colons are removed, so the input must have at least
        // four; e.g. AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF and yields EEFF.
        val macAddressWithNoColon = macAddress.removeColon()
        val successCount = macAddressWithNoColon.length
        return macAddressWithNoColon.substring(successCount - 4, successCount)
    }

    /**
     * @param context
     * @param device
     */
    fun getDeviceShowTypes(context: Context, device: FDSNodeInfo): List<String> {
        // Overload that looks up the node's light parameter by its type and passes it to the
        // overload below.
        val lightDeviceBean = BoxMultiHelper.getLightParam(device.type)
        return getDeviceShowTypes(context, lightDeviceBean)
    }

    fun getDeviceShowTypes(context: Context, lightParam: LightDeviceBean?): List<String> {
        // Mode codes in the parameter are 1-based positions in the scene_type array, so code n
        // maps to element n-1; e.g. "3" gives the third name. A null parameter or an empty mode
        // list yields only the first name.
        val allModeTypeNames = context.resources.getStringArray(R.array.scene_type).toList()
        logD(
            "ShowType",
            "ShowTypes文本元数据：${Gson().toJson(allModeTypeNames)}"
        )
        return if (lightParam?.modeType.isNullOrEmpty()) {
            mutableListOf(allModeTypeNames[0])
        } else {
            val showModeTypeNames = mutableListOf<String>()
            logD(
                "ShowType",
                "lightParam.modeType源数据：${lightParam?.modeType}"
            )
            //去除11和13
            var showWute = lightParam?.modeType?.filter {
                "11" != it
            }?.filter {
                "13" != it
            }
            //去除不支持色块的
            if (lightParam?.isNoColorChip == true) {
                showWute = showWute?.filter {
                    "6" != it
                }

            }
            //去除不支持RGB的
            if (lightParam?.isNoRgb == true) {
                showWute = showWute?.filter {
                    "5" != it
                }

            }
            //去除不支持特效的
            if (lightParam?.isNoEffect == true) {
                showWute = showWute?.filter {
                    "9" != it
                }

            }

            //移除电子遥控
            if (!lightParam?.accessorySupport!!){
                showWute = showWute?.filter {
                    "17" != it
                }
            }


            showWute?.let {
                for (modeType in it) {
                    // Non-numeric entries are skipped. Numeric ones index the array at their value
                    // minus one, so they must lie between 1 and the array's size.
                    if (TextUtils.isDigitsOnly(modeType)) {
                        showModeTypeNames.add(allModeTypeNames[modeType.toInt()-1])
                    }
                }
            }
            logD("ShowType", "lightParam.modeType结果数据：${Gson().toJson(showWute)}")
            showModeTypeNames
        }
    }

    /**
     * 将特效的name转为Int下标（name减1）
     */
    fun getFormatEffectTypes(originEffectTypes: List<Effect>): List<Int> {
        // Effect names are 1-based, and each becomes a 0-based index in input order; e.g. names 1,
        // 4, 6 give 0, 3, 5.
        val formatEffectTypes= mutableListOf<Int>()
        for (item:Effect in originEffectTypes){
            formatEffectTypes.add(item.name-1)
        }
        return formatEffectTypes
    }

    /**
     * 特效这里不挨着显示，需要去除数据
     */
    fun getShowNewEffectSymbol(param: LightDeviceBean, newEffectSymbol: Int): Int {
        // Turns a position in the parameter's effect list into that effect's real index. E.g.
        // names 2, 5, 7 give indexes 1, 4, 6; position 1 returns 4, and position 5, being past the
        // end, falls back to the first, 1. With no effects the position comes back unchanged, and
        // effectType must be non-null.
        if (param.effectType!!.isNotEmpty()){
            val formatEffectTypes = getFormatEffectTypes(param.effectType!!)
            return if (newEffectSymbol < formatEffectTypes.size) {
                formatEffectTypes[newEffectSymbol]
            } else {
                formatEffectTypes[0]
            }
        }else{
            return newEffectSymbol
        }


    }

    /**
     * Maps a group's selected mode and effect to the positions of the same mode and effect in one
     * member's lists. Modes are matched by display name and effects by real effect index, so a
     * mode or effect the device lacks yields -1 from indexOf.
     */
    fun findInGroupModeIndexAndNewSymbol2NodeSame(
        context: Context,
        nodeLightParam: LightDeviceBean,
        groupAddress: Int,
        groupModeIndex: Int,
        groupNewEffectSymbolIndex: Int
    ): Pair<Int, Int> {

        var findNodeModeIndex = 0
        var findNodeNewEffectSymbolIndex = 0
        // The group's merged parameter is built from the mesh's current members of the group
        // through getLightGroupSameParamFDS.
        val groupFdsNodes = FDSMeshApi.instance.getGroupFDSNodes(groupAddress)
        //获取分组公共的灯参数
        val lightGroupSameParamFDS = getLightGroupSameParamFDS(groupFdsNodes)
        //全部数据
        val showTypes = getDeviceShowTypes(context, lightGroupSameParamFDS)
        //取出分组当前模式对应项作为目标，越界则取第一项
        var targetShowType: String
        // A group mode index past the end falls back to the first shown mode.
        targetShowType = if (groupModeIndex >= showTypes.size) {
            showTypes[0]
        } else {
            showTypes[groupModeIndex]
        }
        val allShowTypelist = getDeviceShowTypes(context, nodeLightParam)
        findNodeModeIndex = allShowTypelist.indexOf(targetShowType)

        //计算新特效
        if (nodeLightParam.effectVersion != 0&&lightGroupSameParamFDS!=null) {
            var groupShowNewEffectSymbol =
                getShowNewEffectSymbol(lightGroupSameParamFDS, groupNewEffectSymbolIndex)
            //找到在设备中的下标
            findNodeNewEffectSymbolIndex = getFormatEffectTypes(nodeLightParam.effectType!!).indexOf(groupShowNewEffectSymbol)
        }
        return Pair(findNodeModeIndex, findNodeNewEffectSymbolIndex)
    }

    /**
     * 获取分组最低公共的灯参数
     */
    fun getLightGroupSameParamFDS(deviceInfoBeanList: List<FDSNodeInfo>?): LightDeviceBean? {
        // Null input gives null. Members whose type has no light parameter are skipped, so the
        // merge covers only devices with known parameters.
        if (deviceInfoBeanList == null){
            return null
        }
        val groupLightDevice= mutableListOf<LightDeviceBean>()
        for (item: FDSNodeInfo in deviceInfoBeanList) {
            val deviceType = item.type
            val lightParam: LightDeviceBean? = BoxMultiHelper.getLightParam(deviceType)
            lightParam?.let{groupLightDevice.add(it) }
        }

        return onLightGroupSameParamCover(groupLightDevice)
    }

    /**
     * 获取分组最低公共的灯参数
     */
    fun getLightGroupSameParam(deviceInfoBeanList: List<NodeBean>?): LightDeviceBean? {
        // Same as getLightGroupSameParamFDS, but for stored records, resolving each parameter by
        // symbol instead of type.
        if (deviceInfoBeanList == null){
            return null
        }
        val groupLightDevice= mutableListOf<LightDeviceBean>()
        for (item: NodeBean in deviceInfoBeanList) {
            val deviceType = item.symbol
            val lightParam: LightDeviceBean? = BoxMultiHelper.getLightParam(deviceType)
            lightParam?.let{groupLightDevice.add(it) }
        }

        return onLightGroupSameParamCover(groupLightDevice)
    }

    /**
     * Merges several devices' light parameters into one set that every device supports. The first
     * parameter is modified in place and returned, so the caller receives that same object. With
     * one parameter only accessorySupport is cleared; with none the result is null.
     */
    private fun onLightGroupSameParamCover(groupLightDevice: MutableList<LightDeviceBean>): LightDeviceBean? {
        //处理成公共的灯参数
        if (groupLightDevice.size > 0) {
            //以第一项为基准进行修改
            val resultLightDevice = groupLightDevice[0]
            if (groupLightDevice.size > 1) {
                //开始跟后面的比较
                val rgbModeList= mutableListOf<Int>()
                //获取RGB
                var tRgb = resultLightDevice.rgb
                // RGB values that are non-blank digit strings are collected from every device and
                // intersected after the loop by findIntersectRgbModeByBitOp; other values are left
                // out.
                if (!tRgb.isNullOrBlank() && TextUtils.isDigitsOnly(tRgb)) {
                    tRgb?.toInt()?.let { rgbModeList.add(it) }
                }
                for (i in 1 until groupLightDevice.size) {
                    val nextItem = groupLightDevice[i]
                    //对比取共同的绿品范围
                    if (nextItem.greenMagenta!!.min==0){
                        resultLightDevice.greenMagenta!!.min = 0
                        resultLightDevice.greenMagenta!!.max = 0
                    }else if (resultLightDevice.greenMagenta!!.min != 0){
                        if (nextItem.greenMagenta!!.min > resultLightDevice.greenMagenta!!.min) {
                            resultLightDevice.greenMagenta!!.min = nextItem.greenMagenta!!.min
                        }
                        if (nextItem.greenMagenta!!.max < resultLightDevice.greenMagenta!!.max) {
                            resultLightDevice.greenMagenta!!.max = nextItem.greenMagenta!!.max
                        }
                    }

                    //对比取共同的色温范围
                    if (nextItem.colorTemp!!.min > resultLightDevice.colorTemp!!.min) {
                        resultLightDevice.colorTemp!!.min = nextItem.colorTemp!!.min
                    }
                    if (nextItem.colorTemp!!.max < resultLightDevice.colorTemp!!.max) {
                        resultLightDevice.colorTemp!!.max = nextItem.colorTemp!!.max
                    }
                    //取交集
                    resultLightDevice.dimmingCurve = (resultLightDevice.dimmingCurve && nextItem.dimmingCurve)


                    //获取RGB
                    tRgb = nextItem.rgb
                    if (!tRgb.isNullOrBlank() && TextUtils.isDigitsOnly(tRgb)) {
                        tRgb?.toInt()?.let { rgbModeList.add(it) }
                    }

                    //获取modeType
                    //求交集
                    resultLightDevice.modeType?.retainAll(nextItem.modeType!!)
                    // A version mismatch in effect, color chip or RGB display marks that feature
                    // unsupported for the group, and later devices never clear such a flag. The
                    // mode list just above keeps only the codes every device lists.
                    if (resultLightDevice.effectVersion != nextItem.effectVersion) {
                        resultLightDevice.isNoEffect = true
                    }
                    if (resultLightDevice.colorChipVersion != nextItem.colorChipVersion) {
                        resultLightDevice.isNoColorChip = true
                    }
                    //"类型","1:单色温", "2:双色温", "3:RGB+双色温"
                    if ("1".equals(nextItem.lightType, true)) {
                        resultLightDevice.lightType = "1" //单色温
                    }
                    if (nextItem.luminance == 100) {
                        resultLightDevice.luminance = 100
                    }
                    if (resultLightDevice.rgbDisplay != nextItem.rgbDisplay) {
                        resultLightDevice.isNoRgb = true
                    }
                    // For gmVersion, any 0 forces 0, and 0 then stays. Otherwise a mismatch
                    // between nonzero versions sets 2; e.g. 1 and 1 stay 1, while 1 and 3 become
                    // 2.
                    if (nextItem.gmVersion==0){
                        resultLightDevice.gmVersion = 0
                    }
                    if (resultLightDevice.gmVersion!=0&&resultLightDevice.gmVersion != nextItem.gmVersion){
                        resultLightDevice.gmVersion = 2
                    }

                    //最后处理自拍色温范围
                    if (nextItem.colorTemp!!.selfieMin == nextItem.colorTemp!!.selfieMax) {
                        resultLightDevice.colorTemp!!.selfieMin = 0
                        resultLightDevice.colorTemp!!.selfieMax = 0
                    } else if (resultLightDevice.colorTemp!!.selfieMin != resultLightDevice.colorTemp!!.selfieMax) {
                        if (nextItem.colorTemp!!.selfieMin > resultLightDevice.colorTemp!!.selfieMin) {
                            resultLightDevice.colorTemp!!.selfieMin = nextItem.colorTemp!!.selfieMin
                        }
                        if (nextItem.colorTemp!!.selfieMax < resultLightDevice.colorTemp!!.selfieMax) {
                            resultLightDevice.colorTemp!!.selfieMax = nextItem.colorTemp!!.selfieMax
                        }
                    }


                }
                // A combined RGB value of 0 or less marks RGB unsupported, unless a display
                // mismatch already did so. The stored rgb becomes that value as a string, or "0"
                // when RGB is unsupported.
                val rgbModeByte = findIntersectRgbModeByBitOp(rgbModeList)
                //前面没有比较出不支持RGB时，再根据RGB交集判断
                if (!resultLightDevice.isNoRgb){
                    //没有计算出RGB则，不能显示RGB
                    resultLightDevice.isNoRgb = rgbModeByte <= 0
                }
                resultLightDevice.rgb = if (!resultLightDevice.isNoRgb){
                    rgbModeByte.toString()
                }else{
                    "0"
                }



                //支持特效时，对特效求交集
                if (!resultLightDevice.isNoEffect) {
                    //再进行一次特效判决最低档位，所有集合求交集
                    for (i in 1 until groupLightDevice.size) {
                        // Runs only while effects stay supported. For each other device, effects
                        // that device lacks by name are removed, and shared effects keep the lower
                        // gear; e.g. gears 5 and 3 give 3. Afterwards only effects present on
                        // every device remain, and every effectType involved must be non-null.
                        val tEffectBeanIterator = resultLightDevice.effectType!!.iterator()
                        while (tEffectBeanIterator.hasNext()) {
                            var tEffectBean: Effect = tEffectBeanIterator.next()
                            //拿非第一个项，
                            val iEffectType = groupLightDevice[i].effectType

                            val findLightEffectBean=iEffectType!!.firstOrNull { it.name == tEffectBean.name }
                            if (findLightEffectBean == null){
                                //不是都有，本项直接移除
                                tEffectBeanIterator.remove()
                            }else{
                                //都有则比较下共有部分档位最低的
                                if (tEffectBean.gear > findLightEffectBean.gear) {
                                    tEffectBean.gear = findLightEffectBean.gear
                                }
                            }
                        }

                    }
                }
            }

            //本处一定禁止遥控器
            resultLightDevice.accessorySupport=false

            return resultLightDevice
        }
        return null
    }

    /**
     * 获取当前灯可支持的模式，如果该灯是分组中参数，则传true
     */
    fun getAllModeTypeOfLightOrGroup(
        isGroupControl: Boolean,
        lightDeviceBean: LightDeviceBean,
        allModeTypeArr: Array<String>
    ): MutableList<String> {
        //类型字符集合
        var resultTypeNameData: MutableList<String> = arrayListOf()

        //只要设备支持色温范围内有整百色温，就可以显示水银灯
        val temps = intArrayOf(32, 28, 65, 65, 22, 28, 90, 32, 65, 100)
        /**
         * 如果是分组，色温范围内包含上面任一色温才显示；
         * 如果是单灯，色温不是固定值且最大色温不低于2200时显示
         */

        lightDeviceBean.modeType?.forEach {
            // Each mode code picks the array entry at code minus one. Codes 2, 5, 6, 9 and 16 are
            // gated by the parameter's flags or ranges, and codes without a branch, such as 11 and
            // 13, add nothing. Codes must be numeric strings for toInt. The output follows
            // modeType's order.
            when (it.toInt()) {
                1//白炽灯
                -> resultTypeNameData.add(allModeTypeArr[0])

                2//单色温
                -> {
                    // For a group, the mode counts when some temps entry lies between min/100 and
                    // max/100 by integer division; e.g. 2700..5600 gives 27..56, which contains
                    // 32, so the mode is shown. For a single light, the range must not be fixed
                    // and its max must reach 2200.
                    if (isGroupControl) {
                        //如果存在整百的，就要显示水银灯
                        if (temps.any { temp -> temp in (lightDeviceBean.colorTemp!!.min / 100)..(lightDeviceBean.colorTemp!!.max / 100) }) {
                            resultTypeNameData.add(allModeTypeArr[1])
                        }
                    } else {
                        if (lightDeviceBean.colorTemp!!.min != lightDeviceBean.colorTemp!!.max) {
                            if (lightDeviceBean.colorTemp!!.max >= 2200) {
                                resultTypeNameData.add(allModeTypeArr[1])
                            }
                        }
                    }
                }
                3//太阳光
                -> resultTypeNameData.add(allModeTypeArr[2])

                4//月光
                -> resultTypeNameData.add(allModeTypeArr[3])

                5//rgb
                -> {
                    if (!lightDeviceBean.isNoRgb) {
                        resultTypeNameData.add(allModeTypeArr[4])
                    }

                }
                6//2色块
                -> {
                    if (!lightDeviceBean.isNoColorChip) {
                        resultTypeNameData.add(allModeTypeArr[5])
                    }
                }
                7//自定义多色段
                -> resultTypeNameData.add(allModeTypeArr[6])

                8//自定义多色
                -> resultTypeNameData.add(allModeTypeArr[7])

                9//分效
                -> {
                    if (!lightDeviceBean.isNoEffect) {
                        resultTypeNameData.add(allModeTypeArr[8])
                    }
                }

                10//应急
                -> resultTypeNameData.add(allModeTypeArr[9])

                12//无频闪
                -> resultTypeNameData.add(allModeTypeArr[11])

                14//卤素
                -> resultTypeNameData.add(allModeTypeArr[13])

                15//钨丝灯
                -> resultTypeNameData.add(allModeTypeArr[14])

                // The selfie mode needs min and max to differ, so a group merge that collapsed the
                // selfie range to 0..0 hides it.
                16//自拍
                -> if (lightDeviceBean.colorTemp!!.selfieMin != lightDeviceBean.colorTemp!!.selfieMax) {
                    resultTypeNameData.add(
                        allModeTypeArr[15]
                    )
                }


            }
        }

        return resultTypeNameData
    }
}
