/*
 * Shows a popup with two whole-number fields, one for hue and one for saturation. Call initData
 * after construction, because the init block only inflates the layout. Text watchers clean up each
 * edit, strip leading zeros, cap hue at 360 and saturation at 100, and store the accepted values
 * in curH and curS. OK passes those two values to the listener and Cancel only notifies it; both
 * buttons dismiss the popup first.
 */
package com.lorreto.ble.mesh.ui.diagrams.view

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.lorreto.ble.mesh.R
import razerdp.basepopup.BasePopupWindow

/**
 * HSI色调饱和度popup
 */
class DiagramInputHSIPopup(context: Context) : BasePopupWindow(context) {

    /**
     * These cached values, not the raw field text, are what onConfirm receives. An emptied field
     * counts as 0.
     */
    private var curH: Int = 0
    private var curS: Int = 0

    /**
     * When isX is true the value goes to the hue cache, otherwise to the saturation cache. The
     * cursor is then placed after the text so further typing appends.
     */
    fun setEtText(et: EditText, value: Int, isX: Boolean) {
        if (isX) {
            curH = value
        } else {
            curS = value
        }
    et.setText(String.format("%d", value))
    et.setSelection(et.text.length)
}

fun initData(h: Int, s: Int, listener: OnClickListener, isHue: Boolean) {
    val etH = contentView.findViewById<EditText>(R.id.et_h)
    val etS = contentView.findViewById<EditText>(R.id.et_s)
    setAutoShowKeyboard(etH, true)
    setEtText(etH, h, true)
    setEtText(etS, s, false)
    // After 500 ms, focus moves to the saturation field unless isHue is true, so by default the
    // hue field keeps the keyboard.
    Handler().postDelayed(
        {
            if (!isHue) {
                etS.requestFocus()
            }
        }, 500
    )
    etH.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: android.text.Editable?) {
            if (TextUtils.isEmpty(etH.text.toString())) {
                curH = 0
                return
            }
            // Each setText below fires this watcher again, so these branches return early and the
            // nested pass stores the cleaned value. For example, "00" becomes "0" and the nested
            // pass sets curH to 0; "07" becomes "7" and the nested pass sets curH to 7.
            if ("00" == etH.text.toString()) {

                etH.setText("0")
                etH.setSelection(etH.text.length)
                return
            }
            if (etH.text.toString().startsWith("0") && etH.text.toString().length > 1) {
                etH.setText(
                    etH.text.toString()
                        .substring(1, etH.text.toString().length)
                )
                etH.setSelection(etH.text.length)
                return
            }
            // An entry such as "400" is replaced by "360". The nested pass and the line after this
            // block both store 360.
            if (etH.text.toString().toInt() > 360) {
                etH.setText("360")
                etH.setSelection(etH.text.length)
            }
            curH = etH.text.toString().toInt()

        }

    })

    etS.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: android.text.Editable?) {
            if (TextUtils.isEmpty(etS.text.toString())) {
                curS = 0
                return
            }
            if ("00" == etS.text.toString()) {

                etS.setText("0")
                etS.setSelection(etS.text.length)
                return
            }
            if (etS.text.toString().startsWith("0") && etS.text.toString().length > 1) {
                etS.setText(
                    etS.text.toString()
                        .substring(1, etS.text.toString().length)
                )
                etS.setSelection(etS.text.length)
                return
            }

            // Same scheme as the hue field, but the cap here is 100.
            if (etS.text.toString().toInt() > 100) {
                etS.setText("100")
                etS.setSelection(etS.text.length)
            }
            curS = etS.text.toString().toInt()

        }

    })

    contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
        dismiss()
        listener.onCancel()
    }
    contentView.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
        dismiss()
        listener.onConfirm(curH, curS)
    }
}

/**
 * Both callbacks have empty default bodies, so an implementer only overrides the ones it needs.
 */
interface OnClickListener {
    fun onCancel() {

    }

    fun onConfirm(h: Int, s: Int) {

    }
}


/**
 * Inflates the layout so that the contentView lookups in initData succeed. Tapping outside
 * dismisses the popup without calling the listener.
 */
init {
    setContentView(createPopupById(R.layout.popup_diagram_hsi_input))
    setOutSideDismiss(true)
    setKeyboardAdaptive(true)
    setKeyboardAdaptionMode(1572864)
    setAutoShowKeyboard(contentView.findViewById<EditText>(R.id.et_h), true)
}
}
