/*
 * Handles a three-value angle result for an electronic control node. It closes the timeout loading
 * dialog and writes the values into the axial angle or the zoom angle. It then saves the node with
 * BoxMultiHelper.putDevice and opens the angle find dialog on the updated data.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.ui.motion.electronic.ElectronicControlAngleFindDialog

class AccessorySupportAngleCallback(
    private val activity: ProjectActivity,
    private val nodeBean: NodeBean,
) : (Int, Int, Int) -> Unit {
    override fun invoke(axialValue: Int, axialDegree: Int, axialPoint: Int) {
        this.invokeInner(axialValue, axialDegree, axialPoint)
    }

    /**
     * The second argument becomes degree and the third becomes point. This throws if the node's
     * electronicControlJson is null.
     */
    private fun invokeInner(axialValue: Int, angleValue: Int, angleDegree: Int) {
        activity.dismissTimeOutLoadingDialog()
        val electronicControl = nodeBean.electronicControlJson!!
        // 0 updates the axial angle, anything else the zoom angle
        if (axialValue == 0) {
            electronicControl.axialOfAngle.degree = angleValue
            electronicControl.axialOfAngle.point = angleDegree
        } else {
            electronicControl.zoomOfAngle.degree = angleValue
            electronicControl.zoomOfAngle.point = angleDegree
        }
        BoxMultiHelper.putDevice(nodeBean)
        ElectronicControlAngleFindDialog.Builder(activity, nodeBean.electronicControlJson!!).show()
    }
}
