/*
 * Builds a popup with one numeric field, whose parsing depends on the data type and format given
 * to the constructor. The constructor strips a unit suffix from inputStr, pre-fills the field with
 * what remains, and shows a range tip built from min, max and the unit. Confirm shakes the content
 * on blank text; otherwise it parses and range-checks the value according to the data type. A
 * value that passes goes to onChange and the popup closes; a bad value shows a toast and leaves
 * the popup open.
 */
package com.lorreto.ble.mesh.ui.diagrams.view

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.util.OnlyToast
import razerdp.basepopup.BasePopupWindow

class DiagramInputLightColorPopup : BasePopupWindow {

    /**
     * Holds the initial value with its unit suffix removed, which is the text placed in the field.
     */
    var inputString: String

    constructor(
        context: Context,
        title: String,
        dateType: INPUT_POPUP_DATA_TYPE,
        dateFormatType: INPUT_POPUP_DATE_FORMAT_TYPE = INPUT_POPUP_DATE_FORMAT_TYPE.Numeric,
        inputStr: String,
        min: Int = 0,
        max: Int = 0,
        onChange: (Int) -> Unit,
        cancel: String = context.getString(R.string.dialog_cancel),
        confirm: String = context.getString(R.string.dialog_ok),
    ) : super(context) {
        setContentView(createPopupById(R.layout.popup_diagram_input_light_color))
        setOutSideDismiss(true)
        val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)
        val clContent = contentView.findViewById<ConstraintLayout>(R.id.cl_content)
        val etContent = contentView.findViewById<EditText>(R.id.et_content)
        val tvTip = contentView.findViewById<TextView>(R.id.tv_tip)
        setKeyboardAdaptive(true)
        setKeyboardAdaptionMode(1572864)
        setAutoShowKeyboard(etContent, true)
        tvTitle.text = title
        val strBuilder = StringBuilder()
        inputString = inputStr
        when (dateType) {
            INPUT_POPUP_DATA_TYPE.TEMP -> {
                // The tip reads "min~max/100K". The last three characters of inputStr are dropped,
                // so inputStr must be at least three characters long or substring throws.
                strBuilder.append(min).append("~").append(max).append("/100K")
                inputString = inputString.substring(0, inputString.length - 3)
            }
            else -> when (dateFormatType) {
                // Percent and Permile each drop one trailing character. Their tip is fixed at
                // 0~100% or 0.0~100.0% whatever min and max are.
                INPUT_POPUP_DATE_FORMAT_TYPE.Percent -> {
                    strBuilder.append("0~100%")
                    inputString = inputString.substring(0, inputString.length - 1)
                }
                INPUT_POPUP_DATE_FORMAT_TYPE.Permile -> {
                    strBuilder.append("0.0~100.0%")
                    inputString = inputString.substring(0, inputString.length - 1)
                }
                else -> {
                    strBuilder.append(min).append("~").append(max)
                    //判断是否有单位
                    if (inputString.contains("°")) {
                        inputString = inputString.substring(0, inputString.length - 1)
                        strBuilder.append("°")
                    }
                    if (inputString.contains("%")) {
                        inputString = inputString.substring(0, inputString.length - 1)
                        strBuilder.append("%")
                    }
                }
            }
        }

        etContent.setText(inputString)
        etContent.setSelection(etContent.text.toString().length)
        // The tip is the range text placed between two string resources.
        tvTip.text =
            context.getString(R.string.scene_word97) + strBuilder + context.getString(R.string.scene_word98)

        val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.text = cancel
        // Cancel only dismisses; onChange is not called.
        tvCancel.setOnClickListener {
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_done).apply {
            text = confirm
            setOnClickListener {
                // isBlank also catches text made only of spaces, which gets the shake rather than
                // a parse-failure toast.
                if (etContent.text.isBlank()) {
                    DiagramUtils.shakeTip(clContent, context)
                    return@setOnClickListener
                }
                val content = etContent.text.toString()
                // A data type other than TEMP, RGB, GM or INT does nothing on confirm, so the
                // popup stays open.
                when (dateType) {
                    INPUT_POPUP_DATA_TYPE.TEMP -> {
                        // TEMP accepts whole numbers within min..max inclusive. With the default
                        // min and max of 0, only 0 passes.
                        val input: Int
                        try {
                            input = content.toInt()
                        } catch (e: Exception) {
                            OnlyToast.showToast(context.getString(R.string.scene_word96))
                            return@setOnClickListener
                        }
                        if (input < min || input > max) {
                            OnlyToast.showToast(context.getString(R.string.scene_word96))
                        } else {
                            onChange.invoke(input)
                            dismiss()
                        }
                    }
                    INPUT_POPUP_DATA_TYPE.RGB -> {
                        val input: Int
                        try {
                            // Permile input is multiplied by 10 and truncated, e.g. "45.67" gives
                            // 456, with an upper limit of 1000. Any other format takes a whole
                            // number from 0 to 255.
                            input = if (dateFormatType == INPUT_POPUP_DATE_FORMAT_TYPE.Permile) {
                                (content.toFloat() * 10).toInt()
                            } else {
                                content.toInt()
                            }
                        } catch (e: Exception) {
                            OnlyToast.showToast(context.getString(R.string.scene_word96))
                            return@setOnClickListener
                        }
                        if (input < 0 || input > if (dateFormatType == INPUT_POPUP_DATE_FORMAT_TYPE.Permile) 1000 else 255) {
                            OnlyToast.showToast(context.getString(R.string.scene_word96))
                        } else {
                            onChange.invoke(input)
                            dismiss()
                        }
                    }
                    INPUT_POPUP_DATA_TYPE.GM -> {
                        val input: Int
                        try {
                            input = content.toInt()
                        } catch (e: Exception) {
                            OnlyToast.showToast(context.getString(R.string.scene_word96))
                            return@setOnClickListener
                        }
                        //偏差值加上max
                        if (input < min || input > max) {
                            OnlyToast.showToast(context.getString(R.string.scene_word96))
                        } else {
                            onChange.invoke(input + max)
                            dismiss()
                        }
                    }
                    INPUT_POPUP_DATA_TYPE.INT -> {
                        val input: Int
                        try {
                            // Percent expects a whole number from 0 to 100, so "12.5" fails toInt
                            // and shows the toast. Any other format is read as a decimal and
                            // multiplied by 10, e.g. "12.5" becomes 125, with an upper limit of
                            // 1000.
                            input = if (dateFormatType == INPUT_POPUP_DATE_FORMAT_TYPE.Percent) {
                                content.toInt()
                            } else {
                                (content.toFloat() * 10).toInt()
                            }
                        } catch (e: Exception) {
                            OnlyToast.showToast(context.getString(R.string.scene_word96))
                            return@setOnClickListener
                        }
                        if (input < 0 || input > if (dateFormatType == INPUT_POPUP_DATE_FORMAT_TYPE.Percent) 100 else 1000) {
                            OnlyToast.showToast(context.getString(R.string.scene_word96))
                        } else {
                            onChange.invoke(input)
                            dismiss()
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
