/*
 * Collects a hue and a saturation as whole numbers in two edit fields and hands them to a
 * listener. initData seeds both fields through setEtText, which also records curH and curS. It
 * then attaches watchers that cap hue at 360 and saturation at 100 and keep the recorded values in
 * step with the text. OK dismisses and reports the recorded pair, while Cancel dismisses and
 * reports nothing.
 */
package com.lorreto.ble.mesh.view

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.lorreto.ble.mesh.R
import razerdp.basepopup.BasePopupWindow

class InputHSIPopup(context: Context) : BasePopupWindow(context) {

    /**
     * Last hue written by setEtText or accepted by the hue watcher, and it is what OK reports
     * instead of the field text; curS does the same for saturation.
     */
    private var curH = 0
    private var curS = 0

    init {
        contentView = createPopupById(R.layout.popup_hsi_input)
        // 设置外部是否可以点击
        setOutSideDismiss(true)

    }

    /**
     * isX picks which recorded value to update, with true meaning hue. initData calls this before
     * adding the watchers, so starting values skip the cap: h = 400 is shown and recorded as 400.
     */
    fun setEtText(et: EditText, value: Int ,isX: Boolean) {
        if (isX){
            curH = value
        }else{
            curS = value
        }



        val str = String.format("%d", value)

        et.setText(str)
        et.setSelection(et.text.length)
    }


    fun initData(h: Int, s: Int, listener: OnClickListener , isHue : Boolean) {
        val etH = contentView.findViewById<EditText>(R.id.et_h)
        val etS = contentView.findViewById<EditText>(R.id.et_s)
        setAutoShowKeyboard(etH, true)

        setEtText(etH, h,true)
        setEtText(etS , s,false)
        // After 500 ms focus moves to the saturation field, unless isHue is true, in which case
        // the hue field set to auto-show the keyboard keeps it.
        Handler().postDelayed({
            if (!isHue){
                etS.requestFocus()
            }

        },500)

        etH.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Setting text here runs this watcher again on the new text, so the zero-trimming
            // branches need not set curH: 07 becomes 7 and the second run stores 7. Typing 400
            // becomes 360, which is stored both here and on the second run. An emptied field
            // records 0 but stays empty on screen.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(etH.text.toString()) ){
                    curH = 0
                }else if ("00" == etH.text.toString()){
                    etH.setText("0")
                    etH.setSelection(etH.text.length)
                }else if (etH.text.toString().startsWith("0") && etH.text.toString().length > 1 ){
                    val format = etH.text.toString().substring(1, etH.text.toString().length)
                    etH.setText(format)
                    etH.setSelection(etH.text.length)
                }
                else if (etH.text.toString().toInt() > 360){
                    etH.setText("360")
                    etH.setSelection(etH.text.length)
                    curH = etH.text.toString().toInt()
                } else{
                    curH = etH.text.toString().toInt()
                }
            }
        })

        etS.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Same rules as the hue watcher with 100 as the ceiling, so 150 becomes 100.
                if (TextUtils.isEmpty(etS.text.toString()) ){
                    curS = 0
                }else if ("00" == etS.text.toString()){
                    etS.setText("0")
                    etS.setSelection(etS.text.length)
                }else if (etS.text.toString().startsWith("0") && etS.text.toString().length > 1 ){
                    val format = etS.text.toString().substring(1, etS.text.toString().length)
                    etS.setText(format)
                    etS.setSelection(etS.text.length)
                }

                else if (etS.text.toString().toInt() > 100){
                    etS.setText("100")
                    etS.setSelection(etS.text.length)
                    curS = etS.text.toString().toInt()
                } else{
                    curS = etS.text.toString().toInt()
                }
            }
        })

        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            listener.onCancel()
        }
        // Reports the recorded pair rather than reading the fields again, so an emptied field
        // confirms as 0.
        contentView.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dismiss()
            listener.onConfirm(curH ,curS)
        }

    }


    /**
     * Both callbacks have empty default bodies, so a listener overrides only the ones it needs.
     */
    interface OnClickListener {
        fun onConfirm(h : Int,s : Int) {}
        fun onCancel() {}
    }


}
