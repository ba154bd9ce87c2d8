/*
 * Forwards a mode sync to the light-control view model, passing the group when the flag is set and
 * otherwise the node.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.NodeBean

/**
 * 模式同步回调
 * 逻辑：组同步传组，单灯同步传节点
 */
internal class DemoSyncCallback(
    private val activity: PadDiagramActivity
) : (Boolean, GroupBean?, NodeBean?) -> Unit {
    override fun invoke(isGroupSyncBrother: Boolean, group: GroupBean?, node: NodeBean?) {
        //执行自上而下 同步模式
        if (isGroupSyncBrother) {
            // Any node argument is ignored here, and the group is ignored in the else branch.
            activity.viewModelLightControl
                .onSyncControlModelInstance(true, group, null, true)
        } else {
            activity.viewModelLightControl
                .onSyncControlModelInstance(false, null, node, true)
        }
    }
}
