/*
 * Permission result callback that ignores grants and leaves denial handling entirely to the
 * interface's default onDenied.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import com.hjq.permissions.OnPermissionCallback

class FixtureNfcAddPermissionCallback internal constructor() : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {}

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
    }
}
