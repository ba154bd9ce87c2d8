/*
 * Builds a bottom dialog in which the user picks one smoothness option from a list of option DTOs.
 * The init block inflates the layout and configures the dialog layer. It then fills two parallel
 * lists, mode items and menu icons, both keyed by list index; that index is also the icon tag,
 * which is used to look an item up again. Clicking an icon shows its tip and sends the option's
 * code to the listener. onSelectGear moves the selection from outside without notifying anyone,
 * and every close path also closes the loading dialog.
 */
package com.lorreto.ble.mesh.ui.motion.smoothness

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogSmoothnessModifyBinding
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view2.SelectOptionFitView
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.setContentView
import per.goweii.anylayer.utils.AnimatorHelper

/**
 * Holds no state of its own; it only groups Builder and ActionListener.
 */
class SmoothnessModifyDialog {
    /**
     * smoothnessDto must not be empty, because the init block reads its first item.
     */
    class Builder constructor(
        private val context: Context,
        isDemo: Boolean,
        private val smoothnessDto: List<LightDeviceBean.OptionDTO>
    ) {
        private val binding: DialogSmoothnessModifyBinding
        private val menuList = mutableListOf<SelectOptionFitView.IconItemBean>()
        private val smoothnessList = mutableListOf<SmoothnessModeItem>()
        private var dialog: DialogLayer? = null
        /**
         * Holds an index into smoothnessList, not an option code.
         */
        private var curModeTag = 0
        private var mActionListener: ActionListener? = null
        private var loadingDialog: ProDialog? = null
        private val TAG: String = "SmoothnessModifyDialog"
        init {
            binding = DialogSmoothnessModifyBinding.inflate(LayoutInflater.from(context))
            dialog = DialogLayer(context).setContentView(binding.root)
                .backgroundDimDefault().gravity(Gravity.BOTTOM).avoidStatusBar(false)
                .doOnDismiss {
                    dismissLoadingDialog()
                    dialog = null
                }
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true).contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomOutAnim(target)
                    }
                })
            // The loop index, here named code, becomes both the item index and the icon tag. For
            // example, the third DTO gets 2 whatever its own code is.
            smoothnessDto.forEachIndexed { code, smoothness ->
                val smoothnessModeItem =
                    SmoothnessModeItem(smoothness, getStringByCode(smoothness.code), code)
                smoothnessList.add(smoothnessModeItem)

                // Uses an empty label when the name for the current language is null.
                val name = (if (MineApp.instances.isChineseLanguage()) smoothness.nameZh else smoothness.nameEn ) ?: ""

                val iconItemBean = SelectOptionFitView.IconItemBean(name,code)
                menuList.add(iconItemBean)
            }
                binding.sofTypeOption.setOnIconClickListener(object :
                    SelectOptionFitView.OnIconClickListener {
                    override fun onClickIcon(
                        position: Int,
                        iconBean: SelectOptionFitView.IconItemBean
                    ) {
                        // The tag was set from the list index, so it can index smoothnessList
                        // directly.
                        curModeTag = iconBean.tag
                        binding.tvTip.setText(smoothnessList[curModeTag].tip)

                        // Reports the option's own code, not its index.
                        mActionListener?.onOnlyModeSelect(smoothnessList[curModeTag].smoothness.code)
                    }
                })
                if(!isDemo) {
                    binding.sofTypeOption.setIconListAndDefaultSelectCallback(
                        menuList
                    )
                } else {
                    // curModeTag is still 0 here, because no click has happened yet.
                    binding.sofTypeOption.setIconListAndDefaultSelectCallback(
                        menuList,
                        curModeTag
                    )
                }
                // Forces the first option to be selected and shows its tip.
                binding.sofTypeOption.setSelectItem(0)
                binding.tvTip.setText(smoothnessList[0].tip)
                binding.tvCancel.setOnClickListener {
                    dialog?.dismiss()
                }
        }


        /**
         * Codes 1 and 2 each have their own tip. Any other code, such as 0 or 7, gets the third
         * tip.
         */
        private fun getStringByCode(code: Int): String {
            return when (code) {
                1 -> {
                    context.getString(R.string.dialog_smoothness_tip_1)
                }

                2 -> {
                    context.getString(R.string.dialog_smoothness_tip_2)
                }

                else -> {
                    context.getString(R.string.dialog_smoothness_tip_3)
                }
            }
        }

        /**
         * Selects the item whose code equals mode and ignores a mode with no match. freq is
         * unused. Unlike a click, this does not call the listener.
         */
        fun onSelectGear(mode: Int, freq: Int) {
            val smoothnessModeItem = smoothnessList.firstOrNull {
                it.smoothness.code == mode
            } ?: return
            curModeTag = smoothnessModeItem.index
            binding.sofTypeOption.setSelectItem(smoothnessModeItem.index)
            binding.tvTip.setText(smoothnessModeItem.tip)
        }

        fun show() {
            dialog?.show()
            // Throws if called after a dismissal, because dialog is null by then.
            val layoutParams = dialog?.contentView!!.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        fun setOnActionListener(mActionListener: ActionListener): Builder {
            this.mActionListener = mActionListener
            return this
        }
        /**
         * context must be a FragmentActivity or the cast throws. A back press or the 23000 ms
         * timeout both lead to onDismiss, and the timeout also shows a toast.
         */
        private fun showLoadingDialog() {
            loadingDialog =
                ProDialog(context.getString(R.string.looding), 23000L)
            loadingDialog!!.show((context as FragmentActivity).supportFragmentManager, "pitchDialog")
            loadingDialog!!.setOnKeyPressBackListener(object : ProDialog.OnKeyPressBackListener {
                override fun onBackPressDismiss() {
                    onDismiss()
                }

                override fun onTimeOutDismiss() {
                    ToolUtil.getInstance()
                        .showShort(context, context.getString(R.string.request_chao))
                    onDismiss()
                }
            })
        }
        /**
         * When nothing is showing, this only clears the field.
         */
        private fun dismissLoadingDialog() {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
            loadingDialog = null
        }
        /**
         * Clears the listener, so no later selections are reported. The layer's dismiss callback
         * calls dismissLoadingDialog again and then finds the field null.
         */
        fun onDismiss() {
            dismissLoadingDialog()
            dialog?.dismiss()
            mActionListener = null
        }
    }

    interface ActionListener {

        /**
         * Receives the option's code, not its list index.
         */
        fun onOnlyModeSelect(modeTag: Int)
    }

}
