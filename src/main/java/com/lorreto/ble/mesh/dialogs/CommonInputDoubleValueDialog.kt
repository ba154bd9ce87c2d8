/*
 * A dialog that collects two text values side by side. Callers chain setters that only write into
 * a lazily created Config, then call show; when the view is built, initView reads Config once and
 * applies each set value to the title, the two inputs, the description and the buttons. Both
 * buttons dismiss first and then notify the listener, and confirm hands over both inputs' text.
 * onDismiss hides the soft keyboard before the base class finishes dismissing, so settings must be
 * made before the view is created to take effect.
 */
package com.lorreto.ble.mesh.dialogs

import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogCommonInputDoubleValueBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.base.BaseAppFreeDialogFragment

class CommonInputDoubleValueDialog : BaseAppFreeDialogFragment<DialogCommonInputDoubleValueBinding>() {

    /**
     * Holds every caller setting between the builder calls and initView; in this file the settings
     * are read only in initView, so later setter calls do not update views already shown.
     */
    private val config: Config by lazy { Config() }

    /**
     * Optional; when null, both buttons still dismiss the dialog but nobody is told.
     */
    private var mOnActionListener: OnActionListener? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCommonInputDoubleValueBinding {
        return DialogCommonInputDoubleValueBinding.inflate(inflater, container, false)
    }

    override fun initView(binding: DialogCommonInputDoubleValueBinding) {
        // Width comes from one of two dimension resources, picked by the tablet flag, and is
        // applied through the base class's dialog config.
        dialogConfig.fixWidth =
            if (MineApp.isTablet) resources.getDimension(R.dimen.size_p309).toInt() else resources.getDimension(R.dimen.size309).toInt()
        binding.apply {

            // Hidden by default and made visible again further down only when a non-blank
            // description was set.
            tvDescribe.gone()
            // Dismiss runs before the callback, so the listener is called after dismissal has been
            // requested.
            tvCancel.setOnClickListener {
                dismiss()
                mOnActionListener?.onCancel()
            }
            tvConfirm.setOnClickListener {
                dismiss()
                // Both values are passed as raw strings from getTextExceptRightSymbol; any parsing
                // is left to the listener.
                mOnActionListener?.onConfirm(
                    etLeftInput.getTextExceptRightSymbol(),
                    etRightInput.getTextExceptRightSymbol()
                )
            }
            // A blank check means an empty or whitespace-only value keeps whatever the layout
            // defines, e.g. setTitle("  ") leaves the layout's title.
            if (config.hintTitle.isNotBlank()) {
                tvTitle.text = config.hintTitle
            }

            if (config.hintInputLeft.isNotBlank()) {
                etLeftInput.hint = config.hintInputLeft
            }

            if (config.hintInputRight.isNotBlank()) {
                etRightInput.hint = config.hintInputRight
            }

            // symbolLeft and symbolRight default to "X" and "Y", so these calls happen unless the
            // caller passes blank strings; a null symbolColor is passed through as is.
            if (config.symbolLeft.isNotBlank()) {
                etLeftInput.setLeftSymbol(config.symbolLeft,config.symbolColor)
            }
            if (config.symbolRight.isNotBlank()) {
                etRightInput.setLeftSymbol(config.symbolRight,config.symbolColor)
            }

            if (config.unitLeft.isNotBlank()) {
                etLeftInput.setRightSymbol(config.unitLeft)
            }

            if(config.unitRight.isNotBlank()) {
                etRightInput.setRightSymbol(config.unitRight)
            }

            if (config.describe.isNotBlank()) {
                tvDescribe.visible()
                tvDescribe.text = config.describe
            }

            // Placing the selection at the text length puts the cursor after the default text,
            // e.g. "25" puts it at index 2.
            if (config.defaultInputStringLeft.isNotBlank()) {
                etLeftInput.setText(config.defaultInputStringLeft)
                etLeftInput.setSelection(etLeftInput.text.toString().length)
            }

            if (config.defaultInputStringRight.isNotBlank()) {
                etRightInput.setText(config.defaultInputStringRight)
                etRightInput.setSelection(etRightInput.text.toString().length)
            }

            // Only a true value is applied; false leaves the view's own setting untouched.
            if(config.selectAllOnFocusLeft){
                etLeftInput.setSelectAllOnFocus(true)
            }

            if(config.selectAllOnFocusRight){
                etRightInput.setSelectAllOnFocus(true)
            }

            // The default of -1 adds no filter, while 0 installs LengthFilter(0), which lets no
            // characters be typed; assigning the array replaces any filters the view already had.
            if (config.maxInputLengthLeft >= 0) {
                etLeftInput.filters = arrayOf(InputFilter.LengthFilter(config.maxInputLengthLeft))
            }
            if (config.maxInputLengthRight >= 0) {
                etRightInput.filters = arrayOf(InputFilter.LengthFilter(config.maxInputLengthRight))
            }

            if (config.cancelText.isNotBlank()) {
                tvCancel.text = config.cancelText
            }

            if (config.confirmText.isNotBlank()) {
                tvConfirm.text = config.confirmText
            }

            // The default null means the color is unset, and any set color is
            // applied.
            config.confirmTextColor?.let { tvConfirm.setTextColor(it) }

            // Focus is requested now, but the keyboard request is posted to run 100 ms later on
            // the view's message queue rather than inside initView.
            if (config.focusAndShowInputLeft) {
                etLeftInput.isFocusable = true
                etLeftInput.requestFocus()

                etLeftInput.postDelayed({
                    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(etLeftInput, 0)
                }, 100)
            }
            if (config.focusAndShowInputRight) {
                etRightInput.isFocusable = true
                etRightInput.requestFocus()

                etRightInput.postDelayed({
                    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(etRightInput, 0)
                }, 100)
            }
        }
    }

