/*
 * Shows a popup with a transparent background that names the current DrawMode and offers three
 * choices. The label maps REC_709 and DCI_P3 to their names, and any other mode to "Rec.2020".
 * Tapping an option passes that DrawMode to changeMode and then dismisses the popup, even when the
 * option equals the current mode.
 */
package com.lorreto.ble.mesh.ui.diagrams.view

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.view.DrawMode

import razerdp.basepopup.BasePopupWindow

class XYModeNamePopup(context: Context, drawMode: DrawMode,changeMode: (mode:DrawMode) -> Unit) : BasePopupWindow(context) {

    init {
        this.contentView = createPopupById(R.layout.popup_xy_mode_name)
        setBackgroundColor(Color.TRANSPARENT)

        val tvDrawMode: TextView = contentView.findViewById(R.id.tv_mode_name)
        tvDrawMode.text = when(drawMode) {
            DrawMode.REC_709 -> "Rec.709"
            DrawMode.DCI_P3 -> "DCI-P3"
            else -> "Rec.2020"
        }

        contentView.findViewById<TextView>(R.id.tv_709).setOnClickListener {
            changeMode.invoke(DrawMode.REC_709)
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_p3).setOnClickListener {
            changeMode.invoke(DrawMode.DCI_P3)
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_2020).setOnClickListener {
            changeMode.invoke(DrawMode.REC_2020)
            dismiss()
        }
    }
}
