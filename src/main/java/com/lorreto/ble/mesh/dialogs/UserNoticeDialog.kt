/*
 * Shows a centered, non-cancelable notice whose text highlights the user agreement and privacy
 * titles as tappable spans. Tapping a title opens WebManagerActivity with a page address built
 * from the app's current language and that title. The cancel and confirm buttons tell the listener
 * and then dismiss. Outside taps and back do not close it.
 */
package com.lorreto.ble.mesh.dialogs

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogNoticeBinding
import com.lorreto.ble.mesh.getAppInstance
import com.lorreto.ble.mesh.ui.user.WebManagerActivity
import com.lorreto.ble.mesh.util2.FuncUtil

class UserNoticeDialog : BaseFreeDialogFragment<DialogNoticeBinding>() {
    private var clickListener: ClickListener? = null
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogNoticeBinding {
        return DialogNoticeBinding.inflate(inflater, container, false)
    }

    override fun initView(binding: DialogNoticeBinding) {
        getDialogConfig().isTouchOutSideCancelable = false
        getDialogConfig().isCancelable = false
        // Width is fixed to the tablet or phone dimension, truncated from float pixels to Int.
        getDialogConfig().fixWidth = (if (MineApp.isTablet) resources.getDimension(R.dimen.size_p353) else resources.getDimension(R.dimen.size280)).toInt()
        getDialogConfig().defaultGravity = Gravity.CENTER

        val content = getString(R.string.user_notice_content)
        val titleUser = getString(R.string.title_user_agreement)
        val titlePrivacy = getString(R.string.title_user_privacy)
        // Each listed title found in content is colored with colorAccent2 and made clickable. The
        // callback receives the tapped title string.
        FuncUtil.onChangeTagContentHighlight(
            binding.tvHint, content, arrayOf(
                titleUser,
                titlePrivacy
            ), R.color.colorAccent2
        ) { clickContent ->
            when (clickContent) {
                // Matches by string equality against the titles read above; any other value is
                // ignored.
                titleUser -> {
                    val intent = Intent(requireContext(), WebManagerActivity::class.java)
                    // The page name carries the currentLanguage() value just before .html, so each
                    // language gets its own page. The tapped title goes along under title_name.
                    intent.putExtra(
                        "url", "http://www.vendor.example/agreement/app/agreement-${
                            getAppInstance().currentLanguage()
                        }.html"
                    )
                    intent.putExtra("title_name", titleUser)
                    startActivity(intent)
                }
                titlePrivacy -> {
                    val intent = Intent(requireContext(), WebManagerActivity::class.java)
                    intent.putExtra(
                        "url", "http://www.vendor.example/agreement/app/privacypolicy-${
                            getAppInstance().currentLanguage()
                        }.html"
                    )
                    intent.putExtra("title_name", titlePrivacy)
                    startActivity(intent)
                }
            }
        }

        // The listener is optional; with none set, the buttons only dismiss.
        binding.tvCancel.setOnClickListener {
            clickListener?.cancel()
            dismiss()
        }

        binding.tvConfirm.setOnClickListener {
            clickListener?.confirm()
            dismiss()
        }
    }

    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, javaClass.simpleName)
    }


    interface ClickListener {
        fun cancel()
        fun confirm()
    }

    fun setOnActionListener(clickListener: ClickListener): UserNoticeDialog {
        this.clickListener = clickListener
        return this
    }
}
