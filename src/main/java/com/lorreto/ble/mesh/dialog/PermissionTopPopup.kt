/*
 * Shows a permission explanation message in a full-width popup pinned to the top of the given
 * decor view. The Builder inflates and configures the popup once in its constructor and sets the
 * message text there. show displays the popup; if the activity has no window focus yet, it waits
 * 200 ms first and retries whenever the window token is still missing. dismiss hides the popup,
 * drops the reference and removes any pending delayed attempt.
 */
package com.lorreto.ble.mesh.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD

class PermissionTopPopup {
    class Builder(private val activity: Activity, private var decorView: ViewGroup, message: String) {

        private var mPermissionPopup: PopupWindow? = null

        init {
            if (mPermissionPopup == null) {
                val view = LayoutInflater.from(activity).inflate(R.layout.permission_description_popup, decorView, false)

                mPermissionPopup = PopupWindow(activity)
                mPermissionPopup!!.contentView = view
                mPermissionPopup!!.width = ViewGroup.LayoutParams.MATCH_PARENT
                mPermissionPopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mPermissionPopup!!.animationStyle = R.style.Theme_AppCompat_Dialog
                mPermissionPopup!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                mPermissionPopup!!.isTouchable = true
                // With a transparent background and outside touches enabled, tapping outside the
                // popup closes it.
                mPermissionPopup!!.isOutsideTouchable = true
            }

            mPermissionPopup!!.contentView.findViewById<TextView>(R.id.tv_permission_description_message).text = message
        }

        fun show(): Builder {
            if (!mPermissionPopup!!.isShowing) {
                if (activity.hasWindowFocus()) {//如果当前窗口拿到焦点了
                    mPermissionPopup!!.showAtLocation(decorView, Gravity.TOP, 0, 0)
                } else {//还没有拿到焦点时延迟显示,拿不到token则重试
                    // Each BadTokenException calls show again. That either shows the popup at once
                    // if focus has arrived meanwhile or schedules another 200 ms attempt, so
                    // attempts repeat until one succeeds or the callbacks are removed.
                    mHandler.postDelayed({
                        try {
                            mPermissionPopup!!.showAtLocation(decorView, Gravity.TOP, 0, 0)
                        } catch (exception: WindowManager.BadTokenException) {
                            show()
                            logD("PermissionTopPopup", "权限提示的showAtLocation还是没有拿到Activity的token，重试")
                        }
                    }, 200)
                }
            }
            return this
        }

        private val mHandler = Handler(Looper.getMainLooper())
        fun dismiss() {
            if (mPermissionPopup == null) return
            if (!mPermissionPopup!!.isShowing) return
            mPermissionPopup!!.dismiss()
            // Removing queued callbacks keeps a delayed show that is still pending from reopening
            // the popup after it was hidden.
            mPermissionPopup = null
            mHandler.removeCallbacksAndMessages(null)
        }
    }
}
