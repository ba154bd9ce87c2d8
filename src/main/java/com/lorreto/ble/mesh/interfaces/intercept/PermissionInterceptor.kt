/*
 * Shows an explanation popup at the top of the activity while a permission request runs and
 * removes it when the request ends. Only when a description was given is the popup scheduled, 300
 * ms after the request starts; the deny and finish callbacks cancel that pending post and dismiss
 * any popup shown.
 */
package com.lorreto.ble.mesh.interfaces.intercept

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import com.lorreto.ble.mesh.dialog.PermissionTopPopup
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor

class PermissionInterceptor(private val mPermissionDescription: String? = null) : OnPermissionInterceptor {

    private var popupWindow: PermissionTopPopup.Builder? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        callback: OnPermissionCallback?
    ) {
        super.launchPermissionRequest(activity, allPermissions, callback)
        val decorView = activity.window.decorView as ViewGroup
        if (mPermissionDescription != null) {
            handler.postDelayed({
                // The delayed post may run after the activity has begun finishing, and then no
                // popup is created.
                if (activity.isFinishing) {
                    popupWindow = null
                    return@postDelayed
                }
                popupWindow?.dismiss()
                popupWindow = PermissionTopPopup.Builder(activity, decorView, mPermissionDescription)
                popupWindow?.show()
            }, 300)
        }
    }

    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        deniedPermissions: MutableList<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback)
        // A plain denial leaves the popup up; it is removed here only when doNotAskAgain is true.
        if (doNotAskAgain) {
            handler.removeCallbacksAndMessages(null)
            popupWindow?.dismiss()
            popupWindow = null
        }
    }

    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        skipRequest: Boolean,
        callback: OnPermissionCallback?
    ) {
        super.finishPermissionRequest(activity, allPermissions, skipRequest, callback)
        // Also cancels the delayed post, so a request that finishes within 300 ms never shows the
        // popup.
        handler.removeCallbacksAndMessages(null)
        popupWindow?.dismiss()
        popupWindow = null
    }
}
