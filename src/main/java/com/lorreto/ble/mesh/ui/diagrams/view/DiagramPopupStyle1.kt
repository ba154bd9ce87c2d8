/*
 * Shows a two-button confirmation popup with a title. initData sets the texts and wires each
 * button to close the popup and then run its callback. Tapping outside also closes it, without
 * calling either callback.
 */
package com.lorreto.ble.mesh.ui.diagrams.view

import android.content.Context
import android.widget.TextView
import com.lorreto.ble.mesh.R
import razerdp.basepopup.BasePopupWindow

class DiagramPopupStyle1(context: Context) :
    BasePopupWindow(context) {

    init {
        contentView = createPopupById(R.layout.popup_diagram_style1)
        setOutSideDismiss(true)
    }


    /**
     * A null cancle or comfirm falls back to the same string resource as the default, so passing
     * null and leaving the argument out show the same label.
     */
    fun initData(
        title: String,
        cancle: String? = context.getString(R.string.dialog_cancel),
        comfirm: String? = context.getString(R.string.dialog_ok),
        sureListener: (() -> Unit) = {},
        onCancel: (() -> Unit) = {}
    ) {
        contentView.findViewById<TextView>(R.id.tv_title).text = title
        contentView.findViewById<TextView>(R.id.tv_cancle).apply {
            text = cancle ?: context.getString(R.string.dialog_cancel)
            setOnClickListener {
                dismiss()
                onCancel.invoke()
            }
        }
        contentView.findViewById<TextView>(R.id.tv_ok).apply {
            text = comfirm ?: context.getString(R.string.dialog_ok)
            setOnClickListener {
                dismiss()
                sureListener.invoke()
            }
        }
    }
}
