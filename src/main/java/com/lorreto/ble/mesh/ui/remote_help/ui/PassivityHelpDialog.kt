/*
 * A dialog for the passive side of remote help that shows a code, latency and speed, an operator
 * name and a clock. Setters write into a `Config` and call `showValueChange`, which copies the
 * non-null fields onto the views once `initView` has set `isInitView`. Values set earlier are kept
 * and applied when `initView` runs. The exit button dismisses and calls `onExitWait`. The finish
 * button asks for confirmation first and then dismisses and calls `onExitLink`.
 */
package com.lorreto.ble.mesh.ui.remote_help.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogPassivityHelpViewBinding
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible

class PassivityHelpDialog : BaseFreeDialogFragment<DialogPassivityHelpViewBinding>() {
    /**
     * Holds the last values given to the setters, so they survive until the view is built.
     */
    private var config: Config = Config()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogPassivityHelpViewBinding {
        return DialogPassivityHelpViewBinding.inflate(inflater, container, false)
    }

    internal var listener: ExitListener? = null
    private var isInitView = false

    override fun initView(binding: DialogPassivityHelpViewBinding) {
        isInitView = true
        if (MineApp.isTablet) {
            dialogConfig.fixWidth = resources.getDimension(R.dimen.size_p372).toInt()
        } else {
            dialogConfig.fixWidth = resources.getDimension(R.dimen.size309).toInt()
        }
        dialogConfig.isTouchOutSideCancelable = false
        // Applies any values stored before the view existed.
        showValueChange()
        binding.btnPassivityExit.setOnClickListener {
            // The dialog is dismissed before the listener is told, in both exit paths.
            dialog?.dismiss()
            listener?.onExitWait()
        }
        binding.btnPassivityFinish.setOnClickListener {
            CommonOptionHintDialog(childFragmentManager)
                .setContent(getString(R.string.remote_help_word23))
                .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                    override fun onRightIcon() {
                        dialog?.dismiss()
                        listener?.onExitLink()
                    }
                })
                .show()
        }
    }

    private fun showValueChange() {
        if (!isInitView) {
            return
        }
        // A null field leaves the view's current text untouched, so setTextCode(null) keeps
        // showing the previous code.
        config.code?.let { code ->
            binding.passivityCode.text = code
        }
        // The Int.MIN_VALUE sentinel keeps the layout's colours until a real colour arrives.
        if (config.msLevelColor != Int.MIN_VALUE) {
            binding.tvMs.setTextColor(config.msLevelColor)
            binding.tvMsTitle.setTextColor(config.msLevelColor)
        }
        // Units are appended here, so ms "35" shows "35ms" and kbs "120" shows "120k/s".
        config.ms?.let { ms ->
            binding.tvMs.text = "${ms}ms"
        }
        config.kbs?.let { kbs ->
            binding.tvNetSpeed.text = "${kbs}k/s"
        }
        // The title becomes the remote_help_word10 string, a colon, then the name.
        config.operateName?.let { operateName ->
            binding.title.text = getString(R.string.remote_help_word10) + ":" + operateName
        }
    }

    class Config {
        var code: String? = null
        var kbs: String? = null
        var ms: String? = null
        var operateName: String? = null
        // Int.MIN_VALUE means no colour has been set
        var msLevelColor: Int = Int.MIN_VALUE
    }

    fun setTextCode(code: String?): PassivityHelpDialog {
        config.code = code
        showValueChange()
        return this
    }

    /**
     * Latency, its colour and speed are always set together and redrawn in one pass.
     */
    fun setPingValue(ms: String, msLevelColor: Int, kbs: String) {
        config.ms = ms
        config.msLevelColor = msLevelColor
        config.kbs = kbs
        showValueChange()
    }

    fun setOperateName(name: String?) {
        config.operateName = name
        showValueChange()
    }

    /**
     * Unlike the Config values, this call is not stored, so a call before initView is lost; the
     * same holds for showOnHelpView and resetTime.
     */
    fun startTime() {
        if (!isInitView) {
            return
        }
        binding.tvPassivityClock.startTime()
    }

    fun showOnHelpView() {
        if (!isInitView) {
            return
        }
        // Swaps the waiting layout for the active-help layout; nothing in this class switches it
        // back.
        binding.clRemoteHelpWait.gone()
        binding.clRemoteHelpOn.visible()

    }

    fun resetTime() {
        if (!isInitView) {
            return
        }
        binding.tvPassivityClock.resetTime()
    }

    fun show(fragmentManager: FragmentManager): PassivityHelpDialog {
        show(fragmentManager, javaClass.simpleName)
        return this
    }

    fun setOnExitListener(listener: ExitListener): PassivityHelpDialog {
        this.listener = listener
        return this
    }

    interface ExitListener {
        fun onExitLink()
        fun onExitWait()
    }

}
