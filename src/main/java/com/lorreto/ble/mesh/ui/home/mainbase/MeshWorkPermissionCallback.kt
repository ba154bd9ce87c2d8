/*
 * Turns the result of a mesh permission request into activity actions. A grant passes its
 * allGranted flag to the caller's onRequestGranted callback. A denial with doNotAskAgain shows the
 * always-refused dialog; any other denial shows the permission tip as a toast.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import com.lorreto.ble.mesh.R
import com.hjq.permissions.OnPermissionCallback

/**
 * 请求Mesh相关权限的处理。
 */
private class MeshWorkPermissionCallback(
    private val onRequestGranted: (Boolean) -> Unit,
    private val activity: BaseMainActivity<*>
) :
    OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // allGranted can be false here, so the receiver must check the flag rather than assume
        // every permission was given.
        onRequestGranted.invoke(allGranted)
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)

        if (doNotAskAgain) {
            activity.showMeshWorkPermissionRefuseAlwaysDialog()
        } else {
            activity.toast(activity.getString(R.string.permiss_tip))
        }
    }
}

internal fun meshWorkPermissionCallback(
    onRequestGranted: (Boolean) -> Unit,
    activity: BaseMainActivity<*>
): OnPermissionCallback = MeshWorkPermissionCallback(onRequestGranted, activity)
