/*
 * Shows toasts in one shared custom view that is inflated once from the app context, and keeps a
 * single Toast instance between calls. showToast reuses that short toast, updating its text and
 * suppressing repeats of the same message within two seconds. showLongToast always builds a fresh
 * long toast, which the next showToast call discards.
 */
package com.lorreto.ble.mesh.util

import android.view.Gravity
import android.view.LayoutInflater
import android.util.TypedValue
import android.widget.Toast
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.databinding.ViewToastBinding

object OnlyToast {

    /**
     * Inflated on first use and shared by every toast, so all Toast instances display this one
     * message view.
     */
    private val binding: ViewToastBinding by lazy {
        ViewToastBinding.inflate(
            LayoutInflater.from(
                MineApp.getAppContext()
            )
        )
    }

    private var toast: Toast? = null

    private var oneTime: Long = 0

    private var twoTime: Long = 0

    private var oldMsg: String? = null


    fun showToast(string: String, gravity: Int = Gravity.CENTER) {
        // A long toast left by showLongToast is dropped so that a short one is rebuilt. Gravity is
        // only applied when the toast is built, so a later call's gravity is ignored while the
        // toast is reused.
        if (toast?.duration == Toast.LENGTH_LONG) {
            toast = null
        }
        if (toast == null) {
            toast = Toast(MineApp.getAppContext()).apply {
                duration = Toast.LENGTH_SHORT
            }
            toast?.setGravity(
                gravity, 0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0F,
                    MineApp.getAppContext().resources?.displayMetrics
                ).toInt()
            )
            toast?.view = binding.message
            binding.message.text = string
            oldMsg = string
            toast?.show()
            oneTime = System.currentTimeMillis()
        } else {
            twoTime = System.currentTimeMillis()
            if (string == oldMsg) {
                // Same message: only show again once 2 seconds have passed
                if (twoTime - oneTime > 2000L) {
                    // For example, first shown at 1000 ms: a repeat at 2500 (a gap of 1500) is
                    // skipped, while one at 3100 (a gap of 2100) shows and restarts the window.
                    toast?.show()
                    oneTime = twoTime
                }
            } else {
                oldMsg = string
                binding.message.text = string
                toast?.show()
                oneTime = twoTime
            }
        }
    }

    fun showLongToast(string: String, gravity: Int = Gravity.CENTER) {
        toast = Toast(MineApp.getAppContext()).apply {
            duration = Toast.LENGTH_LONG
        }
        toast?.setGravity(
            gravity, 0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0F,
                MineApp.getAppContext().resources?.displayMetrics
            ).toInt()
        )
        toast?.view = binding.message
        binding.message.text = string
        toast?.show()
    }
}
