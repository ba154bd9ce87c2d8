/*
 * Shows the layout given by layoutRes across the whole window with no title bar. Subclasses can
 * reach its views once onCreate has run.
 */
package com.lorreto.ble.mesh.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

/**
 * A dialog showing a layout over the whole window, on a dimmed see-through background.
 */
open class BaseFullDialog(context: Context, private val layoutRes: Int) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, or Android throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutRes)
        window?.apply {
            // The transparent drawable replaces the default dialog frame, so the MATCH_PARENT size
            // set next really fills the window.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
