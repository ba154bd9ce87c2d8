/*
 * Login prompt listener. Cancel only dismisses the hint dialog; confirm dismisses it and opens
 * LoginActivity from the project activity.
 */
package com.lorreto.ble.mesh.ui.light

import android.content.Intent
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.ui.login.LoginActivity

class LoginTipClickListener constructor(private val hintDialog: BlackHintDialog, private val activity:ProjectActivity) : BlackHintDialog.ClickListener {
    override fun cancle() {
        hintDialog.dismiss()
    }

    override fun confirm() {
        hintDialog.dismiss()
        activity.startActivity(Intent(activity, LoginActivity::class.java))
    }
}
