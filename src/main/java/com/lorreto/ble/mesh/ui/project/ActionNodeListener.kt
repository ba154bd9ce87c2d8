/*
 * Callback for reporting accessory support for a GDSNodeInfo, with an optional NodeBean.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.database.table.NodeBean

/**

 * @description:   动作st 感应 支持回调

 */
interface ActionNodeListener {
    fun onAccessorySupport(item:GDSNodeInfo,nodeBean: NodeBean?)
}
