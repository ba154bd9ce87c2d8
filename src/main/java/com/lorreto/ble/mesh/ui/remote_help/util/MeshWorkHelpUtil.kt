/*
 * Subscribes mesh nodes to a group, or unsubscribes them, one node at a time through FDSMeshApi,
 * and copies each successful change into the local device record through BoxMultiHelper. Progress
 * is kept in RemoteConfig's shared indexes and counters rather than in locals. Each call reads the
 * current index and sends one configSubscribe command. Its callback then advances the index and
 * calls the method again, so each run has only one command in flight. When the lists are used up,
 * onFinishCallback gets true if at least one node succeeded, and the shared state is reset; two
 * overlapping runs would advance the same counters.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo

/**
 * Des：代理配网与辅助-处理
 */
object MeshWorkHelpUtil {

    /**
     * Remote创建群组的时候，挑选节点存入
     */
    fun onRemoteCreateGroupPut(
        groupList: List<FDSNodeInfo>,
        fdsGroupInfo: FDSGroupInfo,
        onFinishCallback: (subResult: Boolean) -> Unit
    ) {
        logD(
            "remoteHelp",
            "当前拿到的remoteDealIndex==" + RemoteConfig.remoteDealIndex
        )
        // The index passing the end means every node was sent a command or skipped; with three
        // nodes, index 3 ends the run. An empty list lands here at once, so with no successes the
        // group is removed and false is reported.
        if (RemoteConfig.remoteDealIndex >= groupList.size) {
            // The group is removed only when no node's subscription succeeded; failures alone do
            // not trigger this.
            if (RemoteConfig.remoteDealSuccessCount == 0) {
                //代表连一个都没有订成功，群组都是无意义的，那就删除
                FDSMeshApi.getInstance().removeGroup(fdsGroupInfo)
            }
            // Only the success count decides the result, so one success out of five nodes still
            // reports true.
            val subResult = RemoteConfig.remoteDealSuccessCount > 0
            // Both counters and the index are reset before the callback runs, so a new run started
            // from inside the callback begins from zero.
            RemoteConfig.initRemoteDealCount()
            RemoteConfig.initRemoteDealIndex()
            onFinishCallback.invoke(subResult)
            return
        } else {
            val nodeInfo = groupList[RemoteConfig.remoteDealIndex]
            // Nodes whose fdsNodeState is -1 get no command. The recursion here is direct rather
            // than from a callback, so a long run of skipped nodes deepens the stack.
            if (nodeInfo.fdsNodeState == -1) {
                //节点状态为-1的跳过，处理下一个
                RemoteConfig.remoteDealIndex += 1
                onRemoteCreateGroupPut(groupList, fdsGroupInfo, onFinishCallback)
            } else {
                //订阅群组，同时更新设备的群组状态
                FDSMeshApi.getInstance().configSubscribe(
                    nodeInfo,
                    fdsGroupInfo,
                    true
                ) { isSuccess ->
                    logD(
                        "remoteHelp",
                        " 群组内添加:" + nodeInfo.name + "成功?:" + isSuccess
                    )
                    //一个指令出来一个回调
                    if (!isSuccess) {
                        // The failure count is only logged and does not affect the reported
                        // result.
                        RemoteConfig.remoteDealFailCount += 1//失败计数
                    } else {
                        //订阅成功
                        val device = BoxMultiHelper.getDevice(nodeInfo.meshAddress)//订阅过的设备重新拿出来更新
                        // The group row is read from the local database by group address; if it is
                        // absent, groupId and groupName are set to null.
                        val groupEntity = BoxMultiHelper.getGroup(fdsGroupInfo.address)
                        if (device != null) {
                            device.isTop = false
                            device.isInGroup = true//入群了
                            device.groupId = groupEntity?.id
                            device.groupName = groupEntity?.groupName
                            //保存数据库
                            device.timeStamp = System.currentTimeMillis()
                            // The updated device, with a fresh timestamp, is written back to local
                            // storage only after a confirmed subscription.
                            BoxMultiHelper.putDevice(device)
                        } else {
                            logD(
                                "remoteHelp",
                                "订阅的设备拿不到(null了)，所以没法更新保存"
                            )
                        }
                        // This success count drives both the group removal check and the final
                        // result.
                        RemoteConfig.remoteDealSuccessCount += 1//成功计数
                    }
                    logD(
                        "remoteHelp",
                        "添加单次统计成功:" + RemoteConfig.remoteDealSuccessCount + ",失败:" + RemoteConfig.remoteDealFailCount
                    )
                    // The index advances whether or not the command succeeded, so one failing node
                    // does not stop the nodes after it.
                    RemoteConfig.remoteDealIndex += 1
                    onRemoteCreateGroupPut(groupList, fdsGroupInfo, onFinishCallback)
                }
            }
        }
    }

