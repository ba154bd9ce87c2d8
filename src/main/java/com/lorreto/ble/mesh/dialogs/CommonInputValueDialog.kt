package com.lorreto.ble.mesh.dialogs

import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogCommonInputValueBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.base.BaseAppFreeDialogFragment

/**
 * One-field input dialog: a title, an input box, an optional description and cancel / confirm.
 * Setters only fill the config, which initView reads once, so they are called before show().
 * The default gives the fragment manager the no-argument constructor it rebuilds the dialog with
 * after a rotation; the rebuilt dialog has the layout's texts and no listener.
 */
class CommonInputValueDialog(private val fragmentManager: FragmentManager? = null) :
    BaseAppFreeDialogFragment<DialogCommonInputValueBinding>() {

    private val config: Config by lazy { Config() }

    private var mOnActionListener: OnActionListener? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCommonInputValueBinding {
        return DialogCommonInputValueBinding.inflate(inflater, container, false)
    }

    override fun initView(binding: DialogCommonInputValueBinding) {
        dialogConfig.fixWidth =
            if (MineApp.isTablet) resources.getDimension(R.dimen.size_p309).toInt() else resources.getDimension(R.dimen.size309).toInt()
        binding.apply {
            tvDescribe.gone()
            tvCancel.setOnClickListener {
                dismiss()
            }
            // With auto dismiss off the caller closes the dialog itself, e.g. only once the value
            // passes its range check.
            tvConfirm.setOnClickListener {
                val input = etInput.text.toString().trim()
                if (config.clickConfirmAutoDismiss) {
                    dismiss()
                }
                mOnActionListener?.onConfirm(input)
            }
            // Blank config strings keep the text of the layout.
            if (config.hintTitle.isNotBlank()) {
                tvTitle.text = config.hintTitle
            }
            if (config.hintInput.isNotBlank()) {
                etInput.hint = config.hintInput
            }
            if (config.describe.isNotBlank()) {
                tvDescribe.visible()
                tvDescribe.text = config.describe
            }
            if (config.inputType >= 0) {
                etInput.inputType = config.inputType
            }
            val filters = arrayListOf<InputFilter>()
            // -1 means no limit.
            if (config.maxInputLength >= 0) {
                filters.add(InputFilter.LengthFilter(config.maxInputLength))
            }
            if (config.decimalKeepPlace >= 0) {
                filters.add(DecimalPlaceFilter(config.decimalKeepPlace))
            }
            if (filters.isNotEmpty()) {
                etInput.filters = filters.toTypedArray()
            }
            if (config.defaultInputString.isNotBlank()) {
                etInput.setText(config.defaultInputString)
                etInput.setSelection(etInput.text.toString().length)
            }
            if (config.focusAndShowInput) {
                etInput.isFocusable = true
                etInput.requestFocus()
                // Waits for the dialog window to take focus before asking for the keyboard.
                etInput.postDelayed({
                    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(etInput, 0)
                }, 100)
            }
        }
    }

    fun show(): CommonInputValueDialog {
        // A saved or destroyed manager makes this do nothing; the dialog is still returned.
        if (fragmentManager?.isStateSaved == false && !fragmentManager.isDestroyed) {
            super.show(fragmentManager, javaClass.simpleName)
        }
        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(binding.etInput.applicationWindowToken, 0)
        }
        super.onDismiss(dialog)
    }

    fun setActionListener(mOnActionListener: OnActionListener): CommonInputValueDialog {
        this.mOnActionListener = mOnActionListener
        return this
    }

    fun setTitle(hintTitle: String): CommonInputValueDialog {
        config.hintTitle = hintTitle
        return this
    }

    fun setInputHint(hintInput: String): CommonInputValueDialog {
        config.hintInput = hintInput
        return this
    }

    /**
     * 描述文字,如为空不显示
     */
    fun setDescribe(describe: String): CommonInputValueDialog {
        config.describe = describe
        return this
    }

    /**
     * 是否弹出就获取焦点呼出键盘
     */
    fun setFocusAndShowInput(isFocus: Boolean): CommonInputValueDialog {
        config.focusAndShowInput = isFocus
        return this
    }

    fun setDefaultInputString(inputStr: String): CommonInputValueDialog {
        config.defaultInputString = inputStr
        return this
    }

    fun setInputType(inputType: Int): CommonInputValueDialog {
        config.inputType = inputType
        return this
    }

    fun setMaxInputLength(maxLength: Int): CommonInputValueDialog {
        config.maxInputLength = maxLength
        return this
    }

    /**
     * 小数点后最多保留的位数，0 表示不能输入小数点
     */
    fun setDecimalKeepPlace(place: Int): CommonInputValueDialog {
        config.decimalKeepPlace = place
        return this
    }

    /**
     * 点击确定后是否自动关闭
     */
    fun setClickConfirmAutoDismiss(autoDismiss: Boolean): CommonInputValueDialog {
        config.clickConfirmAutoDismiss = autoDismiss
        return this
    }

    /**
     * Refuses an edit that would leave more than [place] digits after the decimal point.
     */
    private class DecimalPlaceFilter(private val place: Int) : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
            val dot = result.indexOf('.')
            if (dot < 0) return null
            return if (place == 0 || result.length - dot - 1 > place) "" else null
        }
    }

    interface OnActionListener {
        fun onConfirm(inputName: String)
    }

    /**
     * Empty strings and -1 leave the layout as it is.
     */
    class Config {
        var hintTitle: String = ""
        var hintInput: String = ""
        var describe: String = ""
        var focusAndShowInput: Boolean = false
        var defaultInputString: String = ""
        var inputType: Int = -1
        var maxInputLength: Int = -1
        var decimalKeepPlace: Int = -1
        var clickConfirmAutoDismiss: Boolean = true
    }
}
