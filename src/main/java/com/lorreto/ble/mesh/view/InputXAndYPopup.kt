/*
 * Lets the user type CIE 1931 x and y chromaticity values as the four digits after "0." and keeps
 * the pair consistent through colorPickerView. setEtText records curX or curY and shows four
 * decimals. Input filters and focus changes ask the picker view to resolve a full pair from one
 * coordinate plus the other's value. Each lookup writes both fields back 100 ms later. OK reports
 * either a pair resolved on the spot or the recorded one.
 */
package com.lorreto.ble.mesh.view

import android.content.Context
import android.os.Handler
import android.text.InputFilter
import android.text.Spanned
import android.view.View.OnFocusChangeListener
import android.widget.EditText
import android.widget.TextView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.MyInputFilter
import razerdp.basepopup.BasePopupWindow

class InputXAndYPopup(context: Context, val colorPickerView: CIE1931ColorPickerView) : BasePopupWindow(context) {

    /**
     * curX and curY change only through setEtText, so digits typed short of four are not reflected
     * here until a lookup writes them back.
     */
    private var curX = 0f
    private var curY = 0f

    init {
        contentView = createPopupById(R.layout.popup_xy_input)
        // 设置外部是否可以点击
        setOutSideDismiss(true)
    }

    fun setEtText(et: EditText, value: Float, isX: Boolean) {
        if (isX){
            curX = value
        }else{
            curY = value
        }

        // The value is formatted to four decimals and its first two characters are dropped, so
        // 0.3127 shows as 3127, and the caret goes to the end of that shorter text.
        val str = String.format("%.4f", value)

        et.setText(str.subSequence(2, str.length))
        et.setSelection(str.length - 2)
    }


    fun initData(x: Float, y: Float, listener: OnClickListener) {
        val etX = contentView.findViewById<EditText>(R.id.et_x)
        val etY = contentView.findViewById<EditText>(R.id.et_y)

        setAutoShowKeyboard(etX, true)


        setEtText(etX, x,true)
        setEtText(etY, y,false)

        // The second filter returns the inserted text unchanged, so it only watches the edit and
        // never alters it.
        etX.filters = arrayOf(MyInputFilter(4, "^[0-9]+$".toRegex()), object : InputFilter {
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence {
                // Fires when a fourth digit is inserted into three, e.g. dest "312" plus "7"
                // resolves x = 0.3127 against curY.
                if (!source.isBlank()){
                    // dstart == dend means a plain insertion rather than a replacement of selected
                    // text.
                    if (dstart == dend && (dest?.length ?: 0) == 3){
                        val xAndYValueByXValue =
                            colorPickerView.getXAndYValueByXValue("0.${dest?.replaceRange(dstart, dend, source)}".toFloat(), curY)
                        // The write-back is posted 100 ms later, so it runs after the current edit
                        // has reached the field.
                        Handler().postDelayed({
                            setEtText(etX ,xAndYValueByXValue[0],true)
                            setEtText(etY, xAndYValueByXValue[1],false)
                        },100)
                    }
                }
                return source
            }
        })

        etY.filters = arrayOf(MyInputFilter(4, "^[0-9]+$".toRegex()), object : InputFilter {
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence {
                if (!source.isBlank()){
                    // Mirrors the x filter: a fourth y digit is resolved against the recorded
                    // curX.
                    if (dstart == dend && (dest?.length ?: 0) == 3){
                        val xAndYValueByXValue =
                            colorPickerView.getXAndYValueByYValue(curX, "0.${dest?.replaceRange(dstart, dend, source)}".toFloat())
                        Handler().postDelayed({
                            setEtText(etX ,xAndYValueByXValue[0],true)
                            setEtText(etY, xAndYValueByXValue[1],false)
                        },100)
                    }
                }
                return source
            }
        })

        etX.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                // On gaining focus, x is resolved again from curX and the y field's digits, so y
                // text 3290 gives 0.329; an empty y field parses from "0." as 0.
                val xAndYValueByXValue = colorPickerView.getXAndYValueByXValue(curX, "0.${etY.text}".toFloat())
                Handler().postDelayed({
                    setEtText(etX ,xAndYValueByXValue[0],true)
                    setEtText(etY, xAndYValueByXValue[1],false)
                },100)
            }
        }
        etY.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                // Mirrors the x focus case, reading x from its field and y from curY.
                val xAndYValueByXValue = colorPickerView.getXAndYValueByYValue("0.${etX.text}".toFloat(), curY)
                Handler().postDelayed({
                    setEtText(etX ,xAndYValueByXValue[0],true)
                    setEtText(etY, xAndYValueByXValue[1],false)
                },100)
            }
        }

        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            listener.onCancel()
        }
        contentView.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dismiss()
            // A field with fewer than four digits was never resolved, so its partial value is
            // resolved now: x text 31 is sent as 0.31 with curY. The x field is checked first, and
            // the recorded pair is used only when both fields are full.
            if (etX.text.length < 4){
                val xAndYValueByXValue = colorPickerView.getXAndYValueByXValue("0.${etX.text}".toFloat(), curY)
                listener.onConfirm(xAndYValueByXValue[0], xAndYValueByXValue[1])
            }else if (etY.text.length < 4){
                val xAndYValueByYValue = colorPickerView.getXAndYValueByYValue(curX,"0.${etY.text}".toFloat())
                listener.onConfirm(xAndYValueByYValue[0],xAndYValueByYValue[1])
            }else{
                listener.onConfirm(curX, curY)
            }
        }

    }


    interface OnClickListener {
        fun onConfirm(x: Float, y: Float) {}
        fun onCancel() {}
    }


}
