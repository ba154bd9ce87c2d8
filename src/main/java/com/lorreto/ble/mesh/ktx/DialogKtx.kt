/*
 * Reports whether any DialogFragment held directly by this FragmentManager has a dialog on screen.
 * Fragments in child managers are not checked, and a DialogFragment whose dialog is null does not
 * count.
 */
package com.lorreto.ble.mesh.ktx

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 扩展函数，判断FragmentManager中的DialogFragment是否正在显示
 *
 * @return Boolean true表示有DialogFragment正在显示，false表示没有
 */
fun FragmentManager.hasShowDialogFrag(): Boolean {
    var hasShowing = false
    
    // 遍历FragmentManager中的所有Fragment
    for (fragment in this.fragments) {
        // 检查是否为DialogFragment类型，并判断其Dialog是否正在显示
        if (fragment is DialogFragment && fragment.dialog?.isShowing == true) {
            hasShowing = true
            break
        }
    }
    
    return hasShowing
}
