/*
 * Shows a hint dialog with an optional title, optional content and two buttons, set up through
 * chained setters before show(). The setters only write into a Config, and initView reads it once
 * while the view is built, so calling a setter after the dialog is on screen changes nothing
 * visible. Blank strings keep the layout's own texts, except that a blank title hides the title
 * view. Each button dismisses the dialog first and then calls its OnActionListener method.
 */
package com.lorreto.ble.mesh.dialogs

import android.graphics.Typeface
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogCommonOptionHintBinding
import com.lorreto.ble.mesh.ktx.containsHtml
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isGone
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.ktx.visible

/**
 * The default gives the fragment manager the no-argument constructor it rebuilds the dialog with
 * after a rotation; the rebuilt dialog has the layout's texts and no listener.
 */
class CommonOptionHintDialog(private val fragmentManager: FragmentManager? = null) : BaseFreeDialogFragment<DialogCommonOptionHintBinding>() {
    /**
     * Filled by the setters and read only in initView.
     */
    private val config: Config = Config()
    var mOnActionListener: OnActionListener? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCommonOptionHintBinding {
        return DialogCommonOptionHintBinding.inflate(inflater, container, false)
    }

    override fun initView(binding: DialogCommonOptionHintBinding) {
        dialogConfig.fixWidth =
            if (MineApp.isTablet) resources.getDimension(R.dimen.size_p309).toInt() else resources.getDimension(R.dimen.size309).toInt()
        // isNotBlank treats whitespace-only titles as absent, so "  " hides the title.
        if (config.hintTitle.isNotBlank()) {
            binding.tvTitle.visible()
            binding.tvTitle.text = config.hintTitle
        } else {
            binding.tvTitle.gone()
        }
        // A blank content leaves tvDetailTip with the visibility and text it has in the layout.
        if (config.hintContent.isNotBlank()) {
            binding.tvDetailTip.visible()
            // Text that containsHtml reports as markup is rendered through Html.fromHtml in legacy
            // mode; other text is shown as is.
            if (config.hintContent.containsHtml()) {
                binding.tvDetailTip.text = Html.fromHtml(config.hintContent, Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding.tvDetailTip.text = config.hintContent
            }
        }
        // A blank left text keeps the button label from the layout.
        if (config.leftText.isNotBlank()) {
            binding.tvLeftIcon.text = config.leftText
        }
        // Hiding removes the left button entirely, leaving only the right action.
        if (config.isHideLeftIcon) {
            binding.tvLeftIcon.gone()
        }
        if (config.rightText.isNotBlank()) {
            binding.tvRightIcon.text = config.rightText
        }
        // The colour is applied only when one was set through setRightIconTextColor.
        if (config.isRightIconTextColorSet) {
            binding.tvRightIcon.setTextColor(config.rightIconTextColor)
        }
        // dismiss() runs before the callback, so the listener acts after the dialog has begun to
        // close.
        binding.tvLeftIcon.setSafeQuickListener {
            dismiss()
            mOnActionListener?.onLeftIcon()
        }
        binding.tvRightIcon.setSafeQuickListener {
            dismiss()
            mOnActionListener?.onRightIcon()
        }
        // Without a title, the content text takes the title style
        if (binding.tvTitle.isGone && binding.tvDetailTip.isVisible) {
            binding.tvDetailTip.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            binding.tvDetailTip.setTextColor(requireContext().findThemeDynamicColor(R.attr.dynamicTitleTextColor))
            binding.tvDetailTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
    }

    /**
     * Calling it with no argument makes a touch outside the dialog close it.
     */
    fun setTouchOutsideCancelable(isCancelable: Boolean = true): CommonOptionHintDialog {
        dialogConfig.isTouchOutSideCancelable = isCancelable
        return this
    }

    fun setTitle(hintTitle: String): CommonOptionHintDialog {
        this.config.hintTitle = hintTitle
        return this
    }

    fun setContent(hintContent: String): CommonOptionHintDialog {
        this.config.hintContent = hintContent
        return this
    }

    fun setLeftIconText(leftText: String): CommonOptionHintDialog {
        this.config.leftText = leftText
        return this
    }

    fun setRightIconText(rightText: String): CommonOptionHintDialog {
        this.config.rightText = rightText
        return this
    }

    /**
     * Setting the flag with the colour lets any int be applied, including the Config default.
     */
    fun setRightIconTextColor(color: Int): CommonOptionHintDialog {
        this.config.rightIconTextColor = color
        this.config.isRightIconTextColorSet = true
        return this
    }

    fun setHideLeftIcon(isHide: Boolean): CommonOptionHintDialog {
        this.config.isHideLeftIcon = isHide
        return this
    }

    fun setActionListener(mOnActionListener: OnActionListener): CommonOptionHintDialog {
        this.mOnActionListener = mOnActionListener
        return this
    }

    fun show(): CommonOptionHintDialog {
        // As in the check dialog, nothing is shown without a manager or once its state is saved or
        // it is destroyed; the dialog is still returned.
        if (fragmentManager?.isStateSaved == false && !fragmentManager.isDestroyed) {
            show(fragmentManager, this::class.java.simpleName)
        }
        return this
    }

    class Config {
        var hintTitle = ""
        var hintContent = ""
        var leftText = ""
        var rightText = ""
        var isHideLeftIcon = false
        var focusAndShowInput = false
        var rightIconTextColor = -1
        var isRightIconTextColorSet = false
    }

    interface OnActionListener {
        /**
         * The empty default lets implementers handle only the right button; the left button then
         * just closes the dialog.
         */
        fun onLeftIcon() {}
        fun onRightIcon()
    }
}
