/*
 * Extends the base mesh model with a list of groups and a list of nodes. createGroup asks
 * addGroupNum for a number, sets 0xC000 on it to form the address, and stores the group. Removing
 * a node drops it both from this list and from the base model's devices. Saving goes through the
 * base model's saveOrUpdate.
 */
package com.lorreto.sdk.model

import android.content.Context
import com.base.mesh.api.model.MeshInfoImp

class MeshInfo : MeshInfoImp() {
    companion object {
        const val MAX_GROUP_NUM = 0xFEEF
        const val MAX_SCENE_NUM = 0xFFFF
    }

    //组数据
    var groups = mutableListOf<FDSGroupInfo>()

    //fds设备对象
    var fdsNodes = mutableListOf<FDSNodeInfo>()

    private fun addGroupNum(): Int {
        // When the number from the current maximum exceeds the cap, the lowest unused number is
        // taken instead, with 0 as the last fallback.
        var n = createIncrementGroupNumber(getMaxGroupNum(), MAX_GROUP_NUM)
        if (n > MAX_GROUP_NUM) {
            n = getMinGroupNum()
            if (n > MAX_GROUP_NUM) {
                n = 0
            }
        }
        return n
    }

    private fun getMaxGroupNum(): Int {
        if (groups.isEmpty()) {
            return 0
        }
        var n = 0
        for (groupInfo in groups) {
            n = Math.max(groupInfo.getGroupNum(), n)
        }
        return n
    }

    private fun getMinGroupNum(): Int {
        if (groups.isEmpty()) {
            return 0
        }
        // For each candidate n, every group is scanned: a match breaks out to try n+1, and n is
        // returned when the last group passes with no match. For example, numbers {0,1,3} return
        // 2.
        for (n in 0 until MAX_GROUP_NUM) {
            var x = 0
            for (groupInfo in groups) {
                if (n == groupInfo.getGroupNum()) {
                    break
                }
                if (x == groups.size - 1) {
                    return n
                }
                x++
            }
        }
        // Reached only when no number below MAX_GROUP_NUM is free.
        return groups[groups.size - 1].getGroupNum() + 1
    }


    //创建新的组
    fun createGroup(groupName: String): FDSGroupInfo {
        val groupNum = addGroupNum()
        val groupInfo = FDSGroupInfo()
        // For example, group number 5 gives address 0xC005.
        groupInfo.address = 0xC000.or(groupNum)
        groupInfo.name = groupName
        groups.add(groupInfo)
        return groupInfo
    }

    //清除历史数据
    fun createNewMesh(): MeshInfo {
        // Builds a fresh MeshInfo through the base model, then empties this instance's node list
        // and the new instance's groups.
        val meshInfo: MeshInfo = createNewMesh(MeshInfo())
        fdsNodes.clear()
        meshInfo.groups.clear()
        return meshInfo
    }

    //获取设备信息，根据meshAddress
    fun getFDSNodesByMeshAddress(meshAddress: Int): FDSNodeInfo? {
        for (fdsNodeInfo in fdsNodes) {
            if (fdsNodeInfo.meshAddress == meshAddress) {
                return fdsNodeInfo
            }
        }
        return null
    }

    //删除这个mesh下的fds设备
    fun removeFDSNodeInfo(fdsNodeInfo: FDSNodeInfo) {
        // Every entry with a matching address is removed, and each removal also deletes that
        // device from the base model.
        val iterator = fdsNodes.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().meshAddress == fdsNodeInfo.meshAddress) {
                iterator.remove()
                //当前mesh下删除这个fds设备
                removeDeviceByMeshAddress(fdsNodeInfo.meshAddress)
            }
        }
    }



    fun saveOrUpdate(context: Context, sendMessage: Boolean): Boolean =
        saveOrUpdate(context, this, sendMessage)

    /**
     * Defaults sendMessage to true.
     */
    fun saveOrUpdate(context: Context): Boolean =
        saveOrUpdate(context, true)
}
