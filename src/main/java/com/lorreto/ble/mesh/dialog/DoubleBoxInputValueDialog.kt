/*
 * The binding is inflated at construction, so setTitle, setDoubleBoxUnits and setTipValue work
 * before show. onCreate then puts its root in the window. Cancel only closes the dialog, while
 * confirm also calls the listener first.
 */
package com.lorreto.ble.mesh.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.lorreto.ble.mesh.databinding.DialogDoubleBoxInputValueBinding

/**
 * Dialog with two number boxes side by side (a value and its fraction, or two axes). Each box
 * shows its unit as the hint; confirm hands both texts, as typed, to the listener and closes.
 */
class DoubleBoxInputValueDialog(context: Context) : Dialog(context) {

    interface ActionListener {
        fun onConfirm(leftValue: String, rightValue: String)
    }

    private val binding = DialogDoubleBoxInputValueBinding.inflate(LayoutInflater.from(context))
    /**
     * Stays null until setOnActionListener is called; confirm then just closes the dialog.
     */
    private var listener: ActionListener? = null

    init {
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            // Both texts are trimmed and may be empty. No parsing or range check is done here;
            // that is left to the listener.
            listener?.onConfirm(binding.etLeft.text.toString().trim(), binding.etRight.text.toString().trim())
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Full screen width, with the height of the content, centred.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    /**
     * Writes into the layout's title view instead of the window title bar; super is not called.
     */
    override fun setTitle(title: CharSequence?) {
        binding.tvTitle.text = title
    }

    /**
     * A hint shows only while its box is empty, so the unit disappears once a value is typed.
     */
    fun setDoubleBoxUnits(firstUnit: String, secondUnit: String) {
        binding.etLeft.hint = firstUnit
        binding.etRight.hint = secondUnit
    }

    fun setTipValue(tip: String) {
        binding.tvTip.text = tip
    }

    fun setOnActionListener(listener: ActionListener) {
        this.listener = listener
    }
}
