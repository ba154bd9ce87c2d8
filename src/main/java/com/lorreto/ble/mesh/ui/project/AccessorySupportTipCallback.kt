/*
 * Opens the electronic control tip dialog for the node's fixture type when invoked, and throws if
 * electronicControlJson is null.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.ui.motion.electronic.ElectronicControlTipDialog

class AccessorySupportTipCallback(
    private val activity: ProjectActivity,
    private val nodeBean: NodeBean,
) : () -> Unit {
    override fun invoke() {
        this.invokeInner()
    }

    private fun invokeInner() {
        ElectronicControlTipDialog.Builder(activity, nodeBean.electronicControlJson!!.fixtureType).show()
    }
}
