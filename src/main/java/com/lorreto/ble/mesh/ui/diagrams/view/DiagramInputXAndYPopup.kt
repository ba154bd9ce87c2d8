/*
 * Lets the user type the four digits after "0." of an x and a y value, one field each. When a
 * field gets its fourth digit or gains focus, that value is sent to colorPickerView together with
 * the other coordinate, and the pair it returns is written back to both fields 100 ms later
 * through setEtText, which also keeps curX and curY in step. initData must run before the popup is
 * used, since it fills the fields and installs every filter and listener. OK passes a resolved
 * pair to the OnClickListener, and Cancel only reports the cancel.
 */
package com.lorreto.ble.mesh.ui.diagrams.view

import android.content.Context
import android.os.Handler
import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import android.widget.TextView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.MyInputFilter
import com.lorreto.ble.mesh.view.CIE1931ColorPickerView as CIE1931ColorPickerView2
import razerdp.basepopup.BasePopupWindow

class DiagramInputXAndYPopup(
    context: Context,
    val colorPickerView: CIE1931ColorPickerView2
) :
    BasePopupWindow(context) {

    /**
     * Last x written by setEtText. It is the fixed x when the y field drives a lookup, and OK
     * returns it when both fields are full.
     */
    private var curX: Float = 0f
    /**
     * Last y written by setEtText. It is the fixed y when the x field drives a lookup.
     */
    private var curY: Float = 0f

    init {
        contentView = createPopupById(R.layout.popup_diagram_xy_input)
        setOutSideDismiss(true)
        setKeyboardAdaptive(true)
        setKeyboardAdaptionMode(1572864)
        var etX = contentView.findViewById<EditText>(R.id.et_x)
        setAutoShowKeyboard(etX, true)
    }


    /**
     * Stores value as curX or curY, then shows it with four decimals minus its first two
     * characters: 0.3127f formats to "0.3127", so the field gets "3127" and the cursor goes to
     * index 4, its end. setText runs the field's filters with an empty destination, so the
     * four-digit trigger, which needs a three-character destination, does not fire again.
     */
    fun setEtText(et: EditText, value: Float, isX: Boolean) {
        if (isX) {
            curX = value
        } else {
            curY = value
        }
        val text = "%.4f".format(value)
        et.setText(text.subSequence(2, text.length))
        et.setSelection(text.length - 2)

    }

    fun initData(x: Float, y: Float, listener: OnClickListener) {
        var etX = contentView.findViewById<EditText>(R.id.et_x)
        var etY = contentView.findViewById<EditText>(R.id.et_y)
        setAutoShowKeyboard(etX, true)
        setEtText(etX, x, true)
        setEtText(etY, y, false)
        // The filters run in array order. The anonymous filter returns source unchanged, so it
        // only watches keystrokes and never alters them.
        etX.filters = arrayOf(MyInputFilter(4, "^[0-9]+$".toRegex()),
            object : InputFilter {
                override fun filter(
                    source: CharSequence,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence {
                    // Fires when a non-blank key inserts the fourth digit, e.g. dest "312" plus
                    // "7" gives 0.3127.
                    if (!source.isBlank() && dstart == dend && (dest?.length ?: 0) == 3) {
                        // Builds the text the field will hold after this insertion, with "0." in
                        // front, for example "0.3127". curY stays fixed while the picker returns
                        // the pair for this x.
                        val value1 = "0." + dest?.replaceRange(dstart, dend, source)
                        val arrayOf = colorPickerView.getXAndYValueByXValue(
                            value1.toFloat(),
                            curY
                        )
                        // Posted so that both fields are rewritten after the current keystroke has
                        // been applied, rather than from inside the filter call.
                        Handler().postDelayed({
                            setEtText(etX, arrayOf[0], true)
                            setEtText(etY, arrayOf[1], false)
                        }, 100)
                    }
                    return source
                }
            })
        etY.filters = arrayOf(MyInputFilter(4, "^[0-9]+$".toRegex()),
            object : InputFilter {
                override fun filter(
                    source: CharSequence,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence {
                    // Mirrors the x filter: a fourth digit in the y field sends curX and the new y
                    // to getXAndYValueByYValue.
                    if (!source.isBlank() && dstart == dend && (dest?.length ?: 0) == 3) {
                        val value2 = "0." + dest?.replaceRange(dstart, dend, source)
                        val arrayOf = colorPickerView.getXAndYValueByYValue(
                            curX,
                            value2.toFloat()
                        )
                        Handler().postDelayed({
                            setEtText(etX, arrayOf[0], true)
                            setEtText(etY, arrayOf[1], false)
                        }, 100)
                    }
                    return source
                }
            })
        // When x gains focus, the y field's current digits are resolved against curX first, so a
        // partly typed y is settled before x is edited. An empty field reads as "0.", which parses
        // to 0.
        etX.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                var arrayOf =
                    colorPickerView.getXAndYValueByXValue(curX, ("0." + etY.text).toFloat())
                Handler().postDelayed({
                    setEtText(etX, arrayOf[0], true)
                    setEtText(etY, arrayOf[1], false)
                }, 100)
            }
        }
        etY.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                var arrayOf =
                    colorPickerView.getXAndYValueByYValue(("0." + etX.text).toFloat(), curY)
                Handler().postDelayed({
                    setEtText(etX, arrayOf[0], true)
                    setEtText(etY, arrayOf[1], false)
                }, 100)
            }
        }
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            listener.onCancel()
        }
        // The popup closes before the listener is called. The first field with fewer than four
        // digits decides the lookup: x "31" with y "3290" asks for x 0.31 and curY. When both
        // fields are full, curX and curY are the last values written to them.
        contentView.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dismiss()
            if (etX.text.length < 4) {//在x轴中
                var arrayOf = colorPickerView.getXAndYValueByXValue(
                    ("0." + etX.text).toFloat(),
                    curY
                )
                listener.onConfirm(arrayOf[0], arrayOf[1])
            } else if (etY.text.length < 4) {//在y轴中
                var arrayOf = colorPickerView.getXAndYValueByYValue(
                    curX,
                    ("0." + etY.text).toFloat()
                )
                listener.onConfirm(arrayOf[0], arrayOf[1])
            } else {
                listener.onConfirm(curX, curY)
            }
        }
    }

    /**
     * Both callbacks have empty default bodies, so an implementation can override only the one it
     * needs.
     */
    interface OnClickListener {
        fun onCancel() {}
        fun onConfirm(x: Float, y: Float) {}
    }
}
