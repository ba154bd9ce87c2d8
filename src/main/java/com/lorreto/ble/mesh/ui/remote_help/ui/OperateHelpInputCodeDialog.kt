/*
 * A dialog that collects a remote-help code and hands it to a listener once it passes local
 * checks. The password input widget reports completed and deleted input: it stores the current
 * text in `code` and turns the confirm button on or off. On confirm, the code must be non-null,
 * non-blank, at least 6 characters long, and the network must be available. Then it goes to
 * `CodeInputConfirmListener`; otherwise a hint dialog is shown. The tip helpers do nothing until
 * `initView` has run.
 */
package com.lorreto.ble.mesh.ui.remote_help.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chen.freedialog.BaseFreeDialogFragment
import com.chen.freedialog.utils.SoftKeyboardUtils
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogRemoteHelpCodeInputBinding
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.ktx.invisible
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.widget.PasswordInputViewGroup

class OperateHelpInputCodeDialog : BaseFreeDialogFragment<DialogRemoteHelpCodeInputBinding>() {
    private var code: String? = null
    private var listener: CodeInputConfirmListener? = null
    /**
     * Set in initView; showErrorTip and hideErrorTip return early while it is false, so calling
     * them before the view exists has no effect.
     */
    private var isInitDialogView: Boolean = false
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRemoteHelpCodeInputBinding {
        return DialogRemoteHelpCodeInputBinding.inflate(inflater, container, false)
    }

    override fun initView(binding: DialogRemoteHelpCodeInputBinding) {
        dialogConfig.fixWidth =
            (if (MineApp.isTablet)  resources.getDimension(R.dimen.size_p309) else resources.getDimension(R.dimen.size309)).toInt()
        dialogConfig.isTouchOutSideCancelable = false
        isInitDialogView = true

        binding.remotePwdInput.setActionListener(object : PasswordInputViewGroup.ActionListener {
            override fun onCompleteInputCallback(password: String) {
                code = password
                // Confirm is enabled only after a complete entry, and any deletion disables it
                // again, so the button follows whether the input is full.
                binding.btnConfirm.isEnabled = true
                hideErrorTip()
            }

            override fun onDeleteCallback(curPassword: String) {
                code = curPassword
                binding.btnConfirm.isEnabled = false
            }

        })
        binding.btnConfirm.setOnClickListener {
            // A local copy shadows the field; null, blank or short input is silently ignored, so
            // "12345" (length 5) does nothing.
            val code = code ?: return@setOnClickListener
            if (code.isBlank()) {
                return@setOnClickListener
            }
            if (code.length < 6) {
                return@setOnClickListener
            }

            if (NetworkUtil.isNetworkAvailable(requireContext())) {
                // The dialog is not dismissed here, so it stays open after onCode and showErrorTip
                // can still update its tip.
                listener?.onCode(code)
                hideInputKeyBroad()
            } else {
                CommonOptionHintDialog(childFragmentManager)
                    .setTitle(getString(R.string.remote_help_word28))
                    .setContent(getString(R.string.remote_help_word17))
                    .setRightIconText(getString(R.string.remote_help_word18))
                    .setHideLeftIcon(true)
                    .show()
            }

        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        // The input is cleared and focused first; the keyboard request is then deferred by 200 ms
        // instead of being made during initView.
        binding.remotePwdInput.clearPasswordAndFocusFirst()
        binding.remotePwdInput.postDelayed({
            binding.remotePwdInput.showKeyboard(true)
        }, 200)
    }

    fun showErrorTip(tip: CharSequence, color: Int) {
        if (!isInitDialogView) {
            return
        }
        binding.remoteHelpCodeTip.visible()
        binding.remoteHelpCodeTip.text = tip.toString()
        // The colour is set only when it differs from the current text colour.
        if (color != binding.remoteHelpCodeTip.currentTextColor) {
            binding.remoteHelpCodeTip.setTextColor(color)
        }

    }

    fun hideErrorTip() {
        if (!isInitDialogView) {
            return
        }
        binding.remoteHelpCodeTip.text = ""
        binding.remoteHelpCodeTip.invisible()
    }

    override fun dismiss() {
        super.dismiss()
        // The keyboard is hidden after the base dismiss, so closing by the cancel button also
        // removes it.
        hideInputKeyBroad()
    }

    fun show(fragmentManager: FragmentManager): OperateHelpInputCodeDialog {
        // The tag is the class's simple name; returning this allows chaining after the setters.
        show(fragmentManager, javaClass.simpleName)
        return this
    }

    fun hideInputKeyBroad() {
        // With no attached activity nothing happens, and the keyboard is hidden only if
        // SoftKeyboardUtils reports it showing.
        activity?.let {
            if (SoftKeyboardUtils.isSoftShowing(it)) {
                SoftKeyboardUtils.hideSoftKeyboard(it)
            }
        }
    }

    fun setOnCodeConfirmListener(listener: CodeInputConfirmListener): OperateHelpInputCodeDialog {
        this.listener = listener
        return this
    }


    fun interface CodeInputConfirmListener {
        fun onCode(code: String?)
    }
}
