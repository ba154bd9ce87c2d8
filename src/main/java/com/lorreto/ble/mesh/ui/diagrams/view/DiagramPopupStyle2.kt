/*
 * Shows a popup with a title and one text field whose keyboard opens with the popup and is closed
 * on dismissal. initData sets the hint, input type, filters and initial text, then wires the
 * buttons. Cancel closes the popup and calls onCancel. Done refuses blank input with a shake of
 * the content area and otherwise passes the text to sureListener. The input type is fixed for each
 * instance by the constructor.
 */
package com.lorreto.ble.mesh.ui.diagrams.view

import android.content.Context
import android.text.InputFilter
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.KeyboardUtils

class DiagramPopupStyle2(context: Context, val inputType: Int = EditorInfo.TYPE_CLASS_TEXT) :
    BasePopupWindow(context) {

    private lateinit var etContent: EditText
    private lateinit var clContent: ConstraintLayout

    init {
        contentView = createPopupById(R.layout.popup_diagram_style2)
        setOutSideDismiss(true)
        etContent = contentView.findViewById(R.id.et_content)
        clContent = contentView.findViewById(R.id.cl_content)
        setKeyboardAdaptive(true)
        setKeyboardAdaptionMode(1572864)
        setAutoShowKeyboard(etContent, true)
    }

    fun initData(
        title: String,
        content: String? = null,
        contentTip: String = "",
        cancel: String? = context.getString(R.string.dialog_cancel),
        confirm: String? = context.getString(R.string.dialog_ok),
        maxLength: Int = 50,
        inputFilter: InputFilter? = null,
        sureListener: ((content: String) -> Unit) = {},
        onCancel: (() -> Unit) = {},
        dismissWhenConfirm: Boolean = true
    ) {
        contentView.findViewById<TextView>(R.id.tv_title).text = title
        etContent.hint = contentTip
        etContent.inputType = inputType
        // The length limit always applies. A supplied inputFilter runs after it, and the new array
        // replaces any filters set by an earlier initData call.
        if (inputFilter == null) {
            etContent.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        } else {
            etContent.filters = arrayOf(InputFilter.LengthFilter(maxLength), inputFilter)
        }
        if (content != null) {
            etContent.setText(content)
            etContent.setSelection(content.length)
        }
        contentView.findViewById<TextView>(R.id.tv_cancel).apply {
            text = cancel ?: context.getString(R.string.dialog_cancel)
            setOnClickListener {
                dismiss()
                onCancel.invoke()
            }
        }
        contentView.findViewById<TextView>(R.id.tv_done).apply {
            text = confirm ?: context.getString(R.string.dialog_ok)
            setOnClickListener {
                // isBlank treats whitespace-only text as empty, so "   " shakes the content area
                // instead of confirming.
                if (etContent.text.isBlank()) {
                    DiagramUtils.shakeTip(clContent, this@DiagramPopupStyle2.context)
                    return@setOnClickListener
                }
                // With dismissWhenConfirm false, the popup stays open after sureListener runs, so
                // the caller decides when to close it.
                if (dismissWhenConfirm) dismiss()
                sureListener.invoke(etContent.text.toString())
            }
        }

    }

    /**
     * Closes the soft keyboard for etContent after the base dismissal handling.
     */
    override fun onDismiss() {
        super.onDismiss()
        KeyboardUtils.close(etContent)
    }
}
