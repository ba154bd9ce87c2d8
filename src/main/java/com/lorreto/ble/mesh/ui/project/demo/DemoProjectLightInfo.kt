/*
 * Represents one list row: a group with its device children when groupInfo is set, otherwise a
 * non-group row that uses notGroupTitle.
 */
package com.lorreto.ble.mesh.ui.project.demo

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorreto.ble.database.table.GroupBean

/**
 *  灯展示的信息
 */
class DemoProjectLightInfo(
    var groupInfo: GroupBean? = null,
    var nodeInfoList: List<DemoNodeBean>? = null,
    var notGroupTitle: String = ""
) : BaseExpandNode() {
    /**
     * Casts the read-only device list, so a null list gives no children.
     */
    override val childNode: MutableList<BaseNode>?
        get() = nodeInfoList as MutableList<BaseNode>?

    /**
     *  当前节点是否群组对象
     */
    fun isGroup(): Boolean {
        return groupInfo != null
    }
}
