/*
 * Forwards image-permission requests from the share dialog to the activity's
 * checkRequestPermission, passing the spec and callback unchanged.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import com.lorreto.ble.mesh.impl.OnRequestPermissionCallback
import com.lorreto.ble.mesh.ui.home.share.ShareStudioProjectSceneDialog

/**
 * 请求图片权限事件。
 */
internal class ShareSceneActionListener(private val activity: BaseMainActivity<*>) :
    ShareStudioProjectSceneDialog.ActionListener {
    override fun onRequestImagePermission(
        permissions: Array<String>,
        permissionSpec: String,
        callback: OnRequestPermissionCallback
    ) {
        // The spread builds a new array from permissions, so the activity gets its own copy.
        activity.checkRequestPermission(arrayOf(*permissions), permissionSpec, callback)
    }

}
