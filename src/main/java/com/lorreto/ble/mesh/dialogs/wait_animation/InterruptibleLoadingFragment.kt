/*
 * Shows a waiting tip whose trailing dots animate, and lets the user ask to close the wait screen.
 * Tips arrive through the activity-scoped shared view model's wait manager, and the close icon
 * posts a dismiss event back through the same manager. Each new tip restarts one coroutine loop
 * held in the job field.
 */
package com.lorreto.ble.mesh.dialogs.wait_animation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.lorreto.ble.mesh.databinding.FragmentInterruptibleLoadingBinding
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InterruptibleLoadingFragment :
    BaseVBFragment<FragmentInterruptibleLoadingBinding>() {
    /**
     * Holds the one running dot loop; updateTip cancels it before launching another, so only one
     * loop writes the text.
     */
    private var job: Job? = null

    private val sharedDataVM: SharedDataViewModel by activityViewModels()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInterruptibleLoadingBinding {
        return FragmentInterruptibleLoadingBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        sharedDataVM.waitAnimationManager.updateWaitTip.observe(viewLifecycleOwner) {
            updateTip(it!!)
        }
        vBind.ivClose.setOnClickListener {
            // send dismiss event
            sharedDataVM.waitAnimationManager.notifyWaitDismiss.value = Unit
        }
    }

    private fun updateTip(tip: CharSequence) {
        var endAppend = ""
        // stop previous job
        job?.cancel()
        // New Job
        job = lifecycleScope.launch {
            // Shows the tip with zero, one, two, then three dots, 500 ms each, for a two-second
            // cycle.
            repeat(4) {
                // update UI here
                vBind.tvContent.text = "$tip$endAppend"
                delay(500)
                endAppend += "."
            }
            if (!isDetached) {
                // Restarts the cycle through updateTip, which installs a fresh job so the dots
                // reset to none.
                updateTip(tip)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // lifecycleScope follows the fragment rather than its view, so the loop would otherwise
        // outlive the view it updates.
        job?.cancel()
    }

}
