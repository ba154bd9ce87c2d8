/*
 * Handles the login check that comes before saving a scene. When the user is logged in, it saves
 * and asks for a scene name, or shows a short toast if there is no mesh node. When the user is not
 * logged in, it shows the login tip with msg.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi

class PopWindowLoginCallback(private val activity: ProjectActivity) : (Boolean, String) -> Unit {
    override fun invoke(isLogin: Boolean, msg: String) {
        this.invokeInner(isLogin, msg)
    }

    private fun invokeInner(isLogin: Boolean, msg: String) {
        if (isLogin) {
            // With zero FDS nodes nothing is saved. The name dialog gets 1 and the project title,
            // which may be null.
            if (FDSMeshApi.getInstance().fdsNodes.size > 0) {
                activity.saveProjectData()
                activity.showInputSenseNameDialog(
                    1,
                    activity.projectInfoBean?.title
                )
            } else {
                ToolUtil.getInstance().showShort(activity, activity.getString(R.string.scene_word34))
            }
        } else {
            activity.showLoginTip(msg)
        }
    }
}
