/*
 * Applies the edit dialog's result to a canvas element's label. When a real light icon gets a new
 * name, it first renames the matching fixture node through the fixture view model and updates the
 * label only if that rename reports success. In every other case it just updates the label.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement
import com.lorreto.ble.mesh.ui.home.dialog.EditCanvasElementDialog
import com.lorreto.sdk.api.FDSMeshApi
import kotlin.jvm.internal.Ref

/**
 * 编辑灯元素
 */
class EditCanvasElementActionListener(
    private val needAfterModifyJoinEndStr: Ref.ObjectRef<String>,
    private val isRealLightIcon: Boolean,
    private val inputShowLabelText: String,
    private val fragment: BaseMainDiagramProjectFragment<*>,
    private val element: CanvasElement,
) : EditCanvasElementDialog.OnActionListener {
    override fun onConfirm(name: String, fontSize: Int, alpha: Int) {
        // The suffix is read from the shared ObjectRef at confirm time, so "Lamp" with suffix "A"
        // becomes "Lamp-A", and a blank suffix leaves "Lamp".
        val labelText = if (needAfterModifyJoinEndStr.element.isBlank()) {
            name
        } else {
            "$name-${needAfterModifyJoinEndStr.element}"
        }
        if (isRealLightIcon && inputShowLabelText != name ) {
            // If no node matches the mac address, neither the node nor the label changes; the !!
            // throws when the element has no mac address.
            BoxMultiHelper.queryFixtureNodeByMacAddress(
                fragment.mainViewModel.projectId, element.deviceMacAddress!!
            )?.let { node ->
                if (fragment.fixtureManagerVM.doFixtureNodeRename(
                        name,
                        node,
                        if (fragment.mainViewModel.isDemo) {
                            // Demo projects pass no mesh node info to the rename.
                            null
                        } else {
                            FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(node.address)
                        },
                        fragment.mainViewModel.isDemo
                    )
                ) {
                    fragment.canvasView.updateLabelInfo(labelText, -1, fontSize, alpha)
                } else {
                    // When the rename fails, the label keeps its old text and a toast is shown.
                    fragment.toast(fragment.getString(R.string.word_light_fixture_61))
                }
            }
        } else {
            // The name is unchanged or the icon is not a real light, so only the label text and
            // style change.
            fragment.canvasView.updateLabelInfo(labelText, -1, fontSize, alpha)
        }
    }
}
