/*
 * A dialog that hides the soft keyboard when a touch starts outside the focused EditText.
 * dispatchTouchEvent checks only ACTION_DOWN events, asks isShouldHideInput whether the touch
 * falls outside the focused field's window bounds, and if so hides the input method for that
 * field's window. It then hands the event to the normal dispatch.
 */
package com.lorreto.ble.mesh.base

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.ComponentDialog
import androidx.core.content.ContextCompat

class FoldInputTouchDialog(context: Context, themeResId: Int = 0) :
    ComponentDialog(context, themeResId) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let {
                if (isShouldHideInput(it, ev)) {
                    ContextCompat.getSystemService(
                        context,
                        InputMethodManager::class.java )?. let { im ->
                        im.hideSoftInputFromWindow(it.windowToken, 0)
                    }
                }
            }
        }
        // The event is always passed on, so the touched view still gets the tap after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev)
    }

    //判定当前是否需要隐藏
    private fun isShouldHideInput(v: View, event: MotionEvent): Boolean {
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            // These window coordinates are compared below with the event's x and y using strict
            // bounds, so a touch exactly on an edge counts as outside and hides the keyboard.
            val left: Int = leftTop[0]
            val top: Int = leftTop[1]
            val bottom: Int = top + v.getHeight()
            val right: Int = left + v.getWidth()
            //判断点击事件在EditText的宽高内
            if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
                // 点击EditText的事件，忽略它。
                return false
            } else {
                v.isFocusable = false
                v.isFocusableInTouchMode = true
                return true
            }
        }
        return false
    }
}
