/*
 * After a login check, starts ScanQrCodeActivity with the project id under the "id" extra when the
 * user is logged in. Otherwise it shows the login tip with msg.
 */
package com.lorreto.ble.mesh.ui.project

import android.content.Intent
import com.lorreto.ble.mesh.qrcode.ScanQrCodeActivity

class PopWindowScanCallback(private val activity: ProjectActivity) : (Boolean, String) -> Unit {
    override fun invoke(isLogin: Boolean, msg: String) {
        this.invokeInner(isLogin, msg)
    }

    private fun invokeInner(isLogin: Boolean, msg: String) {
        if (isLogin) {
            val intent = Intent(activity, ScanQrCodeActivity::class.java)
            intent.putExtra("id", activity.projectId)
            activity.startActivity(intent)
        } else {
            activity.showLoginTip(msg)
        }
    }
}