    /**
     * 远程设备订阅/取消订阅群组：先订阅，再取消订阅
     */
    fun editSubscribeOrNotInGroup(
        subAddressList: MutableList<FDSNodeInfo>,
        disSubAddressList: List<FDSNodeInfo>,
        groupInfo: FDSGroupInfo,
        onFinishCallback: (subResult: Boolean) -> Unit
    ) {
        //首先给要订阅的未失联设备订阅群组
        if (RemoteConfig.remoteSubscribeIndex < subAddressList.size) {
            // Phase one works through subAddressList by remoteSubscribeIndex; unsubscribing does
            // not start until every node in this list has been visited.
            val nodeInfo = subAddressList[RemoteConfig.remoteSubscribeIndex]
            if (nodeInfo.fdsNodeState == -1) {
                //节点状态为-1的跳过，处理下一个
                RemoteConfig.remoteSubscribeIndex += 1
                // This skip recursion is synchronous, like the one in onRemoteCreateGroupPut.
                editSubscribeOrNotInGroup(subAddressList, disSubAddressList, groupInfo, onFinishCallback)
            } else {
                FDSMeshApi.getInstance()
                    .configSubscribe(nodeInfo, groupInfo, true) { isSuccess ->
                        //一个指令出来一个回调
                        logD(
                            "remoteHelp",
                            "远程订阅:" + nodeInfo.name + ":" + isSuccess
                        )
                        if (!isSuccess) {
                            // Subscribe failures and unsubscribe failures go into the same shared
                            // failure counter.
                            RemoteConfig.remoteDealFailCount = RemoteConfig.remoteDealFailCount + 1//失败计数
                        } else {
                            //订阅成功
                            val device =
                                BoxMultiHelper.getDevice(nodeInfo.meshAddress)//订阅过的设备重新拿出来更新
                            // The local group entity supplies the id and name stored on the
                            // device.
                            val groupEntity = BoxMultiHelper.getGroup(groupInfo.address)
                            if (device != null) {
                                device.isTop = false
                                device.isInGroup = true//入群了
                                device.groupId = groupEntity?.id
                                device.groupName = groupEntity?.groupName
                                //保存数据库
                                device.timeStamp = System.currentTimeMillis()
                                BoxMultiHelper.putDevice(device)
                            } else {
                                logD(
                                    "remoteHelp",
                                    "订阅的设备拿不到(null了)，所以没法更新保存"
                                )
                            }
                            // Subscribe and unsubscribe successes share one counter, which feeds
                            // the combined result.
                            RemoteConfig.remoteDealSuccessCount += 1//成功计数
                        }
                        RemoteConfig.remoteSubscribeIndex += 1//后面的节点可能也是正常的，因此存在一个非连接的节点，不能影响别的
                        editSubscribeOrNotInGroup(subAddressList, disSubAddressList, groupInfo, onFinishCallback)
                    }
            }
        } else {//-------上面订阅完了再，走这边，下面取消订阅
            // Phase two walks disSubAddressList by its own index, remoteDisSubscribeIndex, once
            // phase one is finished.
            if (RemoteConfig.remoteDisSubscribeIndex < disSubAddressList.size) {
                val nodeInfo = disSubAddressList[RemoteConfig.remoteDisSubscribeIndex]
                if (nodeInfo.fdsNodeState == -1) {
                    //节点状态为-1的跳过，处理下一个
                    RemoteConfig.remoteDisSubscribeIndex += 1
                    editSubscribeOrNotInGroup(subAddressList, disSubAddressList, groupInfo, onFinishCallback)
                } else {
                    // Passing false makes the same configSubscribe call remove the node from the
                    // group.
                    FDSMeshApi.getInstance()
                        .configSubscribe(nodeInfo, groupInfo, false) { isSuccess ->
                            //一个指令出来一个回调
                            logD(
                                "remoteHelp",
                                "远程取消订阅:" + nodeInfo.name + ":" + isSuccess
                            )
                            if (!isSuccess) {
                                RemoteConfig.remoteDealFailCount = RemoteConfig.remoteDealFailCount + 1//失败计数
                            } else {
                                //取消订阅成功
                                val device =
                                    BoxMultiHelper.getDevice(nodeInfo.meshAddress)//订阅过的设备重新拿出来更新
                                if (device != null) {
                                    device.isTop = false
                                    device.isInGroup = false//退群
                                    // On a confirmed unsubscribe, the device's group link is
                                    // cleared entirely instead of being pointed at another group.
                                    device.groupId = null//直接群组id清空
                                    device.groupName = null
                                    //保存数据库
                                    device.timeStamp = System.currentTimeMillis()
                                    BoxMultiHelper.putDevice(device)
                                } else {
                                    logD(
                                        "remoteHelp",
                                        "订阅的设备拿不到(null了)，所以没法更新保存"
                                    )
                                }
                                RemoteConfig.remoteDealSuccessCount += 1//成功计数
                            }
                            RemoteConfig.remoteDisSubscribeIndex += 1//后面的节点可能也是正常的，因此存在一个非连接的节点，不能影响别的
                            editSubscribeOrNotInGroup(subAddressList, disSubAddressList, groupInfo, onFinishCallback)
                        }
                }
            } else {
                // The result is true if any subscribe or unsubscribe succeeded. For example, two
                // failed subscribes and one successful unsubscribe report true.
                val subResult = RemoteConfig.remoteDealSuccessCount > 0
                // The subscribe index and the shared counters are reset before the callback is
                // invoked.
                RemoteConfig.initRemoteSubscribeIndex()
                RemoteConfig.initRemoteDealCount()
                onFinishCallback.invoke(subResult)
            }
        }
    }

}
