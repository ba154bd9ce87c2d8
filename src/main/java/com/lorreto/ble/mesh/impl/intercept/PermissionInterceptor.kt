/*
 * Shows a description popup at the top of the activity while a permission request is running, and
 * removes it when the request ends. launchPermissionRequest schedules the popup 300 ms after the
 * request starts. A denial with do-not-ask-again, or the end of the request, cancels any pending
 * show and dismisses the popup. Every override calls super first, and nothing is shown when no
 * description is given.
 */
package com.lorreto.ble.mesh.impl.intercept

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import com.lorreto.ble.mesh.dialog.PermissionTopPopup
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor

class PermissionInterceptor(
    private val mPermissionDescription: String? = null
) : OnPermissionInterceptor {

    /**
     * Tracks the popup currently shown, or null when there is none.
     */
    private var popupWindow: PermissionTopPopup.Builder? = null

    /**
     * Main-thread handler; each removeCallbacksAndMessages(null) call on it clears every post it
     * holds.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        super.launchPermissionRequest(activity, allPermissions, callback)

        val rootView = activity.window.decorView as ViewGroup

        mPermissionDescription?.let { description ->
            handler.postDelayed({
                // Activity 已结束时不再显示弹窗
                if (activity.isFinishing) {
                    popupWindow = null
                    return@postDelayed
                }

                // Dismisses any earlier popup before replacing it, so only one is tracked at a
                // time.
                popupWindow?.dismiss()
                popupWindow = PermissionTopPopup.Builder(activity, rootView, description)
                popupWindow?.show()
            }, 300) // 延迟300毫秒显示权限说明弹窗
        }
    }

    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: List<String?>,
        deniedPermissions: MutableList<String?>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback)

        // An ordinary denial leaves the popup in place; finishPermissionRequest removes it later.
        if (doNotAskAgain) {
            handler.removeCallbacksAndMessages(null)
            popupWindow?.dismiss()
            popupWindow = null
        }
    }

    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: List<String?>,
        skipRequest: Boolean,
        callback: OnPermissionCallback?
    ) {
        super.finishPermissionRequest(activity, allPermissions, skipRequest, callback)

        // Cancels a show that is still pending, so the popup cannot appear after the request has
        // ended.
        handler.removeCallbacksAndMessages(null)
        popupWindow?.dismiss()
        popupWindow = null
    }
}
