/*
 * One row of the project light list: a group whose expandable children come from gdsNodeInfoList,
 * or, when fdsGroupInfo is null, a plain title row.
 */
package com.lorreto.ble.mesh.ui.project

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorreto.sdk.model.FDSGroupInfo

class ProjectLightInfo(
    var fdsGroupInfo: FDSGroupInfo? = null,
    var gdsNodeInfoList: List<GDSNodeInfo>? = null,
    var notGroupTitle: String = ""
) : BaseExpandNode() {

    override val childNode: MutableList<BaseNode>? get() = gdsNodeInfoList as MutableList<BaseNode>?

    val isGroup: Boolean get() = fdsGroupInfo != null
}
