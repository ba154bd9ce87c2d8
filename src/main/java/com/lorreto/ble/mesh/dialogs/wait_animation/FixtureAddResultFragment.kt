/*
 * Shows the outcome of adding fixtures from a Bundle built by getStartBundle and read back in
 * initEventAndData. On success it shows the success image and tip, then posts to the shared
 * notifyWaitDismiss signal after two seconds. That is the same signal CommonLoadingFragment's
 * close button uses. On failure it shows another image, the tip and a fixed detail string, and
 * posts no dismissal.
 */
package com.lorreto.ble.mesh.dialogs.wait_animation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentFixtureAddResultBinding
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FixtureAddResultFragment : BaseVBFragment<FragmentFixtureAddResultBinding>() {
    private val sharedDataVM: SharedDataViewModel by activityViewModels()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFixtureAddResultBinding {
        return FragmentFixtureAddResultBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        // requireArguments throws if no Bundle was set; getBoolean returns false for a missing
        // key, so a Bundle without STATE takes the failure branch.
        val isSuccess = requireArguments().getBoolean(STATE)
        // This is null if TIP is absent, and a TextView then shows empty text.
        val tip = requireArguments().getCharSequence(TIP)
        if (isSuccess) {
            vBind.ivShow.setBackgroundResource(R.drawable.iv_add_fixture_success)
            vBind.tvTip.text = tip
            // On success the wait dialog closes itself after two seconds
            lifecycleScope.launch {
                // The delay runs in the fragment's lifecycleScope, so it is cancelled if the
                // fragment is destroyed within the two seconds.
                delay(2000)
                sharedDataVM.waitAnimationManager.notifyWaitDismiss.value = Unit
            }

        } else {
            vBind.ivShow.setBackgroundResource(R.drawable.iv_add_fixture_some_fail)
            vBind.tvTip.text = tip
            vBind.tvDetailTip.text = getString(R.string.pad_light_word26)
            vBind.tvDetailTip.visible()
        }
    }

    companion object {
        private const val STATE = "isSuccess"
        private const val TIP = "tip"

        /**
         * The keys are private, so this is the way callers produce arguments that initEventAndData
         * can read.
         */
        fun getStartBundle(isSuccess: Boolean, tip: CharSequence): Bundle {
            val bundle = Bundle()
            bundle.putBoolean(STATE, isSuccess)
            bundle.putCharSequence(TIP, tip)
            return bundle
        }
    }
}
