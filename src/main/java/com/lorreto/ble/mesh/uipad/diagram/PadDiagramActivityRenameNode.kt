/*
 * Rename result callback tied to a tree node and its adapter position. On success it strips the
 * mac suffix from the new name, stores the name on the item and its nodeBean, saves that bean to
 * the local database and refreshes only that row.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.ktx.last4StringNoneColon
import com.lorreto.ble.mesh.uipad.diagram.bean.PadNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeNode
import com.lorreto.sdk.model.FDSNodeInfo

private class PadDiagramActivityRenameNode(
    private val pair: Pair<TreeNode<PadNodeInfo>, Int>,
    private val activity: PadDiagramActivity
) : (Boolean, FDSNodeInfo?) -> Unit {
    override fun invoke(isSuccess: Boolean, fdsNodeInfo: FDSNodeInfo?) {
        // Failure or a null node leaves the name and the database untouched.
        if (!isSuccess || fdsNodeInfo == null) return
        //画布中的灯具重命名需要保存到本地数据库中
        var newProductName = fdsNodeInfo.name
        // When the name carries "-" plus the mac suffix, only the text before that suffix is
        // kept.
        if (newProductName.contains("-${fdsNodeInfo.macAddress.last4StringNoneColon()}")) {
            newProductName = newProductName.substringBeforeLast("-${fdsNodeInfo.macAddress.last4StringNoneColon()}")
        }
        pair.first.item.productName = newProductName
        pair.first.item.nodeBean!!.productName = newProductName
        //保存数据库
        BoxMultiHelper.putDevice(pair.first.item.nodeBean!!)
        activity.mLightDevicesAdapter?.notifyItemChanged(pair.second)
    }
}