    /**
     * Skips showing when the manager has saved its state or is destroyed, which keeps show from
     * throwing after onSaveInstanceState; it still returns this, so a chained call gets the dialog
     * even though it was never shown.
     */
    fun show(fragmentManager: FragmentManager): CommonInputDoubleValueDialog {
        if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            super.show(fragmentManager, javaClass.simpleName)
        }
        return this
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Hides the keyboard through the binding's window token before super.onDismiss runs, so it
     * relies on the view still being available at this point.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val imm1 = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //强制隐藏键盘
        when {
            imm.isActive -> {
                imm.hideSoftInputFromWindow(
                    binding.etLeftInput.applicationWindowToken,
                    0
                )
            }
            imm1.isActive -> {
                imm1.hideSoftInputFromWindow(
                    binding.etRightInput.applicationWindowToken,
                    0
                )
            }
        }
        super.onDismiss(dialog)
    }

    /**
     * Replaces any listener set earlier; returns this for chaining.
     */
    fun setActionListener(mOnActionListener: OnActionListener): CommonInputDoubleValueDialog {
        this.mOnActionListener = mOnActionListener
        return this
    }

    /**
     * 设置提示
     */
    fun setTitle(hintTitle: String): CommonInputDoubleValueDialog {
        config.hintTitle = hintTitle
        return this
    }

    /**
     * 设置输入框提示文字
     */
    fun setInputHint(hintInputLeft: String, hintInputRight: String): CommonInputDoubleValueDialog {
        config.hintInputLeft = hintInputLeft
        config.hintInputRight = hintInputRight
        return this
    }

    /**
     * 描述文字,如为空不显示
     */
    fun setDescribe(describe: String): CommonInputDoubleValueDialog {
        config.describe = describe
        return this
    }

    /**
     * 是否弹出就获取焦点呼出键盘
     */
    fun setFocusAndShowInput(isLeft: Boolean, isFocus: Boolean): CommonInputDoubleValueDialog {
        // Keeps the two flags opposite: setFocusAndShowInput(false, true) gives right true and
        // left false, while setFocusAndShowInput(true, false) gives left false and right true.
        if (isLeft) {
            this.config.focusAndShowInputLeft = isFocus
            this.config.focusAndShowInputRight = !isFocus
        } else {
            this.config.focusAndShowInputRight = isFocus
            this.config.focusAndShowInputLeft = !isFocus
        }
        return this
    }

    /**
     * 设置输入框默认值
     */
    fun setDefaultInputString(inputStrLeft: String, inputStrRight: String): CommonInputDoubleValueDialog {
        config.defaultInputStringLeft = inputStrLeft
        config.defaultInputStringRight = inputStrRight
        return this
    }

    /**
     * 设置左右侧固定的符号
     */
    fun setFixSymbolString(symbolLeft: String, symbolRight: String, symbolColor: Int?=null): CommonInputDoubleValueDialog {
        // The color defaults to null, which initView passes on to setLeftSymbol for both fields.
        config.symbolLeft = symbolLeft
        config.symbolRight = symbolRight
        config.symbolColor = symbolColor
        return this
    }

    /**
     * 设置左右侧固定的单位
     */
    fun setUnitString(unitLeft: String, unitRight: String): CommonInputDoubleValueDialog {
        // Blank units are ignored in initView, so passing "" for one side leaves that field
        // without a right-hand unit.
        config.unitLeft = unitLeft
        config.unitRight = unitRight
        return this
    }

    /**
     * 是否获取焦点就全选
     */
    fun setLeftSelectAllOnFocus(isFocus: Boolean): CommonInputDoubleValueDialog {
        this.config.selectAllOnFocusLeft = isFocus
        return this
    }

    /**
     * 是否获取焦点就全选
     */
    fun setRightSelectAllOnFocus(isFocus: Boolean): CommonInputDoubleValueDialog {
        this.config.selectAllOnFocusRight = isFocus
        return this
    }

    /**
     * 限制左右输入框的最大长度
     */
    fun setMaxInputLength(maxLength: Int): CommonInputDoubleValueDialog {
        // Sets the same limit on both fields; the per-side setters below can override either one
        // if called afterwards.
        config.maxInputLengthLeft = maxLength
        config.maxInputLengthRight = maxLength
        return this
    }

    /**
     * 限制左侧输入框的最大长度
     */
    fun setLeftMaxInputLength(maxLength: Int): CommonInputDoubleValueDialog {
        config.maxInputLengthLeft = maxLength
        return this
    }

    /**
     * 限制右侧输入框的最大长度
     */
    fun setRightMaxInputLength(maxLength: Int): CommonInputDoubleValueDialog {
        config.maxInputLengthRight = maxLength
        return this
    }

    /**
     * 设置取消按钮文本
     */
    fun setCancelText(cancelText: String): CommonInputDoubleValueDialog {
        config.cancelText = cancelText
        return this
    }

    /**
     * 设置确定按钮文本
     */
    fun setConfirmText(confirmText: String): CommonInputDoubleValueDialog {
        config.confirmText = confirmText
        return this
    }

    /**
     * 设置确定按钮文本颜色
     */
    fun setConfirmTextColor(color: Int): CommonInputDoubleValueDialog {
        // Once set, the color cannot be reset to null through this API, so initView always applies
        // it.
        config.confirmTextColor = color
        return this
    }

    /**
     * onCancel has an empty default body, so implementers only have to supply onConfirm.
     */
    interface OnActionListener {
        fun onCancel(){}
        fun onConfirm(leftInputValue: String, rightInputValue: String)
    }

    /**
     * Empty strings, false and -1 mean "leave the layout as it is" in initView, while the "X" and
     * "Y" symbols are applied unless they are replaced by blank strings.
     */
    class Config {
        var hintTitle: String = ""
        var hintInputLeft: String = ""
        var hintInputRight: String = ""
        var describe: String = ""
        var focusAndShowInputLeft: Boolean = false
        var focusAndShowInputRight: Boolean = false
        var selectAllOnFocusLeft: Boolean = false
        var selectAllOnFocusRight: Boolean = false
        var maxInputLengthLeft: Int = -1
        var maxInputLengthRight: Int = -1
        var defaultInputStringLeft: String = ""
        var defaultInputStringRight: String = ""
        var symbolLeft: String = "X"
        var symbolRight: String = "Y"
        var symbolColor: Int? = null
        var unitLeft: String = ""
        var unitRight: String = ""
        var cancelText: String = ""
        var confirmText: String = ""
        var confirmTextColor: Int? = null
    }
}
