/*
 * A dialog for choosing one of two remote-help modes, support or receive. The two option
 * containers act as a radio pair: clicking one selects it, deselects the other and records the
 * mode in `selectStyle`. Confirm dismisses and passes the recorded mode to `ActionListener`;
 * cancel only dismisses.
 */
package com.lorreto.ble.mesh.ui.remote_help.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogRemoteHelpCreateBinding
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig.RemoteHelpState

class RemoteHelpCreateDialog : BaseFreeDialogFragment<DialogRemoteHelpCreateBinding>() {
    private var mActionListener: ActionListener? = null
    /**
     * Kept because initView reassigns dialogConfig.isTouchOutSideCancelable; setIsCancelable
     * writes both, so its value holds whether it is called before or after initView.
     */
    private var mIsCancelable = false
    /**
     * The default must match the initial selection made at the end of initView.
     */
    private var selectStyle = RemoteHelpState.SupportRemoteHelp

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRemoteHelpCreateBinding {
        return DialogRemoteHelpCreateBinding.inflate(inflater, container, false)
    }

    override fun initView(binding: DialogRemoteHelpCreateBinding) {
        if (MineApp.isTablet) {
            dialogConfig.fixWidth = resources.getDimension(R.dimen.size_p372).toInt()
        } else {
            dialogConfig.fixWidth = resources.getDimension(R.dimen.size309).toInt()
        }
        dialogConfig.isTouchOutSideCancelable = mIsCancelable
        binding.clSupportStyle.setOnClickListener {
            it.isSelected = true
            binding.clReceiveStyle.isSelected = false
            selectStyle = RemoteHelpState.SupportRemoteHelp
        }
        binding.clReceiveStyle.setOnClickListener {
            it.isSelected = true
            binding.clSupportStyle.isSelected = false
            selectStyle = RemoteHelpState.ReceiveRemoteHelp
        }
        binding.tvCancel.setOnClickListener {
            dialog?.dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // Dismisses first, then reports the chosen mode.
            dialog?.dismiss()
            mActionListener?.onConfirmEvent(selectStyle)
        }
        // Sets only the visual state; no click is fired, so selectStyle relies on its default of
        // SupportRemoteHelp.
        binding.clSupportStyle.isSelected = true
    }


    fun setIsCancelable(isCancelable: Boolean): RemoteHelpCreateDialog {
        mIsCancelable = isCancelable
        // Also updates the live config, in case the dialog is already initialised.
        dialogConfig.isTouchOutSideCancelable = isCancelable
        return this
    }

    fun setActionListener(mActionListener: ActionListener): RemoteHelpCreateDialog {
        this.mActionListener = mActionListener
        return this
    }

    fun show(fragmentManager: FragmentManager): RemoteHelpCreateDialog {
        show(fragmentManager, javaClass.simpleName)
        return this
    }

    interface ActionListener {
        fun onConfirmEvent(style: RemoteHelpState)
    }
}
