/*
 * Shows a number wheel that starts at the caller's font size. OK closes the popup and passes
 * fontSize to onSelected. Cancel or an outside tap closes it without calling onSelected. Both
 * buttons are passed to DiagramUtils.setTouchRect with the sizes10 dimension.
 */
package com.lorreto.ble.mesh.ui.diagrams.view

import android.content.Context
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import razerdp.basepopup.BasePopupWindow

class FontListPopup(
    context: Context,
    currentFontSize: Int,
    onSelected: (fontSize: Int) -> Unit
) :
    BasePopupWindow(context) {
    /**
     * Changes only when the wheel reports a selection. Until then OK returns
     * currentFontSize.
     */
    private var fontSize = currentFontSize

    init {
        contentView = createPopupById(R.layout.popup_diagram_font_list)
        setOutSideDismiss(true)
        val tvCancel = this.contentView.findViewById<TextView>(R.id.tv_cancel)
        DiagramUtils.setTouchRect(tvCancel, context.resources.getDimension(R.dimen.sizes10).toInt())
        val tvOk = this.contentView.findViewById<TextView>(R.id.tv_ok)
        DiagramUtils.setTouchRect(tvOk, context.resources.getDimension(R.dimen.sizes10).toInt())
        val numberWheelLayout =
            this.contentView.findViewById<NumberWheelLayout>(R.id.numberWheelLayout)
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvOk.setOnClickListener {
            dismiss()
            onSelected.invoke(fontSize)
        }
        // Each selection overwrites fontSize, so OK reports only the latest number, converted with
        // toInt.
        numberWheelLayout.setOnNumberSelectedListener { _, number ->
            fontSize = number.toInt()
        }
        // The default is set after the listener is attached. fontSize already starts at
        // currentFontSize, so the result is the same whether or not this call fires the listener.
        numberWheelLayout.setDefaultValue(currentFontSize)
    }
}
