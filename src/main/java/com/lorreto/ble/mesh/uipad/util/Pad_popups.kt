/*
 * Opens a value-input dialog for a pad light level, prefilled from the text view, and parses the
 * confirmed entry either as a whole percentage or as a one-decimal value scaled to per-mille. A
 * valid value goes to seekbarLightChange and closes the dialog. Any other entry shows a toast and
 * keeps the dialog open.
 */
package com.lorreto.ble.mesh.uipad.util

import android.content.Context
import android.widget.TextView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.InputValueDialog
import com.lorreto.ble.mesh.util.ToolUtil

fun padLightInputDialog(
    context: Context,
    isCentile: Boolean,
    tv_light_num: TextView,
    seekbarLightChange: (Int) -> Unit
) {
    val dialog = if (isCentile) {
        InputValueDialog(
            context,
            context.getString(R.string.light_word9),
            tv_light_num.text.toString(),
            2, 0, 100
        )
    } else {
        InputValueDialog(
            context,
            context.getString(R.string.light_word9),
            tv_light_num.text.toString(),
            1, 0, 100
        )
    }
    dialog.setOnListener(object : InputValueDialog.ClickListener {
        override fun cancle() {
            dialog.dismiss()
        }

        override fun confirm() {
            val inputName = dialog.inputName
            // Null input fails on the !!, and text such as "45.5" fails toInt in centile mode.
            // Both cases reach the catch, which returns with the dialog still showing.
            val parseInt = try {
                if (isCentile) {
                    inputName!!.toInt()
                } else {
                    // 非百分制输入带一位小数，换算成千分制
                    (inputName!!.toFloat() * 10).toInt()
                }
            } catch (e: Exception) {
                ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_word96))
                return
            }
            if (isCentile) {
                if (parseInt in 0..100) {
                    seekbarLightChange(parseInt)
                    dialog.dismiss()
                } else {
                    ToolUtil.getInstance()
                        .showShort(context, context.getString(R.string.scene_word96))
                }
            } else {
                // For example, "45.5" gives 455 and passes, "45.75" truncates to 457, and "150"
                // gives 1500 and is rejected.
                if (parseInt in 0..1000) {
                    seekbarLightChange(parseInt)
                    dialog.dismiss()
                } else {
                    ToolUtil.getInstance()
                        .showShort(context, context.getString(R.string.scene_word96))
                }
            }

        }
    })
    dialog.setCanceledOnTouchOutside(true)
    dialog.show()
}
