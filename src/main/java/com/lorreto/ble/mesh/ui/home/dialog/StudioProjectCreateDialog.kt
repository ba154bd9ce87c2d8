/*
 * Shows a centred dialog that collects a project name and one of two style strings,
 * "diagram_style" or "normal_style". The chained setters only store values: the hint, the default
 * name, the listener and the outside-touch flag. `initView` applies them when the view is built.
 * On confirm, the trimmed name is checked: a blank name shows a toast and keeps the dialog open,
 * and anything else closes the dialog and reports the name and chosen style to the listener.
 */
package com.lorreto.ble.mesh.ui.home.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogStudioProjectCreateBinding
import com.lorreto.ble.mesh.getAppInstance
import com.lorreto.ble.mesh.ui.base.BaseAppFreeDialogFragment
import com.lorreto.ble.mesh.util.OnlyToast

/**
 *   摄影棚虚拟图创建厅项目
 */
class StudioProjectCreateDialog : BaseAppFreeDialogFragment<DialogStudioProjectCreateBinding>(){

    interface ActionListener{
        /**
         * @param style    取值有两个："diagram_style"方案风格，"normal_style"纯粹风格
         */
        fun onConfirmEvent(inputName: String, style: String)
    }

    private var mActionListener: ActionListener? = null
    /**
     * Starts as "normal_style" to match the normal card that `initView` preselects.
     */
    private var selectStyle = "normal_style"
    private var defaultName = ""
    /**
     * An empty or blank hint leaves the layout's own hint in place.
     */
    private var defaultHint = ""

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogStudioProjectCreateBinding =  DialogStudioProjectCreateBinding.inflate(inflater, container, false)

    override fun initView(binding: DialogStudioProjectCreateBinding) {
        dialogConfig.defaultGravity = Gravity.CENTER
        // Tablet is checked first. For example, a phone in landscape with a non-Chinese UI gets
        // the size430 width, the same phone in Chinese gets size360, and portrait phones get
        // size320.
        val dialogWidth = if (MineApp.isTablet){
            resources.getDimension(R.dimen.size_p372).toInt()
        }else if (ScreenUtil.isLandscape(resources)){
            if (getAppInstance().isChineseLanguage()){
                resources.getDimension(R.dimen.size360).toInt()
            }else{
                resources.getDimension(R.dimen.size430).toInt()
            }
        }else{
            resources.getDimension(R.dimen.size320).toInt()
        }
        dialogConfig.fixWidth = dialogWidth
        binding.tvTitle.text = getString(R.string.word_light_fixture_5)
        if (defaultHint.isNotBlank()){
            binding.etInput.hint = defaultHint
        }
        binding.etInput.setText(defaultName)
        // The two cards act as a radio pair; each click selects one card, deselects the other and
        // records the matching style string.
        binding.clDiagramStyle.setOnClickListener {
            binding.clDiagramStyle.isSelected = true
            binding.clNormalStyle.isSelected = false
            selectStyle = "diagram_style"
        }
        binding.clNormalStyle.setOnClickListener {
            binding.clDiagramStyle.isSelected = false
            binding.clNormalStyle.isSelected = true
            selectStyle = "normal_style"
        }

        binding.tvCancel.setOnClickListener { dialog?.dismiss() }
        binding.tvConfirm.setOnClickListener {
            // Trimming makes whitespace-only input count as blank, and the listener receives the
            // trimmed name.
            val input = binding.etInput.text.toString().trim()
            if (input.isBlank()){
                OnlyToast.showToast(getString(R.string.fiveSectionWord16))
                return@setOnClickListener
            }
            // The dialog is dismissed before the listener runs.
            dialog?.dismiss()
            mActionListener?.onConfirmEvent(input, selectStyle)
        }

        // Setting `isSelected` directly does not fire the click listener, so `selectStyle` keeps
        // its "normal_style" default.
        binding.clNormalStyle.isSelected = true
    }

    fun setIsTouchOutSideCancelable(isCancelable: Boolean): StudioProjectCreateDialog {
        dialogConfig.isTouchOutSideCancelable = isCancelable
        return this
    }

    fun setActionListener(mActionListener: ActionListener): StudioProjectCreateDialog {
        this.mActionListener = mActionListener
        return this
    }

    /**
     * 输入框提示语
     */
    fun setInputHint(defaultHint: String): StudioProjectCreateDialog {
        // Stored only; `initView` copies it to the input field, and only if it is not blank.
        this.defaultHint = defaultHint
        return this
    }

    /**
     * 输入框默认值
     */
    fun setDefaultInputName(defaultName: String): StudioProjectCreateDialog {
        // Stored only; `initView` puts it into the input field, where it is checked for blankness
        // on confirm like anything typed.
        this.defaultName = defaultName
        return this
    }

    /**
     * The class simple name serves as the fragment tag.
     */
    fun show(fragmentManager: FragmentManager): StudioProjectCreateDialog {
        show(fragmentManager, StudioProjectCreateDialog::class.java.simpleName)
        return this
    }
}
