/*
 * Shows a loading screen driven by the waitAnimationManager of the activity-scoped
 * SharedDataViewModel. Tip updates from the manager go straight into the detail label. A
 * show-dismiss signal reveals the close button one second later. Tapping that button posts Unit to
 * notifyWaitDismiss. The spinner runs only between onResume and onPause.
 */
package com.lorreto.ble.mesh.dialogs.wait_animation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.lorreto.ble.mesh.databinding.FragmentCommonLoadingBinding
import com.lorreto.ble.mesh.ktx.setTouchRect
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CommonLoadingFragment : BaseVBFragment<FragmentCommonLoadingBinding>() {
    /**
     * activityViewModels returns the instance owned by the host activity, so this fragment and
     * FixtureAddResultFragment talk to the same waitAnimationManager.
     */
    private val sharedDataVM: SharedDataViewModel by activityViewModels()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCommonLoadingBinding {
        return FragmentCommonLoadingBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        sharedDataVM.waitAnimationManager.updateWaitTip.observe(viewLifecycleOwner, this::updateTip)
        // The signal's value is ignored; only its arrival matters.
        sharedDataVM.waitAnimationManager.showWaitDismissIcon.observe(
            viewLifecycleOwner
        ) { showWaitDismissIcon() }
    }

    override fun initObserver() {
        super.initObserver()
        vBind.flClose.setTouchRect(10)
        vBind.flClose.setOnClickListener {
            // Unit carries no data; the dismissal itself is left to whatever observes
            // notifyWaitDismiss.
            sharedDataVM.waitAnimationManager.notifyWaitDismiss.value = Unit
        }
    }

    private fun updateTip(tip: CharSequence) {
        vBind.tvDetailTip.text = tip
    }

    // The close button only appears after the loading has run for a second
    private fun showWaitDismissIcon() {
        // Each signal starts its own delayed coroutine, so repeated signals just make the already
        // shown button visible again.
        lifecycleScope.launch {
            delay(1000)
            vBind.flClose.visible()
        }
    }

    override fun onResume() {
        super.onResume()
        // The animation is paired with onPause, so it runs only while the fragment is resumed and
        // restarts on return from the background.
        vBind.circularLoadView.startLoading()
    }

    override fun onPause() {
        super.onPause()
        vBind.circularLoadView.stopLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
